/*
 * Fetches the size-wise items of one component within one load, shows them in a list, and lets the
 * user accept or reject the received material before submitting that decision to the server.
 * onCreate reads COMPONENT_ID, COMPONENT_NAME and LOAD_ID from the intent extras, and
 * getItemDetails sends them through Retrofit to processResponse, which fills componentItemList,
 * binds the RecyclerView and reveals the acknowledgement controls. The radio choice stored in
 * Akcnowledge drives which challan fields are shown and which checks validate applies. The PDF
 * picker fills pdfInBytes and displayName through onActivityResult, and the submit button runs
 * validate and then makeFinalSubmission, which sends a multipart request. A single non-cancelable
 * ProgressDialog is shown before each network call and dismissed in its callbacks, and
 * callItemDetails with parseJson is a Volley route that builds the same list from raw JSON.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.DefaultRetryPolicy;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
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
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Existing_Component_DetailsActivity extends AppCompatActivity {

    private LinearLayout ll_radiobutton,ll_remarks,ll_date;
    private ImageView logo_home,iv_upload_pdf;
    /**
     * Read from the launch extras in onCreate and sent as COMPONENT_ID in both item-fetch
     * requests; LOAD_ID likewise goes into the fetch and the submission payload.
     */
    private String COMPONENT_ID;
    private String LOAD_ID;
    private RecyclerView rvItemDetailsList;
    private RadioGroup rg_acknowledge;
    private EditText et_remarks;
    /**
     * Starts empty so the submission loop has a list to walk even before a fetch completes;
     * processResponse and parseJson each replace it with a new list rather than clearing it, and
     * the adapter they create is bound to that new instance.
     */
    private ArrayList<ComponentItemBean> componentItemList = new ArrayList<>();
    private Button btnsubmit;
    private TextView tv_Date,tv_DeliveryChallanDate,browseTv;
    private DatePickerDialog datePickerDialog;
    private ProgressDialog Asyncdialog;
    /**
     * Akcnowledge holds the text of the checked radio button and stays null until the user picks
     * one, which validate reports as "Please acknowledge received material". It is compared
     * case-insensitively with "Accept" and "Reject", so the button labels decide the branch taken.
     */
    private String Akcnowledge,COMPONENT_NAME;
    SimpleDateFormat obj;
    Date date1;
    Date date2;
    long time_difference;
    long difference_In_Days;
    /**
     * Whole contents of the picked file, filled by onActivityResult; it is sent as the file part
     * only when the choice is Accept, and validate rejects it when it exceeds 1048576 bytes.
     */
    byte[] pdfInBytes;
    /**
     * displayName is the picked file's name, null until a pick succeeds and reset to null whenever
     * a non-Accept option is chosen; validate treats null or empty as "no challan selected".
     */
    private String toDay,displayName;
    private int mYear,mMonth,mDay,mMinute,mHour;
    private LinearLayout capture_challan_copy,challan_no_ll;
    private EditText et_deliveryChallanNo;
    private Uri uri;

    /**
     * The progress dialog must be built before getItemDetails runs, because that method shows it
     * immediately. The launching intent must carry extras: with none, getExtras() returns null and
     * reading COMPONENT_ID throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existing_component_details);


        // Cancel and outside-touch are both disabled, so only the code's own dismiss calls close
        // the dialog while a request is in flight.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // findViews has to follow setContentView, since every lookup it does searches the layout
        // inflated there.
        findViews();

        Bundle bundle = getIntent().getExtras();
        COMPONENT_ID = bundle.getString("COMPONENT_ID");
        COMPONENT_NAME = bundle.getString("COMPONENT_NAME");
        LOAD_ID = bundle.getString("LOAD_ID");

        getItemDetails();
    }


    /**
     * Binds every view field and attaches all click and change listeners, so nothing that reads
     * these fields may run before it.
     */
    private void findViews(){
        rvItemDetailsList = findViewById(R.id.rvItemDetailsList);
        rg_acknowledge = findViewById(R.id.rg_acknowledge);
        et_remarks = findViewById(R.id.et_remarks);
        ll_radiobutton = findViewById(R.id.ll_radiobutton);
        ll_remarks = findViewById(R.id.ll_remarks);
        logo_home = findViewById(R.id.logo_home);
        ll_date = findViewById(R.id.ll_date);
        tv_Date = findViewById(R.id.tv_Date);
        tv_DeliveryChallanDate = findViewById(R.id.tv_deliveryChallanDate);
        // With input type TYPE_NULL no soft keyboard opens; the text of tv_Date comes only from
        // the date picker set up below.
        tv_Date.setClickable(true);
        tv_Date.setFocusable(true);
        tv_Date.setInputType(InputType.TYPE_NULL);
        btnsubmit = findViewById(R.id.btnsubmit);
        iv_upload_pdf = findViewById(R.id.uploadSignedCopy);
        browseTv = findViewById(R.id.browse);
        capture_challan_copy = findViewById(R.id.capture_challan_copy);
        challan_no_ll = findViewById(R.id.challan_noLL);
        et_deliveryChallanNo = findViewById(R.id.et_deliveryChallanNo);

        // Returns to the dashboard with FLAG_ACTIVITY_CLEAR_TOP, so if DashboardActivity is
        // already in the task the activities above it, including this one, are finished.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Existing_Component_DetailsActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        iv_upload_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to documents that
                // can be opened as a stream, and the MIME type narrows it to PDFs.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                // the picked pdf is handled in onActivityResult under request code 150
                startActivityForResult(intent,150);
            }
        });

        tv_Date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Builds the dd/MM/yyyy formatter with Locale.US so the digits and separators do
                // not change with the device language; this text is later sent unchanged as
                // CHALLAN_DATE.
                final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                final Calendar newCalendar = Calendar.getInstance();
                // The picker opens on today's date. The monthOfYear it reports is zero-based, the
                // same convention Calendar.set uses, so no adjustment is needed before formatting.
                datePickerDialog = new DatePickerDialog(Existing_Component_DetailsActivity.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        datePickerDialog.dismiss();
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        tv_Date.setText(dateFormatter.format(newDate.getTime()));
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                // The earliest selectable day is fixed by a millisecond constant, and the latest
                // is the current moment, so a future date can never be picked.
                datePickerDialog.getDatePicker().setMinDate(Long.parseLong("1596220200000"));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        // Reacts to each radio change: Accept reveals the challan copy picker and challan number
        // field, while any other choice hides them and clears the challan number, displayName and
        // the browse label.
        rg_acknowledge.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                RadioButton rb = radioGroup.findViewById(checkId);
                // checkId is -1 when the group is cleared, and the null check covers an id with no
                // matching button; in both cases Akcnowledge keeps its previous value.
                if (rb != null && checkId > -1) {
                    Akcnowledge = rb.getText().toString();
                    if(Akcnowledge.equalsIgnoreCase("Accept")){
                        capture_challan_copy.setVisibility(View.VISIBLE);
                        challan_no_ll.setVisibility(View.VISIBLE);
                    }else{
                        capture_challan_copy.setVisibility(View.GONE);
                        challan_no_ll.setVisibility(View.GONE);
                        et_deliveryChallanNo.setText("");
                        displayName = null;
                        browseTv.setText("Browse Signed Copy");
                    }
                }

            }
        });


        // Nothing is sent unless validate returns true; validate shows its own message for the
        // first rule that fails.
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(validate()){
                    makeFinalSubmission();
                }
            }
        });

    }


    /**
     * Volley route for the item list: it posts the same fields getItemDetails puts in its
     * BaseRequest, and a successful response goes to parseJson, which dismisses the dialog and
     * binds the list. Unlike getItemDetails, the offline case uses AlertUser1, which finishes the
     * activity when the user taps Ok.
     */
    private void callItemDetails() {
        Asyncdialog.show();

        if (isConnectedToInternet()) {
            // RequestHelper.buildUrl appends this endpoint path to a fresh StringBuilder to form
            // the POST URL.
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("USER_NAME", Common1.getUsername());
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                jsonObject.put("MODULE", "TRANSFER_EXISTING_ITEMS_MEO");
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("SCHOOL_ID", Common.getSchoolId());
                jsonObject.put("COMPONENT_ID", COMPONENT_ID);
                jsonObject.put("LOAD_ID", LOAD_ID);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                final String requestBody = jsonObject.toString();

                // StringRequest hands the raw response text to parseJson, so all JSON handling,
                // including parse failures, happens there.
                Request<String> stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseData) {
                        parseJson(responseData);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every dismiss is guarded by isShowing and isFinishing, so a late
                        // callback after the activity has started finishing does not touch its
                        // window.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Existing_Component_DetailsActivity.this);
                        String title = getString(R.string.app_name);
                        builder.setTitle(title);
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException e) {
                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(Existing_Component_DetailsActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(Existing_Component_DetailsActivity.this).getJwtToken()));
                            return headers;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                };

                // The timeout comes from Common1.getRetryTime(), while the retry count and backoff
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
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser1("Please connect to Internet");
        }
    }


    /**
     * Retrofit route used by onCreate: it fills a BaseRequest with user, session, module, year,
     * version, school, component, load and app type and posts it through APICall.getTransferItems.
     * A successful response with a body goes to processResponse; an error status, a null body or a
     * transport failure all show the same retry message, and the offline case shows a message but
     * keeps the activity open.
     */
    private void getItemDetails() {
        String module = "TRANSFER_EXISTING_ITEMS_MEO";

        Asyncdialog.show();

        if (isConnectedToInternet()) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setModule(module);
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setSchoolId(Common.getSchoolId());
            baseRequest.setComponentId(COMPONENT_ID);
            baseRequest.setLoadId(LOAD_ID);
            baseRequest.setAppType(Common1.getSelectedAppType());

            RestAdapter.createService(APICall.class).getTransferItems(baseRequest).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The dialog is closed before any branching, so the guarded dismiss inside
                    // processResponse finds it already hidden.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processResponse(response.body());
                        } else AlertUser("Something went wrong. Please try again");
                    } else AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // On a transport failure the progress dialog is closed and a retry message is
                    // shown.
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
     * Scales to the wanted size through a matrix from RequestHelper.scaleMatrix using per-axis
     * factors; for a 400x200 bitmap and a wanted 200x200, scaleWidth is 200/400 = 0.5 and
     * scaleHeight is 200/200 = 1.0. The filter flag is false, so pixels are sampled without
     * smoothing.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) wantedWidth) / width;
        float scaleHeight = ((float) wantedHeight) / height;
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, RequestHelper.scaleMatrix(scaleWidth, scaleHeight), false);
    }


    /**
     * Rotation is about the origin, and createBitmap places the rotated result so it fits its own
     * bounds; a 90-degree turn of a 400x200 bitmap gives 200x400. Filtering is on, so angles other
     * than multiples of 90 are smoothed.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }


    /**
     * Builds the submission payload and posts it as a two-part multipart request: a "file" part
     * and a JSON part. It relies on validate having passed, so Akcnowledge is non-null and, for
     * Accept, a file was picked.
     */
    private void makeFinalSubmission(){

        String module = "TRANSFER_EXISTING_VERIFY_SUBMISSION_MEO";

        // The new message stays on the shared dialog for every later show in this activity, since
        // it is never set back.
        Asyncdialog.setMessage("Submitting data, please wait...");
        Asyncdialog.show();
        if(isConnectedToInternet()){
            Asyncdialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_NAME", Common.getUsername());
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                jsonObject.put("MODULE", module);
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("MANDAL_CODE", Common.getMandalId());
                jsonObject.put("DISTRICT_CODE", Common.getDistId());
                jsonObject.put("LOAD_ID", LOAD_ID);
                jsonObject.put("APPLICATION_TYPE",Common1.getSelectedAppType());
                JSONArray jsonArray = new JSONArray();
                // One ItemDetails entry per fetched row; with two sizes listed, the array holds
                // two objects each carrying SIZE_ID, the transferred quantity under the key
                // TRANSFERED_AMOUNT, and COMPONENT_ID.
                for (int i = 0; i < this.componentItemList.size(); i++) {

                    JSONObject itemDetails = new JSONObject();

                    itemDetails.put("SIZE_ID", this.componentItemList.get(i).getSIZE_ID());
                    itemDetails.put("TRANSFERED_AMOUNT", this.componentItemList.get(i).getTRANSFERED_QUANTITY());
                    itemDetails.put("COMPONENT_ID", this.componentItemList.get(i).getCOMPONENT_ID());
                    jsonArray.put(itemDetails);

                }
                jsonObject.put("ItemDetails",jsonArray);

                // The decision is sent as the radio button's own text, the same value validate
                // branched on.
                jsonObject.put("VERIFY_RECEIVED_MATERIALS", Akcnowledge);

                if(et_remarks.getText().toString() == null){
                    jsonObject.put("REMARKS","");
                }else{
                    jsonObject.put("REMARKS",et_remarks.getText().toString().trim());
                }

                // The challan number is sent only on Accept and is an empty string otherwise,
                // while CHALLAN_DATE is always sent because both Accept and Reject require a date.
                if(Akcnowledge.equalsIgnoreCase("Accept")) {
                    jsonObject.put("CHALLAN_NO", et_deliveryChallanNo.getText().toString().trim());
                }else{
                    jsonObject.put("CHALLAN_NO","");
                }
                jsonObject.put("CHALLAN_DATE", tv_Date.getText().toString().trim());



                Call<PdfTransferSubmissionResponse> call;

                String json = jsonObject.toString();

                APICall api = RestAdapter.createService(APICall.class);

                MultipartBody.Part body;

                // On Accept the file part carries the picked bytes under displayName with a
                // wildcard media type. Any other choice sends a zero-length part with an empty
                // file name, so transferSubmissionPdf is always called with the same two parts.
                if(Akcnowledge.equalsIgnoreCase("Accept")){
                    RequestBody requestFile =
                            RequestBody.create(pdfInBytes, MediaType.parse("*/*"));
                    body =
                            MultipartBody.Part.createFormData("file", displayName, requestFile);
                }else{
                    byte[] b1 = new byte[0];
                    RequestBody requestFile =
                            RequestBody.create(b1, MediaType.parse("*/*"));
                    body =
                            MultipartBody.Part.createFormData("file", "", requestFile);
                }

                // The whole payload travels as a single application/json part next to the file
                // part.
                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("application/json"), json);
                call = api.transferSubmissionPdf(body,requestBody);
                call.enqueue(new Callback<PdfTransferSubmissionResponse>() {
                    @Override
                    public void onResponse(Call<PdfTransferSubmissionResponse> call, Response<PdfTransferSubmissionResponse> response) {

                        if (!isFinishing() && Asyncdialog.isShowing()) {
                            Asyncdialog.dismiss();
                        }

                        // Outcome handling: a non-success HTTP status, a null body or a null
                        // response code each get their own message. Otherwise the server code
                        // decides the result: 200 shows the server message and then goes to the
                        // dashboard, 203 and any other code only show the message, and 205 shows
                        // it and then goes to the login screen.
                        if (response.isSuccessful()) {

                            if (response.body() != null) {
                                if (response.body().getResponseCode() != null) {

                                    String responseCode = response.body().getResponseCode();

                                    // Success: the OK button clears back to DashboardActivity, and
                                    // the dialog cannot be cancelled, so OK is the only way out of
                                    // it.
                                    if (responseCode.equalsIgnoreCase("200")) {
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }

                                        AlertDialog.Builder b = new AlertDialog.Builder(Existing_Component_DetailsActivity.this);
                                        String message = response.body().getResponseMessage();
                                        String title = getString(R.string.app_name);
                                        b.setTitle(title);
                                        b.setMessage(message);
                                        b.setCancelable(false);
                                        b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(Existing_Component_DetailsActivity.this, DashboardActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        });
                                        b.show();

                                    } else if (responseCode.equalsIgnoreCase("203")) {
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }
                                        AlertUser(response.body().getResponseMessage());
                                    } else if (responseCode.equalsIgnoreCase("205")) {
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }

                                        AlertDialog.Builder b = new AlertDialog.Builder(Existing_Component_DetailsActivity.this);
                                        String message = response.body().getResponseMessage();
                                        String title = getString(R.string.app_name);
                                        b.setTitle(title);
                                        b.setMessage(message);
                                        b.setCancelable(false);
                                        b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(Existing_Component_DetailsActivity.this, LoginActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        });
                                        b.show();

                                    } else {
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }
                                        AlertUser(response.body().getResponseMessage());
                                    }
                                } else AlertUser("Response code is coming as null");
                            } else AlertUser("Unable to get proper response from server");
                        } else AlertUser("Unable to submit the data. Please try again");
                    }

                    @Override
                    public void onFailure(Call<PdfTransferSubmissionResponse> call, Throwable t) {

                        if (!isFinishing() && Asyncdialog.isShowing()) {
                            Asyncdialog.dismiss();
                        }

                        // The throwable's message is appended directly after the fixed text, with
                        // no separator between them.
                        AlertUser("Unable to submit the data. Please try again" + t.getMessage());
                    }
                });
            }catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        }else{
            if(Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()){
                Asyncdialog.dismiss();
            }
            AlertUser("Please turn on internet");
        }
    }


    /**
     * Rebuilds componentItemList from the raw ItemDetails array read by callItemDetails. Missing
     * keys read as empty strings through optString, and the quantity is taken from the key
     * TRANSFERRED_QUANTITY. A missing or empty array leaves the list empty, which leads to the "No
     * items" dialog, and any exception, including malformed JSON, shows "Exception Occurred".
     */
    private void parseJson(String responseData){
        this.componentItemList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if(jsonObject.has("ItemDetails")){
                JSONArray ItemDetailsArray = jsonObject.optJSONArray("ItemDetails");

                if(ItemDetailsArray != null && ItemDetailsArray.length() > 0){
                    for(int i=0;i<ItemDetailsArray.length();i++){
                        // optJSONObject returns null for an element that is not an object; the
                        // optString call on it then throws, and the outer catch shows the generic
                        // alert.
                        JSONObject transferObj = ItemDetailsArray.optJSONObject(i);
                        ComponentItemBean componentItemBean = new ComponentItemBean();
                        componentItemBean.setSIZE_ID(transferObj.optString("SIZE_ID"));
                        componentItemBean.setSIZE_NAME(transferObj.optString("SIZE_NAME"));
                        componentItemBean.setTRANSFERED_QUANTITY(transferObj.optString("TRANSFERRED_QUANTITY"));
                        componentItemBean.setCOMPONENT_ID(transferObj.optString("COMPONENT_ID"));
                        componentItemBean.setCOMPONENT_NAME(transferObj.optString("COMPONENT_NAME"));
                        this.componentItemList.add(componentItemBean);
                    }
                }
            }

            if(Asyncdialog != null && Asyncdialog.isShowing()&&!isFinishing())
            {
                Asyncdialog.dismiss();
            }
            // The acknowledgement, remarks, date and submit sections become visible only when at
            // least one item arrived, so submission is reachable only with a non-empty list.
            if(this.componentItemList != null && this.componentItemList.size() > 0){
                ll_radiobutton.setVisibility(View.VISIBLE);
                ll_remarks.setVisibility(View.VISIBLE);
                ll_date.setVisibility(View.VISIBLE);
                btnsubmit.setVisibility(View.VISIBLE);
                ComponentItemRecyclerViewAdapter itemRecyclerViewAdapter = new ComponentItemRecyclerViewAdapter(this, this.componentItemList, COMPONENT_NAME);
                rvItemDetailsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rvItemDetailsList.setAdapter(itemRecyclerViewAdapter);

            }else{
                // With no items the user can only press OK, which opens ExistingComponent with
                // CLEAR_TOP.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String message = "No items available for selected component";
                String title = getString(R.string.app_name);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Existing_Component_DetailsActivity.this, ExistingComponent.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.show();
            }

        }catch (Exception e){

            if(Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()){
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Typed counterpart of parseJson: it copies size id, size name, transferred quantity,
     * component id and component name from each ItemDetail into a new ComponentItemBean. A null
     * response or a null or empty item list leaves the list empty and shows the "No items" dialog
     * instead of the controls.
     */
    private void processResponse(BaseResponse response) {
        this.componentItemList = new ArrayList<>();
        if (response != null) {
            List<ItemDetail> itemDetails = response.getItemDetails();
            if (itemDetails != null && itemDetails.size() > 0) {
                for (int i = 0; i < itemDetails.size(); i++) {
                    ItemDetail itemDetail = itemDetails.get(i);
                    ComponentItemBean componentItemBean = new ComponentItemBean();
                    componentItemBean.setSIZE_ID(itemDetail.getSizeId());
                    componentItemBean.setSIZE_NAME(itemDetail.getSizeName());
                    componentItemBean.setTRANSFERED_QUANTITY(itemDetail.getTransferredQuantity());
                    componentItemBean.setCOMPONENT_ID(itemDetail.getComponentId());
                    componentItemBean.setCOMPONENT_NAME(itemDetail.getComponentName());
                    this.componentItemList.add(componentItemBean);
                }
            }
        }

        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        if (this.componentItemList != null && this.componentItemList.size() > 0) {
            ll_radiobutton.setVisibility(View.VISIBLE);
            ll_remarks.setVisibility(View.VISIBLE);
            ll_date.setVisibility(View.VISIBLE);
            btnsubmit.setVisibility(View.VISIBLE);
            // A new adapter is created on every fetch and given the fresh list and COMPONENT_NAME,
            // replacing any adapter bound earlier.
            ComponentItemRecyclerViewAdapter itemRecyclerViewAdapter = new ComponentItemRecyclerViewAdapter(this, this.componentItemList, COMPONENT_NAME);
            rvItemDetailsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvItemDetailsList.setAdapter(itemRecyclerViewAdapter);

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String message = "No items available for selected component";
            String title = getString(R.string.app_name);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(Existing_Component_DetailsActivity.this, ExistingComponent.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            builder.show();
        }
    }

    /**
     * Parses a submission result from raw JSON. getString throws when RESPONSE_CODE or
     * RESPONSE_MESSAGE is missing, and the catch then shows "Exception Occurred". Code 200 leads
     * to the dashboard, 203 opens this activity again with CLEAR_TOP, and 205 as well as any other
     * code leads to the login screen.
     */
    private void parseJsonSubmission(String responseData){
        try {

            if(Asyncdialog != null && Asyncdialog.isShowing()&&!isFinishing())
            {
                Asyncdialog.dismiss();
            }

            JSONObject jsonObject = new JSONObject(responseData);
            String p_ResponseCode = jsonObject.getString("RESPONSE_CODE");
            String p_ResponseMessage = jsonObject.getString("RESPONSE_MESSAGE");

            if(p_ResponseCode.equalsIgnoreCase("200")){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String message = p_ResponseMessage;
                String title = getString(R.string.app_name);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Existing_Component_DetailsActivity.this, DashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.show();
            }else if(p_ResponseCode.equalsIgnoreCase("203")){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String message = p_ResponseMessage;
                String title = getString(R.string.app_name);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Existing_Component_DetailsActivity.this, Existing_Component_DetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.show();
            }else if(p_ResponseCode.equalsIgnoreCase("205")){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String message = p_ResponseMessage;
                String title = getString(R.string.app_name);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Existing_Component_DetailsActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.show();

            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String message = p_ResponseMessage;
                String title = getString(R.string.app_name);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Existing_Component_DetailsActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.show();
            }
        } catch (Exception e) {

            if(Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()){
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }


//CHECK INTERNET CONNECTION
    public boolean isConnectedToInternet() {
        // isConnectedOrConnecting is true while a network is still connecting, so a request may
        // start before the link is fully up; a missing ConnectivityManager or no active network
        // counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Shows a non-cancelable dialog whose single Ok button only dismisses it, so the activity
     * stays on screen.
     */
    private void AlertUser(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Same dialog as AlertUser, but Ok also finishes the activity, returning the user to the
     * previous screen.
     */
    private void AlertUser1(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.show();
    }

    /**
     * Returns true only when the current choice passes its rules. Accept needs a picked file no
     * larger than 1048576 bytes, a non-blank challan number and a date; Reject needs non-blank
     * remarks and a date; any other button text passes with no further checks. The first failing
     * rule shows its message and the method returns false; for example, a 2,000,000-byte PDF fails
     * because 2,000,000 > 1,048,576.
     */
    private boolean validate(){

        boolean flag = false;

        // Only null or an exactly empty string fail here: a whitespace-only value still passes,
        // because it is not equal to "".
        if(Akcnowledge != null && (!Akcnowledge.trim().isEmpty() || !Akcnowledge.equals(""))){
            if(Akcnowledge.equalsIgnoreCase("Accept")){
                if(displayName == null || displayName.length() == 0){
                    AlertUser("Please select challan pdf");
                }else if (pdfInBytes.length > 1048576) {
                    AlertUser("Please select a pdf below 1mb");
                }else if(et_deliveryChallanNo.getText().toString().trim().length() == 0){
                    AlertUser("Please enter delivery challan number");
                }else if (tv_Date.getText().toString().equalsIgnoreCase("Select date")||tv_Date.getText().toString().equalsIgnoreCase("")) {
                    AlertUser("Please select date");
                }else{
                    flag = true;
                }
            }else if(Akcnowledge.equalsIgnoreCase("Reject")) {

                // Trimmed text decides the result, so remarks made only of spaces count as empty;
                // the second clause is true only for text that is already empty.
                if (et_remarks.getText().toString().trim().equals("") || et_remarks.getText().toString().equals("") && et_remarks.getText().toString().isEmpty()) {
                    AlertUser("Please enter remarks");
                } else if (tv_Date.getText().toString().equalsIgnoreCase("Select date")||tv_Date.getText().toString().equalsIgnoreCase("")) {
                    AlertUser("Please select date");
                } else {
                    flag = true;
                }
            }else{
                flag = true;
            }
        }else{
            AlertUser("Please acknowledge received material");
        }
        return flag;
    }

    /**
     * Handles the PDF picker result from request code 150: only RESULT_OK with non-null data is
     * processed. The whole stream is read into pdfInBytes, the name is resolved from the content
     * provider or the file path, and the browse label shows it. I/O errors are only logged and
     * leave the earlier pick in place, while other exceptions show a "please try again" dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 150) {
            if (resultCode == RESULT_OK) {
                if(data!= null) {
                    try {
                       uri = data.getData();

                        try {
                            // The stream is closed in finally, so a failure inside
                            // RequestHelper.readAll still releases it.
                            InputStream iStream = getContentResolver().openInputStream(uri);
                            try {
                                pdfInBytes = RequestHelper.readAll(iStream);
                            } finally {
                                iStream.close();
                            }
                            String uriString = uri.toString();
                            File myFile = new File(uriString);
                            if (uriString.startsWith("content://")) {
                                Cursor cursor = null;
                                try {
                                    cursor = getContentResolver().query(uri, null, null, null, null);
                                    // When the query returns no row, or the URI has neither
                                    // scheme, displayName keeps whatever value it held before.
                                    if (cursor != null && cursor.moveToFirst()) {
                                        displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                    }
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            } else if (uriString.startsWith("file://")) {
                                displayName = myFile.getName();
                            }

                            browseTv.setText(displayName);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                                .setCancelable(false)
                                .setTitle(R.string.app_name)
                                .setMessage(getString(R.string.please_try_again))
                                .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.show();
                    }
                }
            }
        }
        // The superclass call runs for every result, including ones this activity does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
