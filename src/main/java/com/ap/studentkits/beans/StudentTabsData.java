/*
 * Carries one entry of a student list as Gson maps it from mixed-case JSON keys such as
 * "Student_Id" and "Serial_No". Every value is kept as a String, including age, disability
 * percentage and the editable marker. Callers that need numbers or booleans must parse them, and
 * must handle null when a key is absent. Accessors only read and store fields, with no checks or
 * conversion.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class StudentTabsData {

    /**
     * The field is named aadhaarFlag but binds to the plain key "Flag". The getter and setter
     * follow the field name, so code that reads the raw payload must look for "Flag".
     */
    @SerializedName("Flag")
    private String aadhaarFlag;

    @SerializedName("Age")
    private String age;

    @SerializedName("Class")
    private String className;

    @SerializedName("Disability")
    private String disability;

    @SerializedName("Disability_Percentage")
    private String disabilityPercentage;

    @SerializedName("Gender")
    private String gender;

    /**
     * This is held as text rather than boolean, so any check on it is a string comparison that
     * must allow for null.
     */
    @SerializedName("Is_Editable")
    private String isEditable;

    @SerializedName("Serial_No")
    private String serialNo;

    @SerializedName("Student_Id")
    private String studentId;

    @SerializedName("Student_Name")
    private String studentName;

    public String getAadhaarFlag() {
        return aadhaarFlag;
    }

    public String getAge() {
        return age;
    }

    public String getClassName() {
        return className;
    }

    public String getDisability() {
        return disability;
    }

    public String getDisabilityPercentage() {
        return disabilityPercentage;
    }

    public String getGender() {
        return gender;
    }

    public String getIsEditable() {
        return isEditable;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setAadhaarFlag(String aadhaarFlag) {
        this.aadhaarFlag = aadhaarFlag;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDisability(String disability) {
        this.disability = disability;
    }

    public void setDisabilityPercentage(String disabilityPercentage) {
        this.disabilityPercentage = disabilityPercentage;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsEditable(String isEditable) {
        this.isEditable = isEditable;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
