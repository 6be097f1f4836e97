/*
 * Builds a replacement submission for a mandal: the usual header strings, a STATUS value, and a
 * list of ReplacementDetail rows under ReplacementDetails. Each row holds a component id, a size
 * id and a damaged quantity. Callers fill the headers, create rows through the nested class's
 * setters, and attach them with setReplacementDetails. The keys match those of
 * ReplacementItemsMEOSubmissionRequest, but here the row type is nested in this class.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReplacementSubmissionRequest {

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

    @SerializedName("MANDAL_CODE")
    private String mandalCode;

    @SerializedName("STATUS")
    private String status;

    /**
     * Stores the List passed in, not a copy, and stays null until set; rows changed afterwards
     * change this request too.
     */
    @SerializedName("ReplacementDetails")
    private List<ReplacementDetail> replacementDetails;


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

    public List<ReplacementDetail> getReplacementDetails() {
        return replacementDetails;
    }

    public String getSessionId() {
        return sessionId;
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

    public void setReplacementDetails(List<ReplacementDetail> replacementDetails) {
        this.replacementDetails = replacementDetails;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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

    /**
     * Static, so rows are created with new ReplacementSubmissionRequest.ReplacementDetail() and
     * need no outer instance.
     */
    public static class ReplacementDetail {
        @SerializedName("ComponentID")
        private String componentID;
        @SerializedName("SizeID")
        private String sizeID;
        /**
         * The damaged quantity is a String. Nothing here checks that it is numeric, positive or
         * within any stock figure.
         */
        @SerializedName("DamagedQty")
        private String damagedQty;

        /**
         * These accessors pass values straight through, with no trimming or conversion.
         */
        public String getComponentID() {
            return componentID;
        }

        public String getDamagedQty() {
            return damagedQty;
        }

        public String getSizeID() {
            return sizeID;
        }

        public void setComponentID(String componentID) {
            this.componentID = componentID;
        }

        public void setDamagedQty(String damagedQty) {
            this.damagedQty = damagedQty;
        }

        public void setSizeID(String sizeID) {
            this.sizeID = sizeID;
        }
    }
}
