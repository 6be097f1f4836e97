/*
 * Gson binds the Semester and SemesterName JSON keys to these two fields. A missing key leaves its
 * field null.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class Semester {

    /**
     * The annotation, not the field name, decides the JSON key.
     */
    @SerializedName("Semester")
    private String semester;

    @SerializedName("SemesterName")
    private String semesterName;

    public String getSemester() {
        return semester;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }
}
