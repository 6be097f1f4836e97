/*
 * Lets a supplier attach a PDF invoice for one school and upload it with an invoice number.
 * onCreate takes district, mandal, school and component ids and a load table from the launching
 * intent. It keeps that table's rows for the chosen school as adapter rows, and keeps the distinct
 * pairs of two columns in ListNew, whose size later decides where a successful upload leads. The
 * document picker result fills pdfInBytes and displayName, which the submit button checks before
 * uploadInvoicePdf sends them as a multipart Retrofit call. A separate chain, entered through
 * captureInvoicePhoto, asks for fine location permission, waits for a fix within the accuracy
 * limit, stores its coordinates and opens the camera; goForSubmit posts a JSON body with those
 * coordinates through Volley.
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
import com.google.gson.Gson;
import com.ap.studentkits.helper.RequestHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.InvoiceComponentsAdapter;
import com.ap.studentkits.beans.PdfResponse;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.ap.studentkits.utils.Utils;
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
import com.google.android.gms.location.LocationSettingsStatusCodes;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;



import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class Tb_SubmitInvoiceActivity extends AppCompatActivity {

    /**
     * Request code handed to startResolutionForResult when the location settings check fails in a
     * way the user can resolve; onActivityResult does not branch on it.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    // Location update intervals in milliseconds
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * 10000 / 2 = 5000 ms: updates can arrive this often when other clients already request
     * location faster than the normal 10 s interval.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * goForSubmit sends this as IMAGE_NAME; no method in this class assigns it after this
     * initializer.
     */
    String invoiceImageBase64 = "";
    // location last updated time
    private String mLastUpdateTime;
    // bunch of location related apis
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Used by startLocationUpdates to check the device location settings against
     * mLocationSettingsRequest before any updates are requested.
     */
    private SettingsClient mSettingsClient;
    /**
     * Built once in init with the 10 s / 5 s intervals and high-accuracy priority; reused by
     * startLocationUpdates and onResume.
     */
    private LocationRequest mLocationRequest;
    /**
     * Wraps mLocationRequest so the settings check tests exactly the request that will later be
     * registered.
     */
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * The same callback instance is passed to requestLocationUpdates and removeLocationUpdates, so
     * removal only works because this field is never replaced after init.
     */
    private LocationCallback mLocationCallback;
    /**
     * Set by each location callback and cleared after the capture dialog's button is pressed;
     * updateLocationUI and showDialog read it.
     */
    private Location mCurrentLocation;
    // whether location updates were requested
    private Boolean mRequestingLocationUpdates = false;
    private ImageView _invoicePhoto;
    /**
     * latitude, longitude and accuracy are filled only when the user accepts the capture dialog.
     * displayName is non-empty only after a document was read, and the submit button uses it as
     * the test that a PDF was picked.
     */
    private String latitude, longitude, accuracy, districtId, mandalId, schoolId, componentId, componentName, displayName;
    public AlertDialog alertDialog;
    /**
     * Rows from the LoadList intent extra. Columns 0, 2 and 4 are matched against the district,
     * mandal and school ids; columns 1, 3, 6, 7 and 8 are copied out, so each row needs at least
     * nine entries.
     */
    private ArrayList<ArrayList<String>> loadList = new ArrayList<ArrayList<String>>();
    /**
     * Adapter rows for the chosen school only, each holding loadList columns 7, 8 and 6 in that
     * order.
     */
    private ArrayList<ArrayList<String>> sortedLoadList = new ArrayList<ArrayList<String>>();
    /**
     * Column 7 of each sortedLoadList row, one string per row, deduplicated in onCreate to pick
     * the name shown in componentNameTv.
     */
    private ArrayList<ArrayList<String>> sortedLoadList1 = new ArrayList<ArrayList<String>>();
    private ArrayList<String> list = new ArrayList<String>();
    private ArrayList<String> list1 = new ArrayList<String>();
    private String imageFileName;
    private TextView _supplierName, componentNameTv, materialNameTv, suppliedQtyTv,browseTv;
    private EditText invoiceNumber;
    private RecyclerView recyclerView;
    private ProgressDialog Asyncdialog;
    Uri outputFileUri;
    File file1;
    private Uri uri;
    /**
     * The whole picked file held in memory; onActivityResult fills it, the submit button checks it
     * against 2 MB and uploadInvoicePdf sends it.
     */
    byte[] pdfInBytes;
    /**
     * Distinct pairs of loadList columns 1 and 3 across every row, not only the chosen school;
     * after a successful upload its size chooses the next screen.
     */
    ArrayList<ArrayList<String>> ListNew = new ArrayList<>();
    ArrayList<String> sortList = new ArrayList<String>();

    /**
     * Returns the available space of the external storage directory in whole megabytes, or 0 when
     * the directory or its path is null. Example: 4096-byte blocks times 2560 available blocks =
     * 10,485,760 bytes, divided by 1,048,576 gives 10; integer division drops any partial
     * megabyte. handlePhotoButton refuses to open the camera when this is 5 or less.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeSpace() {
        long memoryLeft = 0;
        if (Environment.getExternalStorageDirectory() != null
                && Environment.getExternalStorageDirectory().getPath() != null) {

            StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                    .getPath());

            long bytesAvailable = stat.getBlockSizeLong()
                    * stat.getAvailableBlocksLong();
            long megAvailable = bytesAvailable / (1024 * 1024);
            memoryLeft = megAvailable;

        } else {
            memoryLeft = 0;
        }
        return memoryLeft;
    }

    //Item List
    InvoiceComponentsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_submit_invoice);

        // This local list view gets the adapter; the recyclerView field is not assigned.
        RecyclerView recyclerView1 = findViewById(R.id.component_rcv);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        Asyncdialog = new ProgressDialog(Tb_SubmitInvoiceActivity.this);
        Asyncdialog.setMessage("Please Wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        _supplierName = findViewById(R.id.supplierNameTvPq);
        componentNameTv = findViewById(R.id.supplierItemTvPq);
        browseTv = findViewById(R.id.browse);

        districtId = getIntent().getStringExtra("DistrictId");
        mandalId = getIntent().getStringExtra("MandalId");
        schoolId = getIntent().getStringExtra("SchoolId");
        componentId = getIntent().getStringExtra("ComponentId");

        // The loop right below calls size() on this list before any null check, so the LoadList
        // extra has to be present.
        loadList = (ArrayList<ArrayList<String>>)
                getIntent().getSerializableExtra("LoadList");

        // Each pass makes a new two-item list so every entry of ListNew is a separate object.
        for (int i = 0; i < loadList.size(); i++) {

            sortList = new ArrayList<>();
            sortList.add(loadList.get(i).get(1));
            sortList.add(loadList.get(i).get(3));
            ListNew.add(sortList);
        }

        // ArrayList equality compares elements, so the set drops duplicate pairs. Example: pairs
        // [A,X], [A,X], [B,Y] leave two entries. The order of the rebuilt list follows the hash
        // set, not the input.
        Set<ArrayList<String>> set = new HashSet<>(ListNew);
        ListNew = new ArrayList<>(set);

        // Must run before any location method, since it creates the client, callback and requests
        // those methods use.
        init();
        // One dialog instance is reused by showDialog for every accuracy prompt.
        alertDialog = new AlertDialog.Builder(Tb_SubmitInvoiceActivity.this).create();
        invoiceNumber = (EditText) findViewById(R.id.et_invoiceNumber);
        _supplierName.setText(Common1.getSupplierName());

        _invoicePhoto = findViewById(R.id.captureInvoice);

        if (loadList != null && loadList.size() > 0) {

            for (int i = 0; i < loadList.size(); i++) {

                // The three id extras are dereferenced here, so a missing one fails on the first
                // row; ids match regardless of letter case.
                if (districtId.equalsIgnoreCase(loadList.get(i).get(0))
                        && mandalId.equalsIgnoreCase(loadList.get(i).get(2))
                        && schoolId.equalsIgnoreCase(loadList.get(i).get(4))) {

                    // A fresh list per match keeps each adapter row independent of the others.
                    list = new ArrayList<>();
                    list.add(loadList.get(i).get(7));
                    list.add(loadList.get(i).get(8));
                    list.add(loadList.get(i).get(6));

                    sortedLoadList.add(list);
                }
            }
        }

        adapter = new InvoiceComponentsAdapter(Tb_SubmitInvoiceActivity.this, sortedLoadList);
        recyclerView1.setAdapter(adapter);

        // Collects only the first column of each adapter row so duplicates of the same name
        // collapse in the set below.
        if (sortedLoadList != null && sortedLoadList.size() > 0) {
            for (int i = 0; i < sortedLoadList.size(); i++) {

                list1 = new ArrayList<>();
                list1.add(sortedLoadList.get(i).get(0));

                sortedLoadList1.add(list1);
            }
        }

        // Deduplicates single-name rows the same way as ListNew, again losing input order.
        Set<ArrayList<String>> mySet = new HashSet<>(sortedLoadList1);
        sortedLoadList1 = new ArrayList<>(mySet);

        // The loop leaves componentName as the last entry of the set. With one distinct name that
        // is the only name; with several, which one is shown depends on hash order, not on the
        // load table's order.
        if (sortedLoadList1.size() > 0) {
            for (int i = 0; i < sortedLoadList1.size(); i++) {
                componentName = sortedLoadList1.get(i).get(0);
            }

            componentNameTv.setText(componentName);
        }

        // Opens the system document picker limited to PDF files; the result arrives in
        // onActivityResult with request code 50.
        _invoicePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                startActivityForResult(intent, 50);
            }
        });

        findViewById(R.id.submitPreview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: connectivity, non-blank invoice number, a picked document,
                // then size. 2097152 is 2 × 1024 × 1024 bytes, so a file of exactly 2 MB is
                // accepted and one byte more is refused.
                if (Utils.isConnectedToInternet(Tb_SubmitInvoiceActivity.this)) {

                    if (invoiceNumber.getText().toString().trim().length() == 0) {
                        showAlert("Please enter invoice number");
                    } else if (displayName == null || displayName.length() == 0) {
                        showAlert("Please select a pdf");
                    } else {

                        if (pdfInBytes.length > 2097152) {
                            showAlert("Please select a pdf below 2mb");
                        } else {
                            uploadInvoicePdf();
                        }
                    }
                } else {
                    // With no connection the wait dialog is cancelled before the notice is shown,
                    // in case an earlier step left it open.
                    Asyncdialog.cancel();
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                            Tb_SubmitInvoiceActivity.this);
                    alertDialogBuilder.setMessage("Please turn on internet");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle(R.string.app_name);
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            });
                    alertDialogBuilder.create().show();
                }
            }
        });
    }

    /**
     * Queries the given uri and returns the DATA column of the first row. It needs a provider that
     * returns a cursor with at least one row and that column.
     */
    public String getPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        return document_id;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any result that comes back here is read as the picked
        // document. That includes the camera intent, which also uses 50.
        if (resultCode == RESULT_OK && data != null) {
            // The bytes are read before the name is looked up, so a stream failure leaves both
            // pdfInBytes and displayName cleared by the catch blocks.
            uri = data.getData();
            try {

                InputStream iStream = getContentResolver().openInputStream(uri);
                try {
                    pdfInBytes = getBytes(iStream);
                } finally {
                    // Closed in finally so the stream is released even when getBytes throws.
                    iStream.close();
                }
                String documentId = uri.toString();
                File file = new File(documentId);
                int fileSize = pdfInBytes.length / 1024;
                String filePath = file.getAbsolutePath();
                if (documentId.startsWith("content://")) {
                    Cursor cursor = null;
                    try {
                        cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (documentId.startsWith("file://")) {
                    displayName = file.getName();
                }
                // The browse label shows the picked name; submit relies on displayName, not on
                // this text.
                browseTv.setText(displayName);


            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Both fields are reset together so the submit check reports "Please select a pdf"
                // instead of uploading stale bytes.
                pdfInBytes = null;
                displayName = null;
                showAlert("Unable to read the selected pdf. Please select it again");
            } catch (IOException e) {
                e.printStackTrace();
                pdfInBytes = null;
                displayName = null;
                showAlert("Unable to read the selected pdf. Please select it again");
            }

        }
    }

    /**
     * Builds the location client, settings client, callback and the high-accuracy request; no
     * updates start here.
     */
    private void init() {
        // location services API handle
        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        // Each delivered fix replaces mCurrentLocation, stamps the local time of day and lets
        // updateLocationUI decide whether the accuracy is good enough to prompt.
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
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The settings request is built from a list so only mLocationRequest is checked.
        ArrayList listLocationRequests = new ArrayList();
        if (mLocationRequest != null) {
            listLocationRequests.add(mLocationRequest);
        }
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(listLocationRequests).build();

    }

    /**
     * Opens this app's details page in system settings as a new task so the user can grant a
     * permanently denied permission.
     */
    private void openSettings() {
        Intent intent = RequestHelper.newIntent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows the wait dialog, then asks for fine location. On grant the flag is set first, so
     * onResume re-registers updates after any pause, and then the settings check starts.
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
                        // Only a permanent denial leads anywhere, to this app's details page in
                        // system settings. Any denial closes the wait dialog.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        if (response.isPermanentlyDenied()) {
                            // open device settings when the permission is
                            // denied permanently
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing without a rationale makes the permission request go ahead
                        // directly.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Updates are removed on pause only while the flag is set, and onResume adds them back under
     * the same condition, so the pair stays balanced.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mRequestingLocationUpdates) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
        if (mRequestingLocationUpdates) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback, Looper.myLooper());
        }
    }

    public void captureInvoicePhoto(View view) {
        startLocationButtonClick();
    }

    /**
     * Starts the camera with no output uri, passing the caller's request code through.
     */
    private void openCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shared non-cancelable message box; its only button closes it, and the screen stays as it
     * was.
     */
    private void showAlert(String msg) {
        final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Location updates start only after the settings check succeeds. Success registers updates on
     * the calling thread's looper and calls updateLocationUI, which does nothing until a fix has
     * arrived.
     */
    private void startLocationUpdates() {
        Task task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
        task.addOnSuccessListener(Tb_SubmitInvoiceActivity.this, new OnSuccessListener<LocationSettingsResponse>() {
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
                // The failure is read as an ApiException to get its settings status code.
                int statusCode = ((ApiException) e).getStatusCode();

                // Every failure closes the wait dialog before the status is handled.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                switch (statusCode) {
                    // Starts the system dialog that lets the user change location settings; its
                    // result comes back with REQUEST_CHECK_SETTINGS. If the intent cannot be sent,
                    // nothing more is shown.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(Tb_SubmitInvoiceActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    // For this status, and for any code not listed, no updates are requested; only
                    // this one shows a message.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.";
                        showAlert(errorMessage);
                }
            }
        });

    }

    /**
     * On each fix, the wait message shows the current accuracy in meters. Once accuracy is
     * strictly below the configured limit the wait dialog closes and the capture prompt appears.
     * Example: with a limit of 20, an accuracy of 15.0 prompts and 20.0 keeps waiting.
     */
    private void updateLocationUI() {

        if (mCurrentLocation != null) {
            String accuracy = Double.toString(mCurrentLocation.getAccuracy());
            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + accuracy
                    + getString(R.string.meters));
            Asyncdialog.show();
            // Updates keep arriving while the prompt is open, so each good fix calls showDialog
            // again with the latest accuracy.
            if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                showDialog();
            }
        }
    }

    /**
     * Reuses the single dialog from onCreate: it is dismissed if open, then refilled with the
     * latest accuracy. setButton2 fills the dialog's negative button slot.
     */
    public void showDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + " "
                + mCurrentLocation.getAccuracy() + " "
                + getString(R.string.do_you_want_to_capture));
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                // mCurrentLocation can change between the prompt and the click, so it is read
                // again here.
                if (mCurrentLocation != null) {
                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude = String.valueOf(mCurrentLocation.getLongitude());
                    accuracy = String.valueOf(mCurrentLocation.getAccuracy());

                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    // Updates stop before the camera opens, so no further prompt appears while the
                    // photo is taken.
                    stopLocationButtonClick();

                    handlePhotoButton();
                } else {
                    new AlertDialog.Builder(Tb_SubmitInvoiceActivity.this)
                            .setCancelable(false)
                            .setTitle(R.string.app_name)
                            .setMessage(getString(R.string.geo_coorinates_not_captured))
                            .setNegativeButton(getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .show();
                }
                // Cleared after either branch, so a new fix is needed before any later prompt can
                // show coordinates.
                mCurrentLocation = null;
            }
        });
        alertDialog.show();
    }

    /**
     * The flag is cleared first so onResume does not register updates again after the camera
     * returns.
     */
    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    public void stopLocationUpdates() {
        // Removal needs the same callback instance that was registered; the completion listener
        // takes no action.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }

    /**
     * Opens the camera only when external storage is mounted and more than 5 MB is free, writing
     * the photo to a file this app shares through its FileProvider.
     */
    private void handlePhotoButton() {

        imageFileName = "";

        imageFileName = DateFormat.getDateTimeInstance()
                .format(new Date());
        imageFileName = "SK.jpg";
        boolean isSDPresent = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

        if (isSDPresent) {
            // 5 MB or less free shows the low-space message; its OK button opens the memory card
            // settings screen with request code 0.
            if (5 >= getFreeSpace()) {
                new AlertDialog.Builder(Tb_SubmitInvoiceActivity.this)
                        .setCancelable(false)
                        .setTitle(R.string.app_name)
                        .setMessage(getString(R.string.not_enogh_space))
                        .setNegativeButton(getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        startActivityForResult(new Intent(
                                                        android.provider.Settings.ACTION_MEMORY_CARD_SETTINGS),
                                                0);
                                    }
                                })
                        .show();
            } else {
                // This public DCIM path is replaced by the temp file below when createTempFile
                // succeeds; if it throws, file1 stays on this DCIM path.
                file1 = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), imageFileName);

                // Prefix such as "JPEG_143005_" from the current hour, minute and second;
                // createTempFile adds a unique part and appends the suffix as given.
                String uniqueNo = StringJoinHelper.join("JPEG_", new SimpleDateFormat("HHmmss")
                        .format(new Date()), "_");

                // App-specific pictures directory on external storage.
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    file1 = File.createTempFile(
                            uniqueNo,
                            "jpg",
                            storageDir
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Only reached with a missing file when temp file creation failed, in which case
                // the DCIM file is created here.
                if (!file1.exists()) {
                    try {
                        file1.createNewFile();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                // The authority is the package name plus ".provider", and it must match a
                // FileProvider declared for this app for getUriForFile to succeed.
                outputFileUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file1);
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                // Grants the camera app read access to the content uri; the photo is written to
                // that uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 50);
            }
        } else {
            // Storage not mounted shows the same space message, and its OK button only closes the
            // dialog.
            new AlertDialog.Builder(Tb_SubmitInvoiceActivity.this)
                    .setCancelable(false)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.not_enogh_space))
                    .setNegativeButton(getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            })
                    .show();
        }
    }

    /**
     * Returns a new bitmap rotated by the given degrees with filtering; createBitmap sizes the
     * result to the rotated bounds, so 90 degrees turns 400×300 into 300×400.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Passes the width and height ratios to RequestHelper.scaleMatrix. Example: 800×600 to 400×300
     * gives 0.5 and 0.5. Filtering is off.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                RequestHelper.scaleMatrix((float) wantedWidth / width, (float) wantedHeight / height), false);
    }

    /**
     * Back always returns to the capture screen in the "school" flow and finishes this activity,
     * instead of popping the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Tb_SubmitInvoiceActivity.this, Tb_InvoiceCaptureActivity.class);
        intent.putExtra("flowtype", "school");
        startActivity(intent);
        finish();
    }

    //Image Encode
    public String encodeImage(byte[] data) {
        // Base64.DEFAULT pads the output and breaks it into lines.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1 and does not close it; the caller
     * closes it. Example: 2500 bytes arrive as reads of 1024, 1024 and 452.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, length);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Posts the invoice fields as JSON through Volley. Here the component id comes from
     * Common.getItemId, while uploadInvoicePdf sends the ComponentId extra.
     */
    private void goForSubmit() {
        Asyncdialog.setMessage("Please Wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();

        String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
        JSONObject json = new JSONObject();

        try {
            json.put("USER_NAME", Common1.getUsername());
            json.put("MODULE", "SUPPLIER INVOICE SUBMISSION");
            json.put("SESSION_ID", Common1.getSessionID());
            json.put("VERSION", Common1.getVersion());
            json.put("LOAD_ID", Common1.getLoadId());
            json.put("COMPONENT_ID", Common.getItemId());
            json.put("DISTRICT_CODE", Common1.getDistrictId());
            json.put("MANDAL_CODE", Common1.getMandalId());
            json.put("COMPLEX_SCHOOL_ID", Common1.getSchoolId());
            json.put("INVOICE_ID", invoiceNumber.getText().toString().trim());

            json.put("IMAGE_NAME", invoiceImageBase64);

            // These are null unless the capture dialog stored a fix. JSONObject.put with a null
            // value removes the key, so the body then has no LATITUDE, LONGITUDE or ACCURACY.
            json.put("LATITUDE", latitude);
            json.put("LONGITUDE", longitude);
            json.put("ACCURACY", accuracy);
            json.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);

        } catch (JSONException e) {
            // On a JSON error the wait dialog is shown again and the request still goes out with
            // whatever keys were already added.
            Asyncdialog.show();
            e.printStackTrace();
        }

        final String requestBody = json.toString();

        // Volley delivers these callbacks on the main thread, so dialogs can be built directly
        // inside them.
        com.android.volley.Request<String> stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String responseCode = jsonObject.optString("RESPONSE_CODE");
                    String responseMessage = jsonObject.optString("RESPONSE_MESSAGE");

                    // RESPONSE_CODE is compared as a string: "200" leads to the dashboard after
                    // OK, "205" returns to the capture screen in the school flow, and any other
                    // code only shows the message.
                    if (responseCode.equalsIgnoreCase("200")) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }

                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(Tb_SubmitInvoiceActivity.this);
                        alertDialogBuilder.setTitle(getString(R.string.app_name));
                        alertDialogBuilder.setMessage(responseMessage);
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Intent intent = new Intent(Tb_SubmitInvoiceActivity.this, NewDashboardActivity.class);
                                startActivity(intent);
                            }
                        });
                        alertDialogBuilder.show();

                    } else if (responseCode.equalsIgnoreCase("205")) {

                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }

                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(Tb_SubmitInvoiceActivity.this);
                        alertDialogBuilder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                        alertDialogBuilder.setTitle(R.string.app_name);
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent intent = new Intent(Tb_SubmitInvoiceActivity.this, Tb_InvoiceCaptureActivity.class);
                                intent.putExtra("flowtype", "school");
                                startActivity(intent);
                            }
                        });
                        alertDialogBuilder.create().show();
                        //Alert Dialog Ends

                    } else {

                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }

                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(Tb_SubmitInvoiceActivity.this);
                        alertDialogBuilder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                        alertDialogBuilder.setTitle(R.string.app_name);
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        alertDialogBuilder.create().show();
                        //Alert Dialog Ends
                    }

                } catch (JSONException e) {
                    // A response that is not JSON only closes the wait dialog; no message is
                    // shown.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                //Alert Dialog Starts
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(Tb_SubmitInvoiceActivity.this);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setMessage("Error Occurred.. Try Again..");
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                alertDialogBuilder.create().show();
                //Alert Dialog Ends
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                }
                return null;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Stored user id and JWT are decrypted for each request; any failure is rethrown
                // unchecked while Volley builds the request.
                Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");

                try {
                    headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(Tb_SubmitInvoiceActivity.this).getUserID()));
                    headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(Tb_SubmitInvoiceActivity.this).getJwtToken()));
                    return headers;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };

        //Retry policy from the configured retry time.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(Common1.getRetryTime(), com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued on the shared Volley request queue; the listeners above handle the result.
        VolleySingleton.getInstance(Tb_SubmitInvoiceActivity.this).addToRequestQueue(stringRequest);
    }

    private void uploadInvoicePdf() {

        // The wait dialog stays open until one of the Retrofit callbacks below dismisses it.
        Asyncdialog.show();
        // RequestHelper.textOf supplies the invoice number sent with the upload.
        String invoiceNo = RequestHelper.textOf(invoiceNumber);
        APICall apiService = RestAdapter.createService(APICall.class);

        byte[] pdfType = pdfInBytes;
        RequestBody fileToUpload = RequestBody.create(pdfType, MediaType.parse("*/*"));
        // Multipart field "file" carries the PDF under its displayed name.
        MultipartBody.Part fileToUpload1 = MultipartBody.Part.createFormData("file", displayName, fileToUpload);


        Map<String, String> pdfBody = null;
        pdfBody = new HashMap();

        // Arguments are positional, so their order must match uploadPdfFile1's parameter list; the
        // component id here comes from the intent.
        Call<PdfResponse> fileUpload = apiService.uploadPdfFile1(
                Common1.getUsername(),
                Common1.getVersion(),
                "SUPPLIER INVOICE SUBMISSION",
                Common1.getLoadId(),
                componentId,
                Common1.getDistrictId(),
                Common1.getMandalId(),
                Common1.getSchoolId(),
                invoiceNo,
                GlobalDeclarations.financialYear,
                fileToUpload1
        );

        new Gson().toJson(fileToUpload1);
        // Retrofit on Android calls these callbacks on the main thread, which the dialog code
        // relies on.
        fileUpload.enqueue(new Callback<PdfResponse>() {
            @Override
            public void onFailure(Call<PdfResponse> call, Throwable t) {
                // The activity may be finishing when the call ends, so the dialog is only touched
                // while it is still live and showing.
                if (!Tb_SubmitInvoiceActivity.this.isFinishing() &&
                        Tb_SubmitInvoiceActivity.this.Asyncdialog.isShowing()) {
                    Tb_SubmitInvoiceActivity.this.Asyncdialog.dismiss();
                }
                Tb_SubmitInvoiceActivity.this.showAlert("Unable to submit the data. Please try again" + t.getMessage());
            }

            @Override
            public void onResponse(Call<PdfResponse> call, Response<PdfResponse> response) {
                if (!Tb_SubmitInvoiceActivity.this.isFinishing() &&
                        Tb_SubmitInvoiceActivity.this.Asyncdialog.isShowing()) {
                    Tb_SubmitInvoiceActivity.this.Asyncdialog.dismiss();
                }
                // Success needs an HTTP 2xx status, a parsed body and a response code of "200";
                // "201" and every other code show the returned status text alike.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getResponseCode() != null &&
                                response.body().getResponseCode().equalsIgnoreCase("200")) {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Tb_SubmitInvoiceActivity.this);
                            builder.setTitle(Tb_SubmitInvoiceActivity.this.getString(R.string.app_name));
                            builder.setMessage(response.body().getStatus());
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above the
                                    // target if it is already in the task. With an empty ListNew
                                    // the dialog just closes and the user stays on this screen.
                                    if (ListNew != null && ListNew.size() > 0) {
                                        // if load type having more than 1 then again go to invoicecapturescreen else directly go to supplierdashboard
                                        if (ListNew.size() > 1) {
                                            Intent intent = new Intent(Tb_SubmitInvoiceActivity.this, Tb_InvoiceCaptureActivity.class);
                                            intent.putExtra("flowtype","load");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(Tb_SubmitInvoiceActivity.this, NewDashboardActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            builder.create().show();
                        }
                        else if(response.body().getResponseCode() != null &&
                                response.body().getResponseCode().equalsIgnoreCase("201")){
                            showAlert(response.body().getStatus());
                        }else {
                            showAlert(response.body().getStatus());
                        }
                    } else {
                        // An HTTP success with a body that did not parse gets the same message as
                        // an HTTP error.
                        showAlert("Unable to submit the data. Please try again");
                    }
                } else {
                    showAlert("Unable to submit the data. Please try again");
                }

            }
        });
    }

}
