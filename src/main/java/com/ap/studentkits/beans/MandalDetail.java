/*
 * Gson target for one mandal row. The keys MANDAL_CODE, MANDAL_NAME and DELIVERY_POINT fill the
 * matching private fields, each staying null when its key is absent, and the setters allow
 * building one by hand.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class MandalDetail {
    @SerializedName("MANDAL_CODE")
    private String mandalCode;

    @SerializedName("MANDAL_NAME")
    private String mandalName;

    @SerializedName("DELIVERY_POINT")
    private String deliveryPoint;

    public String getMandalCode() {
        return mandalCode;
    }

    public String getMandalName() {
        return mandalName;
    }

    public String getDeliveryPoint() {
        return deliveryPoint;
    }

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }

    public void setDeliveryPoint(String deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }
}
