/*
 * Holds one shoe size entry from the server: its id, display name and remaining balance quantity.
 * All three are kept as text exactly as Gson reads them from SIZE_ID, SIZE_NAME and BAL_QTY, so a
 * caller that computes with the balance must parse it first.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ShoeSizeDetails{

@SerializedName("SIZE_ID")
private String sizeId;

@SerializedName("SIZE_NAME")
private String sizeName;

 @SerializedName("BAL_QTY")
private String balanceQuantity;

public String getBalanceQuantity(){
return balanceQuantity;
}

public String getSizeId(){
return sizeId;
}
 public String getSizeName(){
return sizeName;
}

public void setBalanceQuantity(String balanceQuantity){
this.balanceQuantity=balanceQuantity;
}

public void setSizeId(String sizeId){
this.sizeId=sizeId;
}

 public void setSizeName(String sizeName){
this.sizeName=sizeName;
}

}
