/*
 * Collects a supplier's dispatch details (vehicle number, driver, departure and expected arrival
 * dates) and a geotagged vehicle photo, stores them through MasterDB, then opens the school
 * selection screen. On creation it fetches the supplier's open loads, and if any exist a blocking
 * alert sends the user to invoice capture instead. The photo follows a fixed chain: the permission
 * check, the location settings check, then fused updates until accuracy drops under the Common1
 * limit. A capture prompt then stores the coordinates and opens the camera, whose result is
 * rotated, resized and kept as Base64. The save button runs validate, which requires that Base64
 * string, before inserting the row.
 */
package com.ap.studentkits.activity;


import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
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
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.LoadData;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RequestHelper;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class Tb_VehicleDetailsActivity extends AppCompatActivity {

    /**
     * Request code for startResolutionForResult when the location settings check needs the user's
     * consent. On RESULT_OK, onActivityResult restarts location updates; on any other result it
     * clears mRequestingLocationUpdates.
     */
    private final static int REQUEST_CHECK_SETTINGS = 100;

    /**
     * Preferred gap of ten seconds between fused location updates.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * Updates are delivered no more often than once every five seconds, even if the provider has
     * fixes sooner.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;

    /**
     * The departure click sets obj, toDay, date1 (the configured departure date) and date2
     * (today). The arrival click later reads date1 and date2 again, and only the departure click
     * assigns them.
     */
    String toDay;

    SimpleDateFormat obj;

    Date date1, date2;

    long time_difference, difference_In_Days;

    private ProgressDialog Asyncdialog;

    /**
     * vehicleImageBase64 starts empty, so validate refuses to save until a camera result has been
     * processed into it.
     */
    String username, vehicleNumber, driverName, driverMobile, depDate, arrDate, vehicleImageBase64 = "", tempLoad;

    EditText _vehicleNumber, _driverName, _driverMobile;

    TextView _supplierName, _expectedArrivalDate, _departureDate, _username;

    private ImageView logo_home;

    Button _saveAndProceed;

    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

    private FusedLocationProviderClient mFusedLocationClient;

    private SettingsClient mSettingsClient;

    private LocationRequest mLocationRequest;

    private LocationSettingsRequest mLocationSettingsRequest;

    private LocationCallback mLocationCallback;

    public AlertDialog alertDialog;

    /**
     * True from the permission grant until the capture prompt is confirmed or the settings dialog
     * is refused. onStart and onStop use it to resume or pause updates.
     */
    private Boolean mRequestingLocationUpdates = false;

    /**
     * Latest fix from the location callback. It is reset to null after each click on the capture
     * prompt.
     */
    private Location mCurrentLocation;

    private String mLastUpdateTime;

    private MasterDB masterDB;

    private Calendar calendar;

    private int year, month, day;

    private DatePicker datePicker;

    private TextView dateView;

    private String imageFileName, imageStringFormat, supplierName;

    private int mYear, mMonth, mDay;

    /**
     * latitude, longitude and accuracy stay null until the user confirms capture in showDialog.
     * They are then stored with the vehicle row.
     */
    private String departDate, latitude, longitude, accuracy;

    /**
     * Each row holds four strings in this order: load id, vehicle number, departure date and
     * driver name. Rows are appended by processResponse and parseJson, and nothing here clears the
     * list.
     */
    ArrayList<ArrayList<String>> loadList = new ArrayList<ArrayList<String>>();

    static final int DATE_DIALOG_ID = 998;

    /**
     * Target file for the camera output. handlePhotoButton sets it, onCreate restores it from
     * saved state, and it is deleted once the photo has been decoded.
     */
    File file1;

    ImageView _vehiclePhoto;

    public static final int reqCode = 200;

    /**
     * Non-cancelable message box whose OK button only dismisses it. It is used for network and
     * parsing errors and for the missing departure date.
     */
    private void AlertUser(String value) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(value).setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Free space on primary external storage in whole megabytes: block size times available
     * blocks, divided by 1048576. For example, 4096-byte blocks with 3840 available give 15728640
     * bytes, which is 15. It returns 0 when the directory or its path is null. The long block
     * getters need API 18.
     */
    @TargetApi(18)
    public static long getFreeSpace() {
        if (Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().getPath() != null) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return (stat.getBlockSizeLong() * stat.getAvailableBlocksLong()) / 1048576;
        } else {
            return 0;
        }
    }

    /**
     * The progress dialog is shown before the request and dismissed in both callbacks. A network
     * failure dismisses it and shows an error message.
     */
    private void getLoadData() {

        Asyncdialog.show();
        try {
            // The request names the action "SUPPLIER LOAD LIST" and carries the session, version
            // and app type from Common1 plus the financial year from GlobalDeclarations.
            final BaseRequest req = new BaseRequest(Common1.getUsername(), "SUPPLIER LOAD LIST", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            final RestAdapter retrofitAdapter = new RestAdapter(Tb_VehicleDetailsActivity.this);
            APICall service = retrofitAdapter.createService(APICall.class);
            Call<BaseResponse> Call = service.getSupplierLoadList(req);
            Call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // Only a successful HTTP response with a non-null body reaches
                    // processResponse. Every other outcome shows the same retry message.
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
            });
        } catch (Exception e) {
            // Reached only if building or enqueuing the call throws. In that case neither callback
            // runs, so the dialog is closed here instead.
            if (Asyncdialog != null && Asyncdialog.isShowing()) {
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Called only after the user confirms the location capture in showDialog, so the coordinates
     * are already stored when the camera opens.
     */
    private void handlePhotoButton() {
        imageFileName = "";
        String timeStamp = DateFormat.getDateTimeInstance().format(new Date());
        imageFileName = "SK.jpg";

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Five megabytes or less of free space blocks the camera and offers the memory card
            // settings. A result of 5 is blocked; 6 continues.
            if (5L >= getFreeSpace()) {
                new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.not_enogh_space))
                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Tb_VehicleDetailsActivity.this.startActivityForResult(new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS), 0);
                            }
                        }).show();
            } else {

                // This DCIM path is replaced as soon as createTempFile succeeds. It stays only if
                // createTempFile throws.
                file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), imageFileName);


                String time_stamp = new SimpleDateFormat("HHmmss").format(new Date());
                String timeFileSTamp = "JPEG_" + time_stamp + "_";
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                try {
                    // createTempFile inserts random digits between the prefix and the suffix and
                    // creates the file, so each capture gets a new empty file in the app's own
                    // pictures directory.
                    file1 = File.createTempFile(
                            timeFileSTamp,//prefix
                            "jpg",//suffix
                            storageDir//directory
                    );
                } catch (IOException e) {

                    e.printStackTrace();
                }

                // After a successful createTempFile the file already exists, so this creation
                // applies only to the DCIM path.
                if (!file1.exists()) {
                    try {
                        file1.createNewFile();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }
                // The camera app writes through this content URI. getUriForFile throws
                // IllegalArgumentException unless a FileProvider is registered under the package
                // name plus ".provider" and covers the directory.
                outputFileUri = FileProvider.getUriForFile(Tb_VehicleDetailsActivity.this, Tb_VehicleDetailsActivity.this.getPackageName() + ".provider", file1);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // With EXTRA_OUTPUT the camera writes the full image into file1 instead of
                // returning a thumbnail. Request code 50 is the value onActivityResult checks.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 50);


            }
        } else {
            // When external storage is not mounted, the same not-enough-space message is shown,
            // and its OK button does nothing further.
            new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.not_enogh_space))
                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    }).show();
        }
    }


    Uri outputFileUri;

    /**
     * Builds the fused client, the settings client, the callback and the request. It must run
     * before startLocationUpdates, which uses all of them, so onCreate calls it early.
     */
    private void init() {

        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = LocationServices.API;

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        mSettingsClient = LocationServices.getSettingsClient(this);

        // Keeps only the last location of each delivered batch and lets updateLocationUI decide
        // whether accuracy is good enough.
        mLocationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // location is received
                mCurrentLocation = locationResult.getLastLocation();
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());

                updateLocationUI();
            }
        };

        mRequestingLocationUpdates = false;

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        // high accuracy priority
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> request = new ArrayList<LocationRequest>();
        if (mLocationRequest != null) {
            request.add(mLocationRequest);
        }

        // The settings request wraps the single high-accuracy request, so checkLocationSettings
        // tests whether that accuracy can be met.
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(request).build();
    }

    /**
     * Returns true only when both automatic time and automatic time zone are on. Missing settings
     * default to 0 and count as off, and a null context gives false.
     */
    public static boolean isTimeAutomatic(Context context)
    {
        if(context == null)
            return false;

        return ((Settings.Global.getInt(context.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 0) == 1) && (Settings.Global.getInt(context.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 0) == 1));
    }

    /**
     * Opens the camera without EXTRA_OUTPUT, so any image comes back in the result intent rather
     * than in file1.
     */
    private void openCamera(int requestCode) {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // file1 is restored before anything else, so a camera result delivered right after the
        // activity is recreated can still find the photo file.
        if (savedInstanceState != null && savedInstanceState.getString("file1") != null)
            file1 = new File(savedInstanceState.getString("file1"));
        setContentView(R.layout.activity_tb_vehicle_details);

        masterDB = new MasterDB(this);

        // The username from the launching intent is sent back to the dashboard on back press.
        username = getIntent().getExtras().getString("username");

        _saveAndProceed = (Button) findViewById(R.id.saveAndProceed);

        _vehicleNumber = (EditText) findViewById(R.id.vehicleNumberED);

        _departureDate = (TextView) findViewById(R.id.departureDateED);
        _departureDate.setClickable(true);
        _departureDate.setFocusable(true);
        // TYPE_NULL keeps the soft keyboard from opening, so a tap on either date field only opens
        // its picker.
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

        // One progress dialog is shared by the load request, the wait for a location fix and the
        // capture step. It is non-cancelable, so the user cannot dismiss it while waiting.
        Asyncdialog = new ProgressDialog(this);

        Asyncdialog.setMessage("Please wait...");

        Asyncdialog.setCancelable(false);

        Asyncdialog.setCanceledOnTouchOutside(false);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);

        init();

        // Created once here and reused by every call to showDialog().
        alertDialog = new AlertDialog.Builder(this).create();

        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        logo_home = (ImageView) findViewById(R.id.logo_home);
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the dashboard with CLEAR_TOP, but unlike onBackPressed it neither
                // passes the username nor finishes this activity.
                Intent issueLoadList = new Intent(Tb_VehicleDetailsActivity.this, DashboardActivity.class);
                issueLoadList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(issueLoadList);

            }
        });

        // The open-load check runs on every creation. Existing loads redirect the user before this
        // form can be used.
        getLoadData();

        final boolean isTimeAutomatic = isTimeAutomatic(this);

        // The date pickers take their bounds from the device clock. If automatic time or time zone
        // is off, a non-cancelable alert sends the user to the dashboard, while the rest of the
        // setup still runs behind it.
        if(!isTimeAutomatic){
            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
            String value = "Please turn on automatic date selection from settings";
            // title, message and cancelable flag of the dialog
            alert.setTitle(this.getString(R.string.app_name));
            alert.setMessage(value);
            alert.setCancelable(false);
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    dialog.cancel();
                    Intent dashboard = new Intent(Tb_VehicleDetailsActivity.this, DashboardActivity.class);
                    dashboard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Tb_VehicleDetailsActivity.this.startActivity(dashboard);
                }
            });

            alert.create().show();

        }

        _departureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // newCalendar becomes the picker's maximum (today), newCalendar1 its minimum, and
                // newCalendar2 supplies the date the picker first shows.
                Calendar newCalendar = Calendar.getInstance();
                Calendar newCalendar1 = Calendar.getInstance();
                Calendar newCalendar2 = Calendar.getInstance();

                // Common1 holds this date as yyyy-MM-dd. A ParseException is only printed, so
                // date1 keeps whatever value it had before.
                String departDate = Common1.getDepartureDate();

                mYear = newCalendar2.get(Calendar.YEAR);
                mMonth = newCalendar2.get(Calendar.MONTH);
                mDay = newCalendar2.get(Calendar.DAY_OF_MONTH);

                obj = new SimpleDateFormat("yyyy-MM-dd");
                toDay = obj.format(Calendar.getInstance().getTime());
                try {
                    date2 = obj.parse(toDay);
                    date1 = obj.parse(departDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                time_difference = date2.getTime() - date1.getTime();
                // Whole days from the configured departure date to today, taken modulo 365. Three
                // days ago gives 259200000 ms, which is 3; four hundred days ago gives 400 % 365,
                // which is 35. The product 86400000 fits in an int.
                difference_In_Days = (time_difference / (1000 * 60 * 60 * 24)) % 365;


                newCalendar.add(Calendar.DAY_OF_MONTH, 0);
                // The earliest selectable departure is today minus that day count. Adding zero
                // above leaves today as the latest.
                newCalendar1.add(Calendar.DAY_OF_MONTH, (int) -difference_In_Days);

                DatePickerDialog datePickerDialog = new DatePickerDialog(Tb_VehicleDetailsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                        // Stored as d-M-yyyy without zero padding, with 1 added because DatePicker
                        // months start at 0. The fifth of March becomes "5-3-" plus the year, and
                        // the dd-MM-yyyy parsers used later still accept it.
                        _departureDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
                // The limits are applied after show(), and the visible picker adopts them.
                datePickerDialog.getDatePicker().setMinDate(newCalendar1.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());

            }

        });


        _expectedArrivalDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (_departureDate.getText().toString().trim().length() > 0) {

                    Calendar newCalendar = Calendar.getInstance();
                    Calendar newCalendar1 = Calendar.getInstance();

                    // The delivery window defaults to 7 days. Only a non-empty Common1 value
                    // replaces it.
                    int days = 7;
                    if (!Common1.getExpectedDeliveryDays().isEmpty()) {
                        days = Integer.parseInt(Common1.getExpectedDeliveryDays());
                    }


                    Calendar newCalendar2 = Calendar.getInstance();

                    mYear = newCalendar2.get(Calendar.YEAR);
                    mMonth = newCalendar2.get(Calendar.MONTH);
                    mDay = newCalendar2.get(Calendar.DAY_OF_MONTH);

                    obj = new SimpleDateFormat("dd-MM-yyyy");

                    toDay = obj.format(Calendar.getInstance().getTime());

                    Locale locale = Locale.ENGLISH;

                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", locale);

                    Date d1 = null;
                    Date d2 = null;

                    try {
                        d1 = sdf.parse(toDay);
                        d2 = sdf.parse(_departureDate.getText().toString());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Absolute number of days between today and the chosen departure. The
                    // departure picker's maximum is today, so this is how many days ago departure
                    // was; two days ago gives 2.
                    long diff = Math.abs(d2.getTime() - d1.getTime());

                    long differenceDates = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

                    time_difference = date2.getTime() - date1.getTime();
                    difference_In_Days = (time_difference / (1000 * 60 * 60 * 24)) % 365;

                    // The earliest arrival is the day after departure: with departure two days
                    // ago, today minus 2 plus 1 is yesterday. A departure of today makes tomorrow
                    // the earliest arrival.
                    newCalendar.add(Calendar.DAY_OF_MONTH, (int) -differenceDates + 1);
                    // The latest arrival is departure plus the delivery window. With 7 days and
                    // departure two days ago, today plus 5 is selectable.
                    newCalendar1.add(Calendar.DAY_OF_MONTH, (int) (days - differenceDates));

                    DatePickerDialog datePickerDialog = new DatePickerDialog(Tb_VehicleDetailsActivity.this, new DatePickerDialog.OnDateSetListener() {

                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                            // Uses the same d-M-yyyy form as the departure field, and validate
                            // parses it.
                            _expectedArrivalDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                        }
                    }, mYear, mMonth, mDay);
                    datePickerDialog.show();
                    datePickerDialog.getDatePicker().setMinDate(newCalendar.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(newCalendar1.getTimeInMillis());

                } else {
                    AlertUser("Please select departure date!");
                }

            }

        });


        _saveAndProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                depDate = _departureDate.getText().toString();
                arrDate = _expectedArrivalDate.getText().toString();
                vehicleNumber = _vehicleNumber.getText().toString();
                // Only the driver name is trimmed. A space around the vehicle number or mobile
                // number makes its regex fail.
                driverName = _driverName.getText().toString().trim();
                driverMobile = _driverMobile.getText().toString();

                boolean b = false;
                // An empty date makes validate throw ParseException. It is caught here, so b stays
                // false and nothing is inserted.
                try {
                    b = validate(vehicleNumber, driverName, driverMobile, depDate, arrDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The key is username, then vehicle number, then today's date as ddMMyyyy. The
                // same user saving the same vehicle on the same day therefore always produces the
                // same key.
                tempLoad = Common1.getUsername() + vehicleNumber + new SimpleDateFormat("ddMMyyyy").format(new Date());

                // Runs with the key and "S" before the validation result is checked, so it also
                // runs when validation fails.
                masterDB.checkVehicle(vehicleNumber, tempLoad, "S");

                if (b) {

                    // Validate requires a photo, and a photo is only taken after showDialog stores
                    // the coordinates, so latitude, longitude and accuracy are set here.
                    boolean flag = masterDB.insertVehicleDetails(vehicleNumber, driverName, driverMobile, depDate, arrDate, tempLoad, vehicleImageBase64,latitude,longitude,accuracy);

                    if (flag) {

                        Intent intent = new Intent(Tb_VehicleDetailsActivity.this, Tb_ComplexSchoolsActivity.class);
                        intent.putExtra("vehicleNumber", vehicleNumber);
                        intent.putExtra("driverName", driverName);
                        intent.putExtra("tempLoad", tempLoad);
                        startActivity(intent);

                    } else {
                        showAlert("Error Storing Details.. Try Again..");
                    }
                }
            }
        });
    }


    private void setExpectedDate() {


        // Opens the managed dialog with DATE_DIALOG_ID. The Activity creates it once through
        // onCreateDialog and reuses it on later calls.
        showDialog(DATE_DIALOG_ID);

    }

    @Override
    public Dialog onCreateDialog(int id) {

        switch (id) {
            case DATE_DIALOG_ID:
                // The picker starts at the date read in onCreate. Any other id yields null.
                return new DatePickerDialog(this, arrivalDateListener, year, month, day);


        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener arrivalDateListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int arg1, int arg2, int arg3) {

            // arg2 is the zero-based month, so adding 1 gives the calendar month.
            showArrivalDate(arg1, arg2 + 1, arg3);

        }
    };


    private void showArrivalDate(int year, int month, int day) {

        // Writes the same unpadded day-month-year form as the picker listeners, so validate parses
        // both the same way.
        _expectedArrivalDate.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));


    }

    /**
     * Checks run in order, and the first failure sets a field error or shows an alert, leaving
     * valid false. The date comparison below runs in every case.
     */
    private boolean validate(String vehicleNumber, String driverName, String driverMobile, String depDate, String arrDate) throws ParseException {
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
        } else if (depDate.isEmpty()) {
            showAlert("Select date of departure");
        } else if (arrDate.isEmpty()) {
            showAlert("Select date of arrival");
        } else if (vehicleImageBase64.length() == 0) {
            showAlert("Please capture Vehicle Image..");
        } else {
            valid = true;
        }


        // An empty date string makes parse throw ParseException out of validate. For parsing, yyy
        // reads a four-digit year the same way yyyy does.
        SimpleDateFormat sdf4 = new SimpleDateFormat("dd-MM-yyy");
        Date fininancialDate = sdf4.parse(depDate);
        SimpleDateFormat sdf5 = new SimpleDateFormat("dd-MM-yyyy");
        Date date2 = sdf5.parse(arrDate);
        // Same-day arrival passes. An earlier arrival clears the arrival field.
        if (fininancialDate.compareTo(date2) > 0) {
            valid = false;
            showAlert("Date of arrival should be on or after date of departure");
            _expectedArrivalDate.setText("");

        }

        return valid;
    }


    /**
     * Same kind of message box as AlertUser, but built with the androidx dialog. OK only cancels
     * it.
     */
    private void showAlert(String value) {


        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
        // title, message and cancelable flag of the dialog
        alert.setTitle(this.getString(R.string.app_name));
        alert.setMessage(value);
        alert.setCancelable(false);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });

        alert.create().show();
    }


    /**
     * Starts location acquisition, not the camera. The camera opens only after an accurate fix is
     * confirmed in showDialog.
     */
    public void captureVehiclePhoto(View view) {


        startLocationButtonClick();


    }

    public String encodeImage(byte[] bytes) {

        // With the DEFAULT flag the Base64 output is wrapped with line breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    @Override
    public void onBackPressed() {

        // Returns to the dashboard with the username, clears activities above it and finishes this
        // one.
        Intent issueLoadList = new Intent(Tb_VehicleDetailsActivity.this, DashboardActivity.class);
        issueLoadList.putExtra("username", username);
        issueLoadList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(issueLoadList);
        finish();

    }

    /**
     * Same flow as processResponse, but reads a raw JSON string. optString returns "" for missing
     * keys, so absent fields become empty strings in the row.
     */
    private void parseJson(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A code other than "200" only closes the progress dialog, with no message.
            if (json.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray myDeptArray1 = json.optJSONArray("LoadList");
                if (myDeptArray1 != null && myDeptArray1.length() > 0) {


                    for (int i = 0; i < myDeptArray1.length(); i++) {

                        ArrayList<String> loadInfo = new ArrayList<String>();
                        JSONObject myJson = myDeptArray1.optJSONObject(i);

                        String loadId = myJson.optString("Load_Id");
                        String vehicleNo = myJson.optString("VEHICLE_NO");
                        String departureDate = myJson.optString("DEPARTURE_DATE");
                        String driverName = myJson.optString("DRIVER_NAME");

                        loadInfo.add(loadId);
                        loadInfo.add(vehicleNo);
                        loadInfo.add(departureDate);
                        loadInfo.add(driverName);
                        loadList.add(loadInfo);
                    }


                    if (Asyncdialog != null && Asyncdialog.isShowing()) {
                        if (!isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                    }

                    // The alert appears whenever the list holds rows, including rows added by
                    // earlier calls.
                    if (loadList != null && loadList.size() > 0) {


                        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(Tb_VehicleDetailsActivity.this);
                        // title, message and cancelable flag of the dialog
                        alert.setTitle(Tb_VehicleDetailsActivity.this.getString(R.string.app_name));
                        alert.setMessage("Please submit invoices for the existing loads");
                        alert.setCancelable(false);
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                                Intent issueLoadList = new Intent(Tb_VehicleDetailsActivity.this, Tb_InvoiceCaptureActivity.class);
                                issueLoadList.putExtra("flowtype", "load");
                                issueLoadList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(issueLoadList);

                            }
                        });

                        alert.create().show();
                    }


                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing()) {
                    if (!isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
            }

        } catch (Exception e) {

            if (Asyncdialog != null && Asyncdialog.isShowing()) {
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    private void processResponse(BaseResponse response) {
        try {
            // If getResponse_Code returns null, equalsIgnoreCase throws, and the catch below shows
            // the generic alert.
            if (response.getResponse_Code().equalsIgnoreCase("200")) {
                List<LoadData> loads = response.getLoadList();
                // A null or empty load list shows nothing, and the user stays on the form.
                if (loads != null && loads.size() > 0) {


                    for (int i = 0; i < loads.size(); i++) {

                        ArrayList<String> loadInfo = new ArrayList<String>();
                        LoadData data = loads.get(i);

                        String loadId = data.getLoadId();
                        String vehicleNo = data.getVehicleNo();
                        String departureDate = data.getDepartureDate();
                        String driverName = data.getDriverName();

                        loadInfo.add(loadId);
                        loadInfo.add(vehicleNo);
                        loadInfo.add(departureDate);
                        loadInfo.add(driverName);
                        loadList.add(loadInfo);
                    }


                    if (Asyncdialog != null && Asyncdialog.isShowing()) {
                        if (!isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                    }

                    if (loadList != null && loadList.size() > 0) {


                        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(Tb_VehicleDetailsActivity.this);
                        // title, message and cancelable flag of the dialog
                        alert.setTitle(Tb_VehicleDetailsActivity.this.getString(R.string.app_name));
                        alert.setMessage("Please submit invoices for the existing loads");
                        // Non-cancelable with a single OK button, so the only way on is invoice
                        // capture with flowtype "load". This activity is not finished.
                        alert.setCancelable(false);
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                                Intent issueLoadList = new Intent(Tb_VehicleDetailsActivity.this, Tb_InvoiceCaptureActivity.class);
                                issueLoadList.putExtra("flowtype", "load");
                                issueLoadList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(issueLoadList);

                            }
                        });

                        alert.create().show();
                    }


                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing()) {
                    if (!isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
            }

        } catch (Exception e) {

            if (Asyncdialog != null && Asyncdialog.isShowing()) {
                if (!isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * createBitmap sizes the result to the rotated bounds: rotating 2000x1500 by 90 degrees gives
     * 1500x2000. Filtering smooths the resampling, and the source bitmap is left as it was.
     */
    public static Bitmap rotateImage(Bitmap sourceBitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        Bitmap scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

        return scaledBitmap;
    }


    /**
     * Width and height get separate factors. From 1000x1400 to 600x840 both are 0.6, so the
     * proportions hold; other sizes are stretched. No filtering is applied.
     */
    public static Bitmap scaleBitmap(Bitmap input, int w, int h) {

        int width = input.getWidth();
        int height = input.getHeight();
        float scaleWidth = ((float) w) / width;
        float scaleHeight = ((float) h) / height;
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(scaleWidth, scaleHeight);
        Bitmap output = Bitmap.createBitmap(input, 0, 0, width, height, mMatrix, false);
        return output;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This settings result is handled separately; the try block below handles the camera
        // result.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                startLocationUpdates();
            } else {
                mRequestingLocationUpdates = false;
            }
        }

        try {


            if (requestCode == 50) {
                // A cancelled capture leaves vehicleImageBase64 as it was.
                if (resultCode == RESULT_OK) {

                    if (file1.exists()) {

                        // Both the decode and the EXIF read use the file, so they must come before
                        // the delete. Afterwards the photo exists only in memory.
                        Bitmap mBitmap = RequestHelper.decodeSampled(file1.getAbsolutePath());
                        ExifInterface exif = new ExifInterface(file1.getAbsolutePath());
                        file1.delete();
                        // A missing tag reads as undefined. That and every value other than the
                        // three rotations below leave the bitmap unturned.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                        switch (orientation) {

                            case ExifInterface.ORIENTATION_ROTATE_90:
                                mBitmap = rotateImage(mBitmap, 90);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                mBitmap = rotateImage(mBitmap, 180);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                mBitmap = rotateImage(mBitmap, 270);
                                break;

                        }

                        // Forced to exactly 600x840. Aspect ratio is not kept: a 4000x3000 source,
                        // decoded at 2000x1500, is scaled by 0.3 horizontally and 0.56 vertically.
                        Bitmap bitmap2 = scaleBitmap(mBitmap, 600, 840);

                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyy");


                        // The scaled bitmap is 600 wide and 840 tall, so this test holds and the
                        // encoding block runs.
                        boolean isLandscape = false;
                        if (bitmap2.getWidth() < bitmap2.getHeight()) {
                            isLandscape = true;
                        }

                        if (isLandscape == true) {

                            Canvas canvas = new Canvas(bitmap2);
                            canvas.drawBitmap(bitmap2, 0, 0, null);
                            Paint paintText = new Paint(Paint.FILTER_BITMAP_FLAG);
                            Typeface tf = paintText.getTypeface();
                            Typeface tfode = Typeface.create("Arial", Typeface.NORMAL);
                            paintText.setTypeface(tfode);
                            paintText.setARGB(0xFF, 0xFF, 0xFF, 0xFF); // this one makes text white
                            Paint.FontMetrics fm = new Paint.FontMetrics();
                            Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                            mPaint.setARGB(0xFF, 0xFF, 0x00, 0x00);
                            mPaint.setTextAlign(Paint.Align.CENTER);
                            mPaint.setTextSize(15);
                            mPaint.setTextSize(15);

                            canvas.translate(((bitmap2.getHeight() / 100.5f) - 2), bitmap2.getHeight());
                            canvas.rotate(-90);
                            Bitmap icon;
                            // BitmapDrawable returns the bitmap it was given, so icon is bitmap2
                            // itself.
                            icon = new BitmapDrawable(getResources(), bitmap2).getBitmap();

                            ByteArrayOutputStream out2 = new ByteArrayOutputStream();
                            // JPEG at quality 100, Base64-encoded into the field that validate
                            // checks and insertVehicleDetails stores, and also shown as the
                            // preview.
                            icon.compress(Bitmap.CompressFormat.JPEG, 100, out2);
                            byte[] byteArray2 = out2.toByteArray();
                            vehicleImageBase64 = encodeImage(byteArray2);
                            _vehiclePhoto.setImageBitmap(icon);


                        }

                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Any failure while decoding, rotating, scaling or encoding shows a retry message. If
            // it happens before encoding, the earlier Base64 image is kept.
            new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.please_try_again)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).show();
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, mMatrix, false);
        return resizedBitmap;
    }

    /**
     * Reuses the single alertDialog and dismisses it first, so each update under the limit
     * replaces the prompt instead of stacking another. The message reads mCurrentLocation when the
     * prompt is shown.
     */
    public void showDialog() {

        if (alertDialog.isShowing())
            alertDialog.dismiss();

        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + " " + mCurrentLocation.getAccuracy() + " " + getString(R.string.do_you_want_to_capture));
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                // The coordinates are read when the button is clicked, which may be a newer fix
                // than the one in the message, because updates keep arriving until
                // stopLocationButtonClick.
                if (mCurrentLocation != null) {
                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude = String.valueOf(mCurrentLocation.getLongitude());
                    accuracy = String.valueOf(mCurrentLocation.getAccuracy());

                    if (Asyncdialog != null && Asyncdialog.isShowing()) {
                        if (!isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                    }

                    // Updates are stopped before the camera opens, so later fixes do not bring
                    // this prompt back over the capture.
                    stopLocationButtonClick();

                    handlePhotoButton();

                } else {

                    new AlertDialog.Builder(Tb_VehicleDetailsActivity.this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.geo_coorinates_not_captured)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).show();

                }

                mCurrentLocation = null;
            }
        });
        alertDialog.show();
    }

    public void startLocationButtonClick() {

        Asyncdialog.setMessage(getString(R.string.please_wait));
        // The progress dialog covers the permission check, the settings check and the wait for an
        // accurate fix.
        Asyncdialog.show();

        Dexter.withActivity(this).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                mRequestingLocationUpdates = true;
                startLocationUpdates();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                if (Asyncdialog != null && Asyncdialog.isShowing()) {
                    if (!isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }
                // A permanently denied permission can only be granted from the app's system
                // settings page.
                if (response.isPermanentlyDenied()) {

                    openSettings();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continues the system permission request without showing a rationale first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;

        stopLocationUpdates();
    }

    private void openSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // NEW_TASK starts the settings page as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // True when an active network exists and is connected or connecting. A null connectivity
        // manager gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void startLocationUpdates() {

        // The check is asynchronous. Because the listeners are registered with this activity, they
        // are removed when it stops.
        Task result = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
        result.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {

            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Runs after Dexter's grant, or from onStart or the settings result once the flag
                // was set by that grant. Updates are delivered on the calling thread's looper.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                // May show a prompt straight away if mCurrentLocation already holds an accurate
                // enough fix.
                updateLocationUI();
            }
        });

        result.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // status code of the failed settings check
                int statusCode = ((ApiException) e).getStatusCode();

                if (Asyncdialog != null && Asyncdialog.isShowing()) {
                    if (!isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }

                // Any status other than the two handled cases only closes the progress dialog.
                switch (statusCode) {
                    // resolution required
                    case 6:
                        try {

                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(Tb_VehicleDetailsActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {

                        }
                        break;
                    // settings change unavailable
                    case 8502:
                        showAlert("Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings.");
                }
            }
        });
    }

    private void updateLocationUI() {

        if (mCurrentLocation != null) {
            String sAccuracy = Double.toString(mCurrentLocation.getAccuracy());

            // The progress message shows the current accuracy while the app waits for a better
            // fix.
            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + sAccuracy + getString(R.string.meters));

            Asyncdialog.show();

            // With a limit of 20, an accuracy of 12.5 closes the progress dialog and opens the
            // capture prompt, while 35 keeps the user waiting with the message updated.
            if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {

                if (Asyncdialog != null && Asyncdialog.isShowing()) {
                    if (!isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                }

                showDialog();

            }
        }

    }

    public void stopLocationUpdates() {


        // Removes this activity's callback from the fused provider. The completion result is not
        // inspected.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {


            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes updates only if a capture was in progress when the activity stopped.
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onStop() {
        // Pauses updates while the activity is not visible. onStart resumes them because the flag
        // stays set.
        if (mRequestingLocationUpdates) {
            stopLocationUpdates();
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera file path so onCreate can restore file1 if the activity is recreated
        // while the camera app is open.
        if (file1 != null) outState.putString("file1", file1.getAbsolutePath());
    }


}
