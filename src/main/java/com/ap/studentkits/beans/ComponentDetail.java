package com.ap.studentkits.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a component id and name with getters and setters. It also declares the Parcelable CREATOR
 * that Android uses to rebuild instances and to size arrays when reading from a Parcel.
 */
public class ComponentDetail implements Parcelable {
    private String COMPONENT_ID;
    private String COMPONENT_NAME;


    public ComponentDetail(Parcel in) {

    }

    public ComponentDetail() {

    }

    /**
     * The field must be public, static, final and named exactly CREATOR, because Android looks it
     * up by that name when unparcelling.
     */
    public static final Creator<ComponentDetail> CREATOR = new Creator<ComponentDetail>() {
        @Override
        public ComponentDetail createFromParcel(Parcel in) {
            return new ComponentDetail(in);
        }

        @Override
        public ComponentDetail[] newArray(int size) {
            return new ComponentDetail[size];
        }
    };

    public String getCOMPONENT_ID() {
        return COMPONENT_ID;
    }

    public String getCOMPONENT_NAME() {
        return COMPONENT_NAME;
    }

    public void setCOMPONENT_ID(String COMPONENT_ID) {
        this.COMPONENT_ID = COMPONENT_ID;
    }

    public void setCOMPONENT_NAME(String COMPONENT_NAME) {
        this.COMPONENT_NAME = COMPONENT_NAME;
    }

    /**
     * Returns 0 because the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
