/*
 * Describes one supply line for a school as Gson maps it from JSON. It covers the school and its
 * complex, district and mandal, the component and its size, and the quantity supplied, plus class,
 * medium, phase and semester. Each field binds to an uppercase key through @SerializedName, so the
 * Java names can differ from the keys without affecting the mapping. Every value is a String left
 * null when its key is absent, and the accessors only read and store it.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class SupplierSchool {

    /**
     * A field cannot be named class because that is a reserved word, so it is _class; the
     * annotation still binds it to the key "CLASS".
     */
    @SerializedName("CLASS")
    private String _class;

    @SerializedName("COMPLEX_SCHOOL_ID")
    private String complexSchoolId;

    @SerializedName("COMPONENT_ID")
    private String componentId;

    @SerializedName("COMPONENT_NAME")
    private String componentName;

    @SerializedName("DISTRICT_CODE")
    private String districtCode;

    @SerializedName("DISTRICT_NAME")
    private String districtName;

    @SerializedName("MANDAL_CODE")
    private String mandalCode;

    @SerializedName("MANDAL_NAME")
    private String mandalName;

    @SerializedName("MEDIUM")
    private String medium;

    @SerializedName("PHASE")
    private String phase;

    @SerializedName("SCHOOL_NAME")
    private String schoolName;

    @SerializedName("SEMESTER")
    private String semester;

    /**
     * The size code under "SIZE" and the name under "SIZENAME" are kept apart. This key has no
     * underscore, unlike SIZE_NAME in TB_ItemDetails, so it must be spelled exactly as written.
     */
    @SerializedName("SIZE")
    private String size;

    @SerializedName("SIZENAME")
    private String sizename;

    @SerializedName("SUPPLIED_QUANTITY")
    private String suppliedQuantity;

    /**
     * The getter is getClass_ because Object.getClass() is final. A no-argument getClass()
     * returning String would not compile.
     */
    public String getClass_() {
        return _class;
    }

    public String getComplexSchoolId() {
        return complexSchoolId;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getMandalCode() {
        return mandalCode;
    }

    public String getMandalName() {
        return mandalName;
    }

    public String getMedium() {
        return medium;
    }

    public String getPhase() {
        return phase;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSemester() {
        return semester;
    }

    public String getSize() {
        return size;
    }

    public String getSizename() {
        return sizename;
    }

    public String getSuppliedQuantity() {
        return suppliedQuantity;
    }

    public void setClass_(String _class) {
        this._class = _class;
    }

    public void setComplexSchoolId(String complexSchoolId) {
        this.complexSchoolId = complexSchoolId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setMandalCode(String mandalCode) {
        this.mandalCode = mandalCode;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public void setSuppliedQuantity(String suppliedQuantity) {
        this.suppliedQuantity = suppliedQuantity;
    }
}
