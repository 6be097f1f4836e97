/*
 * Holds one book row for a class with book id, medium, title, balanced quantity and an editable
 * flag. All values are strings bound by Gson, and the type is Serializable.
 */
package com.ap.studentkits.beans;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Classes implements Serializable {
    /**
     * This field has the same name as its own class and holds the JSON "Class" value; getClasses
     * returns it.
     */
    @SerializedName("Class")
    private String Classes;
    @SerializedName("BookId")
    private String BookId;
    @SerializedName("Medium")
    private String Medium;
    @SerializedName("BookTitle")
    private String BookTitle;
    @SerializedName("BalancedQty")
    private String BalancedQty;
    /**
     * The editable flag is kept as raw text, and this bean does not define which values mean
     * editable, so callers compare the string themselves.
     */
    @SerializedName("Is_Editable")
    private String Is_Editable;

    public String getBalancedQty() {
        return BalancedQty;
    }

    public String getBookId() {
        return BookId;
    }

    public String getBookTitle() {
        return BookTitle;
    }

    public String getClasses() {
        return Classes;
    }

    public String getIs_Editable() {
        return Is_Editable;
    }

    public String getMedium() {
        return Medium;
    }

    public void setBalancedQty(String balancedQty) {
        BalancedQty = balancedQty;
    }

    public void setBookId(String bookId) {
        BookId = bookId;
    }

    public void setBookTitle(String bookTitle) {
        BookTitle = bookTitle;
    }

    public void setClasses(String classes) {
        Classes = classes;
    }

    public void setIs_Editable(String is_Editable) {
        Is_Editable = is_Editable;
    }

    public void setMedium(String medium) {
        Medium = medium;
    }
}
