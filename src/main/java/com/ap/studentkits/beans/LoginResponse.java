/*
 * Gson target for the login reply. The top level carries user, session and token strings, a
 * response code and message, several flags, and lists of nested records, each bound to a JSON key
 * by @SerializedName. Four nested types are typed (VehicleDetail, ItemDetail, DashboardDetail and
 * DistMandDetail), while the other detail sections are declared as Object and keep whatever shape
 * the JSON has. Gson writes the private fields by reflection, so the setters matter only when an
 * instance is built or changed in code. A key missing from the JSON leaves its field null, lists
 * included, so readers check for null before iterating.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("USERNAME")
    private String username;

    @SerializedName("MOBILE_NO")
    private String mobileNo;

    @SerializedName("SESSION_ID")
    private String sessionId;

    @SerializedName("SUPPLIER_NAME")
    private String supplierName;

    /**
     * The response code is text, so callers compare strings rather than numbers, and the set of
     * possible codes is not defined anywhere in this class.
     */
    @SerializedName("RESPONSE_CODE")
    private String responseCode;

    @SerializedName("RESPONSE_MESSAGE")
    private String responseMessage;

    /**
     * The token is stored exactly as received, and this class neither decodes nor checks it.
     */
    @SerializedName("JWT_TOKEN")
    private String jwtToken;

    @SerializedName("APPLICATION_TYPE")
    private String applicationType;

    /**
     * Kept as a string, so a caller adding these days to a date must parse it first, and parsing
     * null or non-numeric text throws NumberFormatException.
     */
    @SerializedName("EXPECTED_DELIVERY_DAYS")
    private String expectedDeliveryDays;

    /**
     * Held as text rather than a boolean, so callers test the string content and
     * getIsComplexSchool returns that raw string.
     */
    @SerializedName("IS_COMPLEX_SCHOOL")
    private String isComplexSchool;

    @SerializedName("DEPARTURE_DATE")
    private String departureDate;

    @SerializedName("BIOVALIDATE")
    private String biovalidate;

    @SerializedName("USERTYPE")
    private String usertype;

    /**
     * Gson reads the element type VehicleDetail from this generic declaration and fills an
     * ArrayList with one object per JSON array entry.
     */
    @SerializedName("VehicleDetails")
    private List<VehicleDetail> vehicleDetails;

    /**
     * Declared as Object, so Gson builds generic values: a JSON object becomes a LinkedTreeMap, an
     * array an ArrayList, a number a Double and a string a String. Readers must check the runtime
     * type before casting.
     */
    @SerializedName("SchoolDetails")
    private Object schoolDetails;

    @SerializedName("MaterialDetails")
    private Object materialDetails;

    @SerializedName("ItemDetails")
    private List<ItemDetail> itemDetails;

    @SerializedName("DistrictDetails")
    private Object districtDetails;

    @SerializedName("MandalDetails")
    private Object mandalDetails;

    /**
     * The annotation string must match the JSON key letter for letter, so the field may be renamed
     * freely but the annotation text may not.
     */
    @SerializedName("CompundDetails")
    private Object compundDetails;

    /**
     * Underscore and mixed case are part of the key and are matched exactly.
     */
    @SerializedName("Districts_Additional")
    private Object districtsAdditional;

    @SerializedName("Items_Additional")
    private Object itemsAdditional;

    /**
     * Like the other typed lists, this one stays null rather than empty when the key is absent.
     */
    @SerializedName("DashboardDetails")
    private List<DashboardDetail> dashboardDetails;

    @SerializedName("DistMandDetails")
    private List<DistMandDetail> distMandDetails;

    /**
     * Non-static inner class, so plain Java code can create one only through an existing
     * LoginResponse, as in response.new VehicleDetail().
     */
    public class VehicleDetail {
        /**
         * Arrival and departure dates are raw strings with no parsing or ordering check between
         * them.
         */
        @SerializedName("ARRIVAL_DATE")
        private String arrivalDate;

        @SerializedName("DEPARTURE_DATE")
        private String departureDate;

        @SerializedName("DISTRICT_CODE")
        private String districtCode;

        @SerializedName("DISTRICT_NAME")
        private String districtName;

        @SerializedName("DRIVER_MOBILE_NO")
        private String driverMobileNo;

        @SerializedName("DRIVER_NAME")
        private String driverName;

        /**
         * The invoice copy is a single string, and nothing in this class decodes or interprets it.
         */
        @SerializedName("INVOICE_COPY")
        private String invoiceCopy;

        @SerializedName("VEHICLE_NO")
        private String vehicleNo;

        /**
         * ItemDetail carries the same LOAD_ID key, so any pairing of items with a vehicle is done
         * by comparing these strings.
         */
        @SerializedName("LOAD_ID")
        private String loadId;

        @SerializedName("COMPONENT_ID")
        private String componentId;

        @SerializedName("COMPONENT_NAME")
        private String componentName;

        @SerializedName("SUPPLIER_ID")
        private String supplierId;

        @SerializedName("SUPPLIER_NAME")
        private String supplierName;

        /**
         * Declared as Object, so a JSON number arrives as a Double (5 becomes 5.0) and a JSON
         * string arrives as a String.
         */
        @SerializedName("FINANCIAL_YEAR")
        private Object financialYear;

        /**
         * APPLICATION_TYPE appears at the top level and in each nested type, and each copy is
         * parsed independently, so nothing keeps them equal.
         */
        @SerializedName("APPLICATION_TYPE")
        private String applicationType;

        public String getArrivalDate() {
            return arrivalDate;
        }

        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getDriverMobileNo() {
            return driverMobileNo;
        }

        public void setDriverMobileNo(String driverMobileNo) {
            this.driverMobileNo = driverMobileNo;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getInvoiceCopy() {
            return invoiceCopy;
        }

        public void setInvoiceCopy(String invoiceCopy) {
            this.invoiceCopy = invoiceCopy;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getLoadId() {
            return loadId;
        }

        public void setLoadId(String loadId) {
            this.loadId = loadId;
        }

        public String getComponentId() {
            return componentId;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public String getComponentName() {
            return componentName;
        }

        public void setComponentName(String componentName) {
            this.componentName = componentName;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public Object getFinancialYear() {
            return financialYear;
        }

        public void setFinancialYear(Object financialYear) {
            this.financialYear = financialYear;
        }

        public String getApplicationType() {
            return applicationType;
        }

        public void setApplicationType(String applicationType) {
            this.applicationType = applicationType;
        }
    }

    /**
     * One item row of a load, with every quantity and code held as a string.
     */
    public class ItemDetail {
        @SerializedName("LOAD_ID")
        private String loadId;

        @SerializedName("COMPONENT_ID")
        private String componentId;

        @SerializedName("COMPONENT_NAME")
        private String componentName;

        @SerializedName("SIZE")
        private String size;

        /**
         * Named _class because class is a Java keyword, and the annotation still maps it to the
         * JSON key CLASS.
         */
        @SerializedName("CLASS")
        private String _class;

        @SerializedName("SEMESTER")
        private String semester;

        @SerializedName("MEDIUM_CODE")
        private String mediumCode;

        /**
         * Box, required, supplied, received and balance quantities are all strings, so any sum or
         * difference needs Integer.parseInt or similar first.
         */
        @SerializedName("BOX_QTY")
        private String boxQty;

        @SerializedName("REQUIRED_QTY")
        private String requiredQty;

        @SerializedName("SUPPLIED_QTY")
        private String suppliedQty;

        @SerializedName("RECEIVED_QTY")
        private String receivedQty;

        /**
         * The balance arrives from the JSON as sent and is not computed here from the required and
         * received quantities.
         */
        @SerializedName("BALANCE_QTY")
        private String balanceQty;

        @SerializedName("SIZE_NAME")
        private String sizeName;

        @SerializedName("SUPPLIER_ID")
        private String supplierId;

        @SerializedName("APPLICATION_TYPE")
        private String applicationType;

        public String getLoadId() {
            return loadId;
        }

        public void setLoadId(String loadId) {
            this.loadId = loadId;
        }

        public String getComponentId() {
            return componentId;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public String getComponentName() {
            return componentName;
        }

        public void setComponentName(String componentName) {
            this.componentName = componentName;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * The trailing underscore avoids Object.getClass(), which is final and returns a Class, so
         * a getter named getClass could not return this String.
         */
        public String getClass_() {
            return _class;
        }

        public void setClass_(String _class) {
            this._class = _class;
        }

        public String getSemester() {
            return semester;
        }

        public void setSemester(String semester) {
            this.semester = semester;
        }

        public String getMediumCode() {
            return mediumCode;
        }

        public void setMediumCode(String mediumCode) {
            this.mediumCode = mediumCode;
        }

        public String getBoxQty() {
            return boxQty;
        }

        public void setBoxQty(String boxQty) {
            this.boxQty = boxQty;
        }

        public String getRequiredQty() {
            return requiredQty;
        }

        public void setRequiredQty(String requiredQty) {
            this.requiredQty = requiredQty;
        }

        public String getSuppliedQty() {
            return suppliedQty;
        }

        public void setSuppliedQty(String suppliedQty) {
            this.suppliedQty = suppliedQty;
        }

        public String getReceivedQty() {
            return receivedQty;
        }

        public void setReceivedQty(String receivedQty) {
            this.receivedQty = receivedQty;
        }

        public String getBalanceQty() {
            return balanceQty;
        }

        public void setBalanceQty(String balanceQty) {
            this.balanceQty = balanceQty;
        }

        public String getSizeName() {
            return sizeName;
        }

        public void setSizeName(String sizeName) {
            this.sizeName = sizeName;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getApplicationType() {
            return applicationType;
        }

        public void setApplicationType(String applicationType) {
            this.applicationType = applicationType;
        }

    }

    /**
     * One dashboard row per component: indented, delivered, balance and transit quantities as
     * strings, with size, supplier and financial year left as Object.
     */
    public class DashboardDetail {
        @SerializedName("COMPONENT_ID")
        private String componentId;

        @SerializedName("COMPONENT_NAME")
        private String componentName;

        @SerializedName("INDENTED_QTY")
        private String indentedQty;

        /**
         * Size ID and size name are declared as Object, so each may arrive as a String, a Double
         * or null, and readers check with instanceof before use.
         */
        @SerializedName("SIZE_ID")
        private Object sizeId;

        @SerializedName("SIZE_NAME")
        private Object sizeName;

        @SerializedName("DELIVERED_QTY")
        private String deliveredQty;

        @SerializedName("BALANCE_QTY")
        private String balanceQty;

        @SerializedName("SUPPLIER_NAME")
        private Object supplierName;

        /**
         * Like the other quantities in this row, transit is text and must be parsed before it is
         * added to delivered or balance.
         */
        @SerializedName("TRANSIT_QTY")
        private String transitQty;

        /**
         * A numeric financial year here becomes a Double, so printing it directly shows a trailing
         * ".0".
         */
        @SerializedName("FINANCIAL_YEAR")
        private Object financialYear;

        @SerializedName("APPLICATION_TYPE")
        private String applicationType;

        public String getComponentId() {
            return componentId;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public String getComponentName() {
            return componentName;
        }

        public void setComponentName(String componentName) {
            this.componentName = componentName;
        }

        public String getIndentedQty() {
            return indentedQty;
        }

        public void setIndentedQty(String indentedQty) {
            this.indentedQty = indentedQty;
        }

        public Object getSizeId() {
            return sizeId;
        }

        public void setSizeId(Object sizeId) {
            this.sizeId = sizeId;
        }

        public Object getSizeName() {
            return sizeName;
        }

        public void setSizeName(Object sizeName) {
            this.sizeName = sizeName;
        }

        public String getDeliveredQty() {
            return deliveredQty;
        }

        public void setDeliveredQty(String deliveredQty) {
            this.deliveredQty = deliveredQty;
        }

        public String getBalanceQty() {
            return balanceQty;
        }

        public void setBalanceQty(String balanceQty) {
            this.balanceQty = balanceQty;
        }

        public Object getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(Object supplierName) {
            this.supplierName = supplierName;
        }

        public String getTransitQty() {
            return transitQty;
        }

        public void setTransitQty(String transitQty) {
            this.transitQty = transitQty;
        }

        public Object getFinancialYear() {
            return financialYear;
        }

        public void setFinancialYear(Object financialYear) {
            this.financialYear = financialYear;
        }

        public String getApplicationType() {
            return applicationType;
        }

        public void setApplicationType(String applicationType) {
            this.applicationType = applicationType;
        }
    }

    /**
     * Each row holds district, mandal and school fields side by side, and nothing here nests
     * schools under mandals or mandals under districts.
     */
    public class DistMandDetail {
        @SerializedName("DISTRICT_CODE")
        private String districtCode;

        @SerializedName("DISTRICT_NAME")
        private String districtName;

        @SerializedName("MANDAL_CODE")
        private String mandalCode;

        @SerializedName("MANDAL_NAME")
        private String mandalName;

        /**
         * School ID and name are strings, so IDs are compared with equals rather than by numeric
         * value.
         */
        @SerializedName("SCHOOL_ID")
        private String schoolId;

        @SerializedName("SCHOOL_NAME")
        private String schoolName;

        @SerializedName("APPLICATION_TYPE")
        private String applicationType;

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getMandalCode() {
            return mandalCode;
        }

        public void setMandalCode(String mandalCode) {
            this.mandalCode = mandalCode;
        }

        public String getMandalName() {
            return mandalName;
        }

        public void setMandalName(String mandalName) {
            this.mandalName = mandalName;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getApplicationType() {
            return applicationType;
        }

        public void setApplicationType(String applicationType) {
            this.applicationType = applicationType;
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public String getExpectedDeliveryDays() {
        return expectedDeliveryDays;
    }

    public void setExpectedDeliveryDays(String expectedDeliveryDays) {
        this.expectedDeliveryDays = expectedDeliveryDays;
    }

    public String getIsComplexSchool() {
        return isComplexSchool;
    }

    public void setIsComplexSchool(String isComplexSchool) {
        this.isComplexSchool = isComplexSchool;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getBiovalidate() {
        return biovalidate;
    }

    public void setBiovalidate(String biovalidate) {
        this.biovalidate = biovalidate;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object, and the result is
     * null when the JSON lacked the key.
     */
    public List<VehicleDetail> getVehicleDetails() {
        return vehicleDetails;
    }

    public void setVehicleDetails(List<VehicleDetail> vehicleDetails) {
        this.vehicleDetails = vehicleDetails;
    }

    /**
     * Returns the generic value Gson built for this key, typically a LinkedTreeMap or ArrayList,
     * or null.
     */
    public Object getSchoolDetails() {
        return schoolDetails;
    }

    public void setSchoolDetails(Object schoolDetails) {
        this.schoolDetails = schoolDetails;
    }

    public Object getMaterialDetails() {
        return materialDetails;
    }

    public void setMaterialDetails(Object materialDetails) {
        this.materialDetails = materialDetails;
    }

    /**
     * Returns the stored list without copying, and it may be null.
     */
    public List<ItemDetail> getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(List<ItemDetail> itemDetails) {
        this.itemDetails = itemDetails;
    }

    public Object getDistrictDetails() {
        return districtDetails;
    }

    public void setDistrictDetails(Object districtDetails) {
        this.districtDetails = districtDetails;
    }

    public Object getMandalDetails() {
        return mandalDetails;
    }

    public void setMandalDetails(Object mandalDetails) {
        this.mandalDetails = mandalDetails;
    }

    public Object getCompundDetails() {
        return compundDetails;
    }

    public void setCompundDetails(Object compundDetails) {
        this.compundDetails = compundDetails;
    }

    public Object getDistrictsAdditional() {
        return districtsAdditional;
    }

    public void setDistrictsAdditional(Object districtsAdditional) {
        this.districtsAdditional = districtsAdditional;
    }

    public Object getItemsAdditional() {
        return itemsAdditional;
    }

    public void setItemsAdditional(Object itemsAdditional) {
        this.itemsAdditional = itemsAdditional;
    }

    /**
     * Returns the stored list without copying, and it is null when DashboardDetails was absent.
     */
    public List<DashboardDetail> getDashboardDetails() {
        return dashboardDetails;
    }

    public void setDashboardDetails(List<DashboardDetail> dashboardDetails) {
        this.dashboardDetails = dashboardDetails;
    }

    /**
     * Returns the stored list without copying, and it is null when DistMandDetails was absent.
     */
    public List<DistMandDetail> getDistMandDetails() {
        return distMandDetails;
    }

    public void setDistMandDetails(List<DistMandDetail> distMandDetails) {
        this.distMandDetails = distMandDetails;
    }
}
