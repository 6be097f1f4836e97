/*
 * Holds per-class student counts read through Gson: total students, how many were distributed to,
 * and the balance, each as a string.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ClassDetails {

    /**
     * The key CLASS binds to classId, so the getter name differs from the JSON key.
     */
    @SerializedName("CLASS")
    private String classId;

    @SerializedName("NO_OF_STUDENTS")
    private String noOfStudents;

    @SerializedName("STUDENTS_DISTRIBUTED")
    private String studentsDistributed;

    /**
     * The balance is taken as sent; nothing here computes it from the other two counts or checks
     * that they agree.
     */
    @SerializedName("STUDENTS_BALANCE")
    private String studentBalance;

    public String getClassId() {
        return classId;
    }

    public String getNoOfStudents() {
        return noOfStudents;
    }

    public String getStudentBalance() {
        return studentBalance;
    }

    public String getStudentsDistributed() {
        return studentsDistributed;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setNoOfStudents(String noOfStudents) {
        this.noOfStudents = noOfStudents;
    }

    public void setStudentBalance(String studentBalance) {
        this.studentBalance = studentBalance;
    }

    public void setStudentsDistributed(String studentsDistributed) {
        this.studentsDistributed = studentsDistributed;
    }
}
