/*
 * Describes one item line as Gson maps it from uppercase JSON keys. It holds a component and size,
 * several quantities, load and supplier identifiers, an image, a remark and two radio-button
 * choices. Every field is a String with a matching @SerializedName, so a Gson naming policy cannot
 * change the keys. Every accessor only reads or stores a value. Nothing relates the quantity
 * fields to one another, so any balance or comparison is left to the caller, which must parse each
 * value and handle null.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class TB_ItemDetails {

    @SerializedName("APPLICATION_TYPE")
    private String APPLICATION_TYPE;
    /**
     * The required, supplied, received, box and balance quantities are separate strings, and
     * setting one never updates another. A caller that changes the received quantity must update
     * the balance itself if it relies on it.
     */
    @SerializedName("BALANCE_QTY")
    private String BALANCE_QTY;
    @SerializedName("BOX_QTY")
    private String BOX_QTY;
    @SerializedName("COMPONENT_ID")
    private String COMPONENT_ID;
    @SerializedName("COMPONENT_NAME")
    private String COMPONENT_NAME;
    /**
     * The image is kept as one String and copied into JSON unchanged, so its full size goes
     * straight into the payload.
     */
    @SerializedName("IMAGE")
    private String IMAGE;
    @SerializedName("LOAD_ID")
    private String LOAD_ID;
    /**
     * The two radio fields hold the chosen option as text. The accepted values are not defined
     * here, so any string, including empty or null, is stored as given.
     */
    @SerializedName("QUALITY_CONDITION_RADIO")
    private String QUALITY_CONDITION_RADIO;
    @SerializedName("QUANTITY_SUPPLIED_RADIO")
    private String QUANTITY_SUPPLIED_RADIO;
    @SerializedName("RECEIVED_QTY")
    private String RECEIVED_QTY;
    @SerializedName("REMARK")
    private String REMARK;
    @SerializedName("REQUIRED_QTY")
    private String REQUIRED_QTY;
    /**
     * SIZE and SIZE_NAME are two separate keys, one for the size value and one for its name, and
     * either may be null on its own.
     */
    @SerializedName("SIZE")
    private String SIZE;
    @SerializedName("SIZE_NAME")
    private String SIZE_NAME;
    @SerializedName("SUPPLIED_QTY")
    private String SUPPLIED_QTY;
    @SerializedName("SUPPLIER_ID")
    private String SUPPLIER_ID;

    public String getAPPLICATION_TYPE() {
        return APPLICATION_TYPE;
    }

    public String getBALANCE_QTY() {
        return BALANCE_QTY;
    }

    public String getBOX_QTY() {
        return BOX_QTY;
    }

    public String getCOMPONENT_ID() {
        return COMPONENT_ID;
    }

    public String getCOMPONENT_NAME() {
        return COMPONENT_NAME;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public String getLOAD_ID() {
        return LOAD_ID;
    }

    public String getQUALITY_CONDITION_RADIO() {
        return QUALITY_CONDITION_RADIO;
    }

    public String getQUANTITY_SUPPLIED_RADIO() {
        return QUANTITY_SUPPLIED_RADIO;
    }

    public String getRECEIVED_QTY() {
        return RECEIVED_QTY;
    }

    public String getREMARK() {
        return REMARK;
    }

    public String getREQUIRED_QTY() {
        return REQUIRED_QTY;
    }

    public String getSIZE() {
        return SIZE;
    }

    public String getSIZE_NAME() {
        return SIZE_NAME;
    }

    public String getSUPPLIED_QTY() {
        return SUPPLIED_QTY;
    }

    public String getSUPPLIER_ID() {
        return SUPPLIER_ID;
    }

    public void setAPPLICATION_TYPE(String APPLICATION_TYPE) {
        this.APPLICATION_TYPE = APPLICATION_TYPE;
    }

    public void setBALANCE_QTY(String BALANCE_QTY) {
        this.BALANCE_QTY = BALANCE_QTY;
    }

    public void setBOX_QTY(String BOX_QTY) {
        this.BOX_QTY = BOX_QTY;
    }

    public void setCOMPONENT_ID(String COMPONENT_ID) {
        this.COMPONENT_ID = COMPONENT_ID;
    }

    public void setCOMPONENT_NAME(String COMPONENT_NAME) {
        this.COMPONENT_NAME = COMPONENT_NAME;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    public void setLOAD_ID(String LOAD_ID) {
        this.LOAD_ID = LOAD_ID;
    }

    public void setQUALITY_CONDITION_RADIO(String QUALITY_CONDITION_RADIO) {
        this.QUALITY_CONDITION_RADIO = QUALITY_CONDITION_RADIO;
    }

    public void setQUANTITY_SUPPLIED_RADIO(String QUANTITY_SUPPLIED_RADIO) {
        this.QUANTITY_SUPPLIED_RADIO = QUANTITY_SUPPLIED_RADIO;
    }

    public void setRECEIVED_QTY(String RECEIVED_QTY) {
        this.RECEIVED_QTY = RECEIVED_QTY;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public void setREQUIRED_QTY(String REQUIRED_QTY) {
        this.REQUIRED_QTY = REQUIRED_QTY;
    }

    public void setSIZE(String SIZE) {
        this.SIZE = SIZE;
    }

    public void setSIZE_NAME(String SIZE_NAME) {
        this.SIZE_NAME = SIZE_NAME;
    }

    public void setSUPPLIED_QTY(String SUPPLIED_QTY) {
        this.SUPPLIED_QTY = SUPPLIED_QTY;
    }

    public void setSUPPLIER_ID(String SUPPLIER_ID) {
        this.SUPPLIER_ID = SUPPLIER_ID;
    }
}
