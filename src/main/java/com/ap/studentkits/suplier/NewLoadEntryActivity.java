/*
 * Collects a supplier's new load entry (vehicle number, driver name and mobile, departure and
 * expected arrival dates, and a vehicle photo taken after a location fix) and stores it through
 * MasterDB before opening ComplexSchoolActivity. On creation it fetches the supplier's load list;
 * if any loads come back, a non-cancelable dialog sends the user to InvoiceCaptureActivity
 * instead. The photo path runs from the location permission through the location settings check
 * and fused location updates until accuracy drops below Common1's limit, then to the camera and
 * back through onActivityResult, which fills vehicleImageBase64. The save handler needs that
 * string plus valid text and dates, and refuses a second save of the same vehicle on the same day
 * through a reference code.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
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
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.activity.InvoiceCaptureActivity;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.LoadData;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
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
 * State lives mostly in fields shared between click handlers and callbacks: the two date pickers
 * share date1 and date2, and the location callbacks share mCurrentLocation with showDialog and the
 * camera result.
 */
public class NewLoadEntryActivity extends AppCompatActivity {
    /**
     * Preferred gap between fused location updates, 10 seconds.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Updates are never delivered more often than every 5 seconds, even when other apps request
     * fixes faster.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    /**
     * Request code for the location settings resolution dialog; onActivityResult restarts updates
     * when it comes back with RESULT_OK.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;

    /**
     * Provides access to the Fused Location Provider API.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Provides access to the Location Settings API.
     */
    private SettingsClient mSettingsClient;
    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private LocationRequest mLocationRequest;
    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Callback for Location events.
     */
    private LocationCallback mLocationCallback;
    /**
     * Represents a geographical location.
     */
    private Location mCurrentLocation;
    /**
     * Tracks the status of the location updates request. Value changes when location updates
     * are started or stopped.
     */
    private Boolean mRequestingLocationUpdates = false;
    /**
     * One dialog, created in onCreate and reconfigured by showDialog; reusing the instance lets
     * each new accurate fix replace the previous prompt instead of stacking another.
     */
    public AlertDialog alertDialog;
    /**
     * Time when the location was updated represented as a String.
     */
    private String mLastUpdateTime;
    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Target file for the camera output. It is saved in onSaveInstanceState and restored in
     * onCreate because the activity can be recreated while the camera app is in front, and
     * onActivityResult reads it.
     */
    File imageFile;
    private String imageFileName, supplierName;
    Button _saveAndProceed;
    EditText _vehicleNumber, _driverName, _driverMobile;
    TextView _departureDate, _expectedArrivalDate, _supplierName, _username;
    ImageView _vehiclePhoto;
    /**
     * vehicleImageBase64 starts empty and is filled only after a portrait photo is processed;
     * validate refuses to save while it is empty.
     */
    String vehicleNumber, driverName, driverMobile, depDate, arrDate, vehicleImageBase64 = "";
    /**
     * One progress dialog serves both the load-list download and the location wait;
     * updateLocationUI rewrites its message with the current accuracy.
     */
    private ProgressDialog Asyncdialog;
    private ImageView logo_home;
    private MasterDB masterDB;
    /**
     * Filled from the fix when the user taps Capture in showDialog; they stay null until then and
     * are stored as strings with the vehicle record.
     */
    private String latitude, longitude, accuracy;
    // Date Picker.
    private static final int DATE_PICKER_ID = 998;
    // Date variables.
    private int year, mYear, mMonth, mDay;
    /**
     * Today's month (zero-based) and day, set in onCreate and used with year as the default of the
     * picker built in onCreateDialog.
     */
    private int month;
    private int day;
    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * Gap between the delivery date and today, computed when the departure picker opens.
     */
    long time_difference;
    long difference_In_Days;
    private TextView dateView;
    private String departDate;
    public static final int reqCode = 200;
    Uri outputFileUri;
    String username;
    String toDay;
    /**
     * One row of four strings per load from the server: load id, vehicle number, departure date
     * and driver name. processResponse and parseJson append rows; nothing in this class clears
     * them.
     */
    ArrayList<ArrayList<String>> loadList = new ArrayList<ArrayList<String>>();
    SimpleDateFormat dateFormat;
    /**
     * date1 holds the delivery date from Common1 and date2 holds today, both parsed when the
     * departure picker opens; the arrival handler reads them again.
     */
    Date date1;
    Date date2;

    /**
     * Builds the form, starts the load-list download, checks the clock settings and installs the
     * date, save and home listeners. The launching Intent must carry extras, because getExtras()
     * is dereferenced directly to read the username.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the camera file path lets onActivityResult find the photo after the activity
        // has been recreated.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null)
            imageFile = new File(savedInstanceState.getString("imageFile"));
        setContentView(R.layout.activity_new_load_entry);

        Bundle extras = getIntent().getExtras();
        username = extras.getString("username");
        masterDB = new MasterDB(this);
        _saveAndProceed = (Button) findViewById(R.id.saveAndProceed);
        _vehicleNumber = (EditText) findViewById(R.id.vehicleNumberED);
        _departureDate = (TextView) findViewById(R.id.departureDateED);
        _departureDate.setClickable(true);
        _departureDate.setFocusable(true);
        // TYPE_NULL suppresses the soft keyboard, so the date fields can only be filled from the
        // pickers.
        _departureDate.setInputType(InputType.TYPE_NULL);
        _expectedArrivalDate = (TextView) findViewById(R.id.expectedArrivalDateED);
        _expectedArrivalDate.setClickable(true);
        _expectedArrivalDate.setFocusable(true);
        _expectedArrivalDate.setInputType(InputType.TYPE_NULL);
        _driverName = (EditText) findViewById(R.id.driverNameED);
        _driverMobile = (EditText) findViewById(R.id.driverMobileED);
        _supplierName = (TextView) findViewById(R.id.supplierNameTv);
        _supplierName.setText("Supplier Name:" + Common1.getSupplierName());
        _vehiclePhoto = (ImageView) findViewById(R.id.vehicle_captureImage);
        //progress dialog.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        // Non-cancelable, so the dialog closes only through the code paths that dismiss it.
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // Current date, used as the default of the arrival date picker.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);

        // init must run before any location call, because it builds the client, callback and
        // requests that startLocationUpdates, stopLocationUpdates and onDestroy use.
        init();
        // Created empty here; showDialog sets its title, message and button each time a fix is
        // accurate enough.
        alertDialog = new AlertDialog.Builder(this).create();
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        logo_home = (ImageView) findViewById(R.id.logo_home);
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP returns to an existing dashboard instance and removes the activities
                // above it, this one included.
                Intent intent = new Intent(NewLoadEntryActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The download starts before the automatic time check, so the progress dialog and the
        // clock dialog can be up together.
        downloadLoadData();
        // Both automatic time and automatic time zone must be on, because both date pickers
        // compute their ranges from the device clock. Otherwise a non-cancelable dialog sends the
        // user back to the dashboard.
        if (isTimeAutomatic(this) == false) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Please turn on automatic date selection from settings");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                    Intent intent = new Intent(NewLoadEntryActivity.this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            builder.create().show();
        }
        _departureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                final Calendar mcurrentDate = Calendar.getInstance();
                final Calendar mDate = Calendar.getInstance();
                // Delivery date string from Common1, expected in the yyyy-MM-dd pattern set a few
                // lines below.
                String deliveryDate = Common1.getDepartureDate();
                mYear = mDate.get(Calendar.YEAR); // current year
                mMonth = mDate.get(Calendar.MONTH); // current month
                mDay = mDate.get(Calendar.DAY_OF_MONTH); // current day
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                toDay = dateFormat.format(Calendar.getInstance().getTime());
                // If either parse fails, only the stack trace is printed, and date1 or date2 keeps
                // whatever value it held before.
                try {
                    date2 = dateFormat.parse(toDay);
                    date1 = dateFormat.parse(deliveryDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Whole days from the delivery date to today, wrapped at 365. Example: a delivery
                // three days ago gives 259200000 ms, which is 3 days, so the picker's minimum
                // becomes today minus 3; a 400-day gap yields 35.
                time_difference = date2.getTime() - date1.getTime();
                difference_In_Days = (time_difference / (1000 * 60 * 60 * 24)) % 365;
                // Adding zero days leaves mcurrentDate at today, which becomes the picker's
                // maximum.
                mcurrentDate.add(Calendar.DATE,0);
                c.add(Calendar.DATE,-((int)difference_In_Days)); // Go back to the delivery date
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        NewLoadEntryActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // set selected date into date edit text
                                _departureDate.setText(day + "-" + (month + 1) + "-" + year);

                            }
                        },
                        mYear, mMonth, mDay);
                // Limits are applied after show(); the picker opens on today, which always lies
                // inside the range from the delivery date to today.
                datePickerDialog.show();
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(mcurrentDate.getTimeInMillis());// departure date ranges from the delivery date up to today
            }
        });


        _expectedArrivalDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrival range depends on the departure date, so an empty departure field
                // stops here with an alert.
                if(_departureDate.getText().toString().trim().length() > 0) {
                    final Calendar c = Calendar.getInstance();
                    final Calendar mcurrentDate = Calendar.getInstance();
                    // Number of days allowed for delivery, parsed from Common1's string.
                    int expectedDeliveryDate = Integer.parseInt(Common1.getExpectedDeliveryDays());
                    final Calendar mDate = Calendar.getInstance();
                    mYear = mDate.get(Calendar.YEAR); // current year
                    mMonth = mDate.get(Calendar.MONTH); // current month
                    mDay = mDate.get(Calendar.DAY_OF_MONTH); // current day

                    dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    toDay = dateFormat.format(Calendar.getInstance().getTime());
                    DateFormat mdfFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    Date currentDate = null, departureDate = null;
                    try {
                        currentDate = mdfFormat.parse(toDay);
                        departureDate = mdfFormat.parse(_departureDate.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Days between the chosen departure and today; abs keeps the value positive,
                    // and the departure picker never allows a date after today. TimeUnit.convert
                    // truncates partial days.
                    long difference = Math.abs(departureDate.getTime() - currentDate.getTime());
                    long daysBetween = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
                    time_difference = date2.getTime() - date1.getTime();
                    difference_In_Days = (time_difference / (1000 * 60 * 60 * 24)) % 365;
                    // Example with 5 delivery days and a departure 2 days ago: the minimum is
                    // today - 2 + 1, the day after departure, and the maximum is today + (5 - 2),
                    // five days after departure.
                    mcurrentDate.add(Calendar.DATE,-(int)daysBetween + 1);
                    c.add(Calendar.DATE, (int) (expectedDeliveryDate - daysBetween));// expected delivery range plus starting same date as depaturedate
                    // date picker dialog
                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                            NewLoadEntryActivity.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int day) {
                                    // set selected date into date edit text
                                    _expectedArrivalDate.setText( day + "-" + (month + 1) + "-" + year);
                                }
                            },
                            mYear, mMonth, mDay);
                    datePickerDialog.show();
                    datePickerDialog.getDatePicker().setMinDate(mcurrentDate.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                }else {
                    AlertUser("Please select departure date!");
                }
            }
        });
        // Reads every field, validates, looks up an existing record for the day, and only then
        // inserts and moves on.
        _saveAndProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depDate = _departureDate.getText().toString();
                arrDate = _expectedArrivalDate.getText().toString();
                vehicleNumber = _vehicleNumber.getText().toString();
                // The driver name is read through RequestHelper.textOf while the other fields read
                // the EditText text directly.
                driverName = RequestHelper.textOf(_driverName);
                driverMobile = _driverMobile.getText().toString();
                boolean flag = false;
                // A ParseException from validate, raised by an empty or malformed date, leaves
                // flag false, so nothing is saved.
                try {
                    flag = validate(vehicleNumber, driverName, driverMobile, depDate, arrDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Joins the Common1 username, the vehicle number and today's date as eight
                // ddMMyyyy digits without separators; user u1 and vehicle AB12CD3456 give
                // u1AB12CD3456 followed by the date digits. The same vehicle on the same day
                // always yields the same code, which checkVehicle looks up.
                String refcode = Common1.getUsername() + vehicleNumber + new SimpleDateFormat("ddMMyyyy").format(new Date());
                // The lookup runs before the validity check, even for invalid input; a count above
                // zero blocks the insert.
                int availabilityCount = masterDB.checkVehicle(vehicleNumber, refcode, "S");
                if (flag) {
                    if (availabilityCount <= 0) {
                        // Latitude, longitude and accuracy come from the last Capture tap in
                        // showDialog, and the photo from vehicleImageBase64.
                        boolean result = masterDB.insertVehicleDetails(vehicleNumber, driverName, driverMobile, depDate, arrDate, refcode, vehicleImageBase64, latitude, longitude, accuracy);
                        if (result) {
                            // On a successful insert the vehicle number and driver name are passed
                            // on, and this activity stays in the back stack.
                            Intent intent = new Intent(NewLoadEntryActivity.this, ComplexSchoolActivity.class);
                            intent.putExtra("vehicleNumber", vehicleNumber);
                            intent.putExtra("driverName", driverName);
                            startActivity(intent);
                        } else {
                            showAlert("Error Storing Details.. Try Again..");
                        }
                    } else {
                        showAlert("Load has already been saved for today");
                    }
                }
            }
        });
    }
    /**
     * True only when the context is non-null and both Settings.Global flags equal 1; a missing
     * setting reads as the default 0 and counts as off.
     */
    public static boolean isTimeAutomatic(Context c) {
        return c != null && Settings.Global.getInt(c.getContentResolver(),
                Settings.Global.AUTO_TIME, 0) == 1 && Settings.Global.getInt(c.getContentResolver(),
                Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }
    /**
     * Platform AlertDialog with a single OK button that only dismisses it; used for network,
     * date-order and parsing messages.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                )
                .show();
    }

    /**
     * The progress dialog is shown before the connectivity check, so the offline branch has to
     * dismiss it. A network failure closes the dialog and tells the user.
     */
    private void downloadLoadData() {
        // The dialog stays up until a Retrofit callback or the offline branch closes it.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            // The request carries the Common1 session fields, the module name SUPPLIER LOAD LIST
            // and GlobalDeclarations.financialYear.
            BaseRequest baseRequest = new BaseRequest(Common1.getUsername(), "SUPPLIER LOAD LIST", Common1.getSessionID(), Common1.getVersion(),GlobalDeclarations.financialYear,Common1.getSelectedAppType());
            Call<BaseResponse> call = RestAdapter.createService(APICall.class).getSupplierLoadList(baseRequest);
            // enqueue runs the call in the background, and Retrofit on Android delivers both
            // callbacks on the main thread, so they can touch the dialogs directly.
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // An HTTP error and an empty body end in the same retry message; only a
                    // non-null body reaches processResponse.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processResponse(response.body());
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
        } else {
            // The isFinishing check keeps the dismiss from running while the activity is being
            // torn down.
            if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Turns the Retrofit response into loadList rows. Only response code "200" with a non-empty
     * list leads to the blocking dialog; any other code just closes the progress dialog. Any
     * exception, such as a null response code, ends in the generic alert.
     */
    private void processResponse(BaseResponse response1) {
        try {
            if (response1.getResponse_Code().equalsIgnoreCase("200")) {
                ArrayList<String> loadDataList;
                List<LoadData> orderList = response1.getLoadList();
                if (orderList != null && orderList.size() > 0) {
                    for (int i = 0; i < orderList.size(); i++) {
                        loadDataList = new ArrayList<String>();
                        LoadData loadData = orderList.get(i);
                        // Each row keeps this order (load id, vehicle, departure date, driver
                        // name), so readers of loadList index by position.
                        String loadNumber = loadData.getLoadId();
                        String vehicleNumber = loadData.getVehicleNo();
                        String departureDate = loadData.getDepartureDate();
                        String driverNumber = loadData.getDriverName();
                        loadDataList.add(loadNumber);
                        loadDataList.add(vehicleNumber);
                        loadDataList.add(departureDate);
                        loadDataList.add(driverNumber);
                        loadList.add(loadDataList);
                    }
                    // onResponse has already dismissed the dialog; the guard makes this second
                    // dismiss a no-op.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                        Asyncdialog.dismiss();
                    }
                    // An existing load blocks new entry: the only button leads to
                    // InvoiceCaptureActivity with flowtype "load", and the dialog can't be
                    // cancelled.
                    if (loadList != null && loadList.size() > 0) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NewLoadEntryActivity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("Please submit invoices for the existing loads");
                        builder.setCancelable(false);

                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.cancel();
                                        Intent intent = new Intent(NewLoadEntryActivity.this, InvoiceCaptureActivity.class);
                                        intent.putExtra("flowtype","load");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });

                        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }
            } else {
                // A code other than "200" closes the progress dialog without any message.
                if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                    Asyncdialog.dismiss();
                }
            }
        } catch (Exception e) {
            // Any exception while reading the response closes the progress dialog and shows a
            // generic alert.
            if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Same handling as processResponse, but it reads raw JSON from the Volley request; optString
     * returns an empty string for a missing key instead of throwing.
     */
    private void parseJson(String response) {
        try {
            JSONObject jsonRootObject = new JSONObject(response);
            // A missing RESPONSE_CODE reads as empty and falls into the else branch, which only
            // closes the dialog.
            if (jsonRootObject.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                ArrayList<String> loadDataList;
                JSONArray arrayOrderList = jsonRootObject.optJSONArray("LoadList");
                if (arrayOrderList != null && arrayOrderList.length() > 0) {
                    for (int i = 0; i < arrayOrderList.length(); i++) {
                        loadDataList = new ArrayList<String>();
                        // optJSONObject returns null for an entry that is not an object; the next
                        // line then throws, and the catch shows the generic alert.
                        JSONObject object = arrayOrderList.optJSONObject(i);
                        String loadNumber = object.optString("Load_Id");
                        String vehicleNumber = object.optString("VEHICLE_NO");
                        String departureDate = object.optString("DEPARTURE_DATE");
                        String driverNumber = object.optString("DRIVER_NAME");
                        loadDataList.add(loadNumber);
                        loadDataList.add(vehicleNumber);
                        loadDataList.add(departureDate);
                        loadDataList.add(driverNumber);
                        loadList.add(loadDataList);
                    }
                    if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                        Asyncdialog.dismiss();
                    }
                    if (loadList != null && loadList.size() > 0) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NewLoadEntryActivity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("Please submit invoices for the existing loads");
                        builder.setCancelable(false);

                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.cancel();
                                        Intent intent = new Intent(NewLoadEntryActivity.this, InvoiceCaptureActivity.class);
                                        intent.putExtra("flowtype","load");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });

                        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                    Asyncdialog.dismiss();
                }
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();

        }
    }

    /**
     * Volley form of the load-list request: it posts the session fields as JSON to
     * SubmitVehicleDetails/SubmitVehicleDetails and passes the raw response text to parseJson.
     */
    private void getLoadData() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            // The full URL is built by RequestHelper.buildUrl from this path.
            String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
            try {
                JSONObject jsonobj = new JSONObject();
                jsonobj.put("USER_NAME", Common1.getUsername());
                jsonobj.put("SESSION_ID", Common1.getSessionID());
                jsonobj.put("MODULE", "SUPPLIER LOAD LIST");
                jsonobj.put("VERSION",Common1.getVersion());
                jsonobj.put("FINANCIAL_YEAR",GlobalDeclarations.financialYear);
                jsonobj.put("APPLICATION_TYPE",Common1.getSelectedAppType());

                // Declared final so the anonymous request below can return it from getBody.
                final String requestBody = jsonobj.toString();
                Request<String> jsonobj1 = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseJson(response);
                            }

                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP error closes the progress dialog and shows a
                        // non-cancelable retry message.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NewLoadEntryActivity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);

                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.cancel();
                                    }
                                });

                        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // The JSON text goes out as UTF-8 bytes, matching the content type
                            // declared in getBodyContentType.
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
                        // Besides Content-Type, the headers carry USER_NAME and JWT_TOKEN, both
                        // read from Preferences and passed through AES.AESDecryption. A failure
                        // there is rethrown as a RuntimeException from inside Volley's header
                        // lookup.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(NewLoadEntryActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(NewLoadEntryActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                // The socket timeout comes from Common1.getRetryTime(); the retry count and
                // backoff keep Volley's defaults.
                jsonobj1.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(NewLoadEntryActivity.this).addToRequestQueue(jsonobj1);
            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // Offline: the dialog opened at the top is closed before the connection alert.
            if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * The checks form one else-if chain, so each tap flags only the first failing field. The
     * date-order check after the chain always runs, even when an earlier check failed.
     */
    private boolean validate(String vehicleNumber, String driverName, String mobileNumber, String depDate, String arrDate) throws ParseException {
        boolean isValid = true;
        if (vehicleNumber.isEmpty()) {
            _vehicleNumber.setError("Enter vehicle number");
            isValid = false;
        } else if (!Pattern.matches("^[A-Za-z]{2}[0-9]{2}[A-Za-z]{1,2}[0-9]{4}$", vehicleNumber)) {
            _vehicleNumber.setError("Enter valid vehicle number");
            isValid = false;
        } else if (driverName.trim().isEmpty()) {
            _driverName.setError("Enter driver name");
            isValid = false;
        } else if (!Pattern.matches("^[A-Za-z ]{1,30}$", driverName)) {
            _driverName.setError("Enter valid driver name");
            isValid = false;
        } else if (mobileNumber.isEmpty()) {
            _driverMobile.setError("Enter Mobile Number");
            isValid = false;
        } else if (!Pattern.matches("^[6789]\\d{9}$", mobileNumber)) {
            _driverMobile.setError("Enter valid mobile Number");
            isValid = false;
        } else if (mobileNumber.equalsIgnoreCase("6666666666") || mobileNumber.equalsIgnoreCase("7777777777") || mobileNumber.equalsIgnoreCase("8888888888") || mobileNumber.equalsIgnoreCase("9999999999")) {
            _driverMobile.setError("Enter valid mobile number");
            isValid = false;
        } else if (depDate.isEmpty()) {
            showAlert("Select date of departure");
            isValid = false;
        } else if (arrDate.isEmpty()) {
            showAlert("Select date of arrival");
            isValid = false;
        } else if (vehicleImageBase64.length() == 0) {
            showAlert("Please capture Vehicle Image..");
            isValid = false;
        }
        // Parsing an empty date throws ParseException, which propagates to the save handler and
        // leaves the entry unsaved; by then the chain has already shown its alert.
        Date depDate1 = new SimpleDateFormat("dd-MM-yyy").parse(depDate);
        Date arrDate1 = new SimpleDateFormat("dd-MM-yyyy").parse(arrDate);
        // Equal dates pass; only a departure later than the arrival fails.
        if (depDate1.compareTo(arrDate1) > 0) {
            showAlert("Date of arrival should be on or after date of departure");
            isValid = false;
            // The arrival field is cleared, so a later save asks for a new arrival date.
            _expectedArrivalDate.setText("");
        }
        return isValid;
    }

    /**
     * androidx AlertDialog with one OK button that cancels it; used for save-time messages and the
     * settings failure.
     */
    private void showAlert(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Prepares a file in the app's external pictures directory and opens the camera on it with
     * request code 50. It needs mounted external storage and more than 5 MB free, else it shows
     * the not-enough-space dialog.
     */
    private void handlePhotoButton() {

        imageFileName = "";

        imageFileName = "SK.jpg";
        Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isSDPresent) {
            // getFreeSpace returns whole megabytes, so 5 or less blocks the capture; the dialog's
            // button opens the storage settings screen.
            if (5 >= getFreeSpace()) {
                new android.app.AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(R.string.app_name)
                        .setMessage(getString(R.string.not_enogh_space))
                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivityForResult(new Intent(android.provider.Settings.ACTION_MEMORY_CARD_SETTINGS), 0);
                            }
                        })
                        .show();
            } else {
                // The next lines replace this DCIM path; it remains only if createTempFile throws.
                imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),imageFileName);
                // Prefix made of JPEG_, six HHmmss digits and an underscore; createTempFile
                // appends a unique number and the suffix.
                String fileName = "JPEG_" +""+( new SimpleDateFormat("HHmmss").format(new Date()))+"_";
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    imageFile = File.createTempFile(fileName, "jpg",storageDir );
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Covers the case where createTempFile failed and imageFile still points at the
                // DCIM path.
                if (!imageFile.exists()){
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The camera app writes through a content URI. The authority is the package name
                // plus ".provider", which must match a FileProvider declared with that authority.
                outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The result arrives in onActivityResult under request code 50.
                startActivityForResult(cameraIntent, 50);

            }
        }else {
            // Without mounted storage, the same not-enough-space message appears with a button
            // that does nothing.
            new android.app.AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.not_enogh_space))
                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }
    /**
     * Free space on primary external storage in whole megabytes (bytes / 1048576, truncated).
     * Example: 4096-byte blocks with 2000 available give 8192000 bytes, which is 7. Returns 0 when
     * the storage path is unavailable. The Long StatFs getters need API 18, which the annotation
     * marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeSpace() {
        long SDAvailSize = 0;
        if ( Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().getPath() != null) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Available space in bytes
            SDAvailSize = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
            long megAvailable = SDAvailSize / 1048576;
            return megAvailable;
        }
        else
            return 0;
    }
    /**
     * Handles two results. The location settings dialog restarts updates on OK. The camera result
     * (request code 50) is decoded, turned upright from its EXIF orientation, and scaled to 600 by
     * 840; a portrait result is then JPEG-compressed, Base64-encoded into vehicleImageBase64 and
     * shown. Any exception shows a retry alert.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap scaledBitmap = null;

        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
            startLocationUpdates();
        }
        try {
            if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
                // imageFile must have been set by handlePhotoButton or restored from the saved
                // state.
                if (imageFile.exists()) {
                    Bitmap myBitmap = RequestHelper.decodeSampled(imageFile.getAbsolutePath());
                    ExifInterface ei=new ExifInterface(imageFile.getAbsolutePath());
                    // The file can go because the bitmap is already decoded and ExifInterface read
                    // its attributes when it was constructed.
                    imageFile.delete();
                    // A missing orientation tag reads as 0, takes the default branch and leaves
                    // the bitmap as decoded.
                    int orientation=ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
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
            
                        case ExifInterface.ORIENTATION_NORMAL:
                        default:
                            break;
                    }
                    // Target is 600 wide by 840 tall; scaleBitmap derives a separate factor for
                    // each axis.
                    scaledBitmap = scaleBitmap(myBitmap, 600, 840);
                    Calendar.getInstance();
                    new SimpleDateFormat("dd-MM-yyy");
                    // Only portrait bitmaps are encoded; for a landscape one, vehicleImageBase64
                    // and the preview keep their earlier values.
                    if (scaledBitmap.getWidth() < scaledBitmap.getHeight()) {
                        Canvas canvas = new Canvas(scaledBitmap);
                        canvas.drawBitmap(scaledBitmap, 0, 0, null);
                        Paint myPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                        myPaint.getTypeface();
                        Typeface boldTypeface = Typeface.create("Arial", Typeface.NORMAL);
                        myPaint.setTypeface(boldTypeface);
                        myPaint.setARGB(255, 255, 255, 255);
                        new Paint.FontMetrics();
                        myPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                        myPaint.setARGB(255, 255, 0, 0);
                        myPaint.setTextAlign(Paint.Align.CENTER);
                        myPaint.setTextSize(15);
                        myPaint.setTextSize(15);
                        canvas.translate(scaledBitmap.getHeight() / 100.5f - 2.0f, scaledBitmap.getHeight());
                        canvas.rotate(-90);
                        Bitmap fitPhoto = new BitmapDrawable(getResources(), scaledBitmap).getBitmap();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Compressed at JPEG quality 100; the Base64 string below is what
                        // insertVehicleDetails receives on save.
                        fitPhoto.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] image = baos.toByteArray();
                        vehicleImageBase64 = encodeImage(image);
                        _vehiclePhoto.setImageBitmap(fitPhoto);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new android.app.AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.please_try_again))
                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        // Passing the result to the superclass lets the base activity dispatch results meant for
        // its fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns a new filtered bitmap rotated clockwise by degree; width and height swap for 90 and
     * 270.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return bmp;
    }
    /**
     * Scales each axis on its own, by maxWidth/origWidth and maxHeight/origHeight, through
     * RequestHelper.scaleMatrix. Example: a 3000 by 4000 photo gives factors 0.2 and 0.21 for a
     * 600 by 840 target. Filtering is off.
     */
    public static Bitmap scaleBitmap(Bitmap image, int maxWidth, int maxHeight) {
        int origWidth = image.getWidth();
        int origHeight = image.getHeight();

        int resizedWidth = maxWidth;
        int resizedHeight = maxHeight;

        float scaleWidth = (float) resizedWidth / origWidth;
        float scaleHeight = (float) resizedHeight / origHeight;
        Matrix matrix = RequestHelper.scaleMatrix(scaleWidth, scaleHeight);
        Bitmap resizedBitmap;
        resizedBitmap = Bitmap.createBitmap(image, 0, 0, origWidth, origHeight, matrix, false);
        return resizedBitmap;
    }
    /**
     * Launches the camera without EXTRA_OUTPUT, under the caller's request code.
     */
    private void openCamera(int imageCaptureRequest) {
        Intent intentimage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intentimage, imageCaptureRequest);
    }
    /**
     * Base64.DEFAULT inserts line breaks into the output; the string is stored as produced.
     */
    public String encodeImage(byte[] path) {
        return Base64.encodeToString(path, Base64.DEFAULT);
    }

    /**
     * Takes a View, the signature an android:onClick layout attribute needs; a photo request
     * always begins with the location flow, never the camera directly.
     */
    public void captureVehiclePhoto(View view) {
        startLocationButtonClick();
    }
    /**
     * Same per-axis scaling as scaleBitmap, with the target given as newWidth and newHeight.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = RequestHelper.scaleMatrix(scaleWidth, scaleHeight);
        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Method used to check device is connected to network.
     */
    public boolean isConnectedToInternet() {
        // A network that is connected or still connecting counts; a missing ConnectivityManager or
        // no active network gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the location client, settings client, callback, request and settings request once;
     * startLocationUpdates, stopLocationUpdates and onDestroy all use these fields.
     */
    private void init() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        // Kick off the process of building the LocationCallback, LocationRequest, and
        // LocationSettingsRequest objects.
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

        // Create the location request to start receiving updates
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        // High accuracy, because capture waits until the reported accuracy falls below Common1's
        // limit.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Create LocationSettingsRequest object using location request
        ArrayList<LocationRequest> location_ArrayList = new ArrayList<>();
        if (mLocationRequest != null) {
            location_ArrayList.add(mLocationRequest);
        }
        // The settings request contains just this one location request, so the check asks for
        // exactly what the updates need.
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(location_ArrayList).build();
    }

    /**
     * Shows the current accuracy in the progress dialog and asks to capture
     * once the accuracy is within the limit.
     */
    private void updateLocationUI() {

        // Example with a 20 m limit: a fix reporting 35.0 keeps the progress dialog up showing
        // 35.0, while 12.5 closes it and opens the capture prompt. Each update rewrites and
        // re-shows the dialog.
        if (mCurrentLocation != null) {
            String accuracy1 = Double.toString(mCurrentLocation.getAccuracy());
            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + accuracy1 + getString(R.string.meters));
            Asyncdialog.show();
            // A strict comparison, so a fix exactly at the limit keeps waiting.
            if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                    Asyncdialog.dismiss();
                }
                showDialog();
            }
        }

    }

    /**
     * Requests the location permission and starts location updates once it is granted.
     */
    public void startLocationButtonClick() {
        // This progress dialog covers the whole wait, from the permission prompt to an accurate
        // fix.
        Asyncdialog.setMessage(getString(R.string.please_wait));
        Asyncdialog.show();
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // When granted, the flow goes straight to the location settings check.
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Denial ends the wait; only a permanent denial opens the app's settings,
                        // because the system prompt will no longer appear.
                        Asyncdialog.dismiss();
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // No rationale is shown; the system prompt is requested again right away.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Open settings screen
     */
    private void openSettings() {
        // Opens this app's details page in system settings, where the permission can be granted by
        // hand.
        Intent intent = RequestHelper.newIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Requests location updates from the FusedLocationApi. Note: we don't call this unless location
     * runtime permission has been granted.
     */
    private void startLocationUpdates() {
        // Begin by checking if the device has the necessary location settings.
        Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
        // The listener is bound to the activity, so it runs on the main thread; updates therefore
        // arrive on the main looper, and updateLocationUI then reacts to any fix already held.
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                        mLocationCallback, Looper.myLooper());

                updateLocationUI();
            }
        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The ApiException status code chooses between the two cases below; any other code
                // only closes the progress dialog.
                int statusCode = ((ApiException) e).getStatusCode();
                if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                    Asyncdialog.dismiss();
                }
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog that lets the user change the location settings.
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // The user's answer returns to onActivityResult under
                            // REQUEST_CHECK_SETTINGS, which calls startLocationUpdates again on
                            // RESULT_OK.
                            rae.startResolutionForResult(NewLoadEntryActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {

                        }
                        break;
                    // These settings can't be changed from inside the app, so the user is told to
                    // fix them in Settings.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.";
                        showAlert(errorMessage);
                }
            }
        });
    }

    /**
     * Shows the reached accuracy and lets the user capture the location and the vehicle photo.
     */
    public void showDialog() {
        // Called for every accurate fix until updates stop, so the previous prompt is dismissed
        // before the shared dialog is reconfigured.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setMessage(getString(R.string.accuracy_has_reached)+" "+ mCurrentLocation.getAccuracy() +" "+ getString(R.string.do_you_want_to_capture));
        // setButton2 sets the negative button; it is the only button and the dialog is
        // non-cancelable, so Capture is the only way out.
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Capture freezes the fix as strings, stops updates so no new prompt appears, and
                // then opens the camera.
                if (mCurrentLocation != null) {
                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude = String.valueOf(mCurrentLocation.getLongitude());
                    accuracy = String.valueOf(mCurrentLocation.getAccuracy());
                    if (Asyncdialog != null && Asyncdialog.isShowing() && isFinishing() == false) {
                        Asyncdialog.dismiss();
                    }
                    stopLocationButtonClick();
                    handlePhotoButton();
                }else {
                    new android.app.AlertDialog.Builder(NewLoadEntryActivity.this)
                            .setCancelable(false)
                            .setTitle(R.string.app_name)
                            .setMessage(getString(R.string.geo_coorinates_not_captured))
                            .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                // With the fix cleared, later updateLocationUI calls do nothing until a new fix
                // arrives.
                mCurrentLocation =null;
            }
        });
        alertDialog.show();
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    public void stopLocationUpdates() {
        // Removal needs the same callback instance that startLocationUpdates registered; the
        // completion listener is bound to the activity and does nothing.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is kept; onCreate rebuilds the File from it.
        if (imageFile != null) outState.putString("imageFile", imageFile.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        // Removing the callback here stops updates from reaching a destroyed activity.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the dashboard with the username, clears the activities above it
        // and finishes this screen.
        Intent intent = new Intent(NewLoadEntryActivity.this, DashboardActivity.class);
        intent.putExtra("username", username);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Managed-dialog hook: DATE_PICKER_ID builds a picker preset to the date captured in onCreate
     * and reporting to arrivalDateListener; any other id returns null.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                return new DatePickerDialog(this, arrivalDateListener, year, month, day);
        }
        return null;
    }
    //Arrival date display
    private DatePickerDialog.OnDateSetListener arrivalDateListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Adds one to the zero-based month before formatting.
            showArrivalDate(year, month + 1, day);
        }
    };
    /**
     * Calls Activity.showDialog(int), not the no-argument showDialog of this class; the framework
     * calls onCreateDialog on first use and reuses that dialog afterwards.
     */
    private void setExpectedDate() {
        // Shows the arrival date picker.
        showDialog(DATE_PICKER_ID);
    }

    private void showArrivalDate(int year, int month, int day) {
        // Writes day-month-year without padding, the same form the click-handler pickers produce.
        _expectedArrivalDate.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));
    }
}
