/*
 * Runs one biometric submission for a student. It gets a location fix and asks the user to confirm
 * it, then queries and drives a fingerprint RD service through two startActivityForResult rounds,
 * and posts the captured PID XML with the coordinates to the server. onCreate reads the class,
 * student, Aadhaar type and serial number extras and starts the chain: the Dexter permission
 * check, startLocationUpdates, then the location callback. The first fix stops updates and opens
 * the capture prompt, whose button stores the coordinates and launches the device-info intent.
 * onActivityResult moves from the info result to the capture intent, and from a capture with
 * errCode "0" to hitSubmitService, whose reply processSubmissionResponse routes.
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
import com.ap.studentkits.helper.RequestHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.TabsStudentSubReq;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.Opts;
import com.ap.studentkits.helper.PidOptions;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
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


import java.io.StringWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;
import org.json.XML;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class TabsBiometricAuthenticationActivity extends AppCompatActivity {

    private static final String TAG = "DeviceSelectionActivity";
    /**
     * Request code for the RD service INFO intent; onActivityResult matches it as the literal 1.
     */
    private static final int DEVICE_INFO = 1;
    /**
     * Request code for the CAPTURE intent, whose result carries the PID_DATA XML extra.
     */
    private static final int CAPTURE_INFO = 2;

    private String aadharType;
    private String serialNo;

    String ekycOption = "0";

    /**
     * Captured PID XML, set in onActivityResult only when the capture's errCode is "0", then
     * copied into the request by hitSubmitService.
     */
    private String PIDXML = "";
    /**
     * Single progress dialog shared by the location, capture and submit steps; it is created in
     * onCreate, so every method that touches it relies on onCreate having run first.
     */
    private ProgressDialog Asyncdialog;

    /**
     * Request code used when a resolvable location-settings failure opens the system dialog; an OK
     * result there calls startLocationUpdates again.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;

    /**
     * Interval for init's LocationRequest, 10000 ms; the fastest interval below lets fixes arrive
     * as often as every 5000 ms when available.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;

    /**
     * Confirmation dialog created once in onCreate and reconfigured by each showDialog call, so a
     * repeat prompt replaces the message and button listener on the same dialog instead of
     * stacking new ones.
     */
    public AlertDialog alertDialog;

    private String mLastUpdateTime;
    private Boolean mRequestingLocationUpdates = false;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Latest fix from the callback; showDialog reads it and its capture button resets it to null,
     * so each capture prompt needs a fresh fix.
     */
    private Location mCurrentLocation;

    private String classID;
    private String studentID;
    private String flag;

    /**
     * Coordinates as strings, filled only when the capture button is pressed with a non-null
     * location, then sent by hitSubmitService.
     */
    private String latitude;
    private String longitude;

    /**
     * Shows a non-cancellable message whose Ok button only dismisses it; nothing is shown while
     * the activity is finishing, so no dialog window is attached to a closing activity.
     */
    private void AlertUser(String msg) {
        if (!TabsBiometricAuthenticationActivity.this.isFinishing()) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(this.getResources().getString(R.string.app_name))
                    .setMessage(msg)
                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Device identifier sent with the submission; onCreate sets it from ANDROID_ID and
     * hitSubmitService reads it again only if it is still empty.
     */
    private String deviceId="";
    private String kitType = "";
    /**
     * Reads the Settings.Secure.ANDROID_ID value through the content resolver; no caching beyond
     * the deviceId field.
     */
    private String getAndroidDeviceId() {
        String device_unique_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        return device_unique_id;
    }

    /**
     * Serializes a PidOptions wrapper around an Opts object to XML with Simple XML's Persister;
     * the string becomes the PID_OPTIONS extra of the CAPTURE intent. Every Opts value is a
     * constant (fCount 1, fType 2, pidVer 2.0, env P), so each capture sends identical options.
     * Any serialization exception returns null, which the caller passes on as the extra.
     */
    private String getPIDOptions() {
        try {
            Opts opts = new Opts();
            opts.fCount = "1";
            opts.iCount = "0";
            opts.fType = String.valueOf(2);
            opts.iType = "0";
            opts.pCount = "0";
            opts.pType = "0";
            opts.format = String.valueOf(0);
            opts.pidVer = "2.0";
            opts.timeout = "50000";
            opts.posh = "UNKNOWN";
            opts.env = "P";
            opts.wadh = "";

            // Side effect of building options: ekycOption is set to "1" on every call.
            ekycOption = "1";
            PidOptions pidOptions = new PidOptions();
            pidOptions.ver = "1.0";
            pidOptions.Opts = opts;
            Serializer serializer = new Persister();
            StringWriter writer = new StringWriter();
            serializer.write(pidOptions, writer);

            return writer.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the submission from Common1 session values, the school id, the screen's extras, the
     * confirmed coordinates and the PID XML, and posts it with Retrofit. The progress dialog is
     * shown first and closed on every outcome: response, failure, thrown exception or no network.
     * A successful response with a body goes to processSubmissionResponse; a non-2xx status or
     * empty body shows the generic retry alert.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();

        // Without an active network no request is built; the dialog is closed and the user is told
        // to connect.
        if (isConnectedToInternet()) {
            try {

                    TabsStudentSubReq tabdist = new TabsStudentSubReq();
                    tabdist.setUserName(Common1.getUsername());
                    tabdist.setModule("SUBMIT_TABS_STUDENT_DATA");
                    tabdist.setSession_id(Common1.getSessionID());
                    tabdist.setVersion(Common1.getVersion());
                    tabdist.setFinancialYear(GlobalDeclarations.financialYear);
                    tabdist.setAppType(Common1.getSelectedAppType());
                    tabdist.setSchoolId(Common.getSchoolId());

                    tabdist.setClassName(classID);
                    tabdist.setLatitude(latitude);
                    tabdist.setLongitude(longitude);
                    tabdist.setStudent_Id(studentID);
                    tabdist.setPidxml(PIDXML);
                    tabdist.setAadharType(aadharType);
                    tabdist.setSerialNo(serialNo);
                    // The id is refreshed only when empty; otherwise the value read in onCreate is
                    // reused unchanged.
                    if (deviceId.equalsIgnoreCase("")) {
                        deviceId = getAndroidDeviceId();
                        tabdist.setDeviceId(deviceId);
                    } else {
                        tabdist.setDeviceId(deviceId);
                    }

                    // The RestAdapter instance is not kept; it is constructed with this activity
                    // before the static createService call returns the APICall proxy.
                    new RestAdapter(this);
                    APICall apiInterface = RestAdapter.createService(APICall.class);
                    // enqueue returns immediately; the callbacks below run later, after
                    // hitSubmitService has already returned.
                    apiInterface.submitTabsDistributionData(tabdist).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            Asyncdialog.dismiss();
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    processSubmissionResponse(response.body());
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

            } catch (Exception ex) {
                // Only exceptions thrown while building or enqueueing the call reach here; they
                // close the dialog but show no alert.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !(TabsBiometricAuthenticationActivity.this.isFinishing())) {
                    Asyncdialog.dismiss();
                }
                ex.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !(TabsBiometricAuthenticationActivity.this.isFinishing())) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to internet..");
        }
    }

    /**
     * Creates the fused location and settings clients, the callback that records each fix, and a
     * high-accuracy LocationRequest; the settings request wraps that single request so
     * checkLocationSettings tests the device against it. startLocationUpdates uses every field set
     * here, so init has to run before it.
     */
    private void init() {
        // Reading the API field loads the location services class before the clients are created
        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // getLastLocation gives the newest fix in the delivered batch; the time string is
                // stored only, and updateLocationUI then acts on this fix.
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

        ArrayList<LocationRequest> arrayList = new ArrayList<>();
        if (mLocationRequest != null) {
            arrayList.add(mLocationRequest);
        }
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).build();
    }

    /**
     * Opens this app's details screen in system settings so a permanently denied location
     * permission can be granted by hand; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private void openSettings() {
        Intent intent = RequestHelper.newIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    /**
     * Routes the server's Response_Code. Codes 200, 201, 202 and 203 show the server message and
     * then open TabsDistributionActivity; 205 shows it and returns to LoginActivity with
     * CLEAR_TOP; any other code shows it and finishes this activity. A null code throws inside the
     * try, so the catch shows "Exception Occurred".
     */
    private void processSubmissionResponse(BaseResponse response) {
        try {

            // The Retrofit callback has already dismissed the dialog, so the isShowing guard turns
            // this repeat into a no-op.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !(TabsBiometricAuthenticationActivity.this.isFinishing())) {
                Asyncdialog.dismiss();
            }
            String responsecode = response.getResponse_Code();
            if (((responsecode.equalsIgnoreCase("200") || responsecode.equalsIgnoreCase("201")) || responsecode.equalsIgnoreCase("202")) || responsecode.equalsIgnoreCase("203")) {
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(this.getResources().getString(R.string.app_name))
                        .setMessage(response.getResponse_Message())
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                                Intent i = new Intent(TabsBiometricAuthenticationActivity.this, TabsDistributionActivity.class);
                                startActivity(i);
                            }
                        })
                        .show();

            } else if (responsecode.equalsIgnoreCase("201")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !(TabsBiometricAuthenticationActivity.this.isFinishing())) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                String message = response.getResponse_Message();;
                builder.setMessage(message);

                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        finish();

                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            } else if (responsecode.equalsIgnoreCase("205")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !(TabsBiometricAuthenticationActivity.this.isFinishing())) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                String message = response.getResponse_Message();;
                builder.setMessage(message);

                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        Intent i = new Intent(TabsBiometricAuthenticationActivity.this, LoginActivity.class);
                        // CLEAR_TOP brings an existing LoginActivity forward and removes
                        // activities above it in the task.
                        i.setFlags(i.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            } else {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !(TabsBiometricAuthenticationActivity.this.isFinishing())) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                String message = response.getResponse_Message();;
                builder.setMessage(message);

                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        finish();

                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();
            }

        } catch (Exception ex) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !(TabsBiometricAuthenticationActivity.this.isFinishing())) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            ex.printStackTrace();
        }
    }

    /**
     * Sends the RD service INFO action; its result returns to onActivityResult under DEVICE_INFO.
     * When no installed app handles the action, startActivityForResult throws
     * ActivityNotFoundException and the not-installed alert appears.
     */
    private void startBiometric() {
        try {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            startActivityForResult(intent, DEVICE_INFO);
        } catch (Exception ex) {
            AlertUser("Device related application not installed or issue with device");
        }
    }

    private void startLocationUpdates() {
        // Checks the device's location settings against init's request before asking for updates;
        // listeners registered with this activity are removed by the Tasks API when it stops.
        Task task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);

        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Success listeners run on the main thread, so Looper.myLooper() is the main
                // looper and the callback, with its dialog work, runs on the UI thread; the lint
                // suppression relies on the fine location permission having been granted on the
                // way here.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());

                // Acts only if a fix is already stored; otherwise nothing happens until the
                // callback delivers one.
                updateLocationUI();
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int statusCode = ((ApiException) e).getStatusCode();

                if (Asyncdialog != null && Asyncdialog.isShowing() && !(TabsBiometricAuthenticationActivity.this.isFinishing())) {
                    Asyncdialog.dismiss();
                }
                switch (statusCode) {
                    // resolution required
                    case 6:
                        // Opens the system dialog to enable location; its outcome returns to
                        // onActivityResult under REQUEST_CHECK_SETTINGS.
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(TabsBiometricAuthenticationActivity.this, REQUEST_CHECK_SETTINGS);

                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    // settings change unavailable
                    case 8502:
                        AlertUser("Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                        break;
                }
            }
        });
    }

    /**
     * Called on each fix and once right after updates are requested. A null location is ignored;
     * otherwise the accuracy is put into the progress message, the dialog is closed, updates are
     * stopped and the capture prompt opens. The accuracy is shown for the user to judge and is not
     * compared against a limit.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {

            String acr = Double.toString(mCurrentLocation.getAccuracy());
            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + acr + getString(R.string.meters));
            Asyncdialog.show();

            if (Asyncdialog != null && Asyncdialog.isShowing() && !(TabsBiometricAuthenticationActivity.this.isFinishing())) {
                Asyncdialog.dismiss();
            }
            // Stopping here makes the first non-null fix the one offered for capture; further
            // fixes stop arriving once removal completes.
            stopLocationButtonClick();

           showDialog();
        }
    }

    /**
     * Shows a dialog whose Ok button dismisses it and finishes the activity, so device and capture
     * errors end this screen instead of letting the user retry in place.
     */
    public void AlertDialogs(final Context context, String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.dismiss();
                finish();
            }
        });

        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1) {//BioMetric Check

                // The DNC and DNR extras are checked first, in that order, then a NOTREADY status
                // in RD_SERVICE_INFO; only a non-empty DEVICE_INFO moves on to capture, and
                // anything else ends with "Device not connected/error".
                String result = data.getStringExtra("DNC");
                String result1 = data.getStringExtra("DNR");
                String rdServiceInfo = data.getStringExtra("RD_SERVICE_INFO");
                String rdServiceInfo2 = data.getStringExtra("DEVICE_INFO");
                if (result != null) {
                    AlertDialogs(this, this.getResources().getString(R.string.app_name), "Device not connected.");
                } else if (result1 != null) {
                    AlertDialogs(this, this.getResources().getString(R.string.app_name), "Device not registered.");
                } else if (rdServiceInfo != null && rdServiceInfo.contains("NOTREADY")) {
                    AlertDialogs(this, this.getResources().getString(R.string.app_name), "Device not registered/error");
                } else if (rdServiceInfo2 != null && !rdServiceInfo2.equals("") && !rdServiceInfo2.isEmpty()) {

                    try {
                        String options = getPIDOptions();
                        // The CAPTURE intent carries the serialized options; its reply arrives
                        // under CAPTURE_INFO.
                        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                        intent.putExtra("PID_OPTIONS", options);
                        startActivityForResult(intent, CAPTURE_INFO);
                    } catch (Exception ex) {
                        AlertUser("Device related application not installed or issue with device");
                    }

                } else {
                    AlertDialogs(this, this.getResources().getString(R.string.app_name), "Device not connected/error");
                }

            } else if (requestCode == CAPTURE_INFO) {
                // A cancelled capture or a null result intent falls through with no message shown.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        try {

                            String pidDatatype = "PID_DATA";

                            String pid_datatype = data.getStringExtra(pidDatatype);

                            // The XML is converted to JSON only to read PidData.Resp.errCode and
                            // errInfo; toString turns a value parsed as the number 0 back into "0"
                            // for the comparison, and a missing key makes get throw into the inner
                            // catch, which shows the exception text.
                            JSONObject jsonObj_pid = XML.toJSONObject(pid_datatype);
                            String errCode = (((JSONObject) ((JSONObject) jsonObj_pid.get("PidData")).get("Resp")).get("errCode")).toString();
                            String errInfo = (((JSONObject) ((JSONObject) jsonObj_pid.get("PidData")).get("Resp")).get("errInfo")).toString();
                            if (errCode.equals("0")) {
                                if (pid_datatype != null) {
                                    try {
                                        // The raw XML, not the JSON form, is kept and submitted.
                                        PIDXML = pid_datatype;

                                        hitSubmitService();


                                    } catch (Exception ex) {
                                        AlertUser(ex.toString());
                                    }
                                } else {
                                    PIDXML = "";
                                    AlertDialogs(this, this.getResources().getString(R.string.app_name), PIDXML + "Finger print not captured -- " + resultCode);
                                }
                            } else {
                                AlertDialogs(this, this.getResources().getString(R.string.app_name), "Device not connected or not registered or " + errInfo + " " + errCode);
                            }
                        } catch (Exception ex) {
                            AlertUser("Exception " + ex);
                        }

                    }
                }
            } else if (requestCode == REQUEST_CHECK_SETTINGS) {
                // A declined settings dialog leaves location updates stopped, with the progress
                // dialog already closed by the failure listener.
                if (resultCode == Activity.RESULT_OK) {
                    mRequestingLocationUpdates = true;
                    startLocationUpdates();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(R.string.app_name);
            alertDialogBuilder.setMessage("Please try again");


            alertDialogBuilder.setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                            // CLEAR_TOP brings back an existing scanner screen, which receives the
                            // class and student extras again.
                            Intent i = new Intent(TabsBiometricAuthenticationActivity.this, TabBarcodeScannerActivity.class);
                            Bundle b = new Bundle();
                            b.putString("CLASS",classID);
                            b.putString("STUDENT_ID",studentID);
                            b.putString("FLAG",flag);
                            i.putExtras(b);
                            i.setFlags(i.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                    });

            alertDialogBuilder.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tabs_biometric_authentication);

        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        Bundle bun = getIntent().getExtras();
        classID = bun.getString("CLASS");
        studentID = bun.getString("STUDENT_ID");
        aadharType = bun.getString("Aadhaar");
        serialNo = bun.getString("Serial_No");

        alertDialog = new AlertDialog.Builder(this).create();


        deviceId=getAndroidDeviceId();
        init();
        startLocationButtonClick();

    }

    /**
     * Needs a non-null mCurrentLocation because the message reads its accuracy; updateLocationUI
     * checks that before calling. The capture button copies latitude and longitude, closes the
     * progress dialog and starts the biometric step; with no location it shows the not-captured
     * alert instead.
     */
    public void showDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + " " + mCurrentLocation.getAccuracy() + " " + getString(R.string.do_you_want_to_capture));
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(mCurrentLocation!=null) {
                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude = String.valueOf(mCurrentLocation.getLongitude());
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !(TabsBiometricAuthenticationActivity.this.isFinishing())) {
                        Asyncdialog.dismiss();
                    }
                    startBiometric();
                }
                else{

                    new AlertDialog.Builder(TabsBiometricAuthenticationActivity.this)
                            .setCancelable(false)
                            .setTitle(R.string.app_name)
                            .setMessage(getString(R.string.geo_coorinates_not_captured))
                            .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                // Runs after either branch, so the next prompt depends on a new fix from the
                // callback.
                mCurrentLocation=null;
            }
        });


        if (!(TabsBiometricAuthenticationActivity.this.isFinishing())) {
            alertDialog.show();
        }

    }

    /**
     * Shows the progress dialog and then asks for fine location through Dexter. Granting starts
     * updates. A denial closes the progress dialog, and a permanent denial also opens the app
     * details settings screen. The rationale callback continues the request.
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
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !(TabsBiometricAuthenticationActivity.this.isFinishing())) {
                            Asyncdialog.dismiss();
                        }

                        if (response.isPermanentlyDenied()) {

                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Marks updates as off and removes them; called from updateLocationUI after the first fix.
     */
    public void stopLocationButtonClick() {

        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    public void stopLocationUpdates() {

        // Removal finishes asynchronously; the empty completion listener means nothing waits for
        // it.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Removes the callback so no fix is delivered to a destroyed activity; the null checks
        // cover destruction before init has run.
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroy();
    }

    /**
     * Returns true when the active network is connected or connecting, and false when there is no
     * connectivity service or no active network; hitSubmitService checks it before building a
     * request.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork;
        if (connectivity != null) {
            activeNetwork = connectivity.getActiveNetworkInfo();
        } else {
            activeNetwork = null;
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
