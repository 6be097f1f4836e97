/*
 * Holds a component row that Gson fills from COMPONENT_ID and COMPONENT_NAME. Only the id has a
 * getter; the name can be set but is not read back through this class.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A component of the replacement dashboard list.
 */
public class ComponentsDetails {

    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("COMPONENT_NAME")
    private String componentName;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }
}
