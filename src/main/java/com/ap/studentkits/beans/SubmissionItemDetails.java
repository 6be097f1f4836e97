/*
 * Holds the data for one item entry as Strings, from location codes and quantities to an image and
 * a GPS reading. No field carries @SerializedName, so under Gson's default naming the JSON keys
 * are the field names exactly as written. The uppercase, underscored names are therefore what
 * appears in the payload, and renaming a field changes its key. Getters and setters only read and
 * store values, with no validation, so quantities and coordinates are never checked as numbers
 * here.
 */
package com.ap.studentkits.beans;

public class SubmissionItemDetails {

    /**
     * Accuracy, latitude and longitude are kept as text, so their precision is whatever string the
     * caller sets; nothing here parses or rounds them.
     */
    private String ACCURACY;
    private String CLASS;
    private String COMPONENT_ID;
    private String DISTRICT_CODE;
    /**
     * The image is stored as one String, so its encoding and size depend entirely on what the
     * caller passes to setIMAGE.
     */
    private String IMAGE;
    private String LATITUDE;
    private String LONGITUDE;
    private String MANDAL_CODE;
    /**
     * Supplied, received and box quantities are separate strings, and nothing enforces a relation
     * between them. A caller that compares them must parse each one and handle null.
     */
    private String QTY_SUPPLIED;
    private String QUALITY_ITEMS;
    private String RECEIVED_QTY;
    private String RECEIVED_QTY_BOX;
    private String REMARKS;
    private String SIZE_ID;
    private String TEMP_LOAD_ID;
    private String UDISE_CODE;

    public String getACCURACY() {
        return ACCURACY;
    }

    public String getCLASS() {
        return CLASS;
    }

    public String getCOMPONENT_ID() {
        return COMPONENT_ID;
    }

    public String getDISTRICT_CODE() {
        return DISTRICT_CODE;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getMANDAL_CODE() {
        return MANDAL_CODE;
    }

    public String getQTY_SUPPLIED() {
        return QTY_SUPPLIED;
    }

    public String getQUALITY_ITEMS() {
        return QUALITY_ITEMS;
    }

    public String getRECEIVED_QTY() {
        return RECEIVED_QTY;
    }

    public String getRECEIVED_QTY_BOX() {
        return RECEIVED_QTY_BOX;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public String getSIZE_ID() {
        return SIZE_ID;
    }

    public String getTEMP_LOAD_ID() {
        return TEMP_LOAD_ID;
    }

    public String getUDISE_CODE() {
        return UDISE_CODE;
    }

    public void setACCURACY(String ACCURACY) {
        this.ACCURACY = ACCURACY;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    public void setCOMPONENT_ID(String COMPONENT_ID) {
        this.COMPONENT_ID = COMPONENT_ID;
    }

    public void setDISTRICT_CODE(String DISTRICT_CODE) {
        this.DISTRICT_CODE = DISTRICT_CODE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setMANDAL_CODE(String MANDAL_CODE) {
        this.MANDAL_CODE = MANDAL_CODE;
    }

    public void setQTY_SUPPLIED(String QTY_SUPPLIED) {
        this.QTY_SUPPLIED = QTY_SUPPLIED;
    }

    public void setQUALITY_ITEMS(String QUALITY_ITEMS) {
        this.QUALITY_ITEMS = QUALITY_ITEMS;
    }

    public void setRECEIVED_QTY(String RECEIVED_QTY) {
        this.RECEIVED_QTY = RECEIVED_QTY;
    }

    public void setRECEIVED_QTY_BOX(String RECEIVED_QTY_BOX) {
        this.RECEIVED_QTY_BOX = RECEIVED_QTY_BOX;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public void setSIZE_ID(String SIZE_ID) {
        this.SIZE_ID = SIZE_ID;
    }

    public void setTEMP_LOAD_ID(String TEMP_LOAD_ID) {
        this.TEMP_LOAD_ID = TEMP_LOAD_ID;
    }

    public void setUDISE_CODE(String UDISE_CODE) {
        this.UDISE_CODE = UDISE_CODE;
    }
}
