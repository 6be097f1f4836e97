/*
 * Carries one captured address record as a bean made only of strings. Gson maps each field to the
 * JSON key named in its @SerializedName, so a Java field can be renamed freely, but the key
 * strings must match the payload exactly, case included. The class implements Serializable, so it
 * can also pass through Java serialization.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CaptureType implements Serializable {

    @SerializedName("AddressId")
    private String addressId;

    @SerializedName("TypeName")
    private String typeName;

    @SerializedName("Address")
    private String address;

    @SerializedName("Image")
    private String image;

    @SerializedName("Accuracy")
    private String accuracy;

    /**
     * This JSON key starts in lower case, unlike the other keys here; Gson matches keys
     * case-sensitively, so a payload sending "IsSubmitted" would not bind to this field.
     */
    @SerializedName("isSubmitted")
    private String isSubmitted;

    @SerializedName("Component_Id")
    private String component_Id;

    @SerializedName("Component_name")
    private String component_name;

    /**
     * Coordinates and accuracy are kept as strings, so any caller doing arithmetic on them must
     * parse them and deal with a null or non-numeric value itself.
     */
    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("Latitude")
    private String latitude;

    public String getAccuracy() {
        return accuracy;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getComponent_Id() {
        return component_Id;
    }

    public String getComponent_name() {
        return component_name;
    }

    public String getImage() {
        return image;
    }

    public String getIsSubmitted() {
        return isSubmitted;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setComponent_Id(String component_Id) {
        this.component_Id = component_Id;
    }

    public void setComponent_name(String component_name) {
        this.component_name = component_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsSubmitted(String isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
