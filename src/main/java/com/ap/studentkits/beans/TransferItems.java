package com.ap.studentkits.beans;

import s7.b_2;

/**
 * One size line for a transfer. Available and transfer quantities are text, and nothing here
 * checks that the transfer stays within what is available.
 */
public class TransferItems {
    @b_2("AvailableQty")
    private String availableQty;
    @b_2("SizeID")
    private String sizeId;
    @b_2("SizeName")
    private String sizeName;
    @b_2("TransferQty")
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
