/*
 * Lists either a supplier's loads or the schools on one load in a single RecyclerView, picked by
 * the "flowtype" intent extra read in onCreate. Load mode fetches the supplier load list through
 * Retrofit and flattens each LoadData into a four-string row in loadList. School mode fetches the
 * schools for Common1.getLoadId(), flattens each into an eleven-string row in schoolList, then
 * projects and de-duplicates those into schoolListNew. The Volley methods build the same two lists
 * from raw JSON posted to a SubmitVehicleDetails endpoint. Every fetch shows the shared progress
 * dialog first and dismisses it on each outcome, and back navigation depends on the mode and the
 * "flag" extra.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.VE_InvoiceLoadsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.LoadData;
import com.ap.studentkits.beans.SupplierSchool;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VE_InvoiceCaptureActivity extends AppCompatActivity {

    /**
     * Wrappers around the vehicle number and departure date rows; they are shown only in school
     * mode.
     */
    private LinearLayout vehiclelayout, deparDatelayout;
    /**
     * Filled from Common1 in school mode only.
     */
    private TextView vehicleNo, deparDate;
    private RecyclerView recyclerView;

    /**
     * Rebuilt by setAdapter each time a list finishes loading; it receives either loadList or
     * schoolListNew as its rows, plus the full schoolList.
     */
    VE_InvoiceLoadsAdapter adapter;
    /**
     * Shared progress dialog. Each fetch shows it first, and every success, error and offline
     * branch dismisses it. It is not cancellable, so the user stays blocked until one of those
     * branches runs.
     */
    private ProgressDialog Asyncdialog;

    /**
     * Created in onCreate and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    /**
     * Either "load" or "school"; it decides which fetch runs and where back navigation goes.
     * onCreate calls equalsIgnoreCase on it, so the extra must be present.
     */
    String flowType;
    /**
     * Only checked in load mode by onBackPressed; the value "invoice" sends back to
     * VE_VehicleDetailsActivity.
     */
    String flag;

    /**
     * One row per load, in index order 0 loadId, 1 vehicleNo, 2 departureDate, 3 driverName. Rows
     * are appended and the list is never cleared.
     */
    ArrayList<ArrayList<String>> loadList = new ArrayList<ArrayList<String>>();
    /**
     * One row per school and component entry, eleven strings in index order 0 districtCode, 1
     * districtName, 2 mandalCode, 3 mandalName, 4 schoolId, 5 schoolName, 6 suppliedQty, 7
     * componentName, 8 size, 9 phase, 10 componentID.
     */
    ArrayList<ArrayList<String>> schoolList = new ArrayList<ArrayList<String>>();
    /**
     * Eight-field projection of schoolList rows (indexes 0 to 5, then 9 and 10) with exact
     * duplicates removed; it is the row list the adapter shows in school mode.
     */
    ArrayList<ArrayList<String>> schoolListNew = new ArrayList<ArrayList<String>>();
    /**
     * Reassigned to a fresh list for each projected row, so after a load it refers to the last row
     * added to schoolListNew. No ordering is applied to it.
     */
    ArrayList<String> schoolsSorted = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ve_invoice_capture);

        vehiclelayout = (LinearLayout) findViewById(R.id.layout3);
        deparDatelayout = (LinearLayout) findViewById(R.id.layout4);
        vehicleNo = (TextView) findViewById(R.id.vehicleNoTv);
        deparDate = (TextView) findViewById(R.id.departureDateTv);

        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Fetching Data..");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        requestQueue = Volley.newRequestQueue(getApplicationContext());

        flowType = getIntent().getStringExtra("flowtype");
        flag = getIntent().getStringExtra("flag");

        // Any flowType other than "load" or "school" leaves both rows in their layout state and
        // starts no download.
        if (flowType.equalsIgnoreCase("load")) {
            vehiclelayout.setVisibility(View.GONE);
            deparDatelayout.setVisibility(View.GONE);
            downloadLoadData();
        } else if (flowType.equalsIgnoreCase("school")) {
            vehiclelayout.setVisibility(View.VISIBLE);
            deparDatelayout.setVisibility(View.VISIBLE);
            // In school mode the header values come straight from Common1, not from this screen's
            // response.
            vehicleNo.setText(Common1.getInvoiceVehicleNo());
            deparDate.setText(Common1.getInvoiceDepartureDate());
            downloadSchoolData();
        }
    }

    /**
     * The dialog is shown before the connectivity check, so the offline branch below has to
     * dismiss it again before alerting.
     */
    private void downloadLoadData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {

            // The module string tells the server which list to return. The other arguments are
            // session values held in Common1 and the global financial year.
            BaseRequest baseRequest = new BaseRequest(Common1.getUsername(), "SUPPLIER LOAD LIST", Common1.getSessionID(),
                    Common1.getVersion(), GlobalDeclarations.financialYear,Common1.getSelectedAppType());

            APICall apiService = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call = apiService.getSupplierLoadList(baseRequest);
            // enqueue runs the call off the main thread, and the callbacks are then delivered back
            // on Android's main thread, which is why they can touch the dialog and views.
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // A non-2xx HTTP status and an empty body both end in the same generic alert.
                    // Only a 2xx with a body reaches processResponse.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processResponse(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }

                }

                // A transport failure closes the progress dialog and tells the user.
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Error Occurred.. Try Again..");
                }
            });
        } else {
            // The isFinishing check avoids dismissing a dialog while the activity is already
            // closing.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Same flow as downloadLoadData, but the request carries the current load id so the server
     * returns only the schools on that load.
     */
    private void downloadSchoolData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setModule("SUPPLIER SCHOOLS LIST");
            // This is the only field that differs in content from the load-list request, besides
            // the module name.
            baseRequest.setLoadId(Common1.getLoadId());
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setAppType(Common1.getSelectedAppType());

            APICall apiService = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call = apiService.getSupplierSchoolsList(baseRequest);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The dialog is dismissed here before parsing, so the later dismiss guards
                    // inside processSchoolsListResponse find it already closed.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processSchoolsListResponse(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // On a transport failure the dialog is closed and the user is told, with no
                    // retry.
                    Asyncdialog.dismiss();
                    AlertUser("Error Occurred.. Try Again..");
                }
            });

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * The "200" checked here is the server's code inside the body, separate from the HTTP status
     * already checked by the caller. If the body has no code the equalsIgnoreCase call throws,
     * since the getter's value is used directly.
     */
    private void processResponse(BaseResponse loadsResponse) {
        if (loadsResponse.getResponse_Code().equalsIgnoreCase("200")) {
            List<LoadData> loadLists = loadsResponse.getLoadList();

            // A 200 with a null or empty list shows nothing at all: no rows, no message, and the
            // dialog was already dismissed by the callback.
            if (loadLists != null && loadLists.size() > 0) {
                // Rows are appended to loadList without clearing it, so a second successful fetch
                // in the same activity would show every load twice.
                for (int i = 0; i < loadLists.size(); i++) {
                    ArrayList<String> loads = new ArrayList<String>();
                    LoadData memberslistclass = loadLists.get(i);
                    String loadid = memberslistclass.getLoadId();
                    String vehicleno = memberslistclass.getVehicleNo();
                    String departuredate = memberslistclass.getDepartureDate();
                    String drivername = memberslistclass.getDriverName();

                    loads.add(loadid);
                    loads.add(vehicleno);
                    loads.add(departuredate);
                    loads.add(drivername);

                    loadList.add(loads);
                }
                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // The adapter is attached only after all rows are built, so it never sees a
                // half-filled list.
                setAdapter("load");
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            // A non-200 code shows the server's message in a dialog that cannot be dismissed by
            // back or an outside tap. Its OK closes this activity as well.
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_InvoiceCaptureActivity.this);
            builder.setMessage(loadsResponse.getResponse_Message());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Mirrors processResponse for schools, with an extra projection and de-duplication step before
     * the adapter is set.
     */
    private void processSchoolsListResponse(BaseResponse schoolsResponse) {
        if (schoolsResponse.getResponse_Code().equalsIgnoreCase("200")) {
            List<SupplierSchool> schoolListFinal = schoolsResponse.getSupplierschoolList();

            if (schoolListFinal != null && schoolListFinal.size() > 0) {
                for (int i = 0; i < schoolListFinal.size(); i++) {
                    ArrayList<String> schools = new ArrayList<String>();
                    SupplierSchool memberslistclass = schoolListFinal.get(i);
                    String districtCode = memberslistclass.getDistrictCode();
                    String districtName = memberslistclass.getDistrictName();
                    String mandalCode = memberslistclass.getMandalCode();
                    String mandalName = memberslistclass.getMandalName();
                    String schoolId = memberslistclass.getComplexSchoolId();
                    String schoolName = memberslistclass.getSchoolName();
                    String suppliedQty = memberslistclass.getSuppliedQuantity();
                    String componentName = memberslistclass.getComponentName();
                    String size = memberslistclass.getSizename();
                    String phase = memberslistclass.getPhase();
                    String componentID = memberslistclass.getComponentId();

                    // The add order fixes the index layout that the projection below and the
                    // adapter rely on; reordering these lines shifts every index.
                    schools.add(districtCode);
                    schools.add(districtName);
                    schools.add(mandalCode);
                    schools.add(mandalName);
                    schools.add(schoolId);
                    schools.add(schoolName);
                    schools.add(suppliedQty);
                    schools.add(componentName);
                    schools.add(size);
                    schools.add(phase);
                    schools.add(componentID);

                    schoolList.add(schools);
                }

                // The projection keeps indexes 0 to 5 plus 9 (phase) and 10 (componentID),
                // dropping suppliedQty, componentName and size. For example, two rows for one
                // school, phase and component id that differ only in size "S" and "M" become
                // identical eight-field rows here.
                for (int j = 0; j < schoolList.size(); j++) {
                    schoolsSorted = new ArrayList<String>();
                    schoolsSorted.add(schoolList.get(j).get(0));
                    schoolsSorted.add(schoolList.get(j).get(1));
                    schoolsSorted.add(schoolList.get(j).get(2));
                    schoolsSorted.add(schoolList.get(j).get(3));
                    schoolsSorted.add(schoolList.get(j).get(4));
                    schoolsSorted.add(schoolList.get(j).get(5));
                    schoolsSorted.add(schoolList.get(j).get(9));  //phase
                    schoolsSorted.add(schoolList.get(j).get(10)); //componentID
                    schoolListNew.add(schoolsSorted);
                }

                // HashSet compares ArrayLists element by element, so identical projected rows
                // collapse to one; in the example above the two size rows become a single school
                // row. The rebuilt list follows the set's iteration order, not the server's order.
                Set<ArrayList<String>> set = new HashSet<ArrayList<String>>(schoolListNew);
                schoolListNew = new ArrayList<ArrayList<String>>(set);
                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // The adapter gets the de-duplicated rows to display and the full eleven-field
                // schoolList alongside them, so per-size details are still available to it.
                setAdapter("school");
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_InvoiceCaptureActivity.this);
            builder.setMessage(schoolsResponse.getResponse_Message());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            builder.create().show();
        }
    }

    /**
     * JSON-string version of processSchoolsListResponse, fed by getSchoolData. It builds the same
     * eleven-field rows and the same de-duplicated projection, reading upper-case keys from the
     * raw body.
     */
    private void parseJson1(String resJson) {
        try {
            JSONObject jsonObject = new JSONObject(resJson);

            // optString returns an empty string for a missing key, so a body without RESPONSE_CODE
            // takes the error branch rather than throwing.
            if (jsonObject.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray schoolinfo = jsonObject.optJSONArray("SupplierschoolList");

                if (schoolinfo != null && schoolinfo.length() > 0) {
                    for (int i = 0; i < schoolinfo.length(); i++) {
                        ArrayList<String> schools = new ArrayList<String>();
                        // optJSONObject returns null when an element is not an object; the
                        // optString call on the next line then throws, and the catch at the end
                        // reports "Exception Occurred".
                        JSONObject jsonObjMemberlist = schoolinfo.optJSONObject(i);
                        // Missing keys become empty strings rather than nulls, so every row always
                        // has eleven entries.
                        String districtCode = jsonObjMemberlist.optString("DISTRICT_CODE");
                        String districtName = jsonObjMemberlist.optString("DISTRICT_NAME");
                        String mandalCode = jsonObjMemberlist.optString("MANDAL_CODE");
                        String mandalName = jsonObjMemberlist.optString("MANDAL_NAME");
                        String schoolId = jsonObjMemberlist.optString("COMPLEX_SCHOOL_ID");
                        String schoolName = jsonObjMemberlist.optString("SCHOOL_NAME");
                        String suppliedQty = jsonObjMemberlist.optString("SUPPLIED_QUANTITY");
                        String componentName = jsonObjMemberlist.optString("COMPONENT_NAME");
                        String size = jsonObjMemberlist.optString("SIZENAME");
                        String phase = jsonObjMemberlist.optString("PHASE");
                        String componentID = jsonObjMemberlist.optString("COMPONENT_ID");

                        schools.add(districtCode);
                        schools.add(districtName);
                        schools.add(mandalCode);
                        schools.add(mandalName);
                        schools.add(schoolId);
                        schools.add(schoolName);
                        schools.add(suppliedQty);
                        schools.add(componentName);
                        schools.add(size);
                        schools.add(phase);
                        schools.add(componentID);

                        schoolList.add(schools);
                    }

                    for (int j = 0; j < schoolList.size(); j++) {
                        schoolsSorted = new ArrayList<String>();
                        schoolsSorted.add(schoolList.get(j).get(0));
                        schoolsSorted.add(schoolList.get(j).get(1));
                        schoolsSorted.add(schoolList.get(j).get(2));
                        schoolsSorted.add(schoolList.get(j).get(3));
                        schoolsSorted.add(schoolList.get(j).get(4));
                        schoolsSorted.add(schoolList.get(j).get(5));
                        schoolsSorted.add(schoolList.get(j).get(9));  //phase
                        schoolsSorted.add(schoolList.get(j).get(10)); //componentID
                        schoolListNew.add(schoolsSorted);
                    }

                    Set<ArrayList<String>> set = new HashSet<ArrayList<String>>(schoolListNew);
                    schoolListNew = new ArrayList<ArrayList<String>>(set);
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    setAdapter("school");
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_InvoiceCaptureActivity.this);
                // The server's RESPONSE_MESSAGE is shown as is; if it is absent the dialog body is
                // empty, and OK still closes the activity.
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Volley version of the schools fetch. It posts a JSON body with module "SUPPLIER SCHOOLS
     * LIST" and the current load id, and hands the raw response string to parseJson1.
     */
    private void getSchoolData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");

            final String requestBody;
            JSONObject json = new JSONObject();
            try {
                json.put("USER_NAME", Common1.getUsername());
                json.put("SESSION_ID", Common1.getSessionID());
                json.put("MODULE", "SUPPLIER SCHOOLS LIST");
                json.put("VERSION", Common1.getVersion());
                json.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                json.put("LOAD_ID", Common1.getLoadId());
                json.put("APPLICATION_TYPE",Common1.getSelectedAppType());
                // requestBody is final so the anonymous getBody override below can capture it.
                requestBody = json.toString();

                // method 1 is POST
                StringRequest myReq = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Success hands the whole string to parseJson1, which dismisses
                                // the dialog on each of its paths.
                                parseJson1(response);
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Any Volley error, whether timeout, no connection or HTTP error
                                // status, lands here. Unlike the server-message dialog, this one's
                                // OK keeps the activity open.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !VE_InvoiceCaptureActivity.this.isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                                        VE_InvoiceCaptureActivity.this);
                                alertDialogBuilder.setTitle(getString(R.string.app_name));
                                alertDialogBuilder.setMessage("Error Occurred.. Try Again..");
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                                alertDialogBuilder.create().show();
                            }
                        }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        byte[] body;
                        try {
                            body = requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            body = null;
                        }

                        return body;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VE_InvoiceCaptureActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VE_InvoiceCaptureActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }
                };
                // The timeout comes from Common1.getRetryTime(), while the retry count and backoff
                // multiplier stay at Volley's defaults.
                myReq.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The request goes to the app-wide VolleySingleton queue, so it outlives this
                // activity's own requestQueue.
                VolleySingleton.getInstance(VE_InvoiceCaptureActivity.this).addToRequestQueue(myReq);

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Volley version of the load fetch. Same request shape as getSchoolData with module "SUPPLIER
     * LOAD LIST" and no LOAD_ID, and its response is parsed by parseJson.
     */
    private void getLoadData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");

            final String requestBody;
            JSONObject json = new JSONObject();
            try {
                json.put("USER_NAME", Common1.getUsername());
                json.put("SESSION_ID", Common1.getSessionID());
                json.put("MODULE", "SUPPLIER LOAD LIST");
                json.put("VERSION", Common1.getVersion());
                json.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                json.put("APPLICATION_TYPE",Common1.getSelectedAppType());
                requestBody = json.toString();

                // method 1 is POST
                StringRequest myReq = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // parseJson dismisses the dialog on every path, so this listener
                                // does not.
                                parseJson(response);
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Same error handling as in getSchoolData: close the dialog and
                                // show a retry message that leaves the activity open.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !VE_InvoiceCaptureActivity.this.isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                                        VE_InvoiceCaptureActivity.this);
                                alertDialogBuilder.setTitle(getString(R.string.app_name));
                                alertDialogBuilder.setMessage("Error Occurred.. Try Again..");
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                                alertDialogBuilder.create().show();
                            }
                        }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        byte[] body;
                        try {
                            body = requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            body = null;
                        }

                        return body;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VE_InvoiceCaptureActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VE_InvoiceCaptureActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }
                };
                // Uses the same timeout source as getSchoolData, so changing
                // Common1.getRetryTime() affects both fetches.
                myReq.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(VE_InvoiceCaptureActivity.this).addToRequestQueue(myReq);

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * JSON-string version of processResponse. It reads the LoadList array and builds the same
     * four-field rows in loadList.
     */
    private void parseJson(String resJson) {
        try {
            JSONObject jsonObject = new JSONObject(resJson);

            if (jsonObject.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                // A missing or non-array LoadList gives null, which leads to the same silent
                // no-rows outcome as an empty array.
                JSONArray loadinfo = jsonObject.optJSONArray("LoadList");

                if (loadinfo != null && loadinfo.length() > 0) {
                    for (int i = 0; i < loadinfo.length(); i++) {
                        ArrayList<String> loads = new ArrayList<String>();
                        JSONObject jsonObjMemberlist = loadinfo.optJSONObject(i);
                        // The load id key is mixed-case while the others are upper-case; optString
                        // matches keys exactly, so any other casing would give an empty id.
                        String loadid = jsonObjMemberlist.optString("Load_Id");
                        String vehicleno = jsonObjMemberlist.optString("VEHICLE_NO");
                        String departuredate = jsonObjMemberlist.optString("DEPARTURE_DATE");
                        String driverName = jsonObjMemberlist.optString("DRIVER_NAME");

                        loads.add(loadid);
                        loads.add(vehicleno);
                        loads.add(departuredate);
                        loads.add(driverName);

                        loadList.add(loads);
                    }
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    setAdapter("load");
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_InvoiceCaptureActivity.this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Reports only whether an active network is connected or connecting, not whether the server is
     * reachable. A missing ConnectivityManager is treated as offline.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivity != null) {
            networkInfo = connectivity.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Looks the RecyclerView up by id on each call and gives it a vertical linear layout before
     * attaching a new adapter, so calling it again replaces the previous adapter.
     */
    public void setAdapter(String flow) {
        RecyclerView loadsList = (RecyclerView) findViewById(R.id.all_loads);
        loadsList.setLayoutManager(new LinearLayoutManager(VE_InvoiceCaptureActivity.this, LinearLayoutManager.VERTICAL, false));
        // Any flow other than "load" shows the de-duplicated school rows.
        if (flow.equalsIgnoreCase("load")) {
            // In load mode schoolList is passed too; on this screen it is empty unless a school
            // fetch ran in the same instance.
            adapter = new VE_InvoiceLoadsAdapter(VE_InvoiceCaptureActivity.this, loadList, schoolList, flow);
        } else {
            adapter = new VE_InvoiceLoadsAdapter(VE_InvoiceCaptureActivity.this, schoolListNew, schoolList, flow);
        }
        loadsList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen that back opens takes this one's place.
        // Returning from school mode opens a fresh load-mode screen with no "flag" extra, so back
        // from that one leads to DashboardActivity.
        if (flowType.equalsIgnoreCase("school")) {
            Intent intent = new Intent(VE_InvoiceCaptureActivity.this, VE_InvoiceCaptureActivity.class);
            intent.putExtra("flowtype", "load");
            startActivity(intent);
            finish();
        } else {
            // In load mode, a non-empty flag other than "invoice" matches neither branch, so back
            // does nothing.
            if (flag != null && !flag.equalsIgnoreCase("")) {
                if (flag.equalsIgnoreCase("invoice")) {
                    Intent intent = new Intent(VE_InvoiceCaptureActivity.this, VE_VehicleDetailsActivity.class);
                    intent.putExtra("username", Common1.getUsername());
                    // The collected load rows travel with the intent as a serializable extra.
                    intent.putExtra("Loadlist", loadList);
                    startActivity(intent);
                    finish();
                }
            } else {
                startActivity(new Intent(VE_InvoiceCaptureActivity.this, DashboardActivity.class));
                finish();
            }
        }

    }

    /**
     * Builds a framework AlertDialog, not the appcompat one used elsewhere in this class. It
     * cannot be dismissed by back, and its only button closes the dialog without finishing the
     * activity.
     */
    private void AlertUser(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this).setCancelable(false);
        alert.setTitle(this.getResources().getString(R.string.app_name));
        alert.setMessage(message).setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
