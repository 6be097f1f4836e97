/*
 * Represents one size row in a transfer, pairing a size id and name with available and transfer
 * quantities as text, which Gson reads and writes under the annotated keys.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class TransferItems {
    @SerializedName("AvailableQty")
    private String availableQty;
    @SerializedName("SizeID")
    private String sizeId;
    @SerializedName("SizeName")
    private String sizeName;
    /**
     * Transfer and available quantities are not compared here; a value such as "12" stays a string
     * until a caller parses it.
     */
    @SerializedName("TransferQty")
    private String transferQty;

    public String getAvailableQty() {
        return availableQty;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getTransferQty() {
        return transferQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setTransferQty(String transferQty) {
        this.transferQty = transferQty;
    }
}
