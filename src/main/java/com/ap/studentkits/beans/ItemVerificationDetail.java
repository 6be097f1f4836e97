/*
 * Holds one item's verification counts (received, verified, good and bad) along with today's
 * verified, good and bad counts. It also carries component and item ids, the item name and an
 * editable flag, all mapped from JSON keys by Gson.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is public as well as having a getter and setter, so code may read or write the
 * fields directly. Since the accessors add no checks, both routes give the same result.
 */
public class ItemVerificationDetail {

    /**
     * The counts are strings and no relation between them is enforced. For example, setting
     * goodQty to "8" and badQty to "2" leaves verifiedQty unchanged, so any total must be computed
     * and set by the caller.
     */
    @SerializedName("BadQty")
    public String badQty;
    @SerializedName("ComponentID")
    public String componentID;
    @SerializedName("GoodQty")
    public String  goodQty;
    @SerializedName("IsEditable")
    public String isEditable;
    @SerializedName("ItemID")
    public String itemID;
    @SerializedName("ItemName")
    public String itemName;
    @SerializedName("ReceivedQty")
    public String receivedQty;
    /**
     * The Today fields are kept apart from the running totals, and updating one never touches the
     * other.
     */
    @SerializedName("TodayBad")
    public String todayBad;
    @SerializedName("TodayGood")
    public String todayGood;
    @SerializedName("TodayVerifiedQty")
    public String todayVerifiedQty;
    @SerializedName("VerifiedQty")
    public String verifiedQty;

    public String getBadQty() {
        return badQty;
    }

    public String getComponentID() {
        return componentID;
    }

    public String getGoodQty() {
        return goodQty;
    }

    public String getIsEditable() {
        return isEditable;
    }

    public String getItemID() {
        return itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public String getReceivedQty() {
        return receivedQty;
    }

    public String getTodayBad() {
        return todayBad;
    }

    public String getTodayGood() {
        return todayGood;
    }

    public String getTodayVerifiedQty() {
        return todayVerifiedQty;
    }

    public String getVerifiedQty() {
        return verifiedQty;
    }

    public void setBadQty(String badQty) {
        this.badQty = badQty;
    }

    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }

    public void setGoodQty(String goodQty) {
        this.goodQty = goodQty;
    }

    public void setIsEditable(String isEditable) {
        this.isEditable = isEditable;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setReceivedQty(String receivedQty) {
        this.receivedQty = receivedQty;
    }

    public void setTodayBad(String todayBad) {
        this.todayBad = todayBad;
    }

    public void setTodayGood(String todayGood) {
        this.todayGood = todayGood;
    }

    public void setTodayVerifiedQty(String todayVerifiedQty) {
        this.todayVerifiedQty = todayVerifiedQty;
    }

    public void setVerifiedQty(String verifiedQty) {
        this.verifiedQty = verifiedQty;
    }
}
