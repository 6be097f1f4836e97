/*
 * Collects string keys and integer codes used across the app, so callers refer to one field
 * instead of retyping a literal. Every member is a static final primitive or string, so Java
 * inlines the value into each class that reads it, and a changed value reaches that class only
 * when it is recompiled. String values are matched exactly, including case and spaces, so two
 * names that differ only in style still name different keys.
 */
package com.ap.studentkits.utils;

public class Constants {

    /**
     * Keys here mix conventions: some values repeat the field name in upper case, others are lower
     * case or contain spaces, so a value must be copied exactly rather than derived from its field
     * name; for example USER_ID is "user_id" while USER_NAME is "USER_NAME".
     */
    public static final String LOGIN_AADHAAR = "LOGIN_AADHAAR";
    public static final String SESSION_ID = "SESSION_ID";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "USER_NAME";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    public static final String USER_TYPE = "USER_TYPE";
    public static final String EMP_TYPE = "emp_type";
    public static final String AADHAAR_NO = "AADHAAR_NO";
    /**
     * A space inside a value is part of the key, so text that drops or adds a space will not match
     * this entry.
     */
    public static final String SCHEME_TYPE = "Scheme Type";
    public static final String ATTENDANCE_TYPE = "Attendacne type";
    public static final String SELECTED_DATE = "Selected Data";
    public static final String APP_LANGUAGE = "APP_LANGUAGE";
    public static final String DISTRICT_CODE = "districtCode";
    public static final String MANDAL_CODE = "mandalCode";
    public static final String DISTRICT_NAME = "districtName";
    public static final String MANDAL_NAME = "mandalName";
    public static final String PANCHAYAT_NAME = "PANCHAYAT_NAME";
    public static final String PANCHAYAT_CODE = "PANCHAYAT_CODE";
    public static final String GP_NAME = "gp_name";
    public static final String GP_CODE = "gp_code";
    public static final String DISTRICTS = "Districts";
    public static final String RURAL_URBAN = "r_or_u";
    public static final String EMP_NAME = "EMP_NAME";
    public static final String JWT_TOKEN = "JWT_TOKEN";
    public static final String BIO_AUTH_TYPE = "bio auth type";
    public static final String GPDETAILS = "GPDETAILS";
    public static final String VOLUNTEERGPDETAILS = "VOLUNTEERGPDETAILS";
    public static final String SECRETERIATDETAILS = "SECRETERIATDETAILS";
    public static final String SECRETARIAT_NAME = "SECRETARIAT_NAME";
    public static final String USER_AADHAAR = "user_aadhaar";
    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    /**
     * The field name and its value differ: the key text is "login_code", so a lookup written by
     * hand as "login_token" would not match an entry stored under this constant.
     */
    public static final String LOGIN_TOKEN = "login_code";
    public static final String GSWS_CODE = "GSWSCode";
    public static final String GSWS_LATITUDE = "gsws_latitude";
    public static final String GSWS_LONGITUDE  = "gsws_longitude";
    public static final String IS_FROM_NAVARATNALU = "is from navaratnalu";
    public static final String TEMP_DATA   = "temp_data";
    /**
     * IS_PENDING_TASK and IS_PENDING_TASK_VALUE are separate keys whose values differ only by the
     * trailing word, so each can hold its own entry.
     */
    public static final String IS_PENDING_TASK   = "pending task";
    public static final String IS_PENDING_TASK_VALUE   = "pending task value";

    /**
     * These differ from the GSWS_ pair above ("gsws_latitude", "gsws_longitude"), so coordinates
     * stored under each pair are kept apart.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String VILLAGE_CODE = "village_code";
    public static final String VILLAGE_DETAILS = "VILLAGE_DETAILS";
    public static final String USER_MOBILE = "user_mobile";
    public static final String IMEI = "imei";
    public static final String GEO_ADDRESS = "geo_address";
    public static final String TITLE = "title";
    public static final String VILLAGE_NAME = "village_name";
    public static final String LOGIN_RESPONSE = "login_response";
    public static final String LOGIN_STATUS = "login_status";
    public static final String SCHOOL_NAME = "SCHOOL_NAME";
    public static final String PASSWORD = "password";
    /**
     * USERNAME ("username") and USER_NAME ("USER_NAME") are different keys, because string
     * comparison is case-sensitive and only one has an underscore.
     */
    public static final String USERNAME = "username";
    public static final String REMEMBER = "remember";
    public static final String EMP_ID = "empId";
    public static final String IS_FROM_DASHBOARD = "IS_FROM_DASHBOARD";
    public static final String AUTHENTICATION = "Authentication";
    public static final String BANK_DETAILS = "BANK_DETAILS";
    public static final String BENEFICIARY_DETAILS = "BENEFICIARY_DETAILS";
    public static final String BIOVALIDATE = "BIOVALIDATE";
    public static final String HH_ID = "hh_id";
    public static final String NAME = "name";
    public static final String VERSION = "VERSION";

    /**
     * The integer codes are all distinct, both here and in the 500 to 502 group below, which lets
     * a single result handler tell which request finished. Every value fits in 16 bits, which
     * matters if any of them is passed as a request code through a fragment, where Android allows
     * only the lower 16 bits.
     */
    public static final int REQUEST_BIOMETRIC = 1001;
    public static final int REQUEST_BIOMETRIC_ADD_MEMBER = 1002;
    public static final int REQUEST_BIOMETRIC_DELETE_MEMBER = 1003;
    public static final int REQUEST_BIOMETRIC_DELETE_FAMILY = 1004;
    /**
     * The codes 1001 to 1004 run in sequence, while this one and the next two are unrelated
     * smaller numbers, so any new code must be checked against every integer in this class to
     * avoid a collision.
     */
    public static final int REQUEST_BIOMETRIC_VOLUNTEER = 136;
    public static final int AGE_CONCERN = 156;
    public static final int BIO = 178;
    public static final String IS_FOR_HOF = "IS_FOR_HOF";

    /*REQUEST_CODES*/
    public static final int EKYC_V_WITNESS_1 = 500;
    /**
     * With 500, 501 and 502 taken, a new code in this group could use 503 only if no other
     * constant already holds it.
     */
    public static final int EKYC_V_WITNESS_2 = 501;
    public static final int EKYC_V_VDA = 502;
    public static final String EKYC_MEMBERDATA = "ekycMemberData";
    public static final String MEMBER_DATA = "Member Data Update / \u00e0\u00b0\u00b8\u00e0\u00b0\u00ad\u00e0\u00b1\u008d\u00e0\u00b0\u00af\u00e0\u00b1\u0081\u00e0\u00b0\u00a8\u00e0\u00b0\u00bf \u00e0\u00b0\u00b5\u00e0\u00b0\u00bf\u00e0\u00b0\u00b5\u00e0\u00b0\u00b0\u00e0\u00b0\u00be\u00e0\u00b0\u00b2\u00e0\u00b1\u201a \u00e0\u00b0\u00b8\u00e0\u00b0\u00b5\u00e0\u00b0\u00b0\u00e0\u00b0\u00bf\u00e0\u00b0\u201a\u00e0\u00b0\u0161\u00e0\u00b1\u0081\u00e0\u00b0\u0178\u00e0\u00b0\u2022\u00e0\u00b1\u0081";
    /**
     * This value ends with a space after its last escape, as do HOUSE_HOLD_UPDATE, ADD_MEMBER,
     * SPLIT_FAMILY, ADDRESS_CHANGE and EKYCUPDATE; equals() counts that space, so trimming either
     * side of a comparison breaks the match.
     */
    public static final String NEW_SURVEY = "New Survey / \u00e0\u00b0\u2022\u00e0\u00b1\u0160\u00e0\u00b0\u00a4\u00e0\u00b1\u008d\u00e0\u00b0\u00a4 \u00e0\u00b0\u00b8\u00e0\u00b0\u00b0\u00e0\u00b1\u008d\u00e0\u00b0\u00b5\u00e0\u00b1\u008d \u00e0\u00b0\u00a8\u00e0\u00b0\u00ae\u00e0\u00b1\u2039\u00e0\u00b0\u00a6\u00e0\u00b1\u0081 \u00e0\u00b0\u0161\u00e0\u00b1\u2021\u00e0\u00b0\u00af\u00e0\u00b1\u0081\u00e0\u00b0\u0178\u00e0\u00b0\u2022\u00e0\u00b1\u0081 ";
    public static final String HOUSE_HOLD_UPDATE = "Household ID Update / \u00e0\u00b0\u00b9\u00e0\u00b1\u0152\u00e0\u00b0\u00b8\u00e0\u00b1\u008d \u00e0\u00b0\u00b9\u00e0\u00b1\u2039\u00e0\u00b0\u00b2\u00e0\u00b1\u008d\u00e0\u00b0\u00a1\u00e0\u00b1\u008d \u00e0\u00b0\u0090 \u00e0\u00b0\u00a1\u00e0\u00b0\u00bf \u00e0\u00b0\u00b8\u00e0\u00b0\u00b5\u00e0\u00b0\u00b0\u00e0\u00b0\u00bf\u00e0\u00b0\u201a\u00e0\u00b0\u0161\u00e0\u00b1\u0081\u00e0\u00b0\u0178\u00e0\u00b0\u2022\u00e0\u00b1\u0081 ";
    public static final String SCHEME_UPDATE = "Schemes Update / \u00e0\u00b0\u00aa\u00e0\u00b0\u00a5\u00e0\u00b0\u2022\u00e0\u00b0\u00be\u00e0\u00b0\u00b2\u00e0\u00b1\u0081 \u00e0\u00b0\u00b8\u00e0\u00b0\u00b5\u00e0\u00b0\u00b0\u00e0\u00b0\u00bf\u00e0\u00b0\u201a\u00e0\u00b0\u0161\u00e0\u00b1\u0081\u00e0\u00b0\u0178\u00e0\u00b0\u2022\u00e0\u00b1\u0081";
    public static final String UPDATE_MOBILE_NUMBER = "Mobile Number Update / \u00e0\u00b0\u00ae\u00e0\u00b1\u0160\u00e0\u00b0\u00ac\u00e0\u00b1\u02c6\u00e0\u00b0\u00b2\u00e0\u00b1\u008d \u00e0\u00b0\u00a8\u00e0\u00b1\u2020\u00e0\u00b0\u201a\u00e0\u00b0\u00ac\u00e0\u00b0\u00b0\u00e0\u00b1\u008d \u00e0\u00b0\u2026\u00e0\u00b0\u00aa\u00e0\u00b1\u008d\u00e0\u00b0\u00a1\u00e0\u00b1\u2021\u00e0\u00b0\u0178\u00e0\u00b1\u008d \u00e0\u00b0\u0161\u00e0\u00b1\u2021\u00e0\u00b0\u00af\u00e0\u00b1\u0081\u00e0\u00b0\u0178\u00e0\u00b0\u2022\u00e0\u00b1\u0081";
    public static final String ADD_MEMBER = "Add Member / \u00e0\u00b0\u2022\u00e0\u00b1\u0160\u00e0\u00b0\u00a4\u00e0\u00b1\u008d\u00e0\u00b0\u00a4 \u00e0\u00b0\u00b8\u00e0\u00b0\u00ad\u00e0\u00b1\u008d\u00e0\u00b0\u00af\u00e0\u00b1\u0081\u00e0\u00b0\u00a8\u00e0\u00b0\u00bf \u00e0\u00b0\u00a8\u00e0\u00b0\u00ae\u00e0\u00b1\u2039\u00e0\u00b0\u00a6\u00e0\u00b1\u0081 \u00e0\u00b0\u0161\u00e0\u00b1\u2021\u00e0\u00b0\u00af\u00e0\u00b1\u0081\u00e0\u00b0\u0178\u00e0\u00b0\u2022\u00e0\u00b1\u0081 ";
    /**
     * Unlike its neighbours, this value is a plain upper-case key with no slash or escaped part.
     */
    public static final String DELETE_FAMILY_AADHAAR = "DELETE_FAMILY_AADHAAR";
    public static final String SPLIT_FAMILY = "Split Family / \u00e0\u00b0\u00ab\u00e0\u00b1\u008d\u00e0\u00b0\u00af\u00e0\u00b0\u00be\u00e0\u00b0\u00ae\u00e0\u00b0\u00bf\u00e0\u00b0\u00b2\u00e0\u00b1\u20ac \u00e0\u00b0\u00b5\u00e0\u00b0\u00bf\u00e0\u00b0\u00ad\u00e0\u00b0\u0153\u00e0\u00b0\u00bf\u00e0\u00b0\u201a\u00e0\u00b0\u0161\u00e0\u00b1\u0081\u00e0\u00b0\u0178\u00e0\u00b0\u2022\u00e0\u00b1\u0081 ";
    public static final String ADDRESS_CHANGE = "Address Change / \u00e0\u00b0\u2026\u00e0\u00b0\u00a1\u00e0\u00b1\u008d\u00e0\u00b0\u00b0\u00e0\u00b0\u00b8\u00e0\u00b1\u008d \u00e0\u00b0\u00b8\u00e0\u00b0\u00b5\u00e0\u00b0\u00b0\u00e0\u00b0\u00bf\u00e0\u00b0\u201a\u00e0\u00b0\u0161\u00e0\u00b1\u0081\u00e0\u00b0\u0178\u00e0\u00b0\u2022\u00e0\u00b1\u0081 ";
    public static final String EKYCUPDATE = "EKYC Update / EKYC \u00e0\u00b0\u2026\u00e0\u00b0\u00aa\u00e0\u00b1\u008d\u00e0\u00b0\u00a1\u00e0\u00b1\u2021\u00e0\u00b0\u0178\u00e0\u00b1\u008d \u00e0\u00b0\u0161\u00e0\u00b1\u2021\u00e0\u00b0\u00af\u00e0\u00b1\u0081\u00e0\u00b0\u0178\u00e0\u00b0\u2022\u00e0\u00b1\u0081 ";
    public static final String RATION = "Ration / \u00e0\u00b0\u00b0\u00e0\u00b1\u2021\u00e0\u00b0\u00b7\u00e0\u00b0\u00a8\u00e0\u00b1\u008d";
    public static final String GRIEVANCE_STATUS = "Grievance Status / \u00e0\u00b0\u00ab\u00e0\u00b0\u00bf\u00e0\u00b0\u00b0\u00e0\u00b1\u008d\u00e0\u00b0\u00af\u00e0\u00b0\u00be\u00e0\u00b0\u00a6\u00e0\u00b1\u0081\u00e0\u00b0\u00b2 \u00e0\u00b0\u00b8\u00e0\u00b1\u008d\u00e0\u00b0\u00a5\u00e0\u00b0\u00bf\u00e0\u00b0\u00a4\u00e0\u00b0\u00bf\u00e0\u00b0\u00a8\u00e0\u00b0\u00bf \u00e0\u00b0\u00a4\u00e0\u00b1\u2020\u00e0\u00b0\u00b2\u00e0\u00b1\u0081\u00e0\u00b0\u00b8\u00e0\u00b1\u0081\u00e0\u00b0\u2022\u00e0\u00b1\u2039\u00e0\u00b0\u00b5\u00e0\u00b0\u0178\u00e0\u00b0\u00be\u00e0\u00b0\u00a8\u00e0\u00b0\u00bf\u00e0\u00b0\u2022\u00e0\u00b0\u00bf";
    public static final String REGISTER_GRIEVANCE = "Grievance Registration / \u00e0\u00b0\u00ab\u00e0\u00b0\u00bf\u00e0\u00b0\u00b0\u00e0\u00b1\u008d\u00e0\u00b0\u00af\u00e0\u00b0\u00be\u00e0\u00b0\u00a6\u00e0\u00b1\u0081\u00e0\u00b0\u00b2 \u00e0\u00b0\u00a8\u00e0\u00b0\u00ae\u00e0\u00b1\u2039\u00e0\u00b0\u00a6\u00e0\u00b1\u0081 \u00e0\u00b0\u0161\u00e0\u00b1\u2021\u00e0\u00b0\u00af\u00e0\u00b1\u0081\u00e0\u00b0\u0178\u00e0\u00b0\u2022\u00e0\u00b1\u0081";
    public static final String PENSION = "Y S R Pension / \u00e0\u00b0\u00b5\u00e0\u00b1\u02c6\u00e0\u00b0\u00af\u00e0\u00b0\u00b8\u00e0\u00b1\u008d\u00e0\u00b0\u2020\u00e0\u00b0\u00b0\u00e0\u00b1\u008d \u00e0\u00b0\u00aa\u00e0\u00b1\u2020\u00e0\u00b0\u00a8\u00e0\u00b1\u008d\u00e0\u00b0\u00b7\u00e0\u00b0\u00a8\u00e0\u00b1\u008d";
    /**
     * Its value is the text "Flag", spelled with the same mixed case as the field name.
     */
    public static final String Flag = "Flag";

}
