/*
 * Shapes a rejection submission as one outer object plus a list of rows. The outer object holds
 * the header strings (version, application type, user, session, module, financial year) plus a
 * temporary load id, a supplier id and a vehicle number. Each ItemDetail row repeats TEMP_LOAD_ID
 * and adds district, mandal, component, size, received quantities, class, UDISE code, supplied and
 * quality counts, remarks, accuracy, latitude, longitude and an image string. Callers build the
 * rows, attach them with setItemDetails and fill the headers; each @SerializedName string fixes
 * the JSON key.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RejectionSubmissionRequest {
    @SerializedName("VERSION")
    private String version;

    @SerializedName("APPLICATION_TYPE")
    private String applicationType;

    @SerializedName("USER_NAME")
    private String userName;

    @SerializedName("SESSION_ID")
    private String sessionId;

    @SerializedName("MODULE")
    private String module;

    /**
     * TEMP_LOAD_ID appears both on the request and on every ItemDetail. Nothing here copies the
     * value down, so a row gets it only through its own setTempLoadId.
     */
    @SerializedName("TEMP_LOAD_ID")
    private String tempLoadId;

    @SerializedName("SUPPLIER_ID")
    private String supplierId;

    @SerializedName("FINANCIAL_YEAR")
    private String financialYear;

    @SerializedName("VEHICLE_NO")
    private String vehicleNo;

    /**
     * Holds the List passed to setItemDetails itself, not a copy, and is null until then. Its key
     * ItemDetails is mixed case, unlike the upper-case keys around it.
     */
    @SerializedName("ItemDetails")
    private List<ItemDetail> itemDetails;

    public String getApplicationType() {
        return applicationType;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public List<ItemDetail> getItemDetails() {
        return itemDetails;
    }

    public String getModule() {
        return module;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getTempLoadId() {
        return tempLoadId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVehicleNo() {
        return vehicleNo;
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

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setTempLoadId(String tempLoadId) {
        this.tempLoadId = tempLoadId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static, so a row is built with new RejectionSubmissionRequest.ItemDetail() without any outer
     * request; each instance becomes one element of the ItemDetails array.
     */
    public static class ItemDetail {
        @SerializedName("TEMP_LOAD_ID")
        private String tempLoadId;
        @SerializedName("DISTRICT_CODE")
        private String districtCode;
        @SerializedName("MANDAL_CODE")
        private String mandalCode;
        @SerializedName("COMPONENT_ID")
        private String componentId;
        @SerializedName("SIZE_ID")
        private String sizeId;
        /**
         * RECEIVED_QTY and RECEIVED_QTY_BOX are separate strings. Nothing here derives one from
         * the other or checks either against QTY_SUPPLIED.
         */
        @SerializedName("RECEIVED_QTY")
        private String receivedQty;
        @SerializedName("RECEIVED_QTY_BOX")
        private String receivedQtyBox;
        /**
         * Sent under CLASS but stored as className. Its accessors getClassName and setClassName
         * are distinct from Object.getClass, which still returns the Java type.
         */
        @SerializedName("CLASS")
        private String className;
        @SerializedName("UDISE_CODE")
        private String udiseCode;
        @SerializedName("QTY_SUPPLIED")
        private String qtySupplied;
        @SerializedName("QUALITY_ITEMS")
        private String qualityItems;
        @SerializedName("REMARKS")
        private String remarks;
        /**
         * Accuracy, latitude and longitude are plain text, so the JSON carries exactly the digits
         * and format the caller set; nothing here parses, rounds or range-checks them.
         */
        @SerializedName("ACCURACY")
        private String accuracy;
        @SerializedName("LATITUDE")
        private String latitude;
        @SerializedName("LONGITUDE")
        private String longitude;
        /**
         * The image is a single String, and nothing here applies a size limit or an encoding, so
         * whatever text the caller stores goes into the JSON unchanged.
         */
        @SerializedName("IMAGE")
        private String image;

        /**
         * Every accessor below only reads or writes its own field; none converts, trims or
         * validates.
         */
        public String getAccuracy() {
            return accuracy;
        }

        public String getClassName() {
            return className;
        }

        public String getComponentId() {
            return componentId;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getImage() {
            return image;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMandalCode() {
            return mandalCode;
        }

        public String getQtySupplied() {
            return qtySupplied;
        }

        public String getQualityItems() {
            return qualityItems;
        }

        public String getReceivedQty() {
            return receivedQty;
        }

        public String getReceivedQtyBox() {
            return receivedQtyBox;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSizeId() {
            return sizeId;
        }

        public String getTempLoadId() {
            return tempLoadId;
        }

        public String getUdiseCode() {
            return udiseCode;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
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

        public void setImage(String image) {
            this.image = image;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMandalCode(String mandalCode) {
            this.mandalCode = mandalCode;
        }

        public void setQtySupplied(String qtySupplied) {
            this.qtySupplied = qtySupplied;
        }

        public void setQualityItems(String qualityItems) {
            this.qualityItems = qualityItems;
        }

        public void setReceivedQty(String receivedQty) {
            this.receivedQty = receivedQty;
        }

        public void setReceivedQtyBox(String receivedQtyBox) {
            this.receivedQtyBox = receivedQtyBox;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSizeId(String sizeId) {
            this.sizeId = sizeId;
        }

        public void setTempLoadId(String tempLoadId) {
            this.tempLoadId = tempLoadId;
        }

        public void setUdiseCode(String udiseCode) {
            this.udiseCode = udiseCode;
        }
    }
}
