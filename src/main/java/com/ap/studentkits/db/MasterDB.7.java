package com.ap.studentkits.db;

import android.content.ContentValues;
import android.content.Context;
import com.ap.studentkits.suplier.Common1;
import java.util.ArrayList;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Keeps per-user copies of the district, mandal, school, item and transfer lists in the SQLCipher
 * database, scoping every delete and update by Common1.getUsername().
 */
public class MasterDB extends SQLiteOpenHelper {

	private SQLiteDatabase db = null;
	private Context myContext;

	/**
	 * Replaces this user's district list: old rows are deleted first, so the table then holds only
	 * the rows passed in. An empty list clears the rows and returns false, because RowId stays 0.
	 */
	public boolean saveDistrictDetails(ArrayList<ArrayList<String>> districtDetails) {

		boolean res = false;
		String delete_query = "delete from  DISTRICT_DETAILS where UserName=? ";

		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
		// The delete runs before the try block, so an error here is thrown to the caller and not
		// turned into false.
		SQLiteStatement deleteStatement = db.compileStatement(delete_query);
		deleteStatement.clearBindings();
		deleteStatement.bindString(1, Common1.getUsername());
		deleteStatement.execute();

		long RowId = 0;
		try {
			for (int i = 0; i < districtDetails.size(); i++) {
				ContentValues cv = new ContentValues();
				cv.put("UserName", Common1.getUsername());
				// Each inner list is read by position: index 0 is the id and index 1 is the name.
				cv.put("DISTRICT_ID", districtDetails.get(i).get(0));
				cv.put("DISTRICT_NAME", districtDetails.get(i).get(1));

				// insert returns -1 when the row cannot be written, so the > 0 test treats that as
				// failure.
				RowId = db.insert("DISTRICT_DETAILS", null, cv);
			}
			// Result reflects only the last insert
			res = (RowId > 0);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return res;
	}

	/**
	 * Replaces the item rows for one user, district, mandal and school. Other schools' rows are
	 * left alone. Each inner list needs at least six entries (indexes 0 to 5).
	 */
	public boolean saveItemDetails(ArrayList<ArrayList<String>> itemList, String districtId,
			String mandalId, String schoolId) {

		boolean res = false;
		String delete_query = "delete from  ITEM_DETAILS_SUPPLY where UserName=? AND DISTRICT_ID=? AND MANDAL_ID=? AND SCHOOL_ID=?";
		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");

		SQLiteStatement deleteStatement = db.compileStatement(delete_query);
		deleteStatement.clearBindings();
		deleteStatement.bindString(1, Common1.getUsername());
		deleteStatement.bindString(2, districtId);
		deleteStatement.bindString(3, mandalId);
		deleteStatement.bindString(4, schoolId);
		deleteStatement.execute();

		long RowId = 0;
		try {
			for (int i = 0; i < itemList.size(); i++) {
				ContentValues cv = new ContentValues();
				cv.put("UserName", Common1.getUsername());
				cv.put("ItemID", itemList.get(i).get(0));
				cv.put("ItemName", itemList.get(i).get(1));
				cv.put("Size", itemList.get(i).get(2));
				cv.put("SizeName", itemList.get(i).get(3));
				cv.put("RequiredQty", itemList.get(i).get(4));
				cv.put("BalanceQty", itemList.get(i).get(5));
				cv.put("DISTRICT_ID", districtId);
				cv.put("MANDAL_ID", mandalId);
				cv.put("SCHOOL_ID", schoolId);

				RowId = db.insert("ITEM_DETAILS_SUPPLY", null, cv);
			}
			res = (RowId > 0);

		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}

	/**
	 * Replaces one district's mandal rows for this user. Each inner list needs at least three
	 * entries, and index 2 is the delivery point.
	 */
	public boolean saveMandalDetails(ArrayList<ArrayList<String>> mandalDetails,
			String districtId) {

		boolean res = false;
		String delete_query = "delete from  MANDAL_DETAILS where UserName=? AND DISTRICT_ID=?";
		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");

		SQLiteStatement deleteStatement = db.compileStatement(delete_query);
		deleteStatement.clearBindings();
		deleteStatement.bindString(1, Common1.getUsername());
		deleteStatement.bindString(2, districtId);
		deleteStatement.execute();

		long RowId = 0;
		try {
			for (int i = 0; i < mandalDetails.size(); i++) {
				ContentValues cv = new ContentValues();
				cv.put("UserName", Common1.getUsername());
				cv.put("MANDAL_ID", mandalDetails.get(i).get(0));
				cv.put("MANDAL_NAME", mandalDetails.get(i).get(1));
				cv.put("DISTRICT_ID", districtId);
				cv.put("DELIVERY_POINT", mandalDetails.get(i).get(2));

				RowId = db.insert("MANDAL_DETAILS", null, cv);
			}
			res = (RowId > 0);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return res;
	}

	/**
	 * Replaces one mandal's school rows for this user, reading the id at index 0 and the name at
	 * index 1.
	 */
	public boolean saveSchoolsDetails(ArrayList<ArrayList<String>> schoolDetails,
			String districtId, String mandalId) {

		boolean res = false;
		String delete_query = "delete from  SCHOOL_DETAILS where UserName=? AND DISTRICT_ID=? AND MANDAL_ID=?";
		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");

		SQLiteStatement deleteStatement = db.compileStatement(delete_query);
		deleteStatement.clearBindings();
		deleteStatement.bindString(1, Common1.getUsername());
		deleteStatement.bindString(2, districtId);
		deleteStatement.bindString(3, mandalId);
		deleteStatement.execute();

		long RowId = 0;
		try {
			for (int i = 0; i < schoolDetails.size(); i++) {
				ContentValues cv = new ContentValues();
				cv.put("UserName", Common1.getUsername());
				cv.put("SCHOOL_ID", schoolDetails.get(i).get(0));
				cv.put("SCHOOL_NAME", schoolDetails.get(i).get(1));
				cv.put("DISTRICT_ID", districtId);
				cv.put("MANDAL_ID", mandalId);

				RowId = db.insert("SCHOOL_DETAILS", null, cv);
			}
			res = (RowId > 0);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return res;
	}

	/**
	 * Replaces one school's transfer rows. The vendor, vehicle, officer and kit values are copied
	 * onto every row, and only the component columns come from the list.
	 */
	public boolean saveTransferDetails(String spinVendor, String vendorName, String VehicleNo,
			String DriverName, String DriverNo, String FoName, String FoMobileNo,
			String SchoolId, String SchoolName, String Kits,
			ArrayList<ArrayList<String>> TransferDetailsList) {

		boolean res = false;
		String delete_query = "delete from Transfer_Details where UserName=? and SchoolId=? ";
		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
		SQLiteStatement deleteStatement = db.compileStatement(delete_query);
		deleteStatement.clearBindings();
		deleteStatement.bindString(1, Common1.getUsername());
		deleteStatement.bindString(2, SchoolId);
		deleteStatement.execute();

		long RowId = 0;
		try {
			for (int i = 0; i < TransferDetailsList.size(); i++) {
				ContentValues cv = new ContentValues();
				cv.put("UserName", Common1.getUsername());
				cv.put("VendorId", spinVendor);
				cv.put("VendorName", vendorName);
				cv.put("VehicleNumber", VehicleNo);
				cv.put("DriverName", DriverName);
				cv.put("DriverMobile", DriverNo);
				cv.put("RouteOfficer", FoName);
				cv.put("OfficerMobile", FoMobileNo);
				cv.put("SchoolId", SchoolId);
				cv.put("SchoolName", SchoolName);
				cv.put("Kits", Kits);

				// The positions are not in order. Each row needs at least 13 entries, because
				// index 12 is read. A shorter row throws, and the catch returns false while
				// keeping the rows already inserted.
				cv.put("ComponentId", TransferDetailsList.get(i).get(8));
				cv.put("Component", TransferDetailsList.get(i).get(5));
				cv.put("SizeId", TransferDetailsList.get(i).get(0));
				cv.put("SizeName", TransferDetailsList.get(i).get(1));
				cv.put("TransferQuantity", TransferDetailsList.get(i).get(3));
				cv.put("Class", TransferDetailsList.get(i).get(9));
				cv.put("Medium_Code", TransferDetailsList.get(i).get(12));
				cv.put("Semester", TransferDetailsList.get(i).get(11));

				RowId = db.insert("Transfer_Details", null, cv);
			}
			res = (RowId > 0);

		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}

	/**
	 * Marks this user's rows for the load with Flag "U". If nothing matches, the update changes no
	 * rows and nothing is reported.
	 */
	public void updateSubmittedItemDetails(String tempLoadNo) {

		ContentValues cv;
		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
		try {

			cv = new ContentValues();
			cv.put("Flag", "U");
			String whereClause = "UserName=? AND TempLoadNo=?";
			String whereArgs[] = { Common1.getUsername(), tempLoadNo };
			db.update("SAVED_DETAILS_SUPPLY", cv, whereClause, whereArgs);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateSubmittedVehicleDetails(String tempLoadNo) {

		ContentValues cv;
		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
		try {

			cv = new ContentValues();
			cv.put("Flag", "U");
			String whereClause = "UserName=? AND TempLoadNo=?";
			String whereArgs[] = { Common1.getUsername(), tempLoadNo };
			db.update("Vehicle_DETAILS_SUPPLY", cv, whereClause, whereArgs);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the received quantities, condition, photo, remarks, box count and location onto
	 * SAVED_DETAILS rows. The result is "SUCCESS" or "Failed".
	 */
	public String updatsavedData(ArrayList<ArrayList<String>> savedItemDetails, String tempLoadno,
			ArrayList<ArrayList<String>> receivingDetails) {
		String res = "Failed";

		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
		long RowId = 0;
		try {
			for (int i = 0; i < savedItemDetails.size(); i++) {

				ContentValues cv = new ContentValues();

				// The receiving rows are read by position up to index 24, so each needs at least
				// 25 entries.
				cv.put("ReceivedQty", receivingDetails.get(i).get(11));
				cv.put("Quality_Condition", receivingDetails.get(i).get(16));

				cv.put("Quantity_As_Specified", receivingDetails.get(i).get(17));

				cv.put("Item_Pic", receivingDetails.get(i).get(18));

				cv.put("Item_Remarks", receivingDetails.get(i).get(19));

				cv.put("Received_Boxes", receivingDetails.get(i).get(21));

				cv.put("Latitude", receivingDetails.get(i).get(22));
				cv.put("Longitude", receivingDetails.get(i).get(23));
				cv.put("Accuracy", receivingDetails.get(i).get(24));

				// A row is matched on load number, user, item id (index 5) and size (index 7).
				String whereArgs[] = { String.valueOf(tempLoadno), String.valueOf(Common.getUsername()),
						String.valueOf(receivingDetails.get(i).get(5)),
						String.valueOf(receivingDetails.get(i).get(7)) };
				// update returns the number of rows it changed, not a row id, so 0 means no match.
				RowId = db.update("SAVED_DETAILS", cv,
						"LoadNo=? AND UserName=? AND ItemID=? AND Size=?", whereArgs);

			}

			// Result reflects only the last update
			if (RowId > 0) {

				res = "SUCCESS";
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return res;

	}

}
