/*
 * Activity that loads a per-class summary of shoe-size submissions (total students, submitted,
 * balance) from the server as soon as it opens, and lists it in a vertical RecyclerView.
 * callClasses sends a BaseRequest through Retrofit and passes the typed body to
 * processClassesResponse. getClasses posts the same fields as a JSON string through Volley and
 * hands the raw text to parseJson, which builds the same list by hand. Both paths share the one
 * progress dialog and the list field: they show the dialog first, and every outcome has to dismiss
 * it. An empty result shows a dialog whose OK returns to DashboardActivity.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.Dialog;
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
import com.ap.studentkits.adapter.ShoeSizeClassesAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.ShoeSizeClassesDetails;
import com.ap.studentkits.beans.ShoeSizeClassesResponse;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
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

/**
 * Keeps the loaded rows and one progress dialog shared by both request paths; each response
 * replaces the rows wholesale rather than adding to them.
 */
public class ShoeSizeClassesActivity extends AppCompatActivity {

    /**
     * Built once in onCreate and made non-cancelable, so the user cannot close it while a request
     * is outstanding; each success, error and exception branch dismisses it.
     */
    private ProgressDialog Asyncdialog;
    private ShoeSizeClassesAdapter adapter;

    private String str_responseCode;
    private RecyclerView rvShoeSizeClasses;
    /**
     * Reassigned to a fresh list at the start of each parse, so a second load never keeps the
     * previous rows. In the Retrofit path it is replaced by the server's list, which may be null.
     */
    List<ShoeSizeClassesDetails> shoeSizeClassesDetailsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_size_classes);
        rvShoeSizeClasses = findViewById(R.id.rvShoeSizeClasses);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout when rows change.
        rvShoeSizeClasses.setHasFixedSize(true);
        // use a linear layout manager
        rvShoeSizeClasses.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Must exist before callClasses runs, because callClasses calls show() on it without a
        // null check.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // Starts the load on every creation, including recreation after a configuration change,
        // because savedInstanceState is never consulted.
        callClasses();
    }


    // Show Alert to the User
    private void AlertUser(String msg) {
        // Non-cancelable dialog with a single Ok that only dismisses it; the activity stays where
        // it is.
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Retrofit path: builds the request, enqueues it asynchronously and returns at once, so the
     * result arrives later in the callback.
     */
    private void callClasses() {
        // Shown before the connectivity check, so each branch below has to dismiss it itself.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                BaseRequest request = new BaseRequest();
                // Session values are read from static holders at the moment of the call.
                request.setUserName(Common1.getUsername());
                request.setModule("GET_CLASSES");
                request.setSession_id(Common1.getSessionID());
                request.setVersion(Common1.getVersion());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                request.setAppType(Common1.getSelectedAppType());
                request.setSchoolId(Common.getSchoolId());

                RestAdapter adapter = new RestAdapter(ShoeSizeClassesActivity.this);
                APICall apiCall = adapter.createService(APICall.class);
                Call<ShoeSizeClassesResponse> call = apiCall.getShoeSizeClasses(request);
                // enqueue runs the call off the main thread; on Android, Retrofit delivers the
                // callbacks on the main thread, so the UI can be touched in them directly.
                call.enqueue(new Callback<ShoeSizeClassesResponse>() {
                    @Override
                    public void onResponse(Call<ShoeSizeClassesResponse> call, retrofit2.Response<ShoeSizeClassesResponse> response) {
                        // Dismissed first because every branch below ends in either a filled list
                        // or an alert.
                        Asyncdialog.dismiss();
                        // isSuccessful is true only for HTTP 2xx. A 2xx with a null body and any
                        // other status both get the same generic alert. A 2xx body can still carry
                        // a non-200 Response_Code, which processClassesResponse handles.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processClassesResponse(response.body());
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<ShoeSizeClassesResponse> call, Throwable t) {
                        // A transport failure closes the progress dialog and tells the user; the
                        // list stays empty.
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });
            } catch (Exception e) {
                // An exception while building or enqueuing only closes the dialog and logs the
                // error; no alert is shown.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // With no network, no request is sent and the user is asked to connect.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Volley path: posts the same fields as a JSON string and leaves parsing to parseJson.
     */
    private void getClasses() {

        Asyncdialog.show();
        if (isConnectedToInternet()) {
            // The endpoint comes from RequestHelper.buildUrl with this path segment appended.
            String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
            try {
                JSONObject object = new JSONObject();
                // The upper-case keys mirror the BaseRequest fields used by callClasses.
                object.put("USER_NAME", Common1.getUsername());
                object.put("SESSION_ID", Common1.getSessionID());
                object.put("MODULE", "GET_CLASSES");
                object.put("VERSION", Common1.getVersion());
                object.put("SCHOOL_ID", Common.getSchoolId());
                object.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                object.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Declared final so the anonymous StringRequest subclass below can capture it in
                // getBody.
                final String requestBody = object.toString();
                Request<String> volleyRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // This callback does not dismiss the dialog; parseJson does that in each
                        // of its branches.
                        parseJson(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Volley reports HTTP errors and timeouts, the latter only after the retry
                        // policy is used up, through this listener.
                        if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeClassesActivity.this);

                        String title = getString(R.string.app_name);
                        builder.setTitle(title);
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.cancel();
                                    }
                                });

                        androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();

                    }
                }) {

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Sends the JSON as UTF-8 bytes. Every Java platform must support
                            // UTF-8, so the catch branch is not expected to run.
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
                        // Each request carries the content type plus USER_NAME and JWT_TOKEN,
                        // decrypted with AES.AESDecryption from the values stored in Preferences
                        // when the headers are built.
                        HashMap params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ShoeSizeClassesActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ShoeSizeClassesActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            // getHeaders can only declare AuthFailureError, so a decryption
                            // failure is wrapped in an unchecked exception.
                            throw new RuntimeException(e);
                        }
                        return params;
                    }
                };
                // The timeout comes from Common1.getRetryTime() in milliseconds, with Volley's
                // default of one retry and backoff multiplier 1. For example, with 30000 the first
                // attempt waits 30 s and the retry waits 60 s, since Volley adds timeout ×
                // multiplier before retrying.
                volleyRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The request joins the app's shared queue from VolleySingleton rather than a
                // per-activity queue.
                VolleySingleton volleySingleton = VolleySingleton.getInstance(this);
                volleySingleton.addToRequestQueue(volleyRequest);

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Turns the raw response text into rows, or into an alert when the server reports a non-200
     * code.
     */
    private void parseJson(String jsonResponse) {

        shoeSizeClassesDetailsList = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(jsonResponse);
            // Compared as text. optString gives "" for a missing key, so a response without
            // RESPONSE_CODE goes to the else branch.
            if ((jsonObject.optString("RESPONSE_CODE").equalsIgnoreCase("200"))) {

                // optJSONArray gives null when ClassesData is missing or is not an array; the list
                // then stays empty and the "No data found" dialog appears.
                JSONArray responseInfoArray = jsonObject.optJSONArray("ClassesData");
                if (responseInfoArray != null && responseInfoArray.length() > 0) {
                    for (int i = 0; i < responseInfoArray.length(); i++) {
                        // optJSONObject gives null for an element that is not an object. optString
                        // on it then throws, and the catch below shows "Exception Occurred".
                        JSONObject responseInfoObject = responseInfoArray.optJSONObject(i);
                        ShoeSizeClassesDetails shoeSizeClassesDetails = new ShoeSizeClassesDetails();
                        // All four values are kept as strings. A missing key becomes "" rather
                        // than failing.
                        shoeSizeClassesDetails.setClassName(responseInfoObject.optString("Class"));
                        shoeSizeClassesDetails.setTotalStudents(responseInfoObject.optString("Total_Students"));
                        shoeSizeClassesDetails.setStudentsSubmitted(responseInfoObject.optString("Students_Submitted"));
                        shoeSizeClassesDetails.setStudentsBalance(responseInfoObject.optString("Students_Balance"));
                        shoeSizeClassesDetailsList.add(shoeSizeClassesDetails);
                    }
                }
                // Dismissed only after the rows are built, just before the list or dialog is
                // shown.
                if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                if (shoeSizeClassesDetailsList != null && shoeSizeClassesDetailsList.size() > 0) {
                    adapter = new ShoeSizeClassesAdapter(ShoeSizeClassesActivity.this, shoeSizeClassesDetailsList);
                    rvShoeSizeClasses.setAdapter(adapter);
                } else {
                    // OK starts DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP. If a dashboard is
                    // already in the task, this pops the activities above it, including this one.
                    new AlertDialog.Builder(ShoeSizeClassesActivity.this).setTitle(getString(R.string.app_name)).setMessage("No data found").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ShoeSizeClassesActivity.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }).show();
                }

            } else {

                if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                        this);

                builder.setTitle(R.string.app_name);
                // The server's RESPONSE_MESSAGE is shown as-is; it is "" if the key is missing.
                String responseMsg = jsonObject.optString("RESPONSE_MESSAGE");
                builder.setMessage(responseMsg);
                builder.setCancelable(false);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception e) {
            // Any parse or runtime failure closes the dialog and shows a generic alert.
            if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Same outcomes as parseJson, but works from the object Retrofit has already deserialized.
     */
    private void processClassesResponse(ShoeSizeClassesResponse response) {

        shoeSizeClassesDetailsList = new ArrayList<>();
        try {

            // A null Response_Code throws here and is handled by the catch as "Exception
            // Occurred".
            if ((response.getResponse_Code().equalsIgnoreCase("200"))) {

                // The server's list is used directly; the null and size check below sends both
                // null and empty to the "No data found" dialog.
                shoeSizeClassesDetailsList = response.getClassList();


                if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                if (shoeSizeClassesDetailsList != null && shoeSizeClassesDetailsList.size() > 0) {
                    adapter = new ShoeSizeClassesAdapter(ShoeSizeClassesActivity.this, shoeSizeClassesDetailsList);
                    rvShoeSizeClasses.setAdapter(adapter);
                } else {
                    new AlertDialog.Builder(ShoeSizeClassesActivity.this).setTitle(getString(R.string.app_name)).setMessage("No data found").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ShoeSizeClassesActivity.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }).show();
                }

            } else {

                if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                        this);

                builder.setTitle(R.string.app_name);
                // Shows the server's message verbatim for any code other than 200.
                String responseMsg = response.getResponse_Message();
                builder.setMessage(responseMsg);
                builder.setCancelable(false);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception e) {
            // Handles runtime failures while building the adapter or dialogs.
            if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    // Check for Internet Connectivity
    public boolean isConnectedToInternet() {

        // True when the active network is connected or still connecting. A connecting network
        // passes, so the request can still fail later through onFailure or onErrorResponse.
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();

    }

    @Override
    public void onBackPressed() {
        // Back launches DashboardActivity instead of the default behaviour. super is not called
        // and no clear-top flag is set, so this activity stays below the dashboard in the back
        // stack.
        Intent intent = new Intent(ShoeSizeClassesActivity.this, DashboardActivity.class);
        startActivity(intent);
    }
}
