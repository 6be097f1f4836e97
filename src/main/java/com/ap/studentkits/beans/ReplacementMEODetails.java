/*
 * Holds one damaged-item row (component id, size id and damaged quantity) as Strings, under the
 * same three keys as ReplacementSubmissionRequest.ReplacementDetail;
 * ReplacementItemsMEOSubmissionRequest carries a list of these rows.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ReplacementMEODetails {
    @SerializedName("ComponentID")
    private String componentID;
    @SerializedName("SizeID")
    private String sizeID;
    @SerializedName("DamagedQty")
    private String damagedQty;

    public String getComponentID() {
        return componentID;
    }

    public String getDamagedQty() {
        return damagedQty;
    }

    public String getSizeID() {
        return sizeID;
    }

    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }

    public void setDamagedQty(String damagedQty) {
        this.damagedQty = damagedQty;
    }

    public void setSizeID(String sizeID) {
        this.sizeID = sizeID;
    }
}
