/*
 * Shows the complex schools available for a sports-item transfer, loaded from the server, and
 * sends a tapped school on to the next screen. onCreate builds a progress dialog, reads the
 * vehicle and officer details from the launching intent when the user type is "Mandal Education
 * Officer", checks connectivity and then calls fetchComplexSchoolDetails. That method posts a
 * BaseRequest through Retrofit. On code "200" it stores the returned list in
 * complexSchoolsDetailsList and binds that list to the RecyclerView through TransferSportsAdapter.
 * onItemClick reads the same list by row position, and the user type decides which screen is
 * opened and what data goes with it.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



import com.ap.studentkits.R;
import com.ap.studentkits.adapter.TransferSportsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ComplexSchoolDetails;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;


import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click interface so that onItemClick gets the tapped row's position; the
 * adapter is built with this activity as its first argument.
 */
public class TransferSportsComplexSchoolsActivity extends AppCompatActivity implements TransferSportsAdapter.ItemClickListener {

    RecyclerView rvComplexSchoolDetails;
    /**
     * Starts empty and is replaced by the list from the server on a "200" response, so no rows
     * exist before then. onItemClick indexes this field, so the adapter must be built over the
     * same list reference.
     */
    private List<ComplexSchoolDetails> complexSchoolsDetailsList = new ArrayList<ComplexSchoolDetails>();

    /**
     * Created in onCreate, shown by fetchComplexSchoolDetails and dismissed on every outcome path,
     * each time only while it is showing and the activity is not finishing.
     */
    private ProgressDialog Asyncdialog;
    private TransferSportsAdapter transferSportsAdapter;

    private String complexSchoolID = "";
    RequestQueue requestQueue;
    private AllLoadsDetailsActivity mActivity;
    private RelativeLayout layout3;

    private boolean status2;

    private String componentID = "";
    private String componentName = "";
    private String vendorID = "";
    private String vendorName = "";
    private String vehicleNumber = "", driverName = "", driverMobile = "", routeOfficerName = "",
            routeOfficerMobile = "";
    private int Qtyreceived;
    private int Qtysupplied;
    private String tempLoadID;
    private ArrayList<ArrayList<String>> savedDataList;
    private TextView tvheading,tvschoolname;
    Button btnsave, btnsubmit;

    /**
     * Returns false when the ConnectivityManager is unavailable or there is no active network; a
     * connection still being set up counts as online.
     */
    private boolean checkForInternet() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (manager != null) {
            networkInfo = manager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Non-cancelable dialog whose only button dismisses it and finishes the activity, so every
     * message shown through here closes this screen.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Loads the school list asynchronously. enqueue returns at once and the result arrives in
     * onResponse or onFailure, so nothing after the call may rely on the list being filled.
     */
    private void fetchComplexSchoolDetails() {

        Asyncdialog.setMessage("Please wait..");
        Asyncdialog.show();

        // Connectivity is checked again here; when offline the dialog shown a moment before is
        // dismissed and the screen closes through AlertUser.
        if (isConnectedToInternet()) {

            try {

                // Request carries the session username, the fixed action name, the session id, app
                // version, financial year and selected app type, all read from shared state at the
                // moment of the call.
                BaseRequest request = new BaseRequest(Common1.getUsername(), "TRANSFER_SPORTS_COMPLEX_SCHOOLS", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());

                APICall apiCall = RestAdapter.createService(APICall.class);
                Call<BaseResponse> call = apiCall.fetchComplexSchoolDetails(request);
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Dismissing or showing dialogs is skipped once the activity is finishing,
                        // because its window may already be gone when the callback arrives.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        // A transport failure shows a non-cancelable message whose OK button
                        // finishes this screen.
                        if (!isFinishing()) {
                            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder1 = new androidx.appcompat.app.AlertDialog.Builder(
                                    TransferSportsComplexSchoolsActivity.this);

                            // set title
                            alertDialogBuilder1.setTitle(getString(R.string.app_name));

                            // set dialog message
                            alertDialogBuilder1
                                    .setMessage("Something went wrong. Please try again!")
                                    .setCancelable(false)
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    finish();
                                                }
                                            });
                            // create alert dialog
                            androidx.appcompat.app.AlertDialog alertDialog1 = alertDialogBuilder1.create();
                            // show alert
                            alertDialog1.show();
                        }

                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {


                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }

                        // Outcome order: an HTTP error or an empty body goes to AlertUser;
                        // otherwise Response_Code is compared case-insensitively against "200",
                        // "203" and "205", and any other code falls to the final branch.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResponse_Code().equalsIgnoreCase("200")) {

                                    // Replaces the list reference that onItemClick reads, so taps
                                    // after this point index the server's list.
                                    complexSchoolsDetailsList = response.body().getComplexSchoolDetailsList();

                                    // Rows are bound only when the list is non-null and has at
                                    // least one entry. A null or empty list shows "No Schools
                                    // Available", and OK opens DashboardActivity with
                                    // FLAG_ACTIVITY_CLEAR_TOP.
                                    if (complexSchoolsDetailsList != null && complexSchoolsDetailsList.size() > 0) {

                                        transferSportsAdapter = new TransferSportsAdapter(TransferSportsComplexSchoolsActivity.this, complexSchoolsDetailsList);
                                        RequestHelper.setupRecyclerView(1, rvComplexSchoolDetails);
                                        rvComplexSchoolDetails.setAdapter(transferSportsAdapter);
                                    } else {
                                        new AlertDialog.Builder(TransferSportsComplexSchoolsActivity.this)
                                                .setTitle(getString(R.string.app_name))
                                                .setMessage("No Schools Available")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent(TransferSportsComplexSchoolsActivity.this, DashboardActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(intent);
                                                    }
                                                })
                                                .show();

                                    }

                                } else if (response.body().getResponse_Code().equalsIgnoreCase("203")) {
                                    // Code "203" shows the server's message and then opens
                                    // DashboardActivity, the same as the empty-list case.
                                    new AlertDialog.Builder(TransferSportsComplexSchoolsActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(TransferSportsComplexSchoolsActivity.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            })
                                            .show();
                                } else if (response.body().getResponse_Code().equalsIgnoreCase("205")) {
                                    // Code "205" shows the server's message and then opens
                                    // LoginActivity with FLAG_ACTIVITY_CLEAR_TOP instead of the
                                    // dashboard.
                                    new AlertDialog.Builder(TransferSportsComplexSchoolsActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(TransferSportsComplexSchoolsActivity.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            })
                                            .show();
                                } else {

                                    // Any other code shows the server's message, and OK finishes
                                    // this screen.
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(TransferSportsComplexSchoolsActivity.this);

                                    builder.setMessage(response.body().getResponse_Message()).setTitle(R.string.app_name);
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();
                                                    finish();
                                                }
                                            });
                                    builder.create().show();
                                }
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                });
            } catch (Exception e) {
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
     * Same test as checkForInternet: false without a manager or an active network, true while
     * connected or connecting.
     */
    private boolean isConnectedToInternet() {

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (conMgr != null) {
            networkInfo = conMgr.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_sports_complex_schools);

        // Neither back nor a touch outside can close the dialog, so the user waits until a
        // callback dismisses it.
        Asyncdialog = new ProgressDialog(TransferSportsComplexSchoolsActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // This Volley queue is only created here and stopped in onDestroy; the school list is
        // fetched with Retrofit instead.
        requestQueue = Volley.newRequestQueue(this);
        tvheading = findViewById(R.id.headerTv);
        rvComplexSchoolDetails = findViewById(R.id.complexSchoolsRVSports);

        Bundle bundle = getIntent().getExtras();

        // These keys match the ones TransferSportsVehicleDetailsActivity puts in its bundle. For
        // other user types the five fields keep their empty-string defaults.
        if (Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer")) {

            vehicleNumber = bundle.getString("VEHICLE_NUMBER");
            driverName = bundle.getString("DRIVER_NAME");
            driverMobile = bundle.getString("DRIVER_MOBILE_NO");
            routeOfficerName = bundle.getString("ROUTE_OFFICER_NAME");
            routeOfficerMobile = bundle.getString("ROUTE_OFFICER_MOBILE_NO");
        }
        // When offline the fetch never starts and AlertUser closes the screen.
        if (checkForInternet()) {
            fetchComplexSchoolDetails();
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

    /**
     * Holds "-1" until a row is tapped, then the id of the last tapped school.
     */
    String selectedComplexSchoolID = "-1";
    String selectedComplexSchoolName = "";

    /**
     * position comes from the adapter and indexes complexSchoolsDetailsList directly. For example,
     * tapping the third row gives position 2 and reads that entry's id and name.
     */
    @Override
    public void onItemClick(View view, int position) {

        // For "Mandal Education Officer" all five vehicle and officer values plus the school id
        // and name go to TransferSportsItemsActivity as one Bundle. Other users send only the id
        // and name to TransferComponentActivity, under the same keys.
        if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
            Intent intent = new Intent(this, TransferSportsItemsActivity.class);
            selectedComplexSchoolID = complexSchoolsDetailsList.get(position).getSchoolId();
            selectedComplexSchoolName = complexSchoolsDetailsList.get(position).getSchoolName();

            Bundle bundle = new Bundle();
            bundle.putString("VEHICLE_NUMBER", vehicleNumber);
            bundle.putString("DRIVER_NAME", driverName);
            bundle.putString("DRIVER_MOBILE_NO", driverMobile);
            bundle.putString("ROUTE_OFFICER_NAME", routeOfficerName);
            bundle.putString("ROUTE_OFFICER_MOBILE_NO", routeOfficerMobile);
            bundle.putString("COMPLEX_SCHOOL_ID", selectedComplexSchoolID);
            bundle.putString("COMPLEX_SCHOOL_NAME", selectedComplexSchoolName);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TransferComponentActivity.class);
            selectedComplexSchoolID = complexSchoolsDetailsList.get(position).getSchoolId();
            intent.putExtra("COMPLEX_SCHOOL_ID", selectedComplexSchoolID);
            intent.putExtra("COMPLEX_SCHOOL_NAME", complexSchoolsDetailsList.get(position).getSchoolName());
            startActivity(intent);
        }
    }

    /**
     * Rebinds the RecyclerView with a new adapter over whatever complexSchoolsDetailsList holds
     * now, the same steps the "200" branch runs.
     */
    public void setAdapter() {
        transferSportsAdapter = new TransferSportsAdapter(TransferSportsComplexSchoolsActivity.this, complexSchoolsDetailsList);
        RequestHelper.setupRecyclerView(1, rvComplexSchoolDetails);
        rvComplexSchoolDetails.setAdapter(transferSportsAdapter);
    }
}
