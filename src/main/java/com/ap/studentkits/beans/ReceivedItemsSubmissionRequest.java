/*
 * Holds one received-items submission as a flat set of Strings. It starts with the session header
 * keys and adds district, mandal, component, size, supplier, and good, bad and verified-today
 * quantities. The fields are public, so code can assign them directly or through the setters, and
 * both routes write the same field. Each key comes from @SerializedName, not from the field name.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ReceivedItemsSubmissionRequest {

    /**
     * These header keys are the same ones used by the other submission requests in this package.
     * The @SerializedName strings must stay as written.
     */
    @SerializedName("VERSION")
    public String version;
    @SerializedName("APPLICATION_TYPE")
    public String applicationType;
    @SerializedName("USER_NAME")
    public String userName;
    @SerializedName("SESSION_ID")
    public String sessionId;
    @SerializedName("MODULE")
    public String module;
    @SerializedName("FINANCIAL_YEAR")
    public String financialYear;
    /**
     * This request carries both a district and a mandal code, and only one component and size
     * rather than a list. Each component and size pair therefore needs its own request object.
     */
    @SerializedName("DISTRICT_CODE")
    public String districtCode;
    @SerializedName("MANDAL_CODE")
    public String mandalCode;
    @SerializedName("COMPONENT_ID")
    public String componentId;
    @SerializedName("SIZE_ID")
    public String sizeId;
    /**
     * Good and bad quantities are separate strings. Nothing here adds them, compares them, or
     * checks them against VERIFIED_QTY_TODAY.
     */
    @SerializedName("GOOD_QTY")
    public String goodQty;
    @SerializedName("BAD_QTY")
    public String badQty;
    @SerializedName("SUPPLIER_ID")
    public String supplierId;
    @SerializedName("VERIFIED_QTY_TODAY")
    public String verifiedQtyToday;

    /**
     * Every getter and setter below only reads or writes its own field; none trims, converts or
     * validates, so empty or null values pass straight through.
     */
    public String getApplicationType() {
        return applicationType;
    }

    public String getBadQty() {
        return badQty;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getGoodQty() {
        return goodQty;
    }

    public String getMandalCode() {
        return mandalCode;
    }

    public String getModule() {
        return module;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerifiedQtyToday() {
        return verifiedQtyToday;
    }

    public String getVersion() {
        return version;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setBadQty(String badQty) {
        this.badQty = badQty;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setGoodQty(String goodQty) {
        this.goodQty = goodQty;
    }

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerifiedQtyToday(String verifiedQtyToday) {
        this.verifiedQtyToday = verifiedQtyToday;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
