/*
 * Holds one answer for a component: the question's id and name, the value given, a size and the
 * user id. All are strings, and the class is Serializable so it can travel through Java
 * serialization.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;

public class ComponentReasonDetails implements Serializable {
    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly without using the setters.
     */
    String component_Id;
    String QuestionID;
    String size;
    String userId;
    String QuestionName;
    String value;

    public String getComponent_Id() {
        return component_Id;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public String getQuestionName() {
        return QuestionName;
    }

    public String getSize() {
        return size;
    }

    public String getUserId() {
        return userId;
    }

    public String getValue() {
        return value;
    }

    public void setComponent_Id(String component_Id) {
        this.component_Id = component_Id;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    public void setQuestionName(String questionName) {
        QuestionName = questionName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
