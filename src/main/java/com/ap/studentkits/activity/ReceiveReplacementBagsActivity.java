/*
 * Loads the replacement bags waiting to be received from the server, shows them in a list, and
 * lets the user enter received quantities and submit them. onCreate calls initViews, then
 * hitService, whose callback passes a 200 response to parseJson; parseJson turns each record into
 * an eight-string row in receiveReplacementList and attaches the adapter. The submit button runs
 * validate and then hitSubmitService, whose reply goes to parseSubmissionResponse. Both network
 * calls share one progress dialog and the row list. Server codes 203 and 205 on the load path, and
 * most other failures, show a message that leads to the dashboard or the login screen.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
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
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReceiveReplacementBagsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ReceiveReplacementBagsDetails;
import com.ap.studentkits.beans.ReceiveReplacementBagsSubmissionData;
import com.ap.studentkits.beans.ReceiveReplacementBagsSubmissionRequest;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;


import java.util.ArrayList;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceiveReplacementBagsActivity extends AppCompatActivity {

    /**
     * List view for the rows. It is bound in initViews and gets its adapter and layout manager
     * only after parseJson has built at least one row.
     */
    private RecyclerView rcv_recReplacementBags;
    /**
     * Created in parseJson over receiveReplacementList. It is replaced each time data loads.
     */
    private ReceiveReplacementBagsAdapter adapter;

    /**
     * One row per record, eight strings each: 0 component id, 1 component name, 2 size id, 3 size
     * name, 4 mandal code, 5 replacement quantity, 6 previously submitted quantity, 7 quantity
     * entered now. It stays null until the first 200 load, so validate and hitSubmitService both
     * check for null.
     */
    ArrayList<ArrayList<String>> receiveReplacementList;

    /**
     * A single non-cancelable progress dialog reused by both the load and the submit calls. Every
     * exit path dismisses it under the same showing and not-finishing check, so the dialog is
     * never dismissed on a closing activity.
     */
    private ProgressDialog Asyncdialog;
    private Button submit;

    /**
     * Shows a non-cancelable message whose only button closes the dialog. The user stays on this
     * screen, unlike the server-message dialogs, which navigate away.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(ReceiveReplacementBagsActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Fetches the rows. The progress dialog is shown before the connectivity check, so each branch
     * below, including the offline one, must dismiss it itself.
     */
    private void hitService() {
        Asyncdialog.setMessage("Please wait..");
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                // The request carries the session data held by Common1 and the fixed module name
                // that selects this data set on the server.
                BaseRequest requestJson = new BaseRequest(
                        Common1.getUsername(),
                        "GET_RECEIVING_REPLACEMENT_BAGS",
                        Common1.getSessionID(),
                        Common1.getVersion(),
                        GlobalDeclarations.financialYear,
                        Common1.getSelectedAppType()
                );

                APICall api = RestAdapter.createService(APICall.class);
                Call<BaseResponse> callService = api.getReplacementBagsDataMEO(requestJson);
                // enqueue runs the call off the main thread. Retrofit on Android then delivers
                // onResponse and onFailure on the main thread, which is why the callbacks can
                // touch dialogs and views directly.
                callService.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        try {
                            // Dismissing first means that every branch below shows its message
                            // without the spinner behind it.
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                                Asyncdialog.dismiss();
                            // A non-2xx HTTP status or an empty body both end in the generic retry
                            // message, and the user stays on the screen.
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // The explicit null check is needed here because the call is
                                    // made on the response code. The later branches compare
                                    // constants against the code, so a null code reaches the final
                                    // else.
                                    if (response.body().getResponse_Code() != null && response.body().getResponse_Code().equalsIgnoreCase("200")) {
                                        parseJson(response.body());
                                    } else if ("203".equalsIgnoreCase(response.body().getResponse_Code())) {
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(ReceiveReplacementBagsActivity.this);
                                        builder1.setTitle(getString(R.string.app_name));
                                        builder1.setMessage(response.body().getResponse_Message());
                                        builder1.setCancelable(false);
                                        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Code 203 returns to the dashboard. CLEAR_TOP
                                                // reuses an existing dashboard in the back stack and
                                                // removes the activities above it, including this
                                                // one.
                                                Intent intent = new Intent(ReceiveReplacementBagsActivity.this, DashboardActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        });
                                        builder1.show();
                                    } else if ("205".equalsIgnoreCase(response.body().getResponse_Code())) {
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(ReceiveReplacementBagsActivity.this);
                                        builder1.setTitle(getString(R.string.app_name));
                                        builder1.setMessage(response.body().getResponse_Message());
                                        builder1.setCancelable(false);
                                        builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Code 205 sends the user to the login screen
                                                // instead of the dashboard, with the same clearing
                                                // of the back stack.
                                                Intent intent = new Intent(ReceiveReplacementBagsActivity.this, LoginActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        });
                                        builder1.show();
                                    } else {
                                        try {
                                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                                                Asyncdialog.dismiss();
                                            // Any other code, including null, shows the server's
                                            // message and then returns to the dashboard. The
                                            // repeated dismiss does nothing because the dialog was
                                            // already closed above.
                                            final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ReceiveReplacementBagsActivity.this);
                                            alertDialogBuilder.setTitle(R.string.app_name);
                                            alertDialogBuilder.setMessage(response.body().getResponse_Message());
                                            alertDialogBuilder.setCancelable(false);
                                            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(ReceiveReplacementBagsActivity.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            });
                                            alertDialogBuilder.create().show();

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                } else
                                    AlertUser("Something went wrong. Please try again");
                            } else
                                AlertUser("Something went wrong. Please try again");
                        } catch (Exception e) {
                            // Exceptions thrown while handling the reply are only printed. The
                            // progress dialog was already dismissed at the top of this method.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A transport failure, such as a timeout or no route to the server, leaves
                        // the user on the screen with a retry message.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();
                        AlertUser("Error Occurred.. Try Again..");
                    }
                });
            } catch (Exception e) {
                // This catches failures while building or enqueuing the request. Only the spinner
                // is cleared and no message is shown.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
            }

        } else {
            // When offline, no request is built at all.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }


    /**
     * Sends the entered quantities. It is called only after validate has returned true, so at
     * least one row has a value at index 7, and indexes 5 and 6 of those rows are no longer empty.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Submitting data..");
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                ReceiveReplacementBagsSubmissionRequest requestJson = new ReceiveReplacementBagsSubmissionRequest();
                requestJson.setModule("SUBMIT_RECEIVING_REPLACEMENT_BAGS");
                requestJson.setVersion(Common1.getVersion());
                requestJson.setFinancialYear(GlobalDeclarations.financialYear);
                requestJson.setUserName(Common1.getUsername());
                requestJson.setApplicationType(Common1.getAppType());
                requestJson.setSessionId(Common1.getSessionID());

                // One entry is built per row whose index 7 is not empty. Rows the user left blank
                // are left out of the request entirely.
                ArrayList<ReceiveReplacementBagsSubmissionData> submissionList = new ArrayList<>();

                // Only rows where a quantity was entered are submitted
                if (receiveReplacementList != null && receiveReplacementList.size() > 0) {
                    for (int i = 0; i < receiveReplacementList.size(); i++) {
                        if (!receiveReplacementList.get(i).get(7).equals("")) {
                            ReceiveReplacementBagsSubmissionData customBean = new ReceiveReplacementBagsSubmissionData();
                            customBean.setComponentId(receiveReplacementList.get(i).get(0));
                            customBean.setSizeId(receiveReplacementList.get(i).get(2));
                            customBean.setMandalCode(receiveReplacementList.get(i).get(4));
                            // This may be "0" rather than the server's value when validate
                            // replaced an empty or null replacement quantity.
                            customBean.setBagsReplacementQty(receiveReplacementList.get(i).get(5));
                            // The entered quantity is sent as typed. validate has already parsed
                            // it as a number.
                            customBean.setBagsReceiveQty(receiveReplacementList.get(i).get(7));
                            submissionList.add(customBean);
                        }
                    }
                }

                requestJson.setReplacementBagsSubmissionData(submissionList);

                APICall api = RestAdapter.createService(APICall.class);
                Call<BaseResponse> callService = api.getReplacementBagsSubmissionResponse(requestJson);
                Gson gson = new Gson();
                gson.toJson(requestJson);
                callService.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // An HTTP success with a body hands control to parseSubmissionResponse,
                        // which dismisses the progress dialog itself. The other two branches here
                        // must dismiss it directly.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                parseSubmissionResponse(response.body());
                            } else {
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                                    Asyncdialog.dismiss();
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                                Asyncdialog.dismiss();
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // On a transport failure the dialog only closes. The rows and entered
                        // values are kept, so the user can press submit again.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ReceiveReplacementBagsActivity.this);
                        alertDialogBuilder.setTitle(getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Error Occurred.. Try Again..");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        final androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                });
            } catch (Exception e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Must run before hitService, because hitService calls show on Asyncdialog without a null
     * check. It also relies on setContentView having run first, or the view lookups would return
     * null.
     */
    private void initViews() {
        Asyncdialog = new ProgressDialog(ReceiveReplacementBagsActivity.this);
        Asyncdialog.setCancelable(false);

        rcv_recReplacementBags = (RecyclerView) findViewById(R.id.receive_replacement_rcv);

        submit = (Button) findViewById(R.id.submitButton);
    }

    /**
     * Reports the outcome of the submission. Each branch dismisses the progress dialog before
     * showing the server message.
     */
    private void parseSubmissionResponse(BaseResponse body) {

        try {

            String responseCode = body.getResponse_Code();
            String responseMessage = body.getResponse_Message();

            // A null response code takes the last branch, which shows the server message.
            if ("200".equalsIgnoreCase(responseCode)) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                // On success, pressing OK opens the dashboard. No CLEAR_TOP flag is set here.
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ReceiveReplacementBagsActivity.this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setMessage(responseMessage);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(ReceiveReplacementBagsActivity.this, DashboardActivity.class);
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.show();
            } else if ("205".equalsIgnoreCase(responseCode)) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                // Code 205 only shows the message and stays on this screen. This differs from the
                // load path, where 205 leads to the login screen.
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ReceiveReplacementBagsActivity.this);

                alertDialogBuilder.setMessage(responseMessage);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                final androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                // All other codes show the message and leave the entered data in place so it can
                // be corrected and sent again.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ReceiveReplacementBagsActivity.this);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setMessage(responseMessage);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                final androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        } catch (Exception e) {
            // For example, a null message handed to the dialog would be caught here and only
            // printed after the spinner is cleared.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Checks entries before submission and also normalises them: for each row with an entered
     * quantity, empty or null values at indexes 5 and 6 are replaced by "0" in the shared list.
     * hitSubmitService later sends these normalised values.
     */
    private boolean validate() {
        int count = 0;
        boolean validate = true;
        // Counts rows with an entered value. If no data has loaded yet, the list is null, count
        // stays 0, and the user gets the no-data alert.
        if (receiveReplacementList != null && receiveReplacementList.size() > 0) {
            for (int i = 0; i < receiveReplacementList.size(); i++) {
                if (!receiveReplacementList.get(i).get(7).equals("")) {
                    count++;
                }
            }
        }

        // Returning here also guarantees that the list is non-null for the loop below, because
        // count can only be positive after the null check passed.
        if (count == 0) {
            AlertUser("Please enter data to submit !");
            return false;
        }

        for (int i = 0; i < receiveReplacementList.size(); i++) {
            if (!receiveReplacementList.get(i).get(7).equals("")) {
                if (receiveReplacementList.get(i).get(6) == null || receiveReplacementList.get(i).get(6).equals(""))
                    receiveReplacementList.get(i).set(6, "0");

                if (receiveReplacementList.get(i).get(5) == null || receiveReplacementList.get(i).get(5).equals(""))
                    receiveReplacementList.get(i).set(5, "0");

                // Index 6 holds the previously submitted quantity, index 7 the new entry, and
                // index 5 the replacement quantity. All three are parsed as doubles, so decimal
                // text is accepted.
                double temp1 = Double.parseDouble(receiveReplacementList.get(i).get(6));
                double temp2 = Double.parseDouble(receiveReplacementList.get(i).get(7));
                double temp3 = Double.parseDouble(receiveReplacementList.get(i).get(5));

                // Example: replacement 10, previously submitted 4, entered 7 gives 11, which is
                // greater than 10 and is rejected. Entering 6 gives exactly 10 and passes. The
                // first row that fails stops the check.
                if ((temp1 + temp2) > temp3) {
                    // Index 3, the size name, identifies the failing row in the message.
                    AlertUser("Addition of entered quantity and previous submitted quantity should be less than or equal to replacement quantity for " + receiveReplacementList.get(i).get(3));
                    return false;
                }
            }
        }
        // Reached only when no row exceeded its limit, so this always returns true.
        return validate;
    }

    /**
     * Returns false when the connectivity service or the active network is missing. A network that
     * is still connecting counts as connected, so a request may still fail and end in onFailure.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager conMgr = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        if (conMgr != null) {
            netInfo = conMgr.getActiveNetworkInfo();
        }
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Back always goes to the dashboard and finishes this screen, so entered values are discarded.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ReceiveReplacementBagsActivity.this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_replacement_bags);
        initViews();

        // The load runs asynchronously, so the submit listener is attached at once. Pressing
        // submit before rows arrive gives the no-data alert from validate.
        hitService();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    hitSubmitService();
                }
            }
        });
    }

    /**
     * Builds the rows from a 200 response. hitService calls it only for code 200, and the else
     * branch covers any other code.
     */
    public void parseJson(BaseResponse body) {

        try {
            // This unguarded dismiss closes the spinner. The guarded dismisses further down then
            // find it not showing and do nothing.
            Asyncdialog.dismiss();
            if (body.getResponse_Code().equalsIgnoreCase("200")) {
                ArrayList<String> receiveReplacementData_;
                ArrayList<ReceiveReplacementBagsDetails> receiveReplacementBagsDetailsList = body.getReceiveReplacementBagsDetailsList();

                // A new list replaces any earlier one, so each successful load starts with every
                // entered quantity empty.
                receiveReplacementList = new ArrayList<>();

                String componentID, componentName, sizeID, sizeName, mandalCode, bagsReplacementQty, bagsReceivedQty;

                if (receiveReplacementBagsDetailsList != null && receiveReplacementBagsDetailsList.size() > 0) {

                    int size = receiveReplacementBagsDetailsList.size();

                    for (int i = 0; i < size; i++) {


                        ReceiveReplacementBagsDetails receiveReplacementBagsDetails = receiveReplacementBagsDetailsList.get(i);

                        componentID = receiveReplacementBagsDetails.getComponentID();
                        componentName = receiveReplacementBagsDetails.getComponentName();
                        sizeID = receiveReplacementBagsDetails.getSizeID();
                        sizeName = receiveReplacementBagsDetails.getSizeName();
                        mandalCode = receiveReplacementBagsDetails.getMandalCode();
                        bagsReplacementQty = receiveReplacementBagsDetails.getBagsReplacementQty();
                        bagsReceivedQty = receiveReplacementBagsDetails.getPreviousSubQty();

                        // Row layout by index; the last entry holds the quantity typed in by the user
                        receiveReplacementData_ = new ArrayList<>();
                        receiveReplacementData_.add(componentID);
                        receiveReplacementData_.add(componentName);
                        receiveReplacementData_.add(sizeID);
                        receiveReplacementData_.add(sizeName);
                        receiveReplacementData_.add(mandalCode);
                        receiveReplacementData_.add(bagsReplacementQty);
                        // The server's previously submitted quantity is stored at index 6, where
                        // validate adds it to the new entry.
                        receiveReplacementData_.add(bagsReceivedQty);
                        receiveReplacementData_.add("");

                        receiveReplacementList.add(receiveReplacementData_);
                    }

                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();
                    if (receiveReplacementList != null && receiveReplacementList.size() > 0) {
                        // The adapter is given the same list object that validate and
                        // hitSubmitService later read.
                        adapter = new ReceiveReplacementBagsAdapter(ReceiveReplacementBagsActivity.this, receiveReplacementList);
                        // A vertical list with normal (not reversed) ordering.
                        rcv_recReplacementBags.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
                        rcv_recReplacementBags.setAdapter(adapter);
                    } else
                        AlertUser("No Data found !");

                } else {
                    // A 200 response with a null or empty detail list is treated as no data, and
                    // pressing OK returns to the dashboard.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ReceiveReplacementBagsActivity.this);
                    alertDialogBuilder.setTitle(getString(R.string.app_name));
                    alertDialogBuilder.setMessage("No Data found !");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ReceiveReplacementBagsActivity.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                    final androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            } else {
                // Any other code shows the server message and returns to the dashboard on OK.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ReceiveReplacementBagsActivity.this);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setMessage(body.getResponse_Message());
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ReceiveReplacementBagsActivity.this, DashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                alertDialogBuilder.create().show();
            }
        } catch (Exception ex) {
            // Failures while parsing are only printed. The spinner was already dismissed at the
            // start of this method.
            ex.printStackTrace();
        }
    }
}
