/*
 * Receives a response that Gson fills from JSON: a response code, a message and a list of
 * TB_ComplexSchoolDetails entries.
 */
package com.ap.studentkits.beans;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TransferComplexSchoolsRes {
    /**
     * If the JSON has no ComplexSchoolDetails key, the list stays null rather than empty, so
     * callers must check for null before iterating. The getter returns the stored list itself.
     */
    @SerializedName("ComplexSchoolDetails")
    private ArrayList<TB_ComplexSchoolDetails> ComplexSchoolDetails;
    @SerializedName("RESPONSE_CODE")
    private String RESPONSE_CODE;
    @SerializedName("RESPONSE_MESSAGE")
    private String RESPONSE_MESSAGE;

    public ArrayList<TB_ComplexSchoolDetails> getComplexSchoolDetails() {
        return ComplexSchoolDetails;
    }

    public String getRESPONSE_CODE() {
        return RESPONSE_CODE;
    }

    public String getRESPONSE_MESSAGE() {
        return RESPONSE_MESSAGE;
    }

    public void setComplexSchoolDetails(ArrayList<TB_ComplexSchoolDetails> complexSchoolDetails) {
        ComplexSchoolDetails = complexSchoolDetails;
    }

    public void setRESPONSE_CODE(String RESPONSE_CODE) {
        this.RESPONSE_CODE = RESPONSE_CODE;
    }

    public void setRESPONSE_MESSAGE(String RESPONSE_MESSAGE) {
        this.RESPONSE_MESSAGE = RESPONSE_MESSAGE;
    }
}
