/*
 * Carries one surplus-component row for a district: ids and names of district, component and size,
 * transferred and received quantities, a submitted flag and a load id. All of these are Strings
 * tied to the keys in @SerializedName. Equality, hashing and toString look only at componentId and
 * componentName, so collections treat rows that share those two values as one item. Being
 * Serializable, the object can also go through Java object serialization.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ReceiveSurplusComponents implements Serializable {
    @SerializedName("DISTRICT_ID")
    private String districtId;
    @SerializedName("DISTRICT_NAME")
    private String districtName;
    @SerializedName("COMPONENT_ID")
    private String componentId;
    @SerializedName("COMPONENT_NAME")
    private String componentName;
    @SerializedName("SIZE_ID")
    private String sizeId;
    @SerializedName("SIZE_NAME")
    private String sizeName;
    @SerializedName("TRANSFERRED_QTY")
    private String transferredQty;
    @SerializedName("RECEIVED_QTY")
    private String receivedQty;
    @SerializedName("IS_SUBMITTED")
    private String isSubmitted;
    @SerializedName("LOAD_ID")
    private String loadID;

    /**
     * Two rows are equal when both componentId and componentName match, and Objects.equals makes
     * null match null; size, district, quantities, flag and load id are ignored. For example,
     * component "1" named "Bag" in sizes "S" and "M" compares equal, so a HashSet keeps only the
     * first one added. The getClass check means a subclass instance never equals a plain one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReceiveSurplusComponents that = (ReceiveSurplusComponents) o;
        return Objects.equals(componentId, that.componentId) && Objects.equals(componentName, that.componentName);
    }

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getIsSubmitted() {
        return isSubmitted;
    }

    public String getLoadID() {
        return loadID;
    }

    public String getReceivedQty() {
        return receivedQty;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getTransferredQty() {
        return transferredQty;
    }

    /**
     * Hashes exactly the two fields that equals compares, which keeps equal rows in the same
     * bucket. Adding a field to one method but not the other would break HashSet and HashMap
     * lookups.
     */
    @Override
    public int hashCode() {
        return Objects.hash(componentId, componentName);
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setIsSubmitted(String isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    public void setLoadID(String loadID) {
        this.loadID = loadID;
    }

    public void setReceivedQty(String receivedQty) {
        this.receivedQty = receivedQty;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setTransferredQty(String transferredQty) {
        this.transferredQty = transferredQty;
    }

    /**
     * Prints only the two identity fields, so log lines show nothing about size, district or
     * quantities.
     */
    @Override
    public String toString() {
        return "ReceiveSurplusComponents{" +
                "componentId='" + componentId + '\'' +
                ", componentName='" + componentName + '\'' +
                '}';
    }
}
