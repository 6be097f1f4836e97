/*
 * Fetches the vendor list through Retrofit when the screen opens and flattens each vendor into a
 * two-element list of id and name. It shows that list through MappingSchoolsAdapter, and a tap
 * opens MappingSchoolsSubmissionActivity with the chosen vendor's id. onCreate checks connectivity
 * and then calls getVendorDetails, which checks it again and shows a progress dialog. On a
 * successful response with a body, closing that dialog is left to parseJson. A Volley RequestQueue
 * is created in onCreate and stopped in onDestroy.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.MappingSchoolsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.VendorDetail;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.utils.GlobalDeclarations;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MappingSchoolsActivity extends AppCompatActivity implements MappingSchoolsAdapter.ItemClickListener {

    String vendorId = "";
    private String load_iD;
    private RelativeLayout layout3;
    private TextView tvschoolname;
    private boolean status2;
    private String tempLoadID;
    private RecyclerView vendorsListRcv;
    /**
     * Each inner list holds the vendor id at index 0 and the vendor name at index 1. onItemClick
     * reads index 0. parseJson appends to this list without clearing it first.
     */
    private ArrayList<ArrayList<String>> vendorslist = new ArrayList<>();
    private RequestQueue requestQueue;
    private TextView tvheading;
    /**
     * Created in onCreate and cannot be cancelled by the user. Each branch below checks isShowing
     * and isFinishing before dismissing it, so it is never dismissed after the activity has
     * started finishing.
     */
    private ProgressDialog Asyncdialog;
    private MappingSchoolsAdapter adapter;

    /**
     * The dialog cannot be cancelled, and its only button dismisses it and then finishes this
     * activity.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(MappingSchoolsActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MappingSchoolsActivity.this.finish();
                    }
                }).show();
    }

    /**
     * A network that is still connecting counts as connected. A missing ConnectivityManager or no
     * active network leaves the result false.
     */
    private boolean checkForInternet() {
        boolean isconnected = false;

        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivity != null) {
            activeNetwork = connectivity.getActiveNetworkInfo();
        }

        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            isconnected = true;
        }

        return isconnected;
    }

    private void getVendorDetails() {
        // The dialog is shown before the connectivity check, so the offline branch at the end must
        // also dismiss it.
        Asyncdialog.show();
        if (checkForInternet()) {
            try {
                JSONObject jsonObjectReq = new JSONObject();
                jsonObjectReq.put("USER_NAME", Common1.getUsername());
                jsonObjectReq.put("SESSION_ID", Common1.getSessionID());
                jsonObjectReq.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObjectReq.put("VERSION", Common1.getVersion());
                jsonObjectReq.put("MODULE", "GET_VENDOR_DETAILS");
                jsonObjectReq.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // The arguments are passed in this order: user name, module name
                // "GET_VENDOR_DETAILS", session id, version, financial year, app type.
                BaseRequest baseRequest=new BaseRequest(Common1.getUsername(),"GET_VENDOR_DETAILS",Common1.getSessionID(),
                        Common1.getVersion(),GlobalDeclarations.financialYear, Common1.getSelectedAppType());

                Call<BaseResponse> baseResponseCall=RestAdapter.createService(APICall.class)
                        .getVendorDetails(baseRequest);
                baseResponseCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            // On success with a body, the dialog stays open here and parseJson
                            // closes it on each of its paths.
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    parseJson(response.body());
                                }else {
                                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                        Asyncdialog.dismiss();
                                    }
                                    AlertUser("Something went wrong. Please try again");
                                }
                            } else {
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                AlertUser("Something went wrong. Please try again");
                            }
                    }

                    // On a transport failure, an androidx alert is shown instead of AlertUser. Its
                    // OK button also closes this screen.
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(MappingSchoolsActivity.this);
                        alertDialog.setTitle(getString(R.string.app_name));
                        alertDialog.setMessage("Error Occurred.. Try Again..");
                        alertDialog.setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        MappingSchoolsActivity.this.finish();
                                    }
                                });
                        androidx.appcompat.app.AlertDialog alert11 = alertDialog.create();
                        alert11.show();
                    }
                });

        } catch (JSONException e) {
            // Only the JSONObject.put calls above declare JSONException, so this handler covers
            // just those. It logs the error and leaves the screen open without an alert.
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

    private void parseJson(BaseResponse response) {
        try {
            // A null response code throws a NullPointerException here. The catch at the bottom
            // then closes the dialog and logs the error, and no alert is shown.
            if (response.getResponse_Code().equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                ArrayList<String> tempList = new ArrayList<>();
                List<VendorDetail> vendorDetails=response.getVendorDetails();
                // A null vendor array adds nothing, so it falls through to the empty-list message
                // below.
                if (vendorDetails != null) {
                    for (int i = 0; i < vendorDetails.size(); i++) {
                        ArrayList<String> list1=new ArrayList<>();
                        VendorDetail vendorDetail=vendorDetails.get(i);
                        // The id goes in first and the name second. onItemClick and the adapter
                        // rely on this index order.
                        list1.add(vendorDetail.getVendorId());
                        list1.add(vendorDetail.getVendorName());
                        vendorslist.add(list1);
                    }
                }
                if (vendorslist != null && vendorslist.size() > 0) {
                    setAdapter();
                } else {
                    // An empty result shows the server's message. OK only closes the dialog, so
                    // the screen stays open with no list.
                    new AlertDialog.Builder(MappingSchoolsActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(response.getResponse_Message())
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            } else {
                // A non-200 code shows the server's message. Unlike the failure paths, OK only
                // cancels the alert and leaves this activity running.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MappingSchoolsActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setCancelable(false);
               builder.setTitle(R.string.app_name);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alert11 = builder.create();
                alert11.show();
            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapping_schools);

        // The dialog must exist before getVendorDetails runs, because that method shows it
        // immediately.
        Asyncdialog = new ProgressDialog(MappingSchoolsActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        requestQueue = Volley.newRequestQueue(this);
        tvheading = findViewById(R.id.headerTv);
        vendorsListRcv = findViewById(R.id.vendorsListRcv);
            // Connectivity is checked here and again inside getVendorDetails. When offline, this
            // alert closes the screen before any dialog is shown.
            if (checkForInternet()) {
                getVendorDetails();
            } else {
                AlertUser("Please connect to internet");
            }
    }

    @Override
    protected void onDestroy() {
        // Stops the queue created in onCreate before the activity is torn down.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(MappingSchoolsActivity.this, MappingSchoolsSubmissionActivity.class);
        vendorId = vendorslist.get(position).get(0);
        intent.putExtra("VendorID", vendorId);
        // No flags are set, so this screen stays on the back stack under the submission screen.
        startActivity(intent);
    }

    /**
     * Builds a new adapter on the shared vendorslist object, so the RecyclerView shows every entry
     * parseJson has appended.
     */
    public void setAdapter() {
        adapter = new MappingSchoolsAdapter(MappingSchoolsActivity.this, vendorslist);
        RequestHelper.setupRecyclerView(1, vendorsListRcv);
        vendorsListRcv.setAdapter(adapter);
    }

}
