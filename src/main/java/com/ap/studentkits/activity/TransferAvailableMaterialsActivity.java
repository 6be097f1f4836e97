/*
 * Shows the list of mandals or complex schools that hold materials available for transfer, and
 * opens the component screen for the one the user taps. On creation it checks connectivity and
 * fetches the list through Retrofit in downloadComplexSchoolDetails; processResponse turns the
 * reply into rows of [code, name] in complexSchoolsDetailsList and binds them through setAdapter.
 * fetchComplexSchoolDetails and parseJson do the same fetch and parse over Volley with JSON. Both
 * paths share the Asyncdialog progress dialog, show it before the request and dismiss it on every
 * outcome. Any failure or a non-200 code ends with a dialog whose OK closes the screen.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.TransferMaterialsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.TransferMandals;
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

/**
 * The activity is the adapter's click listener, so row taps arrive in onItemClick with a position
 * into complexSchoolsDetailsList.
 */
public class TransferAvailableMaterialsActivity extends AppCompatActivity implements TransferMaterialsAdapter.ItemClickListener {

    private TransferMaterialsAdapter adapter;

    RecyclerView rvComplexSchoolDetails;
    Button btnsubmit;
    private TextView tvschoolname;
    private boolean status2;

    Button btnsave;
    private TextView tvheading;
    private ProgressDialog Asyncdialog;
    private AllLoadsDetailsActivity mActivity;

    private ArrayList<ArrayList<String>> savedDataList;
    /**
     * Each row is a two-element list, index 0 the mandal code and index 1 the mandal name. Both
     * loaders replace it with a new list on each 200 response, so a later reply never adds to an
     * earlier one.
     */
    private ArrayList<ArrayList<String>> complexSchoolsDetailsList = new ArrayList<>();
    private String Load_iD;
    private String tempLoadID;
    private int Qtysupplied;

    private int Qtyreceived;
    private RelativeLayout layout3;
    /**
     * Holds "-1" until a row is tapped; after that it holds the code of the tapped row.
     */
    String selectedComplexSchoolID="-1";
    /**
     * Created in onCreate and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    /**
     * The dialog cannot be cancelled, and its only button finishes the activity, so each call ends
     * this screen once the user taps Ok.
     */
    private void AlertUser(String str) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(str)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        TransferAvailableMaterialsActivity.this.finish();
                    }
                })
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_available_materials);

        // Built once here and reused by both loaders. Being non-cancelable keeps the user from
        // using the list while a request is in flight.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        requestQueue = Volley.newRequestQueue(this);
        tvheading = findViewById(R.id.headerTv);
        rvComplexSchoolDetails=findViewById(R.id.complexSchoolsRV);

        // The user type is compared ignoring case; a null type, or any type other than APC, gets
        // the "Complex Schools" heading.
        if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("APC")){
            tvheading.setText("Mandals");
        }else {
            tvheading.setText("Complex Schools");
        }

        // Without a connection no request is made and the alert finishes the activity.
        if (checkForInternet()) {
            downloadComplexSchoolDetails();
        } else {
            AlertUser("Please connect to internet");
        }

    }

    /**
     * Returns false when the connectivity service is unavailable or there is no active network. A
     * network that is still connecting counts as available.
     */
    private boolean checkForInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The progress dialog is shown before the call is queued, and each callback dismisses it. A
     * synchronous exception while building or queuing the call is caught here, and the dialog is
     * dismissed only if the activity is not finishing.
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
            // The module tells the server which list to return. Head Master, Mandal Education
            // Officer and APC each map to one module; any other or null user type leaves the
            // module unset on the request.
            if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Head Master")) {
                baseRequest.setModule("TRANSFER_SCHOOLS");
            } else if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer")) {
                baseRequest.setModule("TRANSFER_COMPLEX_SCHOOLS");
            }
            else if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("APC")) {
                baseRequest.setModule("MANADALS_FOR_TRANSFER_AVAILABLE_MATERIALS");
            }


            RestAdapter restAdapter = new RestAdapter(this);

            // enqueue runs the call off the main thread and delivers the callbacks later, so this
            // method returns before any data arrives.
            Call<BaseResponse> responseCall = restAdapter.createService(APICall.class).fetchAvailableSchoolsDetails(baseRequest);
            responseCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // On transport failure the progress dialog is dismissed and the generic alert
                    // is shown, which closes the screen.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // An HTTP error status and an empty body both get the same generic alert,
                    // which finishes the screen.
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
            });

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Does the same job as downloadComplexSchoolDetails but over Volley. It sends the session
     * values as a JSON object body and hands the reply to parseJson.
     */
    private void fetchComplexSchoolDetails(){
        Asyncdialog.show();
        // The relative path is turned into a full URL by RequestHelper.buildUrl.
        String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoads");
        Map<String, String> params = new HashMap();
        Map<String, String> headers = new HashMap();

        params.put("USER_NAME",Common1.getUsername());
        params.put("SESSION_ID",Common1.getSessionID());

        // Same user-type-to-module mapping as the Retrofit request; other user types send no
        // MODULE key.
        if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Head Master")) {
            params.put("MODULE","TRANSFER_SCHOOLS");
        } else if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer")) {
            params.put("MODULE","TRANSFER_COMPLEX_SCHOOLS");
        }else if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("APC")) {
            params.put("MODULE","MANADALS_FOR_TRANSFER_AVAILABLE_MATERIALS");
        }
        params.put("VERSION",Common1.getVersion());
        params.put("FINANCIAL_YEAR",GlobalDeclarations.financialYear);
        params.put("APPLICATION_TYPE",Common1.getSelectedAppType());

        params.toString();

        // The listener dismisses the dialog only when it is still showing and the activity is not
        // finishing, so the dismiss cannot act on a window that is going away.
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params), new com.android.volley.Response.Listener<JSONObject>() {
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
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransferAvailableMaterialsActivity.this);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setMessage("Something went wrong. Please try again!");
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        TransferAvailableMaterialsActivity.this.finish();
                    }
                });

                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each attempt sends a JSON content type and the device's http.agent user agent
                // along with the two auth headers.
                Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                headers.put("User-agent", System.getProperty("http.agent"));
                try {
                    // The user ID and JWT are kept encrypted in Preferences and are decrypted here
                    // with AES.AESDecryption for every request.
                    headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(TransferAvailableMaterialsActivity.this).getUserID()));
                    headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(TransferAvailableMaterialsActivity.this).getJwtToken()));
                } catch (Exception e) {
                    // A decryption failure is rethrown as an unchecked exception, so the request
                    // does not go out without these headers.
                    throw new RuntimeException(e);
                }

                return headers;
            }

        };

        // Common1.getRetryTime() is the initial timeout in milliseconds for each attempt; the
        // retry count and backoff use Volley's defaults.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes to the shared VolleySingleton queue, not to the requestQueue field.
        com.ap.studentkits.beans.VolleySingleton.getInstance(TransferAvailableMaterialsActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Mirrors processResponse for a raw JSON reply. Missing keys read as empty strings through
     * optString, so a reply with no RESPONSE_CODE goes down the error branch with an empty
     * message.
     */
    private void parseJson(JSONObject response) {
        try {
            if(response.optString("RESPONSE_CODE").equalsIgnoreCase("200")){
                JSONArray transferMandalsLst = response.optJSONArray("Transfer_Mandals");
                // For example, a Transfer_Mandals array holding
                // {"MandalCode":"12","MandalName":"Alpha"} builds the list [["12","Alpha"]].
                complexSchoolsDetailsList = new ArrayList<>();

                if (transferMandalsLst != null && transferMandalsLst.length() > 0) {
                    for (int i = 0; i < transferMandalsLst.length(); i++) {
                        // optJSONObject returns null for a non-object entry. The getter on the
                        // next line then throws, and the catch shows the generic alert.
                        JSONObject mandals = transferMandalsLst.optJSONObject(i);
                        String complexSchoolCode = mandals.optString("MandalCode");
                        String complexSchoolName = mandals.optString("MandalName");

                        ArrayList<String> complexString_iList = new ArrayList<>();
                        complexString_iList.add(complexSchoolCode);
                        complexString_iList.add(complexSchoolName);
                        complexSchoolsDetailsList.add(complexString_iList);
                    }
                }

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                // An empty or missing array leads to the "No Mandals Available" dialog instead of
                // an empty list.
                if (complexSchoolsDetailsList != null && complexSchoolsDetailsList.size() > 0) {
                    setAdapter();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Mandals Available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent=new Intent(TransferAvailableMaterialsActivity.this, DashboardActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing DashboardActivity
                                    // in the task to the front and removes the activities above
                                    // it, this one included.
                                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);

                                }
                            }).show();
                }
            }
            else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransferAvailableMaterialsActivity.this);
                // The message comes from the server's RESPONSE_MESSAGE, and OK finishes the
                // screen.
                alertDialogBuilder.setMessage(response.optString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        TransferAvailableMaterialsActivity.this.finish();
                    }
                });

                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        } catch (Exception e) {
            // The catch covers any exception raised while reading the JSON or binding the list.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }


    }

    /**
     * Called only from a successful Retrofit response with a non-null body. The reply is mapped
     * into the same [code, name] rows that parseJson builds.
     */
    private void processResponse(BaseResponse response) {
        try {
            // A null response code makes this call throw, and the catch shows the generic alert,
            // which finishes the screen.
            if(response.getResponse_Code().equalsIgnoreCase("200")){
                List<TransferMandals> transferMandalsLst = response.getTransferMandalsList();
                complexSchoolsDetailsList = new ArrayList<>();

                if (transferMandalsLst != null && transferMandalsLst.size() > 0) {
                    for (int i = 0; i < transferMandalsLst.size(); i++) {
                        TransferMandals mandals = transferMandalsLst.get(i);
                        String complexSchoolCode = mandals.getMandalCode();
                        String complexSchoolName = mandals.getMandalName();

                        ArrayList<String> complexString_iList = new ArrayList<>();
                        complexString_iList.add(complexSchoolCode);
                        complexString_iList.add(complexSchoolName);
                        complexSchoolsDetailsList.add(complexString_iList);
                    }
                }
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                // Once the list has rows, setAdapter rebuilds the adapter; otherwise the dialog
                // sends the user back to the dashboard.
                if (complexSchoolsDetailsList != null && complexSchoolsDetailsList.size() > 0) {
                    setAdapter();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Mandals Available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent=new Intent(TransferAvailableMaterialsActivity.this, DashboardActivity.class);
                                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);

                                }
                            }).show();
                }
            }
            else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransferAvailableMaterialsActivity.this);
                // The server's own message is shown, and OK finishes the activity.
                alertDialogBuilder.setMessage(response.getResponse_Message());
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        TransferAvailableMaterialsActivity.this.finish();
                    }
                });

                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        Intent i = new Intent(TransferAvailableMaterialsActivity.this, TransferAvailableComponentsActivity.class);
        // Index 0 of the row is the mandal code, so tapping the row ["12","Alpha"] sends "12" as
        // the ComplexSchoolID extra.
        selectedComplexSchoolID = complexSchoolsDetailsList.get(position).get(0);
        i.putExtra("ComplexSchoolID",selectedComplexSchoolID);
        startActivity(i);

    }

    /**
     * A new adapter is created on each call over the current complexSchoolsDetailsList, so the
     * list must be filled before this runs.
     */
    public void setAdapter() {
        adapter = new TransferMaterialsAdapter(this, complexSchoolsDetailsList);
        RequestHelper.setupRecyclerView(1, rvComplexSchoolDetails);
        rvComplexSchoolDetails.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue created in onCreate when the screen is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }


}
