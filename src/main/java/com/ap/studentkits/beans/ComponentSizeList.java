package com.ap.studentkits.beans;

import s7.b_2;

public class ComponentSizeList {

    @b_2("SIZE_ID")
    private String sizeId;

    @b_2("SIZE_NAME")
    private String sizeName;

    /**
     * existingQuantity is a string. It needs parsing before arithmetic and is null until set.
     */
    @b_2("EXISTING_QTY")
    private String existingQuantity;

    @b_2("COMPONENT_ID")
    private String componentId;

    /**
     * districtCode and status are strings, with no allowed values checked here.
     */
    @b_2("DISTRICT_CODE")
    private String districtCode;

    @b_2("STATUS")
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
