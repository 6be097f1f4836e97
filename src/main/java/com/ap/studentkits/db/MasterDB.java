package com.ap.studentkits.db;

import android.content.ContentValues;
import android.content.Context;
import com.ap.studentkits.beans.MaterialDetails;
import com.ap.studentkits.suplier.Common1;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Every method reopens the database through SQLCipherDatabaseHandler with the same passphrase and
 * keeps its cursor in the shared cursor field. Each query method closes that field in finally, so
 * two calls on one instance must not overlap.
 */
public class MasterDB extends SQLiteOpenHelper {
	private SQLiteDatabase db = null;
	private Cursor cursor, cursor1;
	private Context myContext;

    /**
     * Returns one entry per distinct Class, Gender, Strength for component '04', after the
     * placeholder. The size is always rows plus one, and on failure only the placeholder remains.
     */
    public List<MaterialDetails> getMaterialDetailsForShoes() {
        List<MaterialDetails> vSpinnerDetails = new ArrayList<MaterialDetails>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String query = "Select Class,Gender,Strength from Material_Details  where UserName=?"
                    + " and Component_Id='04' Group By Class,Gender,Strength";
            cursor = db.rawQuery(query, new String[] { String.valueOf(Common.getUsername()) });

            // First entry is the spinner's placeholder item
            MaterialDetails obj = new MaterialDetails();
            obj.setCLASS("Select");
            // The placeholder's strength is never set.
            obj.setGENDER("");
            vSpinnerDetails.add(obj);

            if (cursor.moveToFirst()) {

                do {
                    MaterialDetails obj1 = new MaterialDetails();
                    obj1.setCLASS(cursor.getString(0));
                    obj1.setGENDER(cursor.getString(1));
                    obj1.setSTRENGTH(cursor.getString(2));
                    vSpinnerDetails.add(obj1);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return vSpinnerDetails;
    }

    public ArrayList<ArrayList<String>> getVehicleList() {

        ArrayList<ArrayList<String>> vDetails = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");

        // NOT IN drops vehicles already listed in SAVED_DETAILS.LoadNo. By SQL rules, a single
        // NULL LoadNo there makes NOT IN match nothing, and the list comes back empty.
        String SELECT_QUERY = "Select * from Vehicle_DETAILS where " +
                "No NOT IN (select LoadNo from SAVED_DETAILS) and " +
                "UserName=? and Flag='Y' " +
                " and LoadType='Normal' ";
        // The query runs before the try, so an error from rawQuery reaches the caller instead of
        // being printed.
        cursor = db.rawQuery(SELECT_QUERY, new String[] { String.valueOf(Common.getUsername()) });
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
                    // Select * ties these indexes to the table's column order. Columns 14 and 15
                    // are skipped, so each inner list has 15 entries and entry 14 holds column 16.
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
     * An empty list runs no update and returns "Failed".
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
     * Returns "SUCCESS" when at least one Vehicle_DETAILS row with this No was updated. It returns
     * "Failed" when none matched or the update threw.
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
            // String.valueOf turns a null no1 into the text "null", which is matched literally.
            result = db.update("Vehicle_DETAILS", contentValues, "No=?",
                    new String[] { String.valueOf(no1) });

            if (result > 0) {
                validationchk = "SUCCESS";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return validationchk;
    }

    /**
     * Returns the current user's material rows for one component, class and gender. The list is
     * empty when none match or the query fails.
     */
    public List<MaterialDetails> getMaterialDetailsForShoes(String componentId,
                                                            String classId, String gender) {
        List<MaterialDetails> vSpinnerDetailsList = new ArrayList<MaterialDetails>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {

            String[] column1 = {"*"};
            String where = "UserName=? and Component_Id=? and Class=? and Gender=?";
            String[] whereArgs = new String[] { Common1.getUsername(),componentId,classId,gender};
            cursor = db.query("Material_Details", column1, where, whereArgs, null, null,
                    null);
            if (cursor.moveToFirst()) {
                do {
                    MaterialDetails vSpinnerDetails = new MaterialDetails();

                    // Column 0 of Material_Details is skipped. These indexes follow the table's
                    // column order because the query selects *.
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
                    // Column 9 fills both the required quantity and its copy, so the two always
                    // start equal.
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

    public ArrayList<ArrayList<String>> getVehicleList(String districtId,
                                                       String appType) {

        ArrayList<ArrayList<String>> vDetails = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");

        // This is the same filter as the no-argument version, narrowed by district and app type.
        // String.valueOf turns a null argument into the text "null", which is then matched
        // literally.
        String SELECT_QUERY = "Select * from Vehicle_DETAILS where "
                + "No NOT IN (select LoadNo from SAVED_DETAILS) and "
                + "UserName=?"
                + " and Flag='Y' " + " and LoadType='Normal' and DistrictId=?"
                + " and AppType=?";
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
                    // This is the same 15-entry layout as getVehicleList(): columns 0 to 13, then
                    // column 16.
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

    public MasterDB(Context context) {
        // Version 14 is handed to the open helper. Raising it makes the library run the upgrade
        // path on the next open.
        super(context, Common.DATABASE_NAME, null, 14);
        this.myContext = context;
        // loadLibs must run before any SQLCipher database is opened, so it stays in the
        // constructor ahead of every query method.
        SQLiteDatabase.loadLibs(context);
    }

    /**
     * True when a USER_DETAILS row matches both values; false on no match or on error.
     */
    public boolean checkUser(String userName, String password) {
        int count = 0;
        boolean flag = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] column1 = {"count(*)"};
            // The password is compared for equality with EncryptedPassword, so the caller must
            // pass it in the stored form.
            String where = "UserName= ? and EncryptedPassword=?";
            String[] selectionArgs = {userName, password};
            cursor = db.query("USER_DETAILS", column1, where, selectionArgs, null,
                    null, null);
            // count(*) always yields exactly one row, so the loop runs once.
            if (cursor.moveToFirst()) {
                do {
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
     * Returns how many SAVED_DETAILS_SUPPLY rows match, or 0 when none match or the query fails.
     */
    public int checkVehicle(String VehicleNumber, String tempNumber,
                            String AppType) {
        int count = 0;
        ArrayList<ArrayList<String>> dashboardList = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] column1 = {"count(*)"};
            String where = "VehicleNumber=? and TempLoadNo=? and Flag=?";
            String[] whereArgs = new String[] { VehicleNumber, tempNumber,AppType };
            cursor = db.query("SAVED_DETAILS_SUPPLY", column1, where, whereArgs, null,
                    null, null);
            if (cursor.moveToFirst()) {
                do {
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

        return count;
    }

    /**
     * Deletes every Transfer_Details row of the current user. It returns false both when the user
     * had none and when the delete threw.
     */
    public boolean deleteAllTransferItems() {
        long result = 0;
        boolean validationchk = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String[] whereArgs = new String[] { Common1.getUsername()};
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
     * Marks the matching SAVED_DETAILS_SUPPLY rows with Flag 'Y' rather than removing them, and
     * classId is matched against Size. Nothing is returned, so a missed row or an error is
     * invisible to the caller.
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
            String where = "UserName=? AND VehicleNumber=? AND DistrictID=? AND MandalID=? AND UDISECode=? AND ItemID=? AND Size=?";


            db.update("SAVED_DETAILS_SUPPLY", contentValues, where,
                    whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

            result = db.delete("VE_LOAD_DETAILS", where, whereArgs);

            // True only when at least one row was deleted; an exception also yields false.
            if (result > 0) {
                validation = true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return validation;

    }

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

            result = db.delete("TB_LOAD_DETAILS", where, whereArgs);

            // True only when at least one row was deleted; an exception also yields false.
            if (result > 0) {
                validation = true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return validation;

    }

    /**
     * Removes the current user's transfer rows for one school. It returns true only when at least
     * one row went.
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
     * Each inner list follows the order of the columns below: supplier, item name, item id, size
     * name, size id, then indented, balance, in-transit and delivered quantities.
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
     * Returns one entry per distinct component name. Unlike the shoes spinner, no placeholder is
     * added.
     */
    public ArrayList<String> getComponentSpinnerData() {
        ArrayList<String> vDetails = new ArrayList<String>();
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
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
     * Counts the current user's Material_Details rows in one step without a cursor, and returns 0
     * if the statement fails.
     */
    public long getCountForComponentDetails() {
        long userCount = 0;
        String countQuery;
        db = SQLCipherDatabaseHandler.getInstance(myContext)
                .getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {

            countQuery = "select count(*) from Material_Details where UserName=?";

            // A bound statement keeps the user name out of the SQL text, as the other queries do
            // with their ? arguments.
            SQLiteStatement statement = db.compileStatement(countQuery);
            statement.bindString(1, Common1.getUsername());
            userCount = statement.simpleQueryForLong();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userCount;
    }

    /**
     * Inner lists hold seven values in the order of the columns, with AppType last.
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
     * Each inner list is an id and name pair for one district of the current user.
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

}
