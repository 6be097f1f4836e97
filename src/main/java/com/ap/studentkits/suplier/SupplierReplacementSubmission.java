/*
 * Shows the replacement sizes passed in the launching intent's "SIZELIST" extra in a RecyclerView,
 * checks that each supplier-entered quantity equals the HM-submitted quantity, and posts the sizes
 * and quantities to the server through Retrofit. onCreate reads the list, takes the component and
 * school IDs from its first item, binds the list through getData, and wires the submit button to
 * validate and then submitQuantity. One shared ProgressDialog is shown before the request and
 * dismissed on each response path. processSubmissionResponse turns the server's code into a
 * dialog, and only code "200" leads on to the dashboard.
 */
package com.ap.studentkits.suplier;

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
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReplacementAdapter;
import com.ap.studentkits.beans.BagsRepItems;
import com.ap.studentkits.beans.BagsRepSubItems;
import com.ap.studentkits.beans.BagsRepSubmissionRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.GlobalDeclarations;


import java.util.ArrayList;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupplierReplacementSubmission extends AppCompatActivity {

    private RecyclerView rcv_replacement;
    /**
     * Shared by submitting and by every response and error path; it is non-cancelable, so the user
     * cannot act while a request runs.
     */
    private ProgressDialog Asyncdialog;
    private ReplacementAdapter adapter;

    private ImageView logo_home;

    private Button btn_submit;

    /**
     * The component and school IDs are copied from the first list item in onCreate and sent with
     * the submission; they stay null when the list is empty.
     */
    String selectedDistrictId,selectedMandalId,selectedSchoolId,selectedComponentId;
    /**
     * Holds the items received in the intent; validate and submitQuantity both read each item's
     * sup quantity from these same objects.
     */
    ArrayList<BagsRepItems> replacementDataList = new ArrayList<>();
    /**
     * Rebuilt from replacementDataList on every submit and cleared first, so tapping submit again
     * does not send duplicate sizes.
     */
    ArrayList<BagsRepSubItems> submissionList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_replacement_submission);

        rcv_replacement = findViewById(R.id.rcv_replacement);

        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // Needs the launching intent to carry an extras bundle; if the list itself is absent,
        // replacementDataList becomes null and getData shows the no-sizes dialog.
        replacementDataList = getIntent().getExtras().getParcelableArrayList("SIZELIST");

        // An empty list is handled by getData(), which shows the "No Sizes available" dialog
        if(replacementDataList != null && !replacementDataList.isEmpty()){
            // All items are taken to share one component and school, so only the first item's IDs
            // go into the request.
            selectedComponentId = replacementDataList.get(0).getComponentID();
            selectedSchoolId = replacementDataList.get(0).getSchoolID();
        }

        btn_submit = findViewById(R.id.submitPreview);

        logo_home = findViewById(R.id.logo_home);

        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP returns to an existing dashboard instance and drops the activities
                // above it, rather than stacking a new one.
                Intent intent = new Intent(com.ap.studentkits.suplier.SupplierReplacementSubmission.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        getData();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every row passes validation.
                if(validate()) {
                    submitQuantity();
                }
            }
        });
    }

    /**
     * Dismisses any showing progress dialog, then binds the adapter with a one-column layout when
     * there are items; otherwise it blocks the screen with a dialog.
     */
    private void getData(){
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        if(replacementDataList != null && replacementDataList.size() > 0){
            adapter = new ReplacementAdapter(SupplierReplacementSubmission.this, replacementDataList);
            RequestHelper.setupRecyclerView(1, rcv_replacement);
            rcv_replacement.setAdapter(adapter);
        }else{
            // Non-cancelable, so OK, which opens the dashboard, is the only way out of this
            // dialog.
            new AlertDialog.Builder(SupplierReplacementSubmission.this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage("No Sizes available")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(SupplierReplacementSubmission.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    })
                    .show();
        }

    } // End of GET DATA

    /**
     * Stops at the first failing row and names its size in the alert, so the user fixes one row
     * per tap.
     */
    public boolean validate(){
        for(int i=0;i<replacementDataList.size();i++){
            if(replacementDataList.get(i).getSup_quantity() == null || replacementDataList.get(i).getSup_quantity().equals("")){
                AlertUser("Please enter quantity for "+replacementDataList.get(i).getSizeName());
                return false;
            }else{
                // Compares text, not numbers: an HM quantity of "10" with an entry of "010" fails,
                // even though the amounts are equal.
                if(!replacementDataList.get(i).getQuantity().equals(replacementDataList.get(i).getSup_quantity())) {
                    AlertUser("Entered quantity should be equal to HM submitted quantity for " + replacementDataList.get(i).getSizeName());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shows the progress dialog, builds submissionList from the rows, then sends the request
     * asynchronously; every outcome below dismisses the dialog.
     */
    private void submitQuantity(){
        Asyncdialog.show();
        try {

            if(replacementDataList != null && replacementDataList.size()>0 && submissionList != null){
                submissionList.clear();
                for(int i=0;i<replacementDataList.size();i++){
                    // Once validate has passed, no HM quantity can be empty here, because each one
                    // equals a non-empty entry.
                    if(!replacementDataList.get(i).getQuantity().equals("")){
                        BagsRepSubItems bagsRepSubItems = new BagsRepSubItems();
                        bagsRepSubItems.setSize_Id(replacementDataList.get(i).getSizeID());
                        // Sends the supplier's entry, which validate has already made equal to the
                        // HM quantity.
                        bagsRepSubItems.setQuantity(replacementDataList.get(i).getSup_quantity());
                        submissionList.add(bagsRepSubItems);
                    }
                }
            }

            //Calling Submit Quantity API
            final BagsRepSubmissionRequest bagsRepSubmissionRequest = new BagsRepSubmissionRequest(Common1.getUsername(),
                    "SUPPLIER REPLACEMENT DATA SUBMISSION", Common1.getSessionID(),
                    Common1.getVersion(), GlobalDeclarations.financialYear,
                    Common1.getSelectedAppType(),
                    selectedComponentId,
                    selectedSchoolId, "S", submissionList);

            //Creating a rest adapter
            new RestAdapter(this);
            //Creating an object of our api interface
            final APICall apiService = RestAdapter.createService(APICall.class);

            // The request carries the user, session, version and app type from Common1, the
            // financial year, the first item's component and school IDs, the flag "S", and the
            // size list.
            Call<BaseResponse> call = apiService.submitBagsRepData(bagsRepSubmissionRequest);
            // enqueue runs the call off the main thread, and Retrofit on Android calls back on the
            // main thread, so the callbacks below can show dialogs directly.
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // A non-2xx status and an empty body both end in the same retry message.
                    if(response.isSuccessful()){
                        if(response.body() != null){
                            processSubmissionResponse(response.body());
                        }else{
                            AlertUser("Something went wrong. Please try again");
                        }
                    }else{
                        AlertUser("Something went wrong. Please try again");
                    }

                }
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Network or conversion errors reach this point instead of onResponse.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });

        } catch (Exception e) {
            // Any exception thrown while building or enqueuing the request lands here; the dialog
            // is dismissed only while it is showing and the activity is not finishing.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * A non-cancelable alert with a single Ok button, which only closes the alert, so the user
     * stays on this screen to retry.
     */
    private void AlertUser(String response) {
        new AlertDialog.Builder(SupplierReplacementSubmission.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(response)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Response codes are compared as case-insensitive strings; "205" and every other code show the
     * server message and leave the user on this screen.
     */
    public void processSubmissionResponse(BaseResponse response) {
        try {

            // A null code throws inside the try block, so the catch only dismisses the progress
            // dialog and the user sees no message.
            String RespCode = response.getResponse_Code();
            String resp = response.getResponse_Message();

            if (RespCode.equalsIgnoreCase("200")) {

                // Dismiss the progressDialog after the process finishes
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(this.getString(R.string.app_name));
                alertDialogBuilder.setMessage(resp);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                        Intent in = new Intent(com.ap.studentkits.suplier.SupplierReplacementSubmission.this, DashboardActivity.class);
                        // Unlike the home logo, this start sets no CLEAR_TOP flag, so a new
                        // dashboard goes on top of the back stack.
                        startActivity(in);
                    }
                });

                alertDialogBuilder.show();
            }
            else if (RespCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(resp);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.cancel();
                    }
                });
                alertDialogBuilder.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(resp);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.cancel();
                    }
                });
                alertDialogBuilder.create().show();

            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();

        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(com.ap.studentkits.suplier.SupplierReplacementSubmission.this, SupplierReplacementActivity.class);
        startActivity(intent);
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; it returns
     * false if the connectivity service is unavailable.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivity != null) {
            activeNetwork = connectivity.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

}
