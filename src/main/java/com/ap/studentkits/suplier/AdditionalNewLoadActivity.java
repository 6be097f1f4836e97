/*
 * Runs a supplier's form for registering an additional vehicle load: vehicle number, driver
 * details, departure and expected-arrival dates, and a geotagged vehicle photo, stored through
 * MasterDB before the district/mandal screen opens. On creation it fetches the supplier's pending
 * loads, and if any exist a dialog sends the user to invoice capture; it also requires automatic
 * date and time zone settings. Photo capture goes through location first: permission, a settings
 * check, then fused updates until accuracy drops below Common1's limit, then a confirm dialog that
 * stores the coordinates and starts the camera. onActivityResult rotates, scales and
 * Base64-encodes the photo. Save validates the fields, then uses a per-day key built from
 * username, vehicle number and date to refuse a second load for the same vehicle that day.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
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
import android.text.InputType;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.InvoiceCaptureActivity;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.LoadData;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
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

import retrofit2.Response;

/**
 * Holds the form views, the values copied from them on save, the fields filled by the location
 * flow, and date fields shared by the two date-picker handlers.
 */
public class AdditionalNewLoadActivity extends AppCompatActivity {

    EditText _vehicleNumber, _driverName, _driverMobile;
    TextView _departureDate, _expectedArrivalDate, _supplierName, _username;
    ImageView _vehiclePhoto;
    Button _saveAndProceed;
    /**
     * username comes from the launching intent's extras and is passed back to the dashboard on
     * Back.
     */
    String username, vehicleNumber, driverName, driverMobile, toDay;
    /**
     * latitude, longitude and accuracy stay null until the capture dialog's button stores them as
     * strings from mCurrentLocation; insertVehicleDetails receives them as they stand.
     */
    private String supplierName, latitude, longitude, accuracy;
    /**
     * Empty until a portrait photo is processed in onActivityResult; validate treats an empty
     * string as no photo taken.
     */
    String vehicleImageBase64 = "";
    private MasterDB masterDB;
    private ImageView logo_home;

    /**
     * Content URI from FileProvider, passed to the camera as EXTRA_OUTPUT so the full-size image
     * is written into file1.
     */
    Uri outputFileUri;
    /**
     * One progress dialog is shared by the load-list call and the location wait; several paths
     * dismiss it only when it is showing and the activity is not finishing.
     */
    private ProgressDialog Asyncdialog;
    public AlertDialog alertDialog;

    private Boolean mRequestingLocationUpdates = false;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Latest fix from the location callback; the capture dialog reads it and then sets it back to
     * null, so the next capture waits for a new fix.
     */
    private Location mCurrentLocation;
    private String mLastUpdateTime;
    /**
     * Updates are requested every 10000 ms but may arrive as often as every 5000 ms, half the
     * interval.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Request code for the location-settings resolution; onActivityResult restarts updates when it
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    List<LoadData> loadList = new ArrayList<>();
    long time_difference, difference_In_Days;
    SimpleDateFormat obj;
    /**
     * The departure click handler sets date1 and date2 (the reference date and today), and the
     * arrival handler reads them again to recompute time_difference.
     */
    Date date1,date2;
    private int mYear, mMonth, mDay;
    /**
     * Result code whenever an activity returns
     */
    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int reqCode = 200;

    private Calendar calendar;
    private int month, day, year;
    private DatePicker datePicker;
    private TextView dateView;
    private String departDate;
    /**
     * Target file for the camera photo; its path survives recreation through onSaveInstanceState
     * and onCreate, so onActivityResult can still find it.
     */
    File file1;
    private String imageStringFormat;
    private String imageFileName;
    String arrDate, depDate;

    /**
     * Modal message whose only OK button dismisses it; used for load-list network errors and
     * exceptions.
     */
    private void AlertUser(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(AdditionalNewLoadActivity.this);
        dialog.setCancelable(false);
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage(message);
        dialog.setNegativeButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @TargetApi(18)
    public static long getFreeSpace() {
        long blockSizeLong;
        long availableBlocksLong;
        if (android.os.Environment.getExternalStorageDirectory() == null || android.os.Environment.getExternalStorageDirectory().getPath() == null) {
            return 0;
        }
        StatFs statFs = new StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
        blockSizeLong = statFs.getBlockSizeLong();
        availableBlocksLong = statFs.getAvailableBlocksLong();
        return (blockSizeLong * availableBlocksLong) / (1048576);
    }


    /**
     * Fetches pending loads asynchronously behind the progress dialog. A network failure hides
     * the dialog and tells the user. The catch covers errors raised while building the call, not the call's
     * outcome.
     */
    private void getLoadData() {
        Asyncdialog.show();
        try {
            BaseRequest request = new BaseRequest(Common1.getUsername(), "SUPPLIER LOAD LIST", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());
            RestAdapter restAdapter = new RestAdapter(this);
            APICall apiCall = RestAdapter.createService(APICall.class);
            retrofit2.Call<BaseResponse> call = apiCall.getSupplierLoadList(request);
            call.enqueue(new retrofit2.Callback<BaseResponse>() {
                @Override
                public void onResponse(retrofit2.Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            BaseResponse baseResponse = response.body();
                            processResponse(baseResponse);
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Acts only on Response_Code "200", ignoring case; a null code throws, and the catch turns
     * that into an "Exception Occurred" alert. A non-empty load list brings up a non-cancelable
     * dialog whose only button opens InvoiceCaptureActivity with flowtype "load". An empty or null
     * list leaves the form as it is.
     */
    private void processResponse(BaseResponse baseResponse) {
        try {
            if (baseResponse.getResponse_Code().equalsIgnoreCase("200")) {
                loadList = baseResponse.getLoadList();
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                if (loadList!=null && loadList.size()>0)
                {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdditionalNewLoadActivity.this);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("Please submit invoices for the existing loads");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(AdditionalNewLoadActivity.this, InvoiceCaptureActivity.class);
                                    intent.putExtra("flowtype", "load");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }

                            });
                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();
                }

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Reached from the capture dialog after the coordinates are stored. It needs mounted external
     * storage and more than 5 MiB free; at 5 MiB or less the alert's button opens memory-card
     * settings. Otherwise it creates an empty temp file in the app's own Pictures directory, wraps
     * it in a FileProvider URI and starts the camera with request code 50, which onActivityResult
     * checks for.
     */
    private void handlePhotoButton() {
        imageFileName = "";
        imageFileName = "SK.jpg";

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            long RequiredDiscSize = 5L;
            if (RequiredDiscSize >= getFreeSpace()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setCancelable(false);
                alert.setTitle(R.string.app_name);
                alert.setMessage(this.getString(R.string.not_enogh_space));
                alert.setNegativeButton(this.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                Intent intnt_memory = new Intent();
                                intnt_memory.setAction(Settings.ACTION_MEMORY_CARD_SETTINGS);
                                startActivityForResult(intnt_memory, 0);


                            }
                        });
                alert.show();

            } else {
                // The temp file created below replaces this DCIM path unless createTempFile
                // throws, in which case this path is kept.
                file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), imageFileName);
                // Prefix comes from the current time, e.g. JPEG_143005_ at 14:30:05;
                // createTempFile adds a unique part, so repeated captures do not collide.
                String timeStamp = "JPEG_" + new SimpleDateFormat("HHmmss").format(new Date()) + "_";
                File misc = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    file1 = File.createTempFile(timeStamp, "jpg", misc);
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

                // The authority is the package name plus ".provider"; it has to match a
                // FileProvider declared in the manifest, or getUriForFile throws.
                outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file1);

                Intent intent = new Intent(
                        android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivityForResult(intent, 50);
            }

        } else {
            // When storage is not mounted, the same not-enough-space message appears, and its
            // button only closes it.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            alert.setTitle(R.string.app_name);
            alert.setMessage(this.getString(R.string.not_enogh_space));
            alert.setNegativeButton(this.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    });
            alert.show();

        }
    }

    /**
     * Called once from onCreate to build the location objects: the fused client, the settings
     * client, the callback, and a high-accuracy request wrapped in a settings request. It must run
     * before startLocationButtonClick or onDestroy use these fields. Each fix replaces
     * mCurrentLocation, records the time and checks accuracy again in updateLocationUI.
     */
    private void init() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(AdditionalNewLoadActivity.this);
        mSettingsClient = LocationServices.getSettingsClient(AdditionalNewLoadActivity.this);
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

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (mLocationRequest != null) {
            locationRequests.add(mLocationRequest);
        }

        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();
    }

    /**
     * True only when automatic time and automatic time zone are both on (value 1); a missing
     * setting reads as 0, and a null context gives false. When this is false, onCreate covers the
     * form with a dialog; the date pickers below take their bounds from the device clock.
     */
    public static boolean isTimeAutomatic(Context context) {
        if (context != null ) {
            if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1 && Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1) {
                return true;
            }
            else
                return false;
        }

        return false;
    }


    /**
     * Starts the camera without EXTRA_OUTPUT, under the caller's request code.
     */
    private void openCamera(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, requestCode);
    }

    /**
     * Opens this app's system details screen in a new task; used after a permanent
     * location-permission denial.
     */
    private void openSettings() {
        Intent intent = RequestHelper.newIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * On activity result
     *
     * @param requestCode : request code
     * @param resultCode  : result code
     * @param data        : data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings-resolution dialog started in startLocationUpdates returns here, and on
        // success location updates restart. This check sits outside the try, so every result also
        // reaches the photo branch below.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            startLocationUpdates();
        }
        try {
            // Request code 50 must match the one used in handlePhotoButton. A null file1, or a
            // file decodeSampled cannot read (it returns null), raises an exception that lands in
            // the catch below and shows the retry alert.
            if (requestCode == 50 && resultCode == RESULT_OK && file1.exists()) {
                // The bitmap and the EXIF orientation are both read from file1 before the file is
                // deleted, so afterwards only the in-memory image remains.
                Bitmap vehicleImage = RequestHelper.decodeSampled(file1.getAbsolutePath());
                ExifInterface exif = new ExifInterface(file1.getAbsolutePath());
                file1.delete();
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);

                // Turn the photo upright according to its EXIF orientation
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        vehicleImage = rotateImage(vehicleImage, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        vehicleImage = rotateImage(vehicleImage, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        vehicleImage = rotateImage(vehicleImage, 270);
                        break;
                    default:
                        break;
                }
                // Stretched with per-axis factors toward 600 by 840; see scaleBitmap.
                Bitmap scaledImage = scaleBitmap(vehicleImage, 600, 840);
                Calendar.getInstance();
                new SimpleDateFormat("dd-MM-yyy");
                // Only a portrait result, with width less than height, is encoded and shown;
                // otherwise vehicleImageBase64 keeps its earlier value, so validate still asks for
                // a photo if none was taken before.
                if (scaledImage.getWidth() < scaledImage.getHeight()) {
                    Canvas canvas = new Canvas(scaledImage);
                    canvas.drawBitmap(scaledImage, 0, 0, null);
                    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                    paint.getTypeface();
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setARGB(255, 255, 255, 255);
                    new Paint.FontMetrics();
                    Paint textPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                    textPaint.setARGB(255, 255, 0, 0);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setTextSize(15);
                    textPaint.setTextSize(15);
                    canvas.translate(scaledImage.getHeight() / 100.5f - 2, scaledImage.getHeight());
                    canvas.rotate(-90);
                    Bitmap finalImage = new BitmapDrawable(getResources(), scaledImage).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // JPEG at quality 100, then Base64 with DEFAULT flags, which insert line
                    // breaks; this string is what insertVehicleDetails stores.
                    finalImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    vehicleImageBase64 = encodeImage(stream.toByteArray());
                    _vehiclePhoto.setImageBitmap(finalImage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            alert.setTitle(R.string.app_name);
            alert.setMessage(this.getString(R.string.please_try_again));
            alert.setNegativeButton(this.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
            alert.show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * View click handler; photo capture always starts with a fresh location fix, so the camera
     * opens only after the accuracy dialog is confirmed.
     */
    public void captureVehiclePhoto(View v)
    {
        startLocationButtonClick();
    }

    /**
     * Rotates by angle degrees with filtering; a 90 or 270 degree turn swaps the dimensions, e.g.
     * 3000x4000 becomes 4000x3000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Factors are w/width and h/height, worked out separately, so the aspect ratio is not kept;
     * e.g. 1200x1600 scaled to 600 by 840 gives 0.5 and 0.525. RequestHelper.scaleMatrix turns the
     * factors into the matrix that createBitmap applies without filtering.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int w, int h) {
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        float scaleWidth = ((float) w) / width;
        float scaleHeight = ((float) h) / height;
        Matrix matrix = RequestHelper.scaleMatrix(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmapToScale, 0, 0, width, height, matrix, false);
    }

    public String encodeImage(byte[] imagebytes) {
        return Base64.encodeToString(imagebytes, Base64.DEFAULT);
    }



    /**
     * Same per-axis scaling as scaleBitmap, as an instance method.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = RequestHelper.scaleMatrix(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * True when the active network is connected or connecting; false when there is no connectivity
     * service or no active network.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        if (connectivity != null) {
            netInfo = connectivity.getActiveNetworkInfo();
        }
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the path; onCreate rebuilds file1 from it, so a camera result after
        // recreation still finds the photo.
        if (file1 != null) outState.putString("file1", file1.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        // Removing the callback here keeps location fixes from running against a destroyed
        // activity.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    /**
     * Back returns to the dashboard already in the task, or a new one, and finishes this screen.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("username", username);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The order matters: file1 is restored first, then views are bound, the progress dialog is
     * prepared and init builds the location objects before anything can use them. Only then do the
     * load-list call, the auto-time check and the click listeners follow. The launching intent
     * must carry extras, since getExtras() is read without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("file1") != null)
            file1 = new File(savedInstanceState.getString("file1"));
        setContentView(R.layout.activity_additional_new_load);

        username = getIntent().getExtras().getString("username");

        masterDB = new MasterDB(this);
        _saveAndProceed = (Button) findViewById(R.id.saveAndProceed);

        _vehicleNumber = (EditText) findViewById(R.id.vehicleNumberED);

        _departureDate = (TextView) findViewById(R.id.departureDateED);
        _departureDate.setClickable(true);
        _departureDate.setFocusable(true);
        // TYPE_NULL keeps the keyboard away, so only the picker listeners set the date text.
        _departureDate.setInputType(InputType.TYPE_NULL);

        _expectedArrivalDate = (TextView) findViewById(R.id.expectedArrivalDateED);
        _expectedArrivalDate.setClickable(true);
        _expectedArrivalDate.setFocusable(true);
        _expectedArrivalDate.setInputType(InputType.TYPE_NULL);

        _driverName = (EditText) findViewById(R.id.driverNameED);
        _driverMobile = (EditText) findViewById(R.id.driverMobileED);
        _supplierName = (TextView) findViewById(R.id.supplierNameTv);
        _supplierName.setText("Supplier Name:"+ Common1.getSupplierName());
        _vehiclePhoto = (ImageView) findViewById(R.id.vehicle_captureImage); // IMAGE VIEW ID FOR CAPTURE HERE
        Asyncdialog = new ProgressDialog(AdditionalNewLoadActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // Get a Calendar instance
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        init();
        // Created once and reused by showDialog for every accuracy prompt, so repeated fixes do
        // not stack dialogs.
        alertDialog = new AlertDialog.Builder(AdditionalNewLoadActivity.this).create();
        // Get the current calendar month, day
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        logo_home= (ImageView) findViewById(R.id.logo_home);
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdditionalNewLoadActivity.this,
                        DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Runs on every creation; the pending-loads dialog may appear on top of the form.
        getLoadData();

        boolean isAutoTime = isTimeAutomatic(AdditionalNewLoadActivity.this);
        // Like the pending-loads dialog, this one is non-cancelable, and its only button leads to
        // the dashboard.
        if (isAutoTime==false)
        {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdditionalNewLoadActivity.this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Please turn on automatic date selection from settings");
            builder.setCancelable(false);
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(AdditionalNewLoadActivity.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();

        }
        // The departure picker runs from an earliest day up to today. The earliest day is today
        // minus the days elapsed since the fixed reference date in inputString1, taken modulo 365.
        // Example: 400 elapsed days give 400 % 365 = 35, so the earliest departure is 35 days ago;
        // at exactly 365 days this becomes 0 and only today is allowed.
        _departureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Variable for storing current date and time

                String inputString1 = "2021-06-10";

                Calendar mCalender = Calendar.getInstance();
                Calendar minCal = Calendar.getInstance();

                    Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);

                    obj = new SimpleDateFormat("yyyy-MM-dd");
                    toDay = obj.format(Calendar.getInstance().getTime());
                    try {
                        date2 = obj.parse(toDay);
                        date1 = obj.parse(inputString1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // Whole days, by integer division of milliseconds by 86400000; date1 and date2
                    // stay in the fields for the arrival handler.
                    time_difference = date2.getTime() - date1.getTime();
                    difference_In_Days = (time_difference / (1000 * 60 * 60 * 24)) % 365;

                    mCalender.add(Calendar.DATE, 0);
                    minCal.add(Calendar.DATE, -((int) difference_In_Days));


                    DatePickerDialog datePickerDialog = new DatePickerDialog(AdditionalNewLoadActivity.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                    // The listener's month is zero-based, hence +1; the text has
                                    // no zero padding, e.g. day 5 with listener month 6 gives
                                    // "5-7-" followed by the year.
                                    _departureDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                                }
                            }, mYear, mMonth, mDay);
                    datePickerDialog.show();
                    DatePicker dp = datePickerDialog.getDatePicker();
                    dp.setMinDate(minCal.getTimeInMillis());
                    dp.setMaxDate(mCalender.getTimeInMillis());
            }

        });

        // The arrival picker needs a departure date first. Its range runs from the day after
        // departure to departure plus Common1's expected delivery days. Example: departure 3 days
        // ago with 5 delivery days gives difference 3, a minimum of today - 3 + 1 (two days ago)
        // and a maximum of today + 5 - 3 (two days ahead). Integer.parseInt throws if that setting
        // is not numeric.
        _expectedArrivalDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_departureDate.getText().toString().length() > 0) {

                    // Variable for storing current date and time

                    Calendar mCalender = Calendar.getInstance();
                    Calendar minCal = Calendar.getInstance();
                    int days = Integer.parseInt(Common1.getExpectedDeliveryDays());

                        Calendar c = Calendar.getInstance();
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);

                        obj = new SimpleDateFormat("dd-MM-yyyy");
                        toDay = obj.format(Calendar.getInstance().getTime());

                        String myFormatString = "dd-MM-yyyy";
                        SimpleDateFormat df = new SimpleDateFormat(myFormatString, Locale.ENGLISH);
                        Date date1 = null;
                        Date date2 = null;
                        try {
                            date1= df.parse(toDay);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        try {
                            date2= df.parse(_departureDate.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The absolute difference is truncated to whole days by TimeUnit;
                        // departure is never after today, because its picker stops at today.
                        long diff = Math.abs(date2.getTime() - date1.getTime());
                        long difference = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

                        // Uses the departure handler's date1 and date2 fields; the local date1 and
                        // date2 above shadow them, hence the explicit qualifier.
                        time_difference = AdditionalNewLoadActivity.this.date2.getTime() - AdditionalNewLoadActivity.this.date1.getTime();
                        difference_In_Days = (time_difference / (1000 * 60 * 60 * 24)) % 365;

                        minCal.add(Calendar.DATE, -((int) difference) + 1);
                        mCalender.add(Calendar.DATE, (int) (days - difference));


                        DatePickerDialog datePickerDialog = new DatePickerDialog(AdditionalNewLoadActivity.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                        _expectedArrivalDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                        DatePicker dp = datePickerDialog.getDatePicker();
                        dp.setMinDate(minCal.getTimeInMillis());
                        dp.setMaxDate(mCalender.getTimeInMillis());
                }else
                    {
                        AlertUser("Please select departure date!");
                }
            }
        });

        // On save the fields are read and validated, then a per-day key is built from username,
        // vehicle number and the ddMMyyyy date. checkVehicle with "S" must return 0 or less before
        // the insert runs; a positive result means this vehicle was already saved today. After a
        // successful insert the district/mandal screen opens with vehicle number and driver name,
        // and this activity stays on the stack.
        _saveAndProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depDate=_departureDate.getText().toString();
                arrDate=_expectedArrivalDate.getText().toString();
                vehicleNumber = _vehicleNumber.getText().toString();
                driverName = RequestHelper.textOf(_driverName);
                driverMobile = _driverMobile.getText().toString();

                boolean flag=false;
                try
                {
                    flag = validate(vehicleNumber,driverName,driverMobile,depDate,arrDate);

                }catch (ParseException e){
                    e.printStackTrace();
                }
                String todayDate = Common1.getUsername() + vehicleNumber + new SimpleDateFormat("ddMMyyyy").format(new Date());

                int vehicleFlag=masterDB.checkVehicle(vehicleNumber,todayDate,"S");


                if (flag == true)
                {
                    if (vehicleFlag<=0) {
                        if (masterDB.insertVehicleDetails(vehicleNumber, driverName, driverMobile, depDate, arrDate, todayDate, vehicleImageBase64, latitude, longitude, accuracy)) {
                            Intent intent2 = new Intent(AdditionalNewLoadActivity.this, AdditionalLoadDistrictMandalsActivity.class);
                            intent2.putExtra("vehicleNumber", vehicleNumber);
                            intent2.putExtra("driverName", driverName);
                            startActivity(intent2);

                        } else {
                            showAlert("Error Storing Details.. Try Again..");
                        }
                    }
                    else
                        {
                        showAlert("Load has already been saved for today");
                    }
                }

            }
        });




    }

    /**
     * Checks run in order, and only the first failing one reports, through setError on its field
     * or an alert. flag becomes true only when every field passes and a photo string exists.
     */
    private boolean validate(String vehicleNumber,String driverName,String driverMobile,String depDate,String arrDate) throws ParseException {
        boolean flag = false, y;

        if (vehicleNumber.isEmpty()) {
            flag = false;
            _vehicleNumber.setError("Enter vehicle number");
        } else if (Pattern.matches("^[A-Za-z]{2}[0-9]{2}[A-Za-z]{1,2}[0-9]{4}$", vehicleNumber) == false) {
            flag = false;
            _vehicleNumber.setError("Enter valid vehicle number");
        } else if (driverName.trim().isEmpty()) {
            flag = false;
            _driverName.setError("Enter driver name");
        } else if (Pattern.matches("^[A-Za-z ]{1,30}$", driverName) == false) {
            flag = false;
            _driverName.setError("Enter valid driver name");
        } else if (driverMobile.isEmpty()) {
            flag = false;
            _driverMobile.setError("Enter Mobile Number");
        } else if (Pattern.matches("^[6789]\\d{9}$", driverMobile) == false) {
            flag = false;
            _driverMobile.setError("Enter valid mobile Number");
        } else if (driverMobile.equalsIgnoreCase("6666666666") || driverMobile.equalsIgnoreCase("7777777777") || driverMobile.equalsIgnoreCase("8888888888") || driverMobile.equalsIgnoreCase("9999999999")) {
            flag = false;
            _driverMobile.setError("Enter valid mobile number");
        }
        else if (depDate.isEmpty()) {
            flag = false;
            showAlert("Select date of departure");
        } else if (arrDate.isEmpty()) {
            flag = false;
            showAlert("Select date of arrival");
        }
        else {
            if (vehicleImageBase64.length() != 0) {
                flag = true;
            } else {
                flag = false;
                showAlert("Please capture Vehicle Image..");
            }
        }
        // This comparison runs after every branch. An empty date makes parse throw ParseException
        // to the caller, and an arrival before departure sets flag to false and clears the arrival
        // text. Equal dates pass, since compareTo returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyy");
        Date strDate = sdf.parse(depDate);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        Date strDate1 = sdf1.parse(arrDate);
        if (strDate.compareTo(strDate1) > 0) {
            flag = false;
            showAlert("Date of arrival should be on or after date of departure");
            _expectedArrivalDate.setText("");
        }
        return flag;
    }

    /**
     * Non-cancelable message with an OK button that only closes it; used for validation and save
     * results.
     */
    private void showAlert(String alertMsg) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdditionalNewLoadActivity.this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(alertMsg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }

                });
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Managed dialog: id 998 builds an arrival DatePickerDialog that starts at the date read in
     * onCreate; any other id gives null.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 998:
                return new DatePickerDialog(this, arrivalDateListener, year, month, day);

        }
        return null;
    }

    private void setExpectedDate() {
        showDialog(998);
    }

    private DatePickerDialog.OnDateSetListener arrivalDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int month, int day) {

            // Show selected date

            showArrivalDate(year, month + 1, day);


        }
    };

    /**
     * Writes day-month-year; the listener has already made the month one-based.
     */
    private void showArrivalDate(int year, int month, int day) {
        _expectedArrivalDate.setText(new StringBuilder()
                .append(day).append("-").append(month).append("-")
                .append(year));
    }

    /**
     * Reuses the single alertDialog: it is dismissed if open, then its message and button are
     * rewritten. The message reads mCurrentLocation's accuracy, and updateLocationUI calls this
     * only after its non-null check. Capture stores the coordinates, stops updates and starts
     * handlePhotoButton; either way mCurrentLocation is cleared afterwards.
     */
    public void showDialog() {
        if (alertDialog.isShowing())
            alertDialog.dismiss();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + ' ' + mCurrentLocation.getAccuracy() + ' ' + getString(R.string.do_you_want_to_capture));
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mCurrentLocation != null) {
                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude = String.valueOf(mCurrentLocation.getLongitude());
                    accuracy = String.valueOf(mCurrentLocation.getAccuracy());
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    stopLocationButtonClick();

                        handlePhotoButton();

                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(AdditionalNewLoadActivity.this);
                    alert.setCancelable(false);
                    alert.setTitle(R.string.app_name);
                    alert.setMessage(AdditionalNewLoadActivity.this.getString(R.string.geo_coorinates_not_captured));
                    alert.setNegativeButton(AdditionalNewLoadActivity.this.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();

                                }
                            });
                    alert.show();
                }
                // With the fix cleared, later updateLocationUI calls do nothing until a new fix
                // arrives.
                mCurrentLocation = null;

            }
        });
        alertDialog.show();
    }

    /**
     * Starts the capture flow: the waiting dialog shows and Dexter asks for fine location. A grant
     * starts updates; a denial hides the dialog and, if permanent, opens app settings; the
     * rationale case continues the request without any explanation.
     */
    public void startLocationButtonClick() {
        Asyncdialog.setMessage(getString(R.string.please_wait));
        Asyncdialog.show();
        // Requesting ACCESS_FINE_LOCATION using Dexter library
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
                        Asyncdialog.dismiss();
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    /**
     * Removes updates for this callback; the completion listener does nothing.
     */
    public void stopLocationUpdates() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    /**
     * The device's location settings are checked against the high-accuracy request before updates
     * are requested. On success, fixes go to mLocationCallback on the current thread's looper. On
     * failure with RESOLUTION_REQUIRED, the system dialog is shown and returns through
     * REQUEST_CHECK_SETTINGS; SETTINGS_CHANGE_UNAVAILABLE shows an alert, and other codes only
     * hide the progress dialog.
     */
    private void startLocationUpdates() {
        Task<LocationSettingsResponse> task =
                mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            @SuppressLint("MissingPermission")
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                        mLocationCallback, Looper.myLooper());

                updateLocationUI();
            }
        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                int statusCode = ((ApiException) e).getStatusCode();
                if ((Asyncdialog != null) && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(AdditionalNewLoadActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                        showAlert(errorMessage);
                        break;
                }
            }
        });
    }

    /**
     * Each fix puts its accuracy into the progress dialog. Once accuracy is strictly below
     * Common1.getAccuracylimit(), the capture dialog replaces it. Example: with a limit of 20, a
     * fix at 35.0 keeps waiting and one at 12.5 prompts. Updates keep coming until capture, so
     * each new fix refreshes the text or shows the prompt again.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            String accuracyMeters = Double.toString(mCurrentLocation.getAccuracy());
            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + accuracyMeters + getString(R.string.meters));
            Asyncdialog.show();
            if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                showDialog();
            }
        }
    }
}
