/*
 * Reads a PDF submission response from JSON: the user name, a status message and a response code,
 * all as Strings.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class PdfSubmissionResponse {

    @SerializedName("USERNAME")
    private String username;

    /**
     * The JSON "Status" key is stored as responseMessage. Callers read it through
     * getResponseMessage, not through a status getter.
     */
    @SerializedName("Status")
    private String responseMessage;

    /**
     * The response code is a String, so a caller compares it as text rather than as a number.
     */
    @SerializedName("Response_Code")
    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getUsername() {
        return username;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
