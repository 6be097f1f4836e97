/*
 * Shows the replacement rows for one component passed in by the launching screen, and sends their
 * damaged quantities to the server. findViews filters the intent's row list by Component_Id and
 * hands the matching rows to a RecyclerView adapter. The submit button runs validate and then
 * submitData, which reads the edited rows back from the adapter and builds a request whose status
 * and mandal code depend on the user type. submitData sends the request through Retrofit, and
 * processSubmissionResponse uses the reply code to choose the next screen. hitSubmitService and
 * parseFinalJson build and handle the same payload as a raw JSON Volley request. One shared
 * progress dialog is shown before each request and is dismissed on each reply path; each dismissal
 * is guarded by isShowing and isFinishing checks.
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
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReplacementSubmissionAdapter;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ReplacementDetails;
import com.ap.studentkits.beans.ReplacementResponse;
import com.ap.studentkits.beans.ReplacementSubmissionRequest;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects the launching Intent to carry "componentsDetailsList" (a serializable list of string
 * rows) and "Component_Id"; "Mandal Code" is read only for district officers. Each row is read by
 * position: index 0 is the component ID, 2 the size ID, 3 the label used in validation messages, 4
 * a flag checked in onCreate, and 6 the damaged quantity.
 */
public class ReplacementSubmissionActivity extends AppCompatActivity {
    private ReplacementDetails replacementDetails;
    private List<ReplacementResponse> data;
    private List<ReplacementDetails> list;
    /**
     * Unfiltered rows from the intent, covering every component, not just the selected one.
     */
    ArrayList<ArrayList<String>> replacementList;
    /**
     * Rows whose index 0 matches componentID case-insensitively. It starts empty and is filled
     * once by findViews, then replaced by the adapter's list before each submission.
     */
    ArrayList<ArrayList<String>> replacementListSorted = new ArrayList<>();
    private String componentID;
    private Button submit;
    /**
     * Shared progress dialog, made non-cancelable in findViews so the user cannot act while a
     * request is pending.
     */
    private ProgressDialog Asyncdialog;
    private ReplacementResponse response = new ReplacementResponse();
    private ReplacementSubmissionAdapter adapter;
    private RecyclerView replacement_Rcv;

    /**
     * Informational dialog; pressing Ok only dismisses it and leaves the user on this screen,
     * unlike AlertUser.
     */
    private void Alert(String message) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(message).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Finishes the activity once the user acknowledges the message; used for server replies
     * outside the handled codes and for failed HTTP replies.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(message).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    /**
     * Must run after setContentView because it looks up views, and before the button setup in
     * onCreate, which reads submit and replacementListSorted.
     */
    private void findViews() {
        replacement_Rcv = (RecyclerView) findViewById(R.id.replacement_Rcv);
        submit = (Button) findViewById(R.id.submitBtn);
        Asyncdialog = new ProgressDialog(ReplacementSubmissionActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        data = new ArrayList<>();
        // The extra must be present, since the loop below calls size() on it directly.
        replacementList = (ArrayList<ArrayList<String>>) getIntent().getSerializableExtra("componentsDetailsList");
        componentID = getIntent().getStringExtra("Component_Id");
        // Example: rows with IDs "5", "7", "5" and Component_Id "5" keep the first and third rows
        // in their original order. A null Component_Id keeps none.
        for (int i = 0; i < replacementList.size(); i++) {
            if (componentID != null && componentID.equalsIgnoreCase(replacementList.get(i).get(0))) {
                replacementListSorted.add(replacementList.get(i));
            }
        }
        // With no matching rows no adapter is created, so adapter stays null; validate rejects an
        // empty list before submitData would read from the adapter.
        if (replacementListSorted != null && replacementListSorted.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ReplacementSubmissionActivity.this, LinearLayoutManager.VERTICAL, false);
            replacement_Rcv.setLayoutManager(layoutManager);
            adapter = new ReplacementSubmissionAdapter(ReplacementSubmissionActivity.this, replacementListSorted);
            replacement_Rcv.setAdapter(adapter);
        }
    }

    /**
     * Sends the same fields as submitData through Volley as a hand-built JSON object; its reply
     * goes to parseFinalJson instead of processSubmissionResponse.
     */
    private void hitSubmitService() {
        if (isConnectedToInternet()) {
            // Takes the adapter's rows so the quantities typed into the list are the ones sent.
            replacementListSorted = adapter.getComponentList();
            String fwdURL = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
            Asyncdialog.show();
            JSONObject object = new JSONObject();
            try {
                object.put("USER_NAME", Common1.getUsername());
                object.put("MODULE", "REPLACEMENT_LOAD_SUBMISSION");
                object.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                object.put("SESSION_ID", Common1.getSessionID());
                object.put("VERSION", Common1.getVersion());
                object.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Only two user types set STATUS: "M" for a mandal officer and "D" for a district
                // officer. Any other type sends no STATUS key.
                if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                    object.put("STATUS", "M");
                } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                    object.put("STATUS", "D");
                }

                // A mandal officer sends their own mandal from Common; a district officer sends
                // the mandal the launching screen passed as "Mandal Code". Other types send no
                // MANDAL_CODE.
                if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                    object.put("MANDAL_CODE", Common.getMandalId());
                } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                    object.put("MANDAL_CODE", getIntent().getStringExtra("Mandal Code"));
                }

                // One element per row, taken from indices 0, 2 and 6; an empty row list sends an
                // empty array.
                JSONArray array = new JSONArray();
                if (replacementListSorted != null && replacementListSorted.size() > 0) {
                    for (int i = 0; i < replacementListSorted.size(); i++) {
                        JSONObject obj = new JSONObject();
                        obj.put("ComponentID", replacementListSorted.get(i).get(0));
                        obj.put("SizeID", replacementListSorted.get(i).get(2));
                        obj.put("DamagedQty", replacementListSorted.get(i).get(6));
                        array.put(obj);
                    }
                }
                object.put("ReplacementDetails", array);

                // Kept final so the anonymous request subclass below can return it from getBody.
                final String requestBody = object.toString();
                Request<String> volleyUrlRequest = new StringRequest(Request.Method.POST, fwdURL, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String successString) {
                        parseFinalJson(successString);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, including a timeout after the retries run out, shows a
                        // generic message and keeps the user on this screen.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(ReplacementSubmissionActivity.this);
                        builder1.setTitle(ReplacementSubmissionActivity.this.getString(R.string.app_name));
                        builder1.setMessage("Something went wrong. Please try again!");
                        builder1.setCancelable(false);
                        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alertDialog1 = builder1.create();
                        alertDialog1.show();
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Sends the JSON as UTF-8 bytes; returns null, meaning no body, only
                            // if the encoding is unsupported.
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
                        // headerMap builds the base map with the content type; the user name and
                        // JWT are then added after decrypting the values stored in Preferences.
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ReplacementSubmissionActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ReplacementSubmissionActivity.this).getJwtToken()));
                        } catch (Exception ex) {
                            // getHeaders may only throw AuthFailureError, so a decryption failure
                            // is rethrown unchecked and the request cannot be built.
                            throw new RuntimeException(ex);
                        }

                        return params;
                    }
                };
                // The per-attempt timeout comes from Common1.getRetryTime(); the retry count and
                // backoff multiplier stay at Volley's defaults.
                volleyUrlRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(ReplacementSubmissionActivity.this).addToRequestQueue(volleyUrlRequest);
            } catch (JSONException e) {
                // A failed put leaves nothing queued, so the dialog is closed here and the error
                // is only logged.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // Offline: nothing is queued and the user is asked to turn on a connection.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please turn on internet");
        }
    }

    /**
     * Expects string fields RESPONSE_MESSAGE and RESPONSE_CODE. If either is missing, getString
     * throws, and the catch only closes the dialog and logs.
     */
    private void parseFinalJson(String successString) {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            JSONObject object = new JSONObject(successString);
            String message = object.getString("RESPONSE_MESSAGE");
            String responeCode = object.getString("RESPONSE_CODE");
            // Codes 200 and 203 lead to the dashboard, 205 leads to login, and any other code
            // shows the message and finishes this activity. FLAG_ACTIVITY_CLEAR_TOP reuses an
            // existing instance of the target in the task and removes the activities above it.
            if (responeCode.equalsIgnoreCase("200")) {
                new AlertDialog.Builder(ReplacementSubmissionActivity.this).setTitle(getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ReplacementSubmissionActivity.this, NewDashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).show();
            } else if (responeCode.equalsIgnoreCase("203")) {
                new AlertDialog.Builder(ReplacementSubmissionActivity.this).setTitle(getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ReplacementSubmissionActivity.this, NewDashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).show();
            } else if (responeCode.equalsIgnoreCase("205")) {
                new AlertDialog.Builder(ReplacementSubmissionActivity.this).setTitle(getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ReplacementSubmissionActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).show();
            } else {
                AlertUser(message);
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Applies the same code-to-screen mapping as parseFinalJson to the Retrofit BaseResponse.
     * getResponse_Code must return non-null here, since equalsIgnoreCase is called on it.
     */
    private void processSubmissionResponse(BaseResponse response) {
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        String responseMessage = response.getResponse_Message();
        String responseCode = response.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {
            new AlertDialog.Builder(ReplacementSubmissionActivity.this).setTitle(getString(R.string.app_name)).setMessage(responseMessage).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(ReplacementSubmissionActivity.this, NewDashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }).show();
        } else if (responseCode.equalsIgnoreCase("203")) {
            new AlertDialog.Builder(ReplacementSubmissionActivity.this).setTitle(getString(R.string.app_name)).setMessage(responseMessage).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(ReplacementSubmissionActivity.this, NewDashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }).show();
        } else if (responseCode.equalsIgnoreCase("205")) {
            new AlertDialog.Builder(ReplacementSubmissionActivity.this).setTitle(getString(R.string.app_name)).setMessage(responseMessage).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(ReplacementSubmissionActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }).show();
        } else {
            AlertUser(responseMessage);
        }
    }

    /**
     * Reached only after validate succeeds, which means the row list is non-empty and findViews
     * has created the adapter.
     */
    private void submitData() {
        if (isConnectedToInternet()) {
            // Replaces the field with the adapter's rows so the entered damaged quantities are the
            // ones sent.
            replacementListSorted = adapter.getComponentList();
            Asyncdialog.show();
            ReplacementSubmissionRequest request = new ReplacementSubmissionRequest();
            ArrayList<ReplacementSubmissionRequest.ReplacementDetail> details = new ArrayList<>();
            request.setUserName(Common1.getUsername());
            request.setModule("REPLACEMENT_LOAD_SUBMISSION");
            request.setFinancialYear(GlobalDeclarations.financialYear);
            request.setSessionId(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setApplicationType(Common1.getSelectedAppType());
            // Same role rules as the JSON path: a mandal officer sends "M" and their own mandal, a
            // district officer sends "D" and the intent's mandal, and other roles leave both
            // unset.
            if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                request.setStatus("M");
            } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                request.setStatus("D");
            }

            if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                request.setMandalCode(Common.getMandalId());
            } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                request.setMandalCode(getIntent().getStringExtra("Mandal Code"));
            }

            // One detail per row, taken from indices 0, 2 and 6, so the row order on screen is the
            // order sent.
            if (replacementListSorted != null && replacementListSorted.size() > 0) {
                for (int i = 0; i < replacementListSorted.size(); i++) {
                    ReplacementSubmissionRequest.ReplacementDetail detail = new ReplacementSubmissionRequest.ReplacementDetail();
                    detail.setComponentID(replacementListSorted.get(i).get(0));
                    detail.setSizeID(replacementListSorted.get(i).get(2));
                    detail.setDamagedQty(replacementListSorted.get(i).get(6));
                    details.add(detail);
                }
            }
            request.setReplacementDetails(details);
            // RestAdapter builds the Retrofit service. On Android, enqueue runs the call off the
            // main thread and delivers the callbacks on it, so the dialogs below can be shown
            // directly.
            APICall call = RestAdapter.createService(APICall.class);
            call.replacementSubmission(request).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Guarded like the other dismiss calls.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    // A non-2xx HTTP status or an empty body shows a generic message, then
                    // finishes the activity through AlertUser.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processSubmissionResponse(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A transport failure hides the progress dialog and shows a message. The user
                    // stays on this screen.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    // No dialog is attached when the activity is already finishing.
                    if (!isFinishing()) {
                        Alert("Something went wrong. Please try again");
                    }
                }
            });
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please turn on internet");
        }
    }

    /**
     * Passes only when every row has a quantity and at least one quantity is not "0". It reads
     * replacementListSorted, which the adapter may have edited.
     */
    private boolean validate() {
        // Number of items whose damaged quantity is "0"
        int count = 0;
        if (replacementListSorted != null && replacementListSorted.size() > 0) {
            for (int i = 0; i < replacementListSorted.size(); i++) {
                // Stops at the first row with a null or empty quantity and names that row by its
                // index-3 label.
                if (replacementListSorted.get(i).get(6) == null || replacementListSorted.get(i).get(6).equalsIgnoreCase("")) {
                    Alert("Please enter damaged quantity for " + replacementListSorted.get(i).get(3));
                    return false;
                } else {
                    // Only the exact string "0" counts as zero; other spellings such as "00" are
                    // not counted.
                    if (replacementListSorted.get(i).get(6) != null && replacementListSorted.get(i).get(6).equalsIgnoreCase("0")) {
                        count++;
                    }
                }
            }
        }
        // Example: quantities "0", "3", "0" give a count of 2 out of 3 rows and pass, while "0",
        // "0", "0" give 3 out of 3 and fail. An empty list gives 0 out of 0 and also fails.
        if (count == replacementListSorted.size()) {
            Alert("Please enter damaged quantity for atleast one item");
            return false;
        }
        return true;
    }

    /**
     * A network that is still connecting counts as connected; a null ConnectivityManager or no
     * active network returns false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivity != null) {
            networkInfo = connectivity.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement_submission);
        // Has to come before the listener and the visibility check, which use submit and
        // replacementListSorted.
        findViews();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate runs first so submitData never sees a missing quantity or an empty
                // list.
                if (validate()) {
                    submitData();
                }
            }
        });

        // The label depends on the role; other roles keep the text set in the layout.
        if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
            submit.setText("Submit");
        } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("District Education Officer")) {
            submit.setText("Approve");
        }

        // Hides submit for a mandal officer when the first matching row's index-4 flag is "N";
        // only that first row is checked. The isEmpty test keeps get(0) from throwing when no rows
        // matched. Every other case shows the button.
        if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer") && !replacementListSorted.isEmpty() && replacementListSorted.get(0).get(4) != null && replacementListSorted.get(0).get(4).equalsIgnoreCase("N")) {
            submit.setVisibility(View.GONE);
        } else {
            submit.setVisibility(View.VISIBLE);
        }
    }


}
