/*
 * Loads the mandal's existing component transfers from the server and lists them in a
 * RecyclerView. onCreate builds a progress dialog that the user cannot dismiss and then calls
 * getComponent, which posts a BaseRequest through Retrofit and hands a successful body to
 * processResponse. callComponent is a Volley path that posts the same fields as JSON and passes
 * the raw string to parseJson. Both parsers replace componentList with ComponentDetailVerifyHm
 * rows and close the shared dialog. Each then either binds an ExistingComponentRecyclerViewAdapter
 * or shows a "No Component available" alert whose OK returns to DashboardActivity.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ExistingComponentRecyclerViewAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ComponentDetailVerifyHm;
import com.ap.studentkits.beans.ComponentDetails;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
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

public class ExistingComponent extends AppCompatActivity {

    private RecyclerView rvComponents;
    /**
     * Rows handed to the adapter; each parse replaces this with a new list, so rows from an
     * earlier load never carry over.
     */
    private ArrayList<ComponentDetailVerifyHm> componentList = new ArrayList<>();
    private ImageView logo_home;
    /**
     * Shared spinner built in onCreate; getComponent and callComponent call show() on it without a
     * null check, so it must exist before either runs.
     */
    private ProgressDialog Asyncdialog;


    /**
     * Non-cancelable alert whose OK only dismisses it, leaving the activity open.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))

                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same alert as AlertUser, but OK also finishes the activity; used when callComponent finds no
     * connection.
     */
    private void AlertUser1(String message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name)).
                        setMessage(message).
                        setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        finish();

                    }
                })
                .show();
    }

    private void callComponent() {

        // The spinner is shown before the connectivity check, so every branch below, including
        // offline, has to dismiss it.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");

            try {
                JSONObject objectjson = new JSONObject();

                // These key names form the request body the server reads. MANDAL_CODE comes from
                // Common.getMandalId(), as in getComponent.
                objectjson.put("USER_NAME", Common1.getUsername());
                objectjson.put("SESSION_ID", Common1.getSessionID());
                objectjson.put("MODULE", "TRANSFER_EXISTING_COMPONENTS_MEO");
                objectjson.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                objectjson.put("VERSION", Common1.getVersion());
                objectjson.put("MANDAL_CODE", Common.getMandalId());
                objectjson.put("APPLICATION_TYPE", Common1.getSelectedAppType());


                // Serialized once into a final local so the anonymous request's getBody can read
                // it.
                final String requestBody = objectjson.toString();

                Request<String> jsonObjectRequest = new
                        StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                // parseJson closes the spinner itself before parsing.
                                parseJson(response);

                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Skips dismissing when the activity is already finishing, so a
                                // closing screen's dialog is left alone.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                // The failure alert's OK only cancels the dialog; the list keeps
                                // whatever it showed before.
                                androidx.appcompat.app.AlertDialog.Builder acceptFailBuilder = new androidx.appcompat.app.AlertDialog.Builder(ExistingComponent.this);
                                acceptFailBuilder.setTitle(getString(R.string.app_name));
                                acceptFailBuilder.setMessage("Error Occurred.. Try Again..");
                                acceptFailBuilder.setCancelable(false);
                                acceptFailBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()

                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                androidx.appcompat.app.AlertDialog failDialog = acceptFailBuilder.create();
                                failDialog.show();
                            }
                        }

                ) {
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
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ExistingComponent.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ExistingComponent.this).getJwtToken()));

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return params;

                    }
                };
                // Timeout comes from Common1.getRetryTime(), with Volley's default retry count and
                // backoff multiplier.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


                VolleySingleton.getInstance(this).

                        addToRequestQueue(jsonObjectRequest);
            } catch (
                    JSONException e) {
                // A JSONException while building the body only closes the spinner and logs; no
                // alert is shown.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // Offline here uses AlertUser1, so OK closes the screen, unlike getComponent, which
            // keeps it open.
            AlertUser1("Please connect to Internet");
        }


    }

    /**
     * Retrofit load path started from onCreate; it sends the same fields as callComponent, wrapped
     * in a BaseRequest.
     */
    private void getComponent() {

        Asyncdialog.show();

        if (isConnectedToInternet()) {

            BaseRequest request = new BaseRequest();
            request.setUserName(Common1.getUsername());
            request.setSession_id(Common1.getSessionID());
            request.setModule("TRANSFER_EXISTING_COMPONENTS_MEO");
            request.setFinancialYear(GlobalDeclarations.financialYear);
            request.setVersion(Common1.getVersion());
            request.setMandalCode(Common.getMandalId());
            request.setAppType(Common1.getSelectedAppType());

            com.ap.studentkits.helper.APICall getUserDetails = RestAdapter.createService(com.ap.studentkits.helper.APICall.class);

            Call<BaseResponse> call = getUserDetails.getTransferComponents(request);

            // Asynchronous; the callbacks touch views, which works because Retrofit on Android
            // delivers them on the main thread.
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // On transport failure the spinner is closed and the generic alert is shown.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    // Dismissed before branching; the guarded dismiss in processResponse then
                    // finds the spinner hidden and does nothing.
                    Asyncdialog.dismiss();
                    // A non-2xx status or a null body shows the generic alert and leaves the list
                    // unchanged.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processResponse(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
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
     * Parses a raw Volley response of the form {"ComponentDetails":[...]} into rows and binds
     * them.
     */
    private void parseJson(String result) {
        componentList = new ArrayList<>();

        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // Malformed JSON throws here and lands in the catch below, which shows "Exception
            // Occurred".
            JSONObject response = new JSONObject(result);
            // A missing key, a null value or an empty array leaves componentList empty, which
            // leads to the "No Component available" alert.
            if (response.has("ComponentDetails")) {
                JSONArray array = response.optJSONArray("ComponentDetails");
                JSONObject object;
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        object = array.optJSONObject(i);

                        ComponentDetailVerifyHm details = new ComponentDetailVerifyHm();
                        // optString returns an empty string for absent keys, so a row lacking,
                        // say, TRANSFERRED_DATE gets "" rather than null.
                        details.setCOMPONENT_ID(object.optString("COMPONENT_ID"));
                        details.setCOMPONENT_NAME(object.optString("COMPONENT_NAME"));
                        details.setLOAD_ID(object.optString("LOAD_ID"));
                        details.setTRANSFERRED_QUANTITY(object.optString("TRANSFERRED_QUANTITY"));
                        details.setTRANSFERRED_DATE(object.optString("TRANSFERRED_DATE"));
                        componentList.add(details);
                    }
                }
            }
            if (componentList != null && componentList.size() > 0) {
                ExistingComponentRecyclerViewAdapter adapter = new ExistingComponentRecyclerViewAdapter(ExistingComponent.this, componentList);
                // Uses a vertical LinearLayoutManager set directly, whereas processResponse
                // delegates this to RequestHelper.setupRecyclerView.
                rvComponents.setLayoutManager(new LinearLayoutManager(ExistingComponent.this, LinearLayoutManager.VERTICAL, false));
                rvComponents.setAdapter(adapter);
            } else {

                AlertDialog alert = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("No Component available")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // CLEAR_TOP closes any activities above an existing
                                // DashboardActivity in the task; this activity does not call
                                // finish() itself.
                                Intent intent = new Intent(ExistingComponent.this, DashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).show();
            }

        } catch (Exception e) {
            // Any exception in parsing or binding ends here, after the spinner is closed.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Maps the Retrofit beans field by field into the same row type that parseJson builds, so both
     * load paths feed one adapter. A refusal (any code but "200") shows the server's message.
     */
    private void processResponse(BaseResponse response) {
        componentList = new ArrayList<>();
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        // The code is compared case-insensitively with "200"; a null code also counts as a
        // refusal, because equalsIgnoreCase(null) is false. For example, "500" shows the server
        // message and binds nothing.
        if (response != null && !"200".equalsIgnoreCase(response.getResponse_Code())) {
            AlertUser(response.getResponse_Message());
            return;
        }
        if (response != null) {
            List<ComponentDetails> componenetDetailsList = response.getComponentDetailsList();
            // A null or empty list falls through to the "No Component available" alert.
            if (componenetDetailsList != null && componenetDetailsList.size() > 0) {
                ComponentDetails object;
                for (int i = 0; i < componenetDetailsList.size(); i++) {
                    object = componenetDetailsList.get(i);

                    ComponentDetailVerifyHm details = new ComponentDetailVerifyHm();
                    details.setCOMPONENT_ID(object.getComponentId());
                    details.setCOMPONENT_NAME(object.getComponentName());
                    details.setLOAD_ID(object.getLoadId());
                    details.setTRANSFERRED_QUANTITY(object.getTransferredQuantity());
                    details.setTRANSFERRED_DATE(object.getTransferredDate());

                    componentList.add(details);
                }
            }
        }
        if (componentList != null && componentList.size() > 0) {
            ExistingComponentRecyclerViewAdapter adapter = new ExistingComponentRecyclerViewAdapter(ExistingComponent.this, componentList);
            RequestHelper.setupRecyclerView(1, rvComponents);
            rvComponents.setAdapter(adapter);
        } else {

            // Same empty-result dialog as in parseJson; OK returns to the dashboard with
            // CLEAR_TOP.
            AlertDialog alert = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage("No Component available")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ExistingComponent.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    /**
     * Returns false when the ConnectivityManager or the active network is null.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo cm = connectivityManager == null ? null
                : connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting is also true while a link is still coming up, so a request can
        // start before the network is usable.
        boolean isConnected = cm != null && cm.isConnectedOrConnecting();

        return isConnected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_existing_component);

        rvComponents = (RecyclerView) findViewById(R.id.rvComponents);
        logo_home = (ImageView) findViewById(R.id.logo_home);

        // Not cancelable by back or outside touch, so only the load paths close it; each of them
        // has to dismiss it.
        Asyncdialog = new ProgressDialog(ExistingComponent.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // The home logo returns to the dashboard the same way the empty-result dialog does.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExistingComponent.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Called last, after the views and the spinner exist, because the load path uses both.
        getComponent();
    }
}
