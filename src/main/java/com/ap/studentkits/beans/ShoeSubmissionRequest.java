/*
 * Builds the request body for submitting verified shoe-size quantities. It has a header of
 * session, module, user, application type, version and financial year, followed by a list of
 * per-size rows in the nested VerifiedShoeSizeDetail. Gson writes each field under its annotated
 * key, so the JSON names come from the annotations, not from the Java names or the getters. Fields
 * are public and also have accessors, and both reach the same storage. Under Gson's default
 * settings, a field left null is dropped from the output instead of being written as null.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShoeSubmissionRequest {

    /**
     * Every header value is text, including version and financial year, so each is written as a
     * JSON string, not a number.
     */
    @SerializedName("SESSION_ID")
    public String sessionId;

    /**
     * The doubled parentheses are plain grouping inside the annotation and leave the key as
     * MODULE.
     */
    @SerializedName(("MODULE"))
    public String module;

    @SerializedName(("USER_NAME"))
    public String userName;

    @SerializedName(("APPLICATION_TYPE"))
    public String applicationType;

    @SerializedName(("VERSION"))
    public String version;

    @SerializedName(("FINANCIAL_YEAR"))
    public String financialYear;

    /**
     * Under Gson's defaults, a null list omits this key entirely, while an empty list is written
     * as [].
     */
    @SerializedName("VerifiedShoeSizeDetails")
    public List<VerifiedShoeSizeDetail> verifiedShoeSizeDetails;


    public String getApplicationType() {
        return applicationType;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getModule() {
        return module;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public List<VerifiedShoeSizeDetail> getVerifiedShoeSizeDetails() {
        return verifiedShoeSizeDetails;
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerifiedShoeSizeDetails(List<VerifiedShoeSizeDetail> verifiedShoeSizeDetails) {
        this.verifiedShoeSizeDetails = verifiedShoeSizeDetails;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * A static nested class, so rows can be created without an enclosing request, as new
     * ShoeSubmissionRequest.VerifiedShoeSizeDetail(). Each row names a place by district and
     * mandal code and a size by SIZE_ID, then carries the quantities and the component and
     * supplier ids.
     */
    public static class VerifiedShoeSizeDetail {
        @SerializedName("DISTRICT_CODE")
        public String districtCode;

        @SerializedName("MANDAL_CODE")
        public String mandalCode;

        @SerializedName("SIZE_ID")
        public String sizeId;

        /**
         * All quantities are strings, so a count of 12 is set as "12" and written as the JSON
         * string "12". No arithmetic or consistency check among required, indented, fit, not-fit,
         * supplied and surplus happens here.
         */
        @SerializedName("REQUIRED_QTY")
        public String requiredQty;

        /**
         * Spelled INDENTED_QTY here but INDENT_QTY in ShoeVerificationDetail, so copying a
         * verification row into this class must map this field explicitly.
         */
        @SerializedName("INDENTED_QTY")
        public String indentedQty;

        @SerializedName("FIT_QTY")
        public String fitQty;

        @SerializedName("NOT_FIT_QTY")
        public String notFitQty;

        @SerializedName("SUPPLIED_QTY")
        public String suppliedQty;

        @SerializedName("SURPLUS_QTY")
        public String surplusQty;

        @SerializedName("COMPONENT_ID")
        public String componentId;

        @SerializedName("SUPPLIER_ID")
        public String supplierId;


        public String getComponentId() {
            return componentId;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getFitQty() {
            return fitQty;
        }

        public String getIndentedQty() {
            return indentedQty;
        }

        public String getMandalCode() {
            return mandalCode;
        }

        public String getNotFitQty() {
            return notFitQty;
        }

        public String getRequiredQty() {
            return requiredQty;
        }

        public String getSizeId() {
            return sizeId;
        }

        public String getSuppliedQty() {
            return suppliedQty;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getSurplusQty() {
            return surplusQty;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setFitQty(String fitQty) {
            this.fitQty = fitQty;
        }

        public void setIndentedQty(String indentedQty) {
            this.indentedQty = indentedQty;
        }

        public void setMandalCode(String mandalCode) {
            this.mandalCode = mandalCode;
        }

        public void setNotFitQty(String notFitQty) {
            this.notFitQty = notFitQty;
        }

        public void setRequiredQty(String requiredQty) {
            this.requiredQty = requiredQty;
        }

        public void setSizeId(String sizeId) {
            this.sizeId = sizeId;
        }

        public void setSuppliedQty(String suppliedQty) {
            this.suppliedQty = suppliedQty;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setSurplusQty(String surplusQty) {
            this.surplusQty = surplusQty;
        }
    }
}
