/*
 * Builds a mismatch-load submission for one school: header fields for user, session, district,
 * mandal, load and financial year, plus a list of per-item supplied quantities. Gson serialises it
 * under the upper-case keys. The fields are public and also have getters and setters, so callers
 * may set them either way.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MismatchLoadSubmissionRequest {

   @SerializedName("USER_NAME")
   public String userName;

   @SerializedName("VERSION")
   public String version;

   @SerializedName("SESSION_ID")
   public String sessionId;

   @SerializedName("APPLICATION_TYPE")
   public String applicationType;

   @SerializedName("MODULE")
   public String module;

   @SerializedName("DISTRICT_CODE")
   public String districtCode;

   /**
    * The field is spelled mandaCode, but it maps to the "MANDAL_CODE" key.
    */
   @SerializedName("MANDAL_CODE")
   public String mandaCode;

   /**
    * "TEMP_LOAD_ID" appears both here and in every ItemDetail. Nothing in this class keeps the two
    * values the same, so the caller must set each one.
    */
   @SerializedName("TEMP_LOAD_ID")
   public String tempLoadID;

   /**
    * The "UDISE_CODE" key, held as a String, so leading zeros and other formatting in the code are
    * kept as given.
    */
   @SerializedName("UDISE_CODE")
   public String udiseCode;

   @SerializedName("FINANCIAL_YEAR")
   public String financialYear;

   /**
    * Sent under the "ItemDetails" key. If the list is null, Gson leaves the key out by default,
    * and an empty list is sent as [].
    */
   @SerializedName("ItemDetails")
   public List<ItemDetail> itemDetails;

    public String getApplicationType() {
        return applicationType;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public List<ItemDetail> getItemDetails() {
        return itemDetails;
    }

    public String getMandaCode() {
        return mandaCode;
    }

    public String getModule() {
        return module;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTempLoadID() {
        return tempLoadID;
    }

    public String getUdiseCode() {
        return udiseCode;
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

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setItemDetails(List<ItemDetail> itemDetails) {
        this.itemDetails = itemDetails;
    }

    public void setMandaCode(String mandaCode) {
        this.mandaCode = mandaCode;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTempLoadID(String tempLoadID) {
        this.tempLoadID = tempLoadID;
    }

    public void setUdiseCode(String udiseCode) {
        this.udiseCode = udiseCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * This is a static nested class, so an item can be created on its own without an outer
     * request, for example new MismatchLoadSubmissionRequest.ItemDetail().
     */
    public static class ItemDetail {
        @SerializedName("TEMP_LOAD_ID")
        public String tempLoadId;

        @SerializedName("COMPONENT_ID")
        public String componentId;

        @SerializedName("SIZE_ID")
        public String sizeId;

        /**
         * The new supplied quantity is a String, so the caller must format the number before
         * sending. Nothing here checks that it is numeric or not negative.
         */
        @SerializedName("NEW_SUPPLIED_QTY")
        public String newSuppliedQty;

        public String getComponentId() {
            return componentId;
        }

        public String getNewSuppliedQty() {
            return newSuppliedQty;
        }

        public String getSizeId() {
            return sizeId;
        }

        public String getTempLoadId() {
            return tempLoadId;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public void setNewSuppliedQty(String newSuppliedQty) {
            this.newSuppliedQty = newSuppliedQty;
        }

        public void setSizeId(String sizeId) {
            this.sizeId = sizeId;
        }

        public void setTempLoadId(String tempLoadId) {
            this.tempLoadId = tempLoadId;
        }
    }

}
