/*
 * Holds one textbook transfer line whose seven text values are set once in the constructor; with
 * no accessors, they can be read only by reflection-based serialization such as Gson.
 */
package com.ap.studentkits.beans;

public class TextbooksDetails {

    private String CLASS;
    private String DISTRICT_CODE;
    private String MANDAL_CODE;
    private String MEDIUM;
    private String SEMESTER;
    private String SIZE_ID;
    private String TRANSFER_QUANTITY;

    /**
     * Arguments go in the order district, mandal, size, class, medium, semester, quantity, which
     * is not the order the fields are declared in.
     */
    public TextbooksDetails(String DISTRICT_CODE, String MANDAL_CODE, String SIZE_ID,String CLASS,
    String MEDIUM, String SEMESTER,String TRANSFER_QUANTITY) {
        this.DISTRICT_CODE = DISTRICT_CODE;
        this.MANDAL_CODE = MANDAL_CODE;
        this.SIZE_ID = SIZE_ID;
        this.CLASS = CLASS;
        this.MEDIUM = MEDIUM;
        this.SEMESTER = SEMESTER;
        this.TRANSFER_QUANTITY = TRANSFER_QUANTITY;
    }
}
