/*
 * Shows the schools or mandals tied to one load, fetched from the server and cached in a local
 * MasterDB. onCreate reads the load, vehicle, supplier and date extras from the launching intent,
 * wires the views and calls getSchool, which posts a BaseRequest through a Retrofit APICall
 * service. processSchoolResponse converts each Detail to a SchoolDetail, writes the batch to
 * MasterDB under the load number, then reads the rows back and binds SchoolMandalAdapter with the
 * load context. callSchool and parseJson do the same over Volley with a hand-built JSON body. Both
 * paths also write mandal id and name into the static Common holder.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SchoolMandalAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.Detail;
import com.ap.studentkits.beans.SchoolDetail;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolMandal extends AppCompatActivity {
    private SchoolMandalAdapter schoolMandalAdapter;
    private RecyclerView rvSchoolMandal;
    private ImageView logohome;
    private ProgressDialog Asyncdialog;
    TextView schoolMandalName;
    private ArrayList<SchoolDetail> schoolList = new ArrayList<>();
    /**
     * Rows read back from MasterDB for the current load, one list of strings per row. This, not
     * schoolList, is what the adapter displays.
     */
    private ArrayList<ArrayList<String>> schooldataList = new ArrayList<>();
    private MasterDB masterDB;

    /**
     * This field and the four below come from the intent extras and are passed unchanged to the
     * adapter for every row.
     */
    private String vehicleNumber;
    private String LoadNo;
    private String SupplierID;
    /**
     * Holds the result of the most recent MasterDB.insertSchool call; false sends the user to the
     * "No schools available" alert.
     */
    private boolean insertSchoolDetail;
    private String departDate;
    private String supplierName;
    RequestQueue requestQueue;
    private void AlertUser(String data) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(data).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        }).show();
    }

    /**
     * Same as AlertUser, except that pressing Ok also finishes the activity. It is used where the
     * screen has nothing to show.
     */
    private void AlertUser1(String data) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(data).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
               finish();
            }
        }).show();
    }

    private void callSchool() {
        // Shown before the connectivity check, so the offline branch and every reply path must
        // dismiss it.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("USER_NAME", Common1.getUsername());
                // Same module string and fields as the BaseRequest built in getSchool. LOAD_ID
                // scopes the reply to the load received in the extras.
                jsonObject.put("MODULE", "GET SCHOOL/MANDAL DETAILS");
                jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                jsonObject.put("LOAD_ID", LoadNo);
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Final so the anonymous StringRequest can read it inside getBody.
                final String requestBody = jsonObject.toString();

                com.android.volley.Response.Listener<String> responseListener = new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseJson(response);
                    }
                };
                com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(SchoolMandal.this);
                        dialog.setTitle(getString(R.string.app_name)).setMessage("Error Occurred.. Try Again..").setCancelable(false);
                        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alertD = dialog.create();
                        alertD.show();
                    }
                };

                Request<String> volleyRequest = new StringRequest(Request.Method.POST, url, responseListener, errorListener) {

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // A UTF-8 encoding failure yields a null body instead of an exception.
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
                        // USER_NAME and JWT_TOKEN are decrypted from Preferences at send time. A
                        // decryption error is wrapped as unchecked because getHeaders declares
                        // only AuthFailureError.
                        Map<String, String> headerParams = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headerParams.put("USER_NAME", AES.AESDecryption(Preferences.getIns(SchoolMandal.this).getUserID()));
                            headerParams.put("JWT_TOKEN",  AES.AESDecryption(Preferences.getIns(SchoolMandal.this).getJwtToken()));

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headerParams;
                    }
                };
                // Uses the timeout from Common1.getRetryTime together with Volley's default retry
                // count and backoff.
                volleyRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(volleyRequest);
            } catch (JSONException e) {
                if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // Offline, the screen closes once the user acknowledges, because it has no data to
            // show.
            AlertUser1("Please connect to Internet");
        }
    }

    private void parseJson(String jsonstring) {
        // Reset outside the try so that a failed parse never leaves rows from an earlier reply.
        schoolList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonstring);
            // Only a RESPONSE_CODE of "200", in any letter case, is processed. optString turns a
            // missing code into "", which does not match.
            if (jsonObject.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray jsonArray = jsonObject.optJSONArray("Details");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Field order is fixed: district id, district name, mandal id, mandal
                        // name, school id, school name, then an empty string. The indices passed
                        // to SchoolDetail below depend on this order.
                        ArrayList<String> arraylist = new ArrayList<>();
                        JSONObject jsonInnerObject = jsonArray.optJSONObject(i);
                        arraylist.add(jsonInnerObject.optString("DID"));
                        arraylist.add(jsonInnerObject.optString("DNAME"));
                        arraylist.add(jsonInnerObject.optString("MID"));
                        arraylist.add(jsonInnerObject.optString("MNAME"));
                        arraylist.add(jsonInnerObject.optString("SCHOOL_ID"));
                        arraylist.add(jsonInnerObject.optString("SCHOOL_NAME"));
                        arraylist.add("");
                        // Common is overwritten for every element, so after the loop it holds the
                        // last element's mandal. For example, with MIDs 10, 11 and 12 in that
                        // order, Common keeps 12.
                        Common.setMandalId(jsonInnerObject.optString("MID"));
                        Common.setMandalName(jsonInnerObject.optString("MNAME"));
                        schoolList.add(new SchoolDetail(arraylist.get(0), arraylist.get(1), arraylist.get(2), arraylist.get(3), arraylist.get(4), arraylist.get(5), arraylist.get(6)));
                    }
                    // The rows are stored first and the list is then rebuilt from the database. A
                    // failed insert therefore shows "No schools available" even though rows were
                    // parsed.
                    insertSchoolDetail = masterDB.insertSchool(schoolList, LoadNo);
                    if (insertSchoolDetail) {
                        if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        schooldataList = masterDB.getschoolDetails(LoadNo);
                        // If the read-back yields no rows, no adapter is set and no alert is
                        // shown.
                        if (schooldataList != null && schooldataList.size() > 0) {
                            schoolMandalAdapter = new SchoolMandalAdapter(this, schooldataList ,LoadNo,vehicleNumber,supplierName,departDate,SupplierID);
                            int scrollMode = 1;
                            rvSchoolMandal.setLayoutManager(new LinearLayoutManager(this, scrollMode, false));
                            rvSchoolMandal.setAdapter(schoolMandalAdapter);
                        }
                    } else {
                        if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        AlertUser1("No schools available");
                    }
                } else {
                    if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    AlertUser1("No schools available");
                }
            }
        } catch (Exception e) {
            // Also covers a reply that is not valid JSON and a non-object array element, whose
            // optString calls throw on null.
            if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    public boolean isConnectedToInternet() {
        NetworkInfo networkInfo = null;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_mandal);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        masterDB = new MasterDB(this);
        // The launching intent must carry extras, because getString is called on the bundle
        // without a null check. Any missing key simply leaves its field null.
        Bundle extras = getIntent().getExtras();
        vehicleNumber = extras.getString("Vehicle_No");
        LoadNo = extras.getString("LoadNo");
        SupplierID = extras.getString("SupplierID");
        departDate = extras.getString("departDate");
        supplierName = extras.getString("supplierName");
        // findViews has to run before getSchool, because the reply handler binds the adapter to
        // rvSchoolMandal.
        findViews();
        getSchool();
    }

    private void findViews() {
        logohome = (ImageView) findViewById(R.id.logo_home);
        rvSchoolMandal = (RecyclerView) findViewById(R.id.rvSchoolMandal);
        schoolMandalName = (TextView) findViewById(R.id.tvschoolname);
        // Its return value is not used; the heading depends only on user type and item id.
        Common.getItemName();
        // A "District Education Officer", or a "Mandal Education Officer" whose item id is "05",
        // gets "List of Mandals". Everyone else, including a null user type, gets "List of
        // Schools".
        if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("District Education Officer")  || (Common.getItemId().equalsIgnoreCase("05") && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")))){
            schoolMandalName.setText("List of Mandals");
        }else{
            schoolMandalName.setText("List of Schools");
        }
        // The home logo returns to DashboardActivity. FLAG_ACTIVITY_CLEAR_TOP removes the
        // activities above an existing dashboard instance from the back stack.
        logohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SchoolMandal.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * This is the path onCreate uses. Retrofit runs the call on a background thread and delivers
     * both callbacks on the main thread, so they may touch views and dialogs directly.
     */
    private void getSchool() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setModule("GET SCHOOL/MANDAL DETAILS");
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setLoadId(LoadNo);
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setAppType(Common1.getSelectedAppType());

            // The request fields mirror the JSON keys used in callSchool, mapped onto the
            // BaseRequest setters.
            RestAdapter.createService(APICall.class).getSchoolDetails(baseRequest).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A transport failure closes the progress dialog and tells the user.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The dialog is closed before the response is checked, so the dismiss guards
                    // in processSchoolResponse then find it already hidden.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processSchoolResponse(response.body());
                        } else {
                            // An empty body and an HTTP error status both get the same alert, and
                            // the screen stays open.
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }
            });
        } else {
            if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser1("Please connect to Internet");
        }
    }

    /**
     * This is the Retrofit counterpart of parseJson and works on typed Detail beans instead of raw
     * JSON. schoolList is rebuilt from scratch on each call.
     */
    private void processSchoolResponse(BaseResponse baseResponse){
        schoolList = new ArrayList<>();
        // Only a response code equal to "200", ignoring case, is processed.
        if (baseResponse.getResponse_Code().equalsIgnoreCase("200")) {
            List<Detail>details=baseResponse.getDetails();
            if (details != null && details.size()>0) {
                for (int i = 0; i < details.size(); i++) {
                    ArrayList<String> arraylist = new ArrayList<>();
                    Detail detail=details.get(i);
                    arraylist.add(detail.getDid());
                    arraylist.add(detail.getDname());
                    arraylist.add(detail.getMid());
                    arraylist.add(detail.getMname());
                    arraylist.add(detail.getSchoolId());
                    arraylist.add(detail.getSchoolName());
                    arraylist.add("");
                    // As in parseJson, Common ends up holding the mandal of the last Detail in the
                    // list.
                    Common.setMandalId(detail.getMid());
                    Common.setMandalName(detail.getMname());
                    SchoolDetail schoolDetail =new SchoolDetail(arraylist.get(0), arraylist.get(1), arraylist.get(2), arraylist.get(3), arraylist.get(4), arraylist.get(5), arraylist.get(6));
                    schoolList.add(schoolDetail);
                }
                // The list is saved under LoadNo and then re-queried, so the adapter shows what
                // MasterDB returns for this load.
                insertSchoolDetail = masterDB.insertSchool(schoolList, LoadNo);
                if (insertSchoolDetail) {
                    if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    schooldataList = masterDB.getschoolDetails(LoadNo);
                    if (schooldataList != null && schooldataList.size() > 0) {
                        schoolMandalAdapter = new SchoolMandalAdapter(SchoolMandal.this, schooldataList ,LoadNo,vehicleNumber,supplierName,departDate,SupplierID);
                        // Sets a vertical linear layout through RequestHelper rather than building
                        // the LayoutManager here.
                        RequestHelper.setupRecyclerView(RecyclerView.VERTICAL, rvSchoolMandal);
                        rvSchoolMandal.setAdapter(schoolMandalAdapter);
                    }
                } else {
                    if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    AlertUser1("No schools available");
                }
            }else {
                if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // An empty or missing details list closes the screen once the user taps Ok.
                AlertUser1("No schools available");
            }
        }
    }

}
