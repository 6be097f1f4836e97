/*
 * Response envelope Gson fills from JSON: a response code and message plus the per-class list
 * under Classes_Data.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShoeSizeClassesBean {

    /**
     * Package-private, like responseMessage, so classes in this package can also read and set it
     * directly.
     */
    @SerializedName("ResponseCode")
    String responseCode;

    @SerializedName("ResponseMessage")
    String responseMessage;

    /**
     * Stays null when the response has no Classes_Data key, so callers must check it before
     * iterating.
     */
    @SerializedName("Classes_Data")
    private List<ShoeSizeClassesDetails> shoeSizeClassesDetailsList;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<ShoeSizeClassesDetails> getShoeSizeClassesDetailsList() {
        return shoeSizeClassesDetailsList;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setShoeSizeClassesDetailsList(List<ShoeSizeClassesDetails> shoeSizeClassesDetailsList) {
        this.shoeSizeClassesDetailsList = shoeSizeClassesDetailsList;
    }
}
