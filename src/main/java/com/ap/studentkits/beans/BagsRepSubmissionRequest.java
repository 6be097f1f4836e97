/*
 * Request body for a supplier submission, turned into JSON by Gson under the key named in each
 * SerializedName. It carries the user, module, session ID, version, financial year and application
 * type. It also names the component and school the submission is for, a status, and a list of
 * per-size quantities sent under SupplierSubmission.
 */
package com.ap.studentkits.beans;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class BagsRepSubmissionRequest {
    @SerializedName("USER_NAME")
    private String userName;
    @SerializedName("MODULE")
    private String module;
    @SerializedName("SESSION_ID")
    private String session_id;
    @SerializedName("VERSION")
    private String version;
    @SerializedName("FINANCIAL_YEAR")
    private String financialYear;
    @SerializedName("APPLICATION_TYPE")
    private String appType;
    @SerializedName("Component_Id")
    private String component_Id;
    @SerializedName("School_Id")
    private String school_Id;
    @SerializedName("Status")
    private String status;
    /**
     * This list is set only through the constructor and has no getter or setter. It is stored by
     * reference, so changes to the caller's list before serialization appear in the request, and
     * Gson leaves it out of the JSON by default if it is null.
     */
    @SerializedName("SupplierSubmission")
    private ArrayList<BagsRepSubItems> itemsList;

    /**
     * Arguments follow the field order, and every argument except the last is a String. Swapping
     * two adjacent string arguments therefore still compiles but sends the values under the wrong
     * keys.
     */
    public BagsRepSubmissionRequest(String userName, String module, String session_id, String version, String financialYear, String appType, String component_Id, String school_Id, String status, ArrayList<BagsRepSubItems> itemsList) {
        this.userName = userName;
        this.module = module;
        this.session_id = session_id;
        this.version = version;
        this.financialYear = financialYear;
        this.appType = appType;
        this.component_Id = component_Id;
        this.school_Id = school_Id;
        this.status = status;
        this.itemsList = itemsList;
    }

    public String getAppType() {
        return appType;
    }

    public String getComponent_Id() {
        return component_Id;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getModule() {
        return module;
    }

    public String getSchool_Id() {
        return school_Id;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersion() {
        return version;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setComponent_Id(String component_Id) {
        this.component_Id = component_Id;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSchool_Id(String school_Id) {
        this.school_Id = school_Id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
