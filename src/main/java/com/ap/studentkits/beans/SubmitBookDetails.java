/*
 * Builds a book submission in one step. The constructor takes every value, and the class has no
 * getters or setters, so the object cannot be read or changed through its own methods after
 * creation.
 */
package com.ap.studentkits.beans;

import java.util.List;

public class SubmitBookDetails {

    private String USER_NAME;
    private String SESSION_ID;
    private String MODULE;
    private String VERSION;
    private String SCHOOL_ID;
    private String CLASS;
    private String FINANCIAL_YEAR;
    private String MEDIUM;
    private List<Books> BOOKS_LIST;
    private String APPLICATION_TYPE;

    public SubmitBookDetails(String USER_NAME, String SESSION_ID, String MODULE, String VERSION, String SCHOOL_ID, String CLASS, String FINANCIAL_YEAR, String MEDIUM, List<Books> booksList, String APPLICATION_TYPE) {
        this.USER_NAME = USER_NAME;
        this.SESSION_ID = SESSION_ID;
        this.MODULE = MODULE;
        this.VERSION = VERSION;
        this.SCHOOL_ID = SCHOOL_ID;
        this.CLASS = CLASS;
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
        this.MEDIUM = MEDIUM;
        // The parameter is booksList but the field is BOOKS_LIST. A serializer that uses field
        // names, such as Gson without annotations, writes the key BOOKS_LIST.
        this.BOOKS_LIST = booksList;
        this.APPLICATION_TYPE = APPLICATION_TYPE;
    }


}
