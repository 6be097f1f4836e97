/*
 * Mandal ID and name pair bound to the JSON keys MandalId and MandalName, and the annotations keep
 * that mapping if the fields are renamed.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class Mandals {
    @SerializedName("MandalId")
    private String MandalId;
    @SerializedName("MandalName")
    private String MandalName;

    public Mandals() {
    }

    /**
     * Parameters are lower-case and fields upper-case, so the plain assignments reach the fields
     * without this.
     */
    public Mandals(String mandalId, String mandalName) {
        MandalId = mandalId;
        MandalName = mandalName;
    }

    public String getMandalId() {
        return MandalId;
    }

    public String getMandalName() {
        return MandalName;
    }

    public void setMandalId(String mandalId) {
        MandalId = mandalId;
    }

    public void setMandalName(String mandalName) {
        MandalName = mandalName;
    }
}
