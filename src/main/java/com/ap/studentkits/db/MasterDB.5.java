package com.ap.studentkits.db;

import android.content.ContentValues;
import android.content.Context;

import com.ap.studentkits.beans.ComponentReasonDetails;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.SchoolDetail;
import com.ap.studentkits.beans.VehicleDetailsModel;
import com.ap.studentkits.suplier.Common1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Each insert method here replaces some of a user's rows in one table. It first deletes rows keyed
 * on the user name, and sometimes on more columns, then inserts fresh rows. onCreate creates
 * nothing, so every table named here must already exist in the database that
 * SQLCipherDatabaseHandler opens.
 */
public class MasterDB extends SQLiteOpenHelper {

    /**
     * Reassigned at the start of every insert method, so it holds whichever handle the most recent
     * call obtained.
     */
    private SQLiteDatabase db = null;
    private Context myContext;


    /**
     * Keeps at most one SAVED_DETAILS_SUPPLY row per user, vehicle, district, mandal, school, item
     * and size. Names such as distName and schoolName are stored but are not part of that key.
     * Returns true only when the new row gets a positive row id.
     */
    public boolean insertNewQuantity(String vehicleNumber,String distID,String distName,String mandID,String manName,String udiseCode,String schoolName,String itemID,String itemName,
                            String size,String sizeName,String rQty,String bqty,String sqty,String driverName,String boxQty,String sourceFlag) {
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");
        // This delete runs before and outside the try. An exception from it reaches the caller
        // instead of becoming false, and a failing insert afterwards still leaves the old row
        // removed.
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
                // Flag is always 'S' here, whatever sourceFlag holds; sourceFlag has its own
                // column. The TempLoadNo below appends eight ddMMyyyy digits in the default time
                // zone. User 'u1' and vehicle 'V9' give 'u1V9' followed by those digits, so every
                // save by that user for that vehicle on one day shares the same value.
                localContentValues1.put("Flag", "S");
                // temporary load number: user name + vehicle number + today's date
                localContentValues1.put("TempLoadNo", Common1.getUsername() + vehicleNumber+ new SimpleDateFormat("ddMMyyyy").format(new Date()));
                localContentValues1.put("DriverName", driverName);
                localContentValues1.put("BoxQty", boxQty);
                localContentValues1.put("SourceFlag", sourceFlag);

                // insert reports failure by returning -1 rather than throwing, which is why the
                // row id is tested.
                l = db.insert("SAVED_DETAILS_SUPPLY", null, localContentValues1);
                if (l > 0L)
                    isSaved = true;
                else
                    isSaved = false;

        } catch (Exception localException3) {
            localException3.printStackTrace();
        }

        return isSaved;
    }

    /**
     * Replaces the user's rejected-item rows. The delete matches only Flag 'Y' and LoadType
     * 'Rejected', but each inserted row takes LoadType from its model, so rows with any other
     * LoadType survive the next call.
     */
    public boolean insertRejectedItemData(ArrayList<ItemDetailsModel> itemdatalist) {

        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        String username = Common.getUsername();
        SQLiteStatement delete = db.compileStatement("delete from  ITEM_DETAILS where UserName=? and Flag='Y' and LoadType='Rejected'");
        delete.clearBindings();
        delete.bindString(1, Common.getUsername());
        delete.execute();

        try {
            long l = 0L;
            // Each insert commits on its own. If one throws, the rows before it stay and the
            // method returns false.
            for (int i = 0; i < itemdatalist.size(); i++) {
                ContentValues contentValues1 = new ContentValues();
                contentValues1.put("UserName", Common.getUsername());
                contentValues1.put("LoadNo", itemdatalist.get(i).getLoadNo());
                contentValues1.put("DistrictID", itemdatalist.get(i).getDistrictID());
                contentValues1.put("MandalID", itemdatalist.get(i).getDistrictID());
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
                contentValues1.put("AppType", itemdatalist.get(i).getAppType());


                l = db.insert("ITEM_DETAILS", null, contentValues1);
            }

            // Only the last insert's row id is checked, so an earlier failed insert does not
            // change the result. An empty list returns false after the old rows were already
            // deleted. The same rule holds for every list insert below.
            if (l > 0)
                isSaved = true;
            else
                isSaved = false;
        } catch (Exception localException3) {
            localException3.printStackTrace();
        }

        return isSaved;
    }

    /**
     * The delete uses the passed userName, flag and loadType. Every inserted row gets the session
     * user name, Flag 'Y' and its model's LoadType, so a later call removes these rows only when
     * its arguments equal those values.
     */
    public boolean insertRejectedVehicleData(ArrayList<VehicleDetailsModel> vehicleDetailsList, String flag, String loadType,String userName) {

        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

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

    /**
     * Replaces all of the user's Replacement_Reason_Details rows with the given list; getSize()
     * fills Size_Id.
     */
    public boolean insertReplacementReasonDetails(List<ComponentReasonDetails> replacementReasonDetails) {

        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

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

    /**
     * Each inner list is read by position, indices 1 to 25 with 12 and 15 skipped. A list shorter
     * than 26 entries throws inside the try, returning false while the earlier rows stay.
     * SupplierName comes from sPlier_Name for every row, not from the list.
     */
    public boolean insertSavedData(ArrayList<ArrayList<String>> alllist, String lodno,String sPlier_Name) {

        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        // Only rows whose LoadNo equals lodno are cleared, while inserted rows take LoadNo from
        // index 1. The two must agree for a resave to replace rows rather than add to them.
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

    /**
     * Clears every SCHOOL row of the user, whatever its Load_ID, then tags all new rows with
     * load_id.
     */
    public boolean insertSchool(ArrayList<SchoolDetail> schoollist, String load_id) {

        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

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

    /**
     * Each inner list needs at least two entries: school id at 0 and school name at 1.
     */
    public boolean insertSchoolData(ArrayList<ArrayList<String>> schoollist) {
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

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

    /**
     * The replacement key includes SemesterId, which stores semester_Name. Inner lists are read at
     * indices 0 to 7 and 9, so each needs at least ten entries.
     */
    public boolean insertTBLoadDetails(ArrayList<ArrayList<String>> TBloadlist, String districtId, String mandalId, String schoolId, String phaseId, String kitId,String vehicleNumber,String driverName, String semester_Name) {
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
                // This second put for KitId replaces the value taken from index 0, so the stored
                // KitId is always the kitId argument.
                contentValues.put("KitId", kitId);
                contentValues.put("VehicleNumber", vehicleNumber);
                contentValues.put("DriverName", driverName);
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

    /**
     * Keeps one USER_DETAILS row per user name, filled from session values in Common and Common1
     * plus the district and mandal arguments.
     */
    public boolean insertUserData(String dist_ID, String dist_Name,String mand_ID,String mand_NAME) {
        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        // This delete commits before the transaction below begins, so the old row is gone even if
        // the insert then fails.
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
            contentValues.put("EncryptedPassword", Common1.getEncryptedPassword());
            contentValues.put("SessionID", Common1.getSessionID());
            contentValues.put("SchoolName", Common.getSchoolName());
            contentValues.put("SupplierName", Common.getSupplierName());

            l = db.insert("USER_DETAILS", null, contentValues);
            if(l>0)
                isSaved = true;
            else
                isSaved = false;

            // A failed insert returns -1 without throwing, so the transaction is marked successful
            // either way; the outcome travels only in isSaved.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Commits if setTransactionSuccessful ran, otherwise rolls the insert back.
            db.endTransaction();
        }
        return isSaved;
    }

    /**
     * The replacement key includes VehicleNumber but no semester. Each inner list needs at least
     * eight entries, indices 0 to 7.
     */
    public boolean insertVELoadDetails(ArrayList<ArrayList<String>> VEloadlist, String districtId, String mandalId, String schoolId, String phaseId, String kitId,String vehicleNumber,String driverName) {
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
                // As in insertTBLoadDetails, this overrides the KitId read from index 0.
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

    /**
     * Clears the user's rows with Flag 'Y' and LoadType 'Normal'. Inserted rows keep each model's
     * LoadType, so only those whose LoadType is 'Normal' are cleared by the next call.
     */
    public boolean insertVehicleData(ArrayList<VehicleDetailsModel> vehicleDetailsList) {

        boolean isSaved = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");

        SQLiteStatement delete = db.compileStatement("delete from  Vehicle_DETAILS where UserName=? and Flag='Y' and LoadType='Normal' ");
        delete.clearBindings();
        delete.bindString(1, Common.getUsername());
        delete.execute();
        try {
            long l = 0L;
            // All inserts here share one transaction, so an exception rolls every one of them
            // back. The delete above has already committed by then.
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

            // Reached even when some insert returned -1, since that does not throw; such rows are
            // simply absent from the commit.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return isSaved;
    }

    /**
     * Keeps a single Vehicle_DETAILS_SUPPLY row per user. The delete sits inside the try here, so
     * its failure returns false instead of propagating.
     */
    public boolean insertVehicleDetails(String vehicleNo, String driverName, String driverMobileNumber, String depatureDate, String expDate,String tempLoadNo1,String imagePath, String latitude, String longitude, String accuracy) {

        boolean flag = false;
        db = SQLCipherDatabaseHandler.getInstance(myContext).getWritableDatabase("YOUR_DB_PASSWORD");
        try {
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

            long l = db.insert("Vehicle_DETAILS_SUPPLY", null, contentvalues);
            if (l > 0)
                flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
    /**
     * Creates no tables; the schema used by the methods above is not built through this callback.
     */
    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
    }
}
