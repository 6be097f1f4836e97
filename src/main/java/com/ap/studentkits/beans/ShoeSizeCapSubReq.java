package com.ap.studentkits.beans;

import java.util.List;

import json.FieldAlias;

/**
 * Shoe-size submission request. Each field goes out under its FieldAlias key, so renaming a field
 * is harmless, but changing an alias changes the key that is sent.
 */
public class ShoeSizeCapSubReq {

    @FieldAlias("SCHOOL_ID")
    private String schoolId;

    @FieldAlias("FINANCIAL_YEAR")
    private String financialYear;

    @FieldAlias("MODULE")
    private String module;

    /**
     * The list goes under the key ShoeSizeSubmission, not the field name. A null list is kept as
     * null, not replaced with an empty one.
     */
    @FieldAlias("ShoeSizeSubmission")
    private List<ShoeSizeSubDetails> studentsList;

    @FieldAlias("APPLICATION_TYPE")
    private String appType;

    @FieldAlias("VERSION")
    private String version;

    @FieldAlias("USER_NAME")
    private String userName;

    /**
     * The session id is sent with the request alongside USER_NAME.
     */
    @FieldAlias("SESSION_ID")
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
