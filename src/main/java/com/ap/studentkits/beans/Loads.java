/*
 * Holds one load line as strings: component, supplier, load ID, and the supplied and submitted
 * quantities. It is set through the five-argument constructor or through setters. It implements
 * Parcelable so it can travel in an Intent or Bundle, with CREATOR as the factory the framework
 * calls to rebuild single instances and arrays.
 */
package com.ap.studentkits.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Loads implements Parcelable {
    private String componentName;
    private String supplierName;
    private String loadID;
    /**
     * Both quantities are strings, so comparing supplied with submitted needs parsing first,
     * because as text "9" sorts after "10".
     */
    private String suppliedQuantity;
    private String submittedQuantity;

    public Loads() {
    }

    public Loads(String componentName, String supplierName, String loadID, String suppliedQuantity, String submittedQuantity) {
        this.componentName = componentName;
        this.supplierName = supplierName;
        this.loadID = loadID;
        this.suppliedQuantity = suppliedQuantity;
        this.submittedQuantity = submittedQuantity;
    }

    public Loads(Parcel in) {
    }

    /**
     * The framework finds this field by reflection under the exact name CREATOR, so it must stay
     * public, static and named so.
     */
    public static final Creator<Loads> CREATOR = new Creator<Loads>() {
        @Override
        public Loads createFromParcel(Parcel in) {
            return new Loads(in);
        }

        @Override
        public Loads[] newArray(int size) {
            return new Loads[size];
        }
    };

    public String getComponentName() {
        return componentName;
    }

    public String getLoadID() {
        return loadID;
    }

    public String getSubmittedQuantity() {
        return submittedQuantity;
    }

    public String getSuppliedQuantity() {
        return suppliedQuantity;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setLoadID(String loadID) {
        this.loadID = loadID;
    }

    public void setSubmittedQuantity(String submittedQuantity) {
        this.submittedQuantity = submittedQuantity;
    }

    public void setSuppliedQuantity(String suppliedQuantity) {
        this.suppliedQuantity = suppliedQuantity;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
