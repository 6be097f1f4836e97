package com.ap.studentkits.db;

import helper.RequestHelper;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Upgrade logic for a database opened through SQLCipher's SQLiteOpenHelper. The helper calls
 * onUpgrade with the version stored in the file when that version is lower than the one the helper
 * was built with.
 */
public class MasterDB extends SQLiteOpenHelper {
    // Runs every schema change still missing for a database created at oldVersion.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each branch is a full path to the latest schema rather than one rung of a ladder. The
        // branch for version N holds the same statements as the branch for N-1, minus the change
        // that only N-1 lacked. newVersion is never read, so the end schema is fixed by these
        // lists alone. An oldVersion outside 1 to 13 matches no branch and leaves the schema
        // untouched.
        if (oldVersion == 1) {
            // Comparing neighbouring branches shows which change each version still lacks. 1:
            // Material_Details. 2: Replacement_Reason_Details. 3: InvoiceCopy. 4: CHALLAN_NO and
            // CHALLAN_DATE. 5: Transfer_Details. 6: SourceFlag. 7: VE_LOAD_DETAILS. 8:
            // TB_LOAD_DETAILS. 9: the three ITEM_DETAILS columns plus DistrictId and DistrictName.
            // 10: the three TRANSFER_DETAILS columns. 11: the three AppType columns. 12:
            // TITLE_CLASS. 13: SAVED_DETAILS CLASS. Version 1 runs all 22 statements.
            RequestHelper.execSqlStatements(db,
                    "CREATE TABLE \"Material_Details\" (\"UserName\" VARCHAR2(20), \"Component_Id\" VARCHAR2(20), \"Component_Name\" VARCHAR2(100), \"Material_Id\" VARCHAR2(20) , \"Material_Name\" VARCHAR2(100), \"Class\" VARCHAR2(20) ,\"Gender\" VARCHAR2(20) , \"Strength\" VARCHAR2(20), \"Percentage_of_flexibility\" VARCHAR2(20),\"Required_Quantity\" VARCHAR2(20),\"Submitted_Quantity\" VARCHAR2(20) ,\"MUL_FACTOR\" VARCHAR2(20),\"STATUS\" VARCHAR2(20)) ",
                    "CREATE TABLE \"Replacement_Reason_Details\" (\"UserName\" VARCHAR2(20), \"Component_Id\" VARCHAR2(20), \"Size_Id\" VARCHAR2(20), \"Question_Id\" VARCHAR2(20) , \"Question_Name\" VARCHAR2(100), \"Value\" VARCHAR2(100)) ",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"InvoiceCopy\" VARCHAR2(200);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_NO\" VARCHAR2(50);"
            );
            // None of these CREATE TABLE or ADD statements carries an existence check, so SQLite
            // raises an error if the table or column is already there. Each statement therefore
            // assumes the object is absent in a database at this version. Tables that are only
            // altered here (Vehicle_DETAILS, FINAL_DETAILS, SAVED_DETAILS_SUPPLY, ITEM_DETAILS,
            // DASHBOARD_DETAILS, SAVED_DETAILS) must already exist at every listed version.
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_DATE\" VARCHAR2(20);",
                    "CREATE TABLE \"Transfer_Details\" ( \"UserName\" VARCHAR2(20), \"VendorId\" VARCHAR2(20), \"VendorName\" VARCHAR2(100), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(100), \"DriverMobile\" VARCHAR2(20), \"RouteOfficer\" VARCHAR2(100), \"OfficerMobile\" VARCHAR2(20), \"SchoolId\" VARCHAR2(20),\"SchoolName\" VARCHAR2(100), \"Kits\" VARCHAR2(20), \"ComponentId\" VARCHAR2(100), \"Component\" VARCHAR2(100), \"SizeId\" VARCHAR2(20), \"SizeName\" VARCHAR2(100), \"TransferQuantity\" VARCHAR2(20), \"Class\" VARCHAR2(20), \"Medium_Code\" VARCHAR2(20), \"Semester\" VARCHAR2(20))",
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);",
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))"
            );
            // TB_LOAD_DETAILS has the same columns as VE_LOAD_DETAILS plus SemesterId and
            // TITLE_CLASS. Both tables are created in the same branches, with VE_LOAD_DETAILS
            // first.
            RequestHelper.execSqlStatements(db,
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20), \"TITLE_CLASS\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);"
            );
            // SQLite matches table names without regard to ASCII case, so "TRANSFER_DETAILS" names
            // the same table that was created above as "Transfer_Details". The same holds for
            // "Vehicle_DETAILS" under any spelling.
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);"
            );
            // SQLite ignores the length in VARCHAR2(n), and the CHAR in the type name gives every
            // column here TEXT affinity. That is why AppType is 200 wide on two tables and 20 on
            // ITEM_DETAILS with no difference in what fits. Quantities in these tables are stored
            // as text too.
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);"
            );
            // ADD without DEFAULT or NOT NULL gives every existing row NULL in the new column.
            // Code that reads TITLE_CLASS, CLASS, AppType or the other added columns from upgraded
            // rows has to accept null.
            db.execSQL("ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);");
            // Adding SAVED_DETAILS CLASS is the last statement of every branch and the only one
            // for version 13. A further schema change therefore goes at the end of every branch,
            // together with a new branch for version 14 that runs just that change.
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 2) {
            // A version-2 database already holds Material_Details, so this list starts at
            // Replacement_Reason_Details and runs 21 statements.
            RequestHelper.execSqlStatements(db,
                    "CREATE TABLE \"Replacement_Reason_Details\" (\"UserName\" VARCHAR2(20), \"Component_Id\" VARCHAR2(20), \"Size_Id\" VARCHAR2(20), \"Question_Id\" VARCHAR2(20) , \"Question_Name\" VARCHAR2(100), \"Value\" VARCHAR2(100)) ",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"InvoiceCopy\" VARCHAR2(200);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_NO\" VARCHAR2(50);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_DATE\" VARCHAR2(20);"
            );
            RequestHelper.execSqlStatements(db,
                    "CREATE TABLE \"Transfer_Details\" ( \"UserName\" VARCHAR2(20), \"VendorId\" VARCHAR2(20), \"VendorName\" VARCHAR2(100), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(100), \"DriverMobile\" VARCHAR2(20), \"RouteOfficer\" VARCHAR2(100), \"OfficerMobile\" VARCHAR2(20), \"SchoolId\" VARCHAR2(20),\"SchoolName\" VARCHAR2(100), \"Kits\" VARCHAR2(20), \"ComponentId\" VARCHAR2(100), \"Component\" VARCHAR2(100), \"SizeId\" VARCHAR2(20), \"SizeName\" VARCHAR2(100), \"TransferQuantity\" VARCHAR2(20), \"Class\" VARCHAR2(20), \"Medium_Code\" VARCHAR2(20), \"Semester\" VARCHAR2(20))",
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);",
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20), \"TITLE_CLASS\" VARCHAR2(20))"
            );
            // The way statements are split between helper calls and direct db.execSQL calls
            // differs from branch to branch. Only the overall sequence is shared, and it matches
            // the branch above with its first entry dropped.
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);"
            );
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 3) {
            // Version 3 already has Replacement_Reason_Details, so 20 statements remain, starting
            // with InvoiceCopy on Vehicle_DETAILS.
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"InvoiceCopy\" VARCHAR2(200);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_NO\" VARCHAR2(50);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_DATE\" VARCHAR2(20);",
                    "CREATE TABLE \"Transfer_Details\" ( \"UserName\" VARCHAR2(20), \"VendorId\" VARCHAR2(20), \"VendorName\" VARCHAR2(100), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(100), \"DriverMobile\" VARCHAR2(20), \"RouteOfficer\" VARCHAR2(100), \"OfficerMobile\" VARCHAR2(20), \"SchoolId\" VARCHAR2(20),\"SchoolName\" VARCHAR2(100), \"Kits\" VARCHAR2(20), \"ComponentId\" VARCHAR2(100), \"Component\" VARCHAR2(100), \"SizeId\" VARCHAR2(20), \"SizeName\" VARCHAR2(100), \"TransferQuantity\" VARCHAR2(20), \"Class\" VARCHAR2(20), \"Medium_Code\" VARCHAR2(20), \"Semester\" VARCHAR2(20))"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);",
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20), \"TITLE_CLASS\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);",
                    "ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);"
            );
        } else if (oldVersion == 4) {
            // Version 4 already has InvoiceCopy. The two CHALLAN columns on FINAL_DETAILS are
            // added as one version's change, and 19 statements run here.
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_NO\" VARCHAR2(50);",
                    "ALTER TABLE \"FINAL_DETAILS\" ADD \"CHALLAN_DATE\" VARCHAR2(20);",
                    "CREATE TABLE \"Transfer_Details\" ( \"UserName\" VARCHAR2(20), \"VendorId\" VARCHAR2(20), \"VendorName\" VARCHAR2(100), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(100), \"DriverMobile\" VARCHAR2(20), \"RouteOfficer\" VARCHAR2(100), \"OfficerMobile\" VARCHAR2(20), \"SchoolId\" VARCHAR2(20),\"SchoolName\" VARCHAR2(100), \"Kits\" VARCHAR2(20), \"ComponentId\" VARCHAR2(100), \"Component\" VARCHAR2(100), \"SizeId\" VARCHAR2(20), \"SizeName\" VARCHAR2(100), \"TransferQuantity\" VARCHAR2(20), \"Class\" VARCHAR2(20), \"Medium_Code\" VARCHAR2(20), \"Semester\" VARCHAR2(20))",
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);"
            );
            RequestHelper.execSqlStatements(db,
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20), \"TITLE_CLASS\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);"
            );
            // These three direct calls close the branch in the same order as the helper groups do
            // elsewhere. A throw from one of them skips the ones after it.
            db.execSQL("ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 5) {
            // Version 5 already carries both CHALLAN columns, so the list opens with creating
            // Transfer_Details and runs 17 statements.
            RequestHelper.execSqlStatements(db,
                    "CREATE TABLE \"Transfer_Details\" ( \"UserName\" VARCHAR2(20), \"VendorId\" VARCHAR2(20), \"VendorName\" VARCHAR2(100), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(100), \"DriverMobile\" VARCHAR2(20), \"RouteOfficer\" VARCHAR2(100), \"OfficerMobile\" VARCHAR2(20), \"SchoolId\" VARCHAR2(20),\"SchoolName\" VARCHAR2(100), \"Kits\" VARCHAR2(20), \"ComponentId\" VARCHAR2(100), \"Component\" VARCHAR2(100), \"SizeId\" VARCHAR2(20), \"SizeName\" VARCHAR2(100), \"TransferQuantity\" VARCHAR2(20), \"Class\" VARCHAR2(20), \"Medium_Code\" VARCHAR2(20), \"Semester\" VARCHAR2(20))",
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);",
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20), \"TITLE_CLASS\" VARCHAR2(20))"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);"
            );
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 6) {
            // Transfer_Details exists at version 6, so only its later ADD statements remain. The
            // list starts with SourceFlag on SAVED_DETAILS_SUPPLY and runs 16 statements.
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"SAVED_DETAILS_SUPPLY\" ADD \"SourceFlag\" VARCHAR2(20);",
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20), \"TITLE_CLASS\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);",
                    "ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);"
            );
        } else if (oldVersion == 7) {
            // Version 7 has SourceFlag but neither load table. Both CREATE TABLE statements run
            // here, VE_LOAD_DETAILS before TB_LOAD_DETAILS, 15 statements in all.
            RequestHelper.execSqlStatements(db,
                    "CREATE TABLE \"VE_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20))",
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20), \"TITLE_CLASS\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);"
            );
            db.execSQL("ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 8) {
            // VE_LOAD_DETAILS exists at version 8, so only TB_LOAD_DETAILS is created. It has to
            // come before the TITLE_CLASS ADD at the end of this branch. 14 statements run.
            RequestHelper.execSqlStatements(db,
                    "CREATE TABLE \"TB_LOAD_DETAILS\" ( \"UserName\" VARCHAR2(20), \"DistrictId\" VARCHAR2(20), \"MandalId\" VARCHAR2(100), \"SchoolId\" VARCHAR2(20), \"PhaseId\" VARCHAR2(100), \"KitId\" VARCHAR2(20), \"KitName\" VARCHAR2(100), \"ItemId\" VARCHAR2(20), \"ItemName\" VARCHAR2(20), \"Brand\" VARCHAR2(20), \"Specification\" VARCHAR2(20),\"EstimatedQuantity\" VARCHAR2(100), \"LoadQuantity\" VARCHAR2(20), \"VehicleNumber\" VARCHAR2(20), \"DriverName\" VARCHAR2(20), \"SemesterId\" VARCHAR2(20), \"TITLE_CLASS\" VARCHAR2(20))",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);"
            );
            db.execSQL("ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 9) {
            // Both load tables exist at version 9, so only ALTER statements remain: 13 in all, the
            // first five being the ITEM_DETAILS and district columns.
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"CLASS\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"MEDIUM_CODE\" VARCHAR2(20);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"SEMESTER\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictId\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"DistrictName\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);"
            );
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 10) {
            // Version 10 already has the ITEM_DETAILS columns and both district columns on
            // Vehicle_DETAILS. The list jumps to the TRANSFER_DETAILS columns and runs 8
            // statements.
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Class\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Medium_Code\" VARCHAR2(200);",
                    "ALTER TABLE \"TRANSFER_DETAILS\" ADD \"Semester\" VARCHAR2(200);",
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);"
            );
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);",
                    "ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);"
            );
        } else if (oldVersion == 11) {
            // Version 11 lacks only the three AppType columns and the last two changes, 5
            // statements.
            RequestHelper.execSqlStatements(db,
                    "ALTER TABLE \"DASHBOARD_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"ITEM_DETAILS\" ADD \"AppType\" VARCHAR2(20);",
                    "ALTER TABLE \"Vehicle_DETAILS\" ADD \"AppType\" VARCHAR2(200);",
                    "ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);"
            );
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 12) {
            // Version 12 lacks TITLE_CLASS on TB_LOAD_DETAILS and CLASS on SAVED_DETAILS.
            // TITLE_CLASS runs first, as in every other branch.
            db.execSQL("ALTER TABLE \"TB_LOAD_DETAILS\" ADD \"TITLE_CLASS\" VARCHAR2(200);");
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        } else if (oldVersion == 13) {
            // Version 13 needs only the last change. A database already at the helper's version
            // never reaches onUpgrade, so this is the shortest path.
            db.execSQL("ALTER TABLE \"SAVED_DETAILS\" ADD \"CLASS\" VARCHAR2(200);");
        }
    }
}
