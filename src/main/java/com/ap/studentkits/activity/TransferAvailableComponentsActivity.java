/*
 * Loads the components that can be transferred for a code passed in the intent and shows them in a
 * RecyclerView. onCreate reads the code and calls callComponent, which posts a JSON request
 * through Volley. The reply goes to parseJson, which builds ComponentDetail entries and attaches a
 * TransferAvailableComponentsAdapter. downloadComponents and processData form a parallel Retrofit
 * route that builds the same list from a BaseResponse. The Asyncdialog progress dialog and the
 * componentList field are shared by both routes. Server errors, empty results and network failures
 * end in dialogs that either close this screen or open TransferAvailableMaterialsActivity.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.TransferAvailableComponentsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ComponentDetail;
import com.ap.studentkits.beans.TransferComponents;
import com.ap.studentkits.beans.VolleySingleton;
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

public class TransferAvailableComponentsActivity extends AppCompatActivity {

    private RecyclerView rvComponents;
    private ProgressDialog Asyncdialog;
    /**
     * Code taken from the ComplexSchoolID extra; it is sent as MANDAL_CODE and passed on to the
     * adapter.
     */
    private String complexSchoolID;
    /**
     * Replaced with a new list by parseJson and processData on each reply, so entries from an
     * earlier reply are not carried over.
     */
    private ArrayList<ComponentDetail> componentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_available_components);

        rvComponents = findViewById(R.id.rvComponents);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        // Not cancelable by back press or outside touch, so only the request handlers below close
        // it.
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // Requires the launching intent to carry extras. If the ComplexSchoolID key is missing,
        // the code is null, and JSONObject.put with a null value drops MANDAL_CODE from the
        // request.
        complexSchoolID = getIntent().getExtras().getString("ComplexSchoolID");

        callComponent();

    }

    /**
     * Shows a blocking message whose only button closes the dialog and finishes this activity;
     * reached on offline, parse and Retrofit failures.
     */
    private void AlertUser(String str) {
        new AlertDialog.Builder(TransferAvailableComponentsActivity.this)
                .setCancelable(false)
                .setTitle(TransferAvailableComponentsActivity.this.getResources().getString(R.string.app_name))
                .setMessage(str)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        TransferAvailableComponentsActivity.this.finish();
                    }
                }).show();
    }

    /**
     * Builds the JSON body from session values in Common1 and posts it with Volley. The progress
     * dialog is shown first and stays up until parseJson, the error listener or the offline branch
     * closes it.
     */
    private void callComponent() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String URL = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            try {
                JSONObject reqObj = new JSONObject();
                reqObj.put("USER_NAME", Common1.getUsername());
                reqObj.put("SESSION_ID", Common1.getSessionID());
                // MODULE depends on the user type, compared ignoring case. For a null type or any
                // other value the key is not added, and the request is still sent.
                if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Head Master")) {
                    reqObj.put("MODULE", "TRANSFER_SCHOOLS_COMPONENTS");
                } else if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer")) {
                    reqObj.put("MODULE", "TRANSFER_COMPONENTS");
                } else if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("APC")) {
                    reqObj.put("MODULE", "TRANSFER_AVAILABLE_COMPONENTS");
                }
                reqObj.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                reqObj.put("VERSION", Common1.getVersion());
                reqObj.put("MANDAL_CODE", complexSchoolID);
                reqObj.put("APPLICATION_TYPE",Common1.getSelectedAppType());

                // Held in a final local so the anonymous request can return it from getBody.
                final String requestBody = reqObj.toString();
                // POST request
                Request<String> stringRequest = new StringRequest(Request.Method.POST, URL,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Volley delivers responses on the main thread, so parseJson can
                                // touch views and dialogs directly.
                                parseJson(response);
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dismiss is guarded because the activity may already be finishing
                        // when the error arrives.
                        if (TransferAvailableComponentsActivity.this.Asyncdialog != null && TransferAvailableComponentsActivity.this.Asyncdialog.isShowing() && !TransferAvailableComponentsActivity.this.isFinishing()) {
                            TransferAvailableComponentsActivity.this.Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(TransferAvailableComponentsActivity.this);
                        builder.setTitle(TransferAvailableComponentsActivity.this.getString(R.string.app_name));
                        builder.setMessage("Something went wrong. Please try again!");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                TransferAvailableComponentsActivity.this.finish();
                            }
                        });
                        builder.create().show();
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

                        HashMap header = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");

                        try {
                            header.put("USER_NAME", AES.AESDecryption(Preferences.getIns(TransferAvailableComponentsActivity.this).getUserID()));
                            header.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(TransferAvailableComponentsActivity.this).getJwtToken()));
                            return header;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                };
                // The timeout comes from Common1.getRetryTime in milliseconds; retry count and
                // backoff use Volley's defaults.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Queued on the shared queue from VolleySingleton; this call returns at once and
                // the list is filled when the reply arrives.
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } catch (JSONException e) {
                // Only the put calls can throw here; the dialog is closed and the error is only
                // logged.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // Without an active connection no request is made; the dialog that was just shown is
            // closed and AlertUser finishes the screen on OK.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Retrofit counterpart of callComponent. The same session fields and the same MODULE rule go
     * into a BaseRequest, and a successful reply body is passed to processData.
     */
    private void downloadComponents() {

        Asyncdialog.show();
        try {
            BaseRequest request = new BaseRequest();

            request.setUserName(Common1.getUsername());
            request.setSession_id(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setAppType(Common1.getSelectedAppType());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Head Master")) {
                request.setModule("TRANSFER_SCHOOLS_COMPONENTS");
            } else if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer")) {
                request.setModule("TRANSFER_COMPONENTS");
            } else if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("APC")) {
                request.setModule("TRANSFER_AVAILABLE_COMPONENTS");
            }
            request.setMandalCode(complexSchoolID);

            // A RestAdapter is built with this activity before the static createService call that
            // returns the APICall proxy.
            new RestAdapter(this);
            APICall call = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call1 = call.fetchAvailableComponentsDetails(request);
            call1.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    // Dismissed before the body is examined, so processData finds the dialog
                    // already closed and its own guarded dismiss does nothing.
                    Asyncdialog.dismiss();

                    // A non-2xx status and a successful reply with no body both end in the same
                    // closing alert.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processData(response.body());
                        } else {
                            TransferAvailableComponentsActivity.this.AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        TransferAvailableComponentsActivity.this.AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Network or conversion failures land here and also close the screen through
                    // AlertUser.
                    Asyncdialog.dismiss();
                    TransferAvailableComponentsActivity.this.AlertUser("Something went wrong. Please try again");
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or enqueuing the call; the error is only
            // logged.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Parses the Volley reply. Only a RESPONSE_CODE of "200", ignoring case, counts as success. A
     * missing code reads as an empty string from optString and falls to the error branch, which
     * shows RESPONSE_MESSAGE or an empty message.
     */
    private void parseJson(String response) {

        componentList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.optString("RESPONSE_CODE");
            if (responseCode.equalsIgnoreCase("200")) {

                // A missing or empty Transfer_Components array leaves componentList empty, which
                // leads to the No Components dialog below.
                JSONArray mJsonArray = jsonObject.optJSONArray("Transfer_Components");
                if (mJsonArray != null && mJsonArray.length() > 0) {
                    for (int i = 0; i < mJsonArray.length(); i++) {
                        // optJSONObject returns null for an element that is not an object; the
                        // next call on it then throws, and the catch shows the generic alert.
                        JSONObject jsonObject1 = mJsonArray.optJSONObject(i);

                        ComponentDetail componentDetail = new ComponentDetail();
                        // optString gives an empty string for a missing ComponentID or
                        // ComponentName, so such entries are still added.
                        componentDetail.setCOMPONENT_ID(jsonObject1.optString("ComponentID"));
                        componentDetail.setCOMPONENT_NAME(jsonObject1.optString("ComponentName"));

                        componentList.add(componentDetail);
                    }
                }

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                if (componentList != null && componentList.size() > 0) {
                    // The adapter also gets complexSchoolID, which ties each row to the same code
                    // sent in the request.
                    TransferAvailableComponentsAdapter adapter = new TransferAvailableComponentsAdapter(this, componentList, complexSchoolID);
                    rvComponents.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvComponents.setAdapter(adapter);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("No Components available");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // With CLEAR_TOP, an existing
                                    // TransferAvailableMaterialsActivity in the task is brought
                                    // back and the activities above it, this one included, are
                                    // removed; otherwise a new one is started.
                                    Intent intent = new Intent(TransferAvailableComponentsActivity.this, TransferAvailableMaterialsActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });
                    builder.show();
                }
            } else {
                // A non-200 reply shows the server's message and finishes this activity on OK.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);

                String responseMessage = jsonObject.optString("RESPONSE_MESSAGE");

                builder.setMessage(responseMessage);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        TransferAvailableComponentsActivity.this.finish();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            // Malformed JSON from the JSONObject constructor, or any exception above, ends in the
            // generic alert that closes the screen.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            AlertUser("Something went wrong. Please try again!");

            e.printStackTrace();
        }

    }

    /**
     * Returns true when the active network is connected or still connecting. A missing
     * ConnectivityManager or no active network gives false; callComponent checks it before sending
     * anything.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Same flow as parseJson, but it reads typed fields from the Retrofit BaseResponse instead of
     * raw JSON.
     */
    private void processData(BaseResponse response) {

        componentList = new ArrayList<>();

        try {
            // A null response code makes equalsIgnoreCase throw, and the catch turns that into the
            // generic alert.
            String responseCode = response.getResponse_Code();
            if (responseCode.equalsIgnoreCase("200")) {

                // Each TransferComponents entry maps to one ComponentDetail; a null or empty list
                // leads to the No Components dialog.
                List<TransferComponents> tranferComponentsList = response.getTranferComponentsList();
                if (tranferComponentsList != null && tranferComponentsList.size() > 0) {
                    for (int i = 0; i < tranferComponentsList.size(); i++) {
                        TransferComponents transferComponents = tranferComponentsList.get(i);

                        ComponentDetail componentDetail = new ComponentDetail();
                        componentDetail.setCOMPONENT_ID(transferComponents.getComponentId());
                        componentDetail.setCOMPONENT_NAME(transferComponents.getComponentName());

                        componentList.add(componentDetail);
                    }
                }

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                // The layout manager and adapter are attached here rather than in onCreate, so the
                // RecyclerView has neither until a successful, non-empty reply.
                if (componentList != null && componentList.size() > 0) {
                    TransferAvailableComponentsAdapter adapter = new TransferAvailableComponentsAdapter(this, componentList, complexSchoolID);
                    rvComponents.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvComponents.setAdapter(adapter);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("No Components available");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(TransferAvailableComponentsActivity.this, TransferAvailableMaterialsActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });
                    builder.show();
                }
            } else {
                // Shows getResponse_Message as returned and finishes this activity on OK.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);

                String responseMessage = response.getResponse_Message();

                builder.setMessage(responseMessage);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        TransferAvailableComponentsActivity.this.finish();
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

}
