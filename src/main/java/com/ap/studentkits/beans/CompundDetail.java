/*
 * Holds one supplier's line for a component size: required, balance and box quantities, units and
 * an application type. All are strings that Gson fills from upper-case JSON keys. There is only
 * the implicit no-argument constructor, so Gson builds the object and sets fields by key, and any
 * key missing from the payload leaves its field null.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class CompundDetail {

    @SerializedName("SUPPLIER_ID")
    private String supplierId;

    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("COMPONENT_NAME")
    private String componentName;

    @SerializedName("SIZE_ID")
    private String sizeId;

    @SerializedName("SIZE_NAME")
    private String sizeName;

    /**
     * Required, balance and box quantities are separate texts. Nothing here derives the balance
     * from the required quantity or relates the box quantity to either, so callers parse and
     * compare them.
     */
    @SerializedName("REQUIRED_QTY")
    private String requiredQty;

    @SerializedName("BALANCE_QTY")
    private String balanceQty;

    @SerializedName("BOX_QTY")
    private String boxQty;

    /**
     * Units is a separate label, so the quantity strings carry no unit of their own.
     */
    @SerializedName("UNITS")
    private String units;

    /**
     * The application type is kept verbatim, so callers that branch on it compare the string
     * themselves.
     */
    @SerializedName("APPLICATION_TYPE")
    private String applicationType;

    public String getApplicationType() {
        return applicationType;
    }

    public String getBalanceQty() {
        return balanceQty;
    }

    public String getBoxQty() {
        return boxQty;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getRequiredQty() {
        return requiredQty;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getUnits() {
        return units;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setBalanceQty(String balanceQty) {
        this.balanceQty = balanceQty;
    }

    public void setBoxQty(String boxQty) {
        this.boxQty = boxQty;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setRequiredQty(String requiredQty) {
        this.requiredQty = requiredQty;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
