package com.ap.studentkits.beans;

import java.util.ArrayList;

import s7.b_2;

/**
 * Uses the same keys as ReplacementSubmissionRequest. Its list holds ReplacementMEODetails rows,
 * which carry the same three keys as ReplacementSubmissionRequest.ReplacementDetail.
 */
public class ReplacementItemsMEOSubmissionRequest {
    @b_2("APPLICATION_TYPE")
    private String applicationType;
    @b_2("MODULE")
    private String module;
    @b_2("FINANCIAL_YEAR")
    private String financialYear;
    /**
     * The field and its accessors are spelled sessioId, while the key is still "SESSION_ID".
     * Callers must use getSessioId and setSessioId.
     */
    @b_2("SESSION_ID")
    private String sessioId;
    @b_2("USER_NAME")
    private String userName;
    @b_2("VERSION")
    private String version;
    @b_2("MANDAL_CODE")
    private String mandalCode;
    @b_2("STATUS")
    private String status;
    /**
     * Declared as ArrayList rather than List. The getter returns the stored list itself, so edits
     * through it reach this request.
     */
    @b_2("ReplacementDetails")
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
