/*
 * Forms the top-level request body for a materials submission. Header values such as supplier,
 * vehicle, session and version sit beside a list of VELoadList line items, which Gson writes as
 * the ItemDetails JSON array. All header values are Strings, and the setters simply store what
 * they receive.
 */
package com.ap.studentkits.beans;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class VE_MaterialsSubReq {
    @SerializedName("APPLICATION_TYPE")
    private String appType;
    @SerializedName("FINANCIAL_YEAR")
    private String financialYear;
    /**
     * This @SerializedName string is "ItemDetails", unlike the upper-case style used for the other fields.
     */
    @SerializedName("ItemDetails")
    private ArrayList<VELoadList> list;
    @SerializedName("MODULE")
    private String module;
    /**
     * The field name session_id keeps its underscore, so its accessors are getSession_id and
     * setSession_id rather than following the camel-case pattern of the rest.
     */
    @SerializedName("SESSION_ID")
    private String session_id;
    @SerializedName("SUPPLIER_ID")
    private String supplierId;
    @SerializedName("TEMP_LOAD_ID")
    private String tempLoadId;
    @SerializedName("USER_NAME")
    private String userName;
    @SerializedName("VEHICLE_NO")
    private String vehicleNo;
    @SerializedName("VERSION")
    private String version;

    public String getAppType() {
        return appType;
    }

    public String getFinancialYear() {
        return financialYear;
    }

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
     * The list is stored by reference here and returned by reference from getList, so items added
     * to that list afterwards appear in the serialized request. If it is never set, it stays null
     * and Gson leaves ItemDetails out by default.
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
