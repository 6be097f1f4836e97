/*
 * Shows the received-item rows of one vehicle load in a RecyclerView, checks the quantities and
 * box counts entered for them, and then either hands the load to Capture_Details or sends the rows
 * to the server. onCreate prepares a shared progress dialog and calls findViews. findViews reads
 * the load's identifiers from the intent extras, picks the row list from Common according to the
 * decrypted preference flag, and wires the save, submit and home buttons. Every row is a list of
 * strings read by position, and itemDetailsList is the state shared by the validators and both
 * request builders. Submission goes through hitSubmitService and processSubmissionData;
 * makeFinalSubmission and parseJson hold a Volley variant that maps the same status codes.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.VehicleDetailsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ItemDetails;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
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
import retrofit2.Response;

/**
 * Row positions used throughout: 1 temp load id, 5 component id, 6 item name (compared with
 * "Shoes"), 7 size id, 10 supplied quantity, 11 received quantity, 13 supplier id, 14 shown beside
 * the name, 17 a "No"/other flag choosing strict or non-strict checks, 20 supplied boxes, 21
 * received boxes. Each row therefore needs at least 22 entries, or get() throws
 * IndexOutOfBoundsException.
 */
public class VehicleDetails extends AppCompatActivity {
    RecyclerView rvVehicleDetails;
    private TextView tvheading;
    private VehicleDetailsAdapter vehicleDetailsAdapter;
    private ArrayList<ItemDetailsModel> itemData = new ArrayList<>();
    Button btnsave,btnsubmit;
    /**
     * Rows read by the validators and both request builders. findViews assigns it from whichever
     * flag branch matches and leaves it null when the flag is none of the three handled values.
     */
    private ArrayList<ArrayList<String>> itemDetailsList;
    /**
     * Filled only under the Upload_Saved_Data flag. When it is non-empty, the save button writes
     * it back to Common in preference to itemDetailsList.
     */
    private ArrayList<ArrayList<String>> savedDataList;
    private ArrayList<ArrayList<String>> vehicledataList;
    /**
     * Created once in onCreate and shared by every request path. It is non-cancelable, so only the
     * explicit dismiss calls in the callbacks and error branches remove it.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Copied from the launching intent's extras in findViews. The save path forwards them to
     * Capture_Details, and the request builders send LoadNo, SupplierID and vehicleNumber as the
     * load-level fields.
     */
    private String vehicleNumber,LoadNo, Load_iD, SupplierID,departDate,supplierName,itemName, itemId;
    /**
     * Replaced in findViews by the "itemDetails" serializable extra, so the empty initial list
     * only lasts until then; validate() reads column 1 of each entry.
     */
    private ArrayList<ArrayList<String>> itemList = new ArrayList<>();
    private VehicleDetails mActivity;
    private int Qtysupplied,Qtyreceived;
    private ImageView logo_home;
    private RelativeLayout layout3;
    private TextView tvschoolname;
    private MasterDB masterDB;
    private boolean status2;
    /**
     * Must run after setContentView, because every findViewById here returns null before the
     * layout is inflated.
     */
    private void findViews() {
        logo_home=(ImageView) findViewById(R.id.logo_home);
        layout3=(RelativeLayout) findViewById(R.id.layout3);
        tvschoolname = (TextView) findViewById(R.id.tvschoolname);
        // Only a user typed "Head Master" sees the school-name strip; for every other user type
        // layout3 is removed from the layout with GONE.
        if (Common1.getUsertype() != null && Common.getUserType().equals("Head Master")){
            tvschoolname.setText(Common.getSchoolName());
        } else {
            layout3.setVisibility(View.GONE);
        }
        btnsave = (Button) findViewById(R.id.btnsave);
        btnsubmit= (Button) findViewById(R.id.btnsubmit);
        rvVehicleDetails = findViewById(R.id.rvVehicleDetails);
        tvheading= findViewById(R.id.vehicleNumberTv);
        // The launching intent must carry extras: getExtras() returns null otherwise, and the
        // first getString then throws NullPointerException.
        Bundle extras = getIntent().getExtras();
        vehicleNumber = extras.getString("Vehicle_No");
        LoadNo = extras.getString("LoadNo");
        SupplierID  = extras.getString("SupplierID");
        departDate  = extras.getString("departDate");
        supplierName  = extras.getString("supplierName");
        itemName  = extras.getString("itemName");
        itemId  = extras.getString("itemId");
        // Unchecked cast of the serialized list; itemList becomes null if the extra was not put.
        itemList = (ArrayList<ArrayList<String>>) getIntent().getSerializableExtra("itemDetails");
        tvheading.setText(vehicleNumber);

        // The stored flag is decrypted and compared in three separate blocks. Because the three
        // strings differ, at most one branch sets the list and the adapter. A failed decryption is
        // rethrown as RuntimeException, which ends onCreate.
        try {
            if (
                    AES.AESDecryption(
                            Preferences.getIns(VehicleDetails.this).getFlag()
                    ).equals("Upload_Saved_Data")) {
                // Reads the same Common holder that the save button later writes with
                // setItemDetailsList, so saved rows come back here on a later visit.
                savedDataList = Common.getItemDetailsList();
                if (savedDataList.size() > 0) {
                    vehicleDetailsAdapter = new VehicleDetailsAdapter(
                            VehicleDetails.this, savedDataList);
                    rvVehicleDetails.setLayoutManager(
                            new LinearLayoutManager(
                                    VehicleDetails.this, LinearLayoutManager.VERTICAL, false));
                    rvVehicleDetails.setAdapter(vehicleDetailsAdapter);
                } else {
                    // With an empty list no adapter is attached, so the recycler stays blank
                    // behind the alert. itemDetailsList is still set to the empty list below, so
                    // doValidate passes with nothing to check.
                    AlertUser("No items saved for selected vehicle");
                }
                // Both fields now point to one list object, so the save branch and the validators
                // see identical rows.
                itemDetailsList = savedDataList;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        try {
            if (
                    AES.AESDecryption(
                            Preferences.getIns(VehicleDetails.this).getFlag()
                    ).equals("Delivery_Acceptance")) {
                // Delivery_Acceptance takes the rows straight from Common. savedDataList stays
                // null here, so the save button falls back to itemDetailsList.
                itemDetailsList = Common.getItemDetailsList();
                if (itemDetailsList.size() > 0) {
                    vehicleDetailsAdapter = new VehicleDetailsAdapter(
                            VehicleDetails.this, itemDetailsList);
                    rvVehicleDetails.setLayoutManager(
                            new LinearLayoutManager(
                                    VehicleDetails.this, LinearLayoutManager.VERTICAL, false));
                    rvVehicleDetails.setAdapter(vehicleDetailsAdapter);
                } else {
                    AlertUser("No items available for selected vehicle");
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Rejected is handled exactly like Delivery_Acceptance; only the matched flag value
        // differs.
        try {
            if (
                    AES.AESDecryption(
                            Preferences.getIns(VehicleDetails.this).getFlag()
                    ).equals("Rejected")) {
                itemDetailsList = Common.getItemDetailsList();
                if (itemDetailsList.size() > 0) {
                    vehicleDetailsAdapter = new VehicleDetailsAdapter(
                            VehicleDetails.this, itemDetailsList);
                    rvVehicleDetails.setLayoutManager(
                            new LinearLayoutManager(
                                    VehicleDetails.this, LinearLayoutManager.VERTICAL, false));
                    rvVehicleDetails.setAdapter(vehicleDetailsAdapter);
                } else {
                    AlertUser("No items available for selected vehicle");
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Nothing is sent unless doValidate accepts every row; on rejection doValidate has already
        // shown the reason.
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(doValidate()){
                    hitSubmitService();
                }
            }
        });
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (doValidate()) {
                        // Under Upload_Saved_Data both lists are the same object, so either branch
                        // stores the same rows. The write happens before the confirmation dialog,
                        // so pressing Cancel still leaves Common updated.
                        if (savedDataList != null && savedDataList.size() > 0)
                            Common.setItemDetailsList(savedDataList);
                        else
                            Common.setItemDetailsList(itemDetailsList);
                        new AlertDialog.Builder(VehicleDetails.this)
                                .setCancelable(false)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage("Do you want to proceed ?")
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The vehicle number is forwarded under the key
                                        // "VehicleNumber", not the "Vehicle_No" key this screen
                                        // reads, so Capture_Details must look it up by the new
                                        // key.
                                        Intent intent = new Intent(VehicleDetails.this, Capture_Details.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("LoadNo",LoadNo);
                                        bundle.putString("SupplierID",SupplierID);
                                        bundle.putString("VehicleNumber",vehicleNumber);
                                        bundle.putString("departDate",departDate);
                                        bundle.putString("supplierName",supplierName);
                                        bundle.putString("itemName",itemName);
                                        bundle.putString("itemId",itemId);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }).show();
                    }
            }
        });
        // FLAG_ACTIVITY_CLEAR_TOP reuses a running DashboardActivity and finishes the activities
        // stacked above it, including this one.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VehicleDetails.this,DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }
    /**
     * Walks the rows in order and stops at the first failing check, showing one alert that names
     * the item from columns 6 and 14; an empty list returns true. When column 17 is "No", the
     * received quantity must be strictly below the supplied quantity; otherwise it may equal it.
     * With 10 supplied and 10 received, a "No" row fails at 10 >= 10, while any other row passes.
     */
    private boolean doValidate(){
        for(int i=0;i<itemDetailsList.size();i++){
            // The try sits inside the loop, so a NumberFormatException is reported against the row
            // being checked.
            try {
            // Non-empty entries are required for every item, but rows whose name is "Shoes" skip
            // all numeric comparisons. Their values are never parsed, so any text there passes.
            if(itemDetailsList.get(i).get(17).equalsIgnoreCase("No")){
                if(itemDetailsList.get(i).get(11).length() == 0){
                    AlertUser("Please enter received quantity for items :"+itemDetailsList.get(i).get(6)+" - "+itemDetailsList.get(i).get(14));
                    return false;
                }
                else if (!itemDetailsList.get(i).get(6).equalsIgnoreCase("Shoes") && Integer.parseInt(itemDetailsList.get(i).get(11)) >= Integer.parseInt(itemDetailsList.get(i).get(10))){
                    AlertUser("Received Quantity for item " + itemDetailsList.get(i).get(6)+" - "+itemDetailsList.get(i).get(14) + " should be less than the Quantity Supplied :" + itemDetailsList.get(i).get(10));
                    return false;
                }
                else if(itemDetailsList.get(i).get(21).length() == 0){
                    AlertUser("Please enter the number of received boxes for item :"+itemDetailsList.get(i).get(6)+" - "+itemDetailsList.get(i).get(14));
                    return false;
                }
                else if(!itemDetailsList.get(i).get(6).equalsIgnoreCase("Shoes") && Integer.parseInt(itemDetailsList.get(i).get(21)) > Integer.parseInt(itemDetailsList.get(i).get(11))){
                    AlertUser("Received boxes for item :" + itemDetailsList.get(i).get(6)+"should not be more than received quantity.");
                    return false;
                }
                else if(!itemDetailsList.get(i).get(6).equalsIgnoreCase("Shoes") && Integer.parseInt(itemDetailsList.get(i).get(21)) > Integer.parseInt(itemDetailsList.get(i).get(20))){
                    AlertUser("Number of received boxes for item " + itemDetailsList.get(i).get(6)+" - "+itemDetailsList.get(i).get(14) +" should be less than or equal to number of supplied boxes : " + itemDetailsList.get(i).get(20));
                    return false;
                }

            }
            else {
                // Same sequence as the "No" branch, except that received may equal supplied
                // because the comparison below uses >.
                if(itemDetailsList.get(i).get(11).length() == 0){
                    AlertUser("Please enter received quantity for items :"+itemDetailsList.get(i).get(6)+" - "+itemDetailsList.get(i).get(14));
                    return false;
                }
                else if(!itemDetailsList.get(i).get(6).equalsIgnoreCase("Shoes") && Integer.parseInt(itemDetailsList.get(i).get(11)) > Integer.parseInt(itemDetailsList.get(i).get(10))){
                    AlertUser("Received Quantity for item " + itemDetailsList.get(i).get(6)+" - "+itemDetailsList.get(i).get(14) +  " should be less than or equal to Quantity Supplied :" + itemDetailsList.get(i).get(10));
                    return false;
                }
                else if(itemDetailsList.get(i).get(21).length() == 0){
                    AlertUser("Please enter the number of received boxes for item :"+itemDetailsList.get(i).get(6)+" - "+itemDetailsList.get(i).get(14));
                    return false;
                }
                else if(!itemDetailsList.get(i).get(6).equalsIgnoreCase("Shoes") && Integer.parseInt(itemDetailsList.get(i).get(21)) > Integer.parseInt(itemDetailsList.get(i).get(11))){
                    AlertUser("Received boxes for item :" + itemDetailsList.get(i).get(6)+"should not be more than received quantity.");
                    return false;
                }
                else if(!itemDetailsList.get(i).get(6).equalsIgnoreCase("Shoes") && Integer.parseInt(itemDetailsList.get(i).get(21)) > Integer.parseInt(itemDetailsList.get(i).get(20))){
                    AlertUser("Number of received boxes for item " + itemDetailsList.get(i).get(6)+" - "+itemDetailsList.get(i).get(14) +" should be less than or equal to number of supplied boxes : " + itemDetailsList.get(i).get(20));
                    return false;
                }
            }
            } catch (NumberFormatException e) {
                AlertUser("Please enter valid received quantity and received boxes for items :" + itemDetailsList.get(i).get(6) + " - " + itemDetailsList.get(i).get(14));
                return false;
            }

        }

        return true;
    }
    /**
     * Needs Asyncdialog from onCreate, since show() is called without a null check. Builds one
     * BaseRequest with the decrypted user name and session id from Preferences plus the load-level
     * identifiers. It adds one ItemDetails per row from columns 1, 5, 13, 7 and 11 and sends it
     * with Retrofit. The call runs asynchronously, and both callbacks dismiss the dialog.
     */
    private void hitSubmitService() {
        if (isConnectedToInternet()) {
            Asyncdialog.show();
            try {
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.setUserName(AES.AESDecryption(Preferences.getIns(mActivity).getusername()));
                baseRequest.setSession_id(AES.AESDecryption(Preferences.getIns(mActivity).getSessionID()));
                baseRequest.setVersion(Common1.getVersion());
                baseRequest.setAppType(Common1.getSelectedAppType());
                baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
                baseRequest.setModule("SUBMISSION");
                baseRequest.setTempLoadId(LoadNo);
                baseRequest.setSupplierId(SupplierID);
                baseRequest.setVehicleNo(vehicleNumber);
                ArrayList<ItemDetails> itemDetailsArrayList = new ArrayList<>();
                // A null or empty list still sends the request, with an empty item list, rather
                // than skipping the call.
                if(itemDetailsList != null && itemDetailsList.size() > 0) {
                    for(int i=0;i<itemDetailsList.size();i++) {
                        ItemDetails itemDetails = new ItemDetails();
                        itemDetails.setTempLoadId(itemDetailsList.get(i).get(1));
                        itemDetails.setDistrictCode(Common.getDistId());
                        itemDetails.setMandalCode(Common.getMandalId());
                        // The UDISE code depends on the user type: a Head Master sends the school
                        // id, a Mandal Education Officer or APC sends "NA", and any other type
                        // leaves it unset.
                        if (Common1.getUsertype() != null && Common.getUserType().equals("Head Master")) {
                            itemDetails.setUdiseCode(Common.getSchoolId());
                        }
                        if (Common1.getUsertype() != null && (Common.getUserType().equals("Mandal Education Officer") || Common.getUserType().equals("APC"))) {
                            itemDetails.setUdiseCode("NA");
                        }
                        itemDetails.setComponentId(itemDetailsList.get(i).get(5));
                        // Each item carries the supplier id from its own row (column 13), separate
                        // from the load-level SupplierID taken from the extras.
                        itemDetails.setSupplierId(itemDetailsList.get(i).get(13));
                        itemDetails.setSizeId(itemDetailsList.get(i).get(7));
                        itemDetails.setReceivedQty(itemDetailsList.get(i).get(11));
                        itemDetailsArrayList.add(itemDetails);
                    }
                }
                baseRequest.setItemDetailsList(itemDetailsArrayList);
                RestAdapter adapter = new RestAdapter(VehicleDetails.this);
                APICall endpoints = adapter.createService(APICall.class);
                Call<BaseResponse> call = endpoints.submitDeliveryDetails(baseRequest);
                // enqueue returns at once. Retrofit delivers these callbacks on Android's main
                // thread, so they can build dialogs directly.
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Asyncdialog.dismiss();
                        // Only a 2xx response with a body reaches processSubmissionData; a non-2xx
                        // status and a 2xx with no body both end in the same generic alert.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                BaseResponse movementData = response.body();
                                processSubmissionData(movementData);
                            }else{
                                AlertUser("Something went wrong. Please try again");
                            }
                        }else{
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });
            } catch (Exception e) {
                // Errors thrown while building the request, such as a failed decryption, are
                // caught here. The call is then never enqueued, and the user sees no alert.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
            }
        } else {
            // On this path the dialog has not been shown yet, so the check normally finds nothing
            // to dismiss.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            Alert("Please turn on internet");
        }
    }
    /**
     * Non-cancelable, single-button dialog built the same way as AlertUser.
     */
    private void Alert(String message) {
        new AlertDialog.Builder(VehicleDetails.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * Used for every validation and error message; setCancelable(false) means only the Ok button
     * closes it.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(VehicleDetails.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends the same submission as hitSubmitService, but through Volley. It posts a JSON body with
     * upper-case keys and an "ItemDetails" array to the "UserValidate/UserValidate" path that
     * RequestHelper.buildUrl expands, and the reply string goes to parseJson.
     */
    private void makeFinalSubmission() {
        if (isConnectedToInternet()) {

            String url_new = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");

            Asyncdialog.show();

            JSONObject param = new JSONObject();

            // A JSONException dismisses the dialog and returns before any request is queued. Any
            // other exception, such as a decryption failure, is rethrown and not caught in this
            // method.
            try {

                param.put("USER_NAME", AES.AESDecryption(Preferences.getIns(mActivity).getusername()));
                param.put("MODULE","SUBMISSION");
                param.put("SESSION_ID", AES.AESDecryption(Preferences.getIns(mActivity).getSessionID()));
                param.put("VERSION", Common1.getVersion());
                param.put("TEMP_LOAD_ID",LoadNo);
                param.put("SUPPLIER_ID",SupplierID);
                param.put("VEHICLE_NO",vehicleNumber);
                param.put("FINANCIAL_YEAR",GlobalDeclarations.financialYear);
                param.put("APPLICATION_TYPE",Common1.getSelectedAppType());
                JSONArray paramItemArray = new JSONArray();

                if(itemDetailsList != null && itemDetailsList.size() > 0) {
                    for(int i=0;i<itemDetailsList.size();i++) {
                        JSONObject paramItemObj = new JSONObject();
                        paramItemObj.put("TEMP_LOAD_ID",itemDetailsList.get(i).get(1));
                        paramItemObj.put("DISTRICT_CODE",Common.getDistId());
                        paramItemObj.put("MANDAL_CODE",Common.getMandalId());
                        // Same user-type rule as hitSubmitService: school id for a Head Master,
                        // "NA" for a Mandal Education Officer or APC, and no UDISE_CODE key
                        // otherwise.
                        if (Common1.getUsertype() != null && Common.getUserType().equals("Head Master")) {
                            paramItemObj.put("UDISE_CODE",Common.getSchoolId());
                        }
                        if (Common1.getUsertype() != null && (Common.getUserType().equals("Mandal Education Officer") || Common.getUserType().equals("APC"))) {
                            paramItemObj.put("UDISE_CODE","NA");
                        }
                        paramItemObj.put("COMPONENT_ID",itemDetailsList.get(i).get(5));
                        paramItemObj.put("SUPPLIER_ID",itemDetailsList.get(i).get(13));
                        paramItemObj.put("SIZE_ID",itemDetailsList.get(i).get(7));
                        paramItemObj.put("RECEIVED_QTY",itemDetailsList.get(i).get(11));
                        paramItemArray.put(paramItemObj);
                    }
                }
                param.put("ItemDetails",paramItemArray);

            } catch (JSONException e) {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
                return;
            }catch (Exception exception){
                throw new RuntimeException(exception);
            }

            // The body is serialized once here, and getBody returns these bytes each time the
            // request is sent, including retries.
            final String mRequestBody = param.toString();


            // method 1 = POST
            Request<String> strReq = new StringRequest(Request.Method.POST, url_new,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseJson(response);
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only the error path dismisses the dialog directly; on success parseJson does
                    // it.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                            VehicleDetails.this);

                    String title = getString(R.string.app_name);
                    builder.setTitle(title);
                    builder.setMessage("Error Occurred.. Try Again..");
                    builder.setCancelable(false);

                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0,
                                                    int arg1) {
                                    arg0.cancel();
                                }

                            });

                    builder.create().show();
                }
            }) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // The body is sent as UTF-8 bytes, matching the charset declared in
                        // getBodyContentType.
                        return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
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

                    // Extends the map from RequestHelper.headerMap with the decrypted user id
                    // under USER_NAME and the decrypted JWT under JWT_TOKEN. The header takes the
                    // user id from getUserID, while the body uses getusername. A decryption
                    // failure is rethrown as RuntimeException.
                    Map<String, String> map = RequestHelper.headerMap("Content-Type",
                            "application/json; charset=utf-8");
                    try {
                        map.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VehicleDetails.this).getUserID()));
                        map.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VehicleDetails.this).getJwtToken()));
                        return map;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                }
            };
            // The timeout comes from Common1.getRetryTime(); the retry count and backoff keep
            // Volley's defaults.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(strReq);

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Please turn on internet");
        }
    }

    /**
     * Dismisses the dialog first, then reads "status" and "result"; if either key is missing,
     * JSONException is thrown and the catch logs it without telling the user. Status is compared
     * as text: "200" shows success, "203" reports invalid input, "205" sends the user to
     * LoginActivity, and any other status shows the server's result text.
     */
    private void parseJson(String response) {

        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            JSONObject mJObj = new JSONObject(response);

            String status = mJObj.getString("status");
            String result = mJObj.getString("result");

            if (status.equalsIgnoreCase("200")) {
                // The success dialog only closes itself; the screen stays open with the submitted
                // rows.
                new AlertDialog.Builder(VehicleDetails.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Data Submitted Successfully")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }else if (status.equalsIgnoreCase("203")) {
                AlertUser("Invalid/Improper inputs");
            }
            else if (status.equalsIgnoreCase("205")) {
                new AlertDialog.Builder(VehicleDetails.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Session Expired. Need to login")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing LoginActivity in
                                // the task and finishes the activities above it. If none exists, a
                                // new one starts on top and this screen stays beneath it.
                                Intent intent = new Intent(VehicleDetails.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else {
                AlertUser(result);
            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }

    }
    /**
     * Retrofit counterpart of parseJson with the same status mapping, reading status and result
     * from the BaseResponse getters. onResponse has already dismissed the dialog, so the check
     * here usually finds it closed. A null status makes equalsIgnoreCase throw
     * NullPointerException, which the catch logs with no alert.
     */
    private void processSubmissionData(BaseResponse movementData) {

        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            String status = movementData.getStatus();
            String result = movementData.getResult();

            if (status.equalsIgnoreCase("200")) {
                new AlertDialog.Builder(VehicleDetails.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Data Submitted Successfully")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }else if (status.equalsIgnoreCase("203")) {
                AlertUser("Invalid/Improper inputs");
            }
            else if (status.equalsIgnoreCase("205")) {
                new AlertDialog.Builder(VehicleDetails.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Session Expired. Need to login")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(VehicleDetails.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else {
                // Any code other than 200, 203 and 205 shows the server's result text as the
                // message.
                AlertUser(result);
            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }

    }
    /**
     * Alternative rule set keyed on column 1 of each itemList entry instead of column 17 of each
     * row. For every itemList entry it re-checks all rows of itemDetailsList under that entry's
     * rules, and an empty itemList returns true with no row checked. Under "No", a received
     * quantity or box count of "0" is also rejected. There is no Shoes exemption, and parseInt
     * failures are not caught, so non-numeric input throws NumberFormatException out of this
     * method.
     */
    private boolean validate() {
        for (int i = 0; i < itemList.size(); i++) {
            if(itemList.get(i).get(1).equalsIgnoreCase("No")){
                for (int j = 0; j < itemDetailsList.size(); j++) {
                    if(itemDetailsList.get(j).get(11).length() == 0 || itemDetailsList.get(j).get(11).equals("0")){
                        AlertUser("Please enter received quantity for items :"+itemDetailsList.get(j).get(6)+" - "+itemDetailsList.get(j).get(14));
                        return false;
                    }
                    else{
                        // Strict bound under "No": with 10 supplied, at most 9 may be received.
                        if(Integer.parseInt(itemDetailsList.get(j).get(11)) >= Integer.parseInt(itemDetailsList.get(j).get(10))){
                            AlertUser("Received Quantity for item " + itemDetailsList.get(j).get(6)+" - "+itemDetailsList.get(j).get(14) + " should be less than the Quantity Supplied :" + itemDetailsList.get(j).get(10));
                            return false;
                        }
                        else {
                            if(itemDetailsList.get(j).get(21).length() == 0 || itemDetailsList.get(j).get(21).equals("0")){
                                AlertUser("Please enter the number of received boxes for item :"+itemDetailsList.get(j).get(6)+" - "+itemDetailsList.get(j).get(14));
                                return false;
                            }
                            else{
                                if(Integer.parseInt(itemDetailsList.get(j).get(21)) > Integer.parseInt(itemDetailsList.get(j).get(20)) ){
                                    AlertUser("Number of received boxes for item " + itemDetailsList.get(j).get(6)+" - "+itemDetailsList.get(j).get(14) +" should be less than or equal to number of supplied boxes : " + itemDetailsList.get(j).get(20));
                                    return false;
                                }
                            }
                        }
                    }
                }

            }
            else {
                for (int j = 0; j < itemDetailsList.size(); j++) {
                    if(itemDetailsList.get(j).get(11).length() == 0){
                        AlertUser("Please enter received quantity for items :"+itemDetailsList.get(j).get(6)+" - "+itemDetailsList.get(j).get(14));
                        return false;
                    }
                    else{
                        // For entries other than "No", received may go up to and include supplied:
                        // with 10 supplied, 10 received passes and 11 fails.
                        if(Integer.parseInt(itemDetailsList.get(j).get(11)) > Integer.parseInt(itemDetailsList.get(j).get(10))){
                            AlertUser("Received Quantity for item " + itemDetailsList.get(j).get(6)+" - "+itemDetailsList.get(j).get(14) +  " should be less than or equal to Quantity Supplied :" + itemDetailsList.get(j).get(10));
                            return false;
                        }
                        else {
                            if(itemDetailsList.get(j).get(21).length() == 0){
                                AlertUser("Please enter the number of received boxes for item :"+itemDetailsList.get(j).get(6)+" - "+itemDetailsList.get(j).get(14));
                                return false;
                            }
                            else{
                                if(Integer.parseInt(itemDetailsList.get(j).get(21)) < Integer.parseInt(itemDetailsList.get(j).get(11)) ){
                                    AlertUser("Received boxes for item :" + itemDetailsList.get(j).get(6)+"should not be more than received quantity.");
                                    return false;
                                }
                                else {
                                    if(Integer.parseInt(itemDetailsList.get(j).get(21)) > Integer.parseInt(itemDetailsList.get(j).get(20)) ){
                                        AlertUser("Number of received boxes for item " + itemDetailsList.get(j).get(6)+" - "+itemDetailsList.get(j).get(14) +" should be less than or equal to number of supplied boxes : " + itemDetailsList.get(j).get(20));
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
    /**
     * Returns false when the connectivity service or the active network is missing. A network that
     * is still connecting counts as connected, so a request can still end in the failure
     * callbacks.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnectedOrConnecting();
    }
    /**
     * Builds the shared non-cancelable progress dialog before findViews wires the buttons that
     * show it. It also sets the content view before findViews looks up the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Asyncdialog = new ProgressDialog(VehicleDetails.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        masterDB = new MasterDB(VehicleDetails.this);
        setContentView(R.layout.activity_vehicle_details);
        findViews();
    }
}
