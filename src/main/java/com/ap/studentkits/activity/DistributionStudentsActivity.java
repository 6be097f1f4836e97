/*
 * Shows the students of one class for kit distribution and lets the user search them. onCreate
 * reads the class id from the launching intent, sets up a progress dialog and search box, then
 * calls downloadStudents, which sends a BaseRequest through Retrofit; processData turns each
 * StudentDetails into a five-string row and puts the rows in a DistributionStudentsAdapter on the
 * RecyclerView. callClasses and parseJson build the same rows from a raw JSON reply sent through
 * Volley. studentsList, adapter, Asyncdialog, classID and the pending call are shared by these
 * paths, and onDestroy cancels the pending call.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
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
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.android.volley.DefaultRetryPolicy;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.DistributionStudentsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.StudentDetails;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributionStudentsActivity extends AppCompatActivity {
    DistributionStudentsAdapter adapter;
    private RecyclerView rvStudents;
    /**
     * Each row holds five strings in a fixed order: student id, name, gender, medium and flag at
     * indexes 0 to 4. processData and parseJson assign a new list instead of clearing this one, so
     * an adapter built earlier keeps the list it was given.
     */
    private ArrayList<ArrayList<String>> studentsList;
    private String classID;
    /**
     * One progress dialog serves every request. It is shown when a fetch starts, and every exit
     * path dismisses it. It cannot be cancelled by the back key or by touching outside it.
     */
    private ProgressDialog Asyncdialog;
    /**
     * The call is kept so that onDestroy can cancel it while it is still in flight.
     */
    private Call<BaseResponse> call;
    private SearchView searchView;

    /**
     * The list starts empty so that onCreate can build an adapter before any data arrives.
     */
    public DistributionStudentsActivity() {
        studentsList = new ArrayList<>();
    }

    /**
     * The only button closes the dialog and also finishes the activity, so every caller of this
     * method ends the screen. The isFinishing check avoids showing a window for an activity that
     * is already going away.
     */
    private void AlertUser(String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(message)
                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * The progress dialog is shown before the connectivity check. When there is no connection, the
     * dialog is closed and AlertUser is called, which also closes the screen. The JSON body
     * carries the session, school, class, financial year and application type, with the module set
     * to the distribution student list.
     */
    private void callClasses() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("USER_NAME", Common1.getUsername());
                jsonBody.put("SESSION_ID", Common1.getSessionID());
                jsonBody.put("MODULE", "DISTRIBUTION_GET_STUDENTS");
                jsonBody.put("VERSION", Common1.getVersion());
                jsonBody.put("SCHOOL_ID", Common.getSchoolId());
                jsonBody.put("CLASS", classID);
                jsonBody.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // The body is serialised once here, and getBody in the anonymous request reads it
                // when Volley sends the request.
                String requestBody = jsonBody.toString();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseJson(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Asyncdialog != null)
                            if (Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();

                            }
                        // Unlike AlertUser, the OK button here only closes the dialog, so after a
                        // network error the screen stays open with whatever list it already had.
                        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(DistributionStudentsActivity.this);
                        String title = getString(R.string.app_name);
                        alertDialog.setTitle(title);
                        alertDialog.setMessage("Error Occurred.. Try Again..");
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertDialog.create().show();
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        // The body is sent as UTF-8 bytes. If that encoding is unavailable, the
                        // request goes out with no body.
                        try {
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
                        // The headers are the JSON content type plus the user id and JWT token,
                        // both read from Preferences and decrypted with AES. Any failure during
                        // decryption comes out of this method as a RuntimeException.
                        Map<String, String> headerMap = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {

                            headerMap.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DistributionStudentsActivity.this).getUserID()));
                            headerMap.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DistributionStudentsActivity.this).getJwtToken()));
                            return headerMap;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                };
                // The timeout comes from Common1.getRetryTime. The retry count and backoff
                // multiplier are Volley's defaults.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } catch (JSONException e) {
                if (Asyncdialog != null)
                    if (Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();

                    }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null)
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();

                }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * This method sends the same fields as callClasses, but as a BaseRequest through Retrofit. It
     * does no connectivity check, so an offline device ends up in onFailure.
     */
    private void downloadStudents() {
        Asyncdialog.show();
        try {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setAppType(Common1.getSelectedAppType());
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setModule("DISTRIBUTION_GET_STUDENTS");
            baseRequest.setSchoolId(Common.getSchoolId());
            baseRequest.setCLASS(classID);

            // The RestAdapter instance is not kept. The service is then obtained through the
            // static createService.
            new RestAdapter(this);
            APICall apiEndpointInterface = RestAdapter.createService(APICall.class);

            // The call is stored in the field before it is enqueued, so onDestroy can cancel it.
            call = apiEndpointInterface.downloadDistributedStudents(baseRequest);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The dialog is dismissed whatever the outcome. A non-2xx status or an empty
                    // body goes to AlertUser, which closes the screen. Only a successful reply
                    // with a body reaches processData.
                    Asyncdialog.dismiss();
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
                    // A call cancelled when the screen went away touches nothing. On failure the
                    // progress dialog is closed and a message is shown; the list stays empty.
                    if (call.isCanceled())
                        return;
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } catch (Exception ex) {
            // This catches failures while building or enqueuing the request. It closes the dialog
            // without telling the user.
            if (Asyncdialog != null)
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();

                }
            ex.printStackTrace();

        }
    }
    /**
     * A reply is accepted only when RESPONSE_CODE equals "200", compared without regard to case. A
     * missing code reads as "" and falls to the else branch. For example,
     * {"RESPONSE_CODE":"200","StudentDetails":[{"STUDENT_ID":"7"}]} yields one row
     * ["7","","","",""], because optString gives "" for each missing field.
     */
    private void parseJson(String response) {
        studentsList = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.optString("RESPONSE_CODE");
            if (responseCode.equalsIgnoreCase("200")) {
                JSONArray responseArray = jsonObject.optJSONArray("StudentDetails");
                if (responseArray != null) {
                    if (responseArray.length() > 0) {
                        for (int j = 0; j < responseArray.length(); j++) {
                            // optJSONObject gives null for an array element that is not an object.
                            // The next line then throws, which lands in the catch block and calls
                            // AlertUser("Exception Occurred").
                            JSONObject obj = responseArray.optJSONObject(j);
                            ArrayList<String> students = new ArrayList<>();
                            students.add(obj.optString("STUDENT_ID"));
                            students.add(obj.optString("STUDENT_NAME"));
                            students.add(obj.optString("STUDENT_GENDER"));
                            students.add(obj.optString("MEDIUM"));
                            students.add(obj.optString("FLAG"));
                            studentsList.add(students);
                        }
                    }
                }

                if (Asyncdialog != null)
                    if (Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();

                // A non-empty list replaces the adapter, so later searches filter the new data. An
                // empty list shows a dialog whose OK button starts DistributionClassesActivity
                // with CLEAR_TOP. If that activity is already in the back stack, CLEAR_TOP
                // finishes the activities above it.
                if (studentsList != null && studentsList.size() > 0) {

                    adapter = new DistributionStudentsAdapter(this, studentsList, classID);
                    rvStudents.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvStudents.setAdapter(adapter);
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Students available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(DistributionStudentsActivity.this, DistributionClassesActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                            })
                            .show();
                }
            } else {
                // A non-200 code shows the server's RESPONSE_MESSAGE, which may be empty. The OK
                // button leaves the screen open.
                if (Asyncdialog != null)
                    if (Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialog.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.create().show();
            }
        } catch (Exception ex) {
            if (Asyncdialog != null)
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();

                }
            AlertUser("Exception Occurred");
            ex.printStackTrace();
        }
    }

    /**
     * This follows the same steps as parseJson, but reads StudentDetails getters instead of JSON
     * keys, so the row order must stay in line with parseJson and the adapter. A null response
     * code throws at equalsIgnoreCase and is handled by the catch block, which calls AlertUser and
     * closes the screen.
     */
    private void processData(BaseResponse baseResponse) {
        studentsList = new ArrayList<>();
        try {

            String responseCode = baseResponse.getResponse_Code();
            if (responseCode.equalsIgnoreCase("200")) {
                List<StudentDetails> studentDetailsList = baseResponse.getStudentDetailsList();
                if (studentDetailsList != null) {
                    if (studentDetailsList.size() > 0) {
                        for (int j = 0; j < studentDetailsList.size(); j++) {
                            StudentDetails obj = studentDetailsList.get(j);
                            ArrayList<String> students = new ArrayList<>();
                            students.add(obj.getStudentId());
                            students.add(obj.getStudentName());
                            students.add(obj.getStudentGender());
                            students.add(obj.getMedium());
                            students.add(obj.getFlag());
                            studentsList.add(students);
                        }
                    }
                }

                // The dialog is checked again because this method runs after onResponse has
                // already dismissed it. Dismissing it only while it is still showing avoids acting
                // on a dialog that is already closed.
                if (Asyncdialog != null)
                    if (Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();

                if (studentsList != null && studentsList.size() > 0) {

                    adapter = new DistributionStudentsAdapter(this, studentsList, classID);
                    rvStudents.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvStudents.setAdapter(adapter);
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Students available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(DistributionStudentsActivity.this, DistributionClassesActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                            })
                            .show();
                }
            } else {
                if (Asyncdialog != null)
                    if (Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialog.setMessage(baseResponse.getResponse_Message());
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.create().show();
            }
        } catch (Exception ex) {
            if (Asyncdialog != null)
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();

                }
            AlertUser("Exception Occurred");
            ex.printStackTrace();
        }
    }

    /**
     * isConnectedOrConnecting also returns true while a network is still connecting, so this check
     * does not guarantee the network is usable yet.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * The views and the progress dialog must be set up before downloadStudents, because that
     * method shows Asyncdialog at once and its result path uses rvStudents.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_students);

        rvStudents = findViewById(R.id.rvStudents);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        searchView = findViewById(R.id.searchId);
        // The launching intent must carry an extras bundle. If getExtras returns null, this line
        // throws and the screen does not open. The "CLASS" value is sent with every request and
        // passed to each adapter.
        classID = getIntent().getExtras().getString("CLASS");
        // This first adapter wraps the still-empty list and is not attached to the RecyclerView.
        // It only gives the search listener something to filter if text arrives before the
        // download finishes.
        adapter = new DistributionStudentsAdapter(this, studentsList, classID);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Non-empty text filters the current adapter. Clearing the text builds a fresh
                // adapter over the full list and attaches it again, which undoes the filtering.
                // Returning false leaves the SearchView's default handling in place.
                if (newText != null && !newText.equals("")) {
                    adapter.getFilter().filter(newText);
                } else if (studentsList != null && studentsList.size() > 0) {
                    adapter = new DistributionStudentsAdapter(DistributionStudentsActivity.this, studentsList,
                            classID);
                    RequestHelper.setupRecyclerView(1, rvStudents);
                    rvStudents.setAdapter(adapter);
                }
                return false;
            }
        });
        downloadStudents();
    }

    /**
     * The pending call is cancelled before the activity is torn down. Its callback then sees
     * isCanceled in onFailure and returns without touching the dialog or showing an alert.
     */
    @Override
    protected void onDestroy() {
        if (call != null)
            call.cancel();
        super.onDestroy();
    }
}
