/*
 * Pairs a component's ID and name with its supplier's ID and name, as parsed by Gson from the keys
 * below.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ItemComponentDetail {

    /**
     * The fields are public as well as exposed through accessors, so code can write them without
     * going through the setters; Gson maps them by annotation either way.
     */
    @SerializedName("ComponentID")
    public String componentID;

    @SerializedName("ComponentName")
    public String componentName;

    @SerializedName("SupplierID")
    public String supplierID;

    @SerializedName("SupplierName")
    public String supplierName;

    public String getComponentID() {
        return componentID;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getSupplierID() {
        return supplierID;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setSupplierID(String supplierID) {
        this.supplierID = supplierID;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
