/*
 * Wraps a server reply that lists students for shoe-size entry under the Students_Data key, with a
 * response code and message. This reply uses the keys ResponseCode and ResponseMessage, unlike the
 * upper-case RESPONSE_CODE and RESPONSE_MESSAGE read by ShoeSizeClassesResponse, so one JSON shape
 * cannot fill both classes. Each field stays null when its key is absent.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShoeSizeStudentsBean {
    /**
     * These two fields are package-private, but Gson reads and writes fields by reflection
     * regardless of access, so they are still filled.
     */
    @SerializedName("ResponseCode")
    String responseCode;
    @SerializedName("ResponseMessage")
    String responseMessage;
    @SerializedName("Students_Data")
    private List<ShoeSizeStudentsDetails> shoeSizeStudentsDetailsList;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<ShoeSizeStudentsDetails> getShoeSizeStudentsDetailsList() {
        return shoeSizeStudentsDetailsList;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setShoeSizeStudentsDetailsList(List<ShoeSizeStudentsDetails> shoeSizeStudentsDetailsList) {
        this.shoeSizeStudentsDetailsList = shoeSizeStudentsDetailsList;
    }
}
