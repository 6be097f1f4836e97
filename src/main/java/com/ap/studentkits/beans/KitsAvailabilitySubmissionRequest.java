/*
 * Carries the fields of a kits availability request. Session, module, version, financial year,
 * application type and user name identify the request. A set of kit counts covers stock point,
 * supplier and MEO receipts, enrolment, distribution to schools and students, and kits held or
 * returned, along with a returned flag. Callers fill the object through setters or, for the public
 * fields, directly. Gson writes each field under the key given by its annotation, and nothing in
 * the class computes or checks any count.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads fields by reflection whatever their visibility, so the private counts are serialised
 * alongside the public identifying fields. The public/private split only affects whether Java code
 * must go through the setters.
 */
public class KitsAvailabilitySubmissionRequest {
    /**
     * The six public fields can be assigned directly, bypassing their setters, which add no checks
     * anyway.
     */
    @SerializedName("SESSION_ID")
    public String sessionId;

    @SerializedName("MODULE")
    public String module;

    @SerializedName("VERSION")
    public String version;

    @SerializedName("FINANCIAL_YEAR")
    public String financialYear;

    @SerializedName("APPLICATION_TYPE")
    public String applicationType;

    /**
     * Every count is a String, so nothing stops non-numeric text, and no count is derived from
     * another.
     */
    @SerializedName("UNDISTRIBUTED_KITS_AT_STOCKPOINT")
    private String undistributedKitsAtStockpoint;
    @SerializedName("KITS_RECEIVED_FROM_SUPPLIERS")
    private String kitsReceivedFromSuppliers;
    @SerializedName("KITS_RECEIVED_FROM_MEO")
    private String kitsReceivedFromMeo;
    /**
     * The enrolment totals are not linked. Setting BOYS_ENROLLED to "120" and GIRLS_ENROLLED to
     * "130" leaves TOTAL_ENROLLMENT null until the caller sets "250" itself.
     */
    @SerializedName("TOTAL_ENROLLMENT")
    private String totalEnrollment;
    @SerializedName("BOYS_ENROLLED")
    private String boysEnrolled;
    @SerializedName("GIRLS_ENROLLED")
    private String girlsEnrolled;
    @SerializedName("KITS_DISTRIBUTED_TO_SCHOOLS")
    private String kitsDistributedToSchools;
    @SerializedName("KITS_DISTRIBUTED_TO_STUDENTS")
    private String kitsDistributedToStudents;
    @SerializedName("KITS_AVAILABLE_WITH_MEO")
    private String kitsAvailableWithMeo;
    @SerializedName("KITS_RETURNED_TO_MEO")
    private String kitsReturnedToMeo;
    @SerializedName("UNDISTRIBUTED_KITS")
    private String undistributedKits;
    /**
     * IS_KITS_RETURNED is a string flag held apart from the KITS_RETURNED counts, and setting one
     * never changes the others.
     */
    @SerializedName("IS_KITS_RETURNED")
    private String isKitsReturned;
    @SerializedName("KITS_RETURNED_FROM_HM")
    private String kitsReturnedFromHm;
    /**
     * userName is declared among the private counts but is public, like the five identifying
     * fields above.
     */
    @SerializedName("USER_NAME")
    public String userName;

    /**
     * Fields never set stay null. Under Gson's default settings, null fields are left out of the
     * JSON rather than written as null.
     */
    public String getApplicationType() {
        return applicationType;
    }

    public String getBoysEnrolled() {
        return boysEnrolled;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getGirlsEnrolled() {
        return girlsEnrolled;
    }

    public String getIsKitsReturned() {
        return isKitsReturned;
    }

    public String getKitsAvailableWithMeo() {
        return kitsAvailableWithMeo;
    }

    public String getKitsDistributedToSchools() {
        return kitsDistributedToSchools;
    }

    public String getKitsDistributedToStudents() {
        return kitsDistributedToStudents;
    }

    public String getKitsReceivedFromMeo() {
        return kitsReceivedFromMeo;
    }

    public String getKitsReceivedFromSuppliers() {
        return kitsReceivedFromSuppliers;
    }

    public String getKitsReturnedFromHm() {
        return kitsReturnedFromHm;
    }

    public String getKitsReturnedToMeo() {
        return kitsReturnedToMeo;
    }

    public String getModule() {
        return module;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTotalEnrollment() {
        return totalEnrollment;
    }

    public String getUndistributedKits() {
        return undistributedKits;
    }

    public String getUndistributedKitsAtStockpoint() {
        return undistributedKitsAtStockpoint;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersion() {
        return version;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setBoysEnrolled(String boysEnrolled) {
        this.boysEnrolled = boysEnrolled;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setGirlsEnrolled(String girlsEnrolled) {
        this.girlsEnrolled = girlsEnrolled;
    }

    public void setIsKitsReturned(String isKitsReturned) {
        this.isKitsReturned = isKitsReturned;
    }

    public void setKitsAvailableWithMeo(String kitsAvailableWithMeo) {
        this.kitsAvailableWithMeo = kitsAvailableWithMeo;
    }

    public void setKitsDistributedToSchools(String kitsDistributedToSchools) {
        this.kitsDistributedToSchools = kitsDistributedToSchools;
    }

    public void setKitsDistributedToStudents(String kitsDistributedToStudents) {
        this.kitsDistributedToStudents = kitsDistributedToStudents;
    }

    public void setKitsReceivedFromMeo(String kitsReceivedFromMeo) {
        this.kitsReceivedFromMeo = kitsReceivedFromMeo;
    }

    public void setKitsReceivedFromSuppliers(String kitsReceivedFromSuppliers) {
        this.kitsReceivedFromSuppliers = kitsReceivedFromSuppliers;
    }

    public void setKitsReturnedFromHm(String kitsReturnedFromHm) {
        this.kitsReturnedFromHm = kitsReturnedFromHm;
    }

    public void setKitsReturnedToMeo(String kitsReturnedToMeo) {
        this.kitsReturnedToMeo = kitsReturnedToMeo;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTotalEnrollment(String totalEnrollment) {
        this.totalEnrollment = totalEnrollment;
    }

    public void setUndistributedKits(String undistributedKits) {
        this.undistributedKits = undistributedKits;
    }

    public void setUndistributedKitsAtStockpoint(String undistributedKitsAtStockpoint) {
        this.undistributedKitsAtStockpoint = undistributedKitsAtStockpoint;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
