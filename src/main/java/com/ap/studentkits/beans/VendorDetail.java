package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A vendor (transporter or supplier) that a mandal officer can pick.
 */
public class VendorDetail {

    @SerializedName("VENDOR_ID")
    private String vendorId;

    @SerializedName("VENDOR_NAME")
    private String vendorName;

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }
}
