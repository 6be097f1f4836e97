/*
 * Gson maps a school entry's SCHOOL_ID, SCHOOL_NAME and IS_MAPPED keys onto these fields. A
 * missing key leaves its field null.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class SchoolDetailsMEO {

    @SerializedName("SCHOOL_ID")
    private String schoolId;

    @SerializedName("SCHOOL_NAME")
    private String schoolName;

    /**
     * Kept as the raw text the JSON carries. No boolean conversion happens here.
     */
    @SerializedName("IS_MAPPED")
    private String IsMapped;

    public String getIsMapped() {
        return IsMapped;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setIsMapped(String isMapped) {
        IsMapped = isMapped;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
