/*
 * Carries one dashboard row for an item and size: its ids, supplier and four quantity figures, all
 * as strings. Values are set through the constructor or setters and read back unchanged.
 */
package com.ap.studentkits.beans;

public class SecondDashboardItem {

    /**
     * Quantities are held as strings, so any sum or comparison must first parse them and handle
     * null or non-numeric text.
     */
    private String item;
    private String itemId;
    private String indentedQty;
    private String intransitQty;
    private String balanceQty;
    private String deliveredQty;
    private String supplier;
    private String size;
    private String sizeId;

    /**
     * Parameter order differs from field order: balanceQty comes before intransitQty. For example,
     * new SecondDashboardItem("Shoes", "1", "100", "40", "20", "60", "S", "6", "3") stores balance
     * 40 and in-transit 20. Both are Strings, so a swap compiles without warning.
     */
    public SecondDashboardItem(String item, String itemId,
                               String indentedQty, String balanceQty,
                               String intransitQty, String deliveredQty,
                               String supplier, String size, String sizeId) {
        this.item = item;
        this.itemId = itemId;
        this.indentedQty = indentedQty;
        this.intransitQty = intransitQty;
        this.balanceQty = balanceQty;
        this.deliveredQty = deliveredQty;
        this.supplier = supplier;
        this.size = size;
        this.sizeId = sizeId;
    }

    public String getBalanceQty() {
        return balanceQty;
    }

    public String getDeliveredQty() {
        return deliveredQty;
    }

    public String getIndentedQty() {
        return indentedQty;
    }

    public String getIntransitQty() {
        return intransitQty;
    }

    public String getItem() {
        return item;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSize() {
        return size;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setBalanceQty(String balanceQty) {
        this.balanceQty = balanceQty;
    }

    public void setDeliveredQty(String deliveredQty) {
        this.deliveredQty = deliveredQty;
    }

    public void setIndentedQty(String indentedQty) {
        this.indentedQty = indentedQty;
    }

    public void setIntransitQty(String intransitQty) {
        this.intransitQty = intransitQty;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
}
