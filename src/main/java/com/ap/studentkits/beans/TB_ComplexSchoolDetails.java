/*
 * Pairs a school identifier with its name, mapped by Gson from the keys "SCHOOL_ID" and
 * "SCHOOL_NAME".
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class TB_ComplexSchoolDetails {

    /**
     * The annotation repeats the field name, which keeps the key fixed even if a naming policy is
     * set on Gson.
     */
    @SerializedName("SCHOOL_ID")
    private String SCHOOL_ID;

    @SerializedName("SCHOOL_NAME")
    private String SCHOOL_NAME;

    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public String getSCHOOL_NAME() {
        return SCHOOL_NAME;
    }

    public void setSCHOOL_ID(String SCHOOL_ID) {
        this.SCHOOL_ID = SCHOOL_ID;
    }

    public void setSCHOOL_NAME(String SCHOOL_NAME) {
        this.SCHOOL_NAME = SCHOOL_NAME;
    }
}
