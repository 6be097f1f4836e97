/*
 * The screen flows from onCreate through a location chain to a submission. Tapping the image asks
 * for permission, checks the location settings, then waits for a fix. The callback that accepts an
 * accurate fix stores the coordinates and only then opens the camera. onActivityResult turns the
 * photo into imageStr. The submit button runs validate and then makeFinalSubmission, which reads
 * these shared fields together with the form views. parseSubmission handles the reply. file1 is
 * kept across recreation through the saved instance state, because the camera app runs while this
 * activity may be destroyed.
 */
package com.ap.studentkits.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.RequestHelper;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The end of delivery acceptance (kit version of DTMCapture_Details), opened from VehicleDetails
 * after the received quantities are entered. It takes the challan number and date, the received
 * date and a photo of the items with its GPS fix, then submits them with every item row of
 * Common.getItemDetailsList() (quality, quantities, photo and GPS per item) to
 * SubmitVehicleDetails, or RejectedVehicleDetails for a rejected load.
 */
public class Capture_Details extends AppCompatActivity {
    /**
     * Request code for the settings resolution dialog; an OK result restarts the location flow.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Updates are requested every 10 seconds and accepted no faster than every 5 seconds.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    /**
     * Taken from the intent extras. LoadNo is also the key under which a successful upload is
     * marked in MasterDB.
     */
    private String LoadNo, SupplierID, vehicleNumber;
    /**
     * imageStr starts empty, and validate treats empty as no photo. The three location strings are
     * set only by the callback that accepts an accurate fix.
     */
    private String latitude, longitude, accuracy, imageStr = "";
    private EditText et_deliveryChallanNo;
    private TextView tv_deliveryChallanDate, tv_receivedDate;
    private ImageView iv_captureImage;
    private ProgressDialog Asyncdialog;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * The camera's output file, created just before the camera opens and deleted once it has been
     * decoded.
     */
    private File file1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the output path so the result of a camera launched before recreation can still
        // be read.
        if (savedInstanceState != null && savedInstanceState.getString("file1") != null)
            file1 = new File(savedInstanceState.getString("file1"));
        setContentView(R.layout.activity_capture_details);
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Bundle extras = getIntent().getExtras();
        LoadNo = extras.getString("LoadNo");
        SupplierID = extras.getString("SupplierID");
        vehicleNumber = extras.getString("VehicleNumber");
        et_deliveryChallanNo = findViewById(R.id.et_deliveryChallanNo);
        tv_deliveryChallanDate = findViewById(R.id.tv_deliveryChallanDate);
        tv_receivedDate = findViewById(R.id.tv_receivedDate);
        iv_captureImage = findViewById(R.id.iv_captureImage);
        Button btnsubmit = findViewById(R.id.btnsubmit);
        tv_deliveryChallanDate.setOnClickListener(v -> pickDate(tv_deliveryChallanDate));
        tv_receivedDate.setOnClickListener(v -> pickDate(tv_receivedDate));
        // Tapping the image starts the location chain, not the camera; the camera opens only after
        // an accurate fix.
        iv_captureImage.setOnClickListener(v -> startLocationUpdates());
        btnsubmit.setOnClickListener(v -> {
            if (validate()) {
                makeFinalSubmission();
            }
        });

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The same request is used for the settings check and for the updates, so the check tests
        // exactly the settings these updates need.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The photo is taken once a fix is within Common1.getAccuracylimit() metres.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // If the limit were 20, a fix of 35 metres only updates the dialog text and
                // waiting goes on, while a fix of 12 metres is accepted.
                if (locationResult.getLastLocation().getAccuracy() < Common1.getAccuracylimit()) {
                    // Updates are removed first so that a later fix cannot open the camera a
                    // second time.
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                    Asyncdialog.dismiss();
                    latitude = String.valueOf(locationResult.getLastLocation().getLatitude());
                    longitude = String.valueOf(locationResult.getLastLocation().getLongitude());
                    accuracy = String.valueOf(locationResult.getLastLocation().getAccuracy());
                    openCamera();
                } else {
                    // The dialog stays up and shows the current accuracy, so the user can see the
                    // fix improving.
                    Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + locationResult.getLastLocation().getAccuracy() + getString(R.string.meters));
                }
            }
        };
    }

    /** Day-month-year, as DTMCapture_Details writes it; no date after today. */
    private void pickDate(TextView target) {
        Calendar c = Calendar.getInstance();
        // The month from the picker is zero-based, hence the +1, and nothing is zero-padded: day 5
        // with month index 2 gives "5-3-" followed by the year.
        DatePickerDialog dpd = new DatePickerDialog(this, (view, year, month, day) -> target.setText(day + "-" + (month + 1) + "-" + year),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Dates after today cannot be picked.
        dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
        dpd.show();
    }

    /** Asks for the location permission, checks the location settings, then waits for a fix. */
    private void startLocationUpdates() {
        Dexter.withActivity(this).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Asyncdialog.setMessage(getString(R.string.please_wait));
                Asyncdialog.show();
                // On success, updates run on this thread's looper. On failure, a resolution dialog
                // is tried, and its result comes back through REQUEST_CHECK_SETTINGS.
                LocationServices.getSettingsClient(Capture_Details.this)
                        .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest).build())
                        .addOnSuccessListener(Capture_Details.this, r -> mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper()))
                        .addOnFailureListener(Capture_Details.this, e -> {
                            Asyncdialog.dismiss();
                            // A failure that is not resolvable fails the cast, and the
                            // ClassCastException is caught and reported like a failed send.
                            try {
                                ((ResolvableApiException) e).startResolutionForResult(Capture_Details.this, REQUEST_CHECK_SETTINGS);
                            } catch (ClassCastException | IntentSender.SendIntentException ex) {
                                AlertUser("Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                            }
                        });
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                AlertUser(getString(R.string.geo_coorinates_not_captured));
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continuing the request lets the system prompt appear even when a rationale would
                // be due.
                token.continuePermissionRequest();
            }
        }).check();
    }

    private void openCamera() {
        try {
            // A temporary file in the app's external pictures directory. If it cannot be created,
            // the user is told and the camera is not opened.
            file1 = File.createTempFile("JPEG_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            AlertUser(getString(R.string.please_try_again));
            return;
        }
        // The authority must match a FileProvider declared with the package name plus ".provider",
        // or getUriForFile throws.
        Uri outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file1);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Request code 50 is matched in onActivityResult.
        startActivityForResult(intent, 50);
    }

    /** The photo is scaled to 640x840 and kept as Base64 JPEG, as in DTMCapture_Details. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings fixed by the user restart the whole location flow, including the permission
        // check.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            startLocationUpdates();
        }
        // file1 is checked because a result can arrive without this activity having opened the
        // camera itself.
        if (requestCode == 50 && resultCode == RESULT_OK && file1 != null && file1.exists()) {
            Bitmap photo = RequestHelper.decodeSampled(file1.getAbsolutePath());
            // The temporary file is deleted right after decoding, whether or not decoding
            // succeeded.
            file1.delete();
            if (photo == null) {
                AlertUser(getString(R.string.please_try_again));
                return;
            }
            // Scaled to a fixed 640 by 840 whatever the photo's aspect ratio, without filtering.
            Bitmap resized = Bitmap.createScaledBitmap(photo, 640, 840, false);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            resized.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // Base64.DEFAULT inserts line breaks into the encoded text.
            imageStr = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            iv_captureImage.setImageBitmap(resized);
        }
    }

    private boolean validate() {
        // Checks run in this order: the photo, then the trimmed challan number, then the two
        // dates. The first one that fails shows its alert and makes validate return false.
        if (imageStr.length() == 0) {
            AlertUser("Please capture items image");
        } else if (et_deliveryChallanNo.getText().toString().trim().length() == 0) {
            AlertUser("Please enter delivery challan number");
        } else if (tv_deliveryChallanDate.getText().toString().length() == 0) {
            AlertUser("Please select delivery challan date");
        } else if (tv_receivedDate.getText().toString().length() == 0) {
            AlertUser("Please select received date");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Same body as VehicleDetailsNew.makeFinalSubmission (MODULE by user type and the Rejected
     * flag, one ItemDetails entry per row) plus DTMCapture_Details' OtherDetails.
     */
    private void makeFinalSubmission() {
        JSONObject request = new JSONObject();
        boolean rejected;
        String url;
        try {
            // Only an exact decrypted value of "Rejected" selects the rejected endpoint and the
            // REJECTED module suffix.
            rejected = AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Rejected");
            String type = Common.getUserType();
            boolean hm = type.equalsIgnoreCase("Head Master"), deo = type.equalsIgnoreCase("District Education Officer");
            // APC maps to APC, Head Master to HM and District Education Officer to DEO, and any
            // other type falls to MEO. For example, "Mandal Education Officer" becomes "MEO",
            // giving the module "MEO SUBMISSION" or "MEO REJECTED SUBMISSION".
            String role = type.equalsIgnoreCase("APC") ? "APC" : hm ? "HM" : deo ? "DEO" : "MEO";
            url = RequestHelper.buildUrl(new StringBuilder(), rejected ? "RejectedVehicleDetails/SubmitVehicleDetails" : "SubmitVehicleDetails/SubmitVehicleDetails");
            request.put("USER_NAME", Common.getUsername());
            request.put("MODULE", role + (rejected ? " REJECTED SUBMISSION" : " SUBMISSION"));
            request.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
            // The session id here is read from the encrypted preferences, while VERSION and
            // APPLICATION_TYPE come from Common1.
            request.put("SESSION_ID", AES.AESDecryption(Preferences.getIns(this).getSessionID()));
            request.put("VERSION", Common1.getVersion());
            request.put("APPLICATION_TYPE", Common1.getSelectedAppType());
            request.put("TEMP_LOAD_ID", LoadNo);
            request.put("SUPPLIER_ID", SupplierID);
            request.put("VEHICLE_NO", vehicleNumber);
            JSONArray itemDetails = new JSONArray();
            // Each row is a positional list, so these indexes must match the way
            // Common.getItemDetailsList() rows are filled.
            for (ArrayList<String> row : Common.getItemDetailsList()) {
                JSONObject item = new JSONObject();
                item.put("TEMP_LOAD_ID", row.get(1));
                item.put("DISTRICT_CODE", Common.getDistId());
                item.put("MANDAL_CODE", Common.getMandalId());
                // For a rejected load, a DEO sends "-1" and everyone else sends the school id.
                // Otherwise only a Head Master sends the school id, and the rest send "NA".
                item.put("UDISE_CODE", rejected ? (deo ? "-1" : Common.getSchoolId()) : (hm ? Common.getSchoolId() : "NA"));
                item.put("COMPONENT_ID", row.get(5));
                item.put("SIZE_ID", row.get(7));
                item.put("RECEIVED_QTY", row.get(11));
                item.put("RECEIVED_QTY_BOX", row.get(21));
                item.put("QTY_SUPPLIED", row.get(17));
                item.put("QUALITY_ITEMS", row.get(16));
                item.put("CLASS", row.get(25));
                // A DEO sends column 25, the same value as CLASS, as the image; other users send
                // column 18.
                item.put("IMAGE", deo ? row.get(25) : row.get(18));
                item.put("REMARKS", row.get(19));
                item.put("LATITUDE", row.get(22));
                item.put("LONGITUDE", row.get(23));
                item.put("ACCURACY", row.get(24));
                itemDetails.put(item);
            }
            JSONObject other = new JSONObject();
            other.put("Item_Condition", "Yes");
            other.put("ChallanNo", et_deliveryChallanNo.getText().toString().trim());
            other.put("ChallanDate", tv_deliveryChallanDate.getText().toString().trim());
            other.put("RECEIVED_DATE", tv_receivedDate.getText().toString());
            other.put("PHOTO_NAME", "ITEMS PHOTO");
            other.put("PHOTO", imageStr);
            other.put("LATITUDE", latitude);
            other.put("LONGITUDE", longitude);
            other.put("ACCURACY", accuracy);
            request.put("ItemDetails", itemDetails);
            // OtherDetails is an array holding a single object.
            request.put("OtherDetails", new JSONArray().put(other));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Asyncdialog.setMessage("Submitting data, please wait...");
        Asyncdialog.show();
        JsonObjectRequest submission = new JsonObjectRequest(Request.Method.POST, url, request, this::parseSubmission, error -> {
            Asyncdialog.dismiss();
            AlertUser("Error Occurred.. Try Again..");
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                try {
                    headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(Capture_Details.this).getUserID()));
                    headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(Capture_Details.this).getJwtToken()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return headers;
            }
        };
        // The same retry policy as the other requests: the timeout from Common1 with Volley's
        // default count and backoff.
        submission.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(submission);
    }

    /** "200" marks the load "U" (uploaded) and returns to the dashboard; "205" goes to login. */
    private void parseSubmission(JSONObject response) {
        Asyncdialog.dismiss();
        String code = response.optString("RESPONSE_CODE");
        // "200" goes to the dashboard and "205" goes to login. Any other code gives null, so OK
        // only closes the dialog and the user stays here to try again.
        Class<?> next = code.equals("200") ? DashboardActivity.class : code.equals("205") ? LoginActivity.class : null;
        if (code.equals("200")) {
            // The load is marked before the message is shown, so it is recorded even if the user
            // never presses OK.
            new MasterDB(this).updatevehicleList(LoadNo, "U");
        }
        new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(response.optString("RESPONSE_MESSAGE"))
                .setPositiveButton("OK", (dialog, which) -> {
                    if (next != null) {
                        // CLEAR_TOP removes the screens above the target, so back does not return
                        // to this form.
                        startActivity(new Intent(this, next).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the path; imageStr and the coordinates are not saved.
        if (file1 != null) outState.putString("file1", file1.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        // Stops updates so that a late fix cannot open the camera after the activity is gone.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    private void AlertUser(String msg) {
        // Unlike a successful submission, this alert only dismisses itself and leaves the form
        // open for another try.
        new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(msg)
                .setNegativeButton("Ok", (dialog, which) -> dialog.dismiss()).show();
    }
}
