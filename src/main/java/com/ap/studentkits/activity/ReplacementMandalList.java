/*
 * Loads the mandal-wise item-replacement list for the signed-in user and shows it in a
 * RecyclerView, one row per record. onCreate sets up a non-cancelable progress dialog and calls
 * downloadData, which posts a BaseRequest through Retrofit and passes a good response body to
 * processResponse. getData sends the same fields as a raw JSON body over Volley, with decrypted
 * user and token headers, and hands the reply text to parseJson. Both converters rebuild
 * componentsDetailsList as rows of mandal code, mandal name and component id, then attach a
 * ReplacementMandalsAdapter. Otherwise they show a dialog whose OK button closes the activity.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReplacementMandalsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ItemReplacement;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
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

public class ReplacementMandalList extends AppCompatActivity {

    /**
     * Overwritten on every loop pass in the two converters, so after a load they hold the values
     * of the last record.
     */
    private String mandalId, mandalName;
    /**
     * Each inner list holds exactly three strings in this order: mandal code, mandal name,
     * component id. The converters replace the whole list before parsing, and the adapter receives
     * that same list instance.
     */
    private ArrayList<ArrayList<String>> componentsDetailsList = new ArrayList<>(), mandalDetailsList;
    private ReplacementMandalsAdapter adapter;
    private RecyclerView mandalsRcv;
    /**
     * Created in onCreate; downloadData and getData call show() on it without a null check, so it
     * must exist before either runs.
     */
    private ProgressDialog Asyncdialog;

    /**
     * Shows a non-cancelable message titled with the app name. Unlike the result dialogs in the
     * converters, its OK button only dismisses the dialog and leaves the activity open.
     */
    private void AlertUser(String userMessage) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(userMessage)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void downloadData() {
        // The dialog is shown before the connectivity check, so the offline branch below has to
        // dismiss it again.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            BaseRequest request = new BaseRequest();
            request.setUserName(Common1.getUsername());
            request.setModule("GET_ITEMS_MEODEO_NEW");
            request.setSession_id(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            request.setAppType(Common1.getSelectedAppType());

            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, so touching dialogs and views inside them is allowed.
            RestAdapter.createService(APICall.class).getItemsMandalData(request).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Dismissed before any branch, so a non-2xx status, an empty body or a good
                    // result never leave the spinner up.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        // A 2xx reply whose body could not be produced still arrives here as null,
                        // and it gets the same generic alert as an HTTP error.
                        if (response.body() != null) {
                            processResponse(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }

                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } else {
            // The isFinishing check stops a dismiss on a window whose activity is already being
            // torn down.
            if (Asyncdialog != null && Asyncdialog.isShowing() && (!this.isFinishing())) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");

        }
    }

    /**
     * Volley variant of downloadData: the same session fields travel as a JSON object, and the
     * reply is parsed by hand in parseJson instead of being mapped to BaseResponse.
     */
    private void getData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {

            // The endpoint is the relative path joined onto the base URL by RequestHelper.
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");

            try {
                final JSONObject jsonRequest = new JSONObject();
                jsonRequest.put("USER_NAME", Common1.getUsername());
                jsonRequest.put("SESSION_ID", Common1.getSessionID());
                jsonRequest.put("VERSION", Common1.getVersion());
                jsonRequest.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonRequest.put("MODULE", "GET_ITEMS_MEODEO_NEW");
                jsonRequest.put("MANDAL_CODE", "");
                jsonRequest.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // Serialised once and declared final so the anonymous request subclass below can
                // capture it in getBody.
                final String requestBody = jsonRequest.toString();
                Request<String> jsObjRequest = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // parseJson dismisses the progress dialog itself, so this listener
                                // does not.
                                parseJson(response);
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (Asyncdialog != null && Asyncdialog.isShowing() && (!ReplacementMandalList.this.isFinishing())) {
                                    Asyncdialog.dismiss();
                                }
                                AlertUser("Error Occurred.. Try Again..");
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
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {

                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ReplacementMandalList.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ReplacementMandalList.this).getJwtToken()));
                            return headers;
                        } catch (Exception e) {

                            throw new RuntimeException(e);
                        }
                    }
                };
                // The timeout comes from Common1.getRetryTime(), while the retry count and backoff
                // multiplier keep Volley's defaults.
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Queued on the app-wide Volley queue, which runs the request off the main thread
                // and posts the listeners back to it.
                VolleySingleton.getInstance(this).addToRequestQueue(jsObjRequest);


            } catch (JSONException e) {
                // Reached only if building the JSON object fails. The spinner is closed and the
                // error is logged, with no alert shown.
                if (Asyncdialog != null && Asyncdialog.isShowing() && (!this.isFinishing())) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && (!this.isFinishing())) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Returns true when the active network is connected or still connecting. A missing
     * ConnectivityManager or no active network gives false. A connecting network counts as online,
     * so the request can still fail later and land in the failure callbacks.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and the dialog must be ready before downloadData, because it shows the dialog
        // at once and processResponse later fills mandalsRcv.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement_mandal_list);
        mandalsRcv = findViewById(R.id.mandalsRcV);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        downloadData();
    }

    /**
     * Example: a reply with RESPONSE_CODE "200" and ItemReplacement
     * [{"MandalCode":"A","MandalName":"B","ComponentId":"C"}] produces one row ["A","B","C"].
     * optString turns missing fields into empty strings instead of throwing.
     */
    public void parseJson(String response) {
        try {
            // Closed first, so every outcome below, including a parse exception, starts with the
            // spinner gone.
            Asyncdialog.dismiss();
            componentsDetailsList = new ArrayList<>();
            JSONObject result = new JSONObject(response);
            // The code is compared as text and ignoring case, so only "200" takes the success
            // path. A missing code falls to the error dialog.
            String code = result.optString("RESPONSE_CODE");
            if (code.equalsIgnoreCase("200")) {
                // Only these two user types get a list. For any other type nothing is shown, and
                // the screen stays empty with the spinner already closed.
                if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Education Officer"))) {
                    JSONArray mandalArray = result.optJSONArray("ItemReplacement");
                    if (mandalArray != null && mandalArray.length() > 0) {
                        for (int m = 0; m < mandalArray.length(); m++) {
                            JSONObject mandalObj = mandalArray.optJSONObject(m);
                            mandalId = mandalObj.optString("MandalCode");
                            mandalName = mandalObj.optString("MandalName");
                            String ComponentId = mandalObj.optString("ComponentId");

                            ArrayList<String> mandalDetails = new ArrayList<>();
                            mandalDetails.add(mandalId);
                            mandalDetails.add(mandalName);
                            mandalDetails.add(ComponentId);
                            componentsDetailsList.add(mandalDetails);
                        }
                        if (componentsDetailsList != null && componentsDetailsList.size() > 0) {
                            adapter = new ReplacementMandalsAdapter(this, componentsDetailsList);
                            // Vertical, non-reversed layout, so rows appear top to bottom in
                            // server order.
                            mandalsRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                            mandalsRcv.setAdapter(adapter);
                        } else {
                            // Explains an empty list, and OK finishes the activity instead of
                            // leaving a blank screen.
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ReplacementMandalList.this);
                            String userMessage1 = "No data found";
                            builder.setMessage(userMessage1);
                            builder.setTitle(R.string.app_name);
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, final int which) {
                                    dialog.cancel();
                                    finish();
                                }
                            });
                            builder.create().show();
                        }
                    } else {
                        // A missing or empty ItemReplacement array shows the server's
                        // RESPONSE_MESSAGE, and OK closes the activity.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ReplacementMandalList.this);

                        String userMessage = result.optString("RESPONSE_MESSAGE");
                        builder.setMessage(userMessage);
                        builder.setTitle(R.string.app_name);
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, final int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        builder.create().show();
                    }
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && (!this.isFinishing())) {
                    Asyncdialog.dismiss();
                }
                // Any code other than 200 shows the server's message, and OK closes the activity.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ReplacementMandalList.this);
                String userMessage = result.optString("RESPONSE_MESSAGE");
                builder.setMessage(userMessage);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                builder.create().show();
            }
        } catch (JSONException e) {
            // A malformed reply is only logged. The spinner was already closed at the top, so the
            // user sees an empty list.
            e.printStackTrace();
        }
    }

    /**
     * Typed counterpart of parseJson for the Retrofit path: the same 200 check, user-type filter,
     * row layout and closing dialogs, but it reads BaseResponse getters instead of JSON keys.
     */
    public void processResponse(BaseResponse result) {
        Asyncdialog.dismiss();
        componentsDetailsList = new ArrayList<>();
        String code = result.getResponse_Code();
        if (code.equalsIgnoreCase("200")) {
            if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Education Officer"))) {
                List<ItemReplacement> mandalArray = result.getItemReplacement();
                if (mandalArray != null && mandalArray.size() > 0) {
                    for (int m = 0; m < mandalArray.size(); m++) {
                        ItemReplacement mandalObj = mandalArray.get(m);
                        // getComponentID supplies the third column, matching the ComponentId key
                        // read in parseJson, so the adapter sees the same row layout from both
                        // paths.
                        mandalId = mandalObj.getMandalCode();
                        mandalName = mandalObj.getMandalName();
                        String ComponentId = mandalObj.getComponentID();

                        ArrayList<String> mandalDetails = new ArrayList<>();
                        mandalDetails.add(mandalId);
                        mandalDetails.add(mandalName);
                        mandalDetails.add(ComponentId);
                        componentsDetailsList.add(mandalDetails);
                    }
                    if (componentsDetailsList != null && componentsDetailsList.size() > 0) {
                        adapter = new ReplacementMandalsAdapter(this, componentsDetailsList);
                        //method to set linear layout
                        RequestHelper.setupRecyclerView(LinearLayoutManager.VERTICAL, mandalsRcv);
                        // Attached after RequestHelper has given mandalsRcv its layout manager, so
                        // the rows can be measured when the adapter binds.
                        mandalsRcv.setAdapter(adapter);
                    } else {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ReplacementMandalList.this);
                        String userMessage1 = "No data found";
                        builder.setMessage(userMessage1);
                        builder.setTitle(R.string.app_name);
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, final int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        builder.create().show();
                    }
                } else {
                    // An empty or missing item list shows the server's message from
                    // getResponse_Message, and OK closes the activity.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ReplacementMandalList.this);

                    String userMessage = result.getResponse_Message();
                    builder.setMessage(userMessage);
                    builder.setTitle(R.string.app_name);
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int which) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    builder.create().show();
                }
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && (!this.isFinishing())) {
                Asyncdialog.dismiss();
            }
            // A non-200 code shows the server's message, and dismissing it finishes the activity,
            // as in parseJson.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ReplacementMandalList.this);
            String userMessage = result.getResponse_Message();
            builder.setMessage(userMessage);
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, final int which) {
                    dialog.cancel();
                    finish();
                }
            });
            builder.create().show();
        }
    }
}
