package com.ap.studentkits.beans;

import s7.JsonKey;

/**
 * One student row. Every field is a String, including MaxLength, MinValue and MaxValue. Parse
 * these before any range check, for example Integer.parseInt("10") gives 10, while null or ""
 * throws NumberFormatException.
 */
public class ShoeSizeStudentsDetails{

@JsonKey("GENDER")
String gender;
/**
 * The field InputAllow starts with a capital letter, so setInputAllow assigns it without this; the
 * parameter differs only in case.
 */
@JsonKey("InputAllow")
String InputAllow;
@JsonKey("InputType")
String inputType;
@JsonKey("MaxLength")
String maxLength;
@JsonKey("MaxValue")
String maxValue;
@JsonKey("MEDIUM")
String medium;
@JsonKey("MinValue")
String minValue;
@JsonKey("SHOESIZE")
String shoesize;
@JsonKey("STATUS")
String status;
@JsonKey("CHILDID")
String studentId;
@JsonKey("CHILDNAME")
String studentName;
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
