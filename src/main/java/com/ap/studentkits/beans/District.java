/*
 * Selectable district value with an ID, a name and an optional delivery point, whose text form is
 * only its name.
 */
package com.ap.studentkits.beans;

public class District {

    private String districtID;
    private String districtName;
    private String deliveryPoint;

    /**
     * This form leaves deliveryPoint null; use the three-argument constructor when a delivery
     * point is known.
     */
    public District( String districtID, String districtName) {
        this.districtID = districtID;
        this.districtName = districtName;
    }

    public District(  String districtID, String districtName , String deliveryPoint) {
        this.districtID = districtID;
        this.districtName = districtName;
        this.deliveryPoint = deliveryPoint;
    }

    public District() {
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
     * Returns the bare name, so anything that shows the object through toString shows only the
     * name. It is null on a no-argument instance until setDistrictName is called.
     */
    @Override
    public String toString() {
        return districtName;
    }
}
