/*
 * Gson-mapped district record whose annotations bind the keys DELIVERY_POINT, DISTRICT_CODE and
 * DISTRICT_NAME to camel-case fields. Renaming a field or accessor leaves the wire format
 * unchanged, while editing an annotation value breaks decoding of that key.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class DistrictDetail {

    @SerializedName("DELIVERY_POINT")
    private String deliveryPoint;

    @SerializedName("DISTRICT_CODE")
    private String districtCode;

    @SerializedName("DISTRICT_NAME")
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
