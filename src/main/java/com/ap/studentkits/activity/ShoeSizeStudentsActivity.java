/*
 * Loads the students of one class from the server, shows them in a searchable list, and submits
 * the shoe sizes entered for them. onCreate reads the class from the intent, links the search box
 * to the adapter's filter, and starts callStudents. That response goes to processStudentsResponse,
 * which replaces the shared student list and the adapter built on it. The submit button runs
 * validate and then submitShoeSize, which both read that same list. processSubmissionResponse then
 * shows the server's message. One ProgressDialog is shown while each request runs and is dismissed
 * in the response callbacks.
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
import android.widget.Button;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ShoeSizeStudentsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ShoeSizeCapSubReq;
import com.ap.studentkits.beans.ShoeSizeClassesResponse;
import com.ap.studentkits.beans.ShoeSizeStudentsDetails;
import com.ap.studentkits.beans.ShoeSizeSubDetails;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoeSizeStudentsActivity extends AppCompatActivity {

    /**
     * Starts empty, so validate and the search listener work before the server answers.
     * processStudentsResponse replaces it with the server's list, and validate and submitShoeSize
     * read whatever list is current.
     */
    List<ShoeSizeStudentsDetails> shoeSizeStudentsDetailsList = new ArrayList<>();
    private RecyclerView rvShoeSizeStudents;
    /**
     * One dialog is used for both requests. Because it cannot be cancelled or dismissed by
     * touching outside, the screen is blocked until a callback or error path dismisses it.
     */
    private ProgressDialog Asyncdialog;
    private ShoeSizeStudentsAdapter adapter;
    private SearchView searchView;
    private Button btn_submit;
    private String studentID;
    /**
     * Sent as the class name in the student request and on every submitted row.
     */
    private String classID;

    /**
     * super is not called, so back opens the classes screen as a new activity and leaves this one
     * on the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ShoeSizeClassesActivity.class);
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_size_students);
        
        rvShoeSizeStudents = findViewById(R.id.rvShoeSizeStudents);

        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        searchView = findViewById(R.id.searchId);
        btn_submit = findViewById(R.id.submitBtn);

        // getExtras() is dereferenced directly, so the starting intent must carry extras; "Class"
        // decides which students are fetched.
        classID = getIntent().getExtras().getString("Class");
        studentID = getIntent().getExtras().getString("Student_Id");


        // This placeholder adapter means the search listener never sees a null adapter. The
        // listener reads the field on every change, so after a load it filters the replacement
        // adapter.
        adapter = new ShoeSizeStudentsAdapter(ShoeSizeStudentsActivity.this, shoeSizeStudentsDetailsList);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // A null query is turned into "" so the adapter never receives null; both branches
                // otherwise make the same call.
                if (query == null || query.equals("")) {
                    query = "";
                    adapter.filter(query);
                } else {
                    adapter.filter(query);
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });
        callStudents();

        btn_submit.setOnClickListener(view -> {
            // validate shows its own alert when it fails, so nothing more is needed here.
            if (validate())
                submitShoeSize();
        });

    }

    /**
     * After OK this alert also finishes the activity. It is used where the screen has nothing
     * usable, such as no connection at load time or an exception while parsing the load response.
     */
    private void Alert(String message) {
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }


    /**
     * Only dismisses itself, so the user stays on the screen and can retry or correct input.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }



    /**
     * Returns false when the connectivity service is unavailable. It returns true while a network
     * is still connecting, so a request can start before the link is fully up.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && (activeNetwork.isConnectedOrConnecting());

    }

    /**
     * The progress dialog is shown only when online. A transport failure dismisses it and tells
     * the user.
     */
    private void callStudents() {
        if (isConnectedToInternet()) {
            Asyncdialog.show();
            try {
                // The module name "GET_STUDENTS" and the class name choose what the server
                // returns; the session fields come from the logged-in state held in Common1.
                BaseRequest request = new BaseRequest();
                request.setUserName(Common1.getUsername());
                request.setModule("GET_STUDENTS");
                request.setSession_id(Common1.getSessionID());
                request.setVersion(Common1.getVersion());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                request.setAppType(Common1.getSelectedAppType());
                request.setClassName(classID);

                // This local variable hides the list adapter field, so building the service here
                // does not touch the RecyclerView's adapter.
                RestAdapter adapter = new RestAdapter(this);
                Call<ShoeSizeClassesResponse> getShoeSizeStudentsRESPONSECall = adapter.createService(APICall.class).getShoeSizeStudents(request);
                getShoeSizeStudentsRESPONSECall.enqueue(new Callback<ShoeSizeClassesResponse>() {
                    @Override
                    public void onFailure(Call<ShoeSizeClassesResponse> call, Throwable t) {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }

                    @Override
                    public void onResponse(Call<ShoeSizeClassesResponse> call, retrofit2.Response<ShoeSizeClassesResponse> response) {
                        // The dialog is dismissed before parsing. The later dismiss checks in
                        // processStudentsResponse see it already closed and do nothing.
                        Asyncdialog.dismiss();

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processStudentsResponse(response.body());
                            } else
                                AlertUser("Something went wrong. Please try again");
                        } else
                            AlertUser("Something went wrong. Please try again");
                    }
                });

            } catch (Exception e) {
                // Only catches errors thrown while building or enqueuing the request; failures
                // inside the callbacks do not reach here.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !(ShoeSizeStudentsActivity.this.isFinishing())) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }

        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !(ShoeSizeStudentsActivity.this.isFinishing())) {
                Asyncdialog.dismiss();
            }
            Alert("Please connect to Internet");
        }
    }

    private void processStudentsResponse(ShoeSizeClassesResponse response) {
        // The list is cleared first, so after a non-200 code or an exception validate counts zero
        // rows and shows "Please enter data to submit !".
        shoeSizeStudentsDetailsList = new ArrayList<>();
        try {

            // The code is compared as text, ignoring case. A null code throws, which leads to the
            // "Exception Occurred" alert and closes the activity.
            if (response.getResponse_Code().equalsIgnoreCase("200")) {
                shoeSizeStudentsDetailsList = response.getStudentsList();
                if (Asyncdialog != null && Asyncdialog.isShowing() && !(ShoeSizeStudentsActivity.this.isFinishing())) {
                    Asyncdialog.dismiss();
                }

                if (shoeSizeStudentsDetailsList != null && shoeSizeStudentsDetailsList.size() > 0) {
                    // A new adapter is built on the list just received, so the rows the user edits
                    // and the list that validate and submitShoeSize read are the same one.
                    adapter = new ShoeSizeStudentsAdapter(ShoeSizeStudentsActivity.this, shoeSizeStudentsDetailsList);
                    rvShoeSizeStudents.setLayoutManager(new LinearLayoutManager(ShoeSizeStudentsActivity.this, LinearLayoutManager.VERTICAL, false));
                    rvShoeSizeStudents.setAdapter(adapter);

                } else {

                    // Reached when the list is null or empty. OK opens the dashboard with
                    // CLEAR_TOP, which removes the activities stacked above an existing dashboard.
                    new android.app.AlertDialog.Builder(ShoeSizeStudentsActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Classes available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(ShoeSizeStudentsActivity.this, DashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }).show();

                }

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !(ShoeSizeStudentsActivity.this.isFinishing())) {
                    Asyncdialog.dismiss();
                }

                // For any other code the server's own message is shown, and OK closes this screen.
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeStudentsActivity.this);
                alertDialogBuilder.setMessage(response.getResponse_Message());
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });

                androidx.appcompat.app.AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !(ShoeSizeStudentsActivity.this.isFinishing())) {
                Asyncdialog.dismiss();
            }
            Alert("Exception Occurred");
            e.printStackTrace();
        }
    }


    /**
     * Two passes. First, at least one row must have status "P" and a non-empty size. Second, every
     * non-empty size must parse and lie within its row's inclusive range, whatever its status.
     * Example: with min "3" and max "10", "11" fails, "abc" fails through NumberFormatException,
     * and "10" passes. The first bad row stops the check and names that student.
     */
    public boolean validate() {
        int count = 0;
        for (int i = 0; i < shoeSizeStudentsDetailsList.size(); i++) {
            if(shoeSizeStudentsDetailsList.get(i).getStatus().equals("P") && !shoeSizeStudentsDetailsList.get(i).getShoeSizeValue().equals("")){
                count++;
            }
        }
        if (count == 0){
            AlertUser("Please enter data to submit !");
            return false;
        }

        for (int i = 0; i < shoeSizeStudentsDetailsList.size(); i++) {
            if(!shoeSizeStudentsDetailsList.get(i).getShoeSizeValue().equals("")) {
                try {
                    if ((Double.parseDouble(shoeSizeStudentsDetailsList.get(i).getShoeSizeValue()) < Double.parseDouble(shoeSizeStudentsDetailsList.get(i).getMinValue())) ||
                            (Double.parseDouble(shoeSizeStudentsDetailsList.get(i).getShoeSizeValue()) > Double.parseDouble(shoeSizeStudentsDetailsList.get(i).getMaxValue()))) {
                        AlertUser("Please enter shoe size value between " + shoeSizeStudentsDetailsList.get(i).getMinValue() + " and " + shoeSizeStudentsDetailsList.get(i).getMaxValue() + " for " + shoeSizeStudentsDetailsList.get(i).getStudentName() );
                        return false;
                    }
                } catch (NumberFormatException e) {
                    // A min or max that cannot be parsed also lands here, so the user sees the
                    // same range message.
                    AlertUser("Please enter shoe size value between " + shoeSizeStudentsDetailsList.get(i).getMinValue() + " and " + shoeSizeStudentsDetailsList.get(i).getMaxValue() + " for " + shoeSizeStudentsDetailsList.get(i).getStudentName() );
                    return false;
                }
            }
        }
        return true;
    }

    private void submitShoeSize() {
        // The dialog is shown before the connectivity check, so the offline branch below has to
        // dismiss it.
        Asyncdialog.show();

        if (isConnectedToInternet()) {
            try{

                ShoeSizeCapSubReq request = new ShoeSizeCapSubReq();
                request.setUserName(Common1.getUsername());
                request.setSession_id(Common1.getSessionID());
                request.setModule("SHOE_SIZE_SUBMISSION");
                request.setVersion(Common1.getVersion());
                request.setSchoolId(Common.getSchoolId());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                request.setAppType(Common1.getSelectedAppType());

                // Only rows with a non-empty size are sent, including rows whose status is not
                // "P". Each row gets the school ID and classID on top of its own ID, gender and
                // size.
                ArrayList<ShoeSizeSubDetails> data = new ArrayList<>();
                if (shoeSizeStudentsDetailsList != null && shoeSizeStudentsDetailsList.size() > 0) {
                    for(int i = 0; i < shoeSizeStudentsDetailsList.size(); i ++) {
                        ShoeSizeSubDetails subDetails  = new ShoeSizeSubDetails();
                        if(!shoeSizeStudentsDetailsList.get(i).getShoeSizeValue().equals("")) {
                            subDetails.setChildId(shoeSizeStudentsDetailsList.get(i).getStudentId());
                            subDetails.setSchoolId(Common.getSchoolId());
                            subDetails.setClassName(classID);
                            subDetails.setGender(shoeSizeStudentsDetailsList.get(i).getGender());
                            subDetails.setShoe_size(shoeSizeStudentsDetailsList.get(i).getShoeSizeValue());
                            data.add(subDetails);

                        }
                    }
                }
                request.setStudentsList(data);

                // Here the service comes from the static createService, while callStudents builds
                // a RestAdapter instance.
                Call<BaseResponse> baseResponseCall = RestAdapter.createService(APICall.class)
                        .submitShoeSizeCapData(request);
                baseResponseCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The dialog is closed before parsing, so the dismiss checks in
                        // processSubmissionResponse find it already closed.
                        Asyncdialog.dismiss();

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                processSubmissionResponse(response.body());
                            } else
                                AlertUser("Something went wrong. Please try again");
                        } else
                            AlertUser("Something went wrong. Please try again");

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                });
            }catch(Exception ex){
                ex.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !(ShoeSizeStudentsActivity.this.isFinishing())) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }


    /**
     * Each outcome shows the server's message in a dialog that cannot be cancelled. A null
     * response code throws and is caught below, where it is only logged.
     */
    public void processSubmissionResponse(BaseResponse response) {
        try {
            String responseCode = response.getResponse_Code();
            String responseMessage = response.getResponse_Message();

            if (responseCode.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !(ShoeSizeStudentsActivity.this.isFinishing())) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeStudentsActivity.this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setMessage(responseMessage);
                // After a successful save, OK opens the dashboard without CLEAR_TOP and does not
                // finish this activity, so it stays on the back stack.
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(ShoeSizeStudentsActivity.this, DashboardActivity.class);
                            startActivity(intent);
                    }
                });

                alertDialogBuilder.show();
            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !(ShoeSizeStudentsActivity.this.isFinishing())) {
                    Asyncdialog.dismiss();
                }


                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeStudentsActivity.this);
                alertDialogBuilder.setMessage(responseMessage);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !(ShoeSizeStudentsActivity.this.isFinishing())) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ShoeSizeStudentsActivity.this);
                alertDialogBuilder.setMessage(responseMessage);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !(ShoeSizeStudentsActivity.this.isFinishing())) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }


    }

}
