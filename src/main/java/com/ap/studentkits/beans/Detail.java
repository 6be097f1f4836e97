/*
 * Holds one school row that Gson fills from six JSON keys: DID and DNAME for the district, MID and
 * MNAME for the mandal, and the school's id and name. Every field is a String with a getter, so
 * ids stay as text and are never parsed to numbers.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A school of a load with its district and mandal.
 */
public class Detail {

    @SerializedName("DID")
    private String did;

    @SerializedName("DNAME")
    private String dname;

    @SerializedName("MID")
    private String mid;

    @SerializedName("MNAME")
    private String mname;

    @SerializedName("SCHOOL_ID")
    private String schoolId;

    @SerializedName("SCHOOL_NAME")
    private String schoolName;

    public String getDid() {
        return did;
    }

    public String getDname() {
        return dname;
    }

    public String getMid() {
        return mid;
    }

    public String getMname() {
        return mname;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
