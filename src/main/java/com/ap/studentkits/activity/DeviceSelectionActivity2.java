/*
 * Runs a location-gated verification step before opening Delivery_Acceptance. After location
 * permission and a settings check, the first GPS fix stops updates and stores latitude and
 * longitude. A decrypted preference then picks the path. One path captures a fingerprint through
 * two registered-device intents, and hitService posts the PID XML. The other asks the server for
 * an OTP, collects it in a bottom sheet (filled from SMS consent when possible, with a countdown
 * and limited resends) and posts it for validation. All three posts share one endpoint and differ
 * in MODULE, and each reply's RESPONSE_CODE picks the next screen.
 */
package com.ap.studentkits.activity;


import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;


import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.helper.Opts;
import com.ap.studentkits.helper.PidOptions;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GenericTextWatcher;
import com.ap.studentkits.utils.Preferences;
import com.ap.studentkits.utils.SmsBroadCastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import com.ap.studentkits.helper.RequestHelper;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;


/**
 * Every callback that touches these fields runs on the main thread. Volley delivers responses
 * there, and location updates use the looper of the thread that requested them, which here is the
 * UI thread.
 */
public class DeviceSelectionActivity2 extends AppCompatActivity {

    //GPS
    private Location mCurrentLocation;
    /**
     * Latest fix written by the location callback. updateLocationUI does nothing while it is null,
     * and showDialog clears it after its capture button runs.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Created once in init. The same instance is passed to requestLocationUpdates and to
     * removeLocationUpdates, and removal only works for the instance that was registered.
     */
    private LocationCallback mLocationCallback;
    /**
     * Built once in init and reused by every settings check and update request.
     */
    private LocationRequest mLocationRequest;

    /**
     * 10,000 ms between requested updates. The fastest interval is derived as 10,000 / 2 = 5,000
     * ms.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10 * 1000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    private String mLastUpdateTime;

    /**
     * True only between a granted permission and the first fix, or an explicit stop. onRestart and
     * onStop read it, so updates are resumed or removed only while a fix is still awaited.
     */
    private Boolean mRequestingLocationUpdates = false;


    /**
     * Used by startLocationUpdates to confirm that device location settings satisfy
     * mLocationRequest before any update is requested.
     */
    private SettingsClient mSettingsClient;
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * A single progress dialog shared by the permission wait, the location wait and all three
     * server calls. Each path that ends a step dismisses it through the same guard (not null,
     * showing, activity not finishing), so a dismiss after finish() is skipped.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Created once in onCreate and reused by showDialog, which dismisses any showing instance
     * before rewriting its text and button.
     */
    public AlertDialog alertDialog;

    /**
     * One digit per box, bound in processOtpDialog each time the sheet is laid out. They are null
     * until that method first runs.
     */
    private EditText otpEtOne, otpEtTwo, otpEtThree, otpEtFour, otpEtFive, otpEtSix;
    private Button otpBtn;
    private TextView tvOtpText,tvSeconds, tvResend;
    private String flag;
    private String deviceId="";
    private String aadharType;
    private LinearLayout tvSecondsLl, tvResendLl;


    /**
     * Created in onCreate, registered in onStart and unregistered in onStop, so registrations and
     * removals stay paired.
     */
    private SmsBroadCastReceiver smsBroadCastReceiver;

    private boolean resend=false;
    /**
     * The six box values joined by the submit button; validateOtpService sends it as OTP.
     */
    private String otpValue="";
    /**
     * Seconds printed by the countdown. onTick reads this field rather than the remaining
     * milliseconds, so it is reset to 120 before each start.
     */
    private int counter = 120;
    private CountDownTimer cTimer;
    /**
     * Created in init. The dismiss listener set in onCreate makes any dismissal of this sheet
     * finish the activity.
     */
    private BottomSheetDialog dialog;
    private String studentID;
    private String classID;
    /**
     * Each timer onFinish lowers this by one. Starting from 2, the first finish leaves 1 and shows
     * the resend link. The finish after that resend leaves 0 and hides both rows, so the code
     * allows one resend in total.
     */
    private int resendValue = 2;//set default only upto 2 times resend only we gave

    /**
     * Three distinct request codes, so onActivityResult can tell the settings resolution, the
     * device-info reply and the capture reply apart.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Set as strings from the fix and sent with every server call.
     */
    private String latitude, longitude;
    private static final int DEVICE_INFO = 1;
    private static final int CAPTURE_INFO = 2;
    /**
     * Set to "1" by getPIDOptions whenever capture options are built.
     */
    String ekycOption = "0";
    /**
     * Raw capture XML stored by the CAPTURE_INFO branch and sent as PIDXML by hitService.
     */
    private String PIDXML="";

    // Receives the SMS the user agreed to share and reads the OTP from it
    private ActivityResultLauncher<Intent> smsActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an accepted consent carries the message. A declined prompt returns
                    // another result code and is ignored, which leaves the boxes for manual entry.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            data.getStringExtra(SmsRetriever.EXTRA_CONSENT_INTENT);
                            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                            getOtpFromMessage(message);
                        }
                    }
                }
            });

    /**
     * A non-cancelable alert whose Ok only closes it; the user stays on the screen. Compare
     * AlertDialogs, whose Ok finishes the activity.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Generate OTP
     *
     */

    private void generateOtpService() {
        // The progress dialog is shown before the connectivity check, so every branch below, the
        // offline one included, must dismiss it.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            // All three server calls post to this same endpoint. The MODULE field in the body
            // tells the server which operation is meant, here OTP_GENERATE.
            String upload_URL = RequestHelper.buildUrl(new StringBuilder(),"RejectedVehicleDetails/SubmitVehicleDetails");

            try {
                JSONObject jobj = new JSONObject();
                jobj.put("USER_NAME", Common1.getUsername());
                jobj.put("SESSION_ID", Common1.getSessionID());
                jobj.put("MODULE", "OTP_GENERATE");
                jobj.put("VERSION", Common1.getVersion());
                jobj.put("LATITUDE", latitude);
                jobj.put("LONGITUDE", longitude);
                jobj.put("DEVICE_ID", deviceId);
                // The phone number is kept encrypted in Preferences and decrypted only for the
                // body. A decryption failure reaches the generic catch below and is rethrown
                // unchecked.
                jobj.put("MOBILE_NO", AES.AESDecryption(Preferences.getIns(this).getPhoneNumber()));
                jobj.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                final String requestBody = jobj.toString();
                // Volley delivers both listeners on the main thread, so the parse method can touch
                // views and dialogs directly.
                Request<String> postRequest = new StringRequest(Request.Method.POST, upload_URL,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseGenerateOtpJson(response);
                            }

                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Any transport failure ends here, such as a timeout after the retries or
                        // a non-2xx status. It shows a generic alert, leaves the user on the
                        // screen and schedules no retry.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();

                        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                        builder1.setTitle(getString(R.string.app_name))
                                .setMessage("Error Occurred.. Try Again..")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                        dialog.cancel();
                                    }
                                });
                        androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                        alert11.show();

                    }
                }


                ) {
                    @Override
                    public byte[] getBody() throws com.android.volley.AuthFailureError {
                        try {
                            // The body is the JSON text encoded as UTF-8, matching the charset in
                            // the content type below.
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
                        // On top of the content type, the headers carry the user ID and JWT
                        // decrypted from Preferences. A decryption failure is rethrown as a
                        // RuntimeException.
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity2.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity2.this).getJwtToken()));

                            return params;

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }
                };

                // The per-attempt timeout comes from Common1.getRetryTime(); the retry count and
                // backoff multiplier stay at Volley's defaults.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(DeviceSelectionActivity2.this).addToRequestQueue(postRequest);

            } catch (JSONException e) {

                // A JSON build failure sends nothing, so the progress dialog is closed here and no
                // alert is shown.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                e.printStackTrace();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }

    }

    /**
     * The OTP is the first six digits left after every non-digit is stripped, so any digits
     * earlier in the text would be read ahead of the code. Example: "OTP 482913 for delivery
     * CSE-GOVTAP" gives "482913", and the boxes get 4, 8, 2, 9, 1, 3. The message must be non-null;
     * one holding fewer than six digits is ignored.
     */
    private void getOtpFromMessage(String message)
    {
        String regex = "[^0-9]";
        String Result = message.replaceAll(regex, "");
        if (Result.length() < 6)
            return;
        String messageCode = Result.substring(0, 6);
        // The boxes are filled only when the raw text both ends with "AP" and contains
        // "CSE-GOVTAP". The same digits arriving in any other text are dropped, and the boxes stay
        // empty for typing.
        if (message.endsWith("AP") && message.contains("CSE-GOVTAP"))
        {
            // setText fires each box's GenericTextWatcher just as typing would, because the
            // watchers were attached in processOtpDialog.
            otpEtOne.setText(Result.substring(0, 1));
            otpEtTwo.setText(Result.substring(1, 2));
            otpEtThree.setText(Result.substring(2, 3));
            otpEtFour.setText(Result.substring(3, 4));
            otpEtFive.setText(Result.substring(4, 5));
            otpEtSix.setText(Result.substring(5, 6));
        }

    }

    /**
     * Reads Settings.Secure.ANDROID_ID. onCreate stores it in deviceId, and hitService reads it
     * again for its own body.
     */
    private String getAndroidDeviceId() {
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return android_id;
    }

    /**
     * Builds the options text for the capture intent. The Opts values are set as strings, wrapped
     * in a PidOptions, and written to XML by the Simple XML Persister. Any failure returns null,
     * and onActivityResult still sends that null as the PID_OPTIONS extra.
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
            // Set before serialization, so ekycOption becomes "1" even when writing the XML then
            // fails.
            ekycOption = "1";

            PidOptions pidOptions = new PidOptions();
            pidOptions.ver = "1.0";
            pidOptions.Opts = opts;

            Serializer serializer = new Persister();
            StringWriter writer = new StringWriter();
            serializer.write(pidOptions, writer);
            String pidOptionstring = writer.toString();
            return pidOptionstring;

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Posts the captured fingerprint XML with MODULE Delivery_Details_BM. Unlike the OTP calls, it
     * names the user under LOGIN_ID and sends no mobile number. The reply goes to parseJson.
     */
    private void hitService() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String upload_URL = RequestHelper.buildUrl(new StringBuilder(),"RejectedVehicleDetails/SubmitVehicleDetails");

            try {
                JSONObject jobj = new JSONObject();
                jobj.put("LOGIN_ID", Common1.getUsername());
                jobj.put("SESSION_ID", Common1.getSessionID());
                jobj.put("MODULE", "Delivery_Details_BM");
                jobj.put("VERSION", Common1.getVersion());
                jobj.put("PIDXML", PIDXML);
                jobj.put("LATITUDE", latitude);
                jobj.put("LONGITUDE", longitude);
                jobj.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // deviceId is refilled when empty. DEVICE_ID in the body is read straight from
                // getAndroidDeviceId, so the body does not depend on the field.
                if(deviceId.equalsIgnoreCase("")){
                    deviceId=getAndroidDeviceId();
                }
                jobj.put("DEVICE_ID", getAndroidDeviceId());
                final String requestBody = jobj.toString();
                Request<String> postRequest = new StringRequest(Request.Method.POST, upload_URL,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // A "200" reply opens Delivery_Acceptance; other codes are handled
                                // in parseJson.
                                parseJson(response);
                            }

                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();

                        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                        builder1.setTitle(getString(R.string.app_name))
                                .setMessage("Error Occurred.. Try Again..")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                        dialog.cancel();
                                    }
                                });
                        androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                        alert11.show();


                    }
                }


                ) {
                    @Override
                    public byte[] getBody() throws com.android.volley.AuthFailureError {
                        try {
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
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity2.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity2.this).getJwtToken()));

                            return params;

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }

                };

                postRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(DeviceSelectionActivity2.this).addToRequestQueue(postRequest);

            } catch (JSONException e) {

                // Only a JSON build failure is caught here. Anything else thrown in this block
                // goes back to the CAPTURE_INFO branch of onActivityResult, which shows it with
                // AlertUser.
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
     * Creates the location clients, callback and request, and the bottom sheet. onCreate must call
     * it before startLocationButtonClick and before attaching the sheet's dismiss listener,
     * because both use these objects.
     */
    private void init()
    {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        // Each update stores the newest fix and calls updateLocationUI, which starts the
        // verification branch on the first non-null fix.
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

        // High-accuracy request every 10 s, accepting updates as often as every 5 s.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The settings request is built from this single request, so checkLocationSettings tests
        // exactly what will later be requested.
        ArrayList myList = new ArrayList();
        if (mLocationRequest != null)
            myList.add(mLocationRequest);

        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(myList).build();

        // The sheet is created once here; processOtpDialog sets its content every time an OTP is
        // generated.
        dialog = new BottomSheetDialog(DeviceSelectionActivity2.this);

    }

    /**
     * Opens this app's details page in system settings, in a new task. It is reached only after a
     * permanent location denial, and by then the progress dialog has already been dismissed.
     */
    private void openSettings() {
        Intent intent = RequestHelper.newIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Method to verify the OTP fields are filled or not
     */

    private boolean otpValidate() {
        boolean flag;
        // Two-stage check. If no box holds one character, the user sees "Please enter OTP". If
        // some but not all do, the user sees "Please enter valid OTP". Example: boxes holding 4,
        // 8, 2 with three left empty pass the first test and fail the second.
        if (((otpEtOne.getText().toString() != null) && (RequestHelper.textLength(otpEtOne) == 1)) ||
                ((otpEtTwo.getText().toString() != null) && (RequestHelper.textLength(otpEtTwo) == 1))||
                ((otpEtThree.getText().toString() != null) && (RequestHelper.textLength(otpEtThree) == 1))||
                ((otpEtFour.getText().toString() != null) && (RequestHelper.textLength(otpEtFour) == 1))||
                ((otpEtFive.getText().toString() != null) && (RequestHelper.textLength(otpEtFive) == 1))||
                ((otpEtSix.getText().toString() != null) && (RequestHelper.textLength(otpEtSix) == 1)))
        {
            if (((otpEtOne.getText().toString() != null) && (RequestHelper.textLength(otpEtOne) == 1)) &&
                    ((otpEtTwo.getText().toString() != null) && (RequestHelper.textLength(otpEtTwo) == 1))&&
                    ((otpEtThree.getText().toString() != null) && (RequestHelper.textLength(otpEtThree) == 1))&&
                    ((otpEtFour.getText().toString() != null) && (RequestHelper.textLength(otpEtFour) == 1))&&
                    ((otpEtFive.getText().toString() != null) && (RequestHelper.textLength(otpEtFive) == 1))&&
                    ((otpEtSix.getText().toString() != null) && (RequestHelper.textLength(otpEtSix) == 1)))
            {
                flag = true;
            } else {
                flag = false;
                AlertUser("Please enter valid OTP");
            }
        } else {
            flag = false;
            AlertUser("Please enter OTP");
        }
        return flag;
    }

    /**
     * Dispatches on RESPONSE_CODE, compared as text with case ignored. "200" opens the OTP sheet.
     * "205" shows RESPONSE_MESSAGE and on OK goes to LoginActivity. Any other code shows the
     * message and finishes this activity on OK.
     */
    private void parseGenerateOtpJson(String response)
    {
        try {
            // The dialog is closed first, so the per-branch dismiss calls below find it hidden and
            // do nothing.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            // A reply that is not JSON, or that lacks RESPONSE_CODE or RESPONSE_MESSAGE, throws
            // and ends in the catch with "Exception Occurred".
            JSONObject jsonBody = new JSONObject(response);
            String respCode = jsonBody.getString("RESPONSE_CODE");
            if (respCode.equalsIgnoreCase("200")) {
                // its 200 response code then process it
                processOtpDialog();

            } else if (respCode.equalsIgnoreCase("205")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                builder1.setMessage(jsonBody.getString("RESPONSE_MESSAGE"))
                        .setTitle(getResources().getString(R.string.app_name))
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                                // When LoginActivity is already in the task, CLEAR_TOP closes
                                // every activity above it, this one included.
                                Intent intent = new Intent(DeviceSelectionActivity2.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                alert11.show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                builder1.setMessage(jsonBody.getString("RESPONSE_MESSAGE"))
                        .setTitle(getResources().getString(R.string.app_name))
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                                // Other codes end this screen after the user reads the server's
                                // message.
                                finish();
                            }
                        });
                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        } catch (Exception e) {
            // This also catches failures thrown by processOtpDialog, such as a stored phone number
            // shorter than ten characters, which makes its substring call throw.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            AlertUser("Exception Occurred");
            e.printStackTrace();

        }

    }

    /**
     * Same code dispatch as parseGenerateOtpJson, except that "200" opens Delivery_Acceptance
     * instead of the OTP sheet.
     */
    private void parseJson(String response)
    {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            JSONObject jsonBody = new JSONObject(response);
            String respCode = jsonBody.getString("RESPONSE_CODE");
            if (respCode.equalsIgnoreCase("200")) {
                // its 200 response code then process it
               Intent intent = new Intent(DeviceSelectionActivity2.this, Delivery_Acceptance.class);
               // CLEAR_TOP only matters if Delivery_Acceptance is already in the task. This
               // activity is not finished here, so Back can return to it.
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(intent);
            } else if (respCode.equalsIgnoreCase("205")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                builder1.setMessage(jsonBody.getString("RESPONSE_MESSAGE"))
                        .setTitle(getResources().getString(R.string.app_name))
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                                Intent intent = new Intent(DeviceSelectionActivity2.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                alert11.show();
            }    else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                builder1.setMessage(jsonBody.getString("RESPONSE_MESSAGE"))
                        .setTitle(getResources().getString(R.string.app_name))
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                alert11.show();

            }


        } catch (Exception e) {

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            AlertUser("Exception Occurred");
            e.printStackTrace();
        }

    }

    /**
     * Handles the OTP_VALIDATE reply. It differs from the other parsers by a "305" branch, which
     * only shows RESPONSE_MESSAGE. The OTP sheet stays open, so the user can correct the digits
     * and press the button again.
     */
    private void parseValidateOtpJson(String response)
    {
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            JSONObject jsonBody = new JSONObject(response);
            String respCode = jsonBody.getString("RESPONSE_CODE");
            if (respCode.equalsIgnoreCase("200")) {

                // The OTP sheet is not dismissed here. Dismissing it later would finish this
                // activity through the listener set in onCreate.
                Intent intent = new Intent(DeviceSelectionActivity2.this, Delivery_Acceptance.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                
            } else if (respCode.equalsIgnoreCase("205")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                builder1.setMessage(jsonBody.getString("RESPONSE_MESSAGE"))
                        .setTitle(getResources().getString(R.string.app_name))
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                                Intent intent = new Intent(DeviceSelectionActivity2.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                alert11.show();
            } else if (respCode.equalsIgnoreCase("305")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                builder1.setMessage(jsonBody.getString("RESPONSE_MESSAGE"))
                        .setTitle(getResources().getString(R.string.app_name))
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                            }
                        });
                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                alert11.show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                builder1.setMessage(jsonBody.getString("RESPONSE_MESSAGE"))
                        .setTitle(getResources().getString(R.string.app_name))
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            AlertUser("Exception Occurred");
            e.printStackTrace();

        }

    }

    /**
     * Lays out and shows the OTP sheet, binds its views and wires the submit button. It runs on
     * every OTP_GENERATE success, a resend included, so it rebinds the views and clears the boxes
     * each time. It throws when the stored number cannot be decrypted or is too short, and
     * parseGenerateOtpJson catches that.
     */
    private void processOtpDialog() throws Exception
    {
        // setContentView has to come before the findViewById calls below, which search the sheet's
        // content.
        dialog.setContentView(R.layout.otp_bottom_sheet);

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        otpEtOne = (EditText) dialog.findViewById(R.id.otp_et_one);
        otpEtTwo = (EditText) dialog.findViewById(R.id.otp_et_two);
        otpEtThree = (EditText) dialog.findViewById(R.id.otp_et_three);
        otpEtFour = (EditText) dialog.findViewById(R.id.otp_et_four);
        otpEtFive = (EditText) dialog.findViewById(R.id.otp_et_five);
        otpEtSix = (EditText) dialog.findViewById(R.id.otp_et_six);

        otpBtn = (Button) dialog.findViewById(R.id.otp_btn);
        tvSecondsLl = (LinearLayout) dialog.findViewById(R.id.tv_seconds_ll);
        tvResendLl = (LinearLayout) dialog.findViewById(R.id.tv_resend_ll);
        tvSeconds = (TextView) dialog.findViewById(R.id.tv_seconds);
        tvResend = (TextView) dialog.findViewById(R.id.tv_resend);
        tvOtpText = (TextView) dialog.findViewById(R.id.otpText);
        // Only characters 6 to 9 of the decrypted number are shown. For example, "0123456789"
        // displays as "+91 XXXXXX6789". A number shorter than ten characters throws here.
        tvOtpText.setText("OTP is sent to user registered mobile number +91 XXXXXX" + AES.AESDecryption(Preferences.getIns(this).getPhoneNumber()).substring(6, 10));
        // The boxes are cleared before this pass attaches its watchers, so the reset does not
        // reach the new watchers.
        otpEtOne.setText("");
        otpEtTwo.setText("");
        otpEtThree.setText("");
        otpEtFour.setText("");
        otpEtFive.setText("");
        otpEtSix.setText("");


        // Each watcher receives its own box plus the whole array in display order.
        EditText[] edit = {otpEtOne, otpEtTwo, otpEtThree, otpEtFour, otpEtFive, otpEtSix};
        otpEtOne.addTextChangedListener(new GenericTextWatcher(otpEtOne, edit));
        otpEtTwo.addTextChangedListener(new GenericTextWatcher(otpEtTwo, edit));
        otpEtThree.addTextChangedListener(new GenericTextWatcher(otpEtThree, edit));
        otpEtFour.addTextChangedListener(new GenericTextWatcher(otpEtFour, edit));
        otpEtFive.addTextChangedListener(new GenericTextWatcher(otpEtFive, edit));
        otpEtSix.addTextChangedListener(new GenericTextWatcher(otpEtSix, edit));
        // The SMS consent request is restarted each time the sheet opens, so the new OTP message
        // can raise the prompt. Its result arrives through the receiver registered in onStart.
        startSmartUserConsent();

        // resendValue is 0 only after the timer's final onFinish. In that state the sheet opens
        // without starting a countdown, and only the submit button is wired.
        if(resendValue==0)
        {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            otpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // otpValidate shows its own alert when it fails, so no else branch is needed.
                    if (otpValidate())
                    {
                        otpValue = otpEtOne.getText().toString() + otpEtTwo.getText().toString() + otpEtThree.getText().toString() +otpEtFour.getText().toString()
                                +otpEtFive.getText().toString()+otpEtSix.getText().toString();

                        // The joined text is rechecked for exactly six characters before the
                        // server call; for example, "482913" passes.
                        if (otpValue.equalsIgnoreCase("") || otpValue.length() != 6) {
                            AlertUser("Please enter valid otp");

                        } else {
                            validateOtpService();
                        }
                    }

                }
            });
        }
        else {
            dialog.show();
            // The countdown row is shown and the resend row hidden until the timer finishes.
            tvSecondsLl.setVisibility(View.VISIBLE);
            tvResendLl.setVisibility(View.GONE);
            // Without this reset, a resend would print from wherever the previous countdown
            // stopped.
            counter=120;
            startTimer();
            // Taps outside are ignored because any dismissal of this sheet finishes the activity.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            otpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (otpValidate())
                    {
                        otpValue = otpEtOne.getText().toString() + otpEtTwo.getText().toString() + otpEtThree.getText().toString() +otpEtFour.getText().toString()
                                +otpEtFive.getText().toString()+otpEtSix.getText().toString();

                        if (otpValue.equalsIgnoreCase("") || otpValue.length() != 6) {
                            AlertUser("Please enter valid otp");

                        } else {
                            validateOtpService();
                        }
                    }

                }
            });

        }

    }

    /**
     * Method to register runtime broadcast reciever to show sms messages.
     */
    private void registerBroadcastReceiver() {
        // The listener hands the consent intent to smsActivityResultLauncher, which shows the
        // system prompt. If no activity can handle it, the OTP has to be typed.
        smsBroadCastReceiver.smsBroadCastReceiverListener = new SmsBroadCastReceiver.SmsBroadCastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                try {
                    smsActivityResultLauncher.launch(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }

            @Override
            public void onFailure() {
            }
        };
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // SEND_PERMISSION limits senders to holders of that permission, so only Play services can
        // deliver SMS_RETRIEVED_ACTION here. onStop unregisters the receiver, so each onStart
        // registers it again.
        registerReceiver(smsBroadCastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * First of two intents to the fingerprint device service. It asks for device info with
     * DEVICE_INFO, and onActivityResult decides from the reply whether to start the capture. If no
     * installed app handles the action, startActivityForResult throws and the user is told.
     */
    private void startBiometric() {
        try {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            startActivityForResult(intent, DEVICE_INFO);
        } catch (Exception e) {
            AlertUser("Device related application not installed or issue with device");
        }
    }

    /**
     * Checks that device settings satisfy mLocationRequest before requesting updates. A fixable
     * shortfall opens the system resolution dialog, whose outcome returns as
     * REQUEST_CHECK_SETTINGS and calls this method again when accepted.
     */
    private void startLocationUpdates()
    {

        // Begin by checking if the device has the necessary location settings.
        //GPS ENABLE

        Task pt = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
        pt.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            @SuppressLint("MissingPermission")
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // The permission lint is suppressed because each caller is reached only after
                // Dexter reports ACCESS_FINE_LOCATION granted. Updates are delivered on the
                // calling thread's looper, the main thread here.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                        Looper.myLooper());
                // Runs once straight away. With no fix stored yet, mCurrentLocation is null and
                // the call does nothing.
                updateLocationUI();
            }
        });

        pt.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Settings-check failures arrive as ApiException, whose status code picks the
                // branch. Codes other than the two below only close the progress dialog.
                int statusCode = ((ApiException) e).getStatusCode();

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Ask the user to change the location settings.
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // The result of the system dialog comes back in onActivityResult as
                            // REQUEST_CHECK_SETTINGS. If the dialog cannot be started, nothing
                            // further happens.
                            rae.startResolutionForResult(DeviceSelectionActivity2.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    case LocationSettingsStatusCodes
                            .SETTINGS_CHANGE_UNAVAILABLE:
                        String error = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                        AlertUser(error);
                }
            }
        });


    }

    /**
     * Starts SMS User Consent with a null sender, so a one-time-code message from any sender can
     * raise the prompt. Both result listeners are empty, so a failure only means the OTP must be
     * typed.
     */
    private void startSmartUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);

        Task task = client.startSmsUserConsent(null);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * timer
     */
    private void startTimer()
    {
        // Runs 120,000 ms with a tick every 1,000 ms. Each tick prints counter and then lowers it,
        // so the text reads 120, 119 and downward.
        cTimer = new CountDownTimer(120000,1000) {
            @Override
            public void onTick(long l) {
                tvSeconds.setText("Resend in "+counter+" seconds");
                counter--;
            }

            @Override
            public void onFinish() {

                // Each finish spends one resend. With the default of 2, the first finish leaves 1
                // and shows the resend row; the next leaves 0 and hides both rows.
                resendValue=resendValue-1;
                tvSecondsLl.setVisibility(View.GONE);
                tvResendLl.setVisibility(View.VISIBLE);
                if(resendValue==0)
                {
                    tvSecondsLl.setVisibility(View.GONE);
                    tvResendLl.setVisibility(View.GONE);
                }
                // The link starts a fresh OTP_GENERATE. On success, processOtpDialog reopens the
                // sheet and restarts this timer. Both rows are hidden at once so the link cannot
                // be tapped again while the request runs.
                tvResend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        resend=true;
                        tvSecondsLl.setVisibility(View.GONE);
                        tvResendLl.setVisibility(View.GONE);
                        generateOtpService();
                    }
                });

            }


        }.start();

    }


    /**
     * Acts on the first non-null fix. It shows the accuracy, stops updates and stores latitude and
     * longitude as strings. It then branches on the decrypted bio-validate preference, case
     * ignored: "Y" starts the fingerprint path, "O" the OTP path, and any other value does nothing
     * further.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null)
        {
            String accuracy = Double.toString(mCurrentLocation.getAccuracy());
            // The accuracy text stays on the shared progress dialog, so generateOtpService later
            // shows it with this text. validateOtpService replaces it with its own message.
            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + accuracy + getString(R.string.meters));
            Asyncdialog.show();

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();

            // Stopping here makes the flow run once per fix. The flag becomes false, so onRestart
            // will not request updates again.
            stopLocationButtonClick();
            if (mCurrentLocation != null) {

                latitude = String.valueOf(mCurrentLocation.getLatitude());
                longitude = String.valueOf(mCurrentLocation.getLongitude());

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                try {
                    // The preference is decrypted separately for each comparison. A decryption
                    // failure is rethrown as a RuntimeException from this callback.
                    if(AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity2.this).getBioValidate()).equalsIgnoreCase("Y"))
                    {
                        startBiometric();
                    } else if (AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity2.this).getBioValidate()).equalsIgnoreCase("O"))
                    {
                        generateOtpService();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }
        }

    }

    /**
     * Posts the six-character otpValue with MODULE OTP_VALIDATE, after replacing the progress text
     * with a submitting message. The reply goes to parseValidateOtpJson.
     */
    private void validateOtpService() {
        Asyncdialog.setMessage("Submitting data.. please wait..");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();

        if (isConnectedToInternet()) {
            String upload_URL = RequestHelper.buildUrl(new StringBuilder(),"RejectedVehicleDetails/SubmitVehicleDetails");

            try {
                JSONObject jobj = new JSONObject();
                jobj.put("USER_NAME", Common1.getUsername());
                jobj.put("SESSION_ID", Common1.getSessionID());
                jobj.put("MODULE", "OTP_VALIDATE");
                jobj.put("VERSION", Common1.getVersion());
                jobj.put("OTP", otpValue);
                jobj.put("LATITUDE", latitude);
                jobj.put("LONGITUDE", longitude);
                jobj.put("DEVICE_ID", deviceId);
                try {
                    // A decryption failure of the stored number is rethrown unchecked; only
                    // JSONException is caught further out.
                    jobj.put("MOBILE_NO", AES.AESDecryption(Preferences.getIns(this).getPhoneNumber()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                jobj.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                final String requestBody = jobj.toString();
                Request<String> postRequest = new StringRequest(Request.Method.POST, upload_URL,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseValidateOtpJson(response);
                            }

                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();

                        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                        builder1.setTitle(getString(R.string.app_name))
                                .setMessage("Error Occurred.. Try Again..")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                        dialog.cancel();
                                    }
                                });
                        androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                }


                ) {
                    @Override
                    public byte[] getBody() throws com.android.volley.AuthFailureError {
                        try {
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
                        Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity2.this).getUserID()));
                            params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity2.this).getJwtToken()));

                            return params;

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }
                };

                postRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(DeviceSelectionActivity2.this).addToRequestQueue(postRequest);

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
     * Unlike AlertUser, pressing Ok here finishes this activity; it is used where the device or
     * capture result rules out going on. The builder stays cancelable, so Back closes the alert
     * without finishing.
     */
    public void AlertDialogs(Context context, String title, String description) {
        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder1.setTitle(title);
        builder1.setMessage(description)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder1.show();

    }

    /**
     * Uses the active network's NetworkInfo, and "connecting" also counts, so a request can still
     * fail and end in the Volley error listener. A missing service or no active network gives
     * false.
     */
    public boolean isConnectedToInternet()
    {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        return (info != null && info.isConnectedOrConnecting());
    }

    /**
     * Routes three results: the location-settings resolution, the device-info reply and the
     * fingerprint capture. The SMS consent result does not come here, because it uses
     * smsActivityResultLauncher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // A declined resolution ends the location step without any message.
                if (resultCode == Activity.RESULT_OK)
                    startLocationUpdates();
                break;

            case DEVICE_INFO:

                // The device-info reply is read whatever its result code. A null data intent
                // throws inside this try and leads to the "Please try again" alert, whose OK goes
                // to DashboardActivity.
                try {
                    String DeviceInfo = data.getStringExtra("DEVICE_INFO");
                    String DNC = data.getStringExtra("DNC");
                    String DNR = data.getStringExtra("DNR");
                    String RDSERVICE = data.getStringExtra("RD_SERVICE_INFO");


                    // Checks run in this order and the first hit stops: DNC present, DNR present,
                    // RD_SERVICE_INFO containing "NOTREADY", then an empty DEVICE_INFO. Each shows
                    // AlertDialogs, whose Ok finishes this activity.
                    if (DNC != null) {
                        AlertDialogs(this, getResources().getString(R.string.app_name), "Device not connected.");
                        return;
                    }
                    if (DNR != null) {
                        AlertDialogs(this, getResources().getString(R.string.app_name), "Device not registered.");
                        return;
                    }
                    if (RDSERVICE != null && RDSERVICE.contains("NOTREADY")) {
                        AlertDialogs(this, getResources().getString(R.string.app_name), "Device not registered/error");
                        return;
                    }
                    if (DeviceInfo == null || DeviceInfo.equals("") || DeviceInfo.isEmpty()) {
                        AlertDialogs(this, getResources().getString(R.string.app_name), "Device not connected/error");
                        return;
                    }


                    try {
                        // A null options string from getPIDOptions is still attached as the extra.
                        String pid_options = getPIDOptions();

                        // Second intent to the device service; its result returns as CAPTURE_INFO.
                        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                        intent.putExtra("PID_OPTIONS", pid_options);
                        startActivityForResult(intent, CAPTURE_INFO);
                    } catch (Exception e) {
                        AlertUser("Device related application not installed or issue with device");
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                    builder1.setCancelable(false);
                    builder1.setTitle(R.string.app_name);
                    builder1.setMessage("Please try again");
                    builder1.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                    Intent intent = new Intent(DeviceSelectionActivity2.this, DashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }

                            }
                    );
                    builder1.show();
                }

                break;

            case CAPTURE_INFO:
                // A cancelled or empty capture is dropped silently, and the user stays on this
                // screen.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        try {
                            String PID_DATA = data.getStringExtra("PID_DATA");
                            // org.json's XML converter turns attributes into keys, so
                            // <PidData><Resp errCode="0" errInfo="Success"/></PidData> becomes
                            // PidData, then Resp, holding errCode 0 and errInfo "Success". Missing
                            // elements make the casts or get calls throw, and the inner catch
                            // reports that.
                            JSONObject potentialPidData = XML.toJSONObject(PID_DATA);

                            JSONObject pidData = (JSONObject) potentialPidData.get("PidData");
                            JSONObject resp = (JSONObject) pidData.get("Resp");

                            String key = "errCode";
                            String errCode = resp.get(key).toString();
                            key = "errInfo";
                            String errInfo = resp.get(key).toString();

                            // errCode is compared as text after toString, so the converter's
                            // numeric 0 still matches "0". Any other code, for example
                            // errCode="1", shows the message ending in the errInfo text and 1, and
                            // its Ok finishes the activity.
                            if (!errCode.equals("0")) {
                                AlertDialogs(this, getResources().getString(R.string.app_name), "Device not connected or not registered or " + errInfo + " " + errCode);
                                return;
                            }

                            if (PID_DATA != null) {
                                try {
                                    // The raw XML, not the converted JSON, is stored and then sent
                                    // by hitService.
                                    PIDXML = PID_DATA;
                                    hitService();
                                } catch (Exception e) {
                                    AlertUser(e.toString());
                                }
                            } else {
                                PIDXML = "";
                                AlertDialogs(this, getResources().getString(R.string.app_name), PIDXML + "Finger print not captured -- " + resultCode);
                            }
                        } catch (Exception e) {
                            AlertUser("Exception " + e);
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                        final androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity2.this);
                        builder1.setCancelable(false);
                        builder1.setTitle(R.string.app_name);
                        builder1.setMessage("Please try again");
                        builder1.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(DeviceSelectionActivity2.this, DashboardActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }

                                }
                        );
                        builder1.show();
                    }
                }


                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The order below matters. The progress dialog must exist before startLocationButtonClick
        // shows it, and init must run before the permission check and the dismiss listener, which
        // use its location clients and bottom sheet.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_selection2);

        Asyncdialog = new ProgressDialog(DeviceSelectionActivity2.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        alertDialog = new android.app.AlertDialog.Builder(this).create();

        // Read once here and sent as DEVICE_ID by both OTP calls.
        deviceId=getAndroidDeviceId();

        init();

        startLocationButtonClick();

        // Created here and registered in onStart, which Android runs after onCreate.
        smsBroadCastReceiver = new SmsBroadCastReceiver();
        if(dialog!=null)
        {
            // Any dismissal of the OTP sheet, by Back or in code, ends this activity.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
        }

    }

    @Override
    public void onStart() {
        // Registers the SMS receiver for every visible period; onStop removes it.
        super.onStart();
        //continuous reads msgs
        registerBroadcastReceiver();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the settings check and updates only while no fix has arrived yet. After the
        // first fix the flag is false.
        if (mRequestingLocationUpdates)
            startLocationUpdates();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The receiver registered in onStart is removed on every stop. Location updates are
        // removed only while still waiting for a fix.
        unregisterReceiver(smsBroadCastReceiver);
        if (mRequestingLocationUpdates)
            stopLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from changing the sheet's views and the resend count after the
        // activity is gone.
        if (cTimer != null)
            cTimer.cancel();
        super.onDestroy();
    }

    /**
     * alert dilog
     */
    public void showDialog() {
        // mCurrentLocation must be non-null when this is called, because the message reads its
        // accuracy before any null check.
        if (alertDialog.isShowing())
            alertDialog.dismiss();

        alertDialog.setCancelable(false);

        alertDialog.setTitle(R.string.app_name);

        //show coord dialog
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + " " + mCurrentLocation.getAccuracy() + " " + getString(R.string.do_you_want_to_capture));

        // setButton2 fills the negative-button slot. Its click stores the coordinates and runs the
        // same Y/O branch as updateLocationUI.
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                if (mCurrentLocation != null) {

                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude = String.valueOf(mCurrentLocation.getLongitude());

                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();

                    try {
                        if(AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity2.this).getBioValidate()).equalsIgnoreCase("Y"))
                        {
                            startBiometric();
                        } else if (AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity2.this).getBioValidate()).equalsIgnoreCase("O"))
                        {
                            generateOtpService();
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                } else {
                    new AlertDialog.Builder(DeviceSelectionActivity2.this).setCancelable(false)
                            .setTitle(R.string.app_name)
                            .setMessage(getString(R.string.geo_coorinates_not_captured))
                            .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }).show();

                }

                // The fix is cleared after every click, so the next capture needs a new location.
                mCurrentLocation = null;

            }
        });
        alertDialog.show();
    }

    /**
     * Gps
     */
    public void startLocationButtonClick()
    {
        // Requesting ACCESS_FINE_LOCATION using Dexter library
        Asyncdialog.setMessage(getString(R.string.please_wait));
        // The progress dialog stays up while permission, settings and the first fix are awaited.
        // updateLocationUI or a failure path closes it.
        Asyncdialog.show();
        // Dexter checks ACCESS_FINE_LOCATION and asks for it when missing. A grant starts the
        // settings check, and a rationale request simply continues to the system prompt.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();
                    }

                    // Only a permanent denial opens the app settings page. Any denial dismisses
                    // the progress dialog.
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied())
                            openSettings();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void stopLocationButtonClick() {
        // The flag is cleared first, so onRestart and onStop no longer touch updates.
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    public void stopLocationUpdates() {
        // Removal is asynchronous and its completion is not acted on. It needs the same
        // mLocationCallback instance that init created and that was registered.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }

}
