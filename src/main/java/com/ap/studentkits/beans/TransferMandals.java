/*
 * Pairs a mandal code with its display name, as Gson maps them from the MandalCode and MandalName
 * keys; either field is null when its key is missing.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class TransferMandals {
    @SerializedName("MandalCode")
    private String mandalCode;
    @SerializedName("MandalName")
    private String mandalName;

    public String getMandalCode() {
        return mandalCode;
    }

    public String getMandalName() {
        return mandalName;
    }

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }
}
