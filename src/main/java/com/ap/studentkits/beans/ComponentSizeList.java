/*
 * Holds one size option for a component with its existing quantity, a district code and a status.
 * Each is a string that Gson binds from an upper-case JSON key.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ComponentSizeList {

    @SerializedName("SIZE_ID")
    private String sizeId;

    @SerializedName("SIZE_NAME")
    private String sizeName;

    /**
     * EXISTING_QTY binds to existingQuantity. The key must match the payload, not the field name,
     * so a rename keeps the wire format only if this annotation stays.
     */
    @SerializedName("EXISTING_QTY")
    private String existingQuantity;

    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("DISTRICT_CODE")
    private String districtCode;

    /**
     * Status is free text here, and this bean defines no allowed values, so callers compare it as
     * a string and treat null as a possible result.
     */
    @SerializedName("STATUS")
    private String status;

    public String getComponentId() {
        return componentId;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getExistingQuantity() {
        return existingQuantity;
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

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
