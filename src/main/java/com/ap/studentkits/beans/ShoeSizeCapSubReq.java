/*
 * Request body for a shoe-size submission, meant for Gson serialization. Each field becomes a
 * top-level key under its annotated name, and the per-student entries go in a list under
 * ShoeSizeSubmission. With a default Gson, fields left null are left out of the JSON.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShoeSizeCapSubReq {

    @SerializedName("SCHOOL_ID")
    private String schoolId;

    @SerializedName("FINANCIAL_YEAR")
    private String financialYear;

    @SerializedName("MODULE")
    private String module;

    /**
     * The field is called studentsList, but it is written and read under the key
     * ShoeSizeSubmission.
     */
    @SerializedName("ShoeSizeSubmission")
    private List<ShoeSizeSubDetails> studentsList;

    @SerializedName("APPLICATION_TYPE")
    private String appType;

    @SerializedName("VERSION")
    private String version;

    @SerializedName("USER_NAME")
    private String userName;

    @SerializedName("SESSION_ID")
    private String session_id;

    public String getAppType() {
        return appType;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getModule() {
        return module;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSession_id() {
        return session_id;
    }

    public List<ShoeSizeSubDetails> getStudentsList() {
        return studentsList;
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

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up when this
     * object is serialized.
     */
    public void setStudentsList(List<ShoeSizeSubDetails> studentsList) {
        this.studentsList = studentsList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
