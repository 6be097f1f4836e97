/*
 * Holds one district row that Gson fills from the JSON keys DistrictCode and DistrictName. The
 * class has getters but no setters.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A district of the bag replacement lists.
 */
public class BagsRepDistricts {

    @SerializedName("DistrictCode")
    private String districtCode;

    @SerializedName("DistrictName")
    private String districtName;

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }
}
