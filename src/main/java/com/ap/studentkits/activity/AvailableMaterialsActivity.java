/*
 * Loads the list of material components the user can pick from and shows it in a RecyclerView.
 * onCreate shows a blocking progress dialog, sets up the list, then sends a Retrofit request built
 * from the session values in Common1. The reply reaches processData, which appends each component
 * as an [id, name] pair to componentsList and hands that list to AvailableMaterialsAdapter, or
 * shows an alert instead. getComponents sends the same fields as a Volley JSON POST and parses the
 * raw text in parseJsonItems by the same rules. All these paths share one progress dialog and
 * close it before showing results or an alert.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.AvailableMaterialsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ComponentDetails;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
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

public class AvailableMaterialsActivity extends AppCompatActivity {


    String componentId = "", componentName = "", supplierId = "", supplierName = "";

    /**
     * Modal, non-cancelable progress dialog created in onCreate; the response, error and exception
     * handlers below close it, so none of them should be left without a dismiss or the screen
     * stays blocked.
     */
    private ProgressDialog Asyncdialog;
    private RecyclerView rcv_availableComponents;

    /**
     * Each inner list holds exactly two strings, index 0 the component id and index 1 its name, in
     * the order the server sent them; both parsers append here and nothing clears it.
     */
    ArrayList<ArrayList<String>> componentsList = new ArrayList<>();
    private AvailableMaterialsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_materials);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();
        init();
        downloadComponents();

    }

    /**
     * Error alert whose only button closes it and finishes the activity, so every message shown
     * through here ends the screen and the user has to reopen it to retry.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(message).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AvailableMaterialsActivity.this.finish();
            }
        }).show();
    }
    /**
     * Builds the request, enqueues it asynchronously and returns at once; results arrive in the
     * callbacks below, which Retrofit delivers on the main thread on Android, so they may touch
     * views directly.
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
            // The module name tells the server which operation to run; the other fields carry the
            // user's session, app version, app type and financial year.
            request.setModule("GET_MATERIAL_COMPONENTS");

            new RestAdapter(this);
            APICall apiCall = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call = apiCall.downloadComponentsDetails(request);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // An HTTP error status and a 2xx reply with no body are handled alike: the
                    // same generic alert, which also finishes the activity.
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

                // On a transport failure the dialog is closed and a generic alert finishes the
                // activity, so the user can open the screen again to retry.
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

            });
        } catch (Exception e) {
            // Reached only if building or enqueuing the call throws; the dialog is closed but no
            // alert is shown, so the screen stays open with an empty list.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }
    /**
     * Volley variant of the same request: it checks connectivity first, posts a JSON body to the
     * RejectedLoad/RejectedLoads path and passes the raw reply text to parseJsonItems.
     */
    private void getComponents() {

        String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoads") ;
        boolean isOnline = Utils.isConnectedToInternet(this);

        if (isOnline) {


            // The uppercase keys carry the same values that downloadComponents puts into
            // BaseRequest.
            JSONObject jsonBody = new JSONObject();
            try {


                jsonBody.put("USER_NAME", Common1.getUsername());
                jsonBody.put("MODULE", "GET_MATERIAL_COMPONENTS");
                jsonBody.put("SESSION_ID", Common1.getSessionID());
                jsonBody.put("VERSION", Common1.getVersion());
                jsonBody.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                // A failed put only closes the dialog; execution continues and the request is
                // still sent with whatever keys were added before the failure.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
            // Captured as a final local so the anonymous request's getBody can read it when Volley
            // asks for the body.
            final String requestBody = jsonBody.toString();

            // POST request
            Request<String> stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    parseJsonItems(response);
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Unlike AlertUser, this alert only closes itself, leaving the activity open
                    // with no list after a network or server error.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder al = new androidx.appcompat.app.AlertDialog.Builder(AvailableMaterialsActivity.this);
                    al.setTitle(getResources().getString(R.string.app_name));
                    al.setMessage("Something went wrong..please try Again..");
                    al.setCancelable(false);
                    al.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.cancel();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alert = al.create();
                    alert.show();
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
                    final Map<String, String> headerParams = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8") ;
                    // add headers <key,value>
                    try {
                        headerParams.put("USER_NAME", AES.AESDecryption(Preferences.getIns(AvailableMaterialsActivity.this).getUserID()));
                        headerParams.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(AvailableMaterialsActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return headerParams;
                }
            };

            // Adding request to request queue
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } else {
            // Offline: no request is queued, the dialog is closed and the alert's button finishes
            // the activity.
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder alert11 = new androidx.appcompat.app.AlertDialog.Builder(this);
            alert11.setTitle(getString(R.string.app_name));
            alert11.setMessage("Please connect to Internet");
            alert11.setCancelable(false);
            alert11.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            androidx.appcompat.app.AlertDialog myAlert1 = alert11.create();
            myAlert1.show();
        }
    }

    private void init() {
        rcv_availableComponents = findViewById(R.id.rcv_availableComponents);
        RequestHelper.setupRecyclerView(1, rcv_availableComponents);
        // Declares that the RecyclerView's own size does not change with its adapter contents,
        // letting it skip relayout of itself when items change.
        rcv_availableComponents.setHasFixedSize(true);
    }


    /**
     * optString yields an empty string when RESPONSE_CODE is missing, so such a reply goes to the
     * else branch; "200" is matched ignoring case. Example:
     * {"RESPONSE_CODE":"200","Component_List":[{"COMPONENT_ID":"7","COMPONENT_NAME":"Pen"}]}
     * appends ["7","Pen"] and the adapter shows one row.
     */
    private void parseJsonItems(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.optString("RESPONSE_CODE");
            if (responseCode.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                // optJSONArray returns null when the key is missing or not an array; the loop is
                // then skipped and, with nothing appended earlier, the "No data found" branch
                // runs.
                JSONArray array = jsonObject.optJSONArray("Component_List");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        ArrayList<String> list = new ArrayList<>();
                        // getJSONObject throws if an element is not an object; the catch below
                        // then closes the dialog without showing any message.
                        JSONObject object = array.getJSONObject(i);
                        list.add(object.optString("COMPONENT_ID"));
                        list.add(object.optString("COMPONENT_NAME"));
                        componentsList.add(list);
                    }
                }
                // Tests the accumulated list, so entries appended by an earlier load also count
                // toward showing the adapter.
                if (componentsList != null && componentsList.size() > 0) {
                    adapter = new AvailableMaterialsAdapter(AvailableMaterialsActivity.this, componentsList);
                    rcv_availableComponents.setAdapter(adapter);
                } else {
                    androidx.appcompat.app.AlertDialog.Builder alert11 = new androidx.appcompat.app.AlertDialog.Builder(this);
                    alert11.setMessage("No data found");
                    alert11.setCancelable(false);
                    alert11.setTitle(R.string.app_name);
                    alert11.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            AvailableMaterialsActivity.this.finish();
                        }
                    });
                    androidx.appcompat.app.AlertDialog myAlert1 = alert11.create();
                    myAlert1.show();
                }

            } else {
                // A non-200 code shows the server's RESPONSE_MESSAGE (empty if absent) in an alert
                // that only closes itself, leaving the activity open.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder alert11 = new androidx.appcompat.app.AlertDialog.Builder(this);
                alert11.setTitle(R.string.app_name);
                String message = jsonObject.optString("RESPONSE_MESSAGE");
                alert11.setMessage(message);
                alert11.setCancelable(false);
                alert11.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog myAlert1 = alert11.create();
                myAlert1.show();
            }
        } catch (JSONException e) {
            // Malformed response text ends here: the dialog is closed and only the stack trace is
            // printed.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Same rules as parseJsonItems but reads the typed BaseResponse from Retrofit; a null response
     * code throws on equalsIgnoreCase and lands in the generic catch, which only closes the
     * dialog.
     */
    private void processData(BaseResponse response) {


        try {
            String responseCode = response.getResponse_Code();
            if (responseCode.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                // A null component list is treated like an empty one, so the "No data found" alert
                // that finishes the activity is shown unless earlier entries are already in
                // componentsList.
                List<ComponentDetails> array = response.getComponentList();
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        ArrayList<String> list = new ArrayList<>();
                        ComponentDetails object = array.get(i);
                        // Values are copied into the pair exactly as the getters return them,
                        // keeping the id-then-name order the adapter receives.
                        list.add(object.getComponentId());
                        list.add(object.getComponentName());
                        componentsList.add(list);
                    }
                }
                if (componentsList != null && componentsList.size() > 0) {
                    adapter = new AvailableMaterialsAdapter(AvailableMaterialsActivity.this, componentsList);
                    rcv_availableComponents.setAdapter(adapter);
                } else {
                    androidx.appcompat.app.AlertDialog.Builder alert11 = new androidx.appcompat.app.AlertDialog.Builder(this);
                    alert11.setMessage("No data found");
                    alert11.setCancelable(false);
                    alert11.setTitle(R.string.app_name);
                    alert11.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            AvailableMaterialsActivity.this.finish();
                        }
                    });
                    androidx.appcompat.app.AlertDialog myAlert1 = alert11.create();
                    myAlert1.show();
                }

            } else {
                // Any code other than "200" shows the server's message in an alert that only
                // closes itself, unlike the empty-list case, which finishes the activity.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder alert11 = new androidx.appcompat.app.AlertDialog.Builder(this);
                alert11.setTitle(R.string.app_name);
                String message = response.getResponse_Message();
                alert11.setMessage(message);
                alert11.setCancelable(false);
                alert11.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog myAlert1 = alert11.create();
                myAlert1.show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }



}
