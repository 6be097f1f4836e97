/*
 * Runs the screen where an officer inspects one vehicle load: it lists the load's item rows,
 * collects per-row quality and quantity answers, photos and remarks, checks them, waits for a
 * location reading under the accuracy limit, then either passes the answers on to VehicleDetails
 * or submits a rejection. A decrypted preference flag picks where rows come from: rows saved
 * offline, rows from the local database, or rejected-load rows fetched from the server and stored
 * first. The save click sets flag and buttonName, which showDialog reads later, and onImageClicked
 * sets pos, which the camera result uses. A successful submission marks the load uploaded locally
 * and reloads the dashboard.
 */
package com.ap.studentkits.activity;


import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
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
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.NewVehicleDetailsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.DashboardItem;
import com.ap.studentkits.beans.ItemDetail;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.LoginResponse;
import com.ap.studentkits.beans.RejectionSubmissionRequest;
import com.ap.studentkits.beans.VolleySingleton;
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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Implements the adapter's click listener so that a tap on a row's image reaches onImageClicked
 * with that row's position, which starts the photo capture for that row.
 */
public class VehicleDetailsNew extends AppCompatActivity implements NewVehicleDetailsAdapter.OnItemClickListener {

    /**
     * Request code passed to startResolutionForResult when location settings need changing;
     * onActivityResult restarts the updates when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    // location updates interval - 10sec
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    // fastest updates interval - 5 sec
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    /**
     * Shares the value 100 with REQUEST_CHECK_SETTINGS; the camera intent in openCamera is started
     * with request code 50, and onActivityResult checks for 50 to handle photos.
     */
    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Content URI from FileProvider for file1, handed to the camera as EXTRA_OUTPUT so the
     * full-size photo is written to that file.
     */
    Uri outputFileUri;

    /**
     * Photo file the camera writes into; onActivityResult decodes it, reads its EXIF orientation
     * and then deletes it.
     */
    File file1;
    private ImageView logo_home;
    private RelativeLayout layout3;
    private TextView tvschoolname;
    private Button btnsave, btnsubmit;
    private EditText etquantityreceived;
    private RecyclerView rvNewVehicleDetails;
    private NewVehicleDetailsAdapter newvehicleDetailsAdapter;
    private String vehicleNumber;
    private String LoadNo;
    private String SupplierID;
    private String departDate;
    private String itemId;
    private String itemName;
    private ImageView downloadPdf;
    private String invoice_pdf_url;
    private LinearLayout pdf_ll;

    /**
     * Rows currently shown and validated; each row is a list of strings read by fixed index: 16
     * quality answer, 17 quantity answer, 18 photo, 19 remarks, 25 the photo for District
     * Education Officer users, and 22 to 24 latitude, longitude and accuracy. It is filled from
     * saved data, the local item list or the rejected-item list depending on the flag.
     */
    private ArrayList<ArrayList<String>> itemDetailsList;
    private MasterDB masterDB;

    private ProgressDialog Asyncdialog;

    /**
     * Set by the save click to yes when ValidateBothQuestions passes, or no when the load is to be
     * rejected; showDialog branches on it after the location reading arrives.
     */
    private String flag = "";
    /**
     * Label of the capture dialog's positive button, set together with flag so the button tells
     * the user which path follows.
     */
    private String buttonName = "";
    private TextView tvheading;
    private String did;
    private String mid;
    private String sid;
    private String loadId;
    private String supplierName;
    /**
     * Result of storing the rejected rows in the local database; when false the displayed list is
     * not reloaded.
     */
    private boolean status2;
    private TextView maxPhotoText;
    /**
     * Row index of the last image tap; -1 until onImageClicked sets it, and onActivityResult
     * writes the new photo into that row.
     */
    int pos = -1;
    private String type;

    public AlertDialog alertDialog;
    /**
     * Vehicle rows from the local database, reloaded before each local status update.
     */
    private ArrayList<ArrayList<String>> vehicledataList;
    private String latitude;
    private String longitude;
    private String accuracy;
    /**
     * Rows saved earlier for this load; when non-empty they are the ones handed to VehicleDetails
     * through Common.
     */
    private ArrayList<ArrayList<String>> savedDataList;
    /**
     * Scratch pair of answers, quality then quantity, for one row while showDialog builds newList.
     */
    private ArrayList<String> list;

    // location last updated time
    private String mLastUpdateTime;

    /**
     * True after the location permission is granted and updates are requested; set back to false
     * when updates stop.
     */
    private Boolean mRequestingLocationUpdates = false;
    private FusedLocationProviderClient mFusedLocationClient;

    private SettingsClient mSettingsClient;

    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;

    private LocationCallback mLocationCallback;

    /**
     * Latest location reading from the callback; showDialog clears it after use so a later capture
     * needs a new reading.
     */
    private Location mCurrentLocation;

    /**
     * Rejected-load rows parsed from the server, kept as ItemDetailsModel objects for the database
     * insert.
     */
    ArrayList<ItemDetailsModel> itemData = new ArrayList<>();
    /**
     * Per-row quality and quantity pairs sent to VehicleDetails as the itemDetails extra;
     * recreated on each showDialog call.
     */
    private ArrayList<ArrayList<String>> newList = new ArrayList<>();
    /**
     * Base64 JPEG text of the most recently captured photo.
     */
    private String vehicleImageBase64 = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Non-cancelable, so neither back nor an outside touch closes it; only code dismisses it,
        // and the many isShowing guards below do that.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        setContentView(R.layout.activity_vehicle_details_new);

        // Local database used for saved rows, item lists, rejected items, vehicle status and
        // dashboard data.
        masterDB = new MasterDB(this);
        init();
        vehicledataList = masterDB.getVehicleList();

        alertDialog = new AlertDialog.Builder(this).create();

        findViews();
    }

    /**
     * Binds views, reads the load details from the intent extras, then configures the screen from
     * the user type and the decrypted flag: which controls show, which rows load and whether a
     * server fetch starts. Each flag check decrypts the preference again, and a decryption failure
     * is rethrown unchecked out of onCreate. The save and home click handlers are wired last.
     */
    private void findViews() {
        logo_home = findViewById(R.id.logo_home);
        layout3 = findViewById(R.id.layout3);
        tvschoolname = findViewById(R.id.tvschoolname);
        maxPhotoText = findViewById(R.id.layout31);
        downloadPdf = findViewById(R.id.downloadPdf_img);
        pdf_ll = findViewById(R.id.downloadPdf);

        type = Common.getUserType();

        // Only a Head Master sees the school name row; every other user type, and a null type,
        // hides it.
        if (Common.getUserType() != null && Common.getUserType().equals("Head Master")) {
            tvschoolname.setText(Common.getSchoolName());
        } else {
            layout3.setVisibility(View.GONE);
        }

        btnsave = findViewById(R.id.btnsave);
        btnsubmit = findViewById(R.id.btnsubmit);
        rvNewVehicleDetails = findViewById(R.id.rvNewVehicleDetails);
        tvheading = findViewById(R.id.vehicleNumberTv);

        // Precondition: the launching intent carries an extras bundle; any key it lacks comes back
        // as null, e.g. InvoiceCopy, which the download click then treats as not found.
        Bundle bundle = this.getIntent().getExtras();
        vehicleNumber = bundle.getString("Vehicle_No");
        LoadNo = bundle.getString("LoadNo");
        SupplierID = bundle.getString("SupplierID");
        departDate = bundle.getString("departDate");
        supplierName = bundle.getString("supplierName");
        itemName = bundle.getString("itemName");
        itemId = bundle.getString("itemId");

        invoice_pdf_url = bundle.getString("InvoiceCopy");

        // The invoice download control is offered only to Mandal Education Officer and APC users,
        // compared ignoring case.
        if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("APC"))) {
            pdf_ll.setVisibility(View.VISIBLE);
        } else {
            pdf_ll.setVisibility(View.GONE);
        }

        downloadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoice_pdf_url != null && !invoice_pdf_url.equalsIgnoreCase("") && invoice_pdf_url.regionMatches(true, 0, "http", 0, 4)) {
                    downloadFile(invoice_pdf_url, "InvoiceCopy.pdf");
                } else {
                    AlertUser("Invoice copy not found");
                }
            }
        });

        try {
            if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") ||
                    Common.getUserType().equalsIgnoreCase("APC") || Common.getUserType().equalsIgnoreCase("Head Master")) && itemId.equalsIgnoreCase("04")) {
                maxPhotoText.setVisibility(View.GONE);
            } else {
                maxPhotoText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        try {
            // Evaluation order: && binds tighter than ||, so the Supplier-Cloths and Sports
            // Supplier tests stand on their own and hide the save button whatever the flag, while
            // Head Master and Supplier-Others hide it only for a Rejected load.
            if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Head Master") || Common.getUserType().equalsIgnoreCase("Supplier-Others")) || Common.getUserType().equalsIgnoreCase("Supplier-Cloths") || Common.getUserType().equalsIgnoreCase("Sports Supplier")) {
                btnsave.setVisibility(View.GONE);
            } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer") && Common.getItemId().equalsIgnoreCase("05")) {
                // For a Rejected load, Mandal Education Officer and APC users also lose the save
                // button when the globally selected item id is 05; every other case shows it.
                btnsave.setVisibility(View.GONE);
            } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("APC") && Common.getItemId().equalsIgnoreCase("05")) {
                btnsave.setVisibility(View.GONE);
            } else {
                btnsave.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        try {
            // Upload_Saved_Data mode shows rows stored offline for this load number; with none it
            // tells the user and returns to the dashboard on OK.
            if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Upload_Saved_Data")) {

                savedDataList = masterDB.getSavedData(LoadNo);
                if (savedDataList.size() > 0) {
                    newvehicleDetailsAdapter = new NewVehicleDetailsAdapter(this, savedDataList, this);
                    rvNewVehicleDetails.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    rvNewVehicleDetails.setAdapter(newvehicleDetailsAdapter);
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("No items saved for selected vehicle");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent i1 = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
                            // If a dashboard instance is already in the stack, the activities
                            // above it, this one included, are closed.
                            i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i1);
                        }
                    });
                    builder.show();
                }
                // Assigned in both branches, so after this block itemDetailsList is non-null in
                // this mode, though possibly empty.
                itemDetailsList = savedDataList;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        try {
            // Delivery_Acceptance mode reads the load's items from the local database by LoadNo
            // and shows them, or tells the user none exist.
            if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Delivery_Acceptance")) {
                itemDetailsList = masterDB.getItemList(LoadNo);
                if (itemDetailsList.size() > 0) {
                    newvehicleDetailsAdapter = new NewVehicleDetailsAdapter(this, itemDetailsList, this);
                    rvNewVehicleDetails.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    rvNewVehicleDetails.setAdapter(newvehicleDetailsAdapter);
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("No items available for selected vehicle");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent i1 = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
                            i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i1);
                        }
                    });
                    builder.show();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        try {
            // Rejected mode: a Head Master's district, mandal and school ids come from the
            // logged-in profile, other users' from the DID, MID and SCHOOL_ID extras; the list
            // fills asynchronously once getItems returns.
            if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected")) {

                if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Head Master")) {
                    did = Common.getDistId();
                    mid = Common.getMandalId();
                    sid = Common.getSchoolId();
                } else {
                    did = getIntent().getStringExtra("DID");
                    mid = getIntent().getStringExtra("MID");
                    sid = getIntent().getStringExtra("SCHOOL_ID");
                }
                // loadId comes from the same LoadNo extra as LoadNo and is the value sent to the
                // server.
                loadId = getIntent().getStringExtra("LoadNo");
                getItems();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        // Save click: validates the rows, sets flag and buttonName, and starts the location flow;
        // the rest of the work continues in showDialog once a reading is accurate enough. Both
        // fields are reset first so a cancelled earlier attempt leaves nothing behind.
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = "";
                buttonName = "";

                // Null here means no mode filled the list, or the Rejected fetch has not finished
                // or failed.
                if (itemDetailsList == null) {
                    AlertUser("Something went wrong. Please try again");
                    return;
                }
                // A load whose first row has Shoes, Uniforms or Sports at index 6 and more than
                // three rows takes the photo-count rules of validateForShoes; every other load
                // uses validate. E.g. a Shoes load with 3 rows goes to validate, one with 4 rows
                // to validateForShoes.
                if ((itemDetailsList.get(0).get(6).equals("Shoes") || itemDetailsList.get(0).get(6).equals("Uniforms") || itemDetailsList.get(0).get(6).equals("Sports")) && itemDetailsList.size() > 3) {
                    // After the rows pass, ValidateBothQuestions decides the path: yes leads to
                    // quantity entry, no asks the user to confirm a rejection before the location
                    // flow starts.
                    if (validateForShoes()) {
                        if (ValidateBothQuestions()) {
                            flag = "yes";
                            buttonName = "Proceed to enter quantity";
                            startLocationButtonClick();
                        } else {
                            flag = "no";
                            buttonName = "Submit";

                            // Location capture starts only if the user confirms the rejection;
                            // Cancel leaves flag set to no with nothing else running, and the next
                            // save click resets it.
                            new AlertDialog.Builder(VehicleDetailsNew.this).setCancelable(false).setTitle(getResources().getString(R.string.app_name))
                                    .setMessage("The load will be rejected. Do you want to proceed ?")
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            startLocationButtonClick();
                                        }
                                    }).show();
                        }
                    }
                } else if (validate()) {
                    // Same yes-or-no decision as the shoes branch above, reached after the general
                    // validation passes.
                    if (ValidateBothQuestions()) {
                        flag = "yes";
                        buttonName = "Proceed to enter quantity";
                        startLocationButtonClick();
                    } else {
                        flag = "no";
                        buttonName = "Submit";

                        new AlertDialog.Builder(VehicleDetailsNew.this).setCancelable(false).setTitle(getResources().getString(R.string.app_name))
                                .setMessage("The load will be rejected. Do you want to proceed ?")
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        startLocationButtonClick();
                                    }
                                }).show();
                    }
                }


            }
        });

        // The home logo returns to the dashboard, closing activities above an existing dashboard
        // instance.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }

    /**
     * Shows a non-cancelable message with one Ok button that only closes it; AlertUser1 differs by
     * also finishing the screen.
     */
    private void AlertUser(String ss) {
        new AlertDialog.Builder(VehicleDetailsNew.this).setCancelable(false).setTitle(getResources().getString(R.string.app_name))
                .setMessage(ss)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Fetches the items of a rejected load through the Retrofit APICall, sending user, session,
     * load, district, mandal, school, financial year and app type. The wait dialog shown first is
     * closed in every outcome: on any response, on transport failure, or at once when offline. A
     * successful body goes to processItemsResponse, which stores and shows the rows.
     */
    private void getItems() {
        Asyncdialog.show();
        // The connectivity check runs after the dialog is shown, so the offline branch must close
        // it itself.
        if (isConnectedToInternet()) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setModule("GET ITEM DETAILS");
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setLoadId(loadId);
            baseRequest.setDistrictId(did);
            baseRequest.setMandalId(mid);
            baseRequest.setSchoolId(sid);
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setAppType(Common1.getSelectedAppType());

            APICall apiCall = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call = apiCall.getItemDetails(baseRequest);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Asyncdialog.dismiss();
                    // A non-2xx status and a missing body both end with the same generic alert;
                    // only a 2xx reply with a body is parsed.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processItemsResponse(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A transport failure closes the wait dialog and shows a message to the
                    // user.
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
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
     * Volley form of the rejected-load fetch: posts the same fields as JSON to
     * RejectedLoad/RejectedLoadDetails and hands the raw reply text to parseItemJson, which also
     * closes the wait dialog. The request carries the decrypted user id and JWT as headers.
     */
    private void downLoadItems() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = Common1.getUrl() + "RejectedLoad/RejectedLoadDetails";
            try {
                JSONObject jsonRequest = new JSONObject();
                jsonRequest.put("USER_NAME", Common1.getUsername());
                jsonRequest.put("MODULE", "GET ITEM DETAILS");
                jsonRequest.put("VERSION", Common1.getVersion());
                jsonRequest.put("SESSION_ID", Common1.getSessionID());
                jsonRequest.put("LOAD_ID", loadId);
                jsonRequest.put("DID", did);
                jsonRequest.put("MID", mid);
                jsonRequest.put("SCHOOL_ID", sid);
                jsonRequest.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonRequest.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // Serialized once and captured by getBody, so each retry sends the same bytes.
                final String requestBody = jsonRequest.toString();

                Request<String> stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseItemJson(response);
                    }

                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The guard skips dismissing when the dialog is not showing or the
                        // activity is already finishing.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VehicleDetailsNew.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                    }
                }) {
                    // Sends the JSON text as UTF-8 bytes; null is returned only if the encoding is
                    // unsupported, which sends an empty body.
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            if (requestBody == null) return null;
                            return requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException e) {
                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    // Header values are decrypted from preferences each time Volley asks; a
                    // decryption failure becomes an unchecked exception inside Volley's request
                    // handling.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return params;
                    }
                };

                // Timeout comes from Common1.getRetryTime with Volley's default single retry;
                // DefaultRetryPolicy adds timeout times the multiplier after each try, so a 30000
                // ms setting waits 30000 ms first and 60000 ms on the retry.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Queued on the shared Volley queue, whose listeners run on the main thread, so
                // the callbacks may update dialogs and views directly.
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Builds the location machinery once: the fused client, the settings client, a callback that
     * stores each new reading and refreshes the wait dialog, and a high-accuracy request wrapped
     * in a settings request. startLocationUpdates and stopLocationUpdates need all of these, so
     * this must run before any location call.
     */
    private void init() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        mSettingsClient = LocationServices.getSettingsClient(this);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // location is received
                mCurrentLocation = locationResult.getLastLocation();
                // Records when the reading arrived, formatted with the default locale's time
                // format.
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());

                // Every reading goes through updateLocationUI, which decides whether the accuracy
                // is good enough to offer capture.
                updateLocationUI();
            }
        };

        mRequestingLocationUpdates = false;

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
        if (mLocationRequest != null) {
            locationRequestList.add(mLocationRequest);
        }

        // The settings request lets checkLocationSettings verify that the device can serve this
        // exact request before any updates begin.
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestList).build();

    }

    /**
     * Requests the location permission and starts location updates
     */
    public void startLocationButtonClick() {
        // The wait dialog stays up through permission, settings check and reading collection; it
        // is closed when accuracy is reached or when permission or settings fail.
        Asyncdialog.setMessage(getString(R.string.please_wait));
        Asyncdialog.show();

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Granted: updates are marked as requested and the settings check follows.
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();
                        // Only a permanent denial opens the app's settings page. A plain denial
                        // only closes the wait dialog.
                        if (response.isPermanentlyDenied()) {
                            // open device settings when the permission is
                            // denied permanently
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Opens this app's details page in system settings, where a permanently denied permission can
     * be granted by hand; NEW_TASK starts that page as its own task.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Starting location updates
     * Check whether location settings are satisfied and then
     * location updates will be requested
     */
    private void startLocationUpdates() {

        // Asynchronous: updates start only in the success listener, so nothing is requested while
        // settings are unsuitable.
        Task task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Callbacks run on the current thread's looper; the success listener is tied to
                // this activity and runs on the main thread, so updateLocationUI may touch the
                // dialog.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                        mLocationCallback, Looper.myLooper());

                // Runs immediately with whatever reading mCurrentLocation already holds; with none
                // it does nothing until the callback delivers one.
                updateLocationUI();
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The cast assumes the settings task fails with an ApiException, whose status code
                // selects the branch below.
                int statusCode = ((ApiException) e).getStatusCode();
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                switch (statusCode) {
                    // Resolvable: the system dialog to enable location opens, and its answer
                    // returns through onActivityResult with REQUEST_CHECK_SETTINGS.
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog that lets the user fix the location settings
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(VehicleDetailsNew.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    // Not resolvable here: the user is told to change settings by hand; any other
                    // status code only closes the wait dialog.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                        AlertUser("Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                }
            }
        });
    }


    /**
     * Shows the current accuracy and asks to capture once it is within the limit
     */
    private void updateLocationUI() {
        // The dialog message shows the current accuracy in meters. The test is strict: with a
        // limit of 20, a reading of 35.0 keeps the dialog waiting, 12.5 stops updates and opens
        // the capture dialog, and exactly 20.0 still waits.
        if (mCurrentLocation != null) {
            String accuracy_str = Double.toString(mCurrentLocation.getAccuracy());

            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + accuracy_str + getString(R.string.meters));
            Asyncdialog.show();
            if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                stopLocationButtonClick();
                showDialog();
            }
        }
    }

    /**
     * Stopping location updates
     */
    public void stopLocationButtonClick() {

        mRequestingLocationUpdates = false;
        stopLocationUpdates();

    }


    /**
     * Removes the callback registered in startLocationUpdates; the empty completion listener means
     * the outcome of the removal is not acted on.
     */
    public void stopLocationUpdates() {

        mFusedLocationClient.removeLocationUpdates(mLocationCallback).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });
    }


    /**
     * Asks whether to capture the current reading. On the positive button the coordinates are
     * stamped into every row, then flag decides: yes stores rows in Common and opens
     * VehicleDetails with each row's two answers; no stores rows in Common and submits online, or,
     * offline and not Rejected, saves rows locally and marks the vehicle S. The reading is cleared
     * at the end.
     */
    public void showDialog() {
        // Rebuilt on each call so pairs from an earlier capture are not sent again.
        newList = new ArrayList<>();
        new AlertDialog.Builder(this).setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.accuracy_has_reached) + " " + mCurrentLocation.getAccuracy() + " " + getString(R.string.do_you_want_to_capture))
                .setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Normally set, since updateLocationUI calls this only with a reading; the
                        // else branch covers a reading cleared before the button press.
                        if (mCurrentLocation != null) {
                            latitude = String.valueOf(mCurrentLocation.getLatitude());
                            longitude = String.valueOf(mCurrentLocation.getLongitude());
                            accuracy = String.valueOf(mCurrentLocation.getAccuracy());

                            // Every row gets the same three values as strings, e.g. latitude 16.5,
                            // longitude 80.6 and accuracy 8.0.
                            for (int i = 0; i < itemDetailsList.size(); i++) {
                                itemDetailsList.get(i).set(22, latitude); //latitude
                                itemDetailsList.get(i).set(23, longitude);//longitude
                                itemDetailsList.get(i).set(24, accuracy);//accuracy
                            }

                            if (flag.equalsIgnoreCase("yes")) {

                                // Saved rows take precedence when present; in Upload_Saved_Data
                                // mode itemDetailsList is the same list object as savedDataList,
                                // so the coordinates stamped above are already in it.
                                if (savedDataList != null && savedDataList.size() > 0) {
                                    Common.setItemDetailsList(savedDataList);
                                } else {
                                    Common.setItemDetailsList(itemDetailsList);
                                }

                                // Only indices 16 and 17 of each row travel in the extra; the full
                                // rows reach VehicleDetails through Common.
                                for (int i = 0; i < itemDetailsList.size(); i++) {
                                    list = new ArrayList<>();
                                    list.add(itemDetailsList.get(i).get(16)); // quality of the item(s)
                                    list.add(itemDetailsList.get(i).get(17)); // quantity received as specified

                                    newList.add(list);

                                }
                                Intent intent = new Intent(VehicleDetailsNew.this, VehicleDetails.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("Vehicle_No", vehicleNumber);
                                bundle.putString("LoadNo", LoadNo);
                                bundle.putString("SupplierID", SupplierID);
                                bundle.putString("departDate", departDate);
                                bundle.putString("supplierName", supplierName);
                                bundle.putString("itemName", itemName);
                                bundle.putString("itemId", itemId);
                                intent.putExtras(bundle);
                                // An ArrayList of ArrayLists of strings is Serializable, so it can
                                // travel as an intent extra.
                                intent.putExtra("itemDetails", newList);
                                startActivity(intent);
                            } else if (flag.equalsIgnoreCase("no")) {

                                // finalSubmission reads the rows from Common, so they must be
                                // stored there before it runs.
                                Common.setItemDetailsList(itemDetailsList);

                                if (isConnectedToInternet()) {
                                    // A separate dialog tracks the submission; finalSubmission and
                                    // processSubmissionResponse close it on each outcome they
                                    // handle.
                                    final ProgressDialog progressBar = new ProgressDialog(VehicleDetailsNew.this);
                                    progressBar.setCancelable(false);
                                    progressBar.setCanceledOnTouchOutside(false);
                                    progressBar.setMessage("Submitting data, please wait...");
                                    progressBar.show();

                                    finalSubmission(progressBar);
                                } else {
                                    try {
                                        // A rejected load is never saved offline; the user must
                                        // connect and submit it.
                                        if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected")) {
                                            AlertUser("Connect to Internet to submit the Rejected load");
                                        } else {
                                            // Offline path: rows are stored with the load number
                                            // and supplier name, then the vehicle's status in the
                                            // local list becomes S.
                                            boolean state = masterDB.insertSavedData(itemDetailsList, LoadNo, supplierName);
                                            if (state) {
                                                vehicledataList = masterDB.getVehicleList();
                                                String update_state = masterDB.updatevehicleList(LoadNo, "S");
                                                // Both outcomes return to the dashboard on OK; only
                                                // the message differs.
                                                if (update_state.equals("SUCCESS")) {
                                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VehicleDetailsNew.this);
                                                    builder.setTitle(getString(R.string.app_name));
                                                    builder.setMessage("Data Saved");
                                                    builder.setCancelable(false);
                                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            Intent intent = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    builder.show();
                                                } else {
                                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VehicleDetailsNew.this);
                                                    builder.setTitle(getString(R.string.app_name));
                                                    builder.setMessage("Data saving get failed");
                                                    builder.setCancelable(false);
                                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            Intent intent = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    builder.show();
                                                }
                                            } else {
                                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VehicleDetailsNew.this);
                                                builder.setTitle(getString(R.string.app_name));
                                                builder.setMessage("Data saving failed");
                                                builder.setCancelable(false);
                                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        Intent intent = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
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
                            // Closes the shared wait dialog after either branch; the online
                            // submission is tracked by its own progressBar.
                            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                                Asyncdialog.dismiss();

                        } else {
                            // Reached only if no reading is held when the button is pressed; the
                            // user just sees the message and can save again.
                            new AlertDialog.Builder(VehicleDetailsNew.this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.geo_coorinates_not_captured)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }

                        mCurrentLocation = null;
                    }
                }).show();


    }


    /**
     * Set to SK.jpg by openCamera; the temp file name there comes from a separate local variable
     * of the same name.
     */
    private String imageFileName;


    /**
     * Launches the camera to write a full-size photo into a new temp file in the app's external
     * Pictures folder, shared through the FileProvider authority made of the package name plus
     * .provider. Requires mounted external storage and more than 5 MB free; otherwise a dialog
     * explains, and in the low-space case its OK opens storage settings. The result arrives in
     * onActivityResult with request code 50.
     */
    private void openCamera() {
        imageFileName = "";
        imageFileName = "SK.jpg";
        Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (isSDPresent) {
            // getFreeSpace returns whole megabytes, so 5 or fewer blocks the camera; e.g. 5.9 MB
            // free truncates to 5 and is refused, 6.0 is allowed.
            if (5 >= getFreeSpace()) {

                new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.not_enogh_space)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS), 0);
                    }
                }).show();
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), imageFileName);

                // Prefix such as JPEG_143005_ from hour, minute and second; createTempFile inserts
                // a random part and appends jpg as given, with no dot added.
                String timeStamp = new SimpleDateFormat("HHmmss").format(new Date());
                String imageFileName = "JPEG_" + timeStamp + "_";
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    file1 = File.createTempFile(imageFileName, "jpg", storageDir);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // createTempFile already creates the file; if it threw, file1 still points at
                // SK.jpg in DCIM and this creates that file instead.
                if (!file1.exists()) {
                    try {
                        file1.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // A content URI is used because camera apps cannot be handed a plain file URI on
                // newer Android versions.
                outputFileUri = FileProvider.getUriForFile(VehicleDetailsNew.this, VehicleDetailsNew.this.getPackageName() + ".provider", file1);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                // Camera-facing hint extra; not every camera app honours it.
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                // Lets the camera app open the content URI passed in EXTRA_OUTPUT.
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(cameraIntent, 50);
            }
        } else {
            new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.not_enogh_space)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }

    /**
     * Returns free space on primary external storage in whole megabytes: available blocks times
     * block size, integer-divided by 1048576. E.g. 100000 blocks of 4096 bytes give 409600000
     * bytes, which is 390 MB after truncation. The long-returning StatFs calls need API 18, hence
     * the annotation. Returns 0 when no storage path is available.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeSpace() {
        if (android.os.Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().getPath() != null) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();

            // Both factors are long, so the product cannot overflow int on large volumes before
            // the division.
            long AvailableSpace = (availableBlocks * blockSize) / (1024 * 1024);
            return AvailableSpace;
        }
        return 0;
    }

    /**
     * Handles two results: an approved location settings change restarts updates, and a photo from
     * request code 50 is decoded, turned upright, scaled, JPEG-encoded to Base64 and written into
     * row pos. Any exception in between, including an EXIF read error, shows a try-again dialog
     * instead of crashing. A cancelled camera leaves the row unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        try {
            if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
                startLocationUpdates();
            }
            if (requestCode == 50 && resultCode == RESULT_OK) {
                // Decoding and the EXIF read both happen before the delete; ExifInterface loads
                // the tags when constructed, so the orientation is still available after the file
                // is gone.
                if (file1.exists()) {
                    Bitmap myBitmap = RequestHelper.decodeSampled(file1.getAbsolutePath());
                    ExifInterface exif = new ExifInterface(file1.getAbsolutePath());
                    file1.delete();
                    // Only the three rotation values are handled; mirrored or undefined
                    // orientation leaves the bitmap as decoded.
                    int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
                    switch (rotation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            myBitmap = rotateImage(myBitmap, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            myBitmap = rotateImage(myBitmap, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            myBitmap = rotateImage(myBitmap, 270);
                            break;
                    }
                    // The output is stretched to 600 by 840 whatever the input shape, e.g.
                    // 4000x3000 and 3000x4000 both become 600x840.
                    Bitmap scaledBitmap = scaleBitmap(myBitmap, 600, 840);

                    // Only a result narrower than it is tall is encoded and stored; a 600 by 840
                    // result passes.
                    if (scaledBitmap.getWidth() < scaledBitmap.getHeight()) {
                        Bitmap bitmap = new BitmapDrawable(getResources(), scaledBitmap).getBitmap();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // JPEG at quality 100, so the Base64 text stored in the row can run to
                        // hundreds of kilobytes.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                        byte[] imageBytes = baos.toByteArray();
                        vehicleImageBase64 = encodeImage(imageBytes);

                        // District Education Officer photos go to index 25 and everyone else's to
                        // 18, matching what validate and the submissions read.
                        if (Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {
                            itemDetailsList.get(pos).set(25, vehicleImageBase64);
                        } else {
                            itemDetailsList.get(pos).set(18, vehicleImageBase64);
                        }

                        // Redraws the list so the row shows its new photo.
                        newvehicleDetailsAdapter.notifyDataSetChanged();

                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();


            new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.please_try_again)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }

        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Returns a new bitmap rotated by angle degrees clockwise; createBitmap moves the result into
     * view and swaps width and height for 90 and 270, e.g. 3000x4000 becomes 4000x3000. Filtering
     * is on for smoother edges.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Scales each axis independently to the target, so aspect ratio is not kept: 1200x1600 to
     * 600x840 uses factors 0.5 and 0.525. Filtering is off.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        Matrix m = new Matrix();
        m.postScale((float) maxWidth / (float) originalWidth, (float) maxHeight / (float) originalHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, m, false);
    }

    /**
     * Base64.DEFAULT breaks the output into lines of 76 characters, and that text is what ends up
     * in the row and the submission.
     */
    public String encodeImage(byte[] imageByteArray) {
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }

    /**
     * Returns true for a network that is connected or still connecting, and false when there is no
     * active network or no connectivity service.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivity != null) {
            activeNetwork = connectivity.getActiveNetworkInfo();
        }
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Same per-axis stretch as scaleBitmap, to exactly newWidth by newHeight, without filtering.
     */
    public Bitmap getResizedBitmap(Bitmap image, int newWidth, int newHeight) {
        int width = image.getWidth();
        int height = image.getHeight();
        Bitmap resized = null;
        Matrix m = new Matrix();
        m.postScale((float) newWidth / (float) width, (float) newHeight / (float) height);
        resized = Bitmap.createBitmap(image, 0, 0, width, height, m, false);
        return resized;
    }

    /**
     * Volley form of the final submission: picks the rejected or normal endpoint from the flag,
     * builds a JSON body of header fields plus one object per row of Common.getItemDetailsList,
     * and posts it; parseJson handles the reply and closes progressBar. It uses the same row
     * indices, module names and UDISE rules as finalSubmission.
     */
    private void makeFinalSubmission(final ProgressDialog progressBar) {
        String url = null;
        try {
            if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected")) {
                url = Common1.getUrl() + "RejectedVehicleDetails/SubmitVehicleDetails";
            } else {
                url = Common1.getUrl() + "SubmitVehicleDetails/SubmitVehicleDetails";
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Post params to be sent to the server
        final JSONObject getJwtToken = new JSONObject();
        try {
            getJwtToken.put("USER_NAME", Common.getUsername());

            // Module depends on flag and user type: MEO, APC or HM SUBMISSION for a normal load;
            // MEO, APC or DEO REJECTED SUBMISSION for a Rejected one. Any other pairing, such as a
            // Head Master on a Rejected load, adds no MODULE field.
            if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                getJwtToken.put("MODULE", "MEO SUBMISSION");
            } else if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("APC")) {
                getJwtToken.put("MODULE", "APC SUBMISSION");
            } else if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("Head Master")) {
                getJwtToken.put("MODULE", "HM SUBMISSION");
            } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                getJwtToken.put("MODULE", "MEO REJECTED SUBMISSION");
            } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("APC")) {
                getJwtToken.put("MODULE", "APC REJECTED SUBMISSION");
            } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                getJwtToken.put("MODULE", "DEO REJECTED SUBMISSION");
            }

            getJwtToken.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
            getJwtToken.put("SESSION_ID", AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getSessionID()));
            getJwtToken.put("VERSION", Common1.getVersion());
            getJwtToken.put("TEMP_LOAD_ID", LoadNo);
            getJwtToken.put("SUPPLIER_ID", SupplierID);
            getJwtToken.put("VEHICLE_NO", vehicleNumber);
            getJwtToken.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            JSONArray itemDetailsArray = new JSONArray();
            // Rows come from Common, so showDialog must have stored them first; a null or empty
            // list sends an empty ItemDetails array.
            if (Common.getItemDetailsList() != null && Common.getItemDetailsList().size() > 0) {
                for (int i = 0; i < Common.getItemDetailsList().size(); i++) {

                    JSONObject object = new JSONObject();
                    object.put("TEMP_LOAD_ID", Common.getItemDetailsList().get(i).get(1));
                    object.put("DISTRICT_CODE", Common.getDistId());
                    object.put("MANDAL_CODE", Common.getMandalId());

                    // UDISE code: the school id for a normal Head Master load and for rejected MEO
                    // or APC loads, NA for normal MEO or APC loads, -1 for a rejected DEO load;
                    // other pairings omit it. These type tests are case-sensitive, unlike the
                    // module tests above.
                    if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("Head Master")) {
                        object.put("UDISE_CODE", Common.getSchoolId());
                    } else if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("Mandal Education Officer")) {
                        object.put("UDISE_CODE", "NA");
                    } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("Mandal Education Officer")) {
                        object.put("UDISE_CODE", Common.getSchoolId());
                    } else if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("APC")) {
                        object.put("UDISE_CODE", "NA");
                    } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("APC")) {
                        object.put("UDISE_CODE", Common.getSchoolId());
                    } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("District Education Officer")) {
                        object.put("UDISE_CODE", "-1");
                    }

                    object.put("COMPONENT_ID", Common.getItemDetailsList().get(i).get(5));
                    object.put("SIZE_ID", Common.getItemDetailsList().get(i).get(7));
                    object.put("RECEIVED_QTY", Common.getItemDetailsList().get(i).get(11));
                    object.put("RECEIVED_QTY_BOX", Common.getItemDetailsList().get(i).get(21));
                    object.put("QTY_SUPPLIED", Common.getItemDetailsList().get(i).get(17));
                    object.put("QUALITY_ITEMS", Common.getItemDetailsList().get(i).get(16));

                    // District Education Officer photos come from index 25, everyone else's from
                    // 18.
                    if (Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {
                        object.put("IMAGE", Common.getItemDetailsList().get(i).get(25));
                    } else {
                        object.put("IMAGE", Common.getItemDetailsList().get(i).get(18));
                    }

                    object.put("REMARKS", Common.getItemDetailsList().get(i).get(19));
                    object.put("LATITUDE", Common.getItemDetailsList().get(i).get(22));
                    object.put("LONGITUDE", Common.getItemDetailsList().get(i).get(23));
                    object.put("ACCURACY", Common.getItemDetailsList().get(i).get(24));
                    itemDetailsArray.put(object);
                }
            }

            getJwtToken.put("ItemDetails", itemDetailsArray);
            final String requestBody = getJwtToken.toString();

            Request<String> stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                public void onResponse(String response) {

                    // parseJson closes progressBar on every path, including a parse failure.
                    parseJson(response, progressBar);

                }

            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    progressBar.dismiss();

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VehicleDetailsNew.this);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("Error Occurred.. Try Again..");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        if (requestBody == null) return null;
                        return requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException e) {
                        return null;
                    }
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json; charset=utf-8");
                    try {

                        params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getUserID()));
                        params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getJwtToken()));

                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return params;

                }
            };


            // Same retry settings as the other Volley requests: the configured timeout, one
            // default retry, growing by the default multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);

        } catch (JSONException e) {
            // A JSON building error closes the progress dialog and prints the exception; nothing
            // is sent.
            progressBar.dismiss();
            e.printStackTrace();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Retrofit form used by showDialog: fills a RejectionSubmissionRequest with the same header
     * fields and per-row details as makeFinalSubmission, then calls rejectedDeoSubmission for a
     * Rejected load or rejectedSubmission otherwise. A reply with a body goes to
     * processSubmissionResponse; any other outcome closes both dialogs and shows a generic alert.
     * An exception while building the request is printed and nothing is sent.
     */
    private void finalSubmission(final ProgressDialog progressBar) {
        try {
            RejectionSubmissionRequest submissionRequest = new RejectionSubmissionRequest();
            submissionRequest.setUserName(Common.getUsername());
            // Same module table as makeFinalSubmission; a pairing outside it, such as a Head
            // Master on a Rejected load, leaves the module unset.
            if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                submissionRequest.setModule("MEO SUBMISSION");
            } else if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("APC")) {
                submissionRequest.setModule("APC SUBMISSION");
            } else if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("Head Master")) {
                submissionRequest.setModule("HM SUBMISSION");
            } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                submissionRequest.setModule("MEO REJECTED SUBMISSION");
            } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("APC")) {
                submissionRequest.setModule("APC REJECTED SUBMISSION");
            } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                submissionRequest.setModule("DEO REJECTED SUBMISSION");
            }


            submissionRequest.setFinancialYear(GlobalDeclarations.financialYear);
            submissionRequest.setSessionId(AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getSessionID()));
            submissionRequest.setVersion(Common1.getVersion());
            submissionRequest.setTempLoadId(LoadNo);
            submissionRequest.setSupplierId(SupplierID);
            submissionRequest.setVehicleNo(vehicleNumber);
            submissionRequest.setApplicationType(Common1.getSelectedAppType());

            ArrayList<RejectionSubmissionRequest.ItemDetail> details = new ArrayList<>();

            // A null or empty row list in Common sends an empty details list.
            if (Common.getItemDetailsList() != null && Common.getItemDetailsList().size() > 0) {
                for (int i = 0; i < Common.getItemDetailsList().size(); i++) {
                    RejectionSubmissionRequest.ItemDetail detail = new RejectionSubmissionRequest.ItemDetail();
                    detail.setTempLoadId(Common.getItemDetailsList().get(i).get(1));
                    detail.setDistrictCode(Common.getDistId());
                    detail.setMandalCode(Common.getMandalId());

                    // Same UDISE rules as makeFinalSubmission, with case-sensitive type tests.
                    if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("Head Master")) {
                        detail.setUdiseCode(Common.getSchoolId());
                    } else if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("Mandal Education Officer")) {
                        detail.setUdiseCode("NA");
                    } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("Mandal Education Officer")) {
                        detail.setUdiseCode(Common.getSchoolId());
                    } else if (!AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("APC")) {
                        detail.setUdiseCode("NA");
                    } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("APC")) {
                        detail.setUdiseCode(Common.getSchoolId());
                    } else if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected") && Common.getUserType().equals("District Education Officer")) {
                        detail.setUdiseCode("-1");
                    }

                    detail.setComponentId(Common.getItemDetailsList().get(i).get(5));
                    detail.setSizeId(Common.getItemDetailsList().get(i).get(7));
                    detail.setReceivedQty(Common.getItemDetailsList().get(i).get(11));
                    detail.setReceivedQtyBox(Common.getItemDetailsList().get(i).get(21));
                    detail.setQtySupplied(Common.getItemDetailsList().get(i).get(17));
                    detail.setQualityItems(Common.getItemDetailsList().get(i).get(16));

                    // Non-DEO rows also send index 25 as the class name, with the photo from index
                    // 18; DEO rows send index 25 as the photo.
                    if (Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {
                        detail.setImage(Common.getItemDetailsList().get(i).get(25));
                    } else {
                        detail.setClassName(Common.getItemDetailsList().get(i).get(25));
                        detail.setImage(Common.getItemDetailsList().get(i).get(18));
                    }

                    detail.setRemarks(Common.getItemDetailsList().get(i).get(19));
                    detail.setLatitude(Common.getItemDetailsList().get(i).get(22));
                    detail.setLongitude(Common.getItemDetailsList().get(i).get(23));
                    detail.setAccuracy(Common.getItemDetailsList().get(i).get(24));

                    details.add(detail);

                }
            }

            submissionRequest.setItemDetails(details);

            APICall apiCall = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call = null;
            // The endpoint depends only on the flag: a Rejected load uses rejectedDeoSubmission
            // for every user type.
            if (AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getFlag()).equals("Rejected")) {
                call = apiCall.rejectedDeoSubmission(submissionRequest);
            } else {
                call = apiCall.rejectedSubmission(submissionRequest);
            }
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The shared wait dialog is closed too, even though progressBar tracks this
                    // call.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processSubmissionResponse(response.body(), progressBar);
                        } else {
                            progressBar.dismiss();
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        progressBar.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    progressBar.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads RESPONSE_CODE and RESPONSE_MESSAGE from the reply. 200 marks the load U in the local
     * vehicle list and, on OK, sends a District Education Officer back to the dashboard or reloads
     * the dashboard for others; 203 and unknown codes show the message; 205 sends the user to
     * login. A missing key or bad JSON closes the dialog and prints the error.
     */
    private void parseJson(String result, ProgressDialog dialog) {

        try {
            JSONObject myAuthJsonObject = new JSONObject(result);
            String response = myAuthJsonObject.getString("RESPONSE_CODE");
            String response_desc = myAuthJsonObject.getString("RESPONSE_MESSAGE");

            if (response.equalsIgnoreCase("200")) {
                vehicledataList = masterDB.getVehicleList();
                // Status U records the upload locally; if that update fails the server has still
                // accepted the data, but the user is told the database was not updated.
                String update_state = masterDB.updatevehicleList(LoadNo, "U");
                if (update_state.equals("SUCCESS")) {
                    dialog.dismiss();
                    new AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage(response_desc).setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                                        Intent intent = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
                                        intent.putExtra("username", Common.getUsername());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    } else {
                                        getDashboardDetails();
                                    }
                                }
                            }).show();

                } else {
                    dialog.dismiss();
                    new AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage("Data not updated in Database").setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }).show();
                }
            } else if (response.equalsIgnoreCase("203")) {
                dialog.dismiss();
                AlertUser(response_desc);
            } else if (response.equalsIgnoreCase("205")) {
                dialog.dismiss();
                new AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage(response_desc).setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(VehicleDetailsNew.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).show();
            } else if (response.length() <= 1) {
                dialog.dismiss();
                AlertUser(response_desc);
            } else {
                dialog.dismiss();
                AlertUser(response_desc);
            }
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Reloads the dashboard with a RE LOGIN call through Retrofit using the current session;
     * processDashResponse refreshes the session, stores the dashboard rows and opens
     * NewDashboardActivity. Any failure shows a generic alert and leaves the user on this screen.
     */
    private void getDashboardDetails() {

        Asyncdialog.setMessage("Downloading dashboard data, please wait...");
        if (isConnectedToInternet()) {
            Asyncdialog.show();

            // Constructor order: user name, module, session id, version, financial year, app type.
            BaseRequest baseRequest = new BaseRequest(Common.getUsername(), "RE LOGIN", Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear, Common1.getSelectedAppType());

            APICall apiCall = RestAdapter.createService(APICall.class);
            Call<LoginResponse> call = apiCall.relogin(baseRequest);

            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processDashResponse(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }

                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Something went wrong. Please try again");
                }
            });
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            AlertUser("Switch on Internet");
        }
    }

    /**
     * Volley form of the same RE LOGIN request, posted to UserValidate/UserValidate; parseDashJson
     * handles the reply text.
     */
    private void fetchDashboardDetails() {

        Asyncdialog.setMessage("Downloading dashboard data, please wait...");

        final String get_DashBoard_URL = Common1.getUrl() + "UserValidate/UserValidate";
        if (isConnectedToInternet()) {
            Asyncdialog.show();

            try {
                JSONObject jsonRequest = new JSONObject();
                jsonRequest.put("USER_NAME", Common.getUsername());
                jsonRequest.put("MODULE", "RE LOGIN");
                jsonRequest.put("VERSION", Common1.getVersion());
                jsonRequest.put("SESSION_ID", Common1.getSessionID());
                jsonRequest.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonRequest.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                final String requestBody = jsonRequest.toString();

                Request<String> stringRequest = new StringRequest(Request.Method.POST, get_DashBoard_URL, new com.android.volley.Response.Listener<String>() {
                    public void onResponse(String response) {
                        parseDashJson(response);
                    }

                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VehicleDetailsNew.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                            }
                        });
                        builder.create().show();

                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            if (requestBody == null) return null;
                            return requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException e) {
                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getJwtToken()));

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return params;
                    }
                };

                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(VehicleDetailsNew.this).addToRequestQueue(stringRequest);

            } catch (JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            AlertUser("Switch on Internet");
        }
    }

    /**
     * Copies user type, session id, supplier name and app type into Common and Common1 before
     * checking the code, so these change even when the code is not 200. On 200 with dashboard rows
     * it stores them and opens NewDashboardActivity; 200 with an empty or missing DashboardDetails
     * array takes no further action. 205 goes to login after OK; other codes just show the
     * message.
     */
    private void parseDashJson(String result) {

        ArrayList<DashboardItem> dashboardDetails = new ArrayList<>();


        try {
            JSONObject myAuthJsonObject = new JSONObject(result);

            LoginResponse response_header = new LoginResponse();
            response_header.setResponseMessage(myAuthJsonObject.optString("RESPONSE_MESSAGE"));
            response_header.setResponseCode(myAuthJsonObject.optString("RESPONSE_CODE"));
            response_header.setSessionId(myAuthJsonObject.optString("SESSION_ID"));
            response_header.setUsername(myAuthJsonObject.optString("USERNAME"));
            response_header.setUsertype(myAuthJsonObject.optString("USERTYPE"));
            response_header.setBiovalidate(myAuthJsonObject.optString("BIOVALIDATE"));
            String response = myAuthJsonObject.optString("RESPONSE_CODE");
            String supplierName = myAuthJsonObject.optString("SUPPLIER_NAME");

            Common.setUserType(myAuthJsonObject.optString("USERTYPE"));
            Common1.setUsertype(myAuthJsonObject.optString("USERTYPE"));
            Common1.setSessionID(myAuthJsonObject.optString("SESSION_ID"));
            Common1.setSupplierName(supplierName);
            Common1.setAppType(myAuthJsonObject.optString("APPLICATION_TYPE"));

            if (response.equalsIgnoreCase("200")) {

                Common.setSupplierName(myAuthJsonObject.optString("SUPPLIER_NAME"));

                JSONArray jsonArray = myAuthJsonObject.optJSONArray("DashboardDetails");

                if (jsonArray != null && jsonArray.length() > 0) {

                    for (int x = 0; x < jsonArray.length(); x++) {
                        JSONObject object = jsonArray.optJSONObject(x);

                        String component_Name = object.optString("COMPONENT_NAME");
                        String component_Id = object.optString("COMPONENT_ID");
                        String indented_Qty = object.optString("INDENTED_QTY");
                        String balancce_Qty = object.optString("BALANCE_QTY");
                        String transit_Qty = object.optString("TRANSIT_QTY");
                        String delivered_Qty = object.optString("DELIVERED_QTY");
                        String applicationType = object.optString("APPLICATION_TYPE");

                        dashboardDetails.add(new DashboardItem(component_Name, component_Id, indented_Qty, balancce_Qty, transit_Qty, delivered_Qty, applicationType));
                    }

                    // The new dashboard opens only if the local insert succeeds; otherwise the
                    // user stays here with an alert.
                    boolean status = masterDB.insertDashboardDetails(dashboardDetails);
                    if (status) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();

                        Intent i = new Intent(VehicleDetailsNew.this, NewDashboardActivity.class);
                        i.putExtra("username", myAuthJsonObject.optString("USERNAME"));
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                    } else {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();
                        AlertUser("Failed to insert dashboard data");
                    }
                }
            } else if (response.equalsIgnoreCase("205")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VehicleDetailsNew.this);
                builder.setMessage(myAuthJsonObject.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        Intent intent = new Intent(VehicleDetailsNew.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                });

                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();

            } else {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VehicleDetailsNew.this);
                builder.setMessage(myAuthJsonObject.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Walks rows in order and stops at the first problem with an alert: a missing quality answer,
     * then a missing quantity answer, then a missing photo when either answer is No, then per user
     * type a missing photo or blank remarks. So in the end every row needs a photo and non-blank
     * remarks; District Education Officer rows check index 25 for the photo.
     */
    private boolean validate() {

        for (int i = 0; i < itemDetailsList.size(); i++) {
            if (itemDetailsList.get(i).get(16).equals(null) || itemDetailsList.get(i).get(16).length() == 0) {
                AlertUser("Please select quality of the item(s)");
                return false;
            } else if (itemDetailsList.get(i).get(17).equals(null) || itemDetailsList.get(i).get(17).length() == 0) {
                AlertUser("Please select whether quantity received as specified or not");
                return false;
            } else if ((itemDetailsList.get(i).get(16).equalsIgnoreCase("No") || itemDetailsList.get(i).get(17).equalsIgnoreCase("No")) && (itemDetailsList.get(i).get(18).equals(null) || itemDetailsList.get(i).get(18).length() == 0 || itemDetailsList.get(i).get(18).contains("https")) && !Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {
                AlertUser("Please capture image");
                return false;
            } else {

                if (Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {

                    if (itemDetailsList.get(i).get(25).equals(null) || itemDetailsList.get(i).get(25).length() == 0) {
                        AlertUser("Please capture image");
                        return false;
                    } else if (itemDetailsList.get(i).get(19).equals(null) || itemDetailsList.get(i).get(19).trim().length() == 0) {
                        AlertUser("Please enter remarks");
                        return false;
                    }
                } else if (!Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {

                    if (itemDetailsList.get(i).get(18).equals(null) || itemDetailsList.get(i).get(18).length() == 0) {
                        AlertUser("Please capture image");
                        return false;
                    } else if (itemDetailsList.get(i).get(19).equals(null) || itemDetailsList.get(i).get(19).trim().length() == 0) {
                        AlertUser("Please enter remarks");
                        return false;
                    }
                }

            }
        }
        return true;
    }

    /**
     * Checks the answers like validate, but photos are counted rather than required on every row:
     * a row without a photo needs remarks instead, and at least three rows must have photos. E.g.
     * 4 rows with photos on 3 pass if the fourth has remarks, while 2 photos fail with the
     * three-photo alert. For District Education Officer users every row also needs non-blank
     * remarks once the count is met.
     */
    private boolean validateForShoes() {

        int count = 0;

        try {
            AES.AESDecryption(Preferences.getIns(VehicleDetailsNew.this).getUserType());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        for (int i = 0; i < itemDetailsList.size(); i++) {
            if (itemDetailsList.get(i).get(16).equals(null) || itemDetailsList.get(i).get(16).length() == 0) {
                AlertUser("Please select quality of the item(s)");
                return false;
            } else if (itemDetailsList.get(i).get(17).equals(null) || itemDetailsList.get(i).get(17).length() == 0) {
                AlertUser("Please select whether quantity received as specified or not");
                return false;
            } else {

                if (Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {
                    if (itemDetailsList.get(i).get(25).equals(null) || itemDetailsList.get(i).get(25).length() == 0) {
                        if (itemDetailsList.get(i).get(19).equals(null) || itemDetailsList.get(i).get(19).length() == 0) {
                            AlertUser("Please enter remarks");
                            return false;
                        }
                    } else {
                        count = count + 1;
                    }
                } else if (!Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {

                    if (itemDetailsList.get(i).get(18).equals(null) || itemDetailsList.get(i).get(18).length() == 0) {
                        if (itemDetailsList.get(i).get(19).equals(null) || itemDetailsList.get(i).get(19).trim().length() == 0) {
                            AlertUser("Please enter remarks");
                            return false;
                        }
                    } else {
                        count = count + 1;
                    }
                }

            }
        }

        if (count >= 3) {

            /* for mandatory remarks  */
            if (Common1.getUsertype().equalsIgnoreCase("District Education Officer")) {
                for (int i = 0; i < itemDetailsList.size(); i++) {
                    if (itemDetailsList.get(i).get(19).equals(null) || itemDetailsList.get(i).get(19).trim().length() == 0) {
                        AlertUser("Please enter remarks");
                        return false;
                    }
                }
            }

            return true;
        } else {
            AlertUser("Please capture atleast 3 photos..");

            return false;
        }

    }

    /**
     * Returns false as soon as any row's quality answer at index 16 is exactly No, true otherwise;
     * the quantity answer is not consulted. The match is case-sensitive, so no in lower case
     * counts as passing here.
     */
    private boolean ValidateBothQuestions() {
        for (int i = 0; i < itemDetailsList.size(); i++) {
            if (itemDetailsList.get(i).get(16).equals("No")) { // quality of the item(s)
                return false;
            }
        }
        return true;
    }

    /**
     * Hands the invoice URL to the system DownloadManager, which fetches it over Wi-Fi or mobile
     * data into the public Downloads folder under fileName and shows a notification. The toast
     * appears before the download is queued, so it does not confirm success.
     */
    public void downloadFile(String url, String fileName) {

        Toast.makeText(this, "Invoice Copy download started", Toast.LENGTH_LONG).show();

        Uri uri = Uri.parse(url);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        request.setTitle(fileName);
        request.setDescription("downloading file");

        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // This second visibility call replaces the first, so the notification stays after the
        // download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        request.setMimeType("application/pdf");

        downloadManager.enqueue(request);

    }

    /**
     * Converts the server's item details into 25-entry string rows, with abc and empty
     * placeholders and Rejected at index 23, wraps them as ItemDetailsModel, stores them with
     * insertRejectedItemData, then reloads the displayed list from the database. Codes other than
     * 200 produce no action here. An empty item list shows a message whose OK closes the screen.
     */
    private void processItemsResponse(BaseResponse response) {

        if (response.getResponse_Code().equals("200")) {
            List<ItemDetail> itemDetails = response.getItemDetails();

            if (itemDetails != null && itemDetails.size() > 0) {
                for (int i = 0; i < itemDetails.size(); i++) {
                    ArrayList<String> itemslist = new ArrayList<>();

                    ItemDetail detail = itemDetails.get(i);
                    itemslist.add(detail.getLoadId());
                    // Placeholders keep later fields at the positions the model constructor reads
                    // them from.
                    itemslist.add("abc");
                    itemslist.add("abc");
                    itemslist.add("abc");
                    itemslist.add(detail.getComponentId());
                    itemslist.add(detail.getComponentName());
                    itemslist.add(detail.getSize());
                    itemslist.add(detail.getRequiredQty());
                    itemslist.add(detail.getBalanceQty());
                    itemslist.add(detail.getSuppliedQty());
                    itemslist.add(detail.getReceivedQty());
                    itemslist.add(detail.getSupplierId());
                    itemslist.add(detail.getSizeName());
                    itemslist.add("");
                    itemslist.add(detail.getQualityConditionRadio());
                    itemslist.add(detail.getQuantitySuppliedRadio());
                    itemslist.add(detail.getImage());
                    itemslist.add(detail.getRemark());
                    itemslist.add(detail.getBoxQty());
                    itemslist.add("");
                    itemslist.add("");
                    itemslist.add("");
                    itemslist.add("");
                    itemslist.add("Rejected");
                    itemslist.add(detail.getAppType());

                    // Entries 0 to 23 map in order, three empty strings fill the next slots, and
                    // the app type goes last, 28 values in all.
                    itemData.add(new ItemDetailsModel(itemslist.get(0), itemslist.get(1), itemslist.get(2), itemslist.get(3), itemslist.get(4), itemslist.get(5), itemslist.get(6), itemslist.get(7),
                            itemslist.get(8), itemslist.get(9), itemslist.get(10), itemslist.get(11), itemslist.get(12), itemslist.get(13), itemslist.get(14), itemslist.get(15), itemslist.get(16), itemslist.get(17)
                            , itemslist.get(18), itemslist.get(19), itemslist.get(20), itemslist.get(21), itemslist.get(22), itemslist.get(23), "", "", "", itemslist.get(24)));

                }

                status2 = masterDB.insertRejectedItemData(itemData);

                if (status2) {

                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();

                    // Rows shown are read back from the database by LoadNo and the globally
                    // selected item id, not taken from itemData.
                    itemDetailsList = masterDB.getRejectedItemList(LoadNo, Common.getItemId());

                    if (itemDetailsList.size() > 0) {
                        newvehicleDetailsAdapter = new NewVehicleDetailsAdapter(this, itemDetailsList, this);
                        rvNewVehicleDetails.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        rvNewVehicleDetails.setAdapter(newvehicleDetailsAdapter);
                    } else {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("No items available for selected vehicle");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                        builder.show();
                    }
                } else {
                    // An insert failure only closes the wait dialog, leaving itemDetailsList
                    // unset, so the save click shows the retry alert.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();
                }

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                AlertUser1("No Items available");
            }

        }
    }

    /**
     * JSON form of processItemsResponse for the Volley fetch: builds the same row layout from the
     * ItemDetails array, stores it and reloads the list the same way. Any exception, including a
     * parse error, closes the wait dialog and shows Exception Occurred; codes other than 200
     * produce no action.
     */
    private void parseItemJson(String result) {

        try {
            JSONObject wholeobject = new JSONObject(result);

            if (wholeobject.optString("RESPONSE_CODE").equals("200")) {
                JSONArray jsonArray = wholeobject.optJSONArray("ItemDetails");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<String> itemslist;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        itemslist = new ArrayList<>();
                        JSONObject object = jsonArray.optJSONObject(i);

                        itemslist.add(object.optString("LOAD_ID"));
                        itemslist.add("abc");
                        itemslist.add("abc");
                        itemslist.add("abc");
                        itemslist.add(object.optString("COMPONENT_ID"));
                        itemslist.add(object.optString("COMPONENT_NAME"));
                        itemslist.add(object.optString("SIZE"));
                        itemslist.add(object.optString("REQUIRED_QTY"));
                        itemslist.add(object.optString("BALANCE_QTY"));
                        itemslist.add(object.optString("SUPPLIED_QTY"));
                        itemslist.add(object.optString("RECEIVED_QTY"));
                        itemslist.add(object.optString("SUPPLIER_ID"));
                        itemslist.add(object.optString("SIZE_NAME"));
                        itemslist.add("");
                        itemslist.add(object.optString("QUALITY_CONDITION_RADIO"));
                        itemslist.add(object.optString("QUANTITY_SUPPLIED_RADIO"));
                        itemslist.add(object.optString("IMAGE"));
                        itemslist.add(object.optString("REMARK"));
                        itemslist.add(object.optString("BOX_QTY"));
                        itemslist.add("");
                        itemslist.add("");
                        itemslist.add("");
                        itemslist.add("");
                        itemslist.add("Rejected");
                        itemslist.add(object.optString("APPLICATION_TYPE"));

                        itemData.add(new ItemDetailsModel(itemslist.get(0), itemslist.get(1), itemslist.get(2), itemslist.get(3), itemslist.get(4), itemslist.get(5), itemslist.get(6), itemslist.get(7),
                                itemslist.get(8), itemslist.get(9), itemslist.get(10), itemslist.get(11), itemslist.get(12), itemslist.get(13), itemslist.get(14), itemslist.get(15), itemslist.get(16), itemslist.get(17)
                                , itemslist.get(18), itemslist.get(19), itemslist.get(20), itemslist.get(21), itemslist.get(22), itemslist.get(23), "", "", "", itemslist.get(24)));

                    }


                    status2 = masterDB.insertRejectedItemData(itemData);

                    if (status2) {

                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();

                        itemDetailsList = masterDB.getRejectedItemList(LoadNo, Common.getItemId());

                        if (itemDetailsList.size() > 0) {
                            newvehicleDetailsAdapter = new NewVehicleDetailsAdapter(this, itemDetailsList, this);
                            rvNewVehicleDetails.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                            rvNewVehicleDetails.setAdapter(newvehicleDetailsAdapter);
                        } else {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                            builder.setCancelable(false);
                            builder.setTitle(getString(R.string.app_name));
                            builder.setMessage("No items available for selected vehicle");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });
                            builder.show();
                        }
                    } else {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();
                    }

                } else {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();
                    AlertUser1("No Items available");
                }
            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }

    }


    /**
     * Retrofit counterpart of parseDashJson with the same steps and outcomes, reading each field
     * from the LoginResponse object instead of JSON.
     */
    private void processDashResponse(LoginResponse response) {

        ArrayList<DashboardItem> dashboardDetails = new ArrayList<>();

        LoginResponse response_header = new LoginResponse();
        response_header.setResponseMessage(response.getResponseMessage());
        response_header.setResponseCode(response.getResponseCode());
        response_header.setSessionId(response.getSessionId());
        response_header.setUsername(response.getUsername());
        response_header.setUsertype(response.getUsertype());
        response_header.setBiovalidate(response.getBiovalidate());

        String responseCode = response.getResponseCode();
        String supplierName = response.getSupplierName();

        // Session and user type are updated before the code check, so they change even when the
        // reply is not 200.
        Common.setUserType(response.getUsertype());
        Common1.setUsertype(response.getUsertype());
        Common1.setSessionID(response.getSessionId());
        Common1.setSupplierName(supplierName);
        Common1.setAppType(response.getApplicationType());

        if (responseCode.equalsIgnoreCase("200")) {

            Common.setSupplierName(response.getSupplierName());

            List<LoginResponse.DashboardDetail> list = response.getDashboardDetails();

            if (list != null && list.size() > 0) {

                for (int x = 0; x < list.size(); x++) {
                    LoginResponse.DashboardDetail object = list.get(x);

                    String component_Name = object.getComponentName();
                    String component_Id = object.getComponentId();
                    String indented_Qty = object.getIndentedQty();
                    String balancce_Qty = object.getBalanceQty();
                    String transit_Qty = object.getTransitQty();
                    String delivered_Qty = object.getDeliveredQty();
                    String applicationType = object.getApplicationType();

                    dashboardDetails.add(new DashboardItem(component_Name, component_Id, indented_Qty, balancce_Qty, transit_Qty, delivered_Qty, applicationType));

                }

                // The new dashboard opens only if the local insert succeeds.
                boolean status = masterDB.insertDashboardDetails(dashboardDetails);
                if (status) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();

                    Intent i = new Intent(VehicleDetailsNew.this, NewDashboardActivity.class);
                    i.putExtra("username", response.getUsername());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                } else {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();
                    AlertUser("Failed to insert dashboard data");
                }
            }
        } else if (responseCode.equalsIgnoreCase("205")) {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VehicleDetailsNew.this);
            builder.setMessage(response.getResponseMessage());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    Intent intent = new Intent(VehicleDetailsNew.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            });

            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VehicleDetailsNew.this);
            builder.setMessage(response.getResponseMessage());
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Same outcome table as parseJson, reading code and message from BaseResponse: 200 marks the
     * load U and reloads the dashboard or returns a District Education Officer to it, 203 and
     * unknown codes show the message, 205 leads to login after OK.
     */
    private void processSubmissionResponse(BaseResponse response, ProgressDialog dialog) {
        String response_code = response.getResponse_Code();
        String response_desc = response.getResponse_Message();

        if (response_code.equalsIgnoreCase("200")) {
            vehicledataList = masterDB.getVehicleList();
            // Status U records the upload locally; a failed update shows Data not updated in
            // Database and returns to the dashboard.
            String update_state = masterDB.updatevehicleList(LoadNo, "U");
            if (update_state.equals("SUCCESS")) {
                dialog.dismiss();
                new AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage(response_desc).setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                                    Intent intent = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
                                    intent.putExtra("username", Common.getUsername());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else {
                                    getDashboardDetails();
                                }
                            }
                        }).show();

            } else {
                dialog.dismiss();
                new AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage("Data not updated in Database").setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(VehicleDetailsNew.this, DashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).show();
            }
        } else if (response_code.equalsIgnoreCase("203")) {
            dialog.dismiss();
            AlertUser(response_desc);
        } else if (response_code.equalsIgnoreCase("205")) {
            dialog.dismiss();
            new AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage(response_desc).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(VehicleDetailsNew.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }).show();
        } else if (response_code.length() <= 1) {
            dialog.dismiss();
            AlertUser(response_desc);
        } else {
            dialog.dismiss();
            AlertUser(response_desc);
        }
    }

    /**
     * Like AlertUser, but OK also finishes the activity; used when a rejected load has no items to
     * show.
     */
    private void AlertUser1(String s1) {
        new AlertDialog.Builder(VehicleDetailsNew.this).setCancelable(false).setTitle(getResources().getString(R.string.app_name))
                .setMessage(s1)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    @Override
    public void onImageClicked(int position) {
        pos = position;

        openCamera();
    }

    @Override
    protected void onDestroy() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }


}
