/*
 * Builds the screen and then posts one Volley request. Its success callback fills the list and its
 * error callback shows an alert. The progress dialog is shown before the request and dismissed in
 * both callbacks. The adapter is created only in showLoads, and onItemClick reads rows back from
 * it by position. Every message goes through AlertUser, whose OK button finishes the activity, so
 * a failed fetch or an empty result leaves this screen.
 */
package com.ap.studentkits.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.AllLoadsAdapter;
import com.ap.studentkits.beans.Loads;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.RequestHelper;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.ApiConstants;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Mismatch tile: lists the loads whose received quantities did not match what was supplied,
 * fetched from RejectedLoad/RejectedLoads with MODULE MISMATCH_ALL_LOADS. Tapping a row opens
 * AllLoadsDetailsActivity for that load under the "tempLoadID" extra.
 */
public class AllLoadsActivity extends AppCompatActivity implements AllLoadsAdapter.ItemClickListener {
    /**
     * It is set non-cancelable in onCreate, so back cannot dismiss it and only the request
     * callbacks close it.
     */
    private ProgressDialog Asyncdialog;
    private RecyclerView rvAllLoads;
    /**
     * Stays null until a successful response builds it, and item clicks can only arrive after
     * that.
     */
    private AllLoadsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_loads);
        rvAllLoads = findViewById(R.id.rvAllLoads);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        // The fetch starts as soon as the views exist, and the list stays empty until the reply
        // arrives.
        getMismatchLoads();
    }

    /**
     * Sends the same fields as AllLoadsDetailsActivity's details fetch, without a load id.
     */
    private void getMismatchLoads() {
        Asyncdialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("USER_NAME", Common1.getUsername());
        params.put("SESSION_ID", Common1.getSessionID());
        params.put("VERSION", Common1.getVersion());
        params.put("MODULE", ApiConstants.MISMATCH_ALL_LOADS);
        params.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
        params.put("APPLICATION_TYPE", Common1.getSelectedAppType());
        // The user type decides the scope. A Mandal Education Officer sends the mandal id in both
        // fields, a Head Master sends the school id plus the mandal id, and any other type sends
        // neither field.
        if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
            params.put("COMPLEX_SCHOOL_ID", Common.getMandalId());
            params.put("MANDAL_CODE", Common.getMandalId());
        } else if (Common.getUserType().equalsIgnoreCase("Head Master")) {
            params.put("COMPLEX_SCHOOL_ID", Common.getSchoolId());
            params.put("MANDAL_CODE", Common.getMandalId());
        }
        // The success reply goes to showLoads. A failure dismisses the dialog and shows a generic
        // alert, which closes the screen.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoads"), new JSONObject(params),
                this::showLoads, error -> {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again!");
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The stored user id and token are decrypted each time the headers are built, and
                // any decryption exception is rethrown unchecked.
                Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                try {
                    headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(AllLoadsActivity.this).getUserID()));
                    headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(AllLoadsActivity.this).getJwtToken()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return headers;
            }
        };
        // The timeout comes from Common1.getRetryTime(), with Volley's default retry count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * "LoadDetails" rows carry COMPONENT_NAME, SUPPLIER_NAME, TEMP_LOAD_ID, SUPPLIED_QTY and
     * SUBMITTED_QTY. Any code but "200", or no rows, shows the message and closes the screen.
     */
    private void showLoads(JSONObject response) {
        Asyncdialog.dismiss();
        // Read before the code check so the same lookup serves the empty-list test.
        JSONArray rows = response.optJSONArray("LoadDetails");
        // The code is compared as a string, so a missing RESPONSE_CODE reads as empty and takes
        // the message branch.
        if (!response.optString("RESPONSE_CODE").equals("200")) {
            AlertUser(response.optString("RESPONSE_MESSAGE"));
        } else if (rows == null || rows.length() == 0) {
            AlertUser("No data found");
        } else {
            ArrayList<Loads> loads = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                // Each row becomes one Loads built from five strings in this order, and a missing
                // key becomes an empty string.
                JSONObject row = rows.optJSONObject(i);
                loads.add(new Loads(row.optString("COMPONENT_NAME"), row.optString("SUPPLIER_NAME"), row.optString("TEMP_LOAD_ID"),
                        row.optString("SUPPLIED_QTY"), row.optString("SUBMITTED_QTY")));
            }
            adapter = new AllLoadsAdapter(this, loads);
            adapter.setClickListener(this);
            // A vertical list that is not reversed, so rows show in the order of the response.
            rvAllLoads.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvAllLoads.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, AllLoadsDetailsActivity.class);
        // The position indexes the adapter's own list, which keeps the order the rows were added
        // in showLoads.
        intent.putExtra("tempLoadID", adapter.getData().get(position).getLoadID());
        startActivity(intent);
    }

    private void AlertUser(String message) {
        // The dialog is non-cancelable, so OK is the only way out, and OK finishes the activity.
        new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(message)
                .setNegativeButton("OK", (dialog, which) -> finish()).show();
    }
}
