/*
 * Describes one sports item line for a transfer: component, size, student count, available
 * quantity, maximum limit and transfer quantity. Each is a string that Gson maps from the
 * annotated upper-case keys.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class TransferSportsItemDetails {
    @SerializedName("AVAILABLE_QUANTITY")
    private String availableQuantity;
    /**
     * The field is spelled compenentId, and its accessors getCompenentId and setCompenentId follow
     * that spelling, while the JSON key is COMPONENT_ID.
     */
    @SerializedName("COMPONENT_ID")
    private String compenentId;

    @SerializedName("COMPONENT_NAME")
    private String componentName;
    /**
     * MAX_LIMIT, STUDENTS, AVAILABLE_QUANTITY and TRANSFER_QUANTITY are all text. Nothing here
     * keeps a transfer quantity within the limit or the available stock, so any such check must
     * parse these values first.
     */
    @SerializedName("MAX_LIMIT")
    private String maxLimit;

    @SerializedName("SIZE_ID")
    private String sizeId;
    @SerializedName("SIZE_NAME")
    private String sizeName;

    @SerializedName("STUDENTS")
    private String students;

    @SerializedName("TRANSFER_QUANTITY")
    private String transferQuantity;

    /**
     * The getters return the stored strings directly, so a key missing from the JSON yields null.
     */
    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public String getCompenentId() {
        return compenentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getStudents() {
        return students;
    }

    public String getTransferQuantity() {
        return transferQuantity;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setCompenentId(String compenentId) {
        this.compenentId = compenentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setTransferQuantity(String transferQuantity) {
        this.transferQuantity = transferQuantity;
    }
}
