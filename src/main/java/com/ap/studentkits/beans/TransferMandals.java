package com.ap.studentkits.beans;

import s7.b_2;

/**
 * A mandal code and name pair, both Strings, null until set.
 */
public class TransferMandals {
    @b_2("MandalCode")
    private String mandalCode;
    @b_2("MandalName")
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
