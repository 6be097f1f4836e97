/*
 * Holds one component line, mapped by Gson from uppercase JSON keys: the component, its size,
 * received and transfer quantities, and a submission marker. It implements Serializable, and since
 * every field is a String, Java object serialization can write the whole instance without failing
 * on any member.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SurplusComponents implements Serializable {

    @SerializedName("COMPONENT_ID")
    private String componentId;
    @SerializedName("COMPONENT_NAME")
    private String componentName;
    /**
     * The submission marker is a String, not a boolean, so checks compare text and must allow null
     * when the key is absent.
     */
    @SerializedName("IS_SUBMITTED")
    private String isSubmitted;
    @SerializedName("RECEIVED_QTY")
    private String receivedQty;
    @SerializedName("SIZE_ID")
    private String sizeId;
    @SerializedName("SIZE_NAME")
    private String sizeName;
    /**
     * Transfer and received quantities are independent strings, and nothing here keeps one within
     * the other.
     */
    @SerializedName("TRANSFER_QTY")
    private String transferQty;

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getIsSubmitted() {
        return isSubmitted;
    }

    public String getReceivedQty() {
        return receivedQty;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getTransferQty() {
        return transferQty;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setIsSubmitted(String isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    public void setReceivedQty(String receivedQty) {
        this.receivedQty = receivedQty;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setTransferQty(String transferQty) {
        this.transferQty = transferQty;
    }
}
