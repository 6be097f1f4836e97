package com.ap.studentkits.db;

import android.content.Context;

import com.ap.studentkits.beans.ComponentReasonDetails;
import com.ap.studentkits.suplier.Common1;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Read-only lookups over the encrypted local database. Every method reopens it through
 * SQLCipherDatabaseHandler, and each returns its list or string even when the query throws. Rows
 * already added before the exception stay in the result, so a caller can get a partial list rather
 * than an error.
 */
public class MasterDB extends SQLiteOpenHelper {
    private Context myContext;
    private SQLiteDatabase db = null;
    /**
     * Every method reassigns this shared cursor field, so two calls on the same instance must not
     * run at the same time.
     */
    private Cursor cursor, cursor1;

    /**
     * Each row is [SCHOOL_ID, SCHOOL_NAME] for the current Common1 user in the given district and
     * mandal. There is no ORDER BY, so rows come in whatever order the database returns them.
     */
    public ArrayList<ArrayList<String>> getSchools(String dscode,
                                                   String mncode) {
        ArrayList<ArrayList<String>> schools = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            String columns[] = new String[]{"SCHOOL_ID", "SCHOOL_NAME"};
            String whereClause = "UserName= ? AND DISTRICT_ID = ? AND MANDAL_ID=?";
            // The arguments bind to the ? marks by position, so their order must follow the where
            // clause.
            String whereArgs[] = new String[]{Common1.getUsername(), dscode, mncode};
            cursor = db.query("SCHOOL_DETAILS", columns, whereClause, whereArgs,
                    null, null, null);

            // moveToFirst is false on an empty cursor, so the do/while body never reads a missing
            // row and the result stays empty.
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

    /**
     * udisecode is matched against LoadNo, not UDISECode. Only rows with Flag Y and LoadType
     * Rejected for the current user are returned.
     */
    public ArrayList<ArrayList<String>> getRejectedItemList(String udisecode,

                                                            String itemcode) {
        ArrayList<ArrayList<String>> rejected_itemlist = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");

        try {
            Common.getUsername();
            // The single entry "SuppliedQty,ReceivedQty" is placed into the SELECT list as
            // written, so it yields two result columns. These 24 entries therefore give 25 cursor
            // columns, indexes 0 to 24, with SuppliedQty at 10 and ReceivedQty at 11.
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
                    // The padding entry makes each row 26 items long, the same length as a
                    // getSavedData row, whose last slot holds CLASS.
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

    /**
     * udisecode is matched against LoadNo. Only Flag S rows of the current user are returned.
     */
    public ArrayList<ArrayList<String>> getSavedData(String udisecode) {
        ArrayList<ArrayList<String>> SavedDetails_DA = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // As in getRejectedItemList, "SuppliedQty,ReceivedQty" becomes two columns. These 25
            // entries give 26 columns, indexes 0 to 25, with CLASS last at 25.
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

    /**
     * Returns one LoadNo per matching SAVED_DETAILS row with no DISTINCT, so a load with several
     * saved rows appears several times.
     */
    public ArrayList<String> getSavedDataWhileLogin() {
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

    /**
     * Sums SuppliedQty of Flag S rows in SAVED_DETAILS_SUPPLY whose TempLoadNo equals udisecode.
     * The empty string is returned only if the query throws.
     */
    public String getTotalLoadedQuantity(String udisecode) {
        String SavedDetails_DA = "";
        String whereArgs[] = new String[]{udisecode, "S"};
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // SQLite gives the type name UNSIGNED numeric affinity, so text quantities are added
            // as numbers. For example "10" and "5" give 15, and text that is not numeric counts as
            // 0. SUM over no matching rows is NULL, so the method then returns null rather than
            // "".
            String selectQuery = "select (SUM(CAST(SuppliedQty AS UNSIGNED))) from SAVED_DETAILS_SUPPLY"
                    + " where TempLoadNo=?" + " AND Flag=?";


            cursor = db.rawQuery(selectQuery, whereArgs);

            // An aggregate without GROUP BY yields exactly one row, so this loop runs once.
            if (cursor.moveToFirst()) {
                do {
                    SavedDetails_DA = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SavedDetails_DA;
    }

    /**
     * Returns [UserType, SupplierName] for the current user, or an empty list when the user has no
     * row.
     */
    public ArrayList<String> getUserType() {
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

    /**
     * Each row holds 19 values in the column order below. Indexes 0 to 15 mean the same fields as
     * in getSportsTransferDetails, which reads the same table.
     */
    public ArrayList<ArrayList<String>> getTransferDetails() {
        ArrayList<ArrayList<String>> SavedDetails_DA = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            String columns[] = new String[]{"UserName", "VendorId", "VendorName", "VehicleNumber", "DriverName", "DriverMobile",
                    "RouteOfficer", "OfficerMobile", "SchoolId", "SchoolName", "Kits", "ComponentId",
                    "Component", "SizeId", "SizeName", "TransferQuantity", "Class", "Medium_Code", "Semester"};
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

    /**
     * Gives one [SchoolId, SchoolName] pair per Transfer_Details row with no DISTINCT, so a school
     * repeats once for every transfer row it has.
     */
    public ArrayList<ArrayList<String>> getSportsSchools() {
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

    /**
     * Same table and filter as getTransferDetails but only the first 16 columns, ending at
     * TransferQuantity. The Class, Medium_Code and Semester values are not included.
     */
    public ArrayList<ArrayList<String>> getSportsTransferDetails() {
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

    /**
     * selected_Id is matched against Size_Id. Returns one ComponentReasonDetails per matching row,
     * or an empty list.
     */
    public List<ComponentReasonDetails> getReplacementReasonDetails(String component_Id, String selected_Id) {
        List<ComponentReasonDetails> reasonDetailsList = new ArrayList<>();
        ComponentReasonDetails reasonDetails;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // With "*" the cursor follows the table's declared column order. The indexes 0 to 5
            // below depend on that order, not on names, so changing the table layout shifts every
            // setter.
            String columns[] = new String[]{"*"};
            String whereClause = "UserName=? and Component_Id=? and Size_Id=?";
            String whereArgs[] = new String[]{Common1.getUsername(), component_Id, selected_Id};

            cursor = db.query("Replacement_Reason_Details", columns, whereClause, whereArgs, null,
                    null, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    reasonDetails = new ComponentReasonDetails();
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

    /**
     * Unlike most methods here, the user name is taken as a parameter instead of from Common or
     * Common1. All seven arguments must match for a row to be returned.
     */
    public ArrayList<ArrayList<String>> getVELoadDetails(String username, String districtCode, String mandalCode, String schoolId, String phaseId, String kitId, String vehicleNo) {
        ArrayList<ArrayList<String>> TransferDetails_DA = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // KitId is listed twice, so each row has 16 values and indexes 1 and 13 both hold the
            // kit id. Callers read by position, so removing either copy shifts every later index.
            String columns[] = new String[]{"UserName", "KitId", "KitName", "ItemId", "ItemName", "Brand", "Specification",
                    "EstimatedQuantity", "LoadQuantity", "DistrictId", "MandalId", "SchoolId", "PhaseId",
                    "KitId", "VehicleNumber", "DriverName"};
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

    /**
     * Same filter as getVELoadDetails plus SemesterId. Each row has 18 values.
     */
    public ArrayList<ArrayList<String>> getTBLoadDetails(String username, String districtCode, String mandalCode, String schoolId, String phaseId, String kitId, String vehicleNo, String semester) {
        ArrayList<ArrayList<String>> tblLoadDetails = new ArrayList<ArrayList<String>>();
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSPHRASE");
        try {
            // KitId again appears at both index 1 and index 13. SemesterId is at 16 and
            // TITLE_CLASS at 17.
            String columns[] = new String[]{"UserName", "KitId", "KitName", "ItemId", "ItemName", "Brand", "Specification",
                    "EstimatedQuantity", "LoadQuantity", "DistrictId", "MandalId", "SchoolId", "PhaseId",
                    "KitId", "VehicleNumber", "DriverName", "SemesterId", "TITLE_CLASS"};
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


}
