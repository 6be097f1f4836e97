/*
 * Holds one kit's id and name, mapped by Gson from the KIT_ID and KIT_NAME keys and read and
 * written through plain getters and setters.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class KitsDetail {
    @SerializedName("KIT_ID")
    private String kitId;
    @SerializedName("KIT_NAME")
    private String kitName;

    public String getKitId() {
        return kitId;
    }

    public String getKitName() {
        return kitName;
    }

    public void setKitId(String kitId) {
        this.kitId = kitId;
    }

    public void setKitName(String kitName) {
        this.kitName = kitName;
    }
}
