/*
 * Carries the same component, quantity, size and editable fields as a JSON-mapped row, plus an
 * extra value field. It implements Serializable, so an instance and its String fields can be
 * written with standard Java object serialization.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ItemReplacementDataMEODetails implements Serializable {
    @SerializedName("ComponentID")
    private String componentID;
    @SerializedName("ComponentName")
    private String componentName;
    /**
     * The field name is capitalised, but its accessors are getIsEditable and setIsEditable. Its
     * JSON key comes from the annotation, so the field name itself does not affect mapping.
     */
    @SerializedName("IsEditable")
    private String IsEditable;
    @SerializedName("Qty")
    private String qty;
    @SerializedName("SizeID")
    private String sizeID;
    @SerializedName("SizeName")
    private String sizeName;

    public String getComponentID() {
        return componentID;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getIsEditable() {
        return IsEditable;
    }

    public String getQty() {
        return qty;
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

    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setIsEditable(String isEditable) {
        IsEditable = isEditable;
    }

    public void setQty(String qty) {
        this.qty = qty;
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

    /**
     * value has no SerializedName annotation, so its JSON key follows the field name under Gson's
     * naming policy rather than a fixed key like the other fields.
     */
    private String value;
}
