package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The bank of a vendor account looked up by its IFSC code.
 */
public class BankDetailsMEO {

    @SerializedName("BANK_NAME")
    private String bankName;

    @SerializedName("IFSC_CODE")
    private String ifscCode;

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }
}
