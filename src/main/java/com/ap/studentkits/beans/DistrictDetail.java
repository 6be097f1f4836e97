package com.ap.studentkits.beans;

import s7.b_2;

/**
 * All three values are Strings, including the district code. There is no constructor, so each
 * field stays null until it is set.
 */
public class DistrictDetail {

    @b_2("DELIVERY_POINT")
    private String deliveryPoint;

    @b_2("DISTRICT_CODE")
    private String districtCode;

    @b_2("DISTRICT_NAME")
    private String districtName;


    public String getDeliveryPoint() {
        return deliveryPoint;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDeliveryPoint(String deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
