/*
 * Holds one mandal code and name together with a component id, filled by Gson from the MandalCode,
 * MandalName and ComponentID keys and read back through plain getters and setters.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ItemReplacement {

    /**
     * Gson matches each annotated key exactly, including case.
     */
    @SerializedName("MandalCode")
    private String mandalCode;
    @SerializedName("MandalName")
    private String mandalName;
    @SerializedName("ComponentID")
    private String componentID;

    public String getComponentID() {
        return componentID;
    }

    public String getMandalCode() {
        return mandalCode;
    }

    public String getMandalName() {
        return mandalName;
    }

    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }
}
