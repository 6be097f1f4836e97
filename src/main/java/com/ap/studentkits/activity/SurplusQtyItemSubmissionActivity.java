/*
 * Shows a list of surplus-quantity items handed over by the launching intent, lets the user fill
 * in transfer or received quantities, and submits them to the server. onCreate calls findViews,
 * which reads the intent extras, then binds the list to a RecyclerView and shows or hides the
 * submit button. A submit click runs validate, then hitSubmitService, which sends an asynchronous
 * Retrofit request; its reply goes to processSubmissionResponse, which picks the next screen from
 * the response code. The adapter reports edits through onItemClick, which replaces the list that
 * validate and hitSubmitService read.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SurplusQtyItemsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.SurplusComponents;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.helper.SurplusItemsListener;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the adapter's SurplusItemsListener, so onItemClick is the route by which
 * edited rows reach the submission.
 */
public class SurplusQtyItemSubmissionActivity extends AppCompatActivity implements SurplusItemsListener {

    private RecyclerView recyclerView;

    private ArrayList<SurplusComponents> componentsList = new ArrayList<>();
    /**
     * After findViews both fields point to the same list object, so adapter edits made in place on
     * componentsList are also seen through submissionList until onItemClick replaces it.
     */
    private ArrayList<SurplusComponents> submissionList = new ArrayList<>();
    private SurplusQtyItemsAdapter adapter;
    private TextView headerTv;
    /**
     * Created in findViews, which must run before hitSubmitService shows it.
     */
    private ProgressDialog Asyncdialog;
    /**
     * typeFlag selects which quantity validate checks ("Transfer" or "Receive", either case) and
     * is also sent to the server as the type flag.
     */
    private String selectedComponentId, selectedComponentName, selectedDID, typeFlag;
    private Button submitBtn;

    /**
     * Skips showing the dialog once the activity is finishing, because a dialog needs a live
     * window to attach to.
     */
    private void AlertUser(String msg) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(msg)
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void findViews() {
        recyclerView = findViewById(R.id.componentItemsRcv);
        headerTv = findViewById(R.id.headerTv);
        submitBtn = findViewById(R.id.submitBtn);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // Each missing extra yields null; a null component name leaves the header empty.
        selectedComponentId = getIntent().getStringExtra("Component_Id");
        selectedComponentName = getIntent().getStringExtra("Component_Name");
        selectedDID = getIntent().getStringExtra("Selected_DID");
        typeFlag = getIntent().getStringExtra("Value");
        headerTv.setText(selectedComponentName);
        // Null when the "FinalList" extra is missing; onCreate and validate both guard against
        // that.
        componentsList = (ArrayList<SurplusComponents>) getIntent().getSerializableExtra("FinalList");
        // Copies the reference, not the elements.
        submissionList = componentsList;
    }

    private void hitSubmitService() {
        // The spinner is shown before the connectivity check, so the offline branch below must
        // dismiss it again.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.setUserName(Common1.getUsername());
                baseRequest.setModule("SUBMIT_TRANSFER_SURPLUS_QUANTITY");
                baseRequest.setSession_id(Common1.getSessionID());
                baseRequest.setVersion(Common1.getVersion());
                baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
                baseRequest.setAppType(Common1.getSelectedAppType());
                baseRequest.setDist_Id(selectedDID);
                baseRequest.setTypeFlag(typeFlag);
                // Sends whichever list submissionList currently refers to: the intent's list, or
                // the last one the adapter passed to onItemClick.
                baseRequest.setSurplusQtySubList(submissionList);

                RestAdapter restAdapter = new RestAdapter(SurplusQtyItemSubmissionActivity.this);
                APICall apiCall = restAdapter.createServiceWOHeaders(APICall.class);

                Call<BaseResponse> call = apiCall.submitTransferSurplusQtyData(baseRequest);
                // enqueue returns at once; the result arrives later in onResponse or onFailure,
                // which Retrofit runs on the main thread on Android, so they can touch dialogs
                // directly.
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Dismissed before branching so that every outcome, success or error,
                        // hides the spinner.
                        Asyncdialog.dismiss();
                        // Both a non-2xx HTTP status and a 2xx reply with no body end in the same
                        // generic message; only a parsed body reaches processSubmissionResponse.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                BaseResponse baseResponse = response.body();
                                processSubmissionResponse(baseResponse);
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    // A transport failure dismisses the progress dialog and asks the user to try again.
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });
            } catch (Exception e) {
                // Catches only errors raised while building or enqueuing the request; network
                // errors after enqueue arrive in onFailure instead.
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
     * Chooses the follow-up by the server's Response_Code string, compared case-insensitively, and
     * always shows the server's message in a non-cancelable dialog.
     */
    private void processSubmissionResponse(BaseResponse res) {
        String responseMessage = res.getResponse_Message();
        String responseCode = res.getResponse_Code();
        // Code "200" means accepted: pressing OK opens DashboardActivity.
        if (responseCode != null && responseCode.equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SurplusQtyItemSubmissionActivity.this);
            String _AlertStyle = responseMessage;
            // dialog message and cancelable flag
            builder.setMessage(_AlertStyle);
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(SurplusQtyItemSubmissionActivity.this, DashboardActivity.class);
                    // With CLEAR_TOP, if DashboardActivity is already on the back stack, every
                    // activity above it, this one included, is finished, so Back does not return
                    // to the submitted form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            androidx.appcompat.app.AlertDialog alert11 = builder.create();
            alert11.show();
        } else if (responseCode != null && responseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SurplusQtyItemSubmissionActivity.this);
            String _AlertStyle = responseMessage;
            builder.setMessage(_AlertStyle);
            builder.setCancelable(false);
            builder.setTitle(R.string.app_name);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(SurplusQtyItemSubmissionActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            androidx.appcompat.app.AlertDialog alert11 = builder.create();
            alert11.show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SurplusQtyItemSubmissionActivity.this);
            String _AlertStyle = responseMessage;
            builder.setMessage(_AlertStyle);
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            androidx.appcompat.app.AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    /**
     * Returns false at the first row whose selected quantity is an empty string, naming that row's
     * size; a null quantity, a null list or a typeFlag other than "Transfer"/"Receive" passes. For
     * example, with typeFlag "transfer" and rows S with transferQty "5" and M with transferQty "",
     * the loop passes S, then alerts "Please enter transfer quantity for M" and returns false.
     */
    private boolean validate() {
        if (submissionList != null) {
            for (int i = 0; i < submissionList.size(); i++) {
                if (typeFlag != null && typeFlag.equalsIgnoreCase("Transfer")) {
                    if (submissionList.get(i).getTransferQty() != null
                            && submissionList.get(i).getTransferQty().equalsIgnoreCase("")) {
                        AlertUser("Please enter transfer quantity for " + submissionList.get(i).getSizeName());
                        return false;
                    }
                }

                if (typeFlag != null && typeFlag.equalsIgnoreCase("Receive")) {
                    if (submissionList.get(i).getReceivedQty() != null
                            && submissionList.get(i).getReceivedQty().equalsIgnoreCase("")) {
                        AlertUser("Please enter received quantity for " + submissionList.get(i).getSizeName());
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Counts a connecting network as connected; a missing ConnectivityManager or no active network
     * returns false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surplus_qty_item_submission);
        findViews();

        // The adapter is attached only for a non-empty list, so a null or empty list leaves the
        // RecyclerView without an adapter.
        if (componentsList != null && componentsList.size() > 0) {
            adapter = new SurplusQtyItemsAdapter(this, componentsList);
            RequestHelper.setupRecyclerView(1, recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }

        // Only the first row's IsSubmitted flag is checked: "Y" in any case hides the submit
        // button, and any other value, a null flag or an empty list keeps it visible.
        if (componentsList != null && componentsList.size() > 0
                && componentsList.get(0).getIsSubmitted() != null
                && componentsList.get(0).getIsSubmitted().equalsIgnoreCase("Y")) {
            submitBtn.setVisibility(View.GONE);
        } else {
            submitBtn.setVisibility(View.VISIBLE);
        }

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validate passes, so blank quantities never reach the
                // server.
                if (validate()) {
                    hitSubmitService();
                }
            }
        });
    }

    /**
     * Adapter callback that replaces the list used for validation and submission; componentsList,
     * which the RecyclerView shows, keeps its old reference.
     */
    @Override
    public void onItemClick(ArrayList<SurplusComponents> submissionList) {
        this.submissionList = submissionList;
    }
}
