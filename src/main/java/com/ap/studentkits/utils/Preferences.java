/*
 * Keeps the app's settings in one private SharedPreferences file named after the package plus
 * "_preferences", reached through a single instance that is created on first use. Most setters
 * write one key through a shared editor and commit it synchronously; the getters read the same
 * key, usually with an empty string as the default. Several pairs of methods read or write the
 * same key, so writing through one name changes what the other returns. The districts list is
 * stored as JSON through Gson.
 */
package com.ap.studentkits.utils;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ap.studentkits.beans.District;

import java.util.ArrayList;


public class Preferences {

	/**
	 * Created by whichever of getIns or getInsNew runs first; later calls return this instance
	 * whatever context they pass.
	 */
	private static Preferences pref;
	/**
	 * Both fields are assigned the same SharedPreferences object, so reads and clears through
	 * either one act on the same file.
	 */
	private SharedPreferences prefObj, prefObjforCount;
	/**
	 * Created once in the constructor and reused by every setter; clear() uses fresh editors and
	 * leaves this one as it is.
	 */
	private SharedPreferences.Editor prefsEditor;


	/**
	 * Reads the "remember" flag written by getRememberMe(boolean), and returns false when it is
	 * unset.
	 */
	public boolean setRememberMe(){
		return prefObj.getBoolean("remember",false);
	}

	/**
	 * Writes "login_status", the key that getRemeberMe() reads; commit() saves to disk
	 * synchronously.
	 */
	public void setRememberMe(boolean remember){
		prefsEditor.putBoolean("login_status",remember).commit();
	}




	/**
	 * Private so that instances come only from the two synchronized factory methods.
	 */
	private Preferences(SharedPreferences pref) {
		prefObj = pref;
		prefObjforCount = pref;
		prefsEditor = pref.edit();
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized Preferences getIns(Activity context) {
		if (pref == null)
			pref = new Preferences(context.getSharedPreferences(
					context.getPackageName() + "_preferences",
					Context.MODE_PRIVATE));
		return pref;
	}

	/**
	 * Same as getIns, but accepts any Context, such as an Application, and shares the same static
	 * instance.
	 */
	public static synchronized Preferences getInsNew(Context context) {
		if (pref == null)
			pref = new Preferences(context.getSharedPreferences(
					context.getPackageName() + "_preferences",
					Context.MODE_PRIVATE));
		return pref;
	}

	/**
	 * Removes every key from the file; both calls act on the same SharedPreferences. apply()
	 * writes to disk asynchronously, but reads made afterwards already see the cleared values.
	 */
	public void clear() {
		prefObj.edit().clear().apply();
		prefObjforCount.edit().clear().apply();
	}

    public String getAppLanguage() {
        return prefObj.getString("APP_LANGUAGE", "");}

    public void setAppLanguage(String appLang) {
        prefsEditor.putString("APP_LANGUAGE", appLang).commit();}

    public String getBioValidate() {
        return prefObj.getString("BIOVALIDATE", "");}

    public void setBioValidate(String biovalidate) {
        prefsEditor.putString("BIOVALIDATE", biovalidate).commit();}

    public String getDTMDistrictId() {
        return prefObj.getString("districtCode", "");}

    public void setDTMDistrictId(String district) {
        prefsEditor.putString("districtCode", district).commit();}

    /**
     * Uses the same "districtName" key as getDistrict and setDistrict.
     */
    public String getDistrictName() {
        return prefObj.getString("districtName", "");}

    public void setDistrictName(String districtName) {
        prefsEditor.putString("districtName", districtName).commit();}

    /**
     * Parses the JSON written by setDistrictsList, and returns null when nothing has been stored,
     * because the default passed to Gson is null.
     */
    public District[] getDistrictsList() {
        Gson gson = new Gson();
        return gson.fromJson(prefObj.getString("Districts", null), District[].class);
    }

    /**
     * Copies the list and serialises it to JSON. It is saved with apply(), so the in-memory value
     * updates at once while the disk write happens in the background.
     */
    public void setDistrictsList(ArrayList<District> components) {
        Gson gson = new Gson();
        ArrayList<District> districts = new ArrayList<>(components);
        String listElements = gson.toJson(districts);
        prefsEditor.putString("Districts", listElements);
        prefsEditor.apply();
    }

    public String getEMP_NAME() {
        return prefObj.getString("EMP_NAME", "");}

    public void setEMP_NAME(String EMP_NAME) {
        prefsEditor.putString("EMP_NAME", EMP_NAME).commit();}


    public String getGSWSCode() {
        return prefObj.getString("GSWSCode", "");}

    public void setGSWSCode(String GSWS_Code) {
        prefsEditor.putString("GSWSCode", GSWS_Code).commit();
    }


    public String getFlag() {
        return prefObj.getString("Flag", "");}

    public void setFlag(String flag) {
        prefsEditor.putString("Flag", flag).commit();
    }

    public String getGpcode() {
        return prefObj.getString("gp_code", "");
    }

    public void setGpcode(String gpcode) {
        prefsEditor.putString("gp_code", gpcode).commit();
    }

    public String getGpname() {
        return prefObj.getString("gp_name", "");
    }

    public void setGpname(String gpname) {
        prefsEditor.putString("gp_name", gpname).commit();
    }

    public String getGeoAddress() {
        return prefObj.getString("geo_address", "");
    }

    public void setGeoAddress(String geoAddress) {
        prefsEditor.putString("geo_address", geoAddress).commit();
    }

    public String getIMEI() {
        return prefObj.getString("imei", "");
    }

    public void setIMEI(String imei) {
        prefsEditor.putString("imei", imei).commit();
    }

    public String getJwtToken() {
        return prefObj.getString("JWT_TOKEN", "");}

    public void setJwtToken(String JWT_TOKEN) {
        prefsEditor.putString("JWT_TOKEN", JWT_TOKEN).commit();
    }


    public String getDistrict() {
        return prefObj.getString("districtName", "");}

    public void setDistrict(String districtName) {
        prefsEditor.putString("districtName", districtName).commit();}

    /**
     * Uses the same "mandalName" key as getMandal and setMandal, but returns null instead of an
     * empty string when the key is unset.
     */
    public String getMandalName() {
        return prefObj.getString("mandalName", null);}

    public void setMandalName(String mandal) {
        prefsEditor.putString("mandalName", mandal).commit();
    }

    public String getLoginToken() {
        return prefObj.getString("login_code", "");
    }

    public void setLoginToken(String token) {
        prefsEditor.putString("login_code", token).commit();
    }


    /**
     * Coordinates are stored as strings. HFAUtils.calDistanceinKM parses them, so an empty value
     * there makes that distance 0.0.
     */
    public String getLatitute() {
        return prefObj.getString("latitude", "");
    }

    public void setLatitude(String latitute) {
        prefsEditor.putString("latitude", latitute).commit();
    }

    public String getLongitude() {
        return prefObj.getString("longitude", "");
    }

    public String getMandal() {
        return prefObj.getString("mandalName", "");}

    public String getGsws_latitude() {
        return prefObj.getString("gsws_latitude", "");
    }

    public void setGsws_latitude(String gsws_latitude) {
        prefsEditor.putString("gsws_latitude", gsws_latitude).commit();
    }

    public String getGsws_longitude() {
        return prefObj.getString("gsws_longitude", "");
    }

    public void setGsws_longitude(String gsws_longitude) {
        prefsEditor.putString("gsws_longitude", gsws_longitude).commit();
    }


    public void setLongitude(String longitude) {
        prefsEditor.putString("longitude", longitude).commit();
    }

    public void setMandal(String mandal) {
        prefsEditor.putString("mandalName", mandal).commit();
    }

	public String getpassword() {
		return prefObj.getString("password", "");
	}

	public void setpassword(String password) {
		prefsEditor.putString("password", password).commit();
	}

	public String getPhoneNumber() {
		return prefObj.getString("PHONE_NUMBER", "");
	}

	public void setPhoneNumber(String PHONE_NUMBER) {
		prefsEditor.putString("PHONE_NUMBER", PHONE_NUMBER).commit();
	}

    public String getusername() {
        return prefObj.getString("username", "");
    }

    public void setusername(String username) {
        prefsEditor.putString("username", username).commit();
    }

	public String getSECRETARIAT_NAME() {
		return prefObj.getString("SECRETARIAT_NAME", "");
	}

	public void setSECRETARIAT_NAME(String SECRETARIAT_NAME) {
		prefsEditor.putString("SECRETARIAT_NAME", SECRETARIAT_NAME).commit();
	}

	public String getSessionID() {
		return prefObj.getString("SESSION_ID", "");
	}

	public void setSessionID(String SESSION_ID) {
		prefsEditor.putString("SESSION_ID", SESSION_ID).commit();
	}

	public String getUserID() {
		return prefObj.getString("user_id", "");
	}
	public void setUserID(String userid) {
		prefsEditor.putString("user_id", userid).commit();
	}

    public String getUserAadhaar() {
        return prefObj.getString("user_aadhaar", "");
    }
    public void setUserAadhaar(String aadhaar) {
        prefsEditor.putString("user_aadhaar", aadhaar).commit();
    }


    public String getUserMobile() {
		return prefObj.getString("user_mobile", "");
	}

	public void setUserMobile(String mobile) {
		prefsEditor.putString("user_mobile", mobile).commit();
	}

	public String getUserType() {
		return prefObj.getString("USER_TYPE", "");
	}

	public void setUserType(String USER_Type) {
		prefsEditor.putString("USER_TYPE", USER_Type).commit();
	}

	/**
	 * The TB_ and VE_ accessors use the same keys (DID, DriverName, KID, MID, PID, SID,
	 * VehicleNumber), so a value written through one family is returned by the other.
	 */
	public void setTB_Did(String DID) {
		prefsEditor.putString("DID", DID).commit();
	}

	public String getTB_Did() {
		return prefObj.getString("DID", "");
	}

	public void setTB_DriverName(String DriverName) {
		prefsEditor.putString("DriverName", DriverName).commit();
	}

	public String getTB_DriverName() {
		return prefObj.getString("DriverName", "");
	}

	public void setTB_Kid(String KID) {
		prefsEditor.putString("KID", KID).commit();
	}

	public String getTB_Kid() {
		return prefObj.getString("KID", "");
	}

	public void setTB_Mid(String MID) {
		prefsEditor.putString("MID", MID).commit();
	}

	public String getTB_Mid() {
		return prefObj.getString("MID", "");
	}

	public void setTB_Pid(String PID) {
		prefsEditor.putString("PID", PID).commit();
	}

	public String getTB_Pid() {
		return prefObj.getString("PID", "");
	}

	public void setTB_Sid(String SID) {
		prefsEditor.putString("SID", SID).commit();
	}

	public String getTB_Sid() {
		return prefObj.getString("SID", "");
	}

	/**
	 * "SemesterId" has no VE_ counterpart.
	 */
	public String getTB_SemesterId() {
		return prefObj.getString("SemesterId", "");
	}

	public void setTB_SemesterId(String SemesterId) {
		prefsEditor.putString("SemesterId", SemesterId).commit();
	}

	public void setTB_VehicleNumber(String VehicleNumber) {
		prefsEditor.putString("VehicleNumber", VehicleNumber).commit();
	}

	public String getTB_VehicleNumber() {
		return prefObj.getString("VehicleNumber", "");
	}

	/**
	 * Writes the same "DID" key as setTB_Did; the shared keys are listed at setTB_Did.
	 */
	public void setVE_Did(String DID) {
		prefsEditor.putString("DID", DID).commit();
	}

	public String getVE_Did() {
		return prefObj.getString("DID", "");
	}

	public void setVE_DriverName(String DriverName) {
		prefsEditor.putString("DriverName", DriverName).commit();
	}

	public String getVE_DriverName() {
		return prefObj.getString("DriverName", "");
	}

	public void setVE_Kid(String KID) {
		prefsEditor.putString("KID", KID).commit();
	}

	public String getVE_Kid() {
		return prefObj.getString("KID", "");
	}

	public void setVE_Mid(String MID) {
		prefsEditor.putString("MID", MID).commit();
	}

	public String getVE_Mid() {
		return prefObj.getString("MID", "");
	}

	public void setVE_Pid(String PID) {
		prefsEditor.putString("PID", PID).commit();
	}

	public String getVE_Pid() {
		return prefObj.getString("PID", "");
	}

	public void setVE_Sid(String SID) {
		prefsEditor.putString("SID", SID).commit();
	}

	public String getVE_Sid() {
		return prefObj.getString("SID", "");
	}

	public void setVE_VehicleNumber(String VehicleNumber) {
		prefsEditor.putString("VehicleNumber", VehicleNumber).commit();
	}

	public String getVE_VehicleNumber() {
		return prefObj.getString("VehicleNumber", "");
	}

	public String getSchool() {
		return prefObj.getString("SCHOOL_NAME", "");
	}

	public void setSchool(String SCHOOL_NAME) {
		prefsEditor.putString("SCHOOL_NAME", SCHOOL_NAME).commit();
	}

	/**
	 * Writes "remember", the key that setRememberMe() reads; getRemeberMe() below reads
	 * "login_status" instead.
	 */
	public void getRememberMe(boolean remember) {
		prefsEditor.putBoolean("remember",remember).commit();
	}

	public boolean getRemeberMe() {
		return prefObj.getBoolean("login_status",false);
	}



}
