/*
 * Runs the delivery challan screen for one load. It restores any saved entry for the load from
 * MasterDB and collects two yes/no answers, a challan number, a challan date, a received date,
 * remarks, a signed PDF and a geotagged items photo, then posts them all in one multipart request.
 * The photo runs through a chain: startLocationButtonClick, the permission check,
 * startLocationUpdates, updateLocationUI, showDialog, openCamera and then onActivityResult. The
 * fix is stored in latitude, longitude and accuracy before the camera opens. The PDF passes
 * through the document picker into pdfInBytes and displayName. Submission runs validate and then
 * makeFinalSubmission, and the single Asyncdialog is shared by every network and location step.
 */
package com.ap.studentkits.activity;


import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.utils.StringJoinHelper;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.ap.studentkits.helper.RequestHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;


import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.beans.DashboardItem;
import com.ap.studentkits.beans.LoginResponse;
import com.ap.studentkits.beans.PdfSubmissionResponse;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;



import retrofit2.Callback;
import retrofit2.Response;


/**
 * Keeps all form state in fields that click listeners, location callbacks and activity results
 * share, so each step reads what an earlier step left behind rather than passing values along.
 */
public class VE_DeliveryChallanActivity extends AppCompatActivity {
    /**
     * The shortest gap in milliseconds between fused location updates, given to setFastestInterval
     * in init. The regular interval is UPDATE_INTERVAL_IN_MILLISECONDS, which is 10 s.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    /**
     * Request code for the location-settings resolution dialog. When a result comes back with this
     * code and RESULT_OK, onActivityResult calls startLocationUpdates again.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final int reqCode = 200;
    /**
     * One progress dialog reused for network calls and location waits. onCreate creates it as
     * non-cancelable. Each path closes it only when it is showing and the activity is not
     * finishing.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Load identifier taken from the LoadNo intent extra. initViews uses it as the key for the
     * MasterDB reads, and it is sent as TEMP_LOAD_ID.
     */
    private String LoadNo;
    private String SupplierID;
    private String Vehiclenumber;
    /**
     * Accuracy in metres, as text, of the fix accepted in showDialog, or column 14 of a restored
     * row. It is sent as ACCURACY in OtherDetails.
     */
    private String accuracy;
    /**
     * The accuracy passed in the intent. onCreate reads it alongside latitude1 and longitude1,
     * kept apart from the fix captured on this screen.
     */
    private String accuracy1;
    /**
     * A single dialog that showDialog reuses, so a repeated accuracy prompt replaces the earlier
     * one instead of stacking on top of it. It is created at the end of onCreate.
     */
    public AlertDialog alertDialog;
    private ImageView logo_home;
    private TextView browseTv;
    private Button btnsave;
    private Button btnsubmit;
    private DatePicker datePicker;
    private int day;
    /**
     * Departure date from the intent, in yyyy-MM-dd form, the pattern both date listeners parse it
     * with.
     */
    private String departDate;
    /**
     * The temporary JPEG the camera writes into. Its path survives recreation through
     * onSaveInstanceState and onCreate, so the camera result can still find the photo. The file is
     * deleted once it has been decoded.
     */
    File file1;
    private String imageFileName;
    ImageView iv_captureImage1;
    ImageView iv_captureImage2;
    ImageView iv_upload_pdf;
    /**
     * Latitude of the fix captured in showDialog, or column 12 of a restored row. It is sent as
     * LATITUDE in OtherDetails.
     */
    private String latitude;
    private String latitude1;
    private ArrayList<ArrayList<String>> itemDetailsList;
    private String longitude;
    private String longitude1;
    private VE_DeliveryChallanActivity mActivity;
    private Location mCurrentLocation;
    private FusedLocationProviderClient mFusedLocationClient;
    private String mLastUpdateTime;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private SettingsClient mSettingsClient;
    private int mDay;
    private int mMonth;
    private int mYear;
    private Calendar calendar;
    private int month;
    private RadioButton rb_no;
    private RadioButton rb_no2;
    private RadioButton rb_yes;
    private RadioButton rb_yes2;
    private RadioGroup rg_question;
    private RadioGroup rg_question2;
    /**
     * File name of the chosen PDF, taken from the provider's DISPLAY_NAME or from a file URI. It
     * is shown in browseTv and used as the multipart file name. validate treats null or empty as
     * no PDF chosen.
     */
    private String displayName;
    private String pdfBase64;
    private String supplierName;
    private String toDay;
    private TextView tv_deliveryChallanDate;
    private TextView tv_receivedDate;
    /**
     * Whole days from departDate to today, worked out in each date picker's click listener.
     */
    long difference_In_Days;
    private MasterDB masterDB;
    private EditText et_deliveryChallanNo, et_remarks;
    private int mMinute;
    private int mHour;
    SimpleDateFormat obj;
    Uri outputFileUri;
    /**
     * The raw bytes of the chosen PDF, read in full in onActivityResult. validate rejects more
     * than 1048576 bytes, and makeFinalSubmission sends the bytes as the file part.
     */
    byte[] pdfInBytes;
    private ArrayList<ArrayList<String>> vehicledataList;
    private int year;
    /**
     * Load ids from Common, read in initViews.
     */
    private ArrayList<String> loadList = new ArrayList<>();
    /**
     * Material rows from Common. Each row becomes one ItemDetails entry on submit, using columns
     * 0, 1, 4 and 14.
     */
    private ArrayList<ArrayList<String>> materialsList = new ArrayList<>();
    /**
     * Column 6 of a restored saved row, kept as Base64 text.
     */
    String topProfileBase64 = "";
    /**
     * Base64 JPEG of the items photo. It is set by the camera result or restored from column 7. An
     * empty string means no photo, which validate rejects. It is sent as PHOTO.
     */
    private String imageStr = "";
    /**
     * The rg_question answer, "Yes" or "No", empty until one is chosen or restored. It is sent as
     * QTY_SUPPLIED on every item.
     */
    private String Selection = "";
    /**
     * The rg_question2 answer, "Yes" or "No". It is never restored from saved rows, so it starts
     * empty on each visit. It is sent as QUALITY_ITEMS.
     */
    private String Selection2 = "";
    private ArrayList<String> finalDataList = new ArrayList<>();
    /**
     * Rows from masterDB.getFinalData for this load, used to prefill the form in initViews.
     */
    private ArrayList<ArrayList<String>> savedFinalDataList = new ArrayList<>();
    private Uri uri;
    private ArrayList<ArrayList<String>> savedDataList;
    /**
     * Tracks the status of the location updates request.
     */
    private Boolean mRequestingLocationUpdates = false;
    private String photoType = "";
    /**
     * Set by the date listeners: date1 is departDate parsed at midnight, and date2 is today's date
     * parsed the same way.
     */
    Date date1;
    Date date2;
    long time_difference;


    /**
     * Shows a non-cancelable dialog titled with the app name, whose only button just closes it.
     * Validation and server messages all go through it.
     */
    private void AlertUser(String message) {


        new AlertDialog.Builder(this)
                .setCancelable(false).setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

                .show();
    }
    /**
     * Posts the user's login context as JSON to UserValidate/UserValidate through Volley and
     * passes the raw reply to parseDashJson, which updates the dashboard table and moves on. With
     * no connection it only alerts the user and sends nothing. If building the JSON fails, it only
     * closes the progress dialog.
     */
    private void fetchDashboardDetails() {


        String url = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");

        // The message is set before the connectivity check, so whichever branch shows the dialog
        // shows the right text.
        Asyncdialog.setMessage("Downloading dashboard data, please wait...");
        if (isConnectedToInternet()) {
            Asyncdialog.show();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("USER_NAME", Common.getUsername());
                jsonObject.put("MODULE", "RE LOGIN");
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("SESSION_ID", Common1.getSessionID());
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                final String requestBody = jsonObject.toString();


                // An anonymous StringRequest whose overrides below supply a raw JSON body, its
                // content type and the auth headers.
                StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseDashJson(response);

                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A network error closes the progress dialog first, then shows a
                                // generic retry message. The server detail is not shown.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                                    Asyncdialog.dismiss();
                                }
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveryChallanActivity.this);
                                builder.setTitle(getString(R.string.app_name));
                                builder.setMessage("Error Occurred.. Try Again..");
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
                            // Encodes the prebuilt JSON as UTF-8, the charset that
                            // getBodyContentType declares.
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
                        // Adds the decrypted user id and JWT from Preferences to the JSON
                        // content-type header. A decryption failure is rethrown unchecked from
                        // inside Volley's header lookup.
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VE_DeliveryChallanActivity.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VE_DeliveryChallanActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return params;
                    }

                };

                // The timeout comes from Common1.getRetryTime(). The retry count and backoff
                // multiplier are Volley's defaults.
                jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(Common1.getRetryTime(), com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);


            } catch (JSONException e) {


                if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                Asyncdialog.dismiss();
            }
            AlertUser("Switch on Internet");
        }

    }

    /**
     * Returns the free space on primary external storage in whole megabytes, or 0 when that
     * directory or its path is null. For example, 2,000,000 free blocks of 4096 bytes give
     * 8,192,000,000 / 1,048,576 = 7812 after integer division. Long arithmetic keeps the product
     * from overflowing.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeSpace() {
        long status = 0;
        if (Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().getPath() != null) {
            StatFs stat_fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long avalibleSize;
            avalibleSize = (stat_fs.getAvailableBlocksLong()
                    * stat_fs.getBlockSizeLong()) / 1048576L;// 1048576 bytes = 1 MB
            status = avalibleSize;
        }
        return status;
    }

    /**
     * Builds the fused location client, the settings client, the callback and a high-accuracy
     * request with a 10 s interval and a 5 s fastest interval, and wraps the request for the
     * settings check. It starts no updates. startLocationUpdates needs every object built here, so
     * init must run before the first photo attempt.
     */
    private void init() {
        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        mSettingsClient = LocationServices.getSettingsClient(this);
        // Each fix replaces mCurrentLocation and stamps mLastUpdateTime. updateLocationUI then
        // decides whether the fix is accurate enough to stop.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                mCurrentLocation = locationResult.getLastLocation();
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI();
            }
        };

        mRequestingLocationUpdates = false;

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        // 100 = high accuracy priority
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The settings builder takes a collection, so the single request is wrapped in a list. The
        // check then covers exactly the priority and intervals set above.
        ArrayList<LocationRequest> list = new ArrayList<LocationRequest>();
        if (mLocationRequest != null) {
            list.add(mLocationRequest);
        }
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(list).build();
    }


    /**
     * Binds the views, loads the load and material lists from Common, restores the saved entry for
     * LoadNo and wires every listener. It reads LoadNo, so onCreate must set LoadNo first. The
     * listeners read departDate and Asyncdialog, which onCreate sets afterwards but before any
     * click can run.
     */
    private void initViews() {
        loadList = Common.getLoadList();
        materialsList = Common.getMaterialsList();
        logo_home = (ImageView) findViewById(R.id.logo_home);
        this.masterDB = new MasterDB(this);
        this.rg_question = (RadioGroup) findViewById(R.id.rg_question);
        this.rb_yes = (RadioButton) findViewById(R.id.rb_yes);
        this.rb_no = (RadioButton) findViewById(R.id.rb_no);
        this.rg_question2 = (RadioGroup) findViewById(R.id.rg_question2);
        this.rb_yes2 = (RadioButton) findViewById(R.id.rb_yes2);
        this.rb_no2 = (RadioButton) findViewById(R.id.rb_no2);
        this.iv_captureImage1 = (ImageView) findViewById(R.id.iv_captureImage1);
        this.iv_captureImage2 = (ImageView) findViewById(R.id.iv_captureImage2);
        this.iv_upload_pdf = (ImageView) findViewById(R.id.uploadSignedCopy);
        this.browseTv = (TextView) findViewById(R.id.browse);
        this.btnsubmit = (Button) findViewById(R.id.btnsubmit);
        this.et_deliveryChallanNo = (EditText) findViewById(R.id.et_deliveryChallanNo);
        this.et_remarks = (EditText) findViewById(R.id.et_remarks);
        this.tv_receivedDate = (TextView) findViewById(R.id.tv_receivedDate);
        this.tv_receivedDate.setClickable(true);
        this.tv_receivedDate.setFocusable(true);
        this.tv_receivedDate.setInputType(InputType.TYPE_NULL);
        this.tv_deliveryChallanDate = (TextView) findViewById(R.id.tv_deliveryChallanDate);
        this.tv_deliveryChallanDate.setClickable(true);
        this.tv_deliveryChallanDate.setFocusable(true);
        this.tv_deliveryChallanDate.setInputType(InputType.TYPE_NULL);
        savedFinalDataList = masterDB.getFinalData(LoadNo);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Columns read from each saved row: 5 is the first yes/no answer, 6 and 7 are Base64
        // images, 9 is the challan number, 10 and 11 are the challan and received dates, and 12 to
        // 14 are latitude, longitude and accuracy.
        ArrayList<ArrayList<String>> finaldata = masterDB.getFinalData(LoadNo);
        savedFinalDataList = finaldata;
        if (finaldata != null && savedFinalDataList.size() > 0) {
            int i = 0;
            // With several rows, each one overwrites the fields set by the one before, so the last
            // row decides the form. A column 5 value other than Yes or No leaves the radio group
            // and Selection as they were.
            while (i < savedFinalDataList.size()) {
                if (savedFinalDataList.get(i).get(5).equalsIgnoreCase("Yes")) {
                    rg_question.check(R.id.rb_yes);
                    Selection = "Yes";
                }
                if (savedFinalDataList.get(i).get(5).equalsIgnoreCase("No")) {
                    rg_question.check(R.id.rb_no);
                    Selection = "No";
                }
                // StringToBitMap returns null for text that cannot be decoded, and a null bitmap
                // leaves the image view empty.
                iv_captureImage1.setImageBitmap(StringToBitMap(savedFinalDataList.get(i).get(6)));
                topProfileBase64 = savedFinalDataList.get(i).get(6);
                iv_captureImage2.setImageBitmap(StringToBitMap(savedFinalDataList.get(i).get(7)));
                imageStr = savedFinalDataList.get(i).get(7);

                latitude = savedFinalDataList.get(i).get(12);
                longitude = savedFinalDataList.get(i).get(13);
                accuracy = savedFinalDataList.get(i).get(14);
                et_deliveryChallanNo.setText(savedFinalDataList.get(i).get(9));
                tv_deliveryChallanDate.setText(savedFinalDataList.get(i).get(10));
                tv_receivedDate.setText(savedFinalDataList.get(i).get(11));

                i++;
            }
        }
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        // Keeps Selection in step with the checked button. Restoring a saved row calls check(),
        // which also fires this listener.
        this.rg_question.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override


            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_yes) {
                    Selection = "Yes";
                }
                if (checkedId == R.id.rb_no) {
                    Selection = "No";
                }
            }
        });
        // rg_question2 is never prefilled, so Selection2 is set only here, and validate holds back
        // submission until the user picks.
        this.rg_question2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_yes2) {
                    Selection2 = "Yes";
                }
                if (checkedId == R.id.rb_no2) {
                    Selection2 = "No";
                }
            }
        });
        // Opens the system document picker limited to openable PDFs. The result comes back to
        // onActivityResult with request code 150.
        this.iv_upload_pdf.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                startActivityForResult(intent, 150);
            }
        });
        // Date picker for the received date. It opens on today, and today is also the latest date
        // allowed.
        this.tv_receivedDate.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {

                // c is the calendar that will hold the earliest allowed date. c1 is now, used for
                // the initial selection and as the upper bound, so future dates cannot be picked.
                Calendar c = Calendar.getInstance();
                Calendar c1 = Calendar.getInstance();

                mYear = c1.get(Calendar.YEAR);
                mMonth = c1.get(Calendar.MONTH);
                mDay = c1.get(Calendar.DAY_OF_MONTH);

                // Both dates are formatted and parsed with yyyy-MM-dd, so the difference runs from
                // midnight to midnight in whole days.
                obj = new SimpleDateFormat("yyyy-MM-dd");
                toDay = obj.format(Calendar.getInstance().getTime());
                try {
                    date2 = obj.parse(toDay);
                    date1 = obj.parse(departDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // For example, departDate 2024-01-10 and today 2024-01-15 give 432,000,000 ms /
                // 86,400,000 = 5 days. The % 365 wraps any gap of a year or more.
                time_difference = date2.getTime() - date1.getTime();
                difference_In_Days
                        = (time_difference
                        / (1000 * 60 * 60 * 24))
                        % 365;

                c.add(Calendar.DATE, -(int) difference_In_Days);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(VE_DeliveryChallanActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override

                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                int month = monthOfYear + 1;
                                // Stored as d-M-yyyy with no zero padding and sent as it stands as
                                // RECEIVED_DATE. DatePicker months start at zero, so a picked
                                // monthOfYear of 2 on day 5 of 2024 becomes 5-3-2024.
                                tv_receivedDate.setText(dayOfMonth + "-" + month + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

                // Calendar months start at zero, so (2023, 2, 1) is 1 March 2023, the earliest
                // date allowed. The bounds are set on the dialog's picker after show().
                c.set(2023, 2, 1);
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(c1.getTimeInMillis());
            }
        });
        // Date picker for the challan date, with the same bounds and d-M-yyyy format as the
        // received date. The picked value is sent as ChallanDate.
        this.tv_deliveryChallanDate.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                Calendar c = Calendar.getInstance();
                Calendar c1 = Calendar.getInstance();

                mYear = c1.get(Calendar.YEAR);
                mMonth = c1.get(Calendar.MONTH);
                mDay = c1.get(Calendar.DAY_OF_MONTH);

                obj = new SimpleDateFormat("yyyy-MM-dd");
                toDay = obj.format(Calendar.getInstance().getTime());
                try {
                    date2 = obj.parse(toDay);
                    date1 = obj.parse(departDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                time_difference = date2.getTime() - date1.getTime();
                difference_In_Days
                        = (time_difference
                        / (1000 * 60 * 60 * 24))
                        % 365;

                final DatePickerDialog datePickerDialog = new DatePickerDialog(VE_DeliveryChallanActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                int month = monthOfYear + 1;
                                tv_deliveryChallanDate.setText(dayOfMonth + "-" + month + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

                c.set(2023, 2, 1);
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(c1.getTimeInMillis());
            }
        });
        // Rows from masterDB.getSavedData for this load.
        savedDataList = masterDB.getSavedData(LoadNo);
        // Submit first runs validate("submit"), which adds the PDF checks to the form checks. The
        // request is sent only when validate returns true.
        this.btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate("submit"))

                    makeFinalSubmission();
            }
        });

        // The home logo returns to DashboardActivity with CLEAR_TOP and submits nothing.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View view) {

                Intent intent = new Intent(VE_DeliveryChallanActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * True only when both automatic time and automatic time zone are on. A missing setting counts
     * as off through the default of 0, and a null context gives false. onCreate uses it to keep
     * users away from this screen while the clock may be set by hand.
     */
    public static boolean isTimeAutomatic(Context context) {
        return context != null &&
                Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1
                && Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /**
     * Builds the JSON payload: session, load, supplier and vehicle ids, one ItemDetails entry per
     * material row, and one OtherDetails entry holding the challan fields, photo and fix. It sends
     * the payload with the PDF bytes as a Retrofit multipart call. A 200 reply returns to the
     * dashboard after OK, 205 goes to login, and 203 or any other code shows the server's message.
     */
    private void makeFinalSubmission() {
        Asyncdialog.setMessage("Submitting data, please wait...");
        Asyncdialog.show();

        if (isConnectedToInternet()) {
            try {
                if (AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Rejected")) {
                    Common1.getUrl();
                } else {
                    Common1.getUrl();
                }

                Asyncdialog.show();
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("USER_NAME", Common.getUsername());
                    jsonObject.put("MODULE", "MEO SUBMISSION");
                    jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                    jsonObject.put("SESSION_ID", AES.AESDecryption(Preferences.getIns(mActivity).getSessionID()));
                    jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                    // VERSION is left out of the payload when Common1 has no version, rather than
                    // being sent as null.
                    if (Common1.getVersion() != null) {
                        jsonObject.put("VERSION", Common1.getVersion());
                    }
                    //Copy final List to Item Details
                    jsonObject.put("TEMP_LOAD_ID", LoadNo);
                    jsonObject.put("SUPPLIER_ID", SupplierID);
                    jsonObject.put("VEHICLE_NO", Vehiclenumber);


                    JSONArray itemArray = new JSONArray();
                    if (materialsList != null && materialsList.size() > 0) {
                        // Every item carries the same two answers and remarks, and empty image and
                        // location fields. The photo and fix travel once, in OtherDetails.
                        for (int i = 0; i < materialsList.size(); i++) {
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("TEMP_LOAD_ID", materialsList.get(i).get(0));
                            jsonObject1.put("DISTRICT_CODE", Common.getDistId());
                            jsonObject1.put("MANDAL_CODE", Common.getMandalId());
                            jsonObject1.put("UDISE_CODE", Common.getSchoolId());
                            jsonObject1.put("COMPONENT_ID", materialsList.get(i).get(1));
                            jsonObject1.put("SIZE_ID", materialsList.get(i).get(4));
                            // The received quantity comes from column 14 of the material row. The
                            // box count is always sent empty.
                            jsonObject1.put("RECEIVED_QTY", materialsList.get(i).get(14));
                            jsonObject1.put("RECEIVED_QTY_BOX", "");
                            jsonObject1.put("QTY_SUPPLIED", Selection);
                            jsonObject1.put("QUALITY_ITEMS", Selection2);
                            jsonObject1.put("IMAGE", "");
                            jsonObject1.put("REMARKS", et_remarks.getText().toString());
                            jsonObject1.put("LATITUDE", "");
                            jsonObject1.put("LONGITUDE", "");
                            jsonObject1.put("ACCURACY", "");
                            jsonObject1.put("SAMPLE_FLAG", "N");
                            itemArray.put(jsonObject1);
                        }
                    }

                    // OtherDetails is a one-element array. Item_Condition is fixed to Yes whatever
                    // answers were chosen.
                    JSONArray jsonArray = new JSONArray();
                    JSONObject obj = new JSONObject();
                    //ITEM SUMMARY DETAILS
                    obj.put("Item_Condition", "Yes");
                    obj.put("ChallanNo", et_deliveryChallanNo.getText().toString().trim());
                    obj.put("ChallanDate", tv_deliveryChallanDate.getText().toString().trim());
                    obj.put("RECEIVED_DATE", tv_receivedDate.getText().toString());
                    obj.put("PHOTO_NAME", "ITEMS PHOTO");
                    obj.put("PHOTO", imageStr);
                    obj.put("LATITUDE", latitude);
                    obj.put("LONGITUDE", longitude);
                    obj.put("ACCURACY", accuracy);
                    jsonArray.put(obj);

                    jsonObject.put("ItemDetails", itemArray);
                    jsonObject.put("OtherDetails", jsonArray);

                    final String requestBody = jsonObject.toString();
                    APICall downloadImage = RestAdapter.createService(APICall.class);

                    // The PDF bytes become the "file" part, named with displayName. The JSON goes
                    // as a second part typed application/json. validate has already checked that a
                    // PDF was picked and is no larger than 1 MB.
                    RequestBody requestFile = RequestBody.create(pdfInBytes, MediaType.parse("*/*"));
                    RequestBody data = RequestBody.create(MediaType.parse("application/json"), requestBody);


                    retrofit2.Call<PdfSubmissionResponse> call = downloadImage.submissionPdf(MultipartBody.Part.createFormData("file", displayName, requestFile), data);
                    // On Android, Retrofit delivers these callbacks on the main thread, so they
                    // can close dialogs and show new ones directly.
                    call.enqueue(new Callback<PdfSubmissionResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<PdfSubmissionResponse> call, Response<PdfSubmissionResponse> response) {
                            // The progress dialog is closed before any reply is examined, so every
                            // branch below starts with it hidden.
                            if (!(VE_DeliveryChallanActivity.this.isFinishing()) && Asyncdialog.isShowing()) {
                                Asyncdialog.dismiss();
                            }
                            if (response.isSuccessful()) {

                                if (response.body() != null) {

                                    if (response.body().getResponseCode() != null) {
                                        // Success. Only the OK button leaves the screen, going to
                                        // DashboardActivity with the username from the reply.
                                        if (response.body().getResponseCode().equalsIgnoreCase("200")) {
                                            new AlertDialog.Builder(VE_DeliveryChallanActivity.this).setTitle(getString(R.string.app_name))
                                                    .setMessage((response.body()).getResponseMessage())
                                                    .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent;
                                                    intent = new Intent(VE_DeliveryChallanActivity.this, DashboardActivity.class);
                                                    intent.putExtra("username",response.body().getUsername());
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();

                                        } else if (response.body().getResponseCode().equalsIgnoreCase("203")) {
                                            if (Asyncdialog != null && Asyncdialog.isShowing() && !(VE_DeliveryChallanActivity.this.isFinishing())) {
                                                Asyncdialog.dismiss();
                                            }
                                            AlertUser((response.body()).getResponseMessage());
                                        } else if (response.body().getResponseCode().equalsIgnoreCase("205")) {
                                            if (Asyncdialog != null && Asyncdialog.isShowing() && !(VE_DeliveryChallanActivity.this.isFinishing())) {
                                                Asyncdialog.dismiss();
                                            }
                                            new AlertDialog.Builder(VE_DeliveryChallanActivity.this).setTitle(getString(R.string.app_name))
                                                    .setMessage((response.body()).getResponseMessage())
                                                    .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent;
                                                    intent = new Intent(VE_DeliveryChallanActivity.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                        } else {
                                            if (Asyncdialog != null && Asyncdialog.isShowing() && !(VE_DeliveryChallanActivity.this.isFinishing())) {
                                                Asyncdialog.dismiss();
                                            }
                                            AlertUser((response.body()).getResponseMessage());
                                        }
                                    } else {
                                        AlertUser("Response code is coming as null");
                                    }
                                } else {
                                    AlertUser("Unable to get proper response from server");
                                }
                            } else {
                                AlertUser("Unable to submit the data. Please try again");
                            }
                        }
                        @Override
                        public void onFailure(retrofit2.Call<PdfSubmissionResponse> call, Throwable t) {
                            if (!(VE_DeliveryChallanActivity.this.isFinishing()) && Asyncdialog.isShowing()) {
                                Asyncdialog.dismiss();
                            }
                            // The transport error text is appended directly after the retry
                            // message.
                            AlertUser("Unable to submit the data. Please try again" + t.getMessage());
                        }
                    });

                } catch (JSONException e) {


                    if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                        Asyncdialog.dismiss();
                    }
                    e.printStackTrace();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please turn on internet  ");
        }
    }

    /**
     * Starts a camera capture only when external storage is mounted and has more than 5 MB free.
     * It creates a temporary JPEG in the app's Pictures directory, exposes it through the app's
     * FileProvider and starts the camera with request code 50. With too little space it offers the
     * storage settings. When storage is not mounted, it shows the same space message with a button
     * that only closes it.
     */
    private void openCamera() {
        this.imageFileName = "";
        this.imageFileName = "SK.jpg";
        Boolean SDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (SDPresent) {
            Long freeSpace = getFreeSpace();
            Long minFreeSpace = 5L;
            // The test is minFreeSpace >= freeSpace, so 5 MB free still blocks the capture and 6
            // MB proceeds.
            if (minFreeSpace >= freeSpace) {
                new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.not_enogh_space)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int id) {
                        startActivityForResult(new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS), 0);
                    }
                }).show();

            } else {
                // This DCIM path is replaced by the temp file below, and it stays in file1 only
                // when createTempFile throws.
                this.file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), this.imageFileName);
                String timeStamp = StringJoinHelper.join("JPEG_", new SimpleDateFormat("HHmmss").format(new Date()), "_");
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    // createTempFile puts a random part between the prefix and the suffix. The
                    // suffix "jpg" has no dot, so names end directly in jpg.
                    this.file1 = File.createTempFile(timeStamp, "jpg", storageDir);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!this.file1.exists()) {
                    try {
                        this.file1.createNewFile();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                // getUriForFile needs a FileProvider registered under the package name plus
                // ".provider" and configured to cover this directory, otherwise it throws.
                this.outputFileUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", this.file1);

                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full-size photo to this URI, which is
                // why onActivityResult reads file1 rather than the returned intent.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.outputFileUri);
                captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                captureIntent.addFlags(1);
                startActivityForResult(captureIntent, 50);
            }
        } else {
            new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.not_enogh_space)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            }).show();
        }
    }
    /**
     * Opens this app's system details page in a new task. It is reached when location permission
     * has been permanently denied, so the user can grant it by hand.
     */
    private void openSettings() {
        Intent intent = RequestHelper.newIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Copies the user type, session id, supplier name and application type from the reply into
     * Common and Common1 before checking the code, so they change even when the reply is not a
     * success. On 200 it rebuilds DashboardItem rows and opens NewDashboardActivity once MasterDB
     * stores them. 205 goes to login, and other codes show the message. Missing keys become empty
     * strings through optString.
     */
    private void parseDashJson(String response) {
        ArrayList<DashboardItem> dashDetails = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(response);

            LoginResponse loginResponse = new LoginResponse();
            loginResponse.setResponseMessage(jsonObj.optString("RESPONSE_MESSAGE"));
            loginResponse.setResponseCode(jsonObj.optString("RESPONSE_CODE"));
            loginResponse.setSessionId(jsonObj.optString("SESSION_ID"));
            loginResponse.setUsername(jsonObj.optString("USERNAME"));
            loginResponse.setUsertype(jsonObj.optString("USERTYPE"));
            loginResponse.setBiovalidate(jsonObj.optString("BIOVALIDATE"));

            String responseCode = jsonObj.optString("RESPONSE_CODE");
            String supplierName = jsonObj.optString("SUPPLIER_NAME");

            Common.setUserType(jsonObj.optString("USERTYPE"));
            Common1.setUsertype(jsonObj.optString("USERTYPE"));
            Common1.setSessionID(jsonObj.optString("SESSION_ID"));
            Common1.setSupplierName(supplierName);
            Common1.setAppType(jsonObj.optString("APPLICATION_TYPE"));
            if (responseCode.equalsIgnoreCase("200")) { //Success

                Common.setSupplierName(jsonObj.optString("SUPPLIER_NAME"));


                JSONArray jsonCameraArr = jsonObj.optJSONArray("DashboardDetails");
                // A missing or empty DashboardDetails array still leads to an insert, of an empty
                // list.
                if (jsonCameraArr != null && jsonCameraArr.length() > 0) {
                    for (int i = 0; i < jsonCameraArr.length(); i++) {
                        JSONObject jsonTemp = jsonCameraArr.optJSONObject(i);
                        String COMPONENT_NAME = jsonTemp.optString("COMPONENT_NAME");
                        String COMPONENT_ID = jsonTemp.optString("COMPONENT_ID");
                        String INDENTED_QTY = jsonTemp.optString("INDENTED_QTY");
                        String BALANCE_QTY = jsonTemp.optString("BALANCE_QTY");
                        String TRANSIT_QTY = jsonTemp.optString("TRANSIT_QTY");
                        String DELIVERED_QTY = jsonTemp.optString("DELIVERED_QTY");
                        String APPLICATION_TYPE = jsonTemp.optString("APPLICATION_TYPE");
                        dashDetails.add(new DashboardItem(COMPONENT_NAME, COMPONENT_ID, INDENTED_QTY, BALANCE_QTY, TRANSIT_QTY, DELIVERED_QTY, APPLICATION_TYPE));

                    }
                }

                if (masterDB.insertDashboardDetails(dashDetails)) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                        Asyncdialog.dismiss();
                    }
                    Intent returnIntent = new Intent(VE_DeliveryChallanActivity.this, NewDashboardActivity.class);
                    returnIntent.putExtra("username", jsonObj.optString("USERNAME"));
                    returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(returnIntent);
                } else {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                        Asyncdialog.dismiss();
                    }
                    AlertUser("Failed to insert dashboard data");
                }

            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveryChallanActivity.this);
                builder1.setMessage(jsonObj.optString("RESPONSE_MESSAGE"));
                builder1.setTitle(R.string.app_name);

                builder1.setCancelable(false);
                builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(VE_DeliveryChallanActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                });
                builder1.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveryChallanActivity.this);
                builder1.setMessage(jsonObj.optString("RESPONSE_MESSAGE"));
                builder1.setTitle(R.string.app_name);

                builder1.setCancelable(false);
                builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
                builder1.create().show();
            }
        } catch (JSONException e) {


            if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap rotated by the given angle with filtering. createBitmap resizes the
     * output to the rotated bounds, so width and height swap for 90 and 270 degrees.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Resizes to exactly newWidth by newHeight without keeping the aspect ratio. For example,
     * 3000×4000 to 640×840 scales by 0.2133 and 0.21 to give 640×840. Filtering is off.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / ((float) width);
        float scaleHeight = ((float) newHeight) / ((float) height);

        Matrix matrix = RequestHelper.scaleMatrix(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }
    /**
     * Checks the device's location settings against mLocationSettingsRequest. If they pass, it
     * subscribes mLocationCallback on the current looper and refreshes the UI at once, which does
     * nothing until a first fix arrives.
     */
    private void startLocationUpdates() {
        // Begin by checking if the device has the necessary location settings.
        Task settingsTask = this.mSettingsClient.checkLocationSettings(this.mLocationSettingsRequest);
        settingsTask.addOnSuccessListener(this, (new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            @SuppressLint({"MissingPermission"})
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                        Looper.myLooper());
                updateLocationUI();
            }
        }));
        settingsTask.addOnFailureListener(this, (new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The progress dialog closes before the status is handled. Status 6 is cast to
                // ResolvableApiException and its system dialog is launched. The user's answer
                // returns to onActivityResult under REQUEST_CHECK_SETTINGS, which restarts updates
                // on OK. Status 8502 only shows a message, and any other status just leaves the
                // dialog closed.
                int statusCode = ((ApiException) e).getStatusCode();
                if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                    Asyncdialog.dismiss();
                }
                switch (statusCode) {
                    case 6:

                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(VE_DeliveryChallanActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendEx) {
                        }
                        break;
                    case 8502:
                        String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";

                        AlertUser(errorMessage);
                }

            }
        }));
    }
    /**
     * Reshows the progress dialog with the current accuracy on every fix. Once accuracy falls
     * below Common1.getAccuracylimit(), it stops updates and asks through showDialog whether to
     * capture. For example, with a limit of 20, a 35 m fix keeps waiting and a 12 m fix triggers
     * the prompt. A null mCurrentLocation does nothing.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            String accuracy = Double.toString(mCurrentLocation.getAccuracy());

            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + "" + accuracy + getString(R.string.meters));
            Asyncdialog.show();

            if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                    Asyncdialog.dismiss();
                }
                stopLocationButtonClick();
                showDialog();
            }


        }
    }

    /**
     * Decodes Base64 with the DEFAULT flags into a bitmap. Invalid Base64 or a null string is
     * caught and gives null, and BitmapFactory itself returns null for bytes that are not an
     * image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString,0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,encodeByte.length);
            return bitmap;
        } catch(Exception e) {
            e.getMessage();
            return null;
        }
    }
    public void captureImage1(View view) {

    }

    /**
     * Begins the items-photo flow by getting a location first. The camera opens only after an
     * accurate fix has been confirmed in showDialog.
     */
    public void captureImage2(View view) {
        startLocationButtonClick();
    }

    /**
     * Base64.DEFAULT breaks lines every 76 characters. StringToBitMap decodes with the same flags,
     * so stored images decode back.
     */
    public String encodeImage(byte[] imageByteArray) {
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }

    /**
     * True when the active network is connected or still connecting, so a network that is still
     * coming up counts as online. A null manager or no active network gives false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            @SuppressLint("MissingPermission") NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    /**
     * Handles three kinds of result. REQUEST_CHECK_SETTINGS with OK restarts location updates.
     * Code 150 reads the chosen PDF into pdfInBytes and resolves its display name. Code 50
     * decodes, rotates, scales and Base64-encodes the camera photo into imageStr. super is called
     * last for every code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Cursor cursor;
        Bitmap bitmap;

            if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
                startLocationUpdates();
            }
            if (requestCode != 50) {
                if (requestCode == 150) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            try {
                                uri = data.getData();
                                try {
                                    // The whole document is read into memory here, and the 1 MB
                                    // limit is only checked later, in validate.
                                    try (InputStream iStream = getContentResolver().openInputStream(this.uri)) {
                                        pdfInBytes = RequestHelper.readAll(iStream);
                                    }
                                    String uriString = uri.toString();
                                    File myFile = new File(uriString);
                                    // A content URI gets its name from the provider's DISPLAY_NAME
                                    // column, and a file URI uses the last path segment. Any other
                                    // scheme leaves displayName as it was.
                                    if (uriString.startsWith("content://")) {
                                        cursor = null;
                                        try {
                                            cursor = getContentResolver().query(uri, null, null, null, null);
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

                                } catch (FileNotFoundException e2) {
                                    e2.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();

                                AlertDialog.Builder imageUploadErrorDialog = new AlertDialog.Builder(this);
                                imageUploadErrorDialog.setCancelable(false)

                                        .setTitle(R.string.app_name)
                                        .setMessage(getString(R.string.please_try_again))
                                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }
                    }
                }
            } else {

                try {

                    // A cancelled capture changes nothing.
                    if (resultCode == RESULT_OK) {
                        // The sampled bitmap and the EXIF data are both read before the file is
                        // deleted, since both need it on disk. If the file is gone, the result is
                        // ignored.
                        if (this.file1.exists()) {
                            bitmap = RequestHelper.decodeSampled(this.file1.getAbsolutePath());
                            ExifInterface ei = new ExifInterface(this.file1.getAbsolutePath());
                            this.file1.delete();
                            // Orientation 3 rotates 180°, 6 rotates 90° and 8 rotates 270°. Any
                            // other value, including the default 0 when the tag is missing, leaves
                            // the bitmap as decoded.
                            switch (ei.getAttributeInt("Orientation", 0)) {
                                case 3:
                                    bitmap = rotateImage(bitmap, 180.0f);
                                    break;
                                case 6:
                                    bitmap = rotateImage(bitmap, 90.0f);
                                    break;
                                case 8:
                                    bitmap = rotateImage(bitmap, 270.0f);
                                    break;
                            }
                            // Forced to 640×840 whatever the shot's aspect ratio. When the result
                            // is not taller than wide, imageStr and the preview stay unchanged.
                            Bitmap new_bitmap = scaleBitmap(bitmap, 640, 840);
                            Calendar cal2 = Calendar.getInstance();
                            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyy");
                            if (new_bitmap.getWidth() < new_bitmap.getHeight()) {
                                Canvas canvas = new Canvas(new_bitmap);
                                canvas.drawBitmap(new_bitmap, 0.0f, 0.0f, null);
                                Paint defaultPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                                Typeface tf = defaultPaint.getTypeface();
                                defaultPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                                defaultPaint.setARGB(255, 255, 255, 255);
                                Paint.FontMetrics fm = new Paint.FontMetrics();
                                Paint paintText = new Paint(Paint.FILTER_BITMAP_FLAG);
                                paintText.setARGB(255, 255, 0, 0);
                                paintText.setTextAlign(Paint.Align.CENTER);
                                paintText.setTextSize(15.0f);
                                paintText.setTextSize(15.0f);
                                canvas.translate(new_bitmap.getHeight() / 100.5f - 2.0f, (float) new_bitmap.getHeight());
                                canvas.rotate(-90.0f);
                                BitmapDrawable drawable = new BitmapDrawable(getResources(), new_bitmap);
                                bitmap = drawable.getBitmap();
                                // Compressed at JPEG quality 100 and then Base64-encoded. validate
                                // checks this string, and makeFinalSubmission sends it as PHOTO.
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);
                                imageStr = encodeImage(bao.toByteArray());
                                iv_captureImage2.setImageBitmap(bitmap);

                            }
                        }
                    }
                } catch (Exception e32) {
                    e32.printStackTrace();

                    // The error dialog appears only for a completed capture. A cancelled one stays
                    // silent.
                    if (resultCode == RESULT_OK) {
                        AlertDialog.Builder imageUploadErrorDialog = new AlertDialog.Builder(this);
                        imageUploadErrorDialog.setCancelable(false)
                                .setTitle(R.string.app_name)
                                .setMessage(getString(R.string.please_try_again))
                                .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }
            }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Restores file1's path before anything else, so a camera result that arrives after the
     * activity was recreated can still find the photo. The launching intent must carry an extras
     * bundle. LoadNo is read before initViews because initViews queries saved rows by it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("file1") != null)
            file1 = new File(savedInstanceState.getString("file1"));
        setContentView(R.layout.activity_ve_delivery_challan);
        LoadNo = getIntent().getExtras().getString("LoadNo");
        initViews();
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Vehiclenumber = getIntent().getExtras().getString("Vehicle_No");
        SupplierID = getIntent().getExtras().getString("SupplierID");
        departDate = getIntent().getExtras().getString("departDate");
        supplierName = getIntent().getExtras().getString("supplierName");


        latitude1 = getIntent().getExtras().getString("latitude");
        longitude1 = getIntent().getExtras().getString("longitude");
        accuracy1 = getIntent().getExtras().getString("accuracy");

        // When automatic time or time zone is off, the non-cancelable alert's OK sends the user to
        // DashboardActivity with CLEAR_TOP.
        if (!isTimeAutomatic(this)) {
            androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder1.setTitle(getString(R.string.app_name));
            builder1.setMessage("Please turn on automatic date selection from settings");
            builder1.setCancelable(false);
            builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent intent = new Intent(VE_DeliveryChallanActivity.this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            builder1.create().show();

        }
        // init runs here so the location clients and request exist before any photo attempt can
        // use them.
        init();
        // alertDialog is created last. showDialog can only be reached through location callbacks
        // that start after this point.
        this.alertDialog = new AlertDialog.Builder(this).create();
    }
    /**
     * Reuses alertDialog to ask whether to capture at the reported accuracy. Capture copies the
     * fix into latitude, longitude and accuracy before opening the camera, so the photo and
     * coordinates stay paired. mCurrentLocation is then cleared on either path, so another attempt
     * needs a fresh fix.
     */
    public void showDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + " " + mCurrentLocation.getAccuracy() + " " + getString(R.string.do_you_want_to_capture));
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (mCurrentLocation != null) {

                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude = String.valueOf(mCurrentLocation.getLongitude());
                    accuracy = String.valueOf(mCurrentLocation.getAccuracy());
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                        Asyncdialog.dismiss();
                    }
                    openCamera();
                } else {
                    new AlertDialog.Builder(VE_DeliveryChallanActivity.this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.geo_coorinates_not_captured)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                mCurrentLocation = null;
            }
        });
        alertDialog.show();
    }
    /**
     * Shows the wait dialog and asks for fine location through Dexter. If granted, updates start.
     * If denied, the dialog closes, and a permanent denial opens the app's settings page. When a
     * rationale is due, the request simply continues without explaining.
     */
    public void startLocationButtonClick() {
        Asyncdialog.setMessage(getString(R.string.please_wait));
        Asyncdialog.show();

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !(isFinishing())) {
                            Asyncdialog.dismiss();
                        }
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }
    /**
     * Clears the updates flag and unsubscribes the callback. updateLocationUI calls it as soon as
     * the accuracy is acceptable, so no more fixes overwrite mCurrentLocation while the prompt is
     * shown.
     */
    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    /**
     * Saves only file1's path, which onCreate reads back so the camera result can find the photo
     * after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file1 != null) outState.putString("file1", file1.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        // Removes the location callback so no more fixes are delivered to this activity once it is
        // destroyed.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    /**
     * Removes location updates from the fused location client.
     */
    public void stopLocationUpdates() {
        // mFusedLocationClient must already exist from init.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }

    /**
     * Checks the fields in a fixed order and alerts only on the first failure, returning false.
     * The PDF checks apply only when status is "submit". For example, with both answers chosen and
     * a photo taken but no PDF, "submit" stops at the PDF message, while any other status goes on
     * to the challan number.
     */
    public boolean validate(String status) {
        if(Selection.equals("")){
            AlertUser("Please select whether the quality of items is good or not");
        } else if (Selection2.equals("")){
            AlertUser("Please select whether the quantity of items is as specified or not");
        } else if (imageStr.length() == 0){
            AlertUser("Please capture items image");
        } else if (status.equalsIgnoreCase("submit") && (displayName == null || displayName.length() == 0)){
            AlertUser("Please select a pdf");
        } else if (status.equalsIgnoreCase("submit") && (pdfInBytes.length > 1048576)){
            AlertUser("Please select a pdf below 1mb");
        } else if (et_deliveryChallanNo.getText().toString().trim().length() == 0){
            AlertUser("Please enter delivery challan number");
        } else if (tv_deliveryChallanDate.getText().toString().length() == 0){
            AlertUser("Please select delivery challan date");
        } else if (tv_receivedDate.getText().toString().length() == 0){
            AlertUser("Please select received date");
        } else if (RequestHelper.textLength(et_remarks) == 0){
            AlertUser("Please enter remarks");
        } else {
            return true;
        }
        return false;
    }

}
