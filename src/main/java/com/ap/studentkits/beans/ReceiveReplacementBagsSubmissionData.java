/*
 * Holds one line of a replacement-bags receipt (a mandal, a component, a size and two quantities),
 * and each value goes out under the key in its @SerializedName. Every value is a String, the
 * quantities included, so callers supply text and nothing here parses or checks it.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ReceiveReplacementBagsSubmissionData {
    /**
     * Each row carries its own mandal code, because the request that lists these rows has no
     * mandal field of its own.
     */
    @SerializedName("MandalCode")
    private String mandalCode;
    @SerializedName("ComponentID")
    private String componentId;
    @SerializedName("SizeID")
    private String sizeId;
    @SerializedName("BagsReplacementQty")
    private String bagsReplacementQty;
    /**
     * This key uses underscores while the keys above it are camel case. Each @SerializedName string has to
     * stay exactly as written.
     */
    @SerializedName("Bags_Receive_Qty")
    private String bagsReceiveQty;

    public String getBagsReceiveQty() {
        return bagsReceiveQty;
    }

    public String getBagsReplacementQty() {
        return bagsReplacementQty;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getMandalCode() {
        return mandalCode;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setBagsReceiveQty(String bagsReceiveQty) {
        this.bagsReceiveQty = bagsReceiveQty;
    }

    public void setBagsReplacementQty(String bagsReplacementQty) {
        this.bagsReplacementQty = bagsReplacementQty;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }
}
