/*
 * Gson target for one load record. Each @SerializedName string names the exact, case-sensitive
 * JSON key read into its private field, and a key absent from the JSON leaves that field null.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public  class  LoadData{
    /**
     * The date stays the raw string sent in the JSON, and nothing here parses or checks its
     * format.
     */
    @SerializedName("DEPARTURE_DATE")
    private String departureDate;

    @SerializedName("DRIVER_NAME")
    private String driverName;

    @SerializedName("Load_Id")
    private String loadId;

    @SerializedName("VEHICLE_NO")
    private String vehicleNo;

    /**
     * The key is matched exactly, including its mixed case, so "PHASE" in the JSON would not fill
     * this field.
     */
    @SerializedName("Phase")
    private String phase;

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getPhase() {
        return phase;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
