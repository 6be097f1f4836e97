package com.ap.studentkits.beans;

import s7.b_2;

public class ComplexSchoolDetails {

    @b_2("SCHOOL_ID")
    private String schoolId;

    @b_2("SCHOOL_NAME")
    private String schoolName;

    /**
     * IsTransferred is a string flag with an upper-case field name. Its setter assigns it without
     * this because the parameter differs in case.
     */
    @b_2("IsTransferred")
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
