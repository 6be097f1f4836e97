/*
 * Gson-mapped pair of a size ID and a quantity, bound to the Size_Id and Quantity keys, with both
 * values kept as strings.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class BagsRepSubItems {

    @SerializedName("Size_Id")
    private String size_Id;
    @SerializedName("Quantity")
    private String quantity;

    public String getQuantity() {
        return quantity;
    }

    public String getSize_Id() {
        return size_Id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSize_Id(String size_Id) {
        this.size_Id = size_Id;
    }
}
