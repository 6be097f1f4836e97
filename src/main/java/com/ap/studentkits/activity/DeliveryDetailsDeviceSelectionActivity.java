/*
 * Collects a location fix and then a fingerprint capture through an external device service before
 * opening Delivery_Acceptance. onCreate builds the progress dialog and location clients, then
 * requests fine-location permission; once granted, the location settings are checked and updates
 * start, with a settings prompt routed back through onActivityResult when needed. The first fix
 * stops the updates and opens an accuracy dialog whose capture button records latitude and
 * longitude and sends the device INFO intent. onActivityResult then chains the INFO reply into a
 * CAPTURE intent and checks the returned PID_DATA error code. Device errors close the screen,
 * while unexpected exceptions send the user back to DistributionItemsActivity with the incoming
 * CLASS, STUDENT_ID and FLAG extras.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.Manifest;
import android.annotation.SuppressLint;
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
import com.ap.studentkits.helper.Opts;
import com.ap.studentkits.helper.PidOptions;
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

import java.io.StringWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;
import org.json.XML;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class DeliveryDetailsDeviceSelectionActivity extends AppCompatActivity {

    /**
     * Request codes 1, 2 and REQUEST_CHECK_SETTINGS (100) are distinct, so the switch in
     * onActivityResult can tell the INFO reply, the capture reply and the settings prompt apart.
     */
    private static final int DEVICE_INFO = 1;
    private static final int CAPTURE_INFO = 2;
    private static final String TAG = "DeviceSelectionActivity";
    /**
     * classID, studentID and flag are null when the launching intent lacks those extras, because
     * getStringExtra returns null for a missing key.
     */
    private String aadharType,classID,studentID,flag;
    /**
     * Starts at "0" and is set to "1" each time getPIDOptions builds the options XML.
     */
    String ekycOption = "0";
    /**
     * Holds the capture XML once a capture reply reports errCode "0"; it is set to "" only in the
     * branch where the reply string is null.
     */
    private String PIDXML = "";
    private FusedLocationProviderClient mFusedLocationClient;
    // location updates interval - 10sec
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    // fastest updates interval - 5 sec
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;

    private static final int REQUEST_CHECK_SETTINGS = 100;
    // bunch of location related apis
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Set by the location callback and cleared after the capture button runs, so each accuracy
     * dialog is based on a fresh fix.
     */
    private Location mCurrentLocation;
    // whether location updates have been requested
    private Boolean mRequestingLocationUpdates = false;

    /**
     * Local time of the latest fix, formatted with the default locale's time format.
     */
    private String mLastUpdateTime;

    /**
     * One non-cancelable progress dialog covers the permission request, the settings check and the
     * wait for a fix; each dismiss is guarded by isShowing and isFinishing so it is not attempted
     * on a finishing activity.
     */
    private ProgressDialog Asyncdialog;

    private String latitude,longitude;

    /**
     * Created once in onCreate and reused by showDialog, which dismisses it first if it is still
     * showing, so repeated fixes reuse the same dialog instead of stacking new ones.
     */
    public AlertDialog alertDialog;

    /**
     * Filled from getRdDeviceId in onCreate.
     */
    private String deviceId = "";

    /**
     * Uses ANDROID_ID as the device identifier.
     */
    private String getRdDeviceId() {
        return Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Its single button only dismisses the dialog, so unlike AlertDialogs it leaves this activity
     * open.
     */
    private void AlertUser(String msg){

        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();

    }

    /**
     * Builds the capture options as XML by serializing a PidOptions with ver "1.0" and an Opts
     * whose fields hold these numbers as strings, for example fCount "1", fType "2", the iris and
     * face counts "0", timeout "50000" (50 seconds), pidVer "2.0", env "P" and posh "UNKNOWN". Any
     * serialization failure yields null, and the capture request then carries that null as its
     * PID_OPTIONS extra.
     */
    private String getPIDOptions() {
        try {
            int fCount = 1;
            int fType  = 2;
            int iCount = 0;
            int pCount = 0;
            int pType  = 0;
            int iType  = 0;
            int timeout = 50000; // in milli seconds

            String posh="UNKNOWN";
            String wadh="";
            int format  =0;

            Opts opts = new Opts();
            opts.fCount = String.valueOf(fCount);
            opts.iCount = String.valueOf(iCount);
            opts.fType = String.valueOf(fType);
            opts.iType = String.valueOf(iType);
            opts.pCount = String.valueOf(pCount);
            opts.pType = String.valueOf(pType);
            opts.format = String.valueOf(format);
            opts.pidVer = "2.0";
            opts.timeout = String.valueOf(timeout);
            opts.posh = posh;
            opts.env = "P";
            opts.wadh=wadh;

            ekycOption = "1";

            PidOptions pidOptions = new PidOptions();
            pidOptions.ver = "1.0";
            pidOptions.Opts = opts;
            // Simple XML's Persister takes the element and attribute names from the annotations on
            // PidOptions and Opts, so changing those classes changes the XML sent to the device
            // service.
            Serializer serializer = new Persister();
            StringWriter writer = new StringWriter();
            serializer.write(pidOptions, writer);
            String pidoptions = writer.toString();
            return pidoptions;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The INFO reply is handled under DEVICE_INFO in onActivityResult. If no installed app handles
     * the action, startActivityForResult throws ActivityNotFoundException, which lands in the
     * catch and shows a plain alert.
     */
    private void startBiometric(){
        try {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            startActivityForResult(intent, DEVICE_INFO);

        } catch (Exception e) {
            AlertUser("Device related application not installed or issue with device");
        }


    }

    public void startLocationButtonClick() {
        // Requesting ACCESS_FINE_LOCATION using Dexter library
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
                        // A plain denial only closes the progress dialog here. Only a permanent
                        // denial opens the app settings screen, because the system will no longer
                        // show the permission prompt.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !DeliveryDetailsDeviceSelectionActivity.this.isFinishing()) {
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
                        // Continuing the request shows the system prompt again without any custom
                        // rationale screen.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    // Starting location updates.
    // Check whether location settings are satisfied and then location updates will be requested
    private void startLocationUpdates() {

        // Depends on init having built mSettingsClient, mLocationSettingsRequest,
        // mFusedLocationClient and mLocationCallback, which is why onCreate calls init before
        // startLocationButtonClick.
        SettingsClient settingsClient = mSettingsClient;
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(mLocationSettingsRequest);
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            @SuppressLint("MissingPermission")
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

                // Task listeners registered with an activity run on the main thread, so
                // Looper.myLooper here is the main looper and the location callback also runs on
                // the UI thread.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                        mLocationCallback, Looper.myLooper());
                // On the first start mCurrentLocation is still null, so this call does nothing and
                // the accuracy dialog comes from the location callback instead.
                updateLocationUI();
            }
        });
        task.addOnFailureListener(this,new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The status code decides whether the user can be prompted to change settings in
                // place or only told to fix them in Settings; any other code only closes the
                // progress dialog.
                int statusCode = ((ApiException) e).getStatusCode();
                if (Asyncdialog != null && Asyncdialog.isShowing() && !DeliveryDetailsDeviceSelectionActivity.this.isFinishing()) {
                    Asyncdialog.dismiss();
                }
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // The user's answer comes back under REQUEST_CHECK_SETTINGS, and
                            // RESULT_OK there calls startLocationUpdates again, which repeats the
                            // check and requests updates.
                            rae.startResolutionForResult(DeliveryDetailsDeviceSelectionActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        AlertUser("Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                }


            }
        });
    }

    public void stopLocationUpdates() {
        // Removing by callback stops the updates that startLocationUpdates registered with the
        // same mLocationCallback instance; the completion listener takes no action.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }

    /**
     * Update the UI displaying the location data
     */
    private void updateLocationUI() {
        // The first non-null fix ends the location phase whatever its accuracy: for getAccuracy()
        // 12.5 the progress message reads the please_wait_accuracy_is text, then "12.5", then the
        // meters text. The dialog is then closed, updates stop and showDialog asks whether to
        // capture.
        if (mCurrentLocation != null) {
            //check for GPS accuracy

            String accuracy = Double.toString(mCurrentLocation.getAccuracy());

            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + accuracy + getString(R.string.meters));
            Asyncdialog.show();


            if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing())
                Asyncdialog.dismiss();

            // Updates are stopped before the accuracy dialog opens, so later fixes do not reopen
            // the dialog while the user is answering it.
            stopLocationButtonClick();
            showDialog();

        }
    }

    private void init() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        // Each result replaces mCurrentLocation with the newest location in the batch and routes
        // it through updateLocationUI.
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

        // High-accuracy priority asks the fused provider for the most precise source, typically
        // GPS, which the settings check then requires to be available.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> locationRequests = new ArrayList<LocationRequest>();
        if  (mLocationRequest != null) {
            locationRequests.add(mLocationRequest);
        }


        // The settings request holds this single location request, so checkLocationSettings tests
        // the device against its interval and high-accuracy priority.
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();
    }

    // Opening device app settings screen
    private void openSettings() {
        // Opens this package's app details page, where a permanently denied permission can still
        // be granted; FLAG_ACTIVITY_NEW_TASK starts it as its own task.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",
                "com.ap.studentkits", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The Ok button also finishes the activity, so every device error reported through this method
     * closes this screen and returns to the previous one.
     */
    public void AlertDialogs(Context context, String header, String message){
        final androidx.appcompat.app.AlertDialog.Builder dlgAlert = new androidx.appcompat.app.AlertDialog.Builder(context);
        dlgAlert.setMessage(message);
        dlgAlert.setTitle(header);
        dlgAlert.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();

                    }
                });

        dlgAlert.show();


    }

    /**
     * Reports false when no ConnectivityManager is available or there is no active network;
     * otherwise it reports whether that network is connected or connecting.
     */
    public boolean isConnectedToInternet() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Routes on the request code alone; only the settings and capture cases also check
        // resultCode.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == RESULT_OK) {
                    startLocationUpdates();
                }
                break;
            case DEVICE_INFO:
                try {
                    // The extras are tested in a fixed order: DNC, then DNR, then RD_SERVICE_INFO
                    // containing "NOTREADY", then a non-empty DEVICE_INFO. The first match wins,
                    // so a reply carrying both DNC and DNR reports only "Device not connected.".
                    String dnc = data.getStringExtra("DNC");
                    String dnr = data.getStringExtra("DNR");
                    String rdsInfoSharedPrfs = data.getStringExtra("RD_SERVICE_INFO");
                    String deviceinfo = data.getStringExtra("DEVICE_INFO");
                    if(dnc!=null){
                        AlertDialogs(DeliveryDetailsDeviceSelectionActivity.this,getResources().getString(R.string.app_name),"Device not connected.");
                    }
                    else if(dnr!=null) {
                        AlertDialogs(DeliveryDetailsDeviceSelectionActivity.this,getResources().getString(R.string.app_name),"Device not registered.");
                    }
                    else if(rdsInfoSharedPrfs!=null&&rdsInfoSharedPrfs.contains("NOTREADY")){

                        AlertDialogs(DeliveryDetailsDeviceSelectionActivity.this,getResources().getString(R.string.app_name),"Device not registered/error");

                    }
                    else if (deviceinfo != null && !deviceinfo.equals("") && !deviceinfo.isEmpty()) {
                        try {
                            String pidOptions = getPIDOptions();
                            // The capture request carries the options XML from getPIDOptions, and
                            // its reply is handled under CAPTURE_INFO below.
                            Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent.putExtra("PID_OPTIONS", pidOptions);
                            startActivityForResult(intent, CAPTURE_INFO);
                        } catch (Exception e) {
                            AlertUser("Device related application not installed or issue with device");
                        }
                    }
                    else{
                        AlertDialogs(DeliveryDetailsDeviceSelectionActivity.this,getResources().getString(R.string.app_name),"Device not connected/error");


                    }

                } catch (Exception e) {

                    e.printStackTrace();

                    androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle(R.string.app_name);
                    alertDialog.setMessage("Please try again");
                    alertDialog.setNegativeButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                    // CLEAR_TOP with the same CLASS, STUDENT_ID and FLAG extras
                                    // makes an existing DistributionItemsActivity in the back
                                    // stack come to the front, and the activities above it, this
                                    // one included, are removed.
                                    Intent i = new Intent(DeliveryDetailsDeviceSelectionActivity.this,DistributionItemsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("CLASS", classID);
                                    bundle.putString("STUDENT_ID", studentID);
                                    bundle.putString("FLAG",flag);
                                    i.putExtras(bundle);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);                                    }
                            });
                    alertDialog.show();


                }

                break;

            case CAPTURE_INFO:

                // Only RESULT_OK is handled; any other result code leaves the screen as it is with
                // no message.
                if (resultCode == RESULT_OK) {
                    // Capture response

                    try {
                        if (data != null) {
                            String result = data.getStringExtra("PID_DATA");

                            // org.json turns the PID_DATA XML attributes into keys, so errCode and
                            // errInfo are read from PidData, then Resp. A reply without those keys
                            // throws JSONException, which the outer catch shows as an alert.
                            JSONObject obj = XML.toJSONObject(result);
                            String   errCode = ((JSONObject) ((JSONObject) obj.get("PidData")).get("Resp")).get("errCode").toString();
                            String   errInfo = ((JSONObject) ((JSONObject) obj.get("PidData")).get("Resp")).get("errInfo").toString();

                            // Only the string "0" counts as success. For example, errCode "1" with
                            // errInfo "X" shows "Device not connected or not registered or X 1"
                            // and then closes the screen.
                            if(errCode.equals("0")) {

                                if (result != null) {
                                    try {
                                        // The Delivery_Acceptance intent carries no extras; the
                                        // captured XML stays only in this activity's PIDXML field.
                                        PIDXML = result;
                                        Intent i=new Intent(DeliveryDetailsDeviceSelectionActivity.this,Delivery_Acceptance.class);
                                        startActivity(i);

                                    } catch (Exception e) {
                                        AlertUser(e.toString());
                                    }

                                } else {
                                    PIDXML = "";
                                    AlertDialogs(DeliveryDetailsDeviceSelectionActivity.this,getResources().getString(R.string.app_name),PIDXML + "Finger print not captured -- " + resultCode);
                                }
                            }

                            else{
                                AlertDialogs(DeliveryDetailsDeviceSelectionActivity.this,getResources().getString(R.string.app_name),"Device not connected or not registered or "+        errInfo+" "+ errCode);

                            }



                        }

                    } catch (Exception e) {

                        // If showing the exception alert itself throws, the fallback dialog sends
                        // the user back to the items screen with the same extras as the INFO
                        // failure path.
                        try {
                            AlertUser("Exception " + e);

                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();

                            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                            alertDialog.setCancelable(false);
                            alertDialog.setTitle(R.string.app_name);
                            alertDialog.setMessage("Please try again");
                            alertDialog.setNegativeButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            dialog.dismiss();
                                            Intent i = new Intent(DeliveryDetailsDeviceSelectionActivity.this,DistributionItemsActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("CLASS", classID);
                                            bundle.putString("STUDENT_ID", studentID);
                                            bundle.putString("FLAG",flag);
                                            i.putExtras(bundle);
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);                                        }
                                    });
                            alertDialog.show();


                        }
                    }

                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_details_device_selection);


        // The progress dialog must exist before startLocationButtonClick runs, because that method
        // shows it at once.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        alertDialog = new AlertDialog.Builder(this).create();

        // The class, student and flag that a failed device query hands back to the items screen.
        classID = getIntent().getStringExtra("CLASS");
        studentID = getIntent().getStringExtra("STUDENT_ID");
        flag = getIntent().getStringExtra("FLAG");

        deviceId = getRdDeviceId();

        init();

        // Location collection starts as soon as the screen opens, so the capture button only
        // appears after permission, settings and a first fix are in place.
        startLocationButtonClick();


    }

    @Override
    protected void onDestroy() {
        // Removing updates here keeps the callback from calling updateLocationUI and showDialog
        // after the activity is destroyed.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    /* Popup window to show the location accuracy */
    public void showDialog()
    {

        // A dialog still on screen is dismissed before its message and button are replaced, so
        // only one accuracy prompt is visible at a time.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached)+" "+ mCurrentLocation.getAccuracy()+" "+getString(R.string.do_you_want_to_capture));
        // setButton2 fills the dialog's negative-button slot, which here carries the capture
        // action.
        alertDialog.setButton2(getString(R.string.capture), (D, which) -> {

            D.dismiss();

            // Coordinates are kept as decimal strings, for example a latitude of 17.385 becomes
            // "17.385", before the device INFO request is sent.
            if (mCurrentLocation != null) {
                latitude = String.valueOf(mCurrentLocation.getLatitude());
                longitude = String.valueOf(mCurrentLocation.getLongitude());

                if (Asyncdialog != null && Asyncdialog.isShowing() && !this.isFinishing())
                    Asyncdialog.dismiss();

                startBiometric();

            } else {

                new AlertDialog.Builder(this).setCancelable(false)
                        .setTitle(R.string.app_name)
                        .setMessage(getString(R.string.geo_coorinates_not_captured))
                        .setNegativeButton(getString(R.string.ok), (dialog, which1) -> dialog.dismiss()).show();

            }

            // Runs after either branch, so a later accuracy dialog needs a new fix from a
            // restarted location flow.
            mCurrentLocation = null;

        });

        alertDialog.show();
    }

}
