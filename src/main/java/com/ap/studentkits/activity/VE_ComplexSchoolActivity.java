/*
 * Drives a cascading picker where the user narrows a vehicle load to a district, mandal, school,
 * phase and kit, saves the choice locally and then opens the load-submission screen. Each level
 * comes from the server, either through a Retrofit callback or a Volley string request. The reply
 * is parsed into a list-of-rows field and turned into a spinner whose position 0 is a "-1"
 * placeholder; districts, mandals and schools are also stored through MasterDB. Picking an item
 * resets the selected IDs and lists below it and starts the download for the next level, so
 * selection state flows downward through the selected* fields. Asyncdialog1 covers the district
 * wait and Asyncdialog covers the others; users of type Supplier-Dictionary go from district
 * straight to kits.
 */
package com.ap.studentkits.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SpinnerAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.District;
import com.ap.studentkits.beans.DistrictDetail;
import com.ap.studentkits.beans.KitPhase;
import com.ap.studentkits.beans.KitsDetail;
import com.ap.studentkits.beans.Mandal;
import com.ap.studentkits.beans.MandalDetail;
import com.ap.studentkits.beans.School;
import com.ap.studentkits.beans.SchoolDetails;
import com.ap.studentkits.beans.SpinnerItem;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VE_ComplexSchoolActivity extends AppCompatActivity {

    /**
     * Read from the launching intent in init and passed unchanged to the next screen under the
     * same extra name. It stays null when the extra is absent.
     */
    String tempLoad = "";

    // Declaring Varibales
    Spinner _districtSpinner, _mandalSpinner, _schoolSpinner, _itemSpinner;
    /**
     * Two separate progress dialogs. Asyncdialog1 is shown only by setDistrictSpinner and is
     * closed by the district callbacks or setDistrictSpinner1. Asyncdialog is shown by the mandal,
     * school and kit setters and is closed by whichever parser, callback or spinner builder
     * finishes that step.
     */
    private ProgressDialog Asyncdialog, Asyncdialog1;

    /**
     * Of these views, init binds only _errorTV, which shows the first failing validation message,
     * and _vehicleDetails, which shows the vehicle header.
     */
    TextView _errorTV, _vehicleDetails, _itemRequiredQuantity, _itemBalanceQuantity, _itemName, _itemSize;

    /**
     * Selection state shared by every step. The string "-1" means nothing chosen: validate tests
     * for it, and the spinner listeners write it back into every level below the one that changed.
     * The IDs are read when request bodies are built, so each one must be set before the download
     * for the next level starts. selectedMandalDeliveryPoint takes the third column of the chosen
     * mandal row.
     */
    String selectedDistrictID = "-1",
            selectedDistrictName, selectedMandalID = "-1",
            selectedMandalName, selectedMandalDeliveryPoint = "0",
            selectedSchoolID = "-1",
            selectedSchoolName, selectedItemID = "-1",
            selectedItemName,
            selectedItemSize, selectedItemSizeName, selectedItemBalanceQuantity, selectedItemRequiredQuantity;

    /**
     * Taken from the intent extras in onCreate. Both go to saveData and to the next screen, and
     * vehicleNumber also builds the header text.
     */
    String vehicleNumber, driverName;

    /**
     * One inner list per district: index 0 is the code and index 1 the name. The district parsers
     * append to it, and setDistrictSpinner1 reads it by those indices.
     */
    ArrayList<ArrayList<String>> districtList = new ArrayList<>();
    /**
     * Rows of [mandal code, mandal name, delivery point]. The listeners replace it with a new
     * empty list before a new download, so a reply never merges with rows from an earlier
     * district.
     */
    ArrayList<ArrayList<String>> mandalList = new ArrayList<>();
    /**
     * Rows of [school ID, school name], filled by the school parsers and replaced with an empty
     * list each time the district, mandal or school spinner changes.
     */
    ArrayList<ArrayList<String>> schoolsList = new ArrayList<>();

    Spinner _phasespinner;
    /**
     * Rows of [kit ID, kit name] from the kits reply. setItemSpinner1 lists all of them, whichever
     * phase is chosen.
     */
    ArrayList<ArrayList<String>> itemsList = new ArrayList<>();
    /**
     * Rows are [phase name, phase ID], the reverse of the other lists, which is why
     * setPhasesSpinner1 reads index 1 as the ID and index 0 as the label.
     */
    ArrayList<ArrayList<String>> phasesList = new ArrayList<>();


    // Db Helper
    private MasterDB masterDB;

    /**
     * selectedPhaseID follows the same "-1" rule as the other IDs and is checked by validate.
     * selectedPhaseName is set only when a real phase is picked.
     */
    String selectedPhaseID = "-1",
            selectedKitID = "",
            selectedPhaseName;

    TextView errorText;
    /**
     * Tapping the header logo returns to the dashboard; its listener is set in onCreate.
     */
    private ImageView logo_home;

    /**
     * Shows a blocking platform dialog with the app name as title and a single OK button that only
     * dismisses it. The Retrofit callbacks use it for non-2xx replies, empty bodies and network
     * failures.
     */
    private void AlertUser(String alertMessage) {
        AlertDialog alertDialog = new AlertDialog.Builder(VE_ComplexSchoolActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(alertMessage)
                .setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    /**
     * Must run after setContentView, because findViewById returns null until the layout is
     * inflated. onCreate relies on _vehicleDetails being bound here before it sets the header
     * text.
     */
    private void init() {
        _districtSpinner = (Spinner) findViewById(R.id.district_spinner);
        _mandalSpinner = (Spinner) findViewById(R.id.mandalspinner);
        _schoolSpinner = (Spinner) findViewById(R.id.schoolspinner);
        _phasespinner = (Spinner) findViewById(R.id.phaseSpinner);
        _itemSpinner = (Spinner) findViewById(R.id.itemspinner);
        _errorTV = (TextView) findViewById(R.id.errorCS);
        _vehicleDetails = (TextView) findViewById(R.id.vehicleDetailsTv);

        // getStringExtra returns null when the caller did not supply tempLoad; that null is
        // forwarded as-is when the next screen is opened.
        tempLoad = getIntent().getStringExtra("tempLoad");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because init and every spinner setter look up views from
        // it.
        setContentView(R.layout.activity_ve_complex_school);

        // Neither dialog can be cancelled by back press or an outside touch, so each dialog stays
        // up until code dismisses it and the user cannot change a spinner while a download for
        // that level is pending.
        Asyncdialog = new ProgressDialog(VE_ComplexSchoolActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        Asyncdialog1 = new ProgressDialog(VE_ComplexSchoolActivity.this);
        Asyncdialog1.setMessage("Please wait...");
        Asyncdialog1.setCancelable(false);
        Asyncdialog1.setCanceledOnTouchOutside(false);

        // Db Helper
        masterDB = new MasterDB(this);
        // init runs before the bundle is read so that _vehicleDetails exists when the header is
        // set below, and tempLoad is captured even if later steps fail.
        init();

        // Get and assign intent data
        Bundle bundle = getIntent().getExtras();
        Common1.getUsertype();
        // getExtras returns null when the intent has no extras, so the caller must always pass at
        // least vehicleNumber and driverName.
        vehicleNumber = bundle.getString("vehicleNumber");
        driverName = bundle.getString("driverName");
        // Update vehicle details text
        _vehicleDetails.setText(vehicleNumber + " - Selection of Items");

        // Get intent data
        if (bundle.containsKey("districtID"))
            selectedDistrictID = bundle.getString("districtID");
        // Each ID key is optional; an absent key leaves the "-1" default, which makes the startup
        // path below build placeholder spinners for that level.
        if (bundle.containsKey("mandalID"))
            selectedMandalID = bundle.getString("mandalID");
        if (bundle.containsKey("schoolID"))
            selectedSchoolID = bundle.getString("schoolID");
        // Set District, Mandal and other spinners based on the received IDs
        if ((!selectedDistrictID.equalsIgnoreCase("-1") && !selectedMandalID.equalsIgnoreCase("-1") && !selectedSchoolID.equalsIgnoreCase("-1")) ||
                (!selectedDistrictID.equalsIgnoreCase("-1") && !selectedMandalID.equalsIgnoreCase("-1")) ||
                !selectedDistrictID.equalsIgnoreCase("-1")) {

            // Every clause of the condition needs a district other than "-1", so this branch runs
            // whenever a district ID arrived; for example districtID "4" with mandalID "-1" lands
            // here. Only districts are fetched. setDistrictSpinner1 then preselects district "4",
            // and its listener sees that ID equals selectedDistrictID, so it keeps the incoming
            // mandal and school IDs and lets them preselect the next spinners as each level loads.
            setDistrictSpinner();
        } else {
            // With no district, every spinner is built empty. setMandalSpinner("-1") and
            // setSchoolSpinner with "-1" IDs both show Asyncdialog and then rebuild
            // placeholder-only spinners from the empty lists. setPhasesSpinner1 builds the phase
            // placeholder and dismisses that dialog. setItemSpinner with "-1" IDs matches none of
            // its clauses and rebuilds the phase spinner again.
            setDistrictSpinner();
            setMandalSpinner("-1");
            setSchoolSpinner(selectedDistrictID, selectedMandalID);
            setPhasesSpinner1();
            setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);

        }
        // Register home logo onclick event
        logo_home = findViewById(R.id.logo_home);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing DashboardActivity to the front and finishes
        // every activity above it in the task, this one included.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Go back to dashboard
                intent = new Intent(VE_ComplexSchoolActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return;
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validate writes its own message into _errorTV, so a failed check returns without
                // navigating and leaves that message visible.
                if (!validate())
                    return;
                // Writes the current selection to the local database before the next screen opens.
                // The two arguments are empty strings on this path.
                saveData("","");
                _errorTV.setText("");
                // The next screen gets IDs for every level plus the kit's display name. FlowType
                // is fixed to "Normal" here, and tempLoad, vehicle and driver pass through
                // unchanged from this screen's own intent.
                Intent i = new Intent(VE_ComplexSchoolActivity.this, VE_LoadSubmissionActivity.class);
                i.putExtra("tempLoad", tempLoad);
                i.putExtra("Selected_DID", selectedDistrictID);
                i.putExtra("Selected_MID", selectedMandalID);
                i.putExtra("Selected_SID", selectedSchoolID);
                i.putExtra("Selected_PID", selectedPhaseID);
                i.putExtra("Selected_KID", selectedItemID);
                i.putExtra("Selected_KName", selectedItemName);
                i.putExtra("VehicleNumber", vehicleNumber);
                i.putExtra("DriverName", driverName);
                i.putExtra("FlowType", "Normal");
                startActivity(i);
            }
        });
    }

    /**
     * Checks the levels in cascade order and reports only the first missing one. For example, with
     * district "4" and mandal "-1", the message is "Please select Mandal" even if the school,
     * phase and kit are also unset. It returns true only when all five IDs differ from "-1", and
     * then clears the error text.
     */
    private boolean validate() {
        if (selectedDistrictID.equalsIgnoreCase("-1"))
            _errorTV.setText("Please select District");
        else if (selectedMandalID.equalsIgnoreCase("-1"))
            _errorTV.setText("Please select Mandal");
        else if (selectedSchoolID.equalsIgnoreCase("-1"))
            _errorTV.setText("Please select School");
        else if (selectedPhaseID.equalsIgnoreCase("-1"))
            _errorTV.setText("Please select Phase");
        else if (selectedItemID.equalsIgnoreCase("-1"))
            _errorTV.setText("Please select Kit");
        else {
            _errorTV.setText("");
            return true;
        }
        return false;
    }

    /**
     * Builds one local row from the vehicle, the selected district, mandal, school and kit IDs and
     * names, and the driver name, filling the remaining positions with empty strings and the final
     * one with "N". Names are null when their level was never picked through a spinner listener in
     * this session. The return value is whatever MasterDB.insertNewQuantity returns.
     */
    private boolean saveData(String strcolln_loading, String strcolln_loadingRemarks) {

        return masterDB.insertNewQuantity(vehicleNumber,
                selectedDistrictID, selectedDistrictName, selectedMandalID, selectedMandalName,
                selectedSchoolID, selectedSchoolName, selectedItemID, selectedItemName,
                "", "",
                "", "", "", driverName,
                "", "N");

    }

    /**
     * Shows Asyncdialog1 and starts the Retrofit district download. The dialog is closed in the
     * callback, in processDistrictsResponse or in setDistrictSpinner1, depending on the outcome.
     */
    private void setDistrictSpinner() {
        Asyncdialog1.show();
        downloadDistrictsData();
    }

    /**
     * Asyncdialog is shown in both cases. With a real district ID the mandals are downloaded. With
     * "-1" the spinner is rebuilt from mandalList, which the listeners have just emptied, so it
     * holds only the placeholder, and a later spinner builder closes the dialog.
     */
    private void setMandalSpinner(String districtID) {

            Asyncdialog.show();
            if (!districtID.equalsIgnoreCase("-1")) {
                downloadMandalsData();
            } else
                setMandalSpinner1();

    }

    /**
     * Schools are fetched through the Volley request only when both district and mandal are real
     * IDs. Otherwise the spinner is rebuilt from schoolsList, normally empty at that point, so
     * only "Select School" shows.
     */
    private void setSchoolSpinner(String districtID, String mandalID) {

        Asyncdialog.show();
        if (!districtID.equalsIgnoreCase("-1") && !mandalID.equalsIgnoreCase("-1")) {
            getSchools();
        } else {
            setSchoolSpinner1();
        }
    }

    /**
     * Kits are downloaded when a district is set and either a mandal is set or both mandal and
     * school are "-1". For example, ("4","9","-1") and the Supplier-Dictionary case
     * ("4","-1","-1") download. ("4","-1","12") and ("-1","-1","-1") fall through to rebuilding
     * the phase spinner from phasesList, which also closes Asyncdialog.
     */
    private void setItemSpinner(String districtID, String mandalID, String schoolID) {

        Asyncdialog.show();
        if ((!districtID.equalsIgnoreCase("-1") && !mandalID.equalsIgnoreCase("-1") && !schoolID.equalsIgnoreCase("-1")) ||
                (!districtID.equalsIgnoreCase("-1") && !mandalID.equalsIgnoreCase("-1")) ||
                (!districtID.equalsIgnoreCase("-1") && mandalID.equalsIgnoreCase("-1") && schoolID.equalsIgnoreCase("-1"))) {

            downloadKitsData();
        } else {
            setPhasesSpinner1();

        }


    }

    // Api call to get district data
    private void getDistricts() {

        // Volley variant of the district fetch. It POSTs a JSON body with the user, module name,
        // session, version, financial year and app type to the UserValidate endpoint and hands the
        // raw reply string to parseJsonDistricts. Unlike the Retrofit path, it closes Asyncdialog1
        // only on errors.
        String url = Common1.getUrl() + "UserValidate/UserValidate";
        if (Utils.isConnectedToInternet(VE_ComplexSchoolActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            ArrayList<ArrayList<String>> arrayList = new ArrayList<>();
            try {
                jsonObject.put("USER_NAME", Common1.getUsername());
                jsonObject.put("Module", "Districts");
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                jsonObject.put("Version", Common1.getVersion());
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                if (Asyncdialog1 != null && Asyncdialog1.isShowing() && !isFinishing()) {
                    Asyncdialog1.dismiss();
                }
                e.printStackTrace();
            }
            // Held in a final local so the anonymous request subclass can return it from getBody
            // when Volley sends the request.
            final String requestBody = jsonObject.toString();

            Request<String> stringRequest = new StringRequest(Request.Method.POST, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseJsonDistricts(response);
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The isFinishing check avoids touching the dialog window of an
                            // activity that is already closing. The error dialog that follows only
                            // dismisses itself, so the spinner keeps its previous rows.
                            if (Asyncdialog1 != null && Asyncdialog1.isShowing() && !isFinishing()) {
                                Asyncdialog1.dismiss();
                            }
                            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
                            alertDialog.setTitle(getString(R.string.app_name));
                            alertDialog.setMessage("Error Occurred.. Try Again..");
                            alertDialog.setCancelable(false);
                            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            alertDialog.create().show();

                        }
                    }

            ) {

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // UTF-8 is a charset every Java runtime must support, so the catch branch
                        // is not expected to run. Returning null there would send the request
                        // without a body.
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        return null;
                    }
                }

                // Volley calls this while performing the request. The stored user ID and JWT are
                // decrypted with AES on each call, and any failure is rethrown as a
                // RuntimeException rather than the declared AuthFailureError.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VE_ComplexSchoolActivity.this).getUserID()));
                        headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VE_ComplexSchoolActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return headers;
                }
            };

            // The timeout comes from Common1.getRetryTime in milliseconds, with Volley's default
            // of one retry and a backoff multiplier of 1. For a 30000 ms timeout, the retry waits
            // 30000 + 30000 × 1 = 60000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued on the shared Volley queue, so the reply arrives later on the main thread and
            // this method returns right away.
            VolleySingleton.getInstance(VE_ComplexSchoolActivity.this).addToRequestQueue(stringRequest);


        } else {
            // Without a connection no request is queued. Pressing OK on the dialog finishes this
            // screen, because there is no way to choose a district offline.
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage("Please connect to Internet");
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            alertDialog.create().show();
        }
    }

    // Api call to get school data
    private void getSchools() {

        // Fetches schools for the current district and mandal over Volley and passes the reply to
        // parseJsonSchools. Key names are sent exactly as written: this body uses MODULE and
        // VERSION, while getDistricts sends Module and Version.
        String url = Common1.getUrl() + "UserValidate/UserValidate";
        if (Utils.isConnectedToInternet(VE_ComplexSchoolActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_NAME", Common1.getUsername());
                jsonObject.put("MODULE", "Schools");
                // Both IDs are read from the fields when the body is built, which is why
                // displayMandalData stores the mandal before it calls setSchoolSpinner.
                jsonObject.put("DID", selectedDistrictID);
                jsonObject.put("MID", selectedMandalID);
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
            final String requestBody = jsonObject.toString();

            Request<String> stringRequest = new StringRequest(Request.Method.POST, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseJsonSchools(response);
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
                            alertDialog.setTitle(getString(R.string.app_name));
                            alertDialog.setMessage("Error Occurred.. Try Again..");
                            alertDialog.setCancelable(false);
                            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            alertDialog.create().show();

                        }
                    }

            ) {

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
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VE_ComplexSchoolActivity.this).getUserID()));
                        headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VE_ComplexSchoolActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return headers;
                }
            };

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(VE_ComplexSchoolActivity.this).addToRequestQueue(stringRequest);


        } else {
            // Offline, the dialog is closed and an alert is shown, but here OK only dismisses it.
            // The school spinner keeps whatever it held before.
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage("Please connect to Internet");
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.create().show();
        }
    }

    // Api call to get mandal data
    private void getMandals() {
        // Volley variant of the mandal fetch. Its body carries only the district ID, and the reply
        // goes to parseJsonMandals.
        String url = Common1.getUrl() + "UserValidate/UserValidate";
        if (Utils.isConnectedToInternet(VE_ComplexSchoolActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_NAME", Common1.getUsername());
                jsonObject.put("MODULE", "Mandals");
                jsonObject.put("DID", selectedDistrictID);
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                jsonObject.put("Version", Common1.getVersion());
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
            final String requestBody = jsonObject.toString();

            Request<String> stringRequest = new StringRequest(Request.Method.POST, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseJsonMandals(response);
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
                            alertDialog.setTitle(getString(R.string.app_name));
                            alertDialog.setMessage("Error Occurred.. Try Again..");
                            alertDialog.setCancelable(false);
                            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            alertDialog.create().show();

                        }
                    }

            ) {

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
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VE_ComplexSchoolActivity.this).getUserID()));
                        headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VE_ComplexSchoolActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return headers;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(VE_ComplexSchoolActivity.this).addToRequestQueue(stringRequest);


        } else {
            // Offline, the user stays on this screen with the mandal spinner unchanged after
            // dismissing the alert.
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage("Please connect to Internet");
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.create().show();
        }
    }

    // Display school data based on selection
    private void displaySchoolData(School items) {
        // Stores the chosen school and starts the kit step. setItemSpinner sees three real IDs, so
        // it downloads kits and phases for this school.
        selectedSchoolID = items.getSchoolID();
        selectedSchoolName = items.getSchoolName();
        setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
    }

    // Display mandal data based on selection
    private void displayMandalData(Mandal items) {
        // The mandal ID must be stored before setSchoolSpinner runs, because getSchools builds its
        // body from selectedMandalID.
        selectedMandalID = items.getMandalID();
        selectedMandalName = items.getMandalName();
        selectedMandalDeliveryPoint = items.getDelivery_point();
        setSchoolSpinner(selectedDistrictID, selectedMandalID);
    }

    // Display district data based on selection
    private void displayUserData(District items) {
        // Stores the district and chooses the next step by user type, which is read from db.Common
        // rather than Common1.
        selectedDistrictID = items.getDistrictID();
        selectedDistrictName = items.getDistrictName();

        /*IF Usertype=Supplier-Dictionary, MandalID & SchoolID is always -1 */
        if (Common.getUserType().equalsIgnoreCase("Supplier-Dictionary")) {
            selectedMandalID = "-1";
            selectedSchoolID = "-1";
            findViewById(R.id.mandalspinner).setVisibility(View.GONE);
            findViewById(R.id.schoolspinner).setVisibility(View.GONE);
            setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
        } else
            setMandalSpinner(selectedDistrictID);
    }

    // Parsing JSON to get school details
    private void parseJsonSchools(String responseFromServer) {
        // Parses the Volley school reply by RESPONSE_CODE. On "200" the rows are appended to
        // schoolsList, which the listeners have just replaced with an empty list. They are then
        // saved under the current district and mandal, the dialog is closed and the spinner is
        // rebuilt. A missing SchoolDetails array leaves the list empty and produces a
        // placeholder-only spinner.
        try {
            JSONObject jObj;
            jObj = new JSONObject(responseFromServer);
            String responseCode = jObj.optString("RESPONSE_CODE");
            if (responseCode.equalsIgnoreCase("200")) {
                JSONArray jsonArray = jObj.optJSONArray("SchoolDetails");

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ArrayList<String> schoolData = new ArrayList<>();
                        JSONObject jsonData = jsonArray.getJSONObject(i);
                        // optString returns "" for an absent key, so every row has exactly two
                        // entries, which setSchoolSpinner1 reads by index 0 and 1.
                        schoolData.add(jsonData.optString("SCHOOL_ID"));
                        schoolData.add(jsonData.optString("SCHOOL_NAME"));
                        schoolsList.add(schoolData);
                    }
                }
                masterDB.saveSchoolsDetails(schoolsList, selectedDistrictID, selectedMandalID);
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                setSchoolSpinner1();
            } else if (responseCode.equalsIgnoreCase("205")) {
                // Dismissing progress dialog if shown
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // On "205", pressing OK opens LoginActivity with CLEAR_TOP. This activity is not
                // finished explicitly here; it is closed only if the login screen is already below
                // it in the task.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
                builder.setMessage(jObj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent(VE_ComplexSchoolActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.create().show();
            } else {
                // Dismissing progress dialog if shown
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // For any other code, the server's RESPONSE_MESSAGE is shown as-is and the school
                // spinner is left unchanged.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                        VE_ComplexSchoolActivity.this);
                builder.setMessage(jObj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON only closes the dialog and prints the trace; the user
            // sees no message.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    // Populate the school spinner
    private void setSchoolSpinner1() {
        // The placeholder occupies position 0, so list row i sits at spinner position i + 1. For
        // example, if selectedSchoolID matches the third row (i = 2), position 3 is preselected.
        // With no match, the placeholder stays selected.
        ArrayList<School> spinnerArray = new ArrayList<>();
        School spinnerItem = new School("-1", "Select School");
        spinnerArray.add(spinnerItem);
        int currentPosition = 0;
        if (schoolsList.size() > 0) {
            for (int i = 0; i < schoolsList.size(); i++) {

                School school = new School();
                school.setSchoolID(schoolsList.get(i).get(0));
                school.setSchoolName(schoolsList.get(i).get(1));
                spinnerArray.add(school);
                if (selectedSchoolID.equalsIgnoreCase(schoolsList.get(i).get(0))) {
                    currentPosition = i + 1;

                }

            }
        }
        ArrayAdapter<School> adapter = new ArrayAdapter<School>(this,
                android.R.layout.simple_spinner_item, spinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _schoolSpinner.setAdapter(adapter);
        // The spinner reports its selection to the listener after layout, so the listener below
        // also runs once for the preselected row, which is how a school ID carried in from the
        // intent triggers the kit download.
        _schoolSpinner.setSelection(currentPosition);
        _schoolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, int position, long id) {
                School items = (School) adapterView.getSelectedItem();
                // The placeholder clears the school and everything below it. setItemSpinner with
                // three "-1" IDs downloads nothing and only rebuilds the phase spinner, which is
                // empty at that point.
                if (items.getSchoolID().equalsIgnoreCase("-1")) {
                    selectedSchoolID = "-1";
                    selectedPhaseID = "-1";
                    selectedItemID = "-1";
                    schoolsList = new ArrayList<>();
                    phasesList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    setItemSpinner("-1", "-1", "-1");

                } else {

                    // A real school clears the phase and kit state. Both spinners are rebuilt as
                    // placeholders before the kit download starts, so stale kits from the previous
                    // school cannot be picked while it runs. selectedSchoolName is blanked and
                    // then set again by displaySchoolData.
                    schoolsList = new ArrayList<>();
                    phasesList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    selectedSchoolName = "";
                    selectedPhaseID = "-1";
                    selectedItemID = "-1";
                    setPhasesSpinner1();
                    setItemSpinner1();
                    displaySchoolData(items);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // Parsing JSON to get mandals
    private ArrayList<ArrayList<String>> parseJsonMandals(String response) {
        // Same response handling as parseJsonSchools, but for mandal rows with a third
        // delivery-point column. Before calling setMandalSpinner1, it saves the rows keyed by the
        // current district. It returns the mandalList field itself.
        try {
            JSONObject jObj;
            jObj = new JSONObject(response);
            String responseCode = jObj.optString("RESPONSE_CODE");

            if (responseCode.equalsIgnoreCase("200")) {
                JSONArray jsonArray = jObj.optJSONArray("MandalDetails");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ArrayList<String> mandalData = new ArrayList<>();
                        JSONObject jsonData = jsonArray.getJSONObject(i);
                        mandalData.add(jsonData.optString("MANDAL_CODE"));
                        mandalData.add(jsonData.optString("MANDAL_NAME"));
                        // The delivery point becomes the third row entry, which setMandalSpinner1
                        // copies onto each Mandal and displayMandalData stores when that mandal is
                        // picked.
                        mandalData.add(jsonData.optString("DELIVERY_POINT"));

                        mandalList.add(mandalData);
                    }

                }
                masterDB.saveMandalDetails(mandalList, selectedDistrictID);
                setMandalSpinner1();

            } else if (responseCode.equalsIgnoreCase("205")) {
                // Dismissing progress dialog if shown
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(jObj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent(VE_ComplexSchoolActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.create().show();
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(jObj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }

        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
        // The returned reference is the same list object held in mandalList, not a copy.
        return mandalList;
    }

    // Populate the mandal spinner
    private void setMandalSpinner1() {
        // The placeholder carries "-1" for both ID and delivery point. Preselection follows the
        // same i + 1 rule as the school spinner: mandal "9" in row 0 gives position 1.
        ArrayList<Mandal> spinnerArray = new ArrayList<>();
        Mandal spinnerItem = new Mandal("-1", "Select Mandal", "-1");
        spinnerArray.add(spinnerItem);
        int currentPosition = 0;

        // The null check covers mandalList being replaced elsewhere. The listeners here always
        // assign a new empty list, never null.
        if (mandalList != null && mandalList.size() > 0) {
            for (int i = 0; i < mandalList.size(); i++) {
                Mandal items = new Mandal();
                items.setMandalID(mandalList.get(i).get(0));
                items.setMandalName(mandalList.get(i).get(1));
                items.setDelivery_point(mandalList.get(i).get(2));
                spinnerArray.add(items);
                if (selectedMandalID.equalsIgnoreCase(mandalList.get(i).get(0))) {
                    currentPosition = i + 1;

                }

            }
        }
        ArrayAdapter<Mandal> adapter = new ArrayAdapter<Mandal>(this,
                android.R.layout.simple_spinner_item, spinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _mandalSpinner.setAdapter(adapter);

        _mandalSpinner.setSelection(currentPosition);
        _mandalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, int position, long id) {

                Mandal items = (Mandal) adapterView.getSelectedItem();
                // The placeholder resets the mandal level and everything below it. The school
                // spinner is rebuilt empty, setItemSpinner("-1","-1","-1") only rebuilds the
                // phases, and setItemSpinner1 empties the kit spinner and closes the Asyncdialog
                // that setSchoolSpinner opened.
                if (items.getMandalID().equalsIgnoreCase("-1")) {
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    phasesList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    selectedMandalID = "-1";
                    selectedSchoolID = "-1";
                    selectedPhaseID = "-1";
                    selectedItemID = "-1";
                    setSchoolSpinner("-1", "-1");
                    setItemSpinner("-1", "-1", "-1");
                    setItemSpinner1();
                } else {
                    // The lists are emptied so the school reply fills a fresh list. mandalList is
                    // cleared too, but the spinner keeps its rows because its adapter holds its
                    // own array of Mandal objects built earlier.
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    phasesList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    displayMandalData(items);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // Parsing JSON to get district data
    private void parseJsonDistricts(String responseFromServer) {
        // JSON twin of processDistrictsResponse. On "200" it appends district rows, or shows "No
        // data found" with an OK that finishes the screen when the array is absent. In both cases
        // it then saves the list and builds the spinner.
        try {
            ArrayList<ArrayList<String>> arrayList = new ArrayList<>();
            JSONObject jObj;
            jObj = new JSONObject(responseFromServer);
            String responseCode = jObj.optString("RESPONSE_CODE");
            if (responseCode.equalsIgnoreCase("200")) {
                JSONArray jsonArray = jObj.optJSONArray("DistrictDetails");

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ArrayList<String> firstDisData = new ArrayList<>();
                        JSONObject jsonData = jsonArray.getJSONObject(i);
                        firstDisData.add(jsonData.optString("DISTRICT_CODE"));
                        firstDisData.add(jsonData.optString("DISTRICT_NAME"));
                        districtList.add(firstDisData);
                    }

                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setMessage("No data found");
                    builder.setTitle(getString(R.string.app_name));
                    builder.setCancelable(false);
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    builder.create().show();
                }
                // Reached even when the array was absent, so an empty list is saved and a
                // placeholder-only spinner is built behind the "No data found" dialog.
                masterDB.saveDistrictDetails(districtList);
                setDistrictSpinner1();

            } else if (responseCode.equalsIgnoreCase("205")) {
                // Dismissing progress dialog if shown
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
                builder.setMessage(jObj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent(VE_ComplexSchoolActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.create().show();
            } else {
                // Dismissing progress dialog if shown
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(jObj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    // Populate the district spinner
    public void setDistrictSpinner1() {

        // Dismissing progress dialog if shown
        if (Asyncdialog1 != null && Asyncdialog1.isShowing() && !isFinishing()) {
            Asyncdialog1.dismiss();
        }
        // Closes the district dialog first, because this is the last step of every successful
        // district load. The preselection rule matches the other spinners: district "4" in row 3
        // gives position 4.
        ArrayList<District> spinnerArray = new ArrayList<>();
        District spinnerItem = new District("-1", "Select District");
        spinnerArray.add(spinnerItem);
        int currentPosition = 0;
        if (districtList.size() > 0) {
            for (int i = 0; i < districtList.size(); i++) {
                District items = new District();
                items.setDistrictID(districtList.get(i).get(0));
                items.setDistrictName(districtList.get(i).get(1));
                spinnerArray.add(items);
                if (selectedDistrictID.equalsIgnoreCase(districtList.get(i).get(0))) {
                    currentPosition = i + 1;

                }
            }

        }
        ArrayAdapter<District> adapter = new ArrayAdapter<District>(this,
                android.R.layout.simple_spinner_item, spinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _districtSpinner.setAdapter(adapter);

        _districtSpinner.setSelection(currentPosition);
        _districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, int position, long id) {

                District items = (District) adapterView.getSelectedItem();
                // The placeholder resets every level. The three setters and setItemSpinner1 then
                // rebuild the lower spinners as placeholders, and the last call closes
                // Asyncdialog.
                if (items.getDistrictID().equalsIgnoreCase("-1")) {
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    phasesList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    selectedDistrictID = "-1";
                    selectedMandalID = "-1";
                    selectedSchoolID = "-1";
                    selectedPhaseID = "-1";
                    selectedItemID = "-1";
                    setMandalSpinner(selectedDistrictID);
                    setSchoolSpinner(selectedDistrictID, selectedMandalID);
                    setItemSpinner(selectedDistrictID, selectedMandalID, selectedSchoolID);
                    setItemSpinner1();
                } else {
                    mandalList = new ArrayList<>();
                    schoolsList = new ArrayList<>();
                    phasesList = new ArrayList<>();
                    itemsList = new ArrayList<>();
                    // The reset runs only when the user picks a district different from the stored
                    // one. On the first callback after startup, the preselected district equals
                    // selectedDistrictID, so the incoming mandal and school IDs survive and
                    // preselect their spinners later. For example, intent IDs "4" and "9" produce
                    // district 4, then a mandal download, then mandal 9 preselected.
                    if (!items.getDistrictID().equalsIgnoreCase(selectedDistrictID)) {
                        selectedMandalID = "-1";
                        selectedSchoolID = "-1";
                        selectedPhaseID = "-1";
                        selectedItemID = "-1";
                        setMandalSpinner1();
                        setSchoolSpinner1();
                        setPhasesSpinner1();
                        setItemSpinner1();
                    }
                    // Runs for every real district, whether it changed or not, so reselecting the
                    // same district downloads its mandals again.
                    displayUserData(items);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /*Api call to download districts data*/
    private void downloadDistrictsData() {
        // Retrofit path for districts, built through RestAdapter and the APICall interface.
        // enqueue runs the call in the background, and on Android the callbacks return on the main
        // thread, so they can touch dialogs and spinners directly.
        if (Utils.isConnectedToInternet(VE_ComplexSchoolActivity.this)) {
            BaseRequest baseRequest = new BaseRequest(Common1.getUsername(), "Districts", Common1.getSessionID(),Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            APICall kioskApiService =
                    RestAdapter.createService(APICall.class);
            Call<BaseResponse> callKhanaSamagraService = kioskApiService.getDistrictData(baseRequest);
            callKhanaSamagraService.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    Asyncdialog1.dismiss();
                    // isSuccessful is true only for HTTP 2xx. A 2xx reply with an empty body and
                    // any other status both end in the same generic alert, and the district
                    // spinner stays unbuilt.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processDistrictsResponse(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Network failures close the dialogs and show a message. The spinner stays
                    // empty.
                    Asyncdialog.dismiss();
                    Asyncdialog1.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });

        } else {
            // Offline, only the district dialog is closed, and OK finishes the screen, as on the
            // Volley path.
            Asyncdialog1.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage("Please connect to Internet");
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            alertDialog.create().show();
        }
    }

    /*processing district data*/
    private void processDistrictsResponse(BaseResponse jObj) {
        // Dismissing progress dialog if shown
        if (Asyncdialog1 != null && Asyncdialog1.isShowing() && !isFinishing()) {
            Asyncdialog1.dismiss();
        }

        // Same three-way handling as parseJsonDistricts, on the typed response. "200" builds rows
        // from DistrictDetail getters, "205" routes to login after OK, and any other code shows
        // the server message.
        String responseCode = jObj.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {
            List<DistrictDetail> jsonArray = jObj.getDistrictDetails();

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    ArrayList<String> firstDisData = new ArrayList<>();
                    DistrictDetail jsonData = jsonArray.get(i);
                    firstDisData.add(jsonData.getDistrictCode());
                    firstDisData.add(jsonData.getDistrictName());
                    districtList.add(firstDisData);
                }

            } else {
                // An absent district list shows "No data found", and OK finishes the screen; the
                // spinner is still built with only its placeholder behind the dialog.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage("No data found");
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                builder.create().show();
            }
            masterDB.saveDistrictDetails(districtList);
            setDistrictSpinner1();

        } else if (responseCode.equalsIgnoreCase("205")) {
            // Dismissing progress dialog if shown
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            builder.setTitle(R.string.app_name);
            String message = jObj.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(VE_ComplexSchoolActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            builder.create().show();
        } else {
            // Dismissing progress dialog if shown
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            builder.setTitle(R.string.app_name);
            String message = jObj.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
    }

    /*Api call to download mandals data*/
    private void downloadMandalsData() {
        // Builds the request with setters instead of the constructor and adds the current district
        // ID. The dialog is closed as soon as any reply arrives, before processMandalsResponse
        // rebuilds the spinner.
        if (Utils.isConnectedToInternet(VE_ComplexSchoolActivity.this)) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setModule("Mandals");
            baseRequest.setDistrictId(selectedDistrictID);
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setAppType(Common1.getSelectedAppType());

            APICall kioskApiService =
                    RestAdapter.createService(APICall.class);
            Call<BaseResponse> callKhanaSamagraService = kioskApiService.getMandalData(baseRequest);
            callKhanaSamagraService.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processMandalsResponse(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Failure closes the dialog and shows a message. The mandal spinner stays as
                    // it was.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });


        } else {
            // Offline, OK only dismisses the alert, so the user can pick another district or retry
            // by reselecting this one.
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage("Please connect to Internet");
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.create().show();
        }
    }

    /*Api call to download schools data*/
    private void downloadSchoolData() {
        // Retrofit counterpart of getSchools, sending both the district and mandal IDs and handing
        // the typed body to processSchoolsResponse. On failure it closes the dialog without any
        // message.
        if (Utils.isConnectedToInternet(VE_ComplexSchoolActivity.this)) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setModule("Schools");
            baseRequest.setDistrictId(selectedDistrictID);
            baseRequest.setMandalId(selectedMandalID);
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setAppType(Common1.getSelectedAppType());
            APICall kioskApiService =
                    RestAdapter.createService(APICall.class);
            Call<BaseResponse> callKhanaSamagraService = kioskApiService.getSchoolsData(baseRequest);
            callKhanaSamagraService.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processSchoolsResponse(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                }
            });
        } else {
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage("Please connect to Internet");
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.create().show();
        }
    }

    /*Api call to download kits data*/
    private void downloadKitsData() {
        // Sends all three IDs as they stand, so in the Supplier-Dictionary path the mandal and
        // school go out as "-1". The reply carries both the kits and the phases, and
        // processKitsResponse fills both lists from it.
        if (Utils.isConnectedToInternet(VE_ComplexSchoolActivity.this)) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setModule("Kits");
            baseRequest.setDistrictId(selectedDistrictID);
            baseRequest.setMandalId(selectedMandalID);
            baseRequest.setSchoolId(selectedSchoolID);
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setAppType(Common1.getSelectedAppType());

            APICall kioskApiService =
                    RestAdapter.createService(APICall.class);
            Call<BaseResponse> callKhanaSamagraService = kioskApiService.getKitsData(baseRequest);
            callKhanaSamagraService.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processKitsResponse(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });

        } else {
            // Offline, after OK the phase and kit spinners keep the placeholders that the school
            // listener just built.
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage("Please connect to Internet");
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.create().show();
        }
    }

    // Api call to get kits
    private void getKits() {
        // Volley variant of the kit fetch, posted to the Indent endpoint rather than UserValidate
        // and parsed by parseJsonKits.
        String url = Common1.getUrl() + "Indent/Indent";
        if (Utils.isConnectedToInternet(VE_ComplexSchoolActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_NAME", Common1.getUsername());
                jsonObject.put("MODULE", "Kits");
                jsonObject.put("DID", selectedDistrictID);
                jsonObject.put("MID", selectedMandalID);
                jsonObject.put("SCHOOL_ID", selectedSchoolID);
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
            final String requestBody = jsonObject.toString();

            Request<String> stringRequest = new StringRequest(Request.Method.POST, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseJsonKits(response);
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
                            alertDialog.setTitle(getString(R.string.app_name));
                            alertDialog.setMessage("Error Occurred.. Try Again..");
                            alertDialog.setCancelable(false);
                            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            alertDialog.create().show();

                        }
                    }

            ) {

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
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VE_ComplexSchoolActivity.this).getUserID()));
                        headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VE_ComplexSchoolActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return headers;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(VE_ComplexSchoolActivity.this).addToRequestQueue(stringRequest);


        } else {
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage("Please connect to Internet");
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.create().show();
        }
    }

    /*processing mandals data*/
    private ArrayList<ArrayList<String>> processMandalsResponse(BaseResponse jObj) {

        // Typed twin of parseJsonMandals. Rows are appended to mandalList with code, name and
        // delivery point in that order, saved under the current district, and the spinner is
        // rebuilt. The list field is returned.
        String responseCode = jObj.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {
            List<MandalDetail> jsonArray = jObj.getMandalDetails();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    ArrayList<String> mandalData = new ArrayList<>();
                    MandalDetail jsonData = jsonArray.get(i);
                    mandalData.add(jsonData.getMandalCode());
                    mandalData.add(jsonData.getMandalName());
                    mandalData.add(jsonData.getDeliveryPoint());
                    mandalList.add(mandalData);
                }

            }
            masterDB.saveMandalDetails(mandalList, selectedDistrictID);
            setMandalSpinner1();

        } else if (responseCode.equalsIgnoreCase("205")) {
            // Dismissing progress dialog if shown
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String message = jObj.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(VE_ComplexSchoolActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            builder.create().show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String message = jObj.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
        return mandalList;
    }

    /*processing schools data*/
    private void processSchoolsResponse(BaseResponse jObj) {

        // Typed twin of parseJsonSchools. On "200" it appends [ID, name] rows, saves them under
        // the current district and mandal, closes the dialog and rebuilds the school spinner.
        String responseCode = jObj.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {
            List<SchoolDetails> jsonArray = jObj.getSchoolDetailsList();

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    ArrayList<String> schoolData = new ArrayList<>();
                    SchoolDetails jsonData = jsonArray.get(i);
                    schoolData.add(jsonData.getSchoolId());
                    schoolData.add(jsonData.getSchoolName());
                    schoolsList.add(schoolData);
                }
            }
            masterDB.saveSchoolsDetails(schoolsList, selectedDistrictID, selectedMandalID);
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            setSchoolSpinner1();

        } else if (responseCode.equalsIgnoreCase("205")) {
            // Dismissing progress dialog if shown
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            builder.setTitle(R.string.app_name);
            String message = jObj.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(VE_ComplexSchoolActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            builder.create().show();
        } else {
            // Dismissing progress dialog if shown
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            builder.setTitle(R.string.app_name);
            String message = jObj.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
    }

    /*processing KitsData*/
    private void processKitsResponse(BaseResponse jObj) {

        // Fills itemsList and phasesList from one reply but rebuilds only the phase spinner. The
        // kit spinner is filled later, when a phase is chosen and its listener calls
        // setItemSpinner1, so a kit cannot be picked before a phase.
        String responseCode = jObj.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {
            List<KitsDetail> jsonArray = jObj.getKitsDetails();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    ArrayList<String> items = new ArrayList<>();
                    KitsDetail jsonData = jsonArray.get(i);
                    items.add(jsonData.getKitId());
                    items.add(jsonData.getKitName());
                    itemsList.add(items);

                }

            }
            // Phase rows are built name first and ID second, matching how setPhasesSpinner1 reads
            // them.
            List<KitPhase> jsonArray2 = jObj.getKitPhases();
            if (jsonArray2 != null) {
                for (int i = 0; i < jsonArray2.size(); i++) {
                    ArrayList<String> phaseData = new ArrayList<>();
                    KitPhase jsonData = jsonArray2.get(i);
                    phaseData.add(jsonData.getKitPhase());
                    phaseData.add(jsonData.getPhaseId());
                    phasesList.add(phaseData);
                }

            }


            setPhasesSpinner1();

        } else if (responseCode.equalsIgnoreCase("205")) {
            // Dismissing progress dialog if shown
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            String message = jObj.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.app_name));
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(VE_ComplexSchoolActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            builder.create().show();
        } else {
            // Dismissing progress dialog if shown
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_ComplexSchoolActivity.this);
            String message = jObj.getResponse_Message();
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.app_name));
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
    }

    // Display item data based on selection
    private void displayItemsData(SpinnerItem items) {
        // Stores only the ID; the caller sets selectedItemName just before this call.
        selectedItemID = items.getItemID();
    }

    // Populate the kit spinner
    private void setItemSpinner1() {
        // Builds the kit spinner from the whole itemsList with no preselection, so the kit always
        // starts at "Select Kit" and a kit from an earlier visit is never restored. It also closes
        // Asyncdialog, which lets the reset paths end the wait that the other setters started.
        ArrayList<SpinnerItem> spinnerArray = new ArrayList<>();
        SpinnerItem spinnerItem = new SpinnerItem("-1", "Select Kit");
        spinnerArray.add(spinnerItem);
        if (itemsList.size() > 0) {
            for (int i = 0; i < itemsList.size(); i++) {

                SpinnerItem items = new SpinnerItem();
                items.setItemID(itemsList.get(i).get(0));
                items.setItemName(itemsList.get(i).get(1));
                spinnerArray.add(items);

            }

        }

        SpinnerAdapter adapter = new SpinnerAdapter(VE_ComplexSchoolActivity.this, spinnerArray);
        _itemSpinner.setAdapter(adapter);

        // Dismissing progress dialog if shown
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        _itemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, int position, long id) {

                // spinnerArray is the effectively final list captured from this build, so the
                // position indexes the same rows the adapter shows.
                SpinnerItem items = spinnerArray.get(position);
                // Choosing the placeholder clears only the kit ID. selectedItemName keeps its
                // earlier value, but validate blocks navigation until a real kit is chosen.
                if (items.getItemID().equalsIgnoreCase("-1")) {
                    selectedItemID = "-1";
                } else {
                    selectedItemName = items.getItemName();
                    displayItemsData(items);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // Parsing JSON to get kits and phases
    private void parseJsonKits(String response) {
        // JSON twin of processKitsResponse. On "200" it reads KitsDetails into itemsList and
        // KitPhases into phasesList with missing keys as "", and then rebuilds only the phase
        // spinner.
        try {
            JSONObject jObj;
            jObj = new JSONObject(response);
            String responseCode = jObj.optString("RESPONSE_CODE");

            if (responseCode.equalsIgnoreCase("200")) {
                JSONArray jsonArray = jObj.optJSONArray("KitsDetails");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ArrayList<String> items = new ArrayList<>();
                        JSONObject jsonData = jsonArray.getJSONObject(i);
                        items.add(jsonData.optString("KIT_ID"));
                        items.add(jsonData.optString("KIT_NAME"));
                        itemsList.add(items);

                    }

                }
                JSONArray jsonArray2 = jObj.optJSONArray("KitPhases");
                if (jsonArray2 != null) {
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        ArrayList<String> phaseData = new ArrayList<>();
                        JSONObject jsonData = jsonArray2.getJSONObject(i);
                        phaseData.add(jsonData.optString("KIT_PHASE"));
                        phaseData.add(jsonData.optString("PHASE_ID"));
                        phasesList.add(phaseData);
                    }

                }


                setPhasesSpinner1();

            } else if (responseCode.equalsIgnoreCase("205")) {
                // Dismissing progress dialog if shown
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(jObj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent(VE_ComplexSchoolActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.create().show();
            } else {
                // Dismissing progress dialog if shown
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(jObj.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }

        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    // Populate the phase spinner
    private void setPhasesSpinner1() {

        // Phase rows are stored as [name, ID], so index 1 becomes the spinner item ID and index 0
        // its label; for a row ["Phase A", "2"], choosing it sets selectedPhaseID to "2". The
        // dialog is closed after the adapter is set, ending the kit download wait.
        ArrayList<SpinnerItem> spinnerArray = new ArrayList<>();
        SpinnerItem spinnerItem = new SpinnerItem("-1", "Select Phase");
        spinnerArray.add(spinnerItem);
        if (phasesList.size() > 0) {
            for (int i = 0; i < phasesList.size(); i++) {

                SpinnerItem items = new SpinnerItem();
                items.setItemID(phasesList.get(i).get(1));
                items.setItemName(phasesList.get(i).get(0));
                spinnerArray.add(items);

            }
        }

        SpinnerAdapter adapter = new SpinnerAdapter(VE_ComplexSchoolActivity.this, spinnerArray);
        _phasespinner.setAdapter(adapter);
        // Dismissing progress dialog if shown
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        _phasespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, int position, long id) {
                SpinnerItem items = spinnerArray.get(position);
                // Whether the placeholder or a real phase is chosen, the kit spinner is rebuilt
                // with the same itemsList. Choosing the placeholder also resets the kit ID so
                // validate cannot pass with a kit left from another phase.
                if (items.getItemID().equalsIgnoreCase("-1")) {
                    selectedPhaseID = "-1";
                    selectedItemID = "-1";
                    setItemSpinner1();
                } else {
                    // The phase name and ID are both kept, but only selectedPhaseID is checked by
                    // validate and passed to the next screen.
                    selectedPhaseName = items.getItemName();
                    selectedPhaseID = items.getItemID();
                    setItemSpinner1();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
