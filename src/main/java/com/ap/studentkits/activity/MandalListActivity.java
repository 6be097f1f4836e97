/*
 * Loads the list of mandals from the server when the screen opens, shows their names in a
 * RecyclerView and, on a tap, opens SchoolsListActivity for the chosen mandal. onCreate builds the
 * progress dialog before it calls getMandalsService, because that method shows the dialog first.
 * The asynchronous callback replaces mandalsList and builds the name list from it in the same
 * order, so the adapter position that onItemClick receives indexes straight into mandalsList.
 * Response code 200 with a non-empty list fills the screen, 203 leads to the dashboard, 205 to
 * login, and any other code shows the server message and closes the screen.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.MandalsAdapter;
import com.ap.studentkits.beans.GetMandalReq;
import com.ap.studentkits.beans.GetMandalRes;
import com.ap.studentkits.beans.Mandals;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;


import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MandalListActivity extends AppCompatActivity implements MandalsAdapter.OnItemClickListener {

    /**
     * Replaced wholesale by the server's list on a 200 response. Until then it is empty, so a tap
     * before loading would index an empty list.
     */
    private List<Mandals> mandalsList = new ArrayList<>();
    private RecyclerView mandalRecyclerview;
    /**
     * Created and configured in onCreate. It cannot be cancelled by the user, so every path
     * through getMandalsService has to dismiss it.
     */
    private ProgressDialog Asyncdialog;
    private String mandalId = "";

    /**
     * The dialog cannot be cancelled, and its only button closes this screen, so every error shown
     * through here ends the activity.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(MandalListActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MandalListActivity.this.finish();
                        dialog.dismiss();
                    }
                }).show();
    }

    private void getMandalsService() {
        // The dialog is shown before the connectivity check, which is why the offline branch below
        // also has to dismiss it.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                // The request carries the logged-in user, the session id, the fixed module name
                // "GetTextBooksMandals", the app version, the financial year and the selected app
                // type.
                GetMandalReq getMandalReq = new GetMandalReq(Common.getUsername(),
                        Common1.getSessionID(), "GetTextBooksMandals", Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());

                Call<GetMandalRes> callGetMandalRes = RestAdapter.createService(APICall.class).getMandalLists(getMandalReq);

                // Runs asynchronously. Retrofit on Android delivers the callbacks on the main
                // thread, so the UI is updated directly inside them.
                callGetMandalRes.enqueue(new Callback<GetMandalRes>() {
                    @Override
                    public void onResponse(Call<GetMandalRes> call, Response<GetMandalRes> response) {
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // The code is compared as a string, ignoring case. A null code
                                // skips this branch, and because the 203 and 205 checks call
                                // equalsIgnoreCase on the literal, a null code ends up in the
                                // final else branch without throwing.
                                if (response.body().getResponse_Code() != null
                                        && response.body().getResponse_Code().equalsIgnoreCase("200")) {
                                    if (response.body().getMandalsList() != null &&
                                            response.body().getMandalsList().size()>0) {
                                        // A null or empty list is treated like an error and closes
                                        // the screen through AlertUser.
                                        mandalsList = response.body().getMandalsList();

                                        // Names are copied in list order, so position i in the
                                        // adapter is mandalsList.get(i). For example, a tap on the
                                        // third row reads index 2.
                                        ArrayList<String> stringArrayList1 = new ArrayList<>();
                                        for (int i = 0; i < mandalsList.size(); i++)
                                            stringArrayList1.add(mandalsList.get(i).getMandalName());

                                        MandalsAdapter mandalsAdapter = new MandalsAdapter(MandalListActivity.this, stringArrayList1, MandalListActivity.this, "Mandals");
                                        RequestHelper.setupRecyclerView(1, mandalRecyclerview);
                                        mandalRecyclerview.setAdapter(mandalsAdapter);
                                    }else {
                                        AlertUser("No Components available");
                                    }
                                } else if ("203".equalsIgnoreCase(response.body().getResponse_Code())) {
                                    // Code 203 shows the server message, and OK opens the
                                    // dashboard with FLAG_ACTIVITY_CLEAR_TOP. This activity is not
                                    // finished explicitly here.
                                    new AlertDialog.Builder(MandalListActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(MandalListActivity.this,
                                                            NewDashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            })
                                            .show();
                                } else if ("205".equalsIgnoreCase(response.body().getResponse_Code())) {
                                    // Code 205 shows the server message, and OK opens
                                    // LoginActivity with FLAG_ACTIVITY_CLEAR_TOP.
                                    new AlertDialog.Builder(MandalListActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(MandalListActivity.this,
                                                            LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            })
                                            .show();
                                } else {
                                    // Any other code shows the server message, and OK closes this
                                    // screen.
                                    new AlertDialog.Builder(MandalListActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    MandalListActivity.this.finish();
                                                }
                                            })
                                            .show();
                                }
                            } else {
                                // Reached on a 2xx response whose body is null. The branch below
                                // covers non-2xx HTTP status codes.
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetMandalRes> call, Throwable t) {
                        // On a transport failure the progress dialog is closed and a message is
                        // shown whose button closes the screen.
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });


            } catch (Exception e) {
                // An exception while building or enqueuing the call is only logged after the
                // dialog is closed. No alert is shown, so the screen stays open with an empty
                // list.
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
     * A network that is still connecting counts as connected. A missing ConnectivityManager or no
     * active network gives false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivity != null) {
            activeNetwork = connectivity.getActiveNetworkInfo();
        }

        return activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandal_list);

        mandalRecyclerview = findViewById(R.id.mandals_recycler);
        // The dialog must exist before getMandalsService runs, because that method calls show() on
        // it straight away.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        getMandalsService();
    }

    @Override
    public void onItemClick(String view, int Position) {
        Intent intent = new Intent(MandalListActivity.this, SchoolsListActivity.class);
        Bundle bundle = new Bundle();
        // SchoolsListActivity receives the mandal under the keys "Mandal_ID" and "Mandal_Name",
        // with "ScreenType" set to "Mandals".
        bundle.putString("Mandal_ID", mandalsList.get(Position).getMandalId());
        bundle.putString("Mandal_Name", mandalsList.get(Position).getMandalName());
        bundle.putString("ScreenType", "Mandals");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
