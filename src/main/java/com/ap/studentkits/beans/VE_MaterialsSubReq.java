package com.ap.studentkits.beans;

import java.util.ArrayList;

import s7.b_2;

/**
 * Groups a list of VELoadList entries under one set of header values. All headers are plain
 * Strings with no checks.
 */
public class VE_MaterialsSubReq {
    @b_2("APPLICATION_TYPE")
    private String appType;
    @b_2("FINANCIAL_YEAR")
    private String financialYear;
    /**
     * This b_2 string is "ItemDetails", unlike the upper-case style used for the other fields.
     */
    @b_2("ItemDetails")
    private ArrayList<VELoadList> list;
    @b_2("MODULE")
    private String module;
    @b_2("SESSION_ID")
    private String session_id;
    @b_2("SUPPLIER_ID")
    private String supplierId;
    @b_2("TEMP_LOAD_ID")
    private String tempLoadId;
    @b_2("USER_NAME")
    private String userName;
    @b_2("VEHICLE_NO")
    private String vehicleNo;
    @b_2("VERSION")
    private String version;

    public String getAppType() {
        return appType;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    /**
     * Returns the stored list itself, not a copy, so the caller's changes alter this object. It is
     * null until setList is called.
     */
    public ArrayList<VELoadList> getList() {
        return list;
    }

    public String getModule() {
        return module;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getTempLoadId() {
        return tempLoadId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVersion() {
        return version;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    /**
     * Keeps the given reference as is, including null.
     */
    public void setList(ArrayList<VELoadList> list) {
        this.list = list;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setTempLoadId(String tempLoadId) {
        this.tempLoadId = tempLoadId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
