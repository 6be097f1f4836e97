/*
 * Fetches a per-class kit distribution summary for the current school and shows it as a list.
 * onCreate prepares a modal progress dialog and calls downloadClasses, which sends a BaseRequest
 * through Retrofit and passes the typed response to processData. callClasses is a second route: it
 * posts the same fields as JSON through Volley and passes the raw string to parseJson. Both
 * parsers rebuild classList as four-string rows, then either bind a DistributionClassesAdapter or
 * show a "No Classes available" dialog that leads to DashboardActivity. Asyncdialog is shared
 * state, so every success, error and exception branch must dismiss it.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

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
import com.ap.studentkits.adapter.DistributionClassesAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ClassDetails;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributionClassesActivity extends AppCompatActivity {


    /**
     * Receives its layout manager and adapter only after a response yields at least one row, so it
     * stays empty on errors.
     */
    private RecyclerView rvComponents;
    /**
     * Created in onCreate and shown by both request methods. Each branch dismisses it, usually
     * only when it is showing and the activity is not finishing, so a closing window is not
     * touched.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Each inner list holds exactly four strings in a fixed order: class, number of students,
     * students distributed, balance. Both parsers assign a new list before filling it, so a
     * repeated response replaces the rows instead of adding to them.
     */
    private ArrayList<ArrayList<String>> classList = new ArrayList<>();


    private String complexSchoolID;

    /**
     * Builds a non-cancelable alert titled with the app name. Back and outside taps cannot close
     * it, and Ok only dismisses it without navigating.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent(DistributionClassesActivity.this, DashboardActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        DistributionClassesActivity.this.startActivity(mainIntent);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog has to be configured before downloadClasses runs, because that method calls
        // show() straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_classes);
        rvComponents = (RecyclerView) findViewById(R.id.rvClasses);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        downloadClasses();

    }

    /**
     * Fills a BaseRequest from the session values in Common1, the global financial year and the
     * school id, using module DISTRIBUTION_GET_CLASSES. enqueue returns at once, and the outcome
     * arrives later in onResponse or onFailure.
     */
    private void downloadClasses() {
        Asyncdialog.show();
        try {


            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setAppType(Common1.getSelectedAppType());
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setModule("DISTRIBUTION_GET_CLASSES");
            baseRequest.setSchoolId(Common.getSchoolId());


            // The constructed instance is not kept. The API object comes from the static
            // createService call below.
            new RestAdapter(this);
            APICall api = RestAdapter.createService(APICall.class);
            api.downloadDistributedClasses(baseRequest).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Dismissing before the branches ensures every response outcome closes the
                    // dialog.
                    Asyncdialog.dismiss();
                    // isSuccessful is true only for HTTP 2xx codes. A 2xx reply with a null body
                    // gets the same generic message as a non-2xx reply.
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

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A transport failure closes the dialog and shows a message. The list stays
                    // empty.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });

        } catch (Exception e) {
            // This catch covers only exceptions thrown while building or enqueueing the request.
            // Asynchronous failures arrive in onFailure instead. Here the error is only logged.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the active network is connected or still connecting. It returns false when
     * the service or an active network is missing. A connecting network counts as online, so a
     * request may still end in the error listener.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivity != null) {
            networkInfo = connectivity.getActiveNetworkInfo();
        }
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Shows the dialog before the connectivity check, so the offline branch below has to dismiss
     * it again.
     */
    private void callClasses(){
        Asyncdialog.show();
        if (isConnectedToInternet()) {

            final String urlPath = "RejectedLoad/RejectedLoadDetails";
            // The endpoint URL comes from RequestHelper applied to this relative path.
            final String url = RequestHelper.buildUrl(new StringBuilder(), urlPath);
            final String requestBody;

            try {

                // Carries the same values as the BaseRequest in downloadClasses, under upper-case
                // JSON keys.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("USER_NAME", Common1.getUsername());
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                jsonObject.put("MODULE", "DISTRIBUTION_GET_CLASSES");
                jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("SCHOOL_ID", Common.getSchoolId());
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());


                requestBody = jsonObject.toString();

                // method 1 is a POST request
                Request<String> stringRequest = new StringRequest(
                        1, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(final String response) {

                                // parseJson dismisses the progress dialog in each of its branches,
                                // so this listener does not.
                                parseJson(response);
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Handles timeouts and transport or HTTP errors once the retry
                                // policy gives up. The alert is shown only while the activity is
                                // alive, so no dialog is attached to a finishing window.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                if (!isFinishing()) {
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DistributionClassesActivity.this).setTitle(getString(R.string.app_name)).setMessage("Error Occurred.. Try Again..").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                        }
                                    });
                                    builder.create().show();
                                }
                            }
                        }) {

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        // requestBody is final so that this anonymous subclass can read the JSON
                        // captured when the request was built. UTF-8 is a charset every Java
                        // platform must support, so the catch branch does not run in practice.
                        byte[] body = null;
                        try {
                            body = requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException e) {

                        }
                        return body;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Starts from a Content-Type map and adds the stored user id and JWT after
                        // AES decryption. Any failure is rethrown unchecked, so the request is
                        // never sent without these headers.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DistributionClassesActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DistributionClassesActivity.this).getJwtToken()));

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                // The timeout comes from Common1.getRetryTime, with one retry and a backoff
                // multiplier of 1. Volley grows the timeout by timeout × multiplier, so a 30000 ms
                // first attempt is retried with 60000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The request goes on the app-wide queue held by VolleySingleton. The listeners
                // above run when it completes.
                VolleySingleton.getInstance(DistributionClassesActivity.this).addToRequestQueue(stringRequest);


            } catch (JSONException e) {
                // Reached only if a JSONObject.put call throws. The error is logged, and no
                // request is queued.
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
     * Example:
     * {"RESPONSE_CODE":"200","ClassDetails":[{"CLASS":"6","NO_OF_STUDENTS":"40","STUDENTS_DISTRIBUTED":"25","STUDENTS_BALANCE":"15"}]}
     * yields one row ["6","40","25","15"]. A missing field becomes "" through optString.
     */
    private void parseJson(String response) {
        classList = new ArrayList<>();

        try {
            JSONObject object = new JSONObject(response);

            // optString returns "" for an absent code, so a reply without RESPONSE_CODE takes the
            // error branch. The comparison ignores case.
            if (object.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray classArray = object.optJSONArray("ClassDetails");
                if (classArray != null && classArray.length() > 0) {
                    for (int i = 0; i < classArray.length(); i++) {
                        // optJSONObject returns null for an element that is not an object. The
                        // optString call on it then throws a NullPointerException, which the outer
                        // catch reports as "Exception Occurred".
                        JSONObject objClass = classArray.optJSONObject(i);
                        ArrayList<String> classDetails = new ArrayList<>();
                        classDetails.add(objClass.optString("CLASS"));
                        classDetails.add(objClass.optString("NO_OF_STUDENTS"));
                        classDetails.add(objClass.optString("STUDENTS_DISTRIBUTED"));
                        classDetails.add(objClass.optString("STUDENTS_BALANCE"));
                        classList.add(classDetails);
                    }
                }
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                // A 200 reply with a missing or empty ClassDetails array lands in the else branch.
                // Its OK button opens DashboardActivity with CLEAR_TOP.
                if (classList != null && classList.size() > 0)
                {
                    DistributionClassesAdapter adapter = new DistributionClassesAdapter(DistributionClassesActivity.this, classList);
                    rvComponents.setLayoutManager(new LinearLayoutManager(DistributionClassesActivity.this, LinearLayoutManager.VERTICAL, false));
                    rvComponents.setAdapter(adapter);
                }
                else
                {
                    new AlertDialog.Builder(DistributionClassesActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Classes available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    Intent intent = new Intent(DistributionClassesActivity.this, DashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
            }
            else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DistributionClassesActivity.this);
                // Shows the server's RESPONSE_MESSAGE text, which is empty when the key is absent.
                builder.setMessage(object.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }


        } catch (Exception e) {
            // Catches malformed JSON and null elements from the loop, closes the dialog and shows
            // a generic alert.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Mirrors parseJson but reads the typed BaseResponse, giving the adapter the same four-column
     * rows. A null response code makes equalsIgnoreCase throw, and the catch below reports that as
     * "Exception Occurred".
     */
    private void processData(BaseResponse response) {
        classList = new ArrayList<>();

        try {
            if (response.getResponse_Code().equalsIgnoreCase("200")) {
                List<ClassDetails> classArray = response.getClassDetailsList();
                if (classArray != null && classArray.size() > 0) {
                    for (int i = 0; i < classArray.size(); i++) {
                        ClassDetails classDetails1 = classArray.get(i);
                        ArrayList<String> classDetails = new ArrayList<>();
                        // getClassId fills the first column, the slot that parseJson fills from
                        // the CLASS field.
                        classDetails.add(classDetails1.getClassId());
                        classDetails.add(classDetails1.getNoOfStudents());
                        classDetails.add(classDetails1.getStudentsDistributed());
                        classDetails.add(classDetails1.getStudentBalance());
                        classList.add(classDetails);
                    }
                }
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                // Same decision as in parseJson: bind the adapter when rows exist, otherwise offer
                // a route back to the dashboard.
                if (classList != null && classList.size() > 0)
                {
                    DistributionClassesAdapter adapter = new DistributionClassesAdapter(DistributionClassesActivity.this, classList);
                    rvComponents.setLayoutManager(new LinearLayoutManager(DistributionClassesActivity.this, LinearLayoutManager.VERTICAL, false));
                    rvComponents.setAdapter(adapter);
                }
                else
                {
                    new AlertDialog.Builder(DistributionClassesActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Classes available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    Intent intent = new Intent(DistributionClassesActivity.this, DashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
            }
            else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DistributionClassesActivity.this);
                // The dialog text comes from the response message. The code shows no handling for
                // a null message.
                builder.setMessage(response.getResponse_Message());
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }


        } catch (Exception e) {
            // Also catches a NullPointerException thrown by a null list element, since get(i) can
            // return null before its getters are called.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

}
