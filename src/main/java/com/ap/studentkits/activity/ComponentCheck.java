/*
 * Posts a request for the VERIFY_RECEIVED_MATERIAL module and lists the components the server
 * returns, or shows a message when there are none. onCreate sets up the list and a modal spinner,
 * then calls callComponent, which sends the JSON body through the shared Volley queue. The reply
 * text goes to parseJson, which maps each item of the Details array into a ComponentDetail and
 * hands the list to a TransferComponentAdapter. The spinner and componentList are the only state
 * the methods share.
 */
package com.ap.studentkits.activity;

import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.TransferComponentAdapter;
import com.ap.studentkits.beans.ComponentDetail;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComponentCheck extends AppCompatActivity {

    /**
     * Created in onCreate before callComponent shows it. The reply, error and offline paths each
     * dismiss it, but only while it is showing and the screen is not finishing.
     */
    private ProgressDialog Asyncdialog;
    private RecyclerView rvComponents;
    /**
     * Replaced with a fresh list on every reply, so rows never accumulate across replies.
     */
    private ArrayList<ComponentDetail> componentList = new ArrayList<ComponentDetail>();

    /**
     * Non-cancellable message dialog with one button. OK only dismisses it, so the user stays on
     * this screen.
     */
    private void AlertUser(String msg){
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
     * Shows the spinner before the connectivity check, so the offline branch has to close it
     * again. The module here is fixed for every user, and the version field is sent as a literal
     * string.
     */
    private void callComponent() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("USER_NAME", Common1.getUsername());
                jsonBody.put("SESSION_ID", Common1.getSessionID());
                jsonBody.put("MODULE", "VERIFY_RECEIVED_MATERIAL");
                jsonBody.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonBody.put("VERSION", "1.6.6");
                jsonBody.put("SCHOOL_ID", com.ap.studentkits.db.Common.getSchoolId());
                jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Serialized once; getBody returns this captured string's bytes each time Volley
                // sends the request.
                final String mRequestBody = jsonBody.toString();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseJson(response);
                            }

                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // An error reply closes the spinner and shows a generic message.
                                // No list is built.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ComponentCheck.this);
                                String msg = "Error Occurred.. Try Again..";
                                builder.setTitle(getString(R.string.app_name));
                                builder.setMessage(msg);
                                builder.setCancelable(false);
                                builder.setNegativeButton(
                                        "OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                androidx.appcompat.app.AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // UTF-8 matches the charset in getBodyContentType. If the encoding
                            // were unsupported, the request would carry no body.
                            return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            byte[] bytes = null;
                            return bytes;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // The content-type header comes first, then the stored user ID and JWT
                        // token, each decrypted through AES.AESDecryption at send time.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(com.ap.studentkits.activity.ComponentCheck.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(com.ap.studentkits.activity.ComponentCheck.this).getJwtToken()));
                            return headers;
                        } catch (Exception e) {
                            // A failure while reading or decrypting is rethrown unchecked, so the
                            // two values are never dropped silently from the headers.
                            throw new RuntimeException(e);
                        }
                    }

                };

                // The timeout comes from Common1.getRetryTime(). The retry count and backoff
                // multiplier are Volley's defaults.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } catch (JSONException e) {
                // put throws only for values it rejects. The spinner is closed and nothing is
                // shown to the user.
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
     * Reads items from a Details array using the keys COMPONENT_ID and COMPONENT_Name. Key lookups
     * are case-sensitive, and optString returns an empty string for a key that is absent. Example:
     * {"Details":[]}, or a reply without that key, gives an empty list and the no-components
     * message.
     */
    private void parseJson(String responseStr) {
        componentList = new ArrayList<>();
        try {
            JSONObject jsonObject1 = new JSONObject(responseStr);
            if (jsonObject1.has("Details")) {
                JSONArray jsonArray1 = jsonObject1.optJSONArray("Details");
                if (jsonArray1 != null && jsonArray1.length() > 0) {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        // optJSONObject returns null for a non-object element, so the next call
                        // throws and the catch below handles it.
                        JSONObject newobj1 = jsonArray1.optJSONObject(i);
                        ComponentDetail componentDetailHm = new ComponentDetail();
                        componentDetailHm.setCOMPONENT_ID(newobj1.optString("COMPONENT_ID"));
                        componentDetailHm.setCOMPONENT_NAME(newobj1.optString("COMPONENT_Name"));
                        componentList.add(componentDetailHm);
                    }
                }
            }
            // Here the spinner closes only after parsing. A parse failure therefore reaches the
            // catch with the spinner still up, and the catch closes it too.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            if (componentList != null && componentList.size() > 0) {
                // Each reply attaches a new adapter, with an empty string as its third argument,
                // on a vertical LinearLayoutManager.
                TransferComponentAdapter transferComponentAdapter = new TransferComponentAdapter(ComponentCheck.this, componentList, "");
                rvComponents.setLayoutManager(new LinearLayoutManager(ComponentCheck.this, RecyclerView.VERTICAL, false));
                rvComponents.setAdapter(transferComponentAdapter);
            } else {
                // An empty result only shows a message and keeps the user on this screen; there is
                // no dashboard navigation.
                AlertUser("No Components available");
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
     * True only when an active network exists and is connected or connecting. A null
     * ConnectivityManager or no active network gives false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivity != null) {
            activeNetwork = connectivity.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Reuses the activity_component layout and its rvComponents list. The spinner must be built
     * before callComponent, which shows it immediately.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_component);
        rvComponents = findViewById(R.id.rvComponents);
        Asyncdialog = new ProgressDialog(com.ap.studentkits.activity.ComponentCheck.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        callComponent();
    }
}
