/*
 * Keeps application-wide values as public static fields, so any code that writes one, through its
 * setter or directly, changes what every later reader sees until the field is written again. Each
 * getter returns the stored reference and each setter replaces it without checks, so null is
 * accepted everywhere. The three list getters hand out the same instances Common holds, so changes
 * made through a returned list show up in Common as well. Nothing in the class orders calls or
 * resets state, and values last as long as the class stays loaded.
 */
package com.ap.studentkits.db;

import com.ap.studentkits.beans.StudentTabsData;

import java.util.ArrayList;

public class Common {
    /**
     * The version is final, while DATABASE_NAME below is not and may be reassigned at runtime by
     * any code.
     */
    public static final int DATABASE_VERSION = 14;
    public static String DATABASE_NAME = "mydatabase.db";
    /**
     * Username, supplierName, schoolId and schoolName start as null, unlike the other String
     * fields, which start as the empty string; readers must allow for null until a setter runs.
     */
    public static String Username;
    public static String supplierName;
    public static String userType = "";
    public static String schoolId;
    public static String schoolName;
    public static String itemId = "";
    public static String itemName = "";
    public static String mandalName = "";
    public static String mandalId = "";
    public static String distName = "";
    public static String distId = "";
    /**
     * Starts as a fresh instance, so getStudentTabsData returns non-null until setStudentTabsData
     * is called with null.
     */
    public static StudentTabsData studentTabsData = new StudentTabsData();

    /**
     * The ve_ fields are kept apart from distId, mandalId and schoolId above; setting one group
     * leaves the other unchanged.
     */
    public static String ve_districtId = "";
    public static String ve_mandalId = "";
    public static String ve_kitId = "";
    public static String ve_schoolId = "";
    public static String ve_driverName = "";
    public static String ve_vehicleNumber = "";
    public static String ve_phaseId = "";
    /**
     * Each of the three lists starts empty and non-null; the outer list here and in materialsList
     * holds inner lists of strings, and the setters swap whole lists rather than copying their
     * contents.
     */
    public static ArrayList<ArrayList<String>> itemDetailsList = new ArrayList<>();
    public static ArrayList<ArrayList<String>> materialsList = new ArrayList<>();
    public static ArrayList<String> loadList = new ArrayList<>();

    public static String getDistId() {
        return distId;
    }

    public static void setDistId(String distId) {
        Common.distId = distId;
    }

    public static String getDistName() {
        return distName;
    }

    public static void setDistName(String distName) {
        Common.distName = distName;
    }

    /**
     * Returns the live list, not a copy; adding to it changes what every other caller sees.
     */
    public static ArrayList<ArrayList<String>> getItemDetailsList() {
        return itemDetailsList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it are visible through
     * getItemDetailsList.
     */
    public static void setItemDetailsList(ArrayList<ArrayList<String>> itemDetailsList) {
        Common.itemDetailsList = itemDetailsList;
    }

    public static String getItemId() {
        return itemId;
    }

    public static void setItemId(String itemId) {
        Common.itemId = itemId;
    }

    public static String getItemName() {
        return itemName;
    }

    public static void setItemName(String itemName) {
        Common.itemName = itemName;
    }

    public static ArrayList<String> getLoadList() {
        return loadList;
    }

    public static void setLoadList(ArrayList<String> loadList) {
        Common.loadList = loadList;
    }

    public static String getMandalId() {
        return mandalId;
    }

    public static void setMandalId(String mandalId) {
        Common.mandalId = mandalId;
    }

    public static String getMandalName() {
        return mandalName;
    }

    public static void setMandalName(String mandalName) {
        Common.mandalName = mandalName;
    }

    public static ArrayList<ArrayList<String>> getMaterialsList() {
        return materialsList;
    }

    public static void setMaterialsList(ArrayList<ArrayList<String>> materialsList) {
        Common.materialsList = materialsList;
    }

    public static String getSchoolId() {
        return schoolId;
    }

    public static void setSchoolId(String schoolId) {
        Common.schoolId = schoolId;
    }

    public static String getSchoolName() {
        return schoolName;
    }

    public static void setSchoolName(String schoolName) {
        Common.schoolName = schoolName;
    }

    public static StudentTabsData getStudentTabsData() {
        return studentTabsData;
    }

    public static void setStudentTabsData(StudentTabsData studentTabsData) {
        Common.studentTabsData = studentTabsData;
    }

    public static String getSupplierName() {
        return supplierName;
    }

    public static void setSupplierName(String supplierName) {
        Common.supplierName = supplierName;
    }

    public static String getUserType() {
        return userType;
    }

    public static void setUserType(String userType) {
        Common.userType = userType;
    }

    public static String getUsername() {
        return Username;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment writes the static
     * Username field.
     */
    public static void setUsername(String username) {
        Username = username;
    }

    public static String getVe_districtId() {
        return ve_districtId;
    }

    public static void setVe_districtId(String ve_districtId) {
        Common.ve_districtId = ve_districtId;
    }

    public static String getVe_driverName() {
        return ve_driverName;
    }

    public static void setVe_driverName(String ve_driverName) {
        Common.ve_driverName = ve_driverName;
    }

    public static String getVe_kitId() {
        return ve_kitId;
    }

    public static void setVe_kitId(String ve_kitId) {
        Common.ve_kitId = ve_kitId;
    }

    public static String getVe_mandalId() {
        return ve_mandalId;
    }

    public static void setVe_mandalId(String ve_mandalId) {
        Common.ve_mandalId = ve_mandalId;
    }

    public static String getVe_phaseId() {
        return ve_phaseId;
    }

    public static void setVe_phaseId(String ve_phaseId) {
        Common.ve_phaseId = ve_phaseId;
    }

    public static String getVe_schoolId() {
        return ve_schoolId;
    }

    public static void setVe_schoolId(String ve_schoolId) {
        Common.ve_schoolId = ve_schoolId;
    }

    public static String getVe_vehicleNumber() {
        return ve_vehicleNumber;
    }

    public static void setVe_vehicleNumber(String ve_vehicleNumber) {
        Common.ve_vehicleNumber = ve_vehicleNumber;
    }
}
