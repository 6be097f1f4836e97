/*
 * Carries the parameters of a download request as ten Strings supplied together through the
 * constructor. The class has no @SerializedName annotations, so when it is serialized
 * reflectively, as Gson does by default, each JSON key is the field's own upper-case name.
 * Renaming a field therefore changes what the receiver gets.
 */
package com.ap.studentkits.beans;

public class DownloadDetailsReq {

    /**
     * Arguments follow the field declaration order: user name, module, version, session ID,
     * LOAD_ID, DID, MID, SCHOOL_ID, financial year, application type. All are Strings, so a
     * misplaced argument still compiles.
     */
    public DownloadDetailsReq(String USER_NAME, String MODULE, String VERSION, String SESSION_ID, String LOAD_ID, String DID, String MID, String SCHOOL_ID, String FINANCIAL_YEAR, String APPLICATION_TYPE) {
        this.USER_NAME = USER_NAME;
        this.MODULE = MODULE;
        this.VERSION = VERSION;
        this.SESSION_ID = SESSION_ID;
        this.LOAD_ID = LOAD_ID;
        this.DID = DID;
        this.MID = MID;
        this.SCHOOL_ID = SCHOOL_ID;
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
        this.APPLICATION_TYPE = APPLICATION_TYPE;
    }

    /**
     * Nothing in the class checks these fields, so a null passed in is kept and stays null.
     */
    private String USER_NAME, MODULE, VERSION, SESSION_ID, LOAD_ID, DID, MID, SCHOOL_ID, FINANCIAL_YEAR, APPLICATION_TYPE;

    public String getAPPLICATION_TYPE() {
        return APPLICATION_TYPE;
    }

    public String getDID() {
        return DID;
    }

    public String getFINANCIAL_YEAR() {
        return FINANCIAL_YEAR;
    }

    public String getLOAD_ID() {
        return LOAD_ID;
    }

    public String getMID() {
        return MID;
    }

    public String getMODULE() {
        return MODULE;
    }

    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public String getSESSION_ID() {
        return SESSION_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setAPPLICATION_TYPE(String APPLICATION_TYPE) {
        this.APPLICATION_TYPE = APPLICATION_TYPE;
    }

    public void setDID(String DID) {
        this.DID = DID;
    }

    public void setFINANCIAL_YEAR(String FINANCIAL_YEAR) {
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
    }

    public void setLOAD_ID(String LOAD_ID) {
        this.LOAD_ID = LOAD_ID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public void setMODULE(String MODULE) {
        this.MODULE = MODULE;
    }

    public void setSCHOOL_ID(String SCHOOL_ID) {
        this.SCHOOL_ID = SCHOOL_ID;
    }

    public void setSESSION_ID(String SESSION_ID) {
        this.SESSION_ID = SESSION_ID;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
