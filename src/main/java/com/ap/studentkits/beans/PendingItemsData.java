/*
 * Describes one item line in a pending load, read from JSON. It covers the component, material,
 * size, supplied and received quantities, remarks, image name and several flag fields. Every value
 * is a String, flags included, so callers compare flag text and parse quantities themselves.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class PendingItemsData {

    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("COMPONENT_NAME")
    private String componentName;

    @SerializedName("IMAGE_NAME")
    private String imageName;

    /**
     * "IS_EDITABLE" is kept as raw text, not as a boolean. Any check on it has to compare strings.
     */
    @SerializedName("IS_EDITABLE")
    private String isEditable;

    /**
     * The JSON key "IS_ITEM_QUALITY_GOOD" is stored as itemQuality, and its value is kept as the
     * text the server sends.
     */
    @SerializedName("IS_ITEM_QUALITY_GOOD")
    private String itemQuality;

    /**
     * Uses the same "LOAD_ID" key as PendingLoadsData. An item can be matched to its load by
     * comparing these two strings.
     */
    @SerializedName("LOAD_ID")
    private String loadId;

    @SerializedName("MATERIAL_NAME")
    private String materialName;

    /**
     * "PREFILL_FLAG" is also a String flag, and this class neither reads nor acts on it.
     */
    @SerializedName("PREFILL_FLAG")
    private String prefillFlag;

    /**
     * The received quantity is text. It may be null or empty if the JSON omits it or sends it
     * blank, so parse it with care.
     */
    @SerializedName("RECEIVED_QTY")
    private String receivedQty;

    @SerializedName("REMARKS")
    private String remarks;

    @SerializedName("SIZE")
    private String size;

    /**
     * The JSON key "SPECIFIED_QTY_EXISTS" is held as specQtyExists, a String flag.
     */
    @SerializedName("SPECIFIED_QTY_EXISTS")
    private String specQtyExists;

    /**
     * The supplied quantity is a String. Any comparison with receivedQty has to parse both values
     * first.
     */
    @SerializedName("SUPPLIED_QTY")
    private String suppliedQty;

    @SerializedName("SUPPLIER_ID")
    private String supplierId;

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getImageName() {
        return imageName;
    }

    public String getIsEditable() {
        return isEditable;
    }

    public String getItemQuality() {
        return itemQuality;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getPrefillFlag() {
        return prefillFlag;
    }

    public String getReceivedQty() {
        return receivedQty;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSize() {
        return size;
    }

    public String getSpecQtyExists() {
        return specQtyExists;
    }

    public String getSuppliedQty() {
        return suppliedQty;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setIsEditable(String isEditable) {
        this.isEditable = isEditable;
    }

    public void setItemQuality(String itemQuality) {
        this.itemQuality = itemQuality;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setPrefillFlag(String prefillFlag) {
        this.prefillFlag = prefillFlag;
    }

    public void setReceivedQty(String receivedQty) {
        this.receivedQty = receivedQty;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSpecQtyExists(String specQtyExists) {
        this.specQtyExists = specQtyExists;
    }

    public void setSuppliedQty(String suppliedQty) {
        this.suppliedQty = suppliedQty;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}
