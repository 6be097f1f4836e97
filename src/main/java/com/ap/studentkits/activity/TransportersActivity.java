/*
 * Fetches the vendor list for the signed-in user, shows it in a RecyclerView, and opens
 * VehicleDetailsMeoActivity with a vendor's ID and name when its row is tapped. onCreate checks
 * connectivity and calls callVendorDetails, which posts a GET_VENDOR_DETAILS request through
 * Retrofit and passes a successful body to processResponse. getVendorDetails and parseJson do the
 * same work over Volley with a hand-built JSON body. Both paths append two-item rows (ID, then
 * name) to the shared vendorslist and then call setAdapter, and onItemClick reads rows from that
 * same list by adapter position. A non-cancelable progress dialog covers each request, every
 * dialog shown here finishes the screen when its button is pressed, and onDestroy cancels the
 * pending Retrofit call.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.TransportersAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.VendorDetail;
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

/**
 * Implements the adapter's click callback, so row taps arrive in onItemClick with the adapter
 * position.
 */
public class TransportersActivity extends AppCompatActivity implements TransportersAdapter.ItemClickListener{
    private TextView tvschoolname;
    private TextView tvheading;
    private RelativeLayout layout3;
    private String tempLoadID;
    private String Load_iD;
    /**
     * Shared by both response parsers and the adapter: each inner list is [vendor ID, vendor
     * name], and onItemClick reads them back as index 0 and index 1. The parsers append to this
     * list and never clear it.
     */
    private ArrayList<ArrayList<String>> vendorslist = new ArrayList<>();
    /**
     * Holds the last tapped vendor; each click overwrites it just before it is sent on as an
     * intent extra.
     */
    String vendorId = "";
    String vendorName = "";
    private TransportersAdapter adapter;
    private RecyclerView vendorsListRcv;
    private RequestQueue requestQueue;
    /**
     * Kept in a field so onDestroy can cancel the in-flight Retrofit request.
     */
    private Call<BaseResponse> call;
    /**
     * Created once in onCreate as non-cancelable, so the user cannot close it; every request path
     * has to dismiss it on both success and error.
     */
    private ProgressDialog Asyncdialog;
    private boolean status2;

    /**
     * The Ok button closes the dialog and then finishes this activity, so every caller of this
     * method ends the screen.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
    }

    /**
     * Shows the progress dialog first. It then either sends the request or, when offline, hides
     * the dialog again and reports the problem. Retrofit delivers the callbacks on the main
     * thread, so they can touch the dialog and views directly.
     */
    private void callVendorDetails() {
        Asyncdialog.show();
        if (checkForInternet()) {
            // Carries the session values held in Common1 and the shared financial year, together
            // with the fixed module name GET_VENDOR_DETAILS.
            BaseRequest request = new BaseRequest(
                    Common1.getUsername(),
                    "GET_VENDOR_DETAILS",
                    Common1.getSessionID(),
                    Common1.getVersion(),
                    GlobalDeclarations.financialYear,
                    Common1.getSelectedAppType()
            );

            // Now build the Retrofit client and call the API
            APICall apiService = RestAdapter.createService(APICall.class);
            call = apiService.getVendorDetails(request);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // A non-2xx HTTP status and a null body both end in the same generic message,
                    // which finishes the activity through AlertUser.
                    if (response.isSuccessful()) {
                        BaseResponse baseResponse = response.body();
                        if (baseResponse != null) {
                            // Only a 2xx reply with a parsed body gets here; processResponse then
                            // checks the server's own response code inside that body.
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
                    // A call cancelled when the screen went away touches nothing. A transport
                    // failure hides the progress dialog and shows a message; the list stays as it
                    // was.
                    if (call.isCanceled())
                        return;
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });

        } else {
            // No internet connection
            if (Asyncdialog != null && Asyncdialog.isShowing() &&
                    !isFinishing()) {
                // When offline, the dialog shown at the top of the method is hidden again. The
                // isFinishing check keeps the code from touching the window of an activity that is
                // closing.
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Returns true while a connection is still being set up as well as when it is up. Returns
     * false when there is no ConnectivityManager or no active network.
     */
    private boolean checkForInternet() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Volley version of the vendor fetch. It sends the same session fields as callVendorDetails as
     * a JSON body to the URL built from RejectedLoad/RejectedLoadDetails, and parseJson handles
     * the reply.
     */
    private void getVendorDetails() {
        Asyncdialog.show();
        if (checkForInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("USER_NAME", Common1.getUsername());
                jsonBody.put("SESSION_ID", Common1.getSessionID());
                jsonBody.put("FINANCIAL_YEAR",GlobalDeclarations.financialYear);
                jsonBody.put("VERSION", Common1.getVersion());
                jsonBody.put("MODULE", "GET_VENDOR_DETAILS");
                jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Made final so the anonymous request's getBody can read it.
                final String requestBody = jsonBody.toString();
                Request<String> stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // parseJson dismisses the progress dialog itself in its success, error and
                        // exception branches.
                        parseJson(response);

                    }

                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, including a timeout after the retries run out, hides
                        // the progress dialog and shows a message whose OK finishes the screen.
                        if (Asyncdialog != null && Asyncdialog.isShowing() &&
                                !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransportersActivity.this);
                        alertDialogBuilder.setTitle(getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Error Occurred.. Try Again..");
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
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Sends the JSON as UTF-8 bytes. If the encoding throws, the body is
                            // null and the POST goes out with no body.
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        // Matches the Content-Type header that getHeaders also sets.
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Adds the stored user ID and JWT token after running each through
                        // AES.AESDecryption. Any exception while reading or decrypting them is
                        // rethrown as a RuntimeException.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(TransportersActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(TransportersActivity.this).getJwtToken()));
                            return headers;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }

                };

                // The timeout comes from Common1.getRetryTime(); the retry count and the backoff
                // multiplier use Volley's default values.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                // Goes through the shared VolleySingleton queue rather than the requestQueue field
                // created in onCreate.
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);

            } catch (JSONException e) {
                // A JSONException while building the body hides the dialog and is only logged. No
                // message is shown and the screen stays open.
                if (Asyncdialog != null && Asyncdialog.isShowing() &&
                        !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() &&
                    !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Expects a top-level object with RESPONSE_CODE, RESPONSE_MESSAGE and a Vendor_Details array.
     * optString returns an empty string when the code is missing, and that sends the reply into
     * the error branch.
     */
    private void parseJson(String response) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(response.toString());

            if (obj.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() &&
                        !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // A missing array adds no rows. A missing VENDOR_ID or VENDOR_NAME becomes an
                // empty string. For example, [{"VENDOR_ID":"V1","VENDOR_NAME":"North"}] appends
                // the row [V1, North].
                JSONArray vendors = obj.optJSONArray("Vendor_Details");
                if (vendors != null) {
                    for (int i = 0; i < vendors.length(); i++) {
                        ArrayList<String> vendorslist_list = new ArrayList<>();

                        // getJSONObject throws when an element is not an object. The catch below
                        // then hides the dialog and shows no message.
                        JSONObject conobj = vendors.getJSONObject(i);
                        vendorslist_list.add(conobj.optString("VENDOR_ID"));
                        vendorslist_list.add(conobj.optString("VENDOR_NAME"));
                        vendorslist.add(vendorslist_list);
                    }
                }

                // Rows are appended to the field, so this check also counts rows added earlier.
                // With no rows at all, the server message is shown and OK finishes the screen.
                if (vendorslist != null && vendorslist.size() > 0) {
                    setAdapter();
                } else {
                    new AlertDialog.Builder(this).setTitle(getString(R.string.app_name))
                            .setMessage(obj.optString("RESPONSE_MESSAGE")).setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                }


            } else {
                // Any code other than 200 hides the dialog and shows RESPONSE_MESSAGE; OK finishes
                // the screen.
                if (Asyncdialog != null && Asyncdialog.isShowing() &&
                        !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransportersActivity.this);
                alertDialogBuilder.setMessage(obj.optString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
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
        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() &&
                    !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Retrofit counterpart of parseJson. It uses the same 200 test, the same [ID, name] row layout
     * and the same dialogs, but reads typed VendorDetail objects instead of raw JSON.
     */
    private void processResponse(BaseResponse baseResponse) {
        // The code is compared as text, ignoring case, so only the string 200 counts as success.
        // Any other code shows the server message and finishes the screen.
        if (baseResponse.getResponse_Code().equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() &&
                    !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // A null list adds nothing. If no rows were added earlier, the response-message dialog
            // below is shown.
            List<VendorDetail> response = baseResponse.getVendorDetails();
            if (response != null) {
                for (int i = 0; i < response.size(); i++) {
                    ArrayList<String> vendorslist_list = new ArrayList<>();

                    VendorDetail conobj = response.get(i);
                    vendorslist_list.add(conobj.getVendorId());
                    vendorslist_list.add(conobj.getVendorName());
                    vendorslist.add(vendorslist_list);
                }
            }

            if (vendorslist != null && vendorslist.size() > 0) {
                setAdapter();
            } else {
                new AlertDialog.Builder(this).setTitle(getString(R.string.app_name))
                        .setMessage(baseResponse.getResponse_Message()).setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
            }


        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() &&
                    !isFinishing()) {
                Asyncdialog.dismiss();
            }

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransportersActivity.this);
            alertDialogBuilder.setMessage(baseResponse.getResponse_Message());
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(getString(R.string.app_name));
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transporters);
        // The progress dialog has to exist before callVendorDetails runs, because that method
        // shows it straight away.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // Outside onCreate, this queue is touched only in onDestroy, where it is stopped.
        requestQueue = Volley.newRequestQueue(this);
        tvheading = (TextView) findViewById(R.id.headerTv);
        vendorsListRcv = (RecyclerView) findViewById(R.id.vendorsListRcv);

        // Connectivity is checked here and again inside callVendorDetails. If offline at this
        // point, no request is sent and the alert's OK finishes the screen.
        if (checkForInternet()) {
            callVendorDetails();
        } else {
            AlertUser("Please connect to internet");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position comes from the adapter, which was built on vendorslist, so index 0 and index 1
        // of that row are the vendor ID and name.
        Intent materialIntent = new Intent(TransportersActivity.this, VehicleDetailsMeoActivity.class);
        vendorId = vendorslist.get(position).get(0);
        vendorName = vendorslist.get(position).get(1);
        materialIntent.putExtra("VendorID", vendorId);
        materialIntent.putExtra("VendorName", vendorName);
        startActivity(materialIntent);
    }

    public void setAdapter(){
        // Builds a new adapter over the shared list every time it is called.
        // RequestHelper.setupRecyclerView prepares the view before the adapter is attached.
        adapter = new TransportersAdapter(TransportersActivity.this, vendorslist);
        RequestHelper.setupRecyclerView(1, vendorsListRcv);
        vendorsListRcv.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        // The call is cancelled before super.onDestroy, so a late reply goes to onFailure, where
        // the isCanceled check drops it.
        if (call != null)
            call.cancel();
        super.onDestroy();
    }
}
