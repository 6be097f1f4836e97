/*
 * Collects one vehicle trip for a supplier (vehicle number, driver, mobile, departure and arrival
 * dates, a geotagged vehicle photo) and saves it as a load in the local MasterDB. On start it asks
 * the server for the supplier's load list, and if any loads come back it sends the user to invoice
 * capture. The photo step runs in a fixed order: location permission, a location settings check,
 * fused location updates until the fix is accurate enough, a confirm dialog that stores the
 * coordinates, then the camera. The camera result is rotated by EXIF, scaled and kept as a Base64
 * JPEG. Saving validates the form, builds a per-day load id and rejects duplicates before
 * inserting.
 */
package com.ap.studentkits.activity;


import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ap.studentkits.helper.RequestHelper;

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
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;


import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.LoadData;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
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
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Screen state lives in fields shared by many listeners and callbacks. Asyncdialog is the single
 * progress dialog that the load download, the permission request and the accuracy wait all show
 * and dismiss in turn.
 */
public class VE_VehicleDetailsActivity extends AppCompatActivity {
    /**
     * Has the same value, 100, as REQUEST_CHECK_SETTINGS. The camera flow in this class starts the
     * capture with request code 50 instead.
     */
    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int reqCode = 200;
    /**
     * Together with UPDATE_INTERVAL_IN_MILLISECONDS this asks for a fix about every 10 seconds,
     * but never delivered faster than every 5 seconds.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    /**
     * Passed to startResolutionForResult when location settings need the user's action.
     * onActivityResult restarts updates when this code returns with RESULT_OK.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public AlertDialog alertDialog;
    TextView _departureDate,_expectedArrivalDate,_supplierName;
    EditText _driverName,_driverMobile,_vehicleNumber;
    Button _saveAndProceed;
    Uri outputFileUri;
    /**
     * Whole days between Common1.getDepartureDate() and today, taken modulo 365. The departure
     * picker sets it and uses it as the lower bound of its range.
     */
    long difference_In_Days;
    long time_difference;
    SimpleDateFormat dateFormat;
    TextView _username;
    File imageFile;
    /**
     * Copied from the form each time Save is pressed, then passed to validate and the database
     * insert.
     */
    String vehicleNumber, driverName, driverMobile, depDate,arrDate, toDay;
    String username;
    private Calendar calendar;
    private ImageView logo_home;
    private TextView dateView;
    /**
     * Today's date, read in onCreate. It seeds the managed date dialog with id 998, where month is
     * 0-based as Calendar returns it.
     */
    private int year, month, day;
    private MasterDB masterDB;
    private DatePicker datePicker;
    /**
     * Set in the departure picker. date2 is today at midnight and date1 is the configured
     * departure date, both parsed with yyyy-MM-dd.
     */
    Date date1, date2;
    private int mYear, mMonth, mDay;
    private ProgressDialog Asyncdialog;
    ImageView _vehiclePhoto;
    /**
     * Stays empty until a photo has been processed in onActivityResult. validate treats a zero
     * length as "no photo captured".
     */
    String vehicleImageBase64 = "";
    private String imageFileName;
    private String imageStringFormat;
    /**
     * latitude, longitude and accuracy are strings taken from the fix that the user confirmed in
     * showDialog, and they are stored with the vehicle record on save.
     */
    private String latitude;
    private String longitude;
    private String accuracy;
    private String supplierName;
    private String mLastUpdateTime;
    /**
     * Latest fix delivered by mLocationCallback. showDialog sets it back to null after the capture
     * button so a stale fix cannot be reused.
     */
    private Location mCurrentLocation;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * True from the moment location permission is granted until the user confirms capture. onStart
     * and onStop use it to resume or pause updates around visibility changes.
     */
    private Boolean mRequestingLocationUpdates = false;
    private String departDate;
    private String tempLoad;
    /**
     * Each row holds four strings in a fixed order: load id, vehicle number, departure date and
     * driver name. Rows are only appended here and never cleared, so a second download adds to the
     * earlier rows.
     */
    ArrayList<ArrayList<String>> loadList = new ArrayList<ArrayList<String>>();
    /**
     * Handles the managed date dialog with id 998. DatePicker reports months from 0, so 1 is added
     * before display: March arrives as 2 and is shown as 3.
     */
    private DatePickerDialog.OnDateSetListener arrivalDateListener = new DatePickerDialog.OnDateSetListener() {

        // Called when a date is set in the dialog.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            showArrivalDate(selectedYear, selectedMonth + 1, selectedDay);

        }

    };

    /**
     * Framework AlertDialog that cannot be cancelled by back or an outside tap. Its single OK
     * button only closes it. showAlert gives the same behavior with the appcompat builder.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(message).setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * The progress dialog is shown before the connectivity check, so the offline branch must
     * dismiss it too. A network failure dismisses it and shows a message.
     */
    private void downloadLoadData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            // The request carries user, session, version, financial year and app type, with the
            // module tag "SUPPLIER LOAD LIST" naming the operation.
            BaseRequest objBaseRequest = new BaseRequest(Common1.getUsername(), "SUPPLIER LOAD LIST", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            Call<BaseResponse> loadCall = RestAdapter.createService(APICall.class).getSupplierLoadList(objBaseRequest);
            // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on
            // the main thread, so the callbacks may touch views and dialogs directly.
            loadCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Dismissed before the body is examined, because processResponse may open its
                    // own dialog.
                    Asyncdialog.dismiss();
                    // A non-2xx status and a 2xx reply with no body both end in the same generic
                    // message.
                    if (response.isSuccessful()) {
                        if (response.body() != null)
                            processResponse(response.body());
                        else {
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
        } else {
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing()) {
                    if (!VE_VehicleDetailsActivity.this.isFinishing())
                        Asyncdialog.dismiss();
                }
            }
            AlertUser("Please connect to Internet");
        }

    }

    /**
     * Returns the free space on primary external storage in whole MiB, rounded down, or 0 when the
     * directory or its path is null. Example: 10,000 available blocks of 4096 bytes give
     * 40,960,000 bytes, and dividing by 1,048,576 yields 39.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeSpace() {
        if (Environment.getExternalStorageDirectory() == null
                || Environment.getExternalStorageDirectory().getPath() == null) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        // The Long variants of StatFs need API 18, which is the reason for the TargetApi
        // annotation. Multiplying as longs keeps large volumes from overflowing int.
        long availableSpace = stat.getAvailableBlocksLong()
                * stat.getBlockSizeLong();

        return availableSpace / (1024 * 1024);
    }

    /**
     * Volley version of the load-list request. It POSTs a JSON body to the
     * SubmitVehicleDetails/SubmitVehicleDetails path and hands the raw reply string to parseJson.
     * Like downloadLoadData, it shows the progress dialog before the connectivity check, so each
     * branch that gives up must dismiss it.
     */
    private void getLoadData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
            try {
                // The body keys are in upper case to match the server's JSON contract, and the
                // values are the same ones BaseRequest sends in downloadLoadData.
                final JSONObject postData = new JSONObject();
                postData.put("USER_NAME", Common1.getUsername());
                postData.put("SESSION_ID", Common1.getSessionID());
                postData.put("MODULE", "SUPPLIER LOAD LIST");
                postData.put("VERSION", Common1.getVersion());
                postData.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                postData.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // Serialized once, so every retry Volley makes sends identical bytes from getBody.
                final String requestBody = postData.toString();

                com.android.volley.Request<String> jsonStringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // Success handling, including dismissing the progress dialog and any
                        // redirect, is left to parseJson.
                        parseJson(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismisses only when the dialog is showing and the activity is not
                        // finishing, because dismissing a dialog whose window is gone can throw.
                        if (Asyncdialog != null) {
                            if (Asyncdialog.isShowing()) {
                                if (!VE_VehicleDetailsActivity.this.isFinishing())
                                    Asyncdialog.dismiss();
                            }
                        }

                        // Error replies, timeouts after the retries and network failures all end
                        // in this one non-cancelable message.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_VehicleDetailsActivity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog_, int which) {
                                dialog_.cancel();
                            }
                        });

                        final androidx.appcompat.app.AlertDialog alertDialog_ = builder.create();
                        alertDialog_.show();

                    }
                }) {

                    @Override
                    public String getBodyContentType() {
                        // Matches the Content-Type header that getHeaders sets, so the server
                        // reads the body as UTF-8 JSON.
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // UTF-8 is a charset every Java platform must support, so the catch
                            // below is reached only in theory.
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Adds USER_NAME and JWT_TOKEN, decrypted from stored preferences, to the
                        // Content-Type header. Any decryption failure is rethrown as a
                        // RuntimeException out of getHeaders.
                        Map<String, String> headerParams = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headerParams.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VE_VehicleDetailsActivity.this).getUserID()));
                            headerParams.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VE_VehicleDetailsActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headerParams;
                    }

                };
                // Socket timeout comes from Common1.getRetryTime(). The retry count and backoff
                // multiplier are Volley's defaults.
                jsonStringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(Common1.getRetryTime(), com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Goes on the app-wide request queue held by VolleySingleton, which sends it on
                // Volley's worker threads.
                VolleySingleton.getInstance(this).addToRequestQueue(jsonStringRequest);
            } catch (JSONException e) {
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing()) {
                        if (!VE_VehicleDetailsActivity.this.isFinishing())
                            Asyncdialog.dismiss();
                    }
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing()) {
                    if (!VE_VehicleDetailsActivity.this.isFinishing())
                        Asyncdialog.dismiss();
                }
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Reached only after the user confirms the location in showDialog. It checks that storage is
     * mounted with more than 5 MiB free, creates a temp file in the app's own Pictures folder and
     * starts the camera, which writes the full photo into that file. onActivityResult reads the
     * file under request code 50.
     */
    private void handlePhotoButton() {
        imageFileName = "";
        imageFileName = "SK" + ".jpg";
        Boolean availableSDcard = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);

        if (availableSDcard) {
            long space = getFreeSpace();


            // The threshold is in MiB, like getFreeSpace. The comparison is >=, so exactly 5 MiB
            // free still counts as not enough.
            long execute_size_MB = 5;

            if (execute_size_MB >= space) {
                // OK leads the user to the storage settings screen. Photo capture stays stopped
                // until the button is pressed again.
                new AlertDialog.Builder(VE_VehicleDetailsActivity.this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.not_enogh_space)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivityForResult(new Intent(
                                        android.provider.Settings.ACTION_MEMORY_CARD_SETTINGS),
                                0);

                    }
                }).show();

            } else {
                File directory = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // This DCIM path is replaced on the next lines unless createTempFile throws, in
                // which case it stays the target.
                imageFile = new File(directory, imageFileName);

                // The timestamp makes a prefix such as "JPEG_143005_". createTempFile adds a
                // unique number between prefix and suffix, so repeated captures do not collide.
                String timeStamp = new SimpleDateFormat("HHmmss")
                        .format(new Date());
                String imageFileName = "JPEG_" + timeStamp + "_";

                File storageDir = getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES);
                try {
                    imageFile = File.createTempFile(imageFileName, "jpg", storageDir);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (!imageFile.exists()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The authority, package name plus ".provider", must match a FileProvider declared
                // for the app. Otherwise getUriForFile throws and the capture fails.
                outputFileUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", imageFile);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the full-size image to this URI instead
                // of returning a thumbnail in the result intent. That is why onActivityResult
                // reads imageFile.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 50 is the request code that onActivityResult matches for this photo.
                startActivityForResult(intent, 50);
            }


        } else {
            // Unmounted storage shows the same "not enough space" text. Its OK button does nothing
            // beyond closing the dialog.
            new AlertDialog.Builder(VE_VehicleDetailsActivity.this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.not_enogh_space)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).show();

        }

    }

    /**
     * Builds the fused location client, the settings client, the shared callback and a
     * high-accuracy request. onCreate calls it, and it must run before startLocationUpdates or
     * stopLocationUpdates, which use these fields without null checks.
     */
    private void init() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        // Each batch keeps only its last location, stamps the local time, and lets
        // updateLocationUI decide whether accuracy is good enough.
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
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        ArrayList<LocationRequest> requests = new ArrayList<>();
        if (mLocationRequest != null)
            requests.add(mLocationRequest);

        // checkLocationSettings later checks that the device settings can meet this high-accuracy
        // request before updates are requested.
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
        mLocationSettingsRequest = request;
    }

    /**
     * True only when both automatic time and automatic time zone are on. A setting that is missing
     * reads as 0 and gives false, and a null context gives false without touching settings.
     */
    public static boolean isTimeAutomatic(Context c) {
        return c != null
                &&
                android.provider.Settings.Global.getInt(c.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 0) == 1
                &&
                android.provider.Settings.Global.getInt(c.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    // Open the camera to take pictures
    private void openCamera(int requestCode) {
        // No EXTRA_OUTPUT is set here, so the camera returns only a small thumbnail in the result
        // intent under the caller's request code.
        Intent cameraIntent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, requestCode);
    }

    /**
     * Opens this app's details page in system settings. It is used when location permission has
     * been permanently denied, since the app can no longer show the prompt itself.
     */
    private void openSettings() {
        Intent intent = RequestHelper.newIntent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * This has the same row layout and rules as processResponse, and its OK button opens the same
     * VE_InvoiceCaptureActivity.
     */
    private void parseJson(String jsonData) {

        try {
            JSONObject resObj = new JSONObject(jsonData);

            // optString returns an empty string for a missing key, so a reply without
            // RESPONSE_CODE takes the else branch instead of throwing.
            String responseCode = resObj.optString("RESPONSE_CODE");
            if (responseCode.equalsIgnoreCase("200")) {
                // A missing or non-array "LoadList" gives null. An empty array also adds nothing
                // and shows no dialog.
                JSONArray loadArray = resObj.optJSONArray("LoadList");
                if (loadArray != null) {
                    if (loadArray.length() > 0) {
                        for (int i = 0; i < loadArray.length(); i++) {
                            ArrayList<String> list = new ArrayList<String>();
                            // A row that is not a JSON object gives null, and the next line then
                            // throws. The catch below turns that into "Exception Occurred".
                            // Missing fields become empty strings. Example:
                            // {"Load_Id":"L1","VEHICLE_NO":"AP09AB1234"} adds the row
                            // ["L1","AP09AB1234","",""].
                            JSONObject loadObj = loadArray.optJSONObject(i);
                            String LoadId = loadObj.optString("Load_Id");
                            String vehicleNo = loadObj.optString("VEHICLE_NO");
                            String departureDate = loadObj.optString("DEPARTURE_DATE");
                            String driverName = loadObj.optString("DRIVER_NAME");
                            list.add(LoadId);
                            list.add(vehicleNo);
                            list.add(departureDate);
                            list.add(driverName);
                            // Add the list to the complete list
                            loadList.add(list);
                        }
                        if (Asyncdialog != null) {
                            if (Asyncdialog.isShowing()) {
                                if (!VE_VehicleDetailsActivity.this.isFinishing())
                                    Asyncdialog.dismiss();
                            }
                        }
                        // Because loadList also keeps rows from any earlier download, this test
                        // counts those rows too.
                        if (loadList != null) {
                            if (loadList.size() > 0) {
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                                builder.setTitle(getString(R.string.app_name));
                                builder.setMessage("Please submit invoices for the existing loads");
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog_, int which) {
                                        dialog_.cancel();
                                        Intent intent = new Intent(VE_VehicleDetailsActivity.this, VE_InvoiceCaptureActivity.class);
                                        intent.putExtra("flowtype", "load");
                                        // CLEAR_TOP reuses an invoice screen already in the task
                                        // and removes the activities above it. It does not finish
                                        // this screen itself.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });

                                final androidx.appcompat.app.AlertDialog alertDialog_ = builder.create();
                                alertDialog_.show();
                            }
                        }


                    }
                }
            } else {

                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing()) {
                        if (!VE_VehicleDetailsActivity.this.isFinishing())
                            Asyncdialog.dismiss();
                    }
                }

            }
        } catch (Exception e) {
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing()) {
                    if (!VE_VehicleDetailsActivity.this.isFinishing())
                        Asyncdialog.dismiss();
                }
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }


    /**
     * Retrofit version of parseJson that works on BaseResponse and LoadData beans. It builds the
     * same four-string rows in the same order and shows the same redirect dialog. A null response
     * code throws inside the try and ends in "Exception Occurred".
     */
    private void processResponse(BaseResponse body) {
        try {
            String responseCode = body.getResponse_Code();
            if (responseCode.equalsIgnoreCase("200")) {
                // A null or empty list adds no rows and shows no dialog.
                List<LoadData> loadArray = body.getLoadList();
                if (loadArray != null) {
                    if (loadArray.size() > 0) {
                        for (int i = 0; i < loadArray.size(); i++) {
                            ArrayList<String> list = new ArrayList<String>();
                            LoadData loadObj = loadArray.get(i);
                            String LoadId = loadObj.getLoadId();
                            String vehicleNo = loadObj.getVehicleNo();
                            String departureDate = loadObj.getDepartureDate();
                            String driverName = loadObj.getDriverName();
                            list.add(LoadId);
                            list.add(vehicleNo);
                            list.add(departureDate);
                            list.add(driverName);
                            // Add the list to the complete list
                            loadList.add(list);
                        }
                        if (Asyncdialog != null) {
                            if (Asyncdialog.isShowing()) {
                                if (!VE_VehicleDetailsActivity.this.isFinishing())
                                    Asyncdialog.dismiss();
                            }
                        }
                        if (loadList != null) {
                            if (loadList.size() > 0) {
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                                builder.setTitle(getString(R.string.app_name));
                                builder.setMessage("Please submit invoices for the existing loads");
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog_, int which) {
                                        dialog_.cancel();
                                        Intent intent = new Intent(VE_VehicleDetailsActivity.this, VE_InvoiceCaptureActivity.class);
                                        intent.putExtra("flowtype", "load");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });

                                final androidx.appcompat.app.AlertDialog alertDialog_ = builder.create();
                                alertDialog_.show();
                            }
                        }


                    }
                }
            } else {

                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing()) {
                        if (!VE_VehicleDetailsActivity.this.isFinishing())
                            Asyncdialog.dismiss();
                    }
                }

            }
        } catch (Exception e) {
            if (Asyncdialog != null) {
                if (Asyncdialog.isShowing()) {
                    if (!VE_VehicleDetailsActivity.this.isFinishing())
                        Asyncdialog.dismiss();
                }
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap rotated about the origin. createBitmap moves the result so it starts at
     * 0,0, and for 90 or 270 degrees the sides swap: 3000x4000 becomes 4000x3000. The last
     * argument, true, enables filtering.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * Scales each axis on its own to the exact size asked for, so the aspect ratio is not kept.
     * Example: 3000x4000 to 600x840 uses factors 0.2 and 0.21. The false flag turns filtering off.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth,
                                     int wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The cast to float is needed: integer division 600/3000 would give 0 and collapse the
        // bitmap.
        Matrix m = RequestHelper.scaleMatrix((float) wantedWidth / width, (float) wantedHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
    }

    /**
     * Uses the managed-dialog API. The first showDialog(998) builds the picker through
     * onCreateDialog, and later calls show that same dialog instead of building a new one.
     */
    private void setExpectedDate() {
        showDialog(998);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Dialog onCreateDialog(int id) {
        // Only id 998 is handled here. The initial year, month and day are read once, when the
        // dialog is first built.
        if (id == 998) {
            return new DatePickerDialog(this, arrivalDateListener,
                    year, month, day);
        }
        return null;
    }

    private void showArrivalDate(int year, int month, int day) {
        // The month arrives already 1-based and nothing is zero-padded: day 5 of month 3 shows as
        // "5-3-" followed by the year. This matches the d-M-y text the inline pickers write.
        _expectedArrivalDate.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));

    }

    /**
     * Appcompat alert with a single OK that only cancels it. Most validation and save messages go
     * through here.
     */
    private void showAlert( String message) {
        androidx.appcompat.app.AlertDialog.Builder objAlert = new androidx.appcompat.app.AlertDialog.Builder(VE_VehicleDetailsActivity.this);
        objAlert.setTitle(getString(R.string.app_name));
        objAlert.setMessage(message);
        objAlert.setCancelable(false);
        objAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog_, int which) {
                dialog_.cancel();
            }
        });

        final androidx.appcompat.app.AlertDialog alertDialog_ = objAlert.create();
        alertDialog_.show();

    }

    /**
     * Updates start only after checkLocationSettings confirms the device settings meet the
     * request. Listeners passed with the activity are removed automatically when it stops.
     */
    private void startLocationUpdates() {
        Task task = mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest);
        task.addOnSuccessListener( this, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // Updates are delivered on the looper of the calling thread, which is the
                        // main thread from the permission callback and lifecycle methods.
                        // updateLocationUI runs once right away, but it does nothing until the
                        // first fix arrives.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,mLocationCallback, Looper.myLooper());
                        updateLocationUI();
                    }
                });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures from this task are treated as ApiException, so its status code picks
                // the branch.
                int statusCode = ((ApiException) e).getStatusCode();
                // The wait dialog is closed before any status is handled. Codes other than the two
                // cases below end silently.
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing()) {
                        if (!VE_VehicleDetailsActivity.this.isFinishing())
                            Asyncdialog.dismiss();
                    }
                }
                switch (statusCode) {
                    // Resolution required
                    case 6:
                        try {
                            // Ask the user to resolve the location settings.
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // The user's answer arrives in onActivityResult under
                            // REQUEST_CHECK_SETTINGS, where RESULT_OK calls this method again. If
                            // the intent cannot be sent, the exception is ignored and nothing else
                            // happens.
                            rae.startResolutionForResult(VE_VehicleDetailsActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    // Settings change unavailable
                    case 8502:
                        // This case falls through to the end of the switch, so only the alert is
                        // shown and updates are not retried.
                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.";
                        showAlert(errorMessage);
                }

            }
        });
    }

    /**
     * Runs on every fix. It shows the current accuracy in the wait dialog, and once accuracy drops
     * strictly below Common1.getAccuracylimit() it closes the dialog and asks for confirmation.
     * Example with a limit of 20: a fix at 35.0 only updates the text, while a later fix at 12.5
     * opens the capture dialog.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            String latlang = Double.toString(mCurrentLocation.getAccuracy());
            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is)+latlang+getString(R.string.meters));
            Asyncdialog.show();
            // Updates keep running until the user confirms, so each further good fix calls
            // showDialog again with the newer accuracy.
            if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {
                if (Asyncdialog != null) {
                    if (Asyncdialog.isShowing()) {
                        if (!VE_VehicleDetailsActivity.this.isFinishing())
                            Asyncdialog.dismiss();
                    }
                }
                showDialog();
            }
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is flagged, either on its field or
     * in an alert. valid becomes true only when every check passes, including a non-empty photo.
     * The date comparison below then runs whatever the earlier result was, and parse throws
     * ParseException on text it cannot read, such as an empty date. The save handler catches that
     * and treats it as invalid.
     */
    private boolean validate(String vehicleNumber, String driverName, String driverMobile, String _departureDate, String _expectedArrivalDate) throws ParseException {
        boolean valid = false;
        if (vehicleNumber.isEmpty()) {
            _vehicleNumber.setError("Enter vehicle number");
        } else if (!Pattern.matches("^[A-Za-z]{2}[0-9]{2}[A-Za-z]{1,2}[0-9]{4}$", vehicleNumber)) {
            _vehicleNumber.setError("Enter valid vehicle number");
        } else if (driverName.trim().isEmpty()) {
            _driverName.setError("Enter driver name");
        } else if (!Pattern.matches("^[A-Za-z ]{1,30}$", driverName)) {
            _driverName.setError("Enter valid driver name");
        } else if (driverMobile.isEmpty()) {
            _driverMobile.setError("Enter Mobile Number");
        } else if (!Pattern.matches("^[6789]\\d{9}$", driverMobile)) {
            _driverMobile.setError("Enter valid mobile Number");
        } else if (driverMobile.equalsIgnoreCase("6666666666") || driverMobile.equalsIgnoreCase("7777777777") || driverMobile.equalsIgnoreCase("8888888888") || driverMobile.equalsIgnoreCase("9999999999")) {
            _driverMobile.setError("Enter valid mobile number");
        } else if (_departureDate.isEmpty()) {
            showAlert("Select date of departure");
        } else if (_expectedArrivalDate.isEmpty()) {
            showAlert("Select date of arrival");
        } else if (vehicleImageBase64.length() != 0) {
            valid = true;
        } else {
            showAlert("Please capture Vehicle Image..");
        }
        // Both strings come from the pickers in d-M-y form. SimpleDateFormat accepts one-digit day
        // and month against these two-letter fields when parsing.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyy");
        Date date = formatter.parse(_departureDate);
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy");
        Date date1 = formatter1.parse(_expectedArrivalDate);
        // Equal dates pass; only a departure later than arrival fails. On failure the arrival text
        // is cleared so the user must pick again.
        if (date.compareTo(date1) > 0) {
            valid = false;
            showAlert("Date of arrival should be on or after date of departure");
            this._expectedArrivalDate.setText("");
        }
        return valid;
    }


    /**
     * Public with a View parameter, the signature Android requires for a click handler named in a
     * layout. The photo flow begins with getting a location, not with the camera.
     */
    public void captureVehiclePhoto(View view) {
        startLocationButtonClick();
    }

    public String encodeImage(byte[] imageByteArray) {
        // Base64.DEFAULT breaks the output into lines of 76 characters. The text is stored and
        // validated as it is.
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }

    /**
     * Same per-axis scaling as scaleBitmap: each factor is the target size over the current size,
     * with filtering off.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = RequestHelper.scaleMatrix(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Reports only whether an active network exists and is connected or connecting. It does not
     * check whether the server can be reached, so a connecting network also counts as online.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null)
                if (info.isConnectedOrConnecting())
                    return true;
        }
        return false;
    }

    /**
     * Handles two results: the location-settings resolution, which restarts updates, and the
     * camera capture under code 50. Any exception while decoding or encoding the photo shows a
     * retry message instead of crashing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataValue) {
        try {
            // If the user declines the settings change, nothing restarts, and the wait dialog is
            // already closed.
            if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
                startLocationUpdates();
            }
            if (requestCode == 50) {
                if (resultCode == RESULT_OK) {
                    // The camera wrote into imageFile through EXTRA_OUTPUT, so the result intent
                    // carries no image and the file on disk is the source.
                    if (imageFile.exists()) {
                        Bitmap bmcapturedImage = RequestHelper.decodeSampled(imageFile.getAbsolutePath());
                        // EXIF is read from the file path before the delete on the next line,
                        // because after that the orientation tag could no longer be read.
                        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
                        imageFile.delete();
                        // Cameras often store pixels unrotated and record the needed turn in this
                        // tag. A missing tag gives ORIENTATION_UNDEFINED and leaves the bitmap as
                        // it is.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bmcapturedImage = rotateImage(bmcapturedImage, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bmcapturedImage = rotateImage(bmcapturedImage, 180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bmcapturedImage = rotateImage(bmcapturedImage, 270);
                                break;
                            case ExifInterface.ORIENTATION_NORMAL:
                            default:
                                break;
                        }
                        // Whatever the orientation, the result is forced to exactly 600x840, so
                        // the condition below, width less than height, always holds.
                        bmcapturedImage = scaleBitmap(bmcapturedImage, 600, 840);
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyy");

                        if (bmcapturedImage.getWidth() < bmcapturedImage.getHeight()) {
                            Paint paint;
                            Canvas canvas = new Canvas(bmcapturedImage);
                            canvas.drawBitmap(bmcapturedImage, 0, 0, null);
                            paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                            Typeface tf = paint.getTypeface();
                            paint.setTypeface(Typeface.create("Arial",
                                    Typeface.NORMAL));
                            int alpha = 255;
                            int red_back = 255;
                            int green_back = 255;
                            int blue_back = 255;
                            paint.setARGB(alpha, red_back, green_back, blue_back);
                            Paint.FontMetrics fm = new Paint.FontMetrics();
                            paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                            paint.setARGB(255, 255, 0, 0);
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setTextSize(15);

                            paint.setTextSize(15);
                            canvas.translate((float) bmcapturedImage.getHeight() / 100.5f - 2,
                                    bmcapturedImage.getHeight());
                            canvas.rotate(-90);
                            BitmapDrawable drawable = new BitmapDrawable(
                                    getResources(), bmcapturedImage);
                            Bitmap bmapFinalImage = drawable.getBitmap();
                            // Quality 100 means the least JPEG compression. The bytes become the
                            // Base64 string that validate checks and insertVehicleDetails stores.
                            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
                            bmapFinalImage.compress(Bitmap.CompressFormat.JPEG, 100,
                                    byteArrayOS);
                            byte[] compAry = byteArrayOS.toByteArray();
                            vehicleImageBase64 = encodeImage(compAry);
                            // Setting the image back to image view
                            _vehiclePhoto.setImageBitmap(bmapFinalImage);
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Covers file, EXIF and bitmap errors in both branches. The user can simply capture
            // again.
            new AlertDialog.Builder(VE_VehicleDetailsActivity.this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.please_try_again)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface,
                                            int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
        // Called after this screen's own handling, so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, dataValue);
    }

    /**
     * Back returns to the dashboard already in the task, or a new one, with the user name, and
     * finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(VE_VehicleDetailsActivity.this, DashboardActivity.class);
        intent.putExtra("username", username);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the temp photo path saved in onSaveInstanceState. If the process is recreated
        // while the camera app is open, onActivityResult can still find the file.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null)
            imageFile = new File(savedInstanceState.getString("imageFile"));
        setContentView(R.layout.activity_ve_vehicle_details);
        Bundle dataValue = getIntent().getExtras();
        // The launching intent must carry extras. getExtras returns null otherwise, and this line
        // would throw. The name is sent back to the dashboard on back.
        username = dataValue.getString("username");
        masterDB = new MasterDB(VE_VehicleDetailsActivity.this);
        _saveAndProceed = (Button) findViewById(R.id.saveAndProceed);
        _vehicleNumber = (EditText) findViewById(R.id.vehicleNumberED);
        _departureDate = (TextView) findViewById(R.id.departureDateED);
        _departureDate.setClickable(true);
        _departureDate.setFocusable(true);
        // TYPE_NULL keeps the keyboard from opening. These fields are filled only by the date
        // pickers.
        _departureDate.setInputType(InputType.TYPE_NULL);
        _expectedArrivalDate = (TextView) findViewById(R.id.expectedArrivalDateED);
        _expectedArrivalDate.setClickable(true);
        _expectedArrivalDate.setFocusable(true);
        _expectedArrivalDate.setInputType(InputType.TYPE_NULL);
        _driverName = (EditText) findViewById(R.id.driverNameED);
        _driverMobile = (EditText) findViewById(R.id.driverMobileED);
        _supplierName = (TextView)findViewById(R.id.supplierNameTv);
        _supplierName.setText("Supplier Name:"+Common1.getSupplierName());
        _vehiclePhoto = (ImageView) findViewById(R.id.vehicle_captureImage);
        // One progress dialog for the whole screen. It cannot be cancelled, so the user has to
        // wait for each network or location step to finish or fail.
        Asyncdialog = new ProgressDialog(VE_VehicleDetailsActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // Get Current Date
        calendar = Calendar.getInstance();
        // init sits between reading the year and reading the month and day, but it does not use
        // these values.
        year = calendar.get(Calendar.YEAR);
        init();
        // Created empty once here. showDialog fills it and shows it again for each accurate fix.
        alertDialog = new AlertDialog.Builder(this).create();

        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        logo_home = (ImageView) findViewById(R.id.logo_home);
        // Returns to the dashboard without the username extra and without finishing this screen.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VE_VehicleDetailsActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // The load list request starts before the automatic-time check, so both dialogs can appear
        // together.
        downloadLoadData();


        // If automatic time or time zone is off, the screen can only be left through the OK
        // button, which opens the dashboard. This screen is not finished.
        if (!isTimeAutomatic(this)) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Please turn on automatic date selection from settings");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog_, int which) {
                    dialog_.cancel();
                    Intent intent = new Intent(VE_VehicleDetailsActivity.this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            final androidx.appcompat.app.AlertDialog alertDialog_ = builder.create();
            alertDialog_.show();


        }

        // The departure picker allows dates from today minus difference_In_Days through today.
        // Example: a configured date 10 days back gives a range from 10 days ago to today. With
        // the modulo, 370 days gives only 5.
        _departureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c_min = Calendar.getInstance();
                Calendar c_max = Calendar.getInstance();
                // Must be in yyyy-MM-dd form. If parsing fails, date1 keeps its previous value.
                String _vehicleLicenceExpDateSTR = Common1.getDepartureDate();
                // Use the current date as the default date in the picker
                final Calendar calendar = Calendar.getInstance();
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Both sides are parsed at midnight, so the difference is a whole number of days.
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                toDay = dateFormat.format(Calendar.getInstance().getTime());
                try {
                    date2 = dateFormat.parse(toDay);
                    date1 = dateFormat.parse(_vehicleLicenceExpDateSTR);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                time_difference = date2.getTime() - date1.getTime();
                difference_In_Days
                        = TimeUnit.MILLISECONDS.toDays(time_difference) % 365;
                // Adding 0 leaves c_min at now, and it is later set as the picker's maximum. c_max
                // goes back the computed number of days and becomes the minimum.
                c_min.add(Calendar.DATE, 0);
                c_max.add(Calendar.DATE, -(int) difference_In_Days);
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(VE_VehicleDetailsActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The month is made 1-based, and nothing is padded, which gives
                                // the d-M-y form the arrival picker and validate parse.
                                _departureDate.setText((dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year));
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
                // The limits are set on the picker after show, and the open dialog updates to
                // them.
                dpd.getDatePicker().setMinDate(c_max.getTimeInMillis());
                dpd.getDatePicker().setMaxDate(c_min.getTimeInMillis());
            }
        });

        // Needs a departure date first. The allowed arrival range runs from the day after
        // departure up to departure plus the expected-delivery days.
        _expectedArrivalDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String depDate_ = _departureDate.getText().toString().trim();
                if (depDate_.length() > 0) {
                    final Calendar c = Calendar.getInstance();
                    Calendar c_max = Calendar.getInstance();
                    // Defaults to 7 days. A non-empty Common1.getExpectedDeliveryDays() replaces
                    // it and must parse as an int, or parseInt throws.
                    int expectedDays = 7;
                    if (!Common1.getExpectedDeliveryDays().isEmpty()) {
                        expectedDays = Integer.parseInt(Common1.getExpectedDeliveryDays());
                    }
                    // Use the current date as the default date in the picker
                    final Calendar calendar = Calendar.getInstance();
                    mYear = calendar.get(Calendar.YEAR);
                    mMonth = calendar.get(Calendar.MONTH);
                    mDay = calendar.get(Calendar.DAY_OF_MONTH);

                    dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    toDay = dateFormat.format(Calendar.getInstance().getTime());
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    Date date_df = null, date_deprture = null;
                    try {
                        date_df = df.parse(toDay);
                        date_deprture = df.parse(_departureDate.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Days from departure back to today. Both dates are parsed at midnight, so the
                    // result is a whole number, and abs makes the order irrelevant.
                    long preDays = Math.abs(date_deprture.getTime() - date_df.getTime());
                    long diffInDays = TimeUnit.DAYS.convert(preDays, TimeUnit.MILLISECONDS);
                    // Uses date1 and date2 left by the departure picker. This recomputed day count
                    // is not used for the arrival range.
                    time_difference = date2.getTime() - date1.getTime();
                    difference_In_Days
                            = TimeUnit.MILLISECONDS.toDays(time_difference) % 365;
                    // Example: departure 2 days ago with expectedDays 7 gives diffInDays 2. The
                    // minimum is today minus 1, the day after departure, and the maximum is today
                    // plus 5, which is departure plus 7.
                    c.add(Calendar.DATE, -(int) diffInDays + 1);
                    c_max.add(Calendar.DATE, (int) (expectedDays - diffInDays));
                    // Launch Date Picker Dialog
                    DatePickerDialog dpd = new DatePickerDialog(VE_VehicleDetailsActivity.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    _expectedArrivalDate.setText((dayOfMonth + "-"
                                            + (monthOfYear + 1) + "-" + year));
                                }
                            }, mYear, mMonth, mDay);
                    dpd.show();
                    dpd.getDatePicker().setMinDate(c.getTimeInMillis());
                    dpd.getDatePicker().setMaxDate(c_max.getTimeInMillis());
                } else {
                    AlertUser("Please select departure date!");
                }
            }
        });

        // Save reads the form, validates it, then checks and inserts the record in the local
        // database. A successful insert opens the school selection screen with the load id.
        _saveAndProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                depDate = _departureDate.getText().toString();
                arrDate = _expectedArrivalDate.getText().toString();
                vehicleNumber = _vehicleNumber.getText().toString();
                driverName = RequestHelper.textOf(_driverName);
                driverMobile = _driverMobile.getText().toString();
                boolean valid = false;
                try {
                    // A ParseException from the date checks leaves valid false, so nothing is
                    // saved.
                    valid = validate(vehicleNumber, driverName, driverMobile, depDate, arrDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // get Load ID
                tempLoad = Common1.getUsername() + vehicleNumber + new SimpleDateFormat("ddMMyyyy").format(new Date());
                //  check load details already saved or not
                int check = masterDB.checkVehicle(vehicleNumber, tempLoad, "S");
                // tempLoad is the username plus the vehicle number plus today as ddMMyyyy, so the
                // same user and vehicle get one load id per day. Both it and the duplicate check
                // above are computed before validity is known, but they are used only when valid
                // is true.
                if (valid) {
                    // A count above zero means a record for this vehicle and load id already
                    // exists, so a second save on the same day is refused.
                    if (check <= 0) {
                        // In the normal flow a valid form means a photo exists, and the camera is
                        // opened only after showDialog has set latitude, longitude and accuracy,
                        // so the location strings are present here.
                        boolean isInserted = masterDB.insertVehicleDetails(vehicleNumber, driverName, driverMobile, depDate, arrDate, tempLoad, vehicleImageBase64, latitude, longitude, accuracy);
                        if (isInserted) {
                            // Vehicle number, driver name and load id go to the next screen. This
                            // screen stays on the back stack.
                            Intent intent = new Intent(VE_VehicleDetailsActivity.this, VE_ComplexSchoolActivity.class);
                            intent.putExtra("vehicleNumber", vehicleNumber);
                            intent.putExtra("driverName", driverName);
                            intent.putExtra("tempLoad", tempLoad);
                            startActivity(intent);
                        } else
                            showAlert("Error Storing Details.. Try Again..");

                    } else {
                        showAlert("Load has already been saved for today");
                    }
                }
            }
        });

    }

    /**
     * Reuses the one alertDialog made in onCreate. It is dismissed first if showing, so repeated
     * accurate fixes replace the message instead of stacking dialogs.
     */
    public void showDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + " " + mCurrentLocation.getAccuracy()
                + " " + getString(R.string.do_you_want_to_capture));
        // setButton2 is the older negative-button setter. Pressing it is the point where the fix
        // is accepted and the camera is started.
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mCurrentLocation != null) {
                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude = String.valueOf(mCurrentLocation.getLongitude());
                    accuracy = String.valueOf(mCurrentLocation.getAccuracy());
                    if (Asyncdialog != null) {
                        if (Asyncdialog.isShowing()) {
                            if (!VE_VehicleDetailsActivity.this.isFinishing())
                                Asyncdialog.dismiss();
                        }
                    }

                    // Updates stop and the flag is cleared before the camera starts, so onStart
                    // does not restart them when the user returns from the camera.
                    stopLocationButtonClick();
                    handlePhotoButton();
                } else {
                    new AlertDialog.Builder(VE_VehicleDetailsActivity.this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.geo_coorinates_not_captured)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface,
                                                    int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .show();

                }
                // Cleared in both branches, so the next capture has to wait for a new fix.
                mCurrentLocation = null;
            }
        });

        alertDialog.show();
    }

    /**
     * Shows the wait dialog and asks for fine location through Dexter. A grant starts the settings
     * check and updates. A denial closes the dialog, and a permanent denial also opens the app's
     * settings page.
     */
    public void startLocationButtonClick() {
        Asyncdialog.setMessage(getString(R.string.please_wait));
        Asyncdialog.show();
        Dexter.withActivity(this).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                mRequestingLocationUpdates = true;
                startLocationUpdates();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !VE_VehicleDetailsActivity.this.isFinishing())
                    Asyncdialog.dismiss();
                if (response.isPermanentlyDenied()) {
                    openSettings();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continues to the system prompt without showing any explanation first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Clears the flag before removing updates, so later onStart calls leave location off.
     */
    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    /**
     * Resumes updates when a capture was in progress, for example after the settings screen or
     * another app. The settings check runs again each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    /**
     * Updates are stopped while the screen is hidden, but the flag stays set, so onStart can
     * resume them.
     */
    @Override
    protected void onStop() {
        if (mRequestingLocationUpdates) {
            stopLocationUpdates();
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the path of the file the camera is writing, in case the process is killed while
        // the camera app is in front. onCreate reads it back.
        super.onSaveInstanceState(outState);
        if (imageFile != null) outState.putString("imageFile", imageFile.getAbsolutePath());
    }

    /**
     * Removes the shared callback from the fused client. The completion listener is empty, so the
     * result of removal is ignored. This needs init to have run first.
     */
    public void stopLocationUpdates() {
        // Stop receiving location updates.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener( this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }

}
