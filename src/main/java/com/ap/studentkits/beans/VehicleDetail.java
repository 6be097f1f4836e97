package com.ap.studentkits.beans;

import s7.b_2;

/**
 * Carries names alongside codes (district, component, supplier) plus driver details. Every field
 * is a String except complexSchoolId and mandalCode.
 */
public class VehicleDetail {
    @b_2("APPLICATION_TYPE")
    private String appType;
    /**
     * Arrival and departure dates are plain Strings. No format or ordering between them is
     * enforced here.
     */
    @b_2("ARRIVAL_DATE")
    private String arrivalDate;
    /**
     * complexSchoolId and mandalCode are typed Object, so whatever runtime type is stored is kept.
     * Check the type before casting rather than assuming String.
     */
    @b_2("COMPLEX_SCHOOL_ID")
    private Object complexSchoolId;
    @b_2("COMPONENT_ID")
    private String componentId;
    @b_2("COMPONENT_NAME")
    private String componentName;
    @b_2("DEPARTURE_DATE")
    private String departureDate;
    @b_2("DISTRICT_CODE")
    private String districtCode;
    @b_2("DISTRICT_NAME")
    private String districtName;
    @b_2("DRIVER_MOBILE_NO")
    private String driverMobileNo;
    @b_2("DRIVER_NAME")
    private String driverName;
    /**
     * loadId and tempLoadId are separate values; nothing here derives one from the other.
     */
    @b_2("LOAD_ID")
    private String loadId;
    @b_2("MANDAL_CODE")
    private Object mandalCode;
    /**
     * receivedQty and suppliedQty are Strings that are null until set. Convert them before doing
     * any arithmetic.
     */
    @b_2("RECEIVED_QTY")
    private String receivedQty;
    @b_2("SUPPLIED_QTY")
    private String suppliedQty;
    @b_2("SUPPLIER_ID")
    private String supplierId;
    @b_2("SUPPLIER_NAME")
    private String supplierName;
    @b_2("TEMP_LOAD_ID")
    private String tempLoadId;
    @b_2("VEHICLE_NO")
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
