/*
 * Describes one pending load, read from JSON: the supplier, load id, arrival and departure dates,
 * component, vehicle and driver details, and an invoice copy field. It implements Serializable,
 * and its fields are all Strings, so a whole object can go through Java serialisation. The
 * SUPPLIER_ID, LOAD_ID and COMPONENT_ID keys are shared with PendingItemsData.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PendingLoadsData  implements Serializable {

    @SerializedName("SUPPLIER_ID")
    private String supplierId;

    @SerializedName("SUPPLIER_NAME")
    private String supplierName;

    @SerializedName("LOAD_ID")
    private String loadId;

    /**
     * Dates are kept as the raw strings from the JSON and are not parsed here. Any date arithmetic
     * or ordering must parse them first.
     */
    @SerializedName("ARRIVAL_DATE")
    private String arrivalDate;

    @SerializedName("DEPARTURE_DATE")
    private String departureDate;

    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("COMPONENT_NAME")
    private String componentName;

    @SerializedName("VEHICLE_NO")
    private String vehicleNo;

    @SerializedName("DRIVER_NAME")
    private String driverName;

    /**
     * The mobile number is a String, so leading zeros and a "+" prefix are kept.
     */
    @SerializedName("DRIVER_MOBILE_NO")
    private String driverMobileNo;

    /**
     * The "INVOICE_COPY" value is kept as a String. This class does not decode or check it.
     */
    @SerializedName("INVOICE_COPY")
    private String invoiceCopy;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getInvoiceCopy() {
        return invoiceCopy;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.driverMobileNo = driverMobileNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setInvoiceCopy(String invoiceCopy) {
        this.invoiceCopy = invoiceCopy;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
