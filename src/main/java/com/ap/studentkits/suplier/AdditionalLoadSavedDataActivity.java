/*
 * Shows the items saved in the local MasterDB for one vehicle under the current user, lets the
 * user delete rows or go back to add more, and submits the whole load to the server. onCreate
 * reads the rows, builds the list behind the RecyclerView and keeps the district, mandal, school
 * and temp load number of the last row read; goForSubmit later needs that temp load number to read
 * the vehicle and item rows for the request. One non-cancelable progress dialog is shown before a
 * request and dismissed in its callbacks. A 200 reply marks the rows submitted, and its OK button
 * runs a re-login to refresh the stored dashboard and opens invoice capture; a 205 reply sends the
 * user to the login screen.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.InvoiceCaptureActivity;
import com.ap.studentkits.adapter.AdditionalLoadSavedDataAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.DashboardItem;
import com.ap.studentkits.beans.Item;
import com.ap.studentkits.beans.LoginResponse;
import com.ap.studentkits.beans.SupplierSubmissionRequest;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's click listener, so delete taps on a row come back here with the row
 * position, which indexes straight into items.
 */
public class AdditionalLoadSavedDataActivity extends AppCompatActivity implements AdditionalLoadSavedDataAdapter.ItemClickListener{

    private AdditionalLoadSavedDataAdapter adapter;
    /**
     * Shared by the submit and re-login requests; it is shown before a request starts and each
     * callback dismisses it, and being non-cancelable it blocks the screen until then.
     */
    private ProgressDialog Asyncdialog;
    private ImageView logo_home;
    /**
     * districtID, mandalID, schoolID and tempLoadNumber are taken from the last row read in
     * onCreate and stay null when the vehicle has no saved rows; tempLoadNumber is the key every
     * submission query and update uses.
     */
    String vehicleNumber,flowType,driverName,districtID,mandalID,schoolID,tempLoadNumber;
    TextView _vehicleNumber,_supplierName;
    ImageView _addNewItem;
    /**
     * The same list instance is handed to the adapter, so removing from it and notifying the
     * adapter keeps screen positions and list indexes aligned.
     */
    ArrayList<Item> items=new ArrayList<>();
    private MasterDB masterDB;
    /**
     * Filled in goForSubmit with the first vehicle row for the temp load; if the query finds none
     * it stays empty and the request is sent with an empty vehicle list.
     */
    private ArrayList<String> vehicleDetails = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Back does not call the superclass, so the activity is not simply popped; it reopens the
        // district and mandal screen with the vehicle and driver, and CLEAR_TOP drops any
        // activities above an existing instance of it.
        Intent intent = new Intent(AdditionalLoadSavedDataActivity.this, AdditionalLoadDistrictMandalsActivity.class);
        intent.putExtra("vehicleNumber",vehicleNumber);
        intent.putExtra("driverName",driverName);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_load_saved_data);
        // Not cancelable by back or an outside touch, so the user cannot act while a request is in
        // flight.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please Wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        logo_home = findViewById(R.id.logo_home);
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home logo jumps to the dashboard; with CLEAR_TOP an existing dashboard
                // instance is brought forward and the screens above it are closed.
                Intent intent = new Intent(AdditionalLoadSavedDataActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The launching intent must carry extras, because getExtras returns null when there are
        // none and the reads below would then fail.
        Bundle extras = getIntent().getExtras();
        vehicleNumber = extras.getString("vehicleNumber");
        flowType = extras.getString("flowType");
        driverName = extras.getString("driverName");



        _vehicleNumber=findViewById(R.id.vehicleNumberTv);
        _vehicleNumber.setText("Vehicle Number:"+vehicleNumber);
        _addNewItem=findViewById(R.id.addNewItem);
        _supplierName=findViewById(R.id.supplierNameTvPq);
        _supplierName.setText(Common1.getSupplierName());
        masterDB = new MasterDB(this);
        // Each row is a list of column strings for this user and vehicle; columns 0 to 11 and 13
        // feed the Item, while column 12, the temp load number, is kept apart in a field.
        ArrayList<ArrayList<String>> getItemResult=masterDB.getItemDetails(Common1.getUsername(),vehicleNumber);
        if(getItemResult!=null&&getItemResult.size()>0) {
            for (int i = 0; i < getItemResult.size(); i++) {
                Item items1 = new Item(getItemResult.get(i).get(0),getItemResult.get(i).get(1),getItemResult.get(i).get(2),
                        getItemResult.get(i).get(3),getItemResult.get(i).get(4),
                        getItemResult.get(i).get(5),getItemResult.get(i).get(6),
                        getItemResult.get(i).get(7),getItemResult.get(i).get(8),
                        getItemResult.get(i).get(9), getItemResult.get(i).get(10),
                        getItemResult.get(i).get(11), getItemResult.get(i).get(13));
                // These are overwritten on every pass, so the last row wins; with three saved rows
                // the district, mandal, school and temp load number all come from the third row.
                districtID=getItemResult.get(i).get(1);
                mandalID=getItemResult.get(i).get(3);
                schoolID=getItemResult.get(i).get(5);
                tempLoadNumber=getItemResult.get(i).get(12);
                items.add(items1);
            }
        }

        RecyclerView recyclerView =  findViewById(R.id.all_preview_quantities);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the list filled above; with no saved rows it starts empty.
        adapter = new AdditionalLoadSavedDataAdapter(this, items);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        _addNewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the last row's district, mandal and school so the selection screen
                // receives the current location; unlike back press, no driver name is sent.
                Intent intent = new Intent(AdditionalLoadSavedDataActivity.this, AdditionalLoadDistrictMandalsActivity.class);
                intent.putExtra("vehicleNumber",vehicleNumber);
                intent.putExtra("districtID",districtID);
                intent.putExtra("mandalID",mandalID);
                intent.putExtra("schoolID",schoolID);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        findViewById(R.id.submitPreview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the connectivity check; the offline branch dismisses
                // it before its alert, while the online branch leaves dismissal to the request
                // callbacks.
                Asyncdialog.show();
                if (Utils.isConnectedToInternet(AdditionalLoadSavedDataActivity.this)) {
                    goForSubmit();
                }
                else {
                    Asyncdialog.dismiss();
                    // Offline, nothing is sent and the saved rows stay untouched, so the user can
                    // tap submit again once connected.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdditionalLoadSavedDataActivity.this);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("Please connect to Internet");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }

            }
        });


    }
    @Override
    public void onItemClick(View view, int position) {}
    @Override
    public void onDeleteClick(View view, int position) {
        // Deletes the stored row matched on vehicle, district, mandal, complex school, item id and
        // size, so rows of the same item in another size or school are kept.
        masterDB.deleteItem(items.get(position).getVehicleNumber(),items.get(position).getDistrict(),
                items.get(position).getMandal(), items.get(position).getComplexSchool(),
                items.get(position).getItemID(), items.get(position).getItemSize());
        // The alert is not modal to this code; it returns at once, so the list removal below runs
        // while the message is still showing.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdditionalLoadSavedDataActivity.this);
        String message = "Item deleted successfully";
        builder.setMessage(message);
        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
        // Remove from the list and notify by the same position so the RecyclerView animates just
        // that row out and later positions shift down by one.
        items.remove(position);
        adapter.notifyItemRemoved(position);
        if(items.size()==0) {
            // Once the last row is gone the submit button is hidden; nothing in this screen shows
            // it again.
            findViewById(R.id.submitPreview).setVisibility(View.GONE);
        }
    }
    /**
     * Uses the framework AlertDialog, not the androidx one used elsewhere; its only button sits in
     * the negative slot and just closes the dialog.
     */
    private void AlertUser(String pp) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(pp)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }
    /**
     * Re-login request with module "RE LOGIN"; a network failure dismisses the dialog and shows
     * a message.
     */
    private void fetchDashboardDetails() {
        // Called from the OK button of a successful submit just before invoice capture is started,
        // so this dialog and the callback's alerts belong to this activity even once the new
        // screen is on top.
        Asyncdialog.show();
        BaseRequest baseRequest = new BaseRequest(Common.getUsername(), "RE LOGIN", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
        Call<LoginResponse> getReLoginDetails = RestAdapter.createService(APICall.class).relogin(baseRequest);
        getReLoginDetails.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Asyncdialog.dismiss();
                AlertUser("Something went wrong. Please try again");
            }
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Only a 2xx reply with a body reaches processReLoginResponse; an empty body or an
                // error status gets the generic message.
                Asyncdialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        processReLoginResponse(response.body());
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                } else {
                    AlertUser("Something went wrong. Please try again");
                }
            }
        });
    }
    /**
     * Builds one SupplierSubmissionRequest from the database rows keyed by tempLoadNumber: at most
     * one vehicle entry and one item entry per item row, with supplier id sent as "NA" in both.
     */
    private void goForSubmit() {
        // The vehicle query is run again for the size check and once more to take row 0; only the
        // first row is used.
        if (masterDB.getVehicleDetailsForSubmission(tempLoadNumber) != null && masterDB.getVehicleDetailsForSubmission(tempLoadNumber).size() > 0) {
            vehicleDetails = masterDB.getVehicleDetailsForSubmission(tempLoadNumber).get(0);
        }
        ArrayList<ArrayList<String>> itemDetail = masterDB.getItemDetailsForSubmission(tempLoadNumber);
        ArrayList<SupplierSubmissionRequest.ItemDetail> itemDetails = new ArrayList<>();
        ArrayList<SupplierSubmissionRequest.VehicleDetail> vehicleDetails1 = new ArrayList<>();
        SupplierSubmissionRequest supplierSubmissionRequest1 = new SupplierSubmissionRequest();
        // Inside this block the local VehicleDetail shadows the field, so every
        // this.vehicleDetails read is the database row; its columns run 0 temp load id, 1 vehicle
        // number, 2 driver name, 3 driver mobile, 4 departure, 5 arrival, 6 photo, 7 latitude, 8
        // longitude, 9 accuracy.
        if (this.vehicleDetails != null && this.vehicleDetails.size() > 0) {
            SupplierSubmissionRequest.VehicleDetail vehicleDetails = new SupplierSubmissionRequest.VehicleDetail();
            vehicleDetails.setTempLoadId(this.vehicleDetails.get(0));
            vehicleDetails.setSupplierId("NA");
            vehicleDetails.setVehicleNo(this.vehicleDetails.get(1));
            vehicleDetails.setDriverName(this.vehicleDetails.get(2));
            vehicleDetails.setDriverMobileNo(this.vehicleDetails.get(3));
            vehicleDetails.setDepartureDate(this.vehicleDetails.get(4));
            vehicleDetails.setArrivalDate(this.vehicleDetails.get(5));
            vehicleDetails.setVehiclePhoto(this.vehicleDetails.get(6));
            vehicleDetails.setLatitude(this.vehicleDetails.get(7));
            vehicleDetails.setLongitude(this.vehicleDetails.get(8));
            vehicleDetails.setAccuracy(this.vehicleDetails.get(9));
            vehicleDetails1.add(vehicleDetails);
        }
        // The item query must return a list, not null; an empty list sends the request with zero
        // items. Columns run 0 temp load id, 1 district, 2 mandal, 3 UDISE, 4 component, 5 size, 6
        // supplied quantity, 7 box quantity.
        for (int i = 0; i < itemDetail.size(); i++) {
            SupplierSubmissionRequest.ItemDetail itemDetail1 = new SupplierSubmissionRequest.ItemDetail();
            itemDetail1.setTempLoadId(itemDetail.get(i).get(0));
            itemDetail1.setDistrictCode(itemDetail.get(i).get(1));
            itemDetail1.setMandalCode(itemDetail.get(i).get(2));
            itemDetail1.setUdiseCode(itemDetail.get(i).get(3));
            itemDetail1.setComponentId(itemDetail.get(i).get(4));
            itemDetail1.setSupplierId("NA");
            itemDetail1.setSizeId(itemDetail.get(i).get(5));
            itemDetail1.setSuppliedQty(itemDetail.get(i).get(6));
            itemDetail1.setBoxQty((itemDetail.get(i).get(7)));
            itemDetails.add(itemDetail1);
        }
        // User, session, version and app type come from the values held in Common1, and the
        // financial year from GlobalDeclarations; module "SUPPLIER SUBMISSION" names the
        // operation.
        supplierSubmissionRequest1.setUserName(Common1.getUsername());
        supplierSubmissionRequest1.setModule("SUPPLIER SUBMISSION");
        supplierSubmissionRequest1.setSessionId(Common1.getSessionID());
        supplierSubmissionRequest1.setVersion(Common1.getVersion());
        supplierSubmissionRequest1.setVehicleDetails(vehicleDetails1);
        supplierSubmissionRequest1.setItemDetails(itemDetails);
        supplierSubmissionRequest1.setFinancialYear(GlobalDeclarations.financialYear);
        supplierSubmissionRequest1.setApplicationType(Common1.getSelectedAppType());
        Call<BaseResponse> getSubmitSupplierDetails = RestAdapter.createService(APICall.class).submitSupplierData(supplierSubmissionRequest1);
        // Retrofit runs the call off the main thread and, on Android, delivers both callbacks on
        // the main thread, so they can touch views and start activities directly.
        getSubmitSupplierDetails.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure dismisses the dialog and shows a message, leaving the saved
                // rows pending.
                Asyncdialog.dismiss();
                AlertUser("Something went wrong. Please try again");

            }
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Dismissed first on every reply; the later isShowing checks then find it hidden
                // and skip.
                Asyncdialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String responseCode = response.body().getResponse_Code();
                        String responseMessage = response.body().getResponse_Message();
                        // Response codes are compared as strings, ignoring case.
                        if (responseCode.equalsIgnoreCase("200")) {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                            // Items and vehicle are marked submitted as soon as the 200 reply
                            // arrives, before the message is shown, so the rows are flagged even
                            // if the user never taps OK.
                            masterDB.updateSubmittedItemDetails(tempLoadNumber);
                            masterDB.updateSubmittedVehicleDetails(tempLoadNumber);
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdditionalLoadSavedDataActivity.this);
                            builder.setCancelable(false);
                            builder.setTitle(getString(R.string.app_name));
                            builder.setMessage(responseMessage);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // OK starts the re-login refresh and opens invoice capture
                                    // with flowtype "load" and flag "invoice"; this activity is
                                    // not finished and stays on the back stack.
                                    fetchDashboardDetails();
                                    dialog.dismiss();
                                    Intent intent = new Intent(AdditionalLoadSavedDataActivity.this, InvoiceCaptureActivity.class);
                                    intent.putExtra("flowtype", "load");
                                    intent.putExtra("flag", "invoice");
                                    startActivity(intent);
                                }
                            });
                            builder.show();
                        } else if (responseCode.equalsIgnoreCase("205")) {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdditionalLoadSavedDataActivity.this);
                            String msg = response.body().getResponse_Message();
                            builder.setMessage(msg);
                            builder.setTitle(getString(R.string.app_name));
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(AdditionalLoadSavedDataActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });
                            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdditionalLoadSavedDataActivity.this);
                            String msg = response.body().getResponse_Message();
                            builder.setMessage(msg);
                            builder.setTitle(getString(R.string.app_name));
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    } else {
                        // A 2xx reply without a body gets the generic message; the local rows stay
                        // as they were.
                        AlertUser("Something went wrong. Please try again");
                    }
                } else {
                    AlertUser("Something went wrong. Please try again");
                }
            }
        });
    }

    /**
     * Reads a login reply given as raw JSON text; optString yields an empty string for a missing
     * key, so the code comparisons below see "" rather than null.
     */
    private void parseJson(String result) {
        ArrayList<DashboardItem> dashboardItems = new ArrayList<>();
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        try {
            JSONObject element = new JSONObject(result);
            LoginResponse loginResponse = new LoginResponse();
            String resmsg = element.optString("RESPONSE_MESSAGE");
            loginResponse.setResponseMessage(resmsg);
            loginResponse.setResponseCode(element.optString("RESPONSE_CODE"));
            loginResponse.setSessionId(element.optString("SESSION_ID"));
            loginResponse.setUsername(element.optString("USERNAME"));
            loginResponse.setUsertype(element.optString("USERTYPE"));
            loginResponse.setBiovalidate(element.optString("BIOVALIDATE"));
            String rcode = element.optString("RESPONSE_CODE");
            String supplierName = element.optString("SUPPLIER_NAME");
            // User type is stored in both Common and Common1, while session, supplier name and app
            // type go only to Common1, and all of this happens before the response code is
            // checked.
            Common.setUserType(element.optString("USERTYPE"));
            Common1.setUsertype(element.optString("USERTYPE"));
            Common1.setSessionID(element.optString("SESSION_ID"));
            Common1.setSupplierName(supplierName);
            Common1.setAppType(element.optString("APPLICATION_TYPE"));
            // Only a 200 reply for user type "Supplier-Others" or "Supplier-Cloth" stores
            // dashboard rows; a 200 for any other user type falls through to the last branch and
            // shows the response message.
            if (rcode.equalsIgnoreCase("200") && (loginResponse.getUsertype().equalsIgnoreCase("Supplier-Others") || loginResponse.getUsertype().equalsIgnoreCase("Supplier-Cloth"))) {
                Common.setSupplierName(element.optString("SUPPLIER_NAME"));
                // This branch needs a DashboardDetails array in the reply; each of its objects
                // becomes one DashboardItem with quantities kept as strings.
                JSONArray jsonArray = element.optJSONArray("DashboardDetails");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject element1 = jsonArray.optJSONObject(i);
                    String componentName = element1.optString("COMPONENT_NAME");
                    String componentId = element1.optString("COMPONENT_ID");
                    String indentedQty = element1.optString("INDENTED_QTY");
                    String balanceQty = element1.optString("BALANCE_QTY");
                    String transitQty = element1.optString("TRANSIT_QTY");
                    String deliveredQty = element1.optString("DELIVERED_QTY");
                    String applicationType = element1.optString("APPLICATION_TYPE");
                    DashboardItem dashboardItem = new DashboardItem(componentName, componentId, indentedQty, balanceQty, transitQty, deliveredQty, applicationType);
                    dashboardItems.add(dashboardItem);
                }
                // The insert result only decides one more dismiss of the dialog; a failed insert
                // shows no message.
                boolean isItemsInserted = masterDB.insertDashboardDetails(dashboardItems);
                if (isItemsInserted) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
            } else if (rcode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdditionalLoadSavedDataActivity.this);
                builder.setMessage(element.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(AdditionalLoadSavedDataActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alert12 = new androidx.appcompat.app.AlertDialog.Builder(AdditionalLoadSavedDataActivity.this);
                String msg = element.optString("RESPONSE_MESSAGE");
                alert12.setMessage(msg);
                alert12.setTitle(R.string.app_name);
                alert12.setCancelable(false);
                alert12.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alert14 = alert12.create();
                alert14.show();
            }
        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }
    /**
     * Applies a typed re-login reply the same way parseJson applies raw JSON: store the session
     * and user values, then either cache the dashboard, return to login on 205, or show the
     * message.
     */
    private void processReLoginResponse(LoginResponse data) {
        ArrayList<DashboardItem> dashboardItems = new ArrayList<>();
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        String resmsg =data.getResponseMessage();
        data.setResponseMessage(resmsg);
        data.setResponseCode(data.getResponseCode());
        data.setSessionId(data.getSessionId());
        data.setUsername(data.getUsername());
        data.setUsertype(data.getUsertype());
        data.setBiovalidate(data.getBiovalidate());
        String rcode = data.getResponseCode();
        // Supplier name and application type come from the reply and are stored before the code
        // check, so a failed reply still overwrites them.
        String supplierName = data.getSupplierName();
        Common.setUserType(data.getUsertype());
        Common1.setUsertype(data.getUsertype());
        Common1.setSessionID(data.getSessionId());
        Common1.setSupplierName(supplierName);
        Common1.setAppType(data.getApplicationType());
        // As in parseJson, a 200 stores dashboard rows only for the two supplier user types; any
        // other user type on a 200 ends in the message dialog of the last branch.
        if (rcode.equalsIgnoreCase("200") && (data.getUsertype().equalsIgnoreCase("Supplier-Others") || data.getUsertype().equalsIgnoreCase("Supplier-Cloth"))) {
            Common.setSupplierName(data.getSupplierName());
            // The reply must carry a dashboard list, not null; an empty list inserts zero rows.
            List<LoginResponse.DashboardDetail> jsonArray = data.getDashboardDetails();
            for (int i = 0; i < jsonArray.size(); i++) {
                String componentName = jsonArray.get(i).getComponentName();
                String componentId = jsonArray.get(i).getComponentId();
                String indentedQty = jsonArray.get(i).getIndentedQty();
                String balanceQty = jsonArray.get(i).getBalanceQty();
                String transitQty = jsonArray.get(i).getTransitQty();
                String deliveredQty = jsonArray.get(i).getDeliveredQty();
                String applicationType = jsonArray.get(i).getApplicationType();
                // Overwritten on each row, so after the loop Common holds the component id of the
                // last dashboard row; with rows A, B, C it holds C's id.
                Common.setItemId(componentId);
                DashboardItem dashboardItem = new DashboardItem(componentName, componentId, indentedQty, balanceQty, transitQty, deliveredQty, applicationType);
                dashboardItems.add(dashboardItem);
            }
            // As in parseJson, the insert result only gates another dismiss, and no message is
            // shown when it fails.
            boolean isItemsInserted = masterDB.insertDashboardDetails(dashboardItems);
            if (isItemsInserted) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
        } else if (rcode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdditionalLoadSavedDataActivity.this);
            String msg = data.getResponseMessage();
            builder.setMessage(msg);
            builder.setTitle(getString(R.string.app_name));
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent intent = new Intent(AdditionalLoadSavedDataActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdditionalLoadSavedDataActivity.this);
            String msg = data.getResponseMessage();
            builder.setMessage(msg);
            builder.setTitle(getString(R.string.app_name));
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
