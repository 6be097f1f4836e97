/*
 * Builds the body for submitting received replacement bags: six header strings under upper-case
 * keys, plus a list of ReceiveReplacementBagsSubmissionData rows under Receive_Qty_Data. Callers
 * fill the headers, build the rows, and attach the list through setReplacementBagsSubmissionData.
 * Each @SerializedName string, not the field name, fixes the JSON key.
 */
package com.ap.studentkits.beans;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ReceiveReplacementBagsSubmissionRequest {
    @SerializedName("VERSION")
    private String version;
    @SerializedName("APPLICATION_TYPE")
    private String applicationType;
    @SerializedName("USER_NAME")
    private String userName;
    @SerializedName("SESSION_ID")
    private String sessionId;
    @SerializedName("MODULE")
    private String module;
    @SerializedName("FINANCIAL_YEAR")
    private String financialYear;
    /**
     * Only the annotation decides the key, so the field can be renamed freely but changing
     * Receive_Qty_Data changes the JSON. The field stays null until the setter stores a list.
     */
    @SerializedName("Receive_Qty_Data")
    private ArrayList<ReceiveReplacementBagsSubmissionData> replacementBagsSubmissionData;

    public String getApplicationType() {
        return applicationType;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getModule() {
        return module;
    }

    /**
     * Returns the stored list itself, and the setter keeps the reference it is given, so rows
     * added to that list later show up in this request.
     */
    public ArrayList<ReceiveReplacementBagsSubmissionData> getReplacementBagsSubmissionData() {
        return replacementBagsSubmissionData;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersion() {
        return version;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setReplacementBagsSubmissionData(ArrayList<ReceiveReplacementBagsSubmissionData> replacementBagsSubmissionData) {
        this.replacementBagsSubmissionData = replacementBagsSubmissionData;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
