package com.ap.studentkits.beans;

/**
 * Holds an item's ID, name, size name, size and quantity figures, all as strings. The six-argument
 * constructor fills the size and quantity fields but leaves both name fields null. The
 * two-argument constructor fills only the ID and name. toString needs itemName to be set, because
 * it compares the name before joining it with the size name.
 */
public class AdditionalLoadItems {
    private String itemName;
    private String itemID;
    private String itemSizeName;
    private String itemSize;
    private String requiredQuantity;
    private String balanceQuantity;
    private String units;
    private String boxQuantity;

    /**
     * Leaves itemName null, so call setItemName before toString; otherwise toString throws
     * NullPointerException.
     */
    public AdditionalLoadItems(String itemID,String itemSize,String requiredQuantity,String balanceQuantity,String units,String boxQuantity){
        this.itemID = itemID;
        this.itemSize = itemSize;
        this.requiredQuantity = requiredQuantity;
        this.balanceQuantity = balanceQuantity;
        this.units = units;
        this.boxQuantity = boxQuantity;
    }

    public AdditionalLoadItems(String itemID,String itemName)
    {
        this.itemName=itemName;
        this.itemID=itemID;
    }

    public AdditionalLoadItems(){}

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

    @Override
    public String toString() {
        // A name equal to Select Item in any letter case returns the fixed label. Otherwise the
        // result is the name, a dash and the size name: for example, Shirt and 32 give Shirt - 32.
        // A missing size name prints as null.
        if(itemName.equalsIgnoreCase("Select Item")){
            return "Select Item";
        }
        else {
            return itemName +" - "+ itemSizeName;
        }

    }
}
