/*
 * Holds one district's ID, its name and an optional delivery point. toString returns the name
 * alone, so list widgets that render items with toString show district names.
 */
package com.ap.studentkits.beans;

public class AdditionalLoadDistricts {
    private String districtName;
    private String districtID;
    private String deliveryPoint;

    public AdditionalLoadDistricts(String districtID, String districtName, String deliveryPoint) {
        this.districtName = districtName;
        this.districtID  = districtID;
        this.deliveryPoint = deliveryPoint;
    }

    /**
     * The two-argument form leaves deliveryPoint null, and getDeliveryPoint then returns null.
     */
    public AdditionalLoadDistricts(String districtID, String districtName) {
        this.districtName = districtName;
        this.districtID  = districtID;
    }

    public AdditionalLoadDistricts() {
    }

    public String getDeliveryPoint() {
        return deliveryPoint;
    }

    public String getDistrictID() {
        return districtID;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDeliveryPoint(String deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * Returns null when the instance was built with the no-argument constructor and no name was
     * set afterwards.
     */
    @Override
    public String toString() {
        return districtName;
    }

}
