package com.ap.studentkits.beans;

import java.util.ArrayList;

import s7.b_2;

/**
 * The item list is typed as ArrayList, not List, so setItemDetails accepts only an ArrayList. Any
 * other List must be copied into one first.
 */
public class FetchLoadsDetailsResponse {

    @b_2("ItemDetails")
    private
    ArrayList<TransferSportsItemDetails> itemDetails;
    @b_2("RESPONSE_CODE")
    private
    String Response_Code;
    @b_2("RESPONSE_MESSAGE")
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
