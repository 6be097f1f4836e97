/*
 * Drives the delivery check for one vehicle load: it gets the load's item rows from the local
 * MasterDB or, for a rejected load, from the server, lets the user answer the per-item questions
 * and attach camera photos and remarks, and then submits or saves the result. The rows are lists
 * of strings addressed by fixed indexes; the adapter, the validators, the photo handler, the
 * location confirmation and the submission builder all read or write the same lists. Saving runs a
 * fixed chain: validation, a location permission request, a location settings check, fused
 * location updates until the reported accuracy falls below Common1's limit, and a confirmation
 * dialog. That dialog either hands the rows on to DTMVehicleDetails for quantity entry, or submits
 * the rejection online, or stores it locally when offline. The decrypted preference flag and the
 * user type held in Common and Common1 choose the data source, button visibility, request module
 * and the column that holds the photo.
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
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.ap.studentkits.R;
import com.ap.studentkits.adapter.DTMNewVehicleDetailsAdapter;
import com.ap.studentkits.beans.DTMVehicleSubmissionReq;
import com.ap.studentkits.beans.DashboardItem;
import com.ap.studentkits.beans.DownloadDetailsReq;
import com.ap.studentkits.beans.DownloadDetailsRes;
import com.ap.studentkits.beans.FetchDashboardDetailsReq;
import com.ap.studentkits.beans.FetchDashboardDetailsRes;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.LoginResponse;
import com.ap.studentkits.beans.SubmissionItemDetails;
import com.ap.studentkits.beans.SubmissionResponse;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RequestHelper;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Implements the adapter's click listener so that a tap on a row's photo control arrives in
 * onImageClicked. That row index is kept in pos until the camera result comes back in
 * onActivityResult, which writes the photo into the same row.
 */
public class DTMVehicleDetailsNew extends AppCompatActivity implements DTMNewVehicleDetailsAdapter.OnItemClickListener {
    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private TextView maxPhotoText;
    /**
     * Rows of the current load, one ArrayList<String> per item, addressed by position. The
     * validators, the photo handler, showDialog and the header fill read them at fixed indexes: 16
     * and 17 hold the two Yes/No answers, 18 the photo for most users, 19 the remarks, 22 to 24
     * the captured latitude, longitude and accuracy, and 25 the photo for District Education
     * Officer users. savedDataList is only filled in Upload_Saved_Data mode, where itemDetailsList
     * then points to the same list.
     */
    private ArrayList<ArrayList<String>> itemDetailsList,savedDataList;
    /**
     * Models built from the downloaded rejected items before they go to insertRejectedItemData. It
     * is a field that is not cleared in this class, so each parse appends to whatever an earlier
     * parse left in it.
     */
    ArrayList<ItemDetailsModel> itemData = new ArrayList<>();

    private RecyclerView rvNewVehicleDetails;
    private DTMNewVehicleDetailsAdapter newvehicleDetailsAdapter;
    private TextView tvheading, classTv, mediumTv, semesterTv,tvschoolname;
    private Button btnsubmit, btnsave;
    private String vehicleNumber, LoadNo;
    private String type;
    private ImageView downloadPdf, logo_home;
    private String invoice_pdf_url;
    private RelativeLayout layout3;
    private LinearLayout pdf_ll;

    private EditText etquantityreceived;
    private ArrayList<ArrayList<String>> vehicledataList;
    private String departDate, itemName, supplierName, itemId, SupplierID;
    /**
     * Local database opened in onCreate; it supplies the rows for every mode and records the
     * load's status after a save or a submission.
     */
    private MasterDB masterDB;
    /**
     * Base64 text of the most recently processed photo; onActivityResult fills it and copies it
     * into the tapped row.
     */
    private String vehicleImageBase64 ="";
    /**
     * One non-cancellable progress dialog shared by the rejected-item download, the location wait,
     * the submission and the dashboard refresh. Each path changes its message and dismisses it on
     * its own, so any new path that shows it must also dismiss it on every outcome, or the screen
     * stays blocked.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Set by the save button to "yes" when no row answers "No" at index 16 and to "no" otherwise;
     * showDialog reads it to choose between quantity entry and final submission. It is reset to an
     * empty string on each click so the value from an earlier attempt does not carry over.
     */
    private String flag = "";
    private String did;
    private String mid;
    private String sid;
    private String loadId;
    /**
     * Label of the positive button in showDialog, set together with flag by the save button, so
     * the button text matches the step that follows.
     */
    private String buttonName ="";
    private boolean status2;
    /**
     * Row whose photo is being captured, set by onImageClicked before the camera opens and read in
     * onActivityResult to decide which row receives the image; -1 means no row has been chosen
     * yet.
     */
    int pos = -1;

    private String imageFileName;
    /**
     * Camera output file created in openCamera; onActivityResult reads its pixels and EXIF data
     * and then deletes it.
     */
    File file1;
    Uri outputFileUri;

    // location last updated time
    private String mLastUpdateTime;

    // location updates interval - 10 sec
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10 * 1000;

    // fastest updates interval - 5 sec
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5 * 1000;

    /**
     * Request code for the location settings resolution dialog; onActivityResult restarts the
     * location flow when this request returns RESULT_OK.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;

    /**
     * Last accepted fix as strings, written by showDialog and copied into indexes 22 to 24 of
     * every row before the rows move on.
     */
    private String latitude;
    private String longitude;
    private String accuracy;

    // bunch of location related apis
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Latest fix delivered by mLocationCallback. showDialog sets it back to null after the user
     * accepts, so the next save waits for a fresh fix instead of reusing this one.
     */
    private Location mCurrentLocation;

    private Boolean mRequestingLocationUpdates = false;
    /**
     * Per-row pairs of the two answers (indexes 16 and 17), sent to DTMVehicleDetails as the
     * itemDetails extra; showDialog recreates it on each call so pairs never pile up across
     * attempts.
     */
    private ArrayList<ArrayList<String>> newList =new ArrayList<>();
    private ArrayList<String> list;
    public AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Non-cancellable, so Back or an outside tap cannot hide the wait while a request or a
        // location fix is pending; only code dismisses it.
        this.Asyncdialog = new ProgressDialog(this);
        this.Asyncdialog.setMessage("Please wait...");
        this.Asyncdialog.setCancelable(false);
        this.Asyncdialog.setCanceledOnTouchOutside(false);
        setContentView(R.layout.activity_dtm_vehicle_details_new);
        this.masterDB = new MasterDB(this);
        // Initializing the location api objects
        init();
        this.vehicledataList = this.masterDB.getVehicleList();

        alertDialog = new AlertDialog.Builder(this).create();
        findViews();
    }

    @Override
    protected void onDestroy() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    /**
     * Prepares the fused location client, the settings client, the callback and a high-accuracy
     * request asking for updates every 10 seconds and accepting them as often as every 5 seconds.
     * No updates are requested here; startLocationUpdates does that only after the permission and
     * settings checks pass.
     */
    private void init(){
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        mSettingsClient = LocationServices.getSettingsClient(this);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // getLastLocation returns the newest fix in the delivered batch; each new fix
                // replaces the previous one and is then judged against the accuracy limit by
                // updateLocationUI.
                mCurrentLocation = locationResult.getLastLocation();
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());

                // location is received
                updateLocationUI();
            }
        };

        mRequestingLocationUpdates = false;

        // PRIORITY_HIGH_ACCURACY asks for the most precise fixes the device can give, so the
        // accuracy limit tested in updateLocationUI can be reached.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();

        if (mLocationRequest != null){
            locationRequests.add(mLocationRequest);
        }

        // The settings request wraps the same LocationRequest, so checkLocationSettings tests
        // exactly the accuracy and intervals that are requested later.
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();

    }

    /**
     * Besides binding views, this reads the launch extras, sets visibility by user type and by the
     * decrypted preference flag, loads the rows for the current mode and installs the click
     * handlers. getExtras must be non-null and the launching screen has to supply the keys read
     * below; itemId in particular is compared later, so it must be present.
     */
    private void findViews(){
        this.logo_home = (ImageView) findViewById(R.id.logo_home);
        this.layout3 = (RelativeLayout) findViewById(R.id.layout3);
        this.tvschoolname = (TextView) findViewById(R.id.tvschoolname);
        this.maxPhotoText = (TextView) findViewById(R.id.layout31);
        this.downloadPdf = (ImageView) findViewById(R.id.downloadPdf_img);
        this.pdf_ll = (LinearLayout) findViewById(R.id.downloadPdf);
        type =Common.getUserType();

        // The school banner shows only for the exact, case-sensitive user type "Head Master"; a
        // null user type also hides it.
        if(Common.getUserType() == null || !(Common.getUserType().equals("Head Master"))){
            layout3.setVisibility(View.GONE);
        }else{
            tvschoolname.setText(Common.getSchoolName());
        }

        this.btnsave = (Button) findViewById(R.id.btnsave);
        this.btnsubmit = (Button) findViewById(R.id.btnsubmit);
        this.rvNewVehicleDetails = (RecyclerView) findViewById(R.id.rvNewVehicleDetails);
        this.tvheading = (TextView) findViewById(R.id.vehicleNumberTv);
        this.classTv = (TextView) findViewById(R.id.classTv);
        this.mediumTv = (TextView) findViewById(R.id.mediumTv);
        this.semesterTv = (TextView) findViewById(R.id.semesterTv);
        Bundle extras = getIntent().getExtras();
        // LoadNo selects the rows in every mode, marks the load's status after saving or
        // submitting, and is also sent as the request-level TEMP_LOAD_ID on submission.
        this.vehicleNumber = extras.getString("Vehicle_No");
        this.LoadNo = extras.getString("LoadNo");
        this.SupplierID = extras.getString("SupplierID");
        this.departDate = extras.getString("departDate");
        this.supplierName = extras.getString("supplierName");
        this.itemName = extras.getString("itemName");
        this.itemId = extras.getString("itemId");
        // Invoice URL for the PDF download; it may be missing, which the click handler below
        // checks before starting any download.
        invoice_pdf_url = extras.getString("InvoiceCopy");

        // Only Mandal Education Officer, Textbooks Sales office Manager and APC users, compared
        // ignoring case, see the invoice download control; a null user type hides it.
        if(Common.getUserType() != null &&
                (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")
                        || Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager")
                        || Common.getUserType().equalsIgnoreCase("APC"))){
            pdf_ll.setVisibility(View.VISIBLE);
        }else{
            pdf_ll.setVisibility(View.GONE);
        }

        downloadPdf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // regionMatches with ignoreCase compares the first four characters with "http", so
                // both http and https links pass, while a null, empty or other-scheme value shows
                // the not-found alert instead.
                if(invoice_pdf_url != null && !invoice_pdf_url.equalsIgnoreCase("")
                        && invoice_pdf_url.regionMatches(true, 0, "http", 0, 4)){
                    downloadFile(invoice_pdf_url,"InvoiceCopy.pdf");
                }else{
                    AlertUser("Invoice copy not found");
                }
            }
        });

        try {
            if (AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                    || Common.getUserType() == null
                    || !(Common.getUserType().equalsIgnoreCase("Mandal Education Officer")
                    || Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager")
                    || Common.getUserType().equalsIgnoreCase("APC")
                    || Common.getUserType().equalsIgnoreCase("Head Master"))
                    || !itemId.equalsIgnoreCase("04")) {
                maxPhotoText.setVisibility(View.GONE);
            } else {
                maxPhotoText.setVisibility(View.GONE);
            }
        }catch (Exception e){
            throw new RuntimeException(e);
        }

        // Operator precedence groups this first test as (Rejected and Head Master or
        // Supplier-Others) or Supplier-Cloths or Sports Supplier, so the last two user types lose
        // the save button in every mode. The following branches hide it on rejected loads for
        // Mandal Education Officer, Textbooks Sales office Manager and APC users only when
        // Common's item id is "05"; an APC user on a rejected load with item id "04" keeps the
        // button. Any exception, including a decryption failure, is rethrown unchecked.
        try {
            if (AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType() != null
                            && (Common.getUserType().equalsIgnoreCase("Head Master")
                            || Common.getUserType().equalsIgnoreCase("Supplier-Others")) || "Supplier-Cloths".equalsIgnoreCase(Common.getUserType()) || "Sports Supplier".equalsIgnoreCase(Common.getUserType())
            ) {
                btnsave.setVisibility(View.GONE);
            }else if(AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
            && Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")
            && Common.getItemId().equalsIgnoreCase("05")){
                btnsave.setVisibility(View.GONE);
            }else if(AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
            && Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager")
            && Common.getItemId().equalsIgnoreCase("05")){
                btnsave.setVisibility(View.GONE);
            }else if(AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
            && Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("APC")
            && Common.getItemId().equalsIgnoreCase("05")){
                btnsave.setVisibility(View.GONE);
            }
           else{
                btnsave.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            throw new RuntimeException(e);
        }

        // The three flag blocks below test different values, so at most one of them loads rows. In
        // Upload_Saved_Data mode the rows come from the locally saved copy of this load, and an
        // empty result offers only the way back to the dashboard.
        try {
            if (AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Upload_Saved_Data")) {

                savedDataList = this.masterDB.getSavedData(LoadNo);
                if(savedDataList.size()>0){
                    this.newvehicleDetailsAdapter = new DTMNewVehicleDetailsAdapter(this, savedDataList,this);
                    this.rvNewVehicleDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    this.rvNewVehicleDetails.setAdapter(this.newvehicleDetailsAdapter);
                }else{
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("No items saved for selected vehicle");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                    builder.show();
                }
                // itemDetailsList and savedDataList now name the same list, so edits through
                // either reference, such as the photos set in onActivityResult or the coordinates
                // written in showDialog, appear in both.
                itemDetailsList = savedDataList;
            }

        }catch (Exception e){
            throw new RuntimeException(e);
        }

        try {
            // Delivery_Acceptance reads the load's stored rows; only the first row is read for the
            // class, medium and semester header, from indexes 25 to 27.
            if(AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Delivery_Acceptance")){
                this.itemDetailsList = this.masterDB.getItemList(this.LoadNo);

                if (this.itemDetailsList.size() > 0) {
                    this.classTv.setText(this.itemDetailsList.get(0).get(25));
                    this.mediumTv.setText(this.itemDetailsList.get(0).get(26));
                    this.semesterTv.setText(this.itemDetailsList.get(0).get(27));
                    this.newvehicleDetailsAdapter = new DTMNewVehicleDetailsAdapter(this, itemDetailsList,this);
                    this.rvNewVehicleDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    this.rvNewVehicleDetails.setAdapter(this.newvehicleDetailsAdapter);
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("No items available for selected vehicle");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                    builder.show();
                }

            }
        }catch (Exception e){
            throw new RuntimeException(e);
        }

        // For a rejected load a Head Master uses the district, mandal and school ids held in
        // Common, while other users take them from the DID, MID and SCHOOL_ID extras. These ids
        // and the LoadNo extra feed the server request in downLoadItems, which fills the list
        // asynchronously; until it answers, itemDetailsList stays null.
        try {
            if(AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")){
                if(Common.getUserType()!=null && Common.getUserType().equalsIgnoreCase("Head Master")){
                    did = Common.getDistId();
                    mid = Common.getMandalId();
                    sid = Common.getSchoolId();
                }else{
                    this.did =getIntent().getStringExtra("DID");
                    this.mid =getIntent().getStringExtra("MID");
                    this.sid =getIntent().getStringExtra("SCHOOL_ID");
                }
                this.loadId =getIntent().getStringExtra("LoadNo");
                downLoadItems();
            }
        }catch (Exception e){
            throw new RuntimeException(e);
        }

        // The save click only validates and prepares state before starting location capture; the
        // actual hand-off, submission or local save happens later in showDialog once a fix is
        // accurate enough.
        this.btnsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    // Null here means no mode has loaded rows, for example while the rejected-item
                    // download is still running or after it failed.
                    if (itemDetailsList == null) {
                        AlertUser("No Items available");
                        return;
                    }
                    flag = "";
                    buttonName = "";
                    // && binds tighter than ||, so validateForShoes runs only when row 0's index 6
                    // is Shoes, Uniforms or Sports and the load has more than three rows. A Shoes
                    // load of five rows uses it, while a Shoes load of three rows falls back to
                    // validate.
                    if (!itemDetailsList.get(0).get(6).equals("Shoes") && !itemDetailsList.get(0).get(6).equals("Uniforms") && !itemDetailsList.get(0).get(6).equals("Sports")
                            || itemDetailsList.size() <= 3) {
                        if(!validate()) {
                            return;
                        }
                    } else {
                        if(!validateForShoes()) {
                            return;
                        }
                    }
                    // When no row's index 16 is "No" the user goes on to enter quantities.
                    // Otherwise the load will be rejected, so the user confirms first; Cancel
                    // leaves everything unchanged and starts no location capture.
                    if (ValidateBothQuestions()) {
                        flag = "yes";
                        buttonName = "Proceed to enter quantity";
                        startLocationButtonClick();
                    } else {
                        flag = "no";
                        buttonName = "Submit";
                        new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                .setCancelable(false)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage("The load will be rejected. Do you want to proceed ?")
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startLocationButtonClick();
                            }
                        }).show();
                    }
            }
        });


        // The home logo returns to DashboardActivity with CLEAR_TOP, which closes the activities
        // above an existing dashboard instance instead of stacking a new one.
        logo_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Checks rows in order and stops at the first failing row with one alert. Every row needs both
     * answers. For users other than District Education Officer every row also needs a photo at
     * index 18 and non-blank remarks at 19; District Education Officer rows need a photo at 25 and
     * remarks instead. Example: a non-DEO row answered Yes and No with a captured photo and blank
     * remarks fails with "Please enter remarks".
     */
    private boolean validate(){
        for (int i = 0; i < this.itemDetailsList.size(); i++) {
            if (this.itemDetailsList.get(i).get(16) == null || this.itemDetailsList.get(i).get(16).length() == 0) {
                AlertUser("Please select quality of the item(s)");
                return false;
            } else if (this.itemDetailsList.get(i).get(17) == null || this.itemDetailsList.get(i).get(17).length() == 0) {
                AlertUser("Please select whether quantity received as specified or not");
                return false;
            } else if ((this.itemDetailsList.get(i).get(16).equalsIgnoreCase("No") || this.itemDetailsList.get(i).get(17).equalsIgnoreCase("No"))
                && (this.itemDetailsList.get(i).get(18) == null || this.itemDetailsList.get(i).get(18).length() == 0
                || this.itemDetailsList.get(i).get(18).contains("https")) && !Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {
                AlertUser("Please capture image");
                return false;
            } else if (Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {
                if (this.itemDetailsList.get(i).get(25) == null || this.itemDetailsList.get(i).get(25).length() == 0) {
                    AlertUser("Please capture image");
                    return false;
                }else if (this.itemDetailsList.get(i).get(19) == null || (this.itemDetailsList.get(i).get(19)).trim().length() == 0) {
                    AlertUser("Please enter remarks");
                    return false;
                }
            } else if(!Common1.getUsertype().equalsIgnoreCase("District Education Officer")){
                if (this.itemDetailsList.get(i).get(18) == null || this.itemDetailsList.get(i).get(18).length() == 0) {
                    AlertUser("Please capture image");
                    return false;
                }else if (this.itemDetailsList.get(i).get(19) == null || (this.itemDetailsList.get(i).get(19)).trim().length() == 0) {
                    AlertUser("Please enter remarks");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts rows that carry a photo (index 25 for District Education Officer users, 18 for
     * others) and requires at least three across the load; a row without a photo needs remarks
     * instead, and for District Education Officer users every row needs remarks once three photos
     * exist. Both answers stay mandatory on every row. Example: five non-DEO rows with photos on
     * two fail with the three-photo alert, while photos on three rows and remarks on the other two
     * pass.
     */
    private boolean validateForShoes(){
            int i = 0;
            try {
                AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getUserType());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            for (int i2 = 0; i2 < this.itemDetailsList.size(); i2++) {
                if (this.itemDetailsList.get(i2).get(16) == null || this.itemDetailsList.get(i2).get(16).length() == 0) {
                    AlertUser("Please select quality of the item(s)");
                    return false;
                } else if (this.itemDetailsList.get(i2).get(17) == null || this.itemDetailsList.get(i2).get(17).length() == 0) {
                    AlertUser("Please select whether quantity received as specified or not");
                    return false;
                } else  if(Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {
                    if (this.itemDetailsList.get(i2).get(25) == null || this.itemDetailsList.get(i2).get(25).length() == 0) {
                        if (this.itemDetailsList.get(i2).get(19) == null || this.itemDetailsList.get(i2).get(19).length() == 0) {
                            AlertUser("Please enter remarks");
                            return false;
                        }
                    } else {
                        i++;
                    }
                }else if(!Common1.getUsertype().equalsIgnoreCase("District Education Officer")){
                    if (this.itemDetailsList.get(i2).get(18) == null || this.itemDetailsList.get(i2).get(18).length() == 0) {
                        if (this.itemDetailsList.get(i2).get(19) == null || (this.itemDetailsList.get(i2).get(19)).trim().length() == 0) {
                            AlertUser("Please enter remarks");
                            return false;
                        }
                    } else {
                        i++;
                    }
                }
            }
            // Three photos per load is the fixed minimum on this path whatever the row count, so a
            // load of four rows needs photos on at least three of them.
            if (i >= 3) {
                if(Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {
                    for(int i3=0;i3<itemDetailsList.size();i3++){
                        if (this.itemDetailsList.get(i3).get(19) == null || (this.itemDetailsList.get(i3).get(19)).trim().length() == 0) {
                            AlertUser("Please enter remarks");
                            return false;
                        }
                    }
                }
            } else {
                AlertUser("Please capture atleast 3 photos..");
                return false;
            }
        return true;
       }


    /**
     * Shows a non-cancellable message with one button that only closes it; the activity stays open
     * and its state is unchanged.
     */
    private void AlertUser(String body) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(body)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
    /**
     * Same dialog as AlertUser, but Ok also finishes the activity; it is used where the screen has
     * nothing left to show, such as an empty download or a missing connection during the dashboard
     * refresh.
     */
    private void AlertUser1(String body) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(body)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }
    /**
     * Only index 16 is tested, with a case-sensitive "No"; the answer at 17 does not change the
     * result. An empty list returns true.
     */
    private boolean ValidateBothQuestions(){
        for(int i=0; i<itemDetailsList.size(); i++){
           if(itemDetailsList.get(i).get(16).equals("No")){
               return false;
           }
        }
        return true;
    }

    /**
     * Creates an output file, wraps it in a FileProvider URI and starts the camera with request
     * code 50, which onActivityResult matches. It first requires mounted external storage with
     * more than 5 MB free according to getFreeSpace; otherwise it shows the not-enough-space alert
     * instead of opening the camera.
     */
    private void openCamera() {

        int chooseCameraType = 0;

            imageFileName = "";

            imageFileName = "SK.jpg";

            String state = Environment.getExternalStorageState();
            Boolean isSDPresent = state.equals(Environment.MEDIA_MOUNTED);

            if (isSDPresent) {
                // getFreeSpace reports whole megabytes, so the alert appears at 5 MB or less; its
                // button opens the storage settings screen, whose result reaches onActivityResult
                // with request code 0 and goes only to super.
                if (5 >= getFreeSpace()) {
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setTitle(R.string.app_name)
                            .setMessage(getString(R.string.not_enogh_space))
                            .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivityForResult(new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS), 0);
                                }
                            }).show();
                } else {
                    // The DCIM path is a fallback: if createTempFile fails, file1 keeps this path
                    // and is created below when missing.
                    file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), imageFileName);
                    String timeStamp = "JPEG_" + new SimpleDateFormat("HHmmss").format(new Date()) + "_";
                    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    try {
                        // createTempFile inserts a random part between the time-stamp prefix and
                        // the suffix, so two photos taken in the same second still get separate
                        // files in the app's own Pictures directory.
                        file1 = File.createTempFile(timeStamp, "jpg", storageDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if(!file1.exists()){try {file1.createNewFile();} catch (IOException e) {e.printStackTrace();}}
                    // getUriForFile looks up a FileProvider with this authority and throws when
                    // none is configured for file1's directory. The read-grant flag added below
                    // travels with the URI to the camera app.
                    outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file1);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    intent.putExtra("android.intent.extras.CAMERA_FACING", chooseCameraType);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent, 50);
                }
            } else {
                // Without mounted external storage the same space alert appears, and its button
                // only closes it.
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(R.string.app_name)
                        .setMessage(getString(R.string.not_enogh_space))
                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
    }

    /**
     * A RESULT_OK from the location settings dialog restarts location capture. The camera result
     * needs request 50, RESULT_OK and an existing file. Any other result
     * goes straight to super. The photo is turned upright from its EXIF orientation, scaled to 600
     * by 840, JPEG encoded at quality 100, and stored as Base64 in the row at pos.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // The settings result and the camera result share no code, so after restarting location
        // capture the method still falls through to the camera check and to super.
        if (i == REQUEST_CHECK_SETTINGS && i2 == Activity.RESULT_OK) {
            startLocationButtonClick();
        }
        try {
            // file1 is only dereferenced when the request code is 50 and the result is OK, because
            // && stops at the first false test.
            if (i == 50 && i2 == Activity.RESULT_OK && file1.exists()) {
                BitmapDrawable bmd = null;
                Bitmap bitmap = RequestHelper.decodeSampled(file1.getAbsolutePath());
                // EXIF is read from the file before the delete on the next line, because the
                // orientation tag exists only in the file, not in the decoded bitmap.
                ExifInterface ei = new ExifInterface(file1.getAbsolutePath());
                file1.delete();
                // Only the 90, 180 and 270 degree tags rotate; normal, undefined and mirrored
                // orientations keep the bitmap as decoded.
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmap = rotateImage(bitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmap = rotateImage(bitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmap = rotateImage(bitmap, 270);
                        break;
                }
                // scaleBitmap stretches each side to its own target, so the result is about 600 by
                // 840 whatever the photo's shape; with that size the portrait test below holds and
                // the row receives the image.
                bmd = new BitmapDrawable(getResources(), scaleBitmap(bitmap, 600, 840));
                if(bmd.getBitmap().getWidth() < bmd.getBitmap().getHeight()) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Quality 100 keeps full JPEG detail at the cost of size; the Base64 text
                    // placed in the row is what later travels in the submission's IMAGE field.
                    bmd.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    vehicleImageBase64 = encodeImage(byteArray);
                    // District Education Officer photos go to index 25 and everyone else's to 18,
                    // matching where validate, validateForShoes and makeFinalSubmission read them;
                    // notifyDataSetChanged lets the adapter redraw the row with its new image.
                    if(Common1.getUsertype().equalsIgnoreCase("District Education Officer")){
                        itemDetailsList.get(pos).set(25,vehicleImageBase64);
                    }else{
                        itemDetailsList.get(pos).set(18,vehicleImageBase64);
                    }
                    newvehicleDetailsAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.please_try_again))
                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Base64.DEFAULT inserts a line break every 76 characters, and the text stored in the rows
     * keeps those breaks.
     */
    public String encodeImage(byte[] imagebyte) {
        return Base64.encodeToString(imagebyte, Base64.DEFAULT);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeSpace() {
        long availableBlocks = 0;
        if(Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().getPath() != null) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong() * blockSize / (1024 * 1024);
        }
        return availableBlocks;
    }

    /**
     * Returns a new bitmap rotated by angle degrees with filtering; for 90 and 270 the sides swap,
     * so a 3000 by 4000 photo becomes 4000 by 3000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Scales width and height separately, without keeping the aspect ratio. Example: 3000 by 4000
     * gives factors 0.2 and 0.21 and a 600 by 840 result; 4000 by 3000 gives 0.15 and 0.28, also
     * 600 by 840, so a landscape photo is squeezed into portrait shape.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int maxWidth, int maxHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float ratioMax = (float) maxWidth / width;
        float ratioBitmap = (float) maxHeight / height;
        Matrix mat = new Matrix();
        mat.postScale(ratioMax, ratioBitmap);
        return Bitmap.createBitmap(bm, 0, 0, width, height, mat, false);
    }

    /**
     * Same per-axis scaling as scaleBitmap, as an instance method; 1200 by 1600 resized to 600 by
     * 800 uses a factor of 0.5 on both axes.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / ((float) width);
        float scaleHeight = ((float) newHeight) / ((float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Asks the server for the items of a rejected load using loadId, did, mid and sid from
     * findViews, stores them with insertRejectedItemData and reads them back with
     * getRejectedItemList for display. The progress dialog is shown first and closed on each path.
     * Without a connection it stops with an alert and itemDetailsList stays null.
     */
    private void downLoadItems() {
        this.Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                DownloadDetailsReq req = new DownloadDetailsReq(Common.getUsername(), "GET ITEM DETAILS",Common1.getVersion(),Common1.getSessionID(),loadId,did,mid,sid,
                        GlobalDeclarations.financialYear,Common1.getSelectedAppType());
                RestAdapter.createService(APICall.class).downloadDetails(req).enqueue(new Callback<DownloadDetailsRes>() {
                    // A network failure closes the progress dialog and shows an alert; the list
                    // stays empty.
                    public void onFailure(Call<DownloadDetailsRes> call, Throwable th) {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }

                    @Override
                    public void onResponse(Call<DownloadDetailsRes> call, Response<DownloadDetailsRes> response) {
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Codes arrive as strings: 200 loads the items, 203 returns to the
                                // dashboard, 205 returns to the login screen, and any other code
                                // shows the server's message and closes this screen when
                                // acknowledged.
                                if (response.body().getResponse_Code() != null
                                        && response.body().getResponse_Code().equalsIgnoreCase("200")) {
                                    try {

                                        if (response.body().getResponse_Code() != null && response.body().getResponse_Code().equals("200")) {

                                            if (response.body().getItemDetails() != null && response.body().getItemDetails().size() > 0) {

                                                // Each item becomes a 28-entry list whose order is
                                                // the ItemDetailsModel argument order; positions 1
                                                // to 3, 13, 19 to 22 and 23 to 26 get fixed text
                                                // rather than response fields. The rows shown
                                                // afterwards come from getRejectedItemList, whose
                                                // column order MasterDB decides, not from this list.
                                                for (int i = 0; i < response.body().getItemDetails().size(); i++) {
                                                    ArrayList<String> list = new ArrayList<>();
                                                    list.add(response.body().getItemDetails().get(i).getLOAD_ID());
                                                    list.add("abc");
                                                    list.add("abc");
                                                    list.add("abc");
                                                    list.add(response.body().getItemDetails().get(i).getCOMPONENT_ID());
                                                    list.add(response.body().getItemDetails().get(i).getCOMPONENT_NAME());
                                                    list.add(response.body().getItemDetails().get(i).getSIZE());
                                                    list.add(response.body().getItemDetails().get(i).getREQUIRED_QTY());
                                                    list.add(response.body().getItemDetails().get(i).getBALANCE_QTY());
                                                    list.add(response.body().getItemDetails().get(i).getSUPPLIED_QTY());
                                                    list.add(response.body().getItemDetails().get(i).getRECEIVED_QTY());
                                                    list.add(response.body().getItemDetails().get(i).getSUPPLIER_ID());
                                                    list.add(response.body().getItemDetails().get(i).getSIZE_NAME());
                                                    list.add("");
                                                    list.add(response.body().getItemDetails().get(i).getQUALITY_CONDITION_RADIO());
                                                    list.add(response.body().getItemDetails().get(i).getQUANTITY_SUPPLIED_RADIO());
                                                    list.add(response.body().getItemDetails().get(i).getIMAGE());
                                                    list.add(response.body().getItemDetails().get(i).getREMARK());
                                                    list.add(response.body().getItemDetails().get(i).getBOX_QTY());
                                                    list.add("");
                                                    list.add("");
                                                    list.add("");
                                                    list.add("");
                                                    list.add("Rejected");
                                                    list.add("CLASS");
                                                    list.add("MEDIUM_CODE");
                                                    list.add("SEMESTER");
                                                    list.add(response.body().getItemDetails().get(i).getAPPLICATION_TYPE());
                                                    itemData.add(new ItemDetailsModel(list.get(0),list.get(1),list.get(2),list.get(3),list.get(4),
                                                            list.get(5),list.get(6),list.get(7),list.get(8),list.get(9),list.get(10),
                                                            list.get(11),list.get(12),list.get(13),list.get(14),list.get(15),list.get(16),
                                                            list.get(17),list.get(18),list.get(19),list.get(20),list.get(21),list.get(22),
                                                            list.get(23),list.get(24),list.get(25),list.get(26),list.get(27)));
                                                }
                                                // insertRejectedItemData receives the whole itemData
                                                // field, including models added by any earlier parse
                                                // in this activity.
                                                status2 = masterDB.insertRejectedItemData(itemData);

                                                if (status2) {
                                                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                                        Asyncdialog.dismiss();
                                                    }
                                                    // Rows are read back by LoadNo and Common's item id,
                                                    // so only stored rows matching both appear; an empty
                                                    // result offers only the way back to the dashboard.
                                                    itemDetailsList = masterDB.getRejectedItemList(LoadNo,Common.getItemId());
                                                    if (itemDetailsList.size() > 0) {
                                                        newvehicleDetailsAdapter = new DTMNewVehicleDetailsAdapter(DTMVehicleDetailsNew.this, itemDetailsList, DTMVehicleDetailsNew.this);
                                                        rvNewVehicleDetails.setLayoutManager(new LinearLayoutManager(DTMVehicleDetailsNew.this, LinearLayoutManager.VERTICAL, false));
                                                        rvNewVehicleDetails.setAdapter(newvehicleDetailsAdapter);
                                                    } else {
                                                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DTMVehicleDetailsNew.this);
                                                        builder.setCancelable(false);
                                                        builder.setTitle(getString(R.string.app_name));
                                                        builder.setMessage("No items available for selected vehicle");
                                                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                                Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                startActivity(intent);
                                                            }
                                                        });
                                                        builder.show();
                                                    }
                                                } else {
                                                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                                        Asyncdialog.dismiss();
                                                    }
                                                }
                                            } else {
                                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                                    Asyncdialog.dismiss();
                                                }
                                                AlertUser1("No Items available");
                                            }

                                        }
                                    } catch (Exception e) {
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }
                                        AlertUser("Exception Occurred");
                                        e.printStackTrace();
                                    }
                                } else if ("203".equalsIgnoreCase(response.body().getResponse_Code())) {
                                    new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                } else if ("205".equalsIgnoreCase(response.body().getResponse_Code())) {
                                    new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(DTMVehicleDetailsNew.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                } else {
                                    new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).show();
                                }
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }
                });
            } catch (Exception e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Parses a dashboard reply given as a JSON string. It copies the user type, session id,
     * supplier name and application type into Common and Common1 before looking at the code, so
     * those values change even when the code is not 200. With 200 and a non-empty DashboardDetails
     * array it stores the items and opens NewDashboardActivity; with 200 and no items no screen
     * changes. Code 205 leads to the login screen and any other code shows the message.
     */
    private void parseDashJson(String response) {
        ArrayList<DashboardItem> dashboardItems = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            LoginResponse loginResponse = new LoginResponse();
            loginResponse.setResponseMessage(jsonObject.optString("RESPONSE_MESSAGE"));
            loginResponse.setResponseCode(jsonObject.optString("RESPONSE_CODE"));
            loginResponse.setSessionId(jsonObject.optString("SESSION_ID"));
            loginResponse.setUsername(jsonObject.optString("USERNAME"));
            loginResponse.setUsertype(jsonObject.optString("USERTYPE"));
            loginResponse.setBiovalidate(jsonObject.optString("BIOVALIDATE"));
            // optString returns an empty string for a missing key, so a reply without
            // RESPONSE_CODE reaches the last branch and shows whatever message it carries.
            String responseCode = jsonObject.optString("RESPONSE_CODE");
            String supplierName2 = jsonObject.optString("SUPPLIER_NAME");
            Common.setUserType(jsonObject.optString("USERTYPE"));
            Common1.setUsertype(jsonObject.optString("USERTYPE"));
            Common1.setSessionID(jsonObject.optString("SESSION_ID"));
            Common1.setSupplierName(supplierName2);
            Common1.setAppType(jsonObject.optString("APPLICATION_TYPE"));
            if (responseCode.equalsIgnoreCase("200")) {
                Common.setSupplierName(jsonObject.optString("SUPPLIER_NAME"));
                JSONArray dashboardArray = jsonObject.optJSONArray("DashboardDetails");
                if (dashboardArray != null && dashboardArray.length() > 0) {
                    for (int i = 0; i < dashboardArray.length(); i++) {
                        JSONObject dashboardObject = dashboardArray.optJSONObject(i);
                        String componentNameJson = dashboardObject.optString("COMPONENT_NAME");
                        String componentIdJson = dashboardObject.optString("COMPONENT_ID");
                        String indentedQtyJson = dashboardObject.optString("INDENTED_QTY");
                        String balanceQtyJson = dashboardObject.optString("BALANCE_QTY");
                        String transitQtyJson = dashboardObject.optString("TRANSIT_QTY");
                        String deliveredQtyJson = dashboardObject.optString("DELIVERED_QTY");
                        String application_type = dashboardObject.optString("APPLICATION_TYPE");
                        dashboardItems.add(new DashboardItem(componentNameJson, componentIdJson, indentedQtyJson, balanceQtyJson, transitQtyJson, deliveredQtyJson,application_type));
                    }
                    if (masterDB.insertDashboardDetails(dashboardItems)) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        Intent intent = new Intent(this, NewDashboardActivity.class);
                        intent.putExtra("username", jsonObject.optString("USERNAME"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        AlertUser("Failed to insert dashboard data");
                    }
                }
            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        Intent intent = new Intent(DTMVehicleDetailsNew.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                builder.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.app_name));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.create().show();
            }
        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Same row building and storage as the success path of downLoadItems, but from a JSON string;
     * missing keys become empty strings through optString. Any code other than 200 does nothing,
     * and any exception closes the dialog and shows a generic alert.
     */
    private void parseItemJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("RESPONSE_CODE").equals("200")) {
                JSONArray itemArray = jsonObject.optJSONArray("ItemDetails");
                if (itemArray != null && itemArray.length() > 0) {
                    for (int i = 0; i < itemArray.length(); i++) {
                        ArrayList<String> list = new ArrayList<>();
                        JSONObject itemObject = itemArray.optJSONObject(i);
                        list.add(itemObject.optString("LOAD_ID"));
                        list.add("abc");
                        list.add("abc");
                        list.add("abc");
                        list.add(itemObject.optString("COMPONENT_ID"));
                        list.add(itemObject.optString("COMPONENT_NAME"));
                        list.add(itemObject.optString("SIZE"));
                        list.add(itemObject.optString("REQUIRED_QTY"));
                        list.add(itemObject.optString("BALANCE_QTY"));
                        list.add(itemObject.optString("SUPPLIED_QTY"));
                        list.add(itemObject.optString("RECEIVED_QTY"));
                        list.add(itemObject.optString("SUPPLIER_ID"));
                        list.add(itemObject.optString("SIZE_NAME"));
                        list.add("");
                        list.add(itemObject.optString("QUALITY_CONDITION_RADIO"));
                        list.add(itemObject.optString("QUANTITY_SUPPLIED_RADIO"));
                        list.add(itemObject.optString("IMAGE"));
                        list.add(itemObject.optString("REMARK"));
                        list.add(itemObject.optString("BOX_QTY"));
                        list.add("");
                        list.add("");
                        list.add("");
                        list.add("");
                        list.add("Rejected");
                        list.add("CLASS");
                        list.add("MEDIUM_CODE");
                        list.add("SEMESTER");
                        list.add(itemObject.optString("APPLICATION_TYPE"));
                        itemData.add(new ItemDetailsModel(list.get(0),list.get(1),list.get(2),list.get(3),list.get(4),
                                list.get(5),list.get(6),list.get(7),list.get(8),list.get(9),list.get(10),
                                list.get(11),list.get(12),list.get(13),list.get(14),list.get(15),list.get(16),
                                list.get(17),list.get(18),list.get(19),list.get(20),list.get(21),list.get(22),
                                list.get(23),list.get(24),list.get(25),list.get(26),list.get(27)));
                    }
                    status2 = masterDB.insertRejectedItemData(itemData);
                    if (status2) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        itemDetailsList = masterDB.getRejectedItemList(LoadNo, Common.getItemId());
                        if (itemDetailsList.size() > 0) {
                            newvehicleDetailsAdapter = new DTMNewVehicleDetailsAdapter(this, itemDetailsList, this);
                            rvNewVehicleDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                            rvNewVehicleDetails.setAdapter(newvehicleDetailsAdapter);
                        } else {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                            builder.setCancelable(false);
                            builder.setTitle(getString(R.string.app_name));
                            builder.setMessage("No items available for selected vehicle");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });
                            builder.show();
                        }
                    } else {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                    }
                } else {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    AlertUser1("No Items available");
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
     * Handles a submission reply given as a JSON string, closing the dialog passed in on every
     * path. getString throws when RESPONSE_CODE or RESPONSE_MESSAGE is missing, which lands in the
     * catch and closes the dialog without a message. Code 200 marks the load "U"; 203 and unknown
     * codes show the message, and 205 leads to the login screen.
     */
    private void parseJson(String response, ProgressDialog dialog) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.getString("RESPONSE_CODE");
            String responseMessage = jsonObject.getString("RESPONSE_MESSAGE");
            if (responseCode.equalsIgnoreCase("200")) {
                vehicledataList = masterDB.getVehicleList();
                if (masterDB.updatevehicleList(LoadNo, "U").equals("SUCCESS")) {
                    dialog.dismiss();
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(responseMessage)
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Common.getUserType must be non-null here; District Education
                                    // Officer users go straight to DashboardActivity, while others
                                    // refresh the dashboard from the server first.
                                    if(Common.getUserType().equalsIgnoreCase("District Education Officer")){
                                        Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                        intent.putExtra("username", Common.getUsername());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }else{
                                        fetchDashboardDetails();
                                    }
                                }
                            }).show();
                } else {
                    dialog.dismiss();
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Data not updated in Database")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }).show();
                }
            } else if (responseCode.equalsIgnoreCase("203")) {
                dialog.dismiss();
                AlertUser(responseMessage);
            } else if (responseCode.equalsIgnoreCase("205")) {
                dialog.dismiss();
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(responseMessage)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(DTMVehicleDetailsNew.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).show();
            } else if (responseCode.length() <= 1) {
                dialog.dismiss();
                AlertUser(responseMessage);
            } else {
                dialog.dismiss();
                AlertUser(responseMessage);
            }
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Reports whether an active network is connected or still connecting; a connecting network
     * already counts as online, so a request can still fail later and reach its onFailure handler.
     */
    public boolean isConnectedToInternet() {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            activeNetworkInfo = null;
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onImageClicked(int position) {
        pos= position;
        openCamera();
    }

/**
 * Builds and sends the submission from Common.getItemDetailsList(), which showDialog sets just
 * before. Rejected loads go to submitDTMVehicleDetails, all others to submitDTMVehicleDetails1.
 * Asyncdialog and progressBar both close on every response and on failure.
 */
private void makeFinalSubmission(ProgressDialog progressBar){
    // While the request runs, both Asyncdialog and the progressBar passed in from showDialog are
    // on screen.
    Asyncdialog.show();
    if (isConnectedToInternet()) {
        try {
            DTMVehicleSubmissionReq req = new DTMVehicleSubmissionReq();
            try{
            req.setUSER_NAME(Common.getUsername());
            // The module follows flag and user type: Mandal Education Officer and Textbooks Sales
            // office Manager share MEO SUBMISSION, APC and Head Master have their own, and
            // rejected loads use the REJECTED variants for MEO, Textbooks Sales office Manager,
            // APC and District Education Officer. Other combinations, such as a Head Master on a
            // rejected load, leave MODULE unset. A null user type throws here and ends in the
            // outer catch.
            if(!AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                    && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")
                    || Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager"))) {
                req.setMODULE("MEO SUBMISSION");
            }else if(!AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                    && Common.getUserType().equalsIgnoreCase("APC")) {
                req.setMODULE("APC SUBMISSION");
            }else if(!AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                    && Common.getUserType().equalsIgnoreCase("Head Master")) {
                req.setMODULE("HM SUBMISSION");
            }else if(AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                    && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")
                    || Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager"))) {
                req.setMODULE("MEO REJECTED SUBMISSION");
            }else if(AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                    && Common.getUserType().equalsIgnoreCase("APC")) {
                req.setMODULE("APC REJECTED SUBMISSION");
            }else if(AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                    && Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                req.setMODULE("DEO REJECTED SUBMISSION");
            }
            req.setFINANCIAL_YEAR(GlobalDeclarations.financialYear);
            // The session id here comes from the encrypted preferences, while the download and
            // dashboard requests take it from Common1.
            req.setSESSION_ID(AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getSessionID()));
            req.setVERSION(Common1.getVersion());
            req.setTEMP_LOAD_ID(LoadNo);
            req.setSUPPLIER_ID(SupplierID);
            req.setVEHICLE_NO(vehicleNumber);
            req.setAPPLICATION_TYPE(Common1.getSelectedAppType());
            ArrayList<SubmissionItemDetails> itemDetails = new ArrayList<>();
            // Rows come from Common's shared list, not from itemDetailsList; a null or empty list
            // sends the request with no items.
            if (Common.getItemDetailsList() != null && Common.getItemDetailsList().size() > 0) {
                for (int i = 0; i < Common.getItemDetailsList().size(); i++) {
                    SubmissionItemDetails submissionItemDetails = new SubmissionItemDetails();
                    submissionItemDetails.setTEMP_LOAD_ID(Common.getItemDetailsList().get(i).get(1));
                    submissionItemDetails.setDISTRICT_CODE(AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getDTMDistrictId()));
                    submissionItemDetails.setMANDAL_CODE(Common.getMandalId());
                    // UDISE_CODE uses case-sensitive user types: the school id for a Head Master
                    // on a normal load and for MEO or APC on a rejected one, "NA" for MEO or APC
                    // on a normal load, and "-1" for District Education Officer on a rejected
                    // load. Other combinations, such as Textbooks Sales office Manager, leave it
                    // unset.
                    if (!AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                            && Common.getUserType().equals("Head Master")) {
                        submissionItemDetails.setUDISE_CODE(Common.getSchoolId());
                    }else if (!AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                            && Common.getUserType().equals("Mandal Education Officer")) {
                        submissionItemDetails.setUDISE_CODE("NA");
                    }else if(AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                            && Common.getUserType().equals("Mandal Education Officer")){
                        submissionItemDetails.setUDISE_CODE(Common.getSchoolId());
                    }else if (!AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                            && Common.getUserType().equals("APC")) {
                        submissionItemDetails.setUDISE_CODE("NA");
                    }else if (AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                            && Common.getUserType().equals("APC")) {
                        submissionItemDetails.setUDISE_CODE(Common.getSchoolId());
                    }else if (AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                            && Common.getUserType().equals("District Education Officer")) {
                        submissionItemDetails.setUDISE_CODE("-1");
                    }
                    // Indexes 5, 7, 11, 21, 17 and 16 feed component, size, received quantity, box
                    // quantity and the two answers; index 1 gives each item's own TEMP_LOAD_ID,
                    // separate from the request-level LoadNo.
                    submissionItemDetails.setCOMPONENT_ID(Common.getItemDetailsList().get(i).get(5));
                    submissionItemDetails.setSIZE_ID(Common.getItemDetailsList().get(i).get(7));
                    submissionItemDetails.setRECEIVED_QTY(Common.getItemDetailsList().get(i).get(11));
                    submissionItemDetails.setRECEIVED_QTY_BOX(Common.getItemDetailsList().get(i).get(21));
                    submissionItemDetails.setQTY_SUPPLIED(Common.getItemDetailsList().get(i).get(17));
                    submissionItemDetails.setQUALITY_ITEMS(Common.getItemDetailsList().get(i).get(16));
                    // For District Education Officer users index 25 is the photo; for everyone
                    // else it is sent as CLASS and the photo comes from 18.
                    if(Common1.getUsertype().equalsIgnoreCase("District Education Officer")){
                        submissionItemDetails.setIMAGE(Common.getItemDetailsList().get(i).get(25));
                    }else{
                        submissionItemDetails.setCLASS(Common.getItemDetailsList().get(i).get(25));
                        submissionItemDetails.setIMAGE(Common.getItemDetailsList().get(i).get(18));
                    }

                    submissionItemDetails.setREMARKS(Common.getItemDetailsList().get(i).get(19));
                    // Coordinates come from indexes 22 to 24, which showDialog writes into every
                    // row just before this method is called.
                    submissionItemDetails.setLATITUDE(Common.getItemDetailsList().get(i).get(22));
                    submissionItemDetails.setLONGITUDE(Common.getItemDetailsList().get(i).get(23));
                    submissionItemDetails.setACCURACY(Common.getItemDetailsList().get(i).get(24));
                    itemDetails.add(submissionItemDetails);
                }
            }
            req.setItemDetails(itemDetails);

            APICall service = RestAdapter.createService(APICall.class);

            Call<SubmissionResponse> call;
            try {
                call = AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")
                        ? service.submitDTMVehicleDetails(req) : service.submitDTMVehicleDetails1(req);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            call.enqueue(new Callback<SubmissionResponse>() {
                @Override
                public void onFailure(Call<SubmissionResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    progressBar.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<SubmissionResponse> call, Response<SubmissionResponse> response) {
                    Asyncdialog.dismiss();
                    progressBar.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getResponseCode() != null
                                    && response.body().getResponseCode().equalsIgnoreCase("200")) {
                                // On code 200 the load is marked "U" locally; the server's success
                                // message appears only when that update returns SUCCESS, otherwise
                                // the user sees the database message and returns to the dashboard.
                                vehicledataList = masterDB.getVehicleList();
                                String result = masterDB.updatevehicleList(LoadNo,"U");
                                if (result.equals("SUCCESS")) {
                                    progressBar.dismiss();
                                    new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponseMessage())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // After OK, District Education Officer users return
                                                    // straight to DashboardActivity and others refresh
                                                    // the dashboard from the server first.
                                                    if(Common.getUserType().equalsIgnoreCase("District Education Officer")){
                                                        Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                                        intent.putExtra("username", Common.getUsername());
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(intent);
                                                    }else{
                                                        fetchDashboardDetails();
                                                    }
                                                }
                                            }).show();
                                } else {
                                    progressBar.dismiss();
                                    new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage("Data not updated in Database")
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                }
                            } else if ("203".equalsIgnoreCase(response.body().getResponseCode())) {
                                new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                        .setTitle(getString(R.string.app_name))
                                        .setMessage(response.body().getResponseMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        }).show();
                            } else if ("205".equalsIgnoreCase(response.body().getResponseCode())) {
                                new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                        .setTitle(getString(R.string.app_name))
                                        .setMessage(response.body().getResponseMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(DTMVehicleDetailsNew.this, LoginActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        }).show();
                            } else {
                                new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                        .setTitle(getString(R.string.app_name))
                                        .setMessage(response.body().getResponseMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }).show();
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }
            });

            } catch (JSONException e) {
                progressBar.dismiss();
                e.printStackTrace();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    } else {
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        AlertUser("Please connect to Internet");
    }
}


    /**
     * Requests fresh dashboard totals after a successful submission and opens NewDashboardActivity
     * with them once they are stored. Only the dialog text is changed here; this method does not
     * call show on it.
     */
    private void fetchDashboardDetails() {
        this.Asyncdialog.setMessage("Downloading dashboard data, please wait...");
        if (isConnectedToInternet()) {
            FetchDashboardDetailsReq req = new FetchDashboardDetailsReq(Common.getUsername(), "RE LOGIN",Common1.getVersion(),Common1.getSessionID(),
                    GlobalDeclarations.financialYear,Common1.getSelectedAppType());
            RestAdapter.createService(APICall.class).fetchDashboardDetails(req).enqueue(new Callback<FetchDashboardDetailsRes>() {
                // A failure closes the dialog and shows an alert.
                public void onFailure(Call<FetchDashboardDetailsRes> call, Throwable th) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }

                @Override
                public void onResponse(Call<FetchDashboardDetailsRes> call, Response<FetchDashboardDetailsRes> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            ArrayList<DashboardItem> dashboardItems = new ArrayList<>();
                            try {
                                LoginResponse loginResponse = new LoginResponse();
                                loginResponse.setResponseMessage(response.body().getResponse_Message());
                                loginResponse.setResponseCode(response.body().getResponse_Code());
                                loginResponse.setSessionId(response.body().getSESSION_ID());
                                loginResponse.setUsername(response.body().getUSERNAME());
                                loginResponse.setUsertype(response.body().getUSERTYPE());
                                loginResponse.setBiovalidate(response.body().getBIOVALIDATE());
                                String responseCode = response.body().getResponse_Code();
                                String supplierName2 = response.body().getSUPPLIER_NAME();
                                // Common and Common1 take the reply's user type, session id,
                                // supplier name and application type before the code is checked,
                                // so they change even when this reply is not 200.
                                Common.setUserType(response.body().getUSERTYPE());
                                Common1.setUsertype(response.body().getUSERTYPE());
                                Common1.setSessionID(response.body().getSESSION_ID());
                                Common1.setSupplierName(supplierName2);
                                Common1.setAppType(response.body().getAPPLICATION_TYPE());
                                // A null response code throws here and lands in the catch, which
                                // only closes the dialog.
                                if (responseCode.equalsIgnoreCase("200")) {
                                    Common.setSupplierName(response.body().getSUPPLIER_NAME());
                                    // With 200 but no dashboard entries nothing is stored and no
                                    // screen opens.
                                    if (response.body().getDashboardDetails() != null && response.body().getDashboardDetails().size() > 0) {
                                        for (int i = 0; i < response.body().getDashboardDetails().size(); i++) {
                                            String componentNameJson = response.body().getDashboardDetails().get(i).getCOMPONENT_NAME();
                                            String componentIdJson = response.body().getDashboardDetails().get(i).getCOMPONENT_ID();
                                            String indentedQtyJson = response.body().getDashboardDetails().get(i).getINDENTED_QTY();
                                            String balanceQtyJson = response.body().getDashboardDetails().get(i).getBALANCE_QTY();
                                            String transitQtyJson = response.body().getDashboardDetails().get(i).getTRANSIT_QTY();
                                            String deliveredQtyJson = response.body().getDashboardDetails().get(i).getDELIVERED_QTY();
                                            String application_type = response.body().getDashboardDetails().get(i).getAPPLICATION_TYPE();
                                            dashboardItems.add(new DashboardItem(componentNameJson, componentIdJson, indentedQtyJson, balanceQtyJson, transitQtyJson, deliveredQtyJson,application_type));
                                        }
                                        // Opening NewDashboardActivity depends on the local insert
                                        // succeeding; a failed insert leaves the user on this
                                        // screen with an alert.
                                        if (masterDB.insertDashboardDetails(dashboardItems)) {
                                            Dialog dialog = Asyncdialog;
                                            if (dialog != null && dialog.isShowing() && !isFinishing()) {
                                                Asyncdialog.dismiss();
                                            }
                                            Intent intent = new Intent(DTMVehicleDetailsNew.this, NewDashboardActivity.class);
                                            intent.putExtra("username", response.body().getUSERNAME());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        } else {
                                            Dialog dialog2 = Asyncdialog;
                                            if (dialog2 != null && dialog2.isShowing() && !isFinishing()) {
                                                Asyncdialog.dismiss();
                                            }
                                            AlertUser("Failed to insert dashboard data");
                                        }
                                    }
                                } else if (response.body().getResponse_Code().equalsIgnoreCase("203")) {
                                    new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                } else if (response.body().getResponse_Code().equalsIgnoreCase("205")) {
                                    new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(DTMVehicleDetailsNew.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                } else {
                                    new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                            .setTitle(getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).show();
                                }
                            } catch (Exception e) {
                                Dialog dialog3 = Asyncdialog;
                                if (dialog3 != null && dialog3.isShowing() && !isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }
            });
        } else {
            // Without a connection the alert closes this activity once acknowledged.
            Dialog dialog2 = this.Asyncdialog;
            if (dialog2 != null && dialog2.isShowing() && !isFinishing()) {
                this.Asyncdialog.dismiss();
            }
            AlertUser1("Please connect to Internet");
        }
    }


    /**
     * Queues the invoice with the system DownloadManager over Wi-Fi or mobile data and saves it in
     * the public Downloads directory with title as the file name and a PDF MIME type. The second
     * setNotificationVisibility call replaces the first, so the notification shows during the
     * download and after it completes. The download runs outside this activity; nothing here waits
     * for or checks its result.
     */
    public void downloadFile(String url, String title) {
        Toast.makeText(this,"Invoice Copy download started",Toast.LENGTH_LONG).show();
        Uri uri = Uri.parse(url);

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(title);
        request.setDescription("downloading file");
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        request.setMimeType("application/pdf");
        downloadManager.enqueue(request);
    }

    // Start location updates
    private void startLocationUpdates() {

        // Checks the device location settings against mLocationSettingsRequest before asking for
        // updates; the listeners are bound to this activity, so they are dropped when it stops.
        Task task = mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest);


        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Dexter has granted the permission before this point, which the lint suppression
                // relies on. Updates arrive on the calling thread's looper, here the main one, and
                // each passes through mLocationCallback to updateLocationUI.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                        mLocationCallback, Looper.myLooper());

                // Called once right away so a fix already held can be judged at once; after
                // showDialog clears mCurrentLocation this does nothing until a new fix arrives.
                updateLocationUI();
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                // The status code of the ApiException chooses the response, and the wait dialog
                // closes first so the resolution screen or alert is not hidden behind it; other
                // codes show nothing further.
                int statusCode = ((ApiException) e).getStatusCode();
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // The resolution dialog reports back through onActivityResult with
                            // REQUEST_CHECK_SETTINGS, where RESULT_OK restarts the whole location
                            // flow from the permission check.
                            rae.startResolutionForResult(DTMVehicleDetailsNew.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                            AlertUser(getString(R.string.please_try_again));
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        AlertUser("Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.");
                }

            }
        });
    }

    /**
     * Removes the callback; the empty completion listener means the outcome of the removal is not
     * checked.
     */
    public void stopLocationUpdates() {
        // Removing location updates
        mFusedLocationClient
                .removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }

    /**
     * Starts location capture for the save flow and again after the settings resolution. It shows
     * the progress dialog first so the user sees the wait while Dexter asks for
     * ACCESS_FINE_LOCATION.
     */
    public void startLocationButtonClick() {
        // Requesting ACCESS_FINE_LOCATION using Dexter library
        Asyncdialog.setMessage(getString(R.string.please_wait));
        Asyncdialog.show();
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Once granted, startLocationUpdates continues the flow; the progress
                        // dialog stays up until a fix is accepted or the settings check fails.
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Denial closes the wait dialog; a permanent denial also opens the app
                        // settings, while a plain denial leaves the user free to press save again.
                        Asyncdialog.dismiss();
                        if (response.isPermanentlyDenied()) {
                            // open device settings when the permission is
                            // denied permanently
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        // Continuing the request lets the system permission prompt appear again
                        // without an extra explanation screen.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Stops the updates once a fix is accurate enough, so no later fix replaces the one the user
     * is asked to confirm.
     */
    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }


    /**
     * Opens settings app
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Asks the user to accept the current fix, showing its accuracy, with a button labelled from
     * buttonName. On acceptance the coordinates go into indexes 22 to 24 of every row and flag
     * picks the next step: "yes" leaves the rows in Common and passes the two answers per row to
     * DTMVehicleDetails, "no" submits when online or, offline, stores the load locally unless it
     * is rejected. The message reads mCurrentLocation directly, so a fix must be present, as
     * updateLocationUI ensures.
     */
    public void showDialog(){
        newList =new ArrayList<>();
        new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.accuracy_has_reached) + " " + mCurrentLocation.getAccuracy() + " " + getString(R.string.do_you_want_to_capture))
                .setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(mCurrentLocation != null) {
                            latitude = String.valueOf(mCurrentLocation.getLatitude());
                            longitude = String.valueOf(mCurrentLocation.getLongitude());
                            accuracy = String.valueOf(mCurrentLocation.getAccuracy());
                            for(int i=0; i<itemDetailsList.size(); i++){
                                itemDetailsList.get(i).set(22, latitude);
                                itemDetailsList.get(i).set(23, longitude);
                                itemDetailsList.get(i).set(24, accuracy);
                            }
                            if(flag.equalsIgnoreCase("yes")){
                                // In Upload_Saved_Data mode savedDataList is the same list as
                                // itemDetailsList, so either choice carries the coordinates just
                                // written.
                                if(savedDataList != null && savedDataList.size() > 0 ){
                                    Common.setItemDetailsList(savedDataList);
                                }else {
                                    Common.setItemDetailsList(itemDetailsList);
                                }
                                // Only the two answers per row travel as the itemDetails extra;
                                // the full rows are left in Common through setItemDetailsList.
                                for(int j=0; j<itemDetailsList.size(); j++){
                                    list = new ArrayList<>();
                                    list.add(itemDetailsList.get(j).get(16));
                                    list.add(itemDetailsList.get(j).get(17));
                                    newList.add(list);
                                }

                                Intent intent = new Intent(DTMVehicleDetailsNew.this, DTMVehicleDetails.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("Vehicle_No", vehicleNumber);
                                bundle.putString("LoadNo", LoadNo);
                                bundle.putString("SupplierID", SupplierID);
                                bundle.putString("departDate", departDate);
                                bundle.putString("supplierName", supplierName);
                                bundle.putString("itemName", itemName);
                                bundle.putString("itemId", itemId);
                                intent.putExtras(bundle);
                                intent.putExtra("itemDetails",newList);
                                startActivity(intent);
                            }else if(flag.equalsIgnoreCase("no")){
                                Common.setItemDetailsList(itemDetailsList);

                                // The progress dialog created here is handed to
                                // makeFinalSubmission, which dismisses it when a reply or failure arrives.
                                if (isConnectedToInternet()) {
                                    final ProgressDialog progressDialog = new ProgressDialog(DTMVehicleDetailsNew.this);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    progressDialog.setMessage("Submitting data, please wait...");
                                    progressDialog.show();
                                    makeFinalSubmission(progressDialog);
                                } else {
                                    try{
                                    // A rejected load can only be sent online; other loads are
                                    // saved with insertSavedData and marked "S", and each outcome
                                    // ends on DashboardActivity after OK.
                                    if (AES.AESDecryption(Preferences.getIns(DTMVehicleDetailsNew.this).getFlag()).equals("Rejected")) {
                                        AlertUser("Connect to Internet to submit the Rejected load");
                                    } else {
                                        if (masterDB.insertSavedData(itemDetailsList, LoadNo,supplierName)) {
                                            vehicledataList = masterDB.getVehicleList();
                                            String result = masterDB.updatevehicleList(LoadNo, "S");
                                            if (result.equals("SUCCESS")) {
                                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DTMVehicleDetailsNew.this);
                                                String string = getString(R.string.app_name);
                                                builder.setTitle(string);
                                                builder.setMessage("Data Saved");
                                                builder.setCancelable(false);
                                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(intent);
                                                    }
                                                });
                                                builder.show();
                                            } else {
                                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DTMVehicleDetailsNew.this);
                                                String string = getString(R.string.app_name);
                                                builder.setTitle(string);
                                                builder.setMessage("Data saving get failed");
                                                builder.setCancelable(false);
                                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(intent);
                                                    }
                                                });
                                                builder.show();
                                            }
                                        } else {
                                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DTMVehicleDetailsNew.this);
                                            String string = getString(R.string.app_name);
                                            builder.setTitle(string);
                                            builder.setMessage("Data saving failed");
                                            builder.setCancelable(false);
                                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(DTMVehicleDetailsNew.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            });
                                            builder.show();
                                        }
                                    }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                            // The progress dialog is closed after either branch; on the "yes" path
                            // the next activity has already been started.
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                Asyncdialog.dismiss();
                            }
                        } else{
                            new AlertDialog.Builder(DTMVehicleDetailsNew.this)
                                    .setCancelable(false)
                                    .setTitle(R.string.app_name)
                                    .setMessage(getString(R.string.geo_coorinates_not_captured))
                                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                        // Clearing the fix makes the next save wait for a new one, since
                        // startLocationUpdates judges mCurrentLocation immediately. Only the
                        // button path clears it; closing the dialog with Back keeps the old fix.
                        mCurrentLocation = null;

                    }
                }).show();

    }

    // Shows the reached accuracy and, once it is below the limit,
    // stops the updates and asks for confirmation
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            String acu = Double.toString(mCurrentLocation.getAccuracy());
            // The dialog shows the accuracy in meters while waiting; show is called on each fix so
            // the text stays visible even after an earlier dismiss.
            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is)+acu+getString(R.string.meters));
            Asyncdialog.show();
            // Strict comparison: with a limit of 20, a fix of 20.0 keeps waiting, while 19.5 stops
            // the updates and opens the confirmation.
            if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                stopLocationButtonClick();
                showDialog();
            }
        }
    }
}
