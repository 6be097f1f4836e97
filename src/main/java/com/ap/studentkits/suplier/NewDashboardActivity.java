/*
 * Shows a logged-in user's dashboard of component quantities and handles logout. onCreate sets up
 * the views and a progress dialog, then, if a network is available, getLoginData posts the stored
 * credentials with MODULE "LOGIN". The JSON reply goes to parseJson(JSONObject), which copies
 * session and user fields into Common, Common1 and Preferences and then branches on RESPONSE_CODE
 * and USERTYPE. For supplier and officer types, dashboard rows are written to MasterDB, read back
 * into items1, filtered by the chosen application type and shown in the RecyclerView; a District
 * Education Officer is sent on to DashboardActivity. The application-type spinner refilters the
 * same items1 list. Logout is confirmed from the back key or the menu, is posted with MODULE
 * "LOGOUT", and its String reply goes to the parseJson(String) overload.
 */
package com.ap.studentkits.suplier;

import com.ap.studentkits.helper.RequestHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ap.studentkits.R;
import com.ap.studentkits.activity.ChangeFYActivity;
import com.ap.studentkits.adapter.ModulesAdapterNew;
import com.ap.studentkits.beans.DashboardItem;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.LoginResponse;
import com.ap.studentkits.beans.VehicleDetailsModel;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Registers itself as the click listener of every ModulesAdapterNew it creates, so row callbacks
 * come back to onItemClick and onDeleteClick below.
 */
public class NewDashboardActivity extends AppCompatActivity implements ModulesAdapterNew.ItemClickListener {
    /**
     * Rows parsed from the latest login response before they are written to MasterDB.
     * parseJson(JSONObject) replaces this list on each call, while parse() appends to whatever
     * list is current.
     */
    ArrayList<DashboardItem> items = new ArrayList<>();
    /**
     * Rows read back from MasterDB.getDashboardDetails. Each inner list is read by index 0 to 6,
     * in the order of the DashboardItem constructor: name, id, indented, balance, in-transit and
     * delivered quantities, then application type.
     */
    ArrayList<ArrayList<String>> details = new ArrayList<>();
    /**
     * Created once per activity instance. The officer branch of parseJson appends one model per
     * VehicleDetails entry and passes the whole list to insertVehicleData.
     */
    ArrayList<VehicleDetailsModel> vehicleData = new ArrayList<>();
    /**
     * Created once per activity instance. The officer branch appends one model per ItemDetails
     * entry and passes the whole list to insertItemData.
     */
    ArrayList<ItemDetailsModel> itemData = new ArrayList<>();
    /**
     * One non-cancelable progress dialog shared by the login and logout requests. Every dismissal
     * checks isShowing and isFinishing first, so a late callback does not touch a dialog on a
     * closing activity.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Queue used only by the login request; logout goes through VolleySingleton instead. onDestroy
     * stops this queue.
     */
    RequestQueue requestQueue;
    private RecyclerView recyclerView;
    private MasterDB masterDB;
    /**
     * Replaced with a new adapter each time the visible list is refiltered, either from parseJson
     * or from the spinner listener.
     */
    ModulesAdapterNew adapter;
    /**
     * Entries come from appTypeList. Position 0 is always the "Select application" entry, so
     * positions 1 and 2 are the real application types.
     */
    private Spinner appTypeSpinner;

    TextView suppName, userType;
    TextView financialYear;
    /**
     * Spinner entries built in parseJson from APPLICATION_TYPE. Example: "Both" gives [Select
     * application, School, College], so School is at index 1 and College at index 2.
     */
    private ArrayList<String> appTypeList = new ArrayList<>();
    /**
     * Full, unfiltered set of dashboard rows read back from the database. Both parseJson and the
     * spinner listener filter this list by application type to get what is shown.
     */
    private ArrayList<DashboardItem> items1 = new ArrayList<>();
    /**
     * status1 and status2 record the vehicle and item inserts of the officer branch, and
     * insertDash records its dashboard insert. A missing or empty array sets the matching status
     * to true.
     */
    boolean status1, status2, insertDash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The user-type text is set before any server reply, from whatever value Common1 already
        // holds. parseJson later overwrites that value but does not reset this TextView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dash);
        masterDB = new MasterDB(this);
        // Non-cancelable, both by the back key and by an outside touch, so the user cannot dismiss
        // it while a request is pending. Only the code paths below hide it.
        Asyncdialog = new ProgressDialog(NewDashboardActivity.this);
        Asyncdialog.setMessage("Please wait..");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // Built on the application context, so the queue does not keep a reference to this
        // activity.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        recyclerView = (RecyclerView) findViewById(R.id.all_preview_quantities);
        appTypeSpinner = findViewById(R.id.appTypeSpinner);
        items = new ArrayList<>();
        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        suppName = findViewById(R.id.supplierName);
        userType = findViewById(R.id.userType);
        financialYear = findViewById(R.id.financialYear);
        userType.setText(Common1.getUsertype());
        financialYear.setText("FY : " + GlobalDeclarations.financialYear);
        // Without a network, only an alert is shown and no request is made. The list and the
        // spinner stay empty until the activity is opened again.
        if (checkForInternet()) {
            getLoginData();
        } else
            AlertUser("Please connect to internet");

        // Also runs when parseJson's setSelection calls take effect, once the spinner lays out. A
        // refilter here therefore follows the list that parseJson built.
        appTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select application" entry. Choosing it records a placeholder
                // type and leaves the current adapter and rows as they are.
                if (position != 0) {
                    // Accounts limited to School or College only record the type here. Their list
                    // was already filtered in parseJson, and they have only one real entry to
                    // pick.
                    if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("School")) {
                        Common1.setSelectedAppType("School");
                    } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("College")) {
                        Common1.setSelectedAppType("College");

                    } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both") && parent.getItemAtPosition(position) != null) {
                        Common1.setSelectedAppType(parent.getItemAtPosition(position).toString());
                        ArrayList<DashboardItem> items2 = new ArrayList<>();
                        // Keeps the rows whose APPLICATION_TYPE matches the chosen entry, ignoring
                        // case. Example: rows typed School, College, school with "School" chosen
                        // gives two rows.
                        for (int i = 0; i < items1.size(); i++) {

                            if (parent.getItemAtPosition(position).toString() != null && parent.getItemAtPosition(position).toString().equalsIgnoreCase(items1.get(i).getAppType())) {
                                items2.add(items1.get(i));
                            }
                        }

                        // The adapter is swapped for one holding only the filtered rows. The
                        // activity stays its click listener so row callbacks still arrive here.
                        RequestHelper.setupRecyclerView(1, recyclerView);
                        adapter = new ModulesAdapterNew(NewDashboardActivity.this, items2);
                        adapter.setClickListener(NewDashboardActivity.this);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    Common1.setSelectedAppType("Select Application");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Handles the logout response. Only RESPONSE_CODE "200" returns to LoginActivity, and any
     * other or missing code shows "Logout Failed". If the response cannot be parsed, the dialog is
     * closed and "Logout Failed" is shown as well.
     */
    private void parseJson(String result) {

        // A reply that is not valid JSON throws from the JSONObject constructor and lands in the
        // catch below. optString returns an empty string for a missing key, so a missing code
        // takes the "Logout Failed" path.
        try {
            JSONObject main = new JSONObject(result);
            String respMsg = main.optString("RESPONSE_MESSAGE");
            String respcode = main.optString("RESPONSE_CODE");
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing LoginActivity in the
            // task, so the user returns to a single login screen.
            if (respcode.equalsIgnoreCase("200")) {
                Intent intent = new Intent(NewDashboardActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                AlertUser("Logout Failed");
            }
        } catch (Exception ex) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Logout Failed");
        }
    }

    /**
     * Handles the login reply. It stores the session fields first, then takes one of four paths:
     * the supplier types, the officer types, District Education Officer, or an alert for anything
     * else. Any exception thrown inside, including one from a missing nested object, is caught at
     * the end and shown to the user.
     */
    private void parseJson(JSONObject main) {

        // Fresh list for this reply, so rows from an earlier reply are not inserted a second time.
        items = new ArrayList<>();

        try {

            // Holds the reply's fields. The branch tests below and the Preferences writes later
            // read from here.
            LoginResponse loginResponse1 = new LoginResponse();
            loginResponse1.setResponseMessage(main.optString("RESPONSE_MESSAGE"));
            loginResponse1.setResponseCode(main.optString("RESPONSE_CODE"));
            loginResponse1.setSessionId(main.optString("SESSION_ID"));
            loginResponse1.setUsername(main.optString("USERNAME"));
            loginResponse1.setUsertype(main.optString("USERTYPE"));
            loginResponse1.setBiovalidate(main.optString("BIOVALIDATE"));
            loginResponse1.setMobileNo(main.optString("MOBILE_NO"));

            String responsecode = main.optString("RESPONSE_CODE");
            String supplierName = main.optString("SUPPLIER_NAME");
            // Session values are stored before branching, so every branch, and any screen opened
            // from here, sees the user type, session id, app type and delivery days of this reply.
            Common.setUserType(main.optString("USERTYPE"));
            Common1.setUsertype(main.optString("USERTYPE"));
            Common1.setSessionID(main.optString("SESSION_ID"));
            Common1.setSupplierName(supplierName);
            Common1.setExpectedDeliveryDays(main.optString("EXPECTED_DELIVERY_DAYS"));
            Common1.setAppType(main.optString("APPLICATION_TYPE"));

            // Supplier path. It requires code "200" and one of six supplier user types, matched
            // ignoring case.
            if (responsecode.equalsIgnoreCase("200") && (loginResponse1.getUsertype().equalsIgnoreCase("Supplier-Others") || loginResponse1.getUsertype().equalsIgnoreCase("Supplier-Cloth") || loginResponse1.getUsertype().equalsIgnoreCase("Supplier-Dictionary") || loginResponse1.getUsertype().equalsIgnoreCase("Sports Supplier") || loginResponse1.getUsertype().equalsIgnoreCase("Vocational Education Supplier") || loginResponse1.getUsertype().equalsIgnoreCase("Textbooks Supplier"))) {
                Common.setSupplierName(main.optString("SUPPLIER_NAME"));

                // A missing or empty DashboardDetails array skips all database writes and shows
                // the "not available" alert in the else branch below.
                JSONArray array = main.optJSONArray("DashboardDetails");
                if (array != null && array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.optJSONObject(i);
                        String name = object.optString("COMPONENT_NAME");
                        String id = object.optString("COMPONENT_ID");
                        String indentedQty = object.optString("INDENTED_QTY");
                        String balanceQty = object.optString("BALANCE_QTY");
                        String inTransitQty = object.optString("TRANSIT_QTY");
                        String deliveredQty = object.optString("DELIVERED_QTY");
                        String app_type = object.optString("APPLICATION_TYPE");

                        // Overwritten on every pass, so after the loop Common holds the
                        // COMPONENT_ID of the last row.
                        Common.setItemId(id);
                        DashboardItem dashboardItem = new DashboardItem(name, id, indentedQty, balanceQty, inTransitQty, deliveredQty,
                                app_type);
                        items.add(dashboardItem);
                    }
                    // This local insertDash is separate from the field of the same name, which
                    // only the officer branch assigns.
                    boolean insertDash = masterDB.insertDashboardDetails(items);

                    // Suppliers have no district or mandal, so the user record is stored with four
                    // empty strings.
                    boolean status4 = masterDB.insertUserData("", "", "", "");

                    // The list is shown only when both database writes report success; otherwise
                    // nothing further happens on screen. getLoginData has already hidden the
                    // progress dialog before calling this method, so these guards usually find it
                    // closed.
                    if (status4 && insertDash) {

                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }

                        // Rows are taken from the database rather than from items, so what is
                        // shown is what MasterDB returns.
                        details = masterDB.getDashboardDetails();
                        items1 = new ArrayList<>();
                        if (details != null && details.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < details.size(); i++) {

                                // Column positions follow the DashboardItem constructor order
                                // described on the details field. A row with fewer than 7 columns
                                // throws and is reported by the outer catch.
                                DashboardItem item = new DashboardItem(details.get(i).get(0), details.get(i).get(1), details.get(i).get(2), details.get(i).get(3), details.get(i).get(4), details.get(i).get(5), details.get(i).get(6));
                                items1.add(item);
                            }
                            // The supplier name line is shown only for the Supplier-Others and
                            // Supplier-Cloth types; the other four supplier types leave the view
                            // in its layout state.
                            if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Supplier-Others") || Common.getUserType().equalsIgnoreCase("Supplier-Cloth"))) {
                                suppName.setVisibility(View.VISIBLE);
                                suppName.setText("Supplier : " + Common.getSupplierName());
                            }

                            // Spinner entries depend on APPLICATION_TYPE. Any value other than
                            // School, College or Both, including an empty one, leaves only the
                            // "Select application" entry.
                            if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("School")) {
                                appTypeList = new ArrayList<>();
                                appTypeList.add("Select application");
                                appTypeList.add("School");

                            } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("College")) {
                                appTypeList = new ArrayList<>();
                                appTypeList.add("Select application");
                                appTypeList.add("College");

                            } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both")) {
                                appTypeList = new ArrayList<>();
                                appTypeList.add("Select application");
                                appTypeList.add("School");
                                appTypeList.add("College");

                            } else {
                                appTypeList = new ArrayList<>();
                                appTypeList.add("Select application");
                            }

                            // A new adapter replaces the spinner's entries each time a reply is
                            // parsed.
                            ArrayAdapter sppAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, appTypeList);
                            sppAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            appTypeSpinner.setAdapter(sppAdapter);

                            // For single-type accounts, index 1 is the only real entry. For
                            // "Both", a School or College choice kept in Common1 from earlier is
                            // restored, and anything else defaults to School. Example: "Both" with
                            // College kept selects index 2.
                            if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("School")) {
                                appTypeSpinner.setSelection(1);
                                Common1.setSelectedAppType("School");

                            } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("College")) {
                                appTypeSpinner.setSelection(1);
                                Common1.setSelectedAppType("College");

                            } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both") && Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase("School")) {
                                appTypeSpinner.setSelection(1);
                                Common1.setSelectedAppType("School");

                            } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both") && Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase("College")) {
                                appTypeSpinner.setSelection(2);
                                Common1.setSelectedAppType("College");

                            } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both")) {
                                appTypeSpinner.setSelection(1);
                                Common1.setSelectedAppType("School");

                            }

                            // Runs after the block above, which for "Both" has already set the
                            // selected type to School or College. This block therefore applies the
                            // same index again.
                            if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both") && Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase("School")) {
                                appTypeSpinner.setSelection(1);
                                Common1.setSelectedAppType("School");

                            } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both") && Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase("College")) {
                                appTypeSpinner.setSelection(2);
                                Common1.setSelectedAppType("College");

                            }

                            // Example: with the selected type "College" and items1 typed School,
                            // College, College, two rows are shown. When the selected type matches
                            // no row, for example when APPLICATION_TYPE was unrecognised, the list
                            // is empty but still visible.
                            ArrayList<DashboardItem> items2 = new ArrayList<>();
                            for (int i = 0; i < items1.size(); i++) {

                                if (Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase(items1.get(i).getAppType())) {
                                    items2.add(items1.get(i));
                                }

                            }

                            // A vertical LinearLayoutManager is set here; the spinner listener
                            // instead prepares the view through RequestHelper.setupRecyclerView.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                            recyclerView.setLayoutManager(layoutManager);
                            adapter = new ModulesAdapterNew(this, items2);
                            adapter.setClickListener(this);
                            recyclerView.setAdapter(adapter);
                        } else
                            recyclerView.setVisibility(View.GONE);


                    }

                } else {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    final AlertDialog alert3 = new AlertDialog.Builder(NewDashboardActivity.this).create();
                    alert3.setTitle(getResources().getString(R.string.app_name));
                    alert3.setMessage("Dashboard Details Not available.");
                    alert3.setCancelable(false);
                    alert3.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert3.show();
                }
            } else if (responsecode.equalsIgnoreCase("200") && (loginResponse1.getUsertype().equalsIgnoreCase("Mandal Education Officer") || loginResponse1.getUsertype().equalsIgnoreCase("Textbooks Sales office Manager") || loginResponse1.getUsertype().equalsIgnoreCase("Head Master") || loginResponse1.getUsertype().equalsIgnoreCase("APC"))) {
                // Officers have no supplier name, so any value kept from an earlier supplier login
                // is cleared.
                Common.setSupplierName("");
                JSONArray array = main.optJSONArray("DashboardDetails");
                Common1.setIsComplexSchool(main.optString("IS_COMPLEX_SCHOOL"));

                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.optJSONObject(i);
                        String name = object.optString("COMPONENT_NAME");
                        String id = object.optString("COMPONENT_ID");
                        String indentedQty = object.optString("INDENTED_QTY");
                        String balanceQty = object.optString("BALANCE_QTY");
                        String inTransitQty = object.optString("TRANSIT_QTY");
                        String deliveredQty = object.optString("DELIVERED_QTY");
                        String app_type = object.optString("APPLICATION_TYPE");


                        DashboardItem dashboardItem = new DashboardItem(name, id, indentedQty, balanceQty, inTransitQty, deliveredQty,
                                app_type);
                        items.add(dashboardItem);
                    }
                    // The result is kept in the insertDash field and checked only in the final
                    // status test. Here the rows are read back and shown whatever the insert
                    // returned.
                    insertDash = masterDB.insertDashboardDetails(items);

                    details = masterDB.getDashboardDetails();
                    items1 = new ArrayList<>();

                    // The following steps repeat the supplier path: rebuild the spinner entries,
                    // restore the selected type, filter items1 and attach a new adapter.
                    if (details != null && details.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < details.size(); i++) {

                            DashboardItem item = new DashboardItem(details.get(i).get(0), details.get(i).get(1), details.get(i).get(2), details.get(i).get(3), details.get(i).get(4), details.get(i).get(5), details.get(i).get(6));
                            items1.add(item);
                        }
                        if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Supplier-Others") || Common.getUserType().equalsIgnoreCase("Supplier-Cloth"))) {
                            suppName.setVisibility(View.VISIBLE);
                            suppName.setText("Supplier : " + Common.getSupplierName());
                        }

                        // Same mapping as the supplier path. Example: "College" gives [Select
                        // application, College], with College at index 1.
                        if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("School")) {
                            appTypeList = new ArrayList<>();
                            appTypeList.add("Select application");
                            appTypeList.add("School");

                        } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("College")) {
                            appTypeList = new ArrayList<>();
                            appTypeList.add("Select application");
                            appTypeList.add("College");

                        } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both")) {
                            appTypeList = new ArrayList<>();
                            appTypeList.add("Select application");
                            appTypeList.add("School");
                            appTypeList.add("College");

                        } else {
                            appTypeList = new ArrayList<>();
                            appTypeList.add("Select application");

                        }

                        ArrayAdapter sppAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, appTypeList);
                        sppAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        appTypeSpinner.setAdapter(sppAdapter);

                        // Same selection rules as the supplier path. "Both" restores a kept School
                        // or College choice and otherwise defaults to School at index 1.
                        if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("School")) {
                            appTypeSpinner.setSelection(1);
                            Common1.setSelectedAppType("School");

                        } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("College")) {
                            appTypeSpinner.setSelection(1);
                            Common1.setSelectedAppType("College");

                        } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both") && Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase("School")) {
                            appTypeSpinner.setSelection(1);
                            Common1.setSelectedAppType("School");

                        } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both") && Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase("College")) {
                            appTypeSpinner.setSelection(2);
                            Common1.setSelectedAppType("College");

                        } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both")) {
                            appTypeSpinner.setSelection(1);
                            Common1.setSelectedAppType("School");

                        }

                        if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both") && Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase("School")) {
                            appTypeSpinner.setSelection(1);
                            Common1.setSelectedAppType("School");

                        } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both") && Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase("College")) {
                            appTypeSpinner.setSelection(2);
                            Common1.setSelectedAppType("College");

                        }

                        // Only rows whose APPLICATION_TYPE equals the selected type, ignoring
                        // case, are passed to the adapter.
                        ArrayList<DashboardItem> items2 = new ArrayList<>();
                        for (int i = 0; i < items1.size(); i++) {

                            if (Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase(items1.get(i).getAppType())) {
                                items2.add(items1.get(i));
                            }

                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        recyclerView.setLayoutManager(layoutManager);
                        adapter = new ModulesAdapterNew(this, items2);
                        adapter.setClickListener(this);
                        recyclerView.setAdapter(adapter);

                    } else
                        recyclerView.setVisibility(View.GONE);

                } else {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    AlertUserPermission("Dashboard Details not available.");

                }

                // Only the first entry of DistMandDetails is read. When the array is missing, the
                // district and mandal values already held in Common are kept.
                JSONArray array1 = main.optJSONArray("DistMandDetails");
                if (array1 != null) {
                    JSONObject object1 = array1.optJSONObject(0);
                    String district_id = object1.optString("DISTRICT_CODE");
                    String district_name = object1.optString("DISTRICT_NAME");
                    String mand_id = object1.optString("MANDAL_CODE");
                    String mand_nameitemID = object1.optString("MANDAL_NAME");

                    Common.setDistId(district_id);
                    Common.setDistName(district_name);
                    Common.setMandalId(mand_id);
                    Common.setMandalName(mand_nameitemID);
                    // School id and name are stored only when the type is exactly "Head Master",
                    // compared with case. Every other officer type gets empty strings, so no
                    // school from an earlier login is kept.
                    if (loginResponse1.getUsertype().equals("Head Master")) {
                        Common.setSchoolId(object1.optString("SCHOOL_ID"));
                        Common.setSchoolName(object1.optString("SCHOOL_NAME"));
                    } else {
                        Common.setSchoolId("");
                        Common.setSchoolName("");
                    }

                }

                // The user record takes its location from Common. This may be the values just set
                // above or, when DistMandDetails was absent, those left from before.
                boolean status4 = masterDB.insertUserData(Common.getDistId(), Common.getDistName(), Common.getMandalId(), Common.getMandalName());

                masterDB.getSavedDataWhileLogin();

                // Each value is passed through AES.AESEncryption before Preferences stores it.
                // Readers must decrypt with AES.AESDecryption, as the logout headers do for their
                // own keys.
                Preferences.getIns(this).setSessionID(AES.AESEncryption(loginResponse1.getSessionId()));
                Preferences.getIns(this).setusername(AES.AESEncryption(loginResponse1.getUsername()));
                Preferences.getIns(this).setUserType(AES.AESEncryption(loginResponse1.getUsertype()));
                Preferences.getIns(this).setBioValidate(AES.AESEncryption(loginResponse1.getBiovalidate()));
                Preferences.getIns(this).setPhoneNumber(AES.AESEncryption(loginResponse1.getMobileNo()));
                Preferences.getIns(this).setDistrict(AES.AESEncryption("abc"));
                Preferences.getIns(this).setMandal(AES.AESEncryption("abc"));
                Preferences.getIns(this).setSchool(AES.AESEncryption("abc"));

                // Each VehicleDetails entry becomes 15 strings in a fixed order. Entries are
                // appended to vehicleData, which is then inserted in one call.
                JSONArray jsonArray = main.optJSONArray("VehicleDetails");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i2 = 0; i2 < jsonArray.length(); i2++) {

                        ArrayList<String> row = new ArrayList<>();

                        JSONObject obj = jsonArray.optJSONObject(i2);
                        String vehicleNo = obj.optString("VEHICLE_NO");
                        String driverName = obj.optString("DRIVER_NAME");
                        String phoneNo = obj.optString("DRIVER_MOBILE_NO");
                        String departureDate = obj.optString("DEPARTURE_DATE");
                        String arrivalDate = obj.optString("ARRIVAL_DATE");

                        String loadId = obj.optString("LOAD_ID");
                        String supplierId = obj.optString("SUPPLIER_ID");
                        String vehicleSupplierName = obj.optString("SUPPLIER_NAME");
                        // Every vehicle row is stored with the fixed marker "Normal" in position
                        // 8.
                        String recevied_or_not = "Normal";

                        String itemName = obj.optString("COMPONENT_NAME");
                        String compId = obj.optString("COMPONENT_ID");
                        String invoiceCopy = obj.optString("INVOICE_COPY");

                        String distCode = obj.optString("DISTRICT_CODE");
                        String distName = obj.optString("DISTRICT_NAME");
                        String appTye = obj.optString("APPLICATION_TYPE");

                        row.add(vehicleNo);
                        row.add(driverName);
                        row.add(phoneNo);
                        row.add(departureDate);
                        row.add(arrivalDate);
                        row.add(loadId);
                        row.add(supplierId);
                        row.add(vehicleSupplierName);
                        row.add(recevied_or_not);
                        row.add(itemName);
                        row.add(compId);
                        row.add(invoiceCopy);
                        row.add(distCode);
                        row.add(distName);
                        row.add(appTye);

                        // Arguments are read back from row by index 0 to 14, in exactly the order
                        // of the add calls above. Inserting or removing an add call shifts every
                        // later field.
                        VehicleDetailsModel singleRowInfo = new VehicleDetailsModel(row.get(0), row.get(1), row.get(2), row.get(3), row.get(4), row.get(5), row.get(6), row.get(7), row.get(8), row.get(9), row.get(10), row.get(11), row.get(12), row.get(13), row.get(14));
                        vehicleData.add(singleRowInfo);
                    }
                    // When VehicleDetails is missing or empty, no insert is attempted and status1
                    // counts as success.
                    status1 = masterDB.insertVehicleData(vehicleData);
                } else
                    status1 = true;

                // Each ItemDetails entry becomes 28 strings in a fixed order. Fields the reply
                // does not carry are stored as empty strings or fixed values, so the database rows
                // keep one shape.
                JSONArray jsonArray1 = main.optJSONArray("ItemDetails");
                if (jsonArray1 != null && jsonArray1.length() > 0) {
                    for (int i2 = 0; i2 < jsonArray1.length(); i2++) {
                        ArrayList<String> row = new ArrayList<>();

                        JSONObject jsonObject1 = jsonArray1.optJSONObject(i2);
                        String indentNo = jsonObject1.optString("LOAD_ID");
                        String gatePassNo = "abc";
                        String lrNo = "abc";
                        String receivedOn = "abc";
                        String itemNo = jsonObject1.optString("COMPONENT_ID");
                        String itemName = jsonObject1.optString("COMPONENT_NAME");
                        String itemSize = jsonObject1.optString("SIZE");
                        String requiredQty = jsonObject1.optString("REQUIRED_QTY");
                        String balanceQty = jsonObject1.optString("BALANCE_QTY");
                        String providedQty = jsonObject1.optString("SUPPLIED_QTY");
                        String receivedQty = jsonObject1.optString("RECEIVED_QTY");
                        // The position named availableQty receives SUPPLIER_ID, and the next
                        // position, empAppQty, receives SIZE_NAME. Code that reads these rows must
                        // go by position, not by these local names.
                        String availableQty = jsonObject1.optString("SUPPLIER_ID");
                        String empAppQty = jsonObject1.optString("SIZE_NAME");
                        String empRecvdQty = "";
                        String itemRate = "";
                        String itemTotal = "";
                        String imgPath0 = "";
                        String imgPath1 = "";
                        String noOfBoxes = jsonObject1.optString("BOX_QTY");
                        String barCode = "";
                        String manuDate = "";
                        String batchNo = "";
                        String billnum = "";
                        String recevied_or_not = "Normal";

                        String className = jsonObject1.optString("CLASS");
                        String medium = jsonObject1.optString("MEDIUM_CODE");
                        String semester = jsonObject1.optString("SEMESTER");
                        String appTye = jsonObject1.optString("APPLICATION_TYPE");

                        row.add(indentNo);
                        row.add(gatePassNo);
                        row.add(lrNo);
                        row.add(receivedOn);
                        row.add(itemNo);
                        row.add(itemName);
                        row.add(itemSize);
                        row.add(requiredQty);
                        row.add(balanceQty);
                        row.add(providedQty);
                        row.add(receivedQty);
                        row.add(availableQty);
                        row.add(empAppQty);
                        row.add(empRecvdQty);
                        row.add(itemRate);
                        row.add(itemTotal);
                        row.add(imgPath0);
                        row.add(imgPath1);
                        row.add(noOfBoxes);
                        row.add(barCode);
                        row.add(manuDate);
                        row.add(batchNo);
                        row.add(billnum);
                        row.add(recevied_or_not);
                        row.add(className);
                        row.add(medium);
                        row.add(semester);
                        row.add(appTye);

                        // Indices 0 to 27 follow the 28 add calls above. The constructor's
                        // parameter order must match them one for one.
                        ItemDetailsModel singleRowInfo = new ItemDetailsModel(row.get(0), row.get(1), row.get(2), row.get(3), row.get(4), row.get(5), row.get(6), row.get(7), row.get(8), row.get(9), row.get(10), row.get(11), row.get(12), row.get(13), row.get(14), row.get(15), row.get(16), row.get(17), row.get(18), row.get(19), row.get(20), row.get(21), row.get(22), row.get(23), row.get(24), row.get(25), row.get(26), row.get(27));
                        itemData.add(singleRowInfo);
                    }
                    // When ItemDetails is missing or empty, no insert is attempted and status2
                    // counts as success.
                    status2 = masterDB.insertItemData(itemData);
                } else {
                    status2 = true;
                }
                // Both outcomes only hide the dialog, so a failed insert is not shown to the user.
                if (status1 && status2 && status4 && insertDash) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }

                } else {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }

            } else if (responsecode.equalsIgnoreCase("200") && loginResponse1.getUsertype().equalsIgnoreCase("District Education Officer")) {
                JSONArray array1 = main.optJSONArray("DistMandDetails");
                // Assumes DistMandDetails is present. If it is missing, the call on array1 throws
                // and the outer catch shows the exception text.
                JSONObject jsonObject = array1.optJSONObject(0);
                String distId = jsonObject.optString("DISTRICT_CODE");
                String distName = jsonObject.optString("DISTRICT_NAME");
                Common.setDistId(distId);
                Common.setDistName(distName);
                boolean status = masterDB.insertUserData(distId, distName, "", "");

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                // Started without clearing flags, so this activity stays on the back stack beneath
                // DashboardActivity.
                Intent intent = new Intent(this, DashboardActivity.class);
                intent.putExtra("username", main.optString("USERNAME"));
                startActivity(intent);
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                AlertDialog.Builder builder1 = new AlertDialog.Builder(NewDashboardActivity.this);
                builder1.setMessage(main.optString("RESPONSE_MESSAGE"));
                builder1.setCancelable(false);
                builder1.setTitle(getString(R.string.app_name));
                builder1.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        } catch (Exception ex) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Uses the framework android.app.AlertDialog, not the androidx one used elsewhere in this
     * class. It is non-cancelable and closes only through its single OK button.
     */
    private void AlertUser(String msg) {
        new android.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .show();
    }

    /**
     * Built the same way as AlertUser: a non-cancelable alert with one OK button that only closes
     * it.
     */
    private void AlertUserPermission(String msg) {
        new android.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Returns false when the connectivity service is unavailable or there is no active network. A
     * network that is still connecting counts as available.
     */
    private boolean checkForInternet() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connMgr != null) {
            networkInfo = connMgr.getActiveNetworkInfo();
        }

        // Uses the older NetworkInfo API. It reports whether a link is up, not whether the server
        // can be reached.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Posts the stored username and encrypted password again with MODULE "LOGIN" and the current
     * financial year. The JSON reply is the data this screen is built from.
     */
    private void getLoginData() {
        Asyncdialog.show();
        String Url = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> jsonParams2 = new HashMap<String, String>();

        // Values are read from Common and Common1 when the request is built, so they must be set
        // before this activity starts.
        params.put("USER_NAME", Common.getUsername());
        params.put("PASSWORD", Common1.getEncryptedPassword());
        params.put("MODULE", "LOGIN");
        params.put("VERSION", Common1.getVersion());
        params.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);


        jsonParams2.put("Item_Name", "Bag");
        jsonParams2.put("Item_Size", "Small");
        jsonParams2.put("Image", "Smaaaaasall");
        JSONArray newItems = new JSONArray();
        newItems.put(jsonParams2);

        params.toString();
        // new JSONObject(params) turns the map into the request body. A null value, such as an
        // unset version, is left out of the JSON.
        JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.POST, Url, new JSONObject(params),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is hidden before parsing, so parseJson runs with it already
                        // closed whatever path it takes.
                        try {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        parseJson(response);
                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, timeouts after the retries, and HTTP error codes all end here
                // with the same generic message. parseJson is not called.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // The error alert is skipped while the activity is finishing, so no dialog is
                // opened on a closing window.
                if (!isFinishing()) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(NewDashboardActivity.this);
                    builder1.setTitle(getString(R.string.app_name));
                    builder1.setMessage("Error Occurred.. Try Again..");
                    builder1.setCancelable(false);

                    builder1.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                }
                            });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends a JSON content type and a User-agent copied from the http.agent system
                // property, which describes the device's runtime.
                Map<String, String> params1 = RequestHelper.headerMap("Content-Type",
                        "application/json; charset=utf-8");
                String userAgent = System.getProperty("http.agent");
                params1.put("User-agent", userAgent);

                return params1;
            }
        };

        // The timeout comes from Common1.getRetryTime; the retry count and backoff multiplier are
        // Volley's defaults.
        postReq.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        /// add request
        requestQueue.add(postReq);
    }

    /**
     * Logs out through the same endpoint as login, with MODULE "LOGOUT", an empty password, the
     * current session id and the selected application type. The String reply goes to
     * parseJson(String).
     */
    private void logout() {
        String Url = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");
        Asyncdialog.show();
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("USER_NAME", Common.getUsername());
            jsonBody.put("PASSWORD", "");
            jsonBody.put("MODULE", "LOGOUT");
            jsonBody.put("VERSION", Common1.getVersion());
            jsonBody.put("SESSION_ID", Common1.getSessionID());
            jsonBody.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
            jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            // The body is built once here. getBody sends it as UTF-8 bytes, and getBodyContentType
            // labels it as JSON.
            final String requestBody = jsonBody.toString();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    parseJson(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(NewDashboardActivity.this);
                    builder1.setTitle(getString(R.string.app_name));
                    builder1.setMessage("Error Occurred.. Try Again..");
                    builder1.setCancelable(false);

                    builder1.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                }
                            });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();

                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // If UTF-8 encoding is unavailable, null is returned and Volley sends the
                        // request with no body.
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        return null;
                    }
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Along with the content type, the USER_NAME and JWT_TOKEN headers are
                    // decrypted from Preferences each time Volley asks for headers.
                    Map<String, String> params = RequestHelper.headerMap("Content-Type",
                            "application/json; charset=utf-8");
                    try {
                        params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(NewDashboardActivity.this).getUserID()));
                        params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(NewDashboardActivity.this).getJwtToken()));
                    } catch (Exception w) {
                        // Any decryption failure is wrapped in an unchecked exception, so it
                        // leaves getHeaders as is instead of as an AuthFailureError.
                        throw new RuntimeException(w);
                    }

                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Sent on the shared VolleySingleton queue, not requestQueue, so stopping requestQueue
            // in onDestroy does not affect this request.
            VolleySingleton.getInstance(this).
                    addToRequestQueue(stringRequest);
        } catch (JSONException e) {
            // JSONObject.put throws JSONException only for values JSON cannot hold. On that path
            // the request is never sent and only the dialog is hidden.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }


    /**
     * Returns the SHA-512 digest of input as 128 lowercase hex characters. input.getBytes uses the
     * platform's default charset, so a non-ASCII input can hash differently on a device with
     * another default.
     */
    public String SHA512(String input) {
        StringBuilder sb = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] messageDigest = md.digest(input.getBytes());
            sb = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Adding 0x100 makes every byte three hex digits, and substring(1) drops the
                // leading 1. Example: byte 0x0A gives 10 + 256 = 266, which is "10a" and becomes
                // "0a".
                sb.append(Integer.toString((aMessageDigest & 0xff) + 0x100, 16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        AlertDialog alert3 = new AlertDialog.Builder(NewDashboardActivity.this).create();
        alert3.setTitle(getResources().getString(R.string.app_name));
        alert3.setMessage("Do you want to logout?");
        alert3.setCancelable(false);
        alert3.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert3.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // When online, the server session is ended first, and LoginActivity opens only
                // after a "200" reply. When offline, LoginActivity opens at once and the server is
                // not told.
                if (checkForInternet()) {
                    logout();
                } else {
                    Intent intent1 = new Intent(NewDashboardActivity.this, LoginActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }

            }
        });
        alert3.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.menu_main; onOptionsItemSelected handles its item1, item2 and item3
        // entries.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The same logout confirmation as the back key, with the same online and offline
            // behaviour.
            case R.id.item1:
                final AlertDialog alert2 = new AlertDialog.Builder(NewDashboardActivity.this).create();
                alert2.setTitle(getString(R.string.app_name));
                alert2.setMessage("Do you want to logout?");
                alert2.setCancelable(false);
                alert2.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert2.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (checkForInternet()) {
                            logout();
                        } else {
                            Intent intent = new Intent(NewDashboardActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                    }
                });
                alert2.show();
                return true;
            // Opens DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities
            // above an existing DashboardActivity in the task.
            case R.id.item2:
                Intent intent = new Intent(NewDashboardActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            // Opens ChangeFYActivity with FLAG_ACTIVITY_CLEAR_TOP. Any financial year chosen there
            // reaches this screen only through GlobalDeclarations.financialYear when it is created
            // again.
            case R.id.item3:
                Intent intent1 = new Intent(NewDashboardActivity.this, ChangeFYActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                return true;
        }

        // Menu ids not listed above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads DashboardDetails with a different set of keys from parseJson (ItemName, ItemID,
     * IndentedQty and so on), keeping only APPLICATION_TYPE the same. It appends to items without
     * clearing it, and writes nothing to the database or the screen.
     */
    public void parse(String jsonLine) {
        try {
            JSONObject mainJSON = new JSONObject(jsonLine);
            JSONArray jsonArray = mainJSON.optJSONArray("DashboardDetails");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    String name = obj.optString("ItemName");
                    String id = obj.optString("ItemID");
                    String indentedQty = obj.optString("IndentedQty");
                    String balanceQty = obj.optString("BalanceQty");
                    String inTransitQty = obj.optString("InTransitQty");
                    String deliveredQty = obj.optString("DeliveredQty");
                    String app_type = obj.optString("APPLICATION_TYPE");

                    DashboardItem dashboardItem = new DashboardItem(name, id, indentedQty, balanceQty, inTransitQty, deliveredQty, app_type);
                    items.add(dashboardItem);
                }
            }

        } catch (JSONException ex) {
            // On invalid JSON, the only effect is to hide the dialog; rows appended before the
            // failure stay in items.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            ex.printStackTrace();
        }

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDeleteClick(View view, int position) {

    }

    @Override
    protected void onDestroy() {
        // Stops dispatching on the login queue, so a login reply still pending does not reach this
        // activity's callbacks. The logout request on VolleySingleton's queue is unaffected.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
