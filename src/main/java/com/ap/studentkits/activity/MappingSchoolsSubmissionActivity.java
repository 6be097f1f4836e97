/*
 * Lets a user pick schools from a server-supplied list and submit them as a mapping for the vendor
 * whose id arrives in the launching intent. onCreate prepares a non-cancelable progress dialog,
 * reads the views and vendor id, then fetches schools through Retrofit. parseJson turns each
 * returned school into a four-string row in schoolsList and binds that list to the RecyclerView.
 * On a submit tap, validate must pass; then rows flagged "Y" are copied into mappingList and
 * hitSubmitService posts their school ids. Results and errors are reported in AlertDialogs, some
 * of which close the screen and one of which opens the dashboard.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.MappingSchoolsSubmissionAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.MappingSchoolsMEO;
import com.ap.studentkits.beans.MappingSchoolsSubmissionRequest;
import com.ap.studentkits.beans.SchoolDetailsMEO;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MappingSchoolsSubmissionActivity extends AppCompatActivity {

    private String vendor_id;
    /**
     * Each row holds, by index: 0 school id, 1 school name, 2 the server's mapped flag, 3 a
     * selection flag that parseJson sets to "N". The same list object is handed to the adapter,
     * and validate and the submit handler both read index 3.
     */
    private  ArrayList< ArrayList<String>> schoolsList= new ArrayList<>();
    /**
     * Rebuilt on every submit tap to hold [school id, school name] for each row whose selection
     * flag is "Y"; hitSubmitService reads only index 0 of each pair.
     */
    private  ArrayList< ArrayList<String>> mappingList= new ArrayList<>();
    private RecyclerView schoolsRcv;
    /**
     * Shared by both network calls and non-cancelable, so the screen cannot be touched while a
     * request is in flight. Dismissals check isShowing and isFinishing first so a closing activity
     * is not touched.
     */
    private ProgressDialog Asyncdialog;
    private MappingSchoolsSubmissionAdapter adapter;
    private Button submit;
    /**
     * Scratch row for the submit handler; it is reassigned to a fresh list on every loop pass, so
     * pairs already added to mappingList are never shared or overwritten.
     */
    private ArrayList<String>list=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapping_schools_submission);
        // The dialog must exist before getSchoolsList runs, because that method shows it
        // immediately.
        Asyncdialog = new ProgressDialog(MappingSchoolsSubmissionActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // init must run first: it sets schoolsRcv, which parseJson needs, and submit, which the
        // listener below is attached to.
        init();
        getSchoolsList();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: rows flagged N, Y, Y pass validate and leave two pairs in mappingList,
                // which are then sent.
                if (validate()) {
                    // Cleared first so that tapping submit again, for instance after a failed
                    // request, does not send the same schools twice.
                    mappingList.clear();
                    for (int i = 0; i < schoolsList.size(); i++) {
                        list= new ArrayList<>();
                        if (schoolsList.get(i).get(3).equalsIgnoreCase("Y")) {
                            list.add(schoolsList.get(i).get(0));
                            list.add(schoolsList.get(i).get(1));
                            mappingList.add(list);
                        }

                    }

                    hitSubmitService();

                }


            }
        });
    }

    /**
     * Closes the activity when OK is pressed; used when the list cannot be loaded or there is no
     * connection, since the screen has nothing to show then.
     */
    private void AlertUser(String msg)
    {
        new AlertDialog.Builder(MappingSchoolsSubmissionActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Same alert as AlertUser but leaves the activity open, so the user can change the selection
     * or retry.
     */
    private void AlertUser1(String msg)
    {
        new AlertDialog.Builder(MappingSchoolsSubmissionActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void init()
    {
        schoolsRcv=(RecyclerView)findViewById(R.id.rcvSchools);
        submit=(Button)findViewById(R.id.btnAccountSubmit);
        // May be null if the launching intent carries no "VendorID" extra; the value is passed
        // unchanged into the submit request.
        vendor_id=getIntent().getStringExtra("VendorID");
    }

    /**
     * Counts rows whose selection flag equals "N" ignoring case and fails only when every row has
     * it. Example: flags N, Y, N give a=2 against size 3, so it passes. With an empty schoolsList,
     * a=0 equals size 0, so it fails and shows the alert.
     */
    private boolean validate()
    {
        int a=0;
        for (int i=0;i<schoolsList.size();i++)
        {
            if (schoolsList.get(i).get(3).equalsIgnoreCase("N")&& !schoolsList.get(i).get(3).equals(""))
            {
                a++;
            }
        }
        if (a==schoolsList.size())
        {
            AlertUser1("Please select schools to be mapped");
            return false;
        }
        return true;
    }

    /**
     * Returns false when the system service is missing or there is no active network. A connecting
     * network counts as connected, so a request may still fail later and land in onFailure.
     */
    private boolean checkForInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    private void getSchoolsList()
    {
        // Shown before the connectivity check, so the offline branch below has to dismiss it
        // again.
        Asyncdialog.show();
        if (checkForInternet()){
            try {
                JSONObject job = new JSONObject();
                job.put("USER_NAME",Common1.getUsername());
                job.put("SESSION_ID",Common1.getSessionID());
                job.put("FINANCIAL_YEAR",GlobalDeclarations.financialYear);
                job.put("VERSION", Common1.getVersion());
                job.put("MODULE","GET_ACCOUNT_REGISTRATION_SCHOOLS");
                job.put("MANDAL_CODE",Common1.getMandalId());
                job.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // This object is what the call sends: user name, the
                // GET_ACCOUNT_REGISTRATION_SCHOOLS module, session id, version, financial year and
                // application type.
                BaseRequest baseRequest = new BaseRequest(Common1.getUsername(),"GET_ACCOUNT_REGISTRATION_SCHOOLS",
                        Common1.getSessionID(),Common1.getVersion(),GlobalDeclarations.financialYear, Common1.getSelectedAppType());

                APICall service = RestAdapter.createService(APICall.class);

                Call<BaseResponse> schoolRegistrationCall=service.getSchoolsList(baseRequest);
                // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure
                // on the main thread, which is what allows the UI work inside them.
                schoolRegistrationCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        // Only a successful HTTP status with a body reaches parseJson, which
                        // dismisses the progress dialog itself; the other branches close the
                        // screen through AlertUser.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                parseJson(response.body());
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Reached on network errors or when the body cannot be converted. OK here
                        // finishes the activity, because there is no list to work with.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MappingSchoolsSubmissionActivity.this);
                        String title = getString(R.string.app_name);
                        // dialog parameters: title, message and cancelable flag
                        builder.setTitle(title);
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                        builder.create().show();
                    }
                });
            } catch (JSONException e) {
                // Reached only if building the JSON object throws; no alert is shown, only the
                // dialog is dismissed.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
            }
        }else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * The response code is compared with "200" ignoring case. A null code or null message throws,
     * and the catch block below absorbs it.
     */
    private void parseJson(BaseResponse baseResponse)
    {
        try {
            if (baseResponse.getResponse_Code().equalsIgnoreCase("200"))
            {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
                ArrayList< ArrayList<String>>arrayList= new ArrayList<>();

                List<SchoolDetailsMEO> schoolDetailsMEOList = baseResponse.getSchoolDetailsMEOSList();

                // A null school list appends nothing, so control falls through to the empty-list
                // alert below.
                if (schoolDetailsMEOList != null)
                {
                    for (int i =0;i<schoolDetailsMEOList.size();i++)
                    {
                        ArrayList<String> arrayList1=new ArrayList<>();
                        SchoolDetailsMEO schoolDetailsMEO = schoolDetailsMEOList.get(i);
                        arrayList1.add(schoolDetailsMEO.getSchoolId());
                        arrayList1.add(schoolDetailsMEO.getSchoolName());
                        arrayList1.add(schoolDetailsMEO.getIsMapped());
                        // Every school starts unselected, so validate fails until at least one
                        // row's flag is no longer "N".
                        arrayList1.add("N");

                        // Rows are appended, not replaced; getSchoolsList runs once from onCreate,
                        // so the list starts empty.
                        schoolsList.add(arrayList1);
                    }
                }

                // schoolsList is created with the field, so only the size decides which branch
                // runs.
                if (schoolsList != null && schoolsList.size()>0) {
                    adapter = new MappingSchoolsSubmissionAdapter(MappingSchoolsSubmissionActivity.this, schoolsList);
                    // A vertical, non-reversed layout manager must be set before the adapter, or
                    // the RecyclerView lays out nothing.
                    LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    schoolsRcv.setLayoutManager(llm);
                    schoolsRcv.setAdapter(adapter);
                } else {
                    // With no schools, the server's message is shown and the screen stays open
                    // with an empty list.
                    new AlertDialog.Builder(MappingSchoolsSubmissionActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(baseResponse.getResponse_Message())
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }else {
                // Any code other than "200" shows the server's message and keeps the screen open;
                // no rows are added.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                String response_Message = baseResponse.getResponse_Message();
                builder.setMessage(response_Message);
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        }
        catch (Exception e){
            // Exceptions, such as a null response code, are only logged after the dialog is
            // dismissed, so the user sees no alert.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            Asyncdialog.dismiss();
            e.printStackTrace();

        }
    }

    private void hitSubmitService(){
        // The message changes before showing, and it keeps "Submitting data.." for any later show
        // of the same dialog.
        Asyncdialog.setMessage("Submitting data..");
        Asyncdialog.show();
        if (checkForInternet()) {
            try {
                MappingSchoolsSubmissionRequest request= new MappingSchoolsSubmissionRequest();
                request.setUserName(Common1.getUsername());
                request.setApplicationType(Common1.getSelectedAppType());
                request.setModule("SUBMIT_VENDOR_MAPPING_DETAILS");
                request.setSessionId(Common1.getSessionID());
                request.setVersion(Common1.getVersion());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                // The mandal code here comes from Common, while the list request's values come
                // from Common1.
                request.setMandalCode(Common.getMandalId());
                request.setVenderId(vendor_id);
                ArrayList<MappingSchoolsMEO> list=new ArrayList<>();
                // An empty mappingList leaves an empty school list in the request, which is still
                // sent.
                if (mappingList != null && mappingList.size()>0) {
                    for (int i = 0; i < mappingList.size(); i++) {
                        MappingSchoolsMEO mappingSchoolsMEO = new MappingSchoolsMEO();
                        // Only the school id is sent per selected school; the name kept at index 1
                        // is not used.
                        mappingSchoolsMEO.setSchoolId(mappingList.get(i).get(0));
                        list.add(mappingSchoolsMEO);
                    }
                }
                request.setMappingSchoolsMEOSList(list);

                APICall schoolRegistrationService = RestAdapter.createService(APICall.class);

                Call<BaseResponse> submitServiceCall = schoolRegistrationService.hitMappingSchoolMEOSubmitService(request);
                submitServiceCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Both a successful status and a body are needed to reach
                        // parseSubmissionResponse; otherwise AlertUser1 keeps the screen open, and
                        // the next tap rebuilds mappingList.
                        if (response.isSuccessful() && response.body() != null) {
                            parseSubmissionResponse(response.body());
                        } else {
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                                Asyncdialog.dismiss();
                            AlertUser1("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MappingSchoolsSubmissionActivity.this);
                        String title = getString(R.string.app_name);
                        builder.setTitle(title);
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        builder.create().show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Code "200" shows the server's message and opens the dashboard on OK. "205" and every other
     * code show the message and keep the screen open, handled identically. A null code throws and
     * is caught at the end.
     */
    private void parseSubmissionResponse(BaseResponse baseResponse) {
        try {
            String response_Code = baseResponse.getResponse_Code();
            String response_Message = baseResponse.getResponse_Message();
            if (response_Code.equalsIgnoreCase("200"))
            {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage(response_Message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dashboard is started without flags and this activity is not
                        // finished, so it stays on the back stack.
                        Intent intent = new Intent(MappingSchoolsSubmissionActivity.this, DashboardActivity.class);
                        startActivity(intent);
                    }
                });
                builder.show();
            }else if (response_Code.equalsIgnoreCase("205")){
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(response_Message);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(response_Message);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }

        } catch (Exception e) {
            // Any exception while reading the response dismisses the dialog and is only logged; no
            // alert is shown.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            Asyncdialog.dismiss();


            e.printStackTrace();
        }
    }
}
