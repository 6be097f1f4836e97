/*
 * Keeps one shared SQLCipher SQLiteOpenHelper per process and defines the eleven local tables it
 * creates when the database file is first made. getInstance lazily builds the helper under a
 * class-wide lock, so every later caller gets the same object and the same underlying connection.
 * SQLiteOpenHelper calls onCreate only when no database file exists yet, and calls onUpgrade when
 * the version stored in an existing file is below DATABASE_VERSION. Every column is declared as
 * text through VARCHAR2(n). SQLite gives such columns text affinity and does not enforce the
 * length in brackets.
 */
package com.ap.studentkits.beans;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;

import com.ap.studentkits.db.Common;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Database handler with sqlcipher
 */
public class SQLCipherDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database instead of
     * onCreate. The tables defined in onCreate are only built for fresh installs.
     */
    private static final int DATABASE_VERSION =14;
    /**
     * The file name comes from Common, so every helper instance opens the same database file.
     */
    private static final String DATABASE_NAME = Common.DATABASE_NAME;
    /**
     * Shared by all callers of getInstance and only written inside that synchronized method.
     */
    private static SQLCipherDatabaseHandler instance;


    public SQLCipherDatabaseHandler(Context context) {
        // A null cursor factory means queries return the library's default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //This returns same instance for every call
    public static synchronized SQLCipherDatabaseHandler getInstance(Context context) {
        // The Context of the first call is the one the shared helper keeps. Contexts passed on
        // later calls are ignored.
        if (instance == null) {
            instance = new SQLCipherDatabaseHandler(context);
        }
        return instance;
    }

    /**
     * Runs once, when the helper opens a database file that does not exist yet. All eleven CREATE
     * TABLE statements below are issued here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creating Tables
        String SQL_ITEM_DETAILS = "CREATE TABLE \"ITEM_DETAILS\" " +
                "(\"UserName\" VARCHAR2(20), " +
                "\"LoadNo\" VARCHAR2(20), " +
                "\"DistrictID\" VARCHAR2(20), " +
                "\"MandalID\" VARCHAR2(20), " +
                "\"UDISECode\" VARCHAR2(20), " +
                "\"ItemID\" VARCHAR2(20), " +
                "\"ItemName\" VARCHAR2(20), " +
                "\"Size\" VARCHAR2(50), " +
                "\"RequiredQty\" VARCHAR2(50), " +
                "\"BalanceQty\" VARCHAR2(50), " +
                "\"SuppliedQty\" VARCHAR2(50), " +
                "\"ReceivedQty\" VARCHAR2(50)," +
                "\"Flag\" VARCHAR2(20))";

        // Uses DISTRICT_ID, MANDAL_ID and SCHOOL_ID for the location columns, unlike the
        // camel-case names in ITEM_DETAILS, so queries must use each table's own names.
        String SQL_ITEM_DETAILS_SUPPLY = "CREATE TABLE \"ITEM_DETAILS_SUPPLY\" " +
                "(\"UserName\" VARCHAR2(20), " +
                "\"ItemID\" VARCHAR2(20), " +
                "\"Size\" VARCHAR2(50), " +
                "\"RequiredQty\" VARCHAR2(50), " +
                "\"BalanceQty\" VARCHAR2(50), " +
                "\"Units\" VARCHAR2(50), " +
                "\"BoxQty\" VARCHAR2(50), " +
                "\"DISTRICT_ID\" VARCHAR2(20) , " +
                "\"MANDAL_ID\" VARCHAR2(20), " +
                "\"SCHOOL_ID\" VARCHAR2(20), " +
                "\"ItemName\" VARCHAR2(20), " +
                "\"SizeName\" VARCHAR2(20) ) ";

        // One row per logged-in user, with the user's location scope and the session id kept
        // alongside.
        String SQL_USER = "CREATE TABLE \"USER_DETAILS\" (" +
                "\"UserName\" VARCHAR2(20), " +
                "\"UserType\" VARCHAR2(20), " +
                "\"DistrictID\" VARCHAR2(20), " +
                "\"DistrictName\" VARCHAR2(20), " +
                "\"MandalID\" VARCHAR2(20)," +
                "\"MandalName\" VARCHAR2(20)," +
                "\"UDISECode\" VARCHAR2(20)," +
                "\"EncryptedPassword\" VARCHAR2(30)," +
                "\"SessionID\" VARCHAR2(50))";


        // Its columns after UserName match the first six fields of SchoolDetail by name and order.
        String SQL_SCHOOLS = "CREATE TABLE \"SCHOOL\" " +
                "(\"UserName\" VARCHAR2(20), " +
                "\"DID\" VARCHAR2(20)," +
                " \"DNAME\" VARCHAR2(50)," +
                " \"MID\" VARCHAR2(20) ," +
                " \"MANME\" VARCHAR2(20), " +
                "\"SCHOOL_ID\" VARCHAR2(20) ," +
                " \"SCHOOL_NAME\" VARCHAR2(20)) ";

        String SQL_MASTER_DISTRICTS = "CREATE TABLE \"DISTRICT_DETAILS\" (" +
                "\"UserName\" VARCHAR2(20), " +
                "\"DISTRICT_ID\" VARCHAR2(20), " +
                "\"DISTRICT_NAME\" VARCHAR2(30)) ";

        // DISTRICT_ID here and in SCHOOL_DETAILS ties mandals to districts and schools to mandals
        // only by matching text. No foreign keys are declared.
        String SQL_MASTER_MANDALS = "CREATE TABLE \"MANDAL_DETAILS\" (" +
                "\"UserName\" VARCHAR2(20), " +
                "\"MANDAL_ID\" VARCHAR2(20), " +
                "\"MANDAL_NAME\" VARCHAR2(30), " +
                "\"DISTRICT_ID\" VARCHAR2(20)) ";

        String SQL_MASTER_SCHOOLS = "CREATE TABLE \"SCHOOL_DETAILS\" (" +
                "\"UserName\" VARCHAR2(20), " +
                "\"SCHOOL_ID\" VARCHAR2(20), " +
                "\"SCHOOL_NAME\" VARCHAR2(50), " +
                "\"DISTRICT_ID\" VARCHAR2(20) , " +
                "\"MANDAL_ID\" VARCHAR2(20)) ";

        // Has exactly the same thirteen columns and types as ITEM_DETAILS, so rows can be copied
        // between the two by column position.
        String SQL_SAVED_DETAILS="CREATE TABLE \"SAVED_DETAILS\" (" +
                "\"UserName\" VARCHAR2(20), " +
                "\"LoadNo\" VARCHAR2(20), " +
                "\"DistrictID\" VARCHAR2(20), " +
                "\"MandalID\" VARCHAR2(20), " +
                "\"UDISECode\" VARCHAR2(20), " +
                "\"ItemID\" VARCHAR2(20), " +
                "\"ItemName\" VARCHAR2(20), " +
                "\"Size\" VARCHAR2(50), " +
                "\"RequiredQty\" VARCHAR2(50), " +
                "\"BalanceQty\" VARCHAR2(50), " +
                "\"SuppliedQty\" VARCHAR2(50), " +
                "\"ReceivedQty\" VARCHAR2(50)," +
                "\"Flag\" VARCHAR2(20))";

        // Each row carries both vehicle and trip fields and one item's quantities. This column set
        // writes DepatureDate, while the Vehicle tables write DepartureDate, so queries must match
        // each spelling.
        String SQL_SAVED_DETAIL_SUPPLY = "CREATE TABLE \"SAVED_DETAILS_SUPPLY\" (" +
                "\"UserName\" VARCHAR2(20)," +
                "\"CapturedDate\" VARCHAR2(20), " +
                "\"Flag\" VARCHAR2(20)," +
                "\"VehicleNumber\" VARCHAR2(20), " +
                "\"DriverName\" VARCHAR2(20), " +
                "\"DriverMobileNumber\" VARCHAR2(40), " +
                "\"DepatureDate\" VARCHAR2(30), " +
                "\"ExpectedDeliveryDate\" VARCHAR2(20), " +
                "\"TempLoadNo\" VARCHAR2(20), " +
                "\"DistrictID\" VARCHAR2(20), " +
                "\"MandalID\" VARCHAR2(20), " +
                "\"UDISECode\" VARCHAR2(20), " +
                "\"ItemID\" VARCHAR2(20), " +
                "\"Size\" VARCHAR2(20), " +
                "\"RequiredQty\" VARCHAR2(20), " +
                "\"BalanceQty\" VARCHAR2(20), " +
                "\"SuppliedQty\" VARCHAR2(20), " +
                "\"ReceivedQty\" VARCHAR2(20),"+
                "\"ItemName\" VARCHAR2(20)) ";

        // Has the six columns of Vehicle_DETAILS_SUPPLY plus No, Flag and LoadType.
        String SQL_Vehicle_DETAILS= "CREATE TABLE \"Vehicle_DETAILS\" (" +
                "\"UserName\" VARCHAR2(20)," +
                "\"VehicleNo\" VARCHAR2(20), " +
                "\"DriverName\" VARCHAR2(50), " +
                "\"DriverMobileNumber\" VARCHAR2(30), " +
                "\"DepartureDate\" VARCHAR2(30), " +
                "\"ExpectedDateOfArrival\" VARCHAR2(20)," +
                "\"No\" VARCHAR2(20)," +
                "\"Flag\" VARCHAR2(20)," +
                "\"LoadType\" VARCHAR2(50))";

        String SQL_Vehicle_DETAILS_SUPPLY= "CREATE TABLE \"Vehicle_DETAILS_SUPPLY\" (" +
                "\"UserName\" VARCHAR2(20), " +
                "\"VehicleNo\" VARCHAR2(20), " +
                "\"DriverName\" VARCHAR2(50), " +
                "\"DriverMobileNumber\" VARCHAR2(30), " +
                "\"DepartureDate\" VARCHAR2(30), " +
                "\"ExpectedDateOfArrival\" VARCHAR2(20)) ";

        // None of the statements refers to another table, so their order does not matter. No table
        // has a primary key or unique constraint, so duplicate rows are accepted.
        RequestHelper.execSql(db, SQL_USER, SQL_MASTER_DISTRICTS, SQL_MASTER_MANDALS, SQL_MASTER_SCHOOLS);
        RequestHelper.execSql(db, SQL_ITEM_DETAILS_SUPPLY,
                SQL_SAVED_DETAIL_SUPPLY,SQL_Vehicle_DETAILS_SUPPLY,SQL_SAVED_DETAILS);
        // The last three tables are created directly. Any statement that fails, for example on an
        // existing table, throws an SQLException out of onCreate.
        db.execSQL(SQL_Vehicle_DETAILS);
        db.execSQL(SQL_ITEM_DETAILS);
        db.execSQL(SQL_SCHOOLS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
