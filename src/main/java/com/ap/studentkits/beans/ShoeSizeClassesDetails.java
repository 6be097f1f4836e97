/*
 * Per-class counts of total students, submitted and balance, filled by Gson from the listed keys.
 * The class implements Serializable so Java serialization can write it. Since no serialVersionUID
 * is declared, the runtime derives one from the class shape, and changing the fields changes it.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ShoeSizeClassesDetails implements Serializable {
    /**
     * Each count is kept as the JSON string, so comparing or summing them needs parsing first.
     */
    @SerializedName("Class")
    String className;
    @SerializedName("Total_Students")
    String totalStudents;
    @SerializedName("Students_Submitted")
    String studentsSubmitted;
    @SerializedName("Students_Balance")
    String studentsBalance;

    public String getClassName() {
        return className;
    }

    public String getStudentsBalance() {
        return studentsBalance;
    }

    public String getStudentsSubmitted() {
        return studentsSubmitted;
    }

    public String getTotalStudents() {
        return totalStudents;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setStudentsBalance(String studentsBalance) {
        this.studentsBalance = studentsBalance;
    }

    public void setStudentsSubmitted(String studentsSubmitted) {
        this.studentsSubmitted = studentsSubmitted;
    }

    public void setTotalStudents(String totalStudents) {
        this.totalStudents = totalStudents;
    }
}
