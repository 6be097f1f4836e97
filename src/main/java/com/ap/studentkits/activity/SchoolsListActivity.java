/*
 * Lists textbook classes for the selected app type and, on a row tap, opens BooksActivity with
 * that class's books. onCreate calls getClassesService, which fetches every book record over
 * Retrofit. It groups the records by class label into classDetailsMap and shows one row per label
 * through MandalsAdapter, which calls back onItemClick. getSchoolsService fills the same
 * RecyclerView with school names instead, using the same response-code handling. Both services
 * share Asyncdialog: each shows it before the connectivity check and dismisses it on every path.
 * AlertUser closes the screen once its dialog is confirmed.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.MandalsAdapter;
import com.ap.studentkits.beans.Classes;
import com.ap.studentkits.beans.GetClassesReq;
import com.ap.studentkits.beans.GetClassesRes;
import com.ap.studentkits.beans.GetSchoolsReq;
import com.ap.studentkits.beans.GetSchoolsRes;
import com.ap.studentkits.beans.School;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MandalsAdapter.OnItemClickListener so the adapter built in getClassesService can
 * report which class row was tapped.
 */
public class SchoolsListActivity extends AppCompatActivity implements MandalsAdapter.OnItemClickListener {
    private RecyclerView schoolRecyclerView;
    private List<School> schoolList = new ArrayList<>();
    private List<Classes> classesList = new ArrayList<>();
    /**
     * Holds the distinct class labels. It is a field and is never cleared, so a second classes
     * response would add to the labels already collected.
     */
    Set<String> classkeysSet = new HashSet<>();
    /**
     * Maps each class label to the book records that carry exactly that label; onItemClick reads
     * it, so it must be filled before any row can be tapped.
     */
    private HashMap<String,List<Classes>> classDetailsMap = new HashMap<>();
    /**
     * Shared, non-cancelable progress dialog for both network calls; whoever shows it must dismiss
     * it on success, failure, exception and offline paths.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Sent as request and bundle values; Mandal_ID goes into the schools request, and all four are
     * copied into the bundle in onItemClick.
     */
    private String Mandal_ID,Mandal_Name,schoolId,schoolName;
    private String whichScreen;
    private TextView textView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schools_list);

        schoolRecyclerView = (RecyclerView)findViewById(R.id.schools_recycler);
        textView = (TextView)findViewById(R.id.headerTv);

        // Cancellation by back key and by outside touch are both disabled, so the user cannot
        // dismiss the wait dialog while a request is in flight.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);


        getIntent().getExtras();

        // The classes list is the only data loaded when the screen opens; the recycler stays empty
        // until this call's callback sets an adapter.
        getClassesService();

    }

    /**
     * Requests the schools for Mandal_ID and the global financial year, then shows their names as
     * rows. On failure it only dismisses the dialog, so no message is shown.
     */
    private void getSchoolsService(){
        // Shown before the connectivity check, so the offline branch below has to dismiss it
        // again.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                GetSchoolsReq getSchoolsReq = new GetSchoolsReq(Common.getUsername(),Common1.getSessionID(),"GetTextBooksSchools",Common1.getVersion(),Mandal_ID,GlobalDeclarations.financialYear);


                Call<GetSchoolsRes> call = RestAdapter.createService(APICall.class).getSchoolLists(getSchoolsReq);
                // enqueue runs the request off the main thread and delivers both callbacks back on
                // it, which is why they can touch dialogs and views directly.
                call.enqueue(new Callback<GetSchoolsRes>() {
                    @Override
                    public void onFailure(Call<GetSchoolsRes> call, Throwable t) {
                        Asyncdialog.dismiss();

                    }

                    @Override
                    public void onResponse(Call<GetSchoolsRes> call, Response<GetSchoolsRes> response) {
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Only code "200" with a non-empty list fills the recycler; an
                                // empty or null list goes to AlertUser, which ends the screen.
                                if (response.body().getResponse_Code() != null && response.body().getResponse_Code().equalsIgnoreCase("200")) {
                                    if(response.body().getSchoolList()!=null && response.body().getSchoolList().size()>0) {
                                        // Replaces schoolList with the response list, and the
                                        // names are copied in the same order, so row position i
                                        // matches schoolList index i.
                                        schoolList = response.body().getSchoolList();
                                        ArrayList<String> schoolNames = new ArrayList<>();
                                        for(int i=0;i<schoolList.size();i++){
                                            schoolNames.add(schoolList.get(i).getSchoolName());
                                        }
                                        MandalsAdapter mAdapter = new MandalsAdapter(SchoolsListActivity.this, schoolNames,
                                                SchoolsListActivity.this
                                            ,"schools");
                                        RequestHelper.setupRecyclerView(1,schoolRecyclerView);

                                        schoolRecyclerView.setAdapter(mAdapter);
                                    }else{
                                        AlertUser("No Components available");
                                    }
                                }
                                else if(response.body().getResponse_Code().equalsIgnoreCase("203")) {
                                    new AlertDialog.Builder(SchoolsListActivity.this).setTitle(getString(R.string.app_name)).setMessage(response.body().getResponse_Message()).setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    Intent intent = new Intent(SchoolsListActivity.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }

                                            }).show();
                                }

                                else if(response.body().getResponse_Code().equalsIgnoreCase("205")) {
                                    new AlertDialog.Builder(SchoolsListActivity.this).setTitle(getString(R.string.app_name)).setMessage(response.body().getResponse_Message()).setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    Intent intent = new Intent(SchoolsListActivity.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }

                                            }).show();
                                }

                                else {
                                    new AlertDialog.Builder(SchoolsListActivity.this).setTitle(getString(R.string.app_name)).setMessage(response.body().getResponse_Message()).setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).show();
                                }
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                });


        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }} else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }
    /**
     * Fetches all textbook records for the current user, app type and financial year, then builds
     * one row per distinct class label. Unlike getSchoolsService, a transport failure alerts the
     * user and closes the screen.
     */
    private void getClassesService(){
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                GetClassesReq getSchoolsReq = new GetClassesReq(Common.getUsername(),Common1.getSessionID(),"GetTextBooksClasses",Common1.getVersion(), GlobalDeclarations.financialYear,Common1.getSelectedAppType());

                Call<GetClassesRes> call = RestAdapter.createService(APICall.class).getclassesLists(getSchoolsReq);
                call.enqueue(new Callback<GetClassesRes>() {
                    @Override
                    public void onFailure(Call<GetClassesRes> call, Throwable t) {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");

                    }

                    @Override
                    public void onResponse(Call<GetClassesRes> call, Response<GetClassesRes> response) {
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResponse_Code() != null && response.body().getResponse_Code().equalsIgnoreCase("200")) {
                                    if(response.body().getClassesList()!=null && response.body().getClassesList().size()>0) {
                                        // Each record carries its class label. The loop below
                                        // reduces the labels to distinct keys, so three records
                                        // labelled "6", "7", "6" give the keys "6" and "7".
                                        classesList = response.body().getClassesList();
                                        ArrayList<String> classes = new ArrayList<>();
                                        for(int i=0;i<classesList.size();i++){
                                            classkeysSet.add(classesList.get(i).getClasses());
                                        }
                                        // HashSet iteration order is not specified, so the rows
                                        // may not follow the order the server sent.
                                        String[] classkeys = classkeysSet.toArray(new String[classkeysSet.size()]);
                                       for(int i=0;i<classkeys.length;i++) {
                                           classes.add(classkeys[i]);
                                       }
                                       // group the books of each class under its key
                                       ArrayList<Classes> classDetailsList = new ArrayList<>();
                                       // Scans the whole response once per key, costing keys ×
                                       // records comparisons. With records "6", "7", "6", key "6"
                                       // collects records 0 and 2, and key "7" collects record 1.
                                       for(int j=0;j<classkeys.length;j++){
                                           for(int i=0;i<classesList.size();i++){
                                               // Matching here is case-sensitive like the set
                                               // above, so each key collects only its own books.
                                               if(classesList.get(i).getClasses().equals(classkeys[j])){
                                                   classDetailsList.add(classesList.get(i));
                                               }
                                           }
                                           classDetailsMap.put(classkeys[j],classDetailsList);
                                           // A fresh list is created after each put; reusing one
                                           // list would make every key share and keep growing the
                                           // same collection.
                                           classDetailsList = new ArrayList<>();

                                       }

                                        // The adapter shows the key labels, and the same labels
                                        // are the map keys, so a tapped label can look up its
                                        // books directly.
                                        MandalsAdapter mAdapter = new MandalsAdapter(SchoolsListActivity.this, classes,
                                                SchoolsListActivity.this
                                                ,"Classes");
                                        RequestHelper.setupRecyclerView(1,schoolRecyclerView);

                                        schoolRecyclerView.setAdapter(mAdapter);
                                    }else{
                                        AlertUser("No Components available");
                                    }
                                }
                                else if("203".equalsIgnoreCase(response.body().getResponse_Code())) {
                                    new AlertDialog.Builder(SchoolsListActivity.this).setTitle(getString(R.string.app_name)).setMessage(response.body().getResponse_Message()).setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    Intent intent = new Intent(SchoolsListActivity.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }

                                            }).show();
                                }

                                else if("205".equalsIgnoreCase(response.body().getResponse_Code())) {
                                    new AlertDialog.Builder(SchoolsListActivity.this).setTitle(getString(R.string.app_name)).setMessage(response.body().getResponse_Message()).setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    Intent intent = new Intent(SchoolsListActivity.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }

                                            }).show();
                                }

                                else {
                                    new AlertDialog.Builder(SchoolsListActivity.this).setTitle(getString(R.string.app_name)).setMessage(response.body().getResponse_Message()).setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).show();
                                }
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                });


            } catch (Exception e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }} else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }
    /**
     * Shows a non-cancelable message whose single button finishes the activity, so every error
     * path that calls it ends this screen.
     */
    private void AlertUser(String mes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SchoolsListActivity.this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(mes);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }
    //internet check
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivity != null) networkInfo = connectivity.getActiveNetworkInfo();
        return ((networkInfo != null) && networkInfo.isConnectedOrConnecting());
    }

    @Override
    public void onItemClick(String mandalName, int position) {

        Intent intent = new Intent(SchoolsListActivity.this,BooksActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SchoolId",schoolId);
        bundle.putString("SchoolName",schoolName);
        bundle.putString("Mandal_ID",Mandal_ID);
        bundle.putString("Mandal_Name",Mandal_Name);
        bundle.putString("Class",mandalName);
        // The row label is used as the map key; the class's first book carries its Is_Editable.
        bundle.putString("Is_Editable",classDetailsMap.get(mandalName).get(0).getIs_Editable());
        // The map holds the response's list itself, and it is passed through the Serializable cast
        // so BooksActivity receives all records for the class.
        bundle.putSerializable("BooksList", (Serializable) classDetailsMap.get(mandalName));
        intent.putExtras(bundle);
        // CLEAR_TOP removes any activities above an existing BooksActivity in the task before this
        // intent is delivered.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}
