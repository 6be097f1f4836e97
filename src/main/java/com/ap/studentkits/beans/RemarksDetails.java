/*
 * Holds one remark option: an id, a name and a KitIssued value, each a String tied to the key in
 * its @SerializedName.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class RemarksDetails {
    @SerializedName("RemarksID")
    private String remarksId;
    @SerializedName("RemarksName")
    private String remarksName;
    /**
     * The field is kitsIssued while the key is KitIssued; only the annotation string decides what
     * the JSON uses.
     */
    @SerializedName("KitIssued")
    private String kitsIssued;

    public String getKitsIssued() {
        return kitsIssued;
    }

    public String getRemarksId() {
        return remarksId;
    }

    public String getRemarksName() {
        return remarksName;
    }

    public void setKitsIssued(String kitsIssued) {
        this.kitsIssued = kitsIssued;
    }

    public void setRemarksId(String remarksId) {
        this.remarksId = remarksId;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }
}
