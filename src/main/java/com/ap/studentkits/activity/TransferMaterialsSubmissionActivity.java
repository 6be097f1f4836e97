/*
 * Shows the materials a user can transfer for one component and sends the entered transfer
 * quantities to the server. On creation the screen reads its context from the launching intent and
 * loads the item rows with a Volley POST. parseJson turns the reply into rows of five strings in
 * itemDetailsList, and setAdapter hands that list to the RecyclerView. Pressing submit runs
 * validate over the rows; if it passes, hitSubmitService posts them through Retrofit and
 * processSubmissionData sends the user on by response code. The user type from Common1 picks the
 * MODULE value and, on submit, which id goes as the mandal code and whether vehicle details go
 * along.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.android.volley.DefaultRetryPolicy;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.AvailableItemListCSchoolAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ItemDetails;
import com.ap.studentkits.beans.TransferItems;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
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
 * Activity state is kept in the fields below and shared by the load, validate and submit paths;
 * nothing here is saved across recreation, so a recreated screen reloads from the intent extras
 * and the server.
 */
public class TransferMaterialsSubmissionActivity extends AppCompatActivity {

    /**
     * Built in setAdapter once rows exist; it is handed itemDetailsList itself rather than a new
     * list.
     */
    private AvailableItemListCSchoolAdapter allloadsDetailsAdapter;
    /**
     * One progress dialog is shared by every request. It is shown before a call and dismissed in
     * that call's callbacks, mostly behind an isShowing/isFinishing guard so a closing activity is
     * not touched.
     */
    private ProgressDialog Asyncdialog;
    private RelativeLayout layout3;
    private TextView tvschoolname, tvheading;
    /**
     * Volley queue owned by this screen, created in onCreate, used by fetchLoadsDetails and
     * stopped in onDestroy; makeFinalSubmission posts through VolleySingleton instead, so stopping
     * this queue does not touch that request.
     */
    RequestQueue requestQueue;

    private boolean status2;
    Button btnsubmit, btnsave;
    /**
     * Read from the COMPLEX_SCHOOL_ID extra. Sent as MANDAL_CODE when loading items and, for APC
     * users, when submitting; also passed back as ComplexSchoolID when no items are found.
     */
    private String complexSchoolID;
    private String componentID;
    private String componentName, tempLoadID;
    private int Qtysupplied;
    private int Qtyreceived;
    RecyclerView rvallloadsDetails;
    /**
     * Each row holds five strings from the load reply: index 0 size id, 1 size name, 2 available
     * quantity, 3 transfer quantity, 4 a second copy of the transfer quantity. validate and both
     * submit paths read index 3 as the amount to transfer and index 0 as the id. The parse methods
     * only append rows; nothing in this class clears the list.
     */
    private ArrayList<ArrayList<String>> itemDetailsList = new ArrayList<>();
    private ArrayList<ArrayList<String>> savedDataList;
    private ItemListCSchoolsMeoActivity mActivity;
    /**
     * Transport details from the intent extras. They are put into the submission only for the
     * Mandal Education Officer and APC user types; Head Master submissions leave them out.
     */
    private String vehicleNumber, driverName, driverMobile, routeOfficerName, routeOfficerMobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: the dialog must exist before fetchLoadsDetails calls show() on
        // it, and findViews must run before the fetch because it fills complexSchoolID and
        // componentID from the extras, which the request sends.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transfer_materials_submission);

        // Not cancelable, by back press or outside touch, so the user cannot interact while a
        // request is in flight; each callback path has to dismiss it.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        requestQueue = Volley.newRequestQueue(this);

        findViews();

        // With no network the load is never tried; AlertUser finishes the activity when OK is
        // pressed, so the screen cannot be used offline.
        if (checkForInternet()) {
             fetchLoadsDetails();
        } else {
            AlertUser("Please connect to internet");
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers so requests from this queue are not processed
        // after the screen is destroyed; the null check covers a destroy before onCreate reached
        // the queue creation.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }


    /**
     * Called only after the parse methods have added at least one row. It builds the adapter over
     * itemDetailsList and lets RequestHelper configure the RecyclerView before attaching the
     * adapter.
     */
    public void setAdapter() {
        allloadsDetailsAdapter = new AvailableItemListCSchoolAdapter(TransferMaterialsSubmissionActivity.this, itemDetailsList);
        RequestHelper.setupRecyclerView(1,rvallloadsDetails);
        rvallloadsDetails.setAdapter(allloadsDetailsAdapter);
    }

    /**
     * Reports a network as available when the active network is connected or still connecting. A
     * missing ConnectivityManager or no active network gives false. isConnectedToInternet uses the
     * same logic.
     */
    private boolean checkForInternet() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        boolean isConnected = activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Retrofit form of the item load. It builds a BaseRequest with the same session, version, app
     * type, year, module, mandal code and component fields that fetchLoadsDetails sends as JSON,
     * and hands a successful non-null body to processData.
     */
    private void downloadLoadsDetails() {
        Asyncdialog.show();

        try {

            BaseRequest itemDetailsRequest = new BaseRequest();

            itemDetailsRequest.setUserName(Common1.getUsername());
            itemDetailsRequest.setSession_id(Common1.getSessionID());
            itemDetailsRequest.setVersion(Common1.getVersion());
            itemDetailsRequest.setAppType(Common1.getSelectedAppType());
            itemDetailsRequest.setFinancialYear(GlobalDeclarations.financialYear);

            // Usertype is compared case-insensitively, so "head master" matches too. For a type
            // that matches none of the three, no module is set and the request goes without one.
            // Example: "Mandal Education Officer" gives TRANSFER_ITEMS.
            if (Common1.getUsertype() != null && Common1.getUsertype().
                    equalsIgnoreCase("Head Master")) {
                itemDetailsRequest.setModule("TRANSFER_SCHOOLS_ITEMS");
            } else if (Common1.getUsertype() != null && Common1.getUsertype().
                    equalsIgnoreCase("Mandal Education Officer")) {
                itemDetailsRequest.setModule("TRANSFER_ITEMS");
            } else if (Common1.getUsertype() != null && Common1.getUsertype().
                    equalsIgnoreCase("APC")) {
                itemDetailsRequest.setModule("TRANSFER_AVAILABLE_ITEMS");
            }

            itemDetailsRequest.setMandalCode (complexSchoolID);
            itemDetailsRequest.setComponentId(componentID);

            RestAdapter adapter = new RestAdapter(TransferMaterialsSubmissionActivity.this);
            Call<BaseResponse> responseCall = adapter.createService(APICall.class).downloadLoadDetails(itemDetailsRequest);

            // The call runs asynchronously, and the dialog shown above stays up until one of these
            // callbacks dismisses it.
            responseCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A transport failure only closes the dialog; no alert is shown and the list
                    // stays empty.
                    Asyncdialog.dismiss();
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // A non-2xx status and an empty body both end in AlertUser, which closes the
                    // screen on OK.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processData(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }
            });

        } catch (Exception e) {
            // Covers failures while building or enqueueing the request; the dialog is closed and
            // the error only logged, with no message to the user.
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Volley form of the item load used by onCreate. It POSTs the params map as a JSON object to
     * the RejectedLoad/RejectedLoadDetails path built by RequestHelper and passes the JSON reply
     * to parseJson.
     */
    private void fetchLoadsDetails() {

        Asyncdialog.show();
        String url = "";
        url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
        Map<String, String> params = new HashMap();
        Map<String, String> jsonParams = new HashMap<String, String>();

        params.put("USER_NAME", Common1.getUsername());
        params.put("SESSION_ID", Common1.getSessionID());
        // Same user-type choice as downloadLoadsDetails; with no match the MODULE key is left out
        // of the body.
        if (Common1.getUsertype() != null && Common1.getUsertype().
                equalsIgnoreCase("Head Master")) {
            params.put("MODULE", "TRANSFER_SCHOOLS_ITEMS");
        } else if (Common1.getUsertype() != null && Common1.getUsertype().
                equalsIgnoreCase("Mandal Education Officer")) {
            params.put("MODULE", "TRANSFER_ITEMS");
        } else if (Common1.getUsertype() != null && Common1.getUsertype().
                equalsIgnoreCase("APC")) {
            params.put("MODULE", "TRANSFER_AVAILABLE_ITEMS");
        }
        params.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
        params.put("VERSION", Common1.getVersion());
        params.put("MANDAL_CODE", complexSchoolID);
        params.put("COMPONENT_ID", componentID);
        params.put("APPLICATION_TYPE", Common1.getSelectedAppType());

        params.toString();

        // The JSONObject built from params is the request body; the listener receives the server's
        // reply already parsed as JSON.
        JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The dialog is closed before parsing, so a parse error does not leave it
                        // on screen. parseJson also dismisses it, but the isShowing guard makes
                        // the second call do nothing.
                        if (Asyncdialog != null) {
                            if (Asyncdialog.isShowing() && !TransferMaterialsSubmissionActivity.this.isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                        }
                        parseJson(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            // Covers network errors, timeouts and non-2xx replies reported by Volley. The OK
            // button finishes the activity, because without item rows the screen has nothing to
            // submit.
            @Override
            public void onErrorResponse(VolleyError error) {

                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !TransferMaterialsSubmissionActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransferMaterialsSubmissionActivity.this);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setMessage("Something went wrong. Please try again!");
                alertDialogBuilder.setCancelable(false);

                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }) {
            // Headers come from RequestHelper.headerMap with a JSON content type, plus the
            // platform http.agent system property as the User-agent.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                headers.put("User-agent", System.getProperty("http.agent"));
                return headers;
            }
        };

        // Volley runs the request on its own threads and calls the listeners above on the main
        // thread, which is why they can touch dialogs directly.
        requestQueue.add(request_json);
    }

    /**
     * Binds the submit button and list, then copies the intent extras into fields. The launching
     * intent must carry extras: getExtras() returns null otherwise, and the getString calls would
     * throw.
     */
    private void findViews() {

        btnsubmit = (Button) findViewById(R.id.btnsubmit);

        rvallloadsDetails = (RecyclerView) findViewById(R.id.rvallitemsDetails);

        Bundle mBundle = getIntent().getExtras();
        complexSchoolID = mBundle.getString("COMPLEX_SCHOOL_ID");
        componentID = mBundle.getString("COMPONENT_ID");
        componentName = mBundle.getString("COMPONENT_NAME");
        vehicleNumber = mBundle.getString("VEHICLE_NUMBER");
        driverName = mBundle.getString("DRIVER_NAME");
        driverMobile = mBundle.getString("DRIVER_MOBILE_NO");
        routeOfficerName = mBundle.getString("ROUTE_OFFICER_NAME");
        routeOfficerMobile = mBundle.getString("ROUTE_OFFICER_MOBILE_NO");

        // Submission is gated: hitSubmitService runs only when validate returns true, and validate
        // shows its own message whenever it returns false.
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(validate()) {
                    hitSubmitService();
                }
            }
        });
    }

    /**
     * Builds a BaseRequest from the session, the user type and every row of itemDetailsList and
     * posts it with Retrofit. The response then goes to processSubmissionData.
     */
    private void hitSubmitService() {

        if (isConnectedToInternet()) {

            Asyncdialog.show();

            try {

                BaseRequest itemDetailsRequest = new BaseRequest();

                itemDetailsRequest.setUserName(Common1.getUsername());
                itemDetailsRequest.setSession_id(Common1.getSessionID());
                itemDetailsRequest.setVersion(Common1.getVersion());
                itemDetailsRequest.setAppType(Common1.getSelectedAppType());
                itemDetailsRequest.setFinancialYear(GlobalDeclarations.financialYear);

                // The mandal code source depends on the user type: Head Master sends
                // Common.getSchoolId(), Mandal Education Officer sends Common.getMandalId(), and
                // APC sends complexSchoolID from the intent. Only the last two add the vehicle,
                // driver and route officer fields.
                if (Common1.getUsertype() != null && Common1.getUsertype().
                        equalsIgnoreCase("Head Master")) {
                    itemDetailsRequest.setModule("TRANSFER_SCHOOLS_SUBMISSION");
                    itemDetailsRequest.setMandalCode(Common.getSchoolId());
                } else if (Common1.getUsertype() != null && Common1.getUsertype().
                        equalsIgnoreCase("Mandal Education Officer")) {
                    itemDetailsRequest.setModule("TRANSFER_SUBMISSION");
                    itemDetailsRequest.setMandalCode(Common.getMandalId());

                    itemDetailsRequest.setVehicleNumber(vehicleNumber);
                    itemDetailsRequest.setDriverName(driverName);
                    itemDetailsRequest.setDriverContactNumber(driverMobile);
                    itemDetailsRequest.setRouteOfficerName(routeOfficerName);
                    itemDetailsRequest.setRouteOfficerContactNumber(routeOfficerMobile);

                } else if (Common1.getUsertype() != null && Common1.getUsertype().
                        equalsIgnoreCase("APC")) {
                    itemDetailsRequest.setModule("TRANSFER_AVAILABLE_MATERIALS_SUBMISSION");
                    itemDetailsRequest.setMandalCode(complexSchoolID);

                    itemDetailsRequest.setVehicleNumber(vehicleNumber);
                    itemDetailsRequest.setDriverName(driverName);
                    itemDetailsRequest.setDriverContactNumber(driverMobile);
                    itemDetailsRequest.setRouteOfficerName(routeOfficerName);
                    itemDetailsRequest.setRouteOfficerContactNumber(routeOfficerMobile);
                }

                itemDetailsRequest.setComponentId(componentID);

                // Every row is sent, including those with a zero transfer quantity. Example: a row
                // ["12", "Shirt", "40", "15", "15"] becomes sizeId "12" and transferQuantity "15";
                // the name and available quantity are not sent.
                ArrayList<ItemDetails> itemDetailsList1 = new ArrayList<>();

                // An empty list still produces a request with an empty item list; in practice
                // validate returns false on an empty list, so this branch is not reached through
                // the button.
                if (itemDetailsList != null && itemDetailsList.size() > 0) {

                    for (int i = 0; i < itemDetailsList.size(); i++) {

                        ItemDetails item1 = new ItemDetails();
                        item1.setSizeId(itemDetailsList.get(i).get(0));
                        item1.setTransferQuantity(itemDetailsList.get(i).get(3));

                        itemDetailsList1.add(item1);
                    }
                }

                itemDetailsRequest.setItemDetailsList(itemDetailsList1);

                RestAdapter adapter = new RestAdapter(TransferMaterialsSubmissionActivity.this);
                // Posted through the service interface that RestAdapter creates for this activity.
                Call<BaseResponse> responseCall = adapter.createService(APICall.class).submitAvailableComponents(itemDetailsRequest);
                responseCall.enqueue(new Callback<BaseResponse>() {
                    // On a transport failure the progress dialog is closed and an alert is shown;
                    // the user stays on the screen with the entered quantities.
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Asyncdialog.dismiss();
                        Alert("Something went wrong. Please try again");
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Unlike onFailure above, a non-2xx status or empty body uses AlertUser,
                        // so OK on these closes the screen.
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if(response.body() != null) {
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
                // Only failures while building or enqueueing land here; the dialog is closed and
                // the exception logged with no alert.
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                e.printStackTrace();
            }

        } else {
            // The dialog has not been shown on this branch, so the guard normally finds nothing to
            // dismiss; Alert keeps the user on the screen with the entered values.
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            Alert("Please turn on internet");
        }
    }

    /**
     * Checks the rows in three steps and returns false at the first problem, after showing a
     * message. Step one rejects a blank transfer quantity and counts zero quantities. Step two
     * rejects the submission if every row is zero. Step three rejects any row whose transfer
     * quantity is above its available quantity. Example: rows with transfer "0" and "5" against
     * available "10" and "4" pass steps one and two, then fail step three on the second row.
     */
    private boolean validate() {

        int temp = 0;

        try {
        for (int i = 0; i < itemDetailsList.size(); i++) {

            // trim() treats a value of only spaces as blank; a value with spaces around digits,
            // such as " 5", is not blank here but makes parseInt throw below.
            if (itemDetailsList.get(i).get(3).trim().length() == 0) {
                Alert("Please enter Transfered quantity for item :" + itemDetailsList.get(i).get(1));
                return false;
            }

            // parseInt also throws for letters, decimals and numbers beyond the int range; all of
            // these jump to the catch and give the "valid Transfered quantity" message.
            if (Integer.parseInt(itemDetailsList.get(i).get(3)) == 0) {
                temp = temp + 1;
            }
        }

        // With an empty list both counts are 0, so this check also fails and the same message is
        // shown.
        if (temp == itemDetailsList.size() ) {
            Alert("Please enter transfer quantity for atleast one material to submit the data !");
            return false;
        }

        for (int i = 0; i < itemDetailsList.size(); i++) {

            // Equal values pass: transfer "40" against available "40" is allowed, "41" is not. A
            // non-numeric available quantity also lands in the catch, which blames the transfer
            // quantity.
            if (Integer.parseInt(itemDetailsList.get(i).get(3)) >
                    Integer.parseInt(itemDetailsList.get(i).get(2))) {
                Alert("Transfered quantity for item :" + itemDetailsList.get(i).get(1) +
                        " should be less than available quantity");
                return false;
            }
        }
        } catch (NumberFormatException e) {
            Alert("Please enter valid Transfered quantity");
            return false;
        }

        return true;
    }

    /**
     * Same check as checkForInternet, used before submission requests.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Volley form of the submission. It builds the same fields as hitSubmitService as a JSON body
     * with upper-case keys, posts it to RejectedVehicleDetails/SubmitVehicleDetails with decrypted
     * user and token headers, and hands the raw text reply to parseFinalJson.
     */
    private void makeFinalSubmission() {

        if (isConnectedToInternet()) {

            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedVehicleDetails/SubmitVehicleDetails");

            Asyncdialog.show();

            JSONObject loginJSON = new JSONObject();

            try {

                loginJSON.put("USER_NAME", Common1.getUsername());

                // Same per-user-type mandal code and transport fields as hitSubmitService, written
                // under upper-case JSON keys.
                if (Common1.getUsertype() != null && Common1.getUsertype().
                        equalsIgnoreCase("Head Master")) {
                    loginJSON.put("MODULE", "TRANSFER_SCHOOLS_SUBMISSION");
                    loginJSON.put("SESSION_ID", Common1.getSessionID());
                    loginJSON.put("MANDAL_CODE", Common.getSchoolId());
                } else if (Common1.getUsertype() != null && Common1.getUsertype().
                        equalsIgnoreCase("Mandal Education Officer")) {
                    loginJSON.put("MODULE", "TRANSFER_SUBMISSION");
                    loginJSON.put("MANDAL_CODE", Common.getMandalId());
                    loginJSON.put("SESSION_ID", Common1.getSessionID());
                    loginJSON.put("VEHICLE_NUMBER", vehicleNumber);
                    loginJSON.put("DRIVER_NAME", driverName);
                    loginJSON.put("DRIVER_CONTACT_NO", driverMobile);
                    loginJSON.put("ROUTE_OFFICER_NAME", routeOfficerName);
                    loginJSON.put("ROUTE_OFFICER_CONTACT_NO", routeOfficerMobile);
                } else if (Common1.getUsertype() != null && Common1.getUsertype().
                        equalsIgnoreCase("APC")) {
                    loginJSON.put("MODULE", "TRANSFER_AVAILABLE_MATERIALS_SUBMISSION");
                    loginJSON.put("MANDAL_CODE", complexSchoolID);
                    loginJSON.put("SESSION_ID", Common1.getSessionID());
                    loginJSON.put("VEHICLE_NUMBER", vehicleNumber);
                    loginJSON.put("DRIVER_NAME", driverName);
                    loginJSON.put("DRIVER_CONTACT_NO", driverMobile);
                    loginJSON.put("ROUTE_OFFICER_NAME", routeOfficerName);
                    loginJSON.put("ROUTE_OFFICER_CONTACT_NO", routeOfficerMobile);
                }

                loginJSON.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                // JSONObject.put replaces an existing key, so SESSION_ID ends up with the same
                // value whatever the branch above did, and is present even when no user type
                // matched.
                loginJSON.put("SESSION_ID", Common1.getSessionID());
                loginJSON.put("VERSION", Common1.getVersion());
                loginJSON.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                loginJSON.put("COMPONENT_ID", componentID);

                // Each row becomes an object with SIZE_ID and TRANSFER_QUANTITY, both sent as the
                // row's strings. Example: row ["12", "Shirt", "40", "15", "15"] gives
                // {"SIZE_ID":"12","TRANSFER_QUANTITY":"15"}.
                JSONArray itemsArray = new JSONArray();

                if (itemDetailsList != null && itemDetailsList.size() > 0) {

                    for (int i = 0; i < itemDetailsList.size(); i++) {

                        JSONObject itemObject = new JSONObject();

                        itemObject.put("SIZE_ID", itemDetailsList.get(i).get(0));
                        itemObject.put("TRANSFER_QUANTITY", itemDetailsList.get(i).get(3));

                        itemsArray.put(itemObject);
                    }
                }

                loginJSON.put("ItemDetails", itemsArray);

                // Serialized once here and captured by getBody below, so later changes to the rows
                // do not alter a request already queued.
                final String requestBody = loginJSON.toString();

                // The success listener does not dismiss the dialog itself; parseFinalJson does
                // that first.
                Request<String> final_submit_request = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseFinalJson(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    // Shows a dismissible alert without finishing, so the user can try again with
                    // the same values.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (Asyncdialog != null) {
                            if (Asyncdialog.isShowing() && !TransferMaterialsSubmissionActivity.this.isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransferMaterialsSubmissionActivity.this);
                        alertDialogBuilder.setTitle(getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Something went wrong. Please try again!");
                        alertDialogBuilder.setCancelable(false);

                        alertDialogBuilder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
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

                    // The stored user id and JWT token are read from Preferences and passed
                    // through AES.AESDecryption before being sent. Any failure there is rethrown
                    // unchecked rather than sending the request without them.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(TransferMaterialsSubmissionActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(TransferMaterialsSubmissionActivity.this).getJwtToken()));
                            return headers;
                        } catch (Exception e) {
                            throw new RuntimeException(e);

                        }


                    }

                };
                // The initial timeout comes from Common1.getRetryTime(), with Volley's default
                // retry count and backoff multiplier.
                final_submit_request.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Posted on the app-wide queue rather than this screen's requestQueue.
                VolleySingleton.getInstance(this).addToRequestQueue(final_submit_request);

            } catch (JSONException e) {
                // Only JSON building errors land here; the dialog is closed and no message is
                // shown.
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            Alert("Please turn on internet");
        }
    }

    /**
     * Dismisses the dialog, reads RESPONSE_CODE and RESPONSE_MESSAGE from the text reply, and
     * shows the message in a non-cancelable dialog. Codes 200 and 203 lead to the dashboard; 205
     * and any other code lead to the login screen. Example:
     * {"RESPONSE_CODE":"203","RESPONSE_MESSAGE":"Saved"} shows "Saved" and then opens
     * NewDashboardActivity.
     */
    private void parseFinalJson(String response) {
        try {

            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }

            // getString throws when a key is missing and the constructor throws on non-JSON text;
            // both reach the catch, which only closes the dialog.
            JSONObject object = new JSONObject(response);

            String Response_Message = object.getString("RESPONSE_MESSAGE");
            String Response_Code = object.getString("RESPONSE_CODE");

            if (Response_Code.equalsIgnoreCase("200")) {

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(Response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(TransferMaterialsSubmissionActivity.this,
                                        NewDashboardActivity.class);
                                // With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the
                                // task, the activities above it, including this one, are finished.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else if (Response_Code.equalsIgnoreCase("203")) {

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(Response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(TransferMaterialsSubmissionActivity.this,
                                        NewDashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else if (Response_Code.equalsIgnoreCase("205")) {

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(Response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(TransferMaterialsSubmissionActivity.this,
                                        LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(Response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(TransferMaterialsSubmissionActivity.this,
                                        LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            }

        } catch (Exception e) {
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Turns the load reply into rows of itemDetailsList and then either attaches the adapter or
     * leaves the screen. Any code other than "200", including a missing one, which optString
     * returns as an empty string, shows the server's message and finishes on OK.
     */
    private void parseJson(JSONObject response) {
        try {

            String Response_Code = response.optString("RESPONSE_CODE");

            if (Response_Code.equalsIgnoreCase("200")) {

                // Each element must be an object with SizeID, SizeName, AvailableQty and
                // TransferQty; a missing key becomes an empty string. An element that is not an
                // object gives a null here, so the next call throws and the catch shows a generic
                // error.
                JSONArray mandalMealsDetailsArray = response.optJSONArray("Transfer_Items");

                if (mandalMealsDetailsArray != null &&
                        mandalMealsDetailsArray.length() > 0) {

                    for (int i = 0; i <mandalMealsDetailsArray.length(); i++) {

                        ArrayList<String> subArray = new ArrayList<>();

                        JSONObject object = mandalMealsDetailsArray.optJSONObject(i);

                        String objectID = object.optString("SizeID");
                        String itemName = object.optString("SizeName");
                        String availQty = object.optString("AvailableQty");
                        String transferQty = object.optString("TransferQty");

                        // TransferQty is added twice, at index 3 and index 4, so each row always
                        // has five entries; the later code reads index 3.
                        subArray.add(objectID);
                        subArray.add(itemName);
                        subArray.add(availQty);
                        subArray.add(transferQty);
                        subArray.add(transferQty);

                        itemDetailsList.add(subArray);
                    }

                } else {
                    // With no rows this dialog appears, and so does the "No Items available"
                    // dialog below, since the list is still empty there. Either OK button leaves
                    // this screen.
                    AlertUser("No Items available");
                }

                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !TransferMaterialsSubmissionActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }

                // The list field is never null; this branch turns on whether any row was added,
                // which for a first load means whether the reply had items.
                if (itemDetailsList != null && itemDetailsList.size() > 0) {
                    setAdapter();
                } else {

                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Items available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // The extra goes out under the key ComplexSchoolID, which
                                    // differs from the COMPLEX_SCHOOL_ID key this screen reads.
                                    Intent intent = new Intent(TransferMaterialsSubmissionActivity.this,
                                            TransferAvailableComponentsActivity.class);
                                    intent.putExtra("ComplexSchoolID", complexSchoolID);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }

            } else {
                // Non-"200" replies show RESPONSE_MESSAGE, and OK finishes the activity.
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !TransferMaterialsSubmissionActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransferMaterialsSubmissionActivity.this);
                alertDialogBuilder.setMessage(response.optString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setCancelable(false);

                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        } catch (Exception e) {
            // Any exception while parsing closes the dialog and shows a generic error through
            // AlertUser, so the screen closes on OK.
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !TransferMaterialsSubmissionActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }

    }

    /**
     * For conditions the screen cannot recover from: the dialog is not cancelable and its button
     * both dismisses it and finishes the activity.
     */
    private void AlertUser(String strMessage) {

        AlertDialog alertDialog = new AlertDialog.Builder(TransferMaterialsSubmissionActivity.this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(strMessage).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).create();

        alertDialog.show();
    }

    /**
     * For recoverable messages such as validation errors: the button only dismisses the dialog and
     * the user stays on the screen.
     */
    private void Alert(String strMessage) {

        AlertDialog alertDialog = new AlertDialog.Builder(TransferMaterialsSubmissionActivity.this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(strMessage).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();

        alertDialog.show();
    }
    /**
     * BaseResponse form of parseJson, used after downloadLoadsDetails. It builds the same
     * five-string rows from the TransferItems beans and makes the same choices afterwards. A null
     * response code makes equalsIgnoreCase throw, which the catch turns into AlertUser.
     */
    private void processData(BaseResponse response) {
        try {

            String Response_Code = response.getResponse_Code();

            if (Response_Code.equalsIgnoreCase("200")) {

                // Bean values are copied as returned; a null getter result is stored as null in
                // the row, and validate's trim would then throw outside its NumberFormatException
                // handler.
                List<TransferItems> myContactList = response.getTransferItemsList();
                if (myContactList != null && myContactList.size() > 0) {

                    for (int i = 0; i < myContactList.size(); i++) {

                        TransferItems beanClassObject = myContactList.get(i);

                        ArrayList<String> subArray = new ArrayList<>();


                        String objectID = beanClassObject.getSizeId();
                        String itemName = beanClassObject.getSizeName();
                        String availQty = beanClassObject.getAvailableQty();
                        String transferQty = beanClassObject.getTransferQty();

                        // Same row layout as parseJson: id, name, available, transfer, transfer.
                        subArray.add(objectID);
                        subArray.add(itemName);
                        subArray.add(availQty);
                        subArray.add(transferQty);
                        subArray.add(transferQty);

                        itemDetailsList.add(subArray);
                    }

                } else {
                    // An empty or missing list shows this dialog and then the second "No Items
                    // available" dialog below, as in parseJson.
                    AlertUser("No Items available");
                }

                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !TransferMaterialsSubmissionActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }

                if (itemDetailsList != null && itemDetailsList.size() > 0) {

                    setAdapter();

                } else {

                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Items available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(TransferMaterialsSubmissionActivity.this,
                                            TransferAvailableComponentsActivity.class);
                                    intent.putExtra("ComplexSchoolID", complexSchoolID);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
            } else {

                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !TransferMaterialsSubmissionActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                // The server's message is shown, and OK finishes the activity.
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransferMaterialsSubmissionActivity.this);
                alertDialogBuilder.setMessage(response.getResponse_Message());
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setCancelable(false);

                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }
        } catch (Exception e) {
            // Any exception while building the rows closes the dialog and shows a generic error
            // that closes the screen.
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !TransferMaterialsSubmissionActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }

    }

    /**
     * BaseResponse form of parseFinalJson, used after hitSubmitService. It closes the dialog,
     * shows the server's message, and on OK opens the dashboard for 200 or 203 and the login
     * screen for 205 or any other code.
     */
    private void processSubmissionData(BaseResponse response) {
        try {

            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }

            String Response_Message = response.getResponse_Message();
            String Response_Code = response.getResponse_Code();

            // A null response code throws here and reaches the catch, which only closes the dialog
            // without a message.
            if (Response_Code.equalsIgnoreCase("200")) {

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(Response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(TransferMaterialsSubmissionActivity.this,
                                        NewDashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else if (Response_Code.equalsIgnoreCase("203")) {

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(Response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(TransferMaterialsSubmissionActivity.this,
                                        NewDashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else if (Response_Code.equalsIgnoreCase("205")) {

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(Response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Code 205 and the default branch both open LoginActivity with
                                // FLAG_ACTIVITY_CLEAR_TOP; only 200 and 203 return to the
                                // dashboard.
                                Intent intent = new Intent(TransferMaterialsSubmissionActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(Response_Message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(TransferMaterialsSubmissionActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            }

        } catch (Exception e) {
            // Errors here only close the dialog and are logged; the screen stays open with the
            // entered quantities.
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }
}
