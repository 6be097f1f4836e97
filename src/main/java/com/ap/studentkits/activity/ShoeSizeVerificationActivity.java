/*
 * Loads a list of shoe-size rows from a server, shows them in a RecyclerView, checks the
 * quantities on each row and posts them back. onCreate shows a progress dialog, binds the views
 * and starts the Volley load in callItemData, whose response goes to parseJsonItems.
 * parseJsonItems turns each JSON entry into a 13-string row in itemsList, decides whether the
 * submit button is visible, and hands the same list to ShoeSizeItemsAdapter. A submit click runs
 * validate and then handleSubmitService, which reads that list, sends it through Retrofit and
 * passes the reply to processSubmissionResponse. getItemData/processResponse and
 * hitSubmitService/parseSubmissionResponse build the same rows and payload through the other HTTP
 * client, and every path shares the one progress dialog and the one row list.
 */
package com.ap.studentkits.activity;

import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ShoeSizeItemsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ShoeSubmissionRequest;
import com.ap.studentkits.beans.ShoeVerificationDetail;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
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

public class ShoeSizeVerificationActivity extends AppCompatActivity {

    /**
     * Row list on screen; it gets a new adapter each time a load succeeds with at least one row.
     */
    private RecyclerView shoeItems_rcv;
    /**
     * Single progress dialog shared by every load and submit path; the submit paths change its
     * message to "Submitting data..", and nothing here changes it back.
     */
    private ProgressDialog Asyncdialog;
    Button submitBtn;
    String componentId = "", componentName = "", supplierId = "", supplierName = "";
    /**
     * One inner list per shoe size, always in this slot order: 0 SIZE_ID, 1 SIZENAME, 2
     * INDENT_QTY, 3 FIT_QTY, 4 NOT_FIT_QTY, 5 REQUIRED_QTY, 6 DISTRICT_CODE, 7 MANDAL_CODE, 8
     * SUPPLIER_ID, 9 COMPONENT_ID, 10 STATUS, 11 SURPLUS_QTY, 12 SUPPLIED_QTY. validate and both
     * submit builders read rows by these indices, so changing the order in one loader means
     * changing all of them.
     */
    ArrayList<ArrayList<String>> itemsList = new ArrayList<>();
    ArrayList<String> itemList = new ArrayList<>();

    /**
     * Built over itemsList itself, so the adapter and the submit code see the same row objects.
     */
    private ShoeSizeItemsAdapter adapter;
    TextView goodQty;
    EditText todayRejectedQty,todayVerifyQty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_size_verification);
        // The dialog is shown before any request starts and cannot be closed by back or an outside
        // tap, so the user is held on the spinner until a response, error or offline branch closes
        // it.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();
        // init has to run before the listener is attached and before any response arrives, because
        // the listener and both response handlers use submitBtn and shoeItems_rcv.
        init();
        callItemData();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every row passes validate; a failing row shows its own
                // message and the dialog stays closed.
                if (validate()) {
                    handleSubmitService();
                }
            }
        });

    }

    /**
     * Looks up the list and the submit button and configures the RecyclerView through
     * RequestHelper.
     */
    private void init() {
        shoeItems_rcv = (RecyclerView) findViewById(R.id.rcv_shoeSizeItems);
        RequestHelper.setupRecyclerView(1, shoeItems_rcv);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not trigger a full relayout.
        shoeItems_rcv.setHasFixedSize(true);
        submitBtn = (Button) findViewById(R.id.btnsubmit_shoeSize);
    }

    /**
     * Scans rows in order and stops at the first blank field, checking NOT_FIT_QTY (4), then
     * SURPLUS_QTY (11), then REQUIRED_QTY (5), and naming the row by SIZENAME (1). For example, a
     * row named "8" with slot 4 set to "  " fails on the trim and shows "Please enter
     * mismatch/damaged quantity for 8". An empty list returns true.
     */
    private boolean validate() {
        for (int i = 0; i < itemsList.size(); i++) {
            if (itemsList.get(i).get(4).trim().equalsIgnoreCase("")) {
                AlertUser("Please enter mismatch/damaged quantity for " + itemsList.get(i).get(1));
                return false;
            } else if (itemsList.get(i).get(11).trim().equalsIgnoreCase("")) {
                AlertUser("Please enter surplus quantity for " + itemsList.get(i).get(1));
                return false;
            } else if (itemsList.get(i).get(5).trim().equalsIgnoreCase("")) {
                AlertUser("Please enter required quantity for " + itemsList.get(i).get(1));
                return false;
            }
        }
        return true;
    }


    /**
     * Posts a JSON body to RejectedLoad/RejectedLoadDetails through the shared Volley queue. The
     * reply arrives asynchronously and goes to parseJsonItems; failures and the offline case close
     * the progress dialog here.
     */
    private void callItemData() {
        Asyncdialog.show();
        // When there is no network, no request is made and AlertUser1 closes the screen once the
        // user taps Ok.
        if (isConnectedToInternet()) {
            String Url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("USER_NAME", Common1.getUsername());
                // MODULE picks the shoe-size query on a shared endpoint; the other fields carry
                // the session context that Common1 and GlobalDeclarations hold.
                jsonBody.put("MODULE", "GET_SHOE_SIZES");
                jsonBody.put("SESSION_ID", Common1.getSessionID());
                jsonBody.put("VERSION", Common1.getVersion());
                jsonBody.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                final String requestBody = jsonBody.toString();
                Request<String> getReq = new StringRequest(Request.Method.POST, Url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String responseString) {
                                // parseJsonItems closes the progress dialog itself, so this
                                // listener does not.
                                parseJsonItems(responseString);
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the offline branch, OK here only closes the alert and leaves the
                        // empty screen open.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeVerificationActivity.this);
                        alertDialog.setTitle(getString(R.string.app_name));
                        alertDialog.setMessage("Error Occurred.. Try Again..").setCancelable(false);
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog1, int which) {
                                dialog1.cancel();
                            }
                        });
                        alertDialog.create().show();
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
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");

                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ShoeSizeVerificationActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ShoeSizeVerificationActivity.this).getJwtToken()));

                        } catch (Exception e) {
                            // A decryption failure is rethrown unchecked instead of returning
                            // headers without the credentials.
                            throw new RuntimeException(e);
                        }

                        return params;
                    }
                };
                // The timeout comes from Common1.getRetryTime(); the retry count and backoff
                // multiplier are Volley's defaults.
                getReq.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(ShoeSizeVerificationActivity.this).addToRequestQueue(getReq);

            } catch (JSONException e) {
                if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}
                e.printStackTrace();
            }
        } else {
            if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}
            AlertUser1("Please connect to Internet");
        }
    }


    /**
     * Handles the load reply. Code "200" fills itemsList and binds the adapter, an empty result
     * shows "No data found", and any other code shows the server message. In those last two cases,
     * and on malformed JSON, OK closes the activity.
     */
    private void parseJsonItems(String response) {
        if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}

        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString returns "" when the key is missing, so a reply without RESPONSE_CODE goes
            // to the non-200 branch instead of throwing.
            String responseCode = jsonObject.optString("RESPONSE_CODE");

            if (responseCode.equalsIgnoreCase("200")) {
                if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}
                // optJSONArray returns null if the key is absent or is not an array; the list then
                // stays empty and the "No data found" branch runs.
                JSONArray jsonArray=jsonObject.optJSONArray("ShoeVerificationDetails");

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A new local list per entry; because optString never returns null, every
                        // one of the 13 slots holds a string, which lets validate call trim
                        // without a null check.
                        ArrayList<String> itemList = new ArrayList<>();
                        JSONObject obj = jsonArray.getJSONObject(i);
                        itemList.add(obj.optString("SIZE_ID"));
                        itemList.add(obj.optString("SIZENAME"));
                        itemList.add(obj.optString("INDENT_QTY"));
                        itemList.add(obj.optString("FIT_QTY"));
                        itemList.add(obj.optString("NOT_FIT_QTY"));
                        itemList.add(obj.optString("REQUIRED_QTY"));
                        itemList.add(obj.optString("DISTRICT_CODE"));
                        itemList.add(obj.optString("MANDAL_CODE"));
                        itemList.add(obj.optString("SUPPLIER_ID"));
                        itemList.add(obj.optString("COMPONENT_ID"));
                        itemList.add(obj.optString("STATUS"));
                        itemList.add(obj.optString("SURPLUS_QTY"));
                        itemList.add(obj.optString("SUPPLIED_QTY"));

                        // Rows are only appended and nothing here clears itemsList, so running a
                        // load a second time would add the same sizes again.
                        itemsList.add(itemList);
                    }
                }
                if (itemsList != null && itemsList.size() > 0) {
                    // Only the first row's STATUS decides: "N" in any case hides submit and the
                    // rows become view-only for sending; any other value, including "", shows the
                    // button.
                    if (itemsList.get(0).get(10).equalsIgnoreCase("N")) {
                        submitBtn.setVisibility(View.GONE);

                    } else {
                        submitBtn.setVisibility(View.VISIBLE);

                    }
                    // A new adapter each time rather than a notify call, so the RecyclerView
                    // rebinds every row from itemsList.
                    adapter = new ShoeSizeItemsAdapter(ShoeSizeVerificationActivity.this, itemsList);
                    shoeItems_rcv.setAdapter(adapter);

                } else {
                    // A 200 reply with no rows leaves nothing to verify, so OK closes the screen.
                    final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeVerificationActivity.this);
                    alertDialog.setMessage("No data found").setCancelable(false);
                    alertDialog.setTitle(R.string.app_name);
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog1, int which) {
                            dialog1.cancel();
                            finish();
                        }
                    });
                    alertDialog.create().show();

                }
            } else {
                if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}

                // Any code other than "200" shows RESPONSE_MESSAGE, which is "" if absent, and OK
                // closes the activity.
                final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeVerificationActivity.this);
                String msg = jsonObject.optString("RESPONSE_MESSAGE");
                alertDialog.setMessage(msg).setCancelable(false);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog1.cancel();
                        finish();
                    }
                });
                alertDialog.create().show();
            }
        } catch (JSONException e) {
            // Malformed JSON ends here; AlertUser1 closes the screen after Ok.
            if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}
            e.printStackTrace();
            AlertUser1("Something went wrong. Please try again");
        }

    }

    /**
     * Retrofit version of the load: sends the same fields as a BaseRequest through
     * APICall.getShoeSizes and passes a successful body to processResponse.
     */
    private void getItemData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            BaseRequest request = new BaseRequest(Common1.getUsername(), "GET_SHOE_SIZES", Common1.getSessionID(),
                    Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            APICall downloadService = RestAdapter.createService(APICall.class);
            Call<BaseResponse> responseCall = downloadService.getShoeSizes(request);
            responseCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Closed before any branch, so processResponse's own dismiss checks find it
                    // already hidden.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processResponse(response.body());
                        } else {
                            // A 2xx reply with no body, or a non-2xx reply, shows the generic
                            // message and closes the activity on Ok.
                            AlertUser1("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser1("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A transport failure only closes the progress dialog; no message is shown and
                    // the list stays empty.
                    Asyncdialog.dismiss();

                }
            });
        } else {
            if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}
            AlertUser1("Please connect to Internet");
        }
    }

    /**
     * Same row building and button rule as parseJsonItems, but reads typed ShoeVerificationDetail
     * getters. It also handles "205" by sending the user to the login screen.
     */
    private void processResponse(BaseResponse baseResponse) {
        if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}
        String responseCode = baseResponse.getResponse_Code();

        // Non-200 codes are compared as strings, so "205" and "500" both go to a branch below.
        if (responseCode.equalsIgnoreCase("200")) {
            if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}
            List<ShoeVerificationDetail> shoeVerificationDetails = baseResponse.getShoeVerificationDetails();
            if (shoeVerificationDetails != null) {
                for (int i = 0; i < shoeVerificationDetails.size(); i++) {
                    ArrayList<String> itemList = new ArrayList<>();
                    ShoeVerificationDetail verificationDetail = shoeVerificationDetails.get(i);
                    itemList.add(verificationDetail.getSizeId());
                    itemList.add(verificationDetail.getSizename());
                    itemList.add(verificationDetail.getIndentQty());
                    itemList.add(verificationDetail.getFitQty());
                    itemList.add(verificationDetail.getNotFitQty());
                    itemList.add(verificationDetail.getRequiredQty());
                    itemList.add(verificationDetail.getDistrictCode());
                    itemList.add(verificationDetail.getMandalCode());
                    itemList.add(verificationDetail.getSupplierId());
                    itemList.add(verificationDetail.getComponentId());
                    itemList.add(verificationDetail.getStatus());
                    itemList.add(verificationDetail.getSurplusQty());
                    itemList.add(verificationDetail.getSuppliedQty());

                    itemsList.add(itemList);
                }
            }


            // Each getter result is stored as given in the matching slot index that validate and
            // the submit builders use.
            if (itemsList != null && itemsList.size() > 0) {

                if (itemsList.get(0).get(10).equalsIgnoreCase("N")) {
                    submitBtn.setVisibility(View.GONE);

                } else {
                    submitBtn.setVisibility(View.VISIBLE);

                }
                adapter = new ShoeSizeItemsAdapter(ShoeSizeVerificationActivity.this, itemsList);
                shoeItems_rcv.setAdapter(adapter);

            } else {
                final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeVerificationActivity.this);
                // Unlike parseJsonItems, the text comes from the no_data_found string resource.
                String msg = getResources().getString(R.string.no_data_found);
                alertDialog.setMessage(msg).setCancelable(false);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog1.cancel();
                        finish();
                    }
                });
                alertDialog.create().show();

            }
        } else if (responseCode.equalsIgnoreCase("205")) {
            // Code "205" leads to login instead of closing the screen.
            if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}
            final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeVerificationActivity.this);
            alertDialog.setTitle(R.string.app_name);
            String msg = baseResponse.getResponse_Message();
            alertDialog.setMessage(msg).setCancelable(false);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog1, int which) {
                    dialog1.cancel();
                    Intent i = new Intent(ShoeSizeVerificationActivity.this, LoginActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP makes Android remove the activities above an
                    // existing LoginActivity in the task, or start a new one if none exists; this
                    // activity does not call finish itself.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                }
            });
            alertDialog.create().show();

        } else {
            // Any other code shows the server message and closes the screen on OK.
            if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}
            final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeVerificationActivity.this);
            String msg = baseResponse.getResponse_Message();
            alertDialog.setMessage(msg).setCancelable(false);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog1, int which) {
                    dialog1.cancel();
                    finish();
                }
            });
            alertDialog.create().show();
        }
    }

    /**
     * Builds a ShoeSubmissionRequest from itemsList and posts it through APICall.submitShoeSizes;
     * processSubmissionResponse handles the reply. Errors here use AlertUser, which keeps the
     * screen open so the entered values can be sent again.
     */
    private void handleSubmitService() {
        // The new message stays on the shared dialog for any later show, including a reload.
        Asyncdialog.setMessage("Submitting data..");
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            ShoeSubmissionRequest request = new ShoeSubmissionRequest();
            request.setUserName(Common1.getUsername());
            request.setSessionId(Common1.getSessionID());
            request.setModule("SUBMIT_VERIFIED_SHOE_SIZES");
            request.setVersion(Common1.getVersion());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            request.setApplicationType(Common1.getSelectedAppType());

            ArrayList<ShoeSubmissionRequest.VerifiedShoeSizeDetail> detailList = new ArrayList<>();

            if (itemsList != null && itemsList.size() > 0) {
                for (int i = 0; i < itemsList.size(); i++) {
                    ShoeSubmissionRequest.VerifiedShoeSizeDetail detail = new ShoeSubmissionRequest.VerifiedShoeSizeDetail();
                    // Rows with an empty INDENT_QTY are left out; with indents "10", "" and "5",
                    // two details are sent. FIT_QTY (3), SIZENAME (1) and STATUS (10) are never
                    // sent.
                    if (!(itemsList.get(i).get(2).equals(""))) {

                        detail.setSizeId(itemsList.get(i).get(0));
                        detail.setIndentedQty(itemsList.get(i).get(2));
                        // Slots 4, 5 and 11 hold the values validate just checked; the others are
                        // copied as they arrived from the load.
                        detail.setNotFitQty(itemsList.get(i).get(4));
                        detail.setRequiredQty(itemsList.get(i).get(5));
                        detail.setDistrictCode(itemsList.get(i).get(6));
                        detail.setMandalCode(itemsList.get(i).get(7));
                        detail.setSupplierId(itemsList.get(i).get(8));
                        detail.setComponentId(itemsList.get(i).get(9));
                        detail.setSurplusQty(itemsList.get(i).get(11));
                        detail.setSuppliedQty(itemsList.get(i).get(12));

                        detailList.add(detail);
                    }
                }
            }
            // If every row is skipped, an empty detail list is still attached and sent.
            request.setVerifiedShoeSizeDetails(detailList);
            APICall downloadService = RestAdapter.createService(APICall.class);
            Call<BaseResponse> bodyCall = downloadService.submitShoeSizes(request);
            bodyCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Closed first so that the reply handler or the error alert can show over it.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processSubmissionResponse(response.body());

                        } else {
                            // Keeps the activity open, unlike the load path's AlertUser1, so the
                            // user can retry without losing edits.
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");

                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    // Covers transport failures such as timeouts or no route to the server.
                    AlertUser("Submission failed. Please try again");
                }
            });


        } else {
            if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Volley and JSON version of the submit: the same header fields and the same row filter,
     * posted to SubmitVehicleDetails/SubmitVehicleDetails and answered by parseSubmissionResponse.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Submitting data..");
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String Url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("USER_NAME", Common1.getUsername());
                jsonBody.put("SESSION_ID", Common1.getSessionID());
                jsonBody.put("MODULE", "SUBMIT_VERIFIED_SHOE_SIZES");
                jsonBody.put("VERSION", Common1.getVersion());
                jsonBody.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                JSONArray detailsArray = new JSONArray();

                if (itemsList != null && itemsList.size() > 0) {
                    for (int i = 0; i < itemsList.size(); i++) {
                        JSONObject detail = new JSONObject();
                        // Same rule as handleSubmitService: a row goes into the array only when
                        // INDENT_QTY is non-empty.
                        if (!(itemsList.get(i).get(2).equals(""))) {
                            detail.put("SIZE_ID", itemsList.get(i).get(0));
                            // The submit key is INDENTED_QTY, while the load reply uses
                            // INDENT_QTY; the server expects different names in each direction.
                            detail.put("INDENTED_QTY", itemsList.get(i).get(2));
                            detail.put("NOT_FIT_QTY", itemsList.get(i).get(4));
                            detail.put("REQUIRED_QTY", itemsList.get(i).get(5));
                            detail.put("DISTRICT_CODE", itemsList.get(i).get(6));
                            detail.put("MANDAL_CODE", itemsList.get(i).get(7));
                            detail.put("SUPPLIER_ID", itemsList.get(i).get(8));
                            detail.put("COMPONENT_ID", itemsList.get(i).get(9));
                            detail.put("SURPLUS_QTY", itemsList.get(i).get(11));
                            detail.put("SUPPLIED_QTY", itemsList.get(i).get(12));
                            detailsArray.put(detail);
                        }
                    }
                }

                // The array is always attached, even when it is empty.
                jsonBody.put("VerifiedShoeSizeDetails", detailsArray);
                final String requestBody = jsonBody.toString();

                Request<String> getReq = new StringRequest(Request.Method.POST, Url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String responseString) {
                                // parseSubmissionResponse closes the progress dialog in each of
                                // its branches.
                                parseSubmissionResponse(responseString);
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeVerificationActivity.this);
                        alertDialog.setTitle(getString(R.string.app_name));
                        alertDialog.setMessage("Error Occurred.. Try Again..").setCancelable(false);
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog1, int which) {
                                dialog1.cancel();
                            }
                        });
                        alertDialog.create().show();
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
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");

                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ShoeSizeVerificationActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ShoeSizeVerificationActivity.this).getJwtToken()));

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        return params;
                    }
                };
                getReq.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(ShoeSizeVerificationActivity.this).addToRequestQueue(getReq);

            } catch (JSONException e) {

                e.printStackTrace();
            }
        } else {
            if(Asyncdialog!= null && Asyncdialog.isShowing() && !isFinishing()) { Asyncdialog.dismiss();}
            AlertUser1("Please connect to Internet");
        }
    }

    /**
     * Reads RESPONSE_CODE and RESPONSE_MESSAGE from the submit reply. "200" offers the dashboard,
     * "205" only shows the message, and anything else closes the screen after OK.
     */
    private void parseSubmissionResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.optString("RESPONSE_CODE");
            String responseMsg = jsonObject.optString("RESPONSE_MESSAGE");

            // optString makes a missing code "", which goes to the final else branch.
            if (responseCode.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setCancelable(false)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(responseMsg)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Opens the dashboard without finishing this activity, so it stays
                                // in the back stack under the dashboard.
                                Intent intent = new Intent(ShoeSizeVerificationActivity.this, DashboardActivity.class);
                                startActivity(intent);
                            }
                        });
                builder.show();

            } else if (responseCode.equalsIgnoreCase("205")) {
                // On submit, "205" only shows the message and keeps the screen, unlike the load
                // path, which goes to login.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeVerificationActivity.this);
                alertDialog.setTitle(R.string.app_name);
                String msg = jsonObject.optString("RESPONSE_MESSAGE");
                alertDialog.setMessage(msg).setCancelable(false);
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog1.cancel();
                    }
                });
                alertDialog.create().show();
            } else {
                // Any other code closes the activity once OK is tapped, and the entered values are
                // lost.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeVerificationActivity.this);
                String msg = jsonObject.optString("RESPONSE_MESSAGE");
                alertDialog.setMessage(msg);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog1.cancel();
                        finish();
                    }
                });
                alertDialog.create().show();
            }
        } catch (JSONException e) {
            // A malformed reply closes the spinner and only logs the error; no alert is shown.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            e.printStackTrace();
        }
    }

    /**
     * Typed version of parseSubmissionResponse with the same three outcomes, fed by
     * handleSubmitService.
     */
    private void processSubmissionResponse(BaseResponse baseResponse) {
        String responseCode = baseResponse.getResponse_Code();
        String responseMsg = baseResponse.getResponse_Message();

        // The progress dialog is already closed in onResponse, so these dismiss checks find
        // nothing showing.
        if (responseCode.equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setCancelable(false)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(responseMsg)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Starts the dashboard over this activity, which is not finished and
                            // stays in the back stack.
                            Intent intent = new Intent(ShoeSizeVerificationActivity.this, DashboardActivity.class);
                            startActivity(intent);
                        }
                    });
            builder.show();

        } else if (responseCode.equalsIgnoreCase("205")) {
            // "205" shows the server message and leaves the screen and its entered values as they
            // are.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeVerificationActivity.this);
            alertDialog.setTitle(R.string.app_name);
            String msg = baseResponse.getResponse_Message();
            alertDialog.setMessage(msg).setCancelable(false);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog1, int which) {
                    dialog1.cancel();
                }
            });
            alertDialog.create().show();

        } else {
            // Other codes close the activity after OK.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeVerificationActivity.this);
            String msg = baseResponse.getResponse_Message();
            alertDialog.setMessage(msg);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog1, int which) {
                    dialog1.cancel();
                    finish();
                }
            });
            alertDialog.create().show();
        }
    }


    /**
     * Framework AlertDialog with a single "Ok" negative button that only closes the alert; used
     * where the user must stay on the screen, such as validation and submit errors.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(ShoeSizeVerificationActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Same alert as AlertUser, but Ok also finishes the activity; used when loading fails and
     * there is nothing to work with.
     */
    private void AlertUser1(String msg) {
        new AlertDialog.Builder(ShoeSizeVerificationActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
    }


    /**
     * Uses the active network reported by ConnectivityManager; a missing service or no active
     * network returns false.
     */
    public boolean isConnectedToInternet() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager != null ?
                connectivityManager.getActiveNetworkInfo() : null;

        // A network that is still connecting counts as connected, so a request can still start and
        // then fail into the error callbacks.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ShoeSizeVerificationActivity.this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }
}
