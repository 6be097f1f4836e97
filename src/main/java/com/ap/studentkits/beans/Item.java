/*
 * Holds one item line: vehicle number, district, mandal and school codes with their names, and the
 * item's ID, name, size, quantity and box quantity. It has no JSON annotations; values go in
 * through one of the constructors or the setters and come out through the getters. It implements
 * Android's Parcelable so it can be passed between components through CREATOR.
 */
package com.ap.studentkits.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable{

    private String vehicleNumber;

    private String district;

    private String districtName;

    private String mandal;

    private String mandalName;

    private String complexSchool;

    private String schoolName;

    private String itemID;

    private String itemName;

    private String itemSize;

    private String itemSizeName;

    /**
     * Quantities are kept as text, so arithmetic on them needs parsing first, e.g.
     * Integer.parseInt("5").
     */
    private String itemQuantity;

    private String boxQuantity;

    /**
     * Seven-value form; districtName, mandalName, schoolName, itemID, itemSizeName and boxQuantity
     * stay null, so their getters return null until set.
     */
    public Item(String vehicleNumber, String district, String mandal, String complexSchool, String itemName, String itemSize, String itemQuantity){
        this.vehicleNumber = vehicleNumber;
        this.district = district;
        this.mandal = mandal;
        this.complexSchool = complexSchool;
        this.itemName = itemName;
        this.itemSize = itemSize;
        this.itemQuantity = itemQuantity;
    }

    /**
     * Full form that fills all thirteen fields, each code paired with its display name, e.g.
     * district with districtName.
     */
    public Item(String vehicleNumber, String district, String districtName, String mandal, String mandalName, String complexSchool, String schoolName, String itemID, String itemName, String itemSize, String itemSizeName, String itemQuantity, String boxQuantity){
        this.vehicleNumber = vehicleNumber;
        this.district = district;
        this.districtName = districtName;
        this.mandal = mandal;
        this.mandalName = mandalName;
        this.complexSchool = complexSchool;
        this.schoolName = schoolName;
        this.itemID = itemID;
        this.itemName = itemName;
        this.itemSize = itemSize;
        this.itemSizeName = itemSizeName;
        this.itemQuantity = itemQuantity;
        this.boxQuantity = boxQuantity;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getMandal() {
        return mandal;
    }

    public String getMandalName() {
        return mandalName;
    }

    public String getComplexSchool() {
        return complexSchool;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getItemID() {
        return itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemSize() {
        return itemSize;
    }

    public String getItemSizeName() {
        return itemSizeName;
    }

    public String getItemQuantity() {
        return itemQuantity;
    }

    public String getBoxQuantity() {
        return boxQuantity;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setMandal(String mandal) {
        this.mandal = mandal;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }

    public void setComplexSchool(String complexSchool) {
        this.complexSchool = complexSchool;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemSize(String itemSize) {
        this.itemSize = itemSize;
    }

    public void setItemSizeName(String itemSizeName) {
        this.itemSizeName = itemSizeName;
    }

    public void setItemQuantity(String itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setBoxQuantity(String boxQuantity) {
        this.boxQuantity = boxQuantity;
    }

    /**
     * The no-argument form leaves every field null; the setters then fill it piece by piece.
     */
    public Item() {
    }

    public Item(Parcel parcel) {
    }

    /**
     * Returns 0 because no field is a file descriptor, the only kind of content this flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Android looks up this public static field by name when unparceling, so it must keep this
     * exact name and these modifiers.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {

        public Item createFromParcel(Parcel p) {
            return new Item(p);
        }

        // Returns an array of the requested size whose slots are all null; the framework fills
        // them.
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

}
