/*
 * Holds the seven text values of a request for complex school details, fixed in the constructor.
 * With no accessors, they are readable only through reflection-based serialization, and under
 * Gson's default naming the upper-case field names serve directly as the keys.
 */
package com.ap.studentkits.beans;

public class TransferComplexSchoolsReq {

    private String USER_NAME;
    private String SESSION_ID;
    private String VENDOR_ID;
    private String MODULE;
    private String VERSION;
    private String FINANCIAL_YEAR;
    private String APPLICATION_TYPE;

    public TransferComplexSchoolsReq(String USER_NAME, String SESSION_ID, String VENDOR_ID, String MODULE, String VERSION, String FINANCIAL_YEAR, String APPLICATION_TYPE) {
        this.USER_NAME = USER_NAME;
        this.SESSION_ID = SESSION_ID;
        this.VENDOR_ID = VENDOR_ID;
        this.MODULE = MODULE;
        this.VERSION = VERSION;
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
        this.APPLICATION_TYPE = APPLICATION_TYPE;
    }
}
