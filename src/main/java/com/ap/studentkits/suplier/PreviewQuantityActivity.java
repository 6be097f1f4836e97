/*
 * Shows the item quantities stored locally for one vehicle load, lets the user delete rows or go
 * back to add more, and sends the whole load to the server. onCreate reads the stored rows for the
 * current user and vehicle, fills the shared items list and the adapter, and takes the temp load
 * number from those rows. The submit button shows the shared progress dialog, and
 * submitSupplierData then posts the vehicle and item rows for that load. On a success code the
 * rows are marked submitted, a re-login refreshes the stored dashboard figures and
 * InvoiceCaptureActivity opens. Code "205" sends the user to LoginActivity, and any other code
 * shows the server's message.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.activity.InvoiceCaptureActivity;
import com.ap.studentkits.adapter.PreviewQuantityAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.DashboardItem;
import com.ap.studentkits.beans.Item;
import com.ap.studentkits.beans.LoginResponse;
import com.ap.studentkits.beans.SupplierSubmissionRequest;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.ap.studentkits.utils.Utils;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's ItemClickListener so that delete taps on a list row reach onDeleteClick
 * with that row's adapter position.
 */
public class PreviewQuantityActivity extends AppCompatActivity implements PreviewQuantityAdapter.ItemClickListener {
    TextView _supplierName, _vehicleNumber;
    /**
     * vehicleNumber, flowType and driverName come from the launching intent's extras.
     * tempLoadNumber is taken from the stored item rows in onCreate and is the key for every
     * submission query and for the submitted-flag updates.
     */
    String vehicleNumber, flowType, tempLoadNumber, driverName;
    ImageView _addNewItem;
    /**
     * The adapter holds the same items list object, so removing from items and then notifying the
     * adapter keeps list positions and rows aligned.
     */
    PreviewQuantityAdapter adapter;
    ArrayList<Item> items = new ArrayList<>();
    private MasterDB masterDB;
    /**
     * Hold the district, mandal and school ids of the last stored row read in onCreate; the
     * add-item button passes them on to ComplexSchoolActivity.
     */
    String districtID, mandalID, schoolID;
    private ImageView logo_home;
    /**
     * One progress dialog is created in onCreate and reused by every request. Callers show it
     * before a call, and each response path closes it behind an isShowing and isFinishing check,
     * so repeated dismiss calls on the same reply do nothing.
     */
    private ProgressDialog Asyncdialog;
    /**
     * First vehicle row for the current load. It keeps its earlier value, which starts as an empty
     * list, when the database returns no row, and in that case no vehicle entry is sent.
     */
    private ArrayList<String> vehicleDetails=new ArrayList<>();

    /**
     * Shows a non-cancelable alert whose only button closes it; the Retrofit callbacks use it for
     * HTTP failures, empty bodies and network errors.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(PreviewQuantityActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Performs a re-login through Volley. It shows the progress dialog, posts the user name,
     * module "RE LOGIN", version, session id, financial year and selected application type as
     * JSON, hands the raw reply to parseJson, and shows a generic error dialog when the request
     * fails.
     */
    private void fetchDashboardDetails() {

        String URL = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");
        Asyncdialog.show();

        JSONObject params = new JSONObject();
        try {
            params.put("USER_NAME", Common.getUsername());
            params.put("MODULE","RE LOGIN");
            params.put("VERSION",Common1.getVersion());
            params.put("SESSION_ID",Common1.getSessionID());
            params.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
            params.put("APPLICATION_TYPE",Common1.getSelectedAppType());

            // Kept final so that the anonymous request subclass below can read it in getBody.
            final String mRequestBody = params.toString();

            Request<String> stringRequest = new StringRequest(Request.Method.POST, URL, new com.android.volley.Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // The dialog is closed before parsing. parseJson checks the same guard, so its
                    // own dismiss then has no effect.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                    parseJson(response);
                }
            },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();

                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
                            builder.setTitle(getString(R.string.app_name));
                            builder.setMessage("Error Occurred.. Try Again..");
                            builder.setCancelable(false);
                            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    }
            ) {
                @Override
                public String getBodyContentType() {
                    // Matches the JSON text that getBody returns, so the server reads the body as
                    // UTF-8 JSON.
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // Encodes the body as UTF-8; if that charset were not supported the
                        // request would go out with no body.
                        return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        return null;
                    }
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Starts from the JSON content type and adds the user name and JWT token, both
                    // stored encrypted in Preferences and decrypted here for each request. A
                    // decryption failure is rethrown unchecked, so the request is never sent with
                    // only one of the two headers.
                    Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");

                    try {
                        params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(PreviewQuantityActivity.this).getUserID()));
                        params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(PreviewQuantityActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return params;
                }

            };


            // Timeout per attempt comes from Common1.getRetryTime(), and Volley's default retry
            // count and backoff multiplier apply on top of it.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Adding request to request queue
            VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (JSONException e) {
            // Reached only if building the JSON fails. No request has been queued, so the dialog
            // shown above is closed here.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /*this is used to Re Login*/
    private void getDashboardDetails() {

        // Retrofit form of the re-login: the progress dialog is shown here, and the reply is
        // handed to processReLoginResponse as a typed LoginResponse rather than parsed by hand.
        Asyncdialog.show();
        // Carries the same user name, module, session id, version, financial year and application
        // type that fetchDashboardDetails puts in its JSON body.
        BaseRequest baseRequest = new BaseRequest(Common.getUsername(),"RE LOGIN",Common1.getSessionID(),Common1.getVersion(),GlobalDeclarations.financialYear,Common1.getSelectedAppType());
        APICall apiCall = RestAdapter.createService(APICall.class);
        Call<LoginResponse> call = apiCall.relogin(baseRequest);
        // Runs asynchronously; Retrofit on Android delivers these callbacks on the main thread, so
        // they can show dialogs directly.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Closed without a guard; processReLoginResponse checks again before its own
                // dismiss.
                Asyncdialog.dismiss();
                // A non-2xx status and a 2xx reply with an empty body both end in the same generic
                // alert.
                if (response.isSuccessful()){
                    if (response.body() !=null){
                        processReLoginResponse(response.body());
                    }else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }else {
                    AlertUser("Something went wrong. Please try again");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // On a network failure the dialog is closed and a message is shown.
                Asyncdialog.dismiss();
                AlertUser("Something went wrong. Please try again");
            }
        });
    }


    /**
     * Builds the submission payload by hand as nested JSON and posts it through Volley. It sends
     * the same fields as submitSupplierData, and on code "200" marks the load submitted, runs
     * fetchDashboardDetails and opens InvoiceCaptureActivity. It does not show the progress dialog
     * itself; its response paths only close it if it is showing.
     */
    private void goForSubmit() {


        String URL = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
        // Only the first vehicle row returned for the load is used.
        if (masterDB.getVehicleDetailsForSubmission(tempLoadNumber) != null
                && masterDB.getVehicleDetailsForSubmission(tempLoadNumber).size() > 0) {
            vehicleDetails = masterDB.getVehicleDetailsForSubmission(tempLoadNumber).get(0);
        }
        // Each item row is read by position: 0 temp load id, 1 district, 2 mandal, 3 UDISE code, 4
        // component id, 5 size id, 6 supplied quantity, 7 box quantity. A change to the row layout
        // in MasterDB has to be matched here.
        ArrayList<ArrayList<String>> itemDetails = masterDB.getItemDetailsForSubmission(tempLoadNumber);
        JSONArray jsonArrayChild = new JSONArray();
        JSONArray jsonArrayChild1 = new JSONArray();
        JSONObject jsonObjectParentParent = new JSONObject();
        JSONObject jsonObjectParent = new JSONObject();
        try {
            // With no vehicle row, VehicleDetails is sent as an empty array. The vehicle row is
            // read by position: 0 load id, 1 number, 2 driver, 3 mobile, 4 departure, 5 arrival, 6
            // photo, 7 latitude, 8 longitude, 9 accuracy.
            if (vehicleDetails != null && vehicleDetails.size() > 0) {
                jsonObjectParent.put("TEMP_LOAD_ID", vehicleDetails.get(0));
                // SUPPLIER_ID is sent as the fixed text "NA" in both the vehicle and item objects.
                jsonObjectParent.put("SUPPLIER_ID",
                        "NA");
                jsonObjectParent.put("VEHICLE_NO", vehicleDetails.get(1));
                jsonObjectParent.put("DRIVER_NAME", vehicleDetails.get(2));
                jsonObjectParent.put("DRIVER_MOBILE_NO", vehicleDetails.get(3));
                jsonObjectParent.put("DEPARTURE_DATE", vehicleDetails.get(4));
                jsonObjectParent.put("ARRIVAL_DATE",vehicleDetails.get(5));
                jsonObjectParent.put("VEHICLE_PHOTO", vehicleDetails.get(6));
                jsonObjectParent.put("LATITUDE", vehicleDetails.get(7));
                jsonObjectParent.put("LONGITUDE", vehicleDetails.get(8));
                jsonObjectParent.put("ACCURACY", vehicleDetails.get(9));
                jsonArrayChild1.put(jsonObjectParent);

            }
            // A new object is made for each row, so each entry of ItemDetails has its own fields.
            // Rows keep the order the database returned.
            for (int i = 0; i < itemDetails.size(); i++) {
                jsonObjectParent = new JSONObject();
                jsonObjectParent.put("TEMP_LOAD_ID", itemDetails.get(i).get(0));
                jsonObjectParent.put("DISTRICT_CODE", itemDetails.get(i).get(1));
                jsonObjectParent.put("MANDAL_CODE", itemDetails.get(i).get(2));
                jsonObjectParent.put("UDISE_CODE", itemDetails.get(i).get(3));
                jsonObjectParent.put("COMPONENT_ID", itemDetails.get(i).get(4));
                jsonObjectParent.put("SUPPLIER_ID",
                        "NA");
                jsonObjectParent.put("SIZE_ID", itemDetails.get(i).get(5));
                jsonObjectParent.put("SUPPLIED_QTY", itemDetails.get(i).get(6));
                jsonObjectParent.put("BOX_QTY", itemDetails.get(i).get(7));
                jsonArrayChild.put(jsonObjectParent);
            }
            // Wrapper fields: module "SUPPLIER SUBMISSION" with the session and version from
            // Common1, the two arrays, the financial year and the selected application type.
            jsonObjectParentParent.put("USER_NAME", Common1.getUsername());
            jsonObjectParentParent.put("MODULE", "SUPPLIER SUBMISSION");
            jsonObjectParentParent.put("SESSION_ID", Common1.getSessionID());
            jsonObjectParentParent.put("VERSION", Common1.getVersion());
            jsonObjectParentParent.put("VehicleDetails", jsonArrayChild1);
            jsonObjectParentParent.put("ItemDetails", jsonArrayChild);
            jsonObjectParentParent.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
            jsonObjectParentParent.put("APPLICATION_TYPE",Common1.getSelectedAppType());

        } catch (JSONException e) {
            Asyncdialog.show();
            e.printStackTrace();
        }
        // Serialized after the try block, so the body contains every field that was added before
        // any put failed.
        final String mRequestBody = jsonObjectParentParent.toString();
        Request<String> stringRequest = new StringRequest(Request.Method.POST, URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply's RESPONSE_CODE picks the branch: "200" is success, "205" sends the
                // user to log in again, and any other value only shows RESPONSE_MESSAGE. Example:
                // {"RESPONSE_CODE":"500","RESPONSE_MESSAGE":"Invalid load"} shows "Invalid load"
                // and changes nothing locally.
                String Response_Code = "", Response_Message = "";
                try {
                    JSONObject obj = new JSONObject(response);
                    Response_Code = obj.optString("RESPONSE_CODE");
                    Response_Message = obj.optString("RESPONSE_MESSAGE");
                    if (Response_Code.equalsIgnoreCase("200")) {

                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                        // Both tables are flagged as submitted as soon as the server confirms,
                        // before the user taps OK, so the rows count as sent even if the activity
                        // is left at this point.
                        masterDB.updateSubmittedItemDetails(tempLoadNumber);
                        masterDB.updateSubmittedVehicleDetails(tempLoadNumber);
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(Response_Message);
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Queues the re-login and then opens InvoiceCaptureActivity
                                // straight away, without waiting for the refreshed dashboard. The
                                // extras flowtype "load" and flag "invoice" tell that screen which
                                // flow it is in.
                                fetchDashboardDetails();
                                dialog.dismiss();
                                Intent intent = new Intent(PreviewQuantityActivity.this, InvoiceCaptureActivity.class);
                                intent.putExtra("flowtype", "load");
                                intent.putExtra("flag", "invoice");
                                startActivity(intent);
                            }
                        });
                        builder.show();
                    }
                    else if (Response_Code.equalsIgnoreCase("205")) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
                        builder.setMessage(obj.optString("RESPONSE_MESSAGE"));
                        builder.setTitle(getString(R.string.app_name));
                        builder.setCancelable(false);
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                Intent intent = new Intent(PreviewQuantityActivity.this, LoginActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an
                                // existing LoginActivity in the task, so the login screen is
                                // brought to the front instead of being stacked again.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
                        builder.setMessage(obj.optString("RESPONSE_MESSAGE"));
                        builder.setTitle(getString(R.string.app_name));
                        builder.setCancelable(false);
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                    
                } catch (JSONException e) {
                    // A reply that is not valid JSON only closes the dialog; no message is shown
                    // and the rows stay unsubmitted.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                    e.printStackTrace();
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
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
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");

                try {
                    params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(PreviewQuantityActivity.this).getUserID()));
                    params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(PreviewQuantityActivity.this).getJwtToken()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return params;
            }

        };


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        VolleySingleton.getInstance(PreviewQuantityActivity.this).addToRequestQueue(stringRequest);
    }
    /**
     * Parses the Volley re-login reply. The session id, user type, supplier name and application
     * type are written to Common and Common1 for any code. Dashboard rows are saved to MasterDB
     * only when the code is "200" and the user is a supplier type.
     */
    private void parseJson(String result) {
        ArrayList<DashboardItem> dashboardItems = new ArrayList<>();
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
        try {
            JSONObject obj = new JSONObject(result);
            LoginResponse loginResponse = new LoginResponse();
            loginResponse.setResponseMessage(obj.optString("RESPONSE_MESSAGE"));
            loginResponse.setResponseCode(obj.optString("RESPONSE_CODE"));
            loginResponse.setSessionId(obj.optString("SESSION_ID"));
            loginResponse.setUsername(obj.optString("USERNAME"));
            loginResponse.setUsertype(obj.optString("USERTYPE"));
            loginResponse.setBiovalidate(obj.optString("BIOVALIDATE"));

            String Response_Code = obj.optString("RESPONSE_CODE");
            String SUPPLIER_NAME = obj.optString("SUPPLIER_NAME");
            // optString returns an empty string for a missing key, so these values are overwritten
            // on every reply, including a failed one, with whatever the reply held.
            Common.setUserType(obj.optString("USERTYPE"));
            Common1.setUsertype(obj.optString("USERTYPE"));
            Common1.setSessionID(obj.optString("SESSION_ID"));
            Common1.setSupplierName(SUPPLIER_NAME);
            Common1.setAppType(obj.optString("APPLICATION_TYPE"));
            // Example: code "200" with USERTYPE "Supplier-Cloth" saves the dashboard rows. Code
            // "200" with any other user type does not match "205" either, so it falls through to
            // the last branch and only shows RESPONSE_MESSAGE.
            if (Response_Code.equalsIgnoreCase("200") && (loginResponse.getUsertype().equalsIgnoreCase("Supplier-Others")
                    || loginResponse.getUsertype().equalsIgnoreCase("Supplier-Cloth"))) {
                Common.setSupplierName(obj.optString("SUPPLIER_NAME"));
                // Each entry of DashboardDetails becomes one DashboardItem. Quantities are kept as
                // the strings the server sent, with "" for any missing key.
                JSONArray DashboardDetails = obj.optJSONArray("DashboardDetails");
                for (int j = 0; j < DashboardDetails.length(); j++) {
                    JSONObject jsonObject = DashboardDetails.optJSONObject(j);
                    String componentName = jsonObject.optString("COMPONENT_NAME");
                    String componentId = jsonObject.optString("COMPONENT_ID");
                    String indentedQty = jsonObject.optString("INDENTED_QTY");
                    String balanceQty = jsonObject.optString("BALANCE_QTY");
                    String transitQty = jsonObject.optString("TRANSIT_QTY");
                    String deliveredQty = jsonObject.optString("DELIVERED_QTY");
                    String applicationType = jsonObject.optString("APPLICATION_TYPE");

                    dashboardItems.add(new DashboardItem(componentName, componentId, indentedQty, balanceQty, transitQty, deliveredQty,applicationType));

                }
                // The insert result is used only to decide whether to close the progress dialog
                // here.
                boolean isInserted = masterDB.insertDashboardDetails(dashboardItems);
                if (isInserted) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();

                }
            } else if (Response_Code.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
                builder.setMessage(obj.optString("RESPONSE_MESSAGE"));
                builder.setTitle(getString(R.string.app_name));
                builder.setCancelable(false);
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent(PreviewQuantityActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
                builder.setMessage(obj.optString("RESPONSE_MESSAGE"));
                builder.setTitle(getString(R.string.app_name));
                builder.setCancelable(false);
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Typed counterpart of parseJson for the Retrofit re-login. It stores the same session values
     * in Common and Common1, saves dashboard rows on "200" for supplier user types, routes "205"
     * to LoginActivity and shows the server message for anything else.
     */
    private void processReLoginResponse(LoginResponse loginResponse) {
        ArrayList<DashboardItem> dashboardItems = new ArrayList<>();
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
        loginResponse.setResponseMessage(loginResponse.getResponseMessage());
        loginResponse.setResponseCode(loginResponse.getResponseCode());
        loginResponse.setSessionId(loginResponse.getSessionId());
        loginResponse.setUsername(loginResponse.getUsername());
        loginResponse.setUsertype(loginResponse.getUsertype());
        loginResponse.setBiovalidate(loginResponse.getBiovalidate());

        String Response_Code = loginResponse.getResponseCode();
        String SUPPLIER_NAME = loginResponse.getSupplierName();
        Common.setUserType(loginResponse.getUsertype());
        Common1.setUsertype(loginResponse.getUsertype());
        Common1.setSessionID(loginResponse.getSessionId());
        Common1.setSupplierName(SUPPLIER_NAME);
        Common1.setAppType(loginResponse.getApplicationType());
        // Same rule as parseJson: the code must be "200" and the user type must be
        // "Supplier-Others" or "Supplier-Cloth" (case ignored), otherwise no dashboard rows are
        // written.
        if (Response_Code.equalsIgnoreCase("200") && ((loginResponse.getUsertype().equalsIgnoreCase("Supplier-Others") || loginResponse.getUsertype().equalsIgnoreCase("Supplier-Cloth")))) {
            Common.setSupplierName(loginResponse.getSupplierName());
            List<LoginResponse.DashboardDetail> DashboardDetails = loginResponse.getDashboardDetails();
            for (int j = 0; j < DashboardDetails.size(); j++) {
                String componentName = DashboardDetails.get(j).getComponentName();
                String componentId = DashboardDetails.get(j).getComponentId();
                String indentedQty = DashboardDetails.get(j).getIndentedQty();
                String balanceQty = DashboardDetails.get(j).getBalanceQty();
                String transitQty = DashboardDetails.get(j).getTransitQty();
                String deliveredQty = DashboardDetails.get(j).getDeliveredQty();
                String applicationType = DashboardDetails.get(j).getApplicationType();
                // Set on each pass, so after the loop Common holds the component id of the last
                // dashboard entry; with three entries it keeps the third one's id.
                Common.setItemId(componentId);
                dashboardItems.add(new DashboardItem(componentName, componentId, indentedQty, balanceQty, transitQty, deliveredQty,applicationType));

            }
            // The whole list is handed to MasterDB in one call after the loop; the boolean only
            // controls the dialog dismiss.
            boolean isInserted = masterDB.insertDashboardDetails(dashboardItems);
            if (isInserted) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
            }
        }
        else if (Response_Code.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
            builder.setMessage(loginResponse.getResponseMessage());
            builder.setTitle(getString(R.string.app_name));
            builder.setCancelable(false);
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(PreviewQuantityActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
            builder.setMessage(loginResponse.getResponseMessage());
            builder.setTitle(getString(R.string.app_name));
            builder.setCancelable(false);
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Sends the current load through Retrofit as a typed SupplierSubmissionRequest. It reads the
     * same database rows, with the same column positions, as the JSON builder in goForSubmit. The
     * progress dialog must already be showing; the submit button shows it before calling this.
     */
    private void submitSupplierData() {
        // Looks up the vehicle rows for tempLoadNumber. When none exist, vehicleDetails keeps its
        // previous value and, if that is empty, the vehicle array stays empty.
        if (masterDB.getVehicleDetailsForSubmission(tempLoadNumber) != null
                && masterDB.getVehicleDetailsForSubmission(tempLoadNumber).size() > 0) {
            vehicleDetails = masterDB.getVehicleDetailsForSubmission(tempLoadNumber).get(0);
        }
        ArrayList<ArrayList<String>> itemDetails = masterDB.getItemDetailsForSubmission(tempLoadNumber);
        ArrayList<SupplierSubmissionRequest.ItemDetail> itemDetailArray = new ArrayList<>();
        ArrayList<SupplierSubmissionRequest.VehicleDetail> vehicleDetailArray = new ArrayList<>();
        SupplierSubmissionRequest supplierSubmissionRequest = new SupplierSubmissionRequest();

        if (vehicleDetails != null && vehicleDetails.size() > 0) {
            SupplierSubmissionRequest.VehicleDetail vehicleDetail = new SupplierSubmissionRequest.VehicleDetail();
            // Index order matches the vehicle row layout: 0 load id, 1 vehicle number, 2 driver
            // name, 3 driver mobile, 4 departure, 5 arrival, 6 photo, 7 latitude, 8 longitude, 9
            // accuracy.
            vehicleDetail.setTempLoadId(vehicleDetails.get(0));
            vehicleDetail.setSupplierId("NA");
            vehicleDetail.setVehicleNo(vehicleDetails.get(1));
            vehicleDetail.setDriverName(vehicleDetails.get(2));
            vehicleDetail.setDriverMobileNo(vehicleDetails.get(3));
            vehicleDetail.setDepartureDate(vehicleDetails.get(4));
            vehicleDetail.setArrivalDate(vehicleDetails.get(5));
            vehicleDetail.setVehiclePhoto(vehicleDetails.get(6));
            vehicleDetail.setLatitude(vehicleDetails.get(7));
            vehicleDetail.setLongitude(vehicleDetails.get(8));
            vehicleDetail.setAccuracy(vehicleDetails.get(9));
            vehicleDetailArray.add(vehicleDetail);
        }

        // One ItemDetail is made for each stored row of the load, with the same column positions
        // as in goForSubmit: columns 0 to 4 are load id, district, mandal, UDISE code and
        // component, then 5 size, 6 supplied quantity and 7 box quantity.
        for (int i = 0; i < itemDetails.size(); i++) {
            SupplierSubmissionRequest.ItemDetail itemDetail = new SupplierSubmissionRequest.ItemDetail();
            itemDetail.setTempLoadId(itemDetails.get(i).get(0));
            itemDetail.setDistrictCode(itemDetails.get(i).get(1));
            itemDetail.setMandalCode(itemDetails.get(i).get(2));
            itemDetail.setUdiseCode(itemDetails.get(i).get(3));
            itemDetail.setComponentId(itemDetails.get(i).get(4));
            itemDetail.setSupplierId("NA");
            itemDetail.setSizeId(itemDetails.get(i).get(5));
            itemDetail.setSuppliedQty(itemDetails.get(i).get(6));
            itemDetail.setBoxQty(itemDetails.get(i).get(7));
            itemDetailArray.add(itemDetail);
        }

        // Envelope fields are the same as the hand-built JSON: module "SUPPLIER SUBMISSION",
        // session and version from Common1, financial year and selected application type.
        supplierSubmissionRequest.setUserName(Common1.getUsername());
        supplierSubmissionRequest.setModule("SUPPLIER SUBMISSION");
        supplierSubmissionRequest.setSessionId(Common1.getSessionID());
        supplierSubmissionRequest.setVersion(Common1.getVersion());
        supplierSubmissionRequest.setVehicleDetails(vehicleDetailArray);
        supplierSubmissionRequest.setItemDetails(itemDetailArray);
        supplierSubmissionRequest.setFinancialYear(GlobalDeclarations.financialYear);
        supplierSubmissionRequest.setApplicationType(Common1.getSelectedAppType());

        APICall apiCall = RestAdapter.createService(APICall.class);
        Call<BaseResponse> call = apiCall.submitSupplierData(supplierSubmissionRequest);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Closed on every reply; the guarded dismiss calls in the branches below then have
                // no effect.
                Asyncdialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String Response_Code = response.body().getResponse_Code();
                        String Response_Message = response.body().getResponse_Message();
                        // Code "200" marks the load as submitted, "205" sends the user back to
                        // login, and any other code only shows the server's message, leaving the
                        // rows unsubmitted so the user can try again.
                        if (Response_Code.equalsIgnoreCase("200")) {

                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                            // Flags the item and vehicle rows of this load as submitted before the
                            // confirmation dialog appears, so the result is recorded even if the
                            // user never taps OK.
                            masterDB.updateSubmittedItemDetails(tempLoadNumber);
                            masterDB.updateSubmittedVehicleDetails(tempLoadNumber);
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
                            builder.setCancelable(false);
                            builder.setTitle(getString(R.string.app_name));
                            builder.setMessage(Response_Message);
                            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Starts the Retrofit re-login to refresh the stored dashboard
                                    // figures, then opens InvoiceCaptureActivity without waiting
                                    // for that call to finish.
                                    getDashboardDetails();
                                    dialog.dismiss();
                                    Intent intent = new Intent(PreviewQuantityActivity.this, InvoiceCaptureActivity.class);
                                    intent.putExtra("flowtype", "load");
                                    intent.putExtra("flag", "invoice");
                                    startActivity(intent);
                                }
                            });
                            builder.show();
                        }
                        else if (Response_Code.equalsIgnoreCase("205")) {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
                            builder.setMessage(response.body().getResponse_Message());
                            builder.setTitle(getString(R.string.app_name));
                            builder.setCancelable(false);
                            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    Intent intent = new Intent(PreviewQuantityActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });
                            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
                            builder.setMessage(response.body().getResponse_Message());
                            builder.setTitle(getString(R.string.app_name));
                            builder.setCancelable(false);
                            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                } else {
                    AlertUser("Something went wrong. Please try again");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On a network failure the dialog is closed and a message is shown. The stored
                // rows stay unsubmitted.
                Asyncdialog.dismiss();
                AlertUser("Something went wrong. Please try again");
            }
        });

    }
    /**
     * super is not called, so Back always leaves through one of these two intents. flowType
     * "saved" returns to SavedLoadsActivity. Any other flow returns to ComplexSchoolActivity with
     * the vehicle number and driver name, so that screen can keep adding to the same vehicle.
     */
    @Override
    public void onBackPressed() {
        if (flowType.equalsIgnoreCase("saved")) {
            Intent intent = new Intent(PreviewQuantityActivity.this, SavedLoadsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(PreviewQuantityActivity.this, ComplexSchoolActivity.class);
            intent.putExtra("vehicleNumber",vehicleNumber);
            intent.putExtra("driverName",driverName);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the screen. The progress dialog is made non-cancelable so that the user cannot
        // dismiss it while a request is running. The stored rows for the current user and vehicle
        // are loaded into the list, and the add and submit buttons are wired up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_quantity);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please Wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        logo_home = findViewById(R.id.logo_home);
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PreviewQuantityActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The launching intent must supply extras; vehicleNumber, flowType and driverName are read
        // from them.
        Bundle extras = getIntent().getExtras();
        vehicleNumber = extras.getString("vehicleNumber");
        flowType = extras.getString("flowType");
        driverName = extras.getString("driverName");
        _vehicleNumber = (TextView) findViewById(R.id.vehicleNumberTv);
        _vehicleNumber.setText("Vehicle Number:" + vehicleNumber);
        _addNewItem = findViewById(R.id.addNewItem);
        _supplierName = (TextView) findViewById(R.id.supplierNameTvPq);
        // Supplier name comes from Common1, which the login and re-login handlers fill.
        _supplierName.setText(Common1.getSupplierName());
        masterDB = new MasterDB(PreviewQuantityActivity.this);
        // Returns one row of strings for each stored item of the current user on this vehicle.
        ArrayList<ArrayList<String>> itemDetails = masterDB.getItemDetails(Common1.getUsername(), vehicleNumber);
        if (itemDetails != null && itemDetails.size() > 0) {
            for (int i = 0; i < itemDetails.size(); i++) {
                // Item receives columns 0 to 11 and column 13. Column 12 is the temp load number,
                // which is read separately below.
                Item item = new Item(itemDetails.get(i).get(0), itemDetails.get(i).get(1), itemDetails.get(i).get(2),
                        itemDetails.get(i).get(3), itemDetails.get(i).get(4), itemDetails.get(i).get(5), itemDetails.get(i).get(6),
                        itemDetails.get(i).get(7), itemDetails.get(i).get(8), itemDetails.get(i).get(9), itemDetails.get(i).get(10), itemDetails.get(i).get(11), itemDetails.get(i).get(13));
                // Columns 1, 3 and 5 are taken as district, mandal and school ids. The loop
                // overwrites them on each row, so with two rows from different schools the second
                // row's ids are what the add button passes on.
                districtID = itemDetails.get(i).get(1);
                mandalID = itemDetails.get(i).get(3);
                schoolID = itemDetails.get(i).get(5);
                // Also overwritten on each row, so submission uses the load number of the last
                // stored row.
                tempLoadNumber = itemDetails.get(i).get(12);
                items.add(item);
            }
        }
        RecyclerView recyclerView_allItemQuantities = (RecyclerView) findViewById(R.id.all_preview_quantities);
        recyclerView_allItemQuantities.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same items list, and this activity is registered as its click
        // listener so that delete taps come back to onDeleteClick.
        adapter = new PreviewQuantityAdapter(this, items);
        adapter.setClickListener(PreviewQuantityActivity.this);
        recyclerView_allItemQuantities.setAdapter(adapter);
        // Goes to ComplexSchoolActivity with the vehicle number and the last row's district,
        // mandal and school ids, so that the next item can be entered for the same place.
        _addNewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PreviewQuantityActivity.this, ComplexSchoolActivity.class);
                intent.putExtra("vehicleNumber", vehicleNumber);
                intent.putExtra("districtID", districtID);
                intent.putExtra("mandalID", mandalID);
                intent.putExtra("schoolID", schoolID);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        findViewById(R.id.submitPreview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the connectivity check. When offline it is closed at
                // once; otherwise submitSupplierData's callbacks close it.
                Asyncdialog.show();
                if (Utils.isConnectedToInternet(PreviewQuantityActivity.this)) {
                    submitSupplierData();
                } else {
                    Asyncdialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("Please connect to Internet");
                    builder.setCancelable(false);
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Deletes the stored row identified by the item's vehicle, district, mandal, school, item id
     * and size, confirms with a dialog, then removes the same position from the list.
     */
    @Override
    public void onDeleteClick(View view, int position) {
        masterDB.deleteItem(items.get(position).getVehicleNumber(), items.get(position).getDistrict(), items.get(position).getMandal(),
                items.get(position).getComplexSchool(), items.get(position).getItemID(), items.get(position).getItemSize());
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PreviewQuantityActivity.this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Item deleted successfully");
        builder.setCancelable(false);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The database delete runs first, and the list entry is removed only afterwards.
        // notifyItemRemoved updates just that row; with three items, deleting position 1 moves the
        // last item to position 1.
        items.remove(position);
        adapter.notifyItemRemoved(position);
        // When the last item is deleted the submit button is hidden, and nothing in this activity
        // makes it visible again.
        if (items.size() == 0) {
            findViewById(R.id.submitPreview).setVisibility(View.GONE);
        }
    }
}
