/*
 * Fetches the surplus quantities awaiting receipt and lists each component once, so the user can
 * open its loads. onCreate sets up the views and progress dialog, then getComponents sends the
 * request. An HTTP success with a body goes to processComponentsResponse, which branches on the
 * server's response code. Code 200 stores every row in surplusComponentsList and builds
 * sortedlist, the component-level rows the adapter shows. A tap maps the position back through
 * sortedlist, gathers all full rows of that component and passes them to
 * ReceiveSurplusDistrictsActivity.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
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

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReceiveSurplusComponentsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ReceiveSurplusComponents;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;


import java.util.ArrayList;
import java.util.HashSet;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter taps arrive in onItemClick with positions that index sortedlist, not
 * surplusComponentsList.
 */
public class ReceiveSurplusComponentsActivity extends AppCompatActivity implements ReceiveSurplusComponentsAdapter.ItemClickListener {

    private ReceiveSurplusComponentsAdapter adapter;
    private RecyclerView receivedComponentsRcv;
    /**
     * Holds the full server rows from the last code 200 response; onItemClick filters it by
     * component id.
     */
    private ArrayList<ReceiveSurplusComponents> surplusComponentsList = new ArrayList<ReceiveSurplusComponents>();

    private ProgressDialog Asyncdialog;

    /**
     * Rows shown in the list. Each holds only a component id and name, so quantities and loads
     * must be read from surplusComponentsList.
     */
    private ArrayList<ReceiveSurplusComponents> sortedlist = new ArrayList<>();
    private String selectedComponentId;
    private String value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_surplus_components);

        // findViews must run first, because getComponents calls show() on the dialog that
        // findViews creates.
        findViews();
        getComponents();
    }

    private void findViews() {
        receivedComponentsRcv = findViewById(R.id.receivedComponentsRcv);

        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Skipped while the activity is finishing, so no dialog is opened on a screen that is going
     * away.
     */
    private void AlertUser(String message) {
        if (!isFinishing())
            new AlertDialog.Builder(ReceiveSurplusComponentsActivity.this)
                    .setCancelable(false).setTitle(getResources().getString(R.string.app_name))
                    .setMessage(message).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

    }

    /**
     * A missing ConnectivityManager or no active network counts as offline; a true result does not
     * prove the server is reachable.
     */
    public boolean isConnectedToInternet()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private void getComponents()
    {
        // Shown before the connectivity check, so the offline branch has to dismiss it again.
        Asyncdialog.show();
        if(isConnectedToInternet())
        {
            try
            {
                BaseRequest request = new BaseRequest();
                request.setUserName(Common1.getUsername());
                request.setModule("GET_RECEIVE_SURPLUS_QUANTITY");
                request.setSession_id(Common1.getSessionID());
                request.setVersion(Common1.getVersion());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                request.setAppType(Common1.getSelectedAppType());

                new RestAdapter(ReceiveSurplusComponentsActivity.this);
                Call<BaseResponse> call = RestAdapter.createServiceWOHeaders(APICall.class).getReceiveSurplusQtyData(request);

                // Retrofit on Android delivers these callbacks on the main thread, which lets them
                // touch dialogs and views directly.
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        Asyncdialog.dismiss();
                        // An HTTP error and an empty body both end in the generic alert; only a
                        // parsed body reaches the code-based handling.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processComponentsResponse(response.body());
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A transport failure closes the dialog and tells the user; the list stays
                        // empty.
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });

            }
            catch(Exception e)
            {
                // Failures while building the request close the dialog and print the trace, but
                // show the user nothing.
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

    private void processComponentsResponse(BaseResponse response)
    {
        String respcode = response.getResponse_Code();
        // Codes are compared as strings: 200 fills the list, 202 returns to the dashboard, 205
        // returns to the login screen, and anything else only shows the server message.
        if (respcode.equalsIgnoreCase("200")) {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            surplusComponentsList = response.getReceiveSurplusComponentsList();

            if(surplusComponentsList != null && surplusComponentsList.size() > 0)
            {
                for(int i=0; i<surplusComponentsList.size(); i++)
                {
                    // Rows not yet submitted (N) get an empty received quantity, so the item
                    // screen starts them blank and its validate() blocks submission until each is
                    // filled. Rows with a null flag or any other value keep the server's quantity.
                    if(surplusComponentsList.get(i).getIsSubmitted() != null) {

                        if(surplusComponentsList.get(i).getIsSubmitted().equalsIgnoreCase("N"))
                        {
                            surplusComponentsList.get(i).setReceivedQty("");
                        }
                    }
                }
            }

            // Copies only the id and name into fresh objects, so rows that differ in load or size
            // look alike. Example: (C1, L1), (C1, L2), (C2, L1) give C1, C1, C2.
            sortedlist = new ArrayList<>();
            if(surplusComponentsList != null && surplusComponentsList.size() > 0)
            {
                for(int i=0; i<surplusComponentsList.size(); i++)
                {
                    ReceiveSurplusComponents data = new ReceiveSurplusComponents();
                    data.setComponentId(surplusComponentsList.get(i).getComponentId());
                    data.setComponentName(surplusComponentsList.get(i).getComponentName());

                    sortedlist.add(data);
                }
            }

            // The two C1 copies merge only if ReceiveSurplusComponents overrides equals and
            // hashCode; the HashSet also drops the server's order.
            HashSet<ReceiveSurplusComponents> hashSet = new HashSet<ReceiveSurplusComponents>(sortedlist);

            sortedlist = new ArrayList<ReceiveSurplusComponents>(hashSet);

            Gson data = new Gson();

            // set up the RecyclerView
            if(surplusComponentsList != null && surplusComponentsList.size() > 0)
            {
                // With a null or empty list no adapter is set, and the screen stays empty without
                // a message.
                adapter = new ReceiveSurplusComponentsAdapter(ReceiveSurplusComponentsActivity.this, sortedlist);
                RequestHelper.setupRecyclerView(1, receivedComponentsRcv);
                receivedComponentsRcv.setHasFixedSize(true);
                receivedComponentsRcv.setAdapter(adapter);

            }
        }
        else if (respcode.equalsIgnoreCase("202")) {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(ReceiveSurplusComponentsActivity.this);
            alert.setMessage(response.getResponse_Message());
            alert.setCancelable(false);
            alert.setTitle(R.string.app_name);
            alert.setPositiveButton("OK", (dialog, which) -> {
                dialog.cancel();
                // OK is the only way out of this non-cancelable alert. FLAG_ACTIVITY_CLEAR_TOP
                // clears the activities above DashboardActivity, this one included, when it is
                // already in the task.
                Intent intent = new Intent(ReceiveSurplusComponentsActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });

            alert.create().show();
        }
        else if (respcode.equalsIgnoreCase("205")) {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(ReceiveSurplusComponentsActivity.this);
            alert.setMessage(response.getResponse_Message());
            alert.setCancelable(false);
            alert.setTitle(R.string.app_name);
            alert.setPositiveButton("OK", (dialog, which) -> {
                dialog.cancel();
                Intent intent = new Intent(ReceiveSurplusComponentsActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });

            alert.create().show();
        } else {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(ReceiveSurplusComponentsActivity.this);
            alert.setMessage(response.getResponse_Message());
            alert.setTitle(R.string.app_name);
            alert.setCancelable(false);
            alert.setPositiveButton("OK", (dialog, whichButton) -> dialog.cancel());

            alert.create().show();
        }
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // The position picks the component id from sortedlist, and every full row with that id,
        // compared without case, is collected. Example: tapping C1 gathers (C1, L1) and (C1, L2).
        selectedComponentId = sortedlist.get(position).getComponentId();

        ArrayList<ReceiveSurplusComponents> loadsList = new ArrayList<>();
        if(selectedComponentId != null)
        {
            for(int i=0; i<surplusComponentsList.size(); i++)
            {
                if(selectedComponentId.equalsIgnoreCase(surplusComponentsList.get(i).getComponentId()))
                {
                    loadsList.add(surplusComponentsList.get(i));
                }
            }
        }

        Intent intent = new Intent(ReceiveSurplusComponentsActivity.this, ReceiveSurplusDistrictsActivity.class);
        intent.putExtra("Component_Id",sortedlist.get(position).getComponentId());
        intent.putExtra("Component_Name",sortedlist.get(position).getComponentName());
        // Sent as a Serializable extra, so its rows must be serializable; they carry the blank
        // quantities set for unsubmitted rows.
        intent.putExtra("FinalList",loadsList);
        startActivity(intent);
    }
}
