/*
 * Holds one student submission as a flat set of text fields that Gson maps to and from the JSON
 * keys named in each @SerializedName, so the Java field names never reach the wire. Callers fill
 * it through the setters and hand it to a serializer, and the getters read back the same fields.
 * Every field is a String, including coordinates and identifiers, so nothing is checked or
 * converted here, and any field left unset stays null.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class TabsStudentSubReq {
   @SerializedName(value = "AADHAR_TYPE")
    private String aadharType;
   @SerializedName(value = "APPLICATION_TYPE")
    private String appType;
   /**
    * The @SerializedName names here mix case ("Class", "Serial_No", "Student_Id") while the rest are upper
    * case; they are kept exactly as written.
    */
   @SerializedName(value = "Class")
    private String className;
   @SerializedName(value = "DEVICE_ID")
    private String deviceId;
   @SerializedName(value = "FINANCIAL_YEAR")
    private String financialYear;
   /**
    * Latitude and longitude are kept as text, so their number format is whatever the caller
    * writes, and no range check happens here.
    */
   @SerializedName(value = "LATITUDE")
    private String latitude;
   @SerializedName(value = "LONGITUDE")
    private String longitude;
   @SerializedName(value = "MODULE")
    private String module;
   /**
    * PIDXML is carried as an opaque string; this class neither builds nor inspects its content.
    */
   @SerializedName(value = "PIDXML")
    private String pidxml;
   @SerializedName(value = "SCHOOL_ID")
    private String schoolId;
   @SerializedName(value = "Serial_No")
    private String serialNo;
   /**
    * The Java names session_id and student_Id break the camel-case pattern of the other fields,
    * and their accessors getSession_id, setSession_id, getStudent_Id and setStudent_Id copy those
    * spellings, so callers must use the same underscores.
    */
   @SerializedName(value = "SESSION_ID")
    private String session_id;
   @SerializedName(value = "Student_Id")
    private String student_Id;
   @SerializedName(value = "USER_NAME")
    private String userName;
   @SerializedName(value = "VERSION")
    private String version;

    public String getAadharType() {
        return aadharType;
    }

    public String getAppType() {
        return appType;
    }

    public String getClassName() {
        return className;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getModule() {
        return module;
    }

    public String getPidxml() {
        return pidxml;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getStudent_Id() {
        return student_Id;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Each setter stores its argument as given, with no trimming, validation or copying, so the
     * last call for a field wins.
     */
    public void setAadharType(String aadharType) {
        this.aadharType = aadharType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPidxml(String pidxml) {
        this.pidxml = pidxml;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setStudent_Id(String student_Id) {
        this.student_Id = student_Id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
