/*
 * Represents one choice in a selectable list of items, with an id, name, size and size name,
 * required, balance and box quantities, and units. The two constructors fill different subsets of
 * fields. itemSizeName is set only through its setter. toString builds the label shown for the
 * item from the name and size name.
 */
package com.ap.studentkits.beans;

public class SpinnerItem {

    private String itemID;
    private String itemName;
    private String itemSize;
    private String itemSizeName;
    private String requiredQuantity;
    private String balanceQuantity;
    private String units;
    private String boxQuantity;

    public SpinnerItem() {
    }

    /**
     * The second argument is stored in itemSize, not itemName, so an item built this way has no
     * name until setItemName is called. itemName and itemSizeName both start null here.
     */
    public SpinnerItem(String itemid, String itemcode, String reqQty, String balQty, String units, String boxQty) {
        this.itemID = itemid;
        this.itemSize = itemcode;
        this.requiredQuantity = reqQty;
        this.balanceQuantity = balQty;
        this.units = units;
        this.boxQuantity = boxQty;

    }

    /**
     * Sets only the id and name; every size and quantity field stays null.
     */
    public SpinnerItem(String itemid, String itemName) {
        this.itemID = itemid;
        this.itemName = itemName;
    }


    public String getBalanceQuantity() {
        return balanceQuantity;
    }

    public String getBoxQuantity() {
        return boxQuantity;
    }

    public String getItemID() {
        return itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemSize() {
        return itemSize;
    }

    public String getItemSizeName() {
        return itemSizeName;
    }

    public String getRequiredQuantity() {
        return requiredQuantity;
    }

    public String getUnits() {
        return units;
    }

    public void setBalanceQuantity(String balanceQuantity) {
        this.balanceQuantity = balanceQuantity;
    }

    public void setBoxQuantity(String boxQuantity) {
        this.boxQuantity = boxQuantity;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemSize(String itemSize) {
        this.itemSize = itemSize;
    }

    public void setItemSizeName(String itemSizeName) {
        this.itemSizeName = itemSizeName;
    }

    public void setRequiredQuantity(String requiredQuantity) {
        this.requiredQuantity = requiredQuantity;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * Returns the placeholder text when itemName equals "Select Item" ignoring case, so "select
     * item" also matches. Otherwise it joins name and size name with " - ": "Ball" and "Size 5"
     * give "Ball - Size 5", and a null size name gives "Ball - null".
     */
    @Override
    public String toString() {
        if (itemName.equalsIgnoreCase("Select Item")) {
            return "Select Item";
        } else {
            return itemName + " - " + itemSizeName;
        }
    }

}
