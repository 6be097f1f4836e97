/*
 * Binds the same "MEDIUM_ID" and "MEDIUM" keys as Medium, but its fields and accessors are named
 * after the upper-case keys themselves.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class MediumBean {

    @SerializedName("MEDIUM_ID")
    private String MEDIUM_ID;

    @SerializedName("MEDIUM")
    private String MEDIUM;

    public String getMEDIUM() {
        return MEDIUM;
    }

    public String getMEDIUM_ID() {
        return MEDIUM_ID;
    }

    public void setMEDIUM(String MEDIUM) {
        this.MEDIUM = MEDIUM;
    }

    public void setMEDIUM_ID(String MEDIUM_ID) {
        this.MEDIUM_ID = MEDIUM_ID;
    }
}
