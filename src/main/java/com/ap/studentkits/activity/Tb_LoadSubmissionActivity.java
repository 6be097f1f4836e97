/*
 * Lets a supplier enter textbook load quantities for one chosen district, mandal, school, class,
 * medium and semester, then either save them on the device or submit them to the server. initViews
 * reads the selection from the Intent ("Normal") or from AES-encrypted Preferences ("SavedFlow").
 * It then fills the RecyclerView from rows already saved in MasterDB or, if there are none, from a
 * Retrofit call for kit items. Whether savedItemList is empty decides which column layout the rows
 * use, and validate and hitSubmitService both switch on that same test. Submission sends the
 * edited rows plus the vehicle rows found by tempLoad; on success the saved rows are deleted and
 * invoice capture opens.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.Tb_LoadAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.TextBookItems;
import com.ap.studentkits.beans.TextbookSupplierSubRequest;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.ap.studentkits.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;



import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tb_LoadSubmissionActivity extends AppCompatActivity {
    private RecyclerView rcv_kits;
    private Button submit,save;
    private Tb_LoadAdapter adapter;
    /**
     * Rows shown and edited in the list. Before validating, saving or submitting, it is replaced
     * by adapter.getData(). Rows built from the server hold, in order: medium id, medium name,
     * title id, title, required qty, load qty, component id, balance qty, prefill flag and title
     * class.
     */
    private ArrayList<ArrayList<String>> kitsItemList = new ArrayList<ArrayList<String>>();
    /**
     * The current selection. tempLoad is the key used to look up vehicle rows in MasterDB and is
     * sent with every item and vehicle entry on submit.
     */
    private String selected_DID, selected_SID, selected_MID, selected_PID, selected_KID, tempLoad, vehicleNumber, driverName,selected_KName;
    private MasterDB masterDB;
    private ProgressDialog Asyncdialog;
    /**
     * flowType must be "SavedFlow" or "Normal"; any other value leaves the selection fields null
     * before the DB lookups run.
     */
    private String flowType, selected_SemID,selected_SemName;;
    /**
     * Vehicle rows read from MasterDB for tempLoad; hitSubmitService maps columns 1 to 9 of each
     * row onto vehicle fields and never reads column 0.
     */
    private ArrayList<ArrayList<String>> vehicleDetails = new ArrayList<ArrayList<String>>();
    /**
     * Rows saved earlier for this selection. When this is non-empty, the list uses the database
     * column layout instead of the server layout, which changes the indices read in validate and
     * hitSubmitService.
     */
    private ArrayList<ArrayList<String>> savedItemList = new ArrayList<ArrayList<String>>();
    private ImageView logo_home;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_load_submission);
        initViews();

        // The home logo returns to DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities
        // above an existing dashboard are removed from the stack.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newActivity = new Intent(Tb_LoadSubmissionActivity.this, DashboardActivity.class);
                newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(newActivity);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes the adapter's current rows first, because the adapter holds the quantities
                // the user typed; validate and hitSubmitService both read kitsItemList.
                kitsItemList = adapter.getData();
                if (validate()) {
                    hitSubmitService();
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kitsItemList = adapter.getData();
                try {

                    // Stores the selection in Preferences, encrypted with the AES helper, so the
                    // SavedFlow path can restore it later. This runs before validate, so
                    // Preferences are updated even when the save is then rejected. An encryption
                    // error is rethrown unchecked.
                    Preferences.getIns(Tb_LoadSubmissionActivity.this).setTB_Did(AES.AESEncryption(selected_DID));
                    Preferences.getIns(Tb_LoadSubmissionActivity.this).setTB_Mid(AES.AESEncryption(selected_MID));
                    Preferences.getIns(Tb_LoadSubmissionActivity.this).setTB_Sid(AES.AESEncryption(selected_SID));
                    Preferences.getIns(Tb_LoadSubmissionActivity.this).setTB_Pid(AES.AESEncryption(selected_PID));
                    Preferences.getIns(Tb_LoadSubmissionActivity.this).setTB_Kid(AES.AESEncryption(selected_KID));
                    Preferences.getIns(Tb_LoadSubmissionActivity.this).setTB_VehicleNumber(AES.AESEncryption(vehicleNumber));
                    Preferences.getIns(Tb_LoadSubmissionActivity.this).setTB_DriverName(AES.AESEncryption(driverName));
                    Preferences.getIns(Tb_LoadSubmissionActivity.this).setTB_SemesterId(AES.AESEncryption(selected_SemID));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                if (validate()) {
                    // Writes the rows with the selection and vehicle data; the returned flag
                    // chooses between AlertUser1, which goes on to the dashboard, and a plain
                    // error alert.
                    boolean tbLoadInserted =  masterDB.insertTBLoadDetails(kitsItemList,selected_DID,selected_MID,selected_SID,selected_PID,selected_KID,vehicleNumber,driverName,selected_SemID);
                    if(tbLoadInserted) {
                        AlertUser1("Data saved successfully");
                    }
                    else {
                        AlertUser("Data is not saved");
                    }
                }

            }
        });


    }

    private void initViews() {
        // One progress dialog is shared by the fetch and the submit calls. It cannot be cancelled,
        // so the screen stays blocked until a callback dismisses it.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        rcv_kits = (RecyclerView) findViewById(R.id.rcv_kits);
        submit = (Button) findViewById(R.id.submit_btn);
        save = (Button) findViewById(R.id.save_btn);
        logo_home = findViewById(R.id.logo_home);

        // Callers must pass the FlowType extra; a missing extra makes getStringExtra return null,
        // and the next line would then throw.
        flowType = getIntent().getStringExtra("FlowType");

        // SavedFlow hides Save and restores the ids from Preferences. Vehicle number and driver
        // name still come from the Intent.
        if(flowType.equalsIgnoreCase("SavedFlow")) {
            save.setVisibility(View.GONE);
            try {
                selected_DID = AES.AESDecryption(Preferences.getIns(this).getTB_Did());
                selected_MID = AES.AESDecryption(Preferences.getIns(this).getTB_Mid());
                selected_SID = AES.AESDecryption(Preferences.getIns(this).getTB_Sid());
                selected_PID = AES.AESDecryption(Preferences.getIns(this).getTB_Pid());
                selected_KID = AES.AESDecryption(Preferences.getIns(this).getTB_Kid());
                vehicleNumber = getIntent().getStringExtra("VehicleNumber");
                driverName = getIntent().getStringExtra("DriverName");
                selected_SemID =  AES.AESDecryption(Preferences.getIns(this).getTB_SemesterId());
                // Rebuilds tempLoad as username, then vehicle number, then the current day as
                // eight ddMMyyyy digits, so the key changes from one day to the next.
                tempLoad = Common1.getUsername() + vehicleNumber + new SimpleDateFormat("ddMMyyyy").format(new Date());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        else if(flowType.equalsIgnoreCase("Normal")) {
            // Normal flow takes every id, the names and tempLoad from the Intent extras and keeps
            // Save visible.
            save.setVisibility(View.VISIBLE);
            selected_DID = getIntent().getStringExtra("Selected_DID");
            selected_SID = getIntent().getStringExtra("Selected_SID");
            selected_MID = getIntent().getStringExtra("Selected_MID");
            selected_PID = getIntent().getStringExtra("Selected_PID");
            selected_KID = getIntent().getStringExtra("Selected_KID");
            selected_KName = getIntent().getStringExtra("Selected_KName");
            selected_SemID = getIntent().getStringExtra("Selected_SemID");
            selected_SemName = getIntent().getStringExtra("Selected_SemName");
            tempLoad = getIntent().getStringExtra("tempLoad");
            vehicleNumber = getIntent().getStringExtra("VehicleNumber");
            driverName = getIntent().getStringExtra("DriverName");
        }

        masterDB = new MasterDB(this);
        // Vehicle rows are read once here, so a submit uses the vehicle data that existed when the
        // screen opened.
        vehicleDetails = masterDB.getVehicleDetailsForSubmission(tempLoad);
        // Looks up rows already saved for this user, selection, vehicle and semester. If any
        // exist, they are shown in adapter mode "saved" and no network call is made; otherwise the
        // items are fetched from the server.
        ArrayList<ArrayList<String>> tempSavedItemList = masterDB.getTBLoadDetails(Common1.getUsername(), selected_DID, selected_MID, selected_SID, selected_PID, selected_KID, vehicleNumber,selected_SemID);
        savedItemList = tempSavedItemList;

        if (savedItemList != null && savedItemList.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rcv_kits.setLayoutManager(layoutManager);
            rcv_kits.setHasFixedSize(true);
            adapter = new Tb_LoadAdapter(this, savedItemList,"saved");
            rcv_kits.setAdapter(adapter);
        }
        else {
            getKitItems();
        }
    }

    /**
     * Requests the title list for the current selection under module "TEXTBOOK TITLES". Retrofit
     * on Android delivers the callback on the main thread, which is why the dialogs and the
     * RecyclerView can be updated directly from the callback.
     */
    private void getKitItems() {
        Asyncdialog.setMessage("Fetching data..");
        Asyncdialog.show();
        try {
            if (Utils.isConnectedToInternet(Tb_LoadSubmissionActivity.this)) {
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.setUserName(Common1.getUsername());
                baseRequest.setModule("TEXTBOOK TITLES");
                baseRequest.setSession_id(Common1.getSessionID());
                baseRequest.setVersion(Common1.getVersion());
                baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
                baseRequest.setAppType(Common1.getSelectedAppType());
                baseRequest.setDistrictId(selected_DID);
                baseRequest.setMandalId(selected_MID);
                baseRequest.setSchoolId(selected_SID);
                baseRequest.setCLASS(selected_PID);
                baseRequest.setMediumId(selected_KID);
                baseRequest.setSemester(selected_SemID);
                baseRequest.setSemesterName(selected_SemName);

                Call<BaseResponse> call = RestAdapter.createService(APICall.class).getTextbookKitItems(baseRequest);

                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The dialog is dismissed before anything else; a non-2xx status and a
                        // null body both end with the same generic alert.
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processKitItemsResponse(response.body());
                            }
                            else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        }
                        else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A failed request hides the dialog and shows an error; the list stays empty.
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });

            } else {
                // Without a connection there is nothing to show, so the alert's OK button finishes
                // the activity.
                Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage("Please connect to Internet");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            // An exception while building or enqueuing the request only hides the dialog and is
            // logged; the list stays empty and no alert is shown.
            Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Parses a raw JSON string into the same row layout as processKitItemsResponse, except that it
     * adds no title class, so each row has nine entries instead of ten. RESPONSE_CODE "200" fills
     * the list, "205" sends the user to login, and any other code shows RESPONSE_MESSAGE.
     */
    private void parseJsonKitItems(String response) {
        try {
            ArrayList<ArrayList<String>> tempKitsItemList = new ArrayList<ArrayList<String>>();
            JSONObject jsonRootObject = new JSONObject(response);
            String responseCode = jsonRootObject.optString("RESPONSE_CODE");
            if (responseCode.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing()) {
                    if (!Tb_LoadSubmissionActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }

                // A missing TextBookItems array shows "No data found" and finishes the activity;
                // an empty array gives an empty list instead.
                JSONArray jArray = jsonRootObject.optJSONArray("TextBookItems");
                if (jArray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        ArrayList<String> aList = new ArrayList<>();
                        JSONObject itemsObj = jArray.getJSONObject(i);
                        aList.add(selected_KID);
                        aList.add(selected_KName);
                        aList.add(itemsObj.optString("TITLE_ID"));
                        aList.add(itemsObj.optString("TITLE"));
                        aList.add(itemsObj.optString("REQUIRED_QTY"));
                        if (itemsObj.optString("PREFILL_FLAG").equalsIgnoreCase("Y")) {
                            aList.add(itemsObj.optString("BALANCE_QTY"));
                        } else {
                            aList.add(itemsObj.optString(""));
                        }
                        aList.add(itemsObj.optString("COMPONENTID"));
                        aList.add(itemsObj.optString("BALANCE_QTY"));
                        aList.add(itemsObj.optString("PREFILL_FLAG"));
                        kitsItemList.add(aList);
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    rcv_kits.setLayoutManager(layoutManager);
                    rcv_kits.setHasFixedSize(true);
                    adapter = new Tb_LoadAdapter(this, kitsItemList,"");
                    rcv_kits.setAdapter(adapter);
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setMessage("No data found");
                    builder.setTitle(getString(R.string.app_name));
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing()) {
                    if (!Tb_LoadSubmissionActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(jsonRootObject.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent newActivity = new Intent(Tb_LoadSubmissionActivity.this, LoginActivity.class);
                        newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(newActivity);
                    }
                });
                builder.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing()) {
                    if (!Tb_LoadSubmissionActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(jsonRootObject.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        } catch (JSONException e) {
            // A malformed response only hides the dialog and is logged; the user sees no alert.
            if (Asyncdialog != null && Asyncdialog.isShowing()) {
                if (!Tb_LoadSubmissionActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            e.printStackTrace();
        }

    }

    /**
     * Turns the typed response into rows and attaches the adapter. A null response code would
     * throw at the equalsIgnoreCase call. Code 205 sends the user to login; any other code except
     * 200 only shows the server message.
     */
    private void processKitItemsResponse(BaseResponse response) {
        ArrayList<ArrayList<String>> tempKitsItemList = new ArrayList<ArrayList<String>>();
        String responseCode = response.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing()) {
                if (!Tb_LoadSubmissionActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }

            // A null item list shows "No data found" and finishes the activity. An empty list
            // passes this check and produces an empty adapter with no alert.
            List<TextBookItems> itemList = response.getTbItemsList();

            if (itemList != null) {
                for (int i = 0; i < itemList.size(); i++) {
                    ArrayList<String> aList = new ArrayList<>();
                    TextBookItems itemsObj = itemList.get(i);
                    aList.add(selected_KID);
                    aList.add(selected_KName);
                    aList.add(itemsObj.getTitle_id());
                    aList.add(itemsObj.getTitle());
                    aList.add(itemsObj.getRequiredQty());
                    // The load column is prefilled only when the flag is "Y". Example: required
                    // "100", balance "40", flag "Y" gives the row [KID, KName, id, title, "100",
                    // "40", comp, "40", "Y", class]. With flag "N", the sixth entry is "" and the
                    // user must type the quantity.
                    if (itemsObj.getPrefillFlag().equalsIgnoreCase("Y")) {
                        aList.add(itemsObj.getBalanceQty());
                    } else {
                        aList.add("");
                    }
                    aList.add(itemsObj.getComponent_Id());
                    aList.add(itemsObj.getBalanceQty());
                    aList.add(itemsObj.getPrefillFlag());
                    // The tenth entry, the title class, is what hitSubmitService reads at index 9
                    // for server-layout rows.
                    aList.add(itemsObj.getTitle_class());
                    // Rows are appended to the kitsItemList field, and that same list is handed to
                    // the adapter below.
                    kitsItemList.add(aList);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rcv_kits.setLayoutManager(layoutManager);
                rcv_kits.setHasFixedSize(true);
                adapter = new Tb_LoadAdapter(this, kitsItemList,"");
                rcv_kits.setAdapter(adapter);
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage("No data found");
                builder.setTitle(getString(R.string.app_name));
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                builder.create().show();
            }
        } else if (responseCode.equalsIgnoreCase("205")) {
            // Here code 205 goes to LoginActivity after OK, as it does in parseJsonKitItems.
            if (Asyncdialog != null && Asyncdialog.isShowing()) {
                if (!Tb_LoadSubmissionActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage(response.getResponse_Message());
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.app_name));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent newActivity = new Intent(Tb_LoadSubmissionActivity.this, LoginActivity.class);
                    newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newActivity);
                }
            });
            builder.create().show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing()) {
                if (!Tb_LoadSubmissionActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage(response.getResponse_Message());
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.app_name));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Builds one item entry per row and one vehicle entry per vehicle row, all tagged with
     * tempLoad, and posts them. It is reached only after validate passes, and validate rejects an
     * empty list, so at least one row is always sent.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Submitting data..");
        Asyncdialog.show();
        if (checkForInternet()) {

            TextbookSupplierSubRequest tbSubmitRoot = new TextbookSupplierSubRequest();
            ArrayList<TextbookSupplierSubRequest.ItemDetail> items = new ArrayList<TextbookSupplierSubRequest.ItemDetail>();
            ArrayList<TextbookSupplierSubRequest.VehicleDetail> vehicleDetail = new ArrayList<TextbookSupplierSubRequest.VehicleDetail>();

            if (kitsItemList != null && kitsItemList.size() > 0) {
                for (int i = 0; i < kitsItemList.size(); i++) {
                    TextbookSupplierSubRequest.ItemDetail tbItems = new TextbookSupplierSubRequest.ItemDetail();
                    tbItems.setTempLoadId(tempLoad);
                    tbItems.setDistrictCode(selected_DID);
                    tbItems.setMandalCode(selected_MID);
                    tbItems.setUdiseCode(selected_SID);
                    tbItems.setClassName(selected_PID);
                    tbItems.setMediumCode(selected_KID);
                    tbItems.setSemester(selected_SemID);
                    // The supplier id is the literal "NA" in every item entry and every vehicle
                    // entry.
                    tbItems.setSupplierId("NA");
                    // Saved rows come from the local DB and use a different column layout
                    if (savedItemList != null && savedItemList.size() > 0) {
                        // In the database layout, title id, load qty, component id and title class
                        // sit at 3, 8, 5 and 17. The server layout below uses 2, 5, 6 and 9.
                        tbItems.setTitleId(kitsItemList.get(i).get(3));
                        tbItems.setSuppliedQty(kitsItemList.get(i).get(8));
                        tbItems.setComponentId(kitsItemList.get(i).get(5));
                        tbItems.setTitle_class(kitsItemList.get(i).get(17));
                    }
                    else {
                        tbItems.setTitleId(kitsItemList.get(i).get(2));
                        tbItems.setSuppliedQty(kitsItemList.get(i).get(5));
                        tbItems.setComponentId(kitsItemList.get(i).get(6));
                        tbItems.setTitle_class(kitsItemList.get(i).get(9));
                    }
                    items.add(tbItems);
                }
            }

            // Each vehicle row must have at least ten columns; columns 1 to 9 supply vehicle
            // number, driver name, mobile, departure, arrival, photo, latitude, longitude and
            // accuracy.
            if (vehicleDetails != null && vehicleDetails.size() > 0) {
                for (int j = 0; j < vehicleDetails.size(); j++) {
                    TextbookSupplierSubRequest.VehicleDetail vehicle = new TextbookSupplierSubRequest.VehicleDetail();
                    vehicle.setTempLoadId(tempLoad);
                    vehicle.setSupplierId("NA");
                    vehicle.setVehicleNo(vehicleDetails.get(j).get(1));
                    vehicle.setDriverName(vehicleDetails.get(j).get(2));
                    vehicle.setDriverMobileNo(vehicleDetails.get(j).get(3));
                    vehicle.setDepartureDate(vehicleDetails.get(j).get(4));
                    vehicle.setArrivalDate(vehicleDetails.get(j).get(5));
                    vehicle.setVehiclePhoto(vehicleDetails.get(j).get(6));
                    vehicle.setLatitude(vehicleDetails.get(j).get(7));
                    vehicle.setLongitude(vehicleDetails.get(j).get(8));
                    vehicle.setAccuracy(vehicleDetails.get(j).get(9));
                    vehicleDetail.add(vehicle);
                }
            }
            tbSubmitRoot.setUserName(Common1.getUsername());
            tbSubmitRoot.setModule("TEXTBOOK SUPPLIER SUBMISSION");
            tbSubmitRoot.setSessionId(Common1.getSessionID());
            tbSubmitRoot.setVersion(Common1.getVersion());
            tbSubmitRoot.setVehicleDetails(vehicleDetail);
            tbSubmitRoot.setItemDetails(items);
            tbSubmitRoot.setFinancialYear(GlobalDeclarations.financialYear);
            tbSubmitRoot.setApplicationType(Common1.getSelectedAppType());

            Gson gson = new Gson();
            gson.toJson(tbSubmitRoot);

            // Retrofit serialises tbSubmitRoot as the request body; the response is handled like
            // the fetch response, with a generic alert for a failure, a non-2xx status or a null
            // body.
            Call<BaseResponse> call = RestAdapter.createService(APICall.class).submitTextbookSupplierData(tbSubmitRoot);

            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processSubmissionResponse(response.body());
                        }
                        else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                    else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        }
        else {
            // Offline, the dialog is hidden and an alert is shown, but the activity stays open so
            // the user can retry, unlike the offline case in getKitItems.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Counts both connected and connecting networks as online; a null ConnectivityManager or no
     * active network returns false.
     */
    private boolean checkForInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * On code 200, the server message is shown; only after the user taps OK are the locally saved
     * rows for this selection and vehicle deleted and Tb_InvoiceCaptureActivity started with
     * flowtype "load". Code 205 and any other code only show the message and leave the data in
     * place.
     */
    private void processSubmissionResponse(BaseResponse response) {
        String responseCode = response.getResponse_Code();
        String responseMessage = response.getResponse_Message();
        if (responseCode.equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder alert1 = new androidx.appcompat.app.AlertDialog.Builder(Tb_LoadSubmissionActivity.this);
            alert1.setCancelable(false);
            alert1.setTitle(getString(R.string.app_name));
            alert1.setMessage(responseMessage);
            alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    masterDB.deleteSavedTbLoadDetails(Common1.getUsername(), selected_DID, selected_MID, selected_SID, selected_PID, selected_KID, vehicleNumber, selected_SemID);
                    Intent inoiceIntent = new Intent(Tb_LoadSubmissionActivity.this, Tb_InvoiceCaptureActivity.class);
                    inoiceIntent.putExtra("flowtype", "load");
                    startActivity(inoiceIntent);

                }
            });
            alert1.show();

        } else if (responseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder alert1 = new androidx.appcompat.app.AlertDialog.Builder(Tb_LoadSubmissionActivity.this);
            alert1.setMessage(response.getResponse_Message());
            alert1.setTitle(R.string.app_name);
            alert1.setCancelable(false);
            alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alert1.create().show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder alert1 = new androidx.appcompat.app.AlertDialog.Builder(Tb_LoadSubmissionActivity.this);
            alert1.setMessage(response.getResponse_Message());
            alert1.setTitle(R.string.app_name);
            alert1.setCancelable(false);
            alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alert1.create().show();
        }
    }

    /**
     * Two checks run in order: at least one row must have a load quantity, then no load may exceed
     * its limit. An empty list fails the first check because 0 empty rows equals size 0.
     * Non-numeric quantities make Integer.parseInt throw NumberFormatException.
     */
    private boolean validate() {
        int count = 0;
        // The load column is 8 for rows from the database and 5 for rows from the server, matching
        // the indices hitSubmitService reads.
        int qtyCol = (savedItemList != null && savedItemList.size() > 0) ? 8 : 5;
        for(int i=0;i<kitsItemList.size();i++){
            if(kitsItemList.get(i).get(qtyCol).equalsIgnoreCase("")) {
                count++;
            }
        }
        if(count == kitsItemList.size()) {
            AlertUser("Please enter load quantity for atleast one material to save the data");
            return false;
        }
       if(!(savedItemList != null && savedItemList.size() > 0)) {
           for (int i = 0; i < kitsItemList.size(); i++) {
               if (kitsItemList.get(i).get(5) != null && kitsItemList.get(i).get(4) != null && !kitsItemList.get(i).get(5).equalsIgnoreCase("") && !kitsItemList.get(i).get(4).equalsIgnoreCase("")) {
                   // Server layout compares load (5) with required (4). Example: required "100"
                   // with load "120" is rejected; a load of "100" passes, because only a strictly
                   // greater value fails.
                   if (Integer.parseInt(kitsItemList.get(i).get(5)) > Integer.parseInt(kitsItemList.get(i).get(4))) {
                       AlertUser("Load quantity for " + kitsItemList.get(i).get(3) + " should be less than the estimated quantity");
                       return false;
                   }
               }
           }
           return true;
       }
       else if(savedItemList != null && savedItemList.size() > 0) {
           // Database layout checks that columns 8 and 4 are non-empty, compares column 8 with
           // column 7, and uses column 4 in the message.
           for (int i = 0; i < kitsItemList.size(); i++) {
               if (kitsItemList.get(i).get(8) != null && kitsItemList.get(i).get(4) != null && !kitsItemList.get(i).get(8).equalsIgnoreCase("") && !kitsItemList.get(i).get(4).equalsIgnoreCase("")) {
                   if (Integer.parseInt(kitsItemList.get(i).get(8)) > Integer.parseInt(kitsItemList.get(i).get(7))) {
                       AlertUser("Load quantity for " + kitsItemList.get(i).get(4) + " should be less than the estimated quantity");
                       return false;
                   }
               }
           }
           return true;
       }

            return true;

    }

    /**
     * Shows a non-cancelable alert with the app name as title; its only button closes it and
     * leaves the screen as it is.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same alert as AlertUser, but OK also opens DashboardActivity. It is used after a successful
     * local save.
     */
    private void AlertUser1(String message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Tb_LoadSubmissionActivity.this,DashboardActivity.class);
                        startActivity(intent);
                    }
                })
                .show();
    }

}
