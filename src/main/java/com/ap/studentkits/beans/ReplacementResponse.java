/*
 * Models a replacement reply: a response code, a message and, under ItemReplacementDataMEO, a list
 * of ReplacementDetails rows.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReplacementResponse {
    /**
     * The code and message are kept as text. Nothing here compares the code or decides success or
     * failure, so callers read it through getResponse_Code and judge it themselves.
     */
    @SerializedName("RESPONSE_CODE")
    private String Response_Code;
    @SerializedName("RESPONSE_MESSAGE")
    private String response_Message;
    /**
     * The list holds ReplacementDetails, whose fields carry no @SerializedName names. It is null until set.
     */
    @SerializedName("ItemReplacementDataMEO")
    private List<ReplacementDetails> replacementList;

    public List<ReplacementDetails> getReplacementList() {
        return replacementList;
    }

    public String getResponse_Code() {
        return Response_Code;
    }

    public String getResponse_Message() {
        return response_Message;
    }

    public void setReplacementList(List<ReplacementDetails> replacementList) {
        this.replacementList = replacementList;
    }

    public void setResponse_Code(String response_Code) {
        this.Response_Code = response_Code;
    }

    public void setResponse_Message(String response_Message) {
        this.response_Message = response_Message;
    }
}
