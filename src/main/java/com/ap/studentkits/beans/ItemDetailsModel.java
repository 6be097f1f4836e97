/*
 * Holds one item line of a load as plain strings: location codes, the item and its size, required,
 * balance, supplied and received quantities, supplier, box counts, inspection notes, a picture
 * value, coordinates with accuracy, and class, medium, semester and app type tags. Values enter
 * through the all-arguments constructor or the setters and leave through the getters. Nothing is
 * checked, parsed or derived along the way, so every rule on the content is kept by the callers.
 */
package com.ap.studentkits.beans;

/**
 * Every field is a String, including the quantities, box counts and coordinates, so code that adds
 * or compares them must parse them first and handle null or non-numeric text itself.
 */
public class ItemDetailsModel {
    private String LoadNo;
    private String DistrictID;
    private String MandalID;
    private String UDISECode;
    private String ItemID;
    private String ItemName;
    /**
     * Size and sizeName are separate fields filled from separate arguments, so nothing here keeps
     * the two in step if a caller passes them mismatched.
     */
    private String Size;
    /**
     * RequiredQty, BalanceQty, SuppliedQty and ReceivedQty are independent of each other. For
     * example, setting SuppliedQty to "40" leaves BalanceQty at whatever it held, so any balance
     * kept in step with the other three must be recomputed and set by the caller.
     */
    private String RequiredQty;
    private String BalanceQty;
    private String SuppliedQty;
    private String ReceivedQty;
    private String SupplierID;
    private String sizeName;

    /**
     * All 28 arguments are positional Strings, so the compiler cannot catch two swapped values.
     * Note that Quality_Condition comes before Quantity_As_Specified in the parameter list even
     * though the body assigns them in the other order. A null argument is accepted and leaves that
     * field null.
     */
    public ItemDetailsModel(String loadNo, String districtID, String mandalID, String UDISECode, String itemID,
                            String itemName, String size, String requiredQty, String balanceQty, String suppliedQty,
                            String receivedQty, String supplierID, String sizeName, String SupplierName,
                            String Quality_Condition, String Quantity_As_Specified, String Item_Pic,
                            String Item_Remarks, String Supplied_Boxes, String Received_Boxes, String Latitude,
                            String Longitude, String Accuracy, String loadType, String className, String medium_code,
                            String semester, String appType) {
        // Here the parameter name differs from the field only in case, so the bare name already
        // refers to the field.
        LoadNo = loadNo;
        DistrictID = districtID;
        MandalID = mandalID;
        // The parameter has the same name as the field, so this. is required. Without it the
        // parameter would be assigned to itself and the field would stay null; the same holds for
        // each later assignment written with this.
        this.UDISECode = UDISECode;
        ItemID = itemID;
        ItemName = itemName;
        Size = size;
        RequiredQty = requiredQty;
        BalanceQty = balanceQty;
        SuppliedQty = suppliedQty;
        ReceivedQty = receivedQty;
        SupplierID = supplierID;
        this.sizeName = sizeName;
        this.SupplierName = SupplierName;
        this.Quantity_As_Specified = Quantity_As_Specified;
        this.Quality_Condition = Quality_Condition;
        this.Item_Pic = Item_Pic;
        this.Item_Remarks = Item_Remarks;
        this.Supplied_Boxes = Supplied_Boxes;
        this.Received_Boxes = Received_Boxes;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Accuracy = Accuracy;
        this.loadType = loadType;
        this.className = className;
        this.medium_code = medium_code;
        this.semester = semester;
        this.appType = appType;

    }

    /**
     * Getters return the stored reference as is, null included.
     */
    public String getAccuracy() {
        return Accuracy;
    }

    public String getAppType() {
        return appType;
    }

    public String getBalanceQty() {
        return BalanceQty;
    }

    public String getClassName() {
        return className;
    }

    public String getDistrictID() {
        return DistrictID;
    }

    public String getItemID() {
        return ItemID;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getItem_Pic() {
        return Item_Pic;
    }

    public String getItem_Remarks() {
        return Item_Remarks;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLoadNo() {
        return LoadNo;
    }

    public String getLoadType() {
        return loadType;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getMandalID() {
        return MandalID;
    }

    public String getMedium_code() {
        return medium_code;
    }

    public String getQuality_Condition() {
        return Quality_Condition;
    }

    public String getQuantity_As_Specified() {
        return Quantity_As_Specified;
    }

    public String getReceivedQty() {
        return ReceivedQty;
    }

    public String getReceived_Boxes() {
        return Received_Boxes;
    }

    public String getRequiredQty() {
        return RequiredQty;
    }

    public String getSemester() {
        return semester;
    }

    public String getSize() {
        return Size;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getSuppliedQty() {
        return SuppliedQty;
    }

    public String getSupplied_Boxes() {
        return Supplied_Boxes;
    }

    public String getSupplierID() {
        return SupplierID;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public String getUDISECode() {
        return UDISECode;
    }

    /**
     * Setters overwrite one field with no validation and leave every other field unchanged.
     */
    public void setAccuracy(String accuracy) {
        Accuracy = accuracy;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setBalanceQty(String balanceQty) {
        BalanceQty = balanceQty;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDistrictID(String districtID) {
        DistrictID = districtID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItem_Pic(String item_Pic) {
        Item_Pic = item_Pic;
    }

    public void setItem_Remarks(String item_Remarks) {
        Item_Remarks = item_Remarks;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLoadNo(String loadNo) {
        LoadNo = loadNo;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMandalID(String mandalID) {
        MandalID = mandalID;
    }

    public void setMedium_code(String medium_code) {
        this.medium_code = medium_code;
    }

    public void setQuality_Condition(String quality_Condition) {
        Quality_Condition = quality_Condition;
    }

    public void setQuantity_As_Specified(String quantity_As_Specified) {
        Quantity_As_Specified = quantity_As_Specified;
    }

    public void setReceivedQty(String receivedQty) {
        ReceivedQty = receivedQty;
    }

    public void setReceived_Boxes(String received_Boxes) {
        Received_Boxes = received_Boxes;
    }

    public void setRequiredQty(String requiredQty) {
        RequiredQty = requiredQty;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public void setSize(String size) {
        Size = size;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setSuppliedQty(String suppliedQty) {
        SuppliedQty = suppliedQty;
    }

    public void setSupplied_Boxes(String supplied_Boxes) {
        Supplied_Boxes = supplied_Boxes;
    }

    public void setSupplierID(String supplierID) {
        SupplierID = supplierID;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public void setUDISECode(String UDISECode) {
        this.UDISECode = UDISECode;
    }

    /**
     * These fields are declared after the methods but are ordinary instance fields. Java lets the
     * constructor and accessors above use them wherever they appear in the class body.
     */
    private String SupplierName;
    private String Quantity_As_Specified;
    private String Quality_Condition;
    private String Item_Pic;
    private String Item_Remarks;
    private String Supplied_Boxes;
    private String Received_Boxes;
    private String Latitude;
    private String Longitude;
    private String Accuracy;
    private String loadType;
    private String className;
    private String medium_code;
    private String semester;
    private String appType;
}
