/*
 * Loads the transfer components for one school and lists them on screen. onCreate sets up a
 * progress dialog, reads the school ID from the launching intent and calls downloadComponents,
 * which sends a BaseRequest through a Retrofit service; processData turns the typed reply into
 * ComponentDetail rows for TransferComponentAdapter. callComponent and parseJson do the same job
 * over Volley, with a hand-built JSON body and hand-parsed reply. Both paths share componentList,
 * the progress dialog and complexSchoolID. Each load ends in a filled RecyclerView, a "No
 * Components available" dialog that goes back to TransferComplexSchoolActivity, or an error dialog
 * that closes this screen.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.TransferComponentAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ComponentDetail;
import com.ap.studentkits.beans.ComponentDetails;
import com.ap.studentkits.beans.VolleySingleton;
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

public class TransferComponentActivity extends AppCompatActivity {
    private RecyclerView rvComponents;
    /**
     * Replaced with a fresh list at the start of each parse, so a repeated load never appends to
     * rows from an earlier reply.
     */
    private ArrayList<ComponentDetail> componentList=new ArrayList<>();
    /**
     * Read once from the intent extras, then sent as the school ID in both request forms and
     * handed to the adapter with the rows.
     */
    private String complexSchoolID;
    /**
     * Shared by both request paths: shown when a load starts and dismissed on every exit, whether
     * success, empty list, server error, network error or exception.
     */
    private ProgressDialog Asyncdialog;


    /**
     * The dialog cannot be dismissed from outside, and its Ok button both closes the dialog and
     * finishes the activity. So every message shown through this helper, including the no-internet
     * case, ends the screen.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle((getResources().getString(R.string.app_name)))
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

    /**
     * The progress dialog is shown before the connectivity check, so the offline branch must
     * dismiss it again before showing its alert.
     */
    private void callComponent() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            // The endpoint path is joined to the base URL by RequestHelper; this path posts to a
            // rejected-load details endpoint with a component module.
            String URL = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("USER_NAME", Common1.getUsername());
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                // The user type is compared without regard to case. "Head Master" sends
                // TRANSFER_SCHOOLS_COMPONENTS; "Mandal Education Officer" or "APC" sends
                // TRANSFER_COMPONENTS; a null or other type leaves MODULE out of the body
                // altogether.
                if(Common1.getUsertype()!=null && Common1.getUsertype().equalsIgnoreCase("Head Master")){
                    jsonObject.put("MODULE", "TRANSFER_SCHOOLS_COMPONENTS");
                }else if(Common1.getUsertype()!=null && (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer") ||Common1.getUsertype().equalsIgnoreCase("APC"))){
                    jsonObject.put("MODULE", "TRANSFER_COMPONENTS");
                }
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("SCHOOL_ID", complexSchoolID);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Captured as a final local so the anonymous request subclass below can return it
                // from getBody.
                final String requestBody = jsonObject.toString();
                Request<String> jsonObjReq = new StringRequest(Request.Method.POST, URL,
                        new com.android.volley.Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                // parseJson dismisses the progress dialog itself, so nothing is
                                // dismissed here.
                                parseJson(response);
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Dismisses only a dialog that is still showing on a live
                                // activity, because a dismiss after the activity starts finishing
                                // can fail on a window that is going away.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(TransferComponentActivity.this);
                                String title = getString(R.string.app_name);
                                builder.setTitle(title);
                                builder.setMessage("Something went wrong. Please try again!");
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                                builder.create().show();
                            }
                        }
                ) {
                    // Overridden so Volley labels the body as JSON instead of its default form
                    // encoding.
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // The JSON text is sent as UTF-8 bytes; if that encoding were
                            // unavailable the request would go out with no body.
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }

                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                            // Headers carry the content type plus USER_NAME and JWT_TOKEN, both
                            // stored encrypted in Preferences and decrypted with AES on each
                            // request. Any decryption error is rethrown unchecked from getHeaders.
                            Map params = RequestHelper.headerMap("Content-Type",
                                    "application/json; charset=utf-8");
                            try {
                                params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(TransferComponentActivity.this).getUserID()));
                                params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(TransferComponentActivity.this).getJwtToken()));
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                            return params;

                    }
                };
                // Adding request to request queue
                jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The retry policy set just above uses the timeout from Common1.getRetryTime with
                // Volley's default retry count and backoff multiplier. The request then runs on
                // the shared queue, and its listeners run later on the main thread.
                VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);

            } catch (JSONException e) {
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
     * Retrofit form of the same request. It fills BaseRequest with the same session, version, app
     * type, financial year and school fields, and picks MODULE by the same user-type rule, so a
     * type that matches neither branch sends no module.
     */
    private void downloadComponents() {
        Asyncdialog.show();
        try {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setAppType(Common1.getSelectedAppType());
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setSchoolId(complexSchoolID);
            if(Common1.getUsertype()!=null && Common1.getUsertype().equalsIgnoreCase("Head Master")){
                baseRequest.setModule("TRANSFER_SCHOOLS_COMPONENTS");
            }else if(Common1.getUsertype()!=null && (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer") ||Common1.getUsertype().equalsIgnoreCase("APC"))){
                baseRequest.setModule("TRANSFER_COMPONENTS");
            }
            RestAdapter adapterRest = new RestAdapter(TransferComponentActivity.this);
            // The generated service posts the BaseRequest; enqueue runs the call off the main
            // thread, and Retrofit on Android delivers both callbacks back on the main thread,
            // where dialogs may be shown.
            APICall service = adapterRest.createService(APICall.class);
            Call<BaseResponse> call = service.fetchComplexSchoolsComponentsDetails(baseRequest);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Dismissed before any branching, so the guarded dismiss inside processData
                    // later finds it not showing and skips it.
                    Asyncdialog.dismiss();
                    // A non-2xx status and a 2xx reply with no body both get the same message
                    // through AlertUser, which finishes the activity.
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
                    // Reached on network errors and on replies that cannot be turned into a
                    // BaseResponse.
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
    /**
     * Expects a top-level object whose RESPONSE_CODE is the string "200". For example
     * {"RESPONSE_CODE":"200","ComponentDetails":[{"COMPONENT_ID":"5","COMPONENT_NAME":"Desk"}]}
     * yields one row, ID "5", name "Desk". optString returns "" for a missing code, which falls to
     * the server-message branch.
     */
    private void parseJson(String response){
        componentList=new ArrayList<>();
        try{
            JSONObject data = new JSONObject(response);
            String data1 = data.optString("RESPONSE_CODE");
            if (data1.equalsIgnoreCase("200")) {
                JSONArray jsonArray = data.optJSONArray("ComponentDetails");
                if(jsonArray!=null && jsonArray.length()>0){
                    for(int i=0;i<jsonArray.length();i++){
                        // optJSONObject gives null for an element that is not an object; the next
                        // optString call then throws, and the outer catch shows the generic alert.
                        JSONObject object=jsonArray.optJSONObject(i);
                        ComponentDetail componentDetail=new ComponentDetail();
                        componentDetail.setCOMPONENT_ID(object.optString("COMPONENT_ID"));
                        componentDetail.setCOMPONENT_NAME(object.optString("COMPONENT_NAME"));
                        componentList.add(componentDetail);
                    }
                }
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // A missing ComponentDetails array and an empty one are handled alike: no adapter
                // is set and the empty-list dialog is shown.
                if(componentList!=null && componentList.size()>0){
                    TransferComponentAdapter adapter=new TransferComponentAdapter(TransferComponentActivity.this,componentList,complexSchoolID);
                    // A vertical, non-reversed layout manager is attached only here, when there
                    // are rows, together with the adapter.
                    rvComponents.setLayoutManager(new LinearLayoutManager(TransferComponentActivity.this, LinearLayoutManager.VERTICAL, false));
                    rvComponents.setAdapter(adapter);
                }else{
                    new AlertDialog.Builder(TransferComponentActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Components available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // With CLEAR_TOP, if TransferComplexSchoolActivity is already
                                    // in the task, the activities above it, this one included, are
                                    // removed. This handler does not call finish itself.
                                    Intent intent = new Intent(TransferComponentActivity.this, TransferComplexSchoolActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }

            } else {
                // Any code other than "200" shows the server's RESPONSE_MESSAGE, which is empty if
                // absent, and OK finishes the activity.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(TransferComponentActivity.this);
                builder.setMessage(data.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }
    }
    /**
     * Same steps as parseJson, but reading the typed BaseResponse from Retrofit. A null response
     * code throws at equalsIgnoreCase and ends in the generic alert.
     */
    private void processData(BaseResponse data) {
        componentList=new ArrayList<>();
        try{
            String resCode = data.getResponse_Code();
            if (resCode.equalsIgnoreCase("200")) {
                List<ComponentDetails> jsonArray = data.getComponentDetailsList();
                if(jsonArray!=null && jsonArray.size()>0){
                    for(int i=0;i<jsonArray.size();i++){
                        // Each ComponentDetails item is copied into a ComponentDetail, so the
                        // adapter gets the same row type whichever path loaded it.
                        ComponentDetails object=jsonArray.get(i);
                        ComponentDetail componentDetail=new ComponentDetail();
                        componentDetail.setCOMPONENT_ID(object.getComponentId());
                        componentDetail.setCOMPONENT_NAME(object.getComponentName());
                        componentList.add(componentDetail);
                    }
                }
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                if(componentList!=null && componentList.size()>0){
                    TransferComponentAdapter adapter=new TransferComponentAdapter(TransferComponentActivity.this,componentList,complexSchoolID);
                    rvComponents.setLayoutManager(new LinearLayoutManager(TransferComponentActivity.this, LinearLayoutManager.VERTICAL, false));
                    rvComponents.setAdapter(adapter);
                }else{
                    // Same empty-list handling as the Volley path: the user is sent back to the
                    // complex school screen with CLEAR_TOP.
                    new AlertDialog.Builder(TransferComponentActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Components available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(TransferComponentActivity.this, TransferComplexSchoolActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(TransferComponentActivity.this);
                // The server's message is shown as is; the dialog closes this screen on OK.
                builder.setMessage(data.getResponse_Message());
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }
    }
    /**
     * Returns true when the active network is connected or connecting. A missing
     * ConnectivityManager or no active network gives false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Order matters here. The progress dialog and complexSchoolID must be set before
     * downloadComponents runs, because the download shows the dialog at once and sends the ID, and
     * later responses hand it to the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_component);
        // The RecyclerView gets no layout manager or adapter until a reply with at least one
        // component arrives.
        rvComponents=(RecyclerView) findViewById(R.id.rvComponents);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // The launching screen must supply extras, because getExtras() is dereferenced directly.
        // If the COMPLEX_SCHOOL_ID key is absent, the ID stays null and is sent that way.
        complexSchoolID=getIntent().getExtras().getString("COMPLEX_SCHOOL_ID");
        downloadComponents();
    }
}
