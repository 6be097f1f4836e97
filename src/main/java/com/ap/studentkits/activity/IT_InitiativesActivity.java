/*
 * Runs a form where the signed-in user picks a firm and item from a server list, records the
 * supplied quantity, a quality yes/no with remarks, a photo taken after a GPS reading, and a PDF,
 * then posts them as one multipart request. onCreate sets up the views, then fetchData fills
 * itemsList, from which processResponse derives firmListSorted for the firm spinner; choosing a
 * firm rebuilds the item spinner. Tapping the image starts location updates, and once accuracy is
 * good enough showDialog stores the coordinates and opens the camera, whose result
 * onActivityResult encodes into imageStringFormat. Submit runs validate, which fills the fields
 * hitSubmitService sends.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.utils.StringJoinHelper;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;


import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.Firm;
import com.ap.studentkits.beans.ITInitiativeItem;
import com.ap.studentkits.beans.IT_Item;
import com.ap.studentkits.beans.PdfSubmissionResponse;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.ap.studentkits.utils.Utils;
import com.google.android.gms.common.api.Api;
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.ap.studentkits.helper.RequestHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class IT_InitiativesActivity extends AppCompatActivity {

    /**
     * Each row is a list of twelve strings in fixed positions: 0 firm ID, 1 firm name, 2 item ID,
     * 3 item name, 4 supplied quantity, 5 quality flag, 6 image URL, 7 remarks, 8 minimum, 9
     * maximum, 10 editable flag, 11 invoice file path. The spinners, validate and the read-only
     * view all index rows by these positions, so the order must match the parsers.
     */
    private ArrayList<ArrayList<String>> itemsList = new ArrayList<>();
    /**
     * Rebuilt on each response as one [firm ID, firm name] pair per itemsList row, so it still
     * holds repeats; firmListSorted keeps only the first pair for each firm ID.
     */
    private ArrayList<ArrayList<String>> firmList = new ArrayList<>();
    private Spinner firmSpinner, itemSpinner;
    private Button submit;
    /**
     * Both hold "-1" while a spinner's placeholder is chosen; validate rejects "-1", and
     * hitSubmitService sends both as FIRM_ID and ITEM_ID.
     */
    private String selectedFirmID, selectedItemID;
    private ImageView image, uploadFile, downloadFile;
    private EditText suppliedQty_et, remarks_et;
    /**
     * Filled by validate from the form and from the matching row. hitSubmitService reads
     * suppliedQty and remarks, so validate must run first; minValue and maxValue only feed the
     * range check and its messages.
     */
    private String suppliedQty = "", remarks = "", minValue = "", maxValue = "";
    private RadioGroup rg_question;
    private RadioButton rb_yes, rb_no;
    /**
     * Distinct firms in first-seen order, not alphabetical. Index i here is spinner position i +
     * 1, because setFirmSpinner puts the placeholder at position 0.
     */
    private ArrayList<ArrayList<String>> firmListSorted = new ArrayList<>();
    private ImageView logo_home;
    private LinearLayout remarks_ll;
    /**
     * Stays null until a document is picked; hitSubmitService wraps these bytes as the multipart
     * "file" part.
     */
    byte[] pdfInBytes;
    private TextView browseTv;
    /**
     * Used as the file name of the multipart part. It comes from the provider's display name for
     * content URIs, or from the path's last segment for file URIs.
     */
    private String displayName;
    /**
     * One non-cancelable progress dialog is reused for loading, submitting and waiting for GPS,
     * and each step sets its message before showing it. Callbacks dismiss it only while it is
     * showing and the activity isn't finishing, so nothing dismisses against a window being torn
     * down.
     */
    private ProgressDialog Asyncdialog;
    private TextView pdf_msg1, pdf_msg2;

    /**
     * A single dialog instance is reused by showDialog, so repeated location readings replace one
     * dialog rather than stacking new ones.
     */
    public AlertDialog alertDialog;



    /**
     * Request code for the location settings resolution dialog, kept apart from the camera code 50
     * and the PDF picker code 150 that onActivityResult also handles.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;

    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;


    /**
     * Provides access to the Fused Location Provider API.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Provides access to the Location Settings API.
     */
    private SettingsClient mSettingsClient;

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private LocationRequest mLocationRequest;

    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    private LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Callback for Location events.
     */
    private LocationCallback mLocationCallback;

    /**
     * Represents a geographical location.
     */
    private Location mCurrentLocation;

    /**
     * latitude of the current location
     */
    private String latitude;

    /**
     * longitude of the current location
     */
    private String longitude;

    /**
     * accuracy of the current location
     */
    private String accuracy;

    private String sampleResponse;


    /**
     * Tracks the status of the location updates request.
     */
    private Boolean mRequestingLocationUpdates = false;

    /**
     * Time when the location was updated represented as a String.
     */
    private String mLastUpdateTime;
    /**
     * Holds "Y" or "N" from the radio group, or empty when unanswered. Form resets clear it by
     * hand, because clearCheck reports no checked button, and that matches neither branch of the
     * listener.
     */
    private String qualityRadio = "";
    /**
     * Temp file the camera writes the full-size photo into. Its path survives recreation through
     * onSaveInstanceState, so the camera result can still find it.
     */
    File file1;
    Uri outputFileUri;
    private Uri uri;
    /**
     * Base64 of the captured JPEG; empty means no photo has been taken yet, which validate
     * rejects.
     */
    private String imageStringFormat = "";
    private String imageFileName ;
    private String departDate;
    private String supplierName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity was destroyed while the camera was in front, the saved path is restored
        // here, so case 50 in onActivityResult can still read the photo.
        if (savedInstanceState != null && savedInstanceState.getString("file1") != null)
            file1 = new File(savedInstanceState.getString("file1"));
        setContentView(R.layout.activity_it_initiatives);

        // initViews must run before fetchData, because fetchData shows Asyncdialog and its reply
        // later fills the spinners.
        initViews();

        fetchData();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides checking, validate copies the form into suppliedQty and remarks, which
                // hitSubmitService then sends.
                if (validate()) {
                    hitSubmitService();
                }
            }
        });

        image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The image view doesn't open the camera directly: an accurate enough location
                // comes first, and showDialog launches the camera after storing it.
                startLocationButtonClick();
            }
        });
        uploadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the choice to PDFs that can
                // be opened as a stream; the result comes back under code 150.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                startActivityForResult(intent, 150);
            }
        });
        rg_question.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known button IDs change qualityRadio; clearCheck delivers -1 and
                // leaves the value as it was.
                if (checkedId == R.id.rb_yes){
                    qualityRadio = "Y";
                }
                if (checkedId == R.id.rb_no) {
                    qualityRadio = "N";
                }
            }
        });

        logo_home.setOnClickListener(view ->
                finish());

    }

    /**
     * Sets up the views, the progress dialog and the location request, which uses
     * high accuracy with the update intervals declared above.
     */
    private void initViews() {
        // Non-cancelable, so the user can't leave a request or the GPS wait half done by pressing
        // back or tapping outside.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        alertDialog = new AlertDialog.Builder(this).create();
        firmSpinner = (Spinner) findViewById(R.id.firm_spinner);
        itemSpinner = (Spinner) findViewById(R.id.item_spinner);
        submit = (Button) findViewById(R.id.btn_submit);
        image = (ImageView) findViewById(R.id.iv_itemImage);
        uploadFile = (ImageView) findViewById(R.id.iv_uploadFile);
        downloadFile = (ImageView) findViewById(R.id.iv_downloadFile);
        suppliedQty_et = (EditText) findViewById(R.id.et_suppliedQty);
        remarks_et = (EditText) findViewById(R.id.et_remarks);
        submit = (Button) findViewById(R.id.btn_submit);
        rg_question = (RadioGroup) findViewById(R.id.rg_question);
        rb_yes = (RadioButton) findViewById(R.id.rb_yes);
        rb_no = (RadioButton) findViewById(R.id.rb_no);
        logo_home = (ImageView) findViewById(R.id.logo_home);
        remarks_ll = (LinearLayout) findViewById(R.id.remarks_ll);
        browseTv = (TextView) findViewById(R.id.browse);
        pdf_msg1 = (TextView) findViewById(R.id.pdf_msg1);
        pdf_msg2 = (TextView) findViewById(R.id.pdf_msg2);

        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        // Each reading replaces mCurrentLocation and goes to updateLocationUI, which decides
        // whether accuracy is good enough to offer a capture.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                mCurrentLocation = locationResult.getLastLocation();
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI();
            }
        };
        mRequestingLocationUpdates = false;

        // Asks for high-accuracy readings every 10 s and no more often than every 5 s. The
        // settings request built from it is what startLocationUpdates checks against the device
        // settings.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> locationRequestArrayList = new ArrayList<>();
        if (mLocationRequest != null) {
            locationRequestArrayList.add(mLocationRequest);
        }

        mLocationSettingsRequest = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequestArrayList)
                .build();
    }

    /**
     * Volley form of the same GET_IT_INITIATIVES call that fetchData makes: posts the same six
     * fields as raw JSON and hands the reply string to parseJsonItemData. The progress dialog is
     * shown before the network check, so the offline branch must dismiss it too.
     */
    private void downloadData() {
        Asyncdialog.setMessage("Downloading data..");
        Asyncdialog.show();
        String URL = RequestHelper.buildUrl(new StringBuilder(), "Indent/Indent");
        if (Utils.isConnectedToInternet(this)) {

            String JsonBody = null;
            JSONObject postData = new JSONObject();

            try {
                postData.put("USER_NAME", Common1.getUsername());
                postData.put("MODULE", "GET_IT_INITIATIVES");
                postData.put("SESSION_ID", Common1.getSessionID());
                postData.put("VERSION", Common1.getVersion());
                postData.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                postData.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                if (Asyncdialog != null
                        && Asyncdialog.isShowing()
                        && !isFinishing())
                    Asyncdialog.dismiss();
                e.printStackTrace();
            }

            JsonBody = postData.toString();

            final String requestBody = JsonBody;
            // parseJsonItemData dismisses the progress dialog itself in each of its branches.
            Request<String> stringRequest = new StringRequest(Request.Method.POST, URL, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    parseJsonItemData(s);
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Asyncdialog != null
                            && Asyncdialog.isShowing()
                            && !isFinishing())
                        Asyncdialog.dismiss();

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
                    builder.setTitle(getString(R.string.app_name))
                            .setMessage("Error Occurred.. Try Again..")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    androidx.appcompat.app.AlertDialog alert11 = builder.create();
                    alert11.show();

                }
            }) {
                // The body is the JSON as UTF-8 bytes, and getBodyContentType declares the same
                // charset so the server decodes it that way.
                @Override
                public byte[] getBody() throws AuthFailureError {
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

                // Adds the user name and the JWT, both stored encrypted in Preferences and
                // decrypted for each request. A decryption failure is rethrown as a
                // RuntimeException rather than letting the headers go out without credentials.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(IT_InitiativesActivity.this).getUserID()));
                        headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(IT_InitiativesActivity.this).getJwtToken()));

                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                    return headers;
                }

            };
            // The timeout comes from Common1.getRetryTime(); the retry count and backoff use
            // Volley's defaults.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Add the request to the RequestQueue.
            VolleySingleton.getInstance(IT_InitiativesActivity.this).addToRequestQueue(stringRequest);
        } else {
            // Without a connection the screen has nothing to show, so OK closes the activity.
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
            builder.setTitle(getString(R.string.app_name))
                    .setMessage("Please connect to Internet")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    /**
     * Loads the firm and item rows with a Retrofit call built from the same fields as the Volley
     * body. On success with a body, processResponse fills the lists and spinners. An HTTP error, a
     * null body or a transport failure all end in the same retry message, with the form left
     * empty.
     */
    private void fetchData() {
        Asyncdialog.setMessage("Downloading data..");
        Asyncdialog.show();
        if (Utils.isConnectedToInternet(this)) {

            BaseRequest baseRequest = new BaseRequest(Common1.getUsername(), "GET_IT_INITIATIVES",
                    Common1.getSessionID(), Common1.getVersion(), GlobalDeclarations.financialYear,
                    Common1.getSelectedAppType());

            APICall apiCall = RestAdapter.createService(APICall.class);
            Call<BaseResponse> call = apiCall.getItInitiatives(baseRequest);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The dialog is dismissed before branching, so every outcome, including a null
                    // body, leaves the screen usable.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processResponse(response.body());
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
        } else {
            Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
            builder.setTitle(getString(R.string.app_name))
                    .setMessage("Please connect to Internet")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    /**
     * Reports a connection when the active network is connected or still connecting, and false
     * when there is no ConnectivityManager or no active network. hitSubmitService uses this check,
     * while loading uses Utils.isConnectedToInternet.
     */
    private boolean checkForInternet() {
        ConnectivityManager connectivityManager = null;
        NetworkInfo networkInfo = null;

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Rotates the whole bitmap; createBitmap shifts the rotated bounds back to the origin, so 90
     * or 270 degrees swap the sides, for example 1500 x 2000 becomes 2000 x 1500. Filtering is on
     * for smoother edges.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Dispatches on the request codes this activity starts: 100 for the location settings
     * resolution, 50 for the camera and 150 for the PDF picker. Other codes, such as the 0 used
     * for storage settings, fall through to default.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // Once the user accepts the settings change, updates start again. On refusal
                // nothing restarts, and the progress dialog was already closed by the failure
                // listener.
                if (resultCode == Activity.RESULT_OK) {
                    startLocationUpdates();
                }
                break;
            case 50:
                try{
                    // A cancelled capture fails the result check, and a missing temp file fails
                    // the exists check; either way the previous photo state stays.
                    if (resultCode == Activity.RESULT_OK && file1.exists()) {

                        // The bitmap and its EXIF orientation are both read from the file before
                        // delete removes it; after that the photo exists only in memory.
                        Bitmap photo = RequestHelper.decodeSampled(file1.getAbsolutePath());

                        ExifInterface ei = new ExifInterface(file1.getAbsolutePath());
                        file1.delete();
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                        // Cameras often record orientation in EXIF instead of rotating the pixels,
                        // so the photo is turned upright here before scaling. Normal, undefined
                        // and mirrored tags leave it unchanged.
                        switch (orientation) {

                            case ExifInterface.ORIENTATION_ROTATE_90:
                                photo = rotateImage(photo, 90);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                photo = rotateImage(photo, 180);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                photo = rotateImage(photo, 270);
                                break;
                        }
                        // The photo is stretched to exactly 600 x 840 whatever its shape. For
                        // example, a 3000 x 4000 capture, decoded at 1500 x 2000, is scaled by 0.4
                        // horizontally and 0.42 vertically.
                        photo = scaleBitmap(photo, 600, 840);

                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyy");

                        // After scaling to 600 x 840 the photo is taller than wide, so this block
                        // runs for every capture that reaches this point.
                        if (photo.getWidth() < photo.getHeight()) {
                            Canvas cs = new Canvas(photo);
                            cs.drawBitmap(photo, 0f, 0f, null);
                            Paint textPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                            Typeface typeface = textPaint.getTypeface();
                            textPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                            textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
                            Paint.FontMetrics fm = new Paint.FontMetrics();

                            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                            paint.setARGB(0xff, 0xff, 0x00, 0x00);
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setTextSize(15);
                            paint.setTextSize(15);

                            cs.translate(((photo.getHeight() / 100.5f) - 2), photo.getHeight());
                            cs.rotate(-90);

                            // The bitmap is compressed as JPEG at quality 100 and Base64-encoded
                            // into imageStringFormat, which validate requires and hitSubmitService
                            // sends as IMAGE; the preview shows the same bitmap.
                            BitmapDrawable d = new BitmapDrawable(this.getResources(), photo);
                            photo = d.getBitmap();
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            byte[] byteFormat = stream.toByteArray();
                            imageStringFormat = encodeImage(byteFormat);

                            image.setImageBitmap(photo);
                        }

                    }
                }catch (Exception e){
                    // Any failure while decoding, reading EXIF or encoding lands here.
                    // imageStringFormat keeps its previous value, so an earlier photo still
                    // counts.
                    e.printStackTrace();
                    AlertDialog.Builder build = new AlertDialog.Builder(IT_InitiativesActivity.this);
                    build.setCancelable(false)
                            .setMessage(getString(R.string.please_try_again))
                            .setTitle(R.string.app_name)
                            .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }


                break;
            case 150:
                // A cancelled picker leaves pdfInBytes and the shown name unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    // The URI of the document selected by the user is contained in the result intent.
                    if (data != null) {
                        try {
                            uri = data.getData();
                            try {
                                InputStream inputStream = this.getContentResolver().openInputStream(uri);
                                // The whole stream is read into the array, and the stream is
                                // closed. validate later rejects an empty array or one over 1 MiB.
                                try {
                                    pdfInBytes = RequestHelper.readAll(inputStream);
                                } finally {
                                    inputStream.close();
                                }

                                // The display name is looked up by URI scheme: content URIs query
                                // the provider's DISPLAY_NAME column, and file URIs use the last
                                // path segment. Any other scheme keeps the previous displayName.
                                String myPath = uri.toString();
                                Cursor cursor = null;
                                File file = new File(myPath);
                                if (myPath.startsWith("content://")) {

                                    try {
                                        cursor = getContentResolver().query(uri, null, null, null, null);
                                        if (cursor != null && cursor.moveToFirst()) {
                                            displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                        }
                                    } finally {
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }
                                } else if (myPath.startsWith("file://")) {
                                    displayName = file.getName();
                                }

                                // Shows the chosen name, so the user can see which document will
                                // be sent.
                                browseTv.setText(displayName);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AlertDialog.Builder build = new AlertDialog.Builder(IT_InitiativesActivity.this);
                            build.setCancelable(false)
                                    .setMessage(getString(R.string.please_try_again))
                                    .setTitle(R.string.app_name)
                                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }

                    }

                }
                break;
            default:
                break;
        }
        // The base call comes after handling so that fragments and other result listeners still
        // receive the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parses the Volley reply. Code 200 turns each IT_Initiative_Items entry into a twelve-string
     * row; optString gives "" for a missing key, so every row has all positions. 205 shows the
     * message and opens the login screen, and other codes show the message and stay. A missing
     * array counts as no data and closes the screen.
     */
    private void parseJsonItemData(String s) {
        try {
            JSONObject jObject = new JSONObject(s);
            String RESPONSE_CODE = jObject.optString("RESPONSE_CODE");

            if (RESPONSE_CODE.equalsIgnoreCase("200")) {
                if (Asyncdialog != null
                        && Asyncdialog.isShowing()
                        && !isFinishing())
                    Asyncdialog.dismiss();
                JSONArray jArray = jObject.optJSONArray("IT_Initiative_Items");

                if (jArray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        ArrayList<String> itemList = new ArrayList<>();
                        JSONObject jData = jArray.getJSONObject(i);
                        itemList.add(jData.optString("FIRM_ID"));
                        itemList.add(jData.optString("FIRM_NAME"));
                        itemList.add(jData.optString("ITEM_ID"));
                        itemList.add(jData.optString("ITEM_NAME"));
                        itemList.add(jData.optString("SUPPLIED_QTY"));
                        itemList.add(jData.optString("IS_QUALITY_GOOD"));
                        itemList.add(jData.optString("IMAGE"));
                        itemList.add(jData.optString("REMARKS"));
                        itemList.add(jData.optString("MIN_VALUE"));
                        itemList.add(jData.optString("MAX_VALUE"));
                        itemList.add(jData.optString("IS_EDITABLE"));
                        itemList.add(jData.optString("FILEPATH"));
                        itemsList.add(itemList);

                    }
                    // Duplicate firms are dropped by ID, keeping first appearance: rows for firms
                    // A, B, A give firmList A, B, A and firmListSorted A, B. Only firmList is
                    // reset; itemsList and firmListSorted are added to in place.
                    ArrayList<String> firmIdList = new ArrayList<>();
                    firmList = new ArrayList<>();
                    if (itemsList != null && itemsList.size() > 0) {
                        for (int i = 0; i < itemsList.size(); i++) {
                            ArrayList<String> firmDataList = new ArrayList<>();
                            firmDataList.add(itemsList.get(i).get(0));
                            firmDataList.add(itemsList.get(i).get(1));
                            firmList.add(firmDataList);
                        }
                    }
                    if (firmList != null && firmList.size() > 0) {
                        for (int i = 0; i < firmList.size(); i++) {
                            if (!firmIdList.contains(firmList.get(i).get(0))) {
                                firmIdList.add(firmList.get(i).get(0));
                                firmListSorted.add(firmList.get(i));
                            }
                        }
                    }
                    setFirmSpinner();
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
                    builder.setMessage("No data found")
                            .setCancelable(false)
                            .setTitle(getString(R.string.app_name))
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    finish();
                                }
                            });
                    androidx.appcompat.app.AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {

                if (Asyncdialog != null
                        && Asyncdialog.isShowing()
                        && !isFinishing())
                    Asyncdialog.dismiss();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
                builder.setMessage(jObject.optString("RESPONSE_MESSAGE"))
                        .setCancelable(false)
                        .setTitle(getString(R.string.app_name))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity in this
                                // task to the front and removes the activities above it, instead
                                // of stacking another login screen.
                                Intent intent = new Intent(IT_InitiativesActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                if (Asyncdialog != null
                        && Asyncdialog.isShowing()
                        && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
                builder.setMessage(jObject.optString("RESPONSE_MESSAGE"))
                        .setCancelable(false)
                        .setTitle(getString(R.string.app_name))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }
        } catch (JSONException e) {
            if (Asyncdialog != null
                    && Asyncdialog.isShowing()
                    && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Parses a JSON submission reply. Code 200 shows the server message and opens
     * DashboardActivity on OK. 205 and any other code show the message and keep the form, so the
     * user can try again.
     */
    private void parseSubmissionResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.optString("RESPONSE_CODE");
            String responseError = jsonObject.optString("RESPONSE_MESSAGE");
            if (responseCode.equalsIgnoreCase("200")) {
                if (Asyncdialog != null
                        && Asyncdialog.isShowing()
                        && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
                builder.setCancelable(false)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(responseError)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(IT_InitiativesActivity.this, DashboardActivity.class);
                                startActivity(intent);
                            }
                        });
                builder.show();
            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null
                        && Asyncdialog.isShowing()
                        && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"))
                        .setCancelable(false)
                        .setTitle(getString(R.string.app_name))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                if (Asyncdialog != null
                        && Asyncdialog.isShowing()
                        && !isFinishing())
                    Asyncdialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"))
                        .setCancelable(false)
                        .setTitle(getString(R.string.app_name))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }
        } catch (JSONException e) {
            if (Asyncdialog != null
                    && Asyncdialog.isShowing()
                    && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Retrofit counterpart of parseJsonItemData with the same branches, reading fields through
     * ITInitiativeItem getters instead of JSON keys. The order in which fields are added must stay
     * in step with the positions used in setItemSpinner and validate.
     */
    private void processResponse(BaseResponse response) {
        String RESPONSE_CODE = response.getResponse_Code();
        // equalsIgnoreCase is called on the code directly, so the response must carry a non-null
        // code; "200" and "205" are compared without regard to case.
        if (RESPONSE_CODE.equalsIgnoreCase("200")) {
            if (Asyncdialog != null
                    && Asyncdialog.isShowing()
                    && !isFinishing())
                Asyncdialog.dismiss();
            List<ITInitiativeItem> iTInitiativeItems = response.getiTInitiativeItems();
            // A null list counts as no data: the user is told, and OK closes the screen. An empty
            // list instead gives spinners that hold only their placeholders.
            if (iTInitiativeItems != null) {
                for (int i = 0; i < iTInitiativeItems.size(); i++) {
                    ArrayList<String> itemList = new ArrayList<>();
                    ITInitiativeItem jData = iTInitiativeItems.get(i);
                    itemList.add(jData.getFirmId());
                    itemList.add(jData.getFirmName());
                    itemList.add(jData.getItemId());
                    itemList.add(jData.getItemName());
                    itemList.add(jData.getSuppliedQty());
                    itemList.add(jData.getIsQualityGood());
                    itemList.add(jData.getImage());
                    itemList.add(jData.getRemarks());
                    itemList.add(jData.getMinValue());
                    itemList.add(jData.getMaxValue());
                    itemList.add(jData.getIsEditable());
                    itemList.add(jData.getFilepath());
                    itemsList.add(itemList);

                }
                ArrayList<String> firmIdList = new ArrayList<>();
                firmList = new ArrayList<>();
                if (itemsList != null && itemsList.size() > 0) {
                    for (int i = 0; i < itemsList.size(); i++) {
                        ArrayList<String> firmDataList = new ArrayList<>();
                        firmDataList.add(itemsList.get(i).get(0));
                        firmDataList.add(itemsList.get(i).get(1));
                        firmList.add(firmDataList);
                    }
                }
                if (firmList != null && firmList.size() > 0) {
                    for (int i = 0; i < firmList.size(); i++) {
                        if (!firmIdList.contains(firmList.get(i).get(0))) {
                            firmIdList.add(firmList.get(i).get(0));
                            firmListSorted.add(firmList.get(i));
                        }
                    }
                }
                setFirmSpinner();
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
                builder.setMessage("No data found")
                        .setCancelable(false)
                        .setTitle(getString(R.string.app_name))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }
        } else if (RESPONSE_CODE.equalsIgnoreCase("205")) {

            if (Asyncdialog != null
                    && Asyncdialog.isShowing()
                    && !isFinishing())
                Asyncdialog.dismiss();

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
            builder.setMessage(response.getResponse_Message())
                    .setCancelable(false)
                    .setTitle(getString(R.string.app_name))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(IT_InitiativesActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            if (Asyncdialog != null
                    && Asyncdialog.isShowing()
                    && !isFinishing())
                Asyncdialog.dismiss();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
            builder.setMessage(response.getResponse_Message())
                    .setCancelable(false)
                    .setTitle(getString(R.string.app_name))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();

        }
    }

    /**
     * Base64.DEFAULT wraps output lines at 76 characters. Every 3 input bytes become 4 characters,
     * so a 60,000-byte JPEG yields 80,000 characters plus line breaks.
     */
    public String encodeImage(byte[] imagebyte) {
        String encImage = Base64.encodeToString(imagebyte, Base64.DEFAULT);
        return encImage;
    }

    /**
     * Shared non-cancelable message box whose single OK button only closes it; used for validation
     * errors and request failures.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Builds the firm spinner from firmListSorted behind a "-1" placeholder and restores the
     * position of selectedFirmID, which is 0 on first load because the ID is still null. Selecting
     * any entry resets selectedItemID to "-1" and rebuilds the item spinner, so changing the firm
     * always clears the item choice.
     */
    public void setFirmSpinner() {
        if (Asyncdialog != null
                && Asyncdialog.isShowing()
                && !isFinishing())
            Asyncdialog.dismiss();
        final List<Firm> firms = new ArrayList<Firm>();
        Firm firmList1 = new Firm("-1", "Select Firm");
        firms.add(firmList1);

        int pos = 0;
        if (firmListSorted.size() > 0) {
            for (int i = 0; i < firmListSorted.size(); i++) {
                Firm countryList = new Firm();

                countryList.setFirmID(firmListSorted.get(i).get(0));
                countryList.setFirmName(firmListSorted.get(i).get(1));

                firms.add(countryList);

                if (selectedFirmID != null && selectedFirmID.equalsIgnoreCase(firmListSorted.get(i).get(0))) {
                    // firms has the placeholder at 0, so list index i maps to spinner position i +
                    // 1; for example, the third distinct firm sits at position 3.
                    pos = i + 1;
                }
            }
        }

        // Creating adapter for spinner
        ArrayAdapter<Firm> dataAdapte = new ArrayAdapter<Firm>(this, android.R.layout.simple_spinner_item, firms);

        // Drop down layout style - list view with radio button
        dataAdapte.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        firmSpinner.setAdapter(dataAdapte);
        // The spinner still reports its initial selection once laid out. That first callback sets
        // selectedFirmID to "-1" and builds the item spinner.
        firmSpinner.setSelection(pos);

        firmSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int pos, long arg3) {
                        Firm pos1 = (Firm) arg0.getSelectedItem();

                        if (pos1.getFirmID().equalsIgnoreCase("-1")) {
                            selectedFirmID = "-1";
                            selectedItemID = "-1";
                            setItemSpinner();
                        } else {
                            // The callback's pos shadows the outer pos and indexes firms directly,
                            // which matches the order handed to the adapter.
                            selectedFirmID = firms.get(pos).getFirmID();
                            selectedItemID = "-1";
                            setItemSpinner();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }

    /**
     * Lists only the rows whose firm ID equals selectedFirmID, behind a "-1" placeholder. Both
     * callers set selectedItemID to "-1" first, so the selection stays on the placeholder unless
     * some row's item ID is itself "-1".
     */
    private void setItemSpinner() {
        int pos = 0;
        final List<IT_Item> it_items = new ArrayList<IT_Item>();
        IT_Item itemList = new IT_Item("-1", "Select Item");
        it_items.add(itemList);

        if (itemsList != null && itemsList.size() > 0) {
            for (int i = 0; i < itemsList.size(); i++) {
                IT_Item countryList = new IT_Item();

                // Entries come straight from itemsList, so an item listed twice for the firm
                // appears twice in the spinner.
                if (selectedFirmID != null && selectedFirmID.equalsIgnoreCase(itemsList.get(i).get(0))) {
                    countryList.setItemID(itemsList.get(i).get(2));
                    countryList.setItemName(itemsList.get(i).get(3));
                    it_items.add(countryList);
                }

                if (selectedItemID != null && selectedItemID.equalsIgnoreCase(itemsList.get(i).get(2))) {
                    pos = i + 1;
                }
            }
        }

        // Creating adapter for spinner
        ArrayAdapter<IT_Item> dataAdapte = new ArrayAdapter<IT_Item>(this, android.R.layout.simple_spinner_item, it_items);

        // Drop down layout style - list view with radio button
        dataAdapte.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        itemSpinner.setAdapter(dataAdapte);
        itemSpinner.setSelection(pos);

        itemSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long arg3) {
                        // Choosing the placeholder resets the form to an empty, editable state
                        // with the camera icon and the PDF picker shown.
                        IT_Item itemList = (IT_Item) arg0.getSelectedItem();
                        if (itemList.getItemID().equalsIgnoreCase("-1")) {
                            selectedItemID = "-1";
                            suppliedQty_et.setEnabled(true);
                            suppliedQty_et.setText("");
                            remarks_et.setText("");
                            rg_question.clearCheck();
                            remarks_et.setEnabled(true);
                            image.setClickable(true);
                            uploadFile.setVisibility(View.VISIBLE);
                            browseTv.setVisibility(View.VISIBLE);
                            pdf_msg1.setVisibility(View.VISIBLE);
                            downloadFile.setVisibility(View.GONE);
                            pdf_msg2.setVisibility(View.GONE);
                            image.setImageDrawable(getResources().getDrawable(R.drawable.camera2));
                            rb_yes.setEnabled(true);
                            rb_no.setEnabled(true);
                            qualityRadio = "";
                            submit.setVisibility(View.VISIBLE);
                        } else {
                            // The chosen row is found again by firm and item ID. Its editable flag
                            // at position 10 decides between a read-only view of the earlier
                            // submission and a fresh form.
                            selectedItemID = it_items.get(position).getItemID();
                            for (int i = 0; i < itemsList.size(); i++) {
                                 // Every row is visited, so if several rows share this firm and
                                 // item, the last one's settings are what remain on screen.
                                 if (selectedFirmID.equalsIgnoreCase(itemsList.get(i).get(0)) && selectedItemID.equalsIgnoreCase(itemsList.get(i).get(2))) {
                                    String available = itemsList.get(i).get(10);
                                    // "N" means already submitted: the quantity, quality, remarks
                                    // and stored photo are shown locked, uploading and submit are
                                    // hidden, and the invoice link appears. Any other value, empty
                                    // included, gets the editable form.
                                    if (available != null && available.equalsIgnoreCase("N")) {

                                        suppliedQty_et.setText(itemsList.get(i).get(4));
                                        suppliedQty_et.setEnabled(false);
                                        image.setClickable(false);
                                        uploadFile.setVisibility(View.GONE);
                                        browseTv.setVisibility(View.GONE);
                                        pdf_msg1.setVisibility(View.GONE);
                                        downloadFile.setVisibility(View.VISIBLE);
                                        pdf_msg2.setVisibility(View.VISIBLE);
                                        // The progress dialog stays up until Picasso reports
                                        // success or error for the stored image URL at position 6.
                                        Asyncdialog.setMessage("Loading image. Please wait..");
                                        Asyncdialog.show();
                                        // A quality flag of "Y" checks yes, and any other value,
                                        // empty included, checks no. Checking a button also fires
                                        // the group listener, so qualityRadio follows.
                                        if (itemsList.get(i).get(5) != null && itemsList.get(i).get(5).equalsIgnoreCase("Y")) {
                                            rb_yes.setChecked(true);
                                            rb_yes.setEnabled(false);
                                            rb_no.setEnabled(false);
                                            remarks_et.setText(itemsList.get(i).get(7));
                                            remarks_et.setEnabled(false);
                                        } else {
                                            rb_no.setChecked(true);
                                            rb_yes.setEnabled(false);
                                            rb_no.setEnabled(false);
                                            remarks_et.setText(itemsList.get(i).get(7));
                                            remarks_et.setEnabled(false);
                                        }
                                        submit.setVisibility(View.GONE);
                                        // noFade shows the image without a fade-in. Both callbacks
                                        // close the progress dialog; the error path also shows a
                                        // failure image and keeps the invoice link visible.
                                        RequestCreator requestCreator = Picasso.with(IT_InitiativesActivity.this)
                                                .load(itemsList.get(i).get(6));
                                        requestCreator.noFade();
                                        requestCreator.into(image, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Asyncdialog.dismiss();
                                            }

                                            @Override
                                            public void onError() {
                                                Asyncdialog.dismiss();
                                                image.setImageDrawable(getResources().getDrawable(R.drawable.failed_image));
                                                image.setClickable(false);
                                                uploadFile.setVisibility(View.GONE);
                                                browseTv.setVisibility(View.GONE);
                                                pdf_msg1.setVisibility(View.GONE);
                                                downloadFile.setVisibility(View.VISIBLE);
                                                pdf_msg2.setVisibility(View.VISIBLE);
                                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                                                        IT_InitiativesActivity.this);
                                                // Setting Dialog Title
                                                builder.setTitle(getString(R.string.app_name))
                                                        // Setting Dialog Message
                                                        .setMessage("Image loading failed")
                                                        .setCancelable(false)
                                                        .setPositiveButton("OK",
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog,
                                                                                        int which) {
                                                                        dialog.cancel();
                                                                    }

                                                                });
                                                androidx.appcompat.app.AlertDialog alertDialog = builder
                                                        .create();
                                                alertDialog.show();

                                            }
                                        });

                                        // The loop index is copied into a final local for the
                                        // listener. The listener is replaced each time a read-only
                                        // item is shown, so it points at the current row.
                                        final int finalI = i;
                                        downloadFile.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                // The invoice path at position 11 is opened only if
                                                // it begins with "http" in any case, which also
                                                // admits "https", and a chooser lets the user pick a
                                                // viewer. Empty, short or other paths report that
                                                // the copy is missing.
                                                if (itemsList.get(finalI).get(11) != null && !itemsList.get(finalI).get(11).equalsIgnoreCase("") && itemsList.get(finalI).get(11).length() >= 4 && itemsList.get(finalI).get(11).substring(0,4).equalsIgnoreCase("http")){
                                                    Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(itemsList.get(finalI).get(11)));
                                                    startActivity(Intent.createChooser(intent, "Select an application"));
                                                } else {
                                                    AlertUser("Invoice copy not found");
                                                }
                                            }
                                        });
                                    } else {
                                        // For an editable row the form gets the same reset as for
                                        // the placeholder, but selectedItemID keeps the chosen
                                        // item.
                                        suppliedQty_et.setEnabled(true);
                                        suppliedQty_et.setText("");
                                        remarks_et.setText("");
                                        rg_question.clearCheck();
                                        remarks_et.setEnabled(true);
                                        image.setClickable(true);
                                        uploadFile.setVisibility(View.VISIBLE);
                                        browseTv.setVisibility(View.VISIBLE);
                                        pdf_msg1.setVisibility(View.VISIBLE);
                                        downloadFile.setVisibility(View.GONE);
                                        pdf_msg2.setVisibility(View.GONE);
                                        image.setImageDrawable(getResources().getDrawable(R.drawable.camera2));
                                        rb_yes.setEnabled(true);
                                        rb_no.setEnabled(true);
                                        qualityRadio = "";
                                        submit.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }

    /**
     * Queues a system download of the URL into the public Downloads folder under Title, over Wi-Fi
     * or mobile data, typed as PDF. The second notification setting replaces the first, so the
     * notification shows during the download and stays after it completes.
     */
    public void downloadFile(String url, String Title) {
        Toast.makeText(IT_InitiativesActivity.this, "Invoice Copy download started", Toast.LENGTH_LONG).show();
        Uri uri = Uri.parse(url);
        DownloadManager d = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(Title);
        request.setDescription("downloading file");
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Title);
        String mimeType = "application/pdf";
        request.setMimeType(mimeType);
        d.enqueue(request);
    }

    /**
     * Scales width and height independently, so the aspect ratio isn't kept. Filtering is off,
     * which gives nearest-neighbour sampling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        //get the original width and height
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        // recreate the new bitmap
        return Bitmap.createBitmap(bitmapToScale, 0, 0, width, height, matrix, false);
    }

    /**
     * Returns free external storage in whole MiB: available blocks times block size, divided by
     * 1,048,576 with integer division. For example, 1,000,000 blocks of 4,096 bytes give
     * 4,096,000,000 bytes, or 3,906 MiB. Both factors are long, so the product doesn't overflow
     * int. The result is 0 when the directory or its path is null.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeSpace() {
        long freeSpace = 0;
        if (Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().getPath() != null) {
            StatFs statFs1 = new StatFs(Environment.getExternalStorageDirectory().getPath());
            freeSpace = statFs1.getAvailableBlocksLong() * statFs1.getBlockSizeLong() / (1024 * 1024);
        }
        return freeSpace;
    }

    /**
     * Launches the camera to write into a fresh temp file, once external storage is mounted and
     * more than 5 MiB is free. The camera receives a FileProvider URI for the file, and the result
     * comes back under code 50, where file1 is read and then deleted.
     */
    private void handlePhotoButton() {

        imageFileName = "";
        String dateStr = DateFormat.getDateTimeInstance().format(new Date());
        imageFileName = "SK.jpg";

        Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (isSDPresent) {
            // At 5 MiB or less the user is sent to storage settings instead. With no mounted
            // storage, only a message is shown.
            if (getFreeSpace() <= 5) {
                AlertDialog.Builder build = new AlertDialog.Builder(IT_InitiativesActivity.this);
                build.setCancelable(false)
                        .setMessage(getString(R.string.not_enogh_space))
                        .setTitle(R.string.app_name)
                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivityForResult(new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS), 0);
                            }
                        }).show();
            } else {
                // This DCIM path is replaced below by a temp file in the app's own pictures
                // folder. It remains only if createTempFile throws, in which case createNewFile
                // tries to create it.
                file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), imageFileName);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                Date todaysDate = new Date();

                // The capture time as HHmmss goes into the prefix; a shot at 14:25:30 gives
                // 142530.
                String tStamp = new SimpleDateFormat("HHmmss").format(todaysDate);
                String siteID = StringJoinHelper.join("JPEG_", tStamp, "_");

                File uri = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                try {
                    // createTempFile inserts random digits between prefix and suffix, so each
                    // capture gets a new name; the suffix is used as given, without a dot.
                    file1 = File.createTempFile(siteID, "jpg", uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!file1.exists()) {
                    try {
                        file1.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // getUriForFile needs this authority to match a FileProvider configured for the
                // package. A content URI is passed because recent Android versions refuse file:
                // URIs handed to other apps.
                outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file1);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 50);
            }
        } else {
            AlertDialog.Builder build = new AlertDialog.Builder(IT_InitiativesActivity.this);
            build.setCancelable(false).setMessage(getString(R.string.not_enogh_space))
                    .setTitle(R.string.app_name).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        }
    }

     /**
      * Checks in a fixed order and stops at the first failure with a message: firm, item, quantity
      * present, quantity in range, photo, PDF present, PDF at most 1,048,576 bytes, quality
      * answered, and remarks when quality is "N". The minimum and maximum come from the row
      * matching the selected firm and item; with no match they keep their earlier values.
      */
     private boolean validate() {
         suppliedQty = suppliedQty_et.getText().toString();
         remarks = remarks_et.getText().toString();
         for (int i = 0; i < itemsList.size(); i++) {
             // equalsIgnoreCase is called on both selected IDs, so they must be non-null here; the
             // spinner listeners are what set them.
             if (selectedFirmID.equalsIgnoreCase(itemsList.get(i).get(0)) && selectedItemID.equalsIgnoreCase(itemsList.get(i).get(2))) {
                 minValue = itemsList.get(i).get(8);
                 maxValue = itemsList.get(i).get(9);
             }
         }
         if (selectedFirmID != null && selectedFirmID.equalsIgnoreCase("-1")) {
             AlertUser("Please select firm");
             return false;
         } else if (selectedItemID != null && selectedItemID.equalsIgnoreCase("-1")) {
             AlertUser("Please select item");
             return false;
         } else if (suppliedQty != null && suppliedQty.equalsIgnoreCase("")) {
             AlertUser("Please enter number of items supplied minimum of " + minValue + " and maximum of " + maxValue);
             return false;
         } else if (suppliedQty != null && !suppliedQty.equalsIgnoreCase("")
                 && isQtyOutOfRange()) {
             AlertUser("Number of items supplied should be minimum of " + minValue + " and maximum of " + maxValue);
             return false;
         } else if (imageStringFormat != null && imageStringFormat.equalsIgnoreCase("")) {
             AlertUser("Please capture items image");
             return false;
         } else if (pdfInBytes == null || pdfInBytes.length == 0) {
             AlertUser("Please select pdf");
             return false;
         } else if (pdfInBytes.length > 1024 * 1024) {
             AlertUser("Please select a pdf below 1mb");
             return false;
         } else if (qualityRadio != null && qualityRadio.equalsIgnoreCase("")) {
             AlertUser("Please select whether the quality of items is good or not");
             return false;
         }  else if (qualityRadio != null && qualityRadio.equalsIgnoreCase("N")) {
             // Remarks are required only when quality is "N"; "Y" passes without them.
             if (remarks != null && remarks.equalsIgnoreCase("")) {
                 AlertUser("Please enter remarks");
                 return false;
             }
         }
         return true;
     }

     /**
      * Parses the quantity and both bounds as ints, with both bounds inclusive. Any value that
      * isn't an int, such as "2.5", "abc", an empty bound or a number beyond int range, counts as
      * out of range, so the form can't pass with limits that don't parse.
      */
     private boolean isQtyOutOfRange() {
         try {
             int qty = Integer.parseInt(suppliedQty);
             // Example: with min "10" and max "50", a quantity of "60" or "9" is out of range,
             // while "10", "25" and "50" pass.
             return qty < Integer.parseInt(minValue) || qty > Integer.parseInt(maxValue);
         } catch (NumberFormatException e) {
             return true;
         }
     }

    /**
     * Sends one multipart request: a "file" part with the PDF bytes named displayName, and a JSON
     * part with the form, the captured coordinates and the Base64 photo. Coordinates are present
     * because a photo, which validate requires, can only be taken after showDialog has stored
     * them.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Submitting data..");
        Asyncdialog.show();
        if (checkForInternet()) {
            try {
                JSONObject postData = new JSONObject();
                postData.put("USER_NAME", Common1.getUsername());
                postData.put("SESSION_ID", Common1.getSessionID());
                postData.put("MODULE", "SUBMIT_IT_INITIATIVES");
                postData.put("VERSION", Common1.getVersion());
                postData.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                postData.put("FIRM_ID", selectedFirmID);
                postData.put("ITEM_ID", selectedItemID);
                postData.put("SUPPLIED_QTY", suppliedQty);
                postData.put("IS_QUALITY_GOOD", qualityRadio);
                postData.put("LATITUDE", latitude);
                postData.put("LONGITUDE", longitude);
                postData.put("ACCURACY", accuracy);
                postData.put("REMARKS", remarks);
                postData.put("APPLICATION_TYPE", Common1.getSelectedAppType());
                postData.put("IMAGE", imageStringFormat);
                String jsonBody = postData.toString();

                APICall apiCall = RestAdapter.createService(APICall.class);
                // The PDF part goes out with a wildcard media type; its file name in the part
                // header is the displayName taken from the picker.
                RequestBody requestFile = RequestBody.create(pdfInBytes, MediaType.parse("*/*"));
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", displayName, requestFile);
                RequestBody jsonPart = RequestBody.create(MediaType.parse("application/json"), jsonBody);
                apiCall.submissionITPdf(filePart, jsonPart).enqueue(new Callback<PdfSubmissionResponse>() {
                    @Override
                    public void onResponse(Call<PdfSubmissionResponse> call, Response<PdfSubmissionResponse> response) {
                        // The dialog is closed once up front, so the later checks inside each
                        // branch find it already closed.
                        if (!isFinishing() && Asyncdialog.isShowing())
                            Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResponseCode() != null) {
                                    // 200 leads to the dashboard after OK. 205 and other codes
                                    // show the server message and keep the form filled for another
                                    // attempt.
                                    if (response.body().getResponseCode().equalsIgnoreCase("200")) {
                                        if (Asyncdialog != null
                                                && Asyncdialog.isShowing()
                                                && !isFinishing())
                                            Asyncdialog.dismiss();
                                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
                                        builder.setCancelable(false)
                                                .setTitle(getString(R.string.app_name))
                                                .setMessage(response.body().getResponseMessage())
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        Intent intent = new Intent(IT_InitiativesActivity.this, DashboardActivity.class);
                                                        startActivity(intent);
                                                    }
                                                });
                                        builder.show();
                                    } else if (response.body().getResponseCode().equalsIgnoreCase("205")) {
                                        if (Asyncdialog != null
                                                && Asyncdialog.isShowing()
                                                && !isFinishing())
                                            Asyncdialog.dismiss();
                                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
                                        builder.setMessage(response.body().getResponseMessage())
                                                .setCancelable(false)
                                                .setTitle(getString(R.string.app_name))
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                        androidx.appcompat.app.AlertDialog dialog = builder.create();
                                        dialog.show();
                                    } else {
                                        if (Asyncdialog != null
                                                && Asyncdialog.isShowing()
                                                && !isFinishing())
                                            Asyncdialog.dismiss();
                                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(IT_InitiativesActivity.this);
                                        builder.setMessage(response.body().getResponseMessage())
                                                .setCancelable(false)
                                                .setTitle(getString(R.string.app_name))
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                        androidx.appcompat.app.AlertDialog dialog = builder.create();
                                        dialog.show();
                                    }
                                } else {
                                    AlertUser("Response code is coming as null");
                                }
                            } else {
                                AlertUser("Unable to get proper response from server");
                            }
                        } else {
                            AlertUser("Unable to submit the data. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<PdfSubmissionResponse> call, Throwable t) {
                        if (!isFinishing() && Asyncdialog.isShowing())
                            Asyncdialog.dismiss();
                        AlertUser("Unable to submit the data. Please try again" + t.getMessage());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null
                    && Asyncdialog.isShowing()
                    && !isFinishing())
                Asyncdialog.dismiss();
            AlertUser("Please connect to Internet");
        }
    }


    /**
     * Offers to capture the current location, showing its accuracy in meters. Capture copies
     * latitude, longitude and accuracy as strings, stops updates and opens the camera.
     * mCurrentLocation is then cleared, so the next offer needs a new reading. This is reached
     * only from updateLocationUI with a non-null location.
     */
    public void showDialog() {
        // Dismissing first means a newer reading refreshes the one dialog rather than showing it
        // twice.
        if (alertDialog.isShowing())
            alertDialog.dismiss();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + " " + mCurrentLocation.getAccuracy() + " " + getString(R.string.do_you_want_to_capture));
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mCurrentLocation != null) {
                    latitude = Double.valueOf(mCurrentLocation.getLatitude()).toString();
                    longitude = Double.valueOf(mCurrentLocation.getLongitude()).toString();
                    accuracy = Float.valueOf(mCurrentLocation.getAccuracy()).toString();
                    if (Asyncdialog != null
                            && Asyncdialog.isShowing()
                            && !isFinishing())
                        Asyncdialog.dismiss();
                    stopLocationButtonClick();
                    handlePhotoButton();

                } else {
                    AlertDialog.Builder alertNoNetworkBuld = new AlertDialog.Builder(IT_InitiativesActivity.this);
                    alertNoNetworkBuld.setCancelable(false)
                            .setTitle(R.string.app_name)
                            .setMessage(getString(R.string.geo_coorinates_not_captured))
                            .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogc, int which) {
                                    dialogc.dismiss();
                                }
                            }).show();
                }
                mCurrentLocation = null;
            }
        });
        alertDialog.show();
    }

    /**
     * Shows the wait dialog, then asks for fine location through Dexter. Granted starts the
     * settings check and updates. Denied closes the dialog, and a permanent denial opens this
     * app's settings page, because the system will no longer prompt.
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
                        if (Asyncdialog != null
                                && Asyncdialog.isShowing()
                                && !isFinishing())
                            Asyncdialog.dismiss();
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The permission request continues without showing any explanation first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Stops the location updates once a location has been captured.
     */
    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    /**
     * Opens this app's details page in system settings; NEW_TASK starts it in a separate task.
     */
    private void openSettings() {
        Intent intent = RequestHelper.newIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Checks the device location settings against mLocationSettingsRequest before asking for
     * readings. On success, updates start on the calling thread's looper and the callback feeds
     * updateLocationUI. On failure the wait dialog closes; a resolvable problem shows the system
     * dialog, whose answer arrives in onActivityResult under REQUEST_CHECK_SETTINGS, and an
     * unresolvable one shows a message.
     */
    private void startLocationUpdates() {
        Task<LocationSettingsResponse> task =
                mSettingsClient.checkLocationSettings(mLocationSettingsRequest);

        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            @SuppressLint("MissingPermission")
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                        mLocationCallback, Looper.myLooper());
                // Redraws from any location already held. After a capture mCurrentLocation is
                // null, so this waits for the first callback.
                updateLocationUI();
            }
        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The cast assumes the settings task fails with an ApiException, which carries the
                // status code used below.
                int statusCode = ((ApiException) e).getStatusCode();
                if (Asyncdialog != null
                        && Asyncdialog.isShowing()
                        && !isFinishing())
                    Asyncdialog.dismiss();
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(IT_InitiativesActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        AlertUser("Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                }
            }
        });
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    public void stopLocationUpdates() {
        // Removal completes asynchronously, and the completion listener takes no action.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the temp photo path so that onCreate can restore file1 if the system recreates
        // the activity while the camera is open.
        super.onSaveInstanceState(outState);
        if (file1 != null) outState.putString("file1", file1.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        // Removes the callback so that no reading reaches this activity's views after it is
        // destroyed.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    /**
     * With a location, shows its accuracy in the wait dialog and, once accuracy is strictly below
     * Common1.getAccuracylimit(), replaces the wait with the capture dialog. Example: with a limit
     * of 20, readings of 35 and 22 keep the user waiting, and 12 opens showDialog. Without a
     * location nothing changes.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            String accuracy = Double.toString(mCurrentLocation.getAccuracy());

            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + accuracy + getString(R.string.meters));
            Asyncdialog.show();

            if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {
                if (Asyncdialog != null
                        && Asyncdialog.isShowing()
                        && !isFinishing())
                    Asyncdialog.dismiss();
                showDialog();
            }
        }
    }
}
