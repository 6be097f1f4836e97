package com.ap.studentkits.beans;

import s7.JsonName;

/**
 * Flags and quantities all arrive as Strings. Compare flag values as text, and parse quantities
 * before any arithmetic.
 */
public class PendingItemsData {

    @JsonName("COMPONENT_ID")
    private String componentId;

    @JsonName("COMPONENT_NAME")
    private String componentName;

    @JsonName("IMAGE_NAME")
    private String imageName;

    @JsonName("IS_EDITABLE")
    private String isEditable;

    /**
     * The key "IS_ITEM_QUALITY_GOOD" is stored under the shorter name itemQuality.
     */
    @JsonName("IS_ITEM_QUALITY_GOOD")
    private String itemQuality;

    @JsonName("LOAD_ID")
    private String loadId;

    @JsonName("MATERIAL_NAME")
    private String materialName;

    @JsonName("PREFILL_FLAG")
    private String prefillFlag;

    /**
     * RECEIVED_QTY and SUPPLIED_QTY are separate fields, and nothing in this class relates one to
     * the other.
     */
    @JsonName("RECEIVED_QTY")
    private String receivedQty;

    @JsonName("REMARKS")
    private String remarks;

    @JsonName("SIZE")
    private String size;

    /**
     * The key "SPECIFIED_QTY_EXISTS" is stored as specQtyExists.
     */
    @JsonName("SPECIFIED_QTY_EXISTS")
    private String specQtyExists;

    @JsonName("SUPPLIED_QTY")
    private String suppliedQty;

    @JsonName("SUPPLIER_ID")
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
