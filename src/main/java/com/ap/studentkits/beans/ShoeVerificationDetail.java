/*
 * Holds one row of shoe verification data for a district, mandal and size. It carries the size id
 * and name, a status, the required, indent, fit, not-fit, supplied and surplus quantities, and the
 * component and supplier ids. Gson fills each public field from its annotated key, so absent keys
 * leave nulls and all quantities stay text. Its fields largely match
 * ShoeSubmissionRequest.VerifiedShoeSizeDetail, which has no size name or status and spells the
 * indent key differently, so moving data between the two means copying the shared fields one by
 * one.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ShoeVerificationDetail {

    @SerializedName("DISTRICT_CODE")
    public String districtCode;

    @SerializedName("MANDAL_CODE")
    public String mandalCode;

    @SerializedName("SIZE_ID")
    public String sizeId;

    /**
     * The key is SIZENAME with no underscore, unlike SIZE_NAME in ShoeSizeDetails; Gson matches
     * keys exactly, so neither class reads the other's size name.
     */
    @SerializedName("SIZENAME")
    public String sizename;

    /**
     * Status arrives as free text; nothing here limits it to a set of values.
     */
    @SerializedName("STATUS")
    public String status;

    @SerializedName("REQUIRED_QTY")
    public String requiredQty;

    @SerializedName("INDENT_QTY")
    public String indentQty;

    /**
     * No relation among the quantities is enforced here, and a row may hold any strings. Any
     * totals a caller relies on must be parsed and checked by that caller.
     */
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

    public String getIndentQty() {
        return indentQty;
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

    public String getSizename() {
        return sizename;
    }

    public String getStatus() {
        return status;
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

    public void setIndentQty(String indentQty) {
        this.indentQty = indentQty;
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

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public void setStatus(String status) {
        this.status = status;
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
