package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * An item of the IT initiatives item spinner, whose display text comes from toString.
 */
public class IT_Item {

    @SerializedName("ITEM_ID")
    private String itemID;

    @SerializedName("ITEM_NAME")
    private String itemName;

    public IT_Item() {
    }

    public IT_Item(String id, String name) {
        this.itemID = id;
        this.itemName = name;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public String toString() {
        return itemName;
    }
}
