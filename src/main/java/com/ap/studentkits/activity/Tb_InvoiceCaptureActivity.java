/*
 * Shows either a supplier's loads or the schools in one load, choosing between them by the
 * "flowtype" intent extra read in onCreate. In "load" mode, getLoadData fetches the loads and
 * processLoadResponse flattens each one into a four-string row in loadList. In "school" mode, the
 * vehicle number and departure date come from Common1, and getSchoolData fetches the schools for
 * Common1's load id. processSchoolsResponse flattens those into twelve-field rows and then into
 * nine-field, de-duplicated rows; both modes finish in setAdapter. onBackPressed uses flowType and
 * the "flag" extra to pick the next screen.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.ap.studentkits.R;
import com.ap.studentkits.adapter.Tb_InvoiceLoadsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.LoadData;
import com.ap.studentkits.beans.SupplierSchool;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tb_InvoiceCaptureActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView vehicleNo;
    private TextView deparDate;
    private ProgressDialog Asyncdialog;
    /**
     * One row per load holding load id, vehicle number, departure date and driver name, in that
     * order. Rows are only ever appended, and the list is passed on when back leads to the vehicle
     * details screen.
     */
    ArrayList<ArrayList<String>> loadList = new ArrayList();
    /**
     * One row per school item with twelve fields in this order: district code and name, mandal
     * code and name, complex school id, school name, supplied quantity, component name, size name,
     * medium, component id and class. The adapter receives this list in both modes.
     */
    ArrayList<ArrayList<String>> schoolList = new ArrayList();
    /**
     * Rows of schoolList cut down to indices 0–5 and 9–11 and then de-duplicated; this is what
     * school mode displays.
     */
    ArrayList<ArrayList<String>> schoolListNew = new ArrayList();
    /**
     * A new list is assigned for each row, so each entry of schoolListNew is a separate object and
     * no two entries share a row.
     */
    ArrayList<String> schoolsSorted = new ArrayList<>();
    private LinearLayout vehiclelayout;
    private LinearLayout deparDatelayout;
    /**
     * Either "load" or "school", read from the "flowtype" extra; any other value leaves the screen
     * without a fetch.
     */
    String flowType;
    /**
     * Read from the "flag" extra and consulted only by onBackPressed when flowType is not
     * "school".
     */
    String flag;
    Tb_InvoiceLoadsAdapter adapter;
    RequestQueue requestQueue;

    /**
     * Shows a non-cancelable message whose single button only closes it.
     */
    private void AlertUser(String str) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(str).setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Shows the shared dialog, then sends the load-list request; each callback path dismisses the
     * dialog before doing anything else.
     */
    private void getLoadData() {
        this.Asyncdialog.show();
        try {
            // Passes the user, module, session, version, financial year and app type positionally
            // to the constructor.
            BaseRequest baseRequest = new BaseRequest(Common1.getUsername(), "SUPPLIER LOAD LIST", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            new RestAdapter(this);
            RestAdapter.createService(APICall.class).getSupplierLoadList(baseRequest).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable th) {
                    Tb_InvoiceCaptureActivity.this.Asyncdialog.dismiss();
                    Tb_InvoiceCaptureActivity.this.AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Tb_InvoiceCaptureActivity.this.Asyncdialog.dismiss();
                    // An error status and an empty body share one generic alert; only a non-null
                    // body reaches processLoadResponse.
                    if (!response.isSuccessful()) {
                        Tb_InvoiceCaptureActivity.this.AlertUser("Something went wrong. Please try again");
                    } else if (response.body() != null) {
                        Tb_InvoiceCaptureActivity.this.processLoadResponse(response.body());
                    } else {
                        Tb_InvoiceCaptureActivity.this.AlertUser("Something went wrong. Please try again");
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if building or enqueueing the call throws; the dialog is closed and no
            // message is shown.
            Dialog dialog = this.Asyncdialog;
            if (dialog != null && dialog.isShowing() && !isFinishing()) {
                this.Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    private void getSchoolData() {
        // The dialog is shown before the connectivity check, which is why the offline branch below
        // has to dismiss it.
        this.Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.setUserName(Common1.getUsername());
                baseRequest.setModule("SUPPLIER SCHOOLS LIST");
                baseRequest.setSession_id(Common1.getSessionID());
                baseRequest.setVersion(Common1.getVersion());
                // The load id from Common1 is sent with this request, so it must be set before
                // this screen opens in school mode.
                baseRequest.setLoadId(Common1.getLoadId());
                baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
                baseRequest.setAppType(Common1.getSelectedAppType());
                new RestAdapter(this);
                RestAdapter.createService(APICall.class).getTextbookSchoolList(baseRequest).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable th) {
                        Tb_InvoiceCaptureActivity.this.Asyncdialog.dismiss();
                        Tb_InvoiceCaptureActivity.this.AlertUser("Something went wrong. Please try again");
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Tb_InvoiceCaptureActivity.this.Asyncdialog.dismiss();
                        if (!response.isSuccessful()) {
                            Tb_InvoiceCaptureActivity.this.AlertUser("Something went wrong. Please try again");
                        } else if (response.body() != null) {
                            Tb_InvoiceCaptureActivity.this.processSchoolsResponse(response.body());
                        } else {
                            Tb_InvoiceCaptureActivity.this.AlertUser("Something went wrong. Please try again");
                        }
                    }
                });
            } catch (Exception e) {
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
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * A null response code throws on the next line and ends in the "Exception Occurred" alert in
     * the catch block.
     */
    private void processLoadResponse(BaseResponse baseResponse) {
        try {
            if (baseResponse.getResponse_Code().equalsIgnoreCase("200")) {
                List<LoadData> loadList = baseResponse.getLoadList();
                // A "200" response with a null or empty list still reaches setAdapter("load"),
                // which then shows an empty list.
                if (loadList != null && loadList.size() > 0) {
                    for (int i = 0; i < loadList.size(); i++) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        LoadData loadData = loadList.get(i);
                        String loadId = loadData.getLoadId();
                        String vehicleNo = loadData.getVehicleNo();
                        String departureDate = loadData.getDepartureDate();
                        String driverName = loadData.getDriverName();
                        arrayList.add(loadId);
                        arrayList.add(vehicleNo);
                        arrayList.add(departureDate);
                        arrayList.add(driverName);
                        this.loadList.add(arrayList);
                    }
                }
                Dialog dialog = this.Asyncdialog;
                if (dialog != null && dialog.isShowing() && !isFinishing()) {
                    this.Asyncdialog.dismiss();
                }
                setAdapter("load");
                return;
            }
            // On a non-200 code, the server's message is shown, and its OK button also closes this
            // screen.
            Dialog dialog2 = this.Asyncdialog;
            if (dialog2 != null && dialog2.isShowing() && !isFinishing()) {
                this.Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String response_Message = baseResponse.getResponse_Message();
            builder.setMessage(response_Message);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.app_name));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i2) {
                    dialogInterface.cancel();
                    Tb_InvoiceCaptureActivity.this.finish();
                }
            });
            builder.create().show();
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
     * A "200" response with a null or empty school list returns without binding an adapter or
     * showing a message; onResponse has already dismissed the dialog.
     */
    private void processSchoolsResponse(BaseResponse baseResponse) {
        if (baseResponse.getResponse_Code().equalsIgnoreCase("200")) {
            List<SupplierSchool> supplierschoolList = baseResponse.getSupplierschoolList();
            if (supplierschoolList != null && supplierschoolList.size() > 0) {
                for (int i = 0; i < supplierschoolList.size(); i++) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    SupplierSchool supplierSchool = supplierschoolList.get(i);
                    String districtCode = supplierSchool.getDistrictCode();
                    String districtName = supplierSchool.getDistrictName();
                    String mandalCode = supplierSchool.getMandalCode();
                    String mandalName = supplierSchool.getMandalName();
                    String complexSchoolId = supplierSchool.getComplexSchoolId();
                    String schoolName = supplierSchool.getSchoolName();
                    String suppliedQuantity = supplierSchool.getSuppliedQuantity();
                    String componentName = supplierSchool.getComponentName();
                    String sizename = supplierSchool.getSizename();
                    String medium = supplierSchool.getMedium();
                    String componentId = supplierSchool.getComponentId();
                    String class_ = supplierSchool.getClass_();
                    arrayList.add(districtCode);
                    arrayList.add(districtName);
                    arrayList.add(mandalCode);
                    arrayList.add(mandalName);
                    arrayList.add(complexSchoolId);
                    arrayList.add(schoolName);
                    arrayList.add(suppliedQuantity);
                    arrayList.add(componentName);
                    arrayList.add(sizename);
                    arrayList.add(medium);
                    arrayList.add(componentId);
                    arrayList.add(class_);
                    this.schoolList.add(arrayList);
                }
                // Each row keeps indices 0–5 and 9–11 (district, mandal, school, medium, component
                // id and class) and drops 6–8 (supplied quantity, component name and size name).
                // For example, two items that differ only in size name become equal nine-field
                // rows here.
                for (int i2 = 0; i2 < this.schoolList.size(); i2++) {
                    this.schoolsSorted = new ArrayList<>();
                    this.schoolsSorted.add(this.schoolList.get(i2).get(0));
                    this.schoolsSorted.add(this.schoolList.get(i2).get(1));
                    this.schoolsSorted.add(this.schoolList.get(i2).get(2));
                    this.schoolsSorted.add(this.schoolList.get(i2).get(3));
                    this.schoolsSorted.add(this.schoolList.get(i2).get(4));
                    this.schoolsSorted.add(this.schoolList.get(i2).get(5));
                    this.schoolsSorted.add(this.schoolList.get(i2).get(9));
                    this.schoolsSorted.add(this.schoolList.get(i2).get(10));
                    this.schoolsSorted.add(this.schoolList.get(i2).get(11));
                    // Rows are compared with ArrayList equality, element by element, so the
                    // HashSet step that follows keeps one of any rows whose nine fields all match.
                    // The resulting order follows the set's iteration rather than the response
                    // order.
                    this.schoolListNew.add(this.schoolsSorted);
                }
                // Drop duplicate school rows
                this.schoolListNew = new ArrayList<>(new HashSet(this.schoolListNew));
                Dialog dialog = this.Asyncdialog;
                if (dialog != null && dialog.isShowing() && !isFinishing()) {
                    this.Asyncdialog.dismiss();
                }
                setAdapter("school");
                return;
            }
            return;
        }
        // On a non-200 code, the server's message is shown, and its OK button closes this screen.
        Dialog dialog2 = this.Asyncdialog;
        if (dialog2 != null && dialog2.isShowing() && !isFinishing()) {
            this.Asyncdialog.dismiss();
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        String response_Message = baseResponse.getResponse_Message();
        builder.setMessage(response_Message);
        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i3) {
                dialogInterface.cancel();
                Tb_InvoiceCaptureActivity.this.finish();
            }
        });
        builder.create().show();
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
        // flowType must be non-null here and in onCreate; a missing "flowtype" extra throws. Back
        // from the school list reopens the load list as a new activity, in place of this one.
        if (this.flowType.equalsIgnoreCase("school")) {
            Intent intent = new Intent(this, Tb_InvoiceCaptureActivity.class);
            intent.putExtra("flowtype", "load");
            startActivity(intent);
            finish();
            return;
        }
        String str = this.flag;
        // A null or empty flag returns to the dashboard; "invoice" returns to vehicle details with
        // the loads; either way this screen closes. Any other flag does nothing, and since super
        // is not called, back then has no effect.
        if (str == null || str.equalsIgnoreCase("")) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else if (this.flag.equalsIgnoreCase("invoice")) {
            // The load rows travel as a Serializable extra under "Loadlist" together with the user
            // name.
            Intent intent2 = new Intent(this, Tb_VehicleDetailsActivity.class);
            intent2.putExtra("username", Common1.getUsername());
            intent2.putExtra("Loadlist", this.loadList);
            startActivity(intent2);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tb_invoice_capture);
        this.vehiclelayout = (LinearLayout) findViewById(R.id.layout3);
        this.deparDatelayout = (LinearLayout) findViewById(R.id.layout4);
        this.vehicleNo = (TextView) findViewById(R.id.vehicleNoTv);
        this.deparDate = (TextView) findViewById(R.id.departureDateTv);
        this.Asyncdialog = new ProgressDialog(this);
        this.Asyncdialog.setMessage("Fetching Data..");
        this.Asyncdialog.setCancelable(false);
        this.Asyncdialog.setCanceledOnTouchOutside(false);
        this.requestQueue = Volley.newRequestQueue(this);
        // Neither extra has a default value, and flowType is dereferenced right after, so callers
        // must pass "flowtype".
        this.flowType = getIntent().getStringExtra("flowtype");
        this.flag = getIntent().getStringExtra("flag");
        // Load mode hides the vehicle and departure-date rows, while school mode fills them from
        // Common1 before fetching.
        if (this.flowType.equalsIgnoreCase("load")) {
            this.vehiclelayout.setVisibility(View.GONE);
            this.deparDatelayout.setVisibility(View.GONE);
            getLoadData();
        } else if (this.flowType.equalsIgnoreCase("school")) {
            this.vehiclelayout.setVisibility(View.VISIBLE);
            this.deparDatelayout.setVisibility(View.VISIBLE);
            this.vehicleNo.setText(Common1.getInvoiceVehicleNo());
            this.deparDate.setText(Common1.getInvoiceDepartureDate());
            getSchoolData();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the Volley queue before the activity is torn down.
        if (this.requestQueue != null) {
            this.requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Looks up the RecyclerView and replaces the adapter on every call, so a repeat call rebinds
     * from the current list contents. "load" shows loadList and any other value shows
     * schoolListNew; schoolList is passed as the third argument in both cases, and str is passed
     * through as the mode.
     */
    public void setAdapter(String str) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.all_loads);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (str.equalsIgnoreCase("load")) {
            this.adapter = new Tb_InvoiceLoadsAdapter(this, this.loadList, this.schoolList, str);
        } else {
            this.adapter = new Tb_InvoiceLoadsAdapter(this, this.schoolListNew, this.schoolList, str);
        }
        recyclerView.setAdapter(this.adapter);
    }
}
