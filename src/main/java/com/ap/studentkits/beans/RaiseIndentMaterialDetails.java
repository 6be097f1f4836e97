/*
 * Describes one indent material row for a class and gender, read from JSON. It covers the
 * component, material, quantity, flexibility percentage, required and submitted quantities,
 * strength, student count and status, all as Strings. It holds the same sort of row as
 * MaterialDetails, but under different keys, such as "REQUIRED_QTY" rather than
 * "REQUIRED_QUANTITY" and "FLEXIBLE_PER" rather than "PERCENTAGE_OF_FLEXIBILITY". So the two
 * classes cannot read each other's JSON.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class RaiseIndentMaterialDetails {
    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("COMPONENT_NAME")
    private String componentName;

    /**
     * The field cannot be called class because that word is reserved in Java. It is named _Class
     * and bound to the "CLASS" key, so its accessors are get_Class and set_Class.
     */
    @SerializedName("CLASS")
    private String _Class;

    @SerializedName("GENDER")
    private String gender;

    @SerializedName("MATERIAL_ID")
    private String materialId;

    @SerializedName("MATERIAL_NAME")
    private String materialName;

    @SerializedName("QUANTITY")
    private String quantity;

    /**
     * The flexibility percentage arrives as text. Any tolerance worked out from it must parse it
     * first.
     */
    @SerializedName("FLEXIBLE_PER")
    private String flexiblePer;

    @SerializedName("REQUIRED_QTY")
    private String requiredQuantity;

    @SerializedName("STRENGTH")
    private String strength;

    /**
     * The submitted quantity is a String. Comparing it with requiredQuantity means parsing both
     * values first.
     */
    @SerializedName("SUBMITTED_QTY")
    private String submittedQty;

    /**
     * "STUDENTS" and "STRENGTH" are separate keys held in separate fields, and this class does not
     * link them.
     */
    @SerializedName("STUDENTS")
    private String students;

    @SerializedName("STATUS")
    private String status;

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getFlexiblePer() {
        return flexiblePer;
    }

    public String getGender() {
        return gender;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRequiredQuantity() {
        return requiredQuantity;
    }

    public String getStatus() {
        return status;
    }

    public String getStrength() {
        return strength;
    }

    public String getStudents() {
        return students;
    }

    public String getSubmittedQty() {
        return submittedQty;
    }

    public String get_Class() {
        return _Class;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setFlexiblePer(String flexiblePer) {
        this.flexiblePer = flexiblePer;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRequiredQuantity(String requiredQuantity) {
        this.requiredQuantity = requiredQuantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setSubmittedQty(String submittedQty) {
        this.submittedQty = submittedQty;
    }

    public void set_Class(String _Class) {
        this._Class = _Class;
    }
}
