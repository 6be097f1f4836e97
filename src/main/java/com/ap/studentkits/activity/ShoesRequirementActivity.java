/*
 * Loads shoe-size requirement rows from the server into a RecyclerView and sends them back when
 * the user presses submit. onCreate builds a shared progress dialog, binds the views in init and
 * starts getShoeRequirementData, whose Retrofit callback hands the body to
 * processShoeReqDataResponse to fill itemsList, attach the adapter and decide whether the submit
 * button shows. The submit button runs hitSubmitService, which rebuilds the rows from itemsList
 * into a request and routes the reply to processSubmissionResponse. Both network paths share
 * Asyncdialog and itemsList, and init must run before any response arrives because the handlers
 * touch the button and the list view.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ShoesRequirementAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ShoeReqData;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;


import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoesRequirementActivity extends AppCompatActivity {
    private RecyclerView shoeItems_rcv;
    String componentId = "", componentName = "", supplierId = "", supplierName = "";
    private ShoesRequirementAdapter adapter;
    Button submitBtn;
    /**
     * Starts empty and is replaced by the server list on a 200 load; the same list object is
     * handed to the adapter and later read by hitSubmitService, so a submit before a successful
     * load sends no rows.
     */
    ArrayList<ShoeReqData> itemsList = new ArrayList<>();
    /**
     * Single progress dialog created in onCreate and shown or dismissed by every network path;
     * hitSubmitService changes its message to "Submitting data.." and nothing sets it back.
     */
    private ProgressDialog Asyncdialog;

    /**
     * Non-cancelable dialog whose OK also finishes the activity, used where the screen cannot
     * continue: no network on load, a transport failure on load, or an empty list.
     */
    private void Alert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ShoesRequirementActivity.this);
        builder.setCancelable(false);
        builder
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", (dialog, which) -> {
                    dialog.dismiss();
                    ShoesRequirementActivity.this.finish();
                })
                .show();
    }

    /**
     * Same dialog as Alert but OK only dismisses it, so the user stays on the screen and can try
     * again.
     */
    private void AlertUser(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ShoesRequirementActivity.this);
        builder.setCancelable(false);
        builder
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Builds a request tagged GET_SHOES_REQUIREMENT_DATA with the user, session, version,
     * financial year and app type, then enqueues it; the result arrives later on the Retrofit
     * callback, not on return.
     */
    private void getShoeRequirementData() {
        // The dialog is shown before the connectivity check, so every branch below has to dismiss
        // it.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                BaseRequest loginDetails = new BaseRequest();
                loginDetails.setUserName(Common1.getUsername());
                loginDetails.setModule("GET_SHOES_REQUIREMENT_DATA");
                loginDetails.setSession_id(Common1.getSessionID());
                loginDetails.setVersion(Common1.getVersion());
                loginDetails.setFinancialYear(GlobalDeclarations.financialYear);
                loginDetails.setAppType(Common1.getSelectedAppType());

                new RestAdapter(ShoesRequirementActivity.this);
                APICall api = RestAdapter.createService(APICall.class);
                Call<BaseResponse> call = api.getShoeReqData(loginDetails);
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Asyncdialog.dismiss();
                        // An HTTP error or an empty body shows AlertUser and keeps the screen
                        // open, while a transport failure in onFailure uses Alert and closes it.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processShoeReqDataResponse(response.body());
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Asyncdialog.dismiss();
                        Alert("Something went wrong. Please try again");
                    }
                });
            } catch (Exception e) {
                // An exception while building or enqueueing the call only hides the dialog and
                // logs; the user gets no message and the list stays empty.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
            }
        } else {
            // Offline on load closes the screen through Alert, since there is nothing to show.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                Asyncdialog.dismiss();
            Alert("Please connect to Internet");

        }
    }

    /**
     * Sends the current rows under module SUBMIT_REQUIRED_SHOE_DATA; unlike the load it does not
     * construct a RestAdapter before createService.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Submitting data..");
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                BaseRequest loginDetails = new BaseRequest();
                loginDetails.setUserName(Common1.getUsername());
                loginDetails.setSession_id(Common1.getSessionID());
                loginDetails.setModule("SUBMIT_REQUIRED_SHOE_DATA");
                loginDetails.setVersion(Common1.getVersion());
                loginDetails.setFinancialYear(GlobalDeclarations.financialYear);
                loginDetails.setAppType(Common1.getSelectedAppType());
                // Each row is copied into a new ShoeReqData holding only size id, size name,
                // required and surplus quantities, so fields such as status are not sent; three
                // loaded rows give a tempList of three.
                ArrayList<ShoeReqData> tempList = new ArrayList<>();
                // A null or empty itemsList leaves tempList empty, and the request still goes out
                // with an empty list.
                if (itemsList != null && itemsList.size() > 0) {
                    for (int i = 0; i < itemsList.size(); i++) {
                        ShoeReqData data = new ShoeReqData();
                        data.setSizeId(itemsList.get(i).getSizeId());
                        data.setSizeName(itemsList.get(i).getSizeName());
                        data.setRequiredQty(itemsList.get(i).getRequiredQty());
                        data.setSurplusQty(itemsList.get(i).getSurplusQty());
                        tempList.add(data);
                    }
                }
                loginDetails.setShoeReqDataList(tempList);
                APICall api = RestAdapter.createService(APICall.class);
                Call<BaseResponse> call = api.submitShoeReqData(loginDetails);
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Asyncdialog.dismiss();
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
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            // Offline on submit uses AlertUser, so the entered rows stay on screen for a retry.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Must run before getShoeRequirementData's response is handled, because
     * processShoeReqDataResponse uses submitBtn and shoeItems_rcv without null checks.
     */
    private void init() {
        shoeItems_rcv = findViewById(R.id.rcv_shoeItems);
        submitBtn = findViewById(R.id.submitShoeData);
        RequestHelper.setupRecyclerView(1, this.shoeItems_rcv);

        shoeItems_rcv.setHasFixedSize(true);
    }

    private void parseSubmissionResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String RESPONSE_CODE = jsonObject.optString("RESPONSE_CODE");
            String RESPONSE_MESSAGE = jsonObject.optString("RESPONSE_MESSAGE");
            if (RESPONSE_CODE.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder mChecked = new androidx.appcompat.app.AlertDialog.Builder(ShoesRequirementActivity.this);
                mChecked.setCancelable(false);
                mChecked.setTitle(getString(R.string.app_name));
                mChecked.setMessage(RESPONSE_MESSAGE);

                mChecked.setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(ShoesRequirementActivity.this, DashboardActivity.class);
                    startActivity(intent);
                });
                mChecked.show();
            } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ShoesRequirementActivity.this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "OK",
                        (dialog, id) -> dialog.cancel());

                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ShoesRequirementActivity.this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "OK",
                        (dialog, id) -> dialog.cancel());

                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Handles a non-null body from the load call and branches on its response code: 200 shows the
     * rows, 205 sends the user to login, and any other code shows the message and closes the
     * screen.
     */
    private void processShoeReqDataResponse(BaseResponse response) {
        // onResponse has already dismissed the dialog; the isShowing and isFinishing guard makes
        // these repeated dismissals harmless and avoids touching a dialog of a closing activity.
        if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
            Asyncdialog.dismiss();
        try {
            // A null response code throws on equalsIgnoreCase and lands in the catch below, which
            // only logs, leaving an empty list and no message.
            String RESPONSE_CODE = response.getResponse_Code();
            if (RESPONSE_CODE.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                    Asyncdialog.dismiss();

                // The server list replaces the field outright and may be null, which the next
                // check treats the same as an empty list.
                itemsList = response.getShoeReqDataList();
                if (itemsList != null && itemsList.size() > 0) {
                    // Only the first row's status decides the button: "Y" in any case hides
                    // submit, any other value shows it; a null status throws and skips setting the
                    // adapter.
                    if (itemsList.get(0).getStatus().equalsIgnoreCase("Y"))
                        submitBtn.setVisibility(View.GONE);
                    else
                        submitBtn.setVisibility(View.VISIBLE);

                    // The adapter receives the same list object that hitSubmitService later reads,
                    // rather than a copy.
                    adapter = new ShoesRequirementAdapter(ShoesRequirementActivity.this, itemsList);
                    shoeItems_rcv.setAdapter(adapter);
                } else
                    Alert("No data found");
            } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ShoesRequirementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "OK",
                        (dialog, id) -> {
                            // FLAG_ACTIVITY_CLEAR_TOP reuses a LoginActivity already in the task
                            // and removes the screens above it, including this one.
                            dialog.cancel();
                            Intent intent = new Intent(ShoesRequirementActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        });

                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ShoesRequirementActivity.this);
                builder.setMessage(response.getResponse_Message());
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton(
                        "OK",
                        (dialog, id) -> {
                            dialog.cancel();
                            // Any code other than 200 or 205 shows the server message and closes
                            // the screen on OK.
                            ShoesRequirementActivity.this.finish();

                        });

                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a ConnectivityManager exists, an active network is reported, and that
     * network is connected or connecting; a null manager or no active network gives false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (connectivity != null) {
            info = connectivity.getActiveNetworkInfo();
        }
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Back returns to the DashboardActivity already in the task, or a new one, and finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ShoesRequirementActivity.this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Order matters: the dialog must exist before getShoeRequirementData calls show, and init must
     * bind the views before the load's callback uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoes_requirement);
        Asyncdialog = new ProgressDialog(ShoesRequirementActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // The dialog is shown here and again at the start of getShoeRequirementData; showing an
        // already visible dialog has no extra effect.
        Asyncdialog.show();
        init();
        getShoeRequirementData();
        // The listener is attached after the load is enqueued, which is fine because Retrofit
        // delivers the response later through the callback rather than during this method.
        submitBtn.setOnClickListener(view -> hitSubmitService());

    }

    /**
     * Handles a non-null body from the submit call; only a 200 leaves the screen, and unlike the
     * load a 205 here just closes the dialog instead of going to login.
     */
    public void processSubmissionResponse(BaseResponse response) {
        try {
            String RESPONSE_CODE = response.getResponse_Code();
            String RESPONSE_MESSAGE = response.getResponse_Message();
            if (RESPONSE_CODE.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder mChecked = new androidx.appcompat.app.AlertDialog.Builder(ShoesRequirementActivity.this);
                mChecked.setCancelable(false);
                mChecked.setTitle(getString(R.string.app_name));
                mChecked.setMessage(RESPONSE_MESSAGE);

                // OK starts DashboardActivity without flags and without finishing this activity,
                // so this screen stays in the back stack beneath it.
                mChecked.setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(ShoesRequirementActivity.this, DashboardActivity.class);
                    startActivity(intent);
                });
                mChecked.show();
            } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {
                // A 205 or any other code shows the server message with an OK that only closes the
                // dialog, leaving the rows on screen so submit can be pressed again.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ShoesRequirementActivity.this);
                builder.setMessage(RESPONSE_MESSAGE);
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton(
                        "OK",
                        (dialog, id) -> dialog.cancel());

                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ShoesRequirementActivity.this);
                builder.setMessage(RESPONSE_MESSAGE);
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton(
                        "OK",
                        (dialog, id) -> dialog.cancel());

                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception e) {
            // A null response code or message makes the code throw here; the catch only hides the
            // dialog and logs, so the user sees no result for the submit.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !ShoesRequirementActivity.this.isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }
}
