/*
 * Describes one replacement-bags row per component and size for a mandal, with the previous
 * submitted quantity and the replacement quantity as Strings. Most fields come from JSON under
 * PascalCase keys. The extra value field has no annotation and is set through its setter.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ReceiveReplacementBagsDetails {

    @SerializedName("ComponentID")
    private String componentID;

    @SerializedName("ComponentName")
    private String componentName;

    @SerializedName("MandalCode")
    private String mandalCode;

    /**
     * The previous submitted quantity is text from the server. Parse it before comparing it with a
     * replacement quantity.
     */
    @SerializedName("PreviousSubQty")
    private String previousSubQty;

    /**
     * The key "BagsReplacementQty" is stored as bagsReplacementQty.
     */
    @SerializedName("BagsReplacementQty")
    private String bagsReplacementQty;

    @SerializedName("SizeID")
    private String sizeID;

    @SerializedName("SizeName")
    private String sizeName;

    private String value;

    public String getBagsReplacementQty() {
        return bagsReplacementQty;
    }

    public String getComponentID() {
        return componentID;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getMandalCode() {
        return mandalCode;
    }

    public String getPreviousSubQty() {
        return previousSubQty;
    }

    public String getSizeID() {
        return sizeID;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getValue() {
        return value;
    }

    public void setBagsReplacementQty(String bagsReplacementQty) {
        this.bagsReplacementQty = bagsReplacementQty;
    }

    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    public void setPreviousSubQty(String previousSubQty) {
        this.previousSubQty = previousSubQty;
    }

    public void setSizeID(String sizeID) {
        this.sizeID = sizeID;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
