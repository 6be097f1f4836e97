/*
 * Holds six Strings fixed by the constructor, with no getters or setters. They can only be read
 * reflectively, where a serializer such as Gson uses each upper-case field name as the JSON key.
 */
package com.ap.studentkits.beans;

public class FetchDashboardDetailsReq {

    public FetchDashboardDetailsReq(String USER_NAME, String MODULE, String VERSION, String SESSION_ID, String FINANCIAL_YEAR, String APPLICATION_TYPE) {
        this.USER_NAME = USER_NAME;
        this.MODULE = MODULE;
        this.VERSION = VERSION;
        this.SESSION_ID = SESSION_ID;
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
        this.APPLICATION_TYPE = APPLICATION_TYPE;

    }

    private String USER_NAME, MODULE, VERSION, SESSION_ID, FINANCIAL_YEAR, APPLICATION_TYPE;

}
