/*
 * Six constructor-set request Strings that, unlike the sibling requests, include MANDAL_ID and no
 * APPLICATION_TYPE; the field names become JSON keys if serialized reflectively.
 */
package com.ap.studentkits.beans;

public class GetSchoolsReq {

    public GetSchoolsReq(String USER_NAME, String SESSION_ID, String MODULE, String VERSION, String MANDAL_ID, String FINANCIAL_YEAR) {
        this.USER_NAME = USER_NAME;
        this.SESSION_ID = SESSION_ID;
        this.MODULE = MODULE;
        this.VERSION = VERSION;
        this.MANDAL_ID = MANDAL_ID;
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
    }

    private String USER_NAME, SESSION_ID, MODULE, VERSION, MANDAL_ID, FINANCIAL_YEAR;

}
