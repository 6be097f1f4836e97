/*
 * Records the receipt of one delivery load, identified by the LoadNo extra. The user enters a
 * challan number and two dates, takes two photos, picks a signed PDF, and the screen uploads it
 * all as one multipart request. The second photo is tied to location: permission, a settings check
 * and high-accuracy fixes come first, and only when the accuracy is below Common1's limit are the
 * coordinates kept and the camera opened. Camera and picker results arrive in onActivityResult,
 * which fills the fields that validate and makeFinalSubmission read. On success the load is marked
 * in MasterDB and most user types refetch dashboard data before leaving.
 */
package com.ap.studentkits.activity;


import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.text.InputType;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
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

import com.ap.studentkits.R;
import com.ap.studentkits.beans.DashboardItem;
import com.ap.studentkits.beans.FetchDashboardDetailsReq;
import com.ap.studentkits.beans.FetchDashboardDetailsRes;
import com.ap.studentkits.beans.LoginResponse;
import com.ap.studentkits.beans.PdfSubmissionResponse;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.helper.RequestHelper;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class DTMCapture_Details extends AppCompatActivity {
    /**
     * Request code given to startResolutionForResult when location settings need fixing. When
     * onActivityResult gets this code with RESULT_OK, it calls startLocationUpdates again.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    public static final int reqCode = 200;
    /**
     * Passed as setFastestInterval: fixes can arrive as often as every 5 s if another client is
     * already receiving them, even though 10 s is the normal interval.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Rows that MasterDB.getFinalData returns for LoadNo. findViews reads columns 5 to 14 of each
     * row to restore a previous save on screen.
     */
    private ArrayList<ArrayList<String>> savedFinalDataList = new ArrayList<>();
    private LocationRequest mLocationRequest;
    private ProgressDialog Asyncdialog;
    private Location mCurrentLocation;
    private String mLastUpdateTime;
    /**
     * Set to true when permission is granted and to false in init and on stop. The shown code
     * never reads it to decide anything.
     */
    private Boolean mRequestingLocationUpdates = Boolean.FALSE;
    private LocationCallback mLocationCallback;
    private SettingsClient mSettingsClient;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Read from the launching intent's extras in onCreate. LoadNo keys every MasterDB read and
     * write here and is sent as TEMP_LOAD_ID; SupplierID and Vehiclenumber go only into the
     * submission JSON.
     */
    private String SupplierID, Vehiclenumber,LoadNo;
    private DTMCapture_Details mActivity;
    private String imageFileName;
    private EditText et_deliveryChallanNo,et_remarks;
    private RadioButton rb_yes, rb_no;
    private Uri uri;
    private TextView tv_receivedDate,tv_deliveryChallanDate;
    private Button btnsave, btnsubmit;
    private RadioGroup rg_question;
    private ArrayList<ArrayList<String>> savedDataList;
    /**
     * Coordinates as strings. They are set when the user confirms a capture in showDialog, or
     * restored from a saved row in findViews, and they are sent in OtherDetails and stored by the
     * save path.
     */
    private String latitude, longitude, accuracy;
    private String pdfBase64;
    private MasterDB masterDB;
    ImageView iv_captureImage1, iv_captureImage2, iv_upload_pdf;
    /**
     * Base64 JPEG of the photo taken through captureImage1 (photoType "first"). The save path
     * stores it; validate does not check it.
     */
    String topProfileBase64 = "";
    /**
     * Base64 JPEG of the geotagged photo taken after a location fix (photoType "second"). validate
     * rejects both save and submit while this is empty, and makeFinalSubmission sends it as PHOTO.
     */
    private String imageStr = "";

    /**
     * "Yes" or "No" from the radio group, or restored from column 5 of a saved row. Stays empty if
     * neither is chosen. Only the save path stores it.
     */
    private String Selection = "";

    private ImageView logo_home;
    private TextView browseTv;
    private DatePicker datePicker;
    private Calendar calendar;
    private int year, month, day;
    /**
     * departDate comes from the intent and is parsed with the yyyy-MM-dd pattern in both date
     * pickers. toDay is today's date formatted with that same pattern, so the two can be
     * subtracted at whole-day precision.
     */
    private String departDate, toDay;
    Date date1, date2;
    SimpleDateFormat obj;
    long difference_In_Days, time_difference;
    private ArrayList<String> finalDataList = new ArrayList<>();
    /**
     * Tells the camera result in onActivityResult which field and ImageView get the photo: "first"
     * selects topProfileBase64 and iv_captureImage1, and any other value selects imageStr and
     * iv_captureImage2.
     */
    private String photoType = "";
    private ArrayList<ArrayList<String>> itemDetailsList;
    private ArrayList<ArrayList<String>> vehicledataList;

    /**
     * Raw bytes of the picked PDF, filled in onActivityResult under code 150 and uploaded
     * unchanged. validate refuses submission above 1 MB. file1 is the temporary file the camera
     * writes into; outputFileUri is its content URI.
     */
    byte[] pdfInBytes;
    File file1;
    Uri outputFileUri;
    /**
     * Display name of the picked document. It is shown in browseTv and used as the multipart file
     * name, and validate blocks submission while it is null or empty.
     */
    private String displayName;

    private int mYear, mMonth, mDay;
    private String supplierName;
    /**
     * One dialog instance, created in onCreate and reused by showDialog each time the accuracy
     * target is reached, so a second trigger replaces the first instead of stacking another
     * dialog.
     */
    public AlertDialog alertDialog;

    /**
     * Listener for the dialog that onCreateDialog builds for id 998. It adds 1 because DatePicker
     * months are 0-based: choosing the third month arrives as 2 and is shown as 3.
     */
    private DatePickerDialog.OnDateSetListener arrivalDateListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month,
                                      int day) {
                    showArrivalDate(year, month + 1, day);
                }
            };

    /**
     * Shows msg in a dialog that cannot be cancelled by back or outside touch. Its single Ok
     * button, placed in the negative slot, only dismisses it, so the user stays on this screen.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Refetches dashboard data after a successful submission. It refreshes the static session
     * stores, writes the dashboard rows to MasterDB and opens NewDashboardActivity, or else routes
     * by the server's response code.
     */
    private void fetchDashboardDetails() {

        // Only the message changes here; the dialog may still be showing from makeFinalSubmission,
        // and each callback dismisses it.
        Asyncdialog.setMessage("Downloading dashboard data, please wait...");

        if (isConnectedToInternet()) {
            // Built entirely from static session values, so it relies on Common and Common1 having
            // been filled at login.
            FetchDashboardDetailsReq req =
                    new FetchDashboardDetailsReq(Common.getUsername(), "RE LOGIN", Common1.getVersion(), Common1.getSessionID(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            APICall selectService = RestAdapter.createService(APICall.class);
            selectService.fetchDashboardDetails(req).enqueue(new Callback<FetchDashboardDetailsRes>() {
                @Override
                public void onFailure(Call<FetchDashboardDetailsRes> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<FetchDashboardDetailsRes> call, Response<FetchDashboardDetailsRes> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            ArrayList<DashboardItem> dashboardDetails = new ArrayList<>();
                            try {
                                LoginResponse loginResponse = new LoginResponse();
                                loginResponse.setResponseMessage(response.body().getResponse_Message());
                                loginResponse.setResponseCode(response.body().getResponse_Code());
                                loginResponse.setSessionId(response.body().getSESSION_ID());
                                loginResponse.setUsername(response.body().getUSERNAME());
                                loginResponse.setUsertype(response.body().getUSERTYPE());
                                loginResponse.setBiovalidate(response.body().getBIOVALIDATE());

                                // These Common and Common1 setters run before the response code is
                                // checked, so a 203 or 205 reply also overwrites the stored user
                                // type, session id, supplier name and app type.
                                String responseCode = response.body().getResponse_Code();
                                String supName = response.body().getSUPPLIER_NAME();
                                Common.setUserType(response.body().getUSERTYPE());
                                Common1.setUsertype(response.body().getUSERTYPE());
                                Common1.setSessionID(response.body().getSESSION_ID());
                                Common1.setSupplierName(supName);
                                Common1.setAppType(response.body().getAPPLICATION_TYPE());
                                if (responseCode.equalsIgnoreCase("200")) {
                                    Common.setSupplierName(response.body().getSUPPLIER_NAME());
                                    // A 200 reply with a null or empty DashboardDetails list
                                    // writes nothing and opens no screen; the progress dialog has
                                    // already been dismissed.
                                    if (response.body().getDashboardDetails() != null &&
                                            response.body().getDashboardDetails().size() > 0) {
                                        DashboardItem dashboardItem;
                                        String componentName, componentId, indentedQty, balanceQty, transitQty, deliveredQty,applicationType;
                                        // Copies each server row field by field into a
                                        // DashboardItem, preserving the server's order, before the
                                        // whole list is written to MasterDB in one call.
                                        for (int i = 0; i < response.body().getDashboardDetails().size(); i++) {
                                            componentName = response.body().getDashboardDetails().get(i).getCOMPONENT_NAME();
                                            componentId = response.body().getDashboardDetails().get(i).getCOMPONENT_ID();
                                            indentedQty = response.body().getDashboardDetails().get(i).getINDENTED_QTY();
                                            balanceQty =  response.body().getDashboardDetails().get(i).getBALANCE_QTY();
                                            transitQty = response.body().getDashboardDetails().get(i).getTRANSIT_QTY();
                                            deliveredQty = response.body().getDashboardDetails().get(i).getDELIVERED_QTY();
                                            applicationType = response.body().getDashboardDetails().get(i).getAPPLICATION_TYPE();
                                            dashboardItem = new DashboardItem(componentName, componentId, indentedQty, balanceQty, transitQty,
                                                    deliveredQty,applicationType);
                                            dashboardDetails.add(dashboardItem);
                                        }
                                        if (masterDB.insertDashboardDetails(dashboardDetails)) {
                                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                                Asyncdialog.dismiss();
                                            }
                                            Intent intent = new Intent(DTMCapture_Details.this, NewDashboardActivity.class);
                                            intent.putExtra("username", response.body().getUSERNAME());
                                            // FLAG_ACTIVITY_CLEAR_TOP: if the target activity is
                                            // already in the back stack, the activities above it,
                                            // this one included, are closed instead of a new copy
                                            // being stacked on top.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        } else {
                                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                                Asyncdialog.dismiss();
                                            }

                                            AlertUser("Failed to insert dashboard data");
                                        }
                                    }
                                } else {
                                    /*
                                     * error case indicates webservice returned error code.So Provided error
                                     * message through server response
                                     */
                                    if (response.body().getResponse_Code().equalsIgnoreCase("203")) {

                                        // Response code 203: the server's message is shown and OK
                                        // goes back to DashboardActivity.
                                        new AlertDialog.Builder(DTMCapture_Details.this).setTitle(getString(R.string.app_name)).setMessage(response.body().getResponse_Message()).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(DTMCapture_Details.this, DashboardActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        }).show();
                                    } else if (response.body().getResponse_Code().equalsIgnoreCase("205")) {

                                        // Response code 205: OK sends the user to LoginActivity,
                                        // which is how this screen handles an ended session.
                                        new AlertDialog.Builder(DTMCapture_Details.this).setTitle(getString(R.string.app_name)).setMessage(response.body().getResponse_Message()).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(DTMCapture_Details.this, LoginActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        }).show();
                                    } else {
                                        // Any other non-200 code: OK dismisses the dialog and
                                        // finishes this activity.
                                        new AlertDialog.Builder(DTMCapture_Details.this).setTitle(getString(R.string.app_name)).setMessage(response.body().getResponse_Message()).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }).show();
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while reading the body, including a null
                                // Response_Code, only dismisses the progress dialog and logs it;
                                // the user sees no message.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Non-2xx HTTP status. A 2xx reply with a null body falls through both
                        // branches and shows nothing.
                        AlertUser("Something went wrong. Please try again" );
                    }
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
     * Wires the whole form. It must run after onCreate has read LoadNo, because it loads the saved
     * rows for that load and restores them into the views.
     */
    private void findViews() {

        logo_home = findViewById(R.id.logo_home);
        // MasterDB has to exist before the getFinalData and getSavedData calls below.
        masterDB = new MasterDB(this);
        rg_question = findViewById(R.id.rg_question);
        rb_yes = findViewById(R.id.rb_yes);
        rb_no = findViewById(R.id.rb_no);
        iv_captureImage1 = findViewById(R.id.iv_captureImage1);
        iv_captureImage2 = findViewById(R.id.iv_captureImage2);
        iv_upload_pdf = findViewById(R.id.uploadSignedCopy);
        browseTv = findViewById(R.id.browse);
        btnsave = findViewById(R.id.btnsave);
        btnsubmit = findViewById(R.id.btnsubmit);
        et_deliveryChallanNo = findViewById(R.id.et_deliveryChallanNo);
        et_remarks = findViewById(R.id.et_remarks);
        tv_receivedDate = findViewById(R.id.tv_receivedDate);
        tv_receivedDate.setClickable(true);
        tv_receivedDate.setFocusable(true);
        // TYPE_NULL stops a soft keyboard from opening, so the date fields can be filled only
        // through the pickers set up below.
        tv_receivedDate.setInputType(InputType.TYPE_NULL);

        tv_deliveryChallanDate = findViewById(R.id.tv_deliveryChallanDate);
        tv_deliveryChallanDate.setClickable(true);
        tv_deliveryChallanDate.setFocusable(true);
        tv_deliveryChallanDate.setInputType(InputType.TYPE_NULL);

        savedFinalDataList = masterDB.getFinalData(LoadNo);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        savedFinalDataList = masterDB.getFinalData(LoadNo);
        // Restores a previous save. Column 5 is the Yes/No answer, 6 and 7 the two Base64 photos,
        // 9 to 11 the challan number, challan date and received date, and 12 to 14 latitude,
        // longitude and accuracy. With several rows the last one wins.
        if (savedFinalDataList != null && savedFinalDataList.size() > 0) {
            for (int jj = 0; jj < savedFinalDataList.size(); jj++) {
                if (savedFinalDataList.get(jj).get(5).equalsIgnoreCase("Yes")) {
                    rg_question.check(R.id.rb_yes);
                    Selection = "Yes";
                }
                if (savedFinalDataList.get(jj).get(5).equalsIgnoreCase("No")) {
                    rg_question.check(R.id.rb_no);
                    Selection = "No";
                }
                // StringToBitMap returns null for data it cannot decode, which leaves the
                // ImageView empty while the raw string is still kept for later use.
                iv_captureImage1.setImageBitmap(StringToBitMap(savedFinalDataList.get(jj).get(6)));
                topProfileBase64 = savedFinalDataList.get(jj).get(6);

                iv_captureImage2.setImageBitmap(StringToBitMap(savedFinalDataList.get(jj).get(7)));
                imageStr = savedFinalDataList.get(jj).get(7);

                latitude = savedFinalDataList.get(jj).get(12);
                longitude = savedFinalDataList.get(jj).get(13);
                accuracy = savedFinalDataList.get(jj).get(14);
                et_deliveryChallanNo.setText(savedFinalDataList.get(jj).get(9));
                tv_deliveryChallanDate.setText(savedFinalDataList.get(jj).get(10));
                tv_receivedDate.setText(savedFinalDataList.get(jj).get(11));
            }
        }
        // year, month and day seed the date dialog that onCreateDialog creates for id 998.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Restoring the check above happens before this listener is attached, so the restored
        // value of Selection is set directly instead of through the listener.
        rg_question.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_yes) {
                    Selection = "Yes";
                }
                if (checkedId == R.id.rb_no) {
                    Selection = "No";
                }
            }
        });

        iv_upload_pdf.setOnClickListener(new View.OnClickListener()
                                         {
                                             public void onClick(View view) {

                                                 // Opens the system document picker limited to PDFs.
                                                 // The chosen URI comes back in onActivityResult
                                                 // under request code 150.
                                                 Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

                                                 intent.addCategory(Intent.CATEGORY_OPENABLE);

                                                 intent.setType("application/pdf");

                                                 startActivityForResult(intent, 150);
                                             }
                                         }

        );
        tv_receivedDate.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Received-date picker. It opens on today, its maximum is now, and its minimum
                // comes from maxDate below.
                Calendar maxDate = Calendar.getInstance();
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Both dates pass through the same yyyy-MM-dd format, so time of day drops out. If
                // departDate does not match the pattern, the ParseException is only logged and the
                // dates from an earlier click stay in use.
                obj = new SimpleDateFormat("yyyy-MM-dd");
                toDay = obj.format(Calendar.getInstance().getTime());
                try {
                    date2 = obj.parse(toDay);
                    date1 = obj.parse(departDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Whole days between departDate and today. With departDate 10 days back, the
                // difference is 864,000,000 ms; dividing by 86,400,000 gives 10, and % 365 keeps
                // 10. A gap of 400 days becomes 35.
                time_difference = date2.getTime() - date1.getTime();
                difference_In_Days = ((time_difference / (1000 * 60 * 60 * 24)) % 365);
                // Moves maxDate back by that many days before its date fields are set outright
                // below.
                maxDate.add(Calendar.DATE, -((int) difference_In_Days));

                DatePickerDialog dpd = new DatePickerDialog(DTMCapture_Details.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Stored as day-month-year with no zero padding: day 5 with
                                // monthOfYear 2 becomes "5-3-" followed by the year. validate only
                                // checks that the text is non-empty.
                                tv_receivedDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
                // set replaces year, month and day but keeps the current time of day, so the
                // picker's minimum is that fixed day.
                maxDate.set(2023, 2, 1);

                dpd.getDatePicker().setMinDate(maxDate.getTimeInMillis());
                dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
            }
        });

        tv_deliveryChallanDate.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Delivery-challan date picker. It uses the same bounds, the same day arithmetic
                // and the same d-M-yyyy text format as the received-date picker.
                Calendar maxDate = Calendar.getInstance();
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                obj = new SimpleDateFormat("yyyy-MM-dd");
                toDay = obj.format(Calendar.getInstance().getTime());
                try {
                    date2 = obj.parse(toDay);
                    date1 = obj.parse(departDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                time_difference = date2.getTime() - date1.getTime();
                difference_In_Days = ((time_difference / (1000 * 60 * 60 * 24)) % 365);

                DatePickerDialog dpd = new DatePickerDialog(DTMCapture_Details.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                tv_deliveryChallanDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
                maxDate.set(2023, 2, 1);

                dpd.getDatePicker().setMinDate(maxDate.getTimeInMillis());
                dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
            }
        });
        // Decides the save path: any rows already saved for LoadNo lead to an update, and none
        // lead to a fresh insert.
        savedDataList = masterDB.getSavedData(LoadNo);
        // The save button is hidden here, so the listener below runs only if the button is shown
        // again.
        btnsave.setVisibility(View.GONE);
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "save" skips the PDF checks in validate; only the photo, challan number and the
                // two dates are required.
                if (validate("save")) {
                    // The fifth argument is passed as an empty string. If this insert fails, no
                    // message is shown.
                    if (masterDB.insertFinalData(LoadNo, Selection, topProfileBase64, imageStr, "", et_deliveryChallanNo.getText().toString(),
                            tv_deliveryChallanDate.getText().toString(), tv_receivedDate.getText().toString().trim(), latitude, longitude,
                            accuracy)) {
                        if (savedDataList != null && savedDataList.size() > 0) {
                            // Marks the load with status "S" before updating the saved item rows.
                            // The result of this call is not checked on this path.
                            masterDB.updatevehicleList(LoadNo, "S");
                            // The update result is compared with "SUCCESS". Both outcomes end on
                            // DashboardActivity after the message is acknowledged.
                            if (masterDB.updatsavedData(savedDataList, LoadNo, Common.getItemDetailsList()).equals("SUCCESS")) {
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DTMCapture_Details.this);
                                String title = getString(R.string.app_name);
                                builder.setTitle(title);
                                builder.setMessage("Data Saved");
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(DTMCapture_Details.this, DashboardActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });
                                builder.show();
                            } else {
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DTMCapture_Details.this);
                                String title = getString(R.string.app_name);
                                builder.setTitle(title);
                                builder.setMessage("Data updation got failed");
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(DTMCapture_Details.this, DashboardActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });
                                builder.show();
                            }
                        } else {
                            // First save for this load: it inserts the item rows from Common's
                            // shared list, then marks the load "S". If the insert succeeds but the
                            // status update does not return "SUCCESS", no dialog appears.
                            if (masterDB.insertSavedData(Common.getItemDetailsList(), LoadNo, supplierName)) {
                                vehicledataList = masterDB.getVehicleList();
                                if (masterDB.updatevehicleList(LoadNo, "S").equals("SUCCESS")) {
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DTMCapture_Details.this);
                                    String title = getString(R.string.app_name);
                                    builder.setTitle(title);
                                    builder.setMessage("Data Saved");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent(DTMCapture_Details.this, DashboardActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    });
                                    builder.show();
                                }
                            } else {
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DTMCapture_Details.this);
                                String title = getString(R.string.app_name);
                                builder.setTitle(title);
                                builder.setMessage("Data saving failed");
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(DTMCapture_Details.this, DashboardActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });
                                builder.show();
                            }
                        }
                    }

                }

            }
        });

        // Submit requires the PDF as well, and it runs the network upload instead of a local save.
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validate("submit")) {

                    makeFinalSubmission();

                }
            }
        });
        // Returns to DashboardActivity, clearing the activities above it if it is already on the
        // stack.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DTMCapture_Details.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    //get empty space in device (in MB)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeSpace() {
        // Free space on external storage, in whole megabytes. For example, 1,000,000 available
        // blocks of 4,096 bytes are 4,096,000,000 bytes, and integer division by 1,048,576 gives
        // 3906. It returns 0 when the storage directory or its path is null.
        long freeSpace = 0;
        if (Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().getPath() != null) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            freeSpace = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / (1024 * 1024);
        }
        return freeSpace;
    }

    /**
     * Prepares location tracking without starting it. It creates the fused client, the settings
     * client, the callback and the request, and builds the settings request that
     * startLocationUpdates checks.
     */
    private void init() {
        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        // Create a new location client, using the enclosing class to handle callbacks.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        // Runs for each batch of fixes. It keeps only the newest location, stamps the time and
        // lets updateLocationUI decide whether the accuracy is good enough.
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

        //set high accuracy
        mLocationRequest = new LocationRequest();
        // High-accuracy fixes every 10 s, accepted as often as every 5 s.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        //build location settings request
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (mLocationRequest != null) {
            locationRequests.add(mLocationRequest);
        }
        // The settings check asks whether the device's location settings can serve this exact
        // high-accuracy request, so a mode without GPS can be reported back as a resolvable
        // failure.
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();

    }

    public static boolean isTimeAutomatic(Context c) {
        if (c == null) {
            return false;
        }
        // Returns true only when both the automatic time and the automatic time zone settings read
        // 1. A missing setting counts as 0 and a null context as false.
        return android.provider.Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1 && android.provider.Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /**
     * Uploads the signed PDF together with one JSON part. The JSON holds header fields, one
     * ItemDetails entry per row of Common's shared item list, and a single OtherDetails entry
     * taken from this form. On a 200 reply the load is marked "U" in MasterDB.
     */
    private void makeFinalSubmission() {

        Asyncdialog.setMessage("Submitting data, please wait...");
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                // Both branches call Common1.getUrl(). Any failure while decrypting the stored
                // flag is rethrown as a RuntimeException, which escapes this method.
                if (AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected")) {

                    Common1.getUrl();
                } else {
                    Common1.getUrl();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            Asyncdialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                if (Common.getUsername() != null)
                    jsonObject.put("USER_NAME", Common.getUsername());

                // MODULE depends on whether the decrypted flag equals "Rejected" and on the user
                // type, compared without regard to case. Not rejected: MEO, Textbooks Sales office
                // Manager and Head Master give "MEO SUBMISSION", and APC gives "APC SUBMISSION".
                // Rejected: MEO or Textbooks Sales office Manager give "MEO REJECTED SUBMISSION",
                // APC gives "APC REJECTED SUBMISSION", and DEO gives "DEO REJECTED SUBMISSION".
                // Any other pairing leaves MODULE out.
                if (Common.getUserType() != null) {

                    if (!AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && ((Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) || (Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager")))) {
                        jsonObject.put("MODULE", "MEO SUBMISSION");

                    } else if (!AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && ((Common.getUserType().equalsIgnoreCase("APC")))) {
                        jsonObject.put("MODULE", "APC SUBMISSION");

                    } else if (!AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && ((Common.getUserType().equalsIgnoreCase("Head Master")))) {
                        jsonObject.put("MODULE", "MEO SUBMISSION");
                    } else if (AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && ((Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) || (Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager")))) {
                        jsonObject.put("MODULE", "MEO REJECTED SUBMISSION");

                    } else if (AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && ((Common.getUserType().equalsIgnoreCase("APC")))) {
                        jsonObject.put("MODULE", "APC REJECTED SUBMISSION");

                    } else if (AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && ((Common.getUserType().equalsIgnoreCase("District Education Officer")))) {
                        jsonObject.put("MODULE", "DEO REJECTED SUBMISSION");
                    }

                }
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                // The session id sent here is decrypted from Preferences, not read from Common1's
                // session field that fetchDashboardDetails sends.
                jsonObject.put("SESSION_ID", AES.AESDecryption(Preferences.getIns(mActivity).getSessionID()));
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                if (Common1.getVersion() != null)
                    jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("TEMP_LOAD_ID", LoadNo);
                jsonObject.put("SUPPLIER_ID", SupplierID);
                jsonObject.put("VEHICLE_NO", Vehiclenumber);
                JSONArray ItemDetails = new JSONArray();
                // An empty or null shared item list still submits, with an empty ItemDetails
                // array.
                if (Common.getItemDetailsList() != null && Common.getItemDetailsList().size() > 0) {
                    for (int i = 0; i < Common.getItemDetailsList().size(); i++) {
                        JSONObject jsonObj1 = new JSONObject();
                        // Column indexes in each item row: 1 load id, 5 component, 7 size, 11
                        // received quantity, 21 received boxes, 17 supplied quantity, 16 quality,
                        // 25 class, 18 image, 19 remarks and 22 to 24 location.
                        jsonObj1.put("TEMP_LOAD_ID", Common.getItemDetailsList().get(i).get(1));
                        jsonObj1.put("DISTRICT_CODE", AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getDTMDistrictId()));
                        // APC and Textbooks Sales office Manager users send "-1" as MANDAL_CODE;
                        // everyone else sends Common's mandal id.
                        if (!Common.getUserType().equalsIgnoreCase("APC") && !Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager"))
                            jsonObj1.put("MANDAL_CODE", Common.getMandalId());
                        else
                            jsonObj1.put("MANDAL_CODE", "-1");
                        // UDISE_CODE uses exact-case equals, unlike the MODULE checks above. Not
                        // rejected: Head Master sends the school id, and MEO, Textbooks Sales
                        // office Manager and APC send "NA". Rejected: MEO, Textbooks Sales office
                        // Manager and APC send the school id, and DEO sends "-1". Any other
                        // pairing leaves the key out.
                        if (!AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && Common.getUserType().equals("Head Master"))
                            jsonObj1.put("UDISE_CODE", Common.getSchoolId());
                        else if (!AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && (Common.getUserType().equals("Mandal Education Officer") || Common.getUserType().equals("Textbooks Sales office Manager")))
                            jsonObj1.put("UDISE_CODE", "NA");
                        else if (AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && (Common.getUserType().equals("Mandal Education Officer") || Common.getUserType().equals("Textbooks Sales office Manager")))
                            jsonObj1.put("UDISE_CODE", Common.getSchoolId());
                        else if (!AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && Common.getUserType().equals("APC"))
                            jsonObj1.put("UDISE_CODE", "NA");
                        else if (AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && Common.getUserType().equals("APC"))
                            jsonObj1.put("UDISE_CODE", Common.getSchoolId());
                        else if (AES.AESDecryption(Preferences.getIns(DTMCapture_Details.this).getFlag()).equals("Rejected") && Common.getUserType().equals("District Education Officer"))
                            jsonObj1.put("UDISE_CODE", "-1");
                        jsonObj1.put("COMPONENT_ID", Common.getItemDetailsList().get(i).get(5));
                        jsonObj1.put("SIZE_ID", Common.getItemDetailsList().get(i).get(7));
                        jsonObj1.put("RECEIVED_QTY", Common.getItemDetailsList().get(i).get(11));
                        jsonObj1.put("RECEIVED_QTY_BOX", Common.getItemDetailsList().get(i).get(21));
                        jsonObj1.put("QTY_SUPPLIED", Common.getItemDetailsList().get(i).get(17));
                        jsonObj1.put("QUALITY_ITEMS", Common.getItemDetailsList().get(i).get(16));
                        jsonObj1.put("CLASS", Common.getItemDetailsList().get(i).get(25));

                        // For a District Education Officer, IMAGE takes column 25, the same column
                        // sent as CLASS; other users send column 18.
                        if (Common1.getUsertype() != null && Common1.getUsertype().equalsIgnoreCase("District Education Officer"))
                            jsonObj1.put("IMAGE", Common.getItemDetailsList().get(i).get(25));
                        else
                            jsonObj1.put("IMAGE", Common.getItemDetailsList().get(i).get(18));
                        jsonObj1.put("REMARKS", Common.getItemDetailsList().get(i).get(19));

                        jsonObj1.put("LATITUDE", Common.getItemDetailsList().get(i).get(22));
                        jsonObj1.put("LONGITUDE", Common.getItemDetailsList().get(i).get(23));
                        jsonObj1.put("ACCURACY", Common.getItemDetailsList().get(i).get(24));
                        ItemDetails.put(jsonObj1);
                    }
                }
                JSONArray OtherDetails = new JSONArray();
                JSONObject jsonObj2 = new JSONObject();
                // Item_Condition is always sent as "Yes", whatever the radio group holds. The
                // photo sent is the geotagged one, with the coordinates captured for it.
                jsonObj2.put("Item_Condition", "Yes");
                jsonObj2.put("ChallanNo", et_deliveryChallanNo.getText().toString().trim());
                jsonObj2.put("ChallanDate", tv_deliveryChallanDate.getText().toString().trim());
                jsonObj2.put("RECEIVED_DATE", tv_receivedDate.getText().toString());
                jsonObj2.put("PHOTO_NAME", "ITEMS PHOTO");
                jsonObj2.put("PHOTO", imageStr);
                jsonObj2.put("LATITUDE", latitude);
                jsonObj2.put("LONGITUDE", longitude);
                jsonObj2.put("ACCURACY", accuracy);
                OtherDetails.put(jsonObj2);

                jsonObject.put("ItemDetails", ItemDetails);
                jsonObject.put("OtherDetails", OtherDetails);

                // The JSON travels as a separate application/json part, next to the file part, in
                // one multipart request.
                String sjson = jsonObject.toString();

                APICall selectService = RestAdapter.createService(APICall.class);
                // The PDF is sent with the wildcard media type, and the multipart file name comes
                // from the document's display name.
                RequestBody file = RequestBody.create(pdfInBytes, MediaType.parse("*/*"));

                selectService.submissionPdf(MultipartBody.Part.createFormData("file", displayName, file),
                        RequestBody.create(MediaType.parse("application/json"), sjson)).enqueue(new Callback<PdfSubmissionResponse>() {
                    @Override
                    public void onFailure(Call<PdfSubmissionResponse> call, Throwable t) {

                        // The progress dialog is dismissed first on every outcome, so the user
                        // always ends on a message dialog.
                        if (!isFinishing() && Asyncdialog.isShowing()) {
                            Asyncdialog.dismiss();
                        }
                        AlertUser("Unable to submit the data. Please try again"+t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<PdfSubmissionResponse> call, Response<PdfSubmissionResponse> response) {

                        if (!isFinishing() && Asyncdialog.isShowing()) {
                            Asyncdialog.dismiss();
                        }
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResponseCode() != null) {
                                    // 200 means accepted. Only then is the load marked "U"
                                    // locally; the other codes leave the local status unchanged.
                                    if (response.body().getResponseCode().equalsIgnoreCase("200")) {
                                        vehicledataList = masterDB.getVehicleList();
                                        if (masterDB.updatevehicleList(LoadNo, "U").equals("SUCCESS")) {
                                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                                Asyncdialog.dismiss();
                                            }
                                            new AlertDialog.Builder(DTMCapture_Details.this).setTitle(getString(R.string.app_name)).setMessage(response.body().getResponseMessage()).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // A District Education Officer goes straight to
                                                    // DashboardActivity. Everyone else first refetches
                                                    // dashboard data, which then opens
                                                    // NewDashboardActivity.
                                                    if (Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                                                        Intent intent = new Intent(DTMCapture_Details.this, DashboardActivity.class);
                                                        intent.putExtra("username", response.body().getUsername());
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(intent);
                                                    } else {
                                                        fetchDashboardDetails();
                                                    }
                                                }
                                            }).show();
                                        } else {
                                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                                Asyncdialog.dismiss();
                                            }
                                            // The server accepted the submission but the local
                                            // status update did not report "SUCCESS". The user is
                                            // told and sent to DashboardActivity.
                                            new AlertDialog.Builder(DTMCapture_Details.this).setTitle(getString(R.string.app_name)).setMessage("Data not updated in Database").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                    Intent intent = new Intent(DTMCapture_Details.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);


                                                }
                                            }).show();
                                        }
                                    } else {
                                        /*
                                         * error case indicates webservice returned error code.So Provided error
                                         * message through server response
                                         */
                                        if (response.body().getResponseCode().equalsIgnoreCase("203")) {
                                            // Response code 203: the server message is shown in a
                                            // plain dialog, and the user stays on this screen.
                                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                                Asyncdialog.dismiss();
                                            }
                                            AlertUser(response.body().getResponseMessage());
                                        } else if (response.body().getResponseCode().equalsIgnoreCase("205")) {
                                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                                Asyncdialog.dismiss();
                                            }

                                            // Response code 205: OK leads to LoginActivity.
                                            new AlertDialog.Builder(DTMCapture_Details.this).setTitle(getString(R.string.app_name)).setMessage(response.body().getResponseMessage()).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent = new Intent(DTMCapture_Details.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                        } else {
                                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                                Asyncdialog.dismiss();
                                            }
                                            AlertUser(response.body().getResponseMessage());
                                        }
                                    }
                                } else {
                                    // A 2xx reply whose body has no response code.
                                    AlertUser("Response code is coming as null");
                                }
                            } else {
                                AlertUser("Unable to get proper response from server");
                            }
                        } else {
                            AlertUser("Unable to submit the data. Please try again");
                        }
                    }
                });

            } catch (JSONException e) {
                // A JSONException while building the request dismisses the progress dialog and
                // only logs; nothing is sent and no message appears. Any other exception is
                // rethrown as unchecked.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // Shown when isConnectedToInternet finds no active network.
            AlertUser("Please turn on internet  ");
        }
    }

    /**
     * Launches the camera so that it writes a full-size photo into an app-private temporary file.
     * The result returns under request code 50, and photoType decides which slot it fills.
     */
    private void openCamera() {
        imageFileName = "";
        imageFileName = "SK.jpg";
        /*
         ********** IF SDCARD ******* */
        Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        // If external storage is not mounted, the not-enough-space message is shown and its button
        // does nothing.
        if (isSDPresent) {
            long space = 5L;
            // Blocks the capture when 5 MB or less is free. With 3 MB free, 5 >= 3 holds and the
            // settings prompt appears; with 3906 MB free the camera opens.
            if (space >= getFreeSpace()) {
                AlertDialog alertDialog = new AlertDialog.Builder(DTMCapture_Details.this).setCancelable(false).setTitle(R.string.app_name)
                        .setMessage(getString(R.string.not_enogh_space)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK opens the system storage settings. It uses request code 0,
                                // which onActivityResult ignores.
                                startActivityForResult(new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS), 0);
                            }
                        }).show();
            } else {
                // This DCIM path is replaced below by the temp file when createTempFile succeeds.
                // If that fails, the DCIM file is created instead.
                file1 = new File(android.os.Environment.getExternalStoragePublicDirectory(
                        android.os.Environment.DIRECTORY_DCIM), imageFileName);
                @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("HHmmss");
                Date today = new Date();
                String startTime = df.format(today);
                // Prefix such as "JPEG_143005_" for 14:30:05. createTempFile appends random digits
                // and the suffix "jpg", with no dot added, so two captures in the same second
                // still get different files.
                String imageFileName = "JPEG_" + startTime + "_";
                File image = null;
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    // getExternalFilesDir is app-specific storage, so no storage permission is
                    // needed to write here.
                    image = File.createTempFile(imageFileName, "jpg", storageDir);
                    file1 = image;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (!file1.exists()) {
                    try {
                        file1.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                //get uri for sdk new versions
                outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file1);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                // Grants the camera app access to outputFileUri. The photo is written to that
                // file, and the returned intent carries no image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 50);

            }

        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(DTMCapture_Details.this).setCancelable(false).setTitle(R.string.app_name)
                    .setMessage(getString(R.string.not_enogh_space)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    }

    //open app settings page
    private void openSettings() {
        // Opens this app's page in system settings as a new task. Used after fine-location
        // permission has been permanently denied, since the app can no longer ask for it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Handles a dashboard reply given as a raw JSON string. It works like fetchDashboardDetails'
     * success handler, except that optString turns missing keys into empty strings, so nothing
     * throws on an absent field.
     */
    private void parseDashJson(String response) {
        ArrayList<DashboardItem> dashboardDetails = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(response);
            LoginResponse loginResponse = new LoginResponse();
            // The same session fields are written to Common and Common1 before the code is
            // checked, as in fetchDashboardDetails.
            loginResponse.setResponseMessage(jsonObj.optString("RESPONSE_MESSAGE"));
            loginResponse.setResponseCode(jsonObj.optString("RESPONSE_CODE"));
            loginResponse.setSessionId(jsonObj.optString("SESSION_ID"));
            loginResponse.setUsername(jsonObj.optString("USERNAME"));
            loginResponse.setUsertype(jsonObj.optString("USERTYPE"));
            loginResponse.setBiovalidate(jsonObj.optString("BIOVALIDATE"));

            String responseCode = jsonObj.optString("RESPONSE_CODE");
            String supName = jsonObj.optString("SUPPLIER_NAME");
            Common.setUserType(jsonObj.optString("USERTYPE"));
            Common1.setUsertype(jsonObj.optString("USERTYPE"));
            Common1.setSessionID(jsonObj.optString("SESSION_ID"));
            Common1.setSupplierName(supName);
            Common1.setAppType(jsonObj.optString("APPLICATION_TYPE"));
            if (responseCode.equalsIgnoreCase("200")) {
                Common.setSupplierName(jsonObj.optString("SUPPLIER_NAME"));
                JSONArray dashboardArray = jsonObj.optJSONArray("DashboardDetails");
                // Unlike fetchDashboardDetails, an empty or missing array still reaches
                // insertDashboardDetails with an empty list and can still open the dashboard.
                if (dashboardArray != null && dashboardArray.length() > 0) {
                    for (int i = 0; i < dashboardArray.length(); i++) {
                        JSONObject item = dashboardArray.optJSONObject(i);
                        String componentName = item.optString("COMPONENT_NAME");
                        String componentId = item.optString("COMPONENT_ID");
                        String indentedQty = item.optString("INDENTED_QTY");
                        String balanceQty = item.optString("BALANCE_QTY");
                        String transitQty = item.optString("TRANSIT_QTY");
                        String deliveredQty = item.optString("DELIVERED_QTY");
                        String applicationType = item.optString("APPLICATION_TYPE");
                        dashboardDetails.add(new DashboardItem(componentName, componentId, indentedQty, balanceQty, transitQty,
                                deliveredQty, applicationType));
                    }
                }
                if (masterDB.insertDashboardDetails(dashboardDetails)) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    Intent intent = new Intent(DTMCapture_Details.this, NewDashboardActivity.class);
                    intent.putExtra("username", jsonObj.optString("USERNAME"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    AlertUser("Failed to insert dashboard data");
                }
            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DTMCapture_Details.this);
                builder.setMessage(jsonObj.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(DTMCapture_Details.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DTMCapture_Details.this);
                builder.setMessage(jsonObj.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        } catch (JSONException e) {
            // Malformed JSON only dismisses the progress dialog and logs the error.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Handles a submission reply given as a raw JSON string, with the same routing as
     * makeFinalSubmission's callback. getString throws when RESPONSE_CODE or RESPONSE_MESSAGE is
     * missing, which lands in the catch below.
     */
    private void parseJson(String response) {

        try {

            JSONObject jsonObj = new JSONObject(response);
            String responseCode = jsonObj.getString("RESPONSE_CODE");
            String responseMessage = jsonObj.getString("RESPONSE_MESSAGE");

            if (responseCode.equalsIgnoreCase("200")) {

                vehicledataList = masterDB.getVehicleList();
                // Same local status change as the network callback: the load becomes "U" only on
                // code 200.
                if (masterDB.updatevehicleList(LoadNo, "U").equals("SUCCESS")) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    new AlertDialog.Builder(DTMCapture_Details.this).setTitle(getString(R.string.app_name)).setMessage(responseMessage).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The reply's USERNAME is passed on only to DashboardActivity, for
                            // District Education Officer users.
                            if (Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                                Intent intent = new Intent(DTMCapture_Details.this, DashboardActivity.class);
                                intent.putExtra("username", jsonObj.optString("USERNAME"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                fetchDashboardDetails();
                            }
                        }
                    }).show();
                } else {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    new AlertDialog.Builder(DTMCapture_Details.this).setTitle(getString(R.string.app_name)).setMessage("Data not updated in Database").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent intent = new Intent(DTMCapture_Details.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);


                        }
                    }).show();
                }
            } else {
                /*
                 * error case indicates webservice returned error code.So Provided error
                 * message through server response
                 */
                if (responseCode.equalsIgnoreCase("203")) {
                    // Response code 203: the server message is shown, and the user stays on this
                    // screen.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    AlertUser(responseMessage);
                } else if (responseCode.equalsIgnoreCase("205")) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }

                    new AlertDialog.Builder(DTMCapture_Details.this).setTitle(getString(R.string.app_name)).setMessage(responseMessage).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(DTMCapture_Details.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }).show();
                } else {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    AlertUser(responseMessage);
                }
            }
        } catch (Exception e) {
            // Any failure, missing keys included, ends with the progress dialog dismissed and no
            // message to the user.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Rotates about the origin. createBitmap places the result within its bounding box, so a 90 or
     * 270 degree turn swaps the sides: 1500x2000 becomes 2000x1500. Filtering is on to smooth the
     * resampled pixels.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Scales independently on each axis to exactly newWidth by newHeight, without keeping the
     * aspect ratio. A 2000x1500 source with 640x840 gives scale factors 0.32 and 0.56.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {

        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();

        float scaleX = newWidth / (float) width;
        float scaleY = newHeight / (float) height;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY);

        // Filtering is off here, so the downscale uses nearest-neighbour sampling.
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0, bitmapToScale.getWidth(), bitmapToScale.getHeight(), scaleMatrix, false);

        return scaledBitmap;

    }

    /**
     * Opens the managed dialog with id 998, which onCreateDialog builds as a date picker seeded
     * with the date findViews stored.
     */
    private void setExpectedDate() {
        showDialog(998);
    }

    // When Dialog appears based on Date selection
    private void showArrivalDate(int year, int month, int day) {
        // Writes day/month/year with slashes. The month arrives already 1-based from
        // arrivalDateListener; the inline pickers use dashes instead.
        tv_receivedDate.setText(new StringBuilder().append(day)
                .append("/").append(month).append("/").append(year));
    }

    //Start Location Updates method call
    private void startLocationUpdates() {
        // Begin by checking if the device has the necessary location settings.
        Task locationSettingsResponseTask =
                mSettingsClient.checkLocationSettings(mLocationSettingsRequest);

        // Location updates start only after the device's settings pass the high-accuracy check
        // built in init.
        locationSettingsResponseTask.addOnSuccessListener(this,
                new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // Updates are delivered on the caller's looper, which is the main thread
                        // when this runs from a click or an activity result. Permission was
                        // granted in startLocationButtonClick before this point.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                        // Called at once. This shows something only if a fix is already stored,
                        // since showDialog clears mCurrentLocation after each capture.
                        updateLocationUI();
                    }
                });

        locationSettingsResponseTask.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                // The cast assumes the settings task fails with an ApiException. The progress
                // dialog is dismissed before the status code is examined.
                int statusCode = ((ApiException) e).getStatusCode();
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                switch (statusCode) {
                    // The resolvable case opens the system prompt. Accepting it returns
                    // REQUEST_CHECK_SETTINGS with RESULT_OK, which restarts this method. Status
                    // codes other than the two handled here are ignored after the dialog is
                    // dismissed.
                    case 6:

                        // Resolution required: ask the user to fix the location settings.
                        ResolvableApiException rae = (ResolvableApiException) e;
                        try {
                            rae.startResolutionForResult(DTMCapture_Details.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                            AlertUser(getString(R.string.please_try_again));
                        }
                        break;

                    // The settings cannot be changed from here, so the user is only told to fix
                    // them by hand.
                    case 8502:

                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings so we won't show the dialog.
                        AlertUser("Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                        break;
                }
            }
        });


    }

    //shows the current accuracy and offers capture once it is good enough
    private void updateLocationUI() {
        // Called for each new fix. While the accuracy is not good enough, the progress dialog
        // keeps showing the latest value in meters.
        if (mCurrentLocation != null) {

            String accuracy = Double.toString(mCurrentLocation.getAccuracy());

            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + accuracy + getString(R.string.meters));
            Asyncdialog.show();

            // Strictly below the limit. If the limit were 20, fixes of 35.0 and 20.0 would keep
            // waiting, and 12.5 would stop updates and offer capture.
            if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // Updates stop before the capture dialog appears, so later fixes cannot replace
                // the location the user is confirming.
                stopLocationButtonClick();
                showDialog();

            }
        }


    }

    /**
     * Decodes Base64 text back into a Bitmap. It returns null when the text is not valid Base64 or
     * the bytes are not an image format BitmapFactory can read.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }


    /**
     * The first photo needs no location fix; it goes straight to the camera, with its result
     * routed to topProfileBase64. Both capture methods take a View so they can serve as click
     * handlers.
     */
    public void captureImage1(View view) {
        photoType = "first";
        openCamera();
    }

    /**
     * The second photo first goes through the permission check, the settings check and the
     * accuracy wait. The camera opens only from showDialog, once the user confirms the capture.
     */
    public void captureImage2(View view) {

        startLocationButtonClick();


    }

    /**
     * Base64.DEFAULT breaks the output with newlines every 76 characters, and those line breaks
     * are part of the strings that are stored and uploaded.
     */
    public String encodeImage(byte[] bitMapImage) {

        return Base64.encodeToString(bitMapImage, Base64.DEFAULT);
    }

    /**
     * Same exact-size, aspect-ignoring scale as scaleBitmap, built with postScale on an identity
     * matrix. That gives the same factors as setScale.
     */
    public Bitmap getResizedBitmap(Bitmap bitmapImage, int newWidth, int newHeight) {

        int width = bitmapImage.getWidth();
        int height = bitmapImage.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        final Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapImage, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }

    //check connection is on or off
    public boolean isConnectedToInternet() {
        // A network that is still connecting counts as connected. The result is false when there
        // is no ConnectivityManager or no active network.
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork;
        if (connectivity != null) {
            activeNetwork = connectivity.getActiveNetworkInfo();
        } else
            activeNetwork = null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Handles three request codes: REQUEST_CHECK_SETTINGS restarts location updates, 150 loads
        // the picked PDF, and 50 processes the camera photo. super is called last in every case.
        Cursor cursor = null;

        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == RESULT_OK) {
                    startLocationUpdates();
                }
                break;
            case 150:

                // Cancelling the picker leaves any previously chosen PDF and its name in place.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        uri = data.getData();

                        try {
                            // The whole document is read into memory before its name is looked up.
                            // If reading fails, pdfInBytes and displayName keep their earlier
                            // values.
                            InputStream iStream = getContentResolver().openInputStream(uri);
                            try {
                                pdfInBytes = RequestHelper.readAll(iStream);
                            } finally {
                                iStream.close();
                            }

                            String path = uri.toString();
                            File file = new File(path);
                            if (path.startsWith("content://")) {
                                // Which means uri is content type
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
                            } else if (path.startsWith("file://")) {
                                // Which means uri is file type
                                displayName = file.getName();
                            }
                            // browseTv shows the chosen file name, and the same value becomes the
                            // multipart file name in makeFinalSubmission.
                            browseTv.setText(displayName);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            AlertUser(getString(R.string.please_try_again));
                        } catch (IOException e) {
                            e.printStackTrace();
                            AlertUser(getString(R.string.please_try_again));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AlertDialog alertDialog = new AlertDialog.Builder(DTMCapture_Details.this).setCancelable(false).setTitle(R.string.app_name)
                                .setMessage(getString(R.string.please_try_again)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }

                }
                break;
            case 50:
                try {
                    // file1 must still exist. Cancelling the camera, or a missing file, skips all
                    // processing and keeps the earlier photo.
                    if (resultCode == RESULT_OK && file1.exists()) {
                        // RequestHelper.decodeSampled decodes the file into a Bitmap.
                        Bitmap myBitmap = RequestHelper.decodeSampled(file1.getAbsolutePath());
                        // ExifInterface reads the file's tags when it is constructed, so the
                        // orientation is already in memory when the temporary file is deleted on
                        // the next line.
                        ExifInterface ei = new ExifInterface(file1.getAbsolutePath());
                        file1.delete();
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        // Cameras often save pixels unrotated and record the needed turn in EXIF.
                        // Rotating here makes the stored image upright. Mirrored and other
                        // orientation values are left as they are.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                myBitmap = rotateImage(myBitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                myBitmap = rotateImage(myBitmap, 180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                myBitmap = rotateImage(myBitmap, 270);
                                break;
                            case ExifInterface.ORIENTATION_UNDEFINED:
                                break;
                            default:
                                break;
                        }


                        // The target size ignores aspect ratio. A 3000x4000 photo, decoded at
                        // 1500x2000, scales by 640/1500 ≈ 0.427 in width and 840/2000 = 0.42 in
                        // height. A 4000x3000 photo, decoded at 2000x1500, is squeezed unevenly,
                        // by 0.32 in width and 0.56 in height.
                        int newHeight = 840;
                        int newWidth = 640;

                        // After this, every photo is 640x840 whatever its source shape, so the
                        // portrait test below is always met.
                        Bitmap resized = scaleBitmap(myBitmap, newWidth, newHeight);


                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyy");

                        // only portrait images are processed
                        int w = resized.getWidth();
                        int h = resized.getHeight();
                        if (w < h) {
                            // Draws the bitmap onto a canvas backed by that same bitmap, at its
                            // own origin.
                            Canvas canvas = new Canvas(resized);

                            // Draw background
                            canvas.drawBitmap(resized, 0, 0, null);

                            // Setup paint
                            Paint fillPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                            fillPaint.getTypeface();
                            fillPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                            fillPaint.setARGB(255, 255, 255, 255);

                            Paint.FontMetrics fm = new Paint.FontMetrics();

                            float scale = 15.0f;
                            Paint textPaint1 = new Paint(Paint.FILTER_BITMAP_FLAG);
                            textPaint1.setARGB(255, 255, 0, 0);
                            textPaint1.setTextAlign(Paint.Align.CENTER);
                            textPaint1.setTextSize(scale);
                            textPaint1.setTextSize(scale);

                            // For an 840-pixel height this moves the origin to about (6.36, 840)
                            // and rotates by −90 degrees.
                            canvas.translate(resized.getHeight() / (100.5f) - 2, resized.getHeight());
                            canvas.rotate(-90);

                            // BitmapDrawable keeps the bitmap it was given, so whaterMark is the
                            // same object as resized.
                            BitmapDrawable d = new BitmapDrawable(getResources(), resized);
                            Bitmap whaterMark = d.getBitmap();

                            // output compressed image
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            // JPEG at quality 100, the largest output the format gives at this
                            // size. The Base64 of these bytes is what gets stored and uploaded.
                            whaterMark.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            byte[] byteArray = bytes.toByteArray();
                            // Only "first" fills the first slot; "second", and any other value,
                            // fill imageStr and the second ImageView.
                            if (photoType.equalsIgnoreCase("first")) {
                                topProfileBase64 = encodeImage(byteArray);
                                iv_captureImage1.setImageBitmap(whaterMark);
                            } else {
                                imageStr = encodeImage(byteArray);
                                iv_captureImage2.setImageBitmap(whaterMark);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while decoding, rotating or encoding the photo shows a try-again
                    // dialog and leaves the previous photo in place.
                    AlertDialog alertDialog = new AlertDialog.Builder(DTMCapture_Details.this).setCancelable(false).setTitle(R.string.app_name)
                            .setMessage(getString(R.string.please_try_again)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The shared progress dialog is created before anything else, because init, findViews and
        // the later callbacks all use it. It cannot be cancelled by the user.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        setContentView(R.layout.activity_dtm_capture_details);

        // The launching intent must carry extras, because getExtras is dereferenced directly. A
        // missing departDate only affects the date pickers.
        Bundle extras = getIntent().getExtras();
        LoadNo = extras.getString("LoadNo");
        Vehiclenumber = extras.getString("Vehicle_No");
        SupplierID = extras.getString("SupplierID");
        departDate = extras.getString("departDate");
        supplierName = extras.getString("supplierName");
        // When automatic time or time zone is off, a non-cancelable prompt appears, and its OK
        // leads to DashboardActivity. The form below is still built behind it.
        if (!isTimeAutomatic(this)) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DTMCapture_Details.this);
            String title = getString(R.string.app_name);
            builder.setTitle(title);
            builder.setMessage("Please turn on automatic date selection from settings");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent intent = new Intent(DTMCapture_Details.this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            androidx.appcompat.app.AlertDialog alert11 = builder.create();
            alert11.show();
        }

        itemDetailsList = Common.getItemDetailsList();
        // Location objects must exist before any capture button can reach startLocationUpdates,
        // and before onDestroy removes updates.
        init();
        alertDialog = new AlertDialog.Builder(this).create();
        // findViews runs last, after LoadNo is set and alertDialog exists, since it restores saved
        // data keyed by LoadNo.
        findViews();

    }

    @Override
    protected void onDestroy() {
        // Removes the callback so that no fixes are delivered to a destroyed activity. init always
        // sets both objects first, so this call has them.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(int id) {

        // Only id 998 gets a dialog: a date picker seeded with the date stored in findViews. Every
        // other id returns null.
        switch (id) {
            case 998:
                return new DatePickerDialog(this, arrivalDateListener, year, month, day);

        }
        return null;

    }

    //show dialog for capture image
    public void showDialog() {
        // The same instance is reused on each trigger, so any previous prompt is closed before the
        // new one is configured.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);

        // The message includes the raw accuracy value. updateLocationUI calls this only with a fix
        // already stored, so mCurrentLocation is set here.
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + " " + mCurrentLocation.getAccuracy() + " " + getString(R.string.do_you_want_to_capture));

        // setButton2 puts Capture in the dialog's negative slot. It is the only button, so the
        // dialog closes only through capture.
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mCurrentLocation != null) {
                    // Coordinates are fixed when the user confirms, before the camera opens. The
                    // photo stored in imageStr is therefore paired with this location.
                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude = String.valueOf(mCurrentLocation.getLongitude());
                    accuracy = String.valueOf(mCurrentLocation.getAccuracy());
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    photoType = "second";
                    openCamera();

                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(DTMCapture_Details.this).setCancelable(false).setTitle(R.string.app_name)
                            .setMessage(getString(R.string.geo_coorinates_not_captured)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                // Cleared after either branch, so each second-photo capture waits for a fresh fix
                // instead of reusing this one.
                mCurrentLocation = null;
            }
        });

        alertDialog.show();
    }

    public void startLocationButtonClick() {

        // The progress dialog stays visible through the permission request, the settings check and
        // the accuracy wait. A denial, a settings failure or a good enough fix dismisses it.
        Asyncdialog.setMessage(getString(R.string.please_wait));
        Asyncdialog.show();
        // Dexter asks for fine location when it is not granted yet. A grant starts the settings
        // check, which leads to location updates.
        Dexter.withActivity(DTMCapture_Details.this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mRequestingLocationUpdates = true;

                        startLocationUpdates();

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // After an ordinary denial nothing else happens; the user can tap again. A
                        // permanent denial opens the app's settings page instead.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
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
                        // Continues straight to the system prompt without showing any explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * Stops updates once the accuracy target is met and clears the requesting flag.
     */
    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    public void stopLocationUpdates() {

        // Removal is asynchronous. The completion listener is tied to this activity and does
        // nothing.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }

    /*checks the required fields*/
    public boolean validate(String type) {
        // Checks one rule at a time in a fixed order: photo, then PDF name and size (only for
        // "submit"), then challan number, then the two dates. The first rule that fails shows its
        // message and returns false, so the user sees one problem per tap.
        boolean valid = true;

        if (imageStr.length() == 0) {
            valid = false;
            AlertUser("Please capture items image");
        } else if (type.equalsIgnoreCase("submit") && (displayName == null || displayName.length() == 0)) {
            valid = false;
            AlertUser("Please select a pdf");
        } else if (type.equalsIgnoreCase("submit") && (pdfInBytes.length > (1 * 1024 * 1024))) {
            // The limit is 1 × 1024 × 1024 = 1,048,576 bytes. A PDF of exactly that size passes,
            // and one byte more is refused.
            valid = false;
            AlertUser("Please select a pdf below 1mb");
        } else if (et_deliveryChallanNo.getText().toString().trim().length() == 0) {
            valid = false;
            AlertUser("Please enter delivery challan number");
        } else if (tv_deliveryChallanDate.getText().toString().length() == 0) {
            valid = false;
            AlertUser("Please select delivery challan date");
        } else if (tv_receivedDate.getText().toString().length() == 0) {
            valid = false;
            AlertUser("Please select received date");
        }

        return valid;

    }
}
