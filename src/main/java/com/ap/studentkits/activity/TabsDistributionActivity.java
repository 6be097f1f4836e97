/*
 * Fetches a student list for the school id held in Common and shows it in a RecyclerView; tapping
 * a row opens the barcode scanner screen for that student. onCreate builds the progress dialog and
 * then calls hitStudentData, whose Retrofit callback passes any non-null body to
 * processStudentDataResponse. That method replaces studentTabsDataList and binds a new
 * TabsDistributionAdapter whose click listener is this activity. onItemClick then reads from that
 * same list, so a clicked position indexes the rows the adapter was built from. Back always leads
 * to the dashboard.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.ap.studentkits.R;
import com.ap.studentkits.adapter.TabsDistributionAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.StudentTabsData;
import com.ap.studentkits.beans.StudentTabsResponse;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;

import java.util.ArrayList;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabsDistributionActivity extends AppCompatActivity implements TabsDistributionAdapter.ItemClickListener {

    private RecyclerView tabsDistributionRv;
    /**
     * Rows shown by the adapter and read by onItemClick. A response replaces the whole list rather
     * than appending to it, and the field becomes null if a response carries no list.
     */
    private ArrayList<StudentTabsData> studentTabsDataList = new ArrayList();
    /**
     * Created in onCreate before hitStudentData runs, because every fetch path shows or dismisses
     * it.
     */
    private ProgressDialog Asyncdialog;
    private int itemPosition;
    /**
     * Created in onCreate and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    /**
     * Shows a non-cancelable message whose single button only closes it, so the user must tap it
     * to continue.
     */
    private void AlertUser(String str) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(str).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Shows the progress dialog and requests the student list; every callback path dismisses it
     * again. A network failure closes the dialog and shows an error message, and the list stays
     * as it was.
     */
    private void hitStudentData() {
        // Offline, no request is sent and the current list is left as it was.
        if (isConnectedToInternet()) {
            try {
                this.Asyncdialog.show();
                // The request takes the user, session, version and app type from Common1, the
                // financial year from GlobalDeclarations and the school from Common, so these must
                // be set before this screen opens.
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.setUserName(Common1.getUsername());
                baseRequest.setModule("Get_Tabs_Student_Data");
                baseRequest.setSession_id(Common1.getSessionID());
                baseRequest.setVersion(Common1.getVersion());
                baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
                baseRequest.setAppType(Common1.getSelectedAppType());
                baseRequest.setSchoolId(Common.getSchoolId());
                // A RestAdapter is constructed with this context before the static createService
                // call; the instance itself is not kept.
                new RestAdapter(this);
                RestAdapter.createService(APICall.class).getStudentsForTabDistribution(baseRequest).enqueue(new Callback<BaseResponse>() {
                    @Override // retrofit2.Callback
                    public void onFailure(Call<BaseResponse> call, Throwable th) {
                        TabsDistributionActivity.this.Asyncdialog.dismiss();
                        TabsDistributionActivity.this.AlertUser("Something went wrong. Please try again");
                    }

                    @Override // retrofit2.Callback
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        TabsDistributionActivity.this.Asyncdialog.dismiss();
                        // An HTTP error status and a successful response with no body both end in
                        // the same generic alert; only a non-null body reaches
                        // processStudentDataResponse.
                        if (!response.isSuccessful()) {
                            TabsDistributionActivity.this.AlertUser("Something went wrong. Please try again");
                        } else if (response.body() != null) {
                            TabsDistributionActivity.this.processStudentDataResponse(response.body());
                        } else {
                            TabsDistributionActivity.this.AlertUser("Something went wrong. Please try again");
                        }
                    }
                });
            } catch (Exception e) {
                // Reached only if building or enqueueing the call throws; the dialog is closed and
                // no message is shown.
                Dialog dialog = this.Asyncdialog;
                if (dialog != null && dialog.isShowing() && !isFinishing()) {
                    this.Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            Dialog dialog2 = this.Asyncdialog;
            if (dialog2 != null && dialog2.isShowing() && !isFinishing()) {
                this.Asyncdialog.dismiss();
            }
            AlertUser("Please connect to internet..");
        }
    }

    /**
     * Parses a fixed JSON string with Gson into StudentTabsResponse and binds the adapter the same
     * way processStudentDataResponse does. It proceeds only when the code is "200" and the list is
     * non-null.
     */
    private void loadData() {
        String str = "{\n\n\t\"RESPONSE_CODE\": \"200\",\n\t\"RESPONSE_MESSAGE\": \"Success\",\n\t\"Students_Data\": [{\n\t\t\t\"Class\": \"II\",\n\t\t\t\"Student_Id\": \"1098765\",\n\t\t\t\"Student_Name\": \"Kiran\",\n\t\t\t\"Age\": \"15\",\n\t\t\t\"Gender\": \"Male\",\n\t\t\t\"Serial_No\": \"345675678\",\n\t\t\t\"Is_Editable\": \"Y\"\n\t\t},\n\t\t{\n\t\t\t\"Class\": \"II\",\n\t\t\t\"Student_Id\": \"9876543\",\n\t\t\t\"Student_Name\": \"Vijay\",\n\t\t\t\"Age\": \"15\",\n\t\t\t\"Gender\": \"Male\",\n\t\t\t\"Serial_No\": \"345675678\",\n\t\t\t\"Is_Editable\": \"Y\"\n\t\t},\n\t\t{\n\t\t\t\"Class\": \"II\",\n\t\t\t\"Student_Id\": \"2345678\",\n\t\t\t\"Student_Name\": \"Priya\",\n\t\t\t\"Age\": \"15\",\n\t\t\t\"Gender\": \"FeMale\",\n\t\t\t\"Serial_No\": \"\",\n\t\t\t\"Is_Editable\": \"N\"\n\t\t}\n\t]\n}";
        Gson gson = new Gson();
        StudentTabsResponse studentTabsResponse = gson.fromJson(str, StudentTabsResponse.class);
        if (studentTabsResponse.getResponseCode().equalsIgnoreCase("200") && studentTabsResponse.getStudentTabsData() != null) {
            this.studentTabsDataList = studentTabsResponse.getStudentTabsData();
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal,
            // unreversed order.
            this.tabsDistributionRv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 1, false));
            TabsDistributionAdapter tabsDistributionAdapter = new TabsDistributionAdapter(this.studentTabsDataList, this);
            tabsDistributionAdapter.setClickListener(this);
            this.tabsDistributionRv.setAdapter(tabsDistributionAdapter);
        }
    }

    /**
     * Called from the Retrofit callback, which has already dismissed the progress dialog, so the
     * dismiss calls here only act if the dialog was shown again.
     */
    private void processStudentDataResponse(BaseResponse baseResponse) {
        try {
            String response_Code = baseResponse.getResponse_Code();
            // A missing code is treated like a failure code: the server's message is shown and the
            // current list and adapter are kept.
            if (response_Code == null || !response_Code.equalsIgnoreCase("200")) {
                Dialog dialog = this.Asyncdialog;
                if (dialog != null && dialog.isShowing() && !isFinishing()) {
                    this.Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                String response_Message = baseResponse.getResponse_Message();
                builder.setMessage(response_Message);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return;
            }
            Dialog dialog2 = this.Asyncdialog;
            if (dialog2 != null && dialog2.isShowing() && !isFinishing()) {
                this.Asyncdialog.dismiss();
            }
            // The field is replaced before the size check, so an empty or null result leaves the
            // field empty or null; no adapter is bound in that case.
            this.studentTabsDataList = new ArrayList();
            this.studentTabsDataList = baseResponse.getTabsStudentsList();
            ArrayList<StudentTabsData> arrayList = this.studentTabsDataList;
            // With no rows, the dialog's button is the only way out, and it also closes this
            // screen.
            if (arrayList == null || arrayList.size() <= 0) {
                new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage("No data found.").setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        TabsDistributionActivity.this.finish();
                    }
                }).show();
                return;
            }
            this.tabsDistributionRv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 1, false));
            TabsDistributionAdapter tabsDistributionAdapter = new TabsDistributionAdapter(this.studentTabsDataList, this);
            tabsDistributionAdapter.setClickListener(this);
            this.tabsDistributionRv.setAdapter(tabsDistributionAdapter);
        } catch (Exception e) {
            Dialog dialog3 = this.Asyncdialog;
            if (dialog3 != null && dialog3.isShowing() && !isFinishing()) {
                this.Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * A connection that is still being set up counts as connected, and a missing
     * ConnectivityManager counts as offline.
     */
    public boolean isConnectedToInternet() {
        NetworkInfo networkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            networkInfo = null;
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // super is not called; this activity is finished explicitly after opening the dashboard.
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tabs_distribution);
        this.tabsDistributionRv = (RecyclerView) findViewById(R.id.tabsDistributionRv);
        this.Asyncdialog = new ProgressDialog(this);
        this.Asyncdialog.setMessage("Fetching Data..");
        this.Asyncdialog.setCancelable(false);
        this.Asyncdialog.setCanceledOnTouchOutside(false);
        this.requestQueue = Volley.newRequestQueue(this);
        hitStudentData();
    }

    @Override
    protected void onDestroy() {
        // Stops the Volley queue before the activity is torn down, so nothing queued on it runs
        // afterwards.
        if (this.requestQueue != null) {
            this.requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override // com.ap.studentkits.adapter.TabsDistributionAdapter.ItemClickListener
    public void onItemClick(int i) {
        // The chosen student goes to the next screen through static state in Common rather than
        // through intent extras, so it must be set before startActivity is called.
        this.itemPosition = i;
        Common.setStudentTabsData(this.studentTabsDataList.get(i));
        startActivity(new Intent(this, TabBarcodeScannerActivity.class));
    }
}
