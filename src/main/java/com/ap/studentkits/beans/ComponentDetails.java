/*
 * Describes one component line with size, medium, quantity and available quantity, enable and
 * mandatory flags, load and transfer details, a status, an updated shoe size and a delivery flag.
 * All are strings that Gson fills from upper-case JSON keys. The bean does no checks or
 * conversions: a key missing from the payload leaves its field null, and every count or flag must
 * be parsed by the caller.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ComponentDetails {


    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("COMPONENT_NAME")
    private String componentName;

    @SerializedName("SIZE_ID")
    private String sizeId;

    @SerializedName("SIZE_NAME")
    private String sizeName;

    /**
     * Two separate quantities are kept. Nothing here relates QUANTITY to AVAILABLE_QUANTITY or
     * stops one from exceeding the other.
     */
    @SerializedName("QUANTITY")
    private String quantity;

    @SerializedName("AVAILABLE_QUANTITY")
    private String availableQuantity;

    /**
     * The enable and mandatory flags are raw strings whose values are whatever the payload sends,
     * so compare them as text.
     */
    @SerializedName("IS_ENABLED")
    private String isEnabled;

    @SerializedName("IS_MANDATORY")
    private String isMandatory;


    @SerializedName("MEDIUM")
    private String medium;

    /**
     * Load id, transferred quantity, transferred date and status are independent fields, and any
     * of them is null when its key is missing.
     */
    @SerializedName("LOAD_ID")
    private String loadId;

    @SerializedName("TRANSFERRED_QUANTITY")
    private String transferredQuantity;

    @SerializedName("TRANSFERRED_DATE")
    private String transferredDate;

    @SerializedName("STATUS")
    private String status;

    /**
     * The updated shoe size name and its id are set by separate setters, so code that changes one
     * must also set the other to keep them matching.
     */
    @SerializedName("UPDATED_SHOE_SIZE")
    private String updatedShoeSize;

    @SerializedName("UPDATED_SHOE_SIZE_ID")
    private String updatedShoeSizeId;

    @SerializedName("IS_DELIVERED")
    private String isDelivered;


    /**
     * These accessors are written on one line but behave like the others, storing and returning
     * the field unchanged.
     */
    public void setUpdatedShoeSize(String updatedShoeSize) { this.updatedShoeSize = updatedShoeSize; }

    public void setUpdatedShoeSizeId(String updatedShoeSizeId) { this.updatedShoeSizeId = updatedShoeSizeId; }

    public String getUpdatedShoeSize() { return updatedShoeSize; }

    public String getUpdatedShoeSizeId() { return updatedShoeSizeId; }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public String getIsDelivered() {
        return isDelivered;
    }

    public void setIsDelivered(String isDelivered) { this.isDelivered = isDelivered; }

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public String getIsMandatory() {
        return isMandatory;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getMedium() {
        return medium;
    }

    public String getQuantity() {
        return quantity;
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

    public String getTransferredDate() {
        return transferredDate;
    }

    public String getTransferredQuantity() {
        return transferredQuantity;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setIsMandatory(String isMandatory) {
        this.isMandatory = isMandatory;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public void setTransferredDate(String transferredDate) {
        this.transferredDate = transferredDate;
    }

    public void setTransferredQuantity(String transferredQuantity) {
        this.transferredQuantity = transferredQuantity;
    }
}
