/*
 * Holds one component row that Gson fills from COMPONENT_ID and COMPONENT_NAME. Both values are
 * read back through the getters.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A component with transfers received.
 */
public class TransferComponents {

    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("COMPONENT_NAME")
    private String componentName;

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }
}
