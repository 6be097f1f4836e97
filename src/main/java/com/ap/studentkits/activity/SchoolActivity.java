/*
 * Loads a list of schools from the server and shows it in a RecyclerView. onCreate builds a
 * non-cancellable progress dialog before calling callSchool, which needs that dialog to exist.
 * callSchool checks connectivity, builds a JSON body from session values in Common1 and queues a
 * Volley POST with decrypted credential headers. The success listener hands the raw reply to
 * parseJson, which turns the "SchoolDetails" array into School beans and binds
 * SchoolRecyclerViewAdapter. Offline, transport-error and parse-error paths each dismiss the
 * dialog and show an alert.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SchoolRecyclerViewAdapter;
import com.ap.studentkits.beans.School;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolActivity extends AppCompatActivity {

    private RecyclerView rvSchools;
    private ProgressDialog Asyncdialog;
    /**
     * Replaced, not appended to, on every parseJson call, so a repeated load never doubles the
     * rows.
     */
    private ArrayList<School> schooltList = new ArrayList<>();

    /**
     * Shows a non-cancellable message with one button that only closes the dialog; the activity
     * stays open.
     */
    private void AlertUser(String data) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(data).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        }).show();
    }
    private void callSchool() {
        // The dialog is shown before the connectivity check, so every exit path below has to
        // dismiss it.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("USER_NAME", Common1.getUsername());
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                // MODULE is the only body field that differs from the school/mandal request in
                // SchoolMandal, which also adds LOAD_ID.
                jsonObject.put("MODULE", "TRANSFER_SCHOOLS");
                jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Declared final so the anonymous request subclass below can capture it in
                // getBody.
                final String requestBody = jsonObject.toString();

                Response.Listener<String> responseListener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseJson(response);
                    }
                };
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The isFinishing check keeps the reply from touching a dialog whose
                        // activity is already being torn down.
                        if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(SchoolActivity.this);
                        dialog.setTitle(getString(R.string.app_name)).setMessage("Error Occurred.. Try Again..").setCancelable(false);
                        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alertD = dialog.create();
                        alertD.show();
                    }
                };

                // Subclassing StringRequest is how a JSON body and custom headers get sent while
                // the reply still arrives as a plain string for parseJson.
                Request<String> volleyRequest = new StringRequest(Request.Method.POST, url, responseListener, errorListener) {

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // An encoding failure returns null, so the POST goes out with no body
                            // rather than throwing.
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
                        // Credentials are read from Preferences and decrypted each time the
                        // headers are built. Any decryption error is rethrown unchecked because
                        // getHeaders may only declare AuthFailureError.
                        Map<String, String> headerParams = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headerParams.put("USER_NAME", AES.AESDecryption(Preferences.getIns(SchoolActivity.this).getUserID()));
                            headerParams.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(SchoolActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headerParams;
                    }
                };
                // The timeout comes from Common1.getRetryTime, while the retry count and backoff
                // multiplier are Volley's defaults.
                volleyRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(volleyRequest);
            } catch (JSONException e) {
                if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // Uses the alert that leaves this screen open, so the user can go back after
            // connecting.
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Runs on the success path only. It dismisses the dialog first so both the empty-list alert
     * and the exception alert appear without a spinner behind them.
     */
    private void parseJson(String jsonstring) {
        try {
            schooltList = new ArrayList<>();
            if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            JSONObject jsonObject = new JSONObject(jsonstring);
            // A missing key, a null array or an empty array all leave the list empty and end in
            // the "No Components available" alert.
            if (jsonObject.has("SchoolDetails")) {
                JSONArray jsonArray = jsonObject.optJSONArray("SchoolDetails");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element gives null here, so the optString calls throw; the
                        // generic catch then shows "Exception Occurred".
                        JSONObject jsonInnerObject = jsonArray.optJSONObject(i);
                        School schoolobj = new School();
                        // optString returns "" for a missing key, so a school with no id still
                        // gets a row.
                        schoolobj.setSchoolID(jsonInnerObject.optString("SCHOOL_ID"));
                        schoolobj.setSchoolName(jsonInnerObject.optString("SCHOOL_NAME"));
                        schooltList.add(schoolobj);
                    }
                }
            }
            if(schooltList!=null && schooltList.size()>0) {
                SchoolRecyclerViewAdapter schoolRecyclerViewAdapter = new SchoolRecyclerViewAdapter(this, schooltList);
                // The value 1 equals RecyclerView.VERTICAL, giving a vertical, non-reversed list.
                int scrollMode = 1;
                rvSchools.setLayoutManager(new LinearLayoutManager(this, scrollMode, false));
                rvSchools.setAdapter(schoolRecyclerViewAdapter);
            }else{
                AlertUser("No Components available");
            }

        } catch (Exception e) {
            // Also catches a reply that is not valid JSON, since the JSONObject constructor throws
            // for it.
            if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network. A network that is
     * still connecting counts as online, so the request may still fail and reach the error
     * listener.
     */
    public boolean isConnectedToInternet() {
        NetworkInfo networkInfo = null;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        // The list view uses the id rvComponents from activity_school.
        rvSchools = (RecyclerView) findViewById(R.id.rvComponents);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        callSchool();
    }

}
