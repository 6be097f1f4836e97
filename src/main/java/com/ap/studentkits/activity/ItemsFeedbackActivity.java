/*
 * Loads a list of item feedback questions from a server, shows them in a RecyclerView through
 * ItemsFeedbackAdapter, and posts the user's answers back. onCreate creates one shared progress
 * dialog, binds the views and calls hitFeedbackService at once. The Volley response goes to
 * parseJson, which fills feedbackModelList and optionsModels and attaches the adapter. The submit
 * button runs validate, then hitSubmitService, whose response goes to parseJson1. Both requests go
 * to the same endpoint and differ by the module value in the JSON body. Both send the stored user
 * id and token, decrypted, as headers.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ItemsFeedbackAdapter;
import com.ap.studentkits.beans.ItemsFeedbackModel;
import com.ap.studentkits.beans.ItemsOptionsModel;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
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

public class ItemsFeedbackActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ItemsFeedbackAdapter itemsFeedbackAdapter;
    /**
     * Rows from the server, one per feedback component. The same list instance is handed to
     * ItemsFeedbackAdapter, so changes made to these model objects are what validate and
     * hitSubmitService read later. parseJson appends to it and never clears it.
     */
    private List<ItemsFeedbackModel> feedbackModelList = new ArrayList<>();
    /**
     * Choices for every component in one flat list, each tagged with its component id. parseJson
     * and initData only ever append to it.
     */
    private List<ItemsOptionsModel> optionsModels = new ArrayList<>();
    private RelativeLayout relativeLayout;
    private ImageView logo_home;
    private TextView tvschoolname;
   private Button submitButton;
    private LinearLayout buttonLayout;
    /**
     * Number of Radio4 rows that already hold a server value, counted in parseJson. It is never
     * reset, so it stays valid only while parseJson runs once.
     */
    private int count=0;
   /**
    * Reset on each validate call. It counts Radio4 rows with a non-empty selected value whose
    * updated flag is "Y".
    */
   private int  list=0;

    /**
     * One progress dialog shared by both requests. It is created in onCreate, so neither service
     * method may run before that.
     */
    private ProgressDialog Asyncdialog;


    /**
     * Shows a non-cancelable message with the app name as title. It is used for the offline case
     * and for any exception while parsing a response.
     */
    private void Alert(String string) {
        Dialog dialog = null;
        androidx.appcompat.app.AlertDialog.Builder buildera = new androidx.appcompat.app.AlertDialog.Builder(ItemsFeedbackActivity.this);
        buildera.setMessage(string);
        buildera.setTitle(R.string.app_name);
        buildera.setCancelable(false);
        buildera.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog = buildera.create();
        dialog.show();


    }
    /**
     * Platform AlertDialog with a single Ok button. validate uses it to report why a submit was
     * refused.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(ItemsFeedbackActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Asks the server for the feedback rows and options. If the device is offline, the progress
     * dialog is dismissed and an alert is shown instead. A success response goes to parseJson. A
     * Volley error dismisses the progress dialog and shows a retry message. A JSONException while
     * building the body only dismisses the dialog and logs, with no message to the user.
     */
    private void hitFeedbackService() {
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);

        Asyncdialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before the connectivity check, so each branch below has to dismiss
        // it itself.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            // hitSubmitService uses this same endpoint; the server tells the two calls apart by
            // the module field in the body.
            String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");

            try {
                JSONObject jsonBody = new JSONObject();

                jsonBody.put("USER_NAME", Common1.getUsername());
                jsonBody.put("SESSION_ID", Common1.getSessionID());
                jsonBody.put("MODULE", "GET_ITEMS_FEEDBACK");
                jsonBody.put("Version", Common1.getVersion());
                jsonBody.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // Serialized once and captured as final so the anonymous request's getBody can
                // return it.
                final String requestBody = jsonBody.toString();
                // 1 = POST
                Request<String> stringRequest = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                parseJson(response);
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Dismissal is skipped once the activity is finishing, so the
                                // dialog is not touched while its window is being torn down.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                androidx.appcompat.app.AlertDialog.Builder buildera = new androidx.appcompat.app.AlertDialog.Builder(ItemsFeedbackActivity.this);
                                buildera.setTitle(getString(R.string.app_name));
                                buildera.setMessage("Error Occurred.. Try Again..");
                                buildera.setCancelable(false);
                                buildera.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                buildera.create().show();

                            }
                        }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Sent as UTF-8 bytes. If the encoding lookup fails, the request goes
                            // out with a null body.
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
                        // User name and JWT token are stored encrypted in Preferences and
                        // decrypted on every request. Any decryption failure is rethrown unchecked
                        // instead of returning headers without them.
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ItemsFeedbackActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ItemsFeedbackActivity.this).getJwtToken()));
                            return params;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                };

                // Timeout comes from Common1.getRetryTime. Volley's default retry count and
                // backoff multiplier are kept.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                //Adding request to the queue
                VolleySingleton.getInstance(ItemsFeedbackActivity.this).addToRequestQueue(stringRequest);

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please connect to Internet");
        }
    }
    /**
     * Posts the answers. SCHOOL_ID is taken from the first row, so an empty feedbackModelList
     * makes get(0) throw IndexOutOfBoundsException. That is caught below: the progress dialog is
     * dismissed and nothing is sent. The response goes to parseJson1.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);

        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");

            try {
                JSONObject jsonBody = new JSONObject();

                jsonBody.put("USER_NAME", Common1.getUsername());
                jsonBody.put("SESSION_ID", Common1.getSessionID());
                jsonBody.put("Module", "ITEMS_FEEDBACK_SUBMISSION");
                jsonBody.put("VERSION", Common1.getVersion());
                jsonBody.put("SCHOOL_ID", feedbackModelList.get(0).getSchoolId());
                jsonBody.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonBody.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                JSONArray jsonArray = new JSONArray();
                // Each row sends COMPONENT_ID and VALUE_REMARKS. VALUE is the server's value if it
                // is non-empty, otherwise the selected value, and it is left out when both are
                // empty. Example: value "" and selected "Good" sends "Good"; value "Good" and
                // selected "Poor" still sends "Good".
                for (int i=0; i < feedbackModelList.size(); i++){
                    JSONObject inner = new JSONObject();
                    inner.put("COMPONENT_ID",feedbackModelList.get(i).getComponentId());
                    if (!feedbackModelList.get(i).getValue().equals("")) {
                        inner.put("VALUE",feedbackModelList.get(i).getValue());
                    }else if (!feedbackModelList.get(i).getSelectedValue().equals("")){
                        inner.put("VALUE",feedbackModelList.get(i).getSelectedValue());
                    }

                    // Remarks are always sent, even when empty.
                    inner.put("VALUE_REMARKS",feedbackModelList.get(i).getRemarks());

                    jsonArray.put(inner);
                }
                jsonBody.put("ItemsFeedBack", jsonArray);

                final String requestBody = jsonBody.toString();
                // 1 = POST
                Request<String> stringRequest = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                parseJson1(response);
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                androidx.appcompat.app.AlertDialog.Builder buildera = new androidx.appcompat.app.AlertDialog.Builder(ItemsFeedbackActivity.this);
                                buildera.setTitle(getString(R.string.app_name));
                                buildera.setMessage("Error Occurred.. Try Again..");
                                buildera.setCancelable(false);
                                buildera.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                buildera.create().show();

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
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ItemsFeedbackActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ItemsFeedbackActivity.this).getJwtToken()));
                            return params;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                };

                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                //Adding request to the queue
                VolleySingleton.getInstance(ItemsFeedbackActivity.this).addToRequestQueue(stringRequest);

            } catch (JSONException | IndexOutOfBoundsException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please connect to Internet");
        }
    }


    /**
     * Builds the rows and options from the bundled string resource itemFeedback, which has the
     * same shape as a server success response, then attaches the adapter. Unlike parseJson, it
     * replaces feedbackModelList with a new list, sets no updated flag and does not touch the
     * submit button. Any failure, such as a missing array giving null, is only logged.
     */
    private void initData(){
        try {
            String data = getString(R.string.itemFeedback);
            JSONObject jsonObject = new JSONObject(data);
            // Rows are built only when the embedded RESPONSE_CODE is "200"; otherwise nothing is
            // shown.
            if (jsonObject.optString("RESPONSE_CODE").equalsIgnoreCase("200")){
                final JSONArray jsonArray2 = jsonObject.optJSONArray("ItemsFeedBack");
                feedbackModelList = new ArrayList<>();
                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject jsonObject2 = jsonArray2.optJSONObject(i);
                    ItemsFeedbackModel model = new ItemsFeedbackModel();
                    model.setSchoolId(jsonObject2.optString("SCHOOL_ID"));
                    model.setComponentId(jsonObject2.optString("COMPONENT_ID"));
                    model.setComponentName(jsonObject2.optString("COMPONENT_NAME"));
                    model.setInput_Allowed_Values(jsonObject2.optString("INPUT_VALUE"));
                    model.setInput_Type(jsonObject2.optString("INPUT_TYPE"));
                    model.setMaximum_Length(jsonObject2.optString("MAX_LEN"));
                    model.setMaximum_Value(jsonObject2.optString("MAX_VALUE"));
                    model.setMinimum_Value(jsonObject2.optString("MIN_VALUE"));
                    model.setHint(jsonObject2.optString("HINT"));
                    model.setValue(jsonObject2.optString("VALUE"));
                    model.setRemarks(jsonObject2.optString("VALUE_REMARKS"));
                    model.setFont_size(jsonObject2.optString("FONT_SIZE"));
                    model.setOrder(jsonObject2.optString("SEQ"));

                    feedbackModelList.add(model);
                }
                JSONArray jsonArray3 = jsonObject.optJSONArray("ItemsFeedBackOptions");
                for (int i = 0; i < jsonArray3.length(); i++) {
                    JSONObject jsonObject2 = jsonArray3.optJSONObject(i);

                    ItemsOptionsModel itemsOptionsModel = new ItemsOptionsModel();
                        itemsOptionsModel.setComponentId(jsonObject2.optString("COMPONENT_ID"));
                        itemsOptionsModel.setOptionId(jsonObject2.optString("OPTION_ID"));
                        itemsOptionsModel.setOptionName(jsonObject2.optString("OPTION_NAME"));

                    optionsModels.add(itemsOptionsModel);
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(ItemsFeedbackActivity.this, RecyclerView.VERTICAL, false));
                itemsFeedbackAdapter = new ItemsFeedbackAdapter(ItemsFeedbackActivity.this, feedbackModelList,optionsModels);
                recyclerView.setAdapter(itemsFeedbackAdapter);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views. The school-name header appears only for the "Head Master" user type and is
     * hidden otherwise.
     */
    private void initViews(){
        recyclerView = findViewById(R.id.itemFeedbackRV);

        relativeLayout = findViewById(R.id.layout3);
        tvschoolname = findViewById(R.id.tvschoolname);
        // The null check comes first because equals is called on the user type.
        if (Common.getUserType() != null && Common.getUserType().equals("Head Master")) {
            tvschoolname.setText(Common.getSchoolName());

        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        logo_home=findViewById(R.id.logo_home);
        submitButton = findViewById(R.id.submitBtn);
        buttonLayout = findViewById(R.id.button_layout);
        // Any touch on the list hides the soft keyboard left open by an input row.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            //Touch Listener attached to RecyclerView
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Returning false leaves the event unconsumed, so scrolling and the row views
                // still receive it.
                return false;
            }
        });



        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ItemsFeedbackActivity.this, DashboardActivity.class);
                // With CLEAR_TOP, if DashboardActivity is already in the back stack, the
                // activities above it, including this one, are finished.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }


    /**
     * Handles the feedback list response. It dismisses the progress dialog first, then branches on
     * RESPONSE_CODE. "200" builds the rows and options, decides whether submit is visible and
     * attaches the adapter. "201" to "203" show the message and reopen this screen. "205" sends
     * the user to login. Any other code just shows the message. Any exception, for example a
     * missing ItemsFeedBack array (optJSONArray returns null), ends in the catch with an
     * "Exception Occurred" alert.
     */
    private void parseJson(String response) {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);
            final String res_code = jsonObject.optString("RESPONSE_CODE");

            // optString returns an empty string when the key is missing, so a response without a
            // code falls to the last else branch.
            if (res_code.equalsIgnoreCase("200")) {

                final JSONArray jsonArray2 = jsonObject.optJSONArray("ItemsFeedBack");

                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject jsonObject2 = jsonArray2.optJSONObject(i);
                    ItemsFeedbackModel model = new ItemsFeedbackModel();
                    model.setSchoolId(jsonObject2.optString("SCHOOL_ID"));
                    model.setComponentId(jsonObject2.optString("COMPONENT_ID"));
                    model.setComponentName(jsonObject2.optString("COMPONENT_NAME"));
                    model.setInput_Allowed_Values(jsonObject2.optString("INPUT_VALUE"));
                    model.setInput_Type(jsonObject2.optString("INPUT_TYPE"));
                    model.setMaximum_Length(jsonObject2.optString("MAX_LEN"));
                    model.setMaximum_Value(jsonObject2.optString("MAX_VALUE"));
                    model.setMinimum_Value(jsonObject2.optString("MIN_VALUE"));
                    model.setHint(jsonObject2.optString("HINT"));
                    model.setValue(jsonObject2.optString("VALUE"));
                    model.setRemarks(jsonObject2.optString("VALUE_REMARKS"));
                    model.setFont_size(jsonObject2.optString("FONT_SIZE"));
                    model.setOrder(jsonObject2.optString("SEQ"));
                    // optString never returns null, so this is a plain empty check. Rows without a
                    // value start as "N", and rows that already have one get an empty flag.
                    // Neither of these matches "Y" in validate.
                    if (jsonObject2.optString("VALUE") != null && jsonObject2.optString("VALUE").equalsIgnoreCase("")) {
                        model.setUpdated("N");
                    } else {
                        model.setUpdated("");
                    }

                    feedbackModelList.add(model);
                }
                JSONArray jsonArray3 = jsonObject.optJSONArray("ItemsFeedBackOptions");
                for (int i = 0; i < jsonArray3.length(); i++) {
                    JSONObject jsonObject2 = jsonArray3.optJSONObject(i);

                    ItemsOptionsModel itemsOptionsModel = new ItemsOptionsModel();
                    itemsOptionsModel.setComponentId(jsonObject2.optString("COMPONENT_ID"));
                    itemsOptionsModel.setOptionId(jsonObject2.optString("OPTION_ID"));
                    itemsOptionsModel.setOptionName(jsonObject2.optString("OPTION_NAME"));

                    optionsModels.add(itemsOptionsModel);
                }
                // Only Radio4 rows with a value are counted, but the total compared against
                // includes every row. Example: 5 Radio4 rows, all answered, gives 5 == 5 and hides
                // submit. 4 answered Radio4 rows plus one other row gives 4 != 5 and keeps it
                // visible.
                for (int i=0; i<feedbackModelList.size();i++){


                    if (feedbackModelList.get(i).getInput_Type().equals("Radio4")) {
                        if (feedbackModelList.get(i).getValue() != null && !feedbackModelList.get(i).getValue().equals("")) {
                            count++;
                        }
                    }
                }
                if (feedbackModelList.size() == count) {
                    submitButton.setVisibility(View.GONE);
                }else {
                    submitButton.setVisibility(View.VISIBLE);
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(ItemsFeedbackActivity.this, RecyclerView.VERTICAL, false));
                itemsFeedbackAdapter = new ItemsFeedbackAdapter(ItemsFeedbackActivity.this, feedbackModelList,optionsModels);
                recyclerView.setAdapter(itemsFeedbackAdapter);


            } else if (res_code.equalsIgnoreCase("201") || res_code.equalsIgnoreCase("202") || res_code.equalsIgnoreCase("203")) {
                new AlertDialog.Builder(ItemsFeedbackActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(jsonObject.getString("RESPONSE_MESSAGE"))
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                startActivity(new Intent(ItemsFeedbackActivity.this, ItemsFeedbackActivity.class));

                            }
                        })
                        .show();
            }else if (res_code.equalsIgnoreCase("205")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }

                Dialog dialog2 = null;
                androidx.appcompat.app.AlertDialog.Builder buildera = new androidx.appcompat.app.AlertDialog.Builder(this);
                buildera.setTitle(R.string.app_name);
                // getString throws when RESPONSE_MESSAGE is absent. That lands in the catch below
                // and shows the generic exception alert.
                String msg = jsonObject.getString("RESPONSE_MESSAGE");
                buildera.setMessage(msg);
                buildera.setCancelable(false);
                buildera.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent(ItemsFeedbackActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                dialog2 = buildera.create();
                dialog2.show();




            }else {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }

                Dialog dialog2 = null;
                androidx.appcompat.app.AlertDialog.Builder buildera = new androidx.appcompat.app.AlertDialog.Builder(this);
                buildera.setTitle(R.string.app_name);
                String msg = jsonObject.getString("RESPONSE_MESSAGE");
                buildera.setMessage(msg);
                buildera.setCancelable(false);
                buildera.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog2 = buildera.create();
                dialog2.show();




            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Handles the submit response. Unlike parseJson, it reads RESPONSE_CODE with getString, so a
     * response without a code goes straight to the catch. "200" shows the server message and opens
     * DashboardActivity on Ok, without CLEAR_TOP. "203" and "205" send the user to login. Any
     * other code just shows the message.
     */
    private void parseJson1(String response) {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);
            final String res_code = jsonObject.getString("RESPONSE_CODE");

            if (res_code.equalsIgnoreCase("200")) {
                new AlertDialog.Builder(ItemsFeedbackActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(jsonObject.getString("RESPONSE_MESSAGE"))
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                startActivity(new Intent(ItemsFeedbackActivity.this, DashboardActivity.class));

                            }
                        })
                        .show();
            } else if (res_code.equalsIgnoreCase("203") || res_code.equalsIgnoreCase("205")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }

                Dialog dialog2 = null;
                androidx.appcompat.app.AlertDialog.Builder buildera = new androidx.appcompat.app.AlertDialog.Builder(this);
                String msg = jsonObject.getString("RESPONSE_MESSAGE");
                buildera.setMessage(msg);
                buildera.setTitle(R.string.app_name);
                buildera.setCancelable(false);
                buildera.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent(ItemsFeedbackActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                dialog2 = buildera.create();
                dialog2.show();




            }else {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }

                Dialog dialog2 = null;
                androidx.appcompat.app.AlertDialog.Builder buildera = new androidx.appcompat.app.AlertDialog.Builder(this);
                String msg = jsonObject.getString("RESPONSE_MESSAGE");
                buildera.setMessage(msg);
                buildera.setTitle(R.string.app_name);
                buildera.setCancelable(false);
                buildera.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog2 = buildera.create();
                dialog2.show();




            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !ItemsFeedbackActivity.this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Exception Occurred");
            e.printStackTrace();
        }
    }
    /**
     * Checks the answers in two passes. The first pass needs at least one Radio4 row with a
     * non-empty selected value whose updated flag is "Y". The second pass refuses the first Radio4
     * row whose selection is exactly "Poor" and whose remarks are empty. Example: A = Good/"Y" and
     * B = Poor with no remarks gives list = 1, passes the first check, then fails on B. An empty
     * list returns true with no checks.
     */
    private boolean validate(){
        list = 0;
        if (feedbackModelList.size() != 0) {
            for (int i = 0; i < feedbackModelList.size(); i++) {
                if (feedbackModelList.get(i).getInput_Type().equals("Radio4")) {
                    // A row counts only once its updated flag has become "Y". parseJson only ever
                    // sets "N" or an empty flag.
                    if (feedbackModelList.get(i).getSelectedValue() != null && !feedbackModelList.get(i).getSelectedValue().equals("") && feedbackModelList.get(i).getUpdated().equalsIgnoreCase("Y")) {
                        list++;
                    }
                }
            }

            if (list == 0) {
                AlertUser("Please select atleast one option ");
                return false;

            }
            for (int i = 0; i < feedbackModelList.size(); i++) {
                if (feedbackModelList.get(i).getInput_Type().equals("Radio4")) {
                    // The match is case-sensitive, so only exactly "Poor" requires remarks.
                    if (feedbackModelList.get(i).getSelectedValue().equals("Poor")) {
                        if (feedbackModelList.get(i).getRemarks().equals("")) {
                            AlertUser("Please enter remarks for " + feedbackModelList.get(i).getComponentName());
                            return false;

                        }
                    }
                }


            }
        }
        return true;

    }

    /**
     * True when there is an active network that is connected or still connecting. A missing
     * ConnectivityManager or no active network gives false. Since "connecting" also counts, a
     * request can still fail and reach the Volley error listener.
     */
    public boolean isConnectedToInternet() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }

        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * The order matters. The progress dialog must exist before hitFeedbackService shows it, and
     * initViews must run first because parseJson uses submitButton and recyclerView. Volley
     * delivers the response on the main thread after onCreate returns, so the submit listener is
     * in place before the rows arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_feedback);
        // Each service method sets the message and cancel flags again before showing the dialog,
        // so these values are only the initial state.
        Asyncdialog = new ProgressDialog(ItemsFeedbackActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        initViews();
        hitFeedbackService();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only when validate passes; validate shows its own alert when
                // it refuses.
                if (validate()){
                    hitSubmitService();
                }

            }
        });
    }
}
