/*
 * Plain holder for one dashboard entry with no JSON mapping; the constructor sets all seven
 * Strings and setters can change them later.
 */
package com.ap.studentkits.beans;

public class DashboardItem {

    /**
     * Nothing checks these values, so null or non-numeric quantities are stored as given.
     */
    private String item, itemId, indentedQty, intransitQty, balanceQty, deliveredQty, appType;

    /**
     * Parameter order differs from the field list: the fourth argument is the balance quantity and
     * the fifth the in-transit quantity. All are Strings, so swapping them at a call site compiles
     * without error and mixes up the two figures.
     */
    public DashboardItem(String item, String itemId, String indentedQty, String balanceQty, String intransitQty, String deliveredQty, String appType) {
        this.item = item;
        this.itemId = itemId;
        this.indentedQty = indentedQty;
        this.intransitQty = intransitQty;
        this.balanceQty = balanceQty;
        this.deliveredQty = deliveredQty;
        this.appType = appType;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getBalanceQty() {
        return balanceQty;
    }

    public void setBalanceQty(String balanceQty) {
        this.balanceQty = balanceQty;
    }

    public String getDeliveredQty() {
        return deliveredQty;
    }

    public void setDeliveredQty(String deliveredQty) {
        this.deliveredQty = deliveredQty;
    }

    public String getIndentedQty() {
        return indentedQty;
    }

    public void setIndentedQty(String indentedQty) {
        this.indentedQty = indentedQty;
    }

    public String getIntransitQty() {
        return intransitQty;
    }

    public void setIntransitQty(String intransitQty) {
        this.intransitQty = intransitQty;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
