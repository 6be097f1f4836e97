/*
 * Holds one parsed server reply that carries a response code and message along with lists of
 * medium, class and semester records. Gson fills the private fields by reflection using the JSON
 * keys in the annotations, and callers read them through the getters.
 */
package com.ap.studentkits.beans;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetTransferClassesRes {

    /**
     * The JSON key, not the field or getter name, decides the mapping, so fields and accessors
     * here can be renamed without changing what is parsed.
     */
    @SerializedName("RESPONSE_CODE")
    private String Response_Code;
    @SerializedName("RESPONSE_MESSAGE")
    private String response_Message;

    /**
     * If a key is absent from the reply, Gson leaves the matching list null rather than empty, so
     * callers check for null before iterating.
     */
    @SerializedName("Medium")
    private List<MediumBean> mediumList;

    @SerializedName("Classes")
    private List<ClassesBean> classesList;

    @SerializedName("SemesterDetails")
    private List<SemesterDetails> SemesterDetailsList;


    public List<ClassesBean> getClassesList() {
        return classesList;
    }

    public List<MediumBean> getMediumList() {
        return mediumList;
    }

    public String getRESPONSE_CODE() {
        return Response_Code;
    }

    public String getResponse_Message() {
        return response_Message;
    }

    public List<SemesterDetails> getSemesterDetailsList() {
        return SemesterDetailsList;
    }

    public void setClassesList(List<ClassesBean> classesList) {
        this.classesList = classesList;
    }

    public void setMediumList(List<MediumBean> mediumList) {
        this.mediumList = mediumList;
    }

    public void setResponse_Code(String response_Code) {
        this.Response_Code = response_Code;
    }

    public void setResponse_Message(String response_Message) {
        this.response_Message = response_Message;
    }

    public void setSemesterDetailsList(List<SemesterDetails> semesterDetailsList) {
        SemesterDetailsList = semesterDetailsList;
    }

}
