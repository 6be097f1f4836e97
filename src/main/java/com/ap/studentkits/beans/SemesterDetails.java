/*
 * Reads the same Semester and SemesterName JSON keys as Semester, so either class can parse the
 * same payload.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class SemesterDetails {
    /**
     * Gson uses the annotated key, so the capitalised field name has no effect on the JSON.
     */
    @SerializedName("Semester")
    private String Semester;

    @SerializedName("SemesterName")
    private String SemesterName;

    public String getSemester() {
        return Semester;
    }

    public String getSemesterName() {
        return SemesterName;
    }

    public void setSemester(String semester) {
        Semester = semester;
    }

    public void setSemesterName(String semesterName) {
        SemesterName = semesterName;
    }
}
