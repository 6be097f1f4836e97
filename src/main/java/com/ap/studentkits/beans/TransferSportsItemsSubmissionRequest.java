/*
 * Builds the body of a sports items transfer submission. It holds session header fields, transport
 * details for the driver, route officer, vehicle and transporter, a mandal code, a kit count, and
 * a list of CapturedData item entries. Gson writes each field under its annotated key, so Java
 * names such as transportedId or NoOfKits never appear in the JSON. The caller fills it through
 * the setters before serialization, and the item list is stored and returned by reference.
 */
package com.ap.studentkits.beans;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TransferSportsItemsSubmissionRequest {

    @SerializedName(value = "APPLICATION_TYPE")
    private String applicationType;
    /**
     * Contact numbers are text, so leading zeros or a plus sign are kept exactly as set, and no
     * format check happens here.
     */
    @SerializedName(value = "DRIVER_CONTACT_NO")
    private String driverContactNo;

    @SerializedName(value = "DRIVER_NAME")
    private String driverName;
    @SerializedName(value = "FINANCIAL_YEAR")
    private String financialYear;

    /**
     * The list has default package access, so classes in com.ap.studentkits.beans can change it
     * directly without calling setItemsList. Gson serializes it under ItemDetails either way, and
     * a null list is omitted under Gson's default settings.
     */
    @SerializedName(value = "ItemDetails")
    ArrayList<CapturedData> itemsList;

    @SerializedName(value = "MANDAL_CODE")
    private String mandalCode;

    @SerializedName(value = "MODULE")
    private String module;
    /**
     * The field name starts with a capital, so setNoOfKits assigns without this. The kit count is
     * text and is not compared with the length of the item list.
     */
    @SerializedName(value = "NO_OF_KITS")
    private String NoOfKits;
    @SerializedName(value = "ROUTE_OFFICER_CONTACT_NO")
    private String routeOfficerContactNo;
    @SerializedName(value = "ROUTE_OFFICER_NAME")
    private String routeOfficerName;
    @SerializedName(value = "SESSION_ID")
    private String sessionId;
    /**
     * The Java name is transportedId while the key is TRANSPORTER_ID; the accessors
     * getTransportedId and setTransportedId follow the Java spelling.
     */
    @SerializedName(value = "TRANSPORTER_ID")
    private String transportedId;

    @SerializedName(value = "USER_NAME")
    private String userName;

    @SerializedName(value = "VEHICLE_NUMBER")
    private String vehicleNumber;

    @SerializedName(value = "VERSION")
    private String version;

    public String getApplicationType() {
        return applicationType;
    }

    public String getDriverContactNo() {
        return driverContactNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public ArrayList<CapturedData> getItemsList() {
        return itemsList;
    }

    public String getMandalCode() {
        return mandalCode;
    }

    public String getModule() {
        return module;
    }

    public String getNoOfKits() {
        return NoOfKits;
    }

    public String getRouteOfficerContactNo() {
        return routeOfficerContactNo;
    }

    public String getRouteOfficerName() {
        return routeOfficerName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTransportedId() {
        return transportedId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getVersion() {
        return version;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setDriverContactNo(String driverContactNo) {
        this.driverContactNo = driverContactNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setItemsList(ArrayList<CapturedData> itemsList) {
        this.itemsList = itemsList;
    }

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setNoOfKits(String noOfKits) {
        NoOfKits = noOfKits;
    }

    public void setRouteOfficerContactNo(String routeOfficerContactNo) {
        this.routeOfficerContactNo = routeOfficerContactNo;
    }

    public void setRouteOfficerName(String routeOfficerName) {
        this.routeOfficerName = routeOfficerName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTransportedId(String transportedId) {
        this.transportedId = transportedId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
