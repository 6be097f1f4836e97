/*
 * Keeps process-wide values in static fields reached through static getters and setters, so any
 * class can share them without holding an instance. Nothing is saved, so a new process starts
 * again from the initial values: empty strings for most text, "0" for expectedDeliveryDays, 180000
 * for retryTime, 100 for accuracylimit, and null for url, signature, password, encryptedPassword,
 * version, data and remarksList. RestAdapter reads the url each time it builds a service.
 */
package com.ap.studentkits.suplier;

import java.util.ArrayList;

public class Common1 {
    /**
     * Public and also reachable through getUrl and setUrl; both routes change the same value,
     * which stays null until one of them sets it.
     */
    public static String url;
    public static String signature;
    /**
     * selectedAppType and appType are separate fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    private static String selectedAppType = "";
    private static String encryptedPassword;
    private static int retryTime = 180000;
    private static int accuracylimit = 100;
    private static String sessionID = "";
    private static String loadId = "";
    /**
     * Both list fields are stored and handed out by reference: getData returns the same list that
     * setData received, so a change made through one caller is seen by every other.
     */
    private static ArrayList<ArrayList<String>> data;
    private static ArrayList<ArrayList<String>> remarksList;
    private static String supplierName = "";
    private static String password;
    private static String version;
    private static String districtId = "";
    private static String mandalId = "";
    private static String itemName = "";
    private static String itemId= "";
    private static String departureDate = "";
    private static String invoiceDepartureDate = "";
    private static String invoiceVehicleNo = "";
    private static String expectedDeliveryDays= "0";
    private static String username = "";
    private static String usertype = "";
    private static String appType = "";
    private static String schoolId = "";
    private static String isComplexSchool = "";



    public static int getAccuracylimit() {
        return accuracylimit;
    }

    public static String getAppType() {
        return appType;
    }

    public static ArrayList<ArrayList<String>> getData() {
        return data;
    }

    public static String getDepartureDate() {
        return departureDate;
    }

    public static String getDistrictId() {
        return districtId;
    }

    public static String getEncryptedPassword() {
        return encryptedPassword;
    }

    public static String getExpectedDeliveryDays() {
        return expectedDeliveryDays;
    }

    public static String getInvoiceDepartureDate() {
        return invoiceDepartureDate;
    }

    public static String getInvoiceVehicleNo() {
        return invoiceVehicleNo;
    }

    public static String getIsComplexSchool() {
        return isComplexSchool;
    }

    public static String getItemId() {
        return itemId;
    }

    public static String getItemName() {
        return itemName;
    }

    public static String getLoadId() {
        return loadId;
    }

    public static String getMandalId() {
        return mandalId;
    }

    public static String getPassword() {
        return password;
    }

    public static ArrayList<ArrayList<String>> getRemarksList() {
        return remarksList;
    }

    public static int getRetryTime() {
        return retryTime;
    }

    public static String getSchoolId() {
        return schoolId;
    }

    public static String getSelectedAppType() {
        return selectedAppType;
    }

    public static String getSessionID() {
        return sessionID;
    }

    public static String getSignature() {
        return signature;
    }

    public static String getSupplierName() {
        return supplierName;
    }

    public static String getUrl() {
        return url;
    }

    public static String getUsername() {
        return username;
    }

    public static String getUsertype() {
        return usertype;
    }

    public static String getVersion() {
        return version;
    }

    /**
     * Like setRetryTime, this stores any int as given, zero or negative included, with no range
     * check.
     */
    public static void setAccuracylimit(int accuracylimit) {
        Common1.accuracylimit = accuracylimit;
    }

    public static void setAppType(String appType) {
        Common1.appType = appType;
    }

    public static void setData(ArrayList<ArrayList<String>> data) {
        Common1.data = data;
    }

    public static void setDepartureDate(String departureDate) {
        Common1.departureDate = departureDate;
    }

    public static void setDistrictId(String districtId) {
        Common1.districtId = districtId;
    }

    public static void setEncryptedPassword(String encryptedPassword) {
        Common1.encryptedPassword = encryptedPassword;
    }

    public static void setExpectedDeliveryDays(String expectedDeliveryDays) {
        Common1.expectedDeliveryDays = expectedDeliveryDays;
    }

    public static void setInvoiceDepartureDate(String invoiceDepartureDate) {
        Common1.invoiceDepartureDate = invoiceDepartureDate;
    }

    public static void setInvoiceVehicleNo(String invoiceVehicleNo) {
        Common1.invoiceVehicleNo = invoiceVehicleNo;
    }

    public static void setIsComplexSchool(String isComplexSchool) {
        Common1.isComplexSchool = isComplexSchool;
    }

    public static void setItemId(String itemId) {
        Common1.itemId = itemId;
    }

    public static void setItemName(String itemName) {
        Common1.itemName = itemName;
    }

    public static void setLoadId(String loadId) {
        Common1.loadId = loadId;
    }

    public static void setMandalId(String mandalId) {
        Common1.mandalId = mandalId;
    }

    public static void setPassword(String password) {
        Common1.password = password;
    }

    public static void setRemarksList(ArrayList<ArrayList<String>> remarksList) {
        Common1.remarksList = remarksList;
    }

    public static void setRetryTime(int retryTime) {
        Common1.retryTime = retryTime;
    }

    public static void setSchoolId(String schoolId) {
        Common1.schoolId = schoolId;
    }

    public static void setSelectedAppType(String selectedAppType) {
        Common1.selectedAppType = selectedAppType;
    }

    public static void setSessionID(String sessionID) {
        Common1.sessionID = sessionID;
    }

    public static void setSignature(String signature) {
        Common1.signature = signature;
    }

    public static void setSupplierName(String supplierName) {
        Common1.supplierName = supplierName;
    }

    /**
     * Takes effect for services built afterwards; a proxy already built by RestAdapter keeps the
     * URL it was created with.
     */
    public static void setUrl(String url) {
        Common1.url = url;
    }

    public static void setUsername(String username) {
        Common1.username = username;
    }

    public static void setUsertype(String usertype) { Common1.usertype = usertype; }

    public static void setVersion(String version) {
        Common1.version = version;
    }

    // walks the message line by line in chunks of at most chunkSize characters; nothing is written out
    public static void displayLog(String tag, String msg) {
        // Each piece covers at most this many characters of one line.
        final int chunkSize = 4000;
        int start = 0, lf;
        // A null msg throws NullPointerException here; an empty one skips the loop entirely.
        int len = msg.length();
        while (start < len) {
            // Each pass of the outer loop handles one line, which ends at the next newline or, for
            // the last line, at the message end.
            lf = msg.indexOf('\n', start);
            if (lf == -1)
                lf = len;
            // Steps through the line in pieces of up to chunkSize characters, so a 9000-character
            // line starting at 0 gives ends of 4000, 8000 and 9000.
            do {
                int end = Math.min(lf, start + chunkSize);
                start = end;
            } while (start < lf);
            // Skips the newline itself: for "ab\ncd", start goes to 2, then 3, then 5 and 6, which
            // ends the loop.
            ++start;
        }
    }
}
