/*
 * Lists the transfer rows saved in the local MasterDB. From there the user can delete a row,
 * continue to TransferComplexSchoolActivity with the first row's details, or post every row to the
 * server in one JSON request. onCreate loads itemsList once and hands it to
 * TransferQuantityAdapter. The delete callback, the add button and makeFinalSubmission read that
 * same list, so row positions and column indexes must match what getTransferDetails returns.
 * Submission checks connectivity, builds a body whose top-level fields depend on the user type
 * held in Common1, and queues a Volley POST with decrypted user and token headers. parseFinalJson
 * then turns the server's RESPONSE_CODE into a dialog and a next screen, and clears the local rows
 * only on "200".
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
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.TransferQuantityAdapter;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.ap.studentkits.utils.Utils;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives row taps and delete taps from TransferQuantityAdapter through ItemClickListener; only
 * the delete callback has an effect.
 */
public class SavedTransferItemsActivity extends AppCompatActivity implements TransferQuantityAdapter.ItemClickListener {
    private ImageView logo_home;
    TransferQuantityAdapter adapter;
    String districtID,mandalID, schoolID;
    ImageView _addNewItem;
    private MasterDB masterDB;
    /**
     * One progress dialog is shared by every submission path. The no-network, JSON-error,
     * Volley-error and response paths each dismiss it after checking isShowing and isFinishing.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Each inner list is one saved row, read by column index: 1 transporter or vendor id, 2 vendor
     * name, 3 to 7 vehicle, driver and route officer details, 8 school id, 10 number of kits, 11
     * component id, 12 component name, 13 size id, 15 transfer quantity, and 16 to 18 class,
     * medium and semester.
     */
    ArrayList<ArrayList<String>> itemsList = new ArrayList<>();
    private String vendorID, complexSchoolID, vendorName, componentID, componentName,
            vehicleNumber, driverName, driverMobile, routeOfficerName, routeOfficerMobile;
    private ArrayList<String> vehicleDetails = new ArrayList<>();
    String tempLoadNumber;

    /**
     * Shows a non-cancelable dialog titled with the app name, whose single Ok button only
     * dismisses it. It is used for the empty-list, no-internet and parse-failure messages.
     */
    private void Alert(String errMsg) {

        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(errMsg)
                .setNegativeButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_transfer_items);
        // The dialog is built once here and reused, so every later show and dismiss acts on the
        // same instance. Back presses and outside taps cannot close it; only code can.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please Wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        logo_home = (ImageView) findViewById(R.id.logo_home);
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SavedTransferItemsActivity.this, DashboardActivity.class);
                // CLEAR_TOP means that if DashboardActivity is already in the task, the screens
                // above it are closed instead of another copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        _addNewItem = (ImageView) findViewById(R.id.addNewItem);
        masterDB = new MasterDB(SavedTransferItemsActivity.this);
        // Rows are read only once, at creation. Later database changes do not reach this list or
        // the adapter until the activity is created again.
        itemsList = masterDB.getTransferDetails();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.all_preview_quantities);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransferQuantityAdapter(this, itemsList);
        // Registering this activity routes the adapter's onItemClick and onDeleteClick callbacks
        // to the methods below.
        adapter.setClickListener(SavedTransferItemsActivity.this);
        recyclerView.setAdapter(adapter);

        _addNewItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This guard protects the get(0) calls below, which would throw
                // IndexOutOfBoundsException on an empty list.
                if (itemsList == null || itemsList.isEmpty()) {
                    Alert("No saved items found");
                    return;
                }
                Intent intent = new Intent(SavedTransferItemsActivity.this, TransferComplexSchoolActivity.class);
                Bundle bundle = new Bundle();
                // The vendor, component, complex school and vehicle details come from the first
                // saved row only. With no saved rows, a message is shown instead.
                bundle.putString("VendorID", itemsList.get(0).get(1));
                bundle.putString("VendorName", itemsList.get(0).get(2));
                bundle.putString("COMPONENT_ID", itemsList.get(0).get(11));
                bundle.putString("COMPONENT_NAME", itemsList.get(0).get(12));
                bundle.putString("COMPLEX_SCHOOL_ID", itemsList.get(0).get(8));
                bundle.putString("VEHICLE_NUMBER", itemsList.get(0).get(3));
                bundle.putString("DRIVER_NAME", itemsList.get(0).get(4));
                bundle.putString("DRIVER_MOBILE_NO", itemsList.get(0).get(5));
                bundle.putString("ROUTE_OFFICER_NAME", itemsList.get(0).get(6));
                bundle.putString("ROUTE_OFFICER_MOBILE_NO", itemsList.get(0).get(7));
                intent.putExtras(bundle);
                // If TransferComplexSchoolActivity is already in the task, the screens above it
                // are closed rather than stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        findViewById(R.id.submitPreview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog goes up before the connectivity check, so the offline branch
                // must dismiss it before showing its own dialog.
                Asyncdialog.show();
                boolean isConnectedToInternet = Utils.isConnectedToInternet(SavedTransferItemsActivity.this);
                if (isConnectedToInternet) {
                    // makeFinalSubmission checks connectivity a second time, using this class's
                    // own isConnectedToInternet, before it builds the request.
                    makeFinalSubmission();
                } else {
                    Asyncdialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder =
                            new androidx.appcompat.app.AlertDialog.Builder(SavedTransferItemsActivity.this);
                    alertDialogBuilder.setTitle(getString(R.string.app_name));
                    alertDialogBuilder.setMessage("Please connect to Internet");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Tapping a row has no effect on this screen.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDeleteClick(View view, int position) {
        // The row is deleted by its column 8 value, the school id that submission sends as
        // SCHOOL_ID. The position is used only to look up that value in itemsList.
        masterDB.deleteTransferItem(itemsList.get(position).get(8));
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("Items deleted successfully");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Neither itemsList nor the adapter is updated after the delete. The screen closes
                // when OK is tapped, and opening it again reloads the rows from the database.
                SavedTransferItemsActivity.this.finish();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds one JSON body from the user, session and app fields plus an ItemDetails array with
     * one object per saved row, then queues it as a POST. The reply goes to parseFinalJson, and a
     * network failure shows a try-again dialog.
     */
    private void makeFinalSubmission() {
        boolean isConnectedToInternet = isConnectedToInternet();
        if (isConnectedToInternet) {
            // RequestHelper.buildUrl joins the endpoint path onto the base address.
            String finalSubmissonUrl = RequestHelper.buildUrl(new StringBuilder(), "RejectedVehicleDetails/SubmitVehicleDetails");
            Asyncdialog.show();
            JSONObject requestObject = new JSONObject();
            try {
                requestObject.put("USER_NAME", Common1.getUsername());
                // The user type decides the module and which id is sent as MANDAL_CODE. A Head
                // Master sends the school id with empty transporter and kit fields. A Mandal
                // Education Officer or APC sends the mandal id plus vehicle details. Any other
                // type, or a null type, sends neither MODULE nor MANDAL_CODE. Matching ignores
                // case.
                if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("Head Master")) {
                    requestObject.put("MODULE", "TRANSFER_SCHOOLS_SUBMISSION");
                    requestObject.put("SESSION_ID", Common1.getSessionID());
                    requestObject.put("MANDAL_CODE", Common.getSchoolId());
                    requestObject.put("TRANSPORTER_ID", "");
                    requestObject.put("NO_OF_KITS", "");
                } else if (Common1.getUsertype() != null && (Common1.getUsertype()
                        .equalsIgnoreCase("Mandal Education Officer") || Common1.getUsertype().equalsIgnoreCase("APC"))) {
                    requestObject.put("MODULE", "TRANSFER_SUBMISSION");
                    requestObject.put("MANDAL_CODE", Common.getMandalId());
                    requestObject.put("SESSION_ID", Common1.getSessionID());
                    // The vehicle and contact details come from the first row only, and are left
                    // out when there are no saved rows.
                    if (itemsList != null && itemsList.size() > 0) {
                        requestObject.put("VEHICLE_NUMBER", itemsList.get(0).get(3));
                        requestObject.put("DRIVER_NAME", itemsList.get(0).get(4));
                        requestObject.put("DRIVER_CONTACT_NO", itemsList.get(0).get(5));
                        requestObject.put("ROUTE_OFFICER_NAME", itemsList.get(0).get(6));
                        requestObject.put("ROUTE_OFFICER_CONTACT_NO", itemsList.get(0).get(7));
                    }
                }
                requestObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                // JSONObject.put replaces an existing key, so the body ends up with a single
                // SESSION_ID entry whichever branch ran above.
                requestObject.put("SESSION_ID", Common1.getSessionID());
                requestObject.put("VERSION", Common1.getVersion());
                requestObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                JSONArray itemsArray = new JSONArray();
                // With no saved rows, ItemDetails is still sent, as an empty array.
                if (itemsList != null && itemsList.size() > 0) {
                    for (int i = 0; i < itemsList.size(); i++) {
                        JSONObject itemObject = new JSONObject();
                        // Each saved row becomes one item object. For example, two saved rows for
                        // one school give two ItemDetails entries that share SCHOOL_ID but carry
                        // their own SIZE_ID and TRANSFER_QUANTITY.
                        itemObject.put("TRANSPORTER_ID", itemsList.get(i).get(1));
                        itemObject.put("SIZE_ID", itemsList.get(i).get(13));
                        itemObject.put("TRANSFER_QUANTITY", itemsList.get(i).get(15));
                        itemObject.put("SCHOOL_ID", itemsList.get(i).get(8));
                        itemObject.put("COMPONENT_ID", itemsList.get(i).get(11));
                        itemObject.put("NO_OF_KITS", itemsList.get(i).get(10));

                        // Only rows whose component id equals "07", ignoring case, also carry
                        // class, medium code and semester from columns 16 to 18; other rows leave
                        // those keys out. The null check stops a missing component id from
                        // throwing.
                        if (itemsList.get(i).get(11)!=null && itemsList.get(i).get(11).equalsIgnoreCase("07")){
                            itemObject.put("CLASS", itemsList.get(i).get(16));
                            itemObject.put("MEDIUM_CODE", itemsList.get(i).get(17));
                            itemObject.put("SEMESTER", itemsList.get(i).get(18));
                        }
                        itemsArray.put(itemObject);
                    }
                }
                requestObject.put("ItemDetails", itemsArray);
                // The body is fixed into a final string here because the anonymous request's
                // getBody reads it later, when Volley sends it.
                final String requestBody = requestObject.toString();
                Common1.displayLog("Transfer", requestBody);
                Request<String> ids = new StringRequest(Request.Method.POST, finalSubmissonUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseFinalJson(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The isFinishing check avoids touching the dialog of an activity that is
                        // already closing.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder =
                                new androidx.appcompat.app.AlertDialog.Builder(SavedTransferItemsActivity.this);
                        alertDialogBuilder.setTitle(getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Something went wrong. Please try again!");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Sends the JSON as UTF-8 bytes. If that charset were unsupported, the
                            // body would be null and the POST would carry no body.
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        // Volley sends this as the body's content type, matching the UTF-8 JSON
                        // from getBody.
                        return "application/json; charset=utf-8";
                    }


                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // RequestHelper supplies the starting map with the JSON Content-Type
                        // entry; the user and token headers are added to it below.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; " +
                                "charset=utf-8");

                        //USER_NAME
                        try {
                            // The user id and JWT token are stored AES-encrypted in Preferences
                            // and are decrypted again on every request. A decryption failure is
                            // rethrown unchecked rather than letting the request go out without
                            // that header.
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(SavedTransferItemsActivity.this)
                                    .getUserID()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        //JWT_TOKEN
                        try {
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(SavedTransferItemsActivity.this).
                                    getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                // The timeout for each attempt comes from Common1.getRetryTime(), combined with
                // Volley's default retry count and backoff multiplier.
                ids.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The request is queued on the app-wide request queue. The callbacks above run
                // later on the main thread, after this method has returned.
                VolleySingleton.getInstance(SavedTransferItemsActivity.this).addToRequestQueue(ids);
            } catch (JSONException e) {
                // A JSONException while building the body means nothing was queued, so only the
                // progress dialog is cleared and no message is shown.
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            // Reached only when this second connectivity check fails after the click handler's
            // check has passed.
            Alert("Please turn on internet");
        }
    }

    /**
     * Reads RESPONSE_MESSAGE and RESPONSE_CODE from the reply and shows the message in a
     * non-cancelable dialog whose OK action depends on the code.
     */
    private void parseFinalJson(String response) {
        String message = null;
        String responseCode = null;
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // A reply that is not JSON, or that lacks either key, throws here and falls through to
            // the catch block's generic message.
            JSONObject resObj = new JSONObject(response);

            message = resObj.getString("RESPONSE_MESSAGE");
            responseCode = resObj.getString("RESPONSE_CODE");
            if (responseCode.equalsIgnoreCase("200")) {
                // Local rows are cleared only on "200", and this happens before the dialog
                // appears, so the saved rows are gone even if OK is never tapped.
                masterDB.deleteAllTransferItems();
                new AlertDialog.Builder(SavedTransferItemsActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent intent = new Intent(SavedTransferItemsActivity.this, NewDashboardActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                }).show();

            } else if (responseCode.equalsIgnoreCase("203")){
                // For "203", OK leads to the same dashboard as on success, but the saved rows stay
                // in the database.
                new AlertDialog.Builder(SavedTransferItemsActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent intent = new Intent(SavedTransferItemsActivity.this, NewDashboardActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                }).show();

            } else if (responseCode.equalsIgnoreCase("205")) {

                // For "205", OK opens LoginActivity, closing any screens above it if it is already
                // in the task.
                new AlertDialog.Builder(SavedTransferItemsActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent intent = new Intent(SavedTransferItemsActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                }).show();

            } else {
                // Any other code only shows the server's message, leaving the user on this screen
                // with every row still saved.
                new AlertDialog.Builder(SavedTransferItemsActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
            // The alert is skipped when the activity is finishing, because showing a dialog for a
            // closing activity can fail.
            if (!isFinishing()) {
                Alert("Something went wrong. Please try again!");
            }
        }
    }

    /**
     * Returns false when the connectivity service is unavailable or there is no active network. A
     * network that is still connecting counts as connected.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivityManager != null) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
