/*
 * Runs a delivery confirmation screen. It gets a GPS fix, then verifies the user either by a
 * fingerprint capture or by an SMS one-time password, and posts the result to the server. onCreate
 * starts the location permission request and updates. The first fix, in updateLocationUI, stores
 * latitude and longitude and reads the stored bio-validate flag: "Y" leads to startBiometric and
 * "O" leads to generateOtpService. The fingerprint path runs through onActivityResult (device
 * info, then capture) into hitService. The OTP path runs through processOtpDialog, the SMS consent
 * receiver and validateOtpService. hitService and validateOtpService open DTM_Delivery_Acceptance
 * when the response code is 200, and every request shares the Asyncdialog progress dialog.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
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
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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
 * State is held in fields shared across callbacks: latitude and longitude from the fix, PIDXML
 * from the capture, otpValue from the sheet, and counter and resendValue for the resend countdown.
 * Each request reads these fields when it is built, so they must be set before the call that sends
 * them.
 */
public class DeviceSelectionActivity3 extends AppCompatActivity {
    String ekycOption = "0";
    /**
     * Location updates are requested every 10000 ms, and the fastest rate accepted is half that,
     * 5000 ms.
     */
    private final static long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private final static long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Created once in init and reused for every OTP round; processOtpDialog replaces its content
     * each time. Its dismiss listener, set in onCreate, finishes the activity, so closing the
     * sheet leaves the screen.
     */
    private BottomSheetDialog dialog;
    /**
     * The six one-character boxes of the sheet. They are looked up again in processOtpDialog after
     * each setContentView, so they point at live views only once that method has run.
     */
    private EditText otpEtOne, otpEtTwo, otpEtThree, otpEtFour, otpEtFive, otpEtSix;
    private Button otpBtn;
    private TextView tvOtpText;
    private LinearLayout tvResendLl, tvSecondsLl;
    private TextView tvSeconds;
    private TextView tvResend;
    /**
     * Created empty in onCreate and filled in by showDialog. It is kept as a field so that an
     * instance already showing can be dismissed before it is reused.
     */
    public AlertDialog alertDialog;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * The latest fix from the location callback. updateLocationUI acts on it, and showDialog sets
     * it back to null after use.
     */
    private Location mCurrentLocation;
    /**
     * True while updates are wanted: set by the permission grant and cleared by
     * stopLocationButtonClick. onRestart and onStop read it to resume or pause updates as the
     * screen's visibility changes.
     */
    private Boolean mRequestingLocationUpdates = false;
    private String mLastUpdateTime;
    /**
     * Kept as strings taken from the fix and copied into every request; they stay null until a fix
     * is taken. org.json's put with a null value removes the key instead of sending it.
     */
    private String latitude;
    private String longitude;
    /**
     * One progress dialog shared by the location, OTP and fingerprint steps. Each response, error
     * and failure path checks isShowing and isFinishing before dismissing, so no dismiss is
     * attempted once the activity is finishing.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Request codes: REQUEST_CHECK_SETTINGS for the location-settings resolution, DEVICE_INFO and
     * CAPTURE_INFO for the two fingerprint steps. onActivityResult switches on them, so the three
     * values must stay distinct.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Holds the raw PID_DATA XML from a successful capture. hitService sends this field, so it
     * must be set before that call.
     */
    private String PIDXML = "";
    private static final int DEVICE_INFO = 1;
    private static final int CAPTURE_INFO = 2;
    /**
     * Starts as the ANDROID_ID read in onCreate; both OTP requests send this field as DEVICE_ID.
     */
    private String deviceId = "";
    private String aadharType, flag;
    private boolean resend = false;
    private String otpValue = "";
    /**
     * Seconds shown in the resend countdown. It is reset to 120 before each timer and decremented
     * once per tick.
     */
    private int counter = 120;
    /**
     * Countdown rounds left, starting at 2. The first sheet runs a timer that ends at 1 and shows
     * Resend. A resend rebuilds the sheet and runs a second timer that ends at 0 and hides both
     * rows, so exactly one resend is offered.
     */
    private int resendValue = 2;
    /**
     * Holds the latest countdown so that onDestroy can cancel it.
     */
    private CountDownTimer cTimer;
    private SmsBroadCastReceiver smsBroadCastReceiver;
    private String classID, studentID;
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity reaches STARTED. It receives the result of the SMS consent screen, which the
     * receiver's listener launches.
     */
    private ActivityResultLauncher<Intent> smsActivityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Only an accepted consent carries the message text. A refusal returns
                            // another result code, and no box is filled in.
                            if (result.getResultCode() == RESULT_OK) {
                                Intent data = result.getData();
                                if (data != null) {
                                    //Get the SMS containing the 6 digit otp
                                    String sms = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                                    getOtpFromMessage(sms);
                                }
                            }
                        }
                    });

    /**
     * Shows a non-cancelable message with one Ok button that only closes the dialog, whereas
     * AlertDialogs also finishes the activity.
     */
    private void AlertUser(String errMsg) {
        new AlertDialog.Builder(DeviceSelectionActivity3.this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(errMsg).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    /* Generate OTP Service */
    private void generateOtpService() {
        // Asks the server to send an OTP to the stored mobile number, with the fix and device id,
        // under MODULE OTP_GENERATE; the reply goes to parseGenerateOtpJson. The progress dialog
        // is shown before the connectivity check, so the offline branch has to dismiss it again.
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            JSONObject request = null;
            // Same endpoint as hitService and validateOtpService; the three calls differ in their
            // MODULE value and body fields.
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedVehicleDetails/SubmitVehicleDetails");
            try {
                request = new JSONObject();
                request.put("USER_NAME", Common1.getUsername());
                request.put("SESSION_ID", Common1.getSessionID());
                request.put("MODULE", "OTP_GENERATE");
                request.put("VERSION", Common1.getVersion());
                request.put("LATITUDE", latitude);
                request.put("LONGITUDE", longitude);
                request.put("DEVICE_ID", deviceId);
                try {
                    // The phone number is stored encrypted and is decrypted here. A decryption
                    // failure aborts the call with a RuntimeException instead of sending the
                    // request without the number.
                    request.put("MOBILE_NO", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getPhoneNumber()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                request.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                final String requestBody = request.toString();
                // Volley delivers both listeners on the main thread by default, so they can work
                // with views and dialogs directly.
                Request<String> volleyRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A 200 code in this reply opens the OTP sheet. parseGenerateOtpJson also
                        // closes the progress dialog on every path.
                        parseGenerateOtpJson(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, timeout and HTTP errors all end here with one generic message.
                        // The activity stays open, and the OK button only closes the alert.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity3.this);

                        alertDialogBuilder.setTitle(getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Error Occurred.. Try Again..");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.cancel();
                            }
                        });

                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        // Overridden together with getBody so that Volley sends the JSON string as
                        // the raw body instead of form parameters.
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Encoded as UTF-8 to match the charset named in the content type.
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Headers are built again on each send, decrypting the stored user id and
                        // token each time. A decryption failure is rethrown as an unchecked
                        // exception.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getUserID()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        try {
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                // Common1.getRetryTime() is the initial timeout in milliseconds, used with
                // Volley's default retry count and backoff multiplier.
                volleyRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                //Adding request to the queue
                VolleySingleton.getInstance(this).addToRequestQueue(volleyRequest);

            } catch (JSONException e) {
                // Only a failure while building the JSON reaches here. The progress dialog is
                // closed, and no message is shown to the user.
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

    //To get Device Id
    private String getDeviceId_2() {
        // Reads ANDROID_ID from secure settings. Since Android 8 this is a hex string scoped to
        // the app signing key and user.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void getOtpFromMessage(String sms) {
        // Keeps only the digits and takes the first six as the code. For example, "345678 is your
        // OTP CSE-GOVTAP" gives 345678, one digit per box.
        String replaceStr = sms.replaceAll("[^0-9]", "");
        // A message with fewer than six digits leaves the boxes unchanged.
        if (replaceStr.length() < 6)
            return;
        String otpNum = replaceStr.substring(0, 6);
        // Boxes are filled only when the text ends with "AP" and contains "CSE-GOVTAP"; any other
        // message is ignored. Each setText call fires that box's GenericTextWatcher.
        if (sms.endsWith("AP") && sms.contains("CSE-GOVTAP")) {
            otpEtOne.setText(otpNum.substring(0, 1));
            otpEtTwo.setText(otpNum.substring(1, 2));
            otpEtThree.setText(otpNum.substring(2, 3));
            otpEtFour.setText(otpNum.substring(3, 4));
            otpEtFive.setText(otpNum.substring(4, 5));
            otpEtSix.setText(otpNum.substring(5, 6));
        }
    }

    /**
     * Builds the PID options XML that the capture intent carries. Opts holds the capture settings,
     * PidOptions wraps them with its own version, and Simple XML's Persister writes the object
     * graph to a string.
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
            ekycOption = "1";
            PidOptions pidOptions = new PidOptions();
            pidOptions.ver = "1.0";
            pidOptions.Opts = opts;
            Serializer serializer = new Persister();
            StringWriter writer = new StringWriter();
            serializer.write(pidOptions, writer);
            String pidOptionsXml = writer.toString();
            return pidOptionsXml;
        } catch (Exception ex) {

        }
        // Any exception during serialization ends here, so the method returns null and the capture
        // intent is sent with a null PID_OPTIONS extra.
        return null;
    }

    /**
     * Sends the captured fingerprint XML with the fix, app type and device id under MODULE
     * Delivery_Details_BM; parseJson handles the reply. PIDXML, latitude and longitude must be set
     * first, as the CAPTURE_INFO branch does.
     */
    private void hitService() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            JSONObject request = null;
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedVehicleDetails/SubmitVehicleDetails");
            try {
                request = new JSONObject();
                request.put("LOGIN_ID", Common1.getUsername());
                request.put("SESSION_ID", Common1.getSessionID());
                request.put("MODULE", "Delivery_Details_BM");
                request.put("VERSION", Common1.getVersion());
                request.put("PIDXML", PIDXML);
                request.put("LATITUDE", latitude);
                request.put("LONGITUDE", longitude);
                request.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                // Refills the deviceId field when it is empty. The DEVICE_ID value put into this
                // request is read again from secure settings.
                if(deviceId.equalsIgnoreCase("")){
                    deviceId = getDeviceId_2();
                }
                request.put("DEVICE_ID", getDeviceId_2());

                final String requestBody = request.toString();
                Request<String> volleyRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is routed by RESPONSE_CODE in parseJson.
                        parseJson(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity3.this);

                        alertDialogBuilder.setTitle(getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Error Occurred.. Try Again..");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.cancel();
                            }
                        });

                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getUserID()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        try {
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                volleyRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                //Adding request to the queue
                VolleySingleton.getInstance(this).addToRequestQueue(volleyRequest);

            } catch (JSONException e) {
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
     * Prepares the location objects before startLocationButtonClick uses them. It sets up the
     * fused client, the settings client, a callback that stores each fix and calls
     * updateLocationUI, and a high-accuracy request. It also creates the OTP bottom sheet, which
     * onCreate needs before attaching the dismiss listener.
     */
    private void init() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the last location of each batch is kept; a time-stamped copy of the update
                // time goes to mLastUpdateTime.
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

        ArrayList locationRequests = new ArrayList<>();
        if (mLocationRequest != null) {
            locationRequests.add(mLocationRequest);
        }
        // The settings check uses the same request, so the device is asked to allow exactly the
        // high-accuracy mode that will later be requested.
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();
        dialog = new BottomSheetDialog(this);
    }

    /**
     * Opens this app's system details page in a new task, where a permanently denied location
     * permission can be granted by hand.
     */
    private void openSettings() {
        Intent intent = RequestHelper.newIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // A network that is still connecting counts as connected, so a request sent then may still
        // end in the Volley error listener.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /* OTP Validation Method */
    private boolean otpValidate() {
        // Checks the boxes in order from one to six and stops at the first that does not hold
        // exactly one character, naming that box in the alert. The first failure returns false,
        // and no later box is checked.
        if (otpEtOne.getText().toString() == null || RequestHelper.textLength(otpEtOne) != 1) {
            AlertUser("Please enter first digit of OTP");
            return false;
        } else if (otpEtTwo.getText().toString() == null || RequestHelper.textLength(otpEtTwo) != 1) {
            AlertUser("Please enter second digit of OTP");
            return false;
        } else if (otpEtThree.getText().toString() == null || RequestHelper.textLength(otpEtThree) != 1) {
            AlertUser("Please enter third digit of OTP");
            return false;
        } else if (otpEtFour.getText().toString() == null || RequestHelper.textLength(otpEtFour) != 1) {
            AlertUser("Please enter fourth digit of OTP");
            return false;
        } else if (otpEtFive.getText().toString() == null || RequestHelper.textLength(otpEtFive) != 1) {
            AlertUser("Please enter fifth digit of OTP");
            return false;
        } else if (otpEtSix.getText().toString() == null || RequestHelper.textLength(otpEtSix) != 1) {
            AlertUser("Please enter sixth digit of OTP");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles the generate-OTP reply by its RESPONSE_CODE string. 200 opens the OTP sheet. 205
     * shows RESPONSE_MESSAGE and on OK opens LoginActivity. Any other code shows the message and
     * finishes on OK. A missing key or a non-JSON body falls to the catch and an "Exception
     * Occurred" alert.
     */
    private void parseGenerateOtpJson(String response) {
        String status = "";
        try {
            // Dismissed first so the sheet or alert shown below is not hidden behind it. The later
            // per-branch dismisses then find it already closed.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            JSONObject jobj = new JSONObject(response);
            status = jobj.getString("RESPONSE_CODE");
            if (status.equalsIgnoreCase("200")) {
                processOtpDialog();
            } else if (status.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(jobj.getString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // With CLEAR_TOP, if a LoginActivity is already in the task, every
                        // activity above it, this one included, is closed. Otherwise a new
                        // LoginActivity is started on top.
                        Intent intent = new Intent(DeviceSelectionActivity3.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

                alertDialogBuilder.setMessage(jobj.getString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.cancel();
                        finish();
                    }
                });

                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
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
     * Handles the fingerprint submission reply. 200 opens DTM_Delivery_Acceptance. 205 shows
     * RESPONSE_MESSAGE and sends the user to LoginActivity on OK. Any other code shows
     * RESPONSE_MESSAGE and finishes this activity on OK.
     */
    private void parseJson(String response) {
        String status = "";
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            JSONObject jobj = new JSONObject(response);
            status = jobj.getString("RESPONSE_CODE");
            if (status.equalsIgnoreCase("200")) {
                // This activity is not finished on success. CLEAR_TOP removes it only when a
                // DTM_Delivery_Acceptance already sits below it in the task.
                Intent intent = new Intent(DeviceSelectionActivity3.this, DTM_Delivery_Acceptance.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                DeviceSelectionActivity3.this.startActivity(intent);
            } else if (status.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(jobj.getString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent(DeviceSelectionActivity3.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

                alertDialogBuilder.setMessage(jobj.getString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.cancel();
                        finish();
                    }
                });

                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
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
     * Sends otpValue with the fix, device id and decrypted mobile number under MODULE
     * OTP_VALIDATE. It must run after the sheet's button has joined the six boxes into otpValue.
     */
    private void validateOtpService() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            JSONObject request = null;
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedVehicleDetails/SubmitVehicleDetails");
            try {
                request = new JSONObject();
                request.put("USER_NAME", Common1.getUsername());
                request.put("SESSION_ID", Common1.getSessionID());
                request.put("MODULE", "OTP_VALIDATE");
                request.put("VERSION", Common1.getVersion());
                request.put("OTP", otpValue);
                request.put("LATITUDE", latitude);
                request.put("LONGITUDE", longitude);
                request.put("DEVICE_ID", deviceId);
                try {
                    request.put("MOBILE_NO", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getPhoneNumber()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                request.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                final String requestBody = request.toString();
                Request<String> volleyRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is routed by RESPONSE_CODE in parseValidateOtpJson.
                        parseValidateOtpJson(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity3.this);

                        alertDialogBuilder.setTitle(getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Error Occurred.. Try Again..");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int arg1) {
                                dialog.cancel();
                            }
                        });

                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getUserID()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        try {
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                volleyRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                //Adding request to the queue
                VolleySingleton.getInstance(this).addToRequestQueue(volleyRequest);

            } catch (JSONException e) {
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
     * Handles the validation reply. 200 opens DTM_Delivery_Acceptance, and 205 sends the user to
     * LoginActivity on OK. 305 shows RESPONSE_MESSAGE and only closes the alert. Any other code
     * shows the message and finishes on OK.
     */
    private void parseValidateOtpJson(String response) {
        String status = "";
        try {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            JSONObject jobj = new JSONObject(response);
            status = jobj.getString("RESPONSE_CODE");
            if (status.equalsIgnoreCase("200")) {
                Intent intent = new Intent(DeviceSelectionActivity3.this, DTM_Delivery_Acceptance.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                DeviceSelectionActivity3.this.startActivity(intent);
            } else if (status.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(jobj.getString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent intent = new Intent(DeviceSelectionActivity3.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            } else if (status.equalsIgnoreCase("305")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

                alertDialogBuilder.setMessage(jobj.getString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

                alertDialogBuilder.setMessage(jobj.getString("RESPONSE_MESSAGE"));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.cancel();
                        finish();
                    }
                });

                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /* OTP Dialog */
    private void processOtpDialog() {
        // Builds the OTP sheet after each generate-OTP success. It replaces the content, looks up
        // the views again, clears and links the six boxes, starts SMS consent and, while rounds
        // remain, the countdown. setContentView must come before findViewById, because the views
        // exist only after the layout is set.
        dialog.setContentView(R.layout.otp_bottom_sheet);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        otpEtOne = dialog.findViewById(R.id.otp_et_one);
        otpEtTwo = dialog.findViewById(R.id.otp_et_two);
        otpEtThree = dialog.findViewById(R.id.otp_et_three);
        otpEtFour = dialog.findViewById(R.id.otp_et_four);
        otpEtFive = dialog.findViewById(R.id.otp_et_five);
        otpEtSix = dialog.findViewById(R.id.otp_et_six);
        otpBtn = dialog.findViewById(R.id.otp_btn);
        tvSecondsLl = dialog.findViewById(R.id.tv_seconds_ll);
        tvResendLl = dialog.findViewById(R.id.tv_resend_ll);
        tvSeconds = dialog.findViewById(R.id.tv_seconds);
        tvResend = dialog.findViewById(R.id.tv_resend);
        tvOtpText = dialog.findViewById(R.id.otpText);
        try {
            // Shows characters 6 to 9 of the decrypted number after a fixed mask, so a stored
            // number 0123456789 displays as +91 XXXXXX6789. A number shorter than ten characters
            // throws, and that exception is rethrown as a RuntimeException.
            tvOtpText.setText("OTP is sent to user registered mobile number +91 XXXXXX" + AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getPhoneNumber()).substring(6, 10));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Cleared before the watchers are attached, so these setText calls fire no watcher.
        otpEtOne.setText("");
        otpEtTwo.setText("");
        otpEtThree.setText("");
        otpEtFour.setText("");
        otpEtFive.setText("");
        otpEtSix.setText("");

        // Each watcher is given its own box and the full array of six boxes, in box order.
        final EditText[] allEditText = {otpEtOne, otpEtTwo, otpEtThree, otpEtFour, otpEtFive, otpEtSix};

        otpEtOne.addTextChangedListener(new GenericTextWatcher(otpEtOne, allEditText));
        otpEtTwo.addTextChangedListener(new GenericTextWatcher(otpEtTwo, allEditText));
        otpEtThree.addTextChangedListener(new GenericTextWatcher(otpEtThree, allEditText));
        otpEtFour.addTextChangedListener(new GenericTextWatcher(otpEtFour, allEditText));
        otpEtFive.addTextChangedListener(new GenericTextWatcher(otpEtFive, allEditText));
        otpEtSix.addTextChangedListener(new GenericTextWatcher(otpEtSix, allEditText));

        // Consent has to be listening before the SMS arrives. The broadcast then reaches the
        // receiver registered in onStart, and its listener launches the consent screen.
        startSmartUserConsent();

        // With no rounds left, the sheet only gets the submit handler. Otherwise it also shows the
        // countdown row, hides the resend row, resets counter to 120 and starts the timer. The
        // submit handlers in both branches are identical.
        if (resendValue == 0) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            otpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (otpValidate()) {
                        // Joins the six boxes in order into otpValue, the field that
                        // validateOtpService sends.
                        otpValue = otpEtOne.getText().toString() + otpEtTwo.getText().toString() + otpEtThree.getText().toString() + otpEtFour.getText().toString() + otpEtFive.getText().toString() + otpEtSix.getText().toString();
                        if (!otpValue.equalsIgnoreCase("") && otpValue.length() == 6) {
                            validateOtpService();
                        } else {
                            AlertUser("Please enter valid otp");
                        }
                    }
                }
            });
        } else {
            dialog.show();
            tvSecondsLl.setVisibility(View.VISIBLE);
            tvResendLl.setVisibility(View.GONE);
            // Reset here because startTimer only decrements counter and never restores it.
            counter = 120;
            startTimer();
            dialog.setCanceledOnTouchOutside(false);
            /* to make default background transparent */
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            otpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (otpValidate()) {
                        otpValue = otpEtOne.getText().toString() + otpEtTwo.getText().toString() + otpEtThree.getText().toString() + otpEtFour.getText().toString() + otpEtFive.getText().toString() + otpEtSix.getText().toString();

                        if (!otpValue.equalsIgnoreCase("") && otpValue.length() == 6) {
                            validateOtpService();
                        } else {
                            AlertUser("Please enter valid otp");
                        }
                    }
                }
            });
        }
    }

    //Registers BroadcastReceiver to the Activity
    private void registerBroadcastReceiver() {
        // Sets the receiver's listener before the receiver is registered. On success the consent
        // intent from the broadcast is launched through smsActivityResultLauncher, and an
        // ActivityNotFoundException is ignored.
        smsBroadCastReceiver.smsBroadCastReceiverListener =
                new SmsBroadCastReceiver.SmsBroadCastReceiverListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                        try {
                            smsActivityResultLauncher.launch(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                };
        // register broadcast receiver
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // SEND_PERMISSION restricts senders to holders of that permission, so only Play services
        // can deliver SMS_RETRIEVED here. onStop unregisters this same receiver instance.
        this.registerReceiver(smsBroadCastReceiver, intentFilter,
                SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * The request code is DEVICE_INFO, the case that onActivityResult handles. The catch covers the
     * case where no app handles the INFO action.
     */
    private void startBiometric() {
        try {
            Intent intent = new Intent();
            // The reply's extras read back in onActivityResult are DNC, DNR, RD_SERVICE_INFO and
            // DEVICE_INFO.
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            startActivityForResult(intent, DEVICE_INFO);
        } catch (Exception ex) {
            AlertUser("Device related application not installed or issue with device");
        }
    }

    /**
     * Checks the device settings against mLocationSettingsRequest before asking for updates. On
     * success, updates go to mLocationCallback on the calling thread's looper. On failure, a
     * resolvable problem opens the system dialog.
     */
    private void startLocationUpdates() {

        Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
        task.addOnSuccessListener(DeviceSelectionActivity3.this, new OnSuccessListener<LocationSettingsResponse>() {
            // The permission check is suppressed because every caller runs after the grant in
            // startLocationButtonClick: the grant itself, onRestart while the flag is set, or the
            // settings answer that follows a failed check.
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                // With no fix stored yet, this call does nothing; the callback drives the flow
                // once fixes arrive.
                updateLocationUI();
            }
        });
        task.addOnFailureListener(DeviceSelectionActivity3.this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int statusCode = ((ApiException) e).getStatusCode();
                // Closed on failure so that the settings dialog or the alert is visible.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // The user's answer comes back to onActivityResult as
                            // REQUEST_CHECK_SETTINGS. If the intent cannot be sent, the error is
                            // ignored and no updates start.
                            rae.startResolutionForResult(DeviceSelectionActivity3.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    // Any other status code leaves the switch with no message, and the screen
                    // stays without a fix.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        AlertUser("Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                }
            }
        });


    }

    /**
     * Routes the three request codes. REQUEST_CHECK_SETTINGS retries startLocationUpdates only
     * when the user accepted. DEVICE_INFO checks the device reply and starts the capture.
     * CAPTURE_INFO checks the PID response and submits the XML. An exception not caught inside a
     * case ends in the outer catch, which offers a return to the dashboard.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            switch (requestCode) {
                case REQUEST_CHECK_SETTINGS:
                    if (resultCode == RESULT_OK)
                        startLocationUpdates();
                    break;
                case DEVICE_INFO: {
                    String DeviceDNC = data.getStringExtra("DNC");
                    String DeviceDNR = data.getStringExtra("DNR");
                    String RdServiceInfo = data.getStringExtra("RD_SERVICE_INFO");
                    String DeviceInfo = data.getStringExtra("DEVICE_INFO");

                    // The checks run in this order, and the first match shows its message through
                    // AlertDialogs, which finishes the activity on Ok. A DNC or DNR extra being
                    // present is enough to match, whatever its value.
                    if (DeviceDNC != null) {
                        AlertDialogs(DeviceSelectionActivity3.this, getResources().getString(R.string.app_name), "Device not connected.");
                        return;
                    }
                    if (DeviceDNR != null) {
                        AlertDialogs(DeviceSelectionActivity3.this, getResources().getString(R.string.app_name), "Device not registered.");
                        return;
                    }
                    if (RdServiceInfo != null && RdServiceInfo.contains("NOTREADY")) {
                        AlertDialogs(DeviceSelectionActivity3.this, getResources().getString(R.string.app_name), "Device not registered/error");
                        return;
                    }
                    // Only a non-empty DEVICE_INFO extra leads on to the capture step.
                    if (DeviceInfo == null || DeviceInfo.equals("") || DeviceInfo.isEmpty()) {
                        AlertDialogs(DeviceSelectionActivity3.this, getResources().getString(R.string.app_name), "Device not connected/error");
                        return;
                    } else {
                        try {
                            String pidOption = getPIDOptions();
                            // The capture result comes back under CAPTURE_INFO, with PID_DATA
                            // holding the XML.
                            Intent capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            capture.putExtra("PID_OPTIONS", pidOption);
                            startActivityForResult(capture, CAPTURE_INFO);

                        } catch (Exception ex) {
                            AlertUser("Device related application not installed or issue with device");
                        }
                    }
                }
                break;
                case CAPTURE_INFO:
                    try {
                        // A cancelled capture or a null intent leaves this case without any
                        // message, and the activity stays open.
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            String result = data.getStringExtra("PID_DATA");
                            // PID_DATA is converted from XML to JSON to read the attributes of
                            // PidData.Resp. errCode "0" passes; any other code is shown with
                            // errInfo. For example, errCode 1 with errInfo "msg" gives "Device not
                            // connected or not registered or msg 1", and the activity finishes on
                            // Ok.
                            org.json.JSONObject xmlJSONObj = XML.toJSONObject(result);
                            JSONObject respJson = (JSONObject) xmlJSONObj.get("PidData");
                            JSONObject resp = (JSONObject) respJson.get("Resp");
                            String FingerRespCode = resp.get("errCode").toString();
                            String FingerRespMsg = resp.get("errInfo").toString();

                            if (!FingerRespCode.equals("0")) {
                                AlertDialogs(DeviceSelectionActivity3.this, getResources().getString(R.string.app_name), "Device not connected or not registered or " + FingerRespMsg + " " + FingerRespCode);
                                return;
                            }
                            if (result != null) {
                                try {
                                    // Stored before calling hitService, because the request reads
                                    // this field instead of taking a parameter.
                                    PIDXML = result;
                                    hitService();
                                } catch (Exception ex) {
                                    AlertUser(ex.toString());
                                }
                            } else {
                                PIDXML = "";
                                AlertDialogs(DeviceSelectionActivity3.this, getResources().getString(R.string.app_name), PIDXML + "Finger print not captured" + " -- " + resultCode);
                            }
                        }
                    } catch (Exception ex) {
                        AlertUser("Exception " + ex);
                    }
                    break;
            }
        } catch (Exception e) {
            // Reached when reading extras from a null intent or when any other step outside the
            // inner catches throws.
            e.printStackTrace();
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(R.string.app_name);
            alertDialogBuilder.setMessage("Please try again");
            alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Returns to DashboardActivity with CLEAR_TOP, which closes this screen when
                    // the dashboard is below it in the task.
                    Intent dashboard = new Intent(DeviceSelectionActivity3.this, DashboardActivity.class);
                    dashboard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(dashboard);
                }
            });
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.show();
        }
    }

    /**
     * Shows a message whose Ok button also finishes this activity; the device and capture failures
     * that end the flow use it. The dialog stays cancelable, and closing it with back does not
     * finish the activity.
     */
    public void AlertDialogs(Context context, String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * The order of steps matters. The progress dialog must exist before init and
     * startLocationButtonClick show it, and init must create the sheet before its dismiss listener
     * is attached. deviceId is filled before any request can be built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_selection3);
        Asyncdialog = new ProgressDialog(DeviceSelectionActivity3.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        alertDialog = new AlertDialog.Builder(this).create();
        deviceId = getDeviceId_2();
        init();
        startLocationButtonClick();
        // Created here so that onStart can register it and onStop can unregister the same
        // instance.
        smsBroadCastReceiver = new SmsBroadCastReceiver();

        if (dialog != null) {
            // Every dismissal of the OTP sheet finishes the activity, including the back key.
            // Outside taps are turned off in processOtpDialog, so they do not dismiss it.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on each start and paired with unregisterReceiver in onStop, so the receiver
        // is active only while the activity is visible.
        registerBroadcastReceiver();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes updates only while no fix has been used yet, because stopLocationButtonClick
        // clears the flag after the first fix.
        if (mRequestingLocationUpdates)
            startLocationUpdates();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must match the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(smsBroadCastReceiver);
        if (mRequestingLocationUpdates)
            stopLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so a running countdown stops updating the sheet's views after the activity is
        // gone.
        if (cTimer != null)
            cTimer.cancel();
        super.onDestroy();
    }

    /**
     * Asks whether to capture the current fix, quoting its accuracy. Accepting stores the
     * coordinates, branches on the bio-validate flag like updateLocationUI, then clears
     * mCurrentLocation. The message reads mCurrentLocation before the handler's null check, so a
     * fix must be present when this is called.
     */
    public void showDialog() {
        if (alertDialog.isShowing())
            alertDialog.dismiss();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + " " + mCurrentLocation.getAccuracy() + " " + getString(R.string.do_you_want_to_capture));
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mCurrentLocation != null) {
                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude = String.valueOf(mCurrentLocation.getLongitude());
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    try {
                        if(AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getBioValidate()).equalsIgnoreCase("Y")) {
                            startBiometric();
                        } else if (AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getBioValidate()).equalsIgnoreCase("O")) {
                            generateOtpService();
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // Shown when the fix was cleared between building the dialog and pressing
                    // capture; no request is sent.
                    new AlertDialog.Builder(DeviceSelectionActivity3.this).setCancelable(false).setTitle(R.string.app_name).setMessage(getString(R.string.geo_coorinates_not_captured)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                mCurrentLocation = null;

            }

        });
        alertDialog.show();
    }

    /**
     * Shows the progress dialog and asks for fine location through Dexter. A grant sets
     * mRequestingLocationUpdates and starts updates. A denial closes the progress dialog and, if
     * the denial is permanent, opens the app settings page. A plain denial leaves the screen open
     * with no fix and no further prompt.
     */
    public void startLocationButtonClick() {
        Asyncdialog.setMessage(getString(R.string.please_wait));
        Asyncdialog.show();
        Dexter.withActivity(DeviceSelectionActivity3.this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }


                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt without showing a rationale of
                        // its own.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Acts on the first fix it sees, whatever its accuracy: the accuracy message is shown, then
     * dismissed at once. Updates are stopped, the coordinates stored, and the decrypted flag,
     * compared case-insensitively, picks the next step: "Y" starts the fingerprint INFO step, "O"
     * requests an OTP, and any other value sends nothing.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            float mAccuracies = mCurrentLocation.getAccuracy();
            String accuracy = Double.toString(mAccuracies);

            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + accuracy + getString(R.string.meters));
            Asyncdialog.show();
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // Stops updates and clears the flag, so onRestart does not start them again after the
            // verification step has begun.
            stopLocationButtonClick();
            if (mCurrentLocation != null) {
                latitude = String.valueOf(mCurrentLocation.getLatitude());
                longitude = String.valueOf(mCurrentLocation.getLongitude());
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                try {
                    if(AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getBioValidate()).equalsIgnoreCase("Y")) {
                        startBiometric();
                    } else if (AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity3.this).getBioValidate()).equalsIgnoreCase("O")) {
                        generateOtpService();
                    }
                } catch (Exception e) {
                    // A failure to decrypt the flag is rethrown unchecked from the location
                    // callback, so neither verification step starts.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    public void stopLocationUpdates() {
        // Removes the callback from the fused client. The completion listener is empty, so the
        // outcome of the removal is not checked.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });
    }

    /* Start the timer for 2 min and set text to textview */
    private void startTimer() {
        // Counts down 120000 ms in 1000 ms ticks and shows counter on each tick, starting with
        // "Resend in 120 seconds". onFinish spends one round: with rounds left it shows the Resend
        // row, and at zero it hides both rows. Tapping Resend hides the rows and calls
        // generateOtpService, whose 200 reply rebuilds the sheet and starts the next timer.
        cTimer = new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvSeconds.setText("Resend in " + counter + " seconds");
                // Decremented after the text is shown and independent of millisUntilFinished,
                // which is why processOtpDialog resets it before each timer.
                counter--;
            }

            @Override
            public void onFinish() {
                resendValue--;
                tvSecondsLl.setVisibility(View.GONE);
                tvResendLl.setVisibility(View.VISIBLE);
                // Reaching zero hides the Resend row again right after it was shown. The click
                // listener is still attached, but the row can no longer be tapped.
                if (resendValue == 0) {
                    tvSecondsLl.setVisibility(View.GONE);
                    tvResendLl.setVisibility(View.GONE);
                }
                tvResend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resend = true;
                        tvSecondsLl.setVisibility(View.GONE);
                        tvResendLl.setVisibility(View.GONE);
                        generateOtpService();
                    }
                });

            }
        }.start();
    }

    /* To start smart user consent from Google Play */
    private void startSmartUserConsent() {
        // A null sender lets the consent API match a one-time-code SMS from any sender for a
        // limited time. Both listeners are empty, so if the start fails the user has to type the
        // digits into the boxes by hand.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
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
}
