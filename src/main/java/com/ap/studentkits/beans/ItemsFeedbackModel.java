/*
 * Describes one feedback question for a school, keyed by component and sub-component. It holds the
 * rules for its input (type, allowed values, length and value limits, hint, font size, display
 * order) and the answer state in selectedValue, remarks and updated. Only the implicit no-argument
 * constructor exists, so fields are filled through setters and read through getters. toString
 * prints the question definition.
 */
package com.ap.studentkits.beans;

public class ItemsFeedbackModel {
    private String schoolId;
    private String componentId;
    private String componentName;
    private String sub_componentId;
    private String sub_componentName;
    /**
     * Limits and allowed values are stored as text, and nothing here parses or enforces them. Code
     * that checks an answer must convert maximum_Length, maximum_Value and minimum_Value to
     * numbers and handle null or malformed text.
     */
    private String input_Allowed_Values;
    private String input_Type;
    private String maximum_Length;
    private String maximum_Value;
    private String minimum_Value;
    private String hint;
    private String value;
    private String font_size;
    /**
     * order is a String, so sorting on it compares text: "10" sorts before "9" unless the caller
     * parses it to a number first.
     */
    private String order;

    public String getComponentId() {
        return componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getFont_size() {
        return font_size;
    }

    public String getHint() {
        return hint;
    }

    public String getInput_Allowed_Values() {
        return input_Allowed_Values;
    }

    public String getInput_Type() {
        return input_Type;
    }

    public String getMaximum_Length() {
        return maximum_Length;
    }

    public String getMaximum_Value() {
        return maximum_Value;
    }

    public String getMinimum_Value() {
        return minimum_Value;
    }

    public String getOrder() {
        return order;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public String getSub_componentId() {
        return sub_componentId;
    }

    public String getSub_componentName() {
        return sub_componentName;
    }

    public String getUpdated() {
        return updated;
    }

    public String getValue() {
        return value;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setFont_size(String font_size) {
        this.font_size = font_size;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInput_Allowed_Values(String input_Allowed_Values) {
        this.input_Allowed_Values = input_Allowed_Values;
    }

    public void setInput_Type(String input_Type) {
        this.input_Type = input_Type;
    }

    public void setMaximum_Length(String maximum_Length) {
        this.maximum_Length = maximum_Length;
    }

    public void setMaximum_Value(String maximum_Value) {
        this.maximum_Value = maximum_Value;
    }

    public void setMinimum_Value(String minimum_Value) {
        this.minimum_Value = minimum_Value;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setSub_componentId(String sub_componentId) {
        this.sub_componentId = sub_componentId;
    }

    public void setSub_componentName(String sub_componentName) {
        this.sub_componentName = sub_componentName;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * These fields are declared after the methods but are ordinary instance fields, initialised
     * when the object is constructed.
     */
    private String remarks;
    /**
     * selectedValue is initialised to an empty string while every other field starts as null.
     * Callers testing whether an answer was chosen must therefore test for emptiness, not null.
     */
    private String selectedValue="";
    private String updated;

    @Override
    public String toString() {
        // The output covers the question definition only. schoolId, remarks, selectedValue and
        // updated are left out, so a printed instance does not show the answer.
        return "ItemsFeedbackModel{" +
                "componentId='" + componentId + '\'' +
                ", componentName='" + componentName + '\'' +
                ", sub_componentId='" + sub_componentId + '\'' +
                ", sub_componentName='" + sub_componentName + '\'' +
                ", input_Allowed_Values='" + input_Allowed_Values + '\'' +
                ", input_Type='" + input_Type + '\'' +
                ", maximum_Length='" + maximum_Length + '\'' +
                ", maximum_Value='" + maximum_Value + '\'' +
                ", minimum_Value='" + minimum_Value + '\'' +
                ", hint='" + hint + '\'' +
                ", value='" + value + '\'' +
                ", font_size='" + font_size + '\'' +
                ", order='" + order + '\'' +
                '}';
    }
}
