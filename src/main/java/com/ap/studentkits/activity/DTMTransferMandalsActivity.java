/*
 * Lets the user pick a district from a spinner filled from stored preferences, fetches the
 * complex-school list for that district through a Retrofit call, and shows each returned school as
 * a row in a RecyclerView. Tapping a row opens DTMTransferMaterialsSubmissionActivity with the
 * chosen district id and that row's first value. Two fields are shared across callbacks:
 * selectedDistrictId is written by the spinner listener and read by the request and the click
 * handler, and mandalDetailsList is replaced by each response and read by setAdapter and
 * onItemClick. The server's RESPONSE_CODE picks the outcome: 200 shows the list, 203 opens the
 * dashboard, 205 opens login, and any other code shows the server message and closes the screen.
 * Connectivity and transport failures go through AlertUser, which also closes the screen.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;



import com.ap.studentkits.R;
import com.ap.studentkits.adapter.TransferAdapter;
import com.ap.studentkits.beans.District;
import com.ap.studentkits.beans.TransferComplexSchoolsReq;
import com.ap.studentkits.beans.TransferComplexSchoolsRes;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTMTransferMandalsActivity extends AppCompatActivity implements TransferAdapter.ItemClickListener {

    /**
     * Progress dialog shared by the fetch and both parse paths; it is shown before the request
     * starts and dismissed on every response, failure and exception path.
     */
    private ProgressDialog Asyncdialog;
    private TransferAdapter transferAdapter;
    /**
     * Each inner list is one row: index 0 holds SCHOOL_ID and index 1 holds SCHOOL_NAME.
     * onItemClick reads index 0 by adapter position.
     */
    private ArrayList<ArrayList<String>> mandalDetailsList = new ArrayList<>();
    RequestQueue requestQueue;
    RecyclerView rvMandalsDetails;
    Spinner _districtSpinner;
    /**
     * Starts empty and is set on every spinner selection, including the "-1" placeholder, before
     * any request is made.
     */
    private String selectedDistrictId = "";
    /**
     * Builds the non-cancelable progress dialog and fills the spinner, then attaches the selection
     * listener that clears the list or starts a fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtm_transfer_mandals);
        // Cancelable and outside-touch cancel are turned off, so the user cannot dismiss the wait
        // dialog while a request is in flight.
        Asyncdialog = new ProgressDialog(DTMTransferMandalsActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        requestQueue = Volley.newRequestQueue(DTMTransferMandalsActivity.this);
        rvMandalsDetails = (RecyclerView) findViewById(R.id.mandalsRV);
        _districtSpinner=(Spinner)findViewById(R.id.districtsSpinner);

        setDistrictSpinner1();
        if (getIntent().getExtras() != null) {
        }
        _districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The cast works because setDistrictSpinner1 fills the spinner's ArrayAdapter only
                // with District objects.
                District districts  = (District) parent.getSelectedItem();
                selectedDistrictId=(districts.getDistrictID());

                // "-1" is the "Select District" placeholder entry
                if(districts.getDistrictID().equalsIgnoreCase("-1")){

                    // A fresh empty list is passed to a new adapter, so rows from an earlier
                    // district are removed when the placeholder is chosen again.
                    mandalDetailsList = new ArrayList<>();
                    setAdapter();
                }else{

                    // Without a connection, AlertUser is shown, and its Ok button finishes the
                    // activity rather than only closing the dialog.
                    if (checkForInternet()) {
                        fetchComplexSchoolDetails();
                    } else {

                        AlertUser("Please connect to internet");
                    }
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Stops the Volley queue created in onCreate before the normal teardown runs.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * TransferAdapter.ItemClickListener callback, where position indexes mandalDetailsList. For
     * example, with rows [[s1,A],[s2,B]], tapping position 1 sends "s2" as the MandalId extra with
     * the current selectedDistrictId.
     */
    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent(DTMTransferMandalsActivity.this, DTMTransferMaterialsSubmissionActivity.class);
        intent.putExtra("DistrictId", selectedDistrictId);
        intent.putExtra("MandalId", mandalDetailsList.get(position).get(0));
        startActivity(intent);

    }
    /**
     * Shows a non-cancelable message with a single Ok button that dismisses the dialog and
     * finishes this activity, so every caller ends the screen.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(DTMTransferMandalsActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        DTMTransferMandalsActivity.this.finish();

                    }
                })
                .show();
    }

    /**
     * Builds the request from the logged-in user, session, selected district, the fixed action
     * "TRANSFER_COMPLEX_SCHOOLS", app version, financial year and app type, then enqueues it
     * asynchronously. The result is handled in the callback, not in this method.
     */
    private void fetchComplexSchoolDetails() {
        Asyncdialog.show();
        // The wait dialog is already showing, so the offline branch below has to dismiss it before
        // alerting.
        if (isConnectedToInternet()) {
            try {

                TransferComplexSchoolsReq bean = new TransferComplexSchoolsReq(Common.getUsername(), Common1.getSessionID(), selectedDistrictId, "TRANSFER_COMPLEX_SCHOOLS", Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());

                // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure
                // on the main thread, which is why they can touch views and dialogs directly.
                RestAdapter.createService(APICall.class).getMandals(bean).enqueue(new Callback<TransferComplexSchoolsRes>() {
                    @Override
                    public void onFailure(Call<TransferComplexSchoolsRes> call, Throwable t) {

                        // A transport-level failure such as no route or timeout dismisses the wait
                        // dialog, then closes the screen through AlertUser.
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }

                    @Override
                    public void onResponse(Call<TransferComplexSchoolsRes> call, Response<TransferComplexSchoolsRes> response) {
                        Asyncdialog.dismiss();
                        // Non-2xx HTTP statuses and a null body both fall through to the generic
                        // AlertUser message, which closes the activity.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // The null check on RESPONSE_CODE comes first; the later branches
                                // call equalsIgnoreCase on the constant, so a null code reaches
                                // the final else and shows the server message.
                                if (response.body().getRESPONSE_CODE() != null && response.body().getRESPONSE_CODE().equalsIgnoreCase("200")) {
                                    // The list is replaced only for code 200, so other codes keep
                                    // whatever rows were shown before.
                                    mandalDetailsList = new ArrayList<>();
                                    if (response.body().getComplexSchoolDetails() != null && response.body().getComplexSchoolDetails().size() > 0) {
                                        // Copies each returned school into a two-element row. Two
                                        // returned entries give two rows, displayed in the order
                                        // the server sent them.
                                        for (int i = 0; i < response.body().getComplexSchoolDetails().size(); i++) {
                                            ArrayList<String> eachSchoolDetails = new ArrayList<>();
                                            eachSchoolDetails.add(response.body().getComplexSchoolDetails().get(i).getSCHOOL_ID());
                                            eachSchoolDetails.add(response.body().getComplexSchoolDetails().get(i).getSCHOOL_NAME());
                                            mandalDetailsList.add(eachSchoolDetails);
                                        }
                                    }
                                    // When the result is empty the activity stays open. The
                                    // adapter is rebuilt with the empty list and a message is shown.
                                    if (mandalDetailsList != null && mandalDetailsList.size() > 0) {
                                        setAdapter();
                                    } else {
                                        setAdapter();
                                        new AlertDialog.Builder(DTMTransferMandalsActivity.this).setTitle(getString(R.string.app_name))
                                                .setMessage("No Mandals Available").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    }

                                } else if ("203".equalsIgnoreCase(response.body().getRESPONSE_CODE())) {
                                    // Code 203: after OK, DashboardActivity is started with
                                    // FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an
                                    // existing dashboard instance in the task. This handler does
                                    // not call finish itself.
                                    new AlertDialog.Builder(DTMTransferMandalsActivity.this).setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getRESPONSE_MESSAGE()).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(DTMTransferMandalsActivity.this, DashboardActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    }).show();

                                } else if ("205".equalsIgnoreCase(response.body().getRESPONSE_CODE())) {
                                    // Code 205 follows the same pattern but opens LoginActivity
                                    // with FLAG_ACTIVITY_CLEAR_TOP.
                                    new AlertDialog.Builder(DTMTransferMandalsActivity.this).setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getRESPONSE_MESSAGE()).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(DTMTransferMandalsActivity.this, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    }).show();

                                } else {
                                    // Any other code shows RESPONSE_MESSAGE, and its OK button
                                    // dismisses the dialog and finishes this activity.
                                    new AlertDialog.Builder(DTMTransferMandalsActivity.this).setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getRESPONSE_MESSAGE()).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            DTMTransferMandalsActivity.this.finish();
                                        }
                                    }).show();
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

                // This catch covers only exceptions thrown while building or enqueuing the
                // request; exceptions inside the callbacks are not caught here. The dialog is
                // dismissed only while it is showing and the activity is not finishing.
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
            AlertUser("Please connect to Internet");
        }
    }


    /**
     * Parses a raw JSONObject with the same RESPONSE_CODE and ComplexSchoolDetails layout into
     * mandalDetailsList. It differs from the Retrofit callback in three ways: an empty result
     * shows the message without rebuilding the adapter, so earlier rows stay visible; every
     * non-200 code shows the message and finishes; and no code opens the dashboard or login.
     */
    private void parseJson(JSONObject response) {
        try {
            // optString returns an empty string for a missing key, so a response without
            // RESPONSE_CODE takes the else branch.
            if (response.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray complexStudSchoolDetailsArray = response.optJSONArray("ComplexSchoolDetails");
                mandalDetailsList = new ArrayList<>();
                if (complexStudSchoolDetailsArray != null && complexStudSchoolDetailsArray.length() > 0) {
                    for (int i = 0; i < complexStudSchoolDetailsArray.length(); i++) {
                        // If an element is not a JSON object, data is null and the next optString
                        // call throws; the catch below then shows the generic alert and closes the
                        // screen.
                        JSONObject data = complexStudSchoolDetailsArray.optJSONObject(i);
                        String Id = data.optString("SCHOOL_ID");
                        String studentCount = data.optString("SCHOOL_NAME");
                        ArrayList<String> eachRow = new ArrayList<>();
                        eachRow.add(Id);
                        eachRow.add(studentCount);
                        mandalDetailsList.add(eachRow);

                    }
                }
                // The wait dialog is dismissed before the adapter or dialog is shown, under the
                // same showing and not-finishing guard.
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                if (mandalDetailsList != null && mandalDetailsList.size() > 0) {
                    setAdapter();
                } else {
                    new AlertDialog.Builder(DTMTransferMandalsActivity.this).setTitle(getString(R.string.app_name))
                            .setMessage("No Mandals Available").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

            } else {
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(
                        DTMTransferMandalsActivity.this);
                alertDialog.setMessage(response.optString("RESPONSE_MESSAGE"))
                        .setTitle(getString(R.string.app_name))
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                       DTMTransferMandalsActivity.this.finish();
                                    }
                                });
                androidx.appcompat.app.AlertDialog alertDialog1 = alertDialog.create();
                alertDialog1.show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }
    }

    /**
     * Creates a new TransferAdapter on each call over the current list reference, so call it after
     * mandalDetailsList has been replaced.
     */
    public void setAdapter() {

        transferAdapter = new TransferAdapter(DTMTransferMandalsActivity.this, mandalDetailsList);

        RequestHelper.setupRecyclerView(1, rvMandalsDetails);
        rvMandalsDetails.setAdapter(transferAdapter);
    }
    /**
     * Starts the spinner with the "-1" placeholder and appends a copy of each stored district that
     * carries only its id and name. If getDistrictsList returns null, no adapter is set and the
     * spinner stays empty, so the listener never receives a District to cast.
     */
    public void setDistrictSpinner1() {
        ArrayList<District> spinnerDistricts = new ArrayList<District>();
        spinnerDistricts.add(new District("-1", "Select District"));

        if (Preferences.getIns(this).getDistrictsList() != null) {
            List<District> district = Arrays.asList(Preferences.getIns(this).getDistrictsList());

            if (district.size() > 0) {
                for (int i = 0; i < district.size(); i++) {
                    District spinnerDistrict = new District();
                    spinnerDistrict.setDistrictID(district.get(i).getDistrictID());
                    spinnerDistrict.setDistrictName(district.get(i).getDistrictName());
                    spinnerDistricts.add(spinnerDistrict);
                }
            }

            // ArrayAdapter shows each District through its toString, so the spinner text depends
            // on how District implements that method.
            ArrayAdapter<District> ad = new ArrayAdapter<District>(this, android.R.layout.simple_spinner_item, spinnerDistricts);
            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            _districtSpinner.setAdapter(ad);
        }
    }

    /**
     * Returns true when an active network exists and is connected or still connecting, so a
     * network that is still connecting passes the check. It returns false when the service or
     * active network info is null.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        return info != null && info.isConnectedOrConnecting();
    }
    /**
     * Makes the same connected-or-connecting check; the spinner listener calls it before starting
     * a fetch.
     */
    private boolean checkForInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
