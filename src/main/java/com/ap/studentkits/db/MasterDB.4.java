package com.ap.studentkits.db;

import android.content.ContentValues;
import android.content.Context;
import com.ap.studentkits.beans.DashboardItem;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.MaterialDetails;
import com.ap.studentkits.suplier.Common1;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Every method fetches the database from the SQLCipherDatabaseHandler singleton and keeps it in
 * db, and the read methods share the cursor field. Calls on one instance must therefore not
 * overlap, or one call's finally can close the cursor another call is still reading.
 */
public class MasterDB extends SQLiteOpenHelper {
    private SQLiteDatabase db = null;
    private Cursor cursor, cursor1;
    private Context myContext;

    // Counts the vehicle rows stored for the current user
    public String getVehicleCount() {


        // The passphrase must match the one the database file was keyed with, or SQLCipher cannot
        // open it.
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            String count = "SELECT COUNT(*) FROM Vehicle_DETAILS where UserName=?";

            SQLiteStatement statement = db.compileStatement(count);

            statement.bindString(1, Common.getUsername());

            // The count comes back as text, for example "3". If the query throws, the method
            // returns an empty string rather than "0", so callers must handle both.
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

        ArrayList<ArrayList<String>> subList = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            subList = new ArrayList<>();
            String[] coulmns = {"VehicleNumber", "DriverName", "TempLoadNo", "SourceFlag"};
            String[] args = new String[]{Common1.getUsername(), "S"};
            // Grouping by TempLoadNo returns one row per load. In SQLite, the non-grouped columns
            // take their values from one row of each group, and which row is not specified.
            cursor = db.query("SAVED_DETAILS_SUPPLY", coulmns,
                    "UserName= ? AND Flag=?", args, "TempLoadNo", null, null);
            // moveToFirst is false when nothing matches, so an empty list is returned, never null.
            // The same holds for the other read methods.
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

        ArrayList<ArrayList<String>> subList = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            subList = new ArrayList<>();
            String[] coulmns = {"TempLoadNo", "VehicleNo", "DriverName", "DriverMobileNumber", "DepartureDate", "ExpectedDateOfArrival",
                    "VEHICLE_IMAGE", "LATITUDE", "LONGITUDE", "ACCURACY"};

            String[] args = new String[]{Common1.getUsername(), TempLoadNo, "S"};

            cursor = db.query("Vehicle_DETAILS_SUPPLY", coulmns,
                    "UserName= ? AND TempLoadNo=? AND Flag=?", args, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> s = new ArrayList<>();
                    // The entries follow the order of coulmns: index 6 is VEHICLE_IMAGE, and 7 to
                    // 9 are LATITUDE, LONGITUDE and ACCURACY. Callers read these by position, so
                    // the column array and any consumers must change together.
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
        ArrayList<String> loadNos = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            String[] coulmns = {"LoadNo"};
            String[] args = new String[]{Common.getUsername(), "S"};
            cursor = db.query("SAVED_DETAILS", coulmns,
                    "UserName=? AND Flag= ?", args, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // Only rows with Flag 'S' for this user are returned, and duplicates are kept
                    // because there is no grouping.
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

        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        ArrayList<ArrayList<String>> list = new ArrayList<>();

        Common.getItemName();
        // Vehicles whose No already appears as a LoadNo in SAVED_DETAILS are left out, and that
        // subquery is not filtered by user. GROUP BY No returns one row per vehicle number.
        String body = "Select * from Vehicle_DETAILS where No NOT IN (select LoadNo from SAVED_DETAILS) and UserName=?" +
                " and Flag='Y' and LoadType='Rejected' AND ItemID = ? " +
                "group by No";
        // String.valueOf keeps a null value as the text "null"
        String[] args = new String[]{String.valueOf(Common.getUsername()), String.valueOf(Common.getItemId())};
        // rawQuery runs before the try, so an exception from it reaches the caller instead of
        // being printed, and an empty list is not returned in that case.
        cursor = db.rawQuery(body, args);

        try {

            if (cursor.moveToFirst()) {
                do {

                    ArrayList<String> subList = new ArrayList<>();
                    // SELECT * makes these indices follow the table's column order. Columns 0 to
                    // 12 and 16 are copied and 13 to 15 are skipped, so each row has 14 entries.
                    // Adding or reordering table columns shifts every index here.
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
        ArrayList<ArrayList<String>> subList = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            subList = new ArrayList<>();

            String[] coulmns = {"UserName", "DID", "DNAME", "MID", "MANME",
                    "SCHOOL_ID", "SCHOOL_NAME", "Load_ID"};
            String[] args = new String[]{Common1.getUsername(), LOAD_ID};
            cursor = db.query("SCHOOL", coulmns,
                    "UserName= ? AND LOAD_ID=?", args, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> s = new ArrayList<>();
                    // Each entry list follows the coulmns order, with Load_ID last at index 7.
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
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            subList = new ArrayList<>();

            String[] coulmns = {"UserName", "VehicleNo", "DriverName", "DriverMobileNumber", "DepartureDate",
                    "ExpectedDateOfArrival", "No", "Flag", "SupplierID", "SupplierName", "LoadType", "ItemName", "ItemID", "AppType"};

            String[] args = new String[]{Common.getUsername(), "S"};
            // Grouping by No returns one row per vehicle number. The other columns come from one
            // row of that group.
            cursor = db.query("Vehicle_DETAILS", coulmns,
                    "UserName= ? AND Flag= ?", args, "No", null, null);
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> s = new ArrayList<>();
                    // Each entry list holds 14 values in the order of coulmns, from UserName at
                    // index 0 to AppType at index 13.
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


        boolean status = false;


        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        // This delete runs before and outside the try. It stays applied even if the inserts below
        // fail, and an exception from it propagates to the caller.
        SQLiteStatement statement = db.compileStatement("delete from DASHBOARD_DETAILS_ALL where UserName=? ");
        statement.clearBindings();
        statement.bindString(1, Common1.getUsername());
        statement.execute();

        long rowId = 0;


        try {

            // Each inner list must hold at least six entries, indices 0 to 5. A shorter list
            // throws, the loop stops, and the rows inserted before it are kept.
            for (int j = 0; j < itemList.size(); j++) {
                ContentValues values = new ContentValues();
                ContentValues newValues = new ContentValues();
                newValues.put("UserName", Common1.getUsername());
                newValues.put("SupplierName", Common1.getSupplierName());
                newValues.put("ItemName", itemList.get(j).get(0));
                newValues.put("ItemID", itemList.get(j).get(1));
                newValues.put("SizeName", itemList.get(j).get(0));
                newValues.put("SizeID", itemList.get(j).get(1));
                newValues.put("IndentedQty", itemList.get(j).get(2));
                newValues.put("BalanceQty", itemList.get(j).get(3));
                newValues.put("InTransitQty", itemList.get(j).get(4));
                newValues.put("DeliveredQty", itemList.get(j).get(5));

                // There is no transaction here, so each insert commits on its own and a failure
                // part way leaves a partial set.
                rowId = db.insert("DASHBOARD_DETAILS_ALL", null, newValues);
            }
            // Only the last insert's row id is checked, and insert returns -1 on failure. With
            // three items where only the third insert succeeds, the result is true. An empty list
            // returns false even though the old rows were deleted.
            if (rowId > 0)
                status = true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return status;
    }

    public boolean insertDashboardDetails(ArrayList<DashboardItem> itemList) {
        long rowId = 0;


        boolean status = false;


        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        SQLiteStatement statement = db.compileStatement("delete from DASHBOARD_DETAILS where UserName=?");
        statement.clearBindings();
        statement.bindString(1, Common1.getUsername());
        statement.execute();
        try {
            // Only the inserts are inside the transaction, because the delete above has already
            // been applied on its own. A runtime exception in the loop skips
            // setTransactionSuccessful, so endTransaction rolls back every insert made here.
            db.beginTransaction();
            // Each DashboardItem becomes one row, and only the AppType column distinguishes app
            // types within a user's rows.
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
            // As in the other insert methods, the result depends on the last row only. An empty
            // list returns false.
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

    public boolean insertDistrictData(ArrayList<ArrayList<String>> diList) {

        boolean status = false;

        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        long rowId = 0;

        SQLiteStatement insert = db.compileStatement("delete from  DISTRICT_DETAILS where UserName=? ");
        insert.clearBindings();
        insert.bindString(1, Common.getUsername());
        insert.execute();
        try {
            // Each inner list supplies the id at index 0 and the name at index 1. A shorter list
            // throws and stops the loop after the rows already inserted.
            for (int j = 0; j < diList.size(); j++) {
                ContentValues values = new ContentValues();

                values.put("UserName", Common.getUsername());
                values.put("DISTRICT_ID", diList.get(j).get(0));
                values.put("DISTRICT_NAME", diList.get(j).get(1));
                rowId = db.insert("DISTRICT_DETAILS", null, values);
            }
            if (rowId > 0)
                status = true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return status;
    }

    public boolean insertFinalData(String loadNo, String ITEM_CONDITION, String CHALLAN_IMAGE, String ITEMS_IMAGE, String REMARKS,
                                   String CHALLAN_NO, String CHALLAN_DATE, String RECEIVED_DATE, String lat, String lon, String acc) {
        long rowId = 0;
        boolean status = false;


        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        // The delete is keyed on user and load number, so a repeat call for the same load replaces
        // that load's row instead of adding a second one.
        SQLiteStatement statement = db.compileStatement("delete from FINAL_DETAILS where UserName=? and LOAD_NO =?");
        statement.clearBindings();
        statement.bindString(1, Common1.getUsername());
        statement.bindString(2, loadNo);
        statement.execute();
        try {

            ContentValues values = new ContentValues();


            values.put("UserName", Common.getUsername());
            values.put("DistrictID", Common.getDistId());
            values.put("MandalID", Common.getMandalId());
            values.put("SchoolID", Common.getSchoolId());

            values.put("LOAD_NO", loadNo);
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

            // A single row is inserted, so here status reflects that one insert directly.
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
        // Only this user's rows with Flag 'Y' and LoadType 'Normal' are cleared, and rows with any
        // other LoadType are kept. A model whose LoadType is not 'Normal' is inserted with Flag
        // 'Y' but is not removed by the next call.
        SQLiteStatement statement = db.compileStatement("delete from  ITEM_DETAILS where UserName=?  and Flag='Y' and LoadType='Normal'");
        statement.clearBindings();
        statement.bindString(1, Common.getUsername());
        statement.execute();
        try {
            db.beginTransaction();
            for (int j = 0; j < updateModelList.size(); j++) {
                ContentValues values = new ContentValues();


                values.put("UserName", Common.getUsername());
                values.put("LoadNo", updateModelList.get(j).getLoadNo());
                values.put("DistrictID", updateModelList.get(j).getDistrictID());
                values.put("MandalID", updateModelList.get(j).getDistrictID());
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
        boolean status = false;
        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        long rowId = 0;
        SQLiteStatement statement = db.compileStatement("delete from  MANDAL_DETAILS where UserName=? ");
        statement.clearBindings();
        statement.bindString(1, Common.getUsername());
        statement.execute();
        try {


            // Each inner list supplies the id at index 0 and the name at index 1. The inserts are
            // not in a transaction, so a failure leaves earlier rows in place.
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

        boolean status = false;


        db = SQLCipherDatabaseHandler.getInstance(this.myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        // All of this user's materials are replaced on every call, and this delete runs outside
        // the try, so its errors reach the caller.
        SQLiteStatement statement = db.compileStatement("delete from Material_Details where UserName=? ");
        statement.clearBindings();
        statement.bindString(1, Common1.getUsername());
        statement.execute();
        long rowId = 0;


        try {


            // Each material becomes one row with no transaction around the loop. A failure part
            // way leaves the rows already inserted, and the old rows are already deleted.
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
            if (rowId > 0)
                status = true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return status;
    }


}
