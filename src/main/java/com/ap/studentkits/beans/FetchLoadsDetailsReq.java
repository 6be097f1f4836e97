/*
 * Holds eleven request Strings set once by the constructor. With no accessors they are readable
 * only by reflection, as when Gson writes each upper-case field name as a key.
 */
package com.ap.studentkits.beans;

public class FetchLoadsDetailsReq {

        private String USER_NAME, SESSION_ID, MODULE, FINANCIAL_YEAR, VERSION, DID, MID, CLASS, MEDIUM, SEMESTER, APPLICATION_TYPE;

    /**
     * Parameter order matches the field list, starting with USER_NAME, SESSION_ID, MODULE, unlike
     * DownloadDetailsReq, which puts VERSION before SESSION_ID.
     */
    public FetchLoadsDetailsReq(String USER_NAME, String SESSION_ID, String MODULE, String FINANCIAL_YEAR, String VERSION, String DID, String MID, String CLASS, String MEDIUM, String SEMESTER, String APPLICATION_TYPE) {
        this.USER_NAME = USER_NAME;
        this.SESSION_ID = SESSION_ID;
        this.MODULE = MODULE;
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
        this.VERSION = VERSION;
        this.DID = DID;
        this.MID = MID;
        this.CLASS = CLASS;
        this.MEDIUM = MEDIUM;
        this.SEMESTER = SEMESTER;
        this.APPLICATION_TYPE = APPLICATION_TYPE;
    }
    }
