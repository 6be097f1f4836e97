/*
 * Holds the same six constructor-set Strings, in the same order, as GetClassesReq. With no
 * accessors they can be read only reflectively, and their field names serve as JSON keys.
 */
package com.ap.studentkits.beans;

public class GetMandalReq {

    public GetMandalReq(String USER_NAME, String SESSION_ID, String MODULE, String VERSION, String FINANCIAL_YEAR, String APPLICATION_TYPE) {
        this.USER_NAME = USER_NAME;
        this.SESSION_ID = SESSION_ID;
        this.MODULE = MODULE;
        this.VERSION = VERSION;
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
        this.APPLICATION_TYPE = APPLICATION_TYPE;
    }

    private String USER_NAME, SESSION_ID, MODULE, VERSION, FINANCIAL_YEAR, APPLICATION_TYPE;

}
