/*
 * Holds one student record that Gson reads from or writes to JSON, with each field bound to an
 * uppercase key through @SerializedName. Getters and setters only read and store values. Every
 * field, the identifier included, is a String that stays null until it is set or filled from a
 * matching key.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class StudentDetails {



    /**
     * The key strings decide the JSON mapping, not the field names, so a field can be renamed
     * freely but a key must match the payload exactly, case included.
     */
    @SerializedName("FLAG")
    private String flag;

    @SerializedName("MEDIUM")
    private String medium;

    @SerializedName("STUDENT_GENDER")
    private String studentGender;

    @SerializedName("STUDENT_ID")
    private String studentId;

    @SerializedName("STUDENT_NAME")
    private String studentName;

    public String getFlag() {
        return flag;
    }

    public String getMedium() {
        return medium;
    }

    public String getStudentGender() {
        return studentGender;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setStudentGender(String studentGender) {
        this.studentGender = studentGender;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
