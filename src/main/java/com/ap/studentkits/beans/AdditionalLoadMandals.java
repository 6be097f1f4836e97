/*
 * Holds one mandal's ID, its name and an optional delivery point. toString returns the name, so a
 * list widget that renders items with toString shows mandal names.
 */
package com.ap.studentkits.beans;

public class AdditionalLoadMandals {

    private String mandalName;
    private String mandalID;
    private String  delivery_point;

    public AdditionalLoadMandals(String mandalID,String mandalName,String delivery_point) {
        this.mandalName = mandalName;
        this.mandalID  = mandalID;
        this.delivery_point = delivery_point;
    }

    /**
     * The two-argument form leaves delivery_point null.
     */
    public AdditionalLoadMandals(String mandalID,String mandalName) {
        this.mandalName = mandalName;
        this.mandalID  = mandalID;
    }

    public AdditionalLoadMandals() {
    }

    public String getDelivery_point() {
        return delivery_point;
    }

    public String getMandalID() {
        return mandalID;
    }

    public String getMandalName() {
        return mandalName;
    }

    public void setDelivery_point(String delivery_point) {
        this.delivery_point = delivery_point;
    }

    public void setMandalID(String mandalID) {
        this.mandalID = mandalID;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }

    /**
     * Returns null when no mandal name has been set.
     */
    @Override
    public String toString() {
        return mandalName;
    }
}
