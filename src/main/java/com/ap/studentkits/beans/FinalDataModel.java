/*
 * Bundles nine Strings that identify a load and its location together with an item condition, two
 * image strings, remarks and a received date. Nothing here parses or checks them: the date has no
 * fixed format and the images are whatever string the caller passes. With no annotations, a
 * reflective serializer such as Gson would use the capitalised field names, LoadNo through
 * Receiveddate, as keys.
 */
package com.ap.studentkits.beans;

public class FinalDataModel {

    private String LoadNo, DistrictID, MandalID, SchoolID, ItemCondition, ChallanImage, ItemsImage, Remarks,Receiveddate;

    /**
     * The lower-camel-case parameters differ from the capitalised fields, so the assignments need
     * no this. Argument order is load, district, mandal, school, condition, challan image, items
     * image, remarks, received date.
     */
    public FinalDataModel(String loadNo, String districtID, String mandalID, String schoolID, String itemCondition, String challanImage, String itemsImage, String remarks, String receiveddate) {
        LoadNo = loadNo;
        DistrictID = districtID;
        MandalID = mandalID;
        SchoolID = schoolID;
        ItemCondition = itemCondition;
        ChallanImage = challanImage;
        ItemsImage = itemsImage;
        Remarks = remarks;
        Receiveddate=receiveddate;
    }

    public String getChallanImage() {
        return ChallanImage;
    }

    public String getDistrictID() {
        return DistrictID;
    }

    public String getItemCondition() {
        return ItemCondition;
    }

    public String getItemsImage() {
        return ItemsImage;
    }

    public String getLoadNo() {
        return LoadNo;
    }

    public String getMandalID() {
        return MandalID;
    }

    public String getReceiveddate() {
        return Receiveddate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setChallanImage(String challanImage) {
        ChallanImage = challanImage;
    }

    public void setDistrictID(String districtID) {
        DistrictID = districtID;
    }

    public void setItemCondition(String itemCondition) {
        ItemCondition = itemCondition;
    }

    public void setItemsImage(String itemsImage) {
        ItemsImage = itemsImage;
    }

    public void setLoadNo(String loadNo) {
        LoadNo = loadNo;
    }

    public void setMandalID(String mandalID) {
        MandalID = mandalID;
    }

    public void setReceiveddate(String receiveddate) {
        Receiveddate = receiveddate;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }
}
