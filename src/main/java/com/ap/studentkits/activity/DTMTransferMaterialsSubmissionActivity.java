/*
 * Lets a user pick a class and enter how many of each textbook title to transfer for the district
 * and mandal passed in the launching Intent, then posts those quantities. onCreate loads classes,
 * media and semesters with a Retrofit call. Choosing a class in the spinner fetches that class's
 * titles into itemDetailsList, which the RecyclerView adapter shows, and the submit button
 * validates that list and sends one entry per row. In the Retrofit callbacks each reply is
 * branched on its response code: 200 continues, 203 opens DashboardActivity, 205 opens
 * LoginActivity, and any other code shows the message and closes the screen. Asyncdialog is shown
 * before each request and dismissed at the start of each callback.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.RequestQueue;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;



import com.ap.studentkits.R;
import com.ap.studentkits.adapter.DTMItemListAdapter;
import com.ap.studentkits.adapter.SpinnerAdapter;
import com.ap.studentkits.beans.FetchLoadDetailsRes;
import com.ap.studentkits.beans.FetchLoadsDetailsReq;
import com.ap.studentkits.beans.GetTransferClassesReq;
import com.ap.studentkits.beans.GetTransferClassesRes;
import com.ap.studentkits.beans.SpinnerItem;
import com.ap.studentkits.beans.SubmissionResponse;
import com.ap.studentkits.beans.TextbooksDetails;
import com.ap.studentkits.beans.TransferSubmissionReq;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTMTransferMaterialsSubmissionActivity extends AppCompatActivity {

    //region Declarations
    RequestQueue requestQueue;
    /**
     * Filled by setClassesSpinner1; its selection listener drives the load-and-show flow, so no
     * titles are fetched until a class is picked.
     */
    Spinner _classesSpinner;
    RecyclerView rvallloadsDetails;
    Button btnsubmit;
    private DTMItemListAdapter allloadsDetailsAdapter;
    /**
     * districtId and mandalId come from the Intent extras in findViews and go into every request.
     * selectedClass holds the spinner item ID of the chosen class, and "-1" marks no choice.
     * selectedMedium and selectedSemester are only ever assigned "-1" in this activity, so
     * fetchLoadsDetails always sends "-1" for them.
     */
    private String districtId, mandalId,
            selectedClass = "-1",
            selectedMedium = "-1",
            selectedSemester = "-1";
    /**
     * One row per title, with nine strings in a fixed order: 0 title ID, 1 title name, 2 available
     * quantity, 3 transfer quantity, 4 a second copy of the transfer quantity, 5 medium code, 6
     * semester, 7 medium name, 8 required quantity. validate and makeFinalSubmission read rows by
     * position, so every place that builds rows must keep this order. The field is reassigned
     * rather than cleared, and each reassignment is followed by setAdapter.
     */
    private ArrayList<ArrayList<String>> itemDetailsList=new ArrayList<>();
    /**
     * Pairs of medium ID and medium name, appended by the class-loading response handlers and
     * never cleared.
     */
    ArrayList<ArrayList<String>> mediumList=new ArrayList<>();
    /**
     * Pairs whose two entries are both the server's CLASS value; setClassesSpinner1 uses the
     * second as the item ID and the first as the label. Entries are appended and never cleared.
     */
    ArrayList<ArrayList<String>> classesList = new ArrayList<>();
    /**
     * Pairs of semester code and semester name, appended after the class spinner has been built.
     */
    ArrayList<ArrayList<String>> semesterList=new ArrayList<>();
    /**
     * One non-cancelable progress dialog reused by every request. Callers show it before a request
     * and each response path dismisses it; because the user cannot cancel it, a path that skipped
     * the dismissal would leave the screen blocked.
     */
    private ProgressDialog Asyncdialog;

    //endregion Declarations

    //region onCreate I SetContentView
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtm_transfer_materials_submission);
        // Created here, before getClassesData shows it; setCancelable(false) and
        // setCanceledOnTouchOutside(false) stop the user from closing it while a request runs.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // Volley queue kept for the activity's lifetime and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        // findViews must run first. It binds the spinner and reads districtId and mandalId, and
        // getClassesData puts both into its request and builds the spinner on success.
        findViews();
        getClassesData();
    }//endregion onCreate I SetContentView

    @Override
    protected void onDestroy() {
        // Stops the Volley queue before teardown; the null check covers the case where onCreate
        // never reached the line that creates it.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Reports whether an active network is connected or connecting, and treats a missing
     * ConnectivityManager as offline. It uses the same test as isConnectedToInternet and is called
     * from the spinner listener before fetchLoadsDetails.
     */
    private boolean checkForInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    //region FindViews I SetItemClick
    private void findViews() {
        _classesSpinner = findViewById(R.id.classesSpinner);
        btnsubmit = findViewById(R.id.btnsubmit);
        rvallloadsDetails = findViewById(R.id.rvallitemsDetails);
        // The launching Intent must carry extras. getExtras returns null when there are none, and
        // the next line would then throw; missing DistrictId or MandalId keys leave the IDs null.
        Bundle loBundle = getIntent().getExtras();
        districtId=loBundle.getString("DistrictId");
        mandalId=loBundle.getString("MandalId");
        // Submission happens only when validate passes. Otherwise validate shows an Alert that
        // leaves the user on the screen to correct the entries.
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validate()){
                    makeFinalSubmission();
                }
            }
        });
    } //endregion  FindViews I SetItemClick

    /**
     * Loads the class, medium and semester lists for this district and mandal and builds the class
     * spinner. It shows the progress dialog before checking connectivity so that both outcomes can
     * dismiss it. When offline, it ends with AlertUser, which closes the activity once the user
     * taps Ok.
     */
    private void getClassesData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {

            try {
                // The request carries the user, session, version, financial year and app type from
                // the shared holders, plus the district and mandal read in findViews; "Textbooks"
                // and "-1" are passed as literals.
                GetTransferClassesReq getTransferClassesReq = new GetTransferClassesReq(
                        Common.getUsername(),"Textbooks", districtId, mandalId,
                        "-1",Common1.getSessionID(),Common1.getVersion(),
                        GlobalDeclarations.financialYear,Common1.getSelectedAppType());

                Call<GetTransferClassesRes> class_Call  = RestAdapter.createService(APICall.class).getClasses(getTransferClassesReq);
                // enqueue runs the call off the main thread, and on Android Retrofit delivers
                // onResponse and onFailure on the main thread, so the handlers work with dialogs
                // and views directly.
                class_Call.enqueue(new Callback<GetTransferClassesRes>() {
                    @Override
                    public void onFailure(Call<GetTransferClassesRes> call, Throwable t) {
                        // Network and conversion failures land here; AlertUser closes the screen
                        // after the user taps Ok.
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }

                    @Override
                    public void onResponse(Call<GetTransferClassesRes> call, Response<GetTransferClassesRes> response) {
                        Asyncdialog.dismiss();
                        // A non-2xx HTTP status goes to the outer else. Only a successful reply
                        // with a body reaches the response-code branches.
                        if(response.isSuccessful()){
                            if(response.body()!=null){
                                // The null check comes first so a missing code cannot throw here.
                                // A null code fails this test and the literal-first comparisons
                                // below, so it ends in the generic branch.
                                if (response.body().getRESPONSE_CODE()!=null && response.body().getRESPONSE_CODE().equalsIgnoreCase("200")) {
                                    if(response.body().getMediumList()!=null){
                                        // Each medium becomes a pair [MEDIUM_ID, MEDIUM] appended
                                        // to mediumList; a null list is skipped and leaves
                                        // mediumList unchanged.
                                        for (int i = 0; i < response.body().getMediumList().size(); i++) {
                                            ArrayList<String> temp=new ArrayList<>();
                                            temp.add(response.body().getMediumList().get(i).getMEDIUM_ID());
                                            temp.add(response.body().getMediumList().get(i).getMEDIUM());
                                            mediumList.add(temp);
                                        }
                                    }
                                    if(response.body().getClassesList()!=null){
                                        for (int i = 0; i < response.body().getClassesList().size(); i++) {
                                            ArrayList<String> temp=new ArrayList<>();
                                            // CLASS is stored twice, so the spinner's ID and label
                                            // are the same string. For class "6" the pair is ["6",
                                            // "6"], and picking it sets selectedClass to "6".
                                            temp.add(response.body().getClassesList().get(i).getCLASS());
                                            temp.add(response.body().getClassesList().get(i).getCLASS());
                                            classesList.add(temp);
                                        }
                                    }
                                    // Called as soon as classesList is filled; it also dismisses
                                    // the progress dialog if it is still showing. Semesters are
                                    // filled after this, which is fine because the spinner reads
                                    // only classesList.
                                    setClassesSpinner1();
                                    if(response.body().getSemesterDetailsList()!=null){
                                        for (int i = 0; i < response.body().getSemesterDetailsList().size(); i++) {
                                            ArrayList<String> temp=new ArrayList<>();
                                            temp.add(response.body().getSemesterDetailsList().get(i).getSemester());
                                            temp.add(response.body().getSemesterDetailsList().get(i).getSemesterName());
                                            semesterList.add(temp);
                                        }
                                    }
                                }else if("203".equalsIgnoreCase(response.body().getRESPONSE_CODE())){
                                    // Reached for code 203; comparing from the literal keeps a
                                    // null code from throwing. On OK, FLAG_ACTIVITY_CLEAR_TOP
                                    // clears the activities above DashboardActivity when it is
                                    // already in the task.
                                    new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent = new Intent(DTMTransferMaterialsSubmissionActivity.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                }else if("205".equalsIgnoreCase(response.body().getRESPONSE_CODE())){
                                    // Code 205 shows the server's message and then opens
                                    // LoginActivity with the same clear-top flag.
                                    new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent = new Intent(DTMTransferMaterialsSubmissionActivity.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                }else{
                                    // Any other code shows the server message and closes this
                                    // screen on OK.
                                    new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).show();
                                }
                            }else{
                                // A successful HTTP status with no parsed body is handled like a
                                // failure and closes the screen after Ok.
                                AlertUser("Something went wrong. Please try again");
                            }
                        }else{
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown while building or enqueuing the call reach this block;
                // anything thrown later inside the callbacks runs outside this try. The
                // isFinishing check skips dismissing a dialog on a closing activity.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        }else{
            // Offline: the dialog shown above is dismissed, and AlertUser closes the screen once
            // the user taps Ok.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Posts the transfer quantities for every row of itemDetailsList under the selected class. It
     * is called only after validate returns true, so at least one row has a non-zero quantity and
     * none exceeds its available amount. Rows with quantity 0 are still sent.
     */
    private void makeFinalSubmission() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                // Each row maps to TextbooksDetails(districtId, mandalId, title ID, selectedClass,
                // medium code, semester, transfer quantity), reading row indexes 0, 5, 6 and 3.
                // For the row ["T1", "Maths", "10", "4", "4", "M2", "S1", "X", "8"] with class
                // "6", this gives (district, mandal, "T1", "6", "M2", "S1", "4"). A null or empty
                // list yields an empty items list.
                ArrayList<TextbooksDetails> items = new ArrayList<>();
                if(itemDetailsList!=null && itemDetailsList.size()>0){
                    for (int position = 0; position < itemDetailsList.size(); position++) {
                        items.add(new TextbooksDetails(districtId, mandalId, itemDetailsList.get(position).get( 0), selectedClass,
                                itemDetailsList.get(position).get(5), itemDetailsList.get(position).get(6),
                                itemDetailsList.get(position).get( 3)));
                    }
                }

                // The operation name "TRANSFER_SUBMISSION_TO_MANDALS" goes into the request
                // alongside the session fields shared with the other calls.
                TransferSubmissionReq transferSubmissionReq = new TransferSubmissionReq(
                        Common.getUsername(), "TRANSFER_SUBMISSION_TO_MANDALS", GlobalDeclarations.financialYear,
                        Common1.getSessionID(),Common1.getVersion(),Common1.getSelectedAppType(),items);
                Call<SubmissionResponse> submission_Call  = RestAdapter.createService(APICall.class).submitDetails(transferSubmissionReq);
                submission_Call.enqueue(new Callback<SubmissionResponse>() {
                    @Override
                    public void onFailure(Call<SubmissionResponse> call, Throwable t) {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }

                    @Override
                    public void onResponse(Call<SubmissionResponse> call, Response<SubmissionResponse> response) {
                        Asyncdialog.dismiss();
                        if(response.isSuccessful()){
                            if(response.body()!=null){
                                // On 200 the server message is shown, and OK, the dialog's only
                                // button, opens NewDashboardActivity with FLAG_ACTIVITY_CLEAR_TOP.
                                if (response.body().getResponseCode()!=null && response.body().getResponseCode().equalsIgnoreCase("200")) {
                                    new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponseMessage())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent = new Intent(DTMTransferMaterialsSubmissionActivity.this, NewDashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                }else if("203".equalsIgnoreCase(response.body().getResponseCode())){
                                    // Codes 203 and 205 behave as in getClassesData: OK opens
                                    // DashboardActivity or LoginActivity respectively.
                                    new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponseMessage())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent = new Intent(DTMTransferMaterialsSubmissionActivity.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                }else if("205".equalsIgnoreCase(response.body().getResponseCode())){
                                    new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponseMessage())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent = new Intent(DTMTransferMaterialsSubmissionActivity.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                }else{
                                    // Any other code shows the server message and finishes this
                                    // activity, so the entered quantities are dropped.
                                    new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponseMessage())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).show();
                                }
                            }else{
                                AlertUser("Something went wrong. Please try again");
                            }
                        }else{
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                });
            } catch (Exception e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        }else{
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Handles a submission reply given as a raw JSON string. It dismisses the progress dialog
     * first and then branches on RESPONSE_CODE. Code 200 opens NewDashboardActivity and 205 opens
     * LoginActivity; 203 and any other code only close the message dialog and leave this screen
     * open.
     */
    private void parseFinalJson(String response) {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            JSONObject json = new JSONObject(response);
            // getString, unlike optString, throws JSONException when a key is missing. The catch
            // below then dismisses the progress dialog and shows nothing to the user.
            String resmsg = json.getString("RESPONSE_MESSAGE");
            String rescode = json.getString("RESPONSE_CODE");
            if (rescode.equalsIgnoreCase("200")) {
                new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(resmsg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(DTMTransferMaterialsSubmissionActivity.this, NewDashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).show();
            } else if (rescode.equalsIgnoreCase("203")) {
                new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this).setTitle(getString(R.string.app_name))
                        .setMessage(resmsg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
            } else if (rescode.equalsIgnoreCase("205")) {
                new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this).setTitle(getString(R.string.app_name))
                        .setMessage(resmsg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(DTMTransferMaterialsSubmissionActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).show();
            } else {
                new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this).setTitle(getString(R.string.app_name))
                        .setMessage(resmsg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    //region ParseJSON I SetAdapter
    private void parseJson(JSONObject response) {
        // Parses a title list from a JSON object into itemDetailsList and shows it. optString
        // returns an empty string for missing keys, so absent fields become "" rather than null.
        // Rows are appended to the existing list instead of replacing it.
        try {
            String rescode = response.optString("RESPONSE_CODE");
            if(rescode.equalsIgnoreCase("200")){
                JSONArray jsonArray = response.optJSONArray("TitleDetails");
                if (jsonArray != null && jsonArray.length()>0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optJSONObject returns null for a non-object entry, and the optString
                        // calls then throw; the general catch turns that into the "Something went
                        // wrong" alert, which closes the screen.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String titleID = jsonObject.optString("TitleID");
                        String titleName = jsonObject.optString("TitleName");
                        String availableQty = jsonObject.optString("AvailableQty");
                        String transferQty = jsonObject.optString("TransferQty");
                        String medium_Code = jsonObject.optString("Medium_Code");
                        String mediumName = jsonObject.optString("MediumName");
                        String semester = jsonObject.optString("Semester");
                        String requiredQty = jsonObject.optString("RequiredQty");

                        // Same nine-string row layout as fetchLoadsDetails, with transferQty added
                        // at both index 3 and index 4; validate and makeFinalSubmission depend on
                        // this order.
                        ArrayList<String> items = new ArrayList<>();
                        items.add(titleID);
                        items.add(titleName);
                        items.add(availableQty);
                        items.add(transferQty);
                        items.add(transferQty);
                        items.add(medium_Code);
                        items.add(semester);
                        items.add(mediumName);
                        items.add(requiredQty);
                        itemDetailsList.add(items);
                    }
                }
                else {
                    // With a missing or empty TitleDetails and no earlier rows, this alert and the
                    // "No Items available" dialog below both appear, and Ok on either one closes
                    // the screen.
                    AlertUser("No Items available");
                }
                //releasing the progressDialog before setting of adapter
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // Only a non-empty list gets an adapter; an empty one ends the screen through the
                // dialog's OK.
                if (itemDetailsList != null && itemDetailsList.size() > 0) {
                    setAdapter();
                }
                else {
                    new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this).setTitle(getString(R.string.app_name))
                            .setMessage("No Items available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                }
                            }).show();
                }
            }else{
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // Non-200 codes show RESPONSE_MESSAGE in an AppCompat dialog whose OK finishes the
                // activity; optString gives "" when the message is absent.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(response.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        DTMTransferMaterialsSubmissionActivity.this.finish();
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Something went wrong. Please try again!");
            e.printStackTrace();
        }
    } //endregion ParseJSON I SetAdapter

    //region parseJsonClasses
    private void parseJsonClasses(String response) {
        // Fills mediumList, classesList and semesterList from a raw JSON string using the same
        // pair layout as getClassesData, then builds the spinner. Only JSONException is caught; it
        // comes from the constructor on malformed text or from getJSONObject on a non-object array
        // entry.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String rescode = jsonObject.optString("RESPONSE_CODE");
            if (rescode.equalsIgnoreCase("200")) {
                JSONArray JA_medium = jsonObject.optJSONArray("Medium");
                if (JA_medium != null) {
                    for (int i = 0; i < JA_medium.length(); i++) {
                        ArrayList<String> items = new ArrayList<>();
                        JSONObject jsonobj = JA_medium.getJSONObject(i);
                        items.add(jsonobj.optString("MEDIUM_ID"));
                        items.add(jsonobj.optString("MEDIUM"));
                        mediumList.add(items);
                    }
                }
                JSONArray JA_Class = jsonObject.optJSONArray("Classes");
                if (JA_Class != null){
                    for (int i = 0; i < JA_Class.length(); i++) {
                        ArrayList<String> items = new ArrayList<>();
                        JSONObject jsonobj = JA_Class.getJSONObject(i);
                        items.add(jsonobj.optString("CLASS"));
                        items.add(jsonobj.optString("CLASS"));
                        classesList.add(items);
                    }
                }
                // On this 200 path the progress dialog is dismissed only inside
                // setClassesSpinner1; the 205 and other branches dismiss it themselves.
                setClassesSpinner1();
                JSONArray JA_SemesterList = jsonObject.optJSONArray("SemesterDetails");
                if (JA_SemesterList != null){
                    for (int i = 0; i < JA_SemesterList.length(); i++) {
                        ArrayList<String> items = new ArrayList<>();
                        JSONObject jsonobj = JA_SemesterList.getJSONObject(i);
                        items.add(jsonobj.optString("Semester"));
                        items.add(jsonobj.optString("SemesterName"));
                        semesterList.add(items);
                    }
                }
            } else if (rescode.equalsIgnoreCase("205")) {
                // Code 205 releases the progress dialog, shows the message, and on OK opens
                // LoginActivity with FLAG_ACTIVITY_CLEAR_TOP.
                if( Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()){
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setTitle(getString(R.string.app_name));
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent=new Intent(DTMTransferMaterialsSubmissionActivity.this,LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                androidx.appcompat.app.AlertDialog mAlertDialog = builder.create();
                mAlertDialog.show();
            } else {
                // Any other code releases the dialog, shows the message and closes this screen on
                // OK.
                if( Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()){
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                androidx.appcompat.app.AlertDialog mAlertDialog = builder.create();
                mAlertDialog.show();
            }
        } catch (JSONException e) {
            if( Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()){
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    } //endregion parseJsonClasses



    /**
     * Builds a new adapter each time so it receives the list object itemDetailsList currently
     * holds; fetchLoadsDetails and the placeholder selection both assign a fresh list before
     * calling this. RecyclerView.VERTICAL is passed to RequestHelper.setupRecyclerView before the
     * adapter is attached.
     */
    public void setAdapter() {
        allloadsDetailsAdapter = new DTMItemListAdapter(this, itemDetailsList);
        RequestHelper.setupRecyclerView(RecyclerView.VERTICAL, rvallloadsDetails);
        rvallloadsDetails.setAdapter(allloadsDetailsAdapter);
    }

    //region fetchLoadsDetails
    private void fetchLoadsDetails() {
        // Fetches the titles for selectedClass and shows them. The spinner listener calls it after
        // checkForInternet passes, and it checks connectivity again itself. The progress dialog is
        // shown first so that every branch can dismiss it.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {

                // Sends the operation "TRANSFER_TEXTBOOKS_MANDALS" with the district, mandal and
                // selectedClass, along with selectedMedium and selectedSemester, which are "-1"
                // here.
                FetchLoadsDetailsReq fetchLoadsDetailsReq = new FetchLoadsDetailsReq(Common.getUsername(), Common1.getSessionID(),
                        "TRANSFER_TEXTBOOKS_MANDALS", GlobalDeclarations.financialYear,
                        Common1.getVersion(), districtId, mandalId, selectedClass, selectedMedium,
                        selectedSemester,Common1.getSelectedAppType());

                Call<FetchLoadDetailsRes> getLoadDetail  = RestAdapter.createService(APICall.class).getLoadDetails(fetchLoadsDetailsReq);
                getLoadDetail.enqueue(new Callback<FetchLoadDetailsRes>() {
                    @Override
                    public void onFailure(Call<FetchLoadDetailsRes> call, Throwable t) {

                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }

                    @Override
                    public void onResponse(Call<FetchLoadDetailsRes> call, Response<FetchLoadDetailsRes> response) {
                        Asyncdialog.dismiss();
                        if(response.isSuccessful()){
                            if(response.body()!=null){
                                if (response.body().getResponse_Code()!=null && response.body().getResponse_Code().equalsIgnoreCase("200")) {
                                    // The picked class's titles replace the rows shown.
                                    itemDetailsList = new ArrayList<>();
                                    // Each title becomes a nine-string row in the layout described
                                    // at itemDetailsList. For a title with available 10 and
                                    // transfer 4, the row holds "10" at index 2 and "4" at indexes
                                    // 3 and 4, so validate checks the server's transfer quantity
                                    // until index 3 is changed.
                                    if(response.body().getTitleDetails()!=null && response.body().getTitleDetails().size()>0){
                                        for (int i = 0; i < response.body().getTitleDetails().size(); i++) {
                                            String titleID = response.body().getTitleDetails().get(i).getTitleID();
                                            String titleName = response.body().getTitleDetails().get(i).getTitleName();
                                            String availableQty = response.body().getTitleDetails().get(i).getAvailableQty();
                                            String transferQty = response.body().getTitleDetails().get(i).getTransferQty();
                                            String medium_Code = response.body().getTitleDetails().get(i).getMedium_Code();
                                            String mediumName = response.body().getTitleDetails().get(i).getMediumName();
                                            String semester = response.body().getTitleDetails().get(i).getSemester();
                                            String requiredQty = response.body().getTitleDetails().get(i).getRequiredQty();
                                            ArrayList<String> items = new ArrayList<>();
                                            items.add(titleID);
                                            items.add(titleName);
                                            items.add(availableQty);
                                            items.add(transferQty);
                                            items.add(transferQty);
                                            items.add(medium_Code);
                                            items.add(semester);
                                            items.add(mediumName);
                                            items.add(requiredQty);
                                            itemDetailsList.add(items);
                                        }
                                    }else {
                                        // An empty title list shows this closing alert. Because
                                        // itemDetailsList stays empty, the "No Items available"
                                        // dialog below appears as well.
                                        AlertUser("No Items available");
                                    }
                                    //releasing the progressDialog before setting of adapter
                                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                        Asyncdialog.dismiss();
                                    }
                                    if (itemDetailsList != null && itemDetailsList.size() > 0) {
                                        setAdapter();
                                    }
                                    else {
                                        new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this).setTitle(getString(R.string.app_name))
                                                .setMessage("No Items available")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        finish();
                                                    }
                                                }).show();
                                    }

                                }else if("203".equalsIgnoreCase(response.body().getResponse_Code())){
                                    new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent = new Intent(DTMTransferMaterialsSubmissionActivity.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                }else if("205".equalsIgnoreCase(response.body().getResponse_Code())){
                                    new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent = new Intent(DTMTransferMaterialsSubmissionActivity.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                }else{
                                    new AlertDialog.Builder(DTMTransferMaterialsSubmissionActivity.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).show();
                                }
                            }else{
                                AlertUser("Something went wrong. Please try again");
                            }
                        }else{
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                });

            } catch (Exception e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        }else{
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    } //endregion fetchLoadsDetails


    /**
     * Rebuilds the class spinner from classesList, with a "Select Class" placeholder at position
     * 0, and wires the selection listener. It also dismisses the progress dialog, which is the
     * only dismissal on the 200 path of parseJsonClasses.
     */
    private void setClassesSpinner1() {
        ArrayList<SpinnerItem> items= new ArrayList<>();
        // The placeholder's ID "-1" is what the listener tests to tell "no class chosen" from a
        // real class, so a server class whose value were "-1" would be treated as no choice.
        items.add(new SpinnerItem("-1","Select Class"));
        if (classesList.size() > 0) {
            for (int i = 0; i < classesList.size(); i++) {
                SpinnerItem data = new SpinnerItem();
                // The ID comes from index 1 and the label from index 0; because both hold CLASS,
                // they match.
                data.setItemID(classesList.get(i).get(1));
                data.setItemName(classesList.get(i).get(0));
                items.add(data);
            }
        }
        SpinnerAdapter spinAdapter = new SpinnerAdapter(this, items);
        _classesSpinner.setAdapter(spinAdapter);
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        _classesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // position indexes items, the same list the adapter was built from, so position 0
                // is always the placeholder.
                if (items.get(position).getItemID().equalsIgnoreCase("-1")) {
                    selectedClass = "-1";
                    selectedMedium = "-1";
                selectedSemester = "-1";
                // Choosing the placeholder clears the shown titles by attaching an adapter over a
                // fresh empty list, and it hides the submit button.
                itemDetailsList = new ArrayList<>();
                setAdapter();
                    btnsubmit.setVisibility(View.GONE);
                } else {
                    // Submit becomes visible before the titles arrive. Pressing it while the list
                    // is still empty makes validate report that no quantity was entered.
                    btnsubmit.setVisibility(View.VISIBLE);
                    selectedClass = items.get(position).getItemID();
                    // When offline, AlertUser is shown, which closes the screen on Ok.
                    if(checkForInternet()){
                        fetchLoadsDetails();
                    } else{
                        AlertUser("Please connect to internet");
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

    }

    //region Alert
    private void Alert(String message) {
        // Shows a message whose Ok only dismisses the dialog and leaves the activity open;
        // validate uses it so the user can correct the entries.
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void AlertUser(String message) {
        // Like Alert, but Ok also finishes the activity. It is used after network and server
        // failures, so those errors close this screen.
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }
    //endregion Alert

    //region isConnectedToInternet
    public boolean isConnectedToInternet() {
        // Same test as checkForInternet; the request methods call it after showing the progress
        // dialog. isConnectedOrConnecting also counts a connection that is still being set up.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    } //endregion isConnectedToInternet

    /**
     * Checks the rows before submission using index 3 (transfer quantity), index 2 (available
     * amount) and index 1 (name, for messages). It fails on the first empty quantity, when every
     * quantity is 0 (which includes an empty list), or when any quantity exceeds its available
     * amount. A non-integer at index 3 or index 2 ends in the "valid" alert through the
     * NumberFormatException catch.
     */
    private boolean validate()
    {
        // Counts the rows whose transfer quantity parses to 0; when this equals the row count,
        // nothing would be transferred.
        int count =0;
        try {
		for (int i = 0; i < itemDetailsList.size(); i++)
		{
			// trim is used only for this emptiness check. A value with surrounding spaces passes
			// it, but Integer.parseInt below rejects it, which leads to the "valid quantity"
			// alert.
			if (itemDetailsList.get(i).get(3).trim().length() == 0)
			{
				Alert("Please enter Transfered quantity for item :" + itemDetailsList.get(i).get(1));
				return false;
			}
			// Quantities "0", "5", "0" give a count of 2 out of 3 rows, so the all-zero check
			// below passes.
			if(Integer.parseInt(itemDetailsList.get(i).get(3) )==0){
			    count = count +1;
            }
		}
		// With quantities "0" and "0" the count is 2 and equals the size 2, so the user is told to
		// enter at least one. An empty list also reaches this alert, since 0 equals 0.
		if(count==itemDetailsList.size()){
            Alert("Please enter transfer quantity for atleast one material to submit the data !");
            return false;
        }

        for (int i = 0; i < itemDetailsList.size(); i++)
		{
		    // Runs only after every quantity has parsed in the first loop. A transfer of "12"
		    // against an available "10" fails, while "10" against "10" passes because the test is
		    // strictly greater than. A non-numeric available value throws and is caught below.
		    if(Integer.parseInt(itemDetailsList.get(i).get(3) )>Integer.parseInt(itemDetailsList.get(i).get(2))){
		        Alert("Transfered quantity for item :" + itemDetailsList.get(i).get(1)+" should be less than available quantity");
		        return false;
            }
        }
        } catch (NumberFormatException e) {
            // Reached when a transfer or available value is not a plain int, such as "4a" or a
            // number beyond int range; the user stays on the screen.
            Alert("Please enter valid Transfered quantity");
            return false;
        }
        return true;
    }
}
