/*
 * Lets the user record how many items of one kit are loaded onto a vehicle, save that entry as a
 * local draft, and send it to the server. On creation the selection ids come either from the
 * intent or, for the SavedFlow entry, from encrypted preferences. A draft stored in MasterDB for
 * that selection is shown if one exists; otherwise the kit items are downloaded through Retrofit.
 * Rows are held as lists of strings in kitsItemList, and both buttons refresh that list from the
 * adapter before validate checks it. Submit builds one request from those rows plus the vehicle
 * rows stored under tempLoad, and on a 200 reply it removes the draft and opens invoice capture.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.VE_LoadAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.KitItem;
import com.ap.studentkits.beans.SupplierSubmissionRequest;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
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


import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state lives in instance fields and nothing is restored from savedInstanceState, so a
 * recreated activity runs initViews again and reloads everything from the intent, the preferences
 * and MasterDB.
 */
public class VE_LoadSubmissionActivity extends AppCompatActivity {
    /**
     * One progress dialog is shared by every network call, and each call rewrites its message
     * before showing it. Because it cannot be cancelled by the user, every success, error and
     * offline branch has to dismiss it or it stays on screen.
     */
    private ProgressDialog Asyncdialog;
    private RecyclerView rcv_kits;
    /**
     * Rows shown and sent, each a list of strings. A downloaded row holds, by index, the KID, kit
     * name, size id, size name, required qty, load qty, brand, specifications, balance qty and
     * prefill flag, for ten columns. Both buttons replace this reference with adapter.getData()
     * before use, so the quantities typed into the list are what validate and the request see.
     */
    private ArrayList<ArrayList<String>> kitsItemList=new ArrayList<>();
    /**
     * Draft rows read from MasterDB in initViews. Whether this list is non-empty decides, in
     * initViews, validate and submitSupplierData alike, which column layout kitsItemList has. It
     * must therefore keep the value it had when the adapter was built.
     */
    private ArrayList<ArrayList<String>> savedItemList=new ArrayList<>();
    /**
     * Vehicle rows loaded once in initViews by tempLoad; each row needs at least ten columns,
     * because submitSupplierData reads indexes 1 to 9.
     */
    private ArrayList<ArrayList<String>> vehicleDetails =new ArrayList<>();
    private Button submit,save;
    /**
     * Selection ids that key the download request, the draft lookup and delete in MasterDB, and
     * every submitted item. selected_KName is assigned only in the Normal flow.
     */
    private String selected_DID,selected_MID,selected_SID,selected_PID,selected_KID,selected_KName;
    /**
     * Key passed to getVehicleDetailsForSubmission and sent as TEMP_LOAD_ID on every item and
     * vehicle entry. It must match the id the vehicle rows were stored under.
     */
    private String tempLoad;
    private String vehicleNumber;
    private String driverName;
    private ImageView logo_home;
    private MasterDB masterDB;
    private VE_LoadAdapter adapter;
    /**
     * Expected to be SavedFlow or Normal, compared ignoring case. It is read with no null check,
     * so the launching intent must supply the FlowType extra.
     */
    private String flowType;

    /**
     * Sets up the views and selection, then wires the home logo, Submit and Save. Only Save writes
     * locally before anything is sent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ve_load_submission);

        // Must run first: it reads the extras, opens masterDB and either builds the adapter from a
        // draft or starts the download that builds it later.
        initViews();

        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(VE_LoadSubmissionActivity.this, DashboardActivity.class);
                // CLEAR_TOP closes every activity above an existing dashboard in the task, this
                // one included, instead of stacking another screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the adapter's rows so the entered quantities reach the request. validate
                // reads kitsItemList, so this assignment has to come before it.
                kitsItemList=adapter.getData();
                if (validate()){
                    // Nothing is written locally on this path. The draft is deleted only after the
                    // server answers 200 and the user taps OK.
                    submitSupplierData();
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same refresh as Submit, so MasterDB receives the rows as currently edited.
                kitsItemList=adapter.getData();
                // The ids go into Common and are encrypted into Preferences before validation.
                // They are therefore overwritten even when validate rejects the rows. The
                // SavedFlow branch of initViews reads these preference values back.
                Common.setVe_districtId(selected_DID);
                Common.setVe_mandalId(selected_MID);
                Common.setVe_schoolId(selected_SID);
                Common.setVe_phaseId(selected_PID);
                Common.setVe_kitId(selected_KID);
                Common.setVe_vehicleNumber(vehicleNumber);
                Common.setVe_driverName(driverName);
                try {
                    Preferences.getIns(VE_LoadSubmissionActivity.this).setVE_Did(AES.AESEncryption(selected_DID));
                    Preferences.getIns(VE_LoadSubmissionActivity.this).setVE_Mid(AES.AESEncryption(selected_MID));
                    Preferences.getIns(VE_LoadSubmissionActivity.this).setVE_Sid(AES.AESEncryption(selected_SID));
                    Preferences.getIns(VE_LoadSubmissionActivity.this).setVE_Pid(AES.AESEncryption(selected_PID));
                    Preferences.getIns(VE_LoadSubmissionActivity.this).setVE_Kid(AES.AESEncryption(selected_KID));
                    Preferences.getIns(VE_LoadSubmissionActivity.this).setVE_VehicleNumber(AES.AESEncryption(vehicleNumber));
                    Preferences.getIns(VE_LoadSubmissionActivity.this).setVE_DriverName(AES.AESEncryption(driverName));
                } catch (Exception e) {
                    // An encryption failure surfaces as an unchecked exception that ends the click
                    // handler rather than as an alert.
                    throw new RuntimeException(e);
                }
                if (validate()){
                    // Stores the rows together with the five ids, vehicle number and driver name.
                    // The returned flag picks which alert follows.
                    boolean alertVal = masterDB.insertVELoadDetails(kitsItemList, selected_DID,selected_MID,selected_SID,selected_PID,selected_KID,vehicleNumber,driverName);
                    if (alertVal) {
                        // AlertUser1 moves to the dashboard when OK is tapped. The failure alert
                        // leaves the user on this screen with the rows intact.
                        AlertUser1("Data saved successfully");
                    } else {
                        AlertUser("Data is not saved");
                    }
                }

            }
        });


    }

    /**
     * Reads the selection according to flowType. It then shows a stored draft if MasterDB has one
     * for this user, selection and vehicle, and only when there is none does it download the kit
     * list.
     */
    private void initViews() {
        // Blocks both back and outside touches, so only code can close it.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        rcv_kits=findViewById(R.id.rcv_kits);
        submit=findViewById(R.id.submit_btn);
        save=findViewById(R.id.save_btn);
        logo_home=findViewById(R.id.logo_home);

        flowType=getIntent().getStringExtra("FlowType");

        // SavedFlow resumes a draft saved earlier. Save is hidden, the ids come from the
        // preferences the Save button encrypted, and the vehicle number and driver name come from
        // the intent.
        if (flowType.equalsIgnoreCase("SavedFlow")){
            save.setVisibility(View.GONE);
            try {
                selected_DID = AES.AESDecryption(Preferences.getIns(VE_LoadSubmissionActivity.this).getVE_Did());
                selected_MID = AES.AESDecryption(Preferences.getIns(VE_LoadSubmissionActivity.this).getVE_Mid());
                selected_SID = AES.AESDecryption(Preferences.getIns(VE_LoadSubmissionActivity.this).getVE_Sid());
                selected_PID = AES.AESDecryption(Preferences.getIns(VE_LoadSubmissionActivity.this).getVE_Pid());
                selected_KID = AES.AESDecryption(Preferences.getIns(VE_LoadSubmissionActivity.this).getVE_Kid());
            } catch (Exception e) {
                // A decryption failure aborts onCreate with an unchecked exception.
                throw new RuntimeException(e);
            }
            vehicleNumber=getIntent().getStringExtra("VehicleNumber");
            driverName=getIntent().getStringExtra("DriverName");

            // Temporary load id built from user name, vehicle number and today's date
            tempLoad=Common1.getUsername()+vehicleNumber+new SimpleDateFormat("ddMMyyyy").format(new Date());

        }else if (flowType.equalsIgnoreCase("Normal")){
            // Normal flow takes every id, the kit name, tempLoad, the vehicle number and the
            // driver name from the intent extras.
            save.setVisibility(View.VISIBLE);

            selected_DID=getIntent().getStringExtra("Selected_DID");
            selected_SID=getIntent().getStringExtra("Selected_SID");
            selected_MID=getIntent().getStringExtra("Selected_MID");
            selected_PID= getIntent().getStringExtra("Selected_PID");
            selected_KID=getIntent().getStringExtra("Selected_KID");
            selected_KName=getIntent().getStringExtra("Selected_KName");
            tempLoad=getIntent().getStringExtra("tempLoad");
            vehicleNumber=getIntent().getStringExtra("VehicleNumber");
            driverName=getIntent().getStringExtra("DriverName");
        }

        // Kept in a field because Save and the post-submit delete use the same instance.
        masterDB=new MasterDB(this);

        // Read once here and reused at submit time, so vehicle rows changed later are not picked
        // up without reopening the screen.
        vehicleDetails=masterDB.getVehicleDetailsForSubmission(tempLoad);

        // The lookup key is user name, the five ids and the vehicle number. The delete after a
        // successful submit uses the same key.
        savedItemList=masterDB.getVELoadDetails(Common1.getUsername(),selected_DID,selected_MID,selected_SID,selected_PID,selected_KID,vehicleNumber);

        // A null or empty result means there is no draft, so the items must come from the server.
        if (savedItemList!=null&&savedItemList.size()>0){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rcv_kits.setLayoutManager(layoutManager);
            rcv_kits.setHasFixedSize(true);
            // The saved mode tells the adapter that the rows use the draft layout, which differs
            // from the downloaded one.
            adapter = new VE_LoadAdapter(VE_LoadSubmissionActivity.this, savedItemList,"saved");
            rcv_kits.setAdapter(adapter);
        }else{
            // Asynchronous: the adapter stays unset until the response is processed.
            downloadKitItems();
        }


    }

    /**
     * Posts the selection through Retrofit and hands a 2xx body to processKitsItemsResponse. A
     * transport failure or a missing connection ends the screen once OK is tapped, while a non-2xx
     * status or an empty body only shows an alert and keeps the screen.
     */
    private void downloadKitItems() {
        // The dialog is shown before the connectivity check, so the offline branch below must
        // dismiss it as well.
        this.Asyncdialog.setMessage("Fetching data..");
        this.Asyncdialog.show();

        boolean isInternetAvailable = Utils.isConnectedToInternet(this);
        if (isInternetAvailable) {

            // Carries the same fields as the JSON body in getKitItems, set through BaseRequest,
            // with the module fixed to KITS ITEMS.
            BaseRequest req = new BaseRequest();
            req.setUserName(Common1.getUsername());
            req.setModule("KITS ITEMS");
            req.setDistrictId(selected_DID);
            req.setMandalId(selected_MID);
            req.setSchoolId(selected_SID);
            req.setPhase(selected_PID);
            req.setKitId(selected_KID);
            req.setSession_id(Common1.getSessionID());
            req.setVersion(Common1.getVersion());
            req.setFinancialYear(GlobalDeclarations.financialYear);
            req.setAppType(Common1.getSelectedAppType());

            APICall call = RestAdapter.createService(APICall.class);
            // enqueue returns at once. Retrofit delivers these callbacks on the Android main
            // thread, so dialogs and views can be touched directly inside them.
            call.getKitsItems(req).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    Asyncdialog.dismiss();

                    // isSuccessful covers HTTP 200 to 299 only. The application result code inside
                    // the body is checked afterwards.
                    if (response.isSuccessful()) {

                        if (response.body()!=null) {

                            processKitsItemsResponse(response.body());

                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }

                    }else{
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(VE_LoadSubmissionActivity.this);
                    builder.setTitle(getString(R.string.app_name)).setMessage("Error Occurred.. Try Again..").setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // Finishing here is needed because the screen has no rows to
                                    // work with after a failed download.
                                    finish();
                                }
                            });
                    builder.create().show();
                }
            });

        } else {
            Asyncdialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name)).setMessage("Please connect to Internet").setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Maps the server result code. 200 builds one ten-column row per KitItem and attaches a new
     * adapter, 205 shows the message and opens LoginActivity after OK, and any other code shows
     * the server message and keeps the screen.
     */
    private void processKitsItemsResponse(BaseResponse res) {
        ArrayList<String> kitsItem=new ArrayList<>();
        String RESPONSE_CODE=res.getResponse_Code();

        if (RESPONSE_CODE.equalsIgnoreCase("200")) {
            // The guard skips the dismiss when the dialog is already hidden, as it is after
            // onResponse, or when the activity is finishing.
            if (this.Asyncdialog != null && this.Asyncdialog.isShowing() && !this.isFinishing())
                this.Asyncdialog.dismiss();

            List<KitItem> kitsItems=res.getKitItems();

            // A null list counts as no data and finishes on OK. An empty but non-null list
            // attaches an empty adapter with no alert, and validate then always fails because 0
            // empty rows equals 0 rows.
            if(kitsItems!=null){

                for (int i=0;i<kitsItems.size();i++){
                    ArrayList<String> kitItemList = new ArrayList<>();
                    KitItem kitItem=kitsItems.get(i);

                    // The KID and kit name are copied into each row from the current selection,
                    // not from the response.
                    kitItemList.add(selected_KID);
                    kitItemList.add(selected_KName);
                    kitItemList.add(kitItem.getSizeId());
                    kitItemList.add(kitItem.getSizeName());
                    kitItemList.add(kitItem.getRequiredQty());

                    // Column 5 is the editable load quantity. For example, flag Y with balance 40
                    // gives column 5 the value "40", while flag N leaves it "", so that row counts
                    // as empty in validate until the user fills it.
                    if(kitItem.getPrefillFlag().equalsIgnoreCase("Y")){
                        kitItemList.add(kitItem.getBalanceQty());
                    }else{
                        kitItemList.add("");
                    }

                    kitItemList.add(kitItem.getBrand());
                    kitItemList.add(kitItem.getSpecifications());
                    // Column 8 always holds the balance, whatever the prefill flag, and column 9
                    // keeps the flag itself.
                    kitItemList.add(kitItem.getBalanceQty());
                    kitItemList.add(kitItem.getPrefillFlag());
                    // Appended to the field, which is still empty on a fresh screen because only
                    // this path adds downloaded rows.
                    kitsItemList.add(kitItemList);
                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rcv_kits.setLayoutManager(layoutManager);
                rcv_kits.setHasFixedSize(true);
                // The empty mode string selects the downloaded layout in the adapter.
                adapter = new VE_LoadAdapter(VE_LoadSubmissionActivity.this, kitsItemList, "");
                rcv_kits.setAdapter(adapter);

            }else{

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("No data found");
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // With no items there is nothing to load, so OK closes the screen.
                        finish();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }

        } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {
            // Code 205 shows the server message and, after OK, opens LoginActivity with CLEAR_TOP,
            // which removes this screen if login is already in the task.
            if (this.Asyncdialog != null && this.Asyncdialog.isShowing() && !this.isFinishing())
                this.Asyncdialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(res.getResponse_Message());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent intent = new Intent(VE_LoadSubmissionActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            AlertDialog alert = builder.create();
            alert.show();

        } else {
            // Any other code shows the server message and leaves the screen open with no rows.
            if (this.Asyncdialog != null && this.Asyncdialog.isShowing() && !this.isFinishing())
                this.Asyncdialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(res.getResponse_Message());
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Volley form of the kit download. It posts the same fields as raw JSON with auth headers to
     * Indent/Indent and passes the string reply to parseJsonKitItems.
     */
    private void getKitItems() {
        Asyncdialog.setMessage("Fetching data..");
        Asyncdialog.show();
        String KITS_URL= RequestHelper.buildUrl(new StringBuilder(), "Indent/Indent");
        boolean isInternetAvailable = Utils.isConnectedToInternet(this);
        if (isInternetAvailable) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("USER_NAME", Common1.getUsername());
                jo.put("MODULE","KITS ITEMS");
                jo.put("DID", selected_DID);
                jo.put("MID", selected_MID);
                jo.put("SCHOOL_ID", selected_SID);
                jo.put("PHASE", selected_PID);
                jo.put("KIT_ID", selected_KID);
                jo.put("SESSION_ID",Common1.getSessionID());
                jo.put("VERSION",Common1.getVersion());
                jo.put("FINANCIAL_YEAR",GlobalDeclarations.financialYear);
                jo.put("APPLICATION_TYPE",Common1.getSelectedAppType());
            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
            }
            // Serialised once, so getBody returns the same payload every time Volley asks for it,
            // including on retries.
            final String requestBody = jo.toString();

            Request<String> stringRequest = new StringRequest(Request.Method.POST,
                    KITS_URL,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                           parseJsonKitItems(response);
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(VE_LoadSubmissionActivity.this);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("Error Occurred.. Try Again..");
                    builder.setCancelable(false);

                    builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id){
                            dialog.cancel();
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }) {
                @Override
                public String getBodyContentType() {
                    // Overrides Volley's default form-encoded content type so the server reads the
                    // body as JSON.
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // Java always supports UTF-8, so the catch branch is not expected to run.
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        return null;
                    }
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Headers carry the stored user id and JWT, both kept encrypted in Preferences
                    // and decrypted for each request. The JWT is not part of the body.
                    HashMap headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VE_LoadSubmissionActivity.this).getUserID()));
                        headers.put("JWT_TOKEN",AES.AESDecryption(Preferences.getIns(VE_LoadSubmissionActivity.this).getJwtToken()));

                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return headers;
                }
            };
            // Sets the initial timeout from Common1 and uses Volley's default retry count and
            // backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The shared queue runs the request off the main thread and posts both listeners back
            // onto it.
            VolleySingleton.getInstance(VE_LoadSubmissionActivity.this).addToRequestQueue(stringRequest);
        } else {
            Asyncdialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Please connect to Internet");
            builder.setCancelable(false);

            builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id){
                    dialog.cancel();
                    finish();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Mirrors processKitsItemsResponse for a raw JSON string, reading the same keys with
     * optString. optString yields an empty string for a missing key instead of throwing.
     */
    private void parseJsonKitItems(String Response) {
        JSONArray KitItems = null;
        ArrayList<String> kitsItem=new ArrayList<>();
        try {
            JSONObject json = new JSONObject(Response);
            String RESPONSE_CODE = json.optString("RESPONSE_CODE");
            if (RESPONSE_CODE.equalsIgnoreCase("200")) {
                if (this.Asyncdialog != null && this.Asyncdialog.isShowing() && !this.isFinishing())
                    this.Asyncdialog.dismiss();
                KitItems = json.optJSONArray("KitItems");
                if (KitItems != null) {
                    for (int i = 0; i < KitItems.length(); i++) {
                        ArrayList<String> kitItemList = new ArrayList<>();
                        // getJSONObject throws when an entry is not an object. Control then drops
                        // to the catch, and any rows already added get no adapter.
                        JSONObject jo = KitItems.getJSONObject(i);
                        kitItemList.add(selected_KID);
                        kitItemList.add(selected_KName);
                        kitItemList.add(jo.optString("SIZE_ID"));
                        kitItemList.add(jo.optString("SIZE_NAME"));
                        kitItemList.add(jo.optString("REQUIRED_QTY"));
                        if(jo.optString("PREFILL_FLAG").equalsIgnoreCase("Y")){
                            kitItemList.add(jo.optString("BALANCE_QTY"));
                        }else{
                            kitItemList.add(jo.optString(""));
                        }

                        kitItemList.add(jo.optString("BRAND"));
                        kitItemList.add(jo.optString("SPECIFICATIONS"));
                        kitItemList.add(jo.optString("BALANCE_QTY"));
                        kitItemList.add(jo.optString("PREFILL_FLAG"));
                        kitsItemList.add(kitItemList);
                    }

                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    rcv_kits.setLayoutManager(layoutManager);
                    rcv_kits.setHasFixedSize(true);
                    // The adapter is built only after every row has parsed, using the downloaded
                    // layout.
                    adapter = new VE_LoadAdapter(VE_LoadSubmissionActivity.this, kitsItemList, "");
                    rcv_kits.setAdapter(adapter);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("No data found");
                    builder.setTitle(R.string.app_name);
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {
                // Same outcomes as processKitsItemsResponse: 205 opens LoginActivity after OK.
                if (this.Asyncdialog != null && this.Asyncdialog.isShowing() && !this.isFinishing())
                    this.Asyncdialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(json.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(VE_LoadSubmissionActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                if (this.Asyncdialog != null && this.Asyncdialog.isShowing() && !this.isFinishing())
                    this.Asyncdialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setMessage(json.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (JSONException e) {
            // Malformed JSON only dismisses the dialog and logs the error. No alert is shown and
            // no adapter is attached.
            if (this.Asyncdialog != null && this.Asyncdialog.isShowing() && !this.isFinishing())
                this.Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Builds a SupplierSubmissionRequest with one ItemDetail per row of kitsItemList and one
     * VehicleDetail per stored vehicle row. It posts the request through Retrofit and hands a 2xx
     * body to processSubmissionResponse.
     */
    private void submitSupplierData() {
        this.Asyncdialog.setMessage("Submitting data..");
        this.Asyncdialog.show();

        // This path uses checkForInternet, while the download path uses
        // Utils.isConnectedToInternet.
        boolean isInternetAvailable = checkForInternet();
        if (isInternetAvailable) {
            SupplierSubmissionRequest req = new SupplierSubmissionRequest();
            ArrayList<SupplierSubmissionRequest.ItemDetail> itemDetails=new ArrayList<>();
            ArrayList<SupplierSubmissionRequest.VehicleDetail> vehicleDetailList=new ArrayList<>();

            if (kitsItemList != null) {
                if (kitsItemList.size() > 0) {
                    // Every row is sent, including rows whose quantity was left blank. validate
                    // only ensures that at least one row is filled.
                    for (int i=0;i<kitsItemList.size();i++) {
                        SupplierSubmissionRequest.ItemDetail itemDetail = new SupplierSubmissionRequest.ItemDetail();
                        itemDetail.setTempLoadId(tempLoad);
                        itemDetail.setDistrictCode(selected_DID);
                        itemDetail.setMandalCode(selected_MID);
                        itemDetail.setUdiseCode(selected_SID);
                        itemDetail.setComponentId(selected_KID);
                        itemDetail.setPhase(selected_PID);
                        // Every item is sent with the literal supplier id NA, and the row carries
                        // the current selection ids, not ids stored in the row.
                        itemDetail.setSupplierId("NA");
                        // Column positions depend on where the rows came from. For a stored draft
                        // the size id is read from column 3 and the quantity from column 8.
                        // Downloaded rows keep them in columns 2 and 5. If either row layout
                        // changes, update both branches here and in hitSubmitService together.
                        if(savedItemList!=null&&savedItemList.size()>0){
                            itemDetail.setSizeId(kitsItemList.get(i).get(3));
                            itemDetail.setSuppliedQty(kitsItemList.get(i).get(8));
                        }else{
                            itemDetail.setSizeId(kitsItemList.get(i).get(2));
                            itemDetail.setSuppliedQty(kitsItemList.get(i).get(5));
                        }
                        itemDetails.add(itemDetail);
                    }
                }
            }

            if (vehicleDetails!=null){
                if (vehicleDetails.size()>0){
                    for (int i=0;i<vehicleDetails.size();i++) {
                        SupplierSubmissionRequest.VehicleDetail vehicleDetail = new SupplierSubmissionRequest.VehicleDetail();

                        vehicleDetail.setTempLoadId(tempLoad);
                        vehicleDetail.setSupplierId("NA");
                        // Column 0 of a vehicle row is not sent. Columns 1 to 9 map in order to
                        // vehicle number, driver name, driver mobile, departure date, arrival
                        // date, photo, latitude, longitude and accuracy.
                        vehicleDetail.setVehicleNo(vehicleDetails.get(i).get(1));
                        vehicleDetail.setDriverName(vehicleDetails.get(i).get(2));
                        vehicleDetail.setDriverMobileNo(vehicleDetails.get(i).get(3));
                        vehicleDetail.setDepartureDate(vehicleDetails.get(i).get(4));
                        vehicleDetail.setArrivalDate(vehicleDetails.get(i).get(5));
                        vehicleDetail.setVehiclePhoto(vehicleDetails.get(i).get(6));
                        vehicleDetail.setLatitude(vehicleDetails.get(i).get(7));
                        vehicleDetail.setLongitude(vehicleDetails.get(i).get(8));
                        vehicleDetail.setAccuracy(vehicleDetails.get(i).get(9));
                        vehicleDetailList.add(vehicleDetail);
                    }
                }
            }

            // Session id, version and application type come from Common1, so that state must
            // already be populated when this screen submits.
            req.setUserName(Common1.getUsername());
            req.setModule("SUPPLIER SUBMISSION");
            req.setSessionId(Common1.getSessionID());
            req.setVersion(Common1.getVersion());
            req.setVehicleDetails(vehicleDetailList);
            req.setItemDetails(itemDetails);
            req.setFinancialYear(GlobalDeclarations.financialYear);
            req.setApplicationType(Common1.getSelectedAppType());

            APICall call = RestAdapter.createService(APICall.class);
            call.submitSupplierData(req).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    // The dialog is dismissed before processSubmissionResponse runs, so the
                    // dismiss guards there find it hidden.
                    Asyncdialog.dismiss();

                    if (response.isSuccessful()) {

                        if (response.body()!=null) {

                            processSubmissionResponse(response.body());

                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }

                    }else{
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    // A transport failure keeps the screen and its rows, so the user can tap
                    // Submit again.
                    AlertUser("Something went wrong. Please try again");
                }
            });

        } else {
            // The offline check runs after the dialog is shown, so it has to be closed here before
            // the alert.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Only code 200 changes state. After OK it deletes the draft for this user, ids and vehicle
     * number and opens VE_InvoiceCaptureActivity with flowtype load. Code 205 and every other code
     * just show the server message and keep the rows.
     */
    private void processSubmissionResponse(BaseResponse res) {
        String RESPONSE_CODE = res.getResponse_Code();
        String RESPONSE_MESSAGE = res.getResponse_Message();
        if (RESPONSE_CODE.equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(VE_LoadSubmissionActivity.this);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(RESPONSE_MESSAGE);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // The delete runs inside the OK handler, so the draft survives if the activity
                    // is closed before the user taps OK.
                    masterDB.deleteSavedLoadDetails(Common1.getUsername(),selected_DID,selected_MID,selected_SID,selected_PID,selected_KID,vehicleNumber);
                    Intent intent = new Intent(VE_LoadSubmissionActivity.this, VE_InvoiceCaptureActivity.class);
                    intent.putExtra("flowtype", "load");
                    // This activity is not finished, so going back from invoice capture returns
                    // here.
                    startActivity(intent);
                }

            });
            builder.show();
        } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(VE_LoadSubmissionActivity.this);
            builder.setMessage(res.getResponse_Message());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(VE_LoadSubmissionActivity.this);
            builder.setMessage(res.getResponse_Message());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    /**
     * Volley form of the submission. It posts a JSON body with ItemDetails and VehicleDetails
     * arrays to SubmitVehicleDetails/SubmitVehicleDetails and passes the string reply to
     * parseSubmissionResponse.
     */
    private void hitSubmitService() {
        this.Asyncdialog.setMessage("Submitting data..");
        this.Asyncdialog.show();

        boolean isInternetAvailable = checkForInternet();
        if (isInternetAvailable) {

            String INDENT_URL = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
            try {
                JSONObject jo = new JSONObject();
                jo.put("USER_NAME", Common1.getUsername());
                jo.put("SESSION_ID",Common1.getSessionID());
                jo.put("MODULE", "SUPPLIER SUBMISSION");
                jo.put("VERSION", Common1.getVersion());
                jo.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jo.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                JSONArray jArray_ItemDetails = new JSONArray();
                if (kitsItemList != null) {
                    if (kitsItemList.size() > 0) {
                        for (int i=0;i<kitsItemList.size();i++) {
                            JSONObject jo_ItemDetails = new JSONObject();
                            jo_ItemDetails.put("TEMP_LOAD_ID", tempLoad);
                            jo_ItemDetails.put("DISTRICT_CODE", selected_DID);
                            jo_ItemDetails.put("MANDAL_CODE", selected_MID);
                            jo_ItemDetails.put("UDISE_CODE", selected_SID);
                            jo_ItemDetails.put("COMPONENT_ID", selected_KID);
                            jo_ItemDetails.put("PHASE",selected_PID);
                            jo_ItemDetails.put("SUPPLIER_ID", "NA");
                            if(flowType.equalsIgnoreCase("SavedFlow")){
                                jo_ItemDetails.put("SIZE_ID", kitsItemList.get(i).get(3));
                                jo_ItemDetails.put("SUPPLIED_QTY", kitsItemList.get(i).get(8));
                            }else{
                                jo_ItemDetails.put("SIZE_ID", kitsItemList.get(i).get(2));
                                jo_ItemDetails.put("SUPPLIED_QTY", kitsItemList.get(i).get(5));
                            }
                            jArray_ItemDetails.put(jo_ItemDetails);
                        }
                    }
                }
                // The ItemDetails key is always present, holding an empty array when there are no
                // rows.
                jo.put("ItemDetails",jArray_ItemDetails);

                JSONArray jArray_VehicleDetails = new JSONArray();
                if (vehicleDetails!=null){
                    if (vehicleDetails.size()>0){
                        for (int i=0;i<vehicleDetails.size();i++) {
                            JSONObject jo_VehicleDetails = new JSONObject();

                            jo_VehicleDetails.put("TEMP_LOAD_ID", tempLoad);
                            jo_VehicleDetails.put("SUPPLIER_ID", "NA");
                            jo_VehicleDetails.put("VEHICLE_NO", vehicleDetails.get(0).get(1));
                            jo_VehicleDetails.put("DRIVER_NAME", vehicleDetails.get(0).get(2));
                            jo_VehicleDetails.put("DRIVER_MOBILE_NO", vehicleDetails.get(0).get(3));
                            jo_VehicleDetails.put("DEPARTURE_DATE", vehicleDetails.get(0).get(4));
                            jo_VehicleDetails.put("ARRIVAL_DATE", vehicleDetails.get(0).get(5));
                            jo_VehicleDetails.put("VEHICLE_PHOTO", vehicleDetails.get(0).get(6));
                            jo_VehicleDetails.put("LATITUDE", vehicleDetails.get(0).get(7));
                            jo_VehicleDetails.put("LONGITUDE", vehicleDetails.get(0).get(8));
                            jo_VehicleDetails.put("ACCURACY", vehicleDetails.get(0).get(9));
                            jArray_VehicleDetails.put(jo_VehicleDetails);
                        }
                    }
                }
                // The VehicleDetails key is likewise always present, even when it is empty.
                jo.put("VehicleDetails", jArray_VehicleDetails);

                final String requestBody = jo.toString();

                Request<String> stringRequest = new StringRequest(Request.Method.POST, INDENT_URL,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                parseSubmissionResponse(response);

                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(VE_LoadSubmissionActivity.this);
                        builder.setTitle(getString(R.string.app_name)).setMessage("Error Occurred.. Try Again..").setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VE_LoadSubmissionActivity.this).getUserID()));
                            headers.put("JWT_TOKEN",AES.AESDecryption(Preferences.getIns(VE_LoadSubmissionActivity.this).getJwtToken()));

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                // Same timeout, retry and header setup as getKitItems.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (this.Asyncdialog != null && this.Asyncdialog.isShowing() && !this.isFinishing())
                this.Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * String counterpart of processSubmissionResponse, with the same three outcomes keyed on
     * RESPONSE_CODE.
     */
    private void parseSubmissionResponse(String Response) {
        try {
            JSONObject json = new JSONObject(Response);
            String RESPONSE_CODE = json.optString("RESPONSE_CODE");
            String RESPONSE_MESSAGE = json.optString("RESPONSE_MESSAGE");

            if (RESPONSE_CODE.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                AlertDialog.Builder builder = new AlertDialog.Builder(VE_LoadSubmissionActivity.this);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage(RESPONSE_MESSAGE);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Same delete key as the draft lookup in initViews, so exactly the draft
                        // that was loaded for this selection is removed.
                        masterDB.deleteSavedLoadDetails(Common1.getUsername(),selected_DID,selected_MID,selected_SID,selected_PID,selected_KID,vehicleNumber);
                        Intent intent = new Intent(VE_LoadSubmissionActivity.this, VE_InvoiceCaptureActivity.class);
                        intent.putExtra("flowtype", "load");
                        startActivity(intent);
                    }

                });
                builder.show();
            } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(VE_LoadSubmissionActivity.this);
                builder.setMessage(json.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(VE_LoadSubmissionActivity.this);
                builder.setMessage(json.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (JSONException e) {
            // An unparseable reply only logs. The draft stays in MasterDB because the delete runs
            // only on the 200 path.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Returns true when the active network is connected or still connecting, so a link that is
     * only being set up passes. A null manager or no active network gives false.
     */
    private boolean checkForInternet() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connMgr != null) {
            networkInfo = connMgr.getActiveNetworkInfo();
        }
        if (networkInfo != null &&
                networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fails only when every row's load quantity (column 5, or 8 for saved rows) is empty. Example:
     * 3 rows with 2 empty gives count 2, not 3, so it passes. An empty list gives 0 == 0, so it
     * fails and shows the alert. A null quantity throws here.
     */
    private boolean validate(){
        int count=0;
        for (int i=0;i<kitsItemList.size();i++) {
            if(kitsItemList.get(i).get((savedItemList!=null&&savedItemList.size()>0) ? 8 : 5).equalsIgnoreCase("")){
                count=count+1;
            }
        }
        if (count==kitsItemList.size()){
            AlertUser("Please enter load quantity for atleast one material to save the data");
            return false;
        }
        return true;
    }

    /**
     * Uses the platform android.app.AlertDialog rather than the androidx one used elsewhere.
     * Dismissing it leaves the screen and its rows as they are.
     */
    private void AlertUser(String msg){
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }

                });
        alert.show();
    }

    /**
     * Same alert, but OK also opens DashboardActivity, without the CLEAR_TOP flag the home logo
     * uses.
     */
    private void AlertUser1(String msg){
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // This activity is not finished here, so it stays in the back stack under
                        // the dashboard.
                        Intent  intent=new Intent(VE_LoadSubmissionActivity.this, DashboardActivity.class);
                        startActivity(intent);
                    }

                });
        alert.show();
    }

}
