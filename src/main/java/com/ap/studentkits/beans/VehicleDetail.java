/*
 * Maps one vehicle load record read through Gson, with each @SerializedName string giving the JSON
 * key for its field. It joins dispatch details (vehicle, driver, departure and arrival dates),
 * location codes and names, and supplied against received quantities in one flat object. The
 * accessors only read and write the fields.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class VehicleDetail {
    @SerializedName("APPLICATION_TYPE")
    private String appType;
    /**
     * Arrival and departure dates are plain Strings; no date format is parsed or checked, so they
     * hold whatever text the JSON gives.
     */
    @SerializedName("ARRIVAL_DATE")
    private String arrivalDate;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a string becomes a
     * String, a number becomes a Double under Gson's default policy, and an object becomes a map.
     * Callers must check the runtime type before casting.
     */
    @SerializedName("COMPLEX_SCHOOL_ID")
    private Object complexSchoolId;
    @SerializedName("COMPONENT_ID")
    private String componentId;
    @SerializedName("COMPONENT_NAME")
    private String componentName;
    @SerializedName("DEPARTURE_DATE")
    private String departureDate;
    @SerializedName("DISTRICT_CODE")
    private String districtCode;
    @SerializedName("DISTRICT_NAME")
    private String districtName;
    @SerializedName("DRIVER_MOBILE_NO")
    private String driverMobileNo;
    @SerializedName("DRIVER_NAME")
    private String driverName;
    /**
     * LOAD_ID and TEMP_LOAD_ID are kept in separate fields, and nothing here links one to the
     * other.
     */
    @SerializedName("LOAD_ID")
    private String loadId;
    /**
     * Also typed Object, unlike the String mandalCode in VELoadList. A code such as 5 that arrives
     * as a JSON number comes back as the Double 5.0, and its toString gives "5.0", not "5".
     */
    @SerializedName("MANDAL_CODE")
    private Object mandalCode;
    /**
     * Received and supplied quantities are Strings, so comparing them needs parsing; as text, "9"
     * sorts after "10".
     */
    @SerializedName("RECEIVED_QTY")
    private String receivedQty;
    @SerializedName("SUPPLIED_QTY")
    private String suppliedQty;
    @SerializedName("SUPPLIER_ID")
    private String supplierId;
    @SerializedName("SUPPLIER_NAME")
    private String supplierName;
    @SerializedName("TEMP_LOAD_ID")
    private String tempLoadId;
    @SerializedName("VEHICLE_NO")
    private String vehicleNo;

    public String getAppType() {
        return appType;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public Object getComplexSchoolId() {
        return complexSchoolId;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getLoadId() {
        return loadId;
    }

    public Object getMandalCode() {
        return mandalCode;
    }

    public String getReceivedQty() {
        return receivedQty;
    }

    public String getSuppliedQty() {
        return suppliedQty;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTempLoadId() {
        return tempLoadId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    /**
     * The setter accepts any Object, so a caller may store a type different from what Gson would
     * produce, and getComplexSchoolId returns it unchanged.
     */
    public void setComplexSchoolId(Object complexSchoolId) {
        this.complexSchoolId = complexSchoolId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.driverMobileNo = driverMobileNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public void setMandalCode(Object mandalCode) {
        this.mandalCode = mandalCode;
    }

    public void setReceivedQty(String receivedQty) {
        this.receivedQty = receivedQty;
    }

    public void setSuppliedQty(String suppliedQty) {
        this.suppliedQty = suppliedQty;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTempLoadId(String tempLoadId) {
        this.tempLoadId = tempLoadId;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
