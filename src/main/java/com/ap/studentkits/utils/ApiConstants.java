/*
 * String constants, each holding a label for a request type or a data set, grouped mostly into GET
 * and SUBMIT pairs for one feature. The values mix spaces, underscores and letter case, and
 * several differ from their constant names, so a value cannot be derived from its name and must be
 * copied exactly. Some constants share a value, so code comparing against them cannot tell those
 * constants apart.
 */
package com.ap.studentkits.utils;

public class ApiConstants {

    public static final String SUPPLIER_SUBMISSION = "SUPPLIER SUBMISSION";
    public static final String GET_REJECTED_LOADS = "GET REJECTED LOADS";
    public static final String GET_PENDING_LOAD_DETAILS = "PENDING LOAD DETAILS";
    public static final String GET_SCHOOL_MANDAL_DETAILS = "GET SCHOOL/MANDAL DETAILS";
    public static final String GET_ITEM_DETAILS = "GET ITEM DETAILS";
    /**
     * Unlike the entries above, these values use underscores instead of spaces.
     */
    public static final String RECEIVED_ITEMS = "RECEIVED_ITEMS";
    public static final String RECEIVED_ITEMS_SUBMISSION = "RECEIVED_ITEMS_SUBMISSION";
    public static final String REPLACEMENT_LOAD_SUBMISSION = "REPLACEMENT_LOAD_SUBMISSION";
    public static final String MISMATCH_LOAD_SUBMISSION = "MISMATCH_LOAD_SUBMISSION";
    /**
     * These four values are title case, not upper case like most others.
     */
    public static final String DISTRICTS = "Districts";
    public static final String MANDALS = "Mandals";
    public static final String SCHOOLS = "Schools";
    public static final String ITEMS = "Items";
    public static final String TRANSFER_COMPLEX_SCHOOLS = "TRANSFER_COMPLEX_SCHOOLS";
    public static final String APC_SUBMISSION = "APC SUBMISSION";
    public static final String RECEIVED_COMPONENTS = "RECEIVED_COMPONENTS";
    public static final String APC_REJECTED_SUBMISSION = "APC REJECTED SUBMISSION";
    public static final String MEO_SUBMISSION = "MEO SUBMISSION";
    public static final String TRANSFER_ITEMS_HM = "TRANSFER_ITEMS_HM";
    public static final String TRANSFER_ITEMS_SHM = "TRANSFER_ITEMS_SHM";
    public static final String TRANSFER_COMPONENTS_HM = "TRANSFER_COMPONENTS_HM";
    public static final String TRANSFER_COMPONENTS_SHM = "TRANSFER_COMPONENTS_SHM";
    public static final String TRANSFER_SCHOOLS = "TRANSFER_SCHOOLS";

    /**
     * Title case, while TextbookTitles just below is upper case with a space.
     */
    public static final String Textbooks = "Textbooks";
    public static final String TextbookTitles="TEXTBOOK TITLES";
    public static final String SUPPLIER_LOAD_LIST = "SUPPLIER LOAD LIST";
    public static final String KITS_ITEMS = "KITS ITEMS";
    public static final String KITS = "Kits";
    public static final String HM_SUBMISSION = "HM SUBMISSION";
    public static final String MEO_REJECTED_SUBMISSION = "MEO REJECTED SUBMISSION";
    /**
     * Same value as MEO_SUBMISSION, so the two constants are interchangeable.
     */
    public static final String SUBMIT_VE_LOAD_DETAILS = "MEO SUBMISSION";
    /**
     * Same value as MEO_REJECTED_SUBMISSION.
     */
    public static final String SUBMIT_REJECTED_VE_LOAD_DETAILS = "MEO REJECTED SUBMISSION";
    public static final String RE_LOGIN = "RE LOGIN";
    public static final String DEO_REJECTED_SUBMISSION = "DEO REJECTED SUBMISSION";

    public static final String TEXTBOOK_SUPPLIER_SUBMISSION = "TEXTBOOK SUPPLIER SUBMISSION";

    public static final String MISMATCH_LOAD_DETAILS = "MISMATCH_LOAD_DETAILS";
    public static final String MISMATCH_ALL_LOADS = "MISMATCH_ALL_LOADS";

    public static final String TRANSFER_SPORTS_SUBMISSION = "TRANSFER_SPORTS_SUBMISSION";
    public static final String TRANSFER_SPORTS_ITEMS = "TRANSFER_SPORTS_ITEMS";
    public static final String TRANSFER_SPORTS_COMPLEX_SCHOOLS = "TRANSFER_SPORTS_COMPLEX_SCHOOLS";

    public static final String TRANSFER_EXISTING_ITEMS_MEO = "TRANSFER_EXISTING_ITEMS_MEO";
    public static final String TRANSFER_EXISTING_COMPONENTS_MEO = "TRANSFER_EXISTING_COMPONENTS_MEO";

    public static final String SUBMIT_KITS_AVAILABILITY_HM = "SUBMIT_KITS_AVAILABILITY_HM";
    public static final String GET_KITS_AVAILABILITY_HM = "GET_KITS_AVAILABILITY_HM";

    public static final String SUBMIT_KITS_AVAILABILITY_MEO = "SUBMIT_KITS_AVAILABILITY_MEO";
    public static final String GET_KITS_AVAILABILITY_MEO = "GET_KITS_AVAILABILITY_MEO";

    public static final String SUBMIT_VENDOR_MAPPING_DETAILS = "SUBMIT_VENDOR_MAPPING_DETAILS";
    public static final String GET_VENDOR_DETAILS = "GET_VENDOR_DETAILS";

    /**
     * The value ends in PHOTOS rather than DATA, and the GET value below reorders its words.
     */
    public static final String SUBMIT_CAPTURETYPE_DATA = "SUBMIT_CAPTURETYPE_PHOTOS";
    public static final String GET_CAPTURETYPE_DATA = "GET_PHOTOS_CAPTURETYPE_DATA";

    public static final String SUBMIT_RECEIVE_SURPLUS_QUANTITY = "SUBMIT_RECEIVE_SURPLUS_QUANTITY";
    public static final String GET_RECEIVE_SURPLUS_QUANTITY = "GET_RECEIVE_SURPLUS_QUANTITY";

    public static final String SUBMIT_TRANSFER_SURPLUS_QUANTITY = "SUBMIT_TRANSFER_SURPLUS_QUANTITY";
    public static final String GET_TRANSFER_SURPLUS_QUANTITY = "GET_TRANSFER_SURPLUS_QUANTITY";

    public static final String DISTRICTS_ADDITIONAL = "DISTRICTS_ADDITIONAL";
    public static final String MANDALS_ADDITIONAL = "MANDALS_ADDITIONAL";
    public static final String ITEMS_ADDITIONAL = "ITEMS_ADDITIONAL";

    /**
     * The value spells out REQUIRED, and the GET value below uses SHOES_REQUIREMENT rather than
     * the constant's wording.
     */
    public static final String SUBMIT_REQ_SHOE_DATA = "SUBMIT_REQUIRED_SHOE_DATA";
    public static final String GET_SHOE_REQ_DATA = "GET_SHOES_REQUIREMENT_DATA";

    public static final String SHOE_SIZE_CAP_SUBMISSION = "SHOE_SIZE_SUBMISSION";
    public static final String GET_SHOE_SIZES = "GET_SHOE_SIZES";

    public static final String SUBMIT_VERIFIED_SHOE_SIZES = "SUBMIT_VERIFIED_SHOE_SIZES";
    /**
     * Both values omit the SHOE_SIZE prefix that appears in the constant names.
     */
    public static final String GET_SHOE_SIZE_CLASSES = "GET_CLASSES";
    public static final String GET_SHOE_SIZE_STUDENTS = "GET_STUDENTS";

    public static final String SUBMIT_REGISTRATION_DETAILS = "SUBMIT_REGISTRATION_DETAILS";
    public static final String GET_ACCOUNT_REGISTRATION_SCHOOLS = "GET_ACCOUNT_REGISTRATION_SCHOOLS";

    public static final String SUBMIT_IT_INITIATIVES = "SUBMIT_IT_INITIATIVES";
    public static final String GET_IT_INITIATIVES = "GET_IT_INITIATIVES";

    public static final String SUBMIT_TABS_STUDENT_DATA = "SUBMIT_TABS_STUDENT_DATA";
    /**
     * The only value in mixed case with underscores.
     */
    public static final String GET_TABS_STUDENT_DATA = "Get_Tabs_Student_Data";

    public static final String GET_REPLACEMENT_ITEMS_MEO = "GET_REPLACEMENT_ITEMS_MEO";
    /**
     * Same value as REPLACEMENT_LOAD_SUBMISSION, despite the GET prefix in the name.
     */
    public static final String GET_REPLACEMENT_ITEMS_MEO_SUBMISSION = "REPLACEMENT_LOAD_SUBMISSION";


    public static final String GET_RECEIVING_REPLACEMENT_BAGS = "GET_RECEIVING_REPLACEMENT_BAGS";
    /**
     * The name starts with GET, but the value starts with SUBMIT.
     */
    public static final String GET_RECEIVING_REPLACEMENT_BAGS_SUBMISSION = "SUBMIT_RECEIVING_REPLACEMENT_BAGS";

    public static final String GET_BANK_DETAILS = "GET_BANK_DETAILS";

    public static final String GET_ITEMS_MEODEO_NEW = "GET_ITEMS_MEODEO_NEW";

    public static final String SUPPLIER_INVOICE_SUBMISSION = "SUPPLIER INVOICE SUBMISSION";

    /**
     * The value has no APC prefix and is not the same as DISTRICTS or DISTRICTS_ADDITIONAL.
     */
    public static final String APC_GET_DISTRICTS = "GET_DISTRICTS";

    /**
     * Uses spaces, like SUPPLIER_LOAD_LIST, rather than underscores.
     */
    public static final String SUPPLIER_SCHOOLS_LIST= "SUPPLIER SCHOOLS LIST";
}
