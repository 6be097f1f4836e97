/*
 * Lets a user record whether a kit was physically distributed to one student in a class and pick a
 * reason from a remarks list, then submits that choice to a server. onCreate reads the class,
 * student, remark name and kit status from the launching intent. It splits the shared remarks list
 * from Common1 into Yes and No groups, and the spinner shows the group that matches the checked
 * radio button. When a kit status and remark name are both supplied, the screen shows them
 * read-only with no submit button. Otherwise, submit runs validate and then hitSubmitServiceFinal,
 * whose Retrofit result goes to processSubmissionData; the Volley-based hitSubmitService feeds
 * parseJson the same way.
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
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.RemarksSpinnerAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoDistributionRemarksActivity extends AppCompatActivity {

    /**
     * classID, studentID, remarkName and kitIssued come from the intent extras in onCreate.
     * remarksId holds element 0 of the spinner row last selected, and it is "0" while the
     * placeholder row is chosen.
     */
    private String classID,studentID,remarkName,kitIssued,remarksId;
    private RadioGroup kit_rg;
    /**
     * Set only inside validate, from the radio group's checked id. Both submit methods send its
     * label text as Kit_Distributed, so validate must run before each submission.
     */
    private RadioButton kit_rb;
    private Spinner remarks_sp;
    private Button submit_btn;
    /**
     * Each row is a list of strings read by index: 0 is the id sent as REMARKS, 1 is the name
     * shown and matched against remarkName, and 2 is the Yes/No flag used to split the master
     * list. This field is the list currently behind the spinner and is replaced whenever the kit
     * choice changes.
     */
    private ArrayList<ArrayList<String>> remarksList;
    /**
     * yesList and noList are filled once in onCreate from Common1.getRemarksList() and are reused
     * each time the spinner list is rebuilt.
     */
    private ArrayList<ArrayList<String>> yesList;
    private ArrayList<ArrayList<String>> noList;
    /**
     * The placeholder row "0", "Select Reasons", "0". Every remarksList starts with it, so each
     * spinner position is one higher than the matching index in yesList or noList.
     */
    private ArrayList sampleList;
    private RemarksSpinnerAdapter adapter;
    /**
     * One progress dialog is created in onCreate and reused by every request. Most dismissals
     * first check that it is showing and that the activity is not finishing, because callbacks can
     * arrive after the window is gone.
     */
    private ProgressDialog Asyncdialog;

    /**
     * Shows a non-cancelable androidx dialog, titled with the app name, whose OK button only
     * closes it. It is used for validation, connectivity and exception messages.
     */
    private void Alert(String msg) {
        androidx.appcompat.app.AlertDialog.Builder nalert = new androidx.appcompat.app.AlertDialog.Builder(
                NoDistributionRemarksActivity.this);
        nalert.setMessage(msg);
        nalert.setCancelable(false);
        nalert.setTitle(getString(R.string.app_name));
        nalert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });
        androidx.appcompat.app.AlertDialog shownDialog = nalert.create();

        shownDialog.show();
    }

    /**
     * Same behaviour as Alert but built with the platform AlertDialog. The Retrofit callbacks use
     * it for generic failure messages.
     */
    private void AlertUser(final String message) {
        new AlertDialog.Builder(NoDistributionRemarksActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("OK",new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Volley variant of the submission: it posts the same fields as a JSON body, with credential
     * headers, and hands the response body to parseJson.
     */
    private void hitSubmitService() {
        // The dialog is shown before the connectivity check, so the offline branch below has to
        // dismiss it again.
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            // RequestHelper.buildUrl builds the endpoint URL from the given path.
            String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("USER_NAME", Common1.getUsername());
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                jsonObject.put("MODULE", "NOT_DISTRIBUTED_REMARKS_SUBMISSION");
                jsonObject.put("VERSION", Common1.getVersion());
                // Sends the visible label of the checked radio button, not its view id.
                jsonObject.put("Kit_Distributed", kit_rb.getText().toString());
                jsonObject.put("SCHOOL_ID", Common.getSchoolId());
                jsonObject.put("CLASS", classID);
                jsonObject.put("STUDENT_ID", studentID);
                jsonObject.put("REMARKS", remarksId);
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Held in a final local so the anonymous request's getBody can read it.
                final String requestBody = jsonObject.toString();

                final Request<String> postSchoolDetailsRequest = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Volley calls this for successful HTTP responses. Whether the
                                // submission succeeded is then decided by parseJson from
                                // RESPONSE_CODE inside the body.
                                parseJson(response);
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers timeouts, network failures and HTTP error statuses once the retry
                        // policy is used up. The user sees one generic message, and nothing is
                        // resent.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder nalert = new androidx.appcompat.app.AlertDialog.Builder(
                                NoDistributionRemarksActivity.this);
                        nalert.setTitle(getString(R.string.app_name));
                        nalert.setMessage("Error Occurred.. Try Again..");
                        nalert.setCancelable(false);

                        nalert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog shownDialog = nalert.create();

                        shownDialog.show();
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        // The body is the JSON text as UTF-8 bytes; if that encoding is
                        // unsupported, the request goes out with no body.
                        try {
                            return requestBody == null ? null : requestBody.getBytes(
                                    "utf-8");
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
                        // Adds the user id and JWT token stored in Preferences, decrypted with
                        // AES. Any decryption failure is rethrown as a RuntimeException instead of
                        // sending the request without them.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(NoDistributionRemarksActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(NoDistributionRemarksActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                // The timeout comes from Common1.getRetryTime(), while the retry count and backoff
                // multiplier stay at Volley's defaults.
                postSchoolDetailsRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Queued on the shared VolleySingleton queue, so this method returns at once and
                // the dialog stays up until a listener dismisses it.
                VolleySingleton.getInstance(this).addToRequestQueue(postSchoolDetailsRequest);

            } catch (JSONException e) {

                // A JSONException while building the body closes the dialog and only logs the
                // error, so no request is sent and no message is shown.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // No active network: the dialog that was just shown is closed and the user is asked to
            // connect.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please connect to Internet");
        }

    }

    /**
     * Submission path wired to the submit button. It builds a typed BaseRequest and sends it
     * through Retrofit, then hands a non-empty successful body to processSubmissionData.
     */
    private void hitSubmitServiceFinal(){
        // Connectivity is checked before the dialog is shown, so the offline branch normally has
        // nothing to dismiss.
        if (isConnectedToInternet()) {
            Asyncdialog.show();
            try {
                BaseRequest request = new BaseRequest();
                // Username and session id are decrypted from Preferences here, while
                // hitSubmitService takes them from Common1.
                request.setUserName(AES.AESDecryption(Preferences.getIns(NoDistributionRemarksActivity.this).getusername()));
                request.setSession_id(AES.AESDecryption(Preferences.getIns(NoDistributionRemarksActivity.this).getSessionID()));
                request.setVersion(Common1.getVersion());
                request.setAppType(Common1.getSelectedAppType());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                request.setModule("NOT_DISTRIBUTED_REMARKS_SUBMISSION");
                request.setKitDistributed(kit_rb.getText().toString());
                request.setSchoolId(Common.getSchoolId());
                request.setCLASS(classID);
                request.setStudentId(studentID);
                request.setRemarks(remarksId);

                // The new RestAdapter is not stored. createService is then called statically on
                // the class.
                new RestAdapter(NoDistributionRemarksActivity.this);
                APICall apiCall = RestAdapter.createService(APICall.class);
                Call<BaseResponse> call = apiCall.submitNotDistributedDetails(request);
                // Runs asynchronously. On Android, Retrofit delivers these callbacks on the main
                // thread, so they can touch dialogs directly.
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Transport-level failure, such as no route or a timeout: the dialog
                        // closes and a generic retry message is shown.
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Asyncdialog.dismiss();
                        // A non-2xx status and a 2xx with an empty body both end in the same
                        // generic message. Only a parsed body reaches processSubmissionData.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                BaseResponse responseItem = response.body();
                                processSubmissionData(responseItem);
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while building the request, including an AES decryption failure,
                // closes the dialog and is only logged.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // Offline: no request is made and the user is asked to turn on internet.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Please turn on internet");
        }
    }

    /**
     * Maps the server's RESPONSE_CODE to what happens next. Codes 200–203 show RESPONSE_MESSAGE
     * and then open NoDistributionClassesActivity. Code 205 shows the message and then returns to
     * LoginActivity. Any other code shows the message and leaves the user on this screen. Example:
     * {"RESPONSE_CODE":"202","RESPONSE_MESSAGE":"Saved"} shows "Saved", and OK opens the classes
     * list.
     */
    private void parseJson(String response) {
        try {
            // The dialog is closed before any branch runs, so each outcome dialog appears without
            // the spinner behind it.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            JSONObject jsonObject = null;

            jsonObject = new JSONObject(response);
            // getString throws when the key is missing, which sends control to the catch block and
            // shows "Exception Occurred".
            String resCode = jsonObject.getString("RESPONSE_CODE");
            // The comparison ignores case, although these codes are digits, so it matches only the
            // exact text "200".
            if (resCode
                    .equalsIgnoreCase("200")
                    ) {
                new AlertDialog.Builder(NoDistributionRemarksActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(jsonObject.getString("RESPONSE_MESSAGE"))
                        .setNegativeButton("Ok",new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // This starts the classes screen on top of this one; this activity
                                // is not finished.
                                Intent i = new Intent(NoDistributionRemarksActivity.this, NoDistributionClassesActivity.class);
                                startActivity(i);
                            }
                        }).show();

            }
            else if (resCode
                    .equalsIgnoreCase("201")
                    ) {
                new AlertDialog.Builder(NoDistributionRemarksActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(jsonObject.getString("RESPONSE_MESSAGE"))
                        .setNegativeButton("Ok",new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(NoDistributionRemarksActivity.this, NoDistributionClassesActivity.class);
                                startActivity(i);
                            }
                        }).show();

            }
            else if (resCode
                    .equalsIgnoreCase("202")
                    ) {
                new AlertDialog.Builder(NoDistributionRemarksActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(jsonObject.getString("RESPONSE_MESSAGE"))
                        .setNegativeButton("Ok",new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(NoDistributionRemarksActivity.this, NoDistributionClassesActivity.class);
                                startActivity(i);
                            }
                        }).show();

            }
            else if (resCode
                    .equalsIgnoreCase("203")
                    ) {
                new AlertDialog.Builder(NoDistributionRemarksActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(jsonObject.getString("RESPONSE_MESSAGE"))
                        .setNegativeButton("Ok",new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(NoDistributionRemarksActivity.this, NoDistributionClassesActivity.class);
                                startActivity(i);
                            }
                        }).show();

            }
            else if (resCode
                    .equalsIgnoreCase("205")
                    ) {
                // Code 205 leads back to LoginActivity. FLAG_ACTIVITY_CLEAR_TOP removes any
                // activities above an existing LoginActivity in the task.
                if (Asyncdialog != null && Asyncdialog.isShowing()
                        && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder nalert = new androidx.appcompat.app.AlertDialog.Builder(
                        NoDistributionRemarksActivity.this);
                nalert.setMessage(jsonObject.getString("RESPONSE_MESSAGE"));
                nalert.setTitle(R.string.app_name);
                nalert.setCancelable(false);
                nalert.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                                Intent i = new Intent(NoDistributionRemarksActivity.this,
                                        LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        });
                androidx.appcompat.app.AlertDialog shownDialog = nalert.create();

                shownDialog.show();
            }
            else {
                // Unlisted codes only show the message, leaving the inputs as they are so the user
                // can change them and submit again.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder nalert = new androidx.appcompat.app.AlertDialog.Builder(
                        NoDistributionRemarksActivity.this);
                nalert.setMessage(jsonObject.getString("RESPONSE_MESSAGE"));
                nalert.setTitle(R.string.app_name);
                nalert.setCancelable(false);
                nalert.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();

                            }
                        });
                androidx.appcompat.app.AlertDialog shownDialog = nalert.create();

                shownDialog.show();
            }


        } catch (Exception e) {
            // Reached for a body that is not JSON, or for a missing RESPONSE_CODE or
            // RESPONSE_MESSAGE.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Same outcome mapping as parseJson, but it reads the code and message from a deserialized
     * BaseResponse instead of raw JSON.
     */
    private void processSubmissionData(BaseResponse response) {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // If the response has no code, resCode is null, equalsIgnoreCase below throws, and the
            // catch block shows "Exception Occurred".
            String resCode = response.getResponse_Code();
            // Codes 200, 201, 202 and 203 take the same path: show the message, then open
            // NoDistributionClassesActivity when OK is pressed.
            if (resCode
                    .equalsIgnoreCase("200")
                    ) {
                new AlertDialog.Builder(NoDistributionRemarksActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(response.getResponse_Message())
                        .setNegativeButton("Ok",new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The new screen is pushed on top; this activity stays in the back
                                // stack.
                                Intent i = new Intent(NoDistributionRemarksActivity.this, NoDistributionClassesActivity.class);
                                startActivity(i);
                            }
                        }).show();

            }
            else if (resCode
                    .equalsIgnoreCase("201")
                    ) {
                new AlertDialog.Builder(NoDistributionRemarksActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(response.getResponse_Message())
                        .setNegativeButton("Ok",new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(NoDistributionRemarksActivity.this, NoDistributionClassesActivity.class);
                                startActivity(i);
                            }
                        }).show();

            }
            else if (resCode
                    .equalsIgnoreCase("202")
                    ) {
                new AlertDialog.Builder(NoDistributionRemarksActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(response.getResponse_Message())
                        .setNegativeButton("Ok",new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(NoDistributionRemarksActivity.this, NoDistributionClassesActivity.class);
                                startActivity(i);
                            }
                        }).show();

            }
            else if (resCode
                    .equalsIgnoreCase("203")
                    ) {
                new AlertDialog.Builder(NoDistributionRemarksActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(response.getResponse_Message())
                        .setNegativeButton("Ok",new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(NoDistributionRemarksActivity.this, NoDistributionClassesActivity.class);
                                startActivity(i);
                            }
                        }).show();

            }
            else if (resCode
                    .equalsIgnoreCase("205")
                    ) {
                // Code 205: after OK, LoginActivity is started with FLAG_ACTIVITY_CLEAR_TOP.
                if (Asyncdialog != null && Asyncdialog.isShowing()
                        && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder nalert = new androidx.appcompat.app.AlertDialog.Builder(
                        NoDistributionRemarksActivity.this);
                nalert.setMessage(response.getResponse_Message());
                nalert.setTitle(R.string.app_name);
                nalert.setCancelable(false);
                nalert.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                                Intent i = new Intent(NoDistributionRemarksActivity
                                        .this,
                                        LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        });
                androidx.appcompat.app.AlertDialog shownDialog = nalert.create();

                shownDialog.show();
            }
            else {
                // Every other code shows the server message and keeps the user on this screen.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder nalert = new androidx.appcompat.app.AlertDialog.Builder(
                        NoDistributionRemarksActivity.this);
                nalert.setMessage(response.getResponse_Message());
                nalert.setTitle(R.string.app_name);
                nalert.setCancelable(false);
                nalert.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();

                            }
                        });
                androidx.appcompat.app.AlertDialog shownDialog = nalert.create();

                shownDialog.show();
            }


        } catch (Exception e) {
            // Any runtime failure while handling the response ends here with a generic alert and a
            // logged stack trace.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            Alert("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Checks the two user inputs in order and stops at the first problem, showing its alert and
     * returning false.
     */
    private boolean validate(){
        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        int selectedId = kit_rg.getCheckedRadioButtonId();
        kit_rb = (RadioButton)findViewById(selectedId);
        if(selectedId == -1){
            Alert("Please select whether kit physically distributed or not");
            return false;
        }else if (remarksId.equals("0")){ /*select*/
            Alert("Please select reasons");
            return false;
        }
        return true;
    }

    /**
     * Returns true when the active network is connected or still connecting. It returns false when
     * there is no active network or no ConnectivityManager.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo netInfo = null;
        if (connectivity != null) {
            netInfo = connectivity.getActiveNetworkInfo();
        }
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_no_distribution_remarks);
        // Built once here, because every request method and callback uses this same instance.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // The launching intent must supply these four string extras. kitIssued and remarkName are
        // compared with equals below, and empty values keep the screen editable.
        classID = getIntent().getExtras().getString("CLASS");
        studentID = getIntent().getExtras().getString("STUDENT_ID");
        remarkName = getIntent().getExtras().getString("REMARK_NAME");
        kitIssued = getIntent().getExtras().getString("KIT_ISSUED");

        kit_rg = (RadioGroup) findViewById(R.id.kit);
        remarks_sp = (Spinner) findViewById(R.id.remarks);
        submit_btn = (Button) findViewById(R.id.submit);

        // Raw ArrayList holding the placeholder row; its id "0" is what validate treats as no
        // reason chosen.
        sampleList = new ArrayList<>();
        sampleList.add("0");
        sampleList.add("Select Reasons");
        sampleList.add("0");

        remarksList = new ArrayList<>();
        remarksList.add(sampleList);

        // Until a kit option is checked, the spinner shows only the placeholder row.
        adapter = new RemarksSpinnerAdapter(NoDistributionRemarksActivity.this, remarksList);
        remarks_sp.setAdapter(adapter);

        yesList = new ArrayList<>();
        noList = new ArrayList<>();

        // Partitions the shared remarks list once. Example: rows [1,"Lost","No"],
        // [2,"Damaged","Yes"], [3,"Absent","no"] give yesList = [2] and noList = [1, 3].
        if(Common1.getRemarksList() != null && Common1.getRemarksList().size()>0){
            for(int i=0 ; i<Common1.getRemarksList().size() ; i++){
                // Element 2 is compared with "Yes" ignoring case; any other value, including "No"
                // or an empty string, puts the row in noList.
                if(Common1.getRemarksList().get(i).get(2).equalsIgnoreCase("Yes")){
                    yesList.add(Common1.getRemarksList().get(i));
                }else{
                    noList.add(Common1.getRemarksList().get(i));
                }
            }
        }

        // Read-only mode: when both a kit status and a remark name were passed in, the saved
        // choice is shown without allowing edits or resubmission.
        if(!kitIssued.equals("") && !remarkName.equals("")){
            // Disables each radio button individually, so the checked state can still be set from
            // code below.
            for(int i=0 ; i<kit_rg.getChildCount() ; i++){
                kit_rg.getChildAt(i).setEnabled(false);
            }
            remarks_sp.setFocusable(false);
            remarks_sp.setEnabled(false);
            submit_btn.setVisibility(View.GONE);

            // Only the exact text "Yes" selects the Yes button; any other non-empty kitIssued
            // value shows No.
            if(kitIssued.equals("Yes")) {
                // The check-change listener is registered further down in onCreate, so this call
                // does not fire it, and the adapter and selection set here are not rebuilt.
                kit_rg.check(R.id.yes);
                remarksList = new ArrayList<>();
                remarksList.add(sampleList);
                if (yesList != null && yesList.size() > 0) {
                    for (int i = 0; i < yesList.size(); i++) {
                        remarksList.add(yesList.get(i));
                    }
                }
                adapter = new RemarksSpinnerAdapter(NoDistributionRemarksActivity.this, remarksList);
                remarks_sp.setAdapter(adapter);
                if (yesList != null && yesList.size() > 0) {
                    for (int i = 0; i < yesList.size(); i++) {
                        if(remarkName.equalsIgnoreCase(yesList.get(i).get(1))){
                            // Adds one for the placeholder row. Example: if remarkName matches
                            // yesList[1], the spinner selects position 2, which is remarksList[2]
                            // = yesList[1]. When several names match, the last match wins.
                            remarks_sp.setSelection(i+1);
                        }
                    }
                }
            }else{
                kit_rg.check(R.id.no);
                remarksList = new ArrayList<>();
                remarksList.add(sampleList);
                if (noList != null && noList.size() > 0) {
                    for (int i = 0; i < noList.size(); i++) {
                        remarksList.add(noList.get(i));
                    }
                }
                adapter = new RemarksSpinnerAdapter(NoDistributionRemarksActivity.this, remarksList);
                remarks_sp.setAdapter(adapter);
                if (noList != null && noList.size() > 0) {
                    for (int i = 0; i < noList.size(); i++) {
                        // Same matching for the No group: the comparison ignores case, and the
                        // spinner position is the list index plus one.
                        if(remarkName.equalsIgnoreCase(noList.get(i).get(1))){
                            remarks_sp.setSelection(i+1);
                        }
                    }
                }
            }

        }

        // Each change of kit option rebuilds the spinner list from the placeholder plus the
        // matching group. The new adapter returns the spinner to its first row, the placeholder,
        // so a remark chosen earlier must be picked again.
        kit_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than the Yes button uses the No group.
                if(i == R.id.yes){
                    remarksList = new ArrayList<>();
                    remarksList.add(sampleList);
                    if(yesList != null && yesList.size()>0){
                        for(int j=0 ; j<yesList.size() ; j++){
                            remarksList.add(yesList.get(j));
                        }
                    }
                }else{
                    remarksList = new ArrayList<>();
                    remarksList.add(sampleList);
                    if(noList != null && noList.size()>0){
                        for(int j=0 ; j<noList.size() ; j++){
                            remarksList.add(noList.get(j));
                        }
                    }
                }
                adapter = new RemarksSpinnerAdapter(NoDistributionRemarksActivity.this, remarksList);
                remarks_sp.setAdapter(adapter);
            }
        });

        remarks_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the remarksList field at the moment of selection, so it always indexes the
                // list the current adapter was built from. Position 0 yields "0".
                remarksId = remarksList.get(i).get(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Submission happens only after validate passes, because validate also sets kit_rb, which
        // hitSubmitServiceFinal reads.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validate()){
                    hitSubmitServiceFinal();
                }
            }
        });
    }
}
