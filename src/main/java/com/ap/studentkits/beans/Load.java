/*
 * Holds one vehicle load as plain strings: vehicle number, driver name, total loaded quantity and
 * a source flag. An instance is filled either by the four-argument constructor or by setters after
 * the no-argument one. It implements Parcelable so Android can pass it between components, and the
 * static CREATOR is the factory the framework calls to rebuild instances and arrays.
 */
package com.ap.studentkits.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Load implements Parcelable {
    private String vehicleNumber;
    private String driverName;
    /**
     * The quantity is kept as text, so arithmetic needs parsing first, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String totalLoadedQuantity;
    private String sourceFlag;

    public Load(String vehicleNumber, String driverName, String totalLoadedQuantity, String sourceFlag) {
        this.vehicleNumber = vehicleNumber;
        this.driverName = driverName;
        this.totalLoadedQuantity = totalLoadedQuantity;
        this.sourceFlag = sourceFlag;
    }

    public Load() {

    }

    public Load(Parcel in) {
    }

    /**
     * The framework looks this field up by the exact name CREATOR, so it must stay public and
     * static under that name.
     */
    public static final Creator<Load> CREATOR = new Creator<Load>() {
        @Override
        public Load createFromParcel(Parcel in) {
            return new Load(in);
        }

        @Override
        public Load[] newArray(int size) {
            return new Load[size];
        }
    };

    public String getDriverName() {
        return driverName;
    }

    public String getSourceFlag() {
        return sourceFlag;
    }

    public String getTotalLoadedQuantity() {
        return totalLoadedQuantity;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setSourceFlag(String sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public void setTotalLoadedQuantity(String totalLoadedQuantity) {
        this.totalLoadedQuantity = totalLoadedQuantity;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
