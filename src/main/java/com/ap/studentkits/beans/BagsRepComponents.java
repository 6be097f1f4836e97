/*
 * Gson-mapped component ID and name, read from the ComponentID and ComponentName keys. It is
 * Serializable, so a whole instance can be put into a Bundle or Intent extra.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BagsRepComponents implements Serializable {
    @SerializedName("ComponentID")
    private String componentID;
    @SerializedName("ComponentName")
    private String componentName;

    public String getComponentID() {
        return componentID;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }
}
