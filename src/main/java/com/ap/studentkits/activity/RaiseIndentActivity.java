/*
 * Fetches the school's material rows, caches them in MasterDB, and lets the user pick a component
 * (and, for component id "04", a class and gender pair), edit required quantities and send them to
 * the server. Rows arrive either through a Retrofit download or, when offline with a filled cache,
 * straight from MasterDB. processData stores the downloaded rows and fills the component spinner.
 * Each spinner choice reloads dataList from MasterDB and sets componentId and status, which
 * validate and hitSubmitService read later, so a component must be chosen before submitting. The
 * adapter edits the same row objects that dataList holds, so typed quantities reach both the
 * validation and the request body. Server replies are routed by response code to the dashboard,
 * back to this screen, or to login; Volley-based fetch and save methods follow the same path using
 * raw JSON.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.MaterialDetails;
import com.ap.studentkits.beans.RaiseIndentMaterialDetails;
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

/**
 * Every list field is created in initViews, so each method that touches these fields relies on
 * onCreate having run first.
 */
public class RaiseIndentActivity extends AppCompatActivity {

    private RecyclerView rvMaterialDetails;
    private Button btnSubmit;
    /**
     * These two layouts are shown or hidden by the spinner listeners: ll_details holds the
     * editable rows and ll_bottom the submit area.
     */
    LinearLayout ll_bottom, ll_details;
    private SearchView editTextSearchItem;
    /**
     * Replaced with a new instance on every component or class/gender choice, so the search box
     * always filters the rows of the latest selection.
     */
    RaiseIndentMaterialAdapter adapter;
    private Spinner componentTypeSpinner;
    /**
     * One progress dialog is shared by every network call; most dismissals check isShowing and
     * isFinishing so a closing activity is not touched.
     */
    private ProgressDialog Asyncdialog;
    private Spinner classGenderSpinner;
    /**
     * Starts with the "Select" placeholder; distinct component names from downloaded rows are
     * appended after it in first-seen order.
     */
    ArrayList<String> componentNamesList;
    MasterDB masterDB;
    /**
     * Collects the rows mapped by processData or parseJson; the whole list is passed to
     * insertMaterialDetails after each download.
     */
    private List<MaterialDetails> materialDetailsList;
    /**
     * checkList holds the class/gender pairs that validate loops over for component "04";
     * checkList1 is a second load of the same query that backs the class/gender spinner.
     */
    private List<MaterialDetails> checkList, checkList1;
    /**
     * Rows of the current selection, replaced on each spinner choice. The adapter shares these row
     * objects, and validate and both submit paths read them.
     */
    private List<MaterialDetails> dataList;
    private List<MaterialDetails> searchDataList;
    /**
     * Both values come from the first row of the latest selection. validate and submission read
     * componentId, and the submit button's visibility follows status.
     */
    private String componentId, status;
    /**
     * Scratch totals that validate resets for every class/gender pair.
     */
    private int totalQty = 0;
    private int totalStrength;
    /**
     * Created in onCreate and stopped in onDestroy. The Volley requests in this class go through
     * VolleySingleton instead.
     */
    RequestQueue requestQueue;
    private String str_class = "";

    /**
     * Ends the activity once the user taps OK. It is used where the screen cannot continue, such
     * as having no data or no connection.
     */
    private void Alert(String smg) {

        new AlertDialog.Builder(RaiseIndentActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(smg)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        RaiseIndentActivity.this.finish();
                    }
                }).show();

    }

    /**
     * Only closes the dialog and leaves the screen open, so the user can correct the input or
     * retry.
     */
    private void AlertUser(String smg) {

        new AlertDialog.Builder(RaiseIndentActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(smg)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * Shows the progress dialog and asks the server for this school's indent rows. On success
     * processData handles the body; every other outcome closes the dialog and shows a retry
     * message.
     */
    private void downloadComponentDetails() {
        Asyncdialog.show();
        try {
            // The session fields come from Common1 and the school id comes from Common; the module
            // name tells the server that this is a fetch.
            BaseRequest request = new BaseRequest();
            request.setUserName(Common1.getUsername());
            request.setSession_id(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setAppType(Common1.getSelectedAppType());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            request.setModule("INDENT_FETCH_DATA");
            request.setSchool_Id(Common.getSchoolId());

            RestAdapter restAdapter = new RestAdapter(RaiseIndentActivity.this);
            APICall service = RestAdapter.createService(APICall.class);
            Call<BaseResponse> loginServiceCall = service.downloadIndentDetails(request);
            // The callbacks run asynchronously after this method returns, so the dialog stays
            // visible until one of the callbacks closes it.
            loginServiceCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> apiCall, Throwable t) {
                    // A network failure closes the progress dialog and shows a retry message.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> apiCall, Response<BaseResponse> response) {
                    // On a usable body the dialog is left open on purpose, because processData
                    // closes it once the rows are stored.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processData(response.body());
                        } else {
                            Asyncdialog.dismiss();
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                }
            });
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Handles the raw JSON reply from the Volley save call. It closes the dialog first, then
     * routes on RESPONSE_CODE in the same way as processSubmissionData.
     */
    private void parseSubmitJSON(String jsonString) {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            // getString throws when either key is missing, so a reply without them ends in the
            // catch below and shows "Exception Occurred".
            JSONObject jsonObject = new JSONObject(jsonString);
            String resopnseCode = jsonObject.getString("RESPONSE_CODE");
            String responseMessage = jsonObject.getString("RESPONSE_MESSAGE");

            // Code "200" leads to the dashboard, "203" reopens this screen, and "205" or any other
            // code leads to login; every branch shows the server message first.
            if (resopnseCode.equalsIgnoreCase("200")) {
                new AlertDialog.Builder(RaiseIndentActivity.this)
                        .setTitle(RaiseIndentActivity.this.getString(R.string.app_name))
                        .setMessage(responseMessage)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(RaiseIndentActivity.this, DashboardActivity.class);
                                // With CLEAR_TOP, if the target activity is already in the task,
                                // the activities above it are closed instead of stacking new
                                // screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                RaiseIndentActivity.this.startActivity(intent);
                            }
                        })
                        .show();
            } else if (resopnseCode.equalsIgnoreCase("203")) {
                new AlertDialog.Builder(RaiseIndentActivity.this)
                        .setTitle(RaiseIndentActivity.this.getString(R.string.app_name))
                        .setMessage(responseMessage)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Relaunching this screen runs onCreate again, so the rows are
                                // fetched or loaded afresh.
                                Intent intent = new Intent(RaiseIndentActivity.this, RaiseIndentActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                RaiseIndentActivity.this.startActivity(intent);
                            }
                        })
                        .show();
            } else if (resopnseCode.equalsIgnoreCase("205")) {
                new AlertDialog.Builder(RaiseIndentActivity.this)
                        .setTitle(RaiseIndentActivity.this.getString(R.string.app_name))
                        .setMessage(responseMessage)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(RaiseIndentActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                RaiseIndentActivity.this.startActivity(intent);
                            }
                        })
                        .show();
            } else {
                // Any code not listed above is handled like "205" and sends the user to login.
                new AlertDialog.Builder(RaiseIndentActivity.this)
                        .setTitle(RaiseIndentActivity.this.getString(R.string.app_name))
                        .setMessage(responseMessage)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(RaiseIndentActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                RaiseIndentActivity.this.startActivity(intent);
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Converts the downloaded rows into MaterialDetails, saves them through MasterDB, and fills
     * the component spinner from the saved rows. Every branch that shows an outcome also closes
     * the progress dialog that downloadComponentDetails opened.
     */
    private void processData(BaseResponse response) {
        try {
            // Any code other than "200" shows the server message in a dialog that ends the
            // activity on OK.
            if (response.getResponse_Code().equalsIgnoreCase("200")) {
                // This local list hides the dataList field; the field is only set later, by the
                // spinner listeners.
                List<RaiseIndentMaterialDetails> dataList = response.getMaterialDetails();
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        RaiseIndentMaterialDetails materialDetails = dataList.get(i);
                        MaterialDetails obj = new MaterialDetails();
                        // Server fields are copied one to one. The server quantity becomes
                        // MUL_FACTOR, and the server required quantity is also kept as the copy
                        // value, so later edits do not lose it.
                        obj.setCOMPONENT_ID(materialDetails.getComponentId());
                        obj.setCOMPONENT_NAME(materialDetails.getComponentName());
                        obj.setMATERIAL_ID(materialDetails.getMaterialId());
                        obj.setMATERIAL_NAME(materialDetails.getMaterialName());
                        obj.setCLASS(materialDetails.get_Class());
                        obj.setSTRENGTH(materialDetails.getStudents());
                        obj.setGENDER(materialDetails.getGender());
                        obj.setPERCENTAGE_OF_FLEXIBILITY(materialDetails.getFlexiblePer());
                        obj.setREQUIRED_QUANTITY(materialDetails.getRequiredQuantity());
                        obj.setSUBMITTED_QUANTITY(materialDetails.getSubmittedQty());
                        obj.setMUL_FACTOR(materialDetails.getQuantity());
                        obj.setCopyRequiredQuantity(materialDetails.getRequiredQuantity());
                        obj.setStatus(materialDetails.getStatus());
                        materialDetailsList.add(obj);
                    }
                    // The spinner is filled only after the rows are stored, because a spinner
                    // choice reads its rows back from MasterDB rather than from this list.
                    if (masterDB.insertMaterialDetails(materialDetailsList)) {
                        for (int i = 0; i < materialDetailsList.size(); i++) {
                            // The contains check keeps names unique: rows named A, A, B yield the
                            // list Select, A, B.
                            if (!componentNamesList.contains(materialDetailsList.get(i).getCOMPONENT_NAME())) {
                                componentNamesList.add(materialDetailsList.get(i).getCOMPONENT_NAME());
                            }
                        }
                        // A new adapter is built over componentNamesList, which still starts with
                        // "Select", so the first entry means no choice.
                        componentTypeSpinner.setAdapter(new ArrayAdapter(RaiseIndentActivity.this, android.R.layout.simple_list_item_1, componentNamesList));
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        componentTypeSpinner.setVisibility(View.VISIBLE);
                    } else {
                        AlertUser("Material Details Saving Failed");
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        componentTypeSpinner.setVisibility(View.GONE);
                    }
                } else {
                    // A successful reply with no rows ends the activity through Alert once the
                    // user taps OK.
                    Alert("No Data Found");
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    componentTypeSpinner.setVisibility(View.GONE);
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // This dialog cannot be cancelled, so the only way out is OK, which ends the
                // activity.
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                        RaiseIndentActivity.this);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setMessage(response.getResponse_Message());
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int id) {
                        dialog.cancel();
                        RaiseIndentActivity.this.finish();
                    }
                });
                alertDialogBuilder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when there is an active network that is connected or still connecting; it does
     * not check whether the server can be reached.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivity != null) { // connectivity manager not null
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The progress dialog is built before initViews because initViews may start a download
     * straight away, and that download shows the dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_indent);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        // The dialog cannot be cancelled by back or by an outside touch, so it stays up until a
        // network callback dismisses it.
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        initViews();
    }

    /**
     * Creates the lists and views, picks the data source, and wires the spinner, submit button and
     * search box.
     */
    private void initViews() {
        checkList = new ArrayList<>();
        checkList1 = new ArrayList<>();
        componentNamesList = new ArrayList<>();
        searchDataList = new ArrayList<>();
        // The "Select" placeholder must come first: the component listener treats it as no choice
        // and hides the detail views.
        componentNamesList.add("Select");
        dataList = new ArrayList<>();
        masterDB = new MasterDB(this);
        materialDetailsList = new ArrayList<>();
        rvMaterialDetails = (RecyclerView) findViewById(R.id.rvmaterialDetails);
        btnSubmit = (Button) findViewById(R.id.btnsubmit);
        editTextSearchItem = (SearchView) findViewById(R.id.etSearchItem);
        componentTypeSpinner = (Spinner) findViewById(R.id.componentTypeSpinner);
        classGenderSpinner = (Spinner) findViewById(R.id.classGenderSpinner);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_details = (LinearLayout) findViewById(R.id.ll_details);
        rvMaterialDetails.setHasFixedSize(true);
        rvMaterialDetails.setLayoutManager(new LinearLayoutManager(RaiseIndentActivity.this));
        // The adapter starts over the still-empty dataList, so typing in the search box before any
        // choice filters an empty list instead of a null adapter.
        adapter = new RaiseIndentMaterialAdapter(RaiseIndentActivity.this, dataList);
        // Decision table: cached rows with no network use the cache; any connected case downloads;
        // no rows and no network shows an alert and closes the screen.
        if (masterDB.getCountForComponentDetails() != 0 && !isConnectedToInternet()) {
            componentNamesList = new ArrayList<>();
            componentNamesList = masterDB.getComponentSpinnerData();
            // The offline path takes its spinner names straight from MasterDB and skips
            // processData completely.
            componentTypeSpinner.setAdapter(new ArrayAdapter(RaiseIndentActivity.this, android.R.layout.simple_dropdown_item_1line, componentNamesList));
            componentTypeSpinner.setVisibility(View.VISIBLE);
        } else if (masterDB.getCountForComponentDetails() != 0 && isConnectedToInternet()) {
            downloadComponentDetails();
        } else if (masterDB.getCountForComponentDetails() == 0 && isConnectedToInternet()) {
            downloadComponentDetails();
        } else {
            componentTypeSpinner.setVisibility(View.GONE);
            Alert("Please connect to Internet");
        }

        // Each component choice reloads its rows from MasterDB, sets componentId and status, and
        // decides which detail views and buttons to show.
        componentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (!adapterView.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    String componentName = adapterView.getSelectedItem().toString();
                    // Rows are read back from MasterDB by component name, so this works for both
                    // cached and freshly downloaded data.
                    dataList = masterDB.getMaterialDetailsForRaiseNew(componentName);

                    // If the query returns no rows, componentId and status keep the values of the
                    // previous selection.
                    if (dataList.size() > 0) {
                        componentId = dataList.get(0).getCOMPONENT_ID();
                        status = dataList.get(0).getStatus();
                    }
                    // Component "04" is handled through the class/gender spinner, which loads its
                    // own rows; every other id hides that spinner.
                    if (componentId.equalsIgnoreCase("04")) {
                        setClassGenderSpinner();
                    } else {
                        classGenderSpinner.setVisibility(View.GONE);
                    }
                    // A component named "Shoes" skips this block and leaves the detail views as
                    // they were; the placeholder was already excluded above.
                    if (!adapterView.getSelectedItem().toString().equalsIgnoreCase("Select") && !adapterView.getSelectedItem().toString().equalsIgnoreCase("Shoes")) {
                        ll_details.setVisibility(View.VISIBLE);
                        if (dataList.size() > 0) {
                            // A new adapter is needed because the constructor copies the list, so
                            // the old adapter would keep showing the previous rows.
                            adapter = new RaiseIndentMaterialAdapter(RaiseIndentActivity.this, dataList);
                            rvMaterialDetails.setAdapter(adapter);

                            ll_bottom.setVisibility(View.VISIBLE);
                        } else {
                            componentTypeSpinner.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.VISIBLE);
                        }
                        // A status of "Y" hides and disables submit for the whole selection; the
                        // adapter also hides the quantity input on those rows.
                        if (status.equalsIgnoreCase("Y")) {
                            btnSubmit.setEnabled(false);
                            btnSubmit.setVisibility(View.GONE);
                        } else {
                            btnSubmit.setEnabled(true);
                            btnSubmit.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Picking the placeholder again hides all detail views and the class/gender
                    // spinner.
                    ll_details.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    classGenderSpinner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Submission runs only when validate accepts every row, so no request leaves with
        // quantities over the allowed limit.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validate()) {
                    hitSubmitService();
                }

            }
        });

        // Filtering runs on every keystroke; submitting the query does nothing extra and returns
        // false.
        editTextSearchItem.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String str) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String str) {
                String text = str;
                // A null or empty query becomes "", which makes filter restore every row of the
                // current adapter.
                if (text == null || text.equals("")) {
                    text = "";
                }
                adapter.filter(text);
                return false;
            }
        });
    }

    /**
     * Checks the connection, builds a save request from every row in dataList, and sends it
     * through Retrofit; the reply goes to processSubmissionData.
     */
    private void hitSubmitService() {
        if (isConnectedToInternet()) {
            Asyncdialog.show();
            try {
                BaseRequest request = new BaseRequest();
                request.setUserName(Common1.getUsername());
                request.setSession_id(Common1.getSessionID());
                request.setVersion(Common1.getVersion());
                request.setAppType(Common1.getSelectedAppType());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                request.setModule("INDENT_SAVE_DATA");
                request.setSchool_Id(Common.getSchoolId());
                // componentId is the one set by the last spinner choice, so the request always
                // describes the component on screen.
                request.setComponentId(componentId);
                ArrayList<RaiseIndentMaterialDetails> materialDetailsList = new ArrayList<>();
                // dataList holds all rows of the selection, not only the filtered ones, so rows
                // hidden by a search are still sent with their edited values.
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        RaiseIndentMaterialDetails materialDetails = new RaiseIndentMaterialDetails();
                        materialDetails.setMaterialId(dataList.get(i).getMATERIAL_ID());
                        materialDetails.setGender(dataList.get(i).getGENDER());
                        materialDetails.set_Class(dataList.get(i).getCLASS());
                        materialDetails.setStrength(dataList.get(i).getSTRENGTH());
                        // The amount sent is MUL_FACTOR times the entered quantity: for example 2
                        // and 50 give 100. A value that does not parse throws and ends in the
                        // catch below.
                        int qty = (Integer.parseInt(dataList.get(i).getMUL_FACTOR()) * Integer.parseInt(dataList.get(i).getREQUIRED_QUANTITY()));
                        materialDetails.setRequiredQuantity(qty + "");
                        materialDetailsList.add(materialDetails);
                    }
                }
                request.setRaiseIndentMaterialDetails(materialDetailsList);
                RestAdapter restAdapter = new RestAdapter(RaiseIndentActivity.this);
                APICall service = RestAdapter.createService(APICall.class);
                Call<BaseResponse> loginServiceCall = service.submitIndentDetails(request);
                loginServiceCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> apiCall, Throwable t) {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> apiCall, Response<BaseResponse> response) {
                        // The dialog is closed here before routing; processSubmissionData checks
                        // isShowing again, so closing it twice does no harm.
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processSubmissionData(response.body());
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                });
            } catch (Exception e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please turn on internet");
        }
    }

    /**
     * Routes the save reply by response code: the dashboard on "200", this screen again on "203",
     * and login for "205" or any other code. Each branch waits for OK before navigating.
     */
    private void processSubmissionData(BaseResponse response) {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            // Both values come from the parsed body; an exception anywhere below is caught and
            // reported as "Exception Occurred".
            String resopnseCode = response.getResponse_Code();
            String responseMessage = response.getResponse_Message();

            if (resopnseCode.equalsIgnoreCase("200")) {
                new AlertDialog.Builder(RaiseIndentActivity.this)
                        .setTitle(RaiseIndentActivity.this.getString(R.string.app_name))
                        .setMessage(responseMessage)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(RaiseIndentActivity.this, DashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                RaiseIndentActivity.this.startActivity(intent);
                            }
                        })
                        .show();
            } else if (resopnseCode.equalsIgnoreCase("203")) {
                new AlertDialog.Builder(RaiseIndentActivity.this)
                        .setTitle(RaiseIndentActivity.this.getString(R.string.app_name))
                        .setMessage(responseMessage)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(RaiseIndentActivity.this, RaiseIndentActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                RaiseIndentActivity.this.startActivity(intent);
                            }
                        })
                        .show();
            } else if (resopnseCode.equalsIgnoreCase("205")) {
                new AlertDialog.Builder(RaiseIndentActivity.this)
                        .setTitle(RaiseIndentActivity.this.getString(R.string.app_name))
                        .setMessage(responseMessage)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(RaiseIndentActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                RaiseIndentActivity.this.startActivity(intent);
                            }
                        })
                        .show();
            } else {
                new AlertDialog.Builder(RaiseIndentActivity.this)
                        .setTitle(RaiseIndentActivity.this.getString(R.string.app_name))
                        .setMessage(responseMessage)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(RaiseIndentActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                RaiseIndentActivity.this.startActivity(intent);
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Loads the class/gender pairs, shows them in a second spinner, and loads the matching rows
     * when a pair is picked. The submit area stays hidden until a real pair is chosen.
     */
    private void setClassGenderSpinner() {
        // The same query is run twice so that validate's checkList and the spinner's checkList1
        // are separate lists.
        checkList = masterDB.getMaterialDetailsForShoes();
        checkList1 = masterDB.getMaterialDetailsForShoes();
        if (checkList1.size() > 0) {
            // The spinner text for each entry comes from the MaterialDetails objects themselves.
            ArrayAdapter dataSpinnerAdapter = new ArrayAdapter<MaterialDetails>(RaiseIndentActivity.this, android.R.layout.simple_spinner_item, checkList1);
            dataSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            classGenderSpinner.setAdapter(dataSpinnerAdapter);
            // The first entry is selected, so the listener sees it before the user picks anything.
            classGenderSpinner.setSelection(0);
            classGenderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    MaterialDetails classGender = (MaterialDetails) parent.getSelectedItem();
                    // An entry whose class is "Select" acts as a placeholder and hides the detail
                    // views.
                    if (!classGender.getCLASS().equalsIgnoreCase("Select")) {
                        ll_details.setVisibility(View.VISIBLE);
                        // Rows are filtered by the current componentId together with the picked
                        // class and gender, so dataList holds only that pair's rows.
                        dataList = masterDB.getMaterialDetailsForShoes(componentId, classGender.getCLASS(), classGender.getGENDER());
                        if (dataList.size() > 0) {
                            // status is refreshed from the first row of the pair; if there are no
                            // rows, the earlier value is kept.
                            status = dataList.get(0).getStatus();
                            adapter = new RaiseIndentMaterialAdapter(RaiseIndentActivity.this, dataList);
                            rvMaterialDetails.setAdapter(adapter);
                            ll_bottom.setVisibility(View.VISIBLE);
                        } else {
                            componentTypeSpinner.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.VISIBLE);
                        }
                        if (status.equalsIgnoreCase("Y")) {
                            btnSubmit.setEnabled(false);
                            btnSubmit.setVisibility(View.GONE);
                        } else {
                            btnSubmit.setEnabled(true);
                            btnSubmit.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_bottom.setVisibility(View.GONE);
                        ll_details.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // The spinner is shown only after its listener is set, and the submit area stays
            // hidden until a pair is chosen.
            classGenderSpinner.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
        } else {
            // With no class/gender pairs stored, the user is told and the screen stays open.
            AlertUser("No data found for selected component. Please try again later.");
        }
    }

    /**
     * Does the same mapping, storing and spinner fill as processData, but reads keys from the raw
     * JSON of the Volley fetch.
     */
    public void parseJson(String response) {
        try {
            JSONObject rootObj = new JSONObject(response);
            // optString returns an empty string when the key is missing, so such a reply takes the
            // non-200 branch instead of throwing.
            String resopnseCode = rootObj.optString("RESPONSE_CODE");
            if (resopnseCode.equalsIgnoreCase("200")) {
                // optJSONArray returns null when the array is absent, and the null check sends
                // that case to "No Data Found".
                JSONArray jsonArray = rootObj.optJSONArray("MaterialDetails");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject dataObj = jsonArray.getJSONObject(i);

                        MaterialDetails obj = new MaterialDetails();
                        // Missing fields become empty strings here rather than failing the whole
                        // parse.
                        obj.setCOMPONENT_ID(dataObj.optString("COMPONENT_ID"));
                        obj.setCOMPONENT_NAME(dataObj.optString("COMPONENT_NAME"));
                        obj.setMATERIAL_ID(dataObj.optString("MATERIAL_ID"));
                        obj.setMATERIAL_NAME(dataObj.optString("MATERIAL_NAME"));
                        obj.setCLASS(dataObj.optString("CLASS"));
                        obj.setSTRENGTH(dataObj.optString("STUDENTS"));
                        obj.setGENDER(dataObj.optString("GENDER"));
                        obj.setPERCENTAGE_OF_FLEXIBILITY(dataObj.optString("FLEXIBLE_PER"));
                        obj.setREQUIRED_QUANTITY(dataObj.optString("REQUIRED_QTY"));
                        obj.setSUBMITTED_QUANTITY(dataObj.optString("SUBMITTED_QTY"));
                        obj.setMUL_FACTOR(dataObj.optString("QUANTITY"));
                        obj.setCopyRequiredQuantity(dataObj.optString("REQUIRED_QTY"));
                        obj.setStatus(dataObj.optString("STATUS"));
                        materialDetailsList.add(obj);
                    }
                    if (masterDB.insertMaterialDetails(materialDetailsList)) {
                        for (int i = 0; i < materialDetailsList.size(); i++) {
                            if (!componentNamesList.contains(materialDetailsList.get(i).getCOMPONENT_NAME())) {
                                componentNamesList.add(materialDetailsList.get(i).getCOMPONENT_NAME());
                            }
                        }
                        componentTypeSpinner.setAdapter(new ArrayAdapter(RaiseIndentActivity.this, android.R.layout.simple_list_item_1, componentNamesList));
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        componentTypeSpinner.setVisibility(View.VISIBLE);
                    } else {
                        AlertUser("Material Details Saving Failed");
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        componentTypeSpinner.setVisibility(View.GONE);
                    }
                } else {
                    Alert("No Data Found");
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    componentTypeSpinner.setVisibility(View.GONE);
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                        RaiseIndentActivity.this);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setMessage(rootObj.optString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int id) {
                        dialog.cancel();
                        RaiseIndentActivity.this.finish();
                    }
                });
                alertDialogBuilder.create().show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the fetch request through Volley with a JSON body and token headers; the reply is
     * handled by parseJson.
     */
    private void hitComponentDetails() {
        // The dialog is shown before the connection check, so the offline branch must close it
        // again.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            // The endpoint is built by RequestHelper; the fetch and the save call in this class
            // use the same path.
            final String loginURL = RequestHelper.buildUrl(new StringBuilder(),"Indent/Indent");
            try {
                JSONObject loginObj = new JSONObject();

                loginObj.put("USER_NAME", Common1.getUsername());
                loginObj.put("SESSION_ID", Common1.getSessionID());
                loginObj.put("MODULE", "INDENT_FETCH_DATA");
                loginObj.put("VERSION", Common1.getVersion());
                loginObj.put("School_Id", Common.getSchoolId());
                loginObj.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                loginObj.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // The body is serialised once and captured as final, so every retry sends exactly
                // the same bytes.
                final String requestBody = loginObj.toString();

                Request<String> postRequest = new StringRequest(Request.Method.POST, loginURL,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseJson(response);
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                Alert("Error Occurred.. Try Again..");
                            }
                        }) {

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // The body is sent as UTF-8 bytes; if the encoding is not supported,
                            // no body is sent.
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
                        // The content type is set in the headers as well as in getBodyContentType.
                        HashMap<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            // The user id and JWT are stored encrypted and decrypted on each
                            // request; if decryption fails, getHeaders throws a RuntimeException.
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(RaiseIndentActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(RaiseIndentActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return params;
                    }

                };

                // The timeout comes from Common1, while the retry count and backoff use Volley's
                // defaults.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(postRequest);
            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please connect to Internet");
        }
    }

    /**
     * The Volley version of submit: it builds a JSON body from dataList and hands the reply to
     * parseSubmitJSON, which routes by response code.
     */
    private void hitRaiseIndentService() {

        if (isConnectedToInternet()) {
            final String loginURL = RequestHelper.buildUrl(new StringBuilder(),"Indent/Indent");
            Asyncdialog.show();

            JSONObject loginObj = new JSONObject();
            try {
                // Unlike the fetch, the user name and session id here come from decrypted
                // preferences rather than Common1.
                loginObj.put("USER_NAME", AES.AESDecryption(Preferences.getIns(RaiseIndentActivity.this).getusername()));
                loginObj.put("MODULE", "INDENT_SAVE_DATA");
                loginObj.put("SESSION_ID", AES.AESDecryption(Preferences.getIns(RaiseIndentActivity.this).getSessionID()));
                loginObj.put("VERSION", Common1.getVersion());
                loginObj.put("SCHOOL_ID", Common.getSchoolId());
                loginObj.put("COMPONENT_ID",componentId);
                loginObj.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                loginObj.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                JSONArray datalistArray = new JSONArray();

                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        JSONObject dataObj = new JSONObject();
                        dataObj.put("MATERIAL_ID", dataList.get(i).getMATERIAL_ID());
                        dataObj.put("GENDER", dataList.get(i).getGENDER());
                        dataObj.put("CLASS", dataList.get(i).getCLASS());
                        dataObj.put("STRENGTH", dataList.get(i).getSTRENGTH());
                        // As in hitSubmitService, MUL_FACTOR times the entered quantity is sent,
                        // but here as a JSON number instead of a string.
                        int qty = (Integer.parseInt(dataList.get(i).getMUL_FACTOR()) * Integer.parseInt(dataList.get(i).getREQUIRED_QUANTITY()));
                        dataObj.put("REQUIRED_QUANTITY", qty);

                        datalistArray.put(dataObj);
                    }
                }

                loginObj.put("MaterialDetails", datalistArray);

                final String requestBody = loginObj.toString();

                Request<String> postRequest = new StringRequest(Request.Method.POST, loginURL,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseSubmitJSON(response);
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                                        RaiseIndentActivity.this);
                                alertDialogBuilder.setTitle(RaiseIndentActivity.this.getString(R.string.app_name));
                                alertDialogBuilder.setMessage("Error Occurred.. Try Again..");
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        dialog.cancel();
                                    }
                                });

                                alertDialogBuilder.create().show();
                            }
                        }) {

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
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
                        HashMap<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(RaiseIndentActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(RaiseIndentActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return params;
                    }

                };

                postRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(postRequest);
            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !RaiseIndentActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please turn on internet");
        }
    }

    /**
     * Checks entered quantities against a limit of strength plus the flexibility percentage,
     * rounded up. Components other than "04" are checked row by row; component "04" is checked as
     * a total per class/gender pair.
     */
    private boolean validate() {
        // componentId must have been set by a spinner choice before submit is pressed.
        if (!componentId.equalsIgnoreCase("04")) {
            for (int i = 0; i < dataList.size(); i++) {
                // Only an empty value is reported here; a cleared field reads "0" because the
                // adapter writes "0".
                if (dataList.get(i).getREQUIRED_QUANTITY().equalsIgnoreCase("")) {
                    AlertUser("Please Enter the Required Quantity for " + dataList.get(i).getMATERIAL_NAME());
                    return false;
                }
                double percentage = Double.parseDouble(dataList.get(i).getPERCENTAGE_OF_FLEXIBILITY());
                double strength = Double.parseDouble(dataList.get(i).getSTRENGTH());
                int quantity = Integer.parseInt(dataList.get(i).getMUL_FACTOR());
                // Example: strength 45 with 10 percent gives 45 * 0.1 + 45 = 49.5, which rounds up
                // to a limit of 50, so 50 passes and 51 is rejected.
                double percentageValue = strength * ((percentage / 100)) + strength;
                double totalRequiredQty = Math.ceil(percentageValue);
                double requiredQty = Double.parseDouble(dataList.get(i).getREQUIRED_QUANTITY());
                // The entered quantity is compared before MUL_FACTOR is applied; the multiplier
                // only enters at submit time.
                if (requiredQty > totalRequiredQty) {
                    AlertUser("Required Quantity should not be greater than Allowed Quantity for Class: " + dataList.get(i).getCLASS() + " and Gender: " + dataList.get(i).getGENDER() + " and Component: " + dataList.get(i).getCOMPONENT_NAME() + " and Material: " + dataList.get(i).getMATERIAL_NAME());
                    return false;
                }
            }
        } else {
            // Each pair in checkList comes from the last setClassGenderSpinner call.
            for (int i = 0; i < checkList.size(); i++) {
                totalQty = 0;
                totalStrength = 0;
                double percentage = 0;
                for (int j = 0; j < dataList.size(); j++) {
                    // Rows are matched on gender and class without regard to case; every matching
                    // quantity counts toward the pair's total.
                    if (dataList.get(j).getGENDER().equalsIgnoreCase(checkList.get(i).getGENDER()) && dataList.get(j).getCLASS().equalsIgnoreCase(checkList.get(i).getCLASS())) {
                        totalQty += Integer.parseInt(dataList.get(j).getREQUIRED_QUANTITY());
                        // Strength and percentage are overwritten on each match, so the values of
                        // the last matching row set the limit.
                        totalStrength = Integer.parseInt(dataList.get(j).getSTRENGTH());
                        int strength = Integer.parseInt(dataList.get(j).getSTRENGTH());
                        percentage = Double.parseDouble(dataList.get(j).getPERCENTAGE_OF_FLEXIBILITY());
                    }
                }
                // Example: strength 40 with 5 percent gives a limit of 42, so row quantities of 20
                // and 25 (total 45) are rejected.
                double percentageValue = totalStrength * ((percentage / 100)) + totalStrength;
                double totalRequiredQty = Math.ceil(percentageValue);
                totalStrength = (int) totalRequiredQty;
                // A pair whose total is zero, for example one with no rows in dataList, is
                // skipped.
                if (totalQty != 0 && totalQty > totalStrength) {
                    AlertUser("Total Required Quantity for Class: " + checkList.get(i).getCLASS() + " and Gender: " + checkList.get(i).getGENDER() + " should not grater than " + totalStrength);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Lists material rows for editing. The required quantity typed into each row is written
     * straight back into the shared row objects.
     */
    public class RaiseIndentMaterialAdapter extends RecyclerView.Adapter<RaiseIndentMaterialAdapter.MyViewHolder> {
        /**
         * filteredArray keeps every row given to the constructor, while materialDetailsList holds
         * the rows currently shown and is rebuilt by filter.
         */
        private Context ctx;
        ArrayList<MaterialDetails> filteredArray;
        private List<MaterialDetails> materialDetailsList;

        /**
         * Holds one row's views; the field names do not match what onBindViewHolder puts in them.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView componentName, materialName, tv_class, strength, tvsubQty;
            EditText required_quantity;
            CardView cardView;
            LinearLayout requiredLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                componentName = (TextView) itemView.findViewById(R.id.tvcomponentname);
                materialName = (TextView) itemView.findViewById(R.id.tvsizename);
                tv_class = (TextView) itemView.findViewById(R.id.tvquantitysupplied);
                strength = (TextView) itemView.findViewById(R.id.tvprevSubQty);
                required_quantity = (EditText) itemView.findViewById(R.id.etreceivedQuantity);
                cardView = (CardView) itemView.findViewById(R.id.card1);
                tvsubQty = (TextView) itemView.findViewById(R.id.tvSubQty);
                requiredLayout = (LinearLayout) itemView.findViewById(R.id.requiredLayout);
            }
        }

        public RaiseIndentMaterialAdapter(Context ctx, List<MaterialDetails> materialDetailsList) {
            this.ctx = ctx;
            // The list is copied, so filter() below narrows only the rows shown here. The row
            // objects stay shared with the caller's list, so validate() and submission still read
            // every row with the quantities typed in.
            this.materialDetailsList = new ArrayList<MaterialDetails>(materialDetailsList);
            this.filteredArray = new ArrayList<MaterialDetails>();
            this.filteredArray.addAll(materialDetailsList);
        }

        // Keeps only rows whose material name or gender contains the text
        public void filter(String charText) {
            // Lower-casing both the query and each field makes the match ignore case.
            charText = charText.toLowerCase();
            // The shown list is cleared and refilled from the full copy, so narrowing and then
            // widening a search brings back every row.
            materialDetailsList.clear();
            if (charText.length() == 0) {
                materialDetailsList.addAll(filteredArray);
            } else {
                for (MaterialDetails wp : filteredArray) {
                    // The match is on substrings: "male" matches both Male and Female, while "fe"
                    // matches only Female.
                    if (wp.getMATERIAL_NAME().toLowerCase().contains(charText) || wp.getGENDER().toLowerCase().contains(charText)) {
                        materialDetailsList.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Returning the position gives every row its own view type, so a holder is only rebound to
         * the same position index.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout is inflated through RequestHelper and handed to a new holder.
            View view = RequestHelper.inflate(parent, R.layout.row_raise_indent, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The componentName view shows the gender, and the class, strength and submitted
            // quantity go into the next views.
            holder.componentName.setText(materialDetailsList.get(position).getGENDER());
            holder.materialName.setText(materialDetailsList.get(position).getMATERIAL_NAME());
            holder.tv_class.setText(materialDetailsList.get(position).getCLASS());
            holder.strength.setText(materialDetailsList.get(position).getSTRENGTH());
            holder.tvsubQty.setText(materialDetailsList.get(position).getSUBMITTED_QUANTITY());
            if (!materialDetailsList.get(position).getCOMPONENT_ID().equalsIgnoreCase("04")) {
                holder.required_quantity.setText(materialDetailsList.get(position).getREQUIRED_QUANTITY());
            } else {
                holder.required_quantity.setText(materialDetailsList.get(position).getREQUIRED_QUANTITY());
            }
            // Rows with status "Y" hide and disable the quantity input, which matches the hidden
            // submit button for that selection.
            if (materialDetailsList.get(position).getStatus().equalsIgnoreCase("Y")) {
                holder.requiredLayout.setVisibility(View.GONE);
                holder.required_quantity.setEnabled(false);
            } else {
                holder.requiredLayout.setVisibility(View.VISIBLE);
                holder.required_quantity.setEnabled(true);
            }
            // The watcher writes edits into the shared row object at this position, which is how
            // typed quantities reach validate and submission.
            holder.required_quantity.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-empty text is stored as typed, with no check that it is numeric.
                    if (s.length() > 0) {
                        materialDetailsList.get(position).setREQUIRED_QUANTITY(s.toString());

                    } else {
                        // A cleared field is stored as "0" rather than "", so the number parsing
                        // in validate and submit sees a number.
                        materialDetailsList.get(position).setREQUIRED_QUANTITY("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        @Override
        public int getItemCount() {
            return materialDetailsList.size();
        }
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
