/*
 * Gson target for a reply carrying a ClassesList of Classes entries along with the response code
 * and message.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable allows Java serialization of the object, which at run time also needs the list and
 * every Classes element to be serializable.
 */
public class GetClassesRes implements Serializable {

    @SerializedName("ClassesList")
    private List<Classes> classesList;

    @SerializedName("RESPONSE_CODE")
    private String Response_Code;

    @SerializedName("RESPONSE_MESSAGE")
    private String response_Message;

    public List<Classes> getClassesList() {
        return classesList;
    }

    public String getResponse_Code() {
        return Response_Code;
    }

    public String getResponse_Message() {
        return response_Message;
    }

    public void setClassesList(List<Classes> classesList) {
        this.classesList = classesList;
    }

    public void setResponse_Code(String response_Code) {
        Response_Code = response_Code;
    }

    public void setResponse_Message(String response_Message) {
        this.response_Message = response_Message;
    }
}
