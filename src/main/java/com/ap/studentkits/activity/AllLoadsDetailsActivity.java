/*
 * Shows the line items of one mismatched load and sends the received quantities back to the
 * server. onCreate reads the load id from the launching intent, checks connectivity and requests
 * the load's items through Retrofit. processResponse then turns each returned item into a
 * seven-slot string row in itemDetailsList and hands that list to the RecyclerView adapter.
 * Pressing submit runs validate over every row; if all rows pass, hitFinalSubmission posts them
 * and processSubmissionResponse sends the user to the dashboard or the login screen, or closes
 * this screen. Volley twins of the load and submit calls build the same payloads as raw JSON:
 * fetchLoadsDetails with parseJson, and makeFinalSubmission with parseFinalJson. A single progress
 * dialog, Asyncdialog, is shared by all of these calls.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.AllLoadsDetailsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ItemDetail;
import com.ap.studentkits.beans.MismatchLoadSubmissionRequest;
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

import com.ap.studentkits.helper.RequestHelper;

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

/**
 * Expects to be started with an intent extra named tempLoadID, which keys every request and the
 * submission payload.
 */
public class AllLoadsDetailsActivity extends AppCompatActivity {
    /**
     * Volley queue owned by this screen, created in onCreate and stopped in onDestroy.
     * fetchLoadsDetails uses it, while makeFinalSubmission goes through VolleySingleton instead.
     */
    RequestQueue requestQueue;
    Button btnsubmit,btnsave;
    RecyclerView rvallloadsDetails;
    private boolean status2;
    /**
     * One modal progress dialog shared by all requests; it is non-cancelable, so the user cannot
     * act while a call is pending.
     */
    private ProgressDialog Asyncdialog;
    private TextView tvschoolname;
    private RelativeLayout layout3;
    private AllLoadsDetailsActivity mActivity;
    private int Qtysupplied;
    private int Qtyreceived;
    /**
     * tempLoadID is read from the intent in findViews and is both the heading text and the load
     * key sent in every request.
     */
    private String Load_iD, tempLoadID;
    /**
     * One row per load item, each an ArrayList of seven strings in fixed slots: 0 component id, 1
     * component name, 2 size id, 3 size name, 4 supplied quantity, 5 earlier quantity, 6 received
     * quantity, which starts as "0". validate and both submission builders read these slots by
     * index, so the order must match what processResponse and parseJson add.
     */
    private ArrayList<ArrayList<String>> itemDetailsList = new ArrayList<>();
    private AllLoadsDetailsAdapter allloadsDetailsAdapter;
    private TextView tvheading;
    private ArrayList<ArrayList<String>> savedDataList;


    /**
     * Shows a non-cancelable message whose OK only closes the dialog and leaves the screen open;
     * used for errors the user can correct and retry.
     */
    private void Alert(String message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)

                .setNegativeButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Like Alert, but OK also finishes the activity; used when the screen cannot continue, such as
     * no network at start or a failed load.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)

                .setNegativeButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog and queue are created before findViews and the load call, because
        // getLoadsDetails shows Asyncdialog at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_loads_details);

        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        findViews();
        // Without a connection no request is made, and the OK in AlertUser closes the screen.
        if (checkForInternet()) {
            getLoadsDetails();
        } else {
            AlertUser("Please connect to internet");
        }


    }

    /**
     * Treats the device as online when the active network is connected or still connecting. A
     * missing ConnectivityManager or no active network counts as offline.
     */
    private boolean checkForInternet() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Volley version of the item load. It posts the same fields as getLoadsDetails as a flat JSON
     * object built from a string map, then passes the JSON reply to parseJson. Unlike the Retrofit
     * path, a transport error here only shows a message and leaves the screen open.
     */
    private void fetchLoadsDetails() {
        Asyncdialog.show();
        final String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoads");
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> headers = new HashMap<String, String>();
        params.put("USER_NAME", Common1.getUsername());
        // SESSION_ID comes from Common1, and each load reply overwrites it there before its code
        // is checked.
        params.put("SESSION_ID", Common1.getSessionID());
        params.put("MODULE", "MISMATCH_LOAD_DETAILS");
        params.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
        params.put("TEMP_LOAD_ID", tempLoadID);
        params.put("APPLICATION_TYPE", Common1.getSelectedAppType());

        // Mandal officers send the mandal id as both complex school id and mandal code; head
        // masters send their school id instead. Any other user type sends neither key.
        if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
            params.put("COMPLEX_SCHOOL_ID", Common.getMandalId());
            params.put("MANDAL_CODE", Common.getMandalId());
        } else if (Common.getUserType().equalsIgnoreCase("Head Master")) {
            params.put("COMPLEX_SCHOOL_ID", Common.getSchoolId());
            params.put("MANDAL_CODE", Common.getMandalId());
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,

                url, new JSONObject(params), new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // The isFinishing check avoids dismissing the dialog while the activity's window
                // is being torn down.
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                parseJson(response);


            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                        AllLoadsDetailsActivity.this);

                builder.setTitle(getString(R.string.app_name));
                builder.setMessage("Something went wrong. Please try again!");

                builder.setCancelable(false);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });
                androidx.appcompat.app.AlertDialog alert = builder.create();

                alert.show();

            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request carries the stored user id and JWT after AES decryption. A
                // decryption failure is rethrown unchecked rather than sending the request without
                // them.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                // The User-agent header is the platform's http.agent system property.
                headers.put("User-agent", System.getProperty("http.agent"));

                try {
                    headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(AllLoadsDetailsActivity.this).getUserID()));
                    headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(AllLoadsDetailsActivity.this).getJwtToken()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return headers;
            }
        };
        requestQueue.add(jsObjRequest);
    }

    private void findViews() {
        // Binds the views, shows the load id as the heading and wires the submit button.
        btnsubmit = findViewById(R.id.btnsubmit);
        rvallloadsDetails = findViewById(R.id.rvallLoadsDetails);
        tvheading = findViewById(R.id.loadNumberTv);
        // getExtras() returns null when the intent has no extras, so starting this screen without
        // them throws here.
        tempLoadID = getIntent().getExtras().getString("tempLoadID");
        tvheading.setText(tempLoadID);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out only when every row passes validate, which shows its own
                // message for the first failing row.
                if (validate()) {
                    hitFinalSubmission();
                }
            }
        });
    }

    /**
     * Retrofit version of the item load. It fills a BaseRequest with user, session, version, year,
     * app type and load id, posts it through APICall.getMismatchLoadDetails, and hands a non-null
     * body to processResponse. A transport error, an HTTP error or an empty body ends in
     * AlertUser, which closes the screen because there are no rows to edit.
     */
    private void getLoadsDetails() {
        Asyncdialog.show();

        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setUserName(Common1.getUsername());
        baseRequest.setModule("MISMATCH_LOAD_DETAILS");
        baseRequest.setSession_id(Common1.getSessionID());
        baseRequest.setVersion(Common1.getVersion());
        baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
        baseRequest.setAppType(Common1.getSelectedAppType());
        baseRequest.setTempLoadId(tempLoadID);

        // Same user-type split as fetchLoadsDetails; other user types leave both fields unset.
        if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
            baseRequest.setComplexSchoolId(Common.getMandalId());
            baseRequest.setMandalCode(Common.getMandalId());
        } else if (Common.getUserType().equalsIgnoreCase("Head Master")) {
            baseRequest.setComplexSchoolId(Common.getSchoolId());
            baseRequest.setMandalCode(Common.getMandalId());
        }

        APICall apiCall = RestAdapter.createService(APICall.class);

        Call<BaseResponse> getMismatchLoadDetails = apiCall.getMismatchLoadDetails(baseRequest);
        getMismatchLoadDetails.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                // A network failure closes the dialog and then closes the screen through
                // AlertUser().
                Asyncdialog.dismiss();
                AlertUser("Something went wrong. Please try again");
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Asyncdialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        BaseResponse response1 = response.body();
                        processResponse(response1);
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                } else {
                    AlertUser("Something went wrong. Please try again");
                }

            }
        });
    }

    /**
     * Turns a successful reply into rows of itemDetailsList and shows them. The session id is
     * replaced from the reply before the code is checked, so even an error reply updates it. Rows
     * are appended to whatever the list already holds. A 200 code with a null or empty item list
     * shows nothing and no message; any other code shows the server's message and keeps the screen
     * open.
     */
    private void processResponse(BaseResponse response1) {

        String responsecode = response1.getResponse_Code();
        Common1.setSessionID(response1.getSessionId());

        if (responsecode.equalsIgnoreCase("200")) {

            List<ItemDetail> itemDetailsInfo = response1
                    .getItemDetails();

            if (itemDetailsInfo != null) {
                if (itemDetailsInfo.size() > 0) {
                    for (int i = 0; i < itemDetailsInfo.size(); i++) {

                        ItemDetail obj = itemDetailsInfo.get(i);
                        String componentID = obj.getComponentId();
                        String componentName = obj.getComponentName();
                        String sizeID = obj.getSizeId();
                        String sizeName = obj.getSizeName();
                        String suppliedQty = obj.getSuppliedQty();
                        String earlierQty = obj.getEarlierQty();

                        // This slot order defines the row layout that validate and the submission
                        // builders index into. Slot 6 starts at "0", which validate rejects, so
                        // every item needs a received quantity before submit.
                        ArrayList<String> infoList = new ArrayList<String>();
                        infoList.add(componentID);
                        infoList.add(componentName);
                        infoList.add(sizeID);
                        infoList.add(sizeName);
                        infoList.add(suppliedQty);
                        infoList.add(earlierQty);
                        infoList.add("0");
                        itemDetailsList.add(infoList);

                    }
                    // getLoadsDetails has usually closed the dialog already; the isShowing check
                    // makes this repeat dismiss a no-op.
                    if (Asyncdialog != null) {
                        if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                    }
                    // The adapter is built once, after all rows are in, and receives the list that
                    // the submit path later reads.
                    setAdapter();
                }


            }
        } else {
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                    AllLoadsDetailsActivity.this);
            builder.setTitle(R.string.app_name);
            String msg = response1.getResponse_Message();
            builder.setMessage(msg);
            builder.setCancelable(false);
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                        }
                    });


            androidx.appcompat.app.AlertDialog alert = builder.create();

            alert.show();
        }
    }

    /**
     * Posts the rows through APICall.submitMismatchLoadSubmission with user, session, version,
     * year, load id, district and mandal codes and app type. Each row becomes one item carrying
     * the load id, the component id from slot 0, the size id from slot 2 and the received quantity
     * from slot 6 as the new supplied quantity. Names and the supplied and earlier quantities are
     * not sent.
     */
    private void hitFinalSubmission() {

        if (isConnectedToInternet()) {
            Asyncdialog.show();

            MismatchLoadSubmissionRequest mismatchLoadSubmissionRequest = new MismatchLoadSubmissionRequest();
            mismatchLoadSubmissionRequest.setUserName(Common1.getUsername());
            mismatchLoadSubmissionRequest.setModule("MISMATCH_LOAD_SUBMISSION");
            mismatchLoadSubmissionRequest.setFinancialYear(GlobalDeclarations.financialYear);
            mismatchLoadSubmissionRequest.setSessionId(Common1.getSessionID());
            mismatchLoadSubmissionRequest.setVersion(Common1.getVersion());
            mismatchLoadSubmissionRequest.setTempLoadID(tempLoadID);
            mismatchLoadSubmissionRequest.setDistrictCode(Common.getDistId());
            mismatchLoadSubmissionRequest.setMandaCode(Common.getMandalId());
            mismatchLoadSubmissionRequest.setApplicationType(Common1.getSelectedAppType());
            // Mandal officers send -1 as the UDISE code and head masters send their school id;
            // other user types leave it unset.
            if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                mismatchLoadSubmissionRequest.setUdiseCode("-1");
            } else if (Common.getUserType().equalsIgnoreCase("Head Master")) {
                mismatchLoadSubmissionRequest.setUdiseCode(Common.getSchoolId());
            }

            ArrayList<MismatchLoadSubmissionRequest.ItemDetail> itemDetailList = new ArrayList<>();
            // For example, a row [C1, Shoes, S3, Size 6, 10, 4, 7] becomes an item with component
            // C1, size S3 and new supplied quantity 7.
            if (itemDetailsList != null && itemDetailsList.size() > 0) {
                for (int i = 0; i < itemDetailsList.size(); i++) {
                    MismatchLoadSubmissionRequest.ItemDetail itemDetail = new MismatchLoadSubmissionRequest.ItemDetail();
                    itemDetail.setTempLoadId(tempLoadID);
                    itemDetail.setComponentId(itemDetailsList.get(i).get(0));
                    itemDetail.setSizeId(itemDetailsList.get(i).get(2));
                    itemDetail.setNewSuppliedQty(itemDetailsList.get(i).get(6));

                    itemDetailList.add(itemDetail);
                }
            }
            mismatchLoadSubmissionRequest.setItemDetails(itemDetailList);


            APICall apiCall = RestAdapter.createService(APICall.class);

            Call<BaseResponse> getMismatchLoadSubmissionDetails = apiCall.submitMismatchLoadSubmission(mismatchLoadSubmissionRequest);
            getMismatchLoadSubmissionDetails.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                    // A failure closes the dialog and shows a message, so the user can press submit again.
                    Asyncdialog.dismiss();
                    Alert("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            BaseResponse response1 = response.body();
                            processSubmissionResponse(response1);
                        } else {
                            Alert("Something went wrong. Please try again");
                        }
                    } else {
                        Alert("Something went wrong. Please try again");
                    }

                }
            });

        } else {

            // Offline submit sends nothing and leaves the screen open, so the user can press
            // submit again once connected.
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            Alert("Please turn on internet");
        }
    }

    /**
     * Volley version of the submission. It builds the same fields and item array as
     * hitFinalSubmission under the JSON keys shown, posts them as a string body to
     * SubmitVehicleDetails and passes the raw reply text to parseFinalJson. It uses the
     * VolleySingleton queue rather than this screen's requestQueue, so the stop in onDestroy does
     * not cover it.
     */
    private void makeFinalSubmission() {

        if (isConnectedToInternet()) {

            final String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
            Asyncdialog.show();

            JSONObject rootObject = new JSONObject();
            try {

                rootObject.put("USER_NAME", Common1.getUsername());
                rootObject.put("MODULE", "MISMATCH_LOAD_SUBMISSION");
                rootObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                rootObject.put("SESSION_ID", Common1.getSessionID());
                rootObject.put("VERSION", Common1.getVersion());
                rootObject.put("TEMP_LOAD_ID", tempLoadID);
                rootObject.put("DISTRICT_CODE", Common.getDistId());
                rootObject.put("MANDAL_CODE", Common.getMandalId());
                rootObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                    rootObject.put("UDISE_CODE", "-1");
                } else if (Common.getUserType().equalsIgnoreCase("Head Master")) {
                    rootObject.put("UDISE_CODE", Common.getSchoolId());
                }
                // Item keys mirror hitFinalSubmission: slot 0 goes to COMPONENT_ID, slot 2 to
                // SIZE_ID and slot 6 to NEW_SUPPLIED_QTY.
                JSONArray itemDetailsArray = new JSONArray();
                if (itemDetailsList != null && itemDetailsList.size() > 0) {
                    for (int i = 0; i < itemDetailsList.size(); i++) {
                        JSONObject itemobj = new JSONObject();

                        itemobj.put("TEMP_LOAD_ID", tempLoadID);
                        itemobj.put("COMPONENT_ID", itemDetailsList.get(i).get(0));
                        itemobj.put("SIZE_ID", itemDetailsList.get(i).get(2));
                        itemobj.put("NEW_SUPPLIED_QTY", itemDetailsList.get(i).get(6));


                        itemDetailsArray.put(itemobj);
                    }
                }
                rootObject.put("ItemDetails", itemDetailsArray);

                // The body is serialised once here and captured by getBody, so later edits to
                // itemDetailsList do not change a request already queued.
                final String requestBody = rootObject.toString();


                Request<String> stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // parseFinalJson dismisses the dialog itself, so this listener does not.
                        parseFinalJson(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Asyncdialog != null) {
                            if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                        }

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                                AllLoadsDetailsActivity.this);

                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("Something went wrong. Please try again!");

                        builder.setCancelable(false);
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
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
                            // The body goes out as UTF-8 bytes; if that encoding were unavailable,
                            // the request would be sent with no body.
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
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(AllLoadsDetailsActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(AllLoadsDetailsActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }


                        return headers;
                    }
                };

                // The socket timeout comes from Common1.getRetryTime(), combined with Volley's
                // default retry count and backoff multiplier.
                stringRequest
                        .setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                VolleySingleton.getInstance(this).addToRequestQueue(
                        stringRequest);

            } catch (JSONException e) {
                // An error while building the JSON closes the dialog and only logs the trace; the
                // user sees no message.
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                e.printStackTrace();
            }
        } else {

            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            Alert("Please turn on internet");
        }
    }

    /**
     * Reads RESPONSE_CODE and RESPONSE_MESSAGE from the submission reply. 200 and 203 send the
     * user to the dashboard and 205 to the login screen; any other code shows the message and
     * closes this screen on OK. If either key is missing, or the text is not JSON, the JSONObject
     * constructor or getString throws, and the catch only closes the dialog and logs the error.
     */
    private void parseFinalJson(String response) {

        try {

            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }

            // Parsing json object response
            // response will be a json object
            JSONObject rootObject = new JSONObject(response);
            final String responseMessage = rootObject.getString("RESPONSE_MESSAGE");
            final String responseCode = rootObject.getString("RESPONSE_CODE");
            if (responseCode.equalsIgnoreCase("200")) {

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(responseMessage).setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                                // dashboard instance in the task, which would include this one;
                                // this screen is not finished explicitly.
                                Intent intent = new Intent(AllLoadsDetailsActivity.this, NewDashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else if (responseCode.equalsIgnoreCase("203")) {

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(responseMessage).setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(AllLoadsDetailsActivity.this, NewDashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else if (responseCode.equalsIgnoreCase("205")) {

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(responseMessage).setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A 205 code leads to the login screen, again with CLEAR_TOP.
                                Intent intent = new Intent(AllLoadsDetailsActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else {
                AlertUser(responseMessage);
            }

        } catch (Exception e) {

            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Does for the Volley JSON reply what processResponse does for the Retrofit one, reading
     * fields with optString so missing keys become empty strings instead of throwing. Unlike an
     * error code, which leaves the screen open, an exception here closes the screen through
     * AlertUser.
     */
    private void parseJson(JSONObject response) {

        try {
            String responsecode = response.optString("RESPONSE_CODE");
            Common1.setSessionID(response.optString("SESSION_ID"));

            if (responsecode.equalsIgnoreCase("200")) {

                JSONArray itemDetailsInfo = response
                        .optJSONArray("ItemDetails");

                if (itemDetailsInfo != null) {
                    if (itemDetailsInfo.length() > 0) {
                        for (int i = 0; i < itemDetailsInfo.length(); i++) {

                            // optJSONObject returns null for an element that is not an object; the
                            // next line then throws into the catch below.
                            JSONObject obj = itemDetailsInfo.optJSONObject(i);
                            String componentID = obj.optString("COMPONENT_ID");
                            String componentName = obj.optString("COMPONENT_NAME");
                            String sizeID = obj.optString("SIZE_ID");
                            String sizeName = obj.optString("SIZE_NAME");
                            String suppliedQty = obj.optString("SUPPLIED_QTY");
                            String earlierQty = obj.optString("EARLIER_QTY");

                            ArrayList<String> infoList = new ArrayList<String>();
                            infoList.add(componentID);
                            infoList.add(componentName);
                            infoList.add(sizeID);
                            infoList.add(sizeName);
                            infoList.add(suppliedQty);
                            infoList.add(earlierQty);
                            // Slot layout must match the rows built in processResponse, since
                            // validate and the submit builders read both by index.
                            infoList.add("0");
                            itemDetailsList.add(infoList);

                        }
                        if (Asyncdialog != null) {
                            if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                        }
                        setAdapter();
                    }


                }
            } else {
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                        AllLoadsDetailsActivity.this);
                builder.setTitle(R.string.app_name);
                String msg = response.optString("RESPONSE_MESSAGE");
                builder.setMessage(msg);
                builder.setCancelable(false);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });


                androidx.appcompat.app.AlertDialog alert = builder.create();

                alert.show();
            }

        } catch (Exception e) {
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            AlertUser("Something went wrong. Please try again!");

            e.printStackTrace();
        }


    }

    /**
     * Same routing as parseFinalJson, applied to the Retrofit reply. 200 and 203 go to the
     * dashboard and 205 to login; any other code shows the server message and finishes the
     * activity on OK.
     */
    private void processSubmissionResponse(BaseResponse response1) {

        if (Asyncdialog != null) {
            if (Asyncdialog.isShowing() && !AllLoadsDetailsActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
        }

        String responseMessage = response1.getResponse_Message();
        String responseCode = response1.getResponse_Code();
        if (responseCode.equalsIgnoreCase("200")) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(responseMessage).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(AllLoadsDetailsActivity.this, NewDashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else if (responseCode.equalsIgnoreCase("203")) {

            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(responseMessage).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(AllLoadsDetailsActivity.this, NewDashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else if (responseCode.equalsIgnoreCase("205")) {

            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(responseMessage).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(AllLoadsDetailsActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else {
            AlertUser(responseMessage);
        }

    }

    /**
     * Checks rows in list order and stops at the first failure, showing its own message. Slot 6
     * must be non-empty and not "0". It must then parse to a value no less than slot 5 and no more
     * than slot 4, so a value equal to slot 5 passes. Example with supplied 10 and earlier 4: an
     * entry of 3 fails the earlier check, 12 fails the supplied check and 7 passes. An entry of
     * abc, or a non-numeric slot 4 or 5, lands in the NumberFormatException branch. An empty list
     * passes.
     */
    private boolean validate() {
        for (int i = 0; i < itemDetailsList.size(); i++) {
            try {
                if (itemDetailsList.get(i).get(6).length() == 0 || itemDetailsList.get(i).get(6).equals("0")) {
                    Alert("Please enter received quantity for items :" + itemDetailsList.get(i).get(1) + " - " + itemDetailsList.get(i).get(3));

                    return false;
                } else if (Integer.parseInt(itemDetailsList.get(i).get(6)) < Integer.parseInt(itemDetailsList.get(i).get(5))) {
                    Alert("Received Quantity for item " + itemDetailsList.get(i).get(1) + " - " + itemDetailsList.get(i).get(3) + " should be greater than Previously Entered QUantity :" + itemDetailsList.get(i).get(5));
                    return false;
                } else if (Integer.parseInt(itemDetailsList.get(i).get(6)) > Integer.parseInt(itemDetailsList.get(i).get(4))) {
                    Alert("Received Quantity for item " + itemDetailsList.get(i).get(1) + " - " + itemDetailsList.get(i).get(3) + " should not be greater than Supplied Quantity :" + itemDetailsList.get(i).get(4));
                    return false;
                }
            } catch (NumberFormatException e) {
                Alert("Please enter valid received quantity for items :" + itemDetailsList.get(i).get(1) + " - " + itemDetailsList.get(i).get(3));
                return false;
            }

        }
        return true;
    }

    /**
     * Same test as checkForInternet; used before each submission.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a new adapter over itemDetailsList and attaches it after RequestHelper has configured
     * the RecyclerView.
     */
    public void setAdapter() {

        allloadsDetailsAdapter = new AllLoadsDetailsAdapter(AllLoadsDetailsActivity.this, itemDetailsList);
        RequestHelper.setupRecyclerView(1, rvallloadsDetails);
        rvallloadsDetails.setAdapter(allloadsDetailsAdapter);
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatchers of the queue created in onCreate. Retrofit calls and the
        // VolleySingleton queue are not touched here.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
