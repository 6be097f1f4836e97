package com.ap.studentkits.beans;

import java.io.Serializable;

/**
 * Unlike its neighbours, no field here carries @SerializedName. The fields are package-private, so any class
 * in this package can read or set them without the accessors.
 */
public class ReplacementDetails implements Serializable {
    String componentId;
    String componentName;
    /**
     * Named size, where the sibling classes use sizeId or sizeID. sizeName is kept beside it.
     */
    String size;
    String sizeName;
    String damagedQty;
    String isEditable;

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getDamagedQty() {
        return damagedQty;
    }

    public String getIsEditable() {
        return isEditable;
    }

    public String getSize() {
        return size;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setDamagedQty(String damagedQty) {
        this.damagedQty = damagedQty;
    }

    public void setIsEditable(String isEditable) {
        this.isEditable = isEditable;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }
}
