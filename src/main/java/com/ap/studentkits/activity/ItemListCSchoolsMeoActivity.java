/*
 * Shows the kit items available for transfer at one complex school, lets the user check the
 * transfer quantity per item, and then either stores the transfer locally or submits it to the
 * server. onCreate builds the progress dialog and queues, findViews reads the launching Intent's
 * extras into fields, and only then does downloadLoadsDetails request the items, because it sends
 * componentID and complexSchoolID. The reply is flattened by processData (or parseJson for the
 * Volley variant) into itemDetailsList, which setAdapter hands to the RecyclerView adapter. The
 * submit button runs validate, then either saveData or hitSubmitDetails (or makeFinalSubmission),
 * all of which read the same list, so its 13-string row layout must stay fixed.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.DefaultRetryPolicy;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ItenListCSchoolAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ItemDetail;
import com.ap.studentkits.beans.ItemDetails;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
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

public class ItemListCSchoolsMeoActivity extends AppCompatActivity {
    RecyclerView rvallloadsDetails;
    Button btnsubmit,btnsave;
    /**
     * Transport details read from the Intent extras only in findViews' first branch;
     * Bundle.getString returns null for an absent key, so these can become null rather than
     * staying empty.
     */
    private String vehicleNumber = "", driverName = "", driverMobile = "";

    private String routeOfficerName = "", routeOfficerMobile = "";

    private String vendorName = "";


    /**
     * Kit count typed by the user; its trimmed text is copied into every item of a submission and
     * is required by validate for the Mandal Education Officer role.
     */
    private EditText noOfKitsEt;
    private String vendorID = "";

    private String componentName;
    private String componentID;

    private String complexSchoolName;
    private String complexSchoolID;

    /**
     * Shared table of item rows, one ArrayList of 13 strings per item in this order: size id, size
     * name, available qty, transfer qty, qty to supply, component name, max limit, students,
     * component id, class, medium name, semester, medium code. Validation and both submit paths
     * read by these indexes, so the order must match what processData and parseJson add.
     */
    private ArrayList<ArrayList<String>> itemDetailsList = new ArrayList<>();

    private ItenListCSchoolAdapter allloadsDetailsAdapter;

    private RelativeLayout layout3;
    private int Qtysupplied, Qtyreceived;

    /**
     * One progress dialog shared by every request; it is non-cancelable, so each success, error
     * and exception path must dismiss it or the screen stays blocked.
     */
    private ProgressDialog Asyncdialog;

    private TextView tvheading,tvschoolname,tvschlEnrllTv;

    private ArrayList<ArrayList<String>> savedDataList;
    private boolean status2;
    private String tempLoadID;
    private LinearLayout meoData;
    private ItemListCSchoolsMeoActivity mActivity;
    /**
     * Local database used only by saveData to store a transfer instead of submitting it.
     */
    private MasterDB masterDB;
    /**
     * Per-activity Volley queue used by fetchLoadsDetails and stopped in onDestroy;
     * makeFinalSubmission uses the VolleySingleton queue instead, which onDestroy does not stop.
     */
    RequestQueue requestQueue;
    /**
     * Non-cancelable message with one OK button that only closes the dialog, leaving the user on
     * this screen to retry.
     */
    private void Alert(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same as Alert except that OK also finishes the activity, used where the screen cannot
     * continue, such as a failed item load.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ItemListCSchoolsMeoActivity.this.finish();
                    }
                }).show();
    }

    /**
     * Returns true when the ConnectivityManager reports an active network that is connected or
     * connecting; a null manager or no active network gives false.
     */
    private boolean checkForInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork=null;
        if(cm!=null)activeNetwork= cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }


    /**
     * Loads the item list through the Retrofit APICall service; the dialog is shown first and
     * closed by whichever callback fires, and a successful body goes to processData.
     */
    private void downloadLoadsDetails() {
        Asyncdialog.show();
        try {
            BaseRequest request = new BaseRequest();
            request.setUserName(Common1.getUsername());
            request.setSession_id(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setAppType(Common1.getSelectedAppType());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            // Module and component depend on the role: Head Master and APC send the chosen
            // componentID, while the Mandal Education Officer sends "-1" for the component. A null
            // or unmatched role sends neither field.
            if (Common1.getUsertype() != null) {
                if (Common1.getUsertype().equalsIgnoreCase("Head Master")) {
                    request.setModule("TRANSFER_SCHOOLS_ITEMS");
                    request.setComponentId(componentID);
                } else if (Common1.getUsertype().equalsIgnoreCase("APC")) {
                    request.setModule("TRANSFER_ITEMS");
                    request.setComponentId(componentID);
                } else if (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer")) {
                    request.setModule("TRANSFER_ITEMS");
                    request.setComponentId("-1");
                }
            }
            // complexSchoolID comes from the Intent extras in findViews, which must run before
            // this method.
            request.setSchoolId(complexSchoolID);
            RestAdapter restAdapter = new RestAdapter(this);
            restAdapter.createService(APICall.class).
                    fetchComplexSchoolsLoadsDetails(request).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            Asyncdialog.dismiss();
                            // Both a non-2xx reply and a null body end in AlertUser, so the screen
                            // closes after OK instead of showing an empty list.
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    processData(response.body());
                                }else {
                                    AlertUser("Something went wrong. Please try again");
                                }
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        }

                        // Network or conversion failures also close the screen through AlertUser.
                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            Asyncdialog.dismiss();
                            AlertUser("Something went wrong. Please try again");
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing the call reach here; the dialog
            // is closed only if it is still showing and the activity is not finishing, and nothing
            // is shown to the user.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Volley variant of the item load that posts a JSON body to the
     * RejectedLoad/RejectedLoadDetails endpoint and hands the reply to parseJson instead of
     * processData.
     */
    private void fetchLoadsDetails() {
        Asyncdialog.show();


        // The endpoint path is appended to the base address by RequestHelper.buildUrl.
        String URL_FETCH_LOADS_DETAILS = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> params1 = new HashMap<>();
        params.put("USER_NAME", Common1.getUsername());
        params.put("SESSION_ID", Common1.getSessionID());
        if (Common1.getUsertype() != null) {
            if (Common1.getUsertype().equalsIgnoreCase("Head Master")) {
                params.put("MODULE", "TRANSFER_SCHOOLS_ITEMS");
                // For Head Master the component id goes under the key "1", not under COMPONENT_ID
                // as in the other two roles.
                params.put("1", componentID);
            } else if (Common1.getUsertype().equalsIgnoreCase("APC")) {
                params.put("MODULE", "TRANSFER_ITEMS");
                params.put("COMPONENT_ID", componentID);
            } else if (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer")) {
                params.put("MODULE", "TRANSFER_ITEMS");
                params.put("COMPONENT_ID", "-1");
            }
        }
        params.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
        params.put("VERSION", Common1.getVersion());
        params.put("SCHOOL_ID", complexSchoolID);
        params.put("APPLICATION_TYPE", Common1.getSelectedAppType());
        // JsonObjectRequest serializes the params map as the POST body and parses the reply as a
        // JSONObject.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, URL_FETCH_LOADS_DETAILS, new JSONObject(params), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is closed before parsing so that the alerts parseJson may show are
                // not hidden behind it.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemListCSchoolsMeoActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                parseJson(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemListCSchoolsMeoActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // Any Volley error, such as a timeout or an HTTP error status, shows a fixed
                // message whose OK finishes the activity.
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ItemListCSchoolsMeoActivity.this);
                alertDialogBuilder.setTitle(ItemListCSchoolsMeoActivity.this.getString(R.string.app_name));
                alertDialogBuilder.setMessage("Something went wrong. Please try again!");
                alertDialogBuilder.setCancelable(false);

                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ItemListCSchoolsMeoActivity.this.finish();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }) {
            // Adds a JSON content type, the platform http.agent value, and the user id and JWT
            // token decrypted from Preferences with AES.AESDecryption.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = RequestHelper.headerMap("Content-Type",
                        "application/json; charset=utf-8");
                headers.put("User-agent", System.getProperty("http.agent"));

                try {
                    // A decryption failure is rethrown unchecked, so the request is not sent with
                    // missing credentials.
                    headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ItemListCSchoolsMeoActivity.this).getUserID()));
                    headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ItemListCSchoolsMeoActivity.this).getJwtToken()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return headers;
            }
        };

        requestQueue.add(jsonRequest);
    }

    /**
     * Binds views, sets the form's role-specific look, reads the Intent extras into fields and
     * wires the submit button; onCreate calls it before any request because those fields are sent
     * with it.
     */
    private void findViews() {
        btnsubmit = findViewById(R.id.btnsubmit);
        rvallloadsDetails = findViewById(R.id.rvallitemsDetails);
        tvschlEnrllTv = findViewById(R.id.schlEnrllTv);
        meoData=findViewById(R.id.meoData);
        noOfKitsEt=findViewById(R.id.noOfKitsEt);
        // The kit count block is shown only to the Mandal Education Officer; in the one financial
        // year the code checks for, the button reads "Save And Proceed" because it saves locally
        // instead of submitting.
        if (Common.getUserType()!=null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
            if (GlobalDeclarations.financialYear!=null && GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024")) {
                meoData.setVisibility(View.VISIBLE);
                btnsubmit.setText("Save And Proceed");
            } else {
                meoData.setVisibility(View.VISIBLE);
                btnsubmit.setText("Submit");
            }
        } else {
            meoData.setVisibility(View.GONE);
            btnsubmit.setText("Submit");
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Vendor and transport extras are read only for that same year or for the APC role; in
        // every other case only the school and component extras are read and the transport fields
        // keep their empty defaults.
        if ((GlobalDeclarations.financialYear!=null && GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024"))||(Common1.getUsertype()!=null&&Common1.getUsertype().equalsIgnoreCase("APC"))) {
            // getExtras can return null, so this screen expects to be launched with a Bundle
            // holding these keys.
            vendorID = bundle.getString("VendorID");
            vendorName = bundle.getString("VendorName");
            complexSchoolID = bundle.getString("COMPLEX_SCHOOL_ID");
            complexSchoolName = bundle.getString("COMPLEX_SCHOOL_NAME");
            componentID = bundle.getString("COMPONENT_ID");
            componentName = bundle.getString("COMPONENT_NAME");

            vehicleNumber = bundle.getString("VEHICLE_NUMBER");
            driverName = bundle.getString("DRIVER_NAME");
            driverMobile= bundle.getString("DRIVER_MOBILE_NO");
            routeOfficerName = bundle.getString("ROUTE_OFFICER_NAME");
            routeOfficerMobile = bundle.getString("ROUTE_OFFICER_MOBILE_NO");
        } else {
            complexSchoolID = bundle.getString("COMPLEX_SCHOOL_ID");
            complexSchoolName = bundle.getString("COMPLEX_SCHOOL_NAME");
            componentID = bundle.getString("COMPONENT_ID");
            componentName = bundle.getString("COMPONENT_NAME");
        }

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved or sent until validate passes for the kit count and every row.
                if (validate()) {
                    // This uses Common.getUserType and both values without null checks, unlike the
                    // checks in the block above, and picks between saving locally and submitting
                    // online.
                    if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")&&GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024")) {
                        saveData();
                    } else {
                        hitSubmitDetails();
                    }
                }
            }
        });
    }

    /**
     * Submits the transfer through the Retrofit service; the connection check comes first so no
     * request starts while offline.
     */
    private void hitSubmitDetails() {
         if(isConnectedToInternet()) {
        Asyncdialog.show();
        try {
            BaseRequest request = new BaseRequest();
            request.setUserName(Common1.getUsername());
            request.setSession_id(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setAppType(Common1.getSelectedAppType());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            if (Common1.getUsertype() != null) {
                if (Common1.getUsertype().equalsIgnoreCase("Head Master")) {
                    request.setModule("TRANSFER_SCHOOLS_SUBMISSION");
                    // Head Master sends its school id as the mandal code and empty transporter and
                    // kit values; MEO and APC send the mandal id with the vehicle, driver and
                    // route officer details taken from the extras.
                    request.setMandalCode(Common.getSchoolId());
                    request.setTransporterId("");
                    request.setNoOfKits("");
                } else {
                    if (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer") || Common1.getUsertype().equalsIgnoreCase("APC")) {
                        request.setModule("TRANSFER_SUBMISSION");
                        request.setMandalCode(Common.getMandalId());
                        request.setVehicleNumber(vehicleNumber);
                        request.setDriverName(driverName);
                        request.setDriverContactNumber(driverMobile);
                        request.setRouteOfficerName(routeOfficerName);
                        request.setRouteOfficerContactNumber(routeOfficerMobile);
                    }
                }
            }

            // One ItemDetails is built per row of itemDetailsList; an empty list sends an empty
            // item list.
            ArrayList<ItemDetails> itemDetails = new ArrayList<>();
            ItemDetails details;
            if (itemDetailsList != null && itemDetailsList.size() > 0) {
                for (int i = 0; i < itemDetailsList.size(); i++) {
                    details = new ItemDetails();

                    details.setTransporterId(vendorID);
                    // Row indexes follow the layout on itemDetailsList: 0 is size id, 3 is
                    // transfer qty and 8 is component id.
                    details.setSizeId(itemDetailsList.get(i).get(0));
                    details.setTransferQuantity(itemDetailsList.get(i).get(3));
                    details.setSchoolId(complexSchoolID);
                    details.setComponentId(itemDetailsList.get(i).get(8));
                    // The same kit count text is put on every item, not split between them.
                    details.setNoOfKits(noOfKitsEt.getText().toString().trim());
                    // Only rows whose component id is "07" also carry class (index 9), medium code
                    // (index 12) and semester (index 11); other rows omit these fields.
                    if (itemDetailsList.get(i).get(8) != null && itemDetailsList.get(i).get(8).equalsIgnoreCase("07")) {
                        details.setClassName(itemDetailsList.get(i).get(9));
                        details.setMediumCode(itemDetailsList.get(i).get(12));
                        details.setSemister(itemDetailsList.get(i).get(11));
                    }
                    itemDetails.add(details);
                }
            }
            request.setItemDetailsList(itemDetails);
            RestAdapter restAdapter = new RestAdapter(this);
            restAdapter.createService(APICall.class).
                    submitComplexSchoolsLoadsDetails(request).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            Asyncdialog.dismiss();
                            // A non-2xx reply or an empty body finishes the screen. A transport
                            // failure shows an alert and stays on this screen.
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    processSubmissionData(response.body());
                                }else {
                                    AlertUser("Something went wrong. Please try again");
                                }
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            Asyncdialog.dismiss();
                            Alert("Something went wrong. Please try again");
                        }
                    });
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
        } else {
            // The dialog was not shown on this path, so the guard usually finds nothing to close
            // before the offline alert.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please turn on internet");
        }
    }
    /**
     * Volley variant of the submission that posts to RejectedVehicleDetails/SubmitVehicleDetails
     * with the same role fields and rows as hitSubmitDetails, written as JSON keys, and hands the
     * raw reply string to parseFinalJson.
     */
    private void makeFinalSubmission() {
        if(isConnectedToInternet()) {
            String URL_SUBMIT_LOADS_DETAILS = RequestHelper.buildUrl(new StringBuilder(), "RejectedVehicleDetails/SubmitVehicleDetails");
            Asyncdialog.show();
            JSONObject param = new JSONObject();

            try {
                param.put("USER_NAME", Common1.getUsername());
                // Role fields as in hitSubmitDetails: Head Master sends the school id as
                // MANDAL_CODE, MEO and APC send the mandal id plus the vehicle and contact
                // details.
                if (Common1.getUsertype()!=null) {
                    if (Common1.getUsertype().equalsIgnoreCase("Head Master")) {
                        param.put("MODULE", "TRANSFER_SCHOOLS_SUBMISSION");
                        param.put("SESSION_ID", Common1.getSessionID());
                        param.put("MANDAL_CODE", Common.getSchoolId());
                        param.put("TRANSPORTER_ID", "");
                        param.put("NO_OF_KITS", "");
                    } else {
                        if (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer") || Common1.getUsertype().equalsIgnoreCase("APC")) {
                            param.put("MODULE", "TRANSFER_SUBMISSION");
                            param.put("MANDAL_CODE", Common.getMandalId());
                            param.put("SESSION_ID", Common1.getSessionID());
                            param.put("VEHICLE_NUMBER", vehicleNumber);
                            param.put("DRIVER_NAME", driverName);
                            param.put("DRIVER_CONTACT_NO", driverMobile);
                            param.put("ROUTE_OFFICER_NAME", routeOfficerName);
                            param.put("ROUTE_OFFICER_CONTACT_NO", routeOfficerMobile);

                        }
                    }
                }
                param.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                // JSONObject.put replaces an earlier value under the same key, so SESSION_ID
                // appears once, set here for every role including unmatched ones.
                param.put("SESSION_ID", Common1.getSessionID());
                param.put("VERSION", Common1.getVersion());
                param.put("APPLICATION_TYPE", Common1.getSelectedAppType());



                // Each row becomes one ItemDetails object under the "ItemDetails" array, using the
                // same indexes and the same "07" rule for class, medium code and semester.
                JSONArray jsonArray = new JSONArray();
                JSONObject itemJsonObject;
                if (itemDetailsList != null && itemDetailsList.size() > 0) {
                    for (int i = 0; i < itemDetailsList.size(); i++) {
                        itemJsonObject = new JSONObject();
                        itemJsonObject.put("TRANSPORTER_ID", vendorID);
                        itemJsonObject.put("SIZE_ID", itemDetailsList.get(i).get(0));
                        itemJsonObject.put("TRANSFER_QUANTITY", itemDetailsList.get(i).get(3));
                        itemJsonObject.put("SCHOOL_ID", complexSchoolID);
                        itemJsonObject.put("COMPONENT_ID", itemDetailsList.get(i).get(8));
                        itemJsonObject.put("NO_OF_KITS", noOfKitsEt.getText().toString().trim());
                        if (itemDetailsList.get(i).get(8) != null && itemDetailsList.get(i).get(8).equalsIgnoreCase("07")) {
                            itemJsonObject.put("CLASS", itemDetailsList.get(i).get(9));
                            itemJsonObject.put("MEDIUM_CODE", itemDetailsList.get(i).get(12));
                            itemJsonObject.put("SEMESTER", itemDetailsList.get(i).get(11));
                        }
                        jsonArray.put(itemJsonObject);
                    }
                }
                param.put("ItemDetails", jsonArray);

                // The body is built once as a String so getBody can return its UTF-8 bytes without
                // rebuilding the JSON.
                final String requestBody = param.toString();
                Request<String> jsonRequest = new StringRequest(Request.Method.POST, URL_SUBMIT_LOADS_DETAILS, new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The dialog stays open until parseFinalJson closes it.
                        parseFinalJson(response);

                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a Volley error the alert's OK only closes the dialog, so the user
                        // stays here with the rows intact and can press submit again.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemListCSchoolsMeoActivity.this.isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ItemListCSchoolsMeoActivity.this);
                        alertDialogBuilder.setTitle(ItemListCSchoolsMeoActivity.this.getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Something went wrong. Please try again!");
                        alertDialogBuilder.setCancelable(false);

                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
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
                            // Returns the UTF-8 bytes; if the encoding is unsupported a null body
                            // is sent.
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = RequestHelper.headerMap("Content-Type",
                                "application/json; charset=utf-8");

                        try {
                            // Same decrypted user id and JWT token headers as the item load; a
                            // decryption failure is rethrown and the request is not sent.
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ItemListCSchoolsMeoActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ItemListCSchoolsMeoActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };

                // Timeout in milliseconds comes from Common1.getRetryTime(), with Volley's default
                // retry count and backoff multiplier.
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(jsonRequest);
            } catch (JSONException e) {
                // Only put calls on JSONObject can throw here; the dialog is closed and the error
                // logged without a message.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        }else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please turn on internet");
        }
    }
    /**
     * Turns the raw submission reply into a dialog keyed on RESPONSE_CODE; codes 200 and 203 lead
     * to the dashboard, 205 to the login screen, and any other code only shows RESPONSE_MESSAGE.
     */
    private void parseFinalJson(String response) {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            // getString throws when RESPONSE_MESSAGE or RESPONSE_CODE is missing, as does a reply
            // that is not JSON; the catch below then closes the dialog and shows nothing.
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("RESPONSE_MESSAGE");
            String code = jsonObject.getString("RESPONSE_CODE");

            // FLAG_ACTIVITY_CLEAR_TOP clears the activities above the dashboard if it is already
            // in the task, so pressing back does not return to this form.
            if (code.equalsIgnoreCase("200")) {
                new AlertDialog.Builder(this).setTitle(this.getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ItemListCSchoolsMeoActivity.this, NewDashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).show();

            } else if (code.equalsIgnoreCase("203")) {
                new AlertDialog.Builder(this).setTitle(this.getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ItemListCSchoolsMeoActivity.this, NewDashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).show();

            } else if (code.equalsIgnoreCase("205")) {
                new AlertDialog.Builder(this).setTitle(this.getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For 205 the user is sent to LoginActivity, also with CLEAR_TOP.
                        Intent intent = new Intent(ItemListCSchoolsMeoActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).show();

            } else {
                // Any other code leaves the user on this screen with the rows unchanged.
                new AlertDialog.Builder(this).setTitle(this.getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       dialog.dismiss();
                    }
                }).show();

            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Flattens the ItemDetails array of the Volley reply into 13-string rows appended to
     * itemDetailsList, then shows the list, or an alert that finishes the screen.
     */
    private void parseJson(JSONObject jsonObject) {
        try {
            // optString returns an empty string rather than throwing for a missing key, so a reply
            // without RESPONSE_CODE falls to the error branch.
            if (jsonObject.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray allitemsJsonArray = jsonObject.optJSONArray("ItemDetails");
                String sizeId, sizeName, availableQuantity,allocatedQuantity, qtyToSupply, componentName, maxQty,totalStudents,componentId,grade,accountName,semister,mediumCode;
                JSONObject localNameJsonObject;
                // A missing or empty array adds no rows and leads to the "No Items available"
                // alert below.
                if (allitemsJsonArray != null && allitemsJsonArray.length() > 0) {

                    for (int i = 0; i < allitemsJsonArray.length(); i++) {
                        localNameJsonObject = allitemsJsonArray.optJSONObject(i);
                        sizeId = localNameJsonObject.optString("SIZE_ID");
                        sizeName = localNameJsonObject.optString("SIZE_NAME");
                        availableQuantity = localNameJsonObject.optString("AVAILABLE_QUANTITY");
                        allocatedQuantity = localNameJsonObject.optString("TRANSFER_QUANTITY");
                        // Allocated quantity (index 3) and qty to supply (index 4) both start from
                        // TRANSFER_QUANTITY, so they begin equal.
                        qtyToSupply = localNameJsonObject.optString("TRANSFER_QUANTITY");
                        componentName = localNameJsonObject.optString("COMPONENT_NAME");
                        maxQty = localNameJsonObject.optString("MAX_LIMIT");
                        totalStudents = localNameJsonObject.optString("STUDENTS");
                        componentId = localNameJsonObject.optString("COMPONENT_ID");
                        grade = localNameJsonObject.optString("CLASS");
                        accountName = localNameJsonObject.optString("MEDIUM_NAME");
                        mediumCode = localNameJsonObject.optString("MEDIUM_CODE");
                        semister = localNameJsonObject.optString("SEMESTER");


                        // The add order fixes the row indexes used everywhere else; for example
                        // SIZE_ID lands at 0, AVAILABLE_QUANTITY at 2 and STUDENTS at 7.
                        ArrayList<String> item = new ArrayList<>();
                        item.add(sizeId);
                        item.add(sizeName);
                        item.add(availableQuantity);
                        item.add(allocatedQuantity);
                        item.add(qtyToSupply);
                        item.add(componentName);
                        item.add(maxQty);
                        item.add(totalStudents);
                        item.add(componentId);
                        item.add(grade);
                        item.add(accountName);
                        item.add(semister);
                        item.add(mediumCode);

                        // Adding whole list
                        itemDetailsList.add(item);
                    }
                }
                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // Rows are appended without clearing the list, so this check also counts rows left
                // from an earlier load.
                if (itemDetailsList != null && itemDetailsList.size() > 0) {
                    setAdapter();
                }
                else
                {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Items available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ItemListCSchoolsMeoActivity.this.finish();
                                }
                            }).show();
                }
            } else {
                // On a non-200 code the server's RESPONSE_MESSAGE is shown and OK finishes the
                // activity.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setPositiveButton("OK", (dialog, id) -> {
                    dialog.cancel();
                    this.finish();
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        } catch (Exception e) {
            // A malformed reply, for example a null element in the array, lands here and closes
            // the screen through AlertUser.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }
    }
    /**
     * Retrofit counterpart of parseJson: copies each ItemDetail of the parsed BaseResponse into a
     * 13-string row in the same order, then shows the list or a closing alert.
     */
    private void processData(BaseResponse response) {
        try {
            // getResponse_Code is compared without a null check; a reply without a code throws
            // here and is handled by the catch, which closes the screen.
            if (response.getResponse_Code().equalsIgnoreCase("200")) {
                List<ItemDetail> itemDetailsList1 = response.getItemDetails();
                String sizeId, sizeName, availableQuantity,allocatedQuantity, qtyToSupply, componentName, maxQty,totalStudents,componentId,grade,mediumName,semister,mediumCode;

                if (itemDetailsList1 != null && itemDetailsList1.size() > 0) {

                    for (int i = 0; i < itemDetailsList1.size(); i++) {
                        ItemDetail model=itemDetailsList1.get(i);
                        sizeId = model.getSizeId();
                        sizeName = model.getSizeName();
                        availableQuantity = model.getAvailableQuantity();
                        // As in parseJson, the transfer quantity fills both index 3 and index 4.
                        allocatedQuantity = model.getTransferQuantity();
                        qtyToSupply = model.getTransferQuantity();
                        componentName = model.getComponentName();
                        maxQty = model.getMaxLimit();
                        totalStudents = model.getStudents();
                        componentId = model.getComponentId();
                        grade = model.getClass_();
                        mediumName = model.getMediumName();
                        mediumCode = model.getMediumCode();
                        semister = model.getSemester();

                        // Index 10 holds the medium name here, matching the MEDIUM_NAME value
                        // parseJson stores in the same slot.
                        ArrayList<String> item = new ArrayList<>();
                        item.add(sizeId);
                        item.add(sizeName);
                        item.add(availableQuantity);
                        item.add(allocatedQuantity);
                        item.add(qtyToSupply);
                        item.add(componentName);
                        item.add(maxQty);
                        item.add(totalStudents);
                        item.add(componentId);
                        item.add(grade);
                        item.add(mediumName);
                        item.add(semister);
                        item.add(mediumCode);

                        // Adding whole list
                        itemDetailsList.add(item);

                    }
                }
                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // An empty item list shows "No Items available" and OK finishes the activity,
                // since there is nothing to transfer.
                if (itemDetailsList != null && itemDetailsList.size() > 0) {
                    setAdapter();
                }
                else
                {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Items available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ItemListCSchoolsMeoActivity.this.finish();
                                }
                            }).show();
                }
            } else {
                // Any code other than 200 shows the server message and closes the screen on OK.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(response.getResponse_Message());
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setPositiveButton("OK", (dialog, id) -> {
                    dialog.cancel();
                    this.finish();
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }
    }

    /**
     * Maps the Retrofit submission reply to the same dialogs as parseFinalJson: 200 or 203 go to
     * the dashboard, 205 to login, anything else only shows the message.
     */
    private void processSubmissionData(BaseResponse response) {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            // A null code throws in the comparison below; the catch closes the progress dialog but
            // shows nothing.
            String message = response.getResponse_Message();
            String code = response.getResponse_Code();

            if (code.equalsIgnoreCase("200")) {
                new AlertDialog.Builder(this).setTitle(this.getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ItemListCSchoolsMeoActivity.this, NewDashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).show();

            } else if (code.equalsIgnoreCase("203")) {
                new AlertDialog.Builder(this).setTitle(this.getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ItemListCSchoolsMeoActivity.this, NewDashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).show();

            } else if (code.equalsIgnoreCase("205")) {
                // 205 sends the user to LoginActivity with CLEAR_TOP instead of the dashboard.
                new AlertDialog.Builder(this).setTitle(this.getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ItemListCSchoolsMeoActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).show();

            } else {
                // Other codes keep the user on this screen so the rows can be changed and
                // submitted again.
                new AlertDialog.Builder(this).setTitle(this.getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       dialog.dismiss();
                    }
                }).show();

            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Stores the whole transfer locally through MasterDB instead of sending it; only the submit
     * button's MEO path for the checked financial year calls this.
     */
    private void saveData() {
        // The vendor, vehicle and route officer values are the ones read from the extras, and the
        // kit count comes from the text box through RequestHelper.textOf, stored with every row of
        // itemDetailsList.
        boolean isSaved=masterDB.saveTransferDetails(this.vendorID,vendorName,vehicleNumber,driverName,
                driverMobile,routeOfficerName,routeOfficerMobile,complexSchoolID,complexSchoolName,RequestHelper.textOf(noOfKitsEt),itemDetailsList);
        // On success the saved-transfers screen is opened with the component id, so it can work
        // with the same component.
        if (isSaved) {
            // Success
            Intent intent = new Intent(ItemListCSchoolsMeoActivity.this, SavedTransferItemsActivity.class);
            intent.putExtra("Component_ID",componentID);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            // On failure the user stays here with the entered data and can press the button again.
            Alert("Data not saved..please try again");
        }
    }
    /**
     * Returns true only when every row has a numeric transfer quantity within its limits; an empty
     * list passes because the loop never runs.
     */
    private boolean validate() {
        // The kit count is required only for the Mandal Education Officer; blank or
        // whitespace-only text fails.
        if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")&&noOfKitsEt.getText().toString().trim().length() == 0) {
            Alert("Please enter no of kits");
            return false;
        }
        try {
        for (int i = 0; i < itemDetailsList.size(); i++) {
            // Index 3 holds the transfer quantity; an empty value stops at the first such row and
            // names it by its size name (index 1).
            if(itemDetailsList.get(i).get(3).trim().length() == 0)
            {
                Alert("Please enter Transfered quantity for item :" + itemDetailsList.get(i).get(1));
                return false;
            }
            if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                // For MEO the transfer quantity may not exceed the available quantity (index 2)
                // nor the max limit (index 6); for example, available "10" and transfer "12"
                // fails, while "10" and "10" passes because only a greater value is rejected.
                if (Double.parseDouble(itemDetailsList.get(i).get(3)) > Double.parseDouble(itemDetailsList.get(i).get(2))) {
                    Alert("Transfered quantity for item :" + itemDetailsList.get(i).get(1) + " should be less than available quantity");
                    return false;
                }
                if (Double.parseDouble(itemDetailsList.get(i).get(3)) > Double.parseDouble(itemDetailsList.get(i).get(6))) {
                    Alert("Transfered quantity for item :" + itemDetailsList.get(i).get(1) + " should be less than " + itemDetailsList.get(i).get(6));
                    return false;
                }
            } else {
                // Other roles are checked only against the available quantity.
                if (Double.parseDouble(itemDetailsList.get(i).get(3)) > Double.parseDouble(itemDetailsList.get(i).get(2))) {
                    Alert("Transfered quantity for item :" + itemDetailsList.get(i).get(1) + " should be less than available quantity");
                    return false;
                }
            }
        }
        } catch (NumberFormatException e) {
            Alert("Please enter valid Transfered quantity");
            return false;
        }
        return true;
    }

    /**
     * Same connection test as checkForInternet, used before each submission.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork=null;
        if(cm!=null)activeNetwork= cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Builds the shared progress dialog and request queue before findViews and the first load,
     * because downloadLoadsDetails shows that dialog straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list_cschools_meo);

        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        // The dialog cannot be dismissed by back or an outside tap, so only code paths close it.
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        requestQueue = Volley.newRequestQueue(this);
        masterDB=new MasterDB(this);
        // Must run before downloadLoadsDetails so complexSchoolID and componentID are filled in.
        findViews();
        // Without a connection the screen shows an alert and closes on OK, and no load is
        // attempted.
        if (checkForInternet()) {
            downloadLoadsDetails();
        } else {
            AlertUser("Please connect to internet");
        }

    }


    /**
     * Creates the adapter over itemDetailsList itself, so both read the same row lists.
     */
    public void setAdapter() {
        allloadsDetailsAdapter = new ItenListCSchoolAdapter(this, itemDetailsList);
        // RequestHelper sets up the RecyclerView with the argument 1 before the adapter is
        // attached.
        RequestHelper.setupRecyclerView(1, rvallloadsDetails);
        rvallloadsDetails.setAdapter(allloadsDetailsAdapter);
        if(itemDetailsList!=null && itemDetailsList.size()>0)
        {
            // The enrollment label shows the students value (index 7) of the first row only,
            // prefixed with ": ".
            tvschlEnrllTv.setText(": "+itemDetailsList.get(0).get(7));
        }

    }

    /**
     * Stops only this activity's own queue so its pending requests stop; requests added to
     * VolleySingleton are not affected.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
