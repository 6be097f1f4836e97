/*
 * Describes one student row for shoe-size entry: identity, gender, medium, the current shoe size
 * and a status, plus text rules for entering a size, namely whether input is allowed, its type,
 * its maximum length and its minimum and maximum values. Every server field arrives as a string
 * through its Gson key, so any numeric limit has to be parsed before it is compared. A separate
 * shoeSizeValue field, with no annotation, holds a value set through its setter.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ShoeSizeStudentsDetails{

@SerializedName("GENDER")
String gender;
@SerializedName("InputAllow")
String InputAllow;
@SerializedName("InputType")
String inputType;
@SerializedName("MaxLength")
String maxLength;
/**
 * MinValue and MaxValue are strings; compared as text, "9" sorts after "10", so parse both to
 * numbers before checking a size against them.
 */
@SerializedName("MaxValue")
String maxValue;
@SerializedName("MEDIUM")
String medium;
@SerializedName("MinValue")
String minValue;
@SerializedName("SHOESIZE")
String shoesize;
@SerializedName("STATUS")
String status;
/**
 * The JSON key CHILDID maps to studentId and CHILDNAME to studentName, so search for the key, not
 * the Java name, when tracing where server data lands.
 */
@SerializedName("CHILDID")
String studentId;
@SerializedName("CHILDNAME")
String studentName;
    /**
     * Has no annotation, so Gson would only fill it from a key literally named shoeSizeValue.
     * Because the class has a no-argument constructor, Gson runs this initializer, and a student
     * with no value entered reads as "" rather than null.
     */
    String shoeSizeValue="";


    public String getGender() {
        return gender;
    }

    public String getInputAllow() {
        return InputAllow;
    }

    public String getInputType() {
        return inputType;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMedium() {
        return medium;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getShoeSizeValue() {
        return shoeSizeValue;
    }

    public String getShoesize() {
        return shoesize;
    }

    public String getStatus() {
        return status;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInputAllow(String inputAllow) {
        InputAllow = inputAllow;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setShoeSizeValue(String shoeSizeValue) {
        this.shoeSizeValue = shoeSizeValue;
    }

    public void setShoesize(String shoesize) {
        this.shoesize = shoesize;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
