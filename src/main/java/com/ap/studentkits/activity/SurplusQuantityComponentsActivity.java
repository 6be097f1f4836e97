/*
 * Lets the user pick a district and then shows that district's surplus-quantity component rows,
 * one row per component, which open a submission screen. onCreate starts the district fetch. The
 * district response fills the spinner through inList, which begins with a placeholder entry.
 * Picking a real district stores its id in selectedDID and fetches components. The component
 * response keeps the full row list in surplusComponentsList and a one-row-per-run list in
 * sortedlist for the RecyclerView. A row tap maps back from sortedlist to every matching row in
 * the full list, so both lists must come from the same response.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SurplusQtyAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.Districts_Apc;
import com.ap.studentkits.beans.SurplusComponents;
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

/**
 * Registered through SurplusQtyAdapter.ItemClickListener, so the adapter built over sortedlist
 * calls onItemClick with positions into that list.
 */
public class SurplusQuantityComponentsActivity extends AppCompatActivity implements SurplusQtyAdapter.ItemClickListener {

    private Spinner districtSpinner;
    private RecyclerView componentsRcv;
    /**
     * Server district list as received, without the placeholder entry that inList adds in front.
     */
    private ArrayList<Districts_Apc> districtList = new ArrayList<>();
    /**
     * Built over inList, so a spinner position is the same index in inList.
     */
    private DistrictSpinnerAdapter districtSpinnerAdapter;
    private String selectedDID;
    /**
     * Progress dialog shared by both fetches: shown at the start of each request and dismissed on
     * the success, error, failure, exception and offline paths.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Placeholder "Select District" at index 0 followed by the server districts; the spinner
     * listener indexes this list by spinner position.
     */
    private ArrayList<Districts_Apc> inList = new ArrayList<>();
    /**
     * Read from the incoming intent's "Value" extra and passed on unchanged to the submission
     * screen.
     */
    private String value;
    /**
     * Every component row from the last successful component response, duplicates included;
     * onItemClick searches it for all rows of a tapped component.
     */
    private ArrayList<SurplusComponents> surplusComponentsList = new ArrayList<>();
    /**
     * Rows actually shown: the first row of each run of equal component ids from
     * surplusComponentsList.
     */
    private ArrayList<SurplusComponents> sortedlist = new ArrayList<>();
    private SurplusQtyAdapter adapter;
    private String selectedComponentId;
    private String typeFlag;

    /**
     * Checks isFinishing first so that a network callback arriving as the screen closes does not
     * show a dialog on it.
     */
    private void AlertUser(String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this).setCancelable(false)
                    .setTitle(getResources().getString(R.string.app_name)).setMessage(message)
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Must run before getDistricts, which shows Asyncdialog straight away and would fail if the
     * dialog were still null.
     */
    private void findViews() {
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        districtSpinner = findViewById(R.id.districtSpinner);
        componentsRcv = findViewById(R.id.componentsRcv);
        value = getIntent().getStringExtra("Value");

    }

    /**
     * Fetches the component rows for selectedDID. The progress dialog is shown before the
     * connectivity check, so the offline branch dismisses it again before alerting.
     */
    private void getComponents() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                BaseRequest request = new BaseRequest();
                request.setUserName(Common1.getUsername());
                request.setModule("GET_TRANSFER_SURPLUS_QUANTITY");
                request.setSession_id(Common1.getSessionID());
                request.setVersion(Common1.getVersion());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                request.setAppType(Common1.getSelectedAppType());
                // The district id chosen in the spinner is the only per-call value in this
                // request; the other fields are session values from Common1 and
                // GlobalDeclarations.
                request.setDist_Id(selectedDID);

                // The constructed RestAdapter is not kept; the service is then obtained through
                // the static createServiceWOHeaders call.
                new RestAdapter(SurplusQuantityComponentsActivity.this);
                // enqueue runs the call asynchronously and delivers onResponse or onFailure back
                // on the main thread, so the UI can be touched in both.
                RestAdapter.createServiceWOHeaders(APICall.class).getTransferSurplusQtyData(request).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Asyncdialog.dismiss();
                        // A non-2xx HTTP status and an empty body both end in the same generic
                        // alert; only a parsed body reaches the response-code handling.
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
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });
            } catch (Exception e) {
                if (Asyncdialog != null && Asyncdialog.isShowing()) {
                    if (!isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing())
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Same request pattern as getComponents, but with no district id and with a different offline
     * outcome.
     */
    private void getDistricts() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                // The six-argument constructor fills the same session fields that getComponents
                // sets one by one, except the district id.
                BaseRequest request = new BaseRequest(Common1.getUsername(), "GET_DISTRICTS", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());

                new RestAdapter(SurplusQuantityComponentsActivity.this);
                RestAdapter.createServiceWOHeaders(APICall.class).getDistrictsforApc(request).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processDistrictsResponse(response.body());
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
                if (Asyncdialog != null && Asyncdialog.isShowing()) {
                    if (!isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing())
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }
            // Without the district list nothing on this screen can be chosen, so the screen closes
            // when the offline alert is acknowledged. Fetching components only alerts instead.
            new AlertDialog.Builder(this).setCancelable(false)
                    .setTitle(getResources().getString(R.string.app_name)).setMessage("Please connect to Internet")
                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * Splits on the server's own Response_Code in the body: "200" shows the rows, "205" sends the
     * user to login, and any other code only shows the server message and leaves the current list
     * untouched.
     */
    private void processComponentsResponse(BaseResponse baseResponse) {
        String resposnseCode = baseResponse.getResponse_Code();
        if (resposnseCode.equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing())
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }
            // Replaces the full list, so onItemClick always searches rows from the latest
            // successful response.
            surplusComponentsList = baseResponse.getSurplusComponentsList();

            if (surplusComponentsList != null && surplusComponentsList.size() > 0) {
                for (int i = 0; i < surplusComponentsList.size(); i++) {
                    // Rows marked not submitted ("N", any case) get an empty transfer quantity, so
                    // the screen does not prefill a value for them. Rows with a null flag keep the
                    // server value.
                    if (surplusComponentsList.get(i).getIsSubmitted() != null && surplusComponentsList.get(i).getIsSubmitted().equalsIgnoreCase("N")) {
                        surplusComponentsList.get(i).setTransferQty("");
                    }
                }
            }

            // Keep only the first entry of each run of equal component ids
            sortedlist = new ArrayList<>();
            if (surplusComponentsList != null && surplusComponentsList.size() > 0) {
                // This blank object only holds the last id seen. Its id starts null, so the first
                // row is always kept. Example: ids A, A, B, A keep rows 1, 3 and 4. Only
                // neighbouring rows are compared, so a repeat of A after B gets its own row.
                SurplusComponents surplusComponents = new SurplusComponents();
                for (int i = 0; i < surplusComponentsList.size(); i++) {
                    // Ids are compared ignoring case, so "a" followed by "A" counts as one run.
                    if (surplusComponents.getComponentId() == null || !surplusComponents.getComponentId().equalsIgnoreCase(surplusComponentsList.get(i).getComponentId())) {
                            surplusComponents.setComponentId(surplusComponentsList.get(i).getComponentId());
                            sortedlist.add(surplusComponentsList.get(i));
                    }
                }
            }

            // With a null or empty list the adapter is cleared, so no earlier rows stay shown.
            if (surplusComponentsList != null && surplusComponentsList.size() > 0) {
                adapter = new SurplusQtyAdapter(SurplusQuantityComponentsActivity.this, sortedlist);
                RequestHelper.setupRecyclerView(1, componentsRcv);
                componentsRcv.setHasFixedSize(true);
                componentsRcv.setAdapter(adapter);
            } else {
                componentsRcv.setAdapter(null);
            }
        } else if (resposnseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing())
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(baseResponse.getResponse_Message());
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(R.string.app_name);

            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(SurplusQuantityComponentsActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            alertDialogBuilder.create().show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing())
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(baseResponse.getResponse_Message());
            alertDialogBuilder.setTitle(R.string.app_name);
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            alertDialogBuilder.create().show();
        }
    }

    /**
     * Same code handling as processComponentsResponse, with an extra "202" case that returns to
     * the dashboard instead of the login screen.
     */
    private void processDistrictsResponse(BaseResponse baseResponse) {
        String resposnseCode = baseResponse.getResponse_Code();
        if (resposnseCode.equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing())
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }

            // This list comes only from a "200" response, so the spinner is filled only on
            // success.
            districtList = baseResponse.getApcDistrictsList();

            inList = new ArrayList<>();
            // The placeholder with id "-1" sits at index 0, so the real districts take spinner
            // positions 1 to n and the listener can treat position 0 as "nothing chosen".
            Districts_Apc districts_apc = new Districts_Apc();
            districts_apc.setDistrictId("-1");
            districts_apc.setDistrictName("Select District");
            inList.add(districts_apc);
            inList.addAll(districtList);

            districtSpinnerAdapter = new DistrictSpinnerAdapter(SurplusQuantityComponentsActivity.this, inList);
            // The spinner then reports position 0 as selected, which reaches the placeholder
            // branch of the listener and does not trigger a component fetch.
            districtSpinner.setAdapter(districtSpinnerAdapter);

        } else if (resposnseCode.equalsIgnoreCase("202")) {
            if (Asyncdialog != null && Asyncdialog.isShowing())
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(baseResponse.getResponse_Message());
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(R.string.app_name);

            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(SurplusQuantityComponentsActivity.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            alertDialogBuilder.create().show();

        } else if (resposnseCode.equalsIgnoreCase("205")) {
            if (Asyncdialog != null && Asyncdialog.isShowing())
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(baseResponse.getResponse_Message());
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(R.string.app_name);

            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(SurplusQuantityComponentsActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            alertDialogBuilder.create().show();
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing())
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

            alertDialogBuilder.setMessage(baseResponse.getResponse_Message());
            alertDialogBuilder.setTitle(R.string.app_name);

            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            alertDialogBuilder.create().show();
        }
    }

    /**
     * Returns false when the connectivity service or an active network is missing. A network still
     * connecting counts as connected, so the request may still fail and end in onFailure.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return (info != null && info.isConnectedOrConnecting());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews looks up the spinner and the RecyclerView.
        setContentView(R.layout.activity_surplus_quantity_components);
        findViews();
        // The district request is asynchronous, so its response can only be handled after onCreate
        // returns. By then the listener below is registered and sees the spinner's first
        // selection.
        getDistricts();
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                districtSpinner.getSelectedItemPosition();
                // Position 0 is the placeholder. It clears the chosen district and detaches the
                // adapter so rows from an earlier district do not stay visible.
                if (position == 0) {
                    selectedDID = "";
                    componentsRcv.setAdapter(null);
                } else {
                    // inList also backs the spinner adapter, so position n here is district n.
                    selectedDID = inList.get(position).getDistrictId();
                    // Each new selection starts a new fetch. Reselecting the same position does
                    // not reach this callback again.
                    getComponents();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Maps the tapped summary row back to its full data. Example: with ids A, A, B, A, tapping row
     * 0 collects rows 1, 2 and 4, including the A that was shown as a separate row.
     */
    @Override
    public void onItemClick(View view, int position) {
        selectedComponentId = sortedlist.get(position).getComponentId();
        ArrayList<SurplusComponents> finalList = new ArrayList<>();
        // A row with a null component id yields an empty finalList, but the submission screen is
        // still opened.
        if (selectedComponentId != null) {
            for (int i = 0; i < surplusComponentsList.size(); i++) {
                // Case-insensitive like the run grouping, so rows differing only in case are
                // passed on together.
                if (selectedComponentId.equalsIgnoreCase(surplusComponentsList.get(i).getComponentId())) {
                    finalList.add(surplusComponentsList.get(i));
                }
            }
        }

        Intent intent = new Intent(SurplusQuantityComponentsActivity.this, SurplusQtyItemSubmissionActivity.class);
        intent.putExtra("Component_Id", sortedlist.get(position).getComponentId());
        intent.putExtra("Component_Name", sortedlist.get(position).getComponentName());
        intent.putExtra("Selected_DID", selectedDID);
        // The ArrayList goes in as a Serializable extra, so every SurplusComponents element has to
        // serialize when the intent is sent.
        intent.putExtra("FinalList", finalList);
        intent.putExtra("Value", value);
        startActivity(intent);
    }

    /**
     * Adapter that shows district names in the spinner, working on the list passed in without
     * copying it. Since BaseAdapter's getDropDownView falls back to getView, the closed spinner
     * and its dropdown use the same row layout.
     */
    public class DistrictSpinnerAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;
        Context context;
        ArrayList<Districts_Apc> captureDetailsList;

        public DistrictSpinnerAdapter(Context context, ArrayList<Districts_Apc> captureDetailsList) {

            this.context = context;
            this.captureDetailsList = captureDetailsList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return captureDetailsList.size();
        }

        @Override
        public Object getItem(int i) {
            return captureDetailsList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the position itself as the id, since the district id is a String.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a new row for every call and does not reuse convertView, so each row shows
            // only the district name at its position.
            View view = layoutInflater.inflate(R.layout.capture_spinner_item, null);
            TextView tvItemSpinner = view.findViewById(R.id.itemSpinner);

            tvItemSpinner.setText(captureDetailsList.get(position).getDistrictName());

            return view;

        }
    }
}
