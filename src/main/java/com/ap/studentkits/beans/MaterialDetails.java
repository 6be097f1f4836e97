/*
 * Carries one material line for a class and gender, with every quantity held as text. Its toString
 * turns the row into a display label such as "Class 6 - Boys", and gives "Select Class" for a
 * placeholder row. The class has no Gson annotations, so any JSON binding matches the field names
 * exactly as written.
 */
package com.ap.studentkits.beans;

public class MaterialDetails {

	String CLASS,COMPONENT_ID,COMPONENT_NAME, GENDER,MATERIAL_ID, MATERIAL_NAME, MUL_FACTOR,
			PERCENTAGE_OF_FLEXIBILITY, REQUIRED_QUANTITY,
			STRENGTH, SUBMITTED_QUANTITY,status,copyRequiredQuantity;

	public String getCLASS() {
		return CLASS;
	}

	public String getCOMPONENT_ID() {
		return COMPONENT_ID;
	}

	public String getCOMPONENT_NAME() { return COMPONENT_NAME; }

	public String getCopyRequiredQuantity() {
		return copyRequiredQuantity;
	}

	public String getGENDER() {
		return GENDER;
	}

	public String getMATERIAL_ID() {
		return MATERIAL_ID;
	}

	public String getMATERIAL_NAME() {
		return MATERIAL_NAME;
	}

	public String getMUL_FACTOR() {
		return MUL_FACTOR;
	}

	public String getPERCENTAGE_OF_FLEXIBILITY() {
		return PERCENTAGE_OF_FLEXIBILITY;
	}

	public String getREQUIRED_QUANTITY() {
		return REQUIRED_QUANTITY;
	}

	public String getSTRENGTH() {
		return STRENGTH;
	}

	public String getSUBMITTED_QUANTITY() {
		return SUBMITTED_QUANTITY;
	}

	public String getStatus() {
		return status;
	}

	public void setCLASS(String CLASS) {
		this.CLASS = CLASS;
	}

	public void setCOMPONENT_ID(String COMPONENT_ID) {
		this.COMPONENT_ID = COMPONENT_ID;
	}

	public void setCOMPONENT_NAME(String COMPONENT_NAME) { this.COMPONENT_NAME = COMPONENT_NAME; }

	public void setCopyRequiredQuantity(String copyRequiredQuantity) {
		this.copyRequiredQuantity = copyRequiredQuantity;
	}

	public void setGENDER(String GENDER) {
		this.GENDER = GENDER;
	}

	public void setMATERIAL_ID(String MATERIAL_ID) {
		this.MATERIAL_ID = MATERIAL_ID;
	}

	public void setMATERIAL_NAME(String MATERIAL_NAME) {
		this.MATERIAL_NAME = MATERIAL_NAME;
	}

	public void setMUL_FACTOR(String MUL_FACTOR) {
		this.MUL_FACTOR = MUL_FACTOR;
	}

	public void setPERCENTAGE_OF_FLEXIBILITY(String PERCENTAGE_OF_FLEXIBILITY) {
		this.PERCENTAGE_OF_FLEXIBILITY = PERCENTAGE_OF_FLEXIBILITY;
	}

	public void setREQUIRED_QUANTITY(String REQUIRED_QUANTITY) {
		this.REQUIRED_QUANTITY = REQUIRED_QUANTITY;
	}

	public void setSTRENGTH(String STRENGTH) {
		this.STRENGTH = STRENGTH;
	}

	public void setSUBMITTED_QUANTITY(String SUBMITTED_QUANTITY) {
		this.SUBMITTED_QUANTITY = SUBMITTED_QUANTITY;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {

		// The check ignores case, so "select" or "SELECT" also gives "Select Class". CLASS is
		// dereferenced here, so it must be set before toString is called.
		if (CLASS.equalsIgnoreCase("Select")){
			return "Select Class";
		}else {
			// The label is built from CLASS and GENDER. For example, CLASS "6" and GENDER "Girls"
			// give "Class 6 - Girls". A null GENDER would print as "null".
			return "Class "+CLASS+" - "+GENDER;
		}


	}
}
