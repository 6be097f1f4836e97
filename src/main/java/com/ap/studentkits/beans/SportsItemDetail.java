/*
 * Holds one sports or kit component record from the server: its identity, name, image, size,
 * supplier and load, a group of quantities, quality and quantity radio answers, a remark and
 * several flags. The String fields are read as text, while the Object fields take whatever Java
 * type Gson picks for the JSON value it finds. Code reading an Object getter therefore has to
 * check the runtime type before casting. The class holds data only and performs no parsing,
 * validation or conversion.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class SportsItemDetail {

    /**
     * Typed Object, so under Gson's default handling a JSON number becomes a Double, text a
     * String, true or false a Boolean, an array a List and an object a Map, and null stays null. A
     * value of 5 therefore reads as 5.0, and casting it to Integer throws ClassCastException.
     */
    @SerializedName(("AVAILABLE_QUANTITY"))
    private Object availableQuantity;

    @SerializedName(("BALANCE_QTY"))
    private String balanceQty;

    @SerializedName(("BOX_QTY"))
    private String boxQty;

    /**
     * Named _class because class is a reserved word in Java; the annotation maps it back to the
     * CLASS key.
     */
    @SerializedName(("CLASS"))
    private Object _class;

    @SerializedName(("COMPONENT_ID"))
    private String componentId;

    @SerializedName(("COMPONENT_NAME"))
    private String componentName;

    @SerializedName(("EARLIER_QTY"))
    private Object earlierQty;

    @SerializedName(("IMAGE"))
    private String image;

    /**
     * Flags such as IS_DELIVERED, IS_ENABLED and IS_MANDATORY are Object. A JSON true yields
     * Boolean.TRUE, while a text or numeric value yields a String or Double, so callers must
     * handle each form they expect.
     */
    @SerializedName(("IS_DELIVERED"))
    private Object isDelivered;

    @SerializedName(("IS_ENABLED"))
    private Object isEnabled;

    @SerializedName(("IS_MANDATORY"))
    private Object isMandatory;

    @SerializedName(("LOAD_ID"))
    private String loadId;

    @SerializedName(("MAX_LIMIT"))
    private Object maxLimit;

    @SerializedName(("MEDIUM"))
    private Object medium;

    @SerializedName(("MEDIUM_CODE"))
    private Object mediumCode;

    @SerializedName(("MEDIUM_NAME"))
    private Object mediumName;

    /**
     * The quality and quantity radio answers are kept as raw strings; this class does not map them
     * to any fixed set of choices.
     */
    @SerializedName(("QUALITY_CONDITION_RADIO"))
    private String qualityConditionRadio;

    @SerializedName(("QUANTITY"))
    private Object quantity;

    @SerializedName(("QUANTITY_SUPPLIED_RADIO"))
    private String quantitySuppliedRadio;

    /**
     * Received, required, supplied, balance and box quantities are Strings, unlike QUANTITY and
     * AVAILABLE_QUANTITY. A value such as "12" must be parsed, for example with Integer.parseInt,
     * before arithmetic, and that parse throws on null or non-numeric text.
     */
    @SerializedName(("RECEIVED_QTY"))
    private String receivedQty;

    @SerializedName(("REMARK"))
    private String remark;

    @SerializedName(("REQUIRED_QTY"))
    private String requiredQty;

    @SerializedName(("SEMESTER"))
    private Object semester;

    /**
     * SIZE and SIZE_NAME are Strings while SIZE_ID is Object, so comparing an id with a String
     * needs a conversion first. A numeric id of 3 arrives as Double 3.0, whose toString is "3.0",
     * not "3".
     */
    @SerializedName(("SIZE"))
    private String size;

    @SerializedName(("SIZE_ID"))
    private Object sizeId;

    @SerializedName(("SIZE_NAME"))
    private String sizeName;

    /**
     * STUDENTS is Object and holds a List or Map when the JSON gives an array or object; its inner
     * structure is not modelled here.
     */
    @SerializedName(("STUDENTS"))
    private Object students;

    @SerializedName(("SUPPLIED_QTY"))
    private String suppliedQty;

    @SerializedName(("SUPPLIER_ID"))
    private String supplierId;

    @SerializedName(("TRANSFER_QUANTITY"))
    private Object transferQuantity;

    /**
     * The transfer date stays an untyped Object, so no date parsing happens during
     * deserialization, and a JSON string simply remains a String.
     */
    @SerializedName(("TRANSFERRED_DATE"))
    private Object transferredDate;

    @SerializedName(("TRANSFERRED_QUANTITY"))
    private Object transferredQuantity;

    public Object getAvailableQuantity() {
        return availableQuantity;
    }

    public String getBalanceQty() {
        return balanceQty;
    }

    public String getBoxQty() {
        return boxQty;
    }

    /**
     * Named getClass_ because Object.getClass() is final and returns the runtime Class, so a
     * getter named getClass here would not compile. Calling getClass() on this bean still returns
     * SportsItemDetail.class, not the CLASS value.
     */
    public Object getClass_() {
        return _class;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public Object getEarlierQty() {
        return earlierQty;
    }

    public String getImage() {
        return image;
    }

    public Object getIsDelivered() {
        return isDelivered;
    }

    public Object getIsEnabled() {
        return isEnabled;
    }

    public Object getIsMandatory() {
        return isMandatory;
    }

    public String getLoadId() {
        return loadId;
    }

    public Object getMaxLimit() {
        return maxLimit;
    }

    public Object getMedium() {
        return medium;
    }

    public Object getMediumCode() {
        return mediumCode;
    }

    public Object getMediumName() {
        return mediumName;
    }

    public String getQualityConditionRadio() {
        return qualityConditionRadio;
    }

    public Object getQuantity() {
        return quantity;
    }

    public String getQuantitySuppliedRadio() {
        return quantitySuppliedRadio;
    }

    public String getReceivedQty() {
        return receivedQty;
    }

    public String getRemark() {
        return remark;
    }

    public String getRequiredQty() {
        return requiredQty;
    }

    public Object getSemester() {
        return semester;
    }

    public String getSize() {
        return size;
    }

    public Object getSizeId() {
        return sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public Object getStudents() {
        return students;
    }

    public String getSuppliedQty() {
        return suppliedQty;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public Object getTransferQuantity() {
        return transferQuantity;
    }

    public Object getTransferredDate() {
        return transferredDate;
    }

    public Object getTransferredQuantity() {
        return transferredQuantity;
    }

    public void setAvailableQuantity(Object availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setBalanceQty(String balanceQty) {
        this.balanceQty = balanceQty;
    }

    public void setBoxQty(String boxQty) {
        this.boxQty = boxQty;
    }

    public void setClass_(Object _class) {
        this._class = _class;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setEarlierQty(Object earlierQty) {
        this.earlierQty = earlierQty;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDelivered(Object isDelivered) {
        this.isDelivered = isDelivered;
    }

    public void setIsEnabled(Object isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setIsMandatory(Object isMandatory) {
        this.isMandatory = isMandatory;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public void setMaxLimit(Object maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setMedium(Object medium) {
        this.medium = medium;
    }

    public void setMediumCode(Object mediumCode) {
        this.mediumCode = mediumCode;
    }

    public void setMediumName(Object mediumName) {
        this.mediumName = mediumName;
    }

    public void setQualityConditionRadio(String qualityConditionRadio) {
        this.qualityConditionRadio = qualityConditionRadio;
    }

    public void setQuantity(Object quantity) {
        this.quantity = quantity;
    }

    public void setQuantitySuppliedRadio(String quantitySuppliedRadio) {
        this.quantitySuppliedRadio = quantitySuppliedRadio;
    }

    public void setReceivedQty(String receivedQty) {
        this.receivedQty = receivedQty;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRequiredQty(String requiredQty) {
        this.requiredQty = requiredQty;
    }

    public void setSemester(Object semester) {
        this.semester = semester;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizeId(Object sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setStudents(Object students) {
        this.students = students;
    }

    public void setSuppliedQty(String suppliedQty) {
        this.suppliedQty = suppliedQty;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setTransferQuantity(Object transferQuantity) {
        this.transferQuantity = transferQuantity;
    }

    public void setTransferredDate(Object transferredDate) {
        this.transferredDate = transferredDate;
    }

    public void setTransferredQuantity(Object transferredQuantity) {
        this.transferredQuantity = transferredQuantity;
    }
}
