/*
 * Holds a school's id and name with its transfer status, all strings that Gson fills from the keys
 * SCHOOL_ID, SCHOOL_NAME and IsTransferred.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ComplexSchoolDetails {

    @SerializedName("SCHOOL_ID")
    private String schoolId;

    @SerializedName("SCHOOL_NAME")
    private String schoolName;

    /**
     * The transfer flag stays as text and is not parsed here, so callers decide how to read its
     * values.
     */
    @SerializedName("IsTransferred")
    private String IsTransferred;


    public String getIsTransferred() {
        return IsTransferred;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setIsTransferred(String isTransferred) {
        IsTransferred = isTransferred;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
