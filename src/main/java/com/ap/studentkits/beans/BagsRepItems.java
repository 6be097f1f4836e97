/*
 * Gson-mapped line of quantity for a component, school and size, made Parcelable so it can be
 * passed between Android components. The Parcel constructor and writeToParcel read and write the
 * same six strings in the same order. A new field must be added at the same place in both, or the
 * values shift into the wrong fields.
 */
package com.ap.studentkits.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BagsRepItems implements Parcelable {

    @SerializedName("Qty")
    private String quantity;
    @SerializedName("COMPONENT_ID")
    private String componentID;
    @SerializedName("SCHOOL_ID")
    private String schoolID;
    @SerializedName("SIZE_ID")
    private String sizeID;
    @SerializedName("SIZE_NAME")
    private String sizeName;
    /**
     * This field has no SerializedName, so Gson matches it by its Java field name. It is written
     * to and read from the parcel as the last of the six strings.
     */
    private String sup_quantity = "";

    public BagsRepItems(Parcel in) {
        componentID = in.readString();
        schoolID = in.readString();
        sizeID = in.readString();
        sizeName = in.readString();
        quantity = in.readString();
        sup_quantity = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel delegates
     * to the Parcel constructor, and newArray returns an empty array of the requested size.
     */
    public static final Creator<BagsRepItems> CREATOR = new Creator<BagsRepItems>() {
        @Override
        public BagsRepItems createFromParcel(Parcel in) {
            return new BagsRepItems(in);
        }

        @Override
        public BagsRepItems[] newArray(int size) {
            return new BagsRepItems[size];
        }
    };

    public String getComponentID() {
        return componentID;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public String getSizeID() {
        return sizeID;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getSup_quantity() {
        return sup_quantity;
    }

    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public void setSizeID(String sizeID) {
        this.sizeID = sizeID;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setSup_quantity(String sup_quantity) {
        this.sup_quantity = sup_quantity;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(componentID);
        dest.writeString(schoolID);
        dest.writeString(sizeID);
        dest.writeString(sizeName);
        dest.writeString(quantity);
        dest.writeString(sup_quantity);
    }
}
