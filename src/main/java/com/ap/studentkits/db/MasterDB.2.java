package com.ap.studentkits.db;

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
 * Read-only queries over the encrypted local database. Each method opens the database through the
 * SQLCipherDatabaseHandler singleton, filters by the logged-in user name in most queries, and
 * returns rows as string lists whose positions follow the requested column order.
 */
public class MasterDB extends SQLiteOpenHelper {

    private Context myContext;
    private SQLiteDatabase db = null;
    /**
     * This cursor is shared by every method, and each finally block closes whatever the field
     * holds at that moment. Calls on one instance therefore must not overlap.
     */
    private Cursor cursor = null;
    private Cursor cursor1 = null;




    /**
     * Returns one [DistrictId, DistrictName] pair per district that still has unsaved normal loads
     * of the given app type for this user.
     */
    public ArrayList<ArrayList<String>> getDistrictsfromVehicleData(String appType) {
        ArrayList<ArrayList<String>> myArr=new ArrayList<>();
        String query = "";
        // The database must be opened with the same passphrase that created it, or the open fails.
        // This call and the rawQuery below sit outside the try block, so their exceptions reach
        // the caller instead of being printed.
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        // DISTINCT applies to the whole selected row, not just DistrictId, so one id stored with
        // two different names yields two rows. NOT IN drops every row if any LoadNo in
        // SAVED_DETAILS is NULL, because the comparison then is never true.
        query = "Select distinct(DistrictId), DistrictName from Vehicle_DETAILS " +
                "where No NOT IN (select LoadNo from SAVED_DETAILS)" +
                " and UserName=? " +
                "and Flag='Y' " +
                " and LoadType='Normal' " +
                "and AppType=?";

        // String.valueOf turns a null user name into the text "null", so the query simply matches
        // nothing instead of binding a null.
        cursor = db.rawQuery(query, new String[]{String.valueOf(Common.getUsername()), String.valueOf(appType)});
        try {
            // moveToFirst is false on an empty result, so no rows gives an empty list, never null.
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<String> innerArr=new ArrayList<>();
                    innerArr.add(0,cursor.getString(0));
                    innerArr.add(1,cursor.getString(1));
                    myArr.add(innerArr);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Rows added before a failure are kept, so the caller may receive a partial list.
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return myArr;
    }


    /* get final data while submission*/
    public ArrayList<ArrayList<String>> getFinalData(String loadNo) {
        ArrayList<ArrayList<String>> arrayList=new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // Each inner list holds these 15 values at the same indexes, e.g. index 4 is LOAD_NO
            // and index 12 is LATITUDE.
            String[] columns = {"UserName","DistrictID","MandalID","SchoolID","LOAD_NO","ITEM_CONDITION",
                    "CHALLAN_IMAGE","ITEMS_IMAGE","REMARKS","CHALLAN_NO","CHALLAN_DATE","RECEIVED_DATE",
                    "LATITUDE","LONGITUDE","ACCURACY"};
            String whereClause = "LOAD_NO= ?";
            String[] whereArgs= {loadNo};
            // Matches on LOAD_NO alone, with no user-name filter, so every row stored for that
            // load is returned.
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
        // Stays empty if compiling or running the count fails. Otherwise it holds the count as
        // decimal text, e.g. "0" for a user with no items.
        String  count="";
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String countQuery = "SELECT COUNT(*) FROM ITEM_DETAILS WHERE UserName=?";
            SQLiteStatement statement = db.compileStatement(countQuery);
            statement.bindString(1, Common.getUsername());
            // COUNT(*) always produces exactly one row, so this returns a value even when no rows
            // match.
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
        // Returns the saved supply rows of one vehicle for this user, one 14-entry list per row.
        // The loadType argument is not used in the query.
        ArrayList<ArrayList<String>> items_arr = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // Inner-list indexes follow this order, e.g. index 12 is TempLoadNo and index 13 is
            // BoxQty.
            String[] columns = {"VehicleNumber", "DistrictID", "DistrictName", "MandalID", "MandalName", "UDISECode", "SchoolName", "ItemID", "ItemName", "Size", "SizeName", "SuppliedQty","TempLoadNo",
                    "BoxQty"};
            String whereClause = "VehicleNumber= ? AND UserName=? AND Flag=?";
            // Only rows flagged "S" are read here. getItemDetailsForSubmission uses the same flag,
            // so both see the same set of rows.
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
        ArrayList<ArrayList<String>> items_arr = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // Eight values per row in this order: load number, district, mandal, UDISE code, item,
            // size, supplied quantity, boxes.
            String[] columns = {"TempLoadNo", "DistrictID", "MandalID", "UDISECode", "ItemID", "Size", "SuppliedQty",
                    "BoxQty"};
            String whereClause = "UserName= ? AND TempLoadNo=? AND Flag=?";
            // Rows are selected by TempLoadNo, the same column getItemDetails returns at index 12.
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
        ArrayList<ArrayList<String>> items_arr = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // "SuppliedQty,ReceivedQty" is passed as one entry but becomes two result columns in
            // SQL. The cursor therefore has 28 columns, and indexes 0 to 27 below are all valid.
            String[] columns = {"UserName", "LoadNo", "DistrictID", "MandalID", "UDISECode", "ItemID", "ItemName", "Size", "RequiredQty", "BalanceQty", "SuppliedQty,ReceivedQty", "Flag",
                    "SupplierID", "SizeName", "SupplierName", "Quality_Condition", "Quantity_As_Specified", "Item_Pic", "Item_Remarks", "Supplied_Boxes", "Received_Boxes",
                    "Latitude", "Longitude","Accuracy","CLASS", "MEDIUM_CODE", "SEMESTER"};
            String whereClause = "LoadNo= ? AND Flag= ? AND UserName=?";
            // Only rows flagged "Y" for this load and user are returned.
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
        ArrayList<ArrayList<String>> items_arr = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // Six values per row: ItemID, ItemName, Size, SizeName, RequiredQty, BalanceQty.
            String[] columns1 = {"ItemID", "ItemName", "Size", "SizeName", "RequiredQty", "BalanceQty"};
            String whereClause = "UserName= ? AND DISTRICT_ID = ? AND MANDAL_ID=? AND SCHOOL_ID=? ";
            String[] whereArgs = {Common1.getUsername(), districtId, mandalId, schoolId};
            cursor = db.query("ITEM_DETAILS", columns1, whereClause, whereArgs, null, null, null);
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
        ArrayList<ArrayList<String>> mandals_arr = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // Each inner list is [MANDAL_ID, MANDAL_NAME].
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
        List<MaterialDetails> arrayList = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {

            // "*" returns columns in the table's definition order, so the indexes below depend on
            // that layout. Adding or reordering columns in Material_Details shifts every value.
            String[] columns = {"*"};
            String whereClause = "UserName=?";
            String[] whereArgs = {Common1.getUsername()};
            cursor = db.query("Material_Details", columns, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    MaterialDetails materialDetails = new MaterialDetails();

                    // Index 0 is never read, so mapping starts at the second column of the table.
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
                    // The copy is filled from the same column 9 as REQUIRED_QUANTITY, so both
                    // start out equal for every row.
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


    /**
     * Same mapping as getMaterialDetails, restricted to one component by its id. An unknown id
     * gives an empty list.
     */
    public List<MaterialDetails> getMaterialDetailsForRaise( String componentId) {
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

    /**
     * Same mapping as getMaterialDetails, restricted to one component by exact name match. Any
     * difference in spelling or case yields an empty list.
     */
    public List<MaterialDetails> getMaterialDetailsForRaiseNew( String componentName) {
        List<MaterialDetails> arrayList = new ArrayList<>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {

            String[]columns={"*"};
            String whereClause="UserName=? and Component_Name=?";
            String [] whereArgs={Common1.getUsername(),componentName};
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


}
