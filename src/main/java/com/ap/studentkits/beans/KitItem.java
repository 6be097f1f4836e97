package com.ap.studentkits.beans;

import s7.b_2;

/**
 * Quantities are strings. Parse before comparing BALANCE_QTY with REQUIRED_QTY, since as text
 * "100" orders before "20".
 */
public class KitItem {

    @b_2("REQUIRED_QTY")
    private String requiredQty;
    @b_2("BALANCE_QTY")
    private String balanceQty;
    @b_2("BRAND")
    private String brand;
    /**
     * PREFILL_FLAG is kept as text, and no fixed set of values is enforced here.
     */
    @b_2("PREFILL_FLAG")
    private String prefillFlag;
    @b_2("SIZE_ID")
    private String sizeId;
    @b_2("SIZE_NAME")
    private String sizeName;
    @b_2("SPECIFICATIONS")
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
