/*
 * Fetches pending loads and their item lines for the user's school and shows both in one
 * RecyclerView. onCreate sets the layout and calls initViews, which creates the progress dialog,
 * finds the views and starts getLoadData. A successful Retrofit reply goes to
 * processPendingLoadResponse, which flattens each load and each item into fixed-order string lists
 * kept in two fields and hands both lists to VE_DeliveryAcceptanceAdapter. A 205 response code
 * sends the user to LoginActivity, and the home logo returns to DashboardActivity.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.VE_DeliveryAcceptanceAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.PendingItemsData;
import com.ap.studentkits.beans.PendingLoadsData;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Utils;


import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VE_DeliveryAcceptanceActivity extends AppCompatActivity {
    /**
     * One row per load, holding 11 strings in this order: vehicle no, driver name, driver mobile,
     * departure date, arrival date, load ID, supplier ID, supplier name, component name, component
     * ID, invoice copy.
     */
    private ArrayList<ArrayList<String>> vehicleDataList = new ArrayList<>();
    /**
     * One row per item line, holding 15 strings: load ID first, then the item fields in the order
     * copied below, ending with the prefill flag and a prefilled quantity.
     */
    private ArrayList<ArrayList<String>> loadList = new ArrayList<>();
    private ProgressDialog Asyncdialog;
    private VE_DeliveryAcceptanceAdapter adapter;
    private RecyclerView rcv_vehicleDetails;
    private ImageView logo_home;

    /**
     * Ok here only closes the message and leaves the activity open, unlike the dialogs below that
     * finish it.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Replaces the progress text set in initViews and shows the dialog. It then sends a PENDING
     * LOAD DETAILS request that also carries the school ID from Common1.
     */
    private void getLoadData() {
        Asyncdialog.setMessage("Fetching data..");
        Asyncdialog.show();
        if (Utils.isConnectedToInternet(this)) {
            JSONObject sndJson = new JSONObject();
            try {

                BaseRequest request = new BaseRequest();
                request.setUserName(Common1.getUsername());
                request.setModule("PENDING LOAD DETAILS");
                request.setSchoolId(Common1.getSchoolId());
                request.setSession_id(Common1.getSessionID());
                request.setVersion(Common1.getVersion());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                request.setAppType(Common1.getSelectedAppType());
                // Constructed with this activity before the static createService call builds the
                // API client.
                RestAdapter restAdapter = new RestAdapter(this);
                APICall apiService = RestAdapter.createService(APICall.class);
                Call<BaseResponse> call = apiService.getPendingLoadsData(request);
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The dialog is hidden before any branch runs, so the isShowing checks
                        // inside processPendingLoadResponse find it already closed.
                        Asyncdialog.dismiss();
                        // An HTTP error or a null body gets the generic message through AlertUser,
                        // which leaves the screen open with no rows.
                        if (response.isSuccessful()) {
                            BaseResponse baseResponse = response.body();
                            if (baseResponse != null) {
                                processPendingLoadResponse(baseResponse);
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A transport failure hides the progress dialog and tells the user to try
                        // again.
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });

            } catch (Exception e) {
                // Any exception while building or queueing the request hides the dialog and is
                // only logged.
                if (Asyncdialog != null && Asyncdialog.isShowing() &&
                        !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }

        } else {
            // When offline, no request is made. The dialog is hidden and an alert is shown whose
            // OK finishes the activity.
            Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveryAcceptanceActivity.this);
            alertDialogBuilder.setTitle(getString(R.string.app_name));
            alertDialogBuilder.setMessage("Please connect to Internet");
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Has to run after setContentView so findViewById finds the views. Its last step starts the
     * network fetch.
     */
    private void initViews() {
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        rcv_vehicleDetails = (RecyclerView) findViewById(R.id.rcv_vehicleDetails);
        logo_home = (ImageView) findViewById(R.id.logo_home);
        getLoadData();
    }

    /**
     * Branches on the response code as text. 200 fills both lists and attaches the adapter, 205
     * sends the user to log in, and any other code shows the server message. The outer catch hides
     * the dialog and logs any exception, such as a null response code, without showing a message.
     */
    private void processPendingLoadResponse(BaseResponse baseResponse) {
        try {
            ArrayList<ArrayList<String>> vehicleDataListnew = new ArrayList<>();

                String response_Code = baseResponse.getResponse_Code();
                if (response_Code.equalsIgnoreCase("200")) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() &&
                            !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    ArrayList<ArrayList<String>> vehicleDataListError = new ArrayList<>();
                    // A null loads list shows "No data found", whose OK finishes the activity. The
                    // method still goes on to read the items and attach the adapter behind that
                    // dialog.
                    ArrayList<PendingLoadsData> resultset = baseResponse.getPendingLoadsList();
                    if(resultset != null) {
                        for (int i = 0; i < resultset.size(); i++) {

                            ArrayList<String> vehicleDetails = new ArrayList<>();
                            PendingLoadsData obj = resultset.get(i);
                            vehicleDetails.add(obj.getVehicleNo());
                            vehicleDetails.add(obj.getDriverName());
                            vehicleDetails.add(obj.getDriverMobileNo());
                            vehicleDetails.add(obj.getDepartureDate());
                            vehicleDetails.add(obj.getArrivalDate());
                            vehicleDetails.add(obj.getLoadId());
                            vehicleDetails.add(obj.getSupplierId());
                            vehicleDetails.add(obj.getSupplierName());
                            vehicleDetails.add(obj.getComponentName());
                            vehicleDetails.add(obj.getComponentId());
                            vehicleDetails.add(obj.getInvoiceCopy());
                            vehicleDataList.add(vehicleDetails);
                        }

                    }
                    else{
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveryAcceptanceActivity.this);
                        alertDialogBuilder.setMessage("No data found");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setTitle(R.string.app_name);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });

                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }

                    ArrayList<ArrayList<String>> loadList_Error = new ArrayList<>();
                    // A null item list is skipped without a message, so loads can still be shown
                    // with no items.
                    ArrayList<PendingItemsData> pResultset = baseResponse.getPendingItemsList();
                    if(pResultset != null) {
                        for (int i = 0; i < pResultset.size(); i++) {

                            ArrayList<String> itemdata1 = new ArrayList<>();
                            PendingItemsData obj = pResultset.get(i);

                            itemdata1.add(obj.getLoadId());
                            itemdata1.add(obj.getComponentId());
                            itemdata1.add(obj.getComponentName());
                            itemdata1.add(obj.getSupplierId());
                            itemdata1.add(obj.getSize());
                            itemdata1.add(obj.getSuppliedQty());
                            itemdata1.add(obj.getReceivedQty());
                            itemdata1.add(obj.getMaterialName());
                            itemdata1.add(obj.getSpecQtyExists());
                            itemdata1.add(obj.getItemQuality());
                            itemdata1.add(obj.getRemarks());
                            itemdata1.add(obj.getImageName());
                            itemdata1.add(obj.getIsEditable());
                            itemdata1.add(obj.getPrefillFlag());
                            // Index 14 holds the prefilled quantity. When the flag is Y or y it
                            // copies the supplied quantity, for example 40 stays 40; otherwise it
                            // is empty. A null flag throws and ends in the outer catch.
                            if (obj.getPrefillFlag().equalsIgnoreCase("Y")) {
                                itemdata1.add(obj.getSuppliedQty());
                            } else {
                                itemdata1.add("");
                            }
                            // Rows are appended to the field lists, which nothing in this class
                            // ever clears.
                            loadList.add(itemdata1);
                        }
                    }

                    // Vertical and not reversed. setHasFixedSize tells the RecyclerView that its
                    // own size does not depend on the adapter's contents.
                    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    rcv_vehicleDetails.setLayoutManager(manager);
                    rcv_vehicleDetails.setHasFixedSize(true);
                    // Create an instance of Adapter and pass the data set to the adapter
                    adapter = new VE_DeliveryAcceptanceAdapter(VE_DeliveryAcceptanceActivity.this, vehicleDataList, loadList);
                    rcv_vehicleDetails.setAdapter(adapter);

                }
                else if (response_Code.equalsIgnoreCase("205")) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() &&
                            !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveryAcceptanceActivity.this);
                    alertDialogBuilder.setMessage(baseResponse.getResponse_Message());
                    alertDialogBuilder.setCancelable(false);

                    alertDialogBuilder.setTitle(R.string.app_name);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Before this, the server message is shown. OK opens LoginActivity
                            // with FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above
                            // LoginActivity if it is already in the task.
                            Intent nxtIntnt = new Intent(VE_DeliveryAcceptanceActivity.this, LoginActivity.class);
                            nxtIntnt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(nxtIntnt);
                        }
                    });

                    androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                else {
                    // Any other code shows the server message. OK only closes it, so the screen
                    // stays open with no rows and no retry.
                    if (Asyncdialog != null && Asyncdialog.isShowing() &&
                            !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveryAcceptanceActivity.this);
                    alertDialogBuilder.setMessage(baseResponse.getResponse_Message());
                    alertDialogBuilder.setCancelable(false);

                    alertDialogBuilder.setTitle(R.string.app_name);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }



        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() &&
                    !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ve_delivery_acceptance);
        // initViews assigns logo_home, so it has to run before the listener is set below; it also
        // starts the fetch.
        initViews();
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intnt = new Intent(VE_DeliveryAcceptanceActivity.this, DashboardActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above DashboardActivity, this
                // one included, when a DashboardActivity is already in the task.
                intnt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intnt);
            }
        });
    }
}
