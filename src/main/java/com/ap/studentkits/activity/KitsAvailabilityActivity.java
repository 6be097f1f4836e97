/*
 * Shows and records kit stock and enrollment counts for one of two roles, chosen by
 * Common.getUserType(): a head master fills the school card and a mandal education officer fills
 * the mandal card. onCreate binds the views, shows the matching card and loads any saved record
 * from the server. It also wires watchers that keep the derived totals in step with the inputs.
 * When the server marks the record as submitted with "P", the form is filled, locked and the
 * submit button hidden; otherwise validate must pass before handleSubmitService posts the counts.
 * Retrofit and Volley paths carry the same request fields and branch the same way on response
 * codes 200, 205 and the rest.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;




import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.KitsAvailabilitySubmissionRequest;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both role cards live in one layout, and one set of fields serves them. State is kept in three
 * groups: view references bound once by initViews, string snapshots written by validate and the
 * watchers, and server values kept by the load handlers. Every request shows the one shared
 * progress dialog, and each reply handler dismisses it before showing its own dialog.
 */
public class KitsAvailabilityActivity extends AppCompatActivity {

    /**
     * Inputs for both cards. The first six belong to the mandal (MEO) card and the last six to the
     * school (HM) card. Only the card matching the user type is shown, but all twelve are bound by
     * initViews and all are read by validate on each submit, whichever card is visible.
     */
    private EditText et_kits_received_from_supp, et_kits_distributed_to_schools, et_kits_undistributed_at_mandal, et_kits_returned_from_hm,
            et_boys_enrolled_mandal, et_girls_enrolled_mandal, et_kits_received_from_meo, et_kits_distributed_to_students,
            et_kits_undistributed_at_school, et_kits_returned_to_meo, et_boys_enrolled_school, et_girls_enrolled_school;
    /**
     * Derived values, not inputs. Kits available with the MEO is undistributed-at-mandal plus
     * returned-from-HM, and each enrollment total is boys plus girls. The watchers in onCreate
     * write them, and the load handlers overwrite them with the server's figures when the record
     * is locked.
     */
    private TextView tv_kits_avail_with_meo, tv_total_enrollment_at_mandal, tv_total_enrollment_school;

    /**
     * Working copies of the form that the submit paths send. validate refreshes most of them from
     * the inputs just before each submit, while the two totals and kits_avail_with_meo are also
     * written by the watchers. The totals start as null until a watcher first runs. radio starts
     * as an empty string meaning no answer yet, and holds "Yes" or "No" once a radio button is
     * checked.
     */
    private String kits_received_from_supp, kits_distributed_to_schools, kits_undistributed_at_mandal, kits_returned_from_hm,
            kits_avail_with_meo, boys_enrolled_mandal, girls_enrolled_mandal, total_enrollment_mandal,
            kits_received_from_meo, kits_distributed_to_students, kits_undistributed_at_school, radio = "", kits_returned_to_meo = "",
            boys_enrolled_school, girls_enrolled_school, total_enrollment_school;
    /**
     * Values from a load reply. They are copied into the form only when isSubmitted is "P" and are
     * read nowhere else, so editing them has no effect on what gets submitted.
     */
    private String kitsReceivedFromSupplier, kitsDistributedToSchools, kitsUndistributedAtMandal, isSubmitted,
            kitsReturnedFromHM, kitsAvailWithMeo, boysEnrolledMandal, girlsEnrolledMandal, totalEnrollmentAtMandal, kitsReceivedFromMeo, kitsDistributedToStudents,
            kitsUndistributedAtSchool, isKitsReturned, kitsReturnedToMeo, boysEnrolledSchool, girlsEnrolledSchool, totalEnrollmentAtSchool;
    /**
     * Scratch ints shared by all six watchers, including the two that add kit counts rather than
     * enrollments. Each watcher overwrites all three before reading them, so they hold only the
     * last sum computed and carry nothing from one watcher to the next.
     */
    private int enrolledBoysCount, enrolledGirlsCount, enrolledTotalCount;

    private Button submit;
    /**
     * The group's change listener in onCreate sets radio and shows or hides the returned-to-MEO
     * row.
     */
    private RadioGroup isKitsReturnedToMeo;
    private RadioButton radio_yes, radio_no;
    /**
     * card_hm_ll and card_meo_ll are the two role cards toggled in onCreate; ll_kits_returned
     * holds the returned-to-MEO input and is visible only after a Yes answer.
     */
    private LinearLayout card_hm_ll, card_meo_ll, ll_kits_returned;
    /**
     * Shown and hidden together with ll_kits_returned by the radio listener.
     */
    private View view_radio;

    /**
     * One progress dialog for every request on this screen. initViews creates it, so loading and
     * submitting both depend on initViews having run first. handleSubmitService and
     * hitSubmitService change its message to the submitting text, and that text stays for any
     * later show.
     */
    private  ProgressDialog Asyncdialog;
    /**
     * Non-cancelable message whose OK only dismisses it, leaving the user on the form with the
     * entered values intact. Used for validation errors and failed submits, where the user is
     * expected to correct and retry.
     */
    private  void AlertUser(String msg){
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same message dialog as AlertUser, but OK also finishes the activity. Used where the form
     * cannot work: no network at load time, a failed or empty load reply, or an exception while
     * applying the loaded record.
     */
    private  void AlertUser1(String msg){
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Order matters here. setContentView must come before initViews, and initViews before the card
     * choice and the load, because both use the bound views and the progress dialog. The load is
     * asynchronous, so its reply is handled after the watchers below are attached, and the setText
     * calls made while filling a locked record fire them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kits_availability);

        initViews();

        // Only the two exact role strings, compared ignoring case, change visibility. A null or
        // different user type leaves both cards as the layout declares them, and such a user still
        // reaches the MEO branch of validate.
        if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Head Master")) {
            card_hm_ll.setVisibility(View.VISIBLE);
            card_meo_ll.setVisibility(View.GONE);
        } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
            card_hm_ll.setVisibility(View.GONE);
            card_meo_ll.setVisibility(View.VISIBLE);
        }

        // Started before the listeners are attached, but the reply arrives later through the
        // callback, so the form is always fully wired by the time it is filled.
        fetchKitsAvailabilityData();

        // Each enrollment field has its own watcher, so the total follows edits in either one.
        // Example: boys "12" with girls empty gives enrolledBoysCount 12, enrolledGirlsCount 0 and
        // a total of "12"; then girls "8" gives "20". Clearing both gives an empty total rather
        // than "0".
        et_boys_enrolled_school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields empty clears the total and its snapshot to "", which validate then
                // treats as a missing value.
                if (et_boys_enrolled_school.getText().toString().isEmpty() && et_girls_enrolled_school.getText().toString().isEmpty()) {
                    tv_total_enrollment_school.setText("");
                    total_enrollment_school = "";
                } else {
                    // An empty field counts as zero, so a total appears as soon as either count is
                    // typed.
                    if (et_boys_enrolled_school.getText().toString() != null && !et_boys_enrolled_school.getText().toString().equalsIgnoreCase("")) {
                        enrolledBoysCount = Integer.parseInt(et_boys_enrolled_school.getText().toString());
                    } else {
                        enrolledBoysCount = 0;
                    }
                    if (et_girls_enrolled_school.getText().toString() != null && !et_girls_enrolled_school.getText().toString().equalsIgnoreCase("")) {
                        enrolledGirlsCount = Integer.parseInt(et_girls_enrolled_school.getText().toString());
                    } else {
                        enrolledGirlsCount = 0;
                    }
                    // The sum is turned into text so the view and total_enrollment_school hold the
                    // same string that the submit paths send.
                    enrolledTotalCount = enrolledBoysCount + enrolledGirlsCount;
                    String totalCount = "" + enrolledTotalCount;
                    tv_total_enrollment_school.setText(totalCount);
                    total_enrollment_school = totalCount;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirror of the boys watcher. It reads both fields again instead of using s, so the result
        // does not depend on which field changed.
        et_girls_enrolled_school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_boys_enrolled_school.getText().toString().isEmpty() && et_girls_enrolled_school.getText().toString().isEmpty()) {
                    tv_total_enrollment_school.setText("");
                    total_enrollment_school = "";
                } else {
                    if (et_boys_enrolled_school.getText().toString() != null && !et_boys_enrolled_school.getText().toString().equalsIgnoreCase("")) {
                        enrolledBoysCount = Integer.parseInt(et_boys_enrolled_school.getText().toString());
                    } else {
                        enrolledBoysCount = 0;
                    }
                    if (et_girls_enrolled_school.getText().toString() != null && !et_girls_enrolled_school.getText().toString().equalsIgnoreCase("")) {
                        enrolledGirlsCount = Integer.parseInt(et_girls_enrolled_school.getText().toString());
                    } else {
                        enrolledGirlsCount = 0;
                    }
                    enrolledTotalCount = enrolledBoysCount + enrolledGirlsCount;
                    String totalCount = "" + enrolledTotalCount;
                    tv_total_enrollment_school.setText(totalCount);
                    total_enrollment_school = totalCount;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The mandal pair works the same way but writes tv_total_enrollment_at_mandal and
        // total_enrollment_mandal. Example: boys "40" and girls "35" give "75"; boys "40" and
        // girls cleared give "40".
        et_boys_enrolled_mandal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_boys_enrolled_mandal.getText().toString().isEmpty() && et_girls_enrolled_mandal.getText().toString().isEmpty()) {
                    tv_total_enrollment_at_mandal.setText("");
                    total_enrollment_mandal = "";
                } else {
                    if (et_boys_enrolled_mandal.getText().toString() != null && !et_boys_enrolled_mandal.getText().toString().equalsIgnoreCase("")) {
                        enrolledBoysCount = Integer.parseInt(et_boys_enrolled_mandal.getText().toString());
                    } else {
                        enrolledBoysCount = 0;
                    }
                    if (et_girls_enrolled_mandal.getText().toString() != null && !et_girls_enrolled_mandal.getText().toString().equalsIgnoreCase("")) {
                        enrolledGirlsCount = Integer.parseInt(et_girls_enrolled_mandal.getText().toString());
                    } else {
                        enrolledGirlsCount = 0;
                    }
                    enrolledTotalCount = enrolledBoysCount + enrolledGirlsCount;
                    String totalCount = "" + enrolledTotalCount;
                    tv_total_enrollment_at_mandal.setText(totalCount);
                    total_enrollment_mandal = totalCount;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirror of the mandal boys watcher, recomputing from both fields.
        et_girls_enrolled_mandal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_boys_enrolled_mandal.getText().toString().isEmpty() && et_girls_enrolled_mandal.getText().toString().isEmpty()) {
                    tv_total_enrollment_at_mandal.setText("");
                    total_enrollment_mandal = "";
                } else {
                    if (et_boys_enrolled_mandal.getText().toString() != null && !et_boys_enrolled_mandal.getText().toString().equalsIgnoreCase("")) {
                        enrolledBoysCount = Integer.parseInt(et_boys_enrolled_mandal.getText().toString());
                    } else {
                        enrolledBoysCount = 0;
                    }
                    if (et_girls_enrolled_mandal.getText().toString() != null && !et_girls_enrolled_mandal.getText().toString().equalsIgnoreCase("")) {
                        enrolledGirlsCount = Integer.parseInt(et_girls_enrolled_mandal.getText().toString());
                    } else {
                        enrolledGirlsCount = 0;
                    }
                    enrolledTotalCount = enrolledBoysCount + enrolledGirlsCount;
                    String totalCount = "" + enrolledTotalCount;
                    tv_total_enrollment_at_mandal.setText(totalCount);
                    total_enrollment_mandal = totalCount;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Kits available with the MEO are kits undistributed at mandal plus kits returned from HM;
        // here the enrollment scratch ints hold kit counts. Example: undistributed "30" and
        // returned "5" give "35", shown in tv_kits_avail_with_meo and stored in
        // kits_avail_with_meo. Both empty clear the value.
        et_kits_undistributed_at_mandal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_kits_undistributed_at_mandal.getText().toString().isEmpty() && et_kits_returned_from_hm.getText().toString().isEmpty()) {
                    tv_kits_avail_with_meo.setText("");
                    kits_avail_with_meo = "";
                } else {
                    if (et_kits_undistributed_at_mandal.getText().toString() != null && !et_kits_undistributed_at_mandal.getText().toString().equalsIgnoreCase("")) {
                        enrolledBoysCount = Integer.parseInt(et_kits_undistributed_at_mandal.getText().toString());
                    } else {
                        enrolledBoysCount = 0;
                    }
                    if (et_kits_returned_from_hm.getText().toString() != null && !et_kits_returned_from_hm.getText().toString().equalsIgnoreCase("")) {
                        enrolledGirlsCount = Integer.parseInt(et_kits_returned_from_hm.getText().toString());
                    } else {
                        enrolledGirlsCount = 0;
                    }
                    enrolledTotalCount = enrolledBoysCount + enrolledGirlsCount;
                    String totalCount = "" + enrolledTotalCount;
                    tv_kits_avail_with_meo.setText(totalCount);
                    kits_avail_with_meo = totalCount;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirror of the undistributed watcher, so an edit to either kit count recomputes the
        // available total.
        et_kits_returned_from_hm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_kits_undistributed_at_mandal.getText().toString().isEmpty() && et_kits_returned_from_hm.getText().toString().isEmpty()) {
                    tv_kits_avail_with_meo.setText("");
                    kits_avail_with_meo = "";
                } else {
                    if (et_kits_undistributed_at_mandal.getText().toString() != null && !et_kits_undistributed_at_mandal.getText().toString().equalsIgnoreCase("")) {
                        enrolledBoysCount = Integer.parseInt(et_kits_undistributed_at_mandal.getText().toString());
                    } else {
                        enrolledBoysCount = 0;
                    }
                    if (et_kits_returned_from_hm.getText().toString() != null && !et_kits_returned_from_hm.getText().toString().equalsIgnoreCase("")) {
                        enrolledGirlsCount = Integer.parseInt(et_kits_returned_from_hm.getText().toString());
                    } else {
                        enrolledGirlsCount = 0;
                    }
                    enrolledTotalCount = enrolledBoysCount + enrolledGirlsCount;
                    String totalCount = "" + enrolledTotalCount;
                    tv_kits_avail_with_meo.setText(totalCount);
                    kits_avail_with_meo = totalCount;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The submit request is built only after validate passes; on failure validate has already
        // shown a message and nothing is sent.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validate()) {
                    handleSubmitService();
                }
            }
        });

        // Also fires when code checks a radio button, as the load handlers do, so a loaded record
        // sets radio too. Choosing No empties the returned-to-MEO input and hides its row, so a
        // count typed before a switch from Yes to No is discarded.
        isKitsReturnedToMeo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, int id) {

                if (id == R.id.radio_yes) {
                    radio = "Yes";
                    view_radio.setVisibility(View.VISIBLE);
                    ll_kits_returned.setVisibility(View.VISIBLE);
                }
                if (id == R.id.radio_no) {
                    radio = "No";
                    et_kits_returned_to_meo.setText("");
                    view_radio.setVisibility(View.GONE);
                    ll_kits_returned.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the saved record for the current user through Retrofit. The dialog is shown before the
     * network check so it covers the whole attempt; when offline it is dismissed and AlertUser1
     * closes the screen. The module value selects the role's record, and a user type matching
     * neither role leaves the module unset.
     */
    private void fetchKitsAvailabilityData(){

        Asyncdialog.show();
        if (!isConnectedToInternet()) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser1("Please connect to Internet");
        } else {
            // Identity, session, version, year and app type are read from Common1 and
            // GlobalDeclarations at the moment of the call.
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Head Master")) {
                baseRequest.setModule("GET_KITS_AVAILABILITY_HM");
            } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                baseRequest.setModule("GET_KITS_AVAILABILITY_MEO");
            }
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setAppType(Common1.getSelectedAppType());

            APICall apiCall = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call = apiCall.getKitsAvailability(baseRequest);

            // enqueue runs the call in the background; whichever callback runs dismisses the
            // dialog first.
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // A non-success HTTP status or an empty body both close the screen through
                    // AlertUser1. Only a parsed body reaches processResponse, which then branches
                    // on the server's own response code.
                    if (response.isSuccessful()) {
                        BaseResponse responseObj = response.body();
                        if (responseObj != null) {
                            processResponse(responseObj);
                        } else {
                            AlertUser1("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser1("Something went wrong. Please try again");
                    }
                }

                // A transport failure closes the screen through AlertUser1, the same as being
                // offline.
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser1("Something went wrong. Please try again");
                }
            });

        }
    }

    /**
     * Volley counterpart of fetchKitsAvailabilityData. It sends the same identity fields and
     * module, built as a JSON object with upper-case keys, posted to the Indent/Indent path from
     * RequestHelper.buildUrl. parseJson handles the reply. Unlike the Retrofit path, a transport
     * error here keeps the screen open behind an OK-only dialog.
     */
    private void getKitsAvailabilityData() {
        Asyncdialog.show();
        if (!isConnectedToInternet()) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser1("Please connect to Internet");
        } else {
            // The URL is assembled from the path by RequestHelper.buildUrl.
            String url = RequestHelper.buildUrl(new StringBuilder(), "Indent/Indent");
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("USER_NAME", Common1.getUsername());
                requestObject.put("SESSION_ID", Common1.getSessionID());
                if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Head Master")) {
                    requestObject.put("MODULE", "GET_KITS_AVAILABILITY_HM");
                } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                    requestObject.put("MODULE", "GET_KITS_AVAILABILITY_MEO");
                }
                requestObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                requestObject.put("VERSION", Common1.getVersion());
                requestObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // The body is turned into a string once here and captured by the anonymous
                // request, so later edits to the form do not change what this request sends.
                final String requestBody = requestObject.toString();
                // method 1 is POST
                Request<String> jsonStringRequest = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseJson(response);
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // isShowing and isFinishing are checked so dismiss is skipped when the
                        // dialog is already gone or the activity is closing.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
                        builder.setTitle(KitsAvailabilityActivity.this.getString(R.string.app_name));
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();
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
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");

                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(KitsAvailabilityActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(KitsAvailabilityActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        return headers;
                    }
                };
                // DefaultRetryPolicy takes its first argument as the initial timeout in
                // milliseconds, here Common1.getRetryTime(), and uses Volley's default retry count
                // and backoff multiplier.
                jsonStringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The shared queue from VolleySingleton sends the request; the result comes back
                // through the listener or the error listener above.
                VolleySingleton.getInstance(KitsAvailabilityActivity.this).addToRequestQueue(jsonStringRequest);

            } catch (JSONException e) {
                // A failure while building the JSON dismisses the dialog and only logs, with no
                // message to the user.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies every input of both cards into its string field, then checks the current role's
     * fields in order and stops at the first empty one with a message. Only emptiness is checked,
     * not whether the counts are numbers or add up. Any user type other than Head Master,
     * including null, goes through the MEO checks.
     */
    private boolean validate() {

        // RequestHelper.textOf reads each input; the results feed the submit paths, so validate
        // must run before building any request.
        kits_received_from_supp = RequestHelper.textOf(et_kits_received_from_supp);
        kits_distributed_to_schools = RequestHelper.textOf(et_kits_distributed_to_schools);
        kits_undistributed_at_mandal = RequestHelper.textOf(et_kits_undistributed_at_mandal);
        kits_returned_from_hm = RequestHelper.textOf(et_kits_returned_from_hm);
        // Kits available comes from the derived view rather than an input, and it stays empty
        // until either of its two inputs has text.
        kits_avail_with_meo = tv_kits_avail_with_meo.getText().toString().trim();
        boys_enrolled_mandal = RequestHelper.textOf(et_boys_enrolled_mandal);
        girls_enrolled_mandal = RequestHelper.textOf(et_girls_enrolled_mandal);

        kits_received_from_meo = RequestHelper.textOf(et_kits_received_from_meo);
        kits_distributed_to_students = RequestHelper.textOf(et_kits_distributed_to_students);
        kits_undistributed_at_school = RequestHelper.textOf(et_kits_undistributed_at_school);
        kits_returned_to_meo = RequestHelper.textOf(et_kits_returned_to_meo);
        boys_enrolled_school = RequestHelper.textOf(et_boys_enrolled_school);
        girls_enrolled_school = RequestHelper.textOf(et_girls_enrolled_school);

        // The HM checks run in screen order, so the message always names the first missing field.
        if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Head Master")) {
            if (kits_received_from_meo.isEmpty()) {
                AlertUser("Please enter the no.of kits received from MEO");
                return false;
            } else if (kits_distributed_to_students.isEmpty()) {
                AlertUser("Please enter the no.of kits distributed to the students");
                return false;
            } else if (kits_undistributed_at_school.isEmpty()) {
                AlertUser("Please enter the no.of undistributed kits at school");
                return false;
            } else if (radio.equalsIgnoreCase("")) {
                AlertUser("Please select whether kits returned to MEO or not");
                return false;
            } else if (radio.equalsIgnoreCase("Yes") && kits_returned_to_meo.isEmpty()) {
                AlertUser("Please enter the no.of kits returned to MEO");
                return false;
            } else if (boys_enrolled_school.isEmpty()) {
                AlertUser("Please enter the no.of boys enrolled");
                return false;
            } else if (girls_enrolled_school.isEmpty()) {
                AlertUser("Please enter the no.of girls enrolled");
                return false;
            } else if (total_enrollment_school.isEmpty()) {
                AlertUser("Please enter the total enrollment of the school");
                return false;
            } else {
                return true;
            }
        } else {
            // The MEO branch does not check total_enrollment_mandal, which the watchers fill from
            // the boys and girls counts checked last.
            if (kits_received_from_supp.isEmpty()) {
                AlertUser("Please enter the no.of kits received from Supplier");
                return false;
            } else if (kits_distributed_to_schools.isEmpty()) {
                AlertUser("Please enter the no.of kits distributed to schools");
                return false;
            } else if (kits_undistributed_at_mandal.isEmpty()) {
                AlertUser("Please enter the no.of kits undistributed at mandal");
                return false;
            } else if (kits_returned_from_hm.isEmpty()) {
                AlertUser("Please enter the no.of kits returned from HM");
                return false;
            } else if (kits_avail_with_meo.isEmpty()) {
                AlertUser("Please enter the no.of kits undistributed at mandal");
                return false;
            } else if (boys_enrolled_mandal.isEmpty()) {
                AlertUser("Please enter the no.of boys enrolled at mandal");
                return false;
            } else if (girls_enrolled_mandal.isEmpty()) {
                AlertUser("Please enter the no.of girls enrolled at mandal");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Retrofit submit of the snapshot validate just took. Offline, AlertUser shows the message and
     * the form stays filled for a retry. Inside this method the name submit refers to the request
     * object, which hides the Button field of the same name.
     */
    private void handleSubmitService(){
        Asyncdialog.setMessage("Submitting data..");
        Asyncdialog.show();
        if (!isConnectedToInternet()) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        } else {
            // Identity fields are common to both roles; the role block below adds the module and
            // the counts.
            KitsAvailabilitySubmissionRequest submit = new KitsAvailabilitySubmissionRequest();
            submit.setUserName(Common1.getUsername());
            submit.setSessionId(Common1.getSessionID());
            submit.setVersion(Common1.getVersion());
            submit.setFinancialYear(GlobalDeclarations.financialYear);
            submit.setApplicationType(Common1.getSelectedAppType());

            // Only the current role's fields are set. A user type that matches neither role passes
            // validate's MEO checks but gets no module or counts here.
            if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Head Master")) {
                submit.setModule("SUBMIT_KITS_AVAILABILITY_HM");
                submit.setKitsReceivedFromMeo(kits_received_from_meo);
                submit.setKitsDistributedToStudents(kits_distributed_to_students);
                submit.setUndistributedKits(kits_undistributed_at_school);
                submit.setIsKitsReturned(radio);
                // For a No answer the returned count is sent as an empty string whatever the
                // snapshot holds.
                if (radio.equalsIgnoreCase("No")) {
                    submit.setKitsReturnedToMeo("");
                } else {
                    submit.setKitsReturnedToMeo(kits_returned_to_meo);
                }
                submit.setBoysEnrolled(boys_enrolled_school);
                submit.setGirlsEnrolled(girls_enrolled_school);
                submit.setTotalEnrollment(total_enrollment_school);
            } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                submit.setModule("SUBMIT_KITS_AVAILABILITY_MEO");
                submit.setKitsReceivedFromSuppliers(kits_received_from_supp);
                submit.setKitsDistributedToSchools(kits_distributed_to_schools);
                submit.setUndistributedKitsAtStockpoint(kits_undistributed_at_mandal);
                submit.setKitsReturnedFromHm(kits_returned_from_hm);
                // The available total sent is the derived value, not a separate input.
                submit.setKitsAvailableWithMeo(kits_avail_with_meo);
                submit.setBoysEnrolled(boys_enrolled_mandal);
                submit.setGirlsEnrolled(girls_enrolled_mandal);
                submit.setTotalEnrollment(total_enrollment_mandal);
            }

            // The service interface comes from RestAdapter, and the reply is handled
            // asynchronously in the callback below.
            APICall apiCall = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call = apiCall.submitKitsAvailability(submit);

            // Success with a body goes to processSubmissionResponse. Other statuses show a message
            // and keep the form for another try. Transport failure does the same.
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The dialog is dismissed before any branch so a follow-up message dialog is
                    // not hidden behind it.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        BaseResponse responseObj = response.body();
                        if (responseObj != null) {
                            processSubmissionResponse(responseObj);
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                            AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        }
    }

    /**
     * Volley counterpart of handleSubmitService. Its JSON keys carry the same values as the
     * Retrofit setters, the body is posted to Indent/Indent and parseSubmissionResponse handles
     * the reply. Unlike handleSubmitService, having no network here closes the screen through
     * AlertUser1.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Submitting data..");
        Asyncdialog.show();
        if (!isConnectedToInternet()) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            AlertUser1("Please connect to Internet");
        } else {
            // Same endpoint as the Volley load; the module value tells the two operations apart.
            String url = RequestHelper.buildUrl(new StringBuilder(), "Indent/Indent");
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("USER_NAME", Common1.getUsername());
                requestObject.put("SESSION_ID", Common1.getSessionID());
                requestObject.put("VERSION", Common1.getVersion());
                requestObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                requestObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // MODULE tells the server which role's record the body carries. Keys such as
                // BOYS_ENROLLED and TOTAL_ENROLLMENT are shared by both roles and differ only in
                // which snapshot fills them.
                if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Head Master")) {
                    requestObject.put("MODULE", "SUBMIT_KITS_AVAILABILITY_HM");

                    requestObject.put("KITS_RECEIVED_FROM_MEO", kits_received_from_meo);
                    requestObject.put("KITS_DISTRIBUTED_TO_STUDENTS", kits_distributed_to_students);
                    requestObject.put("UNDISTRIBUTED_KITS", kits_undistributed_at_school);
                    requestObject.put("IS_KITS_RETURNED", radio);

                    // As in the Retrofit path, a No answer sends an empty returned count.
                    if (radio.equalsIgnoreCase("No")) {
                        requestObject.put("KITS_RETURNED_TO_MEO", "");
                    } else {
                        requestObject.put("KITS_RETURNED_TO_MEO", kits_returned_to_meo);
                    }

                    requestObject.put("BOYS_ENROLLED", boys_enrolled_school);
                    requestObject.put("GIRLS_ENROLLED", girls_enrolled_school);
                    requestObject.put("TOTAL_ENROLLMENT", total_enrollment_school);

                } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                    requestObject.put("MODULE", "SUBMIT_KITS_AVAILABILITY_MEO");

                    requestObject.put("KITS_RECEIVED_FROM_SUPPLIERS", kits_received_from_supp);
                    requestObject.put("KITS_DISTRIBUTED_TO_SCHOOLS", kits_distributed_to_schools);
                    requestObject.put("UNDISTRIBUTED_KITS_AT_STOCKPOINT", kits_undistributed_at_mandal);

                    requestObject.put("KITS_RETURNED_FROM_HM", kits_returned_from_hm);
                    requestObject.put("KITS_AVAILABLE_WITH_MEO", kits_avail_with_meo);

                    requestObject.put("BOYS_ENROLLED", boys_enrolled_mandal);
                    requestObject.put("GIRLS_ENROLLED", girls_enrolled_mandal);
                    requestObject.put("TOTAL_ENROLLMENT", total_enrollment_mandal);

                }

                // Captured by the anonymous request below; the form can change afterwards without
                // affecting this body.
                final String requestBody = requestObject.toString();
                // method 1 is POST
                Request<String> jsonStringRequest = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Every reply, whatever its code, goes through
                                // parseSubmissionResponse.
                                parseSubmissionResponse(response);
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A transport error shows an OK-only dialog and leaves the entered values
                        // in place for another attempt.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
                        builder.setTitle(KitsAvailabilityActivity.this.getString(R.string.app_name));
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();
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
                        // Same header set as the load request: JSON content type plus the
                        // decrypted user id and token from Preferences.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(KitsAvailabilityActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(KitsAvailabilityActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                // Same timeout source and Volley defaults as the load request.
                jsonStringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(KitsAvailabilityActivity.this).addToRequestQueue(jsonStringRequest);

            } catch (JSONException e) {
                // Only the stack trace is printed; no message is shown to the user.
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies a load reply from the Retrofit path. Code 200 stores the role's values, and when
     * isSubmitted is "P" it fills the form and locks it; otherwise the inputs stay empty and
     * editable with the submit button visible. Code 205 sends the user to LoginActivity, and any
     * other code shows the server message and finishes. Any exception, such as a null response
     * code, is caught and closes the screen with "Exception Occurred".
     */
    private void processResponse(BaseResponse baseResponse) {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            String response_Code = baseResponse.getResponse_Code();
            String response_Message = baseResponse.getResponse_Message();

            // Codes are compared as strings ignoring case, so the server must send them as text
            // such as "200".
            if (response_Code.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // isSubmitted decides below whether the form is locked; it can be null if the
                // reply lacks it, which leaves the form editable.
                this.isSubmitted = baseResponse.getIsSubmitted();

                if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Head Master")) {
                    this.kitsReceivedFromMeo = baseResponse.getKitsReceivedFromMeo();
                    this.kitsDistributedToStudents = baseResponse.getKitsDistributedToStudents();
                    this.kitsUndistributedAtSchool = baseResponse.getUndistributedKits();
                    this.isKitsReturned = baseResponse.getIsKitsReturned();
                    this.kitsReturnedToMeo = baseResponse.getKitsReturnedToMeo();
                    this.boysEnrolledSchool = baseResponse.getBoysEnrolled();
                    this.girlsEnrolledSchool = baseResponse.getGirlsEnrolled();
                    this.totalEnrollmentAtSchool = baseResponse.getTotalEnrollment();

                    // Only "P" locks the form. Fields are filled with setText, which fires the
                    // watchers, and the server's own total is written last so it replaces the sum
                    // the watchers computed. setFocusable(false) and setClickable(false) block
                    // further edits, and with submit hidden nothing can be resent.
                    if (isSubmitted != null && !isSubmitted.equalsIgnoreCase("") && isSubmitted.equalsIgnoreCase("P")) {
                        submit.setVisibility(View.GONE);
                        et_kits_received_from_meo.setText(kitsReceivedFromMeo);
                        et_kits_received_from_meo.setFocusable(false);
                        et_kits_received_from_meo.setClickable(false);
                        et_kits_distributed_to_students.setText(kitsDistributedToStudents);
                        et_kits_distributed_to_students.setFocusable(false);
                        et_kits_distributed_to_students.setClickable(false);
                        et_kits_undistributed_at_school.setText(kitsUndistributedAtSchool);
                        et_kits_undistributed_at_school.setFocusable(false);
                        et_kits_undistributed_at_school.setClickable(false);
                        // Checking a radio button fires the group listener, so radio becomes "Yes"
                        // or "No" here, and No also clears the returned input. Any value other
                        // than "Yes", including an empty one, is shown as No; a null value throws
                        // and is handled by the catch at the end.
                        if (isKitsReturned.equalsIgnoreCase("Yes")) {
                            radio_yes.setChecked(true);
                            radio_yes.setClickable(false);
                            radio_yes.setFocusable(false);
                            radio_no.setClickable(false);
                            radio_no.setFocusable(false);
                            ll_kits_returned.setVisibility(View.VISIBLE);
                            et_kits_returned_to_meo.setText(kitsReturnedToMeo);
                            et_kits_returned_to_meo.setFocusable(false);
                            et_kits_returned_to_meo.setClickable(false);
                        } else {
                            radio_no.setChecked(true);
                            radio_yes.setClickable(false);
                            radio_yes.setFocusable(false);
                            radio_no.setClickable(false);
                            radio_no.setFocusable(false);
                            ll_kits_returned.setVisibility(View.GONE);
                        }
                        et_boys_enrolled_school.setText(boysEnrolledSchool);
                        et_boys_enrolled_school.setFocusable(false);
                        et_boys_enrolled_school.setClickable(false);
                        et_girls_enrolled_school.setText(girlsEnrolledSchool);
                        et_girls_enrolled_school.setFocusable(false);
                        et_girls_enrolled_school.setClickable(false);
                        tv_total_enrollment_school.setText(totalEnrollmentAtSchool);
                        tv_total_enrollment_school.setFocusable(false);
                        tv_total_enrollment_school.setClickable(false);
                    } else {
                        // Not yet submitted: the server values stay only in fields, and the user
                        // types every count afresh.
                        submit.setVisibility(View.VISIBLE);
                    }
                } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                    this.kitsReceivedFromSupplier = baseResponse.getKitsReceivedFromSuppliers();
                    this.kitsDistributedToSchools = baseResponse.getKitsDistributedToSchools();
                    this.kitsUndistributedAtMandal = baseResponse.getUndistributedKitsAtStockpoint();
                    this.kitsReturnedFromHM = baseResponse.getKitsReturnedFromHm();
                    this.kitsAvailWithMeo = baseResponse.getKitsAvailableWithMeo();
                    this.boysEnrolledMandal = baseResponse.getBoysEnrolled();
                    this.girlsEnrolledMandal = baseResponse.getGirlsEnrolled();
                    this.totalEnrollmentAtMandal = baseResponse.getTotalEnrollment();

                    // The MEO record locks the same way. The kit setText calls recompute the
                    // available total and the count setText calls recompute the enrollment total,
                    // and each is then overwritten with the server's figure.
                    if (isSubmitted != null && !isSubmitted.equalsIgnoreCase("") && isSubmitted.equalsIgnoreCase("P")) {
                        submit.setVisibility(View.GONE);
                        et_kits_received_from_supp.setText(kitsReceivedFromSupplier);
                        et_kits_received_from_supp.setFocusable(false);
                        et_kits_received_from_supp.setClickable(false);
                        et_kits_distributed_to_schools.setText(kitsDistributedToSchools);
                        et_kits_distributed_to_schools.setFocusable(false);
                        et_kits_distributed_to_schools.setClickable(false);
                        et_kits_undistributed_at_mandal.setText(kitsUndistributedAtMandal);
                        et_kits_undistributed_at_mandal.setFocusable(false);
                        et_kits_undistributed_at_mandal.setClickable(false);
                        et_kits_returned_from_hm.setText(kitsReturnedFromHM);
                        et_kits_returned_from_hm.setFocusable(false);
                        et_kits_returned_from_hm.setClickable(false);
                        tv_kits_avail_with_meo.setText(kitsAvailWithMeo);
                        tv_kits_avail_with_meo.setFocusable(false);
                        tv_kits_avail_with_meo.setClickable(false);
                        et_boys_enrolled_mandal.setText(boysEnrolledMandal);
                        et_boys_enrolled_mandal.setFocusable(false);
                        et_boys_enrolled_mandal.setClickable(false);
                        et_girls_enrolled_mandal.setText(girlsEnrolledMandal);
                        et_girls_enrolled_mandal.setFocusable(false);
                        et_girls_enrolled_mandal.setClickable(false);
                        tv_total_enrollment_at_mandal.setText(totalEnrollmentAtMandal);
                    } else {
                        submit.setVisibility(View.VISIBLE);
                    }
                }
            } else if (response_Code.equalsIgnoreCase("205")) {
                // On OK, LoginActivity opens with FLAG_ACTIVITY_CLEAR_TOP, which removes
                // activities above an existing LoginActivity in the task; this screen is not
                // finished directly.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
                builder.setMessage(response_Message);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(KitsAvailabilityActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            } else {
                // Any other code shows the server's message and closes the screen on OK, because a
                // load that cannot be applied leaves nothing to edit.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
                builder.setMessage(response_Message);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception e) {
            // Reached for any exception in the steps above; the screen closes after the message.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser1("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Volley counterpart of processResponse that reads the same values from raw JSON. optString
     * returns an empty string for a missing key, so a reply without RESPONSE_CODE falls to the
     * last branch and closes the screen, and a missing IS_KITS_RETURNED shows as No. Text that is
     * not a JSON object throws in the constructor, and the catch turns it into the closing
     * "Exception Occurred" alert.
     */
    private void parseJson(String response) {

        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);

            // Both values fall back to "" when absent, so the branch tests below cannot fail on
            // null.
            String response_Code = jsonObject.optString("RESPONSE_CODE");
            String response_Message = jsonObject.optString("RESPONSE_MESSAGE");

            if (response_Code.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // Unlike the Retrofit path, isSubmitted is never null here; it is "" when the key
                // is absent, which keeps the form editable.
                isSubmitted = jsonObject.optString("IS_SUBMITTED");

                if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Head Master")) {

                    kitsReceivedFromMeo = jsonObject.optString("KITS_RECEIVED_FROM_MEO");
                    kitsDistributedToStudents = jsonObject.optString("KITS_DISTRIBUTED_TO_STUDENTS");
                    kitsUndistributedAtSchool = jsonObject.optString("UNDISTRIBUTED_KITS");
                    isKitsReturned = jsonObject.optString("IS_KITS_RETURNED");
                    kitsReturnedToMeo = jsonObject.optString("KITS_RETURNED_TO_MEO");
                    boysEnrolledSchool = jsonObject.optString("BOYS_ENROLLED");
                    girlsEnrolledSchool = jsonObject.optString("GIRLS_ENROLLED");
                    totalEnrollmentAtSchool = jsonObject.optString("TOTAL_ENROLLMENT");

                    // Locks and fills the form as processResponse does, with the server totals
                    // overwriting the sums the watchers produce during setText.
                    if (isSubmitted != null && !isSubmitted.equalsIgnoreCase("") && isSubmitted.equalsIgnoreCase("P")) {
                        submit.setVisibility(View.GONE);
                        et_kits_received_from_meo.setText(kitsReceivedFromMeo);
                        et_kits_received_from_meo.setFocusable(false);
                        et_kits_received_from_meo.setClickable(false);
                        et_kits_distributed_to_students.setText(kitsDistributedToStudents);
                        et_kits_distributed_to_students.setFocusable(false);
                        et_kits_distributed_to_students.setClickable(false);
                        et_kits_undistributed_at_school.setText(kitsUndistributedAtSchool);
                        et_kits_undistributed_at_school.setFocusable(false);
                        et_kits_undistributed_at_school.setClickable(false);
                        if (isKitsReturned.equalsIgnoreCase("Yes")) {
                            radio_yes.setChecked(true);
                            radio_yes.setClickable(false);
                            radio_yes.setFocusable(false);
                            radio_no.setClickable(false);
                            radio_no.setFocusable(false);
                            ll_kits_returned.setVisibility(View.VISIBLE);
                            et_kits_returned_to_meo.setText(kitsReturnedToMeo);
                            et_kits_returned_to_meo.setFocusable(false);
                            et_kits_returned_to_meo.setClickable(false);
                        } else {
                            radio_no.setChecked(true);
                            radio_yes.setClickable(false);
                            radio_yes.setFocusable(false);
                            radio_no.setClickable(false);
                            radio_no.setFocusable(false);
                            ll_kits_returned.setVisibility(View.GONE);
                        }
                        et_boys_enrolled_school.setText(boysEnrolledSchool);
                        et_boys_enrolled_school.setFocusable(false);
                        et_boys_enrolled_school.setClickable(false);
                        et_girls_enrolled_school.setText(girlsEnrolledSchool);
                        et_girls_enrolled_school.setFocusable(false);
                        et_girls_enrolled_school.setClickable(false);
                        tv_total_enrollment_school.setText(totalEnrollmentAtSchool);
                        tv_total_enrollment_school.setFocusable(false);
                        tv_total_enrollment_school.setClickable(false);
                    } else {
                        submit.setVisibility(View.VISIBLE);
                    }
                } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {

                    kitsReceivedFromSupplier = jsonObject.optString("KITS_RECEIVED_FROM_SUPPLIERS");
                    kitsDistributedToSchools = jsonObject.optString("KITS_DISTRIBUTED_TO_SCHOOLS");
                    kitsUndistributedAtMandal = jsonObject.optString("UNDISTRIBUTED_KITS_AT_STOCKPOINT");
                    kitsReturnedFromHM = jsonObject.optString("KITS_RETURNED_FROM_HM");
                    kitsAvailWithMeo = jsonObject.optString("KITS_AVAILABLE_WITH_MEO");
                    boysEnrolledMandal = jsonObject.optString("BOYS_ENROLLED");
                    girlsEnrolledMandal = jsonObject.optString("GIRLS_ENROLLED");
                    totalEnrollmentAtMandal = jsonObject.optString("TOTAL_ENROLLMENT");

                    // Same MEO lock-and-fill as the Retrofit path, with the server's available and
                    // enrollment totals written after the inputs.
                    if (isSubmitted != null && !isSubmitted.equalsIgnoreCase("") && isSubmitted.equalsIgnoreCase("P")) {
                        submit.setVisibility(View.GONE);
                        et_kits_received_from_supp.setText(kitsReceivedFromSupplier);
                        et_kits_received_from_supp.setFocusable(false);
                        et_kits_received_from_supp.setClickable(false);
                        et_kits_distributed_to_schools.setText(kitsDistributedToSchools);
                        et_kits_distributed_to_schools.setFocusable(false);
                        et_kits_distributed_to_schools.setClickable(false);
                        et_kits_undistributed_at_mandal.setText(kitsUndistributedAtMandal);
                        et_kits_undistributed_at_mandal.setFocusable(false);
                        et_kits_undistributed_at_mandal.setClickable(false);
                        et_kits_returned_from_hm.setText(kitsReturnedFromHM);
                        et_kits_returned_from_hm.setFocusable(false);
                        et_kits_returned_from_hm.setClickable(false);
                        tv_kits_avail_with_meo.setText(kitsAvailWithMeo);
                        tv_kits_avail_with_meo.setFocusable(false);
                        tv_kits_avail_with_meo.setClickable(false);
                        et_boys_enrolled_mandal.setText(boysEnrolledMandal);
                        et_boys_enrolled_mandal.setFocusable(false);
                        et_boys_enrolled_mandal.setClickable(false);
                        et_girls_enrolled_mandal.setText(girlsEnrolledMandal);
                        et_girls_enrolled_mandal.setFocusable(false);
                        et_girls_enrolled_mandal.setClickable(false);
                        tv_total_enrollment_at_mandal.setText(totalEnrollmentAtMandal);
                    } else {
                        submit.setVisibility(View.VISIBLE);
                    }
                }
            } else if (response_Code.equalsIgnoreCase("205")) {
                // Session code: the same route to LoginActivity as in processResponse.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
                builder.setMessage(response_Message);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(KitsAvailabilityActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            } else {
                // Any other code shows the message and finishes the activity on OK.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
                builder.setMessage(response_Message);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser1("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Handles the Retrofit submit reply. Code 200 shows the server message and, on OK, moves to
     * DashboardActivity. Code 205 sends the user to LoginActivity. Any other code shows the
     * message and keeps the form, so the user can correct and submit again.
     */
    private void processSubmissionResponse(BaseResponse baseResponse){
        String response_Code = baseResponse.getResponse_Code();
        String response_Message = baseResponse.getResponse_Message();

        // Only "200" counts as a successful save; any other text, including an empty one, falls to
        // the later branches.
        if (response_Code.equalsIgnoreCase("200")) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(response_Message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // The dashboard is started and this activity is finished, so it does not
                    // stay on the back stack.
                    Intent intent = new Intent(KitsAvailabilityActivity.this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            builder.show();
        } else if (response_Code.equalsIgnoreCase("205")) {
            // Session code: the same LoginActivity route as the load handlers, without finishing
            // this screen.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
            builder.setMessage(baseResponse.getResponse_Message());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent intent = new Intent(KitsAvailabilityActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Other codes leave the entered values in place; OK only closes the message.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
            builder.setMessage(baseResponse.getResponse_Message());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Volley counterpart of processSubmissionResponse. optString turns a missing RESPONSE_CODE
     * into an empty string, which reaches the last branch. On 200 the dashboard is started but
     * this activity is not finished, so it remains beneath the dashboard on the back stack.
     * Invalid JSON only dismisses the dialog and prints the trace, with no message shown.
     */
    private void parseSubmissionResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            String response_Code = jsonObject.optString("RESPONSE_CODE");
            String response_Message = jsonObject.optString("RESPONSE_MESSAGE");

            // A successful save shows the server's message before leaving.
            if (response_Code.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
                builder.setCancelable(false);
                builder.setTitle(KitsAvailabilityActivity.this.getString(R.string.app_name));
                builder.setMessage(response_Message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(KitsAvailabilityActivity.this, DashboardActivity.class);
                        startActivity(intent);
                    }
                });
                builder.show();
            } else if (response_Code.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
                // The message is read again from the object; it is the same value held in
                // response_Message.
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(KitsAvailabilityActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            } else {
                // Other codes show the message and keep the form for another try.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KitsAvailabilityActivity.this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (
                JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            e.printStackTrace();
        }
    }

    /**
     * True when the system reports an active network that is connected or still connecting. A
     * missing ConnectivityManager or no active network gives false. It says nothing about whether
     * the server can be reached, so a request can still fail while this returns true.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the check below
        // treats as offline.
        NetworkInfo activeNetwork = conMgr != null ? conMgr.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout. The progress
     * dialog is made non-cancelable and ignores outside touches, so only the request code can hide
     * it and a request cannot be left running behind a dismissed dialog.
     */
    private void initViews() {
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        card_hm_ll = findViewById(R.id.card_hm_ll);
        card_meo_ll = findViewById(R.id.card_meo_ll);
        ll_kits_returned = findViewById(R.id.ll_kits_returned);
        submit = findViewById(R.id.submit_btn);
        et_kits_received_from_supp = findViewById(R.id.et_kits_received_from_supp);
        et_kits_distributed_to_schools = findViewById(R.id.et_kits_distributed_to_schools);
        et_kits_undistributed_at_mandal = findViewById(R.id.et_kits_undistributed_at_mandal);
        et_kits_returned_from_hm = findViewById(R.id.et_kits_returned_from_hm);
        // The derived values use TextView fields bound to ids that begin with et_.
        tv_kits_avail_with_meo = findViewById(R.id.et_kits_avail_with_meo);
        et_boys_enrolled_mandal = findViewById(R.id.et_boys_enrolled_mandal);
        et_girls_enrolled_mandal = findViewById(R.id.et_girls_enrolled_mandal);
        tv_total_enrollment_at_mandal = findViewById(R.id.et_total_enrollment_at_mandal);

        et_kits_received_from_meo = findViewById(R.id.et_kits_received_from_meo);
        et_kits_distributed_to_students = findViewById(R.id.et_kits_distributed_to_students);
        et_kits_undistributed_at_school = findViewById(R.id.et_kits_undistributed_at_school);
        et_kits_returned_to_meo = findViewById(R.id.et_kits_returned_to_meo);
        et_boys_enrolled_school = findViewById(R.id.et_boys_enrolled_school);
        et_girls_enrolled_school = findViewById(R.id.et_girls_enrolled_school);
        tv_total_enrollment_school = findViewById(R.id.et_total_enrollment_school);
        // The radio group is bound by the id isKitsReturned; its buttons radio_yes and radio_no
        // are the ids tested by the change listener.
        isKitsReturnedToMeo = findViewById(R.id.isKitsReturned);
        radio_yes = findViewById(R.id.radio_yes);
        radio_no = findViewById(R.id.radio_no);
        view_radio = findViewById(R.id.view_radio);

        // The derived views are made non-focusable and non-clickable so only the watchers and the
        // load handlers change them.
        tv_kits_avail_with_meo.setFocusable(false);
        tv_kits_avail_with_meo.setClickable(false);
        tv_total_enrollment_at_mandal.setFocusable(false);
        tv_total_enrollment_at_mandal.setClickable(false);
        tv_total_enrollment_school.setFocusable(false);
        tv_total_enrollment_school.setClickable(false);
    }
}
