/*
 * Holds one parsed server reply that carries a list of classes and a list of students with
 * shoe-size data, together with a response code and message. Gson fills each field by matching the
 * exact JSON key in its annotation, so a key missing from the reply leaves that field null. The
 * class only stores values and does no checking of the code, the message or the lists.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShoeSizeClassesResponse implements Serializable {

    @SerializedName("ClassesData")
     private List<ShoeSizeClassesDetails> classList;
    /**
     * Gson matches this key exactly as written, case included, so editing the string would stop
     * the student list from being filled from the same JSON.
     */
    @SerializedName("SheoStudentsData")
    private List<ShoeSizeStudentsDetails> studentsList;
    @SerializedName("RESPONSE_CODE")
    private String Response_Code;
    @SerializedName("RESPONSE_MESSAGE")
    private String response_Message;

    public List<ShoeSizeClassesDetails> getClassList() {
        return classList;
    }

    public String getResponse_Code() {
        return Response_Code;
    }

    public String getResponse_Message() {
        return response_Message;
    }

    public List<ShoeSizeStudentsDetails> getStudentsList() {
        return studentsList;
    }

    public void setClassList(List<ShoeSizeClassesDetails> classList) {
        this.classList = classList;
    }

    public void setResponse_Code(String response_Code) {
        Response_Code = response_Code;
    }

    public void setResponse_Message(String response_Message) {
        this.response_Message = response_Message;
    }

    public void setStudentsList(List<ShoeSizeStudentsDetails> studentsList) {
        this.studentsList = studentsList;
    }
}
