/*
 * Holds one district row that Gson fills from DISTRICT_ID and DISTRICT_NAME. Unlike the bag
 * replacement district row, it has setters, so code can build or change one by hand.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A district of the APC surplus lists.
 */
public class Districts_Apc {

    @SerializedName("DISTRICT_ID")
    private String districtId;

    @SerializedName("DISTRICT_NAME")
    private String districtName;

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
