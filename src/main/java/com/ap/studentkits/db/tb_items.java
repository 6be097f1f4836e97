/*
 * Holds only string constants: the table name items and four further names, all fixed at compile
 * time.
 */
package com.ap.studentkits.db;

public class tb_items {
    public static final String TABLE_ITEMS="items";
    public static final String MANDAL = "mandal";
    public static final String DISTRICT = "district";
    public static final String VEHICLE_NUMBER = "vehicle_number";
    public static final String COMPLEX_SCHOOL = "complex_school";
}
