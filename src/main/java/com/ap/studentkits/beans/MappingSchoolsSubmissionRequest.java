/*
 * Holds one mapping-schools submission for a mandal as plain get/set fields. Gson writes it out
 * under the upper-case keys in the annotations, with the school rows nested as a list under
 * "Mapping_Schools". Nothing is checked or defaulted, so any field left unset stays null.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Any String field may be null, and the getters return whatever was last set without checking it.
 */
public class MappingSchoolsSubmissionRequest {


    @SerializedName("USER_NAME")
    private String userName;

    @SerializedName("VERSION")
    private String version;

    @SerializedName("SESSION_ID")
    private String sessionId;

    /**
     * The field is spelled venderId, but Gson reads and writes it under the "VENDOR_ID" key, so
     * renaming the field does not change the JSON.
     */
    @SerializedName("VENDOR_ID")
    private String venderId;

    @SerializedName("APPLICATION_TYPE")
    private String applicationType;

    @SerializedName("MODULE")
    private String module;

    @SerializedName("MANDAL_CODE")
    private String mandalCode;

    @SerializedName("FINANCIAL_YEAR")
    private String financialYear;

    /**
     * This key is mixed-case, unlike the other keys, and must match the server's spelling exactly.
     * The list is stored and returned by reference, so a caller that changes the returned list
     * also changes this request.
     */
    @SerializedName("Mapping_Schools")
    private List<MappingSchoolsMEO> mappingSchoolsMEOSList;


    public String getApplicationType() {
        return applicationType;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getMandalCode() {
        return mandalCode;
    }

    public List<MappingSchoolsMEO> getMappingSchoolsMEOSList() {
        return mappingSchoolsMEOSList;
    }

    public String getModule() {
        return module;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVenderId() {
        return venderId;
    }

    public String getVersion() {
        return version;
    }


    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    public void setMappingSchoolsMEOSList(List<MappingSchoolsMEO> mappingSchoolsMEOSList) {
        this.mappingSchoolsMEOSList = mappingSchoolsMEOSList;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
