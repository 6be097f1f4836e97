/*
 * Loads the available sizes of one material component from the server, shows them in a list, and
 * posts the quantities the user enters. onCreate reads the component id from the launching Intent
 * and starts the size download, which goes through Volley in getComponentSizes and parseJsonItems.
 * Each size becomes a seven-slot row in the shared sizesList, which is handed to
 * AvailableMaterialSizesAdapter for display. The submit button runs validate and then
 * hitSubmitData, which sends rows from that same list through Retrofit; processSubmissionData
 * shows the outcome. One non-cancelable ProgressDialog, Asyncdialog, is shared by every request,
 * and each response, error and exception path dismisses it.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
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

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.AvailableMaterialSizesAdapter;
import com.ap.studentkits.beans.AvailableMaterials;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ComponentSizeList;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.ap.studentkits.utils.Utils;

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
 * Screen for entering available quantities per size of a single component. It has two parallel
 * implementations of each network call: one built on Retrofit through RestAdapter/APICall with
 * BaseRequest/BaseResponse beans, and one built on Volley with hand-built JSON. Both
 * implementations fill or read the same sizesList.
 */
public class AvailableMaterialSizesActivity extends AppCompatActivity {

    /**
     * Shared blocking progress dialog. onCreate shows it before the first download, and the submit
     * paths reuse it with a different message. Any path that ends a request must dismiss it,
     * because it cannot be cancelled by the user.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Set from the COMPONENT_ID Intent extra in onCreate and sent as COMPONENT_ID, or via
     * setComponentId, in both size-download requests.
     */
    String componentId="";
    String districtCode="";
    String supplierId="";
    String supplierName="";

    private RecyclerView rcv_availableSizes;
    private Button submit;
    private AvailableMaterialSizesAdapter adapter;
    // Each row: size id, size name, entered quantity, district code, component id, existing quantity, status
    ArrayList<ArrayList<String>> sizesList=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_material_sizes);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // The dialog is shown here, before any request starts. On the no-internet branch,
        // getComponentSizes must dismiss it itself.
        Asyncdialog.show();

        rcv_availableSizes=(RecyclerView)findViewById(R.id.rcv_availableSizes);
        submit=(Button)findViewById(R.id.submit_availableMaterials);

        // List layout setup is delegated to RequestHelper with the argument 1. The fixed-size flag
        // below only tells RecyclerView that item changes do not change its own size.
        RequestHelper.setupRecyclerView(1, rcv_availableSizes);

        rcv_availableSizes.setHasFixedSize(true);

        // getStringExtra returns null when the launching Intent carries no COMPONENT_ID. That
        // value then goes into the request unchanged.
        componentId=getIntent().getStringExtra("COMPONENT_ID");

        // Uses the Volley download path. The Retrofit variant, downloadComponentSizes, feeds
        // processData instead, but both produce the same row layout.
        getComponentSizes();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission only proceeds when every row has a non-blank entry in slot 2.
                // Otherwise validate has already shown an alert naming the first offending size.
                if(validate())
                {
                    hitSubmitData();
                }
            }
        });

    }


    /**
     * Shows a one-button, non-cancelable alert titled with the app name. Tapping Ok only dismisses
     * it and leaves the screen open. Used for the no-internet message on submit.
     */
    private void Alert(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same dialog behaviour as Alert. Used for generic failure messages and for validation
     * messages.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /*
    * To check weather Internet Connected or not
    */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network, so the
        // method returns false in both cases. Both connected and connecting states count as
        // online.
        NetworkInfo activeNetwork = (connectivity != null) ? connectivity.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Retrofit version of the size download. It fills a BaseRequest with the session fields and
     * module GET_MATERIAL_COMPONENT_SIZES, enqueues it, and passes a successful non-null body to
     * processData. Unlike getComponentSizes, it does not check connectivity first.
     */
    private void downloadComponentSizes() {
        Asyncdialog.show();
        try {
            BaseRequest request = new BaseRequest();
            request.setUserName(Common1.getUsername());
            request.setSession_id(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setAppType(Common1.getSelectedAppType());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            request.setComponentId(componentId);
            request.setModule("GET_MATERIAL_COMPONENT_SIZES");

            RestAdapter restAdapter = new RestAdapter(AvailableMaterialSizesActivity.this);
            APICall bookStore = restAdapter.createService(APICall.class);
            Call<BaseResponse> call = bookStore.downloadComponentsSizesDetails(request);

            // enqueue runs the call asynchronously. Retrofit on Android delivers the callbacks on
            // the main thread, so they can safely touch dialogs and views.
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(retrofit2.Call<BaseResponse> call, Response<BaseResponse> response) {

                    // The dialog is dismissed before the body is examined. An HTTP error or an
                    // empty body shows the generic AlertUser message.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            BaseResponse jsonResponse = response.body();
                            processData(jsonResponse);
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<BaseResponse> call, Throwable throwable) {
                    // A transport failure here only closes the progress dialog, and no message is
                    // shown to the user.
                    Asyncdialog.dismiss();
                }
            });
        }catch (Exception e)
        {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Volley version of the size download, and the one onCreate uses. It POSTs a JSON body with
     * session fields, module, component id, financial year and app type, adds auth headers, and
     * passes the raw response string to parseJsonItems. With no connection, it shows an alert
     * whose OK button closes the screen.
     */
    private void getComponentSizes() {
        // The endpoint path is appended to a base URL by RequestHelper.buildUrl. The path is
        // passed as it appears.
        final String url=RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoads");
        if(Utils.isConnectedToInternet(AvailableMaterialSizesActivity.this)) {

            JSONObject jsonvalue = new JSONObject();
            try {
                jsonvalue.put("USER_NAME", Common1.getUsername());
                jsonvalue.put("MODULE", "GET_MATERIAL_COMPONENT_SIZES");
                jsonvalue.put("SESSION_ID", Common1.getSessionID());
                jsonvalue.put("VERSION", Common1.getVersion());
                jsonvalue.put("COMPONENT_ID", componentId);
                jsonvalue.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonvalue.put("APPLICATION_TYPE",Common1.getSelectedAppType());
            }
            catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
            // The body is serialised once here. getBody then re-encodes this same string each time
            // Volley asks for it, including on retries.
            final String requestBody = jsonvalue.toString();

            Request<String> jsonObjRequest = new StringRequest(Request.Method.POST,
                    url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Volley calls this on the main thread. parseJsonItems is responsible for
                    // dismissing the progress dialog on every branch.
                    parseJsonItems(response);
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The isShowing and isFinishing checks avoid dismissing a dialog whose window
                    // is already gone, which can happen when the response arrives after the
                    // activity has closed.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                    alertDialogBuilder.setTitle(getString(R.string.app_name));
                    alertDialogBuilder.setMessage("Something went wrong..please try Again..");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // UTF-8 support is guaranteed on every Java platform, so the null fallback
                        // in the catch block is not reached in practice.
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
                    // RequestHelper.headerMap starts the map with the Content-Type entry. The two
                    // auth headers are then added to it.
                    HashMap<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        // The stored user id and JWT token are kept encrypted in Preferences and
                        // are decrypted with AES.AESDecryption for each request. They are sent as
                        // the USER_NAME and JWT_TOKEN headers.
                        String mIMEI = AES.AESDecryption(Preferences.getIns(AvailableMaterialSizesActivity.this).getUserID());
                        String jwtToken = AES.AESDecryption(Preferences.getIns(AvailableMaterialSizesActivity.this).getJwtToken());
                        headers.put("USER_NAME", mIMEI);
                        headers.put("JWT_TOKEN", jwtToken);
                    }catch (Exception e)
                    {
                        // Any decryption failure is rethrown unchecked from inside Volley's header
                        // building rather than being turned into an alert here.
                        throw new RuntimeException(e);
                    }
                    return headers;
                }
            };
            // The timeout per attempt comes from Common1.getRetryTime(). The retry count and
            // backoff multiplier are Volley's defaults.
            jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request goes on the app-wide Volley queue obtained from VolleySingleton.
            VolleySingleton.getInstance(AvailableMaterialSizesActivity.this).addToRequestQueue(jsonObjRequest);
        }
        else
        {
            // The progress dialog shown in onCreate must be closed here, because no request was
            // started on this branch.
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
            alertDialogBuilder.setTitle(getString(R.string.app_name));
            alertDialogBuilder.setMessage("Please connect to Internet");
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Without a connection the screen cannot load its sizes, so acknowledging the
                    // alert closes the activity.
                    finish();
                }
            });
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Handles the Retrofit size-download response. Response code "200" maps each ComponentSizeList
     * into a seven-slot row and shows the list. Any other code shows the server's
     * Response_Message. A null response code throws, and the outer catch absorbs it.
     */
    private void processData(BaseResponse response) {
        try {
            String response_code = response.getResponse_Code();
            if (response_code.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                // A null size list is skipped rather than rejected. It then falls through to the
                // "No data found" branch below, unless rows are already present.
                List<ComponentSizeList> componentSizeList=response.getComponentSizesList();
                if(componentSizeList!=null)
                {
                    // Example: two sizes returned give two rows, each laid out as [sizeId,
                    // sizeName, blank, districtCode, componentId, existingQty, status].
                    for(int i=0;i<componentSizeList.size();i++)
                    {
                        ArrayList<String> arrayList=new ArrayList<String>();
                        ComponentSizeList componentSize=componentSizeList.get(i);
                        arrayList.add(componentSize.getSizeId());
                        arrayList.add(componentSize.getSizeName());
                        // Slot 2 starts blank and is the quantity slot that validate checks and
                        // that the submit methods send. Slot 5 holds the server's existing
                        // quantity, which is never sent back.
                        arrayList.add("");
                        arrayList.add(componentSize.getDistrictCode());
                        arrayList.add(componentSize.getComponentId());
                        arrayList.add(componentSize.getExistingQuantity());
                        arrayList.add(componentSize.getStatus());
                        sizesList.add(arrayList);
                    }
                }
                // Rows are appended to whatever sizesList already holds. This check therefore also
                // passes when earlier rows exist and the current response added none.
                if(sizesList!=null && sizesList.size()>0)
                {
                    // Only the first row's status decides the submit button for the whole list.
                    // For example, "P" or "p" on row 0 hides it, while any other value, including
                    // an empty one, shows it.
                    String status = sizesList.get(0).get(6);
                    if(status.equalsIgnoreCase("P")) {
                        submit.setVisibility(View.GONE);
                    }else {
                        submit.setVisibility(View.VISIBLE);
                    }
                    // The adapter receives the same sizesList instance that validate and
                    // hitSubmitData later read.
                    adapter = new AvailableMaterialSizesAdapter(this,sizesList);
                    rcv_availableSizes.setAdapter(adapter);
                }
                else
                {
                    // An empty result leaves nothing to edit. The OK button therefore finishes the
                    // activity instead of leaving an empty screen.
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                    alertDialogBuilder.setTitle(R.string.app_name);
                    alertDialogBuilder.setMessage("No data found");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }

            }
            else
            {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                // For a non-200 code, the server's message is shown as it is and the screen stays
                // open.
                String message = response.getResponse_Message();
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }catch (Exception e)
        {
            // Catches any runtime failure, such as a null response code or a null field, closes
            // the dialog, and only logs the error.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Volley counterpart of processData. It reads RESPONSE_CODE, Component_Sizes_List and the
     * per-size keys with opt* accessors, so missing keys yield empty strings instead of
     * exceptions, and it builds the same seven-slot rows.
     */
    private void parseJsonItems(String response)
    {
        try {
            // Only a body that is not valid JSON, or an array element that is not an object,
            // throws here. Both cases land in the catch below.
            JSONObject jsonobj = new JSONObject(response);
            // The code is compared as a string, so a numeric 200 in the JSON also matches because
            // optString converts it to "200".
            String res_code = jsonobj.optString("RESPONSE_CODE");
            if (res_code.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                // An absent or non-array Component_Sizes_List gives null and no rows are added.
                JSONArray componentSizeList=jsonobj.optJSONArray("Component_Sizes_List");
                if(componentSizeList!=null)
                {
                    for(int i=0;i<componentSizeList.length();i++)
                    {
                        ArrayList<String> arrayList=new ArrayList<String>();
                        JSONObject componentSize=componentSizeList.getJSONObject(i);
                        arrayList.add(componentSize.optString("SIZE_ID"));
                        arrayList.add(componentSize.optString("SIZE_NAME"));
                        arrayList.add(componentSize.optString(""));
                        arrayList.add(componentSize.optString("DISTRICT_CODE"));
                        arrayList.add(componentSize.optString("COMPONENT_ID"));
                        arrayList.add(componentSize.optString("EXISTING_QTY"));
                        arrayList.add(componentSize.optString("STATUS"));
                        sizesList.add(arrayList);
                    }
                }
                if(sizesList!=null && sizesList.size()>0)
                {
                    // Uses the same first-row status rule as processData. optString ensures this
                    // slot is never null on this path.
                    String status = sizesList.get(0).get(6);
                    if(status.equalsIgnoreCase("P")) {
                        submit.setVisibility(View.GONE);
                    }else {
                        submit.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is created on each successful load, and it again shares the
                    // sizesList instance.
                    adapter = new AvailableMaterialSizesAdapter(this,sizesList);
                    rcv_availableSizes.setAdapter(adapter);
                }
                else
                {
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                    alertDialogBuilder.setTitle(R.string.app_name);
                    alertDialogBuilder.setMessage("No data found");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }

            }
            else
            {
                // For a non-200 code, RESPONSE_MESSAGE is shown. If that key is absent, the dialog
                // body is empty.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                String message = jsonobj.optString("RESPONSE_MESSAGE");
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }catch (JSONException e)
        {
            // Parse failures only close the dialog and log, with no alert. The screen stays open
            // with whatever list it already shows.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Builds a BaseRequest with module SUBMIT_AVAILABLE_MATERIALS and one AvailableMaterials entry
     * per row, then posts it through Retrofit and hands a non-null body to processSubmissionData.
     * It is reached from the submit button after validate.
     */
    private void hitSubmitData() {

        // The connectivity check happens before the dialog is reused, so the offline branch only
        // has to clean up an already-showing dialog.
        if(isConnectedToInternet()) {
            Asyncdialog.setMessage("Submitting data..");
            Asyncdialog.show();
            try {
                BaseRequest request = new BaseRequest();
                request.setUserName(Common1.getUsername());
                request.setSession_id(Common1.getSessionID());
                request.setVersion(Common1.getVersion());
                request.setAppType(Common1.getSelectedAppType());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                request.setModule("SUBMIT_AVAILABLE_MATERIALS");

                // One entry per row in sizesList order. An empty list sends an empty materials
                // list.
                ArrayList<AvailableMaterials> loanRequestDetails = new ArrayList<AvailableMaterials>();

                if (sizesList != null && sizesList.size() > 0) {

                    for (int i = 0; i < sizesList.size(); i++) {
                        AvailableMaterials availableMaterials = new AvailableMaterials();
                        // Only slots 0, 2, 3 and 4 are sent. The name, the server's existing
                        // quantity and the status stay local.
                        availableMaterials.setSizeId(sizesList.get(i).get(0));
                        // The user-entered value in slot 2 is sent in the existingQuantity field,
                        // not the server value held in slot 5.
                        availableMaterials.setExistingQuantity(sizesList.get(i).get(2));
                        availableMaterials.setDistrictCode(sizesList.get(i).get(3));
                        availableMaterials.setComponentId(sizesList.get(i).get(4));
                        loanRequestDetails.add(availableMaterials);
                    }
                }
                // The list is attached to the request before the service call is created.
                request.setAvailableMaterialsList(loanRequestDetails);

                RestAdapter restAdapter = new RestAdapter(AvailableMaterialSizesActivity.this);
                APICall bookStore = restAdapter.createService(APICall.class);
                Call<BaseResponse> call = bookStore.submitComponentsSizesDetails(request);

                // As with the download, Retrofit on Android runs these callbacks on the main
                // thread.
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<BaseResponse> call, Response<BaseResponse> response) {

                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                BaseResponse jsonResponse = response.body();
                                processSubmissionData(jsonResponse);
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BaseResponse> call, Throwable throwable) {
                        // Unlike the download path, a failed submission tells the user, so they
                        // know to retry.
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });
            } catch (Exception e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        }
        else
        {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // The offline submit keeps the screen and the entered quantities so the user can try
            // again.
            Alert("Please turn on internet");
        }
    }

    /**
     * Interprets the submission result. "200" shows the server message and opens DashboardActivity
     * on OK. "205" and any other code show the message and keep the screen open, so the entries
     * can be corrected and resent. A null code throws into the catch.
     */
    private void processSubmissionData(BaseResponse response) {
        try {

            String response_code = response.getResponse_Code();
            String response_message = response.getResponse_Message();

            // String comparison ignoring case, so the code must be exactly "200", with no
            // surrounding spaces.
            if (response_code.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }


                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage(response_message);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // The dashboard is started on top of this screen, and this
                                // activity is not finished here.
                                Intent intent = new Intent(AvailableMaterialSizesActivity.this, DashboardActivity.class);
                                startActivity(intent);
                            }
                        });
                builder.show();
            } else if (response_code.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }


                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                String message = response_message;
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                String message = response_message;
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }catch (Exception e)
        {
            // Any exception, for example from a null response code, is only logged after the
            // dialog is closed.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Volley version of the submission. It builds a JSON body with session fields and an
     * Available_Materials array taken from sizesList, POSTs it with the same auth headers as
     * getComponentSizes, and routes the reply to parseSubmissionResponse.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Submitting data..");
        // Here the dialog is shown before the connectivity check, so the offline branch below has
        // to dismiss it.
        Asyncdialog.show();
        if(isConnectedToInternet()) {
            // This path posts to its own endpoint, built the same way as the download URL.
            String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
            try {

                JSONObject jsonvalue = new JSONObject();
                jsonvalue.put("USER_NAME", Common1.getUsername());
                jsonvalue.put("SESSION_ID", Common1.getSessionID());
                jsonvalue.put("MODULE", "SUBMIT_AVAILABLE_MATERIALS");
                jsonvalue.put("VERSION", Common1.getVersion());
                jsonvalue.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonvalue.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                JSONArray jArray = new JSONArray();
                // Example: rows [S1, Small, 10, D1, C1, …] and [S2, Large, 4, D1, C1, …] give two
                // objects with SIZE_ID S1/S2 and EXISTING_QTY 10/4.
                if (sizesList != null && sizesList.size() > 0) {

                    for (int i = 0; i < sizesList.size(); i++) {
                        JSONObject innerObj = new JSONObject();

                        innerObj.put("SIZE_ID", sizesList.get(i).get(0));
                        // As in hitSubmitData, the entered quantity from slot 2 is sent under
                        // EXISTING_QTY.
                        innerObj.put("EXISTING_QTY", sizesList.get(i).get(2));
                        innerObj.put("DISTRICT_CODE", sizesList.get(i).get(3));
                        innerObj.put("COMPONENT_ID", sizesList.get(i).get(4));
                        jArray.put(innerObj);
                    }
                }
                // The array is attached even when empty, so the key is always present in the body.
                jsonvalue.put("Available_Materials", jArray);

                final String requestBody = jsonvalue.toString();

                Request<String> jsonObjRequest = new StringRequest(Request.Method.POST,
                        url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // parseSubmissionResponse dismisses the progress dialog on each of its
                        // branches.
                        parseSubmissionResponse(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }

                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                        String message = "Error Occurred.. Try Again..";
                        alertDialogBuilder.setTitle(getString(R.string.app_name));
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setMessage(message);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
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
                        HashMap<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            String mIMEI = AES.AESDecryption(Preferences.getIns(AvailableMaterialSizesActivity.this).getUserID());
                            String jwtToken = AES.AESDecryption(Preferences.getIns(AvailableMaterialSizesActivity.this).getJwtToken());
                            headers.put("USER_NAME", mIMEI);
                            headers.put("JWT_TOKEN", jwtToken);
                        }catch (Exception e)
                        {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                // Same timeout and retry settings as the download request.
                jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(jsonObjRequest);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else
        {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Volley counterpart of processSubmissionData, with the same three outcomes keyed on
     * RESPONSE_CODE. Missing keys read as empty strings, so a reply without a code falls into the
     * final else branch.
     */
    private void parseSubmissionResponse(String response)
    {
        try {
            JSONObject jsonobj = new JSONObject(response);
            String res_code = jsonobj.optString("RESPONSE_CODE");
            String res_msg = jsonobj.optString("RESPONSE_MESSAGE");
            // On success, the dialog's OK button opens DashboardActivity, matching the Retrofit
            // path.
            if (res_code.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage(res_msg);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Intent intent = new Intent(AvailableMaterialSizesActivity.this, DashboardActivity.class);
                                startActivity(intent);
                            }
                        });
                builder.show();
            } else if (res_code.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                String message = jsonobj.optString("RESPONSE_MESSAGE");
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialSizesActivity.this);
                String message = jsonobj.optString("RESPONSE_MESSAGE");
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }
        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Checks the rows in order and stops at the first one whose slot 2 is blank. It alerts with
     * that row's size name from slot 1 and returns false. An empty list returns true.
     */
    private boolean validate(){
        for (int i = 0; i < sizesList.size(); i++) {
            // Only blankness is checked. Any non-empty text, such as "0" or "abc", passes and is
            // sent as it is.
            if (sizesList.get(i).get(2).equalsIgnoreCase("") || sizesList.get(i).get(2)== null) {
                AlertUser("Please enter available quantity for " + sizesList.get(i).get(1));
                return false;
            }
        }
        // Reached only when every row has a non-empty quantity, or when there are no rows at all.
        return true;
    }
}
