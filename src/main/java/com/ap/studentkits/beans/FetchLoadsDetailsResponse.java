/*
 * Gson target for a reply carrying TransferSportsItemDetails records under ItemDetails, plus the
 * response code and message.
 */
package com.ap.studentkits.beans;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FetchLoadsDetailsResponse {

    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList directly and callers get
     * that concrete type; it is null when the key is absent.
     */
    @SerializedName("ItemDetails")
    private
    ArrayList<TransferSportsItemDetails> itemDetails;
    @SerializedName("RESPONSE_CODE")
    private
    String Response_Code;
    @SerializedName("RESPONSE_MESSAGE")
    private
    String response_Message;

    public ArrayList<TransferSportsItemDetails> getItemDetails() {
        return itemDetails;
    }

    public String getResponse_Code() {
        return Response_Code;
    }

    public String getResponse_Message() {
        return response_Message;
    }

    public void setItemDetails(ArrayList<TransferSportsItemDetails> itemDetails) {
        this.itemDetails = itemDetails;
    }

    public void setResponse_Code(String response_Code) {
        Response_Code = response_Code;
    }

    public void setResponse_Message(String response_Message) {
        this.response_Message = response_Message;
    }
}
