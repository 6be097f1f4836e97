/*
 * Builds a replacement-items submission for a mandal: header strings, a STATUS value, and a list
 * of ReplacementMEODetails rows under ReplacementDetails. Each row names a component, a size and a
 * damaged quantity, and the list is attached with setReplacementMEODetailsList. The keys are the
 * same set that ReplacementSubmissionRequest uses, and its nested ReplacementDetail has the same
 * three row keys, so both classes produce JSON of the same shape.
 */
package com.ap.studentkits.beans;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ReplacementItemsMEOSubmissionRequest {
    @SerializedName("APPLICATION_TYPE")
    private String applicationType;
    @SerializedName("MODULE")
    private String module;
    @SerializedName("FINANCIAL_YEAR")
    private String financialYear;
    /**
     * The field and its accessors are spelled sessioId, while the JSON key is SESSION_ID; only the
     * annotation string reaches the output.
     */
    @SerializedName("SESSION_ID")
    private String sessioId;
    @SerializedName("USER_NAME")
    private String userName;
    @SerializedName("VERSION")
    private String version;
    @SerializedName("MANDAL_CODE")
    private String mandalCode;
    /**
     * STATUS is free text, and nothing in this class limits which values it may hold.
     */
    @SerializedName("STATUS")
    private String status;
    /**
     * Stores the list reference as given, not a copy, and stays null until the setter is called.
     */
    @SerializedName("ReplacementDetails")
    private ArrayList<ReplacementMEODetails> replacementMEODetailsList;

    public String getApplicationType() {
        return applicationType;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getMandalCode() {
        return mandalCode;
    }

    public String getModule() {
        return module;
    }

    public ArrayList<ReplacementMEODetails> getReplacementMEODetailsList() {
        return replacementMEODetailsList;
    }

    public String getSessioId() {
        return sessioId;
    }

    public String getStatus() {
        return status;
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

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setReplacementMEODetailsList(ArrayList<ReplacementMEODetails> replacementMEODetailsList) {
        this.replacementMEODetailsList = replacementMEODetailsList;
    }

    public void setSessioId(String sessioId) {
        this.sessioId = sessioId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
