/*
 * Wraps a response that Gson maps from JSON: a code, a message and the list of StudentTabsData
 * rows found under "Students_Data".
 */
package com.ap.studentkits.beans;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class StudentTabsResponse {

    @SerializedName("RESPONSE_CODE")
    private String responseCode;

    @SerializedName("RESPONSE_MESSAGE")
    private String responseMessage;

    /**
     * This is null when the key is missing. The getter and setter pass the list reference itself,
     * so edits a caller makes to it change this response.
     */
    @SerializedName("Students_Data")
    private ArrayList<StudentTabsData> studentTabsData;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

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
