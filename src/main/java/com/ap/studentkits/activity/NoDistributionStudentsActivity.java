/*
 * Shows the students of one class who have not received kits, loaded from a server, with a search
 * box that filters the list. onCreate reads the class id from the launching intent, builds a
 * progress dialog and an empty adapter, connects the search box to adapter.filter, and then calls
 * downloadStudents. downloadStudents sends a Retrofit request and passes the response body to
 * processData. callClasses sends the same fields as a Volley JSON post and passes the raw text to
 * parseJson. Both parsers turn each student into a row of six strings and store the remarks rows
 * in Common1. They then attach a new adapter, or show an alert that leaves the screen.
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
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.NoDistributionStudentsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.NotDistributionGetStudents;
import com.ap.studentkits.beans.RemarksDetails;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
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

public class NoDistributionStudentsActivity extends AppCompatActivity {
    private SearchView searchView;
    private RecyclerView rvStudents;
    /**
     * Each inner list holds, by index, child id, name, gender, medium, remarks name and kit-issued
     * value. Both parsers assign a fresh list here, so an adapter built earlier keeps its old
     * list.
     */
    private ArrayList<ArrayList<String>> studentsList = new ArrayList<>();
    /**
     * onCreate creates one over the empty list so the search listener has something to filter
     * before data arrives. The parsers replace it, and the listener reads this field on each
     * keystroke, so it always filters the current adapter.
     */
    NoDistributionStudentsAdapter adapter;
    /**
     * Non-cancelable progress dialog shared by both request paths. Most dismiss calls are guarded
     * by null, isShowing and isFinishing checks.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Taken from the "CLASS" intent extra. It is sent as CLASS in both request bodies and handed
     * to every adapter.
     */
    private String classID;

    /**
     * Non-cancelable alert whose only button dismisses it and finishes the activity, so any
     * message shown here also ends the screen.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(NoDistributionStudentsActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)

                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    // Volley-based variant of downloadStudents
    private void callClasses() {
        // The dialog is shown before the connectivity check, which is why the offline branch below
        // has to dismiss it again.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");

            try {
                // The keys match the fields that downloadStudents sets on BaseRequest, including
                // the fixed module name.
                JSONObject request = new JSONObject();
                request.put("USER_NAME", Common1.getUsername());
                request.put("SESSION_ID", Common1.getSessionID());
                request.put("MODULE", "NOT_DISTRIBUTION_GET_STUDENTS");
                request.put("VERSION", Common1.getVersion());
                request.put("SCHOOL_ID", Common.getSchoolId());
                request.put("CLASS", classID);
                request.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                request.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Declared final so the anonymous request subclass can capture it in getBody.
                final String requestBody = request.toString();


                Request<String> stringRequest = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // parseJson dismisses the progress dialog itself, so the success
                                // listener does not.
                                parseJson(response);

                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The isFinishing check keeps the callback from touching the window of an
                        // activity that is already closing, since the response can arrive after
                        // the user has left.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NoDistributionStudentsActivity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();

                            }
                        });

                        androidx.appcompat.app.AlertDialog alert11 = builder.create();
                        // The alert is only shown while the activity is alive. Otherwise showing a
                        // dialog on a finished activity's window would fail.
                        if (!isFinishing()) {
                            alert11.show();
                        }
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // A charset name is passed, so the checked
                            // UnsupportedEncodingException must be caught. Java always supports
                            // UTF-8, so in practice the catch branch is not reached.
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        // Matches the Content-Type header set in getHeaders, so the server reads
                        // the body as UTF-8 JSON.
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Starts from a map that already holds Content-Type, then adds the user id
                        // and JWT token, which are decrypted from stored preferences on every
                        // send.
                        HashMap<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(NoDistributionStudentsActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(NoDistributionStudentsActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            // A decryption failure is rethrown unchecked rather than sending the
                            // request without these two headers.
                            throw new RuntimeException(e);
                        }
                        return params;
                    }
                };

                // The first timeout comes from Common1.getRetryTime in milliseconds, with Volley's
                // default retry count and backoff. For example, 30000 gives a 30 s first attempt
                // and one retry with a 60 s timeout (30000 + 30000 × 1).
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } catch (JSONException e) {
                // A failure while building the JSON body only closes the dialog and logs it. No
                // alert is shown, so the user stays on the empty list.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }


            // AlertUser finishes the activity, so being offline returns the user to the previous
            // screen.
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * The Retrofit path, started from onCreate. It does no connectivity check, so an offline
     * device reaches onFailure below.
     */
    private void downloadStudents() {
        Asyncdialog.show();

        try {
            BaseRequest requestData = new BaseRequest();
            requestData.setUserName(Common1.getUsername());
            requestData.setSession_id(Common1.getSessionID());
            requestData.setVersion(Common1.getVersion());
            requestData.setAppType(Common1.getSelectedAppType());
            requestData.setFinancialYear(GlobalDeclarations.financialYear);
            requestData.setModule("NOT_DISTRIBUTION_GET_STUDENTS");
            requestData.setSchoolId(Common.getSchoolId());
            requestData.setCLASS(classID);

            // The constructed object is not kept. It is created before the static createService
            // call on the next line.
            new RestAdapter(this);

            // enqueue returns at once. Retrofit delivers the callbacks on the Android main thread,
            // so they can update views directly.
            Call<BaseResponse> call = RestAdapter.createService(APICall.class).downloadNotDistributedStudents(requestData);
            call.enqueue(new Callback<BaseResponse>() {

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Dismissed before processData runs, so processData's own guarded dismiss
                    // finds the dialog already hidden.
                    Asyncdialog.dismiss();

                    // A non-2xx status and an empty body both end the screen through AlertUser
                    // with the same message.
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
                    // A transport failure hides the progress dialog and ends the screen through
                    // AlertUser.
                    Asyncdialog.dismiss();
                    // A finishing activity skips the alert, because AlertUser would build a dialog
                    // on a closing window.
                    if (!isFinishing()) {
                        AlertUser("Something went wrong. Please try again");
                    }
                }
            });

        } catch (Exception e) {
            // Covers exceptions thrown while building or enqueuing the call. The dialog is closed
            // and the error is only logged.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            e.printStackTrace();
        }

    }

    /**
     * Mirrors processData for the Volley path, reading raw JSON text instead of a mapped
     * BaseResponse object.
     */
    private void parseJson(String response) {
        studentsList = new ArrayList<>();
        try {
            JSONObject jsonO = new JSONObject(response);
            // optString returns an empty string when the key is missing, so a response without
            // RESPONSE_CODE takes the error branch below.
            if (jsonO.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                // optJSONArray returns null when the key is absent or not an array, and the null
                // checks below treat that like an empty array.
                JSONArray studentsArray = jsonO.optJSONArray("NotDistributionGetStudents");

                JSONArray remarksArray = jsonO.optJSONArray("RemarksDetails");

                if (studentsArray != null && studentsArray.length() > 0) {

                    for (int i = 0; i < studentsArray.length(); i++) {
                        // A non-object element comes back as null, and the next line then throws.
                        // The outer catch turns that into "Exception Occurred" and closes the
                        // screen.
                        JSONObject jo = studentsArray.optJSONObject(i);
                        ArrayList<String> record = new ArrayList<>();
                        // The order of these adds sets the indices the adapter reads, and
                        // processData keeps the same order.
                        record.add(jo.optString("ChildID"));
                        record.add(jo.optString("ChildName"));
                        record.add(jo.optString("Gender"));
                        record.add(jo.optString("Medium"));
                        record.add(jo.optString("RemarksName"));
                        record.add(jo.optString("KitIssued"));
                        studentsList.add(record);
                    }
                }
                // Each remarks row holds, in order, remarks id, name and kit-issued value.
                ArrayList<ArrayList<String>> remarksList = new ArrayList<>();
                if (remarksArray != null && remarksArray.length() > 0) {

                    for (int i = 0; i < remarksArray.length(); i++) {
                        JSONObject jo = remarksArray.optJSONObject(i);
                        ArrayList<String> record = new ArrayList<>();
                        record.add(jo.optString("RemarksID"));
                        record.add(jo.optString("RemarksName"));
                        record.add(jo.optString("KitIssued"));
                        remarksList.add(record);
                    }
                }
                // Stored globally even when empty, which replaces any list kept from an earlier
                // load.
                Common1.setRemarksList(remarksList);
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                // studentsList was created at the top of the method, so only the size check
                // matters here.
                if (studentsList != null && studentsList.size() > 0) {
                    adapter = new NoDistributionStudentsAdapter(NoDistributionStudentsActivity.this, studentsList, classID);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(NoDistributionStudentsActivity.this, LinearLayoutManager.VERTICAL, false);
                    rvStudents.setLayoutManager(mLayoutManager);

                    rvStudents.setAdapter(adapter);
                } else {
                    // This framework dialog does not finish the activity. Its button instead opens
                    // the classes screen.
                    new AlertDialog.Builder(NoDistributionStudentsActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Students available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(NoDistributionStudentsActivity.this, NoDistributionClassesActivity.class);
                                    // With CLEAR_TOP, if the classes screen is already on the back
                                    // stack, this screen and any above it are removed. For
                                    // example, the stack Classes → Students becomes just Classes.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }).show();
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                // Shows the server's RESPONSE_MESSAGE, or an empty message when the key is
                // missing, and the button finishes the activity.
                builder.setMessage(jsonO.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();

                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }

        } catch (Exception e) {
            // Catches malformed text (JSONException from the constructor) and any runtime error in
            // the loops, then leaves the screen through AlertUser.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }

    }

    /**
     * Uses the same steps and row layout as parseJson, but reads typed getters from the Retrofit
     * response.
     */
    private void processData(BaseResponse jsonO) {
        studentsList = new ArrayList<>();
        try {
            // A null response code throws here, and the catch below reports it as "Exception
            // Occurred".
            if (jsonO.getResponse_Code().equalsIgnoreCase("200")) {
                List<NotDistributionGetStudents> studentsArray = jsonO.getNotDistributionGetStudents();

                List<RemarksDetails> remarksArray = jsonO.getRemarksDetails();

                if (studentsArray != null && studentsArray.size() > 0) {

                    for (int i = 0; i < studentsArray.size(); i++) {
                        NotDistributionGetStudents jo = studentsArray.get(i);
                        ArrayList<String> record = new ArrayList<>();
                        // Same index order as parseJson, so the adapter reads rows from either
                        // path the same way.
                        record.add(jo.getChildId());
                        record.add(jo.getChildName());
                        record.add(jo.getGender());
                        record.add(jo.getMedium());
                        record.add(jo.getRemarksName());
                        record.add(jo.getKitsIssued());
                        studentsList.add(record);
                    }
                }

                ArrayList<ArrayList<String>> remarksList = new ArrayList<>();
                if (remarksArray != null && remarksArray.size() > 0) {

                    for (int i = 0; i < remarksArray.size(); i++) {
                        RemarksDetails jo = remarksArray.get(i);
                        ArrayList<String> record = new ArrayList<>();
                        record.add(jo.getRemarksId());
                        record.add(jo.getRemarksName());
                        record.add(jo.getKitsIssued());
                        remarksList.add(record);
                    }
                }
                // Stored before the students are shown and replaces the previous global remarks
                // list, even when the list is empty.
                Common1.setRemarksList(remarksList);
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                if (studentsList != null && studentsList.size() > 0) {
                    adapter = new NoDistributionStudentsAdapter(NoDistributionStudentsActivity.this, studentsList, classID);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(NoDistributionStudentsActivity.this, LinearLayoutManager.VERTICAL, false);
                    rvStudents.setLayoutManager(mLayoutManager);

                    rvStudents.setAdapter(adapter);
                } else {
                    // When the list is empty, the button goes back to the classes screen instead
                    // of finishing the activity, as in parseJson.
                    new AlertDialog.Builder(NoDistributionStudentsActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Students available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(NoDistributionStudentsActivity.this, NoDistributionClassesActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }).show();
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                // The server's message is shown as it is, and the button finishes the activity.
                builder.setMessage(jsonO.getResponse_Message());
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();

                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }

    }

    /**
     * Returns false when the service or the active network is missing. A network that is still
     * connecting already counts as connected.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (connectivity != null) {
            info = connectivity.getActiveNetworkInfo();
        }
        return info != null && info.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_students);
        rvStudents = (RecyclerView) findViewById(R.id.rvStudents);
        Asyncdialog = new ProgressDialog(NoDistributionStudentsActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        searchView = (SearchView) findViewById(R.id.searchId);
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle holding "CLASS".
        classID = getIntent().getExtras().getString("CLASS");
        // A placeholder adapter over the empty list, created so that typing before the download
        // finishes still calls filter on a real object.
        adapter = new NoDistributionStudentsAdapter(NoDistributionStudentsActivity.this, studentsList, classID);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Turns a null query into an empty string, so filter always receives a non-null
                // value and an empty query is passed as "".
                String userInput = "";
                if (newText != null && !newText.equals("")) {
                    userInput = newText;
                }
                adapter.filter(userInput);
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });


        // Called last, after the dialog, classID and search listener are set up, because the
        // download callbacks use all three.
        downloadStudents();

    }


}
