/*
 * Gson target for the dashboard reply, combining the response status, session and user strings
 * with a list of DashboardDetails rows. Gson fills the fields directly from the keys named in the
 * annotations. Each getter therefore returns what the reply held, or null where a key was absent.
 * Every scalar, BIOVALIDATE and APPLICATION_TYPE included, is kept as an uninterpreted String.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FetchDashboardDetailsRes {

    @SerializedName("APPLICATION_TYPE")
    private String APPLICATION_TYPE;

    @SerializedName("BIOVALIDATE")
    private String BIOVALIDATE;

    /**
     * The field shares its name with its element type. In type positions Java still resolves
     * DashboardDetails to the class, so the getter's unqualified List<DashboardDetails> and the
     * setter's fully qualified one are the same type.
     */
    @SerializedName("DashboardDetails")
    private List<DashboardDetails> DashboardDetails;

    @SerializedName("RESPONSE_CODE")
    private String Response_Code;

    @SerializedName("RESPONSE_MESSAGE")
    private String response_Message;

    @SerializedName("SESSION_ID")
    private String SESSION_ID;

    @SerializedName("SUPPLIER_NAME")
    private String SUPPLIER_NAME;

    @SerializedName("USERNAME")
    private String USERNAME;

    @SerializedName("USERTYPE")
    private String USERTYPE;

    public String getAPPLICATION_TYPE() {
        return APPLICATION_TYPE;
    }

    public String getBIOVALIDATE() {
        return BIOVALIDATE;
    }

    public List<DashboardDetails> getDashboardDetails() {
        return DashboardDetails;
    }

    public String getResponse_Code() {
        return Response_Code;
    }

    public String getResponse_Message() {
        return response_Message;
    }

    public String getSESSION_ID() {
        return SESSION_ID;
    }

    public String getSUPPLIER_NAME() {
        return SUPPLIER_NAME;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public String getUSERTYPE() {
        return USERTYPE;
    }

    public void setAPPLICATION_TYPE(String APPLICATION_TYPE) {
        this.APPLICATION_TYPE = APPLICATION_TYPE;
    }

    public void setBIOVALIDATE(String BIOVALIDATE) {
        this.BIOVALIDATE = BIOVALIDATE;
    }

    public void setDashboardDetails(List<com.ap.studentkits.beans.DashboardDetails> dashboardDetails) {
        DashboardDetails = dashboardDetails;
    }

    /**
     * The assignment needs no this because the field Response_Code and the parameter response_Code
     * differ in case.
     */
    public void setResponse_Code(String response_Code) {
        Response_Code = response_Code;
    }

    public void setResponse_Message(String response_Message) {
        this.response_Message = response_Message;
    }

    public void setSESSION_ID(String SESSION_ID) {
        this.SESSION_ID = SESSION_ID;
    }

    public void setSUPPLIER_NAME(String SUPPLIER_NAME) {
        this.SUPPLIER_NAME = SUPPLIER_NAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public void setUSERTYPE(String USERTYPE) {
        this.USERTYPE = USERTYPE;
    }
}
