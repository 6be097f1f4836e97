/*
 * Models a supplier submission that Gson converts to and from JSON. Session values sit at the top
 * level, with a list of ItemDetail entries under "ItemDetails" and a list of VehicleDetail entries
 * under "VehicleDetails". A caller fills the top-level values and both lists through setters, and
 * Gson writes each field under its annotated key as nested JSON. Both nested types carry
 * SUPPLIER_ID and TEMP_LOAD_ID keys, and nothing here checks that those values agree across the
 * lists.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SupplierSubmissionRequest {

    @SerializedName("APPLICATION_TYPE")
    private String applicationType;

    @SerializedName("FINANCIAL_YEAR")
    private String financialYear;

    /**
     * The list key "ItemDetails" is mixed case, unlike the uppercase keys around it, and must be
     * spelled that way for Gson to bind it. A missing key leaves the field null, not an empty
     * list.
     */
    @SerializedName("ItemDetails")
    private List<ItemDetail> itemDetails;

    @SerializedName("MODULE")
    private String module;

    @SerializedName("SESSION_ID")
    private String sessionId;

    @SerializedName("USER_NAME")
    private String userName;

    /**
     * This follows the same rules as itemDetails: the key is mixed case, and the field is null
     * when the key is absent. The setter keeps the caller's list itself, so later changes to that
     * list show up when the request is serialized.
     */
    @SerializedName("VehicleDetails")
    private List<VehicleDetail> vehicleDetails;

    @SerializedName("VERSION")
    private String version;

    // Getters and Setters
    public String getApplicationType() { return applicationType; }
    /**
     * Setters do no checking. A value left unset stays null, which Gson with default settings
     * omits from the output instead of writing a null key.
     */
    public void setApplicationType(String applicationType) { this.applicationType = applicationType; }

    public String getFinancialYear() { return financialYear; }
    public void setFinancialYear(String financialYear) { this.financialYear = financialYear; }

    public List<ItemDetail> getItemDetails() { return itemDetails; }
    public void setItemDetails(List<ItemDetail> itemDetails) { this.itemDetails = itemDetails; }

    public String getModule() { return module; }
    public void setModule(String module) { this.module = module; }

    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public List<VehicleDetail> getVehicleDetails() { return vehicleDetails; }
    public void setVehicleDetails(List<VehicleDetail> vehicleDetails) { this.vehicleDetails = vehicleDetails; }

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }

    // Inner Class: ItemDetail
    public static class ItemDetail {

        /**
         * ItemDetail is static, so it can be created without an instance of the enclosing request.
         * It holds one item line with its location codes, quantities and supplier.
         */
        @SerializedName("BOX_QTY")
        private String boxQty;

        @SerializedName("COMPONENT_ID")
        private String componentId;

        @SerializedName("DISTRICT_CODE")
        private String districtCode;

        @SerializedName("MANDAL_CODE")
        private String mandalCode;

        @SerializedName("PHASE")
        private String phase;

        @SerializedName("SIZE_ID")
        private String sizeId;

        /**
         * Box and supplied quantities are Strings, so this class imposes no numeric range or sign;
         * parsing and checks belong to the code that fills or reads them.
         */
        @SerializedName("SUPPLIED_QTY")
        private String suppliedQty;

        @SerializedName("SUPPLIER_ID")
        private String supplierId;

        /**
         * This TEMP_LOAD_ID uses the same key as the one in VehicleDetail, but the two are
         * separate fields that nothing here ties together.
         */
        @SerializedName("TEMP_LOAD_ID")
        private String tempLoadId;

        @SerializedName("UDISE_CODE")
        private String udiseCode;

        // Getters and Setters
        public String getBoxQty() { return boxQty; }
        public void setBoxQty(String boxQty) { this.boxQty = boxQty; }

        public String getComponentId() { return componentId; }
        public void setComponentId(String componentId) { this.componentId = componentId; }

        public String getDistrictCode() { return districtCode; }
        public void setDistrictCode(String districtCode) { this.districtCode = districtCode; }

        public String getMandalCode() { return mandalCode; }
        public void setMandalCode(String mandalCode) { this.mandalCode = mandalCode; }

        public String getPhase() { return phase; }
        public void setPhase(String phase) { this.phase = phase; }

        public String getSizeId() { return sizeId; }
        public void setSizeId(String sizeId) { this.sizeId = sizeId; }

        public String getSuppliedQty() { return suppliedQty; }
        public void setSuppliedQty(String suppliedQty) { this.suppliedQty = suppliedQty; }

        public String getSupplierId() { return supplierId; }
        public void setSupplierId(String supplierId) { this.supplierId = supplierId; }

        public String getTempLoadId() { return tempLoadId; }
        public void setTempLoadId(String tempLoadId) { this.tempLoadId = tempLoadId; }

        public String getUdiseCode() { return udiseCode; }
        public void setUdiseCode(String udiseCode) { this.udiseCode = udiseCode; }
    }

    // Inner Class: VehicleDetail
    public static class VehicleDetail {

        /**
         * VehicleDetail is also static and holds the transport record as Strings: vehicle, driver,
         * times, position and a photo.
         */
        @SerializedName("ACCURACY")
        private String accuracy;

        /**
         * Arrival and departure times are free text. No format is parsed or enforced, so their
         * layout and order depend on the caller.
         */
        @SerializedName("ARRIVAL_DATE")
        private String arrivalDate;

        @SerializedName("DEPARTURE_DATE")
        private String departureDate;

        @SerializedName("DRIVER_MOBILE_NO")
        private String driverMobileNo;

        @SerializedName("DRIVER_NAME")
        private String driverName;

        @SerializedName("LATITUDE")
        private String latitude;

        @SerializedName("LONGITUDE")
        private String longitude;

        @SerializedName("SUPPLIER_ID")
        private String supplierId;

        @SerializedName("TEMP_LOAD_ID")
        private String tempLoadId;

        @SerializedName("VEHICLE_NO")
        private String vehicleNo;

        /**
         * The photo is a single String, so whatever encoding the caller uses is serialized
         * unchanged inside the request JSON.
         */
        @SerializedName("VEHICLE_PHOTO")
        private String vehiclePhoto;

        // Getters and Setters
        public String getAccuracy() { return accuracy; }
        public void setAccuracy(String accuracy) { this.accuracy = accuracy; }

        public String getArrivalDate() { return arrivalDate; }
        public void setArrivalDate(String arrivalDate) { this.arrivalDate = arrivalDate; }

        public String getDepartureDate() { return departureDate; }
        public void setDepartureDate(String departureDate) { this.departureDate = departureDate; }

        public String getDriverMobileNo() { return driverMobileNo; }
        public void setDriverMobileNo(String driverMobileNo) { this.driverMobileNo = driverMobileNo; }

        public String getDriverName() { return driverName; }
        public void setDriverName(String driverName) { this.driverName = driverName; }

        public String getLatitude() { return latitude; }
        public void setLatitude(String latitude) { this.latitude = latitude; }

        public String getLongitude() { return longitude; }
        public void setLongitude(String longitude) { this.longitude = longitude; }

        public String getSupplierId() { return supplierId; }
        public void setSupplierId(String supplierId) { this.supplierId = supplierId; }

        public String getTempLoadId() { return tempLoadId; }
        public void setTempLoadId(String tempLoadId) { this.tempLoadId = tempLoadId; }

        public String getVehicleNo() { return vehicleNo; }
        public void setVehicleNo(String vehicleNo) { this.vehicleNo = vehicleNo; }

        public String getVehiclePhoto() { return vehiclePhoto; }
        public void setVehiclePhoto(String vehiclePhoto) { this.vehiclePhoto = vehiclePhoto; }
    }
}
