package com.ap.studentkits.beans;

import java.util.List;

import s7.b_2;

/**
 * Header for one load plus a list of ItemDetail rows. itemDetails is null until it is set, and the
 * getter returns the stored list itself rather than a copy.
 */
public class RejectionSubmissionRequest {
    @b_2("VERSION")
    private String version;

    @b_2("APPLICATION_TYPE")
    private String applicationType;

    @b_2("USER_NAME")
    private String userName;

    @b_2("SESSION_ID")
    private String sessionId;

    @b_2("MODULE")
    private String module;

    /**
     * TEMP_LOAD_ID appears both here and on each ItemDetail. Nothing in this class keeps the two
     * in step, so whoever fills the request must set both.
     */
    @b_2("TEMP_LOAD_ID")
    private String tempLoadId;

    @b_2("SUPPLIER_ID")
    private String supplierId;

    @b_2("FINANCIAL_YEAR")
    private String financialYear;

    @b_2("VEHICLE_NO")
    private String vehicleNo;

    /**
     * The key "ItemDetails" is mixed case, unlike the upper-case keys around it. Keep it exactly
     * as written.
     */
    @b_2("ItemDetails")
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
     * Static, so rows can be built without a request instance. Every value here is a plain string
     * with no format check, including the coordinates and the image.
     */
    public static class ItemDetail {
        @b_2("TEMP_LOAD_ID")
        private String tempLoadId;
        @b_2("DISTRICT_CODE")
        private String districtCode;
        @b_2("MANDAL_CODE")
        private String mandalCode;
        @b_2("COMPONENT_ID")
        private String componentId;
        @b_2("SIZE_ID")
        private String sizeId;
        /**
         * RECEIVED_QTY and RECEIVED_QTY_BOX are two independent fields. This class does no
         * conversion between them.
         */
        @b_2("RECEIVED_QTY")
        private String receivedQty;
        @b_2("RECEIVED_QTY_BOX")
        private String receivedQtyBox;
        /**
         * Named className because class is a reserved word in Java. The key itself stays "CLASS".
         */
        @b_2("CLASS")
        private String className;
        @b_2("UDISE_CODE")
        private String udiseCode;
        @b_2("QTY_SUPPLIED")
        private String qtySupplied;
        @b_2("QUALITY_ITEMS")
        private String qualityItems;
        @b_2("REMARKS")
        private String remarks;
        /**
         * Accuracy, latitude and longitude are kept as text, so parsing and range checks fall to
         * the code that fills or reads them.
         */
        @b_2("ACCURACY")
        private String accuracy;
        @b_2("LATITUDE")
        private String latitude;
        @b_2("LONGITUDE")
        private String longitude;
        /**
         * The whole image goes in one string field. This class checks neither its content nor its
         * length.
         */
        @b_2("IMAGE")
        private String image;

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
