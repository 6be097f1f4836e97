/*
 * Holds one component row with its quantity, size id and name and an editable flag. Gson maps the
 * JSON keys to fields through the SerializedName annotations, and the getters and setters only
 * store and return the strings.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ItemReplacementDataMEO {
  @SerializedName("ComponentID")
  private String componentID;
  @SerializedName("ComponentName")
  private String componentName;
  /**
   * IsEditable and Qty arrive as strings, not a boolean and a number, so callers compare or parse
   * their text rather than using them directly as a flag or count.
   */
  @SerializedName("IsEditable")
  private String isEditable;
  @SerializedName("Qty")
  private String qty;
  @SerializedName("SizeID")
  private String sizeID;
  @SerializedName("SizeName")
  private String sizeName;

  public String getComponentID() {
    return componentID;
  }

  public String getComponentName() {
    return componentName;
  }

  public String getIsEditable() {
    return isEditable;
  }

  public String getQty() {
    return qty;
  }

  public String getSizeID() {
    return sizeID;
  }

  public String getSizeName() {
    return sizeName;
  }

  public void setComponentID(String componentID) {
    this.componentID = componentID;
  }

  public void setComponentName(String componentName) {
    this.componentName = componentName;
  }

  public void setIsEditable(String isEditable) {
    this.isEditable = isEditable;
  }

  public void setQty(String qty) {
    this.qty = qty;
  }

  public void setSizeID(String sizeID) {
    this.sizeID = sizeID;
  }

  public void setSizeName(String sizeName) {
    this.sizeName = sizeName;
  }
}
