/*
 * Holds one dashboard row that Gson decodes from JSON. Gson matches each upper-case key named in
 * @SerializedName to the field beneath it by reflection, not through the accessors. Every value,
 * the quantities included, is kept as a String, so callers must parse it before comparing or
 * summing, and a key missing from the reply leaves its field null.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class DashboardDetails {

    @SerializedName("APPLICATION_TYPE")
    private String APPLICATION_TYPE;

    /**
     * Stored exactly as sent. Nothing here ties it to the indented, delivered and transit figures,
     * so any sum relation between them holds only if the server keeps it.
     */
    @SerializedName("BALANCE_QTY")
    private String BALANCE_QTY;

    @SerializedName("COMPONENT_ID")
    private String COMPONENT_ID;

    @SerializedName("COMPONENT_NAME")
    private String COMPONENT_NAME;

    @SerializedName("DELIVERED_QTY")
    private String DELIVERED_QTY;

    @SerializedName("INDENTED_QTY")
    private String INDENTED_QTY;

    @SerializedName("TRANSIT_QTY")
    private String TRANSIT_QTY;


    public String getAPPLICATION_TYPE() {
        return APPLICATION_TYPE;
    }

    public String getBALANCE_QTY() {
        return BALANCE_QTY;
    }

    public String getCOMPONENT_ID() {
        return COMPONENT_ID;
    }


    public String getCOMPONENT_NAME() {
        return COMPONENT_NAME;
    }

    public String getDELIVERED_QTY() {
        return DELIVERED_QTY;
    }

    public String getINDENTED_QTY() {
        return INDENTED_QTY;
    }

    public String getTRANSIT_QTY() {
        return TRANSIT_QTY;
    }

    public void setAPPLICATION_TYPE(String APPLICATION_TYPE) {
        this.APPLICATION_TYPE = APPLICATION_TYPE;
    }

    public void setBALANCE_QTY(String BALANCE_QTY) {
        this.BALANCE_QTY = BALANCE_QTY;
    }

    public void setCOMPONENT_ID(String COMPONENT_ID) {
        this.COMPONENT_ID = COMPONENT_ID;
    }

    public void setCOMPONENT_NAME(String COMPONENT_NAME) {
        this.COMPONENT_NAME = COMPONENT_NAME;
    }

    public void setDELIVERED_QTY(String DELIVERED_QTY) {
        this.DELIVERED_QTY = DELIVERED_QTY;
    }

    public void setINDENTED_QTY(String INDENTED_QTY) {
        this.INDENTED_QTY = INDENTED_QTY;
    }

    public void setTRANSIT_QTY(String TRANSIT_QTY) {
        this.TRANSIT_QTY = TRANSIT_QTY;
    }
}
