/*
 * Gson-mapped mandal code and name, read from the MandalCode and MandalName keys. It is
 * Serializable, so a whole instance can be placed in a Bundle or Intent.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BagsRepMandals implements Serializable {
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
