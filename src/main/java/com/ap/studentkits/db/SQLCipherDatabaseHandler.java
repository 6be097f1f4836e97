/*
 * Defines the encrypted SQLite schema for the app's local store and hands out one shared helper
 * for it. The table layouts are string constants. onCreate runs every CREATE on a fresh file,
 * while onUpgrade uses the file's stored version to pick the CREATE and ALTER statements that
 * bring an older file to version 14. Most statements go through RequestHelper.execSql in groups,
 * and the rest go through db.execSQL directly. The CREATE constants always carry the newest column
 * set, so each ALTER constant belongs only in the upgrade branches of versions older than its
 * column, and the two sets must be kept in step.
 */
package com.ap.studentkits.db;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Extends the SQLCipher open helper, so the library compares the file's stored version with
 * DATABASE_VERSION to decide whether onCreate or onUpgrade runs before the database is handed out.
 */
public class SQLCipherDatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this number makes opening a file stored at a lower version call onUpgrade. A new
	 * version needs a case for the current top version, and its new statements must be added to
	 * every existing case, because each case lists all changes up to this number.
	 */
	private static final int DATABASE_VERSION = 14;
	private static final String DATABASE_NAME = Common.DATABASE_NAME;

	/**
	 * The shared helper, created lazily by getInstance from the Context passed on the first call.
	 */
	private static SQLCipherDatabaseHandler instance = null;

	// Constructor
	public SQLCipherDatabaseHandler(Context context) {
		// Passes a null cursor factory, so the library's default cursors are used, along with the
		// fixed name and version that drive onCreate and onUpgrade. Because this constructor is
		// public, callers can build extra helpers beside the one getInstance returns.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Synchronized so that two threads calling at once cannot both see null and each build a
	 * helper. Only the first call's context is used, and later callers' contexts are ignored.
	 */
	public static synchronized SQLCipherDatabaseHandler getInstance(Context context) {

		if (instance == null) {
			instance = new SQLCipherDatabaseHandler(context);
		}
		return instance;
	}

	// Table Create Statements

	private static final String SQL_CREATE_USER = "CREATE TABLE IF NOT EXISTS " + "\"USER_DETAILS\"" + " ("
			+ "\"" + "UserName" + "\"" + " VARCHAR2(20), " 
			+ "\"" + "UserType" + "\"" + " VARCHAR2(20), "
			+ "\"" + "DistrictID" + "\"" + " VARCHAR2(20), "
			+ "\"" + "DistrictName" + "\"" + " VARCHAR2(20), "
			+ "\"" + "MandalID" + "\"" + " VARCHAR2(20),"
			+ "\"" + "MandalName" + "\"" + " VARCHAR2(20),"
			+ "\"" + "UDISECode" + "\"" + " VARCHAR2(20),"
			+ "\"" + "EncryptedPassword" + "\"" + " VARCHAR2(30),"
			+ "\"" + "SessionID" + "\"" + " VARCHAR2(50),"
			+ "\"" + "SchoolName" + "\"" + " VARCHAR2(20)," + "\"" 
			+ "SupplierName" + "\"" + " VARCHAR2(50)" + ")";

	/**
	 * Already carries CLASS, MEDIUM_CODE, SEMESTER and AppType, the columns
	 * SQL_Alter_ITEM_DETAILS1 to 4 add to older files, so case 1 can create it with no ALTER
	 * afterwards. VARCHAR2 contains CHAR, so SQLite gives each such column TEXT affinity and
	 * ignores the length. Quantities here are therefore stored and compared as text.
	 */
	private static final String SQL_ITEM_DETAILS = "CREATE TABLE " + "\"ITEM_DETAILS\"" + " (" + "\"" + "UserName"
			+ "\"" + " VARCHAR2(20), " + "\"" + "LoadNo" + "\"" + " VARCHAR2(20), " + "\""
			+ "DistrictID" + "\"" + " VARCHAR2(20), " + "\"" + "MandalID" + "\"" + " VARCHAR2(20), " + "\""
			+ "UDISECode" + "\"" + " VARCHAR2(20), " + "\"" + "ItemID" + "\"" + " VARCHAR2(20), " + "\""
			+ "ItemName" + "\"" + " VARCHAR2(20), " + "\"" + "Size" + "\"" + " VARCHAR2(5), " + "\"" + "RequiredQty"
			+ "\"" + " VARCHAR2(50), " + "\"" + "BalanceQty" + "\"" + " VARCHAR2(50), " + "\"" + "SuppliedQty" + "\""
			+ " VARCHAR2(50), " + "\"" + "ReceivedQty" + "\"" + " VARCHAR2(50)," + "\"" + "Flag" + "\""
			+ " VARCHAR2(20)," + "\"" + "SupplierID" + "\"" + " VARCHAR2(20)," + "\"" + "SizeName" + "\""
			+ " VARCHAR2(50)," + "\"" + "SupplierName" + "\"" + " VARCHAR2(50)," + "\""
			+ "Quality_Condition" + "\"" + " VARCHAR2(5)," + "\"" + "Quantity_As_Specified" + "\""
			+ " VARCHAR2(5)," + "\"" + "Item_Pic" + "\"" + " BLOB," + "\""
			+ "Item_Remarks" + "\"" + " VARCHAR2(50)," + "\"" + "Supplied_Boxes" + "\""
			+ " VARCHAR2(50)," + "\"" + "Received_Boxes" + "\"" + " VARCHAR2(50)," + "\"" + "Latitude" + "\""
			+ " VARCHAR2(20)," + "\"" + "Longitude" + "\"" + " VARCHAR2(20)," + "\""
			+ "Accuracy" + "\"" + " VARCHAR2(20)," + "\"" + "LoadType" + "\"" + " VARCHAR2(20)," + "\"" 
			+ "CLASS" + "\"" + " VARCHAR2(20)," + "\"" 
			+ "MEDIUM_CODE" + "\"" + " VARCHAR2(20)," + "\"" + "SEMESTER" + "\"" + " VARCHAR2(20),"+ "\""
			+ "AppType" + "\"" + " VARCHAR2(20)"+ ")";

	/**
	 * No ALTER targets this table, so fresh files and files created through case 1 share one
	 * column set, and no other branch ever changes it.
	 */
	private static final String SQL_SCHOOLS = "CREATE TABLE " + "\"SCHOOL\""
			+ " (" + "\"" + "UserName" + "\"" + " VARCHAR2(20), " + "\"" + "DID" + "\""
			+ " VARCHAR2(20), " + "\"" + "DNAME" + "\"" + " VARCHAR2(50), " + "\""
			+ "MID" + "\"" + " VARCHAR2(20) , " + "\"" + "MANME" + "\"" + " VARCHAR2(20), "
			+ "\"" + "SCHOOL_ID" + "\"" + " VARCHAR2(20) , " + "\"" + "SCHOOL_NAME" + "\""
			+ " VARCHAR2(20), " + "\"" + "Load_ID" + "\"" + " VARCHAR2(20)) ";

	/**
	 * Includes CHALLAN_NO and CHALLAN_DATE, which SQL_Alter_Saved_FINAL_DETAILS1 and 2 add to
	 * version 2 to 4 files. onCreate and case 1 create the table whole.
	 */
	private static final String SQL_Saved_FINAL_DETAILS = "CREATE TABLE " + "\"FINAL_DETAILS\"" + " (" + "\"" + "UserName"
			+ "\"" + " VARCHAR2(20)," + "\"" + "DistrictID" + "\"" + " VARCHAR2(20), " + "\"" + "MandalID" + "\""
			+ " VARCHAR2(20)," + "\"" + "SchoolID" + "\"" + " VARCHAR2(20), " + "\"" + "LOAD_NO" + "\""
			+ " VARCHAR2(20)," + "\"" + "ITEM_CONDITION" + "\"" + " VARCHAR2(5), " + "\"" + "CHALLAN_IMAGE" + "\""
			+ " BLOB, " + "\"" + "ITEMS_IMAGE" + "\"" + " BLOB, " + "\"" + "REMARKS" + "\""
			+ " VARCHAR2(30)," + "\"" + "CHALLAN_NO" + "\"" + " VARCHAR2(50)," + "\"" + "CHALLAN_DATE" + "\""
			+ " VARCHAR2(20)," + "\"" + "RECEIVED_DATE" + "\""
			+ " VARCHAR2(20)," + "\"" + "LATITUDE" + "\"" + " VARCHAR2(20)," + "\"" + "LONGITUDE" + "\""
			+ " VARCHAR2(20)," + "\"" + "ACCURACY" + "\"" + " VARCHAR2(5)) ";

	/**
	 * AppType, the last column, is the one SQL_Alter_DASHBOARD_DETAILS adds in cases 2 through 11.
	 */
	private static final String SQL_DASHBOARD_DETAILS = "CREATE TABLE " + "\"DASHBOARD_DETAILS\"" + " ("
			+ "\"" + "UserName" + "\"" + " VARCHAR2(20), " + "\"" + "ItemName" + "\"" + " VARCHAR2(20), " + "\"" + "ItemID"
			+ "\"" + " VARCHAR2(20), " + "\"" + "IndentedQty" + "\"" + " VARCHAR2(20), " + "\""
			+ "BalanceQty" + "\"" + " VARCHAR2(20), " + "\"" + "InTransitQty" + "\"" + " VARCHAR2(20), " + "\""
			+ "DeliveredQty" + "\"" + " VARCHAR2(20), " + "\"" + "SupplierName" + "\"" + " VARCHAR2(20), " + "\""
			+ "AppType" + "\"" + " VARCHAR2(20) )";

	/**
	 * No ALTER targets this table, so a column change here reaches only fresh files and version 1
	 * upgrades, while files at other versions keep their stored layout.
	 */
	private static final String SQL_DASHBOARD_DETAILS_ALL = "CREATE TABLE " + "\"DASHBOARD_DETAILS_ALL\""
			+ " (" + "\"" + "UserName" + "\"" + " VARCHAR2(20), " + "\"" + "SupplierName" + "\""
			+ " VARCHAR2(20), " + "\"" + "ItemName" + "\"" + " VARCHAR2(20), " + "\"" + "ItemID" + "\""
			+ " VARCHAR2(20)," + "\"" + "SizeName" + "\"" + " VARCHAR2(20), " + "\"" + "SizeID"
			+ "\"" + " VARCHAR2(20), " + "\"" + "IndentedQty" + "\"" + " VARCHAR2(20), " + "\""
			+ "BalanceQty" + "\"" + " VARCHAR2(20), " + "\"" + "InTransitQty" + "\"" + " VARCHAR2(20), " + "\""
			+ "DeliveredQty" + "\"" + " VARCHAR2(20) )";

	/**
	 * The last four columns, InvoiceCopy, DistrictId, DistrictName and AppType, are the ones
	 * SQL_Alter_Vehicle_DETAILS and 1 to 3 add to older files.
	 */
	private static final String SQL_Vehicle_DETAILS = "CREATE TABLE " + "\"Vehicle_DETAILS\"" + " ("
			+ "\"" + "UserName" + "\"" + " VARCHAR2(20)," + "\"" + "VehicleNo" + "\"" + " VARCHAR2(20), "
			+ "\"" + "DriverName" + "\"" + " VARCHAR2(50), " + "\"" + "DriverMobileNumber" + "\""
			+ " VARCHAR2(30), " + "\"" + "DepartureDate" + "\"" + " VARCHAR2(30), " + "\""
			+ "ExpectedDateOfArrival" + "\"" + " VARCHAR2(20)," + "\"" + "No" + "\"" + " VARCHAR2(20),"
			+ "\"" + "Flag" + "\"" + " VARCHAR2(20)," + "\"" + "SupplierID" + "\""
			+ " VARCHAR2(20)," + "\"" + "SupplierName" + "\"" + " VARCHAR2(50)," + "\"" + "LoadType"
			+ "\"" + " VARCHAR2(20), " + "\"" + "ItemName" + "\"" + " VARCHAR2(20)," + "\""
			+ "ItemID" + "\"" + " VARCHAR2(20)," + "\"" + "InvoiceCopy" + "\"" + " VARCHAR2(200), " + "\""
			+ "DistrictId" + "\"" + " VARCHAR2(200), " + "\"" + "DistrictName" + "\"" + " VARCHAR2(200), " + "\""
			+ "AppType" + "\"" + " VARCHAR2(200) ) ";
	
	/**
	 * Like DASHBOARD_DETAILS_ALL, this table is never altered after it is created, and only
	 * onCreate and case 1 create it.
	 */
	private static final String SQL_Vehicle_DETAILS_SUPPLY = "CREATE TABLE " + "\"Vehicle_DETAILS_SUPPLY\""
			+ " (" + "\"" + "UserName" + "\"" + " VARCHAR2(20), " + "\"" + "VehicleNo" + "\""
			+ " VARCHAR2(20), " + "\"" + "DriverName" + "\"" + " VARCHAR2(50), " + "\""
			+ "DriverMobileNumber" + "\"" + " VARCHAR2(30), " + "\"" + "DepartureDate" + "\""
			+ " VARCHAR2(30), " + "\"" + "ExpectedDateOfArrival" + "\"" + " VARCHAR2(20), " + "\""
			+ "TempLoadNo" + "\"" + " VARCHAR2(20) , " + "\"" + "Flag" + "\"" + " VARCHAR2(20) , " + "\""
			+ "VEHICLE_IMAGE" + "\"" + " BLOB, " + "\"" + "LATITUDE" + "\"" + " VARCHAR2(20)," + "\""
			+ "LONGITUDE" + "\"" + " VARCHAR2(20)," + "\"" + "ACCURACY" + "\"" + " VARCHAR2(5)) ";

	/**
	 * No table in this schema declares a primary key, UNIQUE constraint or index. Inserting the
	 * same row twice stores it twice, and each row is told apart only by SQLite's implicit rowid.
	 */
	private static final String SQL_MASTER_DISTRICTS = "CREATE TABLE " + "\"DISTRICT_DETAILS\"" + " ("
			+ "\"" + "UserName" + "\"" + " VARCHAR2(20), " + "\"" + "DISTRICT_ID" + "\""
			+ " VARCHAR2(20), " + "\"" + "DISTRICT_NAME" + "\"" + " VARCHAR2(30)) ";

	/**
	 * DELIVERY_POINT is declared VARCHAR rather than VARCHAR2. Both give TEXT affinity, so it
	 * behaves like the other columns.
	 */
	private static final String SQL_MASTER_MANDALS = "CREATE TABLE " + "\"MANDAL_DETAILS\"" + " ("
			+ "\"" + "UserName" + "\"" + " VARCHAR2(20), " + "\"" + "MANDAL_ID" + "\"" + " VARCHAR2(20), " + "\""
			+ "MANDAL_NAME" + "\"" + " VARCHAR2(30), " + "\"" + "DISTRICT_ID" + "\"" + " VARCHAR2(20), " + "\""
			+ "DELIVERY_POINT" + "\"" + " VARCHAR(20)) ";

	/**
	 * DISTRICT_ID and MANDAL_ID are plain text columns, and no foreign key ties them to
	 * DISTRICT_DETAILS or MANDAL_DETAILS, so nothing in the schema stops unmatched IDs.
	 */
	private static final String SQL_MASTER_SCHOOLS = "CREATE TABLE " + "\"SCHOOL_DETAILS\""
			+ " (" + "\"" + "UserName" + "\"" + " VARCHAR2(20), " + "\"" + "SCHOOL_ID" + "\""
			+ " VARCHAR2(20), " + "\"" + "SCHOOL_NAME" + "\"" + " VARCHAR2(50), " + "\"" + "DISTRICT_ID"
			+ "\"" + " VARCHAR2(20) , " + "\"" + "MANDAL_ID" + "\"" + " VARCHAR2(20)) ";

	private static final String SQL_ITEM_DETAILS_SUPPLY = "CREATE TABLE " + "\"ITEM_DETAILS_SUPPLY\""
			+ " (" + "\"" + "UserName" + "\"" + " VARCHAR2(20), " + "\"" + "ItemID" + "\"" + " VARCHAR2(20), " + "\""
			+ "Size" + "\"" + " VARCHAR2(50), " + "\"" + "RequiredQty" + "\"" + " VARCHAR2(50), "
			+ "\"" + "BalanceQty" + "\"" + " VARCHAR2(50), " + "\"" + "Units" + "\"" + " VARCHAR2(50), " + "\""
			+ "BoxQty" + "\"" + " VARCHAR2(50), " + "\"" + "DISTRICT_ID" + "\"" + " VARCHAR2(20) , " + "\""
			+ "MANDAL_ID" + "\"" + " VARCHAR2(20), " + "\"" + "SCHOOL_ID" + "\"" + " VARCHAR2(20), " + "\""
			+ "ItemName" + "\"" + " VARCHAR2(20), "+ "\"" 
			+ "SizeName" + "\"" + " VARCHAR2(20) ) ";

	/**
	 * SourceFlag, the last column, is what SQL_Alter_Saved_Details_Supply adds to files at
	 * versions 2 to 6. From version 7 on, the stored file is taken to have it already.
	 */
	private static final String SQL_SAVED_DETAIL_SUPPLY = "CREATE TABLE " + "\"SAVED_DETAILS_SUPPLY\""
			+ " (" + "\"" + "UserName" + "\"" + " VARCHAR2(20)," + "\""
			+ "CapturedDate" + "\"" + " VARCHAR2(20), " + "\"" + "Flag" + "\"" + " VARCHAR2(20)," + "\""
			+ "VehicleNumber" + "\"" + " VARCHAR2(20), " + "\"" + "DriverName" + "\"" + " VARCHAR2(20), " + "\""
			+ "DriverMobileNumber" + "\"" + " VARCHAR2(40), " + "\"" + "DepatureDate" + "\"" + " VARCHAR2(30), " + "\""
			+ "ExpectedDeliveryDate" + "\"" + " VARCHAR2(20), " + "\"" + "TempLoadNo" + "\"" + " VARCHAR2(20), " + "\""
			+ "DistrictID" + "\"" + " VARCHAR2(20), " + "\"" + "DistrictName" + "\"" + " VARCHAR2(20), " + "\""
			+ "MandalID" + "\"" + " VARCHAR2(20), " + "\"" + "MandalName" + "\"" + " VARCHAR2(20),"
			+ "\"" + "UDISECode" + "\"" + " VARCHAR2(20), " + "\"" + "SchoolName" + "\""
			+ " VARCHAR2(20), " + "\"" + "ItemID" + "\"" + " VARCHAR2(20),"
			+ "\"" + "ItemName" + "\"" + " VARCHAR2(20), " + "\"" + "Size" + "\"" + " VARCHAR2(20), "
			+ "\"" + "SizeName" + "\"" + " VARCHAR2(20)," + "\"" + "RequiredQty"
			+ "\"" + " VARCHAR2(20), " + "\"" + "BalanceQty" + "\"" + " VARCHAR2(20), " + "\""
			+ "SuppliedQty" + "\"" + " VARCHAR2(20), " + "\"" + "ReceivedQty" + "\""
			+ " VARCHAR2(20), " + "\"" + "BoxQty" + "\"" + " VARCHAR2(50), " + "\""
			+ "SourceFlag" + "\"" + " VARCHAR2(10)) ";

	/**
	 * CLASS matches SQL_Alter_SAVED_DETAILS, the last change in every upgrade branch from version 2 up.
	 */
	private static final String SQL_SAVED_DETAILS = "CREATE TABLE " + "\"SAVED_DETAILS\"" + " ("
			+ "\"" + "UserName" + "\"" + " VARCHAR2(20), " + "\"" + "LoadNo" + "\"" + " VARCHAR2(20), "
			+ "\"" + "DistrictID" + "\"" + " VARCHAR2(20), " + "\"" + "MandalID" + "\"" + " VARCHAR2(20), " + "\""
			+ "UDISECode" + "\"" + " VARCHAR2(20), " + "\"" + "ItemID" + "\"" + " VARCHAR2(20), " + "\""
			+ "ItemName" + "\"" + " VARCHAR2(20), " + "\"" + "Size" + "\"" + " VARCHAR2(50), " + "\"" + "RequiredQty"
			+ "\"" + " VARCHAR2(50), " + "\"" + "BalanceQty" + "\"" + " VARCHAR2(50), " + "\"" + "SuppliedQty" + "\""
			+ " VARCHAR2(50), " + "\"" + "ReceivedQty" + "\"" + " VARCHAR2(50)," + "\"" + "Flag" + "\""
			+ " VARCHAR2(20)," + "\"" + "SupplierID" + "\"" + " VARCHAR2(20) ," + "\"" + "SizeName" + "\""
			+ " VARCHAR2(50),"
			+ "\"" + "SupplierName" + "\""
			+ " VARCHAR2(20)," + "\"" + "Quality_Condition" + "\"" + " VARCHAR2(5)," + "\"" + "Quantity_As_Specified"
			+ "\"" + " VARCHAR2(5)," + "\"" + "Item_Pic" + "\"" + " BLOB," + "\"" + "Item_Remarks" + "\""
			+ " VARCHAR2(50)," + "\"" + "Supplied_Boxes" + "\"" + " VARCHAR2(50)," + "\"" + "Received_Boxes" + "\""
			+ " VARCHAR2(50)," + "\"" + "Latitude" + "\"" + " VARCHAR2(20)," + "\"" + "Longitude"
			+ "\"" + " VARCHAR2(20)," + "\"" + "Accuracy" + "\"" + " VARCHAR2(20),"
			+ "\"" + "CLASS" + "\""
			+ " VARCHAR2(20))";
			
	

	/**
	 * Class, Medium_Code and Semester are built in. Cases 2 to 5, which create this table,
	 * therefore skip SQL_Alter_TRANSFER_DETAILS1 to 3, while cases 6 to 10, whose files already
	 * hold the table, run them.
	 */
	public static final String SQL_TRANSFER_DETAILS = "CREATE TABLE " + "\"Transfer_Details\""
			+ " ( "
			+ "\"" + "UserName" + "\"" + " VARCHAR2(20), "
			+ "\"" + "VendorId" + "\"" + " VARCHAR2(20), "
			+ "\"" + "VendorName" + "\"" + " VARCHAR2(100), "
			+ "\"" + "VehicleNumber" + "\"" + " VARCHAR2(20), "
			+ "\"" + "DriverName" + "\"" + " VARCHAR2(100), "
			+ "\"" + "DriverMobile" + "\"" + " VARCHAR2(20), "
			+ "\"" + "RouteOfficer" + "\"" + " VARCHAR2(100), "
			+ "\"" + "OfficerMobile" + "\"" + " VARCHAR2(20), "
			+ "\"" + "SchoolId" + "\"" + " VARCHAR2(20),"
			+ "\"" + "SchoolName" + "\"" + " VARCHAR2(100), "
			+ "\"" + "Kits" + "\"" + " VARCHAR2(20), "
			+ "\"" + "ComponentId" + "\"" + " VARCHAR2(100), "
			+ "\"" + "Component" + "\"" + " VARCHAR2(100), "
			+ "\"" + "SizeId" + "\"" + " VARCHAR2(20), "
			+ "\"" + "SizeName" + "\"" + " VARCHAR2(100), "
			+ "\"" + "TransferQuantity" + "\"" + " VARCHAR2(20), "
			+ "\"" + "Class" + "\"" + " VARCHAR2(20), "
			+ "\"" + "Medium_Code" + "\"" + " VARCHAR2(20), "
			+ "\"" + "Semester" + "\"" + " VARCHAR2(20))";
	
	/**
	 * Created by onCreate and by cases 1 and 2 only, so a version 3 or later file is taken to hold
	 * it already. Nothing alters it afterwards.
	 */
	public static final String SQL_REPLACEMENT_REASON_DETAILS = "CREATE TABLE " + "\"Replacement_Reason_Details\""
			+ " ("
			+ "\"" + "UserName" + "\"" + " VARCHAR2(20), "
			+ "\"" + "Component_Id" + "\"" + " VARCHAR2(20), "
			+ "\"" + "Size_Id" + "\"" + " VARCHAR2(20), "
			+ "\"" + "Question_Id" + "\"" + " VARCHAR2(20) , "
			+ "\"" + "Question_Name" + "\"" + " VARCHAR2(100), "
			+ "\"" + "Value" + "\"" + " VARCHAR2(100)) ";

	/**
	 * Same columns as TB_LOAD_DETAILS up to DriverName. It is created in cases 1 through 7 and is
	 * never altered.
	 */
	public static final String SQL_VE_LOAD_DETAILS = "CREATE TABLE \"VE_LOAD_DETAILS\" ( "
			+ "\"" + "UserName" + "\"" + " VARCHAR2(20), "
			+ "\"" + "DistrictId" + "\"" + " VARCHAR2(20), "
			+ "\"" + "MandalId" + "\"" + " VARCHAR2(100), "
			+ "\"" + "SchoolId" + "\"" + " VARCHAR2(20), "
			+ "\"" + "PhaseId" + "\"" + " VARCHAR2(100), "
			+ "\"" + "KitId" + "\"" + " VARCHAR2(20), "
			+ "\"" + "KitName" + "\"" + " VARCHAR2(100), "
			+ "\"" + "ItemId" + "\"" + " VARCHAR2(20), "
			+ "\"" + "ItemName" + "\"" + " VARCHAR2(20), "
			+ "\"" + "Brand" + "\"" + " VARCHAR2(20), "
			+ "\"" + "Specification" + "\"" + " VARCHAR2(20),"
			+ "\"" + "EstimatedQuantity" + "\"" + " VARCHAR2(100), "
			+ "\"" + "LoadQuantity" + "\"" + " VARCHAR2(20), "
			+ "\"" + "VehicleNumber" + "\"" + " VARCHAR2(20), "
			+ "\"" + "DriverName" + "\"" + " VARCHAR2(20))";

	/**
	 * Created in cases 1 through 8 with TITLE_CLASS already present, while cases 9 to 12 add
	 * TITLE_CLASS through SQL_Alter_TB_LOAD_DETAILS instead. SemesterId has no ALTER, so every
	 * stored TB_LOAD_DETAILS is taken to have it from creation.
	 */
	public static final String SQL_TB_LOAD_DETAILS = "CREATE TABLE \"TB_LOAD_DETAILS\" ( "
			+ "\"" + "UserName" + "\"" + " VARCHAR2(20), "
			+ "\"" + "DistrictId" + "\"" + " VARCHAR2(20), "
			+ "\"" + "MandalId" + "\"" + " VARCHAR2(100), "
			+ "\"" + "SchoolId" + "\"" + " VARCHAR2(20), "
			+ "\"" + "PhaseId" + "\"" + " VARCHAR2(100), "
			+ "\"" + "KitId" + "\"" + " VARCHAR2(20), "
			+ "\"" + "KitName" + "\"" + " VARCHAR2(100), "
			+ "\"" + "ItemId" + "\"" + " VARCHAR2(20), "
			+ "\"" + "ItemName" + "\"" + " VARCHAR2(20), "
			+ "\"" + "Brand" + "\"" + " VARCHAR2(20), "
			+ "\"" + "Specification" + "\"" + " VARCHAR2(20),"
			+ "\"" + "EstimatedQuantity" + "\"" + " VARCHAR2(100), "
			+ "\"" + "LoadQuantity" + "\"" + " VARCHAR2(20), "
			+ "\"" + "VehicleNumber" + "\"" + " VARCHAR2(20), "
			+ "\"" + "DriverName" + "\"" + " VARCHAR2(20), "
			+ "\"" + "SemesterId" + "\"" + " VARCHAR2(20), "
			+ "\"" + "TITLE_CLASS" + "\"" + " VARCHAR2(20))";

    /**
     * Each ALTER adds one column, and SQLite rejects ADD for a name already in the table. Each
     * ALTER may therefore appear only in branches whose stored files lack that column.
     * ITEM_DETAILS1 to 3 run in cases 2 to 9, and ITEM_DETAILS4 runs in cases 2 to 11.
     */
    public static final String SQL_Alter_ITEM_DETAILS1 = "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);";

    public static final String SQL_Alter_ITEM_DETAILS2 = "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);";

    public static final String SQL_Alter_ITEM_DETAILS3 = "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);";

    public static final String SQL_Alter_ITEM_DETAILS4 = "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);";

    /**
     * InvoiceCopy is added only in cases 2 and 3. DistrictId and DistrictName are added through
     * case 9, and AppType through case 11.
     */
    public static final String SQL_Alter_Vehicle_DETAILS = "ALTER TABLE \"Vehicle_DETAILS\" ADD \"InvoiceCopy\" VARCHAR2(200);";

    public static final String SQL_Alter_Vehicle_DETAILS1 = "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);";

    public static final String SQL_Alter_Vehicle_DETAILS2 = "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);";

    public static final String SQL_Alter_Vehicle_DETAILS3 = "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);";

    /**
     * Names the table in upper case while the CREATE says Transfer_Details. SQLite matches table
     * names without regard to ASCII case, so both refer to the same table.
     */
    public static final String SQL_Alter_TRANSFER_DETAILS1 = "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);";

    public static final String SQL_Alter_TRANSFER_DETAILS2 = "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);";

    public static final String SQL_Alter_TRANSFER_DETAILS3 = "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);";

    public static final String SQL_Alter_DASHBOARD_DETAILS = "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);";

    /**
     * Declares VARCHAR2(200) where the CREATE says VARCHAR2(20). With TEXT affinity and no
     * enforced length, upgraded and fresh files store CLASS the same way.
     */
    public static final String SQL_Alter_SAVED_DETAILS = "ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);";

    /**
     * Runs in cases 9 to 12 only, because earlier branches create TB_LOAD_DETAILS with TITLE_CLASS
     * included.
     */
    public static final String SQL_Alter_TB_LOAD_DETAILS = "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);";

    /**
     * Runs only in cases 2 to 6. SAVED_DETAILS_SUPPLY itself is created only by onCreate and case
     * 1, so a file at version 2 or later must already hold the table.
     */
    public static final String SQL_Alter_Saved_Details_Supply = "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);";

    /**
     * CHALLAN_NO is added in cases 2 and 3, and CHALLAN_DATE in cases 2 to 4. A version 4 file
     * therefore has the first column but not the second.
     */
    public static final String SQL_Alter_Saved_FINAL_DETAILS1 = "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_NO\" VARCHAR2(50);";

    public static final String SQL_Alter_Saved_FINAL_DETAILS2 = "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_DATE\" VARCHAR2(20);";


	/**
	 * Runs only for a file with no stored version yet, and builds every table at its newest
	 * layout, so no ALTER follows. The first group includes USER_DETAILS, the only table whose
	 * CREATE says IF NOT EXISTS. That statement appears nowhere in onUpgrade.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
        
            RequestHelper.execSql(db, SQL_CREATE_USER, SQL_MASTER_DISTRICTS, SQL_MASTER_MANDALS, SQL_MASTER_SCHOOLS);
            RequestHelper.execSql(db, SQL_ITEM_DETAILS_SUPPLY, SQL_SAVED_DETAIL_SUPPLY, SQL_Vehicle_DETAILS_SUPPLY,
                SQL_SAVED_DETAILS);
            RequestHelper.execSql(db, SQL_Vehicle_DETAILS, SQL_ITEM_DETAILS,SQL_DASHBOARD_DETAILS, SQL_DASHBOARD_DETAILS_ALL);
		// SQL_MATERIAL_DETAILS is declared below this method. That compiles and works because it
		// is a constant, and method bodies run only after the class is initialized.
		RequestHelper.execSql(db, SQL_Saved_FINAL_DETAILS, SQL_SCHOOLS, SQL_MATERIAL_DETAILS, SQL_REPLACEMENT_REASON_DETAILS);
            // Transfer_Details, VE_LOAD_DETAILS and TB_LOAD_DETAILS are created here with every
            // column their ALTER constants add in onUpgrade.
            db.execSQL(SQL_TRANSFER_DETAILS);
            db.execSQL(SQL_VE_LOAD_DETAILS);
            db.execSQL(SQL_TB_LOAD_DETAILS);

        }

	/**
	 * Only onCreate and case 1 create this table, and no ALTER targets it, so a column added here
	 * reaches fresh files and version 1 upgrades alone.
	 */
	private static final String SQL_MATERIAL_DETAILS = "CREATE TABLE " + "\"Material_Details\"" + " (" + "\""
			+ "UserName" + "\"" + " VARCHAR2(20), " + "\"" + "Component_Id" + "\"" + " VARCHAR2(20), " + "\""
			+ "Component_Name" + "\"" + " VARCHAR2(100), " + "\"" + "Material_Id" + "\"" + " VARCHAR2(20) , " + "\""
			+ "Material_Name" + "\"" + " VARCHAR2(100), " + "\"" + "Class" + "\"" + " VARCHAR2(20) ," + "\""
			+ "Gender" + "\"" + " VARCHAR2(20) , " + "\"" + "Strength" + "\"" + " VARCHAR2(20), " + "\""
			+ "Percentage_of_flexibility" + "\"" + " VARCHAR2(20)," + "\"" + "Required_Quantity" + "\""
			+ " VARCHAR2(20)," + "\"" + "Submitted_Quantity" + "\"" + " VARCHAR2(20) ," + "\"" + "MUL_FACTOR" + "\""
			+ " VARCHAR2(20)," + "\"" + "STATUS" + "\"" + " VARCHAR2(20)) ";

	// Each branch applies every schema change made after the given old version.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every branch ends in break, so each one lists all the changes from its own version up to
		// 14, not just one step. Going down the cases, a branch makes the next branch's changes
		// plus whatever that step introduced. For example, a version 12 file runs two ALTERs and a
		// version 13 file runs one. An oldVersion outside 1–13 matches no case, so nothing runs
		// and the file is still stamped as version 14. newVersion is ignored here.
		switch (oldVersion) {
		// A version 1 file gets every table onCreate builds except USER_DETAILS, each at its
		// newest layout, so this branch needs no ALTER. None of these CREATEs says IF NOT EXISTS,
		// so the branch relies on the file holding none of these tables, since SQLite raises an
		// error for a CREATE on an existing table.
		case 1:
			RequestHelper.execSql(db, SQL_MASTER_DISTRICTS, SQL_MASTER_MANDALS, SQL_MASTER_SCHOOLS,
					SQL_ITEM_DETAILS_SUPPLY);
			RequestHelper.execSql(db, SQL_SAVED_DETAIL_SUPPLY, SQL_Vehicle_DETAILS_SUPPLY, SQL_SAVED_DETAILS,
					SQL_Vehicle_DETAILS);

			RequestHelper.execSql(db, SQL_ITEM_DETAILS, SQL_DASHBOARD_DETAILS, SQL_DASHBOARD_DETAILS_ALL,
					SQL_Saved_FINAL_DETAILS);
			RequestHelper.execSql(db, SQL_SCHOOLS, SQL_MATERIAL_DETAILS, SQL_REPLACEMENT_REASON_DETAILS,
					SQL_TRANSFER_DETAILS);

			db.execSQL(SQL_VE_LOAD_DETAILS);
			db.execSQL(SQL_TB_LOAD_DETAILS);
			break;

		// Replacement_Reason_Details is the first change a version 2 file lacks.
		case 2:

			// Besides creating the four tables a version 2 file lacks, it adds every column the
			// CREATE constants carry beyond the version 2 layout. Transfer_Details and
			// TB_LOAD_DETAILS come in whole, so their ALTERs are left out here.
			RequestHelper.execSql(db, SQL_REPLACEMENT_REASON_DETAILS, SQL_Alter_Vehicle_DETAILS,
					SQL_Alter_Saved_FINAL_DETAILS1, SQL_Alter_Saved_FINAL_DETAILS2);
			RequestHelper.execSql(db, SQL_TRANSFER_DETAILS, SQL_Alter_Saved_Details_Supply, SQL_VE_LOAD_DETAILS,
					SQL_TB_LOAD_DETAILS);
			RequestHelper.execSql(db, SQL_Alter_ITEM_DETAILS1, SQL_Alter_ITEM_DETAILS2, SQL_Alter_ITEM_DETAILS3,
					SQL_Alter_Vehicle_DETAILS1);
			RequestHelper.execSql(db, SQL_Alter_Vehicle_DETAILS2, SQL_Alter_DASHBOARD_DETAILS, SQL_Alter_ITEM_DETAILS4,
					SQL_Alter_Vehicle_DETAILS3);
			db.execSQL(SQL_Alter_SAVED_DETAILS);
			break;
		// Identical to case 2 except that Replacement_Reason_Details is not created, so a version
		// 3 file must already have it.
		case 3:

			RequestHelper.execSql(db, SQL_Alter_Vehicle_DETAILS, SQL_Alter_Saved_FINAL_DETAILS1, SQL_Alter_Saved_FINAL_DETAILS2,
					SQL_TRANSFER_DETAILS);
			RequestHelper.execSql(db, SQL_Alter_Saved_Details_Supply, SQL_VE_LOAD_DETAILS, SQL_TB_LOAD_DETAILS,
					SQL_Alter_ITEM_DETAILS1);
			RequestHelper.execSql(db, SQL_Alter_ITEM_DETAILS2, SQL_Alter_ITEM_DETAILS3, SQL_Alter_Vehicle_DETAILS1,
					SQL_Alter_Vehicle_DETAILS2);
			RequestHelper.execSql(db, SQL_Alter_DASHBOARD_DETAILS, SQL_Alter_ITEM_DETAILS4, SQL_Alter_Vehicle_DETAILS3,
					SQL_Alter_SAVED_DETAILS);
			break;
		// Drops InvoiceCopy and CHALLAN_NO from case 3's list, because a version 4 file has both
		// but still lacks CHALLAN_DATE.
		case 4:

			RequestHelper.execSql(db, SQL_Alter_Saved_FINAL_DETAILS2, SQL_TRANSFER_DETAILS, SQL_Alter_Saved_Details_Supply,
					SQL_VE_LOAD_DETAILS);
			RequestHelper.execSql(db, SQL_TB_LOAD_DETAILS, SQL_Alter_ITEM_DETAILS1, SQL_Alter_ITEM_DETAILS2,
					SQL_Alter_ITEM_DETAILS3);
			RequestHelper.execSql(db, SQL_Alter_Vehicle_DETAILS1, SQL_Alter_Vehicle_DETAILS2, SQL_Alter_DASHBOARD_DETAILS,
					SQL_Alter_ITEM_DETAILS4);

			db.execSQL(SQL_Alter_Vehicle_DETAILS3);
			db.execSQL(SQL_Alter_SAVED_DETAILS);
			break;
		// A version 5 file already has CHALLAN_DATE. Transfer_Details is still created here with
		// Class, Medium_Code and Semester included, and the branch runs 13 statements in all.
		case 5:

			RequestHelper.execSql(db, SQL_TRANSFER_DETAILS, SQL_Alter_Saved_Details_Supply, SQL_VE_LOAD_DETAILS,
					SQL_TB_LOAD_DETAILS);
			RequestHelper.execSql(db, SQL_Alter_ITEM_DETAILS1, SQL_Alter_ITEM_DETAILS2, SQL_Alter_ITEM_DETAILS3,
					SQL_Alter_Vehicle_DETAILS1);
			RequestHelper.execSql(db, SQL_Alter_Vehicle_DETAILS2, SQL_Alter_DASHBOARD_DETAILS, SQL_Alter_ITEM_DETAILS4,
					SQL_Alter_Vehicle_DETAILS3);

			db.execSQL(SQL_Alter_SAVED_DETAILS);
			break;
		// From version 6, Transfer_Details exists, so instead of creating it this branch adds its
		// Class, Medium_Code and Semester columns. This is also the last branch that adds
		// SourceFlag.
		case 6:

			RequestHelper.execSql(db, SQL_Alter_Saved_Details_Supply, SQL_VE_LOAD_DETAILS, SQL_TB_LOAD_DETAILS,
					SQL_Alter_ITEM_DETAILS1);
			RequestHelper.execSql(db, SQL_Alter_ITEM_DETAILS2, SQL_Alter_ITEM_DETAILS3, SQL_Alter_Vehicle_DETAILS1,
					SQL_Alter_Vehicle_DETAILS2);
			RequestHelper.execSql(db, SQL_Alter_TRANSFER_DETAILS1, SQL_Alter_TRANSFER_DETAILS2, SQL_Alter_TRANSFER_DETAILS3,
					SQL_Alter_DASHBOARD_DETAILS);
			db.execSQL(SQL_Alter_ITEM_DETAILS4);
			db.execSQL(SQL_Alter_Vehicle_DETAILS3);
			db.execSQL(SQL_Alter_SAVED_DETAILS);
			break;
		// A version 7 file already has SourceFlag, so SQL_Alter_Saved_Details_Supply is gone. This
		// is the last branch that creates VE_LOAD_DETAILS.
		case 7:

			RequestHelper.execSql(db, SQL_VE_LOAD_DETAILS, SQL_TB_LOAD_DETAILS, SQL_Alter_ITEM_DETAILS1, SQL_Alter_ITEM_DETAILS2);
			RequestHelper.execSql(db, SQL_Alter_ITEM_DETAILS3, SQL_Alter_Vehicle_DETAILS1, SQL_Alter_Vehicle_DETAILS2,
					SQL_Alter_TRANSFER_DETAILS1);
			RequestHelper.execSql(db, SQL_Alter_TRANSFER_DETAILS2, SQL_Alter_TRANSFER_DETAILS3, SQL_Alter_DASHBOARD_DETAILS,
					SQL_Alter_ITEM_DETAILS4);

			db.execSQL(SQL_Alter_Vehicle_DETAILS3);
			db.execSQL(SQL_Alter_SAVED_DETAILS);
			break;
		// Creates TB_LOAD_DETAILS with TITLE_CLASS built in, so unlike cases 9 to 12 it does not
		// run SQL_Alter_TB_LOAD_DETAILS.
		case 8:

			RequestHelper.execSql(db, SQL_TB_LOAD_DETAILS, SQL_Alter_ITEM_DETAILS1, SQL_Alter_ITEM_DETAILS2,
					SQL_Alter_ITEM_DETAILS3);
			RequestHelper.execSql(db, SQL_Alter_Vehicle_DETAILS1, SQL_Alter_Vehicle_DETAILS2, SQL_Alter_TRANSFER_DETAILS1,
					SQL_Alter_TRANSFER_DETAILS2);
			RequestHelper.execSql(db, SQL_Alter_TRANSFER_DETAILS3, SQL_Alter_DASHBOARD_DETAILS, SQL_Alter_ITEM_DETAILS4,
					SQL_Alter_Vehicle_DETAILS3);

			db.execSQL(SQL_Alter_SAVED_DETAILS);
			break;
		// TB_LOAD_DETAILS exists from version 9, so TITLE_CLASS is added by ALTER here. The branch
		// runs 13 statements: twelve through RequestHelper.execSql, then the SAVED_DETAILS ALTER.
		case 9:

			RequestHelper.execSql(db, SQL_Alter_ITEM_DETAILS1, SQL_Alter_ITEM_DETAILS2, SQL_Alter_ITEM_DETAILS3,
					SQL_Alter_Vehicle_DETAILS1);
			RequestHelper.execSql(db, SQL_Alter_Vehicle_DETAILS2, SQL_Alter_TRANSFER_DETAILS1, SQL_Alter_TRANSFER_DETAILS2,
					SQL_Alter_TRANSFER_DETAILS3);
			RequestHelper.execSql(db, SQL_Alter_DASHBOARD_DETAILS, SQL_Alter_ITEM_DETAILS4, SQL_Alter_Vehicle_DETAILS3,
					SQL_Alter_TB_LOAD_DETAILS);

			db.execSQL(SQL_Alter_SAVED_DETAILS);
			break;
		// A version 10 file already holds CLASS, MEDIUM_CODE and SEMESTER in ITEM_DETAILS and
		// DistrictId and DistrictName in Vehicle_DETAILS, which leaves eight ALTERs.
		case 10:

			RequestHelper.execSql(db, SQL_Alter_TRANSFER_DETAILS1, SQL_Alter_TRANSFER_DETAILS2, SQL_Alter_TRANSFER_DETAILS3,
					SQL_Alter_DASHBOARD_DETAILS);
			RequestHelper.execSql(db, SQL_Alter_ITEM_DETAILS4, SQL_Alter_Vehicle_DETAILS3, SQL_Alter_TB_LOAD_DETAILS,
					SQL_Alter_SAVED_DETAILS);
			break;
		// Adds only the AppType columns of DASHBOARD_DETAILS, ITEM_DETAILS and Vehicle_DETAILS,
		// then TITLE_CLASS and SAVED_DETAILS.CLASS, for five statements in all.
		case 11:

			RequestHelper.execSql(db, SQL_Alter_DASHBOARD_DETAILS, SQL_Alter_ITEM_DETAILS4, SQL_Alter_Vehicle_DETAILS3,
					SQL_Alter_TB_LOAD_DETAILS);
			db.execSQL(SQL_Alter_SAVED_DETAILS);
			break;
		// A version 12 file has every AppType column, so only TITLE_CLASS and the SAVED_DETAILS
		// CLASS column remain.
		case 12:

			db.execSQL(SQL_Alter_TB_LOAD_DETAILS);
			db.execSQL(SQL_Alter_SAVED_DETAILS);
			break;

		// Version 14 added only SAVED_DETAILS.CLASS, so this single ALTER is all a version 13 file
		// needs, and it is the statement every branch above from case 2 ends with.
		case 13:
			db.execSQL(SQL_Alter_SAVED_DETAILS);
			break;
		}

	}
}
