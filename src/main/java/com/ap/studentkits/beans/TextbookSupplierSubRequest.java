/*
 * Builds the body of a textbook supply submission: a header of user, session, module, version,
 * financial year and application type, plus one list of vehicle trips and one of delivered items.
 * Gson writes each field under the key from its @SerializedName, and writes the nested objects
 * under the keys of the static VehicleDetail and ItemDetail classes. A caller creates the outer
 * object, fills each detail object through its setters, adds the detail objects to lists and
 * passes those lists in. The request keeps the list references it is given rather than copies, so
 * changes made to a list after setItemDetails or setVehicleDetails still show up when the request
 * is serialized.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TextbookSupplierSubRequest {

    @SerializedName("APPLICATION_TYPE")
    private String applicationType;
    @SerializedName("FINANCIAL_YEAR")
    private String financialYear;
    /**
     * The JSON key is fixed by the annotation string, not by the Java name, so the field can be
     * renamed freely but the string cannot. If the list is never set, the field stays null, and
     * under Gson's default settings a null field is left out of the JSON rather than written as an
     * empty array.
     */
    @SerializedName("ItemDetails")
    private List<ItemDetail> itemDetails;
    @SerializedName("MODULE")
    private String module;
    @SerializedName("SESSION_ID")
    private String sessionId;
    @SerializedName("USER_NAME")
    private String userName;
    @SerializedName("VehicleDetails")
    private List<VehicleDetail> vehicleDetails;
    @SerializedName("VERSION")
    private String version;





    public String getApplicationType() {
        return applicationType;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    /**
     * Returns the stored list itself, so adding to it changes what this request will serialize.
     */
    public List<ItemDetail> getItemDetails() {
        return itemDetails;
    }

    public String getModule() {
        return module;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public List<VehicleDetail> getVehicleDetails() {
        return vehicleDetails;
    }

    public String getVersion() {
        return version;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setItemDetails(List<ItemDetail> itemDetails) {
        this.itemDetails = itemDetails;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVehicleDetails(List<VehicleDetail> vehicleDetails) {
        this.vehicleDetails = vehicleDetails;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static, so a VehicleDetail can be built on its own without an enclosing request instance,
     * which also lets Gson create it while reading JSON. Every field is text, including dates,
     * coordinates, accuracy and the photo, so their formats are set entirely by the caller.
     */
    public static class VehicleDetail{

        @SerializedName("ACCURACY")
        private String accuracy;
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
        /**
         * SUPPLIER_ID and TEMP_LOAD_ID also appear on ItemDetail. These classes do not check that
         * an item's pair matches any vehicle's pair, so any such pairing depends on the values the
         * caller sets on both.
         */
        @SerializedName("SUPPLIER_ID")
        private String supplierId;
        @SerializedName("TEMP_LOAD_ID")
        private String tempLoadId;
        @SerializedName("VEHICLE_NO")
        private String vehicleNo;
        /**
         * The photo travels as one string inside the JSON, so its full length counts toward the
         * size of the serialized request.
         */
        @SerializedName("VEHICLE_PHOTO")
        private String vehiclePhoto;

        public String getAccuracy() {
            return accuracy;
        }

        public String getArrivalDate() {
            return arrivalDate;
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

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getTempLoadId() {
            return tempLoadId;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getVehiclePhoto() {
            return vehiclePhoto;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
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

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setTempLoadId(String tempLoadId) {
            this.tempLoadId = tempLoadId;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public void setVehiclePhoto(String vehiclePhoto) {
            this.vehiclePhoto = vehiclePhoto;
        }
    }


    /**
     * Static nested type for one delivered title line. It places the line by location, medium,
     * class and semester codes and carries the supplied quantity as text. Gson writes it under the
     * keys below, and any field left null is omitted under Gson's default settings.
     */
    public static class ItemDetail{

        @SerializedName("CLASS")
        private String className;
        /**
         * COMPONENT_ID here has an underscore while TextBookItems reads COMPONENTID, so values
         * copied from one type to the other must go through their getters and setters.
         */
        @SerializedName("COMPONENT_ID")
        private String componentId;
        @SerializedName("DISTRICT_CODE")
        private String districtCode;
        @SerializedName("MANDAL_CODE")
        private String mandalCode;
        @SerializedName("MEDIUM_CODE")
        private String mediumCode;
        @SerializedName("SEMESTER")
        private String semester;
        /**
         * The quantity is text: for example, a caller holding the number 25 must set "25", and
         * nothing here checks it against any required or balance figure.
         */
        @SerializedName("SUPPLIED_QTY")
        private String suppliedQty;
        @SerializedName("SUPPLIER_ID")
        private String supplierId;
        @SerializedName("TEMP_LOAD_ID")
        private String tempLoadId;
        @SerializedName("TITLE_ID")
        private String titleId;
        /**
         * The Java name title_class keeps the underscore, so the accessors are getTitle_class and
         * setTitle_class.
         */
        @SerializedName("TITLE_CLASS")
        private String title_class;
        @SerializedName("UDISE_CODE")
        private String udiseCode;

        public String getClassName() {
            return className;
        }

        public String getComponentId() {
            return componentId;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getMandalCode() {
            return mandalCode;
        }

        public String getMediumCode() {
            return mediumCode;
        }

        public String getSemester() {
            return semester;
        }

        public String getSuppliedQty() {
            return suppliedQty;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getTempLoadId() {
            return tempLoadId;
        }

        public String getTitleId() {
            return titleId;
        }

        public String getTitle_class() {
            return title_class;
        }

        public String getUdiseCode() {
            return udiseCode;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setMandalCode(String mandalCode) {
            this.mandalCode = mandalCode;
        }

        public void setMediumCode(String mediumCode) {
            this.mediumCode = mediumCode;
        }

        public void setSemester(String semester) {
            this.semester = semester;
        }

        public void setSuppliedQty(String suppliedQty) {
            this.suppliedQty = suppliedQty;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setTempLoadId(String tempLoadId) {
            this.tempLoadId = tempLoadId;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }

        public void setTitle_class(String title_class) {
            this.title_class = title_class;
        }

        public void setUdiseCode(String udiseCode) {
            this.udiseCode = udiseCode;
        }
    }

}
