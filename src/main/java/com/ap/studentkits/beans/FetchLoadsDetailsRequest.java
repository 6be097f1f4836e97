/*
 * Mutable request whose eight String fields are bound by @SerializedName to upper-case JSON keys,
 * so Java names and wire names can differ. Unlike the constructor-based request classes, it has a
 * default constructor and is filled one field at a time through setters. Any setter left uncalled
 * leaves its field null, and Gson omits null fields from output by default.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class FetchLoadsDetailsRequest {
    @SerializedName("SESSION_ID")
    private String sessionId;
    @SerializedName("USER_NAME")
    private String userName;
    @SerializedName("SCHOOL_ID")
    private String schoolId;
    @SerializedName("APPLICATION_TYPE")
    private String applicationType;
    @SerializedName("MODULE")
    private String module;
    @SerializedName("VERSION")
    private String version;
    @SerializedName("COMPONENT_ID")
    private String componentId;
    /**
     * The JSON key is FINANCIAL_YEAR whatever the Java name. Only the annotation decides it, so
     * renaming financailYear or its accessors does not change the request.
     */
    @SerializedName("FINANCIAL_YEAR")
    private String financailYear;

    public String getApplicationType() {
        return applicationType;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getFinancailYear() {
        return financailYear;
    }

    public String getModule() {
        return module;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersion() {
        return version;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setFinancailYear(String financailYear) {
        this.financailYear = financailYear;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
