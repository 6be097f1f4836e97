/*
 * Holds one line item of a received load, with each @SerializedName string naming the JSON key
 * Gson uses for the field beside it. Every value, including quantities, coordinates and codes, is
 * a String, so any arithmetic or comparison needs parsing by the caller. VE_MaterialsSubReq
 * carries a list of these under its ItemDetails key.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class VELoadList {
    @SerializedName("ACCURACY")
    private  String accuracy;
    @SerializedName("COMPONENT_ID")
    private  String componentId;
    @SerializedName("DISTRICT_CODE")
    private  String districtCode;
    @SerializedName("IMAGE")
    private  String image;
    /**
     * The @SerializedName string reverses the field's word order (itemsQuality against QUALITY_ITEMS), so
     * neither name can be derived from the other.
     */
    @SerializedName("QUALITY_ITEMS")
    private  String itemsQuality;
    /**
     * Coordinates are Strings, so Gson writes them quoted, for example "16.5" rather than 16.5.
     */
    @SerializedName("LATITUDE")
    private  String latitude;
    @SerializedName("LONGITUDE")
    private  String longitude;
    @SerializedName("MANDAL_CODE")
    private  String mandalCode;
    /**
     * Supplied, received and received-box counts are separate Strings, and nothing here checks
     * them against each other, so "10" supplied with "12" received is stored as given.
     */
    @SerializedName("QTY_SUPPLIED")
    private  String qtySupplied;
    @SerializedName("RECEIVED_QTY")
    private  String receivedQty;
    @SerializedName("RECEIVED_QTY_BOX")
    private  String receivedQtyBox;
    @SerializedName("REMARKS")
    private  String remarks;
    /**
     * Any text is accepted, since this class enforces no set of flag values.
     */
    @SerializedName("SAMPLE_FLAG")
    private  String sampleFlag;
    @SerializedName("SIZE_ID")
    private  String sizeId;
    /**
     * Shares the TEMP_LOAD_ID key with VE_MaterialsSubReq, and nothing here keeps the two values
     * equal.
     */
    @SerializedName("TEMP_LOAD_ID")
    private  String tempLoadId;
    @SerializedName("UDISE_CODE")
    private  String udiseCode;

    /**
     * Getters return the stored String as is, which is null for any key that was absent from the
     * JSON Gson read.
     */
    public String getAccuracy() {
        return accuracy;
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

    public String getItemsQuality() {
        return itemsQuality;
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

    public String getReceivedQty() {
        return receivedQty;
    }

    public String getReceivedQtyBox() {
        return receivedQtyBox;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSampleFlag() {
        return sampleFlag;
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

    /**
     * Each setter stores the value as passed, with no null check or trimming, and a null field is
     * left out of Gson output unless serializeNulls is configured.
     */
    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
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

    public void setItemsQuality(String itemsQuality) {
        this.itemsQuality = itemsQuality;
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

    public void setReceivedQty(String receivedQty) {
        this.receivedQty = receivedQty;
    }

    public void setReceivedQtyBox(String receivedQtyBox) {
        this.receivedQtyBox = receivedQtyBox;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSampleFlag(String sampleFlag) {
        this.sampleFlag = sampleFlag;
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
