/*
 * Holds vehicle dispatch and item details that are built through constructors rather than read
 * from JSON. The nine-argument constructor sets the vehicle, driver, dates, No, supplier and load
 * type. The fifteen-argument one sets those same nine and adds item, invoice copy, district and
 * appType values. Each getter and setter reads or writes one field directly.
 */
package com.ap.studentkits.beans;

/**
 * Unlike the other beans here, these fields carry no @SerializedName annotation. Instances come only from the
 * two constructors, since there is no no-argument constructor.
 */
public class VehicleDetailsModel {

    /**
     * Most fields start with a capital letter, so the constructors can assign them without this,
     * because the lower-case parameters have different names. supplierName and appType are
     * lower-case like their parameters, so those assignments need this to avoid assigning the
     * parameter to itself.
     */
    private String VehicleNumber;
    private String DriverName;
    private String DriverMobileNumber;
    private String DepatureDate;
    private String ExpectedDeliveryDate;
    private String No;
    private String SupplierID;
    private String supplierName;
    private String LoadType;
    private String ItemName;
    private String ItemID;
    private String InvoiceCopy;
    private String DistrictId;
    private String DistrictName;
    private String appType;

    /**
     * Leaves ItemName, ItemID, InvoiceCopy, DistrictId, DistrictName and appType null, so
     * getItemName and the other getters for those fields return null until a setter runs.
     */
    public VehicleDetailsModel(String vehicleNumber, String driverName, String driverMobileNumber, String depatureDate, String expectedDeliveryDate, String no, String supplierID, String supplierName, String loadType) {
        VehicleNumber = vehicleNumber;
        DriverName = driverName;
        DriverMobileNumber = driverMobileNumber;
        DepatureDate = depatureDate;
        ExpectedDeliveryDate = expectedDeliveryDate;
        No = no;
        SupplierID = supplierID;
        // Without this, the parameter supplierName would be assigned to itself and the field would
        // stay null.
        this.supplierName = supplierName;
        LoadType = loadType;
    }

    /**
     * Assigns the same nine values in the same order as the shorter constructor, then the six item
     * and district values, so a change to the shared part must be made in both.
     */
    public VehicleDetailsModel(String vehicleNumber, String driverName, String driverMobileNumber, String depatureDate, String expectedDeliveryDate, String no, String supplierID, String supplierName, String loadType, String itemName, String itemID, String invoiceCopy, String districtId, String districtName, String appType) {
        VehicleNumber = vehicleNumber;
        DriverName = driverName;
        DriverMobileNumber = driverMobileNumber;
        DepatureDate = depatureDate;
        ExpectedDeliveryDate = expectedDeliveryDate;
        No = no;
        SupplierID = supplierID;
        this.supplierName = supplierName;
        LoadType = loadType;
        ItemName = itemName;
        ItemID = itemID;
        InvoiceCopy = invoiceCopy;
        DistrictId = districtId;
        DistrictName = districtName;
        // As with supplierName, this is needed because the parameter shadows the field.
        this.appType = appType;
    }

    public String getAppType() {
        return appType;
    }

    public String getDepatureDate() {
        return DepatureDate;
    }

    public String getDistrictId() {
        return DistrictId;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public String getDriverMobileNumber() {
        return DriverMobileNumber;
    }

    public String getDriverName() {
        return DriverName;
    }

    public String getExpectedDeliveryDate() {
        return ExpectedDeliveryDate;
    }

    public String getInvoiceCopy() {
        return InvoiceCopy;
    }

    public String getItemID() {
        return ItemID;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getLoadType() {
        return LoadType;
    }

    public String getNo() {
        return No;
    }

    public String getSupplierID() {
        return SupplierID;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * Setter names follow the field spelling, such as setDepatureDate and setSupplierID, so
     * callers must use those exact names.
     */
    public void setDepatureDate(String depatureDate) {
        DepatureDate = depatureDate;
    }

    public void setDistrictId(String districtId) {
        DistrictId = districtId;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public void setDriverMobileNumber(String driverMobileNumber) {
        DriverMobileNumber = driverMobileNumber;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        ExpectedDeliveryDate = expectedDeliveryDate;
    }

    public void setInvoiceCopy(String invoiceCopy) {
        InvoiceCopy = invoiceCopy;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setLoadType(String loadType) {
        LoadType = loadType;
    }

    public void setNo(String no) {
        No = no;
    }

    public void setSupplierID(String supplierID) {
        SupplierID = supplierID;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setVehicleNumber(String vehicleNumber) {
        VehicleNumber = vehicleNumber;
    }
}
