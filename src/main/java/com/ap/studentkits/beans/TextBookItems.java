/*
 * Represents one textbook title row as Gson reads it from JSON, with every quantity, flag and
 * identifier kept as a String under the key named in its annotation; a key absent from the JSON
 * leaves its field null.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class TextBookItems {

    /**
     * Balance and required quantities are text, so comparing or subtracting them needs parsing by
     * the caller, and that parsing fails on null or non-numeric text.
     */
    @SerializedName("BALANCE_QTY")
    private String balanceQty;
    /**
     * The key is COMPONENTID with no underscore, unlike the COMPONENT_ID used by ItemDetail in
     * TextbookSupplierSubRequest, so the two types cannot share JSON for this value.
     */
    @SerializedName("COMPONENTID")
    private String component_Id;
    @SerializedName("PREFILL_FLAG")
    private String prefillFlag;
    @SerializedName("REQUIRED_QTY")
    private String requiredQty;
    @SerializedName("TITLE")
    private String title;
    @SerializedName("TITLE_CLASS")
    private String title_class;
    @SerializedName("TITLE_ID")
    private String title_id;

    public String getBalanceQty() {
        return balanceQty;
    }

    public String getComponent_Id() {
        return component_Id;
    }

    public String getPrefillFlag() {
        return prefillFlag;
    }

    public String getRequiredQty() {
        return requiredQty;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_class() {
        return title_class;
    }

    public String getTitle_id() {
        return title_id;
    }

    public void setBalanceQty(String balanceQty) {
        this.balanceQty = balanceQty;
    }

    public void setComponent_Id(String component_Id) {
        this.component_Id = component_Id;
    }

    public void setPrefillFlag(String prefillFlag) {
        this.prefillFlag = prefillFlag;
    }

    public void setRequiredQty(String requiredQty) {
        this.requiredQty = requiredQty;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_class(String title_class) {
        this.title_class = title_class;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }
}
