/*
 * Holds one flat set of request fields that Gson turns into a JSON object, with each field's JSON
 * key given by its @SerializedName annotation rather than its Java name. Every parameterised
 * constructor sets the same six values: user name, module, session id, version, financial year and
 * application type. The longer constructors add location keys (district, mandal, school) or
 * component and geo details. Everything else is filled in through setters. Several near-duplicate
 * keys that differ only in spelling or case sit side by side as separate fields, so the setter a
 * caller picks decides which JSON key carries the value.
 */
package com.ap.studentkits.beans;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson rejects two fields with the same serialized name, but key matching is case-sensitive. That
 * is why pairs such as "Class" and "CLASS", or "Latitude" and "LATITUDE", can live here as
 * independent fields. With Gson's default settings, a field left null is omitted from the JSON, so
 * unset keys are simply absent rather than sent as null.
 */
public class BaseRequest {


    /**
     * Set by every parameterised constructor. Otherwise it stays null until setVersion is called.
     */
    @SerializedName("VERSION")
    private String version;

    @SerializedName("USER_NAME")
    private String userName;

    @SerializedName("MODULE")
    private String module;

    @SerializedName("SESSION_ID")
    private String session_id;

    /**
     * Read and written only through getFinancialYear and setFinancialYear. The odd field name does
     * not matter on the wire because the JSON key comes from the annotation.
     */
    @SerializedName("FINANCIAL_YEAR")
    private String FINANCIAL_YEAR;

    @SerializedName("APPLICATION_TYPE")
    private String appType;

    @SerializedName("DISTRICT_CODE")
    private String districtCode;

    @SerializedName("MANDAL_CODE")
    private String mandalCode;

    @SerializedName("SCHOOL_ID")
    private String schoolId;


    /**
     * A separate key from "COMPONENT_ID" further down. getComponent_Id and getComponentId reach
     * different fields, and setting one leaves the other unchanged.
     */
    @SerializedName("Component_Id")
    private String component_Id;

    @SerializedName("TypeName")
    private String typeName;

    @SerializedName("AddressId")
    private String addressId;

    @SerializedName("Image")
    private String image;

    /**
     * Filled only by the thirteen-argument constructor or setLatitude. The upper-case "LATITUDE"
     * key below is a distinct field reached through setStrLatitude.
     */
    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("Accuracy")
    private String Accuracy;


     /**
      * Leaves every field null. Gson can use this constructor when it builds an instance from
      * JSON, and callers can fill fields through setters afterwards.
      */
     public BaseRequest(){
         super();
    }


    /**
     * The parameter order (userName, module, session_id, version, financialYear, type) differs
     * from the field declaration order. Because all six are Strings, swapping two arguments still
     * compiles and silently sends values under the wrong keys.
     */
    public BaseRequest(String userName, String module, String session_id, String version, String financialYear, String type) {
        super();
        this.userName = userName;
        this.module = module;
        this.session_id = session_id;
        this.version = version;
        this.FINANCIAL_YEAR = financialYear;
        this.appType = type;
    }


    /**
     * Sets the common six plus the component, type, address, image and geo fields. It leaves
     * districtCode, mandalCode and schoolId null, unlike the location constructors below. There is
     * no explicit super(), but Java inserts it implicitly, so the behaviour matches the others.
     */
    public BaseRequest(String userName, String module, String session_id, String version, String financialYear, String appType,
        String componentId, String typeName, String addressId, String image,
        String latitude, String longitude, String Accuracy) {

        this.userName = userName;
        this.module = module;
        this.session_id = session_id;
        this.version = version;
        this.FINANCIAL_YEAR = financialYear;
        this.appType = appType;

        this.component_Id = componentId;
        this.typeName = typeName;
        this.addressId = addressId;
        this.image = image;
        this.latitude = latitude;
        this.longitude = longitude;
        this.Accuracy = Accuracy;
    }

     /**
      * The first of three cumulative location constructors. Each one adds one more location code
      * to the common six: district here, then mandal, then school.
      */
     public BaseRequest(String userName, String module, String session_id, String version, String financialYear, String appType,String district_code){
         super();
         this.userName = userName;
         this.module = module;
         this.session_id = session_id;
         this.version = version;
         this.FINANCIAL_YEAR = financialYear;
         this.appType = appType;
         this.districtCode=district_code;
    }

    public BaseRequest(String userName, String module, String session_id, String version, String financialYear, String appType,String district_code,String mandal_code){
        super();
        this.userName = userName;
        this.module = module;
        this.session_id = session_id;
        this.version = version;
        this.FINANCIAL_YEAR = financialYear;
        this.appType = appType;
        this.districtCode=district_code;
        this.mandalCode=mandal_code;
    }

    /**
     * Fills the "SCHOOL_ID" key, not the separate "School_Id" key that setSchool_Id writes.
     */
    public BaseRequest(String userName, String module, String session_id, String version, String financialYear, String appType,String district_code,String mandal_code,String School_id){
        super();
        this.userName = userName;
        this.module = module;
        this.session_id = session_id;
        this.version = version;
        this.FINANCIAL_YEAR = financialYear;
        this.appType = appType;
        this.districtCode=district_code;
        this.mandalCode=mandal_code;
        this.schoolId=School_id;
    }





    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * The matching setter, setSession_id, sits near the end of the class rather than next to this
     * getter.
     */
    public String getSession_id() {
        return session_id;
    }

    @SerializedName("DEVICE_ID")
    private String deviceId;

    /**
     * The list is stored by reference, so later changes to the caller's list show up in what Gson
     * serializes.
     */
    @SerializedName("ComponentDetails")
    private List<ComponentDetails> distributedComponentDetails;

    @SerializedName("STUDENT_ID")
    private String studentId;

    /**
     * "Class" and the "CLASS" key below are independent. getClassName reads this one, and getCLASS
     * reads the other.
     */
    @SerializedName("Class")
    private String ClassName;

    @SerializedName("SEMESTER_NAME")
    private String SemesterName;

    @SerializedName("CLASS")
    private String CLASS;

    @SerializedName("KIT_TYPE")
    private String kitType;

    @SerializedName("KIT_ID")
    private String kitId;

    @SerializedName("SEMESTER")
    private String Semester;

    @SerializedName("MEDIUM_ID")
    private String mediumId;

    @SerializedName("LATITUDE")
    private String strLatitude;

    @SerializedName("LONGITUDE")
    private String strLongitude;

    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("COMPONENT_NAME")
    private String componentName;

    @SerializedName("MaterialDetails")
    private List<RaiseIndentMaterialDetails> list;


    /**
     * Declared as ArrayList rather than List. Its setter accepts only an ArrayList, unlike the
     * other list fields.
     */
    @SerializedName("ReceiveSurplusComponentsList")
    private ArrayList<ReceiveSurplusComponents> receiveSurplusQtySubList;

    @SerializedName("IFSC_CODE")
    private String ifsc;

    @SerializedName("LOAD_ID")
    private String loadId;

    @SerializedName("TEMP_LOAD_ID")
    private String tempLoadId;

    @SerializedName("DRIVER_NAME")
    private String driverName;

    @SerializedName("DRIVER_CONTACT_NO")
    private String driverNum;

    @SerializedName("VEHICLE_NUMBER")
    private String vehicleNumber;

    @SerializedName("Kit_Distributed")
    private String kitDistributed;


    /**
     * Accessed through getAdharType and setAdharType. The accessor names do not match the field
     * name or the "AADHAR_TYPE" key.
     */
    @SerializedName("AADHAR_TYPE")
    private String typeofaadharcard;

    @SerializedName("SurplusComponentsList")
    private ArrayList<SurplusComponents> surplusQtySubList;

    /**
     * Reached through getMandalId and setMandalId. This is the "MID" key, separate from
     * "MANDAL_CODE", which the location constructors fill.
     */
    @SerializedName("MID")
    private String Mid;

    @SerializedName("VENDOR_ID")
    private String VendorID;

    /**
     * One of three district keys: "DISTRICT_CODE" (districtCode), "DISTRICT_ID" (via getDist_Id)
     * and "DID" (via getDistrictId). Each needs its own setter call.
     */
    @SerializedName("DISTRICT_ID")
    private String District_ID;

    /**
     * Exposed as getTransporterId and setTransporterId, even though the field is called Fcode.
     */
    @SerializedName("TRANSPORTER_ID")
    private String Fcode;

    @SerializedName("ROUTE_OFFICER_NAME")
    private String RouteofficerName;

    @SerializedName("REMARKS")
    private String strRemarks;

    @SerializedName("ROUTE_OFFICER_CONTACT_NO")
    private String Route_contact_num;

    @SerializedName("TYPE_FLAG")
    private String typeFlag;

    @SerializedName("DID")
    private String Districtid;

    /**
     * Differs from "SCHOOL_ID" only in case. setSchool_Id writes here, while setSchoolId and the
     * nine-argument constructor write the other field.
     */
    @SerializedName("School_Id")
    private String School_Id;


    @SerializedName("Available_Materials")
    private List<AvailableMaterials> go1AvailableMaterials;

    @SerializedName("NO_OF_KITS")
    private String NoofKits;

    @SerializedName("COMPLEX_SCHOOL_ID")
    private String complexSchoolId;

    /**
     * Sent as "VEHICLE_NO" through setVehicleNo. setVehicleNumber writes the separate
     * "VEHICLE_NUMBER" key.
     */
    @SerializedName("VEHICLE_NO")
    private String VEHICLE_NO;

    @SerializedName("PIDXML")
    private String pidXml;

    @SerializedName("ItemDetails")
    private List<ItemDetails> go1ItemDetails;

    @SerializedName("Required_Shoe_Details")
    private List<ShoeReqData> shoeRequiredData;

    @SerializedName("PHASE")
    private String go1Phase;


    /**
     * Returns the stored list itself, not a copy. Adding or removing items through the result
     * changes this request's payload.
     */
    public List<ComponentDetails> getDistributedComponentDetails() {
        return distributedComponentDetails;
    }

    public void setDistributedComponentDetails(List<ComponentDetails> distributedComponentDetails) {
        this.distributedComponentDetails = distributedComponentDetails;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The accessor names say IfscCode, but the field is ifsc and the JSON key is "IFSC_CODE".
     */
    public String getIfscCode() {
        return ifsc;
    }

    public void setIfscCode(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getTempLoadId() {
        return tempLoadId;
    }

    public void setTempLoadId(String tempLoadId) {
        this.tempLoadId = tempLoadId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * Backs the "DRIVER_CONTACT_NO" key, which is stored in the field driverNum.
     */
    public String getDriverContactNumber() {
        return driverNum;
    }

    public void setDriverContactNumber(String driverNum) {
        this.driverNum = driverNum;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getKitDistributed() {
        return kitDistributed;
    }

    public void setKitDistributed(String kitDistributed) {
        this.kitDistributed = kitDistributed;
    }

    /**
     * Like the other list getters, hands back the same ArrayList instance held by the request.
     */
    public ArrayList<ReceiveSurplusComponents> getReceiveSurplusQtySubList() {
        return receiveSurplusQtySubList;
    }

    public void setReceiveSurplusQtySubList(ArrayList<ReceiveSurplusComponents> receiveSurplusQtySubList) {
        this.receiveSurplusQtySubList = receiveSurplusQtySubList;
    }

    public ArrayList<SurplusComponents> getSurplusQtySubList() {
        return surplusQtySubList;
    }

    public void setSurplusQtySubList(ArrayList<SurplusComponents> surplusQtySubList) {
        this.surplusQtySubList = surplusQtySubList;
    }

    public String getAdharType() {
        return typeofaadharcard;
    }

    public void setAdharType(String typeofaadharcard) {
        this.typeofaadharcard = typeofaadharcard;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getMandalCode() {
        return mandalCode;
    }

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getComplexSchoolId() {
        return complexSchoolId;
    }

    public void setComplexSchoolId(String complexSchoolId) {
        this.complexSchoolId = complexSchoolId;
    }

    public List<ItemDetails> getItemDetailsList() {
        return go1ItemDetails;
    }

    public void setItemDetailsList(List<ItemDetails> go1ItemDetails) {
        this.go1ItemDetails = go1ItemDetails;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * Returns the "MID" value, not mandalCode. A request built with the eight-argument constructor
     * still returns null here until setMandalId is called.
     */
    public String getMandalId() {
        return Mid;
    }

    public void setMandalId(String mid) {
        Mid = mid;
    }

    public String getVendorId() {
        return VendorID;
    }

    public void setVendorId(String vendorID) {
        VendorID = vendorID;
    }

    /**
     * Reads the "DISTRICT_ID" field. The similarly named getDistrictId reads "DID", and
     * getDistrictCode reads "DISTRICT_CODE".
     */
    public String getDist_Id() {
        return District_ID;
    }

    public void setDist_Id(String district_ID) {
        District_ID = district_ID;
    }

    public String getTransporterId() {
        return Fcode;
    }

    public void setTransporterId(String fcode) {
        Fcode = fcode;
    }

    public String getRouteOfficerName() {
        return RouteofficerName;
    }

    public void setRouteOfficerName(String routeofficerName) {
        RouteofficerName = routeofficerName;
    }

    public String getRemarks() {
        return strRemarks;
    }

    public void setRemarks(String strRemarks) {
        this.strRemarks = strRemarks;
    }

    public String getRouteOfficerContactNumber() {
        return Route_contact_num;
    }

    public void setRouteOfficerContactNumber(String route_contact_num) {
        Route_contact_num = route_contact_num;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    /**
     * Returns the value sent under "DID", which has no constructor that fills it.
     */
    public String getDistrictId() {
        return Districtid;
    }

    public void setDistrictId(String districtid) {
        Districtid = districtid;
    }


    /**
     * Reads the mixed-case "School_Id" key. getSchoolId reads "SCHOOL_ID".
     */
    public String getSchool_Id() {
        return School_Id;
    }

    public void setSchool_Id(String school_Id) {
        School_Id = school_Id;
    }

    /**
     * The "LATITUDE" value. getLatitude returns the mixed-case "Latitude" value that the
     * thirteen-argument constructor sets.
     */
    public String getStrLatitude() {
        return strLatitude;
    }

    public void setStrLatitude(String strLatitude) {
        this.strLatitude = strLatitude;
    }

    public String getStrLongitude() {
        return strLongitude;
    }

    public void setStrLongitude(String strLongitude) {
        this.strLongitude = strLongitude;
    }

    /**
     * The backing field SupplierId is declared after these accessors. Java resolves fields
     * regardless of their order in the class, so the accessors work as written.
     */
    public String getSupplierId() {
        return SupplierId;
    }

    public void setSupplierId(String supplierId) {
        SupplierId = supplierId;
    }

    /**
     * Reads "COMPONENT_ID". The thirteen-argument constructor's componentId parameter fills
     * component_Id ("Component_Id") instead, so this returns null for such a request unless set
     * separately.
     */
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

    /**
     * Named after raise-indent details, but it reads the field list, which Gson sends as
     * "MaterialDetails".
     */
    public List<RaiseIndentMaterialDetails> getRaiseIndentMaterialDetails() {
        return list;
    }

    public void setRaiseIndentMaterialDetails(List<RaiseIndentMaterialDetails> list) {
        this.list = list;
    }

    @SerializedName("SUPPLIER_ID")
    private String SupplierId;

    public String getKitType() {
        return kitType;
    }

    public void setKitType(String kitType) {
        this.kitType = kitType;
    }

    public String getKitId() {
        return kitId;
    }

    public void setKitId(String kitId) {
        this.kitId = kitId;
    }

    public String getSemester() {
        return Semester;
    }

    public void setSemester(String semester) {
        Semester = semester;
    }

    public String getMediumId() {
        return mediumId;
    }

    public void setMediumId(String mediumId) {
        this.mediumId = mediumId;
    }

    /**
     * Reads the upper-case "CLASS" key. getClassName reads "Class".
     */
    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getSemesterName() {
        return SemesterName;
    }

    public void setSemesterName(String semesterName) {
        SemesterName = semesterName;
    }

    public List<AvailableMaterials> getAvailableMaterialsList() {
        return go1AvailableMaterials;
    }

    public void setAvailableMaterialsList(List<AvailableMaterials> go1AvailableMaterials) {
        this.go1AvailableMaterials = go1AvailableMaterials;
    }

    public String getNoOfKits() {
        return NoofKits;
    }

    public void setNoOfKits(String noofKits) {
        NoofKits = noofKits;
    }

    /**
     * Returns the same list instance sent as "Required_Shoe_Details".
     */
    public List<ShoeReqData> getShoeReqDataList() {
        return shoeRequiredData;
    }

    public void setShoeReqDataList(List<ShoeReqData> shoeRequiredData) {
        this.shoeRequiredData = shoeRequiredData;
    }

    /**
     * Sends under "PHASE", stored in the field go1Phase.
     */
    public String getPhase() {
        return go1Phase;
    }

    public void setPhase(String go1Phase) {
        this.go1Phase = go1Phase;
    }

    /**
     * Reads "VEHICLE_NO", which is separate from getVehicleNumber's "VEHICLE_NUMBER".
     */
    public String getVehicleNo() {
        return VEHICLE_NO;
    }

    public void setVehicleNo(String VEHICLE_NO) {
        this.VEHICLE_NO = VEHICLE_NO;
    }

    public String getPidXml() {
        return pidXml;
    }

    public void setPidXml(String pidXml) {
        this.pidXml = pidXml;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * Overwrites the session id given to a constructor. This is the only way to set it on an
     * instance built with the no-argument constructor.
     */
    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getFinancialYear() {
        return FINANCIAL_YEAR;
    }

    /**
     * The only write path for "FINANCIAL_YEAR" besides the parameterised constructors.
     */
    public void setFinancialYear(String FINANCIAL_YEAR) {
        this.FINANCIAL_YEAR = FINANCIAL_YEAR;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Reads "Component_Id", the value the thirteen-argument constructor takes as its componentId
     * parameter.
     */
    public String getComponent_Id() {
        return component_Id;
    }

    public void setComponent_Id(String component_Id) {
        this.component_Id = component_Id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Together with getLongitude and getAccuracy, returns the geo triple that only the
     * thirteen-argument constructor or the matching setters fill.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAccuracy() {
        return Accuracy;
    }

    /**
     * Assigns the capitalised field Accuracy directly, since the parameter name accuracy does not
     * shadow it.
     */
    public void setAccuracy(String accuracy) {
        Accuracy = accuracy;
    }
}
