/*
 * Fetches the components transferred to the current school and shows them in a vertical list, or
 * sends the user back to the dashboard when there are none. onCreate sets up the spinner and home
 * button, then calls getComponent, which sends a typed request through the Retrofit service; its
 * callback passes a good body to processResponse, which maps each item into a row bean and
 * attaches the adapter. callComponent and parseJson form a parallel Volley path that posts the
 * same fields as JSON and maps the raw reply the same way. Both paths share Asyncdialog and
 * componentList, and onDestroy cancels call1.
 */
package com.ap.studentkits.activity;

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
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ComponentRecyclerViewAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ComponentDetailVerifyHm;
import com.ap.studentkits.beans.ComponentDetails;
import com.ap.studentkits.beans.VolleySingleton;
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

public class Component extends AppCompatActivity {

    /**
     * Modal, non-cancellable spinner built in onCreate. Each request method shows it before
     * checking connectivity, and the reply, error and offline paths dismiss it. Most of those
     * paths only dismiss it while it is showing and the screen is not finishing.
     */
    private ProgressDialog Asyncdialog;
    private RecyclerView    rvComponents;
    /**
     * Each reply replaces this with a fresh list in parseJson or processResponse, so rows from an
     * earlier reply never carry over. The adapter is built on this list.
     */
    private ArrayList<ComponentDetailVerifyHm> componentList = new ArrayList<ComponentDetailVerifyHm>();
    private ImageView logo_home;
    /**
     * Kept so onDestroy can cancel the pending Retrofit call. It stays null when getComponent
     * finds no network.
     */
    private Call<BaseResponse> call1;

    /**
     * Shows a non-cancellable message with a single OK button that only dismisses it. It is
     * skipped when the activity is finishing, so no dialog is attached to a window that is
     * closing.
     */
    private void AlertUser(String msg){
        if(!isFinishing()) {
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
    }

    /**
     * Volley form of getComponent. The spinner is shown before the connectivity check, so the
     * offline branch below has to close it again. The JSON body carries the same fields and module
     * rule as the typed request, and the reply reaches parseJson as raw text.
     */
    private void callComponent(){
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("USER_NAME", Common1.getUsername());
                jsonBody.put("SESSION_ID", Common1.getSessionID());
                // Module depends on user type, complex-school flag and financial year
                if(com.ap.studentkits.db.Common.getUserType()!=null && com.ap.studentkits.db.Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("Y") &&
                        (GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025") ) )
                {
                    // Example: a Head Master of a complex school (flag "Y") in one of the two
                    // listed years lands here. The same user in any other financial year falls
                    // through to the next branch and gets the HM module.
                    jsonBody.put("MODULE", "TRANSFER_COMPONENTS_SHM");
                }
                else if(com.ap.studentkits.db.Common.getUserType()!=null && com.ap.studentkits.db.Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("Y"))
                {
                    jsonBody.put("MODULE", "TRANSFER_COMPONENTS_HM");
                }
                else if(com.ap.studentkits.db.Common.getUserType()!=null && com.ap.studentkits.db.Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("N"))
                {
                    // A Head Master whose complex-school flag is "N" gets the SHM module, whatever
                    // the financial year.
                    jsonBody.put("MODULE", "TRANSFER_COMPONENTS_SHM");
                }
                else if(com.ap.studentkits.db.Common.getUserType()!=null && com.ap.studentkits.db.Common.getUserType().equalsIgnoreCase("Mandal Education Officer"))
                {
                    jsonBody.put("MODULE", "TRANSFER_COMPONENTS_SHM");
                }
                // If no branch above matched, for instance a null or other user type, the body is
                // sent with no MODULE key at all.
                jsonBody.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonBody.put("VERSION", Common1.getVersion());
                jsonBody.put("SCHOOL_ID", com.ap.studentkits.db.Common.getSchoolId());
                jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Serialized once here. getBody returns the bytes of this captured string whenever
                // Volley sends the request.
                final String mRequestBody = jsonBody.toString();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Success path: parseJson both closes the spinner and builds the
                                // list.
                                parseJson(response);
                            }

                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A transport or HTTP error closes the spinner and shows a generic
                                // message. componentList and the list view are left as they were.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Component.this);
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
                            // Encodes as UTF-8 to match the charset declared in
                            // getBodyContentType. If the encoding were unsupported, the request
                            // would go out with no body.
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
                        // Starts from the JSON content-type header, then adds the stored user ID
                        // and token, each passed through AES.AESDecryption just before sending.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(com.ap.studentkits.activity.Component.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(com.ap.studentkits.activity.Component.this).getJwtToken()));
                            return headers;
                        } catch (Exception e) {
                            // Any failure while reading or decrypting the stored values is
                            // rethrown unchecked, so headers missing those two values are never
                            // returned.
                            throw new RuntimeException(e);
                        }
                    }

                };

                // The per-attempt timeout comes from Common1.getRetryTime(). The retry count and
                // backoff multiplier are Volley's defaults.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The request goes on the shared Volley queue. Volley delivers responses on the
                // main thread, so parseJson and the error listener can touch views directly.
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } catch (JSONException e) {
                // JSONObject.put throws only for values it rejects, such as non-finite numbers.
                // The spinner still has to close here, and the user sees no message.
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
     * This is the path onCreate uses. It builds a BaseRequest with the same fields and module rule
     * as callComponent and enqueues it on the Retrofit service. enqueue returns at once; the
     * callback runs later, and the spinner stays open until then.
     */
    private void getComponent(){
        Asyncdialog.show();
        if(isConnectedToInternet()){
            BaseRequest call_home_request = new BaseRequest();

            call_home_request.setUserName(Common1.getUsername());
            call_home_request.setSession_id(Common1.getSessionID());
            // Module depends on user type, complex-school flag and financial year
            if(com.ap.studentkits.db.Common.getUserType()!=null && com.ap.studentkits.db.Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("Y") &&
                    (GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025") ) )
            {
                call_home_request.setModule("TRANSFER_COMPONENTS_SHM");
            }
            else if(com.ap.studentkits.db.Common.getUserType()!=null && com.ap.studentkits.db.Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("Y"))
            {
                call_home_request.setModule("TRANSFER_COMPONENTS_HM");
            }
            else if(com.ap.studentkits.db.Common.getUserType()!=null && com.ap.studentkits.db.Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("N"))
            {
                call_home_request.setModule("TRANSFER_COMPONENTS_SHM");
            }
            else if(com.ap.studentkits.db.Common.getUserType()!=null && com.ap.studentkits.db.Common.getUserType().equalsIgnoreCase("Mandal Education Officer"))
            {
                call_home_request.setModule("TRANSFER_COMPONENTS_SHM");
            }
            // As in callComponent, an unmatched or null user type leaves the module unset.
            call_home_request.setFinancialYear(GlobalDeclarations.financialYear);
            call_home_request.setVersion(Common1.getVersion());
            call_home_request.setSchoolId(com.ap.studentkits.db.Common.getSchoolId());
            call_home_request.setAppType(Common1.getSelectedAppType());

            // A new service instance is created for each call. call1 is stored before enqueue, so
            // onDestroy can cancel it while it is in flight.
            APICall uber1 = RestAdapter.createService(APICall.class);
            call1 = uber1.getTransferComponents(call_home_request);

            call1.enqueue(new Callback<BaseResponse>() {

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A call cancelled when the screen went away touches nothing. A transport
                    // failure closes the spinner and shows a message; the list stays empty.
                    if (call.isCanceled())
                        return;
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The spinner closes on every reply that was not cancelled. isSuccessful
                    // covers 2xx codes. A 2xx reply with no body gets the same message as a
                    // non-2xx reply.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if(response.body()!=null) {
                            BaseResponse baseResponse = response.body();
                            processResponse(baseResponse);
                        }
                        else
                        {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                    else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }
            });
        }
        else {
            // Offline: the spinner shown above is closed again, and call1 is never created.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }


    /**
     * Maps a raw JSON reply carrying a ComponentDetails array into row beans. The spinner closes
     * before parsing, so it is gone whether parsing succeeds or fails. Keys missing from an item
     * become empty strings through optString. Example: {"ComponentDetails":[]}, or a reply without
     * that key, gives an empty list and the no-component dialog.
     */
    private void parseJson(String responseStr)
    {
        componentList = new ArrayList<>();
        try {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            JSONObject jsonObject1 = new JSONObject(responseStr);
            if(jsonObject1.has("ComponentDetails"))
            {
                JSONArray jsonArray1 = jsonObject1.optJSONArray("ComponentDetails");
                if(jsonArray1!=null && jsonArray1.length()>0)
                {
                    for(int i=0; i<jsonArray1.length(); i++)
                    {
                        // optJSONObject returns null for an element that is not an object. The
                        // call on it then throws, and the catch below shows the generic message.
                        JSONObject newobj1 = jsonArray1.optJSONObject(i);
                        ComponentDetailVerifyHm componentDetailHm = new ComponentDetailVerifyHm();
                        componentDetailHm.setCOMPONENT_ID(newobj1.optString("COMPONENT_ID"));
                        componentDetailHm.setCOMPONENT_NAME(newobj1.optString("COMPONENT_NAME"));
                        componentDetailHm.setLOAD_ID(newobj1.optString("LOAD_ID"));
                        componentDetailHm.setTRANSFERRED_QUANTITY(newobj1.optString("TRANSFERRED_QUANTITY"));
                        componentDetailHm.setTRANSFERRED_DATE(newobj1.optString("TRANSFERRED_DATE"));
                        componentList.add(componentDetailHm);
                    }
                }
            }
            // When there are rows, a vertical LinearLayoutManager is set and a new adapter is
            // attached, replacing any earlier one.
            if(componentList!=null && componentList.size()>0) {
                ComponentRecyclerViewAdapter componentRecyclerViewAdapter = new ComponentRecyclerViewAdapter(Component.this, componentList);
                rvComponents.setLayoutManager(new LinearLayoutManager(Component.this, RecyclerView.VERTICAL, false));
                rvComponents.setAdapter(componentRecyclerViewAdapter);
            }
            else
            {
                // Nothing to show: OK opens the dashboard with FLAG_ACTIVITY_CLEAR_TOP. When a
                // dashboard is already in the back stack, this screen is removed along with every
                // other activity above it.
                new AlertDialog.Builder(com.ap.studentkits.activity.Component.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("No Component available")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(com.ap.studentkits.activity.Component.this, DashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
        catch (Exception e)
        {
            // Malformed JSON or a non-object element ends up here. The guarded dismiss does
            // nothing when the spinner was already closed above.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as parseJson, but from the typed response. A refusal (any code but "200")
     * shows the server's message; a null response, or a null or empty list, leads to the same
     * empty-result dialog and dashboard return.
     */
    private void processResponse(BaseResponse res){
        componentList = new ArrayList<>();
        // onResponse has already closed the spinner, so the isShowing guard makes this second
        // dismiss harmless.
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        // Example: a code of "500" shows the server's message and returns, leaving the list empty
        // and no adapter attached. A code of "200" goes on to the mapping.
        if (res != null && !"200".equalsIgnoreCase(res.getResponse_Code())) {
            AlertUser(res.getResponse_Message());
            return;
        }
        if(res!=null)
        {
            List<ComponentDetails> newObj = res.getComponentDetailsList();
            if(newObj!=null && newObj.size()>0){
                for(int i=0; i<newObj.size(); i++){
                    // Each typed item is copied field by field into the same row bean that
                    // parseJson builds, so the adapter sees one shape from either path.
                    ComponentDetails loadArrayDetails = newObj.get(i);
                    ComponentDetailVerifyHm componentDetailHm = new ComponentDetailVerifyHm();
                    componentDetailHm.setCOMPONENT_ID(loadArrayDetails.getComponentId());
                    componentDetailHm.setCOMPONENT_NAME(loadArrayDetails.getComponentName());
                    componentDetailHm.setLOAD_ID(loadArrayDetails.getLoadId());
                    componentDetailHm.setTRANSFERRED_QUANTITY(loadArrayDetails.getTransferredQuantity());
                    componentDetailHm.setTRANSFERRED_DATE(loadArrayDetails.getTransferredDate());
                    componentList.add(componentDetailHm);
                }
            }
        }
        if(componentList!=null && componentList.size()>0) {
            ComponentRecyclerViewAdapter componentRecyclerViewAdapter = new ComponentRecyclerViewAdapter(Component.this, componentList);
            // Layout setup is handed to RequestHelper.setupRecyclerView with vertical orientation
            // before the adapter is attached.
            RequestHelper.setupRecyclerView(RecyclerView.VERTICAL, rvComponents);
            rvComponents.setAdapter(componentRecyclerViewAdapter);
        }
        else
        {
            new AlertDialog.Builder(Component.this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage("No Component available")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Component.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * Returns true only when an active network exists and is connected or still connecting. A
     * missing ConnectivityManager or no active network gives false. A link that is only connecting
     * counts, so a request can start and then fail through the error callbacks.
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
     * The views and spinner must exist before getComponent runs, because it shows the spinner at
     * once and the reply fills rvComponents.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_component);
        rvComponents = findViewById(R.id.rvComponents);
        logo_home = findViewById(R.id.logo_home);
        Asyncdialog = new ProgressDialog(com.ap.studentkits.activity.Component.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // The home logo returns to the dashboard with the same CLEAR_TOP navigation as the
        // empty-result dialog.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Component.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        getComponent();
    }

    /**
     * Cancelling before super.onDestroy makes Retrofit report the call as cancelled. onFailure
     * then returns without touching the dialogs of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (call1 != null)
            call1.cancel();
        super.onDestroy();
    }
}
