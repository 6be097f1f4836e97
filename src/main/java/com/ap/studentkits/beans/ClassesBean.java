/*
 * Wraps a single class value that Gson reads from the JSON key CLASS.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ClassesBean {
    @SerializedName("CLASS")
    private String CLASS;

    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }
}
