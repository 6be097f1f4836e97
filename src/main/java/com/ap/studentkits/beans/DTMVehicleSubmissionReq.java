/*
 * Builds a vehicle load submission. It records who submits and in which session, module, financial
 * year and version, plus a temporary load id, supplier, vehicle number, application type and the
 * list of item lines. Callers either pass everything through the ten-argument constructor or start
 * from the empty one and use setters. The bean does no checks, so any value left out stays null.
 */
package com.ap.studentkits.beans;

import java.util.List;

public class DTMVehicleSubmissionReq {
    private String USER_NAME;
    private String MODULE;
    private String FINANCIAL_YEAR;
    private String SESSION_ID;
    private String VERSION;
    private String TEMP_LOAD_ID;
    private String SUPPLIER_ID;
    private String VEHICLE_NO;
    private String APPLICATION_TYPE;
    private List<SubmissionItemDetails> ItemDetails;

    /**
     * Stores the given list reference itself, not a copy, so later changes the caller makes to
     * that list show up in this request.
     */
    public DTMVehicleSubmissionReq(String USER_NAME, String MODULE, String FINANCIAL_YEAR, String SESSION_ID, String VERSION, String TEMP_LOAD_ID, String SUPPLIER_ID,String VEHICLE_NO, String APPLICATION_TYPE, List<SubmissionItemDetails> itemDetails) {
        this.USER_NAME = USER_NAME;
        this.MODULE = MODULE;
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
        this.SESSION_ID = SESSION_ID;
        this.VERSION = VERSION;
        this.TEMP_LOAD_ID = TEMP_LOAD_ID;
        this.SUPPLIER_ID = SUPPLIER_ID;
        this.VEHICLE_NO = VEHICLE_NO;
        this.APPLICATION_TYPE = APPLICATION_TYPE;
        ItemDetails = itemDetails;
    }

    /**
     * Leaves every field null until setters run.
     */
    public DTMVehicleSubmissionReq() {

    }

    public String getAPPLICATION_TYPE() {
        return APPLICATION_TYPE;
    }

    public String getFINANCIAL_YEAR() {
        return FINANCIAL_YEAR;
    }

    public List<SubmissionItemDetails> getItemDetails() {
        return ItemDetails;
    }

    public String getMODULE() {
        return MODULE;
    }

    public String getSESSION_ID() {
        return SESSION_ID;
    }

    public String getSUPPLIER_ID() {
        return SUPPLIER_ID;
    }

    public String getTEMP_LOAD_ID() {
        return TEMP_LOAD_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getVEHICLE_NO() {
        return VEHICLE_NO;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setAPPLICATION_TYPE(String APPLICATION_TYPE) {
        this.APPLICATION_TYPE = APPLICATION_TYPE;
    }

    public void setFINANCIAL_YEAR(String FINANCIAL_YEAR) {
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
    }

    /**
     * Like the constructor, this keeps the caller's list reference rather than a copy.
     */
    public void setItemDetails(List<SubmissionItemDetails> itemDetails) {
        ItemDetails = itemDetails;
    }

    public void setMODULE(String MODULE) {
        this.MODULE = MODULE;
    }

    public void setSESSION_ID(String SESSION_ID) {
        this.SESSION_ID = SESSION_ID;
    }

    public void setSUPPLIER_ID(String SUPPLIER_ID) {
        this.SUPPLIER_ID = SUPPLIER_ID;
    }

    public void setTEMP_LOAD_ID(String TEMP_LOAD_ID) {
        this.TEMP_LOAD_ID = TEMP_LOAD_ID;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public void setVEHICLE_NO(String VEHICLE_NO) {
        this.VEHICLE_NO = VEHICLE_NO;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

}
