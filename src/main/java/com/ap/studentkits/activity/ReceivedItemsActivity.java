/*
 * Shows the items received for one component and supplier, loaded from a server, and lets the user
 * record today's verified and rejected quantities for one chosen item. onCreate shows a progress
 * dialog, reads the component and supplier ids from the launching intent in init, then
 * downloadReceivedItems posts a Retrofit request whose reply processResponse turns into per-item
 * string lists for a ReceivedItemsAdapter. Tapping a row reaches onItemClick, which opens a bottom
 * sheet, keeps that row in itemList and recomputes the good quantity as verified minus rejected
 * while the user types. The submit button runs validate and then handleSubmitService, whose reply
 * goes to processSubmissionResponse. Volley variants of the load and submit calls build the same
 * fields as hand-made JSON and add decrypted user name and JWT headers.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

import android.content.DialogInterface;
import android.content.Intent;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReceivedItemsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ItemVerificationDetail;
import com.ap.studentkits.beans.ReceivedItemsSubmissionRequest;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.helper.onClickListener;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.ap.studentkits.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;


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
 * Implementing onClickListener lets this activity be handed to ReceivedItemsAdapter as its
 * listener, so row taps arrive in onItemClick with that row's string list.
 */
public class ReceivedItemsActivity extends AppCompatActivity implements onClickListener{

    private RecyclerView receivedItems_rcv;
    private ReceivedItemsAdapter adapter;
    private ImageView logo_home;
    /**
     * One progress dialog shared by every request method. It is created in onCreate before init
     * and the first load, so later methods only show, re-label or dismiss it.
     */
    private ProgressDialog Asyncdialog;

    /**
     * Filled from intent extras in init. componentId is sent with every load and submit request,
     * supplierId with submissions, and supplierName is passed to the adapter. getStringExtra gives
     * null when an extra is absent, which replaces the empty default.
     */
    String componentId="",componentName="", supplierId="", supplierName="";

    /**
     * Bound in onItemClick to the views of the bottom sheet opened last. validate and both submit
     * methods read them, so they must not run before a row has been tapped.
     */
    EditText todayVerifyQty, todayRejectedQty;
    TextView goodQty;
    Button submitBtn;

    /**
     * One inner list per server item, always in this index order: 0 ItemID, 1 ItemName, 2
     * ReceivedQty, 3 VerifiedQty, 4 GoodQty, 5 BadQty, 6 TodayVerifiedQty, 7 TodayBad, 8
     * TodayGood, 9 IsEditable. The parsers, the bottom sheet and validate all rely on these
     * positions.
     */
    ArrayList<ArrayList<String>> itemsList = new ArrayList<>();
    /**
     * The row currently open in the bottom sheet, in the same index layout as itemsList. Index 0
     * is sent as the size id, and indexes 2 and 3 bound the verified quantity. It is empty until
     * onItemClick assigns it.
     */
    ArrayList<String> itemList = new ArrayList<>();

    /**
     * Non-cancelable message whose OK button also finishes the activity. It is used for load
     * failures and for missing connectivity, so the user leaves a screen that has no data.
     */
    private void AlertUser(String AlertMsg) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(AlertMsg).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ReceivedItemsActivity.this.finish();
            }
        }).show();
    }

    /**
     * Same dialog as AlertUser, except that OK only dismisses it and the activity stays open. It
     * is used after submission failures so the user can correct the entries and try again.
     */
    private void AlertUser1(String AlertMsg) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(AlertMsg).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Volley version of the load. It posts a JSON body with user, module, session, version,
     * component, financial year and application type to the RejectedLoad/RejectedLoadDetails
     * endpoint, and hands the raw reply string to parseJsonItems.
     */
    private void callReceivedItems() {
        // The dialog is shown before the connectivity check, so the offline branch below has to
        // dismiss it.
        Asyncdialog.show();
        if (Utils.isConnectedToInternet(this)) {
            StringBuilder sb = new StringBuilder();
            String URLEnd = RequestHelper.buildUrl(sb,  "RejectedLoad/RejectedLoadDetails");

            try {
                JSONObject inputObj = new JSONObject();
                inputObj.put("USER_NAME", Common1.getUsername());
                inputObj.put("MODULE", "RECEIVED_ITEMS");
                inputObj.put("SESSION_ID", Common1.getSessionID());
                inputObj.put("VERSION",Common1.getVersion());
                inputObj.put("COMPONENT_ID",componentId);
                inputObj.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                inputObj.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // Declared final so the anonymous request's getBody override can capture it.
                final String requestBody = inputObj.toString();

                // method 1 is POST
                StringRequest jsonObjReq = new StringRequest(Request.Method.POST, URLEnd,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseJsonItems(response);
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismissing only when the dialog is showing and the activity is not
                        // finishing avoids touching a window that is already being torn down.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }                    AlertDialog.Builder alert = new AlertDialog.Builder(ReceivedItemsActivity.this);
                        alert.setTitle(getString(R.string.app_name));
                        alert.setMessage("Error Occurred.. Try Again..");
                        alert.setCancelable(false);
                        alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alrt = alert.create();
                        alrt.show();

                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Encoded as UTF-8 to match the charset that getBodyContentType
                            // declares.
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
                    public Map<String, String> getHeaders()
                            throws AuthFailureError {
                        // The user id and JWT are stored encrypted in Preferences and are
                        // decrypted on each request. Any decryption exception is rethrown as an
                        // unchecked RuntimeException rather than as AuthFailureError.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ReceivedItemsActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ReceivedItemsActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };

                // Caching is turned off so each load asks the server again instead of reusing an
                // earlier reply.
                jsonObjReq.setShouldCache(false);
                // The initial timeout in milliseconds comes from Common1.getRetryTime(). Volley's
                // defaults allow one retry, and with a backoff multiplier of 1 the retry's timeout
                // doubles, so a 20000 ms setting becomes 40000 ms on the retry.
                DefaultRetryPolicy policy = new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);
                // Adding request to request queue
                VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);

            } catch (JSONException e) {
                // When the body cannot be built, no request is queued. The only visible effect is
                // that the progress dialog closes.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }            e.printStackTrace();
            }

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // Without a connection, AlertUser closes the screen once the user taps OK.
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Load path that onCreate uses. It carries the same fields as the Volley version inside a
     * BaseRequest and sends them through Retrofit. enqueue runs the call in the background, and on
     * Android Retrofit delivers the callbacks on the main thread, so they can update views
     * directly.
     */
    private void downloadReceivedItems() {
        Asyncdialog.show();
        if (Utils.isConnectedToInternet(this)) {

            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setModule("RECEIVED_ITEMS");
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setComponentId(componentId);
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setAppType(Common1.getSelectedAppType());


            retrofit2.Call<BaseResponse> call =
                    RestAdapter.createService(APICall.class).getReceivedItems(baseRequest);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The dialog is dismissed before processResponse runs, so the isShowing checks
                    // in there find it already closed.
                    Asyncdialog.dismiss();
                    // An HTTP error status and an empty body both end in AlertUser, which finishes
                    // the activity after OK.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            BaseResponse baseResponse = response.body();
                            processResponse(baseResponse);

                        } else {
                            AlertUser("Something went wrong. Please try again");

                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A transport failure hides the progress dialog and tells the user; OK closes
                    // the screen.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");

                }
            });
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Volley load against the RejectedLoad/RejectedLoads endpoint with the same JSON fields as
     * callReceivedItems. The reply string also goes to parseJsonItems. This method does not show
     * the progress dialog itself.
     */
    private void getReceivedItems() {

        StringBuilder sb = new StringBuilder();
        String URLEnd = RequestHelper.buildUrl(sb,  "RejectedLoad/RejectedLoads");

        if (Utils.isConnectedToInternet(this)) {

            JSONObject inputObj = new JSONObject();
            try {
                inputObj.put("USER_NAME", Common1.getUsername());
                inputObj.put("MODULE", "RECEIVED_ITEMS");
                inputObj.put("SESSION_ID", Common1.getSessionID());
                inputObj.put("VERSION",Common1.getVersion());
                inputObj.put("COMPONENT_ID",componentId);
                inputObj.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                inputObj.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }            e.printStackTrace();
            }

            final String requestBody = inputObj.toString();

            // method 1 is POST
            StringRequest jsonObjReq = new StringRequest(Request.Method.POST, URLEnd,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseJsonItems(response);
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }                    AlertDialog.Builder alert = new AlertDialog.Builder(ReceivedItemsActivity.this);
                    alert.setTitle(getString(R.string.app_name));
                    alert.setMessage("Something went wrong..please try Again..");
                    alert.setCancelable(false);
                    alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alrt = alert.create();
                    alrt.show();

                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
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
                public Map<String, String> getHeaders()
                        throws AuthFailureError {
                    // Same header set as in callReceivedItems: the JSON content type plus the
                    // decrypted user name and JWT token.
                    Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ReceivedItemsActivity.this).getUserID()));
                        headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ReceivedItemsActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return headers;
                }
            };

            // Same retry settings as the other Volley calls: the configured timeout, one default
            // retry and the default backoff.
            DefaultRetryPolicy policy = new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            // Adding request to request queue
            VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);

        } else {
            // In the offline case OK both cancels the alert and finishes the activity.
            Asyncdialog.dismiss();
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getString(R.string.app_name));
            alert.setMessage("Please connect to Internet");
            alert.setCancelable(false);
            alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    ReceivedItemsActivity.this.finish();
                }
            });
            AlertDialog alrt = alert.create();
            alrt.show();
        }
    }

    /**
     * Submission path reached from the submit button. The dialog's message and its non-cancelable
     * settings are set again because the same ProgressDialog instance is reused. The request takes
     * the size id from the selected row, the district and mandal codes from Common, and the three
     * quantities as trimmed strings from the bottom sheet.
     */
    private void handleSubmitService() {
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();
        if (Utils.isConnectedToInternet(this)) {

            ReceivedItemsSubmissionRequest itemsSubmissionRequest = new ReceivedItemsSubmissionRequest();
            itemsSubmissionRequest.setUserName(Common1.getUsername());
            itemsSubmissionRequest.setModule("RECEIVED_ITEMS_SUBMISSION");
            itemsSubmissionRequest.setSessionId(Common1.getSessionID());
            itemsSubmissionRequest.setVersion(Common1.getVersion());
            itemsSubmissionRequest.setComponentId(componentId);
            itemsSubmissionRequest.setSupplierId(supplierId);
            // Index 0 of the selected row is the ItemID parsed from the server.
            itemsSubmissionRequest.setSizeId(itemList.get(0));
            itemsSubmissionRequest.setDistrictCode(Common.getDistId());
            itemsSubmissionRequest.setMandalCode(Common.getMandalId());
            itemsSubmissionRequest.setVerifiedQtyToday(todayVerifyQty.getText().toString().trim());
            itemsSubmissionRequest.setBadQty(todayRejectedQty.getText().toString().trim());
            // The good quantity is not recalculated here. The text maintained by the bottom
            // sheet's watchers is sent as it stands, for example 25 after verified 30 and rejected
            // 5.
            itemsSubmissionRequest.setGoodQty(goodQty.getText().toString().trim());
            itemsSubmissionRequest.setFinancialYear(GlobalDeclarations.financialYear);
            itemsSubmissionRequest.setApplicationType(Common1.getSelectedAppType());
            retrofit2.Call<BaseResponse> call =
                    RestAdapter.createService(APICall.class).submitReceivedItems(itemsSubmissionRequest);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // All failure replies use AlertUser1, so the activity stays open.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            BaseResponse baseResponse = response.body();
                            processSubmissionResponse(baseResponse);

                        } else {
                            AlertUser1("Something went wrong. Please try again");

                        }
                    } else {
                        AlertUser1("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser1("Something went wrong. Please try again");
                }
            });
        } else {
            // Offline submission only shows an alert. The activity and the user's entries stay as
            // they were.
            Asyncdialog.dismiss();
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getString(R.string.app_name));
            alert.setMessage("Please connect to Internet");
            alert.setCancelable(false);
            alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alrt = alert.create();
            alrt.show();
        }
    }

    /**
     * Volley version of the submission. It posts the same fields as handleSubmitService under
     * upper-case JSON keys to the SubmitVehicleDetails/SubmitVehicleDetails endpoint and passes
     * the reply string to parseSubmitJsonItems.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();

        StringBuilder sb = new StringBuilder();
        String URLEnd = RequestHelper.buildUrl(sb,  "SubmitVehicleDetails/SubmitVehicleDetails");

        if (Utils.isConnectedToInternet(this)) {

            JSONObject inputObj = new JSONObject();
            try {
                inputObj.put("USER_NAME", Common1.getUsername());
                inputObj.put("MODULE", "RECEIVED_ITEMS_SUBMISSION");
                inputObj.put("SESSION_ID", Common1.getSessionID());
                inputObj.put("VERSION",Common1.getVersion());
                inputObj.put("COMPONENT_ID",componentId);
                inputObj.put("SUPPLIER_ID",supplierId);
                // Reads index 0 (ItemID) of the selected row, so itemList must already hold a
                // tapped row.
                inputObj.put("SIZE_ID",itemList.get(0));
                inputObj.put("DISTRICT_CODE", Common.getDistId());
                inputObj.put("MANDAL_CODE", Common.getMandalId());
                // The quantities go as trimmed strings exactly as typed or computed, not as
                // numbers.
                inputObj.put("VERIFIED_QTY_TODAY",todayVerifyQty.getText().toString().trim());
                inputObj.put("BAD_QTY",todayRejectedQty.getText().toString().trim());
                inputObj.put("GOOD_QTY",goodQty.getText().toString().trim());
                inputObj.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                inputObj.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }            e.printStackTrace();
            }

            final String requestBody = inputObj.toString();

            // method 1 is POST
            StringRequest jsonObjReq = new StringRequest(Request.Method.POST, URLEnd,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseSubmitJsonItems(response);
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }                    AlertDialog.Builder alert = new AlertDialog.Builder(ReceivedItemsActivity.this);
                    alert.setTitle(getString(R.string.app_name));
                    alert.setMessage("Error Occurred.. Try Again..");
                    alert.setCancelable(false);
                    alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alrt = alert.create();
                    alrt.show();

                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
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
                public Map<String, String> getHeaders()
                        throws AuthFailureError {
                    // Headers are built as in the load requests, with the decrypted user name and
                    // JWT token added to the JSON content type.
                    Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ReceivedItemsActivity.this).getUserID()));
                        headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ReceivedItemsActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return headers;
                }
            };
            DefaultRetryPolicy policy = new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            // Adding request to request queue
            VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);
        } else {
            Asyncdialog.dismiss();
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getString(R.string.app_name));
            alert.setMessage("Please connect to Internet");
            alert.setCancelable(false);
            alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alrt = alert.create();
            alrt.show();
        }
    }

    /**
     * Binds the list view and copies the four intent extras into fields. onCreate runs this before
     * the first request because that request sends componentId.
     */
    private void init() {
        receivedItems_rcv = (RecyclerView) findViewById(R.id.rcv_receivedItems);
        RequestHelper.setupRecyclerView(1,receivedItems_rcv);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the view's own
        // size, which lets it skip re-measuring.
        receivedItems_rcv.setHasFixedSize(true);
        componentId = getIntent().getStringExtra("ComponentId");
        componentName = getIntent().getStringExtra("ComponentName");
        supplierId = getIntent().getStringExtra("SupplierId");
        supplierName = getIntent().getStringExtra("SupplierName");
    }

    /**
     * Checks run in order, and the first failure shows a dialog and returns false, so only one
     * message appears per tap. Both fields and indexes 2 and 3 of itemList are parsed with
     * Integer.parseInt.
     */
    private boolean validate() {
        // A blank or zero verified quantity is rejected first, which also keeps the later parse
        // from seeing an empty string.
        if (todayVerifyQty.getText().toString().trim().equalsIgnoreCase("") || Integer.parseInt(todayVerifyQty.getText().toString().trim()) == 0) {
            Utils.showDialog("Please enter today verified quatity ", this);
            return false;
        }

        // The limit is ReceivedQty minus VerifiedQty. With 50 received and 20 already verified the
        // limit is 30: entering 30 passes and 31 fails.
        if (Integer.parseInt(todayVerifyQty.getText().toString().trim()) > (Integer.parseInt(itemList.get(2)) - Integer.parseInt(itemList.get(3)))) {
            Utils.showDialog("today verified quatity should be less than " + (Integer.parseInt(itemList.get(2)) - Integer.parseInt(itemList.get(3))), this);
            return false;
        }

        // The rejected quantity may be 0 but must not be blank.
        if (todayRejectedQty.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showDialog("Please enter today rejected quatity", this);
            return false;
        }

        // Rejected may equal but not exceed verified. With 30 verified, 30 rejected passes and 31
        // fails.
        if (Integer.parseInt(todayRejectedQty.getText().toString().trim()) > Integer.parseInt(todayVerifyQty.getText().toString().trim()) ) {
            Utils.showDialog("Today rejected quantity should be less than " + todayVerifyQty.getText().toString().trim(), this);
            return false;
        }

        return true;
    }

    /**
     * Handles the raw reply of the Volley load calls. RESPONSE_CODE is compared as a string
     * ignoring case, and optString returns an empty string when the key is missing, so a reply
     * without a code takes the error branch.
     */
    private void parseJsonItems(String json) {
        try {

            JSONObject objt = new JSONObject(json);
            if (objt.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                //itemsList
                JSONArray itemArray = objt.optJSONArray("ItemVerificationDetails");
                if (itemArray != null) {
                    for (int j = 0; j < itemArray.length(); j++) {
                        // The order of the adds below fixes the index layout described on
                        // itemsList, and processResponse repeats the same order.
                        ArrayList<String> eachItem = new ArrayList<>();
                        JSONObject itemObj = itemArray.getJSONObject(j);
                        eachItem.add(itemObj.optString("ItemID"));
                        eachItem.add(itemObj.optString("ItemName"));
                        eachItem.add(itemObj.optString("ReceivedQty"));
                        eachItem.add(itemObj.optString("VerifiedQty"));
                        eachItem.add(itemObj.optString("GoodQty"));
                        eachItem.add(itemObj.optString("BadQty"));
                        eachItem.add(itemObj.optString("TodayVerifiedQty"));
                        eachItem.add(itemObj.optString("TodayBad"));
                        eachItem.add(itemObj.optString("TodayGood"));
                        eachItem.add(itemObj.optString("IsEditable"));

                        itemsList.add(eachItem);
                    }
                }

                // An adapter is attached only when at least one row exists. It receives this
                // activity as its click listener.
                if (itemsList != null && itemsList.size() > 0) {
                    adapter = new ReceivedItemsAdapter(this, itemsList, supplierName, this);
                    receivedItems_rcv.setAdapter(adapter);
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setMessage( objt.optString("No data found"));
                    alert.setCancelable(false);
                    alert.setTitle(R.string.app_name);
                    alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alrt = alert.create();
                    alrt.show();
                }
            } else {
                // On a non-200 code the server's RESPONSE_MESSAGE is shown and the screen stays
                // open.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(R.string.app_name);
                alert.setMessage(objt.optString("RESPONSE_MESSAGE"));
                alert.setCancelable(false);
                alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alrt = alert.create();
                alrt.show();
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON only closes the progress dialog, and no alert is
            // shown.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }        e.printStackTrace();
        }
    }

    /**
     * Handles the raw reply of the Volley submission. On code 200 the server message is shown and
     * OK opens ReceivedComponentsActivity. Other codes show the message and leave the user on this
     * screen.
     */
    private void parseSubmitJsonItems(String json) {
        try {

            JSONObject objt = new JSONObject(json);
            if (objt.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(R.string.app_name);
                alert.setMessage(objt.optString("RESPONSE_MESSAGE"));
                alert.setCancelable(false);
                alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(ReceivedItemsActivity.this, ReceivedComponentsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
                AlertDialog alrt = alert.create();
                alrt.show();

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(R.string.app_name);
                alert.setMessage(objt.optString("RESPONSE_MESSAGE"));
                alert.setCancelable(false);
                alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alrt = alert.create();
                alrt.show();
            }
        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }        e.printStackTrace();
        }
    }

    /**
     * Handles the Retrofit load reply in three branches: code 200 fills the list, 205 sends the
     * user to login, and any other code shows the server message. Rows are appended to itemsList,
     * which starts empty, and onCreate triggers one load.
     */
    private void processResponse(BaseResponse baseResponse) {

        String response_Code = baseResponse.getResponse_Code();

        if (response_Code.equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            // Copies each ItemVerificationDetail into a string list in the same index order as
            // parseJsonItems, so the adapter, onItemClick and validate see one layout whichever
            // load path ran.
            List<ItemVerificationDetail> itemsList1 = baseResponse.getItemVerificationDetails();

            if (itemsList1 != null) {
                for (int j = 0; j < itemsList1.size(); j++) {
                    ArrayList<String> eachItem = new ArrayList<>();
                    ItemVerificationDetail itemObj = itemsList1.get(j);
                    eachItem.add(itemObj.getItemID());
                    eachItem.add(itemObj.getItemName());
                    eachItem.add(itemObj.getReceivedQty());
                    eachItem.add(itemObj.getVerifiedQty());
                    eachItem.add(itemObj.getGoodQty());
                    eachItem.add(itemObj.getBadQty());
                    eachItem.add(itemObj.getTodayVerifiedQty());
                    eachItem.add(itemObj.getTodayBad());
                    eachItem.add(itemObj.getTodayGood());
                    eachItem.add(itemObj.getIsEditable());

                    itemsList.add(eachItem);
                }
            }

            // When no rows were appended, a dialog with the no_data_found string resource replaces
            // the list. OK only dismisses it.
            if (itemsList != null && itemsList.size() > 0) {
                adapter = new ReceivedItemsAdapter(this, itemsList,supplierName, this);
                receivedItems_rcv.setAdapter(adapter);
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setMessage(getResources().getString(R.string.no_data_found));
                alert.setCancelable(false);
                alert.setTitle(R.string.app_name);
                alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alrt = alert.create();
                alrt.show();
            }

        } else if (response_Code.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.app_name);
            alert.setMessage(baseResponse.getResponse_Message());
            alert.setCancelable(false);
            alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent intent = new Intent(ReceivedItemsActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            });
            AlertDialog alrt = alert.create();
            alrt.show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.app_name);
            alert.setMessage(baseResponse.getResponse_Message());
            alert.setCancelable(false);
            alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alrt = alert.create();
            alrt.show();
        }
    }

    /**
     * Handles the Retrofit submission reply. Only code 200 leaves this screen. Every other code
     * shows the server message through a dialog that just closes.
     */
    private void processSubmissionResponse(BaseResponse baseResponse) {

        String response_Code = baseResponse.getResponse_Code();

        if (response_Code.equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.app_name);
            alert.setMessage(baseResponse.getResponse_Message());
            alert.setCancelable(false);
            alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent intent = new Intent(ReceivedItemsActivity.this, ReceivedComponentsActivity.class);
                    // NEW_TASK together with CLEAR_TASK replaces the whole task with the
                    // components screen, so Back cannot return to this item list after a
                    // successful submission.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
            AlertDialog alrt = alert.create();
            alrt.show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.app_name);
            alert.setMessage(baseResponse.getResponse_Message());
            alert.setCancelable(false);
            alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alrt = alert.create();
            alrt.show();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called. A new ReceivedComponentsActivity is started and this activity
        // finishes itself.
        startActivity(new Intent(ReceivedItemsActivity.this, ReceivedComponentsActivity.class));
        finish();
    }

    /**
     * The order matters: the layout must exist before init looks up the RecyclerView, and init
     * must read the intent extras before downloadReceivedItems sends componentId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_items);

        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // downloadReceivedItems calls show again; on an already visible dialog that has no further
        // effect.
        Asyncdialog.show();

        init();

        downloadReceivedItems();
    }

    /**
     * A new bottom sheet is built on each tap, and the fields are re-pointed at its views. The
     * row's list becomes itemList, so validate and submission always use the row tapped last.
     */
    @Override
    public void onItemClick(ArrayList<String> itemDetails) {

        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.received_bottomsheet);
        mBottomSheetDialog.show();
        itemList = itemDetails;

        // Views are looked up on the dialog after setContentView, because they belong to the sheet
        // layout and not to the activity layout.
        todayVerifyQty = (EditText) mBottomSheetDialog.findViewById(R.id.etTodayVerifyQty);
        todayRejectedQty = (EditText) mBottomSheetDialog.findViewById(R.id.etTodayRejectedQty);
        goodQty = (TextView) mBottomSheetDialog.findViewById(R.id.tvGoodQty);
        submitBtn = (Button) mBottomSheetDialog.findViewById(R.id.submitBtn);
        // The fields are pre-filled with today's saved values from indexes 6, 7 and 8 before any
        // TextWatcher is attached, so this pre-fill does not trigger a recalculation of the good
        // quantity.
        todayVerifyQty.setText(itemList.get(6));
        todayRejectedQty.setText(itemList.get(7));
        goodQty.setText(itemList.get(8));

        // IsEditable must be "Y", ignoring case, for the two inputs to accept edits and the submit
        // button to show. Any other value leaves a read-only sheet with no way to submit.
        if (itemList.get(9).equalsIgnoreCase("Y")) {
            todayVerifyQty.setEnabled(true);
            todayRejectedQty.setEnabled(true);
            submitBtn.setVisibility(View.VISIBLE);
        } else {
            todayVerifyQty.setEnabled(false);
            todayRejectedQty.setEnabled(false);
            submitBtn.setVisibility(View.GONE);
        }

        todayVerifyQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only marks the field with an error message and does not block typing;
                // validate enforces the same limit when submit is tapped.
                if(s.length() > 0) {
                    // Available quantity is ReceivedQty minus VerifiedQty. With 50 and 20 it is
                    // 30, so typing 31 sets the error.
                    int availableQty = Integer.parseInt(itemList.get(2)) - Integer.parseInt(itemList.get(3));
                    if (Integer.parseInt(s.toString()) > availableQty) {
                        todayVerifyQty.setError("Received Quantity should be less than " + (availableQty));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Good is verified minus rejected once both have text. For example 30 verified and
                // 5 rejected shows 25. If either field is empty the good field is cleared.
                if(s.length() > 0 && !todayRejectedQty.getText().toString().trim().equalsIgnoreCase("")) {
                    int tG = Integer.parseInt(s.toString()) - Integer.parseInt(todayRejectedQty.getText().toString().trim());
                    goodQty.setText(Integer.toString(tG));
                }else {
                    goodQty.setText("");
                }
            }
        });

        todayRejectedQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns while typing when rejected exceeds verified. The check is skipped while
                // the verified field is blank.
                if(s.length() > 0 && !todayVerifyQty.getText().toString().trim().equalsIgnoreCase("")) {
                    if (Integer.parseInt(s.toString()) > Integer.parseInt(todayVerifyQty.getText().toString().trim()) ) {
                        todayRejectedQty.setError("Today Rejected Quantity should be less than " + (todayVerifyQty.getText().toString().trim()));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes good from the rejected side, so editing either field keeps it
                // current. With 30 verified, typing 5 shows 25.
                if(s.length() > 0 && !todayVerifyQty.getText().toString().trim().equalsIgnoreCase("")) {
                    int tG = Integer.parseInt(todayVerifyQty.getText().toString().trim()) - Integer.parseInt(s.toString());
                    goodQty.setText(Integer.toString(tG));
                }else {
                    // With rejected cleared, good shows the verified text itself, so 30 verified
                    // with no rejections shows 30.
                    goodQty.setText(todayVerifyQty.getText().toString().trim());
                }
            }
        });

        // Submission only starts after validate passes. On a read-only sheet this button is
        // hidden, so nothing can be submitted there.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    handleSubmitService();
                }
            }
        });
    }
}
