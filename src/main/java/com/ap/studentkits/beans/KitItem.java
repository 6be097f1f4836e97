/*
 * Holds one kit item row read from JSON with upper-case keys: required and balance quantities,
 * brand, a prefill flag, size id and name, and specifications. Gson maps the keys to fields, and
 * plain getters and setters expose them.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class KitItem {

    /**
     * Both quantities are strings and nothing here relates BALANCE_QTY to REQUIRED_QTY, so callers
     * must parse them before doing any arithmetic.
     */
    @SerializedName("REQUIRED_QTY")
    private String requiredQty;
    @SerializedName("BALANCE_QTY")
    private String balanceQty;
    @SerializedName("BRAND")
    private String brand;
    /**
     * PREFILL_FLAG is kept as raw text and this class gives it no meaning, so callers decide how
     * its values are read.
     */
    @SerializedName("PREFILL_FLAG")
    private String prefillFlag;
    @SerializedName("SIZE_ID")
    private String sizeId;
    @SerializedName("SIZE_NAME")
    private String sizeName;
    @SerializedName("SPECIFICATIONS")
    private String specifications;

    public String getBalanceQty() {
        return balanceQty;
    }

    public String getBrand() {
        return brand;
    }

    public String getPrefillFlag() {
        return prefillFlag;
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

    public String getSpecifications() {
        return specifications;
    }

    public void setBalanceQty(String balanceQty) {
        this.balanceQty = balanceQty;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPrefillFlag(String prefillFlag) {
        this.prefillFlag = prefillFlag;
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

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }
}
