package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A school mapped to a vendor in the mapping submission.
 */
public class MappingSchoolsMEO {

    @SerializedName("SCHOOL_ID")
    private String schoolId;

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
