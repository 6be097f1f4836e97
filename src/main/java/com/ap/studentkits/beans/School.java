/*
 * Holds a school's id and name. Gson fills it from SCHOOL_ID and SCHOOL_NAME, or code builds it
 * with the two-argument constructor.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A school as the school lists show it; its name is what a spinner displays.
 */
public class School {

    @SerializedName("SCHOOL_ID")
    private String schoolID;

    @SerializedName("SCHOOL_NAME")
    private String schoolName;

    /**
     * Gives Gson a no-argument constructor to create the object before it sets the fields.
     */
    public School() {
    }

    public School(String schoolID, String schoolName) {
        this.schoolID = schoolID;
        this.schoolName = schoolName;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Returns the name alone, so two schools that share a name show the same text, and only the id
     * tells them apart.
     */
    @Override
    public String toString() {
        return schoolName;
    }
}
