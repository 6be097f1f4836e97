/*
 * Loads the list of schools a user can pick for a transfer, shows it in a RecyclerView, and opens
 * the next transfer screen for the tapped row. onCreate reads the intent extras, sets the heading,
 * checks connectivity and then calls downloadComplexSchoolDetails. That method sends a Retrofit
 * request whose module and vendor depend on the user type. processResponse turns the reply into
 * complexSchoolsDetailsList as ID and name pairs and binds it through setAdapter. onItemClick
 * reads the same list by adapter position, so the list and the adapter must stay in step.
 * fetchComplexSchoolDetails and parseJson do the same fetch and parse over Volley with a JSON body
 * and auth headers.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.TransferAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ComplexSchoolDetails;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferComplexSchoolActivity extends AppCompatActivity implements TransferAdapter.ItemClickListener {

    RequestQueue requestQueue;
    private int Qtysupplied;
    private int Qtyreceived;
    private ProgressDialog Asyncdialog;
    private RelativeLayout layout3;
    private ArrayList<ArrayList<String>> savedDataList;

    private boolean status2;
    private String tempLoadID;
    private TransferAdapter transferAdapter;

    private TextView tvheading;
    RecyclerView rvComplexSchoolDetails;
    /**
     * Each inner list holds the school ID at index 0 and the school name at index 1. onItemClick
     * depends on that order. The list is replaced, not appended to, on every successful response.
     */
    private ArrayList<ArrayList<String>> complexSchoolsDetailsList = new ArrayList<>();

    /**
     * These start empty and are filled only in the onCreate branch for a "Mandal Education
     * Officer" user with the hard-coded financial year. In every other case they stay "" and are
     * forwarded as "" by the request and by onItemClick.
     */
    private String complexSchoolID = "", componentID = "", componentName = "", vendorID = "", vendorName="", vehicleNumber="", driverName="", driverMobile="", routeOfficerName="", routeOfficerMobile="";

    private AllLoadsDetailsActivity mActivity;
    Button btnsave;
    Button btnsubmit;
    /**
     * The ID stays "-1" and the name stays empty until a row is tapped. onItemClick overwrites
     * both before it starts the next screen.
     */
    String selectedComplexSchoolID = "-1", selectedComplexSchoolName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_complex_school);

        // The progress dialog cannot be cancelled by a back press or an outside touch, so it stays
        // up until a callback or catch block dismisses it.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // This queue belongs to the activity and is stopped in onDestroy. Only
        // fetchComplexSchoolDetails adds requests to it.
        requestQueue = Volley.newRequestQueue(this);

        tvheading = (TextView) findViewById(R.id.headerTv);
        rvComplexSchoolDetails = (RecyclerView) findViewById(R.id.complexSchoolsRV);

        Bundle bundle = getIntent().getExtras();
        // Extras are read only for this user type and year. For VendorID and VendorName,
        // concatenating with "" turns a missing extra into the text "null" rather than a null
        // reference.
        if (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer") && GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024")) {
            vendorID = "" + bundle.getString("VendorID");
            vendorName = "" + bundle.getString("VendorName");
            complexSchoolID = bundle.getString("COMPLEX_SCHOOL_ID");
            componentID = bundle.getString("COMPONENT_ID");
            componentName = bundle.getString("COMPONENT_NAME");
            vehicleNumber = bundle.getString("VEHICLE_NUMBER");
            driverName = bundle.getString("DRIVER_NAME");
            driverMobile = bundle.getString("DRIVER_MOBILE_NO");
            routeOfficerName = bundle.getString("ROUTE_OFFICER_NAME");
            routeOfficerMobile = bundle.getString("ROUTE_OFFICER_MOBILE_NO");
        }

        // The null check comes before the comparison. An "APC" user sees the heading "Mandals",
        // and every other or null user type sees "Schools".
        if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("APC")) {
            tvheading.setText("Mandals");
        } else {
            tvheading.setText("Schools");
        }
        // Without a connection the list is never requested. AlertUser then closes the screen once
        // the user presses Ok.
        if (checkForInternet()) {
            downloadComplexSchoolDetails();
        } else {
            AlertUser("Please connect to internet");
        }
    }

    /**
     * Shows a dialog that cannot be dismissed any other way; its single Ok button dismisses it and
     * finishes the activity. Every error path that routes through here therefore ends the screen.
     */
    private void AlertUser(String s) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(s).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                param1DialogInterface.dismiss();
                TransferComplexSchoolActivity.this.finish();
            }
        }).show();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. A null
     * ConnectivityManager or no active network both yield false.
     */
    private boolean checkForInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Shows the progress dialog and builds a BaseRequest from the session values in Common1 and
     * the global financial year. The request is sent asynchronously, and its callbacks route the
     * result to processResponse or to an error alert.
     */
    private void downloadComplexSchoolDetails() {

        Asyncdialog.show();
        try {
            BaseRequest baseRequest = new BaseRequest();

            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setAppType(Common1.getSelectedAppType());
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);

            // A "Head Master" is sent module TRANSFER_SCHOOLS with an empty vendor. "Mandal
            // Education Officer" and "APC" users are sent TRANSFER_COMPLEX_SCHOOLS with the
            // vendorID taken from the extras. Any other user type leaves vendor and module unset
            // on the request.
            if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Head Master")) {
                baseRequest.setVendorId("");
                baseRequest.setModule("TRANSFER_SCHOOLS");
            } else if (Common1.getUsertype() != null &&( Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer") || Common1.getUsertype().equalsIgnoreCase("APC"))) {
                baseRequest.setVendorId(vendorID);
                baseRequest.setModule("TRANSFER_COMPLEX_SCHOOLS");
            }

            RestAdapter restAdapter = new RestAdapter(this);
            APICall mInterfaceClass = restAdapter.createService(APICall.class);
            Call<BaseResponse> loadItemListCall = mInterfaceClass.fetchComplexSchoolsDetails(baseRequest);
            loadItemListCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // A non-2xx status and a 2xx status with an empty body both end in the same
                    // generic alert, which closes the screen.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processResponse(response.body());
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
                    // The alert is skipped when the activity is already finishing, so no dialog is
                    // attached to a window that is being torn down.
                    if (!isFinishing()) {
                        AlertUser("Something went wrong. Please try again");
                    }
                }
            });
        } catch (Exception e) {
            // This catch only covers building and enqueueing the call. It dismisses the dialog but
            // shows no alert, so the screen stays open with an empty list.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }

    }

    /**
     * Volley version of the same fetch: it POSTs the same fields as upper-case JSON keys to the
     * RejectedLoad/RejectedLoads endpoint and passes the JSON reply to parseJson.
     */
    private void fetchComplexSchoolDetails() {
        Asyncdialog.show();
        String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoads");
        HashMap postParam2 = new HashMap();
        HashMap<String, String> headers = new HashMap<>();


        postParam2.put("USER_NAME",Common1.getUsername());
        postParam2.put("SESSION_ID",Common1.getSessionID());
        // The same user-type split as in downloadComplexSchoolDetails. For other user types,
        // VENDOR_ID and MODULE are left out of the body entirely.
        if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Head Master")) {
            postParam2.put("VENDOR_ID", "");
            postParam2.put("MODULE", "TRANSFER_SCHOOLS");
        } else if (Common1.getUsertype() != null &&( Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer") || Common1.getUsertype().equalsIgnoreCase("APC"))) {
            postParam2.put("VENDOR_ID", vendorID);
            postParam2.put("MODULE", "TRANSFER_COMPLEX_SCHOOLS");
        }
        postParam2.put("VERSION",Common1.getVersion());
        postParam2.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
        postParam2.put("APPLICATION_TYPE",Common1.getSelectedAppType());

        // method 1 is POST
        JsonObjectRequest newLocReq2 = new JsonObjectRequest(
                1, url,
                new JSONObject(postParam2),
                new com.android.volley.Response.Listener<JSONObject>() {

                    // Dismisses the progress dialog only when it is showing and the activity is
                    // alive, then hands the raw JSON to parseJson.
                    @Override
                    public void onResponse(JSONObject response) {

                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        parseJson(response);


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // A network or HTTP error shows a dialog whose OK button cancels it and finishes
                // the activity. Nothing is shown if the activity is already finishing.
                if (!isFinishing()) {
                    androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(TransferComplexSchoolActivity.this);
                    builder1.setTitle(TransferComplexSchoolActivity.this.getString(R.string.app_name));
                    builder1.setMessage("Something went wrong. Please try again!");
                    builder1.setCancelable(false);

                    builder1.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    finish();
                                }
                            });


                    androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                    alert11.show();
                }
            }
        }) {

            // Headers carry the JSON content type, the device http.agent user agent, and the
            // stored user ID and JWT token after AES decryption. A decryption failure is rethrown
            // as a RuntimeException, so the request fails instead of being sent without
            // credentials.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                headers.put("User-agent", System.getProperty("http.agent"));
                try {
                    headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(TransferComplexSchoolActivity.this).getUserID()));
                    headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(TransferComplexSchoolActivity.this).getJwtToken()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return headers;
            }


        };

        // Caching is off, so every open fetches fresh data. The socket timeout comes from
        // Common1.getRetryTime(), with Volley's default retry count and backoff multiplier.
        newLocReq2.setShouldCache(false);
        int socketTimeout = Common1.getRetryTime();
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        newLocReq2.setRetryPolicy(policy);
        VolleySingleton.getInstance(TransferComplexSchoolActivity.this).
                addToRequestQueue(newLocReq2);
        requestQueue.add(newLocReq2);

    }

    /**
     * RESPONSE_CODE is compared as text. optString returns "" when the key is absent, so a reply
     * without a code takes the error branch and shows RESPONSE_MESSAGE, which may also be "". For
     * example, a reply with code "200" and two entries in ComplexSchoolDetails produces two pairs
     * and a bound adapter.
     */
    private void parseJson(JSONObject response) {
        try {
            if (response.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray jsonArray = response.optJSONArray("ComplexSchoolDetails");
                complexSchoolsDetailsList = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i=0;i<jsonArray.length(); i++) {
                        // optString gives "" for a missing SCHOOL_ID or SCHOOL_NAME, so a partial
                        // entry still becomes a row with empty text.
                        JSONObject obj = jsonArray.optJSONObject(i);
                        String complexSchoolID = obj.optString("SCHOOL_ID");
                        String complexSchoolName = obj.optString("SCHOOL_NAME");

                        ArrayList<String> list = new ArrayList<>();
                        list.add(complexSchoolID);
                        list.add(complexSchoolName);

                        complexSchoolsDetailsList.add(list);
                    }
                }
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // An empty or absent array shows "No Schools Available". OK then opens
                // DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP instead of finishing this screen
                // directly.
                if (complexSchoolsDetailsList != null && complexSchoolsDetailsList.size() > 0) {
                    setAdapter();
                } else {
                    new AlertDialog.Builder(TransferComplexSchoolActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Schools Available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener(){
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(TransferComplexSchoolActivity.this, DashboardActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                            }).show();
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(TransferComplexSchoolActivity.this);
                builder1.setMessage(response.optString("RESPONSE_MESSAGE"));
                builder1.setCancelable(false);
                builder1.setTitle(getString(R.string.app_name));

                builder1.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                alert11.show();

            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }
    }

    /**
     * Mirrors parseJson for the typed Retrofit reply. A null response code throws at the
     * comparison, and the catch below turns that into the generic closing alert.
     */
    private void processResponse(BaseResponse response) {
        try {
            if (response.getResponse_Code().equalsIgnoreCase("200")) {
                List<ComplexSchoolDetails> jsonArray = response.getComplexSchoolDetailsList();
                complexSchoolsDetailsList = new ArrayList<>();
                // A null or empty list leaves complexSchoolsDetailsList empty, which leads to the
                // "No Schools Available" dialog rather than an empty RecyclerView.
                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i=0;i<jsonArray.size(); i++) {
                        ComplexSchoolDetails obj = jsonArray.get(i);
                        String complexSchoolID = obj.getSchoolId();
                        String complexSchoolName = obj.getSchoolName();

                        ArrayList<String> list = new ArrayList<>();
                        list.add(complexSchoolID);
                        list.add(complexSchoolName);

                        complexSchoolsDetailsList.add(list);
                    }
                }
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                if (complexSchoolsDetailsList != null && complexSchoolsDetailsList.size() > 0) {
                    setAdapter();
                } else {
                    new AlertDialog.Builder(TransferComplexSchoolActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Schools Available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener(){
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(TransferComplexSchoolActivity.this, DashboardActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                            }).show();
                }
            } else {
                // For a non-200 code, the server's own message is shown, and OK finishes the
                // activity.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(TransferComplexSchoolActivity.this);
                builder1.setMessage(response.getResponse_Message());
                builder1.setCancelable(false);
                builder1.setTitle(getString(R.string.app_name));

                builder1.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                alert11.show();

            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }
    }

    /**
     * The position indexes complexSchoolsDetailsList, the same list given to TransferAdapter, so
     * the index matches the tapped row. The branch reads the user type from Common, not Common1 as
     * the rest of the file does.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
            Intent i = new Intent(TransferComplexSchoolActivity.this, ItemListCSchoolsMeoActivity.class);
            selectedComplexSchoolID = complexSchoolsDetailsList.get(position).get(0);
            selectedComplexSchoolName = complexSchoolsDetailsList.get(position).get(1);
            // For the hard-coded year, every vehicle, driver and route officer value received in
            // onCreate is forwarded along with the vendor. Other years forward only the component
            // and the selected school.
            if (GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024")) {
                Bundle bundle = new Bundle();
                bundle.putString("VendorID", vendorID);
                bundle.putString("VendorName", vendorName);
                bundle.putString("COMPONENT_ID", componentID);
                bundle.putString("COMPONENT_NAME", componentName);
                bundle.putString("COMPLEX_SCHOOL_ID", selectedComplexSchoolID);
                bundle.putString("COMPLEX_SCHOOL_NAME", selectedComplexSchoolName);
                bundle.putString("VEHICLE_NUMBER", vehicleNumber);
                bundle.putString("DRIVER_NAME", driverName);
                bundle.putString("DRIVER_MOBILE_NO", driverMobile);
                bundle.putString("ROUTE_OFFICER_NAME", routeOfficerName);
                bundle.putString("ROUTE_OFFICER_MOBILE_NO", routeOfficerMobile);
                i.putExtras(bundle);
                startActivity(i);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("COMPONENT_ID", componentID);
                bundle.putString("COMPONENT_NAME", componentName);
                bundle.putString("COMPLEX_SCHOOL_ID", selectedComplexSchoolID);
                bundle.putString("COMPLEX_SCHOOL_NAME", selectedComplexSchoolName);
                i.putExtras(bundle);
                startActivity(i);
            }

        } else {
            // Users other than "Mandal Education Officer" go to TransferComponentActivity with the
            // school ID, school name and vendorID. vendorID is "" unless the onCreate branch
            // filled it.
            Intent i = new Intent(TransferComplexSchoolActivity.this, TransferComponentActivity.class);
            selectedComplexSchoolID = complexSchoolsDetailsList.get(position).get(0);
            i.putExtra("COMPLEX_SCHOOL_ID", selectedComplexSchoolID);
            i.putExtra("COMPLEX_SCHOOL_NAME", complexSchoolsDetailsList.get(position).get(1));
            i.putExtra("VendorID",vendorID);
            startActivity(i);
        }
    }

    /**
     * A new adapter is created over the current list each time, and this activity is passed as its
     * click listener. The RecyclerView is set up through RequestHelper before the adapter is
     * attached.
     */
    public void setAdapter() {
        transferAdapter = new TransferAdapter(this, complexSchoolsDetailsList);
        RequestHelper.setupRecyclerView(1, rvComplexSchoolDetails);
        rvComplexSchoolDetails.setAdapter(transferAdapter);
    }

    @Override
    protected void onDestroy() {
        // Stopping this activity's own queue halts further request processing on it once the
        // activity is destroyed. The Retrofit call and the VolleySingleton queue are not touched
        // here.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
