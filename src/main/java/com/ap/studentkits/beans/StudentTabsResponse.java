package com.ap.studentkits.beans;

import java.util.ArrayList;

import s7.b_2;

/**
 * Carries a response code, a message and the student rows. The list is null until set.
 */
public class StudentTabsResponse {

    @b_2("RESPONSE_CODE")
    private String responseCode;

    @b_2("RESPONSE_MESSAGE")
    private String responseMessage;

    @b_2("Students_Data")
    private ArrayList<StudentTabsData> studentTabsData;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * Returns the held list itself, not a copy, so changes the caller makes show up in this
     * response.
     */
    public ArrayList<StudentTabsData> getStudentTabsData() {
        return studentTabsData;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setStudentTabsData(ArrayList<StudentTabsData> studentTabsData) {
        this.studentTabsData = studentTabsData;
    }
}
