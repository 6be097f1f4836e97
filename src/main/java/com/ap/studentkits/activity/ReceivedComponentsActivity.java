/*
 * Shows the components the current user has received, fetched from the server and listed in a
 * RecyclerView, with a blocking progress dialog while the request runs. onCreate shows the dialog,
 * wires the list through init, then calls getReceivedItems, which sends a Retrofit request and
 * hands a successful body to processResponse. callReceivedItems and parseJsonComponents form a
 * second path over Volley and raw JSON that builds the same rows for the same module name. Both
 * parse paths append four-string rows to the shared componentList and set a fresh adapter over it.
 * Most failure or empty outcomes end in a non-cancelable alert whose OK button finishes the
 * screen.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReceivedComponentsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ItemComponentDetail;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.ap.studentkits.utils.Utils;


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

public class ReceivedComponentsActivity extends AppCompatActivity {

    private RecyclerView receivedComponents_rcv;
    /**
     * Each row holds exactly four strings in the order component ID, component name, supplier ID,
     * supplier name. processResponse or parseJsonComponents fills it, and it is passed to
     * ReceivedComponentsAdapter. The list is never cleared, so a second successful parse would
     * append to rows already present.
     */
    ArrayList<ArrayList<String>> componentList = new ArrayList<>();

    private ReceivedComponentsAdapter adapter;

    /**
     * Both request paths share this non-cancelable progress dialog, and each response, error and
     * exception branch dismisses it. Most of those branches first check that it is showing and
     * that the activity is not finishing.
     */
    private ProgressDialog Asyncdialog;

    private ImageView logo_home;

    /**
     * Shows the progress dialog before the view is wired, so the user cannot dismiss it while the
     * first load runs. getReceivedItems calls show again, which leaves an already visible dialog
     * as it is.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_components);

        Asyncdialog = new ProgressDialog(ReceivedComponentsActivity.this);
        //set message of the dialog
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();

        init();

        getReceivedItems();
    }

    /**
     * Loads the list through Retrofit when a connection is available. Without one it hides the
     * dialog and shows AlertUser1, which finishes the screen on Ok.
     */
    private void getReceivedItems() {
        Asyncdialog.show();
        if (Utils.isConnectedToInternet(this)) {
            // The request carries user name, session ID, version, financial year and selected
            // application type from Common1 and GlobalDeclarations, with the module fixed to
            // "RECEIVED_COMPONENTS".
            final BaseRequest request = new BaseRequest(Common1.getUsername(), "RECEIVED_COMPONENTS", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            APICall serviceRec = RestAdapter.createService(APICall.class);
            Call<BaseResponse> rec = serviceRec.getReceivedComponents(request);
            // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks
            // on the main thread, so they can touch the dialog and views directly.
            rec.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // An HTTP error status or an empty body both end in the same generic alert and
                    // close the screen. Only a successful body reaches processResponse, where the
                    // server's own code decides the outcome.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processResponse(response.body());
                        } else {
                            AlertUser1("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser1("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A transport failure hides the dialog and shows the same alert as the other
                    // error paths, which ends the screen through AlertUser1.
                    Asyncdialog.dismiss();
                    AlertUser1("Something went wrong. Please try again");
                }
            });
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser1("Please connect to Internet");
        }
    }

    /**
     * Branches on the body's response code: "200" builds the list, "205" sends the user to login,
     * and any other code shows the server message and closes the screen. Each branch dismisses the
     * progress dialog again; onResponse has already dismissed it, so the guard makes this a no-op
     * on the usual path.
     */
    private void processResponse(BaseResponse response) {
        String res_code = response.getResponse_Code();
        if (res_code.equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            // A null detail list is treated like an empty one: no rows are added and the no-data
            // dialog appears. For example, two details yield two rows of four strings each, and
            // the adapter shows two items.
            List<ItemComponentDetail> itemComponentDetails = response.getItemComponentDetails();
            if (itemComponentDetails != null) {
                for (int i = 0; i < itemComponentDetails.size(); i++) {
                    ArrayList<String> temp = new ArrayList<>();

                    ItemComponentDetail icd = itemComponentDetails.get(i);
                    String ComponentID = icd.getComponentID();
                    temp.add(ComponentID);

                    String ComponentName = icd.getComponentName();
                    temp.add(ComponentName);

                    String SupplierID = icd.getSupplierID();
                    temp.add(SupplierID);

                    String SupplierName = icd.getSupplierName();
                    temp.add(SupplierName);

                    componentList.add(temp);
                }
            }
            // The size check picks between showing the list and the no-data dialog, whose OK
            // finishes the screen.
            if (componentList != null && componentList.size() > 0) {
                adapter = new ReceivedComponentsAdapter(this, componentList);
                receivedComponents_rcv.setAdapter(adapter);
            } else {
                androidx.appcompat.app.AlertDialog.Builder ab = new androidx.appcompat.app.AlertDialog.Builder(this);
                ab.setTitle(R.string.app_name);
                String no_data_found = getResources().getString(R.string.no_data_found);
                ab.setMessage(no_data_found);
                ab.setCancelable(false);
                ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        finish();
                    }
                });
                ab.create().show();
            }
        } else if (res_code.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder ab = new androidx.appcompat.app.AlertDialog.Builder(this);
            ab.setTitle(R.string.app_name);
            final String respmsg_SUCCESS = response.getResponse_Message();
            ab.setMessage(respmsg_SUCCESS);
            ab.setCancelable(false);
            ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    Intent intent = new Intent(ReceivedComponentsActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            ab.create().show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder ab = new androidx.appcompat.app.AlertDialog.Builder(this);
            ab.setTitle(R.string.app_name);
            final String respmsg_General = response.getResponse_Message();
            ab.setMessage(respmsg_General);
            ab.setCancelable(false);
            ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    finish();
                }
            });
            ab.create().show();
        }
    }

    /**
     * Uses the framework AlertDialog rather than the AppCompat one used elsewhere. It cannot be
     * dismissed by back or an outside touch, so the only way out is Ok, which finishes this
     * activity.
     */
    private void AlertUser1(String message) {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setCancelable(false);
        ab.setTitle(getResources().getString(R.string.app_name));
        ab.setMessage(message);
        ab.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        ab.show();
    }

    /**
     * Binds the RecyclerView. It must run before a response arrives because both parse paths call
     * setAdapter on this field.
     */
    private void init() {
        receivedComponents_rcv = (RecyclerView) findViewById(R.id.rcv_receivedComponents);
        RequestHelper.setupRecyclerView(1, receivedComponents_rcv);
        // Fixed size tells RecyclerView that adapter changes do not alter the view's own
        // dimensions, so it can skip a full relayout.
        receivedComponents_rcv.setHasFixedSize(true);
    }

    /**
     * Back returns to the dashboard already in the task, or a new one, and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ReceivedComponentsActivity.this, DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Alternative loader over Volley that posts the same fields as the Retrofit request, under
     * upper-case keys, to the path appended by RequestHelper.buildUrl. It hands the raw reply
     * string to parseJsonComponents.
     */
    private void callReceivedItems() {
        Asyncdialog.show();
        if (Utils.isConnectedToInternet(this)) {
            JSONObject jsonObject = null;
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            try {
                jsonObject = new JSONObject();
                jsonObject.put("USER_NAME", Common1.getUsername());
                jsonObject.put("MODULE", "RECEIVED_COMPONENTS");
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                final String requestBody = jsonObject.toString();
                // Volley delivers both listeners on the main thread. The anonymous subclass
                // overrides body, content type and headers so the JSON string is sent as the POST
                // body instead of form parameters.
                Request<String> mStringRequest = new StringRequest(Request.Method.POST,
                        url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseJsonComponents(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    // Unlike the other error paths, this alert only closes itself on OK and leaves
                    // the screen open, with the list empty unless it was filled earlier.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder mAlertBuilder = new androidx.appcompat.app.AlertDialog.Builder(ReceivedComponentsActivity.this);
                        String title = getString(R.string.app_name);
                        mAlertBuilder.setTitle(title);
                        mAlertBuilder.setMessage("Error Occurred.. Try Again..");
                        mAlertBuilder.setCancelable(false);
                        mAlertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        mAlertBuilder.create().show();
                    }
                }) {
                    // Encodes the JSON as UTF-8 to match the charset declared in
                    // getBodyContentType. An unsupported encoding returns null, which sends no
                    // body.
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

                    // Adds the user ID and JWT token stored in Preferences, decrypted with
                    // AES.AESDecryption. Any decryption failure is rethrown unchecked rather than
                    // producing a header map without them.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ReceivedComponentsActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ReceivedComponentsActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return params;
                    }
                };
                // Caching is off so each call reaches the server. The retry policy uses
                // Common1.getRetryTime() as the initial timeout in milliseconds, with Volley's
                // default retry count and backoff multiplier.
                mStringRequest.setShouldCache(false);
                mStringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Adding request to request queue
                VolleySingleton.getInstance(this).addToRequestQueue(mStringRequest);
            } catch (JSONException e) {
                // A JSONException while building the body only hides the dialog and logs the
                // trace. No alert is shown, and the screen stays open and empty.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser1("Please connect to Internet");
        }
    }

    /**
     * Handles the raw JSON reply the way processResponse handles the Retrofit body, reading
     * RESPONSE_CODE, ItemComponentDetails and RESPONSE_MESSAGE. It has no "205" branch, so every
     * code other than "200" shows the message and finishes the screen.
     */
    private void parseJsonComponents(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            // optString returns an empty string when the key is absent, so a reply without
            // RESPONSE_CODE falls through to the general error branch instead of throwing.
            String res_code = jsonObject.optString("RESPONSE_CODE");
            if (res_code.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                //parse json
                JSONArray jsonArrayDetails = jsonObject.optJSONArray("ItemComponentDetails");
                if (jsonArrayDetails != null) {
                    for (int i = 0; i < jsonArrayDetails.length(); i++) {
                        ArrayList<String> temp = new ArrayList<>();

                        // getJSONObject throws if an element is not an object. The catch below
                        // then hides the dialog with no alert, and rows added before that element
                        // stay in componentList without being displayed.
                        JSONObject itemDetailsObj = jsonArrayDetails.getJSONObject(i);
                        // Missing fields become empty strings rather than null, so each row always
                        // holds four entries.
                        String ComponentID = itemDetailsObj.optString("ComponentID");
                        temp.add(ComponentID);

                        String ComponentName = itemDetailsObj.optString("ComponentName");
                        temp.add(ComponentName);

                        String SupplierID = itemDetailsObj.optString("SupplierID");
                        temp.add(SupplierID);

                        String SupplierName = itemDetailsObj.optString("SupplierName");
                        temp.add(SupplierName);

                        componentList.add(temp);
                    }
                }
                if (componentList != null && componentList.size() > 0) {
                    adapter = new ReceivedComponentsAdapter(this, componentList);
                    receivedComponents_rcv.setAdapter(adapter);
                } else {
                    androidx.appcompat.app.AlertDialog.Builder ab = new androidx.appcompat.app.AlertDialog.Builder(ReceivedComponentsActivity.this);
                    ab.setTitle(R.string.app_name);
                    final String no_data_found = getResources().getString(R.string.no_data_found);
                    ab.setMessage(no_data_found);
                    ab.setCancelable(false);
                    ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            finish();
                        }
                    });
                    ab.create().show();
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder ab = new androidx.appcompat.app.AlertDialog.Builder(ReceivedComponentsActivity.this);
                ab.setTitle(R.string.app_name);
                // An absent message gives an empty string, leaving the dialog with only a title
                // and OK.
                final String respmsg_General = jsonObject.optString("RESPONSE_MESSAGE");
                ab.setMessage(respmsg_General);
                ab.setCancelable(false);
                ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        finish();
                    }
                });
                ab.create().show();
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON ends here: the dialog is hidden and the trace logged,
            // but no message is shown and the screen stays open.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }
}
