package com.ap.studentkits.beans;

import s7.b_2;

/**
 * Carries the same three keys as ReplacementSubmissionRequest.ReplacementDetail. DamagedQty stays
 * a string and is never checked here.
 */
public class ReplacementMEODetails {
    @b_2("ComponentID")
    private String componentID;
    @b_2("SizeID")
    private String sizeID;
    @b_2("DamagedQty")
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
