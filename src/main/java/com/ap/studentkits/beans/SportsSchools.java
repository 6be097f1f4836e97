/*
 * Pairs a school id with a school name as a simple value holder. The two-argument constructor sets
 * both fields, while the no-argument constructor leaves both null until the setters are called.
 */
package com.ap.studentkits.beans;

public class SportsSchools {

    private String schoolID;
    private String schoolName;

    public SportsSchools(String schoolID, String schoolName) {
        this.schoolID = schoolID;
        this.schoolName = schoolName;
    }

    public SportsSchools() {
        this.schoolID = schoolID;
        this.schoolName = schoolName;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
