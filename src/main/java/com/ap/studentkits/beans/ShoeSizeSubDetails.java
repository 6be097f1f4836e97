/*
 * Holds one student's shoe-size record under upper-case, underscored keys: SCHOOL_ID, CHILD_ID,
 * GENDER, CLASS and SHOE_SIZE. ShoeSizeStudentsDetails carries similar data under other keys such
 * as CHILDID and SHOESIZE. Because of that, JSON written for one class does not fill the other,
 * and values must be copied between them field by field.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ShoeSizeSubDetails {
    @SerializedName("SCHOOL_ID")
    String schoolId;
    @SerializedName("CHILD_ID")
    String childId;
    @SerializedName("GENDER")
    String gender;
    @SerializedName("CLASS")
    String className;
    @SerializedName("SHOE_SIZE")
    String shoe_size;

    public String getChildId() {
        return childId;
    }

    public String getClassName() {
        return className;
    }

    public String getGender() {
        return gender;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getShoe_size() {
        return shoe_size;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setShoe_size(String shoe_size) {
        this.shoe_size = shoe_size;
    }
}
