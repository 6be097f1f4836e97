/*
 * Lets a user capture a location-tagged photo for one capture-type entry and submit it, or view
 * the stored image of an entry already submitted. onCreate reads the intent extras and finds the
 * matching entry, which decides between view-only mode and capture mode. In capture mode,
 * captureImage1 starts a chain: a Dexter permission check, a location settings check, then fused
 * location updates. Each fix updates the progress dialog until accuracy drops below Common1's
 * limit. Then showDialog offers capture, which stores the coordinates, stops updates and launches
 * the camera. onActivityResult turns the photo into topProfileBase64, and the submit button
 * validates it and sends it with the coordinates through hitSubmissionService and
 * processSubmissionResponse.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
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
import android.graphics.drawable.Drawable;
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
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.CaptureType;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class SupplierCapturePhotoActivity extends AppCompatActivity {

    /**
     * Camera output file. Its path is saved in onSaveInstanceState and restored in onCreate, so
     * onActivityResult can still find the photo if the activity is recreated while the camera app
     * is open.
     */
    File imageFile;
    /**
     * Content URI that FileProvider builds for imageFile and that is handed to the camera as
     * EXTRA_OUTPUT.
     */
    Uri outputFileUri;
    private String imageFileName;

    private String photoType = "";
    private String imageStr = "";

    /**
     * One reusable dialog, created empty in onCreate and refilled by showDialog each time accuracy
     * is good enough. hitSubmissionService dismisses it if it is still showing.
     */
    public AlertDialog alertDialog;
    /**
     * Single progress dialog shared by the location wait, the image loading and the submission.
     * Most paths dismiss it only when it is showing and the activity is not finishing.
     */
    private ProgressDialog Asyncdialog;
    private Button submit;
    ImageView iv_captureImage1;


    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Latest fix from the location callback. showDialog reads it, and the capture button resets it
     * to null once it has been used.
     */
    private Location mCurrentLocation;

    private Boolean mRequestingLocationUpdates = false;
    private String mLastUpdateTime;
    /**
     * Provides access to the Location Settings API.
     */
    private SettingsClient mSettingsClient;
    /**
     * Settings request checked before location updates are started.
     */
    private LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Provides access to the Fused Location Provider API.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Request code for the location settings resolution dialog. A RESULT_OK for it in
     * onActivityResult restarts location updates.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;

    /**
     * Location updates are asked for every 10 seconds.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * Updates may arrive as often as every 5000 ms (10000 / 2).
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * The ids come from the matching list entry in onCreate and stay null if no entry matches.
     * Accuracy, latitude and longitude are set when capture is accepted. All five go into the
     * submission request.
     */
    private String accuracy, latitude, longitude, componentId, addressId;

    /**
     * componentName, typeName and address come from intent extras; isSubmitted and image come from
     * the matched entry.
     */
    private String componentName, typeName, address, isSubmitted, image;

    private TextView tv_photo, tv_preview;
    /**
     * Replaced in onCreate by the CaptureTypeList extra.
     */
    private List<CaptureType> captureTypeList = new ArrayList<>();
    /**
     * Empty until a photo has been processed. validate blocks submission while its length is zero.
     */
    String topProfileBase64="";

    /**
     * Non-cancelable alert whose only button dismisses it; used for submission errors and
     * validation messages.
     */
    private void AlertUser(String msg) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setCancelable(false);
        alertbox.setTitle(getResources().getString(R.string.app_name));
        alertbox.setMessage(msg);
        alertbox.setNegativeButton("Ok",
                (arg0, arg1) -> {
                    arg0.dismiss();
                });
        alertbox.show();
    }

    /**
     * Free space on the external storage root in whole megabytes, rounded down; returns 0 when the
     * directory or its path is null.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeSpace() {
        long freeMb = 0;
        if (Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().getPath() != null) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            // Example: 2,560 available blocks of 4,096 bytes give 10,485,760 bytes, which divided
            // by 1,048,576 is 10 MB.
            freeMb = (availableBlocks * blockSize) / (1024 * 1024);
        }
        return freeMb;
    }

    private void handlePhotoButton() {
        imageFileName = "";
        DateFormat imageFileSDF = DateFormat.getDateTimeInstance();
        Date nowDate = new Date();
        String date = imageFileSDF.format(nowDate);
        // The name is fixed as SK.jpg, so the same DCIM path is used on every capture.
        imageFileName = "SK" + ".jpg";

        // Only the MEDIA_MOUNTED state counts as writable; any other state goes to the last
        // branch, which shows the same not-enough-space message with a button that only closes it.
        Boolean sdCardWritable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardWritable) {
            // With 5 MB or less free, capture is refused and the Ok button opens the memory card
            // settings screen instead of the camera.
            if (5 >= (getFreeSpace())) {
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(getString(R.string.not_enogh_space))
                        .setNegativeButton(getString(R.string.ok), (dialogInterface, i) -> {
                            Intent intent = new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS);
                            startActivityForResult(intent, 0);
                        })
                        .show();
            } else {
                // Fallback target. It is replaced below when createTempFile succeeds and kept only
                // if that call throws.
                imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), imageFileName);

                SimpleDateFormat timeStamp = new SimpleDateFormat("HHmmss");
                // This local shadows the imageFileName field. The prefix is JPEG_ plus the time as
                // HHmmss, for example JPEG_142530_.
                String imageFileName = "JPEG_" + timeStamp.format(new Date()) + "_";
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    // createTempFile creates the file and adds a generated number between prefix
                    // and suffix. The suffix has no dot, so names end in "jpg" directly after the
                    // digits.
                    imageFile = File.createTempFile(imageFileName, "jpg", storageDir);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                // createTempFile has already created the file when it succeeded, so this only acts
                // on the DCIM fallback.
                if (!imageFile.exists()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The authority must match a FileProvider declared as the package name plus
                // ".provider", and the file's directory must be one that provider exposes;
                // otherwise getUriForFile throws.
                outputFileUri = FileProvider.getUriForFile(SupplierCapturePhotoActivity.this, SupplierCapturePhotoActivity.this.getPackageName() + ".provider", imageFile);
                Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                cameraintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Request code 50 is the value onActivityResult checks to process the photo.
                startActivityForResult(cameraintent, 50);
            }
        } else {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(getString(R.string.not_enogh_space))
                    .setNegativeButton(getString(R.string.ok), (dialogInterface, i) -> {
                    })
                    .show();
        }
    }


    /**
     * The request carries the session values from Common1, the ids found in onCreate, the Base64
     * photo and the coordinates saved when capture was accepted. The call is asynchronous. On a
     * network failure the progress dialog is dismissed and a message is shown.
     */
    private void hitSubmissionService() {
        // Closes the capture prompt before the progress dialog is shown.
        if (alertDialog.isShowing()) alertDialog.dismiss();
        Asyncdialog.setMessage("Please wait");
        Asyncdialog.show();
        try {
            // Values go in the order the BaseRequest constructor takes them. The photo and the
            // coordinates are those stored by the capture flow in this activity.
            BaseRequest request = new BaseRequest(Common1.getUsername(), "SUBMIT_CAPTURETYPE_PHOTOS",
                    Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType(), componentId, typeName, addressId, topProfileBase64,
                    latitude, longitude, accuracy);

            // enqueue runs the call in the background, and Retrofit on Android delivers onResponse
            // and onFailure on the main thread, so the dialogs can be touched there.
            Call<BaseResponse> submitCall = RestAdapter.createService(APICall.class).submitCaptureTypeData(request);
            submitCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response)
                {
                    Asyncdialog.dismiss();

                    // A non-2xx status and a successful response with an empty body both end in
                    // the same generic message; only a body reaches processSubmissionResponse.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processSubmissionResponse(response.body());
                        } else
                            AlertUser("Something went wrong. Please try again");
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



        } catch (Exception e) {
            // Reached only if building or enqueuing the request throws; the user sees no message,
            // only the progress dialog closing.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Builds the location clients, the callback and the request. It must run before
     * startLocationUpdates, stopLocationUpdates or onDestroy, which all dereference these fields;
     * onCreate calls it before anything else can start updates.
     */
    private void init() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Keeps the newest fix of the batch and lets updateLocationUI decide whether it is
                // accurate enough.
                mCurrentLocation = locationResult.getLastLocation();
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI();
            }
        };
        mRequestingLocationUpdates = false;
        // High accuracy is needed for the accuracy threshold in updateLocationUI to be reached.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        List<LocationRequest> requests = new ArrayList<>();
        if (mLocationRequest != null) requests.add(mLocationRequest);
        // checkLocationSettings in startLocationUpdates uses this request to decide whether the
        // device settings can serve the location request.
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
    }

    /**
     * Opens this app's details screen in system settings, the only way left to grant a permission
     * that was permanently denied.
     */
    private void openSettings() {
        Intent intent = RequestHelper.newIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Rotates about the origin with filtering on. A 90 or 270 degree turn swaps the sides, so a
     * 4000 by 3000 bitmap comes back 3000 by 4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);

    }

    /**
     * Computes separate factors for each axis, so the aspect ratio is not kept. Example: 3000 by
     * 4000 to 600 by 840 gives factors 0.2 and 0.21.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        //get the original width and height
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = RequestHelper.scaleMatrix(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmapToScale, 0, 0, width, height, matrix, false);

    }


    /**
     * Non-cancelable AppCompat alert; used for the location settings message that cannot be fixed
     * in-app.
     */
    private void showAlert(String msg) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCapturePhotoActivity.this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialogInterface, i) -> dialogInterface.cancel());
        builder.create().show();
    }


    /**
     * Checks the device location settings first. Updates are requested only on success; on failure
     * the user may be offered the system resolution dialog.
     */
    private void startLocationUpdates() {
        Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                //noinspection MissingPermission
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                        Looper.myLooper());

                // Right after a capture reset mCurrentLocation is null, so this does nothing until
                // the first new fix arrives.
                updateLocationUI();
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The cast assumes the settings task always fails with an ApiException.
                int statusCode = ((ApiException) e).getStatusCode();
                // Progress is dismissed so the resolution dialog or the alert is not hidden behind
                // it.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // The result of the system dialog comes back to onActivityResult with
                            // REQUEST_CHECK_SETTINGS.
                            rae.startResolutionForResult(SupplierCapturePhotoActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    // Any status code other than these two only dismisses the progress dialog.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.";
                        showAlert(errorMessage);
                }

            }
        });
    }


    /**
     * Shows the current accuracy in the progress dialog on every fix; the variable mlatitude holds
     * the accuracy text, not a latitude.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            String mlatitude = Double.toString(mCurrentLocation.getAccuracy());
            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + mlatitude + getString(R.string.meters));
            Asyncdialog.show();
            // Strictly less than: with a limit of 20, an accuracy of 12.5 opens the capture
            // prompt, while 20.0 or 35.0 keeps waiting. Every later qualifying fix calls
            // showDialog again, which dismisses and reshows the same dialog.
            if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                showDialog();
            }
        }
    }




    /**
     * Takes a View so it can serve as a click handler. It starts the permission and location
     * chain; the camera opens only after capture is accepted.
     */
    public void captureImage1(View view) {
        startLocationButtonClick();
    }

    public String encodeImage(byte[] imageByteArray) {
        // Base64.DEFAULT adds a line break about every 76 output characters, so the string sent
        // contains newlines.
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }

    /**
     * Same per-axis factor computation as scaleBitmap, as an instance method.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = RequestHelper.scaleMatrix(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    public boolean isConnectedToInternet() {
        // isConnectedOrConnecting also counts a network that is still connecting; with no
        // connectivity service or no active network the result is false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * A RESULT_OK for the settings request starts location updates. For request code 50 with
     * RESULT_OK the photo is decoded at a reduced size, turned upright from its EXIF tag,
     * stretched to 600 by 840, JPEG-encoded and stored as Base64 in topProfileBase64, which is
     * what submission sends.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        // Not chained with else, so this result still reaches the code-50 check below, which does
        // not match.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            startLocationUpdates();
        }
        try {

            // A cancelled capture leaves topProfileBase64 and the preview as they were.
            if (requestCode == 50 && resultCode == RESULT_OK) {
                Bitmap bitmap, rotatedBitmap;
                if (imageFile.exists()) {
                    bitmap = RequestHelper.decodeSampled(imageFile.getAbsolutePath());

                    // ExifInterface reads the tags when it is constructed, so it must be created
                    // before the file is deleted on the next line.
                    ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
                    // After this the photo exists only in memory and, once encoded, in
                    // topProfileBase64.
                    imageFile.delete();
                    // A missing tag gives the default 0 and falls to the default branch, leaving
                    // the bitmap unrotated.
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                    switch (orientation) {

                        case ExifInterface.ORIENTATION_ROTATE_90:
                            // Example: a tag of ROTATE_90 turns the bitmap 90 degrees so it
                            // displays upright.
                            rotatedBitmap = rotateImage(bitmap, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotatedBitmap = rotateImage(bitmap, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotatedBitmap = rotateImage(bitmap, 270);
                            break;

                        case ExifInterface.ORIENTATION_NORMAL:
                        default:
                            rotatedBitmap = bitmap;
                    }

                    bitmap=scaleBitmap(rotatedBitmap,600,840);

                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyy");

                    // Only a bitmap taller than it is wide reaches the encoding below; otherwise
                    // topProfileBase64 and the preview keep their earlier values.
                    if (bitmap.getWidth() < bitmap.getHeight()) {

                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                        Typeface tf = paint.getTypeface();
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setARGB(255, 255, 255, 255);

                        Paint.FontMetrics fm = new Paint.FontMetrics();

                        Paint tPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                        tPaint.setARGB(255, 255, 0, 0);
                        tPaint.setTextAlign(Paint.Align.CENTER);
                        tPaint.setTextSize(15);
                        tPaint.setTextSize(15);

                        canvas.translate((bitmap.getHeight()) / (100.5f)-2, (bitmap.getHeight()));
                        canvas.rotate(-90f);


                        Drawable d = new BitmapDrawable(getResources(), bitmap);

                        bitmap = ((BitmapDrawable) d).getBitmap();


                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // JPEG at quality 100. These bytes become the Base64 text that is sent.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        byte[] byteArray = outputStream.toByteArray();
                        // validate checks this value and the submission sends it; a later capture
                        // overwrites it.
                        topProfileBase64 = encodeImage(byteArray);
                        iv_captureImage1.setImageBitmap(bitmap);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while decoding, reading EXIF or processing the bitmap ends here with a
            // retry message; topProfileBase64 keeps its earlier value.
            e.printStackTrace();
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(getString(R.string.please_try_again))
                    .setNegativeButton(getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss())
                    .show();
        }
        // Called after the local handling so the base class still gets the result.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The caller must pass the CaptureTypeList, ComponentName, TypeName and Address extras; the
     * loops below dereference all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Restores the camera output path saved before recreation, so a photo taken while the
        // activity was gone can still be processed.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null)
            imageFile = new File(savedInstanceState.getString("imageFile"));
        setContentView(R.layout.activity_supplier_capture_photo);
        iv_captureImage1 = findViewById(R.id.iv_captureImage1);
        submit = findViewById(R.id.btn_Submit);
        alertDialog = new AlertDialog.Builder(SupplierCapturePhotoActivity.this).create();
        Asyncdialog = new ProgressDialog(SupplierCapturePhotoActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        tv_photo = findViewById(R.id.tv_capPhoto);
        tv_preview = findViewById(R.id.tv_preview);

        // Unchecked cast of the serialized list passed by the caller.
        captureTypeList = (List<CaptureType>) getIntent().getSerializableExtra("CaptureTypeList");
        componentName = getIntent().getStringExtra("ComponentName");
        typeName = getIntent().getStringExtra("TypeName");
        address = getIntent().getStringExtra("Address");
        tv_photo.setText("Capture Photo for " + typeName + " ( " + address + " )");

        init();
        // An entry matches when ComponentName equals its component name wrapped in brackets,
        // ignoring case. For example "[desk]" matches "Desk". TypeName and Address must also
        // match. A later match overwrites an earlier one, so the last matching entry's ids are
        // used.
        for (int i = 0; i < captureTypeList.size(); i++) {
            if (componentName.equalsIgnoreCase("[" + captureTypeList.get(i).getComponent_name() + "]") && typeName.equalsIgnoreCase(captureTypeList.get(i).getTypeName()) && address.equalsIgnoreCase(captureTypeList.get(i).getAddress())) {
                componentId = captureTypeList.get(i).getComponent_Id();
                addressId = captureTypeList.get(i).getAddressId();
            }
        }

        // Same match test as above, now setting up the screen for each matching entry.
        for (int i = 0; i < captureTypeList.size(); i++) {
            if (componentName.equalsIgnoreCase("[" + captureTypeList.get(i).getComponent_name() + "]") && typeName.equalsIgnoreCase(captureTypeList.get(i).getTypeName()) && address.equalsIgnoreCase(captureTypeList.get(i).getAddress())) {
                isSubmitted = captureTypeList.get(i).getIsSubmitted();
                // "Y" in any case means the entry is already submitted: the screen becomes
                // view-only and shows the stored image.
                if (isSubmitted.equalsIgnoreCase("Y")) {
                    Asyncdialog.setMessage("Loading image. Please wait..");
                    Asyncdialog.show();
                    submit.setVisibility(View.GONE);
                    tv_preview.setVisibility(View.VISIBLE);
                    tv_photo.setText("Captured Photo for " + typeName + " ( " + address + " )");
                    iv_captureImage1.setClickable(false);
                    iv_captureImage1.setFocusable(false);
                    image = captureTypeList.get(i).getImage();
                    if (image != null && !image.equalsIgnoreCase("")) {
                        // Only images whose value starts with "http" are loaded.
                        if (image.regionMatches(true, 0, "http", 0, 4)) {
                            // noFade shows the loaded image without the fade-in animation; the
                            // callback closes the progress dialog in both outcomes.
                            Picasso picasso = Picasso.with(SupplierCapturePhotoActivity.this);
                            RequestCreator requestCreator = picasso.load(image);
                            requestCreator.noFade();
                            requestCreator.into(iv_captureImage1, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    Asyncdialog.dismiss();
                                    tv_preview.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError() {
                                    Asyncdialog.dismiss();
                                    // On a load error the OK button below also finishes the
                                    // activity, so the user leaves the view-only screen.
                                    iv_captureImage1.setImageDrawable(getResources().getDrawable(R.drawable.failed_image));
                                    iv_captureImage1.setClickable(false);
                                    tv_preview.setVisibility(View.GONE);
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCapturePhotoActivity.this);
                                    builder.setTitle(getString(R.string.app_name));
                                    builder.setMessage("Image loading failed");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("OK", (dialogInterface, which) -> {
                                        dialogInterface.cancel();
                                        finish();
                                    });
                                    builder.create().show();
                                }
                            });
                        } else {
                            // A non-empty value without the http prefix keeps the view-only screen
                            // open with no image.
                            Asyncdialog.dismiss();
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCapturePhotoActivity.this);
                            builder.setTitle(getString(R.string.app_name));
                            builder.setMessage("Valid image is not found");
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", (dialogInterface, which) -> dialogInterface.cancel());
                            builder.create().show();
                        }
                    } else {
                        // A null or empty image value leaves the screen in view-only mode with
                        // only this message.
                        Asyncdialog.dismiss();
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCapturePhotoActivity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("Image not found");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", (dialogInterface, which) -> dialogInterface.cancel());
                        builder.create().show();
                    }
                } else {
                    // Not yet submitted: submit is shown and the image view becomes clickable for
                    // capture.
                    submit.setVisibility(View.VISIBLE);
                    tv_preview.setVisibility(View.GONE);
                    iv_captureImage1.setClickable(true);
                    iv_captureImage1.setFocusable(true);
                }
            }
        }
        // Submission runs only after validate confirms that a photo is encoded.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    hitSubmissionService();
                }
            }
        });

    }

    /**
     * Handles a JSON string with RESPONSE_CODE and RESPONSE_MESSAGE. optString returns an empty
     * string for a missing key, so a missing code takes the last branch.
     */
    public void parseResponse(String result) {
        try {
            JSONObject jsonObj = new JSONObject(result);
            String RESPONSE_CODE = jsonObj.optString("RESPONSE_CODE");
            String RESPONSE_MESSAGE = jsonObj.optString("RESPONSE_MESSAGE");

            // Code 200: OK opens SupplierCaptureDetailsActivity without finishing this activity,
            // so it stays on the back stack.
            if (RESPONSE_CODE.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCapturePhotoActivity.this);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage(RESPONSE_MESSAGE);
                builder.setPositiveButton("OK", (dialog, id) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(SupplierCapturePhotoActivity.this, SupplierCaptureDetailsActivity.class);
                    startActivity(intent);
                });
                builder.show();
            } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCapturePhotoActivity.this);
                String TAG = jsonObj.optString("RESPONSE_MESSAGE");
                builder.setMessage(TAG);
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
                builder.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCapturePhotoActivity.this);
                String TAG = jsonObj.optString("RESPONSE_MESSAGE");
                builder.setMessage(TAG);
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
                builder.create().show();
            }
        } catch (JSONException e) {
            // Malformed JSON only closes the progress dialog and shows no message.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Same branching as parseResponse, read from the BaseResponse getters. A null response code
     * throws inside the try, and the catch only closes the progress dialog.
     */
    public void processSubmissionResponse(BaseResponse response) {
        try {
            String RESPONSE_CODE = response.getResponse_Code();
            String RESPONSE_MESSAGE = response.getResponse_Message();

            // Compared ignoring case; a code such as "500" falls to the last branch.
            if (RESPONSE_CODE.equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCapturePhotoActivity.this);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage(RESPONSE_MESSAGE);
                builder.setPositiveButton("OK", (dialog, id) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(SupplierCapturePhotoActivity.this, SupplierCaptureDetailsActivity.class);
                    startActivity(intent);
                });
                builder.show();
            } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCapturePhotoActivity.this);
                String TAG = RESPONSE_MESSAGE;
                builder.setMessage(TAG);
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
                builder.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SupplierCapturePhotoActivity.this);
                String TAG = RESPONSE_MESSAGE;
                builder.setMessage(TAG);
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
                builder.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * The message reads mCurrentLocation, so it must be non-null when this is called;
     * updateLocationUI only calls it after a null check.
     */
    public void showDialog() {
        if (alertDialog.isShowing()) alertDialog.dismiss();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + " " + mCurrentLocation.getAccuracy() + " " + getString(R.string.do_you_want_to_capture));

        // The handler reads mCurrentLocation when tapped, not when the dialog was built, so a
        // newer fix may have replaced the one named in the message.
        alertDialog.setButton2(getString(R.string.capture), (dialog, which) -> {
            dialog.dismiss();
            if (mCurrentLocation != null) {
                // Coordinates are stored as text from the fix in hand when capture is tapped;
                // hitSubmissionService sends them later.
                latitude = String.valueOf(mCurrentLocation.getLatitude());
                longitude = String.valueOf(mCurrentLocation.getLongitude());
                accuracy = String.valueOf(mCurrentLocation.getAccuracy());

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                // Updates are stopped before the camera opens, so new fixes cannot reshow the
                // capture prompt meanwhile.
                stopLocationButtonClick();
                handlePhotoButton();
            } else {
                new AlertDialog.Builder(SupplierCapturePhotoActivity.this)
                        .setCancelable(false)
                        .setTitle(R.string.app_name)
                        .setMessage(getString(R.string.geo_coorinates_not_captured))
                        .setNegativeButton(getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();
            }

            // Runs after both branches, so updateLocationUI stays quiet until a new fix arrives.
            mCurrentLocation = null;
        });

        alertDialog.show();
    }

    /**
     * Shows progress, then checks fine-location permission. Granted starts the settings check and
     * updates. Denied closes progress, and a permanent denial also opens the app settings.
     */
    public void startLocationButtonClick() {
        Asyncdialog.setMessage(getString(R.string.please_wait));
        Asyncdialog.show();
        Dexter.withActivity(this)
                .withPermission(ACCESS_FINE_LOCATION)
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
                        // Goes straight back to the system permission prompt without showing an
                        // explanation first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void stopLocationButtonClick() {
        // Remove location updates to save battery.
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    public void stopLocationUpdates() {
        // The completion listener does nothing, so the result of the removal is ignored.
        Task<Void> voidTask = mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        voidTask.addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });
    }

    /**
     * Only the photo is checked; the coordinates and ids are not validated here.
     */
    public boolean validate() {
        boolean valid = true;
        if (topProfileBase64.length() == 0) {
            AlertUser("Please capture image for " + typeName + " ( " + address + " )");
            valid = false;
        }
        return valid;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is kept; the encoded photo and coordinates are not saved in the bundle.
        if (imageFile != null) outState.putString("imageFile", imageFile.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        // Removes the callback so fixes no longer reach this activity after it is destroyed; this
        // relies on init having run in onCreate.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

}
