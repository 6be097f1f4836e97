/*
 * Describes one title for a medium and semester with its available, required and transfer
 * quantities, all as strings that Gson reads and writes under keys identical to the field names.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class TitleDetails {

    /**
     * The fields start with capitals to match the keys, so the setters take lower-case parameters
     * and assign without this. A parameter spelled the same as its field would need this, or it
     * would assign to itself.
     */
    @SerializedName(value = "AvailableQty")
    private String AvailableQty;
    @SerializedName(value = "MediumName")
    private String MediumName;
    @SerializedName(value = "Medium_Code")
    private String Medium_Code;
    /**
     * The three quantities are independent text, and nothing here keeps TransferQty within
     * AvailableQty or RequiredQty, so a caller that needs such a limit must parse and compare
     * them.
     */
    @SerializedName(value = "RequiredQty")
    private String RequiredQty;
    @SerializedName(value = "Semester")
    private String Semester;
    @SerializedName(value = "TitleID")
    private String TitleID;
    @SerializedName(value = "TitleName")
    private String TitleName;
    @SerializedName(value = "TransferQty")
    private String TransferQty;

    public String getAvailableQty() {
        return AvailableQty;
    }

    public String getMediumName() {
        return MediumName;
    }

    public String getMedium_Code() {
        return Medium_Code;
    }

    public String getRequiredQty() {
        return RequiredQty;
    }

    public String getSemester() {
        return Semester;
    }

    public String getTitleID() {
        return TitleID;
    }

    public String getTitleName() {
        return TitleName;
    }

    public String getTransferQty() {
        return TransferQty;
    }

    public void setAvailableQty(String availableQty) {
        AvailableQty = availableQty;
    }

    public void setMediumName(String mediumName) {
        MediumName = mediumName;
    }

    public void setMedium_Code(String medium_Code) {
        Medium_Code = medium_Code;
    }

    public void setRequiredQty(String requiredQty) {
        RequiredQty = requiredQty;
    }

    public void setSemester(String semester) {
        Semester = semester;
    }

    public void setTitleID(String titleID) {
        TitleID = titleID;
    }

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }

    public void setTransferQty(String transferQty) {
        TransferQty = transferQty;
    }
}
