/*
 * Carries one school of a component's list, filled by Gson from COMPONENT_ID, SCHOOL_ID and
 * SCHOOL_NAME, or through its setters. Serializable works here because all three fields are
 * Strings; a new field of a type that is not serializable would make writing the extra fail.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A school of a component's replacement list, passed between the replacement screens as a
 * Serializable extra.
 */
public class ComponentSchoolDetails implements Serializable {

    @SerializedName("COMPONENT_ID")
    private String component_Id;

    @SerializedName("SCHOOL_ID")
    private String schoolId;

    @SerializedName("SCHOOL_NAME")
    private String schoolName;

    public String getComponent_Id() {
        return component_Id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setComponent_Id(String component_Id) {
        this.component_Id = component_Id;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
