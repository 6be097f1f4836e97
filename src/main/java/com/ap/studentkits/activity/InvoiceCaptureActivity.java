/*
 * Shows either a supplier's delivery loads or the schools on one load in a single RecyclerView,
 * picking the mode from the "flowtype" intent extra read in onCreate. In each mode a Retrofit call
 * fetches the list, a process method flattens the typed reply into rows of plain strings kept in
 * the activity's list fields, and setAdapter hands those rows to InvoiceLoadsAdapter. getLoadData
 * and getSchoolData, with parseJson and parseJson1, do the same job over Volley with hand-built
 * JSON and fill the same fields in the same column order. One blocking progress dialog spans each
 * fetch, errors appear as modal alerts, and back navigation depends on the mode and the "flag"
 * extra.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.InvoiceLoadsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.LoadData;
import com.ap.studentkits.beans.SupplierSchool;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.NewLoadEntryActivity;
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

public class InvoiceCaptureActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView vehicleNo;
    /**
     * The vehicle and departure-date rows are shown only in the school flow, where they display
     * the load picked earlier; the load flow hides both.
     */
    private LinearLayout vehiclelayout;
    private TextView deparDate;
    private LinearLayout deparDatelayout;

    /**
     * One row per load, with columns in this order: load id, vehicle number, departure date,
     * driver name. Rows are only ever appended, so each fetch adds to whatever is already here.
     */
    ArrayList<ArrayList<String>> loadList = new ArrayList<>();
    /**
     * One row per school/component/size entry, with ten columns: district code, district name,
     * mandal code, mandal name, school id, school name, supplied quantity, component name, size
     * name, component id. Component id comes last, after size name, and index 9 is used for it
     * below.
     */
    ArrayList<ArrayList<String>> schoolList = new ArrayList<>();
    /**
     * Scratch row for building schoolListNew. Each loop pass assigns a fresh list before filling
     * it, so rows already added to schoolListNew never share storage.
     */
    ArrayList<String> schoolsSorted = new ArrayList<>();
    /**
     * Display rows for the school flow, with eight columns: district code, district name, mandal
     * code, mandal name, school id, school name, component id, component name. Quantity and size
     * are left out, so entries that differ only by size can collapse into one row.
     */
    ArrayList<ArrayList<String>> schoolListNew = new ArrayList<>();
    /**
     * Created in onCreate and stopped in onDestroy; the Volley requests built below are submitted
     * through VolleySingleton rather than this queue.
     */
    RequestQueue requestQueue;
    InvoiceLoadsAdapter adapter;
    /**
     * Mode from the "flowtype" extra: "load" or "school", compared case-insensitively here, in
     * setAdapter and in onBackPressed.
     */
    String flowType;
    /**
     * From the "flag" extra and may be null. Only onBackPressed reads it, where "invoice" routes
     * back to NewLoadEntryActivity.
     */
    String flag;
    /**
     * Progress dialog shared by every fetch: it is shown at the start and dismissed on each
     * success, error or offline path. Most dismissals first check isShowing and isFinishing, so a
     * late reply does nothing to the window of a finishing activity.
     */
    private ProgressDialog Asyncdialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_capture);

        vehiclelayout = findViewById(R.id.layout3);
        deparDatelayout = findViewById(R.id.layout4);
        vehicleNo = findViewById(R.id.vehicleNoTv);
        deparDate = findViewById(R.id.departureDateTv);

        Asyncdialog = new ProgressDialog(InvoiceCaptureActivity.this);
        Asyncdialog.setMessage("Fetching Data..");
        // Neither back nor a touch outside closes it, so only the code paths below can.
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        requestQueue = Volley.newRequestQueue(InvoiceCaptureActivity.this);
        // Both extras are read once here. flowType is dereferenced just below without a null
        // check, so callers must pass "flowtype"; any value other than load or school leaves both
        // layouts at their XML defaults and fetches nothing.
        flowType = getIntent().getStringExtra("flowtype");
        flag = getIntent().getStringExtra("flag");

        if (flowType.equalsIgnoreCase("load")) {
            vehiclelayout.setVisibility(View.GONE);
            deparDatelayout.setVisibility(View.GONE);

            downloadLoadData();
        } else if (flowType.equalsIgnoreCase("school")) {
            vehiclelayout.setVisibility(View.VISIBLE);
            deparDatelayout.setVisibility(View.VISIBLE);

            // The school flow takes the vehicle number, the departure date and, in the fetch, the
            // load id from Common1's static state, so these must be set before this mode starts.
            vehicleNo.setText(Common1.getInvoiceVehicleNo());
            deparDate.setText(Common1.getInvoiceDepartureDate());

            downloadSchoolData();
        }

    }


    /**
     * Volley variant of the school-list fetch. It posts a JSON body with MODULE "SUPPLIER SCHOOLS
     * LIST" and the current LOAD_ID and hands the raw reply string to parseJson1. The dialog is
     * shown first, and every branch below closes it.
     */
    private void getSchoolData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            // Both lists use this one endpoint path; the MODULE field in the body selects which
            // list the server returns.
            String url3 = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
            JSONObject jso3;
            try {
                jso3 = new JSONObject();
                jso3.put("USER_NAME", Common1.getUsername());
                jso3.put("SESSION_ID", Common1.getSessionID());
                jso3.put("MODULE", "SUPPLIER SCHOOLS LIST");
                jso3.put("VERSION", Common1.getVersion());
                jso3.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jso3.put("LOAD_ID", Common1.getLoadId());
                jso3.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                final String requestBody = jso3.toString();
                Request<String> JsonReq = new StringRequest(Request.Method.POST, url3,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Volley delivers responses on the main thread, so parsing and
                                // adapter setup run there and can touch views directly.
                                parseJson1(response);

                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, including a timeout after the retries or a non-2xx
                        // status, closes the dialog and shows a retry message; the activity stays
                        // open with an empty list.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }

                        androidx.appcompat.app.AlertDialog.Builder adb = new
                                androidx.appcompat.app.AlertDialog.Builder(InvoiceCaptureActivity.this);
                        adb.setTitle(getString(R.string.app_name));
                        adb.setMessage("Error Occurred.. Try Again..");
                        adb.setCancelable(false);
                        adb.setPositiveButton("OK",
                                (dialog, which) -> dialog.cancel());
                        androidx.appcompat.app.AlertDialog alertDialog = adb.create();
                        alertDialog.show();
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(InvoiceCaptureActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(InvoiceCaptureActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return params;
                    }
                };

                // Each attempt times out after Common1.getRetryTime() milliseconds, with Volley's
                // default retry count and backoff multiplier.
                JsonReq.setRetryPolicy(new DefaultRetryPolicy(
                        Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
                VolleySingleton.getInstance(this).addToRequestQueue(JsonReq);
            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // Offline: nothing is sent, the dialog closes and the user is asked to connect.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Volley variant of the load-list fetch. It is the same as getSchoolData except that MODULE is
     * "SUPPLIER LOAD LIST", no LOAD_ID is sent and the reply goes to parseJson.
     */
    private void getLoadData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url4 = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
            JSONObject jso;
            try {
                jso = new JSONObject();
                jso.put("USER_NAME", Common1.getUsername());
                jso.put("SESSION_ID", Common1.getSessionID());
                jso.put("MODULE", "SUPPLIER LOAD LIST");
                jso.put("VERSION", Common1.getVersion());
                jso.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jso.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                final String requestBody = jso.toString();
                Request<String> JsonReq = new StringRequest(Request.Method.POST, url4,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseJson(response);

                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }

                        androidx.appcompat.app.AlertDialog.Builder adb = new
                                androidx.appcompat.app.AlertDialog.Builder(InvoiceCaptureActivity.this);
                        adb.setTitle(getString(R.string.app_name));
                        adb.setMessage("Error Occurred.. Try Again..");
                        adb.setCancelable(false);
                        adb.setPositiveButton("OK",
                                (dialog, which) -> dialog.cancel());
                        androidx.appcompat.app.AlertDialog alertDialog = adb.create();
                        alertDialog.show();
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(InvoiceCaptureActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(InvoiceCaptureActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return params;
                    }
                };

                JsonReq.setRetryPolicy(new DefaultRetryPolicy(
                        Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
                VolleySingleton.getInstance(this).addToRequestQueue(JsonReq);
            } catch (JSONException e) {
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
     * Parses the raw load-list reply. On RESPONSE_CODE "200" each LoadList element becomes a
     * four-column row in loadList, and the list is then shown. Any other code shows
     * RESPONSE_MESSAGE in a dialog whose OK ends the activity. Malformed JSON, or an array element
     * that is not an object, ends in the catch with an alert that leaves the activity open.
     */
    private void parseJson(String jsonData) {
        try {

            JSONObject object = new JSONObject(jsonData);

            // optString never returns null, so a reply without RESPONSE_CODE takes the else branch
            // instead of throwing.
            if (object.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {

                JSONArray array = object.optJSONArray("LoadList");

                // A 200 reply with a missing or empty LoadList sets no adapter, so the list stays
                // blank.
                if (array != null && array.length() > 0) {

                    for (int i = 0; i < array.length(); i++) {
                        ArrayList<String> detailsList = new ArrayList<>();

                        JSONObject jsonObject = array.optJSONObject(i);

                        // Missing fields come back from optString as empty strings, so every row
                        // still has exactly four columns in the fixed order that setAdapter and
                        // onBackPressed pass on.
                        String loadID = jsonObject.optString("Load_Id");
                        String vehicleNo = jsonObject.optString("VEHICLE_NO");
                        String departureDate = jsonObject.optString("DEPARTURE_DATE");
                        String driveName = jsonObject.optString("DRIVER_NAME");

                        detailsList.add(loadID);
                        detailsList.add(vehicleNo);
                        detailsList.add(departureDate);
                        detailsList.add(driveName);

                        loadList.add(detailsList);
                    }

                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }

                    setAdapter("load");
                }

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(InvoiceCaptureActivity.this);
                builder.setMessage(object.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                // OK both closes the dialog and finishes the activity, so a failure reported by
                // the server ends this screen.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

        } catch (Exception e) {
            // Covers malformed JSON and any runtime failure while reading it; the user stays here
            // with whatever rows were added before the failure.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Parses the raw school-list reply into schoolList, with all ten columns per element, and then
     * derives the deduplicated schoolListNew from it before showing the school list. Code checks
     * and failure handling match parseJson.
     */
    private void parseJson1(String jsonData) {
        try {

            JSONObject object = new JSONObject(jsonData);

            if (object.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {

                JSONArray array = object.optJSONArray("SupplierschoolList");

                if (array != null && array.length() > 0) {

                    for (int i = 0; i < array.length(); i++) {
                        ArrayList<String> detailsList = new ArrayList<>();

                        JSONObject jsonObject = array.optJSONObject(i);

                        String districtCode = jsonObject.optString("DISTRICT_CODE");
                        String districtName = jsonObject.optString("DISTRICT_NAME");
                        String mandalCode = jsonObject.optString("MANDAL_CODE");
                        String mandalName = jsonObject.optString("MANDAL_NAME");
                        String schoolId = jsonObject.optString("COMPLEX_SCHOOL_ID");
                        String schoolName = jsonObject.optString("SCHOOL_NAME");
                        String suppliedQuantity = jsonObject.optString("SUPPLIED_QUANTITY");
                        String componentName = jsonObject.optString("COMPONENT_NAME");
                        String componentId = jsonObject.optString("COMPONENT_ID");
                        String sizename = jsonObject.optString("SIZENAME");

                        detailsList.add(districtCode);
                        detailsList.add(districtName);
                        detailsList.add(mandalCode);
                        detailsList.add(mandalName);
                        detailsList.add(schoolId);
                        detailsList.add(schoolName);
                        detailsList.add(suppliedQuantity);
                        detailsList.add(componentName);
                        detailsList.add(sizename);
                        detailsList.add(componentId);

                        schoolList.add(detailsList);
                    }


                    // Projects each full row to the eight display columns. Columns 6 (quantity)
                    // and 8 (size) are dropped, and component id (9) is placed before component
                    // name (7). Example: two rows for the same school and component, one in size S
                    // and one in size M, give two equal projections here.
                    for (int i = 0; i < schoolList.size(); i++) {
                        schoolsSorted = new ArrayList<>();
                        schoolsSorted.add(schoolList.get(i).get(0));//districtCode
                        schoolsSorted.add(schoolList.get(i).get(1));//districtName
                        schoolsSorted.add(schoolList.get(i).get(2));//mandalCode
                        schoolsSorted.add(schoolList.get(i).get(3));//mandalName
                        schoolsSorted.add(schoolList.get(i).get(4));//schoolId
                        schoolsSorted.add(schoolList.get(i).get(5));//schoolName
                        schoolsSorted.add(schoolList.get(i).get(9));//componentId
                        schoolsSorted.add(schoolList.get(i).get(7));//componentName
                        schoolListNew.add(schoolsSorted);
                    }


                    // Drop duplicate school/component rows
                    Set<ArrayList<String>> set = new HashSet<>(schoolListNew);
                    // ArrayList equality compares contents, so the S and M projections above
                    // become one row. A HashSet keeps no insertion order, so the displayed school
                    // order can differ from the server's order.
                    schoolListNew = new ArrayList<>(set);

                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }

                    setAdapter("school");
                }

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(InvoiceCaptureActivity.this);
                builder.setMessage(object.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Called only after a list has been filled. The RecyclerView is looked up again on each call,
     * and a new vertical LinearLayoutManager and adapter replace any earlier ones. Any flow string
     * other than "load" is treated as the school flow.
     */
    public void setAdapter(String flow) {

        RecyclerView recyclerView = findViewById(R.id.all_loads);

        recyclerView.setLayoutManager(new LinearLayoutManager(InvoiceCaptureActivity.this, LinearLayoutManager.VERTICAL, false));

        if (flow.equalsIgnoreCase("load")) {
            // loadList supplies the displayed rows. schoolList is passed as well, though only the
            // school fetches fill it.
            adapter = new InvoiceLoadsAdapter(InvoiceCaptureActivity.this, loadList, schoolList, flow);
        } else {
            // The deduplicated eight-column rows are displayed, and the full ten-column rows,
            // which still include quantity and size, are passed alongside.
            adapter = new InvoiceLoadsAdapter(InvoiceCaptureActivity.this, schoolListNew, schoolList, flow);
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Retrofit fetch of the load list, which onCreate uses in the load flow. On Android, Retrofit
     * delivers both callbacks on the main thread, so they can touch the dialog and views directly.
     * A successful reply goes to processResponse.
     */
    private void downloadLoadData() {
        Asyncdialog.show();

        if (isConnectedToInternet()) {

            // The constructor takes its arguments positionally: username, module, session id,
            // version, financial year, app type. The module comes before the session id.
            BaseRequest request = new BaseRequest(
                    Common1.getUsername(),
                    "SUPPLIER LOAD LIST",
                    Common1.getSessionID(),
                    Common1.getVersion(),
                    GlobalDeclarations.financialYear,
                    Common1.getSelectedAppType()
            );

            APICall apiCall = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call = apiCall.getSupplierLoadList(request);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    // The dialog closes on any HTTP reply, before the body is checked. The guarded
                    // dismiss inside processResponse is then a no-op. A transport failure
                    // (onFailure) closes the dialog, tells the user and leaves the list empty.
                    Asyncdialog.dismiss();
                    // A non-2xx status or an empty body gets a generic retry message, and the
                    // activity stays open with no list.
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            processResponse(response.body());
                        } else AlertUser("Something went wrong. Please try again");
                    } else AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Retrofit fetch of the school list for the load id currently held in Common1. The request is
     * built with setters rather than the six-argument constructor because it also carries the load
     * id.
     */
    private void downloadSchoolData() {
        Asyncdialog.show();

        if (isConnectedToInternet()) {

            BaseRequest request = new BaseRequest();
            request.setUserName(Common1.getUsername());
            request.setModule("SUPPLIER SCHOOLS LIST");
            request.setLoadId(Common1.getLoadId());
            request.setSession_id(Common1.getSessionID());
            request.setVersion(Common1.getVersion());
            request.setFinancialYear(GlobalDeclarations.financialYear);
            request.setAppType(Common1.getSelectedAppType());

            APICall apiCall = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call = apiCall.getSupplierSchoolsList(request);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    // Closed without a guard, before the body is checked, just as in the load
                    // fetch.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            processSchoolsListResponse(response.body());
                        } else AlertUser("Something went wrong. Please try again");
                    } else AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Typed counterpart of parseJson. It turns each LoadData into the same four-column row, so
     * setAdapter sees one shape from either source. A non-200 code shows the server message, and
     * OK finishes the activity. Unlike parseJson, this method has no catch.
     */
    private void processResponse(BaseResponse response) {

        if (response.getResponse_Code().equalsIgnoreCase("200")) {

            List<LoadData> listData = response.getLoadList();

            if (listData != null && listData.size() > 0) {

                for (int i = 0; i < listData.size(); i++) {
                    ArrayList<String> detailsList = new ArrayList<>();

                    LoadData data = listData.get(i);

                    String loadID = data.getLoadId();
                    String vehicleNo = data.getVehicleNo();
                    String departureDate = data.getDepartureDate();
                    String driveName = data.getDriverName();

                    detailsList.add(loadID);
                    detailsList.add(vehicleNo);
                    detailsList.add(departureDate);
                    detailsList.add(driveName);

                    loadList.add(detailsList);
                }

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                setAdapter("load");
            }

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(InvoiceCaptureActivity.this);
            builder.setMessage(response.getResponse_Message());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Typed counterpart of parseJson1. It fills schoolList from the SupplierSchool getters in the
     * same ten-column order, then projects and deduplicates into schoolListNew the same way.
     */
    private void processSchoolsListResponse(BaseResponse response) {

        if (response.getResponse_Code().equalsIgnoreCase("200")) {

            List<SupplierSchool> listData = response.getSupplierschoolList();

            if (listData != null && listData.size() > 0) {

                for (int i = 0; i < listData.size(); i++) {
                    ArrayList<String> detailsList = new ArrayList<>();

                    SupplierSchool data = listData.get(i);

                    String districtCode = data.getDistrictCode();
                    String districtName = data.getDistrictName();
                    String mandalCode = data.getMandalCode();
                    String mandalName = data.getMandalName();
                    String schoolId = data.getComplexSchoolId();
                    String schoolName = data.getSchoolName();
                    String suppliedQuantity = data.getSuppliedQuantity();
                    String componentName = data.getComponentName();
                    String componentId = data.getComponentId();
                    String sizename = data.getSizename();

                    detailsList.add(districtCode);
                    detailsList.add(districtName);
                    detailsList.add(mandalCode);
                    detailsList.add(mandalName);
                    detailsList.add(schoolId);
                    detailsList.add(schoolName);
                    detailsList.add(suppliedQuantity);
                    detailsList.add(componentName);
                    detailsList.add(sizename);
                    detailsList.add(componentId);

                    schoolList.add(detailsList);
                }


                // Runs over all of schoolList, so rows from any earlier fetch in this instance are
                // projected again; the set below removes those repeats.
                for (int i = 0; i < schoolList.size(); i++) {
                    schoolsSorted = new ArrayList<>();
                    schoolsSorted.add(schoolList.get(i).get(0));//districtCode
                    schoolsSorted.add(schoolList.get(i).get(1));//districtName
                    schoolsSorted.add(schoolList.get(i).get(2));//mandalCode
                    schoolsSorted.add(schoolList.get(i).get(3));//mandalName
                    schoolsSorted.add(schoolList.get(i).get(4));//schoolId
                    schoolsSorted.add(schoolList.get(i).get(5));//schoolName
                    schoolsSorted.add(schoolList.get(i).get(9));//componentId
                    schoolsSorted.add(schoolList.get(i).get(7));//componentName
                    schoolListNew.add(schoolsSorted);
                }


                // Drop duplicate school/component rows
                Set<ArrayList<String>> set = new HashSet<>(schoolListNew);
                // After this line the rows follow the set's iteration order, not the server's
                // order.
                schoolListNew = new ArrayList<>(set);

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                setAdapter("school");
            }

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(InvoiceCaptureActivity.this);
            builder.setMessage(response.getResponse_Message());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Checks only that an active network is connected or connecting, not that the server can be
     * reached; a missing ConnectivityManager counts as offline. Each fetch checks this before
     * sending anything.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Modal message whose single OK only closes it; unlike the server-failure dialogs, it does not
     * finish the activity. It uses the framework AlertDialog, while the other dialogs use the
     * appcompat one.
     */
    private void AlertUser(String Message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(Message)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Stops this activity's own Volley queue, so it dispatches nothing more, before the activity
     * is torn down.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Back never calls super. It either opens another screen in place of this one or does
     * nothing.
     */
    @Override
    public void onBackPressed() {

        // From the school list, back reopens this activity in the load flow with no flag, so the
        // load list is fetched again and a second back goes to the dashboard. The current instance
        // finishes, so only one copy stays on the stack.
        if (flowType.equalsIgnoreCase("school")) {
            Intent intent = new Intent(InvoiceCaptureActivity.this, InvoiceCaptureActivity.class);
            intent.putExtra("flowtype", "load");
            startActivity(intent);
            finish();
        } else if (flag != null && !flag.equalsIgnoreCase("")) {
            if (flag.equalsIgnoreCase("invoice")) {
                Intent intent = new Intent(InvoiceCaptureActivity.this, NewLoadEntryActivity.class);
                intent.putExtra("username", Common1.getUsername());
                // The load rows go as a Serializable extra, an ArrayList of ArrayLists of Strings,
                // under "Loadlist".
                intent.putExtra("Loadlist", loadList);
                startActivity(intent);
                finish();
            }
        } else {
            // Reached when there is no flag, whether null or empty, outside the school flow; back
            // then goes to the dashboard.
            Intent intent = new Intent(InvoiceCaptureActivity.this, DashboardActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
