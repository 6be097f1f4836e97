/*
 * Shows the items transferred for one component and load, and lets the user accept or reject them
 * before submitting that decision to the server. onCreate reads the component and load from the
 * intent extras and calls getItemDetails. That call fills componentItemList through
 * processResponse and makes the radio group, remarks, date and submit controls visible. The radio
 * choice, challan fields, picked PDF bytes and date are kept in fields. The submit button runs
 * validate and then makeFinalSubmission, which sends the loaded items and those fields as one
 * multipart request. One shared ProgressDialog is shown before each network call and dismissed on
 * every outcome; callItemDetails with parseJson is a Volley-based loader that builds the same
 * list.
 */
package com.ap.studentkits.activity;

import com.ap.studentkits.helper.RequestHelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ComponentItemRecyclerViewAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ComponentItemBean;
import com.ap.studentkits.beans.ItemDetail;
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

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity holding the screen's state; the fields below are written by listeners and callbacks on
 * the main thread and read later by validate and makeFinalSubmission.
 */
public class Component_DetailsActivity extends AppCompatActivity {
    private ImageView logo_home;
    private ProgressDialog Asyncdialog;
    private RecyclerView rvItemDetailsList;
    /**
     * Items currently on screen. processResponse and parseJson replace it with a new list on each
     * load, and makeFinalSubmission serialises exactly this list, so a submission always reflects
     * the last successful load.
     */
    private ArrayList<ComponentItemBean> componentItemList = new ArrayList<>();
    /**
     * Taken from the launching intent's extras in onCreate; COMPONENT_ID goes into the fetch
     * request and COMPONENT_NAME is passed to the list adapter.
     */
    private String COMPONENT_ID;
    private String COMPONENT_NAME;
    /**
     * Load identifier from the intent extras, sent with both the fetch and the final submission.
     */
    private String LOAD_ID;
    private EditText et_remarks;
    private Button btnsubmit;
private ImageView iv_upload_pdf;
/**
 * File name of the picked PDF, taken from the content provider or the file path; null or empty
 * means no file is chosen, and it is reset to null when the user switches away from Accept.
 */
private String displayName;
    /**
     * Text of the checked radio button, for example "Accept" or "Reject"; it stays null until the
     * user picks one, and it decides what validate checks and what the submission carries.
     */
    private String Akcnowledge;
    private RadioGroup rg_acknowledge;
    private LinearLayout ll_radiobutton,ll_remarks;
private TextView tv_Date;
/**
 * Uri returned by the document picker for the most recent PDF selection.
 */
private Uri uri;
private TextView browseTv;
private LinearLayout challan_no_ll,capture_challan_copy;
private EditText et_deliveryChallanNo;
private TextView tv_DeliveryChallanDate;
private LinearLayout ll_date;
private String toDay;
    /**
     * Full contents of the picked PDF, read in onActivityResult; validate rejects anything over 1
     * MiB, and the bytes are uploaded only when the choice is Accept.
     */
    byte[] pdfInBytes;

    /**
     * Non-cancelable message dialog titled with the app name; its only button dismisses it, so the
     * user stays on this screen.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(msg).setNegativeButton("Ok", (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * Volley-based loader. It shows the progress dialog before checking connectivity, so every
     * exit path below has to dismiss it. It builds the same fields as getItemDetails as a raw JSON
     * body and passes a successful response to parseJson.
     */
    private void callItemDetails() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String URL = RequestHelper.buildUrl(new StringBuilder(),"RejectedLoad/RejectedLoadDetails");
            try {
                JSONObject userobject = new JSONObject();
                userobject.put("USER_NAME", Common1.getUsername());
                userobject.put("SESSION_ID", Common1.getSessionID());
                // MODULE choice: a Head Master at a complex school ("Y") in 2023-2024 or 2024-2025
                // gets TRANSFER_ITEMS_SHM, and the same user in any other year gets
                // TRANSFER_ITEMS_HM. A Head Master at a non-complex school ("N") and a Mandal
                // Education Officer both get TRANSFER_ITEMS_SHM, and any other user type sends no
                // MODULE key. Example: Head Master, complex "Y", year "2022-2023" fails the year
                // test here and matches the next test, giving TRANSFER_ITEMS_HM.
                if (Common1.getUsertype() != null && Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("Y")
                        && (GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025")))
                    userobject.put("MODULE", "TRANSFER_ITEMS_SHM");
                else {
                    if(Common1.getUsertype() != null && Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("Y"))
                        userobject.put("MODULE", "TRANSFER_ITEMS_HM");
                   else {
                       if (Common1.getUsertype() != null && Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("N"))
                           userobject.put("MODULE", "TRANSFER_ITEMS_SHM");
                       else if (Common1.getUsertype() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer"))
                           userobject.put("MODULE", "TRANSFER_ITEMS_SHM");
                   }
                }
                userobject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                userobject.put("VERSION", Common1.getVersion());
                userobject.put("SCHOOL_ID", Common.getSchoolId());
                userobject.put("COMPONENT_ID", COMPONENT_ID);
                userobject.put("LOAD_ID", LOAD_ID);
                userobject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Captured as a final local so the anonymous request subclass below can return it
                // from getBody.
                final String requestBody = userobject.toString();

                // On success parseJson dismisses the progress dialog itself; the error listener
                // dismisses it here and shows a generic retry alert.
                Request<String> stringRequest = new StringRequest(Request.Method.POST, URL, (com.android.volley.Response.Listener<String>) response -> parseJson(response), (com.android.volley.Response.ErrorListener) error -> {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(Component_DetailsActivity.this);
                    alert.setTitle(getString(R.string.app_name));
                    alert.setMessage("Error Occurred.. Try Again..");
                    alert.setCancelable(false);
                    alert.setPositiveButton("OK", (dialog, which) -> dialog.cancel());
                    androidx.appcompat.app.AlertDialog alertDialog = alert.create();
                    alertDialog.show();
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
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(Component_DetailsActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(Component_DetailsActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }


                };
                // Timeout comes from Common1.getRetryTime(); the retry count and backoff
                // multiplier are Volley's defaults.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // Offline: close the dialog opened at the start of the method, then tell the user to
            // connect.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Binds the layout's views and attaches every listener. It must run after setContentView and
     * before any load, because processResponse and parseJson change these views' visibility.
     */
    private void findViews() {
        rvItemDetailsList = findViewById(R.id.rvItemDetailsList);
        rg_acknowledge=findViewById(R.id.rg_acknowledge);
        et_remarks=findViewById(R.id.et_remarks);
        ll_radiobutton=findViewById(R.id.ll_radiobutton);
        ll_remarks=findViewById(R.id.ll_remarks);
        logo_home = findViewById(R.id.logo_home);
        ll_date=findViewById(R.id.ll_date);
        tv_Date=findViewById(R.id.tv_Date);
        tv_DeliveryChallanDate=findViewById(R.id.tv_deliveryChallanDate);

        // The date field is clickable but takes no keyboard input (TYPE_NULL), so its text only
        // ever comes from the date picker below or from the layout.
        tv_Date.setClickable(true);
        tv_Date.setFocusable(true);
        tv_Date.setInputType(InputType.TYPE_NULL);
        btnsubmit=findViewById(R.id.btnsubmit);
        iv_upload_pdf=findViewById(R.id.uploadSignedCopy);
        browseTv=findViewById(R.id.browse);
        capture_challan_copy=findViewById(R.id.capture_challan_copy);
        challan_no_ll=findViewById(R.id.challan_noLL);
        et_deliveryChallanNo=findViewById(R.id.et_deliveryChallanNo);



        // CLEAR_TOP removes the activities above an existing Dashboard instance instead of
        // stacking another one.
        logo_home.setOnClickListener(view -> {
            Intent intent = new Intent(Component_DetailsActivity.this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        // Opens the system document picker limited to PDFs; request code 150 must match the check
        // in onActivityResult.
        iv_upload_pdf.setOnClickListener(v -> {
            Intent intent1 = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent1.addCategory(Intent.CATEGORY_OPENABLE);
            intent1.setType("application/pdf");
            startActivityForResult(intent1, 150);

        });

        // The picker opens on today's date. The chosen date is written to tv_Date as dd/MM/yyyy
        // with the US locale, which keeps the digits ASCII regardless of device language.
        tv_Date.setOnClickListener(v -> {

            final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            final Calendar newCalendar = Calendar.getInstance();

            // Stored in a field so the listener can dismiss the same dialog instance.
            datePickerDialog = new DatePickerDialog(Component_DetailsActivity.this,  new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    datePickerDialog.dismiss();

                    Calendar newDate = Calendar.getInstance();
                    // Both the picker and Calendar count months from zero, so monthOfYear passes
                    // straight through; picking 5 March 2024 gives monthOfYear 2 and the text
                    // "05/03/2024".
                    newDate.set(year, monthOfYear, dayOfMonth);
                    tv_Date.setText(dateFormatter.format(newDate.getTime()));

                }

            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                    newCalendar.get(Calendar.DAY_OF_MONTH));
            // The earliest selectable day is a fixed epoch-millisecond value, and the latest is
            // the current moment, so future dates cannot be chosen.
            datePickerDialog.getDatePicker().setMinDate(Long.parseLong("1596220200000"));
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
        });

        rg_acknowledge.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the checked button by id; checkedId is -1 when the group is cleared,
                // and then nothing changes.
                RadioButton rb = group.findViewById(checkedId);
                if (null != rb && checkedId != -1) {
                    Akcnowledge = rb.getText().toString();
                    // Only Accept needs a challan number and a signed copy, so those sections are
                    // shown just for it.
                    if(Akcnowledge.equalsIgnoreCase("Accept")) {
                        capture_challan_copy.setVisibility(View.VISIBLE);
                        challan_no_ll.setVisibility(View.VISIBLE);
                    }
                    else {
                        // Switching to any other choice hides the challan sections and clears the
                        // number, the browse label and displayName, so a later switch back to
                        // Accept makes validate ask for a file again.
                        capture_challan_copy.setVisibility(View.GONE);
                        challan_no_ll.setVisibility(View.GONE);
                        et_deliveryChallanNo.setText("");
                        browseTv.setText("Browse Signed Copy");
                        displayName=null;
                    }
                    }
            }
        });


         btnsubmit.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Submission starts only when validate passes; validate has already shown the
                 // reason when it fails.
                 if (validate()) {
                     makeFinalSubmission();

                 }
             }

         });
    }

    /**
     * Retrofit loader used by onCreate. It sets the same MODULE rules as callItemDetails on a
     * BaseRequest, then sends it through getTransferItems; a successful body goes to
     * processResponse.
     */
    private void getItemDetails() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setSession_id(Common1.getSessionID());
            // The same branch order as in callItemDetails: the year-specific complex-school Head
            // Master case must be tested before the general complex-school case, or it would be
            // given TRANSFER_ITEMS_HM.
            if (Common1.getUsertype() != null && Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("Y")
                    && ((GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024")) || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025")))
                baseRequest.setModule("TRANSFER_ITEMS_SHM");
            else {
                if(Common1.getUsertype() != null && Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("Y"))
                    baseRequest.setModule("TRANSFER_ITEMS_HM");
               else{
                   if (Common1.getUsertype() != null && Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("N"))
                       baseRequest.setModule("TRANSFER_ITEMS_SHM");
                   else if (Common1.getUsertype() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer"))
                       baseRequest.setModule("TRANSFER_ITEMS_SHM");
               }
            }
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setSchoolId(Common.getSchoolId());
            baseRequest.setComponentId(COMPONENT_ID);
            baseRequest.setLoadId(LOAD_ID);
            baseRequest.setAppType(Common1.getSelectedAppType());
            Call<BaseResponse> response = RestAdapter.createService(APICall.class).getTransferItems(baseRequest);
            response.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The dialog is closed before the body is checked. A transport failure below
                    // closes it and shows a message.
                    Asyncdialog.dismiss();
                    // An unsuccessful status or an empty body shows a generic message and leaves
                    // the screen and the list as they were.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processResponse(response.body());
                        } else
                            AlertUser("Something went wrong. Please try again");
                    } else
                        AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Transport failures, such as no route or a timeout, also close the dialog and
                    // show the same generic message.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } else {
            // Offline: close the dialog shown at the top and ask the user to connect.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Builds the submission JSON from the session, the form fields and componentItemList, pairs it
     * with a file part, and posts both as multipart. The server's RESPONSE code decides where the
     * user goes next.
     */
    private void makeFinalSubmission() {
        // Changes the shared dialog's message; it is not reset afterwards, so later uses of the
        // dialog on this screen show this text.
        Asyncdialog.setMessage("Submitting data, please wait...");
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String URL = Common1.getUrl();
            Asyncdialog.show();
            JSONObject userobject = new JSONObject();
            try {
                userobject.put("USER_NAME", Common.getUsername());
                userobject.put("SESSION_ID", Common1.getSessionID());

                // Same decision shape as the fetch's MODULE, but with the
                // TRANSFER_VERIFY_SUBMISSION_ names; other user types send no MODULE key.
                if(Common1.getUsertype() != null && Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("Y")
                        && ((GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024"))||(GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025"))))
                    userobject.put("MODULE", "TRANSFER_VERIFY_SUBMISSION_SHM");
                else
                {   if(Common1.getUsertype()!=null&& Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("Y"))
                    userobject.put("MODULE", "TRANSFER_VERIFY_SUBMISSION_HM");
                else
                {   if (Common1.getUsertype()!=null &&Common.getUserType().equalsIgnoreCase("Head Master") && Common1.getIsComplexSchool().equalsIgnoreCase("N"))
                    userobject.put("MODULE", "TRANSFER_VERIFY_SUBMISSION_SHM");
                   else if (Common1.getUsertype()!=null&&Common.getUserType().equalsIgnoreCase("Mandal Education Officer"))
                    userobject.put("MODULE", "TRANSFER_VERIFY_SUBMISSION_SHM");
                }
                }

                userobject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                userobject.put("VERSION", Common1.getVersion());
                // For a Mandal Education Officer the fields shift one level up: SCHOOL_ID carries
                // the mandal id and MANDAL_CODE carries the district id. For everyone else they
                // carry the school id and the mandal id.
                if (Common1.getUsertype()!=null&&Common.getUserType().equalsIgnoreCase("Mandal Education Officer"))
                    userobject.put("SCHOOL_ID", Common.getMandalId());
                else
                    userobject.put("SCHOOL_ID", Common.getSchoolId());

                if(Common1.getUsertype()!=null&&Common.getUserType().equalsIgnoreCase("Mandal Education Officer"))
                    userobject.put("MANDAL_CODE", Common.getDistId());
                else
                    userobject.put("MANDAL_CODE", Common.getMandalId());

                userobject.put("LOAD_ID", LOAD_ID);
                userobject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                JSONArray ItemDetailsjsonArray = new JSONArray();
                // One JSON object per loaded item. TRANSFERED_AMOUNT is filled from the
                // transferred quantity string exactly as the server sent it.
                for (int i = 0; i < componentItemList.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("SIZE_ID", componentItemList.get(i).getSIZE_ID());
                    object.put("TRANSFERED_AMOUNT", componentItemList.get(i).getTRANSFERED_QUANTITY());
                    object.put("COMPONENT_ID", componentItemList.get(i).getCOMPONENT_ID());
                    object.put("CLASS", componentItemList.get(i).getCLASS());
                    object.put("MEDIUM_CODE", componentItemList.get(i).getMEDIUM_CODE());
                    object.put("SEMESTER", componentItemList.get(i).getSEMESTER());

                    ItemDetailsjsonArray.put(object);
                }
                userobject.put("ItemDetails", ItemDetailsjsonArray);

                // Sends the radio button's text verbatim, so the labels in the layout are part of
                // the request contract.
                userobject.put("VERIFY_RECEIVED_MATERIALS",Akcnowledge);

                if(et_remarks.getText().toString()==null)
                {
                    userobject.put("REMARKS","");
                }
                else {
                    userobject.put("REMARKS",et_remarks.getText().toString().trim());
                }
                // The challan number is sent only for Accept, which is the only case where
                // validate required it; Reject sends an empty string.
                if(Akcnowledge.equalsIgnoreCase("Accept")) {
                    userobject.put("CHALLAN_NO", et_deliveryChallanNo.getText().toString().trim());
                }
                else {
                    userobject.put("CHALLAN_NO", "");

                }
                // The date is sent for every choice, and validate requires it for both Accept and
                // Reject.
                userobject.put("CHALLAN_DATE",tv_Date.getText().toString().trim());

                String requestBody = userobject.toString();
                APICall apiInterface = RestAdapter.createService(APICall.class);
                MultipartBody.Part signedCopyFile;
                // Accept attaches the PDF bytes under the part name "file" with the picked file
                // name. Any other choice sends an empty "file" part with an empty name, so the
                // endpoint always receives the same two parts.
                if (Akcnowledge.equalsIgnoreCase("Accept")) {
                    RequestBody requestFile = RequestBody.create(pdfInBytes,MediaType.Companion.parse("*/*"));
                    signedCopyFile = MultipartBody.Part.createFormData("file", displayName, requestFile);
                } else {
                    byte[] byteArray = {}; // Empty Byte Array
                    RequestBody emptyRequestFile = RequestBody.create(byteArray,MediaType.Companion.parse("*/*"));
                    signedCopyFile = MultipartBody.Part.createFormData("file", "", emptyRequestFile);
                }
                // The JSON travels as its own application/json part next to the file part.
                RequestBody reqObj = RequestBody.create(MediaType.Companion.parse("application/json"),requestBody);
                Call<PdfTransferSubmissionResponse> call = apiInterface.transferSubmissionPdf(signedCopyFile,reqObj);

                call.enqueue(new Callback<PdfTransferSubmissionResponse>() {
                    @Override
                    public void onResponse(Call<PdfTransferSubmissionResponse> call, Response<PdfTransferSubmissionResponse> response) {
                        // Close the progress dialog as soon as any response arrives, before the
                        // body is examined.
                        if (!isFinishing() && Asyncdialog.isShowing()) {
                            Asyncdialog.dismiss();
                        }
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResponseCode() != null) {
                                    // Code "200": show the server's message, and on OK return to
                                    // the Dashboard with CLEAR_TOP.
                                    if (response.body().getResponseCode().equalsIgnoreCase("200")) {
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }
                                        new AlertDialog.Builder(Component_DetailsActivity.this)
                                                .setTitle(getString(R.string.app_name))
                                                .setMessage(response.body().getResponseMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        Intent i = new Intent(Component_DetailsActivity.this, DashboardActivity.class);
                                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(i);
                                                    }
                                                }).show();
                                    } else if (response.body().getResponseCode().equalsIgnoreCase("203")) {
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }
                                        AlertUser(response.body().getResponseMessage());
                                    } else if (response.body().getResponseCode().equalsIgnoreCase("205")) {
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }
                                        new AlertDialog.Builder(Component_DetailsActivity.this)
                                                .setTitle(getString(R.string.app_name))
                                                .setMessage(response.body().getResponseMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        Intent i = new Intent(Component_DetailsActivity.this, LoginActivity.class);
                                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(i);
                                                    }
                                                }).show();
                                    } else {
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }
                                        AlertUser(response.body().getResponseMessage());
                                    }
                                } else
                                    AlertUser("Response code is coming as null");
                            } else
                                AlertUser("Unable to get proper response from server");
                        } else
                            AlertUser("Unable to submit the data. Please try again");
                    }

                    @Override
                    public void onFailure(Call<PdfTransferSubmissionResponse> call, Throwable t) {
                        // On failure the exception message is appended directly to the text with
                        // no separator.
                        if (!isFinishing() && Asyncdialog.isShowing()) {
                            Asyncdialog.dismiss();
                        }
                        AlertUser("Unable to submit the data. Please try again" + t.getMessage());
                    }
                });
            } catch (JSONException e) {
                // A JSON build error closes the dialog and only logs it.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please turn on internet");
        }
    }

    /**
     * Volley-side parser. It rebuilds componentItemList from the "ItemDetails" array, and
     * optString turns a missing key into an empty string. Items are read from
     * "TRANSFERRED_QUANTITY" and later sent back as TRANSFERED_AMOUNT.
     */
    private void parseJson(String response) {
        componentItemList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("ItemDetails")) {
                JSONArray jsonArray = jsonObject.optJSONArray("ItemDetails");
                if(jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        ComponentItemBean bean = new ComponentItemBean();
                        bean.setSIZE_ID(jsonObject1.optString("SIZE_ID"));
                        bean.setSIZE_NAME(jsonObject1.optString("SIZE_NAME"));
                        bean.setTRANSFERED_QUANTITY(jsonObject1.optString("TRANSFERRED_QUANTITY"));
                        bean.setCOMPONENT_ID(jsonObject1.optString("COMPONENT_ID"));
                        bean.setCOMPONENT_NAME(jsonObject1.optString("COMPONENT_NAME"));
                        bean.setCLASS(jsonObject1.optString("CLASS"));
                        bean.setMEDIUM_NAME(jsonObject1.optString("MEDIUM_NAME"));
                        bean.setMEDIUM_CODE(jsonObject1.optString("MEDIUM_CODE"));
                        bean.setSEMESTER(jsonObject1.optString("SEMESTER"));

                        componentItemList.add(bean);
                    }
                }
            }
            // The dialog is closed before either the list or the empty-state dialog is shown.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // With at least one item the decision controls and submit button are made visible and
            // the list is bound. With none, a non-cancelable dialog sends the user back to the
            // Component screen with CLEAR_TOP.
            if (componentItemList != null && componentItemList.size() > 0) {
            ll_radiobutton.setVisibility(View.VISIBLE);
            ll_remarks.setVisibility(View.VISIBLE);
            ll_date.setVisibility(View.VISIBLE);
            btnsubmit.setVisibility(View.VISIBLE);
                ComponentItemRecyclerViewAdapter adapter = new ComponentItemRecyclerViewAdapter(this, componentItemList, COMPONENT_NAME);
                rvItemDetailsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rvItemDetailsList.setAdapter(adapter);
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("No items available for selected component")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent i = new Intent(Component_DetailsActivity.this, Component.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        }).show();
            }
        } catch (Exception e) {
            // Any parse or binding exception ends in a generic alert with the dialog closed.
            if(Asyncdialog!=null && Asyncdialog.isShowing()&&!isFinishing())
            {            Asyncdialog.dismiss();      }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }
    /**
     * Parses a raw RESPONSE_CODE/RESPONSE_MESSAGE reply; getString throws when either key is
     * missing, which falls into the generic alert. Here "203" relaunches this activity, and any
     * code other than 200, 203 or 205 sends the user to login.
     */
    private void parseJsonSubmission(String response) {
        try {
            if(Asyncdialog!=null && Asyncdialog.isShowing()&&!isFinishing())
            {            Asyncdialog.dismiss();      }
            JSONObject jsonObject = new JSONObject(response);
            String RESPONSE_CODE = jsonObject.getString("RESPONSE_CODE");
            String RESPONSE_MESSAGE = jsonObject.getString("RESPONSE_MESSAGE");

            if (RESPONSE_CODE.equalsIgnoreCase("200")) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(RESPONSE_MESSAGE)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent i = new Intent(Component_DetailsActivity.this, DashboardActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        }).show();

            } else if (RESPONSE_CODE.equalsIgnoreCase("203")) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(RESPONSE_MESSAGE)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent i = new Intent(Component_DetailsActivity.this, Component_DetailsActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        }).show();
            } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(RESPONSE_MESSAGE)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent i = new Intent(Component_DetailsActivity.this, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        }).show();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(RESPONSE_MESSAGE)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent i = new Intent(Component_DetailsActivity.this, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        }).show();
            }
        } catch (Exception e) {
            if(Asyncdialog!=null && Asyncdialog.isShowing()&&!isFinishing())
            {            Asyncdialog.dismiss();      }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Converts the Retrofit ItemDetail list into the same ComponentItemBean shape that parseJson
     * produces, so makeFinalSubmission works the same whichever loader ran. A null response or an
     * empty list ends in the "No items" dialog.
     */
    private void processResponse(BaseResponse response) {
        componentItemList = new ArrayList<>();
        if (response != null) {
            List<ItemDetail> itemDetails = response.getItemDetails();
            if (itemDetails != null && itemDetails.size() > 0) {
                for (int i = 0; i < itemDetails.size(); i++) {
                    ItemDetail item = itemDetails.get(i);
                    ComponentItemBean bean = new ComponentItemBean();
                    bean.setSIZE_ID(item.getSizeId());
                    bean.setSIZE_NAME(item.getSizeName());
                    bean.setTRANSFERED_QUANTITY(item.getTransferredQuantity());
                    bean.setCOMPONENT_ID(item.getComponentId());
                    bean.setCOMPONENT_NAME(item.getComponentName());
                    bean.setCLASS(item.getClass_());
                    bean.setMEDIUM_NAME(item.getMediumName());
                    bean.setMEDIUM_CODE(item.getMediumCode());
                    bean.setSEMESTER(item.getSemester());

                    componentItemList.add(bean);
                }
            }
        }
        // The dialog is closed here too, even though onResponse has already closed it, so this
        // method is safe to call from any path.
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        if (componentItemList != null && componentItemList.size() > 0) {
            ll_radiobutton.setVisibility(View.VISIBLE);
            ll_remarks.setVisibility(View.VISIBLE);
            ll_date.setVisibility(View.VISIBLE);
            btnsubmit.setVisibility(View.VISIBLE);
            ComponentItemRecyclerViewAdapter adapter = new ComponentItemRecyclerViewAdapter(this, componentItemList, COMPONENT_NAME);
            // Layout setup is delegated to RequestHelper with the vertical orientation constant,
            // before the adapter is attached.
            RequestHelper.setupRecyclerView(LinearLayoutManager.VERTICAL,rvItemDetailsList);
            rvItemDetailsList.setAdapter(adapter);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage("No items available for selected component")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Intent i = new Intent(Component_DetailsActivity.this, Component.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                    }).show();
        }
    }
    /**
     * Returns a new bitmap of the whole source, rotated by angle degrees with filtering on.
     * Example: a 400x300 bitmap rotated 90 degrees comes back as 300x400.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        return Bitmap.createBitmap(
                source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true
        );
    }
    /**
     * Scale factors are target over current size for each axis, applied through a matrix without
     * filtering. Example: 800x600 to 400x300 gives 0.5 and 0.5, and 800x600 to 400x600 gives 0.5
     * and 1.0.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, RequestHelper.scaleMatrix(scaleWidth, scaleHeight), false);

        return resizedBitmap;

    }

    private DatePickerDialog datePickerDialog;
    private int mYear,mMonth,mDay, mHour, mMinute;
    /**
     * Returns true only when the chosen action's required fields are present, and shows one alert
     * for the first missing one. Accept needs a picked file of at most 1 MiB, a challan number and
     * a date. Reject needs non-blank remarks and a date. Any other radio text passes without
     * checks, and no choice at all fails.
     */
    private boolean validate() {
        boolean flag = false;
        if (Akcnowledge == null || (Akcnowledge.trim().isEmpty() && Akcnowledge.equals(""))) {
            AlertUser("Please acknowledge received material");
        }
        else if(Akcnowledge.equalsIgnoreCase("Accept")) {
            if (displayName == null || (displayName!=null &&  displayName.length() == 0))           {
                AlertUser("Please select challan pdf");
                return flag;
            }
            else if (pdfInBytes.length > 1024 * 1024) {
                AlertUser("Please select a pdf below 1mb");
                return flag;
            }
            else if(et_deliveryChallanNo.getText().toString().trim().length() == 0){
                AlertUser("Please enter delivery challan number");
                return flag;
            }
            else if(tv_Date.getText().toString().equalsIgnoreCase("Select date")||tv_Date.getText().toString().equalsIgnoreCase("")) {
                AlertUser("Please select date");
                return flag;
            }
            else {
                flag = true;
            }
        }
        else if(Akcnowledge.equalsIgnoreCase("Reject")) {
           // Remarks made only of spaces trim to empty and are rejected.
           if(et_remarks.getText().toString().trim().equals("") || (et_remarks.getText().toString().equals("")&&et_remarks.getText().toString().isEmpty())){
               AlertUser("Please enter remarks");
           }
          else if(tv_Date.getText().toString().equalsIgnoreCase("Select date")||tv_Date.getText().toString().equalsIgnoreCase("")){
               AlertUser("Please select date");
           }
           else {
               flag=true;
           }
        }else{
            flag=true;
        }
        return flag;
    }
    /**
     * Uses the active NetworkInfo; a network that is still connecting counts as connected, and a
     * null service or no active network returns false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork=null;
        if(connectivity!=null)
            activeNetwork= connectivity.getActiveNetworkInfo();
        boolean isConnected = (activeNetwork != null&& activeNetwork.isConnectedOrConnecting());

        return isConnected;
    }

    Date date1;
    Date date2;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if ((requestCode == 150) && (resultCode == RESULT_OK) && (data != null)) {

        try {
            uri = data.getData();
            InputStream iStream = null;
            try {
                iStream = getContentResolver().openInputStream(uri);
                // The bytes are read before the name lookup, so a read failure skips the name and
                // label updates and shows the retry dialog instead.
                pdfInBytes = RequestHelper.readAll(iStream);
                String fileName = uri.toString();
                File f = new File(fileName);
                if (fileName.startsWith("content://")) {
                    Cursor cursor = null;
                    try {
                        cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        }
                    } finally {
                        // The cursor is closed in finally, so a failed lookup does not leak it.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (fileName.startsWith("file://")) {
                    displayName = f.getName();
                }
                browseTv.setText(displayName);
            } catch (Exception e) {
                throw e;
            } finally {
                // The stream is closed whether reading succeeded or not; a failure while closing
                // is ignored.
                if (iStream != null) {
                    try {
                        iStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading or naming the file shows a please-try-again dialog; the
            // earlier selection fields may already have been overwritten.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.please_try_again))
                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
    }
        // The superclass is called for every result, including ones this screen does not handle.
        super.onActivityResult(requestCode,resultCode,data);
    }

    long time_difference;
    long difference_In_Days;
    SimpleDateFormat obj;


    /**
     * Order matters here: the progress dialog must exist before getItemDetails shows it, and
     * findViews must bind the views processResponse touches. The extras COMPONENT_ID,
     * COMPONENT_NAME and LOAD_ID are read before the fetch because the request carries them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_component_details);
        // The dialog cannot be cancelled by the back key or by an outside touch, so it stays until
        // code dismisses it.
        Asyncdialog = new ProgressDialog(Component_DetailsActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        findViews();
        Bundle bundle = getIntent().getExtras();
        COMPONENT_ID = bundle.getString("COMPONENT_ID");
        COMPONENT_NAME = bundle.getString("COMPONENT_NAME");
        LOAD_ID = bundle.getString("LOAD_ID");
        getItemDetails();
    }
}
