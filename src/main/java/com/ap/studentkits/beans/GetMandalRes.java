/*
 * Gson target for a reply carrying a MandalsList of Mandals entries with the response code and
 * message; the list stays null if its key is absent.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetMandalRes {

    @SerializedName("MandalsList")
    private List<Mandals> mandalsList;

    @SerializedName("RESPONSE_CODE")
    private String Response_Code;

    @SerializedName("RESPONSE_MESSAGE")
    private String response_Message;

    public List<Mandals> getMandalsList() {
        return mandalsList;
    }

    public String getResponse_Code() {
        return Response_Code;
    }

    public String getResponse_Message() {
        return response_Message;
    }

    public void setMandalsList(List<Mandals> mandalsList) {
        this.mandalsList = mandalsList;
    }

    /**
     * The bare assignment reaches the field because Response_Code and response_Code differ only in
     * case.
     */
    public void setResponse_Code(String response_Code) {
        Response_Code = response_Code;
    }

    public void setResponse_Message(String response_Message) {
        this.response_Message = response_Message;
    }
}
