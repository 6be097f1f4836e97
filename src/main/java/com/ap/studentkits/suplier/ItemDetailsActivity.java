/*
 * Fetches the rejected loads for the current user name from the server and shows them in a list
 * with one row per item ID. onCreate builds the list and a blocking progress dialog, then starts
 * the Retrofit call in getRejectedLoads. processResponse turns each returned record into a
 * VehicleDetailsModel and stores the batch in MasterDB, and only a successful insert lets
 * setAdapter de-duplicate and bind the rows. A second path, downloadLoads feeding parseJson,
 * builds the same request through Volley and follows the same parse, store and display steps. No
 * network, no loads or a server error code each show a dialog whose button closes the screen.
 */
package com.ap.studentkits.suplier;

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
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ItemDetailsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.VehicleDetail;
import com.ap.studentkits.beans.VehicleDetailsModel;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class ItemDetailsActivity extends AppCompatActivity {
    private RecyclerView rcv;
    private ItemDetailsAdapter adapter;
    /**
     * Models from the latest response; both parse methods replace it with a fresh list before
     * filling it, so earlier results are dropped.
     */
    ArrayList<VehicleDetailsModel> vehicleData = new ArrayList<>();
    /**
     * De-duplicated rows handed to the adapter; setAdapter appends to this list and does not clear
     * it first.
     */
    ArrayList<VehicleDetailsModel> vehicleDataSorted = new ArrayList<>();

    /**
     * Result of the last MasterDB insert; the list is only bound when this is true.
     */
    private boolean status1;
    private MasterDB masterDB;

    private String itemID;
    private ImageView logo_home;
    /**
     * One progress dialog shared by both request paths; because it is non-cancelable, the screen
     * stays blocked until a response handler or the offline branch dismisses it.
     */
    private ProgressDialog Asyncdialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);

        rcv = findViewById(R.id.rejectedCompRcv);
        RequestHelper.setupRecyclerView(1, rcv);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip a full
        // relayout when rows change.
        rcv.setHasFixedSize(true);

        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        // Neither back nor an outside touch can close the dialog while a request is running.
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        masterDB = new MasterDB(this);

        logo_home = (ImageView) findViewById(R.id.logo_home);

        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ItemDetailsActivity.this, DashboardActivity.class);
                // CLEAR_TOP reuses a dashboard already in the task and drops the screens above it,
                // and back does the same.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // The fetch starts every time onCreate runs, including re-creation after a configuration
        // change, because nothing here keeps earlier results.
        getRejectedLoads();
    }

    @Override
    public void onBackPressed() {
        // Back returns to the dashboard already in the task, or a new one, and finishes this
        // screen.
        Intent i = new Intent(ItemDetailsActivity.this, DashboardActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Walks vehicleData in order and uses itemList as the set of IDs already seen: for item IDs A,
     * B, A, C it keeps rows one, two and four. contains is a linear search, so the cost grows with
     * the square of the row count. With a null or empty vehicleData the adapter is still created
     * over whatever vehicleDataSorted holds.
     */
    public void setAdapter() {
        new com.google.gson.Gson();
        ArrayList<String> itemList = new ArrayList<>();

        // Keep only the first load for each item ID
        if (vehicleData != null && vehicleData.size() > 0) {
            for (int i = 0; i < vehicleData.size(); i++) {
                if (!itemList.contains(vehicleData.get(i).getItemID())) {
                    itemList.add(vehicleData.get(i).getItemID());
                    vehicleDataSorted.add(vehicleData.get(i));
                }
            }
        }
        adapter = new ItemDetailsAdapter(this, vehicleDataSorted);
        rcv.setAdapter(adapter);
    }

    /**
     * True when the active network is connected or connecting; false when there is no
     * ConnectivityManager or no active network. It checks link state only, not whether the server
     * can be reached.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivity != null) {
            activeNetwork = connectivity.getActiveNetworkInfo();
        }
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Sends the rejected-loads request through Volley as a hand-built JSON POST. A response string
     * goes to parseJson, which dismisses the dialog on every branch. A network error dismisses it
     * and shows an alert that leaves the screen open.
     */
    private void downloadLoads() {
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            Asyncdialog.show();
            JSONObject jsonKitsReq = new JSONObject();
            try {
                // The same six values the Retrofit path puts in BaseRequest, here under the
                // uppercase keys the endpoint reads.
                jsonKitsReq.put("USER_NAME", Common.getUsername());
                jsonKitsReq.put("MODULE", "GET REJECTED LOADS");
                jsonKitsReq.put("VERSION", Common1.getVersion());
                jsonKitsReq.put("SESSION_ID", Common1.getSessionID());
                jsonKitsReq.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonKitsReq.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                final String requestBody = jsonKitsReq.toString();
                Request<String> jsonObjectRequest;
                // Method 1 is a POST request
                jsonObjectRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response1) {
                        // Update UI
                        parseJson(response1);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Asyncdialog.dismiss();
                        androidx.appcompat.app.AlertDialog.Builder builder =
                                new androidx.appcompat.app.AlertDialog.Builder(ItemDetailsActivity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("abc");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK" ,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.cancel();
                                    }
                                });
                        androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
                )
                {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        // The body is null only when requestBody is null or the charset is
                        // unsupported; UTF-8 is a charset every Java platform must support, so the
                        // catch does not fire in practice.
                        byte[] body = null;
                        try {
                            if (requestBody != null) {
                                body = requestBody.getBytes("utf-8");
                            }
                        } catch (UnsupportedEncodingException e) {
                        }
                        return body;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                        // Each request carries the JSON content type plus the user ID and JWT
                        // token stored in Preferences, decrypted just before sending.
                        HashMap<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");

                        // Retrieve/decrypt the values here
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences
                                    .getIns(ItemDetailsActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences
                                    .getIns(ItemDetailsActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            // getHeaders may only throw AuthFailureError, so a decryption failure
                            // is wrapped in an unchecked exception instead.
                            throw new RuntimeException(e);
                        }

                        return headers;
                    }
                };

                // Timeout comes from Common1.getRetryTime(), in milliseconds as DefaultRetryPolicy
                // expects, with Volley's default retry count and backoff multiplier.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(ItemDetailsActivity.this).addToRequestQueue(jsonObjectRequest);

            } catch (JSONException e) {
                Asyncdialog.dismiss();
                e.printStackTrace();
            }
        } else {
            Asyncdialog.dismiss();
            AlertUser1("Please turn on internet");
        }
    }

    /**
     * Builds a BaseRequest from the Common1 session values and the global financial year, then
     * queues it without blocking. Retrofit delivers callbacks on the Android main thread, so the
     * handlers can touch the dialog and the list directly.
     */
    private void getRejectedLoads() {
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            Asyncdialog.show();
            BaseRequest baseRequest = new BaseRequest(Common1.getUsername()
                    , "GET REJECTED LOADS", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear
                    , Common1.getSelectedAppType());
            APICall enqueue = RestAdapter.createService(APICall.class);
            enqueue.getRejectedLoads(baseRequest).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                    // Dismissed here first; processResponse dismisses again on each of its
                    // branches, which does no harm.
                    Asyncdialog.dismiss();
                    // A non-2xx status and an empty body get the same alert, which keeps the
                    // screen open.
                    if (response.isSuccessful()) {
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
                    // A transport failure dismisses the dialog and shows a message, and the list
                    // stays empty.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } else {
            Asyncdialog.dismiss();
            AlertUser1("Please turn on internet");
        }
    }

    /**
     * Mirrors processResponse for the raw string from the Volley path. RESPONSE_CODE "200" with a
     * non-empty VehicleDetails array becomes models; any other code shows RESPONSE_MESSAGE and
     * closes the screen. optString returns an empty string for a missing key, so absent fields
     * give blank values rather than exceptions.
     */
    private void parseJson(String json) {
        try {
            //Getting the whole JSON object from the response
            vehicleData = new ArrayList<>();
            JSONObject obj = new JSONObject(json);
            if (obj.optString("RESPONSE_CODE").equals("200")) {
                JSONArray itemArray = obj.optJSONArray("VehicleDetails");
                if (itemArray != null && itemArray.length() > 0) {
                    for (int i = 0; i < itemArray.length(); i++) {
                        ArrayList<String> tempArraylist = new ArrayList<>();
                        JSONObject objItem = itemArray.optJSONObject(i);
                        // Positions 0 to 14 follow the VehicleDetailsModel constructor order, and
                        // position 8 is always the fixed status "Rejected"; reordering these adds
                        // would shift every field.
                        tempArraylist.add(objItem.optString("VEHICLE_NO"));
                        tempArraylist.add(objItem.optString("DRIVER_NAME"));
                        tempArraylist.add(objItem.optString("DRIVER_MOBILE_NO"));
                        tempArraylist.add(objItem.optString("DEPARTURE_DATE"));
                        tempArraylist.add(objItem.optString("ARRIVAL_DATE"));
                        tempArraylist.add(objItem.optString("LOAD_ID"));
                        tempArraylist.add(objItem.optString("SUPPLIER_ID"));
                        tempArraylist.add(objItem.optString("SUPPLIER_NAME"));
                        tempArraylist.add("Rejected");
                        tempArraylist.add(objItem.optString("COMPONENT_NAME"));
                        tempArraylist.add(objItem.optString("COMPONENT_ID"));
                        tempArraylist.add(objItem.optString(""));
                        tempArraylist.add(objItem.optString("DISTRICT_CODE"));
                        tempArraylist.add(objItem.optString("DISTRICT_NAME"));
                        tempArraylist.add(objItem.optString("APPLICATION_TYPE"));
                        vehicleData.add(new VehicleDetailsModel(tempArraylist.get(0), tempArraylist.get(1),
                                tempArraylist.get(2), tempArraylist.get(3), tempArraylist.get(4), tempArraylist.get(5)
                                , tempArraylist.get(6), tempArraylist.get(7), tempArraylist.get(8), tempArraylist.get(9)
                                , tempArraylist.get(10), tempArraylist.get(11), tempArraylist.get(12)
                                , tempArraylist.get(13), tempArraylist.get(14)));
                    }

                    // The whole batch is stored before display; a failed insert shows an alert
                    // that keeps the screen open but leaves the list unbound.
                    status1 = masterDB.insertRejectedVehicleData(vehicleData, "Y", "Rejected", Common.getUsername());

                    if (status1) {
                        Asyncdialog.dismiss();
                        setAdapter();
                    } else {
                        Asyncdialog.dismiss();
                        AlertUser("Loads could not be inserted into SQLite DB");
                    }
                } else {
                    Asyncdialog.dismiss();
                    AlertUser1("No loads available");
                }
            } else {
                Asyncdialog.dismiss();
                AlertUser1(obj.optString("RESPONSE_MESSAGE"));
            }
        } catch (Exception e) {
            Asyncdialog.dismiss();
            AlertUser1("Something went wrong. Please try again! " + e);
            e.printStackTrace();

        }
    }

    /**
     * Calls equals on getResponse_Code(), so the response must carry a code. Example: code "200"
     * with three details gives three models that are inserted and then shown; "200" with an empty
     * or null list shows "No loads available" and closes the screen.
     */
    private void processResponse(BaseResponse responseFromServer) {
        vehicleData = new ArrayList<>();
        if (responseFromServer.getResponse_Code().equals("200")) {
            List<VehicleDetail> itemArray = responseFromServer.getVehicleDetails();
            if (itemArray != null && itemArray.size() > 0) {
                for (int i = 0; i < itemArray.size(); i++) {
                    ArrayList<String> tempArraylist = new ArrayList<>();
                    VehicleDetail objItem = itemArray.get(i);
                    tempArraylist.add(objItem.getVehicleNo());
                    tempArraylist.add(objItem.getDriverName());
                    tempArraylist.add(objItem.getDriverMobileNo());
                    tempArraylist.add(objItem.getDepartureDate());
                    tempArraylist.add(objItem.getArrivalDate());
                    tempArraylist.add(objItem.getLoadId());
                    tempArraylist.add(objItem.getSupplierId());
                    tempArraylist.add(objItem.getSupplierName());
                    tempArraylist.add("Rejected");
                    tempArraylist.add(objItem.getComponentName());
                    tempArraylist.add(objItem.getComponentId());
                    // On this path slot 11 is always an empty string.
                    tempArraylist.add("");
                    tempArraylist.add(objItem.getDistrictCode());
                    tempArraylist.add(objItem.getDistrictName());
                    tempArraylist.add(objItem.getAppType());
                    vehicleData.add(new VehicleDetailsModel(tempArraylist.get(0), tempArraylist.get(1),
                            tempArraylist.get(2), tempArraylist.get(3), tempArraylist.get(4), tempArraylist.get(5)
                            , tempArraylist.get(6), tempArraylist.get(7), tempArraylist.get(8), tempArraylist.get(9)
                            , tempArraylist.get(10), tempArraylist.get(11), tempArraylist.get(12)
                            , tempArraylist.get(13), tempArraylist.get(14)));
                }

                // Stored with the same arguments as the Volley path, so both paths leave the same
                // rows in the database.
                status1 = masterDB.insertRejectedVehicleData(vehicleData, "Y", "Rejected", Common.getUsername());

                if (status1) {
                    Asyncdialog.dismiss();
                    setAdapter();
                } else {
                    Asyncdialog.dismiss();
                    AlertUser("Loads could not be inserted into SQLite DB");
                }
            } else {
                Asyncdialog.dismiss();
                AlertUser1("No loads available");
            }
        } else {
            Asyncdialog.dismiss();
            // The server's own message is shown as it stands, and dismissing it closes the screen.
            AlertUser1(responseFromServer.getResponse_Message());
        }
    }

    /**
     * Alert whose Ok button only closes the dialog and leaves this screen open; used where the
     * failure is not final.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).
                setMessage(message).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Same alert, but Ok also finishes the activity; used where there is nothing to show, such as
     * no network, no loads or a server error code.
     */
    private void AlertUser1(String message) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).
                setMessage(message).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }
}
