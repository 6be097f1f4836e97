/*
 * Gson target for a download reply holding a response code, a message and a list of TB_ItemDetails
 * records under the key ItemDetails.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DownloadDetailsRes {

    /**
     * Gson leaves this null when the reply has no ItemDetails key, so check it before iterating.
     */
    @SerializedName("ItemDetails")
    private List<TB_ItemDetails> ItemDetails;

    @SerializedName("RESPONSE_CODE")
    private String Response_Code;

    @SerializedName("RESPONSE_MESSAGE")
    private String response_Message;

    public List<TB_ItemDetails> getItemDetails() {
        return ItemDetails;
    }

    public String getResponse_Code() {
        return Response_Code;
    }

    public String getResponse_Message() {
        return response_Message;
    }

    /**
     * The bare name refers to the field because Java is case-sensitive and the parameter is
     * spelled itemDetails.
     */
    public void setItemDetails(List<TB_ItemDetails> itemDetails) {
        ItemDetails = itemDetails;
    }

    public void setResponse_Code(String response_Code) {
        Response_Code = response_Code;
    }

    public void setResponse_Message(String response_Message) {
        this.response_Message = response_Message;
    }
}
