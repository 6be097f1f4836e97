/*
 * Gson target for a reply listing TitleDetails records alongside RESPONSE_CODE and
 * RESPONSE_MESSAGE strings; the list is null when its key is missing.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FetchLoadDetailsRes {


    @SerializedName("RESPONSE_CODE")
    private String Response_Code;
    @SerializedName("RESPONSE_MESSAGE")
    private String response_Message;
    @SerializedName("TitleDetails")
    private List<TitleDetails> TitleDetails;

    public String getResponse_Code() {
        return Response_Code;
    }

    public String getResponse_Message() {
        return response_Message;
    }

    /**
     * The qualified name is the same TitleDetails class as the field's element type; the field of
     * that name does not hide the type in this position.
     */
    public List<com.ap.studentkits.beans.TitleDetails> getTitleDetails() {
        return TitleDetails;
    }

    public void setResponse_Code(String response_Code) {
        Response_Code = response_Code;
    }

    public void setResponse_Message(String response_Message) {
        this.response_Message = response_Message;
    }

    public void setTitleDetails(List<com.ap.studentkits.beans.TitleDetails> titleDetails) {
        TitleDetails = titleDetails;
    }
}
