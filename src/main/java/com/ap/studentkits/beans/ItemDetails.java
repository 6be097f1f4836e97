package com.ap.studentkits.beans;

import s7.b_2;

/**
 * Several keys repeat those in ItemDetail but land in differently named fields here, such as CLASS
 * in className and SEMESTER in semister.
 */
public class ItemDetails {

    /**
     * SCHOOL_ID and UDISE_CODE are kept as separate strings, and nothing here links or checks one
     * against the other.
     */
    @b_2("SCHOOL_ID")
    private String schoolId;

    @b_2("UDISE_CODE")
    private String udiseCode;

    public String getSchoolId() {
        return schoolId;
    }

    public String getUdiseCode() {
        return udiseCode;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setUdiseCode(String udiseCode) {
        this.udiseCode = udiseCode;
    }

    @b_2("TRANSPORTER_ID")
    private String transporterId;

    /**
     * TEMP_LOAD_ID is a different key from the LOAD_ID that ItemDetail carries, so the two classes
     * do not share that field.
     */
    @b_2("TEMP_LOAD_ID")
    private String tempLoadId;

    @b_2("MANDAL_CODE")
    private String mandalCode;

    public String getTransporterId() {
        return transporterId;
    }

    public String getTempLoadId() {
        return tempLoadId;
    }

    public String getMandalCode() {
        return mandalCode;
    }

    public void setTransporterId(String transporterId) {
        this.transporterId = transporterId;
    }

    public void setTempLoadId(String tempLoadId) {
        this.tempLoadId = tempLoadId;
    }

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    @b_2("TRANSFER_QUANTITY")
    private String transferQuantity;

    @b_2("STUDENTS")
    private String students;

    @b_2("SIZE_ID")
    private String sizeId;

    @b_2("RECEIVED_QTY")
    private String receivedQty;

    @b_2("SIZE_NAME")
    private String sizeName;

    /**
     * NO_OF_KITS, TRANSFER_QUANTITY, RECEIVED_QTY, AVAILABLE_QUANTITY and MAX_LIMIT are all
     * strings. Sums or limit checks must parse them and handle null.
     */
    @b_2("NO_OF_KITS")
    private String noOfKits;

    @b_2("MAX_LIMIT")
    private String maxLimit;

    /**
     * The key SEMESTER is stored as semister, with accessors getSemister and setSemister. A rename
     * must change all three together to keep callers compiling.
     */
    @b_2("SEMESTER")
    private String semister;

    public String getTransferQuantity() {
        return transferQuantity;
    }

    public String getStudents() {
        return students;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getReceivedQty() {
        return receivedQty;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getNoOfKits() {
        return noOfKits;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public String getSemister() {
        return semister;
    }

    public void setTransferQuantity(String transferQuantity) {
        this.transferQuantity = transferQuantity;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setReceivedQty(String receivedQty) {
        this.receivedQty = receivedQty;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setNoOfKits(String noOfKits) {
        this.noOfKits = noOfKits;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setSemister(String semister) {
        this.semister = semister;
    }

    @b_2("SUPPLIER_ID")
    private String supplierId;

    @b_2("COMPONENT_ID")
    private String componentId;

    @b_2("AVAILABLE_QUANTITY")
    private String availableQuantity;

    @b_2("DISTRICT_CODE")
    private String districtCode;

    /**
     * Here CLASS goes into className, which needs no underscore because getClassName does not
     * clash with Object.getClass().
     */
    @b_2("CLASS")
    private String className;

    @b_2("MEDIUM_CODE")
    private String mediumCode;

    @b_2("MEDIUM_NAME")
    private String mediumName;

    public String getSupplierId() {
        return supplierId;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getClassName() {
        return className;
    }

    public String getMediumCode() {
        return mediumCode;
    }

    public String getMediumName() {
        return mediumName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setMediumCode(String mediumCode) {
        this.mediumCode = mediumCode;
    }

    public void setMediumName(String mediumName) {
        this.mediumName = mediumName;
    }

    @b_2("COMPONENT_NAME")
    private String componentName;

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }
}
