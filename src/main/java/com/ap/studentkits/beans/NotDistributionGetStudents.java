/*
 * Receives one child's row from JSON: id, name, gender, kit status, medium and remarks, all as
 * Strings under the PascalCase keys in the annotations.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class NotDistributionGetStudents {

    @SerializedName("ChildID")
    private String childId;

    @SerializedName("ChildName")
    private String childName;

    @SerializedName("Gender")
    private String gender;

    /**
     * The key "KitIssued" maps to kitsIssued. Its value is kept as raw text, and nothing here
     * turns it into a boolean.
     */
    @SerializedName("KitIssued")
    private String kitsIssued;

    @SerializedName("Medium")
    private String medium;

    /**
     * The field name starts with a capital letter, so its setter can assign it without "this.",
     * because the parameter remarksName differs in case.
     */
    @SerializedName("RemarksName")
    private String RemarksName;

    public String getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getGender() {
        return gender;
    }

    public String getKitsIssued() {
        return kitsIssued;
    }

    public String getMedium() {
        return medium;
    }

    public String getRemarksName() {
        return RemarksName;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setKitsIssued(String kitsIssued) {
        this.kitsIssued = kitsIssued;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setRemarksName(String remarksName) {
        RemarksName = remarksName;
    }
}
