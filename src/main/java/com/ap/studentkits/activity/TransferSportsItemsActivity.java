/*
 * Loads the sports-item rows available for transfer to one school complex, lets the user edit
 * transfer quantities, and then either saves them locally or submits them to the server. onCreate
 * builds the progress dialog and database helper, findViews reads the school and vehicle extras
 * and wires the button, and fetchLoadsDetails fills itemDetailsList over Retrofit before
 * setAdapter hands it to the list view. On a button press, validate checks every row, and the user
 * type chooses between saveData and makeFinalSubmission, which posts JSON through Volley and
 * passes the reply to parseFinalJson. itemDetailsList is the shared state, and each of its rows is
 * a thirteen-string list whose positions are read by index throughout.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.TransferSportsItemsAdapter;
import com.ap.studentkits.beans.FetchLoadsDetailsRequest;
import com.ap.studentkits.beans.FetchLoadsDetailsResponse;
import com.ap.studentkits.beans.TransferSportsItemDetails;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class TransferSportsItemsActivity extends AppCompatActivity {
    /**
     * Volley queue created in onCreate and stopped in onDestroy; the submission request is added
     * to VolleySingleton's queue instead.
     */
    RequestQueue requestQueue;
    Button btnsave,btnsubmit;
    private TransferSportsItemsActivity mActivity;
    private TextView tvheading,tvschlEnrllTv,tvschoolname;
    private RelativeLayout layout3;
    private LinearLayout meoData;
    RecyclerView rvallloadsDetails;
    /**
     * Shared progress dialog, made non-cancelable in onCreate. Each network path shows it, and
     * each reply, error and exception branch dismisses it only while it is showing and the
     * activity is not finishing, so a late callback after finish() does not touch a closing
     * window.
     */
    private ProgressDialog Asyncdialog;
    private MasterDB masterDB;
    /**
     * Rows shown and submitted, starting empty and replaced on every 200 fetch reply. setAdapter
     * hands this same list object to the adapter, and validate, saveData and makeFinalSubmission
     * read it afterwards, so any change the adapter makes to a row is what they see.
     */
    private ArrayList<ArrayList<String>> itemDetailsList =new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<String>> savedDataList;
    private  TransferSportsItemsAdapter allloadsDetailsAdapter;
    /**
     * Sent as TRANSPORTER_ID in the officer/APC branch of makeFinalSubmission and starts as the
     * empty string.
     */
    private String vendorID ="";
    private String vendorName ="";
    /**
     * Its trimmed text becomes NO_OF_KITS in the officer/APC branch of makeFinalSubmission.
     */
    private EditText noOfKitsEt;
    private String componentID, componentName,tempLoadID;
    private int Qtyreceived,Qtysupplied;
    private boolean status2;
    /**
     * Read from the intent extras in findViews. The id is the school sent in the fetch request and
     * the SCHOOL_ID on every submitted row, and both id and name are stored by saveData.
     */
    private String complexSchoolName,complexSchoolID;
    /**
     * Transport details copied from intent extras in findViews and forwarded unchanged to both
     * saveData and the officer/APC submission body.
     */
    private String vehicleNumber,driverName,driverMobile,routeOfficerName,routeOfficerMobile;

    /**
     * Shows a non-cancelable message whose only button dismisses it and finishes the activity,
     * used where the screen cannot go on, such as no network or an unusable fetch reply.
     */
    private void AlertUser(String mess){
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(mess)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }
    /**
     * Same non-cancelable message dialog as AlertUser, but its button only dismisses, so the user
     * stays on the screen to correct input or retry.
     */
    private void Alert(String mess){
        new android.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(mess)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * True only when the system connectivity service exists and reports an active network that is
     * connected or connecting; a missing service or no active network gives false. Only onCreate
     * uses it.
     */
    private boolean checkForInternet()
    {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivityManager != null) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Fetches the rows for complexSchoolID with module TRANSFER_SPORTS_ITEMS and component "-1",
     * using session values from Common1. The call is queued asynchronously, and the reply code
     * chooses the outcome: 200 builds rows, 203 opens DashboardActivity, 205 opens LoginActivity,
     * and any other code shows the server message and finishes.
     */
    private void fetchLoadsDetails(){
        Asyncdialog.setMessage("Please wait..");
        Asyncdialog.show();
        // Connectivity is tested again here, so an offline device dismisses the spinner and
        // AlertUser closes the screen instead of queuing a call.
        if (isConnectedToInternet()){
            try {
                FetchLoadsDetailsRequest fetchLoadsDetailsRequest = new FetchLoadsDetailsRequest();
                fetchLoadsDetailsRequest.setUserName(Common1.getUsername());
                fetchLoadsDetailsRequest.setVersion(Common1.getVersion());
                fetchLoadsDetailsRequest.setSessionId(Common1.getSessionID());
                fetchLoadsDetailsRequest.setModule("TRANSFER_SPORTS_ITEMS");
                fetchLoadsDetailsRequest.setComponentId("-1");
                fetchLoadsDetailsRequest.setFinancailYear(GlobalDeclarations.financialYear);
                fetchLoadsDetailsRequest.setSchoolId(complexSchoolID);
                fetchLoadsDetailsRequest.setApplicationType(Common1.getSelectedAppType());
                APICall apiCall = RestAdapter.createService(APICall.class);
                Call<FetchLoadsDetailsResponse> fetchLoadsDetailsResponseCall = apiCall.fetchLoadsDetails(fetchLoadsDetailsRequest);
                // enqueue returns at once, so the surrounding try/catch covers only building and
                // queuing the call; anything thrown later happens inside these callbacks.
                fetchLoadsDetailsResponseCall.enqueue(new Callback<FetchLoadsDetailsResponse>() {
                    @Override
                    public void onResponse(Call<FetchLoadsDetailsResponse> call, retrofit2.Response<FetchLoadsDetailsResponse> response) {
                        // Dismissed before branching so that whichever outcome dialog follows is
                        // shown without the spinner behind it.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResponse_Code().equalsIgnoreCase("200")){
                                    // A fresh list replaces the old rows, so a repeated fetch
                                    // never appends duplicates to what the adapter already shows.
                                    itemDetailsList =new ArrayList<ArrayList<String>>();
                                    ArrayList<TransferSportsItemDetails> itemDetails = new ArrayList<>();;
                                    itemDetails = response.body().getItemDetails();
                                    if (itemDetails !=null && itemDetails.size()>0){
                                        for (int i=0; i<itemDetails.size(); i++){
                                            TransferSportsItemDetails transferSportsItemDetails = itemDetails.get(i);
                                            String sizeID = transferSportsItemDetails.getSizeId();
                                            String sizeName = transferSportsItemDetails.getSizeName();
                                            String availableQuantuty = transferSportsItemDetails.getAvailableQuantity();
                                            String transferQuantity = transferSportsItemDetails.getTransferQuantity();
                                            String email = transferSportsItemDetails.getComponentName();
                                            String maxLimit = transferSportsItemDetails.getMaxLimit();
                                            String estQuantity = transferSportsItemDetails.getStudents();
                                            String componentId = transferSportsItemDetails.getCompenentId();
                                            // The transfer quantity is stored twice: index 3 is edited, index 4 keeps the original value
                                            ArrayList<String> data = new ArrayList<>();
                                            // Row layout by index: 0 size id, 1 size name, 2
                                            // available quantity, 3 and 4 transfer quantity, 5
                                            // component name, 6 max limit, 7 the getStudents
                                            // value, 8 component id. For example, available "50"
                                            // and transfer "10" give [id, name, "50", "10", "10",
                                            // ...]. validate and makeFinalSubmission read these by
                                            // number, so reordering the adds shifts their meaning.
                                            data.add(sizeID);
                                            data.add(sizeName);
                                            data.add(availableQuantuty);
                                            data.add(transferQuantity);
                                            data.add(transferQuantity);
                                            data.add(email);
                                            data.add(maxLimit);
                                            data.add(estQuantity);
                                            data.add(componentId);
                                            // Four empty strings pad each row to thirteen entries.
                                            // No code in this class reads indices 9 to 12, but the
                                            // whole row list goes to the adapter and to
                                            // masterDB.saveTransferDetails.
                                            data.add("");
                                            data.add("");
                                            data.add("");
                                            data.add("");
                                            itemDetailsList.add(data);
                                        }
                                    }

                                    // The list was just reassigned, so it is empty only when the
                                    // server sent no item details. In that case the dialog's OK
                                    // finishes the activity instead of showing an empty list.
                                    if (itemDetailsList != null && itemDetailsList.size() >0){
                                        setAdapter();
                                    }
                                    else {
                                        new android.app.AlertDialog.Builder(TransferSportsItemsActivity.this)
                                                .setTitle(getString(R.string.app_name))
                                                .setMessage("No Items available")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        finish();
                                                    }
                                                }).show();
                                    }
                                }
                                else if(response.body().getResponse_Code().equalsIgnoreCase("203")){
                                    new android.app.AlertDialog.Builder(TransferSportsItemsActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    Intent intent = new Intent(TransferSportsItemsActivity.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();

                                }
                                else if(response.body().getResponse_Code().equalsIgnoreCase("205")){
                                    new android.app.AlertDialog.Builder(TransferSportsItemsActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    Intent intent = new Intent(TransferSportsItemsActivity.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                }
                                else {
                                    // Safe to repeat because of the isShowing guard, since the
                                    // dialog was already dismissed at the top of onResponse.
                                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                        Asyncdialog.dismiss();
                                    }
                                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransferSportsItemsActivity.this);
                                    alertDialogBuilder.setMessage(response.body().getResponse_Message());
                                    alertDialogBuilder.setCancelable(false);
                                    alertDialogBuilder.setTitle(R.string.app_name);
                                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                            finish();
                                        }
                                    });
                                    androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                }
                            }
                            else {
                                // A successful HTTP status with no parsed body ends the screen
                                // through AlertUser.
                                AlertUser("Something went wrong. Please try again");
                            }
                        }
                        else {
                            // Any HTTP status outside the success range ends the screen the same
                            // way.
                            AlertUser("Something went wrong. Please try again");
                        }

                    }

                    @Override
                    public void onFailure(Call<FetchLoadsDetailsResponse> call, Throwable t) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransferSportsItemsActivity.this);
                        alertDialogBuilder.setTitle(getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Something went wrong. Please try again!");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                finish();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                });

            }
            catch (Exception e){
                // Exceptions while building or queuing the call only dismiss the spinner and print
                // the trace; no dialog is shown and the list stays as it was.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        }
        else  {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Binds the button and list, then copies the school and transport extras into fields. It needs
     * the launching intent to carry an extras bundle; missing keys simply leave the matching field
     * null. It must run before fetchLoadsDetails, which sends complexSchoolID.
     */
    private void findViews(){
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        rvallloadsDetails =(RecyclerView) findViewById(R.id.rvallitemsDetails);
        // Common.getUserType decides both this label and the click branch below: "Mandal Education
        // Officer" saves locally, and every other type submits directly.
        if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")){
            btnsubmit.setText("Save and Proceed");
        }
        else {
            btnsubmit.setText("Submit");
        }
        BaseBundle basebundle = getIntent().getExtras();
        complexSchoolID = basebundle.getString("COMPLEX_SCHOOL_ID");
        complexSchoolName = basebundle.getString("COMPLEX_SCHOOL_NAME");
        vehicleNumber = basebundle.getString("VEHICLE_NUMBER");
        driverName = basebundle.getString("DRIVER_NAME");
        driverMobile = basebundle.getString("DRIVER_MOBILE_NO");
        routeOfficerName = basebundle.getString("ROUTE_OFFICER_NAME");
        routeOfficerMobile = basebundle.getString("ROUTE_OFFICER_MOBILE_NO");
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing further happens when validate fails, because validate has already shown
                // an Alert naming the first bad row.
                if (validate()){
                    if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")){
                        saveData();
                    }
                    else {
                        makeFinalSubmission();
                    }

                }
            }
        });

    }
    /**
     * Posts the whole transfer as one JSON body. Common1.getUsertype chooses the fields: "Head
     * Master" sends TRANSFER_SCHOOLS_SUBMISSION with the school id as MANDAL_CODE and blank
     * transporter and kit count, while "Mandal Education Officer" or "APC" sends
     * TRANSFER_SPORTS_SUBMISSION with the mandal id and all transport details. Any other type gets
     * only the common fields and rows.
     */
    private void makeFinalSubmission(){
        if (isConnectedToInternet()){
            String FinalSubmission_URL = RequestHelper.buildUrl(new StringBuilder(), "RejectedVehicleDetails/SubmitVehicleDetails");
            // Shown before the JSON is built so that the JSONException branch and the Volley
            // callbacks all have a dialog to dismiss.
            Asyncdialog.show();
            JSONObject finalSubmissionJSONobject = new JSONObject();
            try {
                finalSubmissionJSONobject.put("USER_NAME", Common1.getUsername());

                if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Head Master")){
                    finalSubmissionJSONobject.put("MODULE", "TRANSFER_SCHOOLS_SUBMISSION");
                    finalSubmissionJSONobject.put("SESSION_ID", Common1.getSessionID());
                    finalSubmissionJSONobject.put("MANDAL_CODE", Common.getSchoolId());
                    finalSubmissionJSONobject.put("TRANSPORTER_ID", "");
                    finalSubmissionJSONobject.put("NO_OF_KITS", "");
                }
                else if (Common1.getUsertype() !=null && (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer") || Common1.getUsertype().equalsIgnoreCase("APC"))){
                    finalSubmissionJSONobject.put("MODULE", "TRANSFER_SPORTS_SUBMISSION");
                    finalSubmissionJSONobject.put("MANDAL_CODE", Common.getMandalId());
                    finalSubmissionJSONobject.put("SESSION_ID", Common1.getSessionID());
                    finalSubmissionJSONobject.put("VEHICLE_NUMBER", vehicleNumber);
                    finalSubmissionJSONobject.put("DRIVER_NAME", driverName);
                    finalSubmissionJSONobject.put("DRIVER_CONTACT_NO", driverMobile);
                    finalSubmissionJSONobject.put("ROUTE_OFFICER_NAME", routeOfficerName);
                    finalSubmissionJSONobject.put("ROUTE_OFFICER_CONTACT_NO", routeOfficerMobile);
                    finalSubmissionJSONobject.put("TRANSPORTER_ID", vendorID);
                    finalSubmissionJSONobject.put("NO_OF_KITS", noOfKitsEt.getText().toString().trim());
                }
                finalSubmissionJSONobject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                // JSONObject.put replaces an existing key, so SESSION_ID ends up holding this
                // value whichever branch already set it.
                finalSubmissionJSONobject.put("SESSION_ID", Common1.getSessionID());
                finalSubmissionJSONobject.put("VERSION", Common1.getVersion());
                finalSubmissionJSONobject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                JSONArray finalSubmissionJSONArray = new JSONArray();
                // One object per row in list order. An empty list still sends an empty ItemDetails
                // array.
                if (itemDetailsList != null && itemDetailsList.size()>0){
                    for (int i=0; i< itemDetailsList.size(); i++){
                        JSONObject itemDetailsJSONobject = new JSONObject();
                        itemDetailsJSONobject.put("SIZE_ID", itemDetailsList.get(i).get(0));
                        // Index 3 is the quantity the user may have edited, which is the value
                        // validate checked.
                        itemDetailsJSONobject.put("TRANSFER_QUANTITY", itemDetailsList.get(i).get(3));
                        itemDetailsJSONobject.put("SCHOOL_ID", complexSchoolID);
                        // This uses the per-row component id stored at index 8.
                        itemDetailsJSONobject.put("COMPONENT_ID",itemDetailsList.get(i).get(8));
                        finalSubmissionJSONArray.put(itemDetailsJSONobject);
                    }
                }

                finalSubmissionJSONobject.put("ItemDetails", finalSubmissionJSONArray);

                final String requestBody = finalSubmissionJSONobject.toString();

                // The success listener gets the raw reply text, and parseFinalJson both dismisses
                // the spinner and decides what to show.
                Request<String> jsonStringRequest = new StringRequest(Request.Method.POST, FinalSubmission_URL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseFinalJson(response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError errorResponse) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TransferSportsItemsActivity.this);
                        alertDialogBuilder.setTitle(getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Something went wrong. Please try again!");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                })
                {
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
                    public Map<String,String> getHeaders() throws AuthFailureError  {
                        Map<String, String> headerMap = RequestHelper.headerMap("Content-Type","application/json; charset=utf-8");
                        try {
                            headerMap.put("USER_NAME", AES.AESDecryption(Preferences.getIns(TransferSportsItemsActivity.this).getUserID()));
                            headerMap.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(TransferSportsItemsActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headerMap;
                    }
                };
                // The timeout comes from Common1.getRetryTime(), while the retry count and backoff
                // multiplier are Volley's defaults.
                jsonStringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(jsonStringRequest);
            } catch (JSONException e) {
                // A JSONException from any put stops the submission before anything is queued, and
                // only the stack trace records it.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        }
        else {
            // Offline submission uses Alert rather than AlertUser, so the edited rows stay on
            // screen for a later retry.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please turn on internet");
        }
    }
    /**
     * Expects RESPONSE_MESSAGE and RESPONSE_CODE. If either is missing, getString throws, and the
     * catch below hides the dialog and shows a generic message.
     */
    private void parseFinalJson(String response) {
        try {
            String message, responseCode;
            // Dismissed first so that every branch below, including the catch, shows its dialog
            // without the spinner.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            JSONObject jsonObject = new JSONObject(response);
            message = jsonObject.getString("RESPONSE_MESSAGE");
            responseCode = jsonObject.getString("RESPONSE_CODE");


            // Codes 200 and 203 both open NewDashboardActivity with CLEAR_TOP after the message,
            // 205 opens LoginActivity, and any other code only dismisses the dialog, leaving the
            // user on this screen.
            if (responseCode.equalsIgnoreCase("200")) {

                new android.app.AlertDialog.Builder(TransferSportsItemsActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent(TransferSportsItemsActivity.this, NewDashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).show();

            } else if (responseCode.equalsIgnoreCase("203")) {

                new android.app.AlertDialog.Builder(TransferSportsItemsActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent(TransferSportsItemsActivity.this, NewDashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).show();

            } else if (responseCode.equalsIgnoreCase("205")) {
                new android.app.AlertDialog.Builder(TransferSportsItemsActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent(TransferSportsItemsActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).show();
            } else {
               new android.app.AlertDialog.Builder(TransferSportsItemsActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();

                                }
                            }).show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
            Alert("Something went wrong. Please try again");
        }
    }
    /**
     * Stores the transport details, complex school and full row list through MasterDB, passing
     * empty strings for the first two arguments and the tenth argument. It needs no network. On
     * success it opens SavedTransferSportsItemsActivity with CLEAR_TOP, and on failure it shows a
     * retryable Alert.
     */
    private void saveData(){
        if (masterDB.saveTransferDetails("","", vehicleNumber,driverName,driverMobile,
                routeOfficerName, routeOfficerMobile,complexSchoolID,complexSchoolName,"",itemDetailsList)){
            Intent intent=new Intent(TransferSportsItemsActivity.this, SavedTransferSportsItemsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else {
            Alert("Data not saved..please try again");
        }
    }

    /**
     * Walks the rows in order and stops at the first bad one, showing a single Alert. An empty
     * list passes with no checks. Comparisons use strict greater-than, so a value equal to a limit
     * passes, and values parse as doubles, so "12.5" is accepted.
     */
    private boolean validate() {
        boolean flag=true;
        try {
        for (int i=0;i<itemDetailsList.size();i++){
            // The value is trimmed first, so a whitespace-only entry counts as missing.
            if (itemDetailsList.get(i).get(3).trim().length()==0){
                Alert("Please enter Transfered quantity for item :"+itemDetailsList.get(i).get(1));
                flag=false;
                break;
            }
            else {
                // Example for this branch: available "50", max limit "40", fetched transfer "30"
                // and entered "35" pass the first two checks (35 ≤ 50, 35 ≤ 40) but fail the index
                // 4 check because 35 > 30.
                if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")){
                    if (Double.parseDouble(itemDetailsList.get(i).get(3))>Double.parseDouble(itemDetailsList.get(i).get(2))){
                        Alert("Transfered quantity for item :"+itemDetailsList.get(i).get(1) +
                               " should be less than available quantity");
                        flag=false;
                        break;
                    }
                   else if (Double.parseDouble(itemDetailsList.get(i).get(3))>Double.parseDouble(itemDetailsList.get(i).get(6))){
                        Alert("Transfered quantity for item :"+itemDetailsList.get(i).get(1) +
                                " should be less than "+itemDetailsList.get(i).get(6));
                        flag=false;
                        break;
                    }
                   else if (Double.parseDouble(itemDetailsList.get(i).get(3))>Double.parseDouble(itemDetailsList.get(i).get(4))){
                        Alert("Transfered quantity for item :"+itemDetailsList.get(i).get(1) +
                                " should be less than estimated quantity"+itemDetailsList.get(i).get(4));
                        flag=false;
                        break;
                    }
                }
                else {
                    // Other user types are only held to the available quantity at index 2.
                    if (Double.parseDouble(itemDetailsList.get(i).get(3))>Double.parseDouble(itemDetailsList.get(i).get(2))){
                        Alert("Transfered quantity for item :"+itemDetailsList.get(i).get(1) +
                                " should be less than available quantity");
                        flag=false;
                        break;
                    }
                }

            }
        }
        } catch (NumberFormatException e) {
            Alert("Please enter valid Transfered quantity");
            return false;
        }

        return flag;
    }

    /**
     * Uses the same connectivity test as checkForInternet. fetchLoadsDetails and
     * makeFinalSubmission call it immediately before their network requests.
     */
    public boolean isConnectedToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivity != null)   {
            activeNetwork = connectivity.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_sports_items);
        Asyncdialog =new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        requestQueue = Volley.newRequestQueue(this);
        masterDB = new MasterDB(this);


        findViews();
       // When the device is offline at startup, AlertUser closes the screen on OK instead of
       // showing an empty list.
       if (checkForInternet()){
        fetchLoadsDetails();
       }
       else {
           AlertUser("Please connect to internet");
       }
    }

    @Override
    protected void onDestroy() {
        // Only the queue created in onCreate is stopped here; requests added to VolleySingleton's
        // queue are not cancelled by this method.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
/**
 * Called only after a 200 fetch that produced at least one row. Each call builds a new adapter
 * over the same itemDetailsList object and sets up the RecyclerView through RequestHelper before
 * attaching it.
 */
public void setAdapter() {
    allloadsDetailsAdapter = new TransferSportsItemsAdapter(this, itemDetailsList);
    RequestHelper.setupRecyclerView(1, rvallloadsDetails);
    rvallloadsDetails.setAdapter(allloadsDetailsAdapter);
}

}
