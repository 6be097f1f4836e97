/*
 * Maps a medium's id and name from JSON through Gson, using the "MEDIUM_ID" and "MEDIUM" keys,
 * with both kept as Strings.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class Medium {

    @SerializedName("MEDIUM_ID")
    private String mediumId;

    @SerializedName("MEDIUM")
    private String medium;

    public String getMedium() {
        return medium;
    }

    public String getMediumId() {
        return mediumId;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setMediumId(String mediumId) {
        this.mediumId = mediumId;
    }
}
