/*
 * Fetches the replacement items for one mandal from the server, reduces them to one row per
 * component, and lists those rows in a RecyclerView. Tapping a row opens
 * ReplacementSubmissionActivity with every fetched row. onCreate sets up the progress dialog and
 * calls downloadData, which sends a Retrofit request and passes the reply to processResponse.
 * hitService builds the same request as a JSON POST over Volley and passes the reply to parseJson.
 * Both parsers rebuild componentsDetailsList, sample and sampleNew, and onItemClick reads
 * componentsDetailsList later. The mandal code comes from Common for a Mandal Education Officer,
 * or from the "Mandal Code" intent extra for a District Education Officer.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;




import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReplacementNewAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ItemReplacementDataMEO;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;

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
 * Implements the adapter's ItemClickListener so that a tapped row calls back into onItemClick with
 * its component ID.
 */
public class ReplacementDashboardNew extends AppCompatActivity implements ReplacementNewAdapter.ItemClickListener {
    /**
     * Created in onCreate before the first fetch, because both fetch methods call show() on it
     * straight away. Each fetch shows it first and then dismisses it on the exit paths.
     */
    private ProgressDialog Asyncdialog;
    private RecyclerView recyclerView;
    private ReplacementNewAdapter adapter;
    private ArrayList<ArrayList<String>> compList = new ArrayList<>();
    /**
     * Every row from the last successful parse, each a list of seven strings: ComponentID,
     * ComponentName, SizeID, SizeName, IsEditable, Qty and an empty seventh entry. Rows for the
     * same component with different sizes are all kept here.
     */
    private ArrayList<ArrayList<String>> componentsDetailsList = new ArrayList<>();
    MasterDB masterDB;
    /**
     * Component IDs already taken during de-duplication. It is paired with sampleNew, which keeps
     * the first row for each ID in server order and feeds the adapter.
     */
    private ArrayList<String> sample = new ArrayList<>();
    private ArrayList<ArrayList<String>> sampleNew = new ArrayList<>();

    /**
     * Shows a non-cancelable alert whose OK button only dismisses it, so the screen stays open.
     * The parse dialogs below differ: their OK button also calls finish().
     */
    private void AlertUser(String mes) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setCancelable(
                false).setTitle(getResources().getString(R.string.app_name)).setMessage(mes).setNegativeButton(
                "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int id) {
                        d.dismiss();
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Shows the progress dialog before checking connectivity, so the offline branch has to dismiss
     * it again. The request carries the session values from Common1, the module name and the
     * financial year.
     */
    private void downloadData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            BaseRequest request = new BaseRequest();
            request.setUserName(Common1.getUsername());
            request.setModule("GET_REPLACEMENT_ITEMS_MEO");
            request.setSession_id(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            request.setAppType(Common1.getSelectedAppType());
            // The mandal code is chosen by user type. For any type other than these two,
            // setMandalCode is never called.
            if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase(
                    "Mandal Education Officer")) {
                request.setMandalCode(Common.getMandalId());
            } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase(
                    "District Education Officer")) {
                request.setMandalCode(getIntent().getStringExtra("Mandal Code"));
            }
            APICall api = RestAdapter.createService(APICall.class);
            // enqueue runs the call asynchronously. Retrofit on Android delivers the callbacks
            // below on the main thread, so they can touch dialogs and views.
            Call<BaseResponse> callGetMeoSchools = api.getItemsReplacement(request);
            callGetMeoSchools.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Dismissed before any branching, so every outcome of the call leaves no
                    // spinner behind.
                    Asyncdialog.dismiss();

                    // A non-2xx HTTP status and an empty body get the same generic alert. Only a
                    // 2xx reply with a body reaches processResponse, which then checks the code
                    // inside the body.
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

                // A transport failure closes the progress dialog and shows an alert.
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                    Asyncdialog.dismiss();
                    AlertUser("Error Occurred.. Try Again..");
                }
            });
        } else {

            // The guard skips dismissing when the dialog is not showing or the activity is already
            // finishing.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Sends the same request as downloadData, but as a Volley string POST with a hand-built JSON
     * body. The success listener passes the raw text to parseJson, which dismisses the progress
     * dialog itself.
     */
    private void hitService() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            // RequestHelper combines the relative path with its base address to give the full
            // endpoint.
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            final JSONObject jsonBody;
            String requestBody;
            try {
                jsonBody = new JSONObject();
                jsonBody.put("USER_NAME", Common1.getUsername());
                jsonBody.put("SESSION_ID", Common1.getSessionID());
                jsonBody.put("VERSION", Common1.getVersion());
                jsonBody.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonBody.put("MODULE", "GET_REPLACEMENT_ITEMS_MEO");
                jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Same mandal-code rule as in downloadData: the stored mandal for Mandal Education
                // Officer, the intent extra for District Education Officer, and no key at all for
                // other types.
                if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase(
                        "Mandal Education Officer")) {
                    jsonBody.put("MANDAL_CODE", Common.getMandalId());
                } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase(
                        "District Education Officer")) {
                    jsonBody.put("MANDAL_CODE", getIntent().getStringExtra("Mandal Code"));
                }
                jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // The body is fixed into a string here, and getBody below reads that captured
                // value on every send.
                requestBody = jsonBody.toString();

                // Method 1 is Volley's Request.Method.POST.
                Request<String> jsonObjectRequest = new StringRequest(
                        1,
                        url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseJson(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors dismiss the dialog under the same guard and show a generic alert
                        // that leaves the screen open.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        AlertUser(
                                "Error Occurred.. Try Again..");
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Encodes the JSON text as UTF-8. Every Java runtime must support
                            // UTF-8, so the catch branch is not expected to run; if it did, no
                            // body would be sent.
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {

                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        // Matches the UTF-8 JSON bytes produced by getBody.
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Each request adds the user ID and JWT token, which are kept encrypted in
                        // Preferences and decrypted here by AES.AESDecryption.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type",
                                "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME",
                                    AES.AESDecryption(Preferences.getIns(ReplacementDashboardNew.this).getUserID()));
                            headers.put("JWT_TOKEN",
                                    AES.AESDecryption(Preferences.getIns(ReplacementDashboardNew.this).getJwtToken()));

                        } catch (Exception e) {
                            // getHeaders may only declare AuthFailureError, so a checked
                            // decryption failure is wrapped in an unchecked exception.
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }

                };
                // The first timeout comes from Common1.getRetryTime() in milliseconds. The retry
                // count and backoff multiplier are Volley's defaults.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Adds the request to the app-wide Volley queue held by VolleySingleton.
                VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                e.printStackTrace();
            }

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Returns true while the active network is connected or still connecting. A missing
     * ConnectivityManager or no active network gives false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = (cm != null) ? cm.getActiveNetworkInfo() : null;
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Returns to the DashboardActivity already in the task, or a new one, and finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(ReplacementDashboardNew.this, DashboardActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement_dashboard_new);
        recyclerView = (RecyclerView) findViewById(R.id.replacement_Rcv);
        // Non-cancelable, with touches outside ignored, so the user cannot dismiss the spinner
        // while a fetch is running.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        masterDB = new MasterDB(ReplacementDashboardNew.this);
        // Starts the fetch as soon as the screen is built. The list stays empty until
        // processResponse fills the adapter.
        downloadData();


    }

    /**
     * position is ignored. The extras are the complete componentsDetailsList (all sizes of every
     * component, not only the de-duplicated rows), the tapped component ID, and the mandal code
     * forwarded from this screen's own intent.
     */
    @Override
    public void onItemClick(String componentID, int position) {
        Intent in = new Intent(ReplacementDashboardNew.this, ReplacementSubmissionActivity.class);
        in.putExtra("componentsDetailsList", componentsDetailsList);
        in.putExtra("Component_Id", componentID);
        in.putExtra("Mandal Code", getIntent().getStringExtra("Mandal Code"));
        startActivity(in);
    }

    /**
     * Parses the raw JSON reply from hitService. The dialog is dismissed and componentsDetailsList
     * is reset before parsing, so a bad reply cannot leave earlier rows in place.
     */
    public void parseJson(String response) {
        try {

            Asyncdialog.dismiss();
            componentsDetailsList = new ArrayList<>();
            JSONObject obj = new JSONObject(response);
            // optString returns an empty string when the key is missing, so a reply without
            // RESPONSE_CODE goes to the error branch.
            if (obj.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                // Only these two user types build rows. Any other type with code 200 closes the
                // dialog and shows nothing.
                if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase(
                        "Mandal Education Officer") || Common.getUserType().equalsIgnoreCase(
                        "District Education Officer"))) {

                    // optJSONArray returns null when the key is missing or is not an array, so
                    // that case is handled like an empty array in the else branch.
                    JSONArray array = obj.optJSONArray("ItemReplacementDataMEO");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject ITEMObject = array.optJSONObject(i);
                            // Every field is read with optString, so a missing key becomes an
                            // empty string rather than an exception.
                            String ComponentID = ITEMObject.optString("ComponentID");
                            String ComponentName = ITEMObject.optString("ComponentName");
                            String SizeId = ITEMObject.optString("SizeID");
                            String SizeName = ITEMObject.optString("SizeName");
                            String IsEditable = ITEMObject.optString("IsEditable");
                            String Qty = ITEMObject.optString("Qty");

                            ArrayList<String> componentsDetailList = new ArrayList<>();
                            // The index comments give each column's position, which the adapter
                            // and the submission screen rely on.
                            componentsDetailList.add(ComponentID);//0
                            componentsDetailList.add(ComponentName);//1
                            componentsDetailList.add(SizeId);//2
                            componentsDetailList.add(SizeName);//3
                            componentsDetailList.add(IsEditable);//4
                            componentsDetailList.add(Qty);//5
                            componentsDetailList.add("");//6
                            componentsDetailsList.add(componentsDetailList);

                        }

                        // Keeps the first row seen for each component ID. For example, rows (C1,
                        // Small), (C1, Medium), (C2, Small) give sample [C1, C2] and sampleNew
                        // [(C1, Small), (C2, Small)], which is one list entry per component.
                        sample = new ArrayList<>();
                        sampleNew = new ArrayList<>();
                        if (componentsDetailsList != null && componentsDetailsList.size() > 0) {
                            for (int i = 0; i < componentsDetailsList.size(); i++) {
                                if (sample != null) {
                                    if (!sample.contains(componentsDetailsList.get(i).get(0))) {
                                        sample.add(componentsDetailsList.get(i).get(0));
                                        sampleNew.add(componentsDetailsList.get(i));

                                    }
                                }
                            }
                        } else {

                            // Shows "No data found"; tapping OK closes the dialog and finishes
                            // this activity.
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                            builder.setMessage("No data found");
                            builder.setTitle(R.string.app_name);
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();
                                    finish();
                                }
                            });
                            androidx.appcompat.app.AlertDialog alert = builder.create();
                            alert.show();
                        }

                        // A new adapter is built on every parse, from the de-duplicated rows and
                        // with this activity, which implements the adapter's click listener.
                        if (sampleNew != null && sampleNew.size() > 0) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            adapter = new ReplacementNewAdapter(ReplacementDashboardNew.this, sampleNew);
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        // An empty or missing item array shows the server's RESPONSE_MESSAGE, and
                        // tapping OK finishes the screen.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                        builder.setMessage(obj.optString("RESPONSE_MESSAGE"));
                        builder.setTitle(R.string.app_name);
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                                finish();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            } else {
                // Any code other than 200 shows the server's message, and tapping OK finishes the
                // screen.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(obj.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                        finish();
                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the typed reply from downloadData in the same way parseJson handles raw JSON. The
     * code in the body is compared case-insensitively with "200", and only Mandal or District
     * Education Officers get rows.
     */
    public void processResponse(BaseResponse response) {

        Asyncdialog.dismiss();
        // Reset before parsing, so onItemClick never forwards rows left over from an earlier
        // reply.
        componentsDetailsList = new ArrayList<>();
        if (response.getResponse_Code().equalsIgnoreCase("200")) {
            if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase(
                    "Mandal Education Officer") || Common.getUserType().equalsIgnoreCase(
                    "District Education Officer"))) {

                // A null or empty list goes to the else branch, which shows the no_data_found
                // string resource and finishes the screen when OK is tapped.
                List<ItemReplacementDataMEO> replacementList = response.getItemReplacementDataMEO();

                if (replacementList != null && replacementList.size() > 0) {
                    for (int i = 0; i < replacementList.size(); i++) {
                        ItemReplacementDataMEO ITEMObject = replacementList.get(i);
                        // Each bean getter fills one column in the same seven-column layout used
                        // by parseJson, so both fetch paths give the submission screen identical
                        // rows.
                        String ComponentID = ITEMObject.getComponentID();
                        String ComponentName = ITEMObject.getComponentName();
                        String SizeId = ITEMObject.getSizeID();
                        String SizeName = ITEMObject.getSizeName();
                        String IsEditable = ITEMObject.getIsEditable();
                        String Qty = ITEMObject.getQty();
                        ArrayList<String> ItemMEOList = new ArrayList<>();
                        ItemMEOList.add(ComponentID);//0
                        ItemMEOList.add(ComponentName);//1
                        ItemMEOList.add(SizeId);//2
                        ItemMEOList.add(SizeName);//3
                        ItemMEOList.add(IsEditable);//4
                        ItemMEOList.add(Qty);//5
                        ItemMEOList.add("");//6
                        componentsDetailsList.add(ItemMEOList);

                    }

                    // Same first-row-per-component de-duplication as in parseJson, using sample to
                    // record which IDs are already taken.
                    sample = new ArrayList<>();
                    sampleNew = new ArrayList<>();
                    if (componentsDetailsList != null && componentsDetailsList.size() > 0) {
                        for (int i = 0; i < componentsDetailsList.size(); i++) {
                            if (sample != null) {
                                if (!sample.contains(componentsDetailsList.get(i).get(0))) {
                                    sample.add(componentsDetailsList.get(i).get(0));
                                    sampleNew.add(componentsDetailsList.get(i));

                                }
                            }
                        }
                    } else {

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                        builder.setMessage("No data found");
                        builder.setTitle(R.string.app_name);
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                                finish();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();
                    }

                    // The RecyclerView gets a vertical LinearLayoutManager and a fresh adapter
                    // over sampleNew.
                    if (sampleNew != null && sampleNew.size() > 0) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        adapter = new ReplacementNewAdapter(ReplacementDashboardNew.this, sampleNew);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setMessage(getResources().getString(R.string.no_data_found));
                    builder.setTitle(R.string.app_name);
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                            finish();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        } else {
            // A non-200 code shows the server's Response_Message, and tapping OK finishes this
            // activity.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage(response.getResponse_Message());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();
                    finish();
                }
            });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        }
    }

}
