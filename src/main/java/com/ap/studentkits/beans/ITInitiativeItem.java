/*
 * Carries one item row of a Gson-parsed reply: what was supplied and by which firm, its image and
 * file path, quality and editability flags, a min/max pair and location readings. Every accessor
 * is a plain get or set, so any check of a quantity against the min and max, and any conversion of
 * the text fields, happens in callers.
 */
package com.ap.studentkits.beans;

import com.google.gson.annotations.SerializedName;

public class ITInitiativeItem {

	/**
	 * Quantities and flags are typed String, so Gson also accepts a JSON number here and stores
	 * its text; for example 12 becomes "12", and callers parse it before comparing.
	 */
	@SerializedName("SUPPLIED_QTY")
	private String suppliedQty;

	@SerializedName("IMAGE")
	private String image;

	@SerializedName("ITEM_NAME")
	private String itemName;

	/**
	 * Typed Object, so Gson picks the Java type from the JSON token: a number such as 0.5 arrives
	 * as Double 0.5, a quoted "0.5" arrives as a String, and null stays null. The same holds for
	 * latitude and longitude.
	 */
	@SerializedName("ACCURACY")
	private Object accuracy;

	@SerializedName("LONGITUDE")
	private Object longitude;

	@SerializedName("IS_QUALITY_GOOD")
	private String isQualityGood;

	@SerializedName("LATITUDE")
	private Object latitude;

	@SerializedName("FIRM_ID")
	private String firmId;

	@SerializedName("IS_EDITABLE")
	private String isEditable;

	@SerializedName("MIN_VALUE")
	private String minValue;

	@SerializedName("REMARKS")
	private String remarks;

	@SerializedName("MAX_VALUE")
	private String maxValue;

	@SerializedName("ITEM_ID")
	private String itemId;

	@SerializedName("FIRM_NAME")
	private String firmName;

	@SerializedName("FILEPATH")
	private String filepath;

	public void setSuppliedQty(String suppliedQty){
		this.suppliedQty = suppliedQty;
	}

	public String getSuppliedQty(){
		return suppliedQty;
	}

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setItemName(String itemName){
		this.itemName = itemName;
	}

	public String getItemName(){
		return itemName;
	}

	/**
	 * Accepts any object, so a value set here may differ in type from what Gson would have
	 * produced; callers reading it back test its type before casting.
	 */
	public void setAccuracy(Object accuracy){
		this.accuracy = accuracy;
	}

	public Object getAccuracy(){
		return accuracy;
	}

	public void setLongitude(Object longitude){
		this.longitude = longitude;
	}

	public Object getLongitude(){
		return longitude;
	}

	public void setIsQualityGood(String isQualityGood){
		this.isQualityGood = isQualityGood;
	}

	public String getIsQualityGood(){
		return isQualityGood;
	}

	public void setLatitude(Object latitude){
		this.latitude = latitude;
	}

	public Object getLatitude(){
		return latitude;
	}

	public void setFirmId(String firmId){
		this.firmId = firmId;
	}

	public String getFirmId(){
		return firmId;
	}

	public void setIsEditable(String isEditable){
		this.isEditable = isEditable;
	}

	public String getIsEditable(){
		return isEditable;
	}

	public void setMinValue(String minValue){
		this.minValue = minValue;
	}

	public String getMinValue(){
		return minValue;
	}

	public void setRemarks(String remarks){
		this.remarks = remarks;
	}

	public String getRemarks(){
		return remarks;
	}

	public void setMaxValue(String maxValue){
		this.maxValue = maxValue;
	}

	public String getMaxValue(){
		return maxValue;
	}

	public void setItemId(String itemId){
		this.itemId = itemId;
	}

	public String getItemId(){
		return itemId;
	}

	public void setFirmName(String firmName){
		this.firmName = firmName;
	}

	public String getFirmName(){
		return firmName;
	}

	public void setFilepath(String filepath){
		this.filepath = filepath;
	}

	public String getFilepath(){
		return filepath;
	}
}
