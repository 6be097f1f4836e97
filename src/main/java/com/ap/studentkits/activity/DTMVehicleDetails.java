/*
 * Shows the item rows of one supplier vehicle load in a RecyclerView, checks the received
 * quantities, and then either stores the rows for a later capture screen or posts them to the
 * server as JSON. onCreate builds the progress dialog and layout, then findViews reads the
 * launching extras, decrypts a stored mode flag, takes the row list from Common for that mode and
 * wires the buttons. The list given to the adapter is the same object that doValidate checks, the
 * save button stores and makeFinalSubmission serialises. Submission goes through the shared Volley
 * queue, and parseJson turns the server status into a dialog.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.utils.StringJoinHelper;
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.DTMVehicleDetailsAdapter;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Screen state lives in fields: findViews fills the launch extras and the row list once, and the
 * click handlers and request callbacks read them later on the main thread.
 */
public class DTMVehicleDetails extends AppCompatActivity {

    RecyclerView rvVehicleDetails;
    Button btnsave,btnsubmit;
    private TextView tvheading;
    /**
     * Set only in the Upload_Saved_Data mode, where it is the same list object as itemDetailsList;
     * the save button stores it when it is non-empty.
     */
    private ArrayList<ArrayList<String>> savedDataList;
    private ArrayList<ArrayList<String>> vehicledataList;
    private String vehicleNumber;
    private DTMVehicleDetailsAdapter vehicleDetailsAdapter;
    private boolean status2;
    /**
     * Each row is a list of strings read by position: 6 and 14 name the item in messages, 10 is
     * the supplied quantity, 11 the received quantity, 17 a "No"/other flag, and 1, 5, 7 and 13
     * feed the submitted JSON. It is assigned only when the decrypted flag matches one of the
     * three modes.
     */
    private ArrayList<ArrayList<String>> itemDetailsList;
    private MasterDB masterDB;
    private String supplierName;
    private String itemName,itemId,departDate;

    private String SupplierID;
    private int Qtysupplied;
    private int Qtyreceived;
    /**
     * Built in onCreate before findViews, shown when a submission starts, and dismissed on every
     * response, error and offline path below.
     */
    private ProgressDialog Asyncdialog;
    private String LoadNo;
    private String Load_iD;
    private ImageView logo_home;
    private TextView tvschoolname;
    private RelativeLayout layout3;

    private ArrayList<ItemDetailsModel> itemData = new ArrayList<>();

    /**
     * Replaced in findViews by the "itemDetails" intent extra; validate reads position 1 of each
     * entry as a "No"/other switch.
     */
    private ArrayList<ArrayList<String>> itemList = new ArrayList<>();
    private DTMVehicleDetails mActivity;

    /**
     * Shows a non-cancelable dialog whose only button closes it. The call returns at once, so the
     * validators return right after calling it to stop at the first message.
     */
    private void AlertUser(String Msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(Msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Walks the rows in order and stops at the first one that fails, showing one alert and
     * returning false; an empty list returns true. Rows flagged "No" at position 17 need received
     * strictly below supplied, other rows allow received equal to supplied. Example with supplied
     * "10" and received "10": a "No" row fails because 10 >= 10, any other row passes. Rows whose
     * item name is "Shoes" skip the upper bound but must still have a received value.
     */
    private boolean doValidate(){
        boolean status=true;
        for (int i=0;i<itemDetailsList.size();i++){
            try {
            if(itemDetailsList.get(i).get(17).equalsIgnoreCase("No")){
                // The empty check runs before parseInt, so blank input gets the "enter" message
                // rather than falling into the NumberFormatException catch.
                if(itemDetailsList.get(i).get(11).length()==0){
                    AlertUser("Please enter received quantity for items :"+itemDetailsList.get(i).get(6)+" - "+itemDetailsList.get(i).get(14));
                    status=false;
                    return status;
                }
                if (!itemDetailsList.get(i).get(6).equalsIgnoreCase("Shoes")) {
                    // Strict bound: supplied "10" with received "9" passes, received "10" or more
                    // shows the "less than" alert.
                    if (Integer.parseInt(itemDetailsList.get(i).get(11)) >= Integer.parseInt(itemDetailsList.get(i).get(10))) {
                        AlertUser("Received Quantity for item " + itemDetailsList.get(i).get(6) + " - " + itemDetailsList.get(i).get(14) + " should be less than the Quantity Supplied :" + itemDetailsList.get(i).get(10));
                        status = false;
                        return status;
                    }
                }
            }else{
                // Same blank check as above; only the upper bound below differs.
                if (itemDetailsList.get(i).get(11).length() == 0) {
                    AlertUser("Please enter received quantity for items :" + itemDetailsList.get(i).get(6) + " - " + itemDetailsList.get(i).get(14));
                    status = false;
                    return status;
                }
                if (!itemDetailsList.get(i).get(6).equalsIgnoreCase("Shoes")) {
                    // Inclusive bound: supplied "10" with received "10" passes, received "11"
                    // fails.
                    if (Integer.parseInt(itemDetailsList.get(i).get(11)) > Integer.parseInt(itemDetailsList.get(i).get(10))) {
                        AlertUser("Received Quantity for item " + itemDetailsList.get(i).get(6) + " - " + itemDetailsList.get(i).get(14) + " should be less than or equal to Quantity Supplied :" + itemDetailsList.get(i).get(10));
                        status = false;
                        return status;
                    }
                }
            }
            } catch (NumberFormatException e) {
                AlertUser("Please enter valid received quantity for items :" + itemDetailsList.get(i).get(6) + " - " + itemDetailsList.get(i).get(14));
                return false;
            }
        }
      // Reached only when every row passed, or when there were no rows.
      return status;
    }

    /**
     * Must run after setContentView, since every findViewById here needs the inflated layout. It
     * reads the extras, chooses the row list by mode, and attaches the button listeners.
     */
    private void findViews() {

        logo_home = findViewById(R.id.logo_home);
        layout3 = findViewById(R.id.layout3);
        tvschoolname = findViewById(R.id.tvschoolname);
        // The school-name strip is shown only when the user type read from Common is "Head
        // Master"; for any other type the whole layout3 block is hidden.
        if (Common1.getUsertype() != null && Common.getUserType().equals("Head Master")){
            tvschoolname.setText(Common.getSchoolName());
        }
        else
        {
            layout3.setVisibility(View.GONE);
        }

        btnsave=findViewById(R.id.btnsave);
        btnsubmit=findViewById(R.id.btnsubmit);
        rvVehicleDetails=findViewById(R.id.rvVehicleDetails);
        tvheading=findViewById(R.id.vehicleNumberTv);
        // The extras bundle is dereferenced directly, so this screen must be started with extras;
        // absent keys give null fields, since getString returns null for a missing key.
        Bundle b=getIntent().getExtras();

        vehicleNumber=b.getString("Vehicle_No");
        LoadNo=b.getString("LoadNo");
        SupplierID=b.getString("SupplierID");
        departDate = b.getString("departDate");
        supplierName = b.getString("supplierName");
        itemName = b.getString("itemName");
        itemId = b.getString("itemId");
        // Unchecked cast of the serialised extra; it replaces the empty list this field started
        // with.
        itemList=(ArrayList<ArrayList<String>>) getIntent().getSerializableExtra("itemDetails");
        tvheading.setText(vehicleNumber);

        // Each of the three blocks decrypts the flag again and compares it with a different
        // literal, so at most one of them loads rows. A decryption failure is rethrown unchecked
        // and propagates out of onCreate.
        try {
            if(AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Upload_Saved_Data")){
                // In this mode savedDataList and itemDetailsList end up as the same object, so
                // edits shown in the list are what both validation and saving see.
                savedDataList= Common.getItemDetailsList();
                if (savedDataList.size() > 0) {
                    // The adapter and layout manager are attached only when there are rows; for an
                    // empty list the alert is shown and the RecyclerView stays without an adapter.
                    vehicleDetailsAdapter = new DTMVehicleDetailsAdapter(DTMVehicleDetails.this, savedDataList);
                    rvVehicleDetails.setLayoutManager(new LinearLayoutManager( DTMVehicleDetails.this, RecyclerView.VERTICAL , false));
                    rvVehicleDetails.setAdapter(vehicleDetailsAdapter);
                }
                else{
                    AlertUser("No items saved for selected vehicle");
                }
                // Assigned even when empty, so itemDetailsList is an empty list here rather than
                // unset.
                itemDetailsList=savedDataList;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        try {
            // Delivery acceptance mode: rows come straight from Common, and savedDataList stays
            // null.
            if(AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Delivery_Acceptance")){
                itemDetailsList = Common.getItemDetailsList();
                if (itemDetailsList.size() > 0) {
                    vehicleDetailsAdapter = new DTMVehicleDetailsAdapter(DTMVehicleDetails.this, itemDetailsList);
                    rvVehicleDetails.setLayoutManager(new LinearLayoutManager(DTMVehicleDetails.this, RecyclerView.VERTICAL, false));
                    rvVehicleDetails.setAdapter(vehicleDetailsAdapter);
                } else {
                    AlertUser("No items available for selected vehicle");
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        try {
            // Rejected mode is handled the same way as acceptance mode, reading the same Common
            // list.
            if(AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Rejected")){
                itemDetailsList = Common.getItemDetailsList();
                if (itemDetailsList.size() > 0) {
                    vehicleDetailsAdapter = new DTMVehicleDetailsAdapter(DTMVehicleDetails.this, itemDetailsList);
                    rvVehicleDetails.setLayoutManager(new LinearLayoutManager(DTMVehicleDetails.this, RecyclerView.VERTICAL, false));
                    rvVehicleDetails.setAdapter(vehicleDetailsAdapter);
                } else {
                    AlertUser("No items available for selected vehicle");
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Submit validates with doValidate and posts on success; nothing is written back to Common
        // on this path.
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doValidate()) {
                    makeFinalSubmission();
                }
            }
        });

        // Save validates, writes the rows back into Common, asks for confirmation, and on OK opens
        // the capture screen.
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doValidate()) {
                    // In saved mode both branches store the same object; in the other two modes
                    // savedDataList is null, so itemDetailsList is stored.
                    if(savedDataList!=null && savedDataList.size()>0){
                        Common.setItemDetailsList(savedDataList);
                    }else{
                        Common.setItemDetailsList(itemDetailsList);
                    }
                    // Common is already updated before this dialog appears, so pressing Cancel
                    // still leaves the new rows stored.
                    new AlertDialog.Builder(DTMVehicleDetails.this)
                            .setCancelable(false)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage("Do you want to proceed ?")
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })


                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                    // The capture screen is opened on top, and this activity stays
                                    // in the back stack because finish is not called.
                                    Intent i = new Intent(DTMVehicleDetails.this, DTMCapture_Details.class);
                                    Bundle b1 = new Bundle();
                                    b1.putString("LoadNo",LoadNo);
                                    b1.putString("SupplierID",SupplierID);
                                    b1.putString("VehicleNumber", vehicleNumber);
                                    b1.putString("departDate", departDate);
                                    b1.putString("supplierName", supplierName);
                                    b1.putString("itemName", itemName);
                                    b1.putString("itemId", itemId);
                                    // passes on the extras this screen was started with
                                    i.putExtras(b);
                                    startActivity(i);

                                }
                            })
                            .show();
                }
            }
        });

        // CLEAR_TOP brings an existing DashboardActivity in the task to the front and closes the
        // activities above it, this screen included.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(DTMVehicleDetails.this, DashboardActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }

    /**
     * Sends one POST whose body carries the user, session, load, supplier and vehicle values plus
     * an ItemDetails array with one object per row. The reply goes to parseJson; a network error
     * dismisses the progress dialog and shows a retry alert. When offline, no request is built.
     */
    private void makeFinalSubmission() {
        if (isConnectedToInternet()) {

            // RequestHelper joins the relative service path onto its base URL.
            String sb = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");
            // Shown before the body is built, so each failure path below has to dismiss it.
            Asyncdialog.show();

            JSONObject submitItemDetailsObj = new JSONObject();
            try {
                // Username and session id are stored encrypted in Preferences and decrypted just
                // for this body.
                submitItemDetailsObj.put("USER_NAME", AES.AESDecryption(Preferences.getIns(mActivity).getusername()));
                submitItemDetailsObj.put("MODULE", "SUBMISSION");
                submitItemDetailsObj.put("SESSION_ID", AES.AESDecryption(Preferences.getIns(mActivity).getSessionID()));
                submitItemDetailsObj.put("VERSION", Common1.getVersion());
                submitItemDetailsObj.put("TEMP_LOAD_ID", LoadNo);
                submitItemDetailsObj.put("SUPPLIER_ID", SupplierID);
                submitItemDetailsObj.put("VEHICLE_NO", vehicleNumber);
                submitItemDetailsObj.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                submitItemDetailsObj.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                JSONArray itemDetailsArr = new JSONArray();
                // A null or empty row list still sends the request, with an empty ItemDetails
                // array.
                if (itemDetailsList != null && itemDetailsList.size() > 0) {
                    for (int i = 0; i < itemDetailsList.size(); i++) {
                        JSONObject itemDetailsObj = new JSONObject();

                        // TEMP_LOAD_ID comes from the row's position 1, separate from the
                        // top-level TEMP_LOAD_ID taken from the LoadNo extra.
                        itemDetailsObj.put("TEMP_LOAD_ID", itemDetailsList.get(i).get(1));
                        itemDetailsObj.put("DISTRICT_CODE", Common.getDistId());
                        itemDetailsObj.put("MANDAL_CODE", Common.getMandalId());
                        // UDISE_CODE is the school id for "Head Master" and "NA" for the three
                        // listed officer types; for any other type the key is left out.
                        if (Common1.getUsertype() != null) {
                            if (Common.getUserType().equals("Head Master")) {
                                itemDetailsObj.put("UDISE_CODE", Common.getSchoolId());
                            }
                        }
                        if (Common1.getUsertype() != null) {
                            if (Common.getUserType().equals("Mandal Education Officer") || Common.getUserType().equals("Textbooks Sales office Manager") || Common.getUserType().equals("APC")) {
                                itemDetailsObj.put("UDISE_CODE", "NA");
                            }
                        }

                        // Component, supplier and size ids come from row positions 5, 13 and 7.
                        itemDetailsObj.put("COMPONENT_ID", itemDetailsList.get(i).get(5));
                        itemDetailsObj.put("SUPPLIER_ID", itemDetailsList.get(i).get(13));
                        itemDetailsObj.put("SIZE_ID", itemDetailsList.get(i).get(7));
                        // Sent as the entered string, not as a number, because put receives a
                        // String.
                        itemDetailsObj.put("RECEIVED_QTY", itemDetailsList.get(i).get(11));

                        itemDetailsArr.put(itemDetailsObj);
                    }
                }

                submitItemDetailsObj.put("ItemDetails", itemDetailsArr);
                // Declared final so the anonymous request subclass below can capture it in
                // getBody.
                final String requestBody = submitItemDetailsObj.toString();

                Request<String> request = new StringRequest(Request.Method.POST, sb,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseJson(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // The isShowing and isFinishing checks keep this from dismissing a
                                // dialog that is hidden or whose activity is closing.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(DTMVehicleDetails.this);
                                alertDialogBuilder.setTitle(getString(R.string.app_name))
                                        .setMessage("Error Occurred.. Try Again..")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                androidx.appcompat.app.AlertDialog alert = alertDialogBuilder.create();
                                alert.show();
                            }
                        }) {
                    // Volley calls this for the POST payload; the JSON text is encoded as UTF-8,
                    // and null is returned only if that encoding is rejected.
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    // Matches the Content-Type header below, so the server parses the body as
                    // JSON.
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    // Volley calls this while sending; it decrypts the stored user id and JWT each
                    // time, and a decryption failure is rethrown unchecked.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DTMVehicleDetails.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DTMVehicleDetails.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                // The timeout comes from Common1, with Volley's default retry count and backoff
                // multiplier, so a timed-out POST can be sent again.
                request.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(request);
            } catch (JSONException e) {
                // A JSON build failure closes the dialog and only logs; the user gets no alert.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            } catch (Exception e) {
                // Other failures here, such as decrypting the preferences, are rethrown unchecked.
                throw new RuntimeException(e);
            }
        } else {
            // On this path the dialog was never shown, so the guard makes the dismiss a no-op.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // No request is queued while offline.
            AlertUser("Please turn on internet");
        }
    }
    /**
     * Closes the progress dialog, then reads "status" and "result" as strings. Android's org.json
     * coerces a numeric status, so {"status":200} compares equal to "200". A missing key or a
     * malformed body goes to the catch at the end.
     */
    private void parseJson(String response) {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            JSONObject mainObj = new JSONObject(response);
            String status = mainObj.getString("status");
            String result = mainObj.getString("result");

            // On success the user stays on this screen, and the rows in Common are left as they
            // are.
            if (status.equalsIgnoreCase("200")) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Data Submitted Successfully")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();

            } else if (status.equalsIgnoreCase("203")) {
                // Code 203 shows a fixed message and ignores the server's result text.
                AlertUser("Invalid/Improper inputs");
            } else if (status.equalsIgnoreCase("205")) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Session Expired. Need to login")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Code 205 sends the user to LoginActivity with CLEAR_TOP, closing
                                // the activities above an existing login screen.
                                Intent i = new Intent(DTMVehicleDetails.this, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        }).show();

            } else {
                // Any other status shows the server's result text as is.
                AlertUser(result);
            }

        } catch (Exception e) {
            // A parse failure closes the dialog and only prints the stack trace, with no alert.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }
    /**
     * Stricter check that also covers box counts at row positions 20 (supplied) and 21 (received).
     * For each itemList entry, position 1 chooses the strict or lenient rules, and every row of
     * itemDetailsList is checked under them. An empty itemList returns true without looking at any
     * rows.
     */
    private boolean validate() {

        if (itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).get(1).equalsIgnoreCase("No")) {
                    for (int j = 0; j < itemDetailsList.size(); j++) {
                        // Strict mode treats "0" the same as blank, so a received quantity must be
                        // at least 1 and below supplied.
                        if (itemDetailsList.get(j).get(11).length() == 0 || itemDetailsList.get(j).get(11).equals("0")) {
                            AlertUser("Please enter received quantity for items :" + itemDetailsList.get(j).get(6)+" - "+itemDetailsList.get(j).get(14));
                            return false;
                        } else if (Integer.parseInt(itemDetailsList.get(j).get(11)) >= Integer.parseInt(itemDetailsList.get(j).get(10))) {
                            AlertUser("Received Quantity for item "+itemDetailsList.get(j).get(6)+" - " +itemDetailsList.get(j).get(14)+ " should be less than the Quantity Supplied :" + itemDetailsList.get(j).get(10));
                            return false;
                        } else {
                            // Received boxes must be given, must not be "0", and at most the
                            // supplied boxes, e.g. boxes "4" against supplied boxes "3" fails.
                            if(itemDetailsList.get(j).get(21).length() == 0 || itemDetailsList.get(j).get(21).equals("0")){
                                AlertUser("Please enter the number of received boxes for item :"+itemDetailsList.get(j).get(6) + " - " +itemDetailsList.get(j).get(14));
                                return false;
                            }
                            if(Integer.parseInt(itemDetailsList.get(j).get(21)) > Integer.parseInt(itemDetailsList.get(j).get(20)))
                            {
                                AlertUser("Number of received boxes for item "+itemDetailsList.get(j).get(6) + " - " +itemDetailsList.get(j).get(14)+ " should be less than or equal to number of supplied boxes : " + itemDetailsList.get(j).get(20));
                                return false;
                            }

                        }
                    }
                }
                else
                {
                    for (int k = 0; k < itemDetailsList.size(); k++) {
                        // Lenient mode allows received equal to supplied, but a blank value is
                        // still rejected.
                        if (itemDetailsList.get(k).get(11).length() == 0) {
                            AlertUser("Please enter received quantity for items :" + itemDetailsList.get(k).get(6)+" - "+itemDetailsList.get(k).get(14));
                            return false;
                        }
                        if (Integer.parseInt(itemDetailsList.get(k).get(11)) > Integer.parseInt(itemDetailsList.get(k).get(10))) {
                            AlertUser("Received Quantity for item "+itemDetailsList.get(k).get(6)+" - " +itemDetailsList.get(k).get(14) + " should be less than or equal to Quantity Supplied :" + itemDetailsList.get(k).get(10));
                            return false;
                        }

                        if(itemDetailsList.get(k).get(21).length() ==0)
                        {
                            AlertUser("Please enter the number of received boxes for item :"+itemDetailsList.get(k).get(6) + " - " +itemDetailsList.get(k).get(14));
                            return false;
                        }
                        // Fails when received boxes are fewer than the received quantity, e.g.
                        // quantity "5" with boxes "3".
                        if(Integer.parseInt(itemDetailsList.get(k).get(21)) < Integer.parseInt(itemDetailsList.get(k).get(11)))
                        {
                            AlertUser(StringJoinHelper.join(new StringBuilder("Received boxes for item :"), itemDetailsList.get(k).get(6), "should not be more than received quantity."));
                            return false;
                        }
                        // Received boxes must be at most the supplied boxes at position 20.
                        if(Integer.parseInt(itemDetailsList.get(k).get(21)) > Integer.parseInt(itemDetailsList.get(k).get(20)))
                        {
                            AlertUser("Number of received boxes for item "+itemDetailsList.get(k).get(6) + " - " +itemDetailsList.get(k).get(14)+ " should be less than or equal to number of supplied boxes : " + itemDetailsList.get(k).get(20));
                            return false;
                        }
                    }
                }
            }
        }
        // Reached only when every row passed under every itemList entry, or when itemList was
        // empty.
        return true;
    }

    /**
     * Returns true when there is an active network that is connected or still connecting; no
     * connectivity service or no active network gives false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = (connectivity != null) ? connectivity.getActiveNetworkInfo() : null;


        boolean isConnected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
        return isConnected;
    }
    /**
     * The progress dialog is built before findViews, because the submit listener wired there shows
     * it later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        // The dialog cannot be dismissed by the back key or an outside tap, so it stays up until a
        // response path closes it.
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        masterDB=new MasterDB(this);
        // The layout is set before findViews, which looks up views in it.
        setContentView(R.layout.activity_dtm_vehicle_details);
        findViews();
    }
}
