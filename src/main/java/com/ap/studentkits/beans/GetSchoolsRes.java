/*
 * Gson target for a reply whose SchoolsList key fills a list of School entries alongside the
 * response code and message.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetSchoolsRes {


    @SerializedName("RESPONSE_CODE")
    private String Response_Code;
    @SerializedName("RESPONSE_MESSAGE")
    private String response_Message;
    /**
     * The Java name schoolList differs from the key SchoolsList, and only the annotation value
     * must match the reply. A missing key leaves the list null.
     */
    @SerializedName("SchoolsList")
    private List<School> schoolList;

    public String getResponse_Code() {
        return Response_Code;
    }

    public String getResponse_Message() {
        return response_Message;
    }

    public List<School> getSchoolList() {
        return schoolList;
    }

    public void setResponse_Code(String response_Code) {
        Response_Code = response_Code;
    }

    public void setResponse_Message(String response_Message) {
        this.response_Message = response_Message;
    }

    public void setSchoolList(List<School> schoolList) {
        this.schoolList = schoolList;
    }
}
