/*
 * Holds one school row that Gson fills from the JSON keys SchoolID and SchoolName. Both values are
 * read back through the two getters.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A school of the bag replacement lists.
 */
public class BagsRepSchools {

    @SerializedName("SchoolID")
    private String schoolID;

    @SerializedName("SchoolName")
    private String schoolName;

    public String getSchoolID() {
        return schoolID;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
