/*
 * Holds one transferred item row: component, size, transferred quantity, medium as both code and
 * name, class and semester. Each value is a string with a plain getter and setter. There are no
 * annotations, no constructor beyond the default and no validation, so any unset field reads as
 * null.
 */
package com.ap.studentkits.beans;

public class ComponentItemBean {
    private String COMPONENT_ID;

    private String COMPONENT_NAME;

    private String SIZE_ID;
    private String SIZE_NAME;
    private String TRANSFERED_QUANTITY;
    /**
     * Medium is held twice, as a code and as a name. The two are set independently and nothing
     * keeps them consistent.
     */
    private String MEDIUM_CODE;
    private String MEDIUM_NAME;
    private String CLASS;
    private String SEMESTER;


    public String getCLASS() {
        return CLASS;
    }

    public String getCOMPONENT_ID() {
        return COMPONENT_ID;
    }

    public String getCOMPONENT_NAME() {
        return COMPONENT_NAME;
    }

    public String getMEDIUM_CODE() {
        return MEDIUM_CODE;
    }

    public String getMEDIUM_NAME() {
        return MEDIUM_NAME;
    }

    public String getSEMESTER() {
        return SEMESTER;
    }

    public String getSIZE_ID() {
        return SIZE_ID;
    }

    public String getSIZE_NAME() {
        return SIZE_NAME;
    }

    public String getTRANSFERED_QUANTITY() {
        return TRANSFERED_QUANTITY;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    public void setCOMPONENT_ID(String COMPONENT_ID) {
        this.COMPONENT_ID = COMPONENT_ID;
    }

    public void setCOMPONENT_NAME(String COMPONENT_NAME) {
        this.COMPONENT_NAME = COMPONENT_NAME;
    }

    public void setMEDIUM_CODE(String MEDIUM_CODE) {
        this.MEDIUM_CODE = MEDIUM_CODE;
    }

    public void setMEDIUM_NAME(String MEDIUM_NAME) {
        this.MEDIUM_NAME = MEDIUM_NAME;
    }

    public void setSEMESTER(String SEMESTER) {
        this.SEMESTER = SEMESTER;
    }

    public void setSIZE_ID(String SIZE_ID) {
        this.SIZE_ID = SIZE_ID;
    }

    public void setSIZE_NAME(String SIZE_NAME) {
        this.SIZE_NAME = SIZE_NAME;
    }

    public void setTRANSFERED_QUANTITY(String TRANSFERED_QUANTITY) {
        this.TRANSFERED_QUANTITY = TRANSFERED_QUANTITY;
    }
}
