/*
 * Describes one per-school transfer row parsed by Gson: school, UDISE, district and mandal codes,
 * transporter and temporary load IDs, class, medium, semester, size, component and supplier, with
 * kit, student and quantity figures. Fields are declared in several blocks mixed with their
 * accessors; Gson binds each one by its annotated key, so the order of declaration does not
 * matter. Every value is a String and every accessor is plain, so parsing and any check against
 * the max limit happen in callers.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ItemDetails {

    @SerializedName("SCHOOL_ID")
    private String schoolId;

    @SerializedName("UDISE_CODE")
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

    /**
     * These keys are bound whether or not the earlier ones appear; a reply that carries only some
     * keys leaves the rest null.
     */
    @SerializedName("TRANSPORTER_ID")
    private String transporterId;

    @SerializedName("TEMP_LOAD_ID")
    private String tempLoadId;

    @SerializedName("MANDAL_CODE")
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

    /**
     * Numeric figures come back as text; a JSON number 3 is stored as "3", so NO_OF_KITS, STUDENTS
     * and the quantity keys all need parsing before sums or comparisons.
     */
    @SerializedName("TRANSFER_QUANTITY")
    private String transferQuantity;

    @SerializedName("STUDENTS")
    private String students;

    @SerializedName("SIZE_ID")
    private String sizeId;

    @SerializedName("RECEIVED_QTY")
    private String receivedQty;

    @SerializedName("SIZE_NAME")
    private String sizeName;

    @SerializedName("NO_OF_KITS")
    private String noOfKits;

    @SerializedName("MAX_LIMIT")
    private String maxLimit;

    /**
     * Bound to SEMESTER whatever the field is called; renaming the field changes nothing in
     * parsing as long as the annotation stays.
     */
    @SerializedName("SEMESTER")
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

    /**
     * Gson rejects a class that declares two fields with the same serialized name, so a key added
     * in any block must not repeat one already used here, such as a second SIZE_ID.
     */
    @SerializedName("SUPPLIER_ID")
    private String supplierId;

    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("AVAILABLE_QUANTITY")
    private String availableQuantity;

    @SerializedName("DISTRICT_CODE")
    private String districtCode;

    /**
     * CLASS maps to className here but to _class in ItemDetail, so the same key is read through
     * getClassName in one class and getClass_ in the other.
     */
    @SerializedName("CLASS")
    private String className;

    @SerializedName("MEDIUM_CODE")
    private String mediumCode;

    @SerializedName("MEDIUM_NAME")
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

    @SerializedName("COMPONENT_NAME")
    private String componentName;

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }
}
