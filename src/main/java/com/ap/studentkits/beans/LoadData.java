package com.ap.studentkits.beans;

import s7.b_2;

public  class  LoadData{
    @b_2("DEPARTURE_DATE")
    private String departureDate;

    @b_2("DRIVER_NAME")
    private String driverName;

    @b_2("Load_Id")
    private String loadId;

    @b_2("VEHICLE_NO")
    private String vehicleNo;

    @b_2("Phase")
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
