/*
 * Gson maps one shoe-size line to these fields: size id and name, required, received and surplus
 * quantities, and a status. Values stay as the strings the JSON carries.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ShoeReqData {

    @SerializedName("SIZE_ID")
    private String sizeId;

    @SerializedName("SIZE_NAME")
    private String sizeName;

    /**
     * Quantities arrive and stay as text. Callers must parse them before doing arithmetic and must
     * handle null when a key is absent.
     */
    @SerializedName("REQUIRED_QTY")
    private String requiredQty;

    @SerializedName("RECEIVED_QTY")
    private String receivedQty;

    @SerializedName("SURPLUS_QTY")
    private String surplusQty;

    /**
     * Stored as sent, with no mapping to a fixed set of values.
     */
    @SerializedName("STATUS")
    private String status;

    public String getReceivedQty() {
        return receivedQty;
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

    public String getStatus() {
        return status;
    }

    public String getSurplusQty() {
        return surplusQty;
    }

    public void setReceivedQty(String receivedQty) {
        this.receivedQty = receivedQty;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSurplusQty(String surplusQty) {
        this.surplusQty = surplusQty;
    }
}
