/*
 * Lists the size rows of one load for the chosen component and submits the received quantities for
 * them. findViews reads the extras from ReceiveSurplusDistrictsActivity, keeps only the LoadList
 * rows whose load id matches LoadID, and binds them to the adapter through submissionList. The
 * adapter can replace submissionList via onReceiveItemClick. The submit button runs validate()
 * and, if every row passes, hitSubmitService, whose server response decides between the dashboard,
 * the login screen or staying here.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReceiveSurplusItemAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ReceiveSurplusComponents;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.ReceiveSurplusItemsListener;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;


import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ReceiveSurplusItemsListener so the adapter can hand back a row list through
 * onReceiveItemClick.
 */
public class ReceiveSurplusItemSubActivity extends AppCompatActivity implements ReceiveSurplusItemsListener {

    private ReceiveSurplusItemAdapter adapter;
    private RecyclerView itemsRcv;
    private Button submitBtn;

    private ProgressDialog Asyncdialog;

    private ArrayList<ReceiveSurplusComponents> receiveList = new ArrayList<>();
    private ArrayList<ReceiveSurplusComponents> sortedReceiveList = new ArrayList<>();
    /**
     * Holds the rows validated and sent on submit. It starts as the very same list object as
     * sortedReceiveList, so changes to those rows show in both; onReceiveItemClick can swap in
     * another list.
     */
    private ArrayList<ReceiveSurplusComponents> submissionList = new ArrayList<>();

    /**
     * These identify what is submitted: districtID and loadID come from the tapped load, and the
     * component values come from the first screen. Any of them is null if its extra is absent.
     */
    private String componentId,componentName,districtID,loadID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_surplus_item_sub);

        findViews();

        // If no row matched LoadID in findViews(), the submit button is hidden. Otherwise the first
        // row's flag decides for the whole load whether the submit button is shown.
        if(sortedReceiveList.isEmpty() || (sortedReceiveList.get(0).getIsSubmitted() != null && sortedReceiveList.get(0).getIsSubmitted().equalsIgnoreCase("Y")))
        {
            submitBtn.setVisibility(View.GONE);
        }
        else
        {
            submitBtn.setVisibility(View.VISIBLE);
        }

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent while a row still has a blank quantity; validate() shows the
                // alert itself.
                if(validate())
                {
                    hitSubmitService();
                }
            }
        });
    }

    private void findViews() {

        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        itemsRcv = findViewById(R.id.componentItemsRcv);
        submitBtn = findViewById(R.id.submitBtn);


        receiveList = (ArrayList<ReceiveSurplusComponents>) getIntent().getSerializableExtra("LoadList");
        componentId = getIntent().getStringExtra("Component_Id");
        componentName = getIntent().getStringExtra("Component_Name");
        districtID = getIntent().getStringExtra("DID");
        loadID = getIntent().getStringExtra("LoadID");

        if (receiveList != null && receiveList.size() > 0) {

            for (int i = 0; i < receiveList.size(); i++)
            {
                // Load ids match without case. A null LoadID extra matches nothing and leaves the
                // list empty, which also hides the submit button in onCreate.
                if (loadID != null && loadID.equalsIgnoreCase(receiveList.get(i).getLoadID()))
                {
                    sortedReceiveList.add(receiveList.get(i));
                }
            }
        }

        if(sortedReceiveList != null && sortedReceiveList.size() > 0)
        {
            // This is an assignment, not a copy: both fields point at one list, which the adapter
            // also receives.
            submissionList = sortedReceiveList;
            adapter = new ReceiveSurplusItemAdapter(ReceiveSurplusItemSubActivity.this, submissionList);
            RequestHelper.setupRecyclerView(1, itemsRcv);
            itemsRcv.setHasFixedSize(true);
            itemsRcv.setAdapter(adapter);
        }
    }

    private void AlertUser(String message) {
        if (!isFinishing())
            new AlertDialog.Builder(ReceiveSurplusItemSubActivity.this)
                    .setCancelable(false).setTitle(getResources().getString(R.string.app_name))
                    .setMessage(message).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

    }

    public boolean isConnectedToInternet()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private void hitSubmitService()
    {
        // Shown before the connectivity check, so the offline and exception paths below have to
        // close it again.
        Asyncdialog.show();
        if(isConnectedToInternet())
        {
            try
            {
                BaseRequest request = new BaseRequest();
                request.setUserName(Common1.getUsername());
                request.setModule("SUBMIT_RECEIVE_SURPLUS_QUANTITY");
                request.setSession_id(Common1.getSessionID());
                request.setVersion(Common1.getVersion());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                request.setAppType(Common1.getSelectedAppType());

                // Load-level fields travel once on the request; the per-size rows follow in the
                // sub list.
                request.setDist_Id(districtID);
                request.setLoadId(loadID);
                request.setComponentId(componentId);
                request.setComponentName(componentName);

                // Each row is copied into a fresh object with only size id, size name, transferred
                // and received quantity, so fields such as load id or the submitted flag are not
                // sent per row. An empty submissionList sends an empty sub list.
                ArrayList<ReceiveSurplusComponents> subList = new ArrayList<>();
                if(submissionList != null && submissionList.size() > 0)
                {
                    for(int i=0; i<submissionList.size(); i++)
                    {
                        ReceiveSurplusComponents data = new ReceiveSurplusComponents();
                        data.setSizeId(submissionList.get(i).getSizeId());
                        data.setSizeName(submissionList.get(i).getSizeName());
                        data.setTransferredQty(submissionList.get(i).getTransferredQty());
                        data.setReceivedQty(submissionList.get(i).getReceivedQty());

                        subList.add(data);
                    }
                }

                request.setReceiveSurplusQtySubList(subList);

                new RestAdapter(ReceiveSurplusItemSubActivity.this);
                Call<BaseResponse> call = RestAdapter.createServiceWOHeaders(APICall.class).submitTransferSurplusQtyData(request);

                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        Asyncdialog.dismiss();
                        // HTTP errors and empty bodies share the generic alert and leave the rows
                        // as entered, so the user can submit again.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processSubmissionResponse(response.body());
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A transport failure closes the dialog and shows a message; the
                        // user stays on this screen.
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });

            }
            catch(Exception e)
            {
                // Failures while building the request leave no message for the user, only a closed
                // dialog and a printed stack trace.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
            }
        }
        else
        {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Walks the rows in order and stops at the first one whose received quantity is exactly the
     * empty string. Example: for sizes S and M with M blank, the alert reads "Please enter
     * received quantity for M". A null quantity passes, as does an empty list, and non-numeric
     * text is not checked here.
     */
    private boolean validate()
    {
        if(submissionList != null)
        {
            for(int i=0; i<submissionList.size(); i++)
            {
                if(submissionList.get(i).getReceivedQty() != null && submissionList.get(i).getReceivedQty().equalsIgnoreCase(""))
                {
                    AlertUser("Please enter received quantity for " + submissionList.get(i).getSizeName());
                    return false;
                }
            }
        }
        return true;
    }

    private void processSubmissionResponse(BaseResponse response)
    {
        String respcode = response.getResponse_Code();
        // A null code is checked here, so it falls through to the last branch, which only shows
        // the server message.
        if (respcode != null && respcode.equalsIgnoreCase("200")) {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(ReceiveSurplusItemSubActivity.this);
            alert.setMessage(response.getResponse_Message());
            alert.setCancelable(false);
            alert.setTitle(R.string.app_name);
            // After a successful submit, OK is the only way out. It opens DashboardActivity with
            // FLAG_ACTIVITY_CLEAR_TOP, which clears the receive screens above it when the
            // dashboard is already in the task.
            alert.setPositiveButton("OK", (dialog, which) -> {
                dialog.cancel();
                Intent intent = new Intent(ReceiveSurplusItemSubActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });

            alert.create().show();
        }
        else if (respcode != null && respcode.equalsIgnoreCase("205")) {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(ReceiveSurplusItemSubActivity.this);
            alert.setMessage(response.getResponse_Message());
            alert.setCancelable(false);
            alert.setTitle(R.string.app_name);
            // Code 205 sends the user to LoginActivity in the same way.
            alert.setPositiveButton("OK", (dialog, which) -> {
                dialog.cancel();
                Intent intent = new Intent(ReceiveSurplusItemSubActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });

            alert.create().show();
        } else {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(ReceiveSurplusItemSubActivity.this);
            alert.setMessage(response.getResponse_Message());
            alert.setTitle(R.string.app_name);
            alert.setCancelable(false);
            // Any other code keeps the user here with the entered rows, so a retry resends them.
            alert.setPositiveButton("OK", (dialog, whichButton) -> dialog.cancel());

            alert.create().show();
        }
    }
    @Override
    public void onReceiveItemClick(ArrayList<ReceiveSurplusComponents> submissionList) {
        // Replaces the list that validate() and hitSubmitService read, so the rows set up in
        // findViews are no longer the ones submitted.
        this.submissionList = submissionList;
    }
}
