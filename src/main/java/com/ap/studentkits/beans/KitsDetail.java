package com.ap.studentkits.beans;

import s7.b_2;

/**
 * KIT_ID and KIT_NAME are both strings, and no check links one to the other.
 */
public class KitsDetail {
    @b_2("KIT_ID")
    private String kitId;
    @b_2("KIT_NAME")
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
