/*
 * Stores and reads this program's offline data in an encrypted SQLCipher database, and scopes
 * nearly every row to the user name returned by Common or Common1. Save methods share one pattern:
 * delete the current user's rows (or rows under a narrower key), insert the new list one row at a
 * time, and report success from the row id of the last insert alone. Read methods run a query,
 * copy each row into nested string lists or bean objects by column position, and close the shared
 * cursor field in finally. Supply rows move through Flag values: saves write 'S', deleteItem sets
 * 'Y', and the submitted-update methods set 'U'. onUpgrade brings older schema versions up to
 * version 14. Exceptions raised inside the try blocks are printed and swallowed, so callers see an
 * empty list, false, "Failed" or an empty string instead.
 */
package com.ap.studentkits.db;

import android.content.ContentValues;
import android.content.Context;
import com.ap.studentkits.beans.ComponentReasonDetails;
import com.ap.studentkits.beans.DashboardItem;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.MaterialDetails;
import com.ap.studentkits.beans.SchoolDetail;
import com.ap.studentkits.beans.VehicleDetailsModel;
import com.ap.studentkits.helper.RequestHelper;
import com.ap.studentkits.suplier.Common1;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Subclasses SQLCipher's SQLiteOpenHelper so that the version number passed in the constructor
 * drives onUpgrade. Every data method, however, takes its handle from
 * SQLCipherDatabaseHandler.getInstance(myContext) rather than from this helper's own
 * getWritableDatabase. Each call builds a fresh list, bean, boolean or string for its result, so
 * nothing returned by one call changes when a later call runs.
 */
public class MasterDB extends SQLiteOpenHelper {
    /**
     * This cursor is shared by every method, and each finally block closes whatever the field
     * holds at that moment. Calls on one instance therefore must not overlap.
     * Every method reassigns this shared cursor field, so two calls on the same instance must not
     * run at the same time.
     * Reassigned at the start of every insert method, so it holds whichever handle the most recent
     * call obtained.
     */
	private SQLiteDatabase db = null;
	/**
	 * cursor holds the result set of the most recent query. Methods that only compile statements,
	 * such as the count methods, never assign it, but their finally blocks still close whatever an
	 * earlier query left in it.
	 */
	private Cursor cursor, cursor1;
	/**
	 * The Context received by the constructor. Every method passes it to
	 * SQLCipherDatabaseHandler.getInstance to reach the database, and the constructor passes it
	 * once to SQLiteDatabase.loadLibs.
	 */
	private Context myContext;

    /**
     * Builds a spinner list: one placeholder entry, then one entry for each distinct Class, Gender
     * and Strength combination among the user's Material_Details rows whose Component_Id is the
     * literal '04'. When no rows match, the list still holds the placeholder, so this method never
     * returns an empty list.
     */
    public List<MaterialDetails> getMaterialDetailsForShoes() {
        List<MaterialDetails> vSpinnerDetails = new ArrayList<MaterialDetails>();
        // The handle comes from the shared SQLCipherDatabaseHandler instance and is left open;
        // only the cursor is closed in finally.
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // Grouping by all three selected columns collapses duplicates, so two materials with
            // the same class, gender and strength produce one spinner entry. There is no ORDER BY,
            // so entries follow whatever order SQLite returns for the groups.
            String query = "Select Class,Gender,Strength from Material_Details  where UserName=?"
                    + " and Component_Id='04' Group By Class,Gender,Strength";
            // String.valueOf turns a null user name into the text "null". The query then matches
            // only rows stored under that literal name instead of receiving a null argument.
            cursor = db.rawQuery(query, new String[] { String.valueOf(Common.getUsername()) });

            // First entry is the spinner's placeholder item
            MaterialDetails obj = new MaterialDetails();
            // The placeholder's STRENGTH is never set, unlike every real entry, so code that reads
            // strength from position 0 gets whatever default MaterialDetails holds.
            obj.setCLASS("Select");
            obj.setGENDER("");
            vSpinnerDetails.add(obj);

            if (cursor.moveToFirst()) {

                do {
                    MaterialDetails obj1 = new MaterialDetails();
                    // Indexes follow the SELECT list rather than the table layout: 0 is Class, 1
                    // is Gender and 2 is Strength.
                    obj1.setCLASS(cursor.getString(0));
                    obj1.setGENDER(cursor.getString(1));
                    obj1.setSTRENGTH(cursor.getString(2));
                    vSpinnerDetails.add(obj1);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // A failure part-way through the loop still returns the placeholder plus every entry
            // copied before the failing row.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return vSpinnerDetails;
    }

    /**
     * Lists the user's vehicles with Flag 'Y' and LoadType 'Normal' whose No does not yet appear
     * as a LoadNo in SAVED_DETAILS, that is, loads not yet stored through insertSavedData. Each
     * row becomes a 15-string list copied by position from SELECT *.
     */
    public ArrayList<ArrayList<String>> getVehicleList() {

        ArrayList<ArrayList<String>> vDetails = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");

        // NOT IN follows SQL null rules: if any SAVED_DETAILS row has a NULL LoadNo, the test is
        // never true and the result is empty. Vehicles whose own No is NULL are excluded as well.
        String SELECT_QUERY = "Select * from Vehicle_DETAILS where " +
                "No NOT IN (select LoadNo from SAVED_DETAILS) and " +
                "UserName=? and Flag='Y' " +
                " and LoadType='Normal' ";
        // This rawQuery runs before the try, so an exception it throws (for example, an unknown
        // column on a database not yet upgraded) reaches the caller instead of being printed and
        // swallowed.
        cursor = db.rawQuery(SELECT_QUERY, new String[] { String.valueOf(Common.getUsername()) });
        try {

            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> vehicleChild = new ArrayList<String>();
                    // Positions 0 to 13 and 16 of SELECT * are copied, and 14 and 15 are skipped.
                    // These indexes depend on the physical column order of Vehicle_DETAILS.
                    // SQLite's ALTER TABLE ADD appends columns at the end, so the columns
                    // onUpgrade adds (InvoiceCopy, DistrictId, DistrictName, AppType) sit after
                    // the original ones.
                    vehicleChild.add(cursor.getString(0));
                    vehicleChild.add(cursor.getString(1));
                    vehicleChild.add(cursor.getString(2));
                    vehicleChild.add(cursor.getString(3));
                    vehicleChild.add(cursor.getString(4));
                    vehicleChild.add(cursor.getString(5));
                    vehicleChild.add(cursor.getString(6));
                    vehicleChild.add(cursor.getString(7));
                    vehicleChild.add(cursor.getString(8));
                    vehicleChild.add(cursor.getString(9));
                    vehicleChild.add(cursor.getString(10));
                    vehicleChild.add(cursor.getString(11));
                    vehicleChild.add(cursor.getString(12));
                    vehicleChild.add(cursor.getString(13));
                    // Table column 16 lands at list position 14, so consumers must read it from
                    // index 14 of each inner list, not from 16.
                    vehicleChild.add(cursor.getString(16));
                    vDetails.add(vehicleChild);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // With no matching vehicles, or after a failure on the first row, this is an empty outer
        // list.
        return vDetails;
    }

    /**
     * Writes Flag onto every Vehicle_DETAILS row whose No equals no1. The update runs once per
     * element of saveTableList, and each pass issues the same statement with the same value. The
     * result is "SUCCESS" when the last pass reports at least one row, otherwise "Failed"; an
     * empty list performs no update and gives "Failed".
     */
    public String updatevehicleList(ArrayList<ArrayList<String>> saveTableList, String no1, String Flag) {

        long result = 0;
        String validationchk = "Failed";
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            for (int i = 0; i < saveTableList.size(); i++) {
                ContentValues contentValues = new ContentValues();
                String vStatus1 = Flag;
                contentValues.put("Flag", vStatus1);
                // update returns the number of rows matched by the WHERE clause, even when the new
                // Flag equals the old one. A second identical pass therefore reports the same
                // count as the first, for example 1 and then 1.
                result = db.update("Vehicle_DETAILS", contentValues, "No=?",
                        new String[] { String.valueOf(no1) });

            }

            if (result > 0) {
                validationchk = "SUCCESS";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return validationchk;
    }

    /**
     * Single-update form of the method above. The two updatevehicleList overloads are the only
     * methods in this class that write a Flag other than 'Y' into Vehicle_DETAILS, which makes
     * them the only way a row can reach the 'S' state that getupdatedVehicleList reads.
     */
    public String updatevehicleList(String no1, String Flag) {

        long result = 0;
        String validationchk = "Failed";
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {

            ContentValues contentValues = new ContentValues();
            String vStatus1 = Flag;
            contentValues.put("Flag", vStatus1);
            // String.valueOf(null) yields "null", so a null no1 matches only a row whose No is
            // that text rather than failing on a null argument.
            result = db.update("Vehicle_DETAILS", contentValues, "No=?",
                    new String[] { String.valueOf(no1) });

            // Any positive count counts as success; for example, two rows sharing No '7' both
            // change and the method returns "SUCCESS".
            if (result > 0) {
                validationchk = "SUCCESS";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return validationchk;
    }

    /**
     * Returns complete Material_Details rows for the user that match one component, class and
     * gender, mapped into MaterialDetails beans. Unlike the no-argument overload, it adds no
     * placeholder, so an empty list means no match or a failure.
     */
    public List<MaterialDetails> getMaterialDetailsForShoes(String componentId,
                                                            String classId, String gender) {
        List<MaterialDetails> vSpinnerDetailsList = new ArrayList<MaterialDetails>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {

            String[] column1 = {"*"};
            String where = "UserName=? and Component_Id=? and Class=? and Gender=?";
            // The user name comes from Common1 here, whereas the no-argument overload calls
            // Common.getUsername(). The four values bind in order to UserName, Component_Id, Class
            // and Gender.
            String[] whereArgs = new String[] { Common1.getUsername(),componentId,classId,gender};
            // Selecting '*' ties the indexes below to the Material_Details column order created in
            // onUpgrade: 0 UserName, 1 Component_Id, 2 Component_Name, up to 12 STATUS. That table
            // has exactly 13 columns.
            cursor = db.query("Material_Details", column1, where, whereArgs, null, null,
                    null);
            if (cursor.moveToFirst()) {
                do {
                    MaterialDetails vSpinnerDetails = new MaterialDetails();

                    // Index 0, the UserName column, is not copied into the bean.
                    vSpinnerDetails.setCOMPONENT_ID(cursor.getString(1));
                    vSpinnerDetails.setCOMPONENT_NAME(cursor.getString(2));
                    vSpinnerDetails.setMATERIAL_ID(cursor.getString(3));
                    vSpinnerDetails.setMATERIAL_NAME(cursor.getString(4));
                    vSpinnerDetails.setCLASS(cursor.getString(5));
                    vSpinnerDetails.setGENDER(cursor.getString(6));
                    vSpinnerDetails.setSTRENGTH(cursor.getString(7));
                    vSpinnerDetails.setPERCENTAGE_OF_FLEXIBILITY(cursor
                            .getString(8));
                    vSpinnerDetails.setREQUIRED_QUANTITY(cursor.getString(9));
                    vSpinnerDetails.setSUBMITTED_QUANTITY(cursor.getString(10));
                    vSpinnerDetails.setMUL_FACTOR(cursor.getString(11));
                    // Index 9 (Required_Quantity) is stored a second time through
                    // setCopyRequiredQuantity. The bean therefore starts with two separate fields
                    // holding the same database value, and a later change to one leaves the other
                    // as read.
                    vSpinnerDetails.setCopyRequiredQuantity(cursor.getString(9));
                    vSpinnerDetails.setStatus(cursor.getString(12));
                    vSpinnerDetailsList.add(vSpinnerDetails);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return vSpinnerDetailsList;
    }

    /**
     * Uses the same selection and 15-string row layout as the no-argument getVehicleList, narrowed
     * to one DistrictId and one AppType. Both columns are added to Vehicle_DETAILS by onUpgrade
     * with ALTER TABLE, so they appear at the end of each row.
     */
    public ArrayList<ArrayList<String>> getVehicleList(String districtId,
                                                       String appType) {

        ArrayList<ArrayList<String>> vDetails = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");

        String SELECT_QUERY = "Select * from Vehicle_DETAILS where "
                + "No NOT IN (select LoadNo from SAVED_DETAILS) and "
                + "UserName=?"
                + " and Flag='Y' " + " and LoadType='Normal' and DistrictId=?"
                + " and AppType=?";
        // The three placeholders bind in order: user name, district, app type. String.valueOf
        // passes the text "null" for any null argument instead of passing null to the bind.
        cursor = db.rawQuery(SELECT_QUERY, new String[] { String.valueOf(Common.getUsername()),
                String.valueOf(districtId), String.valueOf(appType) });
        try {
            if (cursor.moveToFirst()) {

                do {
                    ArrayList<String> vehicleChild = new ArrayList<String>();
                    vehicleChild.add(cursor.getString(0));
                    vehicleChild.add(cursor.getString(1));
                    vehicleChild.add(cursor.getString(2));
                    vehicleChild.add(cursor.getString(3));
                    vehicleChild.add(cursor.getString(4));
                    vehicleChild.add(cursor.getString(5));
                    vehicleChild.add(cursor.getString(6));
                    vehicleChild.add(cursor.getString(7));
                    vehicleChild.add(cursor.getString(8));
                    vehicleChild.add(cursor.getString(9));
                    vehicleChild.add(cursor.getString(10));
                    vehicleChild.add(cursor.getString(11));
                    vehicleChild.add(cursor.getString(12));
                    vehicleChild.add(cursor.getString(13));
                    // As in the other overload, the fifteenth element comes from table column 16,
                    // and columns 14 and 15 are skipped.
                    vehicleChild.add(cursor.getString(16));

                    vDetails.add(vehicleChild);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vDetails;
    }

    /**
     * Registers the database named by Common.DATABASE_NAME at schema version 14, with no cursor
     * factory. A file opened through this helper with a lower stored version makes
     * SQLiteOpenHelper call onUpgrade with that version as oldVersion.
     */
    public MasterDB(Context context) {
        super(context, Common.DATABASE_NAME, null, 14);
        this.myContext = context;
        // SQLCipher's native libraries must be loaded before any encrypted database is opened, so
        // the constructor loads them with the context it was given.
        SQLiteDatabase.loadLibs(context);
    }

    /**
     * Returns true when USER_DETAILS holds at least one row with exactly this user name and
     * EncryptedPassword value. The password is compared as passed, so it has to be in the same
     * form insertUserData stored from Common1.getEncryptedPassword().
     */
    public boolean checkUser(String userName, String password) {
        int count = 0;
        boolean flag = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // count(*) always produces exactly one row, so the do-while reads one value. For
            // example, two duplicate user rows give 2, and the method still returns true.
            String[] column1 = {"count(*)"};
            String where = "UserName= ? and EncryptedPassword=?";
            String[] selectionArgs = {userName, password};
            cursor = db.query("USER_DETAILS", column1, where, selectionArgs, null,
                    null, null);
            if (cursor.moveToFirst()) {
                do {
                    // The count arrives as text and is parsed. A parse failure lands in the catch
                    // block, leaving flag false, the same result as a wrong password.
                    count = Integer.parseInt(cursor.getString(0));

                } while (cursor.moveToNext());
            }
            if (count > 0) {
                flag = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return flag;
    }

    /**
     * Counts SAVED_DETAILS_SUPPLY rows for one vehicle and temporary load number whose Flag equals
     * the third argument. The AppType parameter is compared with the Flag column, so the value
     * passed is matched against flags such as the 'S', 'Y' and 'U' that this class writes.
     */
    public int checkVehicle(String VehicleNumber, String tempNumber,
                            String AppType) {
        int count = 0;
        ArrayList<ArrayList<String>> dashboardList = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] column1 = {"count(*)"};
            // There is no UserName condition, so rows of any user stored on the device with the
            // same vehicle, temporary load and flag are counted.
            String where = "VehicleNumber=? and TempLoadNo=? and Flag=?";
            String[] whereArgs = new String[] { VehicleNumber, tempNumber,AppType };
            cursor = db.query("SAVED_DETAILS_SUPPLY", column1, where, whereArgs, null,
                    null, null);
            if (cursor.moveToFirst()) {
                do {
                    // count(*) yields one row, so the loop body runs once and leaves the parsed
                    // count in count.
                    count = Integer.parseInt(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Returns 0 after a caught exception, which callers cannot tell apart from no matching
        // rows.
        return count;
    }

    /**
     * Removes every Transfer_Details row of the current user. Returns true only if at least one
     * row was deleted, so a table that was already empty gives false even though nothing failed.
     */
    public boolean deleteAllTransferItems() {
        long result = 0;
        boolean validationchk = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] whereArgs = new String[] { Common1.getUsername()};
            // delete returns the number of rows removed, and only that count decides the boolean
            // result.
            result = db.delete("Transfer_Details", "UserName=?",
                    whereArgs);
            if (result > 0) {
                validationchk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return validationchk;
    }


    /**
     * Marks one SAVED_DETAILS_SUPPLY row with Flag 'Y' instead of removing it. getItemDetails,
     * getItemDetailsForSubmission and getVehicleDetails select only Flag 'S', so the row drops out
     * of their lists while staying in the table. Nothing is returned, so a missing row and a
     * caught exception both go unnoticed by the caller.
     */
    public void deleteItem(String vehicelNo, String dist, String mandal,
                           String school, String itemId, String classId) {

        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {

            ContentValues contentValues = new ContentValues();

            String vStatus = "Y";

            contentValues.put("Flag", vStatus);
            Common1.getUsername();
            String[] whereArgs = new String[] { Common1.getUsername(),
                    vehicelNo, dist, mandal, school, itemId, classId };
            // The seven placeholders bind in array order: user, vehicle, district, mandal, UDISE
            // code, item, and finally classId, which is compared with the Size column.
            // insertNewQuantity deletes by the same seven columns, so saving the same item again
            // replaces a row marked here.
            String where = "UserName=? AND VehicleNumber=? AND DistrictID=? AND MandalID=? AND UDISECode=? AND ItemID=? AND Size=?";


            db.update("SAVED_DETAILS_SUPPLY", contentValues, where,
                    whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes VE_LOAD_DETAILS rows that match seven key columns and returns true if any row was
     * removed. The arguments fill the placeholders strictly by position: districtId is compared
     * with UserName, districtName with DistrictId, mandalId with MandalId, and so on up to flag
     * with VehicleNumber. Callers must order their values to match that column list.
     */
    public boolean deleteSavedLoadDetails(String districtId, String districtName,
                                          String mandalId, String schoolId, String tabId, String vehicleNO,
                                          String flag) {

        long result = 0;
        boolean validation = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {

            String where = "UserName=? AND DistrictId=? AND MandalId=? AND SchoolId=? AND PhaseId=? AND KitId=? AND VehicleNumber=?";

            String[] whereArgs = new String[] { districtId, districtName,
                    mandalId, schoolId, tabId, vehicleNO, flag };

            // A return of 0 means no row had all seven values; the comparisons are exact text
            // equality.
            result = db.delete("VE_LOAD_DETAILS", where, whereArgs);

            if (result > 0) {
                validation = true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return validation;

    }

    /**
     * Follows the same positional rule as deleteSavedLoadDetails, on TB_LOAD_DETAILS, with an
     * eighth key: semId fills SemesterId, while districtId through flag fill UserName through
     * VehicleNumber. This key includes VehicleNumber, whereas insertTBLoadDetails clears rows
     * without regard to vehicle.
     */
    public boolean deleteSavedTbLoadDetails(String districtId,
                                            String districtName, String mandalId, String schoolId, String tabId,
                                            String vehicleNO, String flag, String semId) {

        long result = 0;
        boolean validation = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {

            String where = "UserName=? AND DistrictId=? AND MandalId=? AND SchoolId=? AND PhaseId=? AND KitId=? AND VehicleNumber=? AND SemesterId=?";

            String[] whereArgs = new String[] { districtId, districtName,
                    mandalId, schoolId, tabId, vehicleNO, flag, semId };

            // Returns true when at least one row matched all eight columns; otherwise false, which
            // is also the result after an exception.
            result = db.delete("TB_LOAD_DETAILS", where, whereArgs);

            if (result > 0) {
                validation = true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return validation;

    }

    /**
     * Deletes the current user's Transfer_Details rows for one SchoolId, the same key
     * saveTransferDetails clears before it writes. Returns true if at least one row was removed.
     */
    public boolean deleteTransferItem(String Transfer_School) {
        boolean validationchk = false;
        long result = 0;
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {

            String where = "UserName=? AND SchoolId=?";

            String[] whereArgs = new String[] { Common1.getUsername(), Transfer_School };
            result = db.delete("Transfer_Details", where, whereArgs);
            if (result > 0) {
                validationchk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return validationchk;
    }

    /**
     * Reads the user's DASHBOARD_DETAILS_ALL rows for one ItemID as 9-string lists in the order of
     * the columns array. insertAllDashboardDetails fills SizeName and SizeID from the same input
     * positions as ItemName and ItemID, so in rows it wrote, list positions 1 and 3 hold the same
     * text, as do positions 2 and 4.
     */
    public ArrayList<ArrayList<String>> getAllDashboardDetails(String itemId) {
        ArrayList<ArrayList<String>> dashboardList = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] columns = {"SupplierName", "ItemName", "ItemID",
                    "SizeName", "SizeID", "IndentedQty", "BalanceQty",
                    "InTransitQty", "DeliveredQty"};
            String where = "UserName= ? AND ItemID=?";
            String[] selectionArgs = {Common1.getUsername(), itemId};
            cursor = db.query("DASHBOARD_DETAILS_ALL", columns, where,
                    selectionArgs, null, null, null);
            // Each row is copied by its position in the columns array, so reordering that array
            // changes what callers find at each index.
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> dashboardChild = new ArrayList<String>();
                    dashboardChild.add(cursor.getString(0));
                    dashboardChild.add(cursor.getString(1));
                    dashboardChild.add(cursor.getString(2));
                    dashboardChild.add(cursor.getString(3));
                    dashboardChild.add(cursor.getString(4));
                    dashboardChild.add(cursor.getString(5));
                    dashboardChild.add(cursor.getString(6));
                    dashboardChild.add(cursor.getString(7));
                    dashboardChild.add(cursor.getString(8));
                    dashboardList.add(dashboardChild);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dashboardList;
    }

    /**
     * Returns the distinct Component_Name values of the user's Material_Details rows, one string
     * per name, in SQLite's grouping order. These names are what getMaterialDetailsForRaiseNew
     * takes as its filter.
     */
    public ArrayList<String> getComponentSpinnerData() {
        ArrayList<String> vDetails = new ArrayList<String>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // GROUP BY on the single selected column acts like DISTINCT. A NULL name forms its own
            // group, and getString returns it as null.
            String SELECT_QUERY = "Select Component_Name from Material_Details  where UserName=?"
                    + " Group By Component_Name";
            cursor = db.rawQuery(SELECT_QUERY, new String[] { String.valueOf(Common.getUsername()) });
            if (cursor.moveToFirst()) {
                do {
                    vDetails.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vDetails;
    }

    /**
     * Counts the user's Material_Details rows through a compiled statement. simpleQueryForLong
     * reads the single count cell, so the method returns 0 both when the user has no rows and
     * after a caught exception.
     */
    public long getCountForComponentDetails() {
        long userCount = 0;
        String countQuery;
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {

            countQuery = "select count(*) from Material_Details where UserName=?";

            SQLiteStatement statement = db.compileStatement(countQuery);
            statement.bindString(1, Common1.getUsername());
            userCount = statement.simpleQueryForLong();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This method never assigns cursor, so this close only acts on whatever an earlier
            // query left in the field.
            if (cursor != null) {
                cursor.close();
            }
        }
        return userCount;
    }

    /**
     * Returns 7-string lists from DASHBOARD_DETAILS in the order ItemName, ItemID, IndentedQty,
     * BalanceQty, InTransitQty, DeliveredQty, AppType. These are the values insertDashboardDetails
     * writes from each DashboardItem.
     */
    public ArrayList<ArrayList<String>> getDashboardDetails() {
        ArrayList<ArrayList<String>> dashboardList = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] columns = {"ItemName", "ItemID", "IndentedQty",
                    "BalanceQty", "InTransitQty", "DeliveredQty", "AppType"};
            String where = "UserName= ?";
            String[] selectionArgs = {Common1.getUsername()};
            cursor = db.query("DASHBOARD_DETAILS", columns, where,
                    selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {

                do {
                    ArrayList<String> dashboardChild = new ArrayList<String>();
                    dashboardChild.add(cursor.getString(0));
                    dashboardChild.add(cursor.getString(1));
                    dashboardChild.add(cursor.getString(2));
                    dashboardChild.add(cursor.getString(3));
                    dashboardChild.add(cursor.getString(4));
                    dashboardChild.add(cursor.getString(5));
                    dashboardChild.add(cursor.getString(6));
                    dashboardList.add(dashboardChild);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dashboardList;
    }

    /**
     * Returns DISTRICT_ID and DISTRICT_NAME pairs for the user. insertDistrictData and
     * saveDistrictDetails both replace all of the user's districts, so the list reflects whichever
     * of them ran last.
     */
    public ArrayList<ArrayList<String>> getDistricts() {
        ArrayList<ArrayList<String>> dashboardList = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] columns = {"DISTRICT_ID", "DISTRICT_NAME"};
            String where = "UserName= ?";
            String[] selectionArgs = {Common1.getUsername()};
            cursor = db.query("DISTRICT_DETAILS", columns, where,
                    selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {

                do {
                    ArrayList<String> dashboardChild = new ArrayList<String>();
                    dashboardChild.add(cursor.getString(0));
                    dashboardChild.add(cursor.getString(1));
                    dashboardList.add(dashboardChild);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dashboardList;
    }





    /**
     * Lists districts that have at least one pending normal vehicle load for the given AppType,
     * using the same filters as getVehicleList(districtId, appType). Any non-null district id
     * returned here therefore yields a non-empty list from that method for the same AppType.
     */
    public ArrayList<ArrayList<String>> getDistrictsfromVehicleData(String appType) {
        ArrayList<ArrayList<String>> myArr=new ArrayList<>();
        String query = "";
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        // distinct(DistrictId) is plain DISTINCT over both selected columns, so a district id
        // stored with two different names appears twice. NOT IN behaves as in getVehicleList: a
        // NULL LoadNo in SAVED_DETAILS empties the result.
        query = "Select distinct(DistrictId), DistrictName from Vehicle_DETAILS " +
                "where No NOT IN (select LoadNo from SAVED_DETAILS)" +
                " and UserName=? " +
                "and Flag='Y' " +
                " and LoadType='Normal' " +
                "and AppType=?";

        // As in the vehicle queries, rawQuery runs before the try, so errors it raises reach the
        // caller.
        cursor = db.rawQuery(query, new String[]{String.valueOf(Common.getUsername()), String.valueOf(appType)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> innerArr=new ArrayList<>();
                    innerArr.add(0,cursor.getString(0));
                    innerArr.add(1,cursor.getString(1));
                    myArr.add(innerArr);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return myArr;
    }


    /* get final data while submission*/
    public ArrayList<ArrayList<String>> getFinalData(String loadNo) {
        // Fetches the FINAL_DETAILS rows written by insertFinalData for one LOAD_NO, as 15-string
        // lists in the column order given. insertFinalData deletes by user and load before
        // inserting, so there is normally one row per user and load. There is no UserName filter
        // here, so another user's row for the same load number also comes back.
        ArrayList<ArrayList<String>> arrayList=new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] columns = {"UserName","DistrictID","MandalID","SchoolID","LOAD_NO","ITEM_CONDITION",
                    "CHALLAN_IMAGE","ITEMS_IMAGE","REMARKS","CHALLAN_NO","CHALLAN_DATE","RECEIVED_DATE",
                    "LATITUDE","LONGITUDE","ACCURACY"};
            String whereClause = "LOAD_NO= ?";
            String[] whereArgs= {loadNo};
            cursor = db.query("FINAL_DETAILS", columns, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> innerArr = new ArrayList<>();
                    innerArr.add(0, cursor.getString(0));
                    innerArr.add(1, cursor.getString(1));
                    innerArr.add(2, cursor.getString(2));
                    innerArr.add(3, cursor.getString(3));
                    innerArr.add(4, cursor.getString(4));
                    innerArr.add(5, cursor.getString(5));
                    innerArr.add(6, cursor.getString(6));
                    innerArr.add(7, cursor.getString(7));
                    innerArr.add(8, cursor.getString(8));
                    innerArr.add(9, cursor.getString(9));
                    innerArr.add(10, cursor.getString(10));
                    innerArr.add(11, cursor.getString(11));
                    innerArr.add(12, cursor.getString(12));
                    innerArr.add(13, cursor.getString(13));
                    innerArr.add(14, cursor.getString(14));
                    arrayList.add(innerArr);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return arrayList;
    }


    /*get Item count*/
    public String getItemCount() {
        // Returns COUNT(*) of the user's ITEM_DETAILS rows as text, for example "12". After a
        // caught exception the initial empty string is returned instead, so callers that parse it
        // as a number must handle "".
        String  count="";
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String countQuery = "SELECT COUNT(*) FROM ITEM_DETAILS WHERE UserName=?";
            SQLiteStatement statement = db.compileStatement(countQuery);
            statement.bindString(1, Common.getUsername());
            // simpleQueryForString reads the single cell of the count row; there is no cursor for
            // the finally block to close from this call.
            count =  statement.simpleQueryForString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return count;
    }

    /*to get the items data*/
    public ArrayList<ArrayList<String>> getItemDetails(String loadType, String vehicle_number) {
        // Lists the user's SAVED_DETAILS_SUPPLY rows for one vehicle that still carry Flag 'S'.
        // These are rows inserted by insertNewQuantity and not yet marked 'Y' by deleteItem or 'U'
        // by updateSubmittedItemDetails. Each row becomes 14 strings in the order of the columns
        // array, with TempLoadNo at position 12 and BoxQty at 13.
        ArrayList<ArrayList<String>> items_arr = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] columns = {"VehicleNumber", "DistrictID", "DistrictName", "MandalID", "MandalName", "UDISECode", "SchoolName", "ItemID", "ItemName", "Size", "SizeName", "SuppliedQty","TempLoadNo",
                    "BoxQty"};
            String whereClause = "VehicleNumber= ? AND UserName=? AND Flag=?";
            // Only the vehicle number, the user and the literal flag 'S' filter the rows; rows
            // from different days and different temporary loads of that vehicle are all included.
            String[] whereArgs = {vehicle_number, Common1.getUsername(),"S"};
            cursor = db.query("SAVED_DETAILS_SUPPLY", columns, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> inner_arr = new ArrayList<>();
                    inner_arr.add(0, cursor.getString(0));
                    inner_arr.add(1, cursor.getString(1));
                    inner_arr.add(2, cursor.getString(2));
                    inner_arr.add(3, cursor.getString(3));
                    inner_arr.add(4, cursor.getString(4));
                    inner_arr.add(5, cursor.getString(5));
                    inner_arr.add(6, cursor.getString(6));
                    inner_arr.add(7, cursor.getString(7));
                    inner_arr.add(8, cursor.getString(8));
                    inner_arr.add(9, cursor.getString(9));
                    inner_arr.add(10, cursor.getString(10));
                    inner_arr.add(11, cursor.getString(11));
                    inner_arr.add(12, cursor.getString(12));
                    inner_arr.add(13, cursor.getString(13));
                    items_arr.add(inner_arr);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }

        return items_arr;
    }


    /*to getdeatils for submit */
    public ArrayList<ArrayList<String>> getItemDetailsForSubmission( String loadNo) {
        // Returns the same flag-'S' rows, keyed by the TempLoadNo that insertNewQuantity builds
        // rather than by vehicle. It keeps eight values per row: TempLoadNo, DistrictID, MandalID,
        // UDISECode, ItemID, Size, SuppliedQty and BoxQty.
        ArrayList<ArrayList<String>> items_arr = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] columns = {"TempLoadNo", "DistrictID", "MandalID", "UDISECode", "ItemID", "Size", "SuppliedQty",
                    "BoxQty"};
            String whereClause = "UserName= ? AND TempLoadNo=? AND Flag=?";
            // After updateSubmittedItemDetails sets these rows to 'U', this query returns nothing
            // for the same load.
            String[] whereArgs = {Common1.getUsername(), loadNo,"S"};
            cursor = db.query("SAVED_DETAILS_SUPPLY", columns, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> inner_arr = new ArrayList<>();
                    inner_arr.add(0, cursor.getString(0));
                    inner_arr.add(1, cursor.getString(1));
                    inner_arr.add(2, cursor.getString(2));
                    inner_arr.add(3, cursor.getString(3));
                    inner_arr.add(4, cursor.getString(4));
                    inner_arr.add(5, cursor.getString(5));
                    inner_arr.add(6, cursor.getString(6));
                    inner_arr.add(7, cursor.getString(7));
                    items_arr.add(inner_arr);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }

        return items_arr;
    }


    /*getting the Details of item*/
    public ArrayList<ArrayList<String>> getItemList(String loadNo) {
        // Returns the user's ITEM_DETAILS rows with Flag 'Y' for one LoadNo, regardless of
        // LoadType, as 28-string lists. insertItemData and insertRejectedItemData both write Flag
        // 'Y', so normal and rejected rows both appear.
        ArrayList<ArrayList<String>> items_arr = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // The query builder joins column entries with commas, so the single entry
            // "SuppliedQty,ReceivedQty" becomes two result columns. The 27 strings here therefore
            // yield 28 columns: SuppliedQty is index 10, ReceivedQty 11, Flag 12, and SEMESTER 27,
            // the last index read below.
            String[] columns = {"UserName", "LoadNo", "DistrictID", "MandalID", "UDISECode", "ItemID", "ItemName", "Size", "RequiredQty", "BalanceQty", "SuppliedQty,ReceivedQty", "Flag",
                    "SupplierID", "SizeName", "SupplierName", "Quality_Condition", "Quantity_As_Specified", "Item_Pic", "Item_Remarks", "Supplied_Boxes", "Received_Boxes",
                    "Latitude", "Longitude","Accuracy","CLASS", "MEDIUM_CODE", "SEMESTER"};
            String whereClause = "LoadNo= ? AND Flag= ? AND UserName=?";
            // Common.getUsername() supplies the user here. The value is bound as a parameter, so a
            // null would not become the text "null" as it does in the String.valueOf queries.
            String[] whereArgs = {loadNo, "Y", Common.getUsername()};
            cursor = db.query("ITEM_DETAILS", columns, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> inner_arr = new ArrayList<>();
                    inner_arr.add(0, cursor.getString(0));
                    inner_arr.add(1, cursor.getString(1));
                    inner_arr.add(2, cursor.getString(2));
                    inner_arr.add(3, cursor.getString(3));
                    inner_arr.add(4, cursor.getString(4));
                    inner_arr.add(5, cursor.getString(5));
                    inner_arr.add(6, cursor.getString(6));
                    inner_arr.add(7, cursor.getString(7));
                    inner_arr.add(8, cursor.getString(8));
                    inner_arr.add(9, cursor.getString(9));
                    inner_arr.add(10, cursor.getString(10));
                    inner_arr.add(11, cursor.getString(11));
                    inner_arr.add(12, cursor.getString(12));
                    inner_arr.add(13, cursor.getString(13));
                    inner_arr.add(14, cursor.getString(14));
                    inner_arr.add(15, cursor.getString(15));
                    inner_arr.add(16, cursor.getString(16));
                    inner_arr.add(17, cursor.getString(17));
                    inner_arr.add(18, cursor.getString(18));
                    inner_arr.add(19, cursor.getString(19));
                    inner_arr.add(20, cursor.getString(20));
                    inner_arr.add(21, cursor.getString(21));
                    inner_arr.add(22, cursor.getString(22));
                    inner_arr.add(23, cursor.getString(23));
                    inner_arr.add(24, cursor.getString(24));
                    inner_arr.add(25, cursor.getString(25));
                    inner_arr.add(26, cursor.getString(26));
                    inner_arr.add(27, cursor.getString(27));
                    items_arr.add(inner_arr);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return items_arr;
    }


    /*getting Items by user*/
    public ArrayList<String> getItemNameByUser(){
        // Reads ItemID and ItemName from DASHBOARD_DETAILS. arr is replaced with a fresh list on
        // each row, so only the last row's pair survives, and the result is an empty list when
        // nothing matches. The row order is whatever SQLite returns, since there is no ORDER BY.
        ArrayList<String> arr = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] columns = {"ItemID", "ItemName"};
            String whereClause = "UserName= ?";
            String[] whereArgs = {Common.getUsername()};
            cursor = db.query("DASHBOARD_DETAILS", columns, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    arr = new ArrayList<>();
                    arr.add( cursor.getString(0) );
                    arr.add( cursor.getString(1) );

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return arr;
    }






    /*get items */
    public ArrayList<ArrayList<String>> getItems(String districtId, String mandalId, String schoolId) {
        // Returns ITEM_DETAILS_SUPPLY rows saved by saveItemDetails for one district, mandal and
        // school, as 6-string lists. The order (ItemID, ItemName, Size, SizeName, RequiredQty,
        // BalanceQty) is the order in which saveItemDetails reads its input, so a list from here
        // can be fed back to it unchanged.
        ArrayList<ArrayList<String>> items_arr = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] columns1 = {"ItemID", "ItemName", "Size", "SizeName", "RequiredQty", "BalanceQty"};
            // DISTRICT_ID, MANDAL_ID and SCHOOL_ID are written only by saveItemDetails, which
            // stores the values of its own parameters, so these keys must be passed in the same
            // form.
            String whereClause = "UserName= ? AND DISTRICT_ID = ? AND MANDAL_ID=? AND SCHOOL_ID=? ";
            String[] whereArgs = {Common1.getUsername(), districtId, mandalId, schoolId};
            cursor = db.query("ITEM_DETAILS_SUPPLY", columns1, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> inner_arr = new ArrayList<>();
                    inner_arr.add(0, cursor.getString(0));
                    inner_arr.add(1, cursor.getString(1));
                    inner_arr.add(2, cursor.getString(2));
                    inner_arr.add(3, cursor.getString(3));
                    inner_arr.add(4, cursor.getString(4));
                    inner_arr.add(5, cursor.getString(5));
                    items_arr.add(inner_arr);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return items_arr;
    }


    /*to get the MandalDetails*/
    public ArrayList<ArrayList<String>> getMandals(String districtId) {
        // Returns MANDAL_ID and MANDAL_NAME pairs for one district. Rows written by
        // insertMandalData carry no DISTRICT_ID, and a NULL column never equals the bound value,
        // so only rows saved through saveMandalDetails can match here.
        ArrayList<ArrayList<String>> mandals_arr = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] columns = {"MANDAL_ID", "MANDAL_NAME"};
            String whereClause = "UserName= ? AND DISTRICT_ID = ?";
            String[] whereArgs = {Common1.getUsername(), districtId};
            cursor = db.query("MANDAL_DETAILS", columns, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> inner_arr = new ArrayList<>();
                    inner_arr.add(0, cursor.getString(0));
                    inner_arr.add(1, cursor.getString(1));
                    mandals_arr.add(inner_arr);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return mandals_arr;
    }



    /*to get the meterial details*/
    public List<MaterialDetails> getMaterialDetails() {
        // Returns every Material_Details row of the user as a MaterialDetails bean, using the same
        // index mapping as the three-argument getMaterialDetailsForShoes. It returns an empty list
        // when insertMaterialDetails has stored nothing for this user.
        List<MaterialDetails> arrayList = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {

            String[] columns = {"*"};
            String whereClause = "UserName=?";
            String[] whereArgs = {Common1.getUsername()};
            // SELECT * keeps the indexes below tied to the 13-column Material_Details layout that
            // onUpgrade creates, with UserName at 0 and STATUS at 12.
            cursor = db.query("Material_Details", columns, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    MaterialDetails materialDetails = new MaterialDetails();

                    materialDetails.setCOMPONENT_ID(cursor.getString(1));
                    materialDetails.setCOMPONENT_NAME(cursor.getString(2));
                    materialDetails.setMATERIAL_ID(cursor.getString(3));
                    materialDetails.setMATERIAL_NAME(cursor.getString(4));
                    materialDetails.setCLASS(cursor.getString(5));
                    materialDetails.setGENDER(cursor.getString(6));
                    materialDetails.setSTRENGTH(cursor.getString(7));
                    materialDetails.setPERCENTAGE_OF_FLEXIBILITY(cursor.getString(8));
                    materialDetails.setREQUIRED_QUANTITY(cursor.getString(9));
                    materialDetails.setSUBMITTED_QUANTITY(cursor.getString(10));
                    materialDetails.setMUL_FACTOR(cursor.getString(11));
                    // Index 9 is read twice, so setREQUIRED_QUANTITY and setCopyRequiredQuantity
                    // begin with equal values.
                    materialDetails.setCopyRequiredQuantity(cursor.getString(9));
                    materialDetails.setStatus(cursor.getString(12));


                    arrayList.add(materialDetails);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return arrayList;
    }


    public List<MaterialDetails> getMaterialDetailsForRaise( String componentId) {
        // Same bean mapping as getMaterialDetails, limited to one Component_Id. An id that no row
        // carries gives an empty list.
        List<MaterialDetails> arrayList = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {

            String[]columns={"*"};
            String whereClause="UserName=? and Component_Id=?";
            String [] whereArgs={Common1.getUsername(),componentId};
            cursor = db.query("Material_Details", columns, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    MaterialDetails materialDetails = new MaterialDetails();

                    materialDetails.setCOMPONENT_ID(cursor.getString(1));
                    materialDetails.setCOMPONENT_NAME(cursor.getString(2));
                    materialDetails.setMATERIAL_ID(cursor.getString(3));
                    materialDetails.setMATERIAL_NAME(cursor.getString(4));
                    materialDetails.setCLASS(cursor.getString(5));
                    materialDetails.setGENDER(cursor.getString(6));
                    materialDetails.setSTRENGTH(cursor.getString(7));
                    materialDetails.setPERCENTAGE_OF_FLEXIBILITY(cursor.getString(8));
                    materialDetails.setREQUIRED_QUANTITY(cursor.getString(9));
                    materialDetails.setSUBMITTED_QUANTITY(cursor.getString(10));
                    materialDetails.setMUL_FACTOR(cursor.getString(11));
                    materialDetails.setCopyRequiredQuantity(cursor.getString(9));
                    materialDetails.setStatus(cursor.getString(12));


                    arrayList.add(materialDetails);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return arrayList;
    }

    public List<MaterialDetails> getMaterialDetailsForRaiseNew( String componentName) {
        // Same bean mapping, limited by Component_Name instead of Component_Id. The names come
        // from getComponentSpinnerData, and the comparison is exact text equality, so differences
        // in case or spacing find no rows.
        List<MaterialDetails> arrayList = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {

            String[]columns={"*"};
            String whereClause="UserName=? and Component_Name=?";
            String [] whereArgs={Common1.getUsername(),componentName};
            // Rows sharing a Component_Name come back without ordering, so beans for different
            // classes and genders arrive mixed.
            cursor = db.query("Material_Details", columns, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    MaterialDetails materialDetails = new MaterialDetails();

                    materialDetails.setCOMPONENT_ID(cursor.getString(1));
                    materialDetails.setCOMPONENT_NAME(cursor.getString(2));
                    materialDetails.setMATERIAL_ID(cursor.getString(3));
                    materialDetails.setMATERIAL_NAME(cursor.getString(4));
                    materialDetails.setCLASS(cursor.getString(5));
                    materialDetails.setGENDER(cursor.getString(6));
                    materialDetails.setSTRENGTH(cursor.getString(7));
                    materialDetails.setPERCENTAGE_OF_FLEXIBILITY(cursor.getString(8));
                    materialDetails.setREQUIRED_QUANTITY(cursor.getString(9));
                    materialDetails.setSUBMITTED_QUANTITY(cursor.getString(10));
                    materialDetails.setMUL_FACTOR(cursor.getString(11));
                    materialDetails.setCopyRequiredQuantity(cursor.getString(9));
                    materialDetails.setStatus(cursor.getString(12));


                    arrayList.add(materialDetails);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return arrayList;
    }


    public ArrayList<ArrayList<String>> getSchools(String dscode,
                                                   String mncode) {
        // Returns SCHOOL_ID and SCHOOL_NAME pairs for one district and mandal. insertSchoolData
        // stores no DISTRICT_ID or MANDAL_ID, so only rows saved through saveSchoolsDetails can
        // match these conditions.
        ArrayList<ArrayList<String>> schools = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            String columns[] = new String[]{"SCHOOL_ID", "SCHOOL_NAME"};
            String whereClause = "UserName= ? AND DISTRICT_ID = ? AND MANDAL_ID=?";
            String whereArgs[] = new String[]{Common1.getUsername(), dscode, mncode};
            // dscode and mncode bind to DISTRICT_ID and MANDAL_ID in that order, after the user
            // name.
            cursor = db.query("SCHOOL_DETAILS", columns, whereClause, whereArgs,
                    null, null, null);

            if (cursor.moveToFirst()) {
                do {

                    ArrayList<String> schoolnames = new ArrayList<String>();
                    //school id
                    schoolnames.add(cursor.getString(0));
                    //schoolname
                    schoolnames.add(cursor.getString(1));
                    schools.add(schoolnames);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return schools;
    }

    public ArrayList<ArrayList<String>> getRejectedItemList(String udisecode,

                                                            String itemcode) {
        // Returns the user's rejected-load ITEM_DETAILS rows: Flag 'Y', LoadType 'Rejected' and
        // one ItemID. The udisecode argument is compared with the LoadNo column.
        ArrayList<ArrayList<String>> rejected_itemlist = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            Common.getUsername();
            // As in getItemList, "SuppliedQty,ReceivedQty" yields two result columns, so these 24
            // strings produce 25 columns, indexes 0 to 24, with Accuracy last.
            String columns[] = new String[]{"UserName", "LoadNo", "DistrictID", "MandalID", "UDISECode", "ItemID", "ItemName",
                    "Size", "RequiredQty", "BalanceQty", "SuppliedQty,ReceivedQty", "Flag", "SupplierID",
                    "SizeName", "SupplierName", "Quality_Condition", "Quantity_As_Specified", "Item_Pic",
                    "Item_Remarks", "Supplied_Boxes", "Received_Boxes", "Latitude", "Longitude", "Accuracy"};

            String whereClause = "LoadNo= ? AND Flag= ? AND ItemID=? AND UserName=? AND LoadType=?";
            String whereArgs[] = new String[]{udisecode, "Y",
                    itemcode, Common.getUsername(), "Rejected"};

            cursor = db.query("ITEM_DETAILS", columns, whereClause, whereArgs, null,
                    null, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> itemsSave = new ArrayList<String>();
                    itemsSave.add(cursor.getString(0));
                    itemsSave.add(cursor.getString(1));
                    itemsSave.add(cursor.getString(2));
                    itemsSave.add(cursor.getString(3));
                    itemsSave.add(cursor.getString(4));
                    itemsSave.add(cursor.getString(5));
                    itemsSave.add(cursor.getString(6));
                    itemsSave.add(cursor.getString(7));
                    itemsSave.add(cursor.getString(8));
                    itemsSave.add(cursor.getString(9));
                    itemsSave.add(cursor.getString(10));
                    itemsSave.add(cursor.getString(11));
                    itemsSave.add(cursor.getString(12));
                    itemsSave.add(cursor.getString(13));
                    itemsSave.add(cursor.getString(14));
                    itemsSave.add(cursor.getString(15));
                    itemsSave.add(cursor.getString(16));
                    itemsSave.add(cursor.getString(17));
                    itemsSave.add(cursor.getString(18));
                    itemsSave.add(cursor.getString(19));
                    itemsSave.add(cursor.getString(20));
                    itemsSave.add(cursor.getString(21));
                    itemsSave.add(cursor.getString(22));
                    itemsSave.add(cursor.getString(23));
                    itemsSave.add(cursor.getString(24));
                    // The trailing empty string pads each list to 26 entries, the length of
                    // getSavedData's rows. insertSavedData reads index 25 for CLASS, so a padded
                    // list can be passed to it without an index error and stores an empty CLASS.
                    itemsSave.add("");


                    rejected_itemlist.add(itemsSave);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return rejected_itemlist;
    }

    public ArrayList<ArrayList<String>> getSavedData(String udisecode) {
        // Reads back SAVED_DETAILS rows that insertSavedData stored with Flag 'S' for one load, as
        // 26-string lists. Their positions match the layout insertSavedData and updatsavedData
        // consume; the udisecode argument is compared with LoadNo.
        ArrayList<ArrayList<String>> SavedDetails_DA = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // The combined "SuppliedQty,ReceivedQty" entry again splits into two columns, so these
            // 25 strings yield 26 columns and CLASS lands at index 25. Position 12 is Flag and 15
            // is SupplierName, the two slots insertSavedData overrides.
            String columns[] = new String[]{"UserName", "LoadNo", "DistrictID", "MandalID", "UDISECode", "ItemID", "ItemName",
                    "Size", "RequiredQty", "BalanceQty", "SuppliedQty,ReceivedQty", "Flag", "SupplierID",
                    "SizeName", "SupplierName", "Quality_Condition", "Quantity_As_Specified", "Item_Pic",
                    "Item_Remarks", "Supplied_Boxes", "Received_Boxes", "Latitude", "Longitude", "Accuracy",
                    "CLASS"};

            String whereClause = "UserName=? AND LoadNo= ? AND Flag= ?";
            String whereArgs[] = new String[]{Common.getUsername(), udisecode,
                    "S"};

            cursor = db.query("SAVED_DETAILS", columns, whereClause, whereArgs, null,
                    null, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> SavedTempLoadDA = new ArrayList<String>();
                    SavedTempLoadDA.add(cursor.getString(0));
                    SavedTempLoadDA.add(cursor.getString(1));
                    SavedTempLoadDA.add(cursor.getString(2));
                    SavedTempLoadDA.add(cursor.getString(3));
                    SavedTempLoadDA.add(cursor.getString(4));
                    SavedTempLoadDA.add(cursor.getString(5));
                    SavedTempLoadDA.add(cursor.getString(6));
                    SavedTempLoadDA.add(cursor.getString(7));
                    SavedTempLoadDA.add(cursor.getString(8));
                    SavedTempLoadDA.add(cursor.getString(9));
                    SavedTempLoadDA.add(cursor.getString(10));
                    SavedTempLoadDA.add(cursor.getString(11));
                    SavedTempLoadDA.add(cursor.getString(12));
                    SavedTempLoadDA.add(cursor.getString(13));
                    SavedTempLoadDA.add(cursor.getString(14));
                    SavedTempLoadDA.add(cursor.getString(15));
                    SavedTempLoadDA.add(cursor.getString(16));
                    SavedTempLoadDA.add(cursor.getString(17));
                    SavedTempLoadDA.add(cursor.getString(18));
                    SavedTempLoadDA.add(cursor.getString(19));
                    SavedTempLoadDA.add(cursor.getString(20));
                    SavedTempLoadDA.add(cursor.getString(21));
                    SavedTempLoadDA.add(cursor.getString(22));
                    SavedTempLoadDA.add(cursor.getString(23));
                    SavedTempLoadDA.add(cursor.getString(24));
                    SavedTempLoadDA.add(cursor.getString(25));

                    SavedDetails_DA.add(SavedTempLoadDA);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return SavedDetails_DA;
    }

    public ArrayList<String> getSavedDataWhileLogin() {
        // Returns one LoadNo for each SAVED_DETAILS row of the user with Flag 'S'. insertSavedData
        // writes one row per item, so a load saved with 3 items appears 3 times; nothing removes
        // the duplicates. getloadNos runs the same query and returns the same list.
        ArrayList<String> SavedDetails_DA = new ArrayList<String>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String columns[] = new String[]{"LoadNo"};

            String whereClause = "UserName=?  AND Flag= ?";
            String whereArgs[] = new String[]{Common.getUsername(),
                    "S"};

            cursor = db.query("SAVED_DETAILS", columns, whereClause, whereArgs, null,
                    null, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    SavedDetails_DA.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return SavedDetails_DA;
    }

    public String getTotalLoadedQuantity(String udisecode) {
        // Sums SuppliedQty over the SAVED_DETAILS_SUPPLY rows of one temporary load that still
        // have Flag 'S'; the user name is not part of the filter.
        String SavedDetails_DA = "";
        String whereArgs[] = new String[]{udisecode, "S"};
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // SQLite gives the unknown type name UNSIGNED NUMERIC affinity, so text such as "5"
            // and "7" sums to 12 and comes back as "12", while non-numeric text counts as 0. With
            // no matching rows, SUM yields NULL, and the method returns null rather than the
            // initial empty string.
            String selectQuery = "select (SUM(CAST(SuppliedQty AS UNSIGNED))) from SAVED_DETAILS_SUPPLY"
                    + " where TempLoadNo=?" + " AND Flag=?";


            cursor = db.rawQuery(selectQuery, whereArgs);

            if (cursor.moveToFirst()) {
                do {
                    SavedDetails_DA = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return SavedDetails_DA;
    }

    public ArrayList<String> getUserType() {
        // Returns a two-element list, UserType then SupplierName, from USER_DETAILS, or an empty
        // list when the user has no row. insertUserData deletes before inserting, which normally
        // leaves one row per user.
        ArrayList<String> SavedDetails_DA = new ArrayList<String>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String columns[] = new String[]{"UserType", "SupplierName"};
            String whereClause = "UserName= ?";
            String whereArgs[] = new String[]{Common.getUsername()};

            cursor = db.query("USER_DETAILS", columns, whereClause, whereArgs, null,
                    null, null);

            // only the last matching row is kept
            if (cursor.moveToFirst()) {
                do {
                    SavedDetails_DA = new ArrayList<String>();
                    SavedDetails_DA.add(cursor.getString(0));
                    SavedDetails_DA.add(cursor.getString(1));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return SavedDetails_DA;
    }

    public ArrayList<ArrayList<String>> getTransferDetails() {
        // Returns the user's Transfer_Details rows as 19-string lists. Class, Medium_Code and
        // Semester are the last three, and onUpgrade adds them to the table with ALTER TABLE, so
        // older rows hold null there.
        ArrayList<ArrayList<String>> SavedDetails_DA = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String columns[] = new String[]{"UserName", "VendorId", "VendorName", "VehicleNumber", "DriverName", "DriverMobile",
                    "RouteOfficer", "OfficerMobile", "SchoolId", "SchoolName", "Kits", "ComponentId",
                    "Component", "SizeId", "SizeName", "TransferQuantity", "Class", "Medium_Code", "Semester"};
            String whereClause = "UserName=?";
            String whereArgs[] = new String[]{Common1.getUsername()};

            // The column names in the array decide the positions; Transfer_Details and
            // TRANSFER_DETAILS name the same table, because SQLite matches table names without
            // regard to ASCII case.
            cursor = db.query("Transfer_Details", columns, whereClause, whereArgs, null,
                    null, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> SavedTempLoadDA = new ArrayList<String>();
                    SavedTempLoadDA.add(cursor.getString(0));
                    SavedTempLoadDA.add(cursor.getString(1));
                    SavedTempLoadDA.add(cursor.getString(2));
                    SavedTempLoadDA.add(cursor.getString(3));
                    SavedTempLoadDA.add(cursor.getString(4));
                    SavedTempLoadDA.add(cursor.getString(5));
                    SavedTempLoadDA.add(cursor.getString(6));
                    SavedTempLoadDA.add(cursor.getString(7));
                    SavedTempLoadDA.add(cursor.getString(8));
                    SavedTempLoadDA.add(cursor.getString(9));
                    SavedTempLoadDA.add(cursor.getString(10));
                    SavedTempLoadDA.add(cursor.getString(11));
                    SavedTempLoadDA.add(cursor.getString(12));
                    SavedTempLoadDA.add(cursor.getString(13));
                    SavedTempLoadDA.add(cursor.getString(14));
                    SavedTempLoadDA.add(cursor.getString(15));
                    SavedTempLoadDA.add(cursor.getString(16));
                    SavedTempLoadDA.add(cursor.getString(17));
                    SavedTempLoadDA.add(cursor.getString(18));

                    SavedDetails_DA.add(SavedTempLoadDA);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return SavedDetails_DA;
    }

    public ArrayList<ArrayList<String>> getSportsSchools() {
        // Returns SchoolId and SchoolName for every Transfer_Details row of the user.
        // saveTransferDetails writes one row per transfer item, all for the same school, so a
        // school saved with 4 items appears 4 times.
        ArrayList<ArrayList<String>> SavedDetails_DA = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String columns[] = new String[]{"SchoolId", "SchoolName"};
            String whereClause = "UserName=?";
            String whereArgs[] = new String[]{Common1.getUsername()};

            cursor = db.query("Transfer_Details", columns, whereClause, whereArgs, null,
                    null, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> SavedTempLoadDA = new ArrayList<String>();
                    SavedTempLoadDA.add(cursor.getString(0));
                    SavedTempLoadDA.add(cursor.getString(1));

                    SavedDetails_DA.add(SavedTempLoadDA);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return SavedDetails_DA;
    }

    public ArrayList<ArrayList<String>> getSportsTransferDetails() {
        // Same rows as getTransferDetails, without the trailing Class, Medium_Code and Semester
        // columns, giving 16 strings per row.
        ArrayList<ArrayList<String>> SavedDetails_DA = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String columns[] = new String[]{"UserName", "VendorId", "VendorName", "VehicleNumber", "DriverName", "DriverMobile",
                    "RouteOfficer", "OfficerMobile", "SchoolId", "SchoolName", "Kits", "ComponentId",
                    "Component", "SizeId", "SizeName", "TransferQuantity"};
            String whereClause = "UserName=?";
            String whereArgs[] = new String[]{Common1.getUsername()};

            cursor = db.query("Transfer_Details", columns, whereClause, whereArgs, null,
                    null, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> SavedTempLoadDA = new ArrayList<String>();
                    SavedTempLoadDA.add(cursor.getString(0));
                    SavedTempLoadDA.add(cursor.getString(1));
                    SavedTempLoadDA.add(cursor.getString(2));
                    SavedTempLoadDA.add(cursor.getString(3));
                    SavedTempLoadDA.add(cursor.getString(4));
                    SavedTempLoadDA.add(cursor.getString(5));
                    SavedTempLoadDA.add(cursor.getString(6));
                    SavedTempLoadDA.add(cursor.getString(7));
                    SavedTempLoadDA.add(cursor.getString(8));
                    SavedTempLoadDA.add(cursor.getString(9));
                    SavedTempLoadDA.add(cursor.getString(10));
                    SavedTempLoadDA.add(cursor.getString(11));
                    SavedTempLoadDA.add(cursor.getString(12));
                    SavedTempLoadDA.add(cursor.getString(13));
                    SavedTempLoadDA.add(cursor.getString(14));
                    SavedTempLoadDA.add(cursor.getString(15));

                    SavedDetails_DA.add(SavedTempLoadDA);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return SavedDetails_DA;
    }

    public List<ComponentReasonDetails> getReplacementReasonDetails(String component_Id, String selected_Id) {
        // Returns reason rows for one component and size as ComponentReasonDetails beans. The
        // selected_Id argument is compared with Size_Id.
        List<ComponentReasonDetails> reasonDetailsList = new ArrayList<>();
        ComponentReasonDetails reasonDetails;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String columns[] = new String[]{"*"};
            String whereClause = "UserName=? and Component_Id=? and Size_Id=?";
            String whereArgs[] = new String[]{Common1.getUsername(), component_Id, selected_Id};

            // With '*', the indexes follow the CREATE TABLE in onUpgrade: 0 UserName, 1
            // Component_Id, 2 Size_Id, 3 Question_Id, 4 Question_Name, 5 Value, and all six are
            // copied.
            cursor = db.query("Replacement_Reason_Details", columns, whereClause, whereArgs, null,
                    null, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    reasonDetails = new ComponentReasonDetails();
                    // setUserId receives the stored UserName text, and setSize receives Size_Id.
                    reasonDetails.setUserId(cursor.getString(0));
                    reasonDetails.setComponent_Id(cursor.getString(1));
                    reasonDetails.setSize(cursor.getString(2));
                    reasonDetails.setQuestionID(cursor.getString(3));
                    reasonDetails.setQuestionName(cursor.getString(4));
                    reasonDetails.setValue(cursor.getString(5));

                    reasonDetailsList.add(reasonDetails);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return reasonDetailsList;
    }

    public ArrayList<ArrayList<String>> getVELoadDetails(String username, String districtCode, String mandalCode, String schoolId, String phaseId, String kitId, String vehicleNo) {
        // Returns VE_LOAD_DETAILS rows for a full key as 16-string lists. Unlike most reads here,
        // the user name arrives as a parameter instead of coming from Common or Common1.
        ArrayList<ArrayList<String>> TransferDetails_DA = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // KitId is listed twice, so positions 1 and 13 of each list always hold the same
            // value. insertVELoadDetails stores the kitId argument there for every row.
            String columns[] = new String[]{"UserName", "KitId", "KitName", "ItemId", "ItemName", "Brand", "Specification",
                    "EstimatedQuantity", "LoadQuantity", "DistrictId", "MandalId", "SchoolId", "PhaseId",
                    "KitId", "VehicleNumber", "DriverName"};
            // The seven parameters bind in the order of this clause, matching the method's
            // parameter order.
            String whereClause = "UserName= ? AND DistrictId=? AND MandalId=? AND SchoolId=? AND PhaseId=? AND KitId=?AND VehicleNumber=?";
            String whereArgs[] = new String[]{username, districtCode,
                    mandalCode, schoolId, phaseId, kitId, vehicleNo};

            cursor = db.query("VE_LOAD_DETAILS", columns, whereClause, whereArgs, null,
                    null, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> SavedTempLoadDA = new ArrayList<String>();
                    SavedTempLoadDA.add(cursor.getString(0));
                    SavedTempLoadDA.add(cursor.getString(1));
                    SavedTempLoadDA.add(cursor.getString(2));
                    SavedTempLoadDA.add(cursor.getString(3));
                    SavedTempLoadDA.add(cursor.getString(4));
                    SavedTempLoadDA.add(cursor.getString(5));
                    SavedTempLoadDA.add(cursor.getString(6));
                    SavedTempLoadDA.add(cursor.getString(7));
                    SavedTempLoadDA.add(cursor.getString(8));
                    SavedTempLoadDA.add(cursor.getString(9));
                    SavedTempLoadDA.add(cursor.getString(10));
                    SavedTempLoadDA.add(cursor.getString(11));
                    SavedTempLoadDA.add(cursor.getString(12));
                    SavedTempLoadDA.add(cursor.getString(13));
                    SavedTempLoadDA.add(cursor.getString(14));
                    SavedTempLoadDA.add(cursor.getString(15));

                    TransferDetails_DA.add(SavedTempLoadDA);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return TransferDetails_DA;
    }

    public ArrayList<ArrayList<String>> getTBLoadDetails(String username, String districtCode, String mandalCode, String schoolId, String phaseId, String kitId, String vehicleNo, String semester) {
        // Returns TB_LOAD_DETAILS rows for the same key as getVELoadDetails plus SemesterId, as
        // 18-string lists. TITLE_CLASS, added by onUpgrade, is last at position 17.
        ArrayList<ArrayList<String>> tblLoadDetails = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String columns[] = new String[]{"UserName", "KitId", "KitName", "ItemId", "ItemName", "Brand", "Specification",
                    "EstimatedQuantity", "LoadQuantity", "DistrictId", "MandalId", "SchoolId", "PhaseId",
                    "KitId", "VehicleNumber", "DriverName", "SemesterId", "TITLE_CLASS"};
            // The delete in insertTBLoadDetails leaves out VehicleNumber, while this read includes
            // it, so rows saved for another vehicle under the same key can linger until that
            // vehicle's row set is replaced.
            String whereClause = "UserName= ? AND DistrictId=? AND MandalId=? AND SchoolId=? AND PhaseId=? AND KitId=? AND VehicleNumber=? AND SemesterId=?";
            String whereArgs[] = new String[]{username, districtCode,
                    mandalCode, schoolId, phaseId, kitId, vehicleNo, semester};

            cursor = db.query("TB_LOAD_DETAILS", columns, whereClause, whereArgs, null,
                    null, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> SavedTempLoadDA = new ArrayList<String>();
                    SavedTempLoadDA.add(cursor.getString(0));
                    SavedTempLoadDA.add(cursor.getString(1));
                    SavedTempLoadDA.add(cursor.getString(2));
                    SavedTempLoadDA.add(cursor.getString(3));
                    SavedTempLoadDA.add(cursor.getString(4));
                    SavedTempLoadDA.add(cursor.getString(5));
                    SavedTempLoadDA.add(cursor.getString(6));
                    SavedTempLoadDA.add(cursor.getString(7));
                    SavedTempLoadDA.add(cursor.getString(8));
                    SavedTempLoadDA.add(cursor.getString(9));
                    SavedTempLoadDA.add(cursor.getString(10));
                    SavedTempLoadDA.add(cursor.getString(11));
                    SavedTempLoadDA.add(cursor.getString(12));
                    SavedTempLoadDA.add(cursor.getString(13));
                    SavedTempLoadDA.add(cursor.getString(14));
                    SavedTempLoadDA.add(cursor.getString(15));
                    SavedTempLoadDA.add(cursor.getString(16));
                    SavedTempLoadDA.add(cursor.getString(17));

                    tblLoadDetails.add(SavedTempLoadDA);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return tblLoadDetails;
    }


    // Counts the vehicle rows stored for the current user
    public String getVehicleCount() {


        // Returns the count straight from the compiled statement as text. The return inside try
        // still runs the finally block, and the empty string after it is reached only when an
        // exception was caught.
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            String count = "SELECT COUNT(*) FROM Vehicle_DETAILS where UserName=?";

            SQLiteStatement statement = db.compileStatement(count);

            statement.bindString(1, Common.getUsername());

            return statement.simpleQueryForString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    public ArrayList<ArrayList<String>> getVehicleDetails(String TempLoaNo) {

        // Returns one row per temporary load of the user's flag-'S' SAVED_DETAILS_SUPPLY rows:
        // VehicleNumber, DriverName, TempLoadNo and SourceFlag.
        ArrayList<ArrayList<String>> subList = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            subList = new ArrayList<>();
            String[] coulmns = {"VehicleNumber", "DriverName", "TempLoadNo", "SourceFlag"};
            String[] args = new String[]{Common1.getUsername(), "S"};
            // Grouping by TempLoadNo collapses the item rows of a load into one. The other three
            // columns are taken from one row of each group, so if rows in a load differ in
            // DriverName, the value shown is from one of them.
            cursor = db.query("SAVED_DETAILS_SUPPLY", coulmns,
                    "UserName= ? AND Flag=?", args, "TempLoadNo", null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> s = new ArrayList<>();
                    s.add(cursor.getString(0));
                    s.add(cursor.getString(1));
                    s.add(cursor.getString(2));
                    s.add(cursor.getString(3));
                    subList.add(s);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return subList;
    }

    public ArrayList<ArrayList<String>> getVehicleDetailsForSubmission(String TempLoadNo) {

        // Returns the flag-'S' Vehicle_DETAILS_SUPPLY rows of the user for one temporary load, as
        // 10-string lists in the order of the columns array. insertVehicleDetails clears all the
        // user's rows before inserting, so normally at most one row exists.
        ArrayList<ArrayList<String>> subList = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            subList = new ArrayList<>();
            String[] coulmns = {"TempLoadNo", "VehicleNo", "DriverName", "DriverMobileNumber", "DepartureDate", "ExpectedDateOfArrival",
                    "VEHICLE_IMAGE", "LATITUDE", "LONGITUDE", "ACCURACY"};

            String[] args = new String[]{Common1.getUsername(), TempLoadNo, "S"};

            // updateSubmittedVehicleDetails changes the flag to 'U', after which this query no
            // longer finds the row.
            cursor = db.query("Vehicle_DETAILS_SUPPLY", coulmns,
                    "UserName= ? AND TempLoadNo=? AND Flag=?", args, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> s = new ArrayList<>();
                    s.add(cursor.getString(0));
                    s.add(cursor.getString(1));
                    s.add(cursor.getString(2));
                    s.add(cursor.getString(3));
                    s.add(cursor.getString(4));
                    s.add(cursor.getString(5));
                    s.add(cursor.getString(6));
                    s.add(cursor.getString(7));
                    s.add(cursor.getString(8));
                    s.add(cursor.getString(9));
                    subList.add(s);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return subList;
    }

    public ArrayList<String> getloadNos() {
        // Returns the same LoadNo list as getSavedDataWhileLogin: one entry per saved
        // SAVED_DETAILS row with Flag 'S', duplicates included.
        ArrayList<String> loadNos = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            String[] coulmns = {"LoadNo"};
            String[] args = new String[]{Common.getUsername(), "S"};
            cursor = db.query("SAVED_DETAILS", coulmns,
                    "UserName=? AND Flag= ?", args, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    loadNos.add(cursor.getString(0));//LoadNo
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return loadNos;
    }

    public ArrayList<ArrayList<String>> getrejectedVehicleList() {

        // Lists rejected vehicle loads not yet saved into SAVED_DETAILS for the current item, one
        // row per No. rawQuery runs before the try, so its errors propagate to the caller.
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        ArrayList<ArrayList<String>> list = new ArrayList<>();

        Common.getItemName();
        // GROUP BY No keeps one row per load number, taking the remaining columns from one row of
        // the group. The item filter uses Common.getItemId(), so the result changes with that
        // shared value.
        String body = "Select * from Vehicle_DETAILS where No NOT IN (select LoadNo from SAVED_DETAILS) and UserName=?" +
                " and Flag='Y' and LoadType='Rejected' AND ItemID = ? " +
                "group by No";
        // String.valueOf keeps a null value as the text "null"
        String[] args = new String[]{String.valueOf(Common.getUsername()), String.valueOf(Common.getItemId())};
        cursor = db.rawQuery(body, args);

        try {

            if (cursor.moveToFirst()) {
                do {

                    ArrayList<String> subList = new ArrayList<>();
                    // Copies table positions 0 to 12 and then 16, giving 14 strings. That is one
                    // fewer than getVehicleList, which also copies position 13, so code shared
                    // between the two lists must not assume equal lengths.
                    subList.add(cursor.getString(0));
                    subList.add(cursor.getString(1));
                    subList.add(cursor.getString(2));
                    subList.add(cursor.getString(3));
                    subList.add(cursor.getString(4));
                    subList.add(cursor.getString(5));
                    subList.add(cursor.getString(6));
                    subList.add(cursor.getString(7));
                    subList.add(cursor.getString(8));
                    subList.add(cursor.getString(9));
                    subList.add(cursor.getString(10));
                    subList.add(cursor.getString(11));
                    subList.add(cursor.getString(12));

                    subList.add(cursor.getString(16));

                    list.add(subList);


                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public ArrayList<ArrayList<String>> getschoolDetails(String LOAD_ID) {
        // Returns the user's SCHOOL rows for one load id as 8-string lists. insertSchool deletes
        // all of the user's SCHOOL rows before writing, so only schools of the most recently saved
        // load id can be found.
        ArrayList<ArrayList<String>> subList = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            subList = new ArrayList<>();

            String[] coulmns = {"UserName", "DID", "DNAME", "MID", "MANME",
                    "SCHOOL_ID", "SCHOOL_NAME", "Load_ID"};
            String[] args = new String[]{Common1.getUsername(), LOAD_ID};
            // The clause names LOAD_ID while the columns array and insertSchool use Load_ID;
            // SQLite column names ignore ASCII case, so both refer to the same column.
            cursor = db.query("SCHOOL", coulmns,
                    "UserName= ? AND LOAD_ID=?", args, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> s = new ArrayList<>();
                    s.add(cursor.getString(0));
                    s.add(cursor.getString(1));
                    s.add(cursor.getString(2));
                    s.add(cursor.getString(3));
                    s.add(cursor.getString(4));
                    s.add(cursor.getString(5));
                    s.add(cursor.getString(6));
                    s.add(cursor.getString(7));
                    subList.add(s);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return subList;
    }

    public ArrayList<ArrayList<String>> getupdatedVehicleList() {
        ArrayList<ArrayList<String>> subList = new ArrayList<>();
        // Returns the user's Vehicle_DETAILS rows whose Flag is 'S', one per No, as 14-string
        // lists in the order of the columns array. The inserts write 'Y', so these rows exist only
        // after updatevehicleList has set 'S'.
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            subList = new ArrayList<>();

            String[] coulmns = {"UserName", "VehicleNo", "DriverName", "DriverMobileNumber", "DepartureDate",
                    "ExpectedDateOfArrival", "No", "Flag", "SupplierID", "SupplierName", "LoadType", "ItemName", "ItemID", "AppType"};

            String[] args = new String[]{Common.getUsername(), "S"};
            // GROUP BY No collapses rows sharing a load number, and the other columns come from
            // one row of each group.
            cursor = db.query("Vehicle_DETAILS", coulmns,
                    "UserName= ? AND Flag= ?", args, "No", null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> s = new ArrayList<>();
                    s.add(cursor.getString(0));
                    s.add(cursor.getString(1));
                    s.add(cursor.getString(2));
                    s.add(cursor.getString(3));
                    s.add(cursor.getString(4));
                    s.add(cursor.getString(5));
                    s.add(cursor.getString(6));
                    s.add(cursor.getString(7));
                    s.add(cursor.getString(8));
                    s.add(cursor.getString(9));
                    s.add(cursor.getString(10));
                    s.add(cursor.getString(11));
                    s.add(cursor.getString(12));
                    s.add(cursor.getString(13));
                    subList.add(s);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return subList;
    }

    //INSERT
    public boolean insertAllDashboardDetails(ArrayList<ArrayList<String>> itemList) {


        // Replaces the user's DASHBOARD_DETAILS_ALL rows with one row per inner list, reading
        // positions 0 to 5. The delete commits on its own before any insert, so an exception
        // part-way leaves the table holding only the rows inserted up to that point.
        boolean status = false;


        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        // The delete is compiled and executed outside the try, so a failure here propagates to the
        // caller and no insert is attempted.
        SQLiteStatement statement = db.compileStatement("delete from DASHBOARD_DETAILS_ALL where UserName=? ");
        statement.clearBindings();
        statement.bindString(1, Common1.getUsername());
        statement.execute();

        long rowId = 0;


        try {

            for (int j = 0; j < itemList.size(); j++) {
                ContentValues values = new ContentValues();
                ContentValues newValues = new ContentValues();
                // SupplierName comes from Common1.getSupplierName() for every row, not from the
                // input lists.
                newValues.put("UserName", Common1.getUsername());
                newValues.put("SupplierName", Common1.getSupplierName());
                newValues.put("ItemName", itemList.get(j).get(0));
                newValues.put("ItemID", itemList.get(j).get(1));
                // SizeName and SizeID reuse positions 0 and 1, the same values as ItemName and
                // ItemID, so every inner list needs exactly six meaningful entries, 0 to 5.
                newValues.put("SizeName", itemList.get(j).get(0));
                newValues.put("SizeID", itemList.get(j).get(1));
                newValues.put("IndentedQty", itemList.get(j).get(2));
                newValues.put("BalanceQty", itemList.get(j).get(3));
                newValues.put("InTransitQty", itemList.get(j).get(4));
                newValues.put("DeliveredQty", itemList.get(j).get(5));

                rowId = db.insert("DASHBOARD_DETAILS_ALL", null, newValues);
            }
            // insert returns -1 on failure and a row id otherwise, and only the last row's id is
            // tested. With 3 rows where the second fails, status is still true. An empty list
            // skips the loop and returns false after the delete has already emptied the user's
            // rows.
            if (rowId > 0)
                status = true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return status;
    }

    public boolean insertDashboardDetails(ArrayList<DashboardItem> itemList) {
        // Replaces the user's DASHBOARD_DETAILS rows with one row per DashboardItem, then reports
        // success from the last insert's row id.
        long rowId = 0;


        boolean status = false;


        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        // This delete runs before beginTransaction, so it is committed by itself and is not undone
        // when the inserts below roll back.
        SQLiteStatement statement = db.compileStatement("delete from DASHBOARD_DETAILS where UserName=?");
        statement.clearBindings();
        statement.bindString(1, Common1.getUsername());
        statement.execute();
        try {
            // Inside the transaction, an exception skips setTransactionSuccessful, and
            // endTransaction then discards every insert of this call, leaving the user with no
            // dashboard rows at all.
            db.beginTransaction();
            for (int j = 0; j < itemList.size(); j++) {
                ContentValues values = new ContentValues();
                ContentValues newValues = new ContentValues();
                newValues.put("UserName", Common1.getUsername());
                newValues.put("ItemName", itemList.get(j).getItem());
                newValues.put("ItemID", itemList.get(j).getItemId());
                newValues.put("IndentedQty", itemList.get(j).getIndentedQty());
                newValues.put("BalanceQty", itemList.get(j).getBalanceQty());
                newValues.put("InTransitQty", itemList.get(j).getIntransitQty());
                newValues.put("DeliveredQty", itemList.get(j).getDeliveredQty());
                newValues.put("AppType", itemList.get(j).getAppType());
                rowId = db.insert("DASHBOARD_DETAILS", null, newValues);
            }
            if (rowId > 0)
                status = true;

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // endTransaction commits when setTransactionSuccessful ran and rolls back otherwise;
            // it pairs with the beginTransaction inside the try, which runs first as long as
            // nothing throws before it.
            db.endTransaction();
        }
        return status;
    }

    public boolean insertDistrictData(ArrayList<ArrayList<String>> diList) {

        // Replaces all of the user's DISTRICT_DETAILS rows with DISTRICT_ID and DISTRICT_NAME
        // pairs taken from positions 0 and 1. It matches saveDistrictDetails except that the user
        // name comes from Common rather than Common1.
        boolean status = false;

        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        long rowId = 0;

        SQLiteStatement insert = db.compileStatement("delete from  DISTRICT_DETAILS where UserName=? ");
        insert.clearBindings();
        insert.bindString(1, Common.getUsername());
        insert.execute();
        try {
            for (int j = 0; j < diList.size(); j++) {
                ContentValues values = new ContentValues();

                values.put("UserName", Common.getUsername());
                values.put("DISTRICT_ID", diList.get(j).get(0));
                values.put("DISTRICT_NAME", diList.get(j).get(1));
                rowId = db.insert("DISTRICT_DETAILS", null, values);
            }
            // Only the last insert decides the result; an empty list returns false after the
            // delete has removed every district of the user.
            if (rowId > 0)
                status = true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return status;
    }

    public boolean insertFinalData(String loadNo, String ITEM_CONDITION, String CHALLAN_IMAGE, String ITEMS_IMAGE, String REMARKS,
                                   String CHALLAN_NO, String CHALLAN_DATE, String RECEIVED_DATE, String lat, String lon, String acc) {
        // Replaces the FINAL_DETAILS row for one load of the user and returns true when the insert
        // produced a row id.
        long rowId = 0;
        boolean status = false;


        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        // The delete matches on user name and LOAD_NO, so saving the same load twice leaves one
        // row; it runs before the try, so its failures propagate.
        SQLiteStatement statement = db.compileStatement("delete from FINAL_DETAILS where UserName=? and LOAD_NO =?");
        statement.clearBindings();
        statement.bindString(1, Common1.getUsername());
        statement.bindString(2, loadNo);
        statement.execute();
        try {

            ContentValues values = new ContentValues();


            values.put("UserName", Common.getUsername());
            // District, mandal and school come from Common's getters at the time of the call, not
            // from parameters, so they reflect whatever selection Common holds then.
            values.put("DistrictID", Common.getDistId());
            values.put("MandalID", Common.getMandalId());
            values.put("SchoolID", Common.getSchoolId());

            values.put("LOAD_NO", loadNo);
            // ITEM_CONDITION is always stored as the literal "Yes"; the ITEM_CONDITION argument
            // does not reach the row.
            values.put("ITEM_CONDITION", "Yes");
            values.put("CHALLAN_IMAGE", CHALLAN_IMAGE);
            values.put("ITEMS_IMAGE", ITEMS_IMAGE);
            values.put("REMARKS", REMARKS);
            values.put("CHALLAN_NO", CHALLAN_NO);
            values.put("CHALLAN_DATE", CHALLAN_DATE);
            values.put("RECEIVED_DATE", RECEIVED_DATE);
            values.put("LATITUDE", lat);
            values.put("LONGITUDE", lon);
            values.put("ACCURACY", acc);

            rowId = db.insert("FINAL_DETAILS", null, values);
            if (rowId > 0)
                status = true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return status;
    }

    public boolean insertItemData(ArrayList<ItemDetailsModel> updateModelList) {

        long rowId = 0;

        boolean status = false;


        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        // Only rows with Flag 'Y' and LoadType 'Normal' are cleared, so rejected rows written by
        // insertRejectedItemData survive. A model whose getLoadType is not 'Normal' is stored but
        // is not removed by the next call here.
        SQLiteStatement statement = db.compileStatement("delete from  ITEM_DETAILS where UserName=?  and Flag='Y' and LoadType='Normal'");
        statement.clearBindings();
        statement.bindString(1, Common.getUsername());
        statement.execute();
        try {
            // The transaction covers only the inserts; the delete above has already committed, so
            // a rollback leaves the user with no normal item rows.
            db.beginTransaction();
            for (int j = 0; j < updateModelList.size(); j++) {
                ContentValues values = new ContentValues();


                values.put("UserName", Common.getUsername());
                values.put("LoadNo", updateModelList.get(j).getLoadNo());
                values.put("DistrictID", updateModelList.get(j).getDistrictID());
                values.put("MandalID", updateModelList.get(j).getMandalID());
                values.put("UDISECode", updateModelList.get(j).getUDISECode());
                values.put("ItemID", updateModelList.get(j).getItemID());
                values.put("ItemName", updateModelList.get(j).getItemName());
                values.put("Size", updateModelList.get(j).getSize());
                values.put("RequiredQty", updateModelList.get(j).getRequiredQty());
                values.put("BalanceQty", updateModelList.get(j).getBalanceQty());
                values.put("SuppliedQty", updateModelList.get(j).getSuppliedQty());
                values.put("ReceivedQty", updateModelList.get(j).getReceivedQty());
                values.put("Flag", "Y");
                values.put("SupplierID", updateModelList.get(j).getSupplierID());
                values.put("SizeName", updateModelList.get(j).getSizeName());
                values.put("SupplierName", updateModelList.get(j).getSupplierName());
                values.put("Quality_Condition", updateModelList.get(j).getQuality_Condition());
                values.put("Quantity_As_Specified", updateModelList.get(j).getQuantity_As_Specified());
                values.put("Item_Pic", updateModelList.get(j).getItem_Pic());
                values.put("Item_Remarks", updateModelList.get(j).getItem_Remarks());
                values.put("Supplied_Boxes", updateModelList.get(j).getSupplied_Boxes());
                values.put("Received_Boxes", updateModelList.get(j).getReceived_Boxes());

                values.put("Latitude", updateModelList.get(j).getLatitude());
                values.put("Longitude", updateModelList.get(j).getLongitude());
                values.put("Accuracy", updateModelList.get(j).getAccuracy());
                // CLASS, MEDIUM_CODE, SEMESTER and AppType are columns onUpgrade adds to
                // ITEM_DETAILS, so an insert on a database without them throws and is rolled back.
                values.put("LoadType", updateModelList.get(j).getLoadType());

                values.put("CLASS", updateModelList.get(j).getClassName());
                values.put("MEDIUM_CODE", updateModelList.get(j).getMedium_code());

                values.put("SEMESTER", updateModelList.get(j).getSemester());

                values.put("AppType", updateModelList.get(j).getAppType());

                rowId = db.insert("ITEM_DETAILS", null, values);
            }
            if (rowId > 0)
                status = true;

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return status;
    }

    public boolean insertMandalData(ArrayList<ArrayList<String>> manList) {
        // Replaces the user's MANDAL_DETAILS rows with MANDAL_ID and MANDAL_NAME pairs. No
        // DISTRICT_ID is written, so getMandals, which filters by district, does not return these
        // rows.
        boolean status = false;
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        long rowId = 0;
        // This delete has no district condition, so it also removes rows saveMandalDetails stored
        // for every district of the user.
        SQLiteStatement statement = db.compileStatement("delete from  MANDAL_DETAILS where UserName=? ");
        statement.clearBindings();
        statement.bindString(1, Common.getUsername());
        statement.execute();
        try {


            for (int j = 0; j < manList.size(); j++) {
                ContentValues values = new ContentValues();

                values.put("UserName", Common.getUsername());
                values.put("MANDAL_ID", manList.get(j).get(0));
                values.put("MANDAL_NAME", manList.get(j).get(1));
                rowId = db.insert("MANDAL_DETAILS", null, values);
            }
            if (rowId > 0)
                status = true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return status;
    }

    public boolean insertMaterialDetails(List<MaterialDetails> materialsList) {

        // Replaces all of the user's Material_Details rows with one row per MaterialDetails bean;
        // the getters map one-to-one onto the table's columns after UserName.
        boolean status = false;


        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        // The delete commits before any insert and there is no transaction, so a failure part-way
        // leaves only the rows inserted before it.
        SQLiteStatement statement = db.compileStatement("delete from Material_Details where UserName=? ");
        statement.clearBindings();
        statement.bindString(1, Common1.getUsername());
        statement.execute();
        long rowId = 0;


        try {


            for (int j = 0; j < materialsList.size(); j++) {
                ContentValues newValues = new ContentValues();
                newValues.put("UserName", Common1.getUsername());
                newValues.put("Component_Id", materialsList.get(j).getCOMPONENT_ID());
                newValues.put("Component_Name", materialsList.get(j).getCOMPONENT_NAME());
                newValues.put("Material_Id", materialsList.get(j).getMATERIAL_ID());
                newValues.put("Material_Name", materialsList.get(j).getMATERIAL_NAME());
                newValues.put("Class", materialsList.get(j).getCLASS());
                newValues.put("Gender", materialsList.get(j).getGENDER());
                newValues.put("Strength", materialsList.get(j).getSTRENGTH());
                newValues.put("Percentage_of_flexibility", materialsList.get(j).getPERCENTAGE_OF_FLEXIBILITY());
                newValues.put("Required_Quantity", materialsList.get(j).getREQUIRED_QUANTITY());
                newValues.put("Submitted_Quantity", materialsList.get(j).getSUBMITTED_QUANTITY());
                newValues.put("MUL_FACTOR", materialsList.get(j).getMUL_FACTOR());
                newValues.put("STATUS", materialsList.get(j).getStatus());
                rowId = db.insert("Material_Details", null, newValues);
            }
            // As in the other save methods, only the last row id is tested; the STATUS column
            // written here is what the read methods return from index 12.
            if (rowId > 0)
                status = true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return status;
    }




    public boolean insertNewQuantity(String vehicleNumber,String distID,String distName,String mandID,String manName,String udiseCode,String schoolName,String itemID,String itemName,
                            String size,String sizeName,String rQty,String bqty,String sqty,String driverName,String boxQty,String sourceFlag) {
        // Saves one supplied-quantity row for a vehicle, school, item and size, first deleting any
        // row with the same seven-column key (the key deleteItem uses), so repeated saves replace
        // rather than duplicate.
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");
        // Because the key includes neither Flag nor TempLoadNo, this delete also removes a row
        // already marked 'Y' by deleteItem or 'U' by updateSubmittedItemDetails.
        SQLiteStatement SQL = db.compileStatement("delete from SAVED_DETAILS_SUPPLY where UserName=? and VehicleNumber =? and DistrictID=? and MandalID=? and UDISECode=? and ItemID=? and Size=?");
        SQL.clearBindings();

        SQL.bindString(1, Common1.getUsername());
        SQL.bindString(2, vehicleNumber);
        SQL.bindString(3, distID);
        SQL.bindString(4, mandID);
        SQL.bindString(5, udiseCode);
        SQL.bindString(6, itemID);
        SQL.bindString(7, size);
        SQL.execute();

        try {
            long l = 0L;
            ContentValues localContentValues1 = new ContentValues();

                localContentValues1.put("UserName", Common1.getUsername());
                localContentValues1.put("VehicleNumber", vehicleNumber);
                localContentValues1.put("DistrictID", distID);
                localContentValues1.put("DistrictName", distName);
                localContentValues1.put("MandalID", mandID);
                localContentValues1.put("MandalName", manName);
                localContentValues1.put("UDISECode", udiseCode);
                localContentValues1.put("SchoolName", schoolName);
                localContentValues1.put("ItemID", itemID);
                localContentValues1.put("ItemName", itemName);
                localContentValues1.put("Size", size);
                localContentValues1.put("SizeName", sizeName);
                localContentValues1.put("SuppliedQty", sqty);
                localContentValues1.put("RequiredQty", rQty);
                localContentValues1.put("BalanceQty", bqty);
                // Flag 'S' makes the row visible to getItemDetails, getItemDetailsForSubmission,
                // getVehicleDetails and getTotalLoadedQuantity until another method changes the
                // flag.
                localContentValues1.put("Flag", "S");
                // temporary load number: user name + vehicle number + today's date
                localContentValues1.put("TempLoadNo", Common1.getUsername() + vehicleNumber+ new SimpleDateFormat("ddMMyyyy").format(new Date()));
                // DriverName, BoxQty and SourceFlag are stored as given. getVehicleDetails reads
                // DriverName and SourceFlag back per temporary load, and the item queries read
                // BoxQty.
                localContentValues1.put("DriverName", driverName);
                localContentValues1.put("BoxQty", boxQty);
                localContentValues1.put("SourceFlag", sourceFlag);

                l = db.insert("SAVED_DETAILS_SUPPLY", null, localContentValues1);
                // Unlike the list methods, the result reflects the single insert of this call:
                // true for a new row id, false for -1.
                if (l > 0L)
                    isSaved = true;
                else
                    isSaved = false;

        } catch (Exception localException3) {
            localException3.printStackTrace();
        }

        return isSaved;
    }

    public boolean insertRejectedItemData(ArrayList<ItemDetailsModel> itemdatalist) {

        // Replaces the user's rejected ITEM_DETAILS rows (Flag 'Y', LoadType 'Rejected') with one
        // row per model, without a transaction.
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        String username = Common.getUsername();
        // Normal rows stay untouched; if a model here carries LoadType 'Normal', its row is later
        // cleared by insertItemData, not by this method.
        SQLiteStatement delete = db.compileStatement("delete from  ITEM_DETAILS where UserName=? and Flag='Y' and LoadType='Rejected'");
        delete.clearBindings();
        delete.bindString(1, Common.getUsername());
        delete.execute();

        try {
            long l = 0L;
            for (int i = 0; i < itemdatalist.size(); i++) {
                ContentValues contentValues1 = new ContentValues();
                contentValues1.put("UserName", Common.getUsername());
                contentValues1.put("LoadNo", itemdatalist.get(i).getLoadNo());
                contentValues1.put("DistrictID", itemdatalist.get(i).getDistrictID());
                contentValues1.put("MandalID", itemdatalist.get(i).getMandalID());
                contentValues1.put("UDISECode", itemdatalist.get(i).getUDISECode());
                contentValues1.put("ItemID", itemdatalist.get(i).getItemID());
                contentValues1.put("ItemName", itemdatalist.get(i).getItemName());
                contentValues1.put("Size", itemdatalist.get(i).getSize());
                contentValues1.put("RequiredQty", itemdatalist.get(i).getRequiredQty());
                contentValues1.put("BalanceQty", itemdatalist.get(i).getBalanceQty());
                contentValues1.put("SuppliedQty", itemdatalist.get(i).getSuppliedQty());
                contentValues1.put("ReceivedQty", itemdatalist.get(i).getReceivedQty());
                contentValues1.put("Flag", "Y");
                contentValues1.put("SupplierID", itemdatalist.get(i).getSupplierID());
                contentValues1.put("SizeName", itemdatalist.get(i).getSizeName());
                contentValues1.put("SupplierName", itemdatalist.get(i).getSupplierName());
                contentValues1.put("Quality_Condition", itemdatalist.get(i).getQuality_Condition());
                contentValues1.put("Quantity_As_Specified", itemdatalist.get(i).getQuantity_As_Specified());
                contentValues1.put("Item_Pic", itemdatalist.get(i).getItem_Pic());
                contentValues1.put("Item_Remarks", itemdatalist.get(i).getItem_Remarks());
                contentValues1.put("Supplied_Boxes", itemdatalist.get(i).getSupplied_Boxes());
                contentValues1.put("Received_Boxes", itemdatalist.get(i).getReceived_Boxes());
                contentValues1.put("Latitude", itemdatalist.get(i).getLatitude());
                contentValues1.put("Longitude", itemdatalist.get(i).getLongitude());
                contentValues1.put("Accuracy", itemdatalist.get(i).getAccuracy());
                contentValues1.put("LoadType", itemdatalist.get(i).getLoadType());
                // Unlike insertItemData, this writes no CLASS, MEDIUM_CODE or SEMESTER, so those
                // columns stay NULL on rejected rows and come back as null from getItemList.
                contentValues1.put("AppType", itemdatalist.get(i).getAppType());


                l = db.insert("ITEM_DETAILS", null, contentValues1);
            }

            if (l > 0)
                isSaved = true;
            else
                isSaved = false;
        } catch (Exception localException3) {
            localException3.printStackTrace();
        }

        return isSaved;
    }

    public boolean insertRejectedVehicleData(ArrayList<VehicleDetailsModel> vehicleDetailsList, String flag, String loadType,String userName) {

        // Clears Vehicle_DETAILS rows matching the given user, flag and load type, then inserts
        // one row per model, each with Flag 'Y' and Common.getUsername().
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        // The delete uses the arguments, while the inserts always store Flag 'Y', Common's user
        // name and the model's LoadType, so a later call clears these rows only when its arguments
        // equal those stored values.
        SQLiteStatement delete = db.compileStatement("delete from Vehicle_DETAILS where UserName=? and Flag=? and LoadType=? ");
        delete.clearBindings();
        delete.bindString(1, userName);
        delete.bindString(2, flag);
        delete.bindString(3, loadType);
        delete.execute();

        try {
            long l = 0L;
            for (int i = 0; i < vehicleDetailsList.size(); i++) {
                ContentValues contentValues1 = new ContentValues();
                contentValues1.put("UserName", Common.getUsername());
                contentValues1.put("VehicleNo", vehicleDetailsList.get(i).getVehicleNumber());
                contentValues1.put("DriverName", vehicleDetailsList.get(i).getDriverName());
                contentValues1.put("DriverMobileNumber", vehicleDetailsList.get(i).getDriverMobileNumber());
                contentValues1.put("DepartureDate", vehicleDetailsList.get(i).getDepatureDate());
                contentValues1.put("ExpectedDateOfArrival", vehicleDetailsList.get(i).getExpectedDeliveryDate());
                contentValues1.put("No", vehicleDetailsList.get(i).getNo());
                contentValues1.put("Flag", "Y");
                contentValues1.put("SupplierID", vehicleDetailsList.get(i).getSupplierID());
                contentValues1.put("SupplierName", vehicleDetailsList.get(i).getSupplierName());
                contentValues1.put("LoadType", vehicleDetailsList.get(i).getLoadType());
                contentValues1.put("ItemName", vehicleDetailsList.get(i).getItemName());
                contentValues1.put("ItemID", vehicleDetailsList.get(i).getItemID());
                // InvoiceCopy, DistrictId and DistrictName are not written here, so rejected
                // vehicle rows hold NULL in those columns.
                contentValues1.put("AppType", vehicleDetailsList.get(i).getAppType());

                l = db.insert("Vehicle_DETAILS", null, contentValues1);
            }

            if (l > 0)
                isSaved = true;
            else
                isSaved = false;
        } catch (Exception localException3) {
            localException3.printStackTrace();
        }

        return isSaved;
    }

    public boolean insertReplacementReasonDetails(List<ComponentReasonDetails> replacementReasonDetails) {

        // Replaces all of the user's Replacement_Reason_Details rows; getSize fills Size_Id, which
        // getReplacementReasonDetails later matches against its selected_Id.
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        // The delete commits on its own, so an empty list leaves the user with no reason rows and
        // returns false.
        SQLiteStatement delete = db.compileStatement("delete from Replacement_Reason_Details where UserName=? ");
        delete.clearBindings();
        delete.bindString(1, Common1.getUsername());
        delete.execute();

        try {
            long l = 0L;
            for (int i = 0; i < replacementReasonDetails.size(); i++) {
                ContentValues contentValues1 = new ContentValues();
                contentValues1.put("UserName", Common1.getUsername());
                contentValues1.put("Component_Id", replacementReasonDetails.get(i).getComponent_Id());
                contentValues1.put("Size_Id", replacementReasonDetails.get(i).getSize());
                contentValues1.put("Question_Id", replacementReasonDetails.get(i).getQuestionID());
                contentValues1.put("Question_Name", replacementReasonDetails.get(i).getQuestionName());
                contentValues1.put("Value", replacementReasonDetails.get(i).getValue());

                l = db.insert("Replacement_Reason_Details", null, contentValues1);
            }

            if (l > 0)
                isSaved = true;
            else
                isSaved = false;
        } catch (Exception localException3) {
            localException3.printStackTrace();
        }

        return isSaved;
    }

    public boolean insertSavedData(ArrayList<ArrayList<String>> alllist, String lodno,String sPlier_Name) {

        // Replaces the SAVED_DETAILS rows of one load with the given 26-entry lists, each stored
        // with Flag 'S'.
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        // The delete uses lodno, but each inserted row takes LoadNo from its own position 1, so
        // the two must agree for a repeat save to replace rows rather than add to them.
        SQLiteStatement delete = db.compileStatement("delete from  SAVED_DETAILS where UserName=? and LoadNo=?");
        delete.clearBindings();
        delete.bindString(1, Common.getUsername());
        delete.bindString(2, lodno);
        delete.execute();


        try {
            long l = 0L;
            for (int i = 0; i < alllist.size(); i++) {
                ContentValues contentValues1 = new ContentValues();
                contentValues1.put("UserName", Common.getUsername());
                // Positions 0, 12 and 15 of each list are not read: the user comes from Common,
                // Flag is forced to 'S' and SupplierName to sPlier_Name. Every list needs at least
                // 26 entries because position 25 is read for CLASS.
                contentValues1.put("LoadNo", alllist.get(i).get(1));
                contentValues1.put("DistrictID", alllist.get(i).get(2));
                contentValues1.put("MandalID", alllist.get(i).get(3));
                contentValues1.put("UDISECode", alllist.get(i).get(4));
                contentValues1.put("ItemID", alllist.get(i).get(5));
                contentValues1.put("ItemName", alllist.get(i).get(6));
                contentValues1.put("Size", alllist.get(i).get(7));
                contentValues1.put("RequiredQty", alllist.get(i).get(8));
                contentValues1.put("BalanceQty", alllist.get(i).get(9));
                contentValues1.put("SuppliedQty", alllist.get(i).get(10));
                contentValues1.put("ReceivedQty", alllist.get(i).get(11));
                contentValues1.put("Flag", "S");
                contentValues1.put("SupplierID", alllist.get(i).get(13));
                contentValues1.put("SizeName", alllist.get(i).get(14));
                contentValues1.put("SupplierName", sPlier_Name);
                contentValues1.put("Quality_Condition", alllist.get(i).get(16));
                contentValues1.put("Quantity_As_Specified", alllist.get(i).get(17));
                contentValues1.put("Item_Pic", alllist.get(i).get(18));
                contentValues1.put("Item_Remarks", alllist.get(i).get(19));
                contentValues1.put("Supplied_Boxes", alllist.get(i).get(20));
                contentValues1.put("Received_Boxes", alllist.get(i).get(21));
                contentValues1.put("Latitude", alllist.get(i).get(22));
                contentValues1.put("Longitude", alllist.get(i).get(23));
                contentValues1.put("Accuracy", alllist.get(i).get(24));
                contentValues1.put("CLASS", alllist.get(i).get(25));

                // A list shorter than 26 entries throws inside the loop; the rows inserted before
                // it stay, and the method returns false.
                l = db.insert("SAVED_DETAILS", null, contentValues1);
            }

            if (l > 0)
                isSaved = true;
            else
                isSaved = false;
        } catch (Exception localException3) {
            localException3.printStackTrace();
        }

        return isSaved;
    }

    public boolean insertSchool(ArrayList<SchoolDetail> schoollist, String load_id) {

        // Replaces every SCHOOL row of the user with the given schools, all tagged with load_id,
        // so getschoolDetails finds schools only for the latest load id saved.
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        // The delete has no load condition, so saving schools for one load discards those stored
        // for any other load of the user.
        SQLiteStatement delete = db.compileStatement("delete from SCHOOL where UserName=? ");
        delete.clearBindings();
        delete.bindString(1, Common.getUsername());
        delete.execute();

        try {
            long l = 0L;
            for (int i = 0; i < schoollist.size(); i++) {
                ContentValues contentValues1 = new ContentValues();
                contentValues1.put("UserName", Common.getUsername());
                contentValues1.put("DID", schoollist.get(i).getDID());
                contentValues1.put("DNAME", schoollist.get(i).getDNAME());
                contentValues1.put("MID", schoollist.get(i).getMID());
                contentValues1.put("MANME", schoollist.get(i).getMANME());
                contentValues1.put("SCHOOL_ID", schoollist.get(i).getSCHOOL_ID());
                contentValues1.put("SCHOOL_NAME", schoollist.get(i).getSCHOOL_NAME());
                contentValues1.put("Load_ID",load_id);

                l = db.insert("SCHOOL", null, contentValues1);
            }

            if (l > 0)
                isSaved = true;
            else
                isSaved = false;
        } catch (Exception localException3) {
            localException3.printStackTrace();
        }

        return isSaved;
    }

    public boolean insertSchoolData(ArrayList<ArrayList<String>> schoollist) {
        // Replaces the user's SCHOOL_DETAILS rows with SCHOOL_ID and SCHOOL_NAME pairs. No
        // district or mandal is stored, so getSchools, which filters on both, does not return
        // these rows.
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        // This delete also removes rows saveSchoolsDetails stored for every district and mandal of
        // the user.
        SQLiteStatement delete = db.compileStatement("delete from  SCHOOL_DETAILS where UserName=? ");
        delete.clearBindings();
        delete.bindString(1, Common.getUsername());
        delete.execute();

        try {
            long l = 0L;
            for (int i = 0; i < schoollist.size(); i++) {
                ContentValues contentValues1 = new ContentValues();
                contentValues1.put("UserName", Common.getUsername());
                contentValues1.put("SCHOOL_ID", schoollist.get(i).get(0));
                contentValues1.put("SCHOOL_NAME", schoollist.get(i).get(1));

                l = db.insert("SCHOOL_DETAILS", null, contentValues1);
            }

            if (l > 0)
                isSaved = true;
            else
                isSaved = false;
        } catch (Exception localException3) {
            localException3.printStackTrace();
        }

        return isSaved;
    }

    public boolean insertTBLoadDetails(ArrayList<ArrayList<String>> TBloadlist, String districtId, String mandalId, String schoolId, String phaseId, String kitId,String vehicleNumber,String driverName, String semester_Name) {
        // Replaces TB_LOAD_DETAILS rows for one user, district, mandal, school, phase, kit and
        // semester. Rows of every vehicle under that key are cleared, and all new rows take the
        // given vehicle and driver.
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        SQLiteStatement delete = db.compileStatement("delete from TB_LOAD_DETAILS where UserName=? AND DistrictId=? AND MandalId=? AND SchoolId=? AND PhaseId=? AND KitId=? AND SemesterId=?");
        delete.clearBindings();
        delete.bindString(1, Common1.getUsername());
        delete.bindString(2, districtId);
        delete.bindString(3, mandalId);
        delete.bindString(4, schoolId);
        delete.bindString(5, phaseId);
        delete.bindString(6, kitId);
        delete.bindString(7, semester_Name);
        delete.execute();

        try {
            long l = 0L;
            for (int i = 0; i < TBloadlist.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("UserName", Common1.getUsername());
                // Each inner list needs at least 10 entries because index 9 is read for
                // TITLE_CLASS. The mapping is 0 KitId, 1 KitName, 2 ItemId, 3 ItemName, 4
                // EstimatedQuantity, 5 LoadQuantity, 6 Brand and 7 Specification.
                contentValues.put("KitId", TBloadlist.get(i).get(0));
                contentValues.put("KitName", TBloadlist.get(i).get(1));
                contentValues.put("ItemId", TBloadlist.get(i).get(2));
                contentValues.put("ItemName", TBloadlist.get(i).get(3));
                contentValues.put("Brand", TBloadlist.get(i).get(6));
                contentValues.put("Specification", TBloadlist.get(i).get(7));
                contentValues.put("EstimatedQuantity", TBloadlist.get(i).get(4));
                contentValues.put("LoadQuantity", TBloadlist.get(i).get(5));
                contentValues.put("DistrictId", districtId);
                contentValues.put("MandalId", mandalId);
                contentValues.put("SchoolId", schoolId);
                contentValues.put("PhaseId", phaseId);
                // put with an existing key replaces the value, so the stored KitId is the kitId
                // argument, and the per-row value put from index 0 is dropped.
                contentValues.put("KitId", kitId);
                contentValues.put("VehicleNumber", vehicleNumber);
                contentValues.put("DriverName", driverName);
                // semester_Name is stored in SemesterId and is the value getTBLoadDetails and
                // deleteSavedTbLoadDetails compare against.
                contentValues.put("SemesterId", semester_Name);
                contentValues.put("TITLE_CLASS", TBloadlist.get(i).get(9));

                l = db.insert("TB_LOAD_DETAILS", null, contentValues);
            }

            if (l > 0)
                isSaved = true;
            else
                isSaved = false;
        } catch (Exception localException3) {
            localException3.printStackTrace();
        }
        return isSaved;
    }

    public boolean insertUserData(String dist_ID, String dist_Name,String mand_ID,String mand_NAME) {
        // Replaces the user's USER_DETAILS row with one built from the given district and mandal
        // plus values held by Common and Common1. checkUser later matches the stored
        // EncryptedPassword.
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        // The delete runs before the transaction and commits at once, so if the insert then fails,
        // the user has no row and checkUser returns false until the next successful call.
        SQLiteStatement SQL1 = db.compileStatement("DELETE FROM USER_DETAILS WHERE UserName=?");
        SQL1.clearBindings();
        SQL1.bindString(1, Common.getUsername());
        SQL1.execute();

        try {
            long l = 0L;
            db.beginTransaction();
            ContentValues contentValues = new ContentValues();

            contentValues.put("UserName", Common.getUsername());
            contentValues.put("UserType", Common.getUserType());
            contentValues.put("DistrictID", dist_ID);
            contentValues.put("DistrictName", dist_Name);
            contentValues.put("MandalID", mand_ID);
            contentValues.put("MandalName", mand_NAME);
            contentValues.put("UDISECode", Common.getSchoolId());
            // EncryptedPassword and SessionID come from Common1, while the other user fields come
            // from Common.
            contentValues.put("EncryptedPassword", Common1.getEncryptedPassword());
            contentValues.put("SessionID", Common1.getSessionID());
            contentValues.put("SchoolName", Common.getSchoolName());
            contentValues.put("SupplierName", Common.getSupplierName());

            l = db.insert("USER_DETAILS", null, contentValues);
            if(l>0)
                isSaved = true;
            else
                isSaved = false;

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return isSaved;
    }

    public boolean insertVELoadDetails(ArrayList<ArrayList<String>> VEloadlist, String districtId, String mandalId, String schoolId, String phaseId, String kitId,String vehicleNumber,String driverName) {
        // Replaces VE_LOAD_DETAILS rows for one user, district, mandal, school, phase, kit and
        // vehicle, the same seven columns getVELoadDetails filters on.
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        SQLiteStatement delete = db.compileStatement("delete from VE_LOAD_DETAILS where UserName=? AND DistrictId=? AND MandalId=? AND SchoolId=? AND PhaseId=? AND KitId=? AND VehicleNumber=?");
        delete.clearBindings();
        delete.bindString(1, Common1.getUsername());
        delete.bindString(2, districtId);
        delete.bindString(3, mandalId);
        delete.bindString(4, schoolId);
        delete.bindString(5, phaseId);
        delete.bindString(6, kitId);
        delete.bindString(7, vehicleNumber);
        delete.execute();

        try {
            long l = 0L;
            for (int i = 0; i < VEloadlist.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("UserName", Common1.getUsername());
                // Each inner list needs at least 8 entries because index 7 is read. Indexes 4 and
                // 5 are the quantities and 6 and 7 are Brand and Specification, the same layout
                // insertTBLoadDetails reads.
                contentValues.put("KitId", VEloadlist.get(i).get(0));
                contentValues.put("KitName", VEloadlist.get(i).get(1));
                contentValues.put("ItemId", VEloadlist.get(i).get(2));
                contentValues.put("ItemName", VEloadlist.get(i).get(3));
                contentValues.put("Brand", VEloadlist.get(i).get(6));
                contentValues.put("Specification", VEloadlist.get(i).get(7));
                contentValues.put("EstimatedQuantity", VEloadlist.get(i).get(4));
                contentValues.put("LoadQuantity", VEloadlist.get(i).get(5));
                contentValues.put("DistrictId", districtId);
                contentValues.put("MandalId", mandalId);
                contentValues.put("SchoolId", schoolId);
                contentValues.put("PhaseId", phaseId);
                // This second put replaces the KitId taken from index 0, so every stored row
                // carries the kitId argument.
                contentValues.put("KitId", kitId);
                contentValues.put("VehicleNumber", vehicleNumber);
                contentValues.put("DriverName", driverName);

                l = db.insert("VE_LOAD_DETAILS", null, contentValues);
            }

            if (l > 0)
                isSaved = true;
            else
                isSaved = false;
        } catch (Exception localException3) {
            localException3.printStackTrace();
        }
        return isSaved;
    }

    public boolean insertVehicleData(ArrayList<VehicleDetailsModel> vehicleDetailsList) {

        // Replaces the user's normal vehicle rows (Flag 'Y', LoadType 'Normal') with one row per
        // model inside a transaction. These are the rows getVehicleList and
        // getDistrictsfromVehicleData read.
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        // Rows updatevehicleList moved to 'S', and rejected rows, survive this delete.
        SQLiteStatement delete = db.compileStatement("delete from  Vehicle_DETAILS where UserName=? and Flag='Y' and LoadType='Normal' ");
        delete.clearBindings();
        delete.bindString(1, Common.getUsername());
        delete.execute();
        try {
            long l = 0L;
            // The transaction wraps only the inserts; an exception rolls them all back, while the
            // committed delete leaves the user with no normal vehicle rows.
            db.beginTransaction();
            for (int i = 0; i < vehicleDetailsList.size(); i++) {
                ContentValues contentValues1 = new ContentValues();
                contentValues1.put("UserName", Common.getUsername());
                contentValues1.put("VehicleNo", vehicleDetailsList.get(i).getVehicleNumber());
                contentValues1.put("DriverName", vehicleDetailsList.get(i).getDriverName());
                contentValues1.put("DriverMobileNumber", vehicleDetailsList.get(i).getDriverMobileNumber());
                contentValues1.put("DepartureDate", vehicleDetailsList.get(i).getDepatureDate());
                contentValues1.put("ExpectedDateOfArrival", vehicleDetailsList.get(i).getExpectedDeliveryDate());
                contentValues1.put("No", vehicleDetailsList.get(i).getNo());
                contentValues1.put("Flag", "Y");
                contentValues1.put("SupplierID", vehicleDetailsList.get(i).getSupplierID());
                contentValues1.put("SupplierName", vehicleDetailsList.get(i).getSupplierName());
                contentValues1.put("LoadType", vehicleDetailsList.get(i).getLoadType());
                contentValues1.put("ItemName", vehicleDetailsList.get(i).getItemName());
                contentValues1.put("ItemID", vehicleDetailsList.get(i).getItemID());
                // InvoiceCopy, DistrictId, DistrictName and AppType are columns onUpgrade adds;
                // without them the first insert throws and the whole batch is rolled back.
                contentValues1.put("InvoiceCopy", vehicleDetailsList.get(i).getInvoiceCopy());
                contentValues1.put("DistrictId", vehicleDetailsList.get(i).getDistrictId());
                contentValues1.put("DistrictName", vehicleDetailsList.get(i).getDistrictName());
                contentValues1.put("AppType", vehicleDetailsList.get(i).getAppType());

                l = db.insert("Vehicle_DETAILS", null, contentValues1);
            }

            if (l > 0)
                isSaved = true;
            else
                isSaved = false;

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return isSaved;
    }

    public boolean insertVehicleDetails(String vehicleNo, String driverName, String driverMobileNumber, String depatureDate, String expDate,String tempLoadNo1,String imagePath, String latitude, String longitude, String accuracy) {

        // Replaces every Vehicle_DETAILS_SUPPLY row of the user, including ones already flagged
        // 'U', with a single row flagged 'S' for the given temporary load.
        boolean flag = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");
        try {
            // Unlike the other save methods, this delete sits inside the try, so a failure here is
            // printed and the method returns false without attempting the insert.
            SQLiteStatement SQL = db.compileStatement("delete from  Vehicle_DETAILS_SUPPLY where UserName=?");
            SQL.clearBindings();
            SQL.bindString(1, Common1.getUsername());
            SQL.execute();

            ContentValues contentvalues = new ContentValues();
            contentvalues.put("UserName", Common1.getUsername());
            contentvalues.put("VehicleNo", vehicleNo);
            contentvalues.put("DriverName", driverName);
            contentvalues.put("DriverMobileNumber", driverMobileNumber);
            contentvalues.put("DepartureDate", depatureDate);
            contentvalues.put("ExpectedDateOfArrival", expDate);
            contentvalues.put("Flag", "S");
            contentvalues.put("TempLoadNo", tempLoadNo1);
            contentvalues.put("VEHICLE_IMAGE", imagePath);
            contentvalues.put("LATITUDE", latitude);
            contentvalues.put("LONGITUDE", longitude);
            contentvalues.put("ACCURACY", accuracy);

            // getVehicleDetailsForSubmission reads this row back by TempLoadNo while it still
            // carries Flag 'S'.
            long l = db.insert("Vehicle_DETAILS_SUPPLY", null, contentvalues);
            if (l > 0)
                flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
    /**
     * Creates no tables, so a database that SQLiteOpenHelper sees at version 0 gets no schema from
     * this class, and onUpgrade has no branch for version 0.
     */
    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
    }

    // Runs every schema change still missing for a database created at oldVersion.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Exactly one branch runs, chosen by oldVersion alone; newVersion is not read, so each
        // branch lists the full path to version 14. Each branch repeats every statement of the
        // branch for the next version and adds those introduced after its own version. For
        // example, a file at version 12 gets two ALTERs and one at 13 gets one.
        if (oldVersion == 1) {
            // This CREATE fixes the 13-column Material_Details layout that the SELECT * readers
            // index into. VARCHAR2(n) gives the columns TEXT affinity in SQLite, and the length is
            // not enforced.
            RequestHelper.execSql(db,
                    "CREATE TABLE \"Material_Details\" (\"UserName\" VARCHAR2(20), \"Component_Id\" VARCHAR2(20), \"Component_Name\" VARCHAR2(100), \"Material_Id\" VARCHAR2(20) , \"Material_Name\" VARCHAR2(100), \"Class\" VARCHAR2(20) ,\"Gender\" VARCHAR2(20) , \"Strength\" VARCHAR2(20), \"Percentage_of_flexibility\" VARCHAR2(20),\"Required_Quantity\" VARCHAR2(20),\"Submitted_Quantity\" VARCHAR2(20) ,\"MUL_FACTOR\" VARCHAR2(20),\"STATUS\" VARCHAR2(20)) ",
                    "CREATE TABLE \"Replacement_Reason_Details\" (\"UserName\" VARCHAR2(20), \"Component_Id\" VARCHAR2(20), \"Size_Id\" VARCHAR2(20), \"Question_Id\" VARCHAR2(20) , \"Question_Name\" VARCHAR2(100), \"Value\" VARCHAR2(100)) ",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"InvoiceCopy\" VARCHAR2(200);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_NO\" VARCHAR2(50);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_DATE\" VARCHAR2(20);",
                    "CREATE TABLE \"Transfer_Details\" ( \"UserName\" VARCHAR2(20), \"VendorId\" VARCHAR2(20), \"VendorName\" VARCHAR2(100), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(100), \"DriverMobile\" VARCHAR2(20), \"RouteOfficer\" VARCHAR2(100), \"OfficerMobile\" VARCHAR2(20), \"SchoolId\" VARCHAR2(20),\"SchoolName\" VARCHAR2(100), \"Kits\" VARCHAR2(20), \"ComponentId\" VARCHAR2(100), \"Component\" VARCHAR2(100), \"SizeId\" VARCHAR2(20), \"SizeName\" VARCHAR2(100), \"TransferQuantity\" VARCHAR2(20))",
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);",
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))"
            );
            // TB_LOAD_DETAILS has the same columns as VE_LOAD_DETAILS plus SemesterId; TITLE_CLASS
            // is added later in the branch. Both tables are created in the same branches, with
            // VE_LOAD_DETAILS first.
            RequestHelper.execSql(db,
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);"
            );
            // TRANSFER_DETAILS here and Transfer_Details in the CREATE above are the same table,
            // since SQLite matches table names without regard to ASCII case, even when quoted.
            RequestHelper.execSql(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);"
            );
            // ALTER TABLE ADD appends the column at the end of the table with NULL in existing
            // rows. If the column already exists, SQLite rejects the statement and execSQL throws.
            db.execSQL("ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 2) {
            // Differs from the version 1 branch only by not creating Material_Details, so a
            // version 2 file is expected to have that table already.
            RequestHelper.execSql(db,
                    "CREATE TABLE \"Replacement_Reason_Details\" (\"UserName\" VARCHAR2(20), \"Component_Id\" VARCHAR2(20), \"Size_Id\" VARCHAR2(20), \"Question_Id\" VARCHAR2(20) , \"Question_Name\" VARCHAR2(100), \"Value\" VARCHAR2(100)) ",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"InvoiceCopy\" VARCHAR2(200);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_NO\" VARCHAR2(50);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_DATE\" VARCHAR2(20);"
            );
            RequestHelper.execSql(db,
                    "CREATE TABLE \"Transfer_Details\" ( \"UserName\" VARCHAR2(20), \"VendorId\" VARCHAR2(20), \"VendorName\" VARCHAR2(100), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(100), \"DriverMobile\" VARCHAR2(20), \"RouteOfficer\" VARCHAR2(100), \"OfficerMobile\" VARCHAR2(20), \"SchoolId\" VARCHAR2(20),\"SchoolName\" VARCHAR2(100), \"Kits\" VARCHAR2(20), \"ComponentId\" VARCHAR2(100), \"Component\" VARCHAR2(100), \"SizeId\" VARCHAR2(20), \"SizeName\" VARCHAR2(100), \"TransferQuantity\" VARCHAR2(20))",
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);",
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20))"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);"
            );
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 3) {
            // Drops the Replacement_Reason_Details creation found in the version 2 branch;
            // everything from InvoiceCopy onward is the same.
            RequestHelper.execSql(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"InvoiceCopy\" VARCHAR2(200);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_NO\" VARCHAR2(50);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_DATE\" VARCHAR2(20);",
                    "CREATE TABLE \"Transfer_Details\" ( \"UserName\" VARCHAR2(20), \"VendorId\" VARCHAR2(20), \"VendorName\" VARCHAR2(100), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(100), \"DriverMobile\" VARCHAR2(20), \"RouteOfficer\" VARCHAR2(100), \"OfficerMobile\" VARCHAR2(20), \"SchoolId\" VARCHAR2(20),\"SchoolName\" VARCHAR2(100), \"Kits\" VARCHAR2(20), \"ComponentId\" VARCHAR2(100), \"Component\" VARCHAR2(100), \"SizeId\" VARCHAR2(20), \"SizeName\" VARCHAR2(100), \"TransferQuantity\" VARCHAR2(20))"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);",
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);",
                    "ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);"
            );
        } else if (oldVersion == 4) {
            // Starts at the FINAL_DETAILS challan columns, leaving out the InvoiceCopy column that
            // the version 3 branch adds.
            RequestHelper.execSql(db,
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_NO\" VARCHAR2(50);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_DATE\" VARCHAR2(20);",
                    "CREATE TABLE \"Transfer_Details\" ( \"UserName\" VARCHAR2(20), \"VendorId\" VARCHAR2(20), \"VendorName\" VARCHAR2(100), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(100), \"DriverMobile\" VARCHAR2(20), \"RouteOfficer\" VARCHAR2(100), \"OfficerMobile\" VARCHAR2(20), \"SchoolId\" VARCHAR2(20),\"SchoolName\" VARCHAR2(100), \"Kits\" VARCHAR2(20), \"ComponentId\" VARCHAR2(100), \"Component\" VARCHAR2(100), \"SizeId\" VARCHAR2(20), \"SizeName\" VARCHAR2(100), \"TransferQuantity\" VARCHAR2(20))",
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);"
            );
            RequestHelper.execSql(db,
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);"
            );
            db.execSQL("ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 5) {
            // Leaves out the two FINAL_DETAILS challan columns and begins with creating
            // Transfer_Details.
            RequestHelper.execSql(db,
                    "CREATE TABLE \"Transfer_Details\" ( \"UserName\" VARCHAR2(20), \"VendorId\" VARCHAR2(20), \"VendorName\" VARCHAR2(100), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(100), \"DriverMobile\" VARCHAR2(20), \"RouteOfficer\" VARCHAR2(100), \"OfficerMobile\" VARCHAR2(20), \"SchoolId\" VARCHAR2(20),\"SchoolName\" VARCHAR2(100), \"Kits\" VARCHAR2(20), \"ComponentId\" VARCHAR2(100), \"Component\" VARCHAR2(100), \"SizeId\" VARCHAR2(20), \"SizeName\" VARCHAR2(100), \"TransferQuantity\" VARCHAR2(20))",
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);",
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20))"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);"
            );
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 6) {
            // Leaves out creating Transfer_Details and begins with the SourceFlag column of
            // SAVED_DETAILS_SUPPLY.
            RequestHelper.execSql(db,
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);",
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);",
                    "ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);"
            );
        } else if (oldVersion == 7) {
            // Leaves out SourceFlag and begins by creating VE_LOAD_DETAILS and TB_LOAD_DETAILS.
            RequestHelper.execSql(db,
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);"
            );
            db.execSQL("ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 8) {
            // Leaves out VE_LOAD_DETAILS, creating only TB_LOAD_DETAILS before the column
            // additions.
            RequestHelper.execSql(db,
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);"
            );
            db.execSQL("ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 9) {
            // Begins with the ITEM_DETAILS CLASS, MEDIUM_CODE and SEMESTER columns;
            // TB_LOAD_DETAILS is assumed to exist already.
            RequestHelper.execSql(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);"
            );
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 10) {
            // Begins with the three TRANSFER_DETAILS columns, leaving out the ITEM_DETAILS and
            // Vehicle_DETAILS district columns.
            RequestHelper.execSql(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);"
            );
            RequestHelper.execSql(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);",
                    "ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);"
            );
        } else if (oldVersion == 11) {
            // Only the AppType columns, TITLE_CLASS and SAVED_DETAILS.CLASS remain for a version
            // 11 file.
            RequestHelper.execSql(db,
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);"
            );
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 12) {
            // A version 12 file needs only TITLE_CLASS on TB_LOAD_DETAILS and CLASS on
            // SAVED_DETAILS.
            db.execSQL("ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 13) {
            // A version 13 file needs only the CLASS column on SAVED_DETAILS, which
            // insertSavedData writes and getSavedData reads at position 25.
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        }
    }



	public boolean saveDistrictDetails(ArrayList<ArrayList<String>> districtDetails) {

		// Replaces all of the user's DISTRICT_DETAILS rows with pairs from positions 0 and 1. It
		// matches insertDistrictData except that the user name comes from Common1.
		boolean res = false;
		String delete_query = "delete from  DISTRICT_DETAILS where UserName=? ";

		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
		// The delete runs outside the try and commits before the first insert, so an empty input
		// list leaves the user with no districts and returns false.
		SQLiteStatement deleteStatement = db.compileStatement(delete_query);
		deleteStatement.clearBindings();
		deleteStatement.bindString(1, Common1.getUsername());
		deleteStatement.execute();

		long RowId = 0;
		try {
			for (int i = 0; i < districtDetails.size(); i++) {
				ContentValues cv = new ContentValues();
				cv.put("UserName", Common1.getUsername());
				cv.put("DISTRICT_ID", districtDetails.get(i).get(0));
				cv.put("DISTRICT_NAME", districtDetails.get(i).get(1));

				RowId = db.insert("DISTRICT_DETAILS", null, cv);
			}
			// Result reflects only the last insert
			res = (RowId > 0);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return res;
	}

	public boolean saveItemDetails(ArrayList<ArrayList<String>> itemList, String districtId,
			String mandalId, String schoolId) {

		// Replaces ITEM_DETAILS_SUPPLY rows for one user, district, mandal and school, the same
		// key getItems filters on, so items of other schools stay.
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
				// Each inner list needs 6 entries, read in the order ItemID, ItemName, Size,
				// SizeName, RequiredQty, BalanceQty; getItems returns lists in this same order.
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
			// A list with fewer than 6 entries throws here; rows inserted before it stay in the
			// table, and the result is false.
			res = false;
		}
		return res;
	}

	public boolean saveMandalDetails(ArrayList<ArrayList<String>> mandalDetails,
			String districtId) {

		// Replaces MANDAL_DETAILS rows for one user and district, storing DISTRICT_ID so that
		// getMandals can find them. Each inner list needs 3 entries because index 2 fills
		// DELIVERY_POINT.
		boolean res = false;
		String delete_query = "delete from  MANDAL_DETAILS where UserName=? AND DISTRICT_ID=?";
		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");

		// Rows insertMandalData wrote carry no DISTRICT_ID and do not match this delete, so they
		// remain beside the rows saved here.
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

	public boolean saveSchoolsDetails(ArrayList<ArrayList<String>> schoolDetails,
			String districtId, String mandalId) {

		// Replaces SCHOOL_DETAILS rows for one user, district and mandal, storing both ids so that
		// getSchools can find them; each inner list supplies SCHOOL_ID at 0 and SCHOOL_NAME at 1.
		boolean res = false;
		String delete_query = "delete from  SCHOOL_DETAILS where UserName=? AND DISTRICT_ID=? AND MANDAL_ID=?";
		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");

		// The delete keys on district and mandal, so schools saved for other mandals stay; rows
		// from insertSchoolData have NULL ids and are not matched.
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

	public boolean saveTransferDetails(String spinVendor, String vendorName, String VehicleNo,
			String DriverName, String DriverNo, String FoName, String FoMobileNo,
			String SchoolId, String SchoolName, String Kits,
			ArrayList<ArrayList<String>> TransferDetailsList) {

		// Replaces the current user's Transfer_Details rows for one school. The header values
		// repeat on every row, and each inner list contributes the per-item values.
		boolean res = false;
		String delete_query = "delete from Transfer_Details where UserName=? and SchoolId=? ";
		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
		// deleteTransferItem clears by the same user and SchoolId key, so the two methods operate
		// on the same row set.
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

				// Each inner list needs at least 13 entries because index 12 is read for
				// Medium_Code. The mapping is 8 ComponentId, 5 Component, 0 SizeId, 1 SizeName, 3
				// TransferQuantity, 9 Class and 11 Semester.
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
			// After a failure part-way, the rows already inserted stay, and the method returns
			// false.
			res = false;
		}
		return res;
	}

	public void updateSubmittedItemDetails(String tempLoadNo) {

		// Marks every SAVED_DETAILS_SUPPLY row of one temporary load as 'U', whatever its current
		// flag. The rows then leave the flag-'S' queries (getItemDetails,
		// getItemDetailsForSubmission, getVehicleDetails, getTotalLoadedQuantity) but remain
		// stored.
		ContentValues cv;
		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
		try {

			cv = new ContentValues();
			cv.put("Flag", "U");
			String whereClause = "UserName=? AND TempLoadNo=?";
			String whereArgs[] = { Common1.getUsername(), tempLoadNo };
			// The update's row count is ignored, so a temporary load with no rows and a caught
			// exception look the same to the caller.
			db.update("SAVED_DETAILS_SUPPLY", cv, whereClause, whereArgs);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateSubmittedVehicleDetails(String tempLoadNo) {

		// Marks the Vehicle_DETAILS_SUPPLY row of one temporary load as 'U', which removes it from
		// getVehicleDetailsForSubmission. insertVehicleDetails deletes it on the user's next
		// vehicle save.
		ContentValues cv;
		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
		try {

			cv = new ContentValues();
			cv.put("Flag", "U");
			String whereClause = "UserName=? AND TempLoadNo=?";
			String whereArgs[] = { Common1.getUsername(), tempLoadNo };
			// Uses the same user and TempLoadNo key as updateSubmittedItemDetails, so calling both
			// retires a load's vehicle row and its item rows together.
			db.update("Vehicle_DETAILS_SUPPLY", cv, whereClause, whereArgs);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String updatsavedData(ArrayList<ArrayList<String>> savedItemDetails, String tempLoadno,
			ArrayList<ArrayList<String>> receivingDetails) {
		// Writes receiving details onto SAVED_DETAILS rows of one load, matched by load, user,
		// item and size. It returns "SUCCESS" when the last update touched a row.
		String res = "Failed";

		db = SQLCipherDatabaseHandler
				.getInstance(myContext).getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
		long RowId = 0;
		try {
			// The loop count comes from savedItemDetails, but every value is read from
			// receivingDetails at the same index, so receivingDetails needs at least that many
			// lists, each with 25 entries because index 24 is read.
			for (int i = 0; i < savedItemDetails.size(); i++) {

				ContentValues cv = new ContentValues();

				// The positions follow getSavedData's layout: 11 ReceivedQty, 16 to 19 the
				// condition, quantity check, picture and remarks, 21 Received_Boxes, and 22 to 24
				// the location.
				cv.put("ReceivedQty", receivingDetails.get(i).get(11));
				cv.put("Quality_Condition", receivingDetails.get(i).get(16));

				cv.put("Quantity_As_Specified", receivingDetails.get(i).get(17));

				cv.put("Item_Pic", receivingDetails.get(i).get(18));

				cv.put("Item_Remarks", receivingDetails.get(i).get(19));

				cv.put("Received_Boxes", receivingDetails.get(i).get(21));

				cv.put("Latitude", receivingDetails.get(i).get(22));
				cv.put("Longitude", receivingDetails.get(i).get(23));
				cv.put("Accuracy", receivingDetails.get(i).get(24));

				// ItemID (position 5) and Size (position 7) select the row within the load. If two
				// rows share both values, both receive the same update.
				String whereArgs[] = { String.valueOf(tempLoadno), String.valueOf(Common.getUsername()),
						String.valueOf(receivingDetails.get(i).get(5)),
						String.valueOf(receivingDetails.get(i).get(7)) };
				// update returns the matched-row count, so an item with no row in this load
				// contributes 0; a later row that matches can still make the result "SUCCESS".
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
