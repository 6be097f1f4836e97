/*
 * Holds a textbook transfer submission, six header strings plus a list of TextbooksDetails lines,
 * all set once by the constructor with no accessors.
 */
package com.ap.studentkits.beans;

import java.util.List;

public class TransferSubmissionReq {

    private String USER_NAME;
    private String MODULE;
    private String FINANCIAL_YEAR;
    private String SESSION_ID;
    private String VERSION;
    private String APPLICATION_TYPE;
    /**
     * The field shares its name with the TextbooksDetails type, which Java allows because types
     * and variables live in separate namespaces. The list passed in is stored by reference.
     */
    private List<TextbooksDetails> TextbooksDetails;

    public TransferSubmissionReq(String USER_NAME, String MODULE, String FINANCIAL_YEAR, String SESSION_ID,
    String VERSION, String APPLICATION_TYPE, List<TextbooksDetails> TextbooksDetails) {
        this.USER_NAME = USER_NAME;
        this.MODULE = MODULE;
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
        this.SESSION_ID = SESSION_ID;
        this.VERSION = VERSION;
        this.APPLICATION_TYPE = APPLICATION_TYPE;
        this.TextbooksDetails= TextbooksDetails;
    }

}
