/*
 * Describes one component line of a Gson-parsed reply: its class, medium, semester, size, supplier
 * and load, plus quantity figures (required, balance, supplied, received, transferred, available,
 * earlier, box and a max limit), flag-named fields and radio selections. Every field is a String,
 * so numbers and flags arrive as text, and callers do any arithmetic, limit check or flag test
 * after parsing. Each accessor only reads or writes its own field, so nothing here ties one
 * quantity to another.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ItemDetail {

    @SerializedName("SEMESTER")
    private String semester;

    @SerializedName("REMARK")
    private String remark;

    @SerializedName("SUPPLIER_ID")
    private String supplierId;

    @SerializedName("STUDENTS")
    private String students;

    /**
     * SIZE, SIZE_ID and SIZE_NAME are separate keys, and each field is filled only when its own
     * key is present in the reply.
     */
    @SerializedName("SIZE")
    private String size;

    @SerializedName("BOX_QTY")
    private String boxQty;

    @SerializedName("COMPONENT_ID")
    private String componentId;

    /**
     * Gson keeps a JSON number under any of these quantity keys as its text; for example 40
     * becomes "40". Comparing two quantities as strings orders them by character, so "100" sorts
     * before "40", and both must be parsed first.
     */
    @SerializedName("BALANCE_QTY")
    private String balanceQty;

    /**
     * TRANSFER_QUANTITY and TRANSFERRED_QUANTITY are separate keys mapped to separate fields; Gson
     * matches keys exactly, so swapping them reads the wrong figure or none.
     */
    @SerializedName("TRANSFER_QUANTITY")
    private String transferQuantity;

    @SerializedName("REQUIRED_QTY")
    private String requiredQty;

    @SerializedName("TRANSFERRED_QUANTITY")
    private String transferredQuantity;

    /**
     * Kept as raw text with no date format applied on parsing, so callers parse it with the
     * pattern the server sends.
     */
    @SerializedName("TRANSFERRED_DATE")
    private String transferredDate;

    /**
     * Named _class because class is a reserved word; the annotation still binds it to the JSON key
     * CLASS.
     */
    @SerializedName("CLASS")
    private String _class;

    @SerializedName("MEDIUM_CODE")
    private String mediumCode;

    @SerializedName("MEDIUM_NAME")
    private String mediumName;

    @SerializedName("EARLIER_QTY")
    private String earlierQty;

    /**
     * Kept as a string like the quantities, so an upper-bound check such as 45 > 40 needs both
     * sides parsed to numbers first.
     */
    @SerializedName("MAX_LIMIT")
    private String maxLimit;

    @SerializedName("SIZE_NAME")
    private String sizeName;

    @SerializedName("SIZE_ID")
    private String sizeId;

    @SerializedName("LOAD_ID")
    private String loadId;

    /**
     * Flag fields hold the server's text unchanged; tests on them are string comparisons, so a
     * difference in case or spelling in the reply changes the outcome.
     */
    @SerializedName("IS_MANDATORY")
    private String isMandatory;

    @SerializedName("RECEIVED_QTY")
    private String receivedQty;

    @SerializedName("COMPONENT_NAME")
    private String componentName;

    @SerializedName("IMAGE")
    private String image;

    @SerializedName("SUPPLIED_QTY")
    private String suppliedQty;

    @SerializedName("IS_ENABLED")
    private String isEnabled;

    @SerializedName("QUANTITY")
    private String quantity;

    @SerializedName("MEDIUM")
    private String medium;

    /**
     * The Java name differs from the key; serializing back to JSON still writes APPLICATION_TYPE,
     * not appType.
     */
    @SerializedName("APPLICATION_TYPE")
    private String appType;

    /**
     * Radio values are stored exactly as sent; nothing here restricts them to a fixed set of
     * choices.
     */
    @SerializedName("QUALITY_CONDITION_RADIO")
    private String qualityConditionRadio;

    @SerializedName("AVAILABLE_QUANTITY")
    private String availableQuantity;

    @SerializedName("IS_DELIVERED")
    private String isDelivered;

    @SerializedName("QUANTITY_SUPPLIED_RADIO")
    private String quantitySuppliedRadio;

    public String getSemester() {
        return semester;
    }

    public String getRemark() {
        return remark;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getStudents() {
        return students;
    }

    public String getSize() {
        return size;
    }

    public String getBoxQty() {
        return boxQty;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getBalanceQty() {
        return balanceQty;
    }

    public String getTransferQuantity() {
        return transferQuantity;
    }

    public String getRequiredQty() {
        return requiredQty;
    }

    public String getTransferredQuantity() {
        return transferredQuantity;
    }

    public String getTransferredDate() {
        return transferredDate;
    }

    /**
     * Cannot be named getClass, because Object.getClass() is final and returns the runtime type,
     * hence the trailing underscore.
     */
    public String getClass_() {
        return _class;
    }

    public String getMediumCode() {
        return mediumCode;
    }

    public String getMediumName() {
        return mediumName;
    }

    public String getEarlierQty() {
        return earlierQty;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getIsMandatory() {
        return isMandatory;
    }

    public String getReceivedQty() {
        return receivedQty;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getImage() {
        return image;
    }

    public String getSuppliedQty() {
        return suppliedQty;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getMedium() {
        return medium;
    }

    public String getAppType() {
        return appType;
    }

    public String getQualityConditionRadio() {
        return qualityConditionRadio;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public String getIsDelivered() {
        return isDelivered;
    }

    public String getQuantitySuppliedRadio() {
        return quantitySuppliedRadio;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setBoxQty(String boxQty) {
        this.boxQty = boxQty;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setBalanceQty(String balanceQty) {
        this.balanceQty = balanceQty;
    }

    public void setTransferQuantity(String transferQuantity) {
        this.transferQuantity = transferQuantity;
    }

    public void setRequiredQty(String requiredQty) {
        this.requiredQty = requiredQty;
    }

    public void setTransferredQuantity(String transferredQuantity) {
        this.transferredQuantity = transferredQuantity;
    }

    public void setTransferredDate(String transferredDate) {
        this.transferredDate = transferredDate;
    }

    /**
     * Pairs with getClass_; setting it changes only the CLASS value, not anything about the
     * object's Java type.
     */
    public void setClass_(String _class) {
        this._class = _class;
    }

    public void setMediumCode(String mediumCode) {
        this.mediumCode = mediumCode;
    }

    public void setMediumName(String mediumName) {
        this.mediumName = mediumName;
    }

    public void setEarlierQty(String earlierQty) {
        this.earlierQty = earlierQty;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public void setIsMandatory(String isMandatory) {
        this.isMandatory = isMandatory;
    }

    public void setReceivedQty(String receivedQty) {
        this.receivedQty = receivedQty;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSuppliedQty(String suppliedQty) {
        this.suppliedQty = suppliedQty;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setQualityConditionRadio(String qualityConditionRadio) {
        this.qualityConditionRadio = qualityConditionRadio;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setIsDelivered(String isDelivered) {
        this.isDelivered = isDelivered;
    }

    public void setQuantitySuppliedRadio(String quantitySuppliedRadio) {
        this.quantitySuppliedRadio = quantitySuppliedRadio;
    }
}
