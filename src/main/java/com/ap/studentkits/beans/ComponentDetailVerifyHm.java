/*
 * Holds one transferred component for verification: id, name, transferred quantity, load id and
 * transfer date. Each is an unparsed string with a plain getter and setter.
 */
package com.ap.studentkits.beans;

public class ComponentDetailVerifyHm {

    private String COMPONENT_ID;
    private String COMPONENT_NAME;
    private String TRANSFERRED_QUANTITY;
    private String LOAD_ID;
    private String TRANSFERRED_DATE;

    public String  getCOMPONENT_ID() {
        return COMPONENT_ID;
    }

    public String getCOMPONENT_NAME() {
        return COMPONENT_NAME;
    }

    public String getLOAD_ID() {
        return LOAD_ID;
    }

    public String getTRANSFERRED_DATE() {
        return TRANSFERRED_DATE;
    }

    public String getTRANSFERRED_QUANTITY() {
        return TRANSFERRED_QUANTITY;
    }

    public void setCOMPONENT_ID(String COMPONENT_ID) {
        this.COMPONENT_ID = COMPONENT_ID;
    }

    public void setCOMPONENT_NAME(String COMPONENT_NAME) {
        this.COMPONENT_NAME = COMPONENT_NAME;
    }

    public void setLOAD_ID(String LOAD_ID) {
        this.LOAD_ID = LOAD_ID;
    }

    public void setTRANSFERRED_DATE(String TRANSFERRED_DATE) {
        this.TRANSFERRED_DATE = TRANSFERRED_DATE;
    }

    public void setTRANSFERRED_QUANTITY(String TRANSFERRED_QUANTITY) {
        this.TRANSFERRED_QUANTITY = TRANSFERRED_QUANTITY;
    }
}
