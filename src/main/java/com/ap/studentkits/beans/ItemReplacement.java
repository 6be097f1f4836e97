package com.ap.studentkits.beans;

import s7.b_2;

/**
 * Three string fields with getters and setters. Renaming a field leaves the string in its
 * annotation unchanged.
 */
public class ItemReplacement {

    @b_2("MandalCode")
    private String mandalCode;
    @b_2("MandalName")
    private String mandalName;
    @b_2("ComponentID")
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
