/*
 * Gson-mapped record of the existing quantity for a component, district and size. Each
 * SerializedName ties a field to an upper-case JSON key, so renaming a Java field does not change
 * the keys that are read or written.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class AvailableMaterials {

    @SerializedName("COMPONENT_ID")
    private String componentId;

    public String getComponentId() {
        return componentId;
    }

    @SerializedName("DISTRICT_CODE")
    private String districtCode;

    public String getDistrictCode() {
        return districtCode;
    }

    /**
     * The quantity arrives as a string, and any caller that needs a number must parse it.
     */
    @SerializedName("EXISTING_QTY")
    private String existingQuantity;

    public String getExistingQuantity() {
        return existingQuantity;
    }

    @SerializedName("SIZE_ID")
    private String sizeId;

    public String getSizeId() {
        return sizeId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setExistingQuantity(String existingQuantity) {
        this.existingQuantity = existingQuantity;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }
}
