/*
 * Collects a GPS position and a single-finger biometric capture for one student, then posts them
 * with the student's kit rows to the server and moves the user on according to the reply. onCreate
 * reads CLASS, STUDENT_ID, AADHAR_TYPE, FLAG and KIT_TYPE from the launching Intent, asks for
 * fine-location permission, checks location settings and requests high-accuracy updates. The first
 * position stops updates and asks the user to confirm. Confirming stores latitude and longitude
 * and starts the RD service INFO intent, whose result starts CAPTURE with XML PID options. A
 * capture with errCode "0" is kept in PIDXML, sent by hitFinalSubmission through Retrofit and
 * routed by processSubmissionData, while one shared ProgressDialog spans these asynchronous steps.
 */
package com.ap.studentkits.activity;


import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.android.volley.Request;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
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



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ComponentDetails;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.Opts;
import com.ap.studentkits.helper.PidOptions;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.google.android.gms.common.api.ApiException;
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

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import com.ap.studentkits.helper.RequestHelper;

public class DeviceSelectionActivity extends AppCompatActivity  {

    private static final String TAG = DeviceSelectionActivity.class.getSimpleName();
    /**
     * DEVICE_INFO, CAPTURE_INFO and REQUEST_CHECK_SETTINGS must stay distinct, because
     * onActivityResult tells the three returning results apart with one switch on the request
     * code.
     */
    private static final int DEVICE_INFO = 1;
    private static final int CAPTURE_INFO = 2;
    /**
     * latitude and longitude stay null until the user presses Capture in showDialog. Both
     * submission methods send whatever they hold at that moment.
     */
    private String classID,studentID,flag,aadharType,latitude,longitude;
    /**
     * Starts as "0" and is set to "1" as a side effect of each getPIDOptions call.
     */
    String ekycOption = "0";
    /**
     * Holds the raw PID_DATA XML returned by the capture app. It is filled only after errCode "0"
     * has been checked, and hitFinalSubmission reads it, so it must be assigned before that call.
     */
    private String PIDXML = "";
    /**
     * One progress dialog shared by the location, capture and submission steps. It is created in
     * onCreate before startLocationButtonClick, which shows it at once. Most dismiss calls check
     * isShowing and isFinishing so that late callbacks do not touch a closing window.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Reused by showDialog, which dismisses it if it is already showing before setting new text
     * and a new button, so repeated location results never stack confirmation dialogs.
     */
    public AlertDialog alertDialog;
    private FusedLocationProviderClient mFusedLocationClient;

    // Location update intervals in milliseconds
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Half of the update interval: 10000 / 2 = 5000 ms, the shortest gap at which updates
     * requested by other apps are also delivered here.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * Set true once permission is granted and set false by init and stopLocationButtonClick.
     */
    private Boolean mRequestingLocationUpdates=false;

    /**
     * The latest position delivered by mLocationCallback. While it is non-null, updateLocationUI
     * stops updates and prompts the user. It is cleared after the Capture button is handled.
     */
    private Location mCurrentLocation;
    /**
     * Local time of the latest position, formatted with the default DateFormat time instance.
     */
    private String mLastUpdateTime;

    /**
     * init builds these four once. The settings request wraps mLocationRequest, so
     * createLocationRequest has to run before buildLocationSettingsRequest, otherwise the settings
     * check would cover no request at all.
     */
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Request code passed to startResolutionForResult when the location settings need the user's
     * consent. onActivityResult retries the updates when it returns RESULT_OK.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Replaced in onCreate by the KIT_TYPE extra, and sent unchanged in both submission bodies.
     */
    private String kitType = "";
    /**
     * Filled from ANDROID_ID in onCreate, and refilled by the submission methods only if it is
     * empty.
     */
    private String deviceId = "";

    /**
     * Positional string rows, with at least 13 entries each, read by index in both submit methods,
     * filled from Common1.getData() (the items screen's rows) when either submits.
     */
    private ArrayList<ArrayList<String>> itemDetails = new ArrayList<>();

    /**
     * Shows a message whose Ok button closes the dialog and then finishes this activity. It is
     * used for conditions that end the round, such as a missing device or a denied permission. The
     * builder is not marked non-cancelable, so a back press closes only the dialog and leaves the
     * activity open.
     */
    public void AlertDialogs(Context context, String title, String message) {
        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int id) {
                        dialog.dismiss();
                        finish();

                    }
                });
        dialogBuilder.show();


    }

    /**
     * Shows a non-cancelable message whose Ok only closes the dialog. Nothing is shown while the
     * activity is finishing, so callbacks that arrive during shutdown do not try to attach a
     * window to it.
     */
    private void AlertUser(String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(message)
                    .setNegativeButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).show();
        }
    }

    /**
     * Same dialog as AlertUser but without the isFinishing guard. Its only caller is the offline
     * branch of hitFinalSubmission.
     */
    private void Alert(String message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Returns the Settings.Secure.ANDROID_ID string of this device and app signing key. Both
     * submissions send it as the device id.
     */
    private String getRdDeviceId() {

        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        return android_id;
    }

    /**
     * Receives the three results of the chain: the RD service INFO result, the location-settings
     * resolution, and the RD service CAPTURE result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes other than the three constants fall through the switch and are ignored.
        switch (requestCode) {
            // The INFO extras are tested in a fixed order and the first match wins: DNC, then DNR,
            // then RD_SERVICE_INFO containing NOTREADY, then a non-empty DEVICE_INFO. For example,
            // a result carrying both DNC and DEVICE_INFO shows "Device not connected." and never
            // starts a capture.
            case DEVICE_INFO:
                try {
                    // A null data Intent makes this call throw, and control jumps to the catch
                    // below with its "Please try again" dialog.
                    String dnc = data.getStringExtra("DNC");
                    String dnr = data.getStringExtra("DNR");
                    String rdsInfo = data.getStringExtra("RD_SERVICE_INFO");
                    String deviceInfo = data.getStringExtra("DEVICE_INFO");
                    if (dnc != null) {
                        AlertDialogs(this,getResources().getString(R.string.app_name), "Device not connected.");
                        return;
                    } else if (dnr != null) {
                        AlertDialogs(this,getResources().getString(R.string.app_name), "Device not registered.");
                        return;
                    } else if (rdsInfo != null && rdsInfo.contains("NOTREADY")) {
                        AlertDialogs(this,getResources().getString(R.string.app_name), "Device not registered/error");
                        return;
                    } else if (deviceInfo != null && !deviceInfo.equals("") && !deviceInfo.isEmpty()) {
                        // If serialization fails, getPIDOptions returns null and the CAPTURE
                        // intent is still sent with a null PID_OPTIONS extra.
                        String pidOptions = getPIDOptions();
                        try {
                            // The capture action is resolved by whichever installed RD service app
                            // handles it. If none does, startActivityForResult throws and the user
                            // is told to check the device app.
                            Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE",null);
                            intent.putExtra("PID_OPTIONS", pidOptions);
                            startActivityForResult(intent, CAPTURE_INFO);
                        } catch (Exception e) {
                            AlertUser("Device related application not installed or issue with device");
                        }
                    } else {
                        AlertDialogs(this,getResources().getString(R.string.app_name), "Device not connected/error");
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                    final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setTitle(R.string.app_name);
                    dialogBuilder.setMessage("Please try again");
                    dialogBuilder
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(
                                        final DialogInterface dialog,
                                        final int id) {
                                    dialog.dismiss();
                                    Intent i = new Intent(DeviceSelectionActivity.this, DistributionItemsActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("CLASS", classID);
                                    b.putString("STUDENT_ID", studentID);
                                    b.putString("FLAG", flag);
                                    i.putExtras(b);
                                    // With CLEAR_TOP, an existing DistributionItemsActivity in the
                                    // task is brought forward and every activity above it, this
                                    // one included, is finished.
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    DeviceSelectionActivity.this.startActivity(i);

                                }
                            });

                    dialogBuilder.show();
                }
                break;
            case REQUEST_CHECK_SETTINGS:
                // On any other result code nothing more happens. The failure listener has already
                // dismissed the progress dialog, so the screen stays idle with no position.
                if (resultCode == RESULT_OK) {
                    startLocationUpdates();
                }
                break;
            case CAPTURE_INFO:
                // Only RESULT_OK with non-null data is processed. A cancelled capture leaves the
                // screen as it is, without a message.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            String result = null;
                            result = data.getStringExtra("PID_DATA");
                            // org.json turns each XML attribute into a key, so <PidData><Resp
                            // errCode="0" errInfo="..."/></PidData> becomes
                            // {"PidData":{"Resp":{"errCode":0,...}}}. The numeric attribute
                            // arrives as an Integer, which is why errCode is read with
                            // get(...).toString() and compared as the text "0".
                            JSONObject json = XML.toJSONObject(result);
                            JSONObject pidDataObj = ((JSONObject) json.get("PidData"));
                            JSONObject respObj = (JSONObject) pidDataObj.get("Resp");
                            String errCode = respObj.get("errCode").toString();
                            String errInfo = respObj.get("errInfo").toString();
                            String infoInfo = "0";
                            // errCode "0" continues to submission. Any other code shows the code
                            // with errInfo, and that dialog's Ok finishes the activity.
                            if (errCode.equals(infoInfo)){
                            }else{
                                AlertDialogs(this,getResources().getString(R.string.app_name), "Device not connected or not registered or " + errInfo + " " + errCode);
                                return;
                            }

                            if (result != null) {
                                try {
                                    // The captured XML is stored first, because hitFinalSubmission
                                    // reads PIDXML rather than taking the capture as a parameter.
                                    PIDXML = result;
                                    hitFinalSubmission();
                                } catch (Exception e) {
                                    AlertUser(e.toString());
                                }
                            } else {
                                PIDXML = "";
                                AlertDialogs(this,getResources().getString(R.string.app_name), PIDXML + "Finger print not captured -- " + resultCode);

                            }
                        } catch (Exception ex) {
                            try {
                                AlertUser("Exception " + ex);
                            } catch (Exception e) {
                                e.printStackTrace();

                                final androidx.appcompat.app.AlertDialog.Builder dialogBuilder2 = new androidx.appcompat.app.AlertDialog.Builder(this);
                                dialogBuilder2.setCancelable(false);
                                dialogBuilder2.setTitle(R.string.app_name);
                                dialogBuilder2.setMessage("Please try again");
                                dialogBuilder2.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.dismiss();
                                        Intent i = new Intent(DeviceSelectionActivity.this, DistributionItemsActivity.class);
                                        Bundle b = new Bundle();
                                        b.putString("CLASS", classID);
                                        b.putString("STUDENT_ID", studentID);
                                        b.putString("FLAG", flag);
                                        i.putExtras(b);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        DeviceSelectionActivity.this.startActivity(i);

                                    }
                                });
                                dialogBuilder2.show();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the PID_OPTIONS XML for the CAPTURE intent from fixed values. Simple XML's Persister
     * serializes it according to the annotations on PidOptions and Opts. Any exception during
     * building or writing is swallowed and the method returns null.
     */
    private String getPIDOptions() {
        try {
            // Numbers are kept as ints here and converted with String.valueOf below, because every
            // Opts field is assigned a string. fCount 1 with iCount 0 asks for one finger and no
            // iris.
            int fingerCount = 1;
            int fingerType = 2;
            int iris_count = 0;
            int iris_type = 0;
            int format = 0;

            // Passed as the text "50000" in opts.timeout.
            int timeOut = 50000;
            String aadharIno = "";

            String pType = "0";
            String pCount = "0";

            // Sent as opts.env together with an empty wadh value.
            String env = "P";
            Opts opts = new Opts();
            opts.fCount = String.valueOf(fingerCount);
            opts.iCount = String.valueOf(iris_count);
            opts.fType = String.valueOf(fingerType);
            opts.iType = String.valueOf(iris_type);
            opts.pCount = pCount;
            opts.pType = pType;
            opts.format = String.valueOf(format);
            opts.pidVer = "2.0";
            opts.timeout = String.valueOf(timeOut);
            opts.posh = "UNKNOWN";
            opts.env = env;
            opts.wadh = aadharIno;

            PidOptions pidOptions = new PidOptions();
            pidOptions.ver = "1.0";
            pidOptions.Opts = opts;

            // The only place in this code that changes ekycOption.
            ekycOption = "1";

            // The Persister writes the whole PidOptions tree into the StringWriter, and its
            // contents become the returned XML string.
            Serializer serializer = new Persister();
            StringWriter writer = new StringWriter();
            serializer.write(pidOptions, writer);
            String data = writer.toString();
            return data;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Sends the Retrofit submission. It is called from the CAPTURE_INFO branch only after PIDXML
     * has been set. The progress dialog is shown only in the online branch, and is dismissed by
     * the Retrofit callbacks or by the catch.
     */
    private void hitFinalSubmission() {
        if (isConnectedToInternet()) {
            Asyncdialog.setMessage("Please wait...");
            Asyncdialog.setCancelable(false);
            Asyncdialog.setCanceledOnTouchOutside(false);
            Asyncdialog.show();
            try {
                // Reloads the rows from Common1 at submission time, so edits made on the items
                // screen before the capture are included.
                itemDetails = Common1.getData();
                BaseRequest request = new BaseRequest();
                request.setUserName(Common1.getUsername());
                request.setSession_id(Common1.getSessionID());
                request.setVersion(Common1.getVersion());
                request.setAppType(Common1.getSelectedAppType());
                request.setFinancialYear(GlobalDeclarations.financialYear);
                // Module name that both submission paths send for this screen.
                request.setModule("STUDENT_BIOMETRIC_SUBMISSION");
                request.setSchoolId(Common.getSchoolId());
                request.setCLASS(classID);
                request.setStudentId(studentID);
                request.setKitType(kitType);
                request.setPidXml(PIDXML);
                request.setStrLatitude(latitude);
                request.setStrLongitude(longitude);
                request.setAdharType(aadharType);
                // deviceId is refilled only when it is empty, while the request below always takes
                // a fresh getRdDeviceId() value.
                if(deviceId.equalsIgnoreCase("")){
                    deviceId = getRdDeviceId();
                }
                request.setDeviceId(getRdDeviceId());

                ArrayList<ComponentDetails> componentDetails = new ArrayList<>();
                // Row layout by index: 0 id, 1 name, 2 quantity, 3 medium, 4 available quantity, 5
                // status, 6 size name, 7 size id, 8 mandatory, 9 delivered, 11 updated shoe size
                // id, 12 updated shoe size. Index 10 is never read. A row shorter than 13 entries
                // throws, and the catch below only dismisses the progress dialog.
                for(int i=0;i<itemDetails.size();i++) {
                    ComponentDetails details = new ComponentDetails();
                    details.setComponentId(itemDetails.get(i).get(0));
                    details.setComponentName(itemDetails.get(i).get(1));
                    details.setQuantity(itemDetails.get(i).get(2));
                    details.setMedium(itemDetails.get(i).get(3));
                    details.setAvailableQuantity(itemDetails.get(i).get(4));
                    details.setStatus(itemDetails.get(i).get(5));
                    details.setSizeName(itemDetails.get(i).get(6));
                    details.setSizeId(itemDetails.get(i).get(7));
                    details.setIsMandatory(itemDetails.get(i).get(8));
                    details.setIsDelivered(itemDetails.get(i).get(9));
                    details.setUpdatedShoeSizeId(itemDetails.get(i).get(11));
                    details.setUpdatedShoeSize(itemDetails.get(i).get(12));
                    componentDetails.add(details);
                }
                request.setDistributedComponentDetails(componentDetails);
                RestAdapter adapter = new RestAdapter(this);
                APICall service = RestAdapter.createService(APICall.class);
                // enqueue runs the call off the main thread and delivers onResponse or onFailure
                // on the main thread on Android, which is why the callbacks can dismiss and show
                // dialogs directly.
                Call<BaseResponse> call = service.submitDistribution(request);
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Asyncdialog.dismiss();
                        // A non-2xx status or an empty body both end in the same generic message.
                        // processSubmissionData therefore only ever receives a parsed, non-null
                        // body.
                        if(response.isSuccessful()){
                            if(response.body()!=null){
                                processSubmissionData(response.body());
                            }else{
                                AlertUser("Something went wrong. Please try again");
                            }
                        }else{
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
                // Runs for failures while the request is being built, for example a row shorter
                // than 13 entries. The user sees no message.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
            }
        } else {
            // The dialog is normally not showing here, because the online branch is the one that
            // shows it. The guard keeps the dismiss harmless either way.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            Alert("Please turn on internet");
        }
    }

    /**
     * This is the Volley variant. It posts the same fields as JSON, with itemDetails taken from
     * Common1.getData() first, as hitFinalSubmission takes them. The progress
     * dialog is shown before the connectivity check, so the offline branch must dismiss it.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();

        if (isConnectedToInternet()) {

            // RequestHelper.buildUrl joins the given endpoint path onto a base taken from
            // RequestHelper.
            String url = RequestHelper.buildUrl(new StringBuilder(), "RejectedVehicleDetails/SubmitVehicleDetails");
            try {

                itemDetails = Common1.getData();
                JSONObject jsonbody = new JSONObject();
                // Key names in this JSON body are upper-case and differ from the BaseRequest
                // setters used by the Retrofit path.
                jsonbody.put("USER_NAME", Common1.getUsername());
                jsonbody.put("SESSION_ID", Common1.getSessionID());
                jsonbody.put("MODULE", "STUDENT_BIOMETRIC_SUBMISSION");
                jsonbody.put("VERSION", Common1.getVersion());
                jsonbody.put("SCHOOL_ID", Common.getSchoolId());

                jsonbody.put("CLASS", classID);
                jsonbody.put("STUDENT_ID",studentID);
                jsonbody.put("KIT_TYPE",kitType);
                jsonbody.put("PIDXML", PIDXML);
                jsonbody.put("LATITUDE", latitude);
                jsonbody.put("LONGITUDE",longitude);
                jsonbody.put("AADHAR_TYPE", aadharType);

                jsonbody.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonbody.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                if(deviceId.equalsIgnoreCase("")){
                    deviceId = getRdDeviceId();
                }
                // As in hitFinalSubmission, the body always takes a fresh getRdDeviceId() value.
                jsonbody.put("DEVICE_ID", getRdDeviceId());

                JSONArray jsonArray = new JSONArray();
                // Uses the same positional row layout as hitFinalSubmission, with index 10
                // skipped, under JSON key names instead of setters.
                for(int i = 0; i< itemDetails.size(); i++){

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("COMPONENT_ID", itemDetails.get(i).get(0));
                    jsonObject.put("COMPONENT_NAME", itemDetails.get(i).get(1));
                    jsonObject.put("QUANTITY", itemDetails.get(i).get(2));
                    jsonObject.put("MEDIUM", itemDetails.get(i).get(3));
                    jsonObject.put("AVAILABLE_QUANTITY", itemDetails.get(i).get(4));
                    jsonObject.put("STATUS", itemDetails.get(i).get(5));
                    jsonObject.put("SIZE_NAME", itemDetails.get(i).get(6));
                    jsonObject.put("SIZE_ID", itemDetails.get(i).get(7));
                    jsonObject.put("IS_MANDATORY", itemDetails.get(i).get(8));
                    jsonObject.put("IS_DELIVERED", itemDetails.get(i).get(9));
                    jsonObject.put("UPDATED_SHOE_SIZE_ID", itemDetails.get(i).get(11));
                    jsonObject.put("UPDATED_SHOE_SIZE", itemDetails.get(i).get(12));
                    jsonArray.put(jsonObject);
                }

                // The component rows go under the mixed-case key ComponentDetails, unlike the
                // upper-case top-level keys.
                jsonbody.put("ComponentDetails", jsonArray);
                // Serialized once and kept in a final local so the anonymous StringRequest
                // subclass can return it from getBody.
                final String requestBody = jsonbody.toString();
                Request<String> strReq = new StringRequest(Request.Method.POST, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // parseJson dismisses the progress dialog and routes on
                                // RESPONSE_CODE.
                                parseJson(response);
                            }
                        }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this for timeouts after the retry policy is exhausted, for
                        // connection failures and for non-2xx statuses.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();
                        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity.this);
                        String dialogMessage = getString(R.string.app_name);
                        dialogBuilder.setTitle(dialogMessage);
                        dialogBuilder.setMessage("Error Occurred.. Try Again..");
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.cancel();
                                    }
                                });
                        androidx.appcompat.app.AlertDialog errorDialog = dialogBuilder.create();
                        errorDialog.show();

                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Sends the UTF-8 bytes of the JSON text. If the encoding is
                            // unsupported, the body is null.
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    @Override
                    public String getBodyContentType() {
                        // Overrides Volley's default form-encoded content type, so the server
                        // reads the body as JSON.
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Starts from the Content-Type header and adds USER_NAME and JWT_TOKEN,
                        // each decrypted with AES from the values stored in Preferences.
                        Map<String, String> header = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");

                        try {
                            header.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity.this).getUserID()));
                            header.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DeviceSelectionActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            // A decryption failure is rethrown unchecked, because getHeaders may
                            // only declare AuthFailureError.
                            throw new RuntimeException(e);
                        }
                        return header;
                    }
                };
                // Volley's DefaultRetryPolicy grows the timeout by the multiplier on each retry.
                // With a retry time of 30000 ms, one retry and a multiplier of 1, the second
                // attempt waits 30000 + 30000 * 1 = 60000 ms.
                strReq.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Requests go into the app-wide Volley queue, so they outlive this activity's
                // views. The listeners still refer to this activity.
                VolleySingleton.getInstance(DeviceSelectionActivity.this).addToRequestQueue(strReq);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_selection);


        // Has to be created before startLocationButtonClick, which shows it straight away.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        Intent i = getIntent();
        // The launching Intent must carry extras. A null bundle makes the getString calls below
        // throw.
        Bundle b = i.getExtras();
        classID = b.getString("CLASS");
        studentID = b.getString("STUDENT_ID");
        aadharType = b.getString("AADHAR_TYPE");
        flag = b.getString("FLAG");
        // The empty-string concatenation turns a missing KIT_TYPE into the text "null" rather than
        // a null reference.
        kitType = ""+b.getString("KIT_TYPE");
        // Created empty here and given its title, message and button in showDialog.
        alertDialog = new AlertDialog.Builder(this).create();
        deviceId = getRdDeviceId();
        // initialize the necessary libraries
        init();
        // Shows the progress dialog and begins the permission request. Everything after that is
        // driven by callbacks.
        startLocationButtonClick();
    }



    /**
     * Initialize the class
     */
    private void init() {
        // Both clients come from Google Play services location APIs and are bound to this
        // activity's context.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        // Each LocationResult stores the most recent position and calls updateLocationUI, which
        // stops the updates after the first one.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // location is received
                mCurrentLocation = locationResult.getLastLocation();
                // DateFormat.getTimeInstance uses the default locale and style, for example
                // "3:05:12 PM".
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());

                updateLocationUI();
            }
        };

        mRequestingLocationUpdates = false;

        // createLocationRequest must run before buildLocationSettingsRequest, because the latter
        // reads mLocationRequest.
        createLocationRequest();
        buildLocationSettingsRequest();
    }

    /**
     * Asks for high-accuracy updates every 10000 ms, accepting them as often as every 5000 ms.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Asks whether to use the current position, showing its accuracy in meters between two string
     * resources. Its only caller is updateLocationUI, after that method has checked that
     * mCurrentLocation is non-null.
     */
    public void showDialog(){
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached)+" "+mCurrentLocation.getAccuracy()+" "+getString(R.string.do_you_want_to_capture));

        // setButton2 places Capture in the negative-button slot. The dialog is non-cancelable and
        // has only this button, so pressing it is the only way forward.
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mCurrentLocation != null) {
                    // The coordinates are stored as decimal text, for example 17.385 becomes
                    // "17.385", and are sent in that form by both submissions.
                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude = String.valueOf(mCurrentLocation.getLongitude());
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        Asyncdialog.dismiss();

                    // the fingerprint first: the RD service's INFO, then CAPTURE, then the submission
                    try {
                        startActivityForResult(new Intent("in.gov.uidai.rdservice.fp.INFO"), DEVICE_INFO);
                    } catch (Exception e) {
                        AlertUser("Device related application not installed or issue with device");
                    }
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(DeviceSelectionActivity.this)
                            .setCancelable(false)
                            .setTitle(R.string.app_name)
                            .setMessage(getString(R.string.geo_coorinates_not_captured))
                            .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })

                            .show();
                }
                // Cleared so that a later startLocationUpdates, whose success listener calls
                // updateLocationUI straight away, waits for a new position instead of prompting
                // again with this one.
                mCurrentLocation = null;
            }
        });
        // Showing Alert Message
        if (!isFinishing())
            alertDialog.show();
    }

    /**
     * Shows the wait dialog, which stays up until a position arrives or the permission or settings
     * request fails, and then runs the single-permission check.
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
                        // With permission in hand, the settings check and the update request run
                        // inside startLocationUpdates.
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();
                        // A permanent denial cannot be asked again in-app, so the user is sent to
                        // this app's system settings page. A plain denial ends the round through
                        // AlertDialogs.
                        if (response.isPermanentlyDenied()) {
                            // open device settings when the permission is
                            // denied permanently
                            openSettings();
                        } else {
                            AlertDialogs(DeviceSelectionActivity.this, getResources().getString(R.string.app_name), "Location permission is required.");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system permission prompt without showing a
                        // custom rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    /**
     * Stops updates once a position has been taken, so the user is not prompted again for every
     * new result.
     */
    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;

        stopLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroy();
    }


    /**
     * Starting location updates
     * Check whether location settings are satisfied and then
     * location updates will be requested
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
       // Confirms that the device's location settings satisfy mLocationRequest before any updates
       // are requested.
       Task task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);

        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // The success listener is bound to this activity and runs on the main thread, so
                // Looper.myLooper() is the main looper and location callbacks can update dialogs
                // directly.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                        mLocationCallback, Looper.myLooper());
                // Prompts at once if a position is already held. Otherwise it does nothing until
                // the callback delivers one.
                updateLocationUI();
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures from the Settings API arrive as ApiException, whose status code selects
                // the branch below.
                int statusCode = ((ApiException) e).getStatusCode();
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                switch (statusCode) {
                    // Shows the system dialog for changing location settings. Its outcome returns
                    // through onActivityResult as REQUEST_CHECK_SETTINGS.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(DeviceSelectionActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    // Other status codes only dismiss the progress dialog, leaving the screen
                    // without a prompt.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.";
                        AlertUser(errorMessage);
                }

            }
        });

    }

    @SuppressLint("MissingPermission")
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            String Accuracy = Double.toString(mCurrentLocation.getAccuracy());
            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is)+Accuracy+getString(R.string.meters));
            Asyncdialog.show();
            try {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Removal of updates completes asynchronously, so one more result can still arrive.
            // showDialog copes with this by dismissing its dialog before showing it again.
            stopLocationButtonClick();
            showDialog();
        }
    }


    /**
     * Stops updates for mLocationCallback. Completion is not acted on.
     */
    public void stopLocationUpdates() {
        // Removing location updates
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }

    /**
     * Wraps mLocationRequest in a settings request. If it is still null, the list stays empty and
     * the settings check covers no request.
     */
    protected void buildLocationSettingsRequest() {
        ArrayList<LocationRequest> requests = new ArrayList<LocationRequest>();
        if (mLocationRequest != null) {
            requests.add(mLocationRequest);
        }
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(
                requests).build();
    }

    /**
     * Navigates to the app settings to enable location permission
     */
    private void openSettings() {
        // Opens this package's application-details screen in a new task, where the user can grant
        // the location permission by hand.
        Intent intent = RequestHelper.newIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Counts a network that is still connecting as online, so a request can be started while the
     * link comes up and fail later through the error callbacks.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivity != null) {
            activeNetwork = connectivity.getActiveNetworkInfo();
        }
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Routes the Volley reply by its RESPONSE_CODE text. Codes 200 to 203 show the message and
     * return to DistributionStudentsActivity, 205 goes to LoginActivity, and any other code only
     * shows the message. A missing key or invalid JSON ends in "Exception Occurred".
     */
    private void parseJson(String result){
        try{
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            JSONObject jsonObject = new JSONObject(result);
            String responseCode = jsonObject.getString("RESPONSE_CODE");
            // The codes are digit strings, so equalsIgnoreCase behaves exactly like equals here.
            if(responseCode.equalsIgnoreCase("200") || responseCode.equalsIgnoreCase("201") ||
                    responseCode.equalsIgnoreCase("202") || responseCode.equalsIgnoreCase("203")){
                new AlertDialog.Builder(DeviceSelectionActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(jsonObject.getString("RESPONSE_MESSAGE"))
                        .setNegativeButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        // Only CLASS is passed on, and CLEAR_TOP finishes every
                                        // activity above an existing DistributionStudentsActivity,
                                        // this one included.
                                        Intent i = new Intent(DeviceSelectionActivity.this, DistributionStudentsActivity.class);
                                        Bundle b = new Bundle();
                                        b.putString("CLASS", classID);
                                        i.putExtras(b);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        DeviceSelectionActivity.this.startActivity(i);
                                    }
                                }).show();
            }else if(responseCode.equalsIgnoreCase("205")){
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity.this);
                dialogBuilder.setMessage(jsonObject.getString("RESPONSE_MESSAGE"));
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle(getString(R.string.app_name));
                dialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.cancel();
                                // The login screen is opened with CLEAR_TOP and no extras. The
                                // dialog's OK is the only way to leave this branch, because it
                                // cannot be cancelled.
                                Intent i = new Intent(DeviceSelectionActivity.this, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                DeviceSelectionActivity.this.startActivity(i);
                            }
                        });
                androidx.appcompat.app.AlertDialog AlertDialog = dialogBuilder.create();
                AlertDialog.show();
            }
            else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity.this);
                dialogBuilder.setMessage(jsonObject.getString("RESPONSE_MESSAGE"));
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle(getString(R.string.app_name));
                dialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                androidx.appcompat.app.AlertDialog AlertDialog = dialogBuilder.create();
                AlertDialog.show();
            }
        }
        catch (Exception ex){
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Exception Occurred");
            ex.printStackTrace();
        }
    }

    /**
     * Routes the Retrofit reply with the same rules as parseJson, reading the code and message
     * through BaseResponse getters. A null response code throws inside the try and ends in
     * "Exception Occurred".
     */
    private void processSubmissionData(BaseResponse response){
        try{
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            String responseCode = response.getResponse_Code();
            if(responseCode.equalsIgnoreCase("200") || responseCode.equalsIgnoreCase("201") ||
                    responseCode.equalsIgnoreCase("202") || responseCode.equalsIgnoreCase("203")){
                new AlertDialog.Builder(DeviceSelectionActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(response.getResponse_Message())
                        .setNegativeButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        // Returns to the student list for the same class,
                                        // finishing the activities above it.
                                        Intent i = new Intent(DeviceSelectionActivity.this, DistributionStudentsActivity.class);
                                        Bundle b = new Bundle();
                                        b.putString("CLASS", classID);
                                        i.putExtras(b);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        DeviceSelectionActivity.this.startActivity(i);
                                    }
                                }).show();
            }else if(responseCode.equalsIgnoreCase("205")){
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity.this);
                dialogBuilder.setMessage(response.getResponse_Message());
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle(getString(R.string.app_name));
                dialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.cancel();
                                // Sends the user back to login, as in the matching branch of
                                // parseJson.
                                Intent i = new Intent(DeviceSelectionActivity.this, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                DeviceSelectionActivity.this.startActivity(i);
                            }
                        });
                androidx.appcompat.app.AlertDialog AlertDialog = dialogBuilder.create();
                AlertDialog.show();
            }
            else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();
                final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(DeviceSelectionActivity.this);
                dialogBuilder.setMessage(response.getResponse_Message());
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle(getString(R.string.app_name));
                dialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                androidx.appcompat.app.AlertDialog AlertDialog = dialogBuilder.create();
                AlertDialog.show();
            }
        }
        catch (Exception ex){
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Exception Occurred");
            ex.printStackTrace();
        }
    }

}
