/*
 * Holds one size entry for a component at a school: size and size name, quantity, an editable flag
 * and remarks. All are strings in a Serializable bean.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;

public class ComponentSizeDetails implements Serializable {
    /**
     * Package-private fields can be set directly by classes in this package, bypassing the
     * setters.
     */
    String component_Id;
    /**
     * The editable flag and the quantity are unparsed text, so callers check their values and
     * handle null themselves.
     */
    String is_Editable;
    String quantity;
    String sizeName;
    String remarks;
    String schoolId;
    String size;

    public String getComponent_Id() {
        return component_Id;
    }

    public String getIs_Editable() {
        return is_Editable;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSize() {
        return size;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setComponent_Id(String component_Id) {
        this.component_Id = component_Id;
    }

    public void setIs_Editable(String is_Editable) {
        this.is_Editable = is_Editable;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }
}
