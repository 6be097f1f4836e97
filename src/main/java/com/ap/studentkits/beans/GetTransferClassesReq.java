/*
 * Nine request Strings fixed by the constructor and without accessors, so only a reflective
 * serializer reads them, using each field name as the key.
 */
package com.ap.studentkits.beans;

public class GetTransferClassesReq {


    /**
     * Argument order is user, module, DID, MID, SCHOOL_ID, session, version, year, type. All are
     * Strings, so swapped arguments still compile.
     */
    public GetTransferClassesReq(String USER_NAME, String MODULE, String DID, String MID, String SCHOOL_ID, String SESSION_ID, String VERSION, String FINANCIAL_YEAR, String APPLICATION_TYPE) {
        this.USER_NAME = USER_NAME;
        this.MODULE = MODULE;
        this.DID = DID;
        this.MID = MID;
        this.SCHOOL_ID = SCHOOL_ID;
        this.SESSION_ID = SESSION_ID;
        this.VERSION = VERSION;
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
        this.APPLICATION_TYPE = APPLICATION_TYPE;
    }

    private String USER_NAME, MODULE, DID, MID, SCHOOL_ID, SESSION_ID, VERSION, FINANCIAL_YEAR, APPLICATION_TYPE;

}
