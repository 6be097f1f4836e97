/*
 * Receives per-class distribution counts from JSON: the total children in a class, how many were
 * distributed and how many were not. All counts are Strings, so callers must parse them before
 * comparing or adding.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class NotDistributionGetClases {

    /**
     * The JSON key is "Class", which is bound here to classId.
     */
    @SerializedName("Class")
    private String classId;

    @SerializedName("TotalChild")
    private String totalChild;

    /**
     * The key is "DistributedChild", in singular form, while the field is distributedChildren.
     * Gson uses the annotation, so renaming the field does not change which key is read.
     */
    @SerializedName("DistributedChild")
    private String distributedChildren;

    @SerializedName("NotDistributed")
    private String notDistributed;

    public String getClassId() {
        return classId;
    }

    public String getDistributedChildren() {
        return distributedChildren;
    }

    public String getNotDistributed() {
        return notDistributed;
    }

    public String getTotalChild() {
        return totalChild;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setDistributedChildren(String distributedChildren) {
        this.distributedChildren = distributedChildren;
    }

    public void setNotDistributed(String notDistributed) {
        this.notDistributed = notDistributed;
    }

    public void setTotalChild(String totalChild) {
        this.totalChild = totalChild;
    }
}
