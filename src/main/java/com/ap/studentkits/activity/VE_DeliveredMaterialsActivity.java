/*
 * Records how a school received each material in a delivered load. Rows arrive as lists of strings
 * in the ItemList extra. A tap on a row opens a bottom sheet whose radio groups and text fields
 * write straight back into that row's columns. The row is then either posted to the server through
 * Retrofit or handed to VE_DeliveryChallanActivity through the static setters on Common. Taking
 * the photo is chained behind a location fix: the image tap asks for fine-location permission,
 * checks device settings and streams fused updates until a fix beats Common1.getAccuracylimit();
 * after the user confirms, it stores the coordinates, opens the camera and Base64-encodes the
 * result into vehicleImageBase64, which validate requires.
 */
package com.ap.studentkits.activity;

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
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.VE_DeliveredMaterialsAdapter;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.VELoadList;
import com.ap.studentkits.beans.VE_MaterialsSubReq;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RequestHelper;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.helper.VE_onclickListener;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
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
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passing this activity to the adapter as its listener makes row taps call onItemClick with the
 * tapped position. Every handler here works on the same materials list that the adapter draws.
 */
public class VE_DeliveredMaterialsActivity extends AppCompatActivity implements VE_onclickListener {
    private RecyclerView rcv_materials;
    private ImageView downloadPdf;
    private BottomSheetDialog bottomSheetDialog;
    private VE_DeliveredMaterialsAdapter adapter;
    /**
     * Rows of the load, one list of strings per material, read by fixed column index. Submission
     * sends column 1 as component id, 4 as size id, 8 and 9 as the quantity and quality answers,
     * 11 as remarks and 14 as received quantity. Column 5 is the supplied quantity and column 7
     * the size name, and a row whose column 12 equals N opens read-only. Sheet listeners change
     * these rows in place, so edits persist across openings of the sheet.
     */
    private ArrayList<ArrayList<String>> materials=new ArrayList<>();
    TextView itemNameTv, tvquantitysupllied;
    EditText etremarks,etReceivedQty;
    RadioGroup rg_Question1, rg_Question2;
    RadioButton rb_yes1,rb_yes2,rb_no1,rb_no2;
    ImageView iv_captureImage1,logo_home;
    TextView sizeNameTv,suppliedQtyTv;
    Button submit,proceed,proceedBtn;
    /**
     * After a submit or proceed tap this points at the same list object as materials.get(pos), so
     * set calls on it also change that row inside materials.
     */
    private ArrayList<String> loadList = new ArrayList<>();
    /**
     * The camera writes into this file. It is saved in onSaveInstanceState and restored in
     * onCreate, so onActivityResult can still find it if the activity was recreated while the
     * camera app was in front.
     */
    File file1;
    Uri outputFileUri;
    private String imageFileName;
    private String imageStringFormat;
    private String vehicleNumber;
    private String driverName;
    private String loadNo;
    private String supplierId;
    private String supplierName;
    private String departureDate;
    private String question1_Selection = "";
    private String question2_Selection = "";
    /**
     * These location strings are filled only when the user confirms capture in showDialog. Until
     * then they stay null, and they are still passed as null extras and request fields.
     */
    private String latitude;
    private String longitude;
    private String mLastUpdateTime;
    private String accuracy;
    private Boolean mRequestingLocationUpdates = false;
    /**
     * Holds the newest fix from the location callback. showDialog clears it after the capture
     * button is handled, and updateLocationUI does nothing while it is null.
     */
    private Location mCurrentLocation;
    /**
     * Created once in initViews and reused by showDialog for every accurate fix. Reuse lets
     * showDialog dismiss and re-show one dialog instead of stacking new ones.
     */
    public AlertDialog alertDialog;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Updates are requested every 10 seconds at high accuracy, but accepted as often as every 5
     * seconds, which is half the interval.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Shared by startResolutionForResult and onActivityResult, so a user who turns location on
     * from the system prompt gets location updates restarted.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Base64 JPEG of the photo taken in the current sheet. onItemClick resets it to empty whenever
     * a sheet opens, so validate demands a new photo for each opening.
     */
    String vehicleImageBase64 = "";
    /**
     * Shared progress dialog. startLocationButtonClick and updateLocationUI show it while waiting
     * for a fix, and hitSubmitService shows it while posting; each success, failure and exit path
     * dismisses it again.
     */
    private ProgressDialog Asyncdialog;
    CardView cardView;
    private LinearLayout pdf_ll;
    /**
     * Reused request list. hitSubmitService clears it before adding, so a request built from a
     * non-empty row carries exactly that one row.
     */
    private ArrayList<VELoadList> submissionList = new ArrayList<VELoadList>();
    private String itemName;
    private String itemId;
    private String invoiceCopy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // file1 is restored here, before the camera result is delivered to onActivityResult after
        // a recreate.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("file1") != null)
            file1 = new File(savedInstanceState.getString("file1"));
        setContentView(R.layout.activity_ve_delivered_materials);
        initViews();
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VE_DeliveredMaterialsActivity.this, DashboardActivity.class);
                // CLEAR_TOP closes any activities above an existing dashboard in the task instead
                // of stacking another dashboard on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        downloadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice link must be non-empty and begin with http in any letter case, which
                // also admits https. Anything else, including null, shows an alert instead of
                // queuing a download under the fixed name InvoiceCopy.pdf.
                if (invoiceCopy != null && !invoiceCopy.equalsIgnoreCase("") && invoiceCopy.length() >= 4 &&
                        invoiceCopy.substring(0, 4).equalsIgnoreCase("http")) {
                    downloadFile(invoiceCopy, "InvoiceCopy.pdf");
                } else
                {
                    showAlert("Invoice copy not found");
                }
            }
        });

    }
    /**
     * The extras, ItemList above all, are read before the adapter is built from materials. The
     * location client, callback and settings request are also created here, and they must exist
     * before any image tap can start updates.
     */
    private void initViews()
    {
        Asyncdialog = new ProgressDialog(VE_DeliveredMaterialsActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        rcv_materials = findViewById(R.id.rcv_materials);
        logo_home = (ImageView) findViewById(R.id.logo_home);
        downloadPdf = (ImageView) findViewById(R.id.downloadPdf_img) ;
        pdf_ll = (LinearLayout) findViewById(R.id.downloadPdf);
        proceedBtn = findViewById(R.id.proceedBtn);
        // The cast relies on the caller having put an ArrayList of ArrayList of String under
        // ItemList. The adapter receives this same list object.
        materials=(ArrayList<ArrayList<String>>)getIntent().getSerializableExtra("ItemList");
        vehicleNumber = getIntent().getStringExtra("Vehicle_No");
        loadNo = getIntent().getStringExtra("LoadNo");
        supplierId = getIntent().getStringExtra("SupplierID");
        supplierName = getIntent().getStringExtra("SupplierName");
        departureDate = getIntent().getStringExtra("DepartDate");
        itemName = getIntent().getStringExtra("ItemName");
        itemId = getIntent().getStringExtra("ItemId");
        invoiceCopy = getIntent().getStringExtra("InvoiceCopy");
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager( VE_DeliveredMaterialsActivity.this,OrientationHelper.VERTICAL,false);
        rcv_materials.setLayoutManager(HorizontalLayout);
        rcv_materials.setHasFixedSize(true);
        adapter = new VE_DeliveredMaterialsAdapter(VE_DeliveredMaterialsActivity.this ,materials,VE_DeliveredMaterialsActivity.this );
        rcv_materials.setAdapter(adapter);
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row needs a received quantity in column 14 and a supplied quantity in
                // column 5, with received not above supplied. For example, supplied 10 and
                // received 12 stops at that row and names it by its size in column 7. Only when
                // every row passes does the whole list go to the challan screen through
                // Common.setMaterialsList.
                for (int a = 0; a < materials.size(); a++) {
                    if (materials.get(a).get(14) == null || materials.get(a).get(5) == null
                            || materials.get(a).get(14).equals("") || materials.get(a).get(5).equals("")) {
                        showAlert("Please enter received quantity for " + materials.get(a).get(7));
                        return;
                    } else if (Integer.parseInt(materials.get(a).get(14))> Integer.parseInt(materials.get(a).get(5))) {
                        showAlert("Please enter received quantity less than or equal to supplied quantity for " + materials.get(a).get(7));
                        return;
                    }
                }
                    Intent intent = new Intent(VE_DeliveredMaterialsActivity.this, VE_DeliveryChallanActivity.class);
                    Common.setMaterialsList(materials);
                    intent.putExtra("LoadNo", loadNo);
                    intent.putExtra("Vehicle_No", vehicleNumber);
                    intent.putExtra("SupplierID", supplierId);
                    intent.putExtra("departDate", departureDate);
                    intent.putExtra("supplierName", supplierName);
                    // The location extras come from the last capture confirmed in this activity.
                    // They are null if no photo was taken on this screen.
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("accuracy", accuracy);
                    startActivity(intent);
                }
            });
        alertDialog = new AlertDialog.Builder(this).create();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        mLocationCallback = new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Each update replaces mCurrentLocation with the newest fix and stamps the time.
                // updateLocationUI then decides whether the fix is accurate enough to offer
                // capture.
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
        ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
        if(mLocationRequest != null)
            locationRequestList.add(mLocationRequest);
        // addAllLocationRequests takes a collection, so the single request is wrapped in a list.
        // startLocationUpdates checks device settings against the result.
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestList).build();
    }

    @Override
    public void onItemClick(View view, int pos) {
        // A new BottomSheetDialog and new view references are created on each tap, so the
        // listeners below close over the tapped pos and write only into that row.
        bottomSheetDialog=new BottomSheetDialog(this);
        vehicleImageBase64 = "";
        bottomSheetDialog.setContentView(R.layout.ve_delivered_loads_bottomsheet);
        bottomSheetDialog.show();
        itemNameTv=(TextView)bottomSheetDialog.findViewById(R.id.itemNameTv);
        tvquantitysupllied=(TextView)bottomSheetDialog.findViewById(R.id.tvquantitysupllied);
        etReceivedQty=(EditText)bottomSheetDialog.findViewById(R.id.etquantityreceived);
        etremarks=(EditText)bottomSheetDialog.findViewById(R.id.et_remarks) ;
        rg_Question1 = (RadioGroup) bottomSheetDialog.findViewById(R.id.rg_question1);
        rg_Question2 = (RadioGroup) bottomSheetDialog.findViewById(R.id.rg_question2);
        iv_captureImage1 = (ImageView) bottomSheetDialog.findViewById(R.id.iv_captureImage1);
        rb_yes1 = (RadioButton) bottomSheetDialog.findViewById(R.id.rb_yes1);
        rb_yes2 = (RadioButton) bottomSheetDialog.findViewById(R.id.rb_yes2);
        rb_no2 = (RadioButton) bottomSheetDialog.findViewById(R.id.rb_no2);
        rb_no1 = (RadioButton) bottomSheetDialog.findViewById(R.id.rb_no1);
        sizeNameTv = (TextView) bottomSheetDialog.findViewById(R.id.sizeNameTv);
        cardView = (CardView) bottomSheetDialog.findViewById(R.id.card1);
        suppliedQtyTv = (TextView) bottomSheetDialog.findViewById(R.id.suppliedQtyTv);
        submit = (Button) bottomSheetDialog.findViewById(R.id.ve_submitBtn);
        proceed=(Button)bottomSheetDialog.findViewById(R.id.ve_proceedBtn) ;
        // Counts the rows already marked N. When all but one row are marked, the sheet offers
        // proceed to the challan instead of a direct submit. For example, with 4 rows of which 3
        // are marked N, count is 3, which equals 4 - 1, so proceed shows. If the tapped row is
        // itself marked N, both buttons are hidden below.
        int count=0;
        for (int index=0;index<materials.size();index++){
            if(materials.get(index).get(12).equalsIgnoreCase("N")) {
                count=count+1;
            }
        }
        if (count==materials.size()-1){
            submit.setVisibility(View.GONE);
            proceed.setVisibility(View.VISIBLE);
        }else {
            submit.setVisibility(View.VISIBLE);
            proceed.setVisibility(View.GONE);
        }
        // A read-only row shows its stored values: the image URL from column 11 through Picasso
        // when it is non-empty, column 9 and column 8 in the two radio groups, and received
        // quantity from column 6. Remarks come from column 10, and every input is disabled. All of
        // this is set before the listeners further down are attached, so pre-filling writes
        // nothing back into the row.
        if(materials.get(pos).get(12).equalsIgnoreCase("N")){
            submit.setVisibility(View.GONE);
            proceed.setVisibility(View.GONE);
            if(materials.get(pos).get(11).length() != 0) {
                Picasso.with(VE_DeliveredMaterialsActivity.this)
                        .load(materials.get(pos).get(11))
                        .into(iv_captureImage1, null);
            }
            if (materials.get(pos).get(9).equals("Yes"))
                rg_Question1.check(R.id.rb_yes1);
            if (materials.get(pos).get(9).equals("No"))
                rg_Question1.check(R.id.rb_no1);
            if (materials.get(pos).get(8).equals("Yes"))
                rg_Question2.check(R.id.rb_yes2);
            if (materials.get(pos).get(8).equals("No"))
                rg_Question2.check(R.id.rb_no2);
            etremarks.setText(materials.get(pos).get(10));
            etReceivedQty.setText(materials.get(pos).get(6));
            etremarks.setText(materials.get(pos).get(10));
            iv_captureImage1.setClickable(false);
            iv_captureImage1.setEnabled(false);
            etReceivedQty.setEnabled(false);
            etremarks.setEnabled(false);
            rb_yes1.setClickable(false);
            rb_yes1.setEnabled(false);
            rb_yes2.setClickable(false);
            rb_yes2.setEnabled(false);
            rb_no2.setClickable(false);
            rb_no2.setEnabled(false);
            rb_no1.setClickable(false);
            rb_no1.setEnabled(false);
        }else {
            // An editable row starts with blank inputs. Answers typed in an earlier opening remain
            // in the row's columns and still count in validate, although they are not shown.
            iv_captureImage1.setClickable(true);
            iv_captureImage1.setEnabled(true);
            etReceivedQty.setEnabled(true);
            etremarks.setEnabled(true);
            rb_yes1.setClickable(true);
            rb_yes1.setEnabled(true);
            rb_yes2.setClickable(true);
            rb_yes2.setEnabled(true);
            rb_no2.setClickable(true);
            rb_no2.setEnabled(true);
            rb_no1.setClickable(true);
            rb_no1.setEnabled(true);
        }
        // Column 2 names the item and column 7 the size, and the supplied quantity from column 5
        // fills both quantity labels.
        itemNameTv.setText(materials.get(pos).get(2));
        tvquantitysupllied.setText(materials.get(pos).get(5));
        sizeNameTv.setText(materials.get(pos).get(7));
        suppliedQtyTv.setText(materials.get(pos).get(5));
        rg_Question1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // The quality answer goes to column 9 as Yes or No. hitSubmitService reads that
                // column, and Yes versus anything else picks between the accepted and the rejected
                // endpoint.
                if (i == R.id.rb_yes1){
                    question1_Selection = "Yes";
                    materials.get(pos).set(9,"Yes");
                }if (i == R.id.rb_no1){
                    question1_Selection = "No";
                    materials.get(pos).set(9,"No");
                }
            }
        });

        rg_Question2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // The quantity answer goes to column 8, which the request sends through
                // setQtySupplied.
                if (i == R.id.rb_yes2){
                    question2_Selection = "Yes";
                    materials.get(pos).set(8,"Yes");
                }if (i == R.id.rb_no2){
                    question2_Selection = "No";
                    materials.get(pos).set(8,"No");
                }
            }
        });

        iv_captureImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image starts the location chain instead of the camera. The camera
                // opens only from showDialog's capture button, once a fix is accurate enough.
                startLocationButtonClick();
            }
        });

        etremarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remarks are stored in column 11, which validate checks for emptiness and
                // hitSubmitService sends as the remarks field.
                if(s.length() > 0)
                    materials.get(pos).set(11,s.toString());
                else
                    materials.get(pos).set(11,"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etReceivedQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Received quantity text is mirrored into column 14 on every keystroke.
                if(s.length() > 0)
                    materials.get(pos).set(14,s.toString());
                else
                    materials.get(pos).set(14,"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadList becomes the tapped row itself. Once validate passes, the photo's Base64
                // text is written into column 10 of that row before posting.
                loadList = materials.get(pos);
                if (validate()) {
                    loadList.set(10, vehicleImageBase64);
                    hitSubmitService();
                }
            }
        });
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row travels through Common's static setters instead of the intent, which
                // carries only the load and location strings.
                loadList = materials.get(pos);
                if (validate()) {
                    // Proceed passes this single row, as the challan's list of materials, while the
                    // screen-level proceed button passes the whole list.
                    bottomSheetDialog.dismiss();
                    loadList.set(10, vehicleImageBase64);
                    Intent intent = new Intent(VE_DeliveredMaterialsActivity.this, VE_DeliveryChallanActivity.class);
                    Common.setLoadList(loadList);
                    ArrayList<ArrayList<String>> last = new ArrayList<>();
                    last.add(loadList);
                    Common.setMaterialsList(last);
                    intent.putExtra("LoadNo", loadNo);
                    intent.putExtra("Vehicle_No", vehicleNumber);
                    intent.putExtra("SupplierID", supplierId);
                    intent.putExtra("departDate", departureDate);
                    intent.putExtra("supplierName", supplierName);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("accuracy", accuracy);
                    startActivity(intent);
                }
            }
        });

    }
    /**
     * Checks the selected row in a fixed order and stops at the first failure with an alert:
     * quality answer in column 9, quantity answer in column 8, received quantity in column 14,
     * received not above supplied, then photo, then remarks in column 11. For example, received 7
     * against supplied 5 gives the less-than-or-equal alert even when the photo and remarks are
     * still missing.
     */
    private boolean validate() {

        if (loadList != null) {
            if (loadList.get(9).equalsIgnoreCase("")) {
                showAlert("Please select whether the quality of items is good or not");
                return false;
            }
        }

        if (loadList != null) {
            if (loadList.get(8).equalsIgnoreCase("")) {
                showAlert("Please select whether the quantity of items is as specified or not");
                return false;
            }
        }

        if (loadList != null) {
            if (loadList.get(14).equalsIgnoreCase("")) {
                showAlert("Please enter received quantity");
                return false;
            }
        }
        // Both quantities are parsed as integers and compared as numbers. So 9 against 10 passes,
        // where a string comparison would put "9" after "10".
        if (loadList != null && loadList.get(14) != null && loadList.get(5) != null
                && Integer.parseInt(loadList.get(14)) > Integer.parseInt(loadList.get(5))) {
            showAlert("Please enter received quantity less than or equal to supplied quantity");
            return false;
        }
        if(vehicleImageBase64 !=null){
            if (vehicleImageBase64.equalsIgnoreCase("")) {
                showAlert("Please capture image");
                return false;
            }
        }

        if (loadList != null) {
            if (loadList.get(11).equalsIgnoreCase("")) {
                showAlert("Please enter remarks");
                return false;
            }
        }

        return true;
    }
    /**
     * Handles the parsed Retrofit body. Code 200 shows the server message, and its OK opens
     * DashboardActivity with flowtype set to load. Code 205, or any other code, shows the message
     * and leaves the user on this screen. Any exception, such as a null response code, only
     * dismisses the progress dialog and logs.
     */
    public void processSubmissionResponse(BaseResponse result) {
        try {
            String statusCode = result.getResponse_Code();
            String responseMessage = result.getResponse_Message();
            if (statusCode.equalsIgnoreCase("200")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() &&
                        !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveredMaterialsActivity.this);
                alertDialog.setCancelable(false);
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.setMessage(responseMessage);
                alertDialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(VE_DeliveredMaterialsActivity.this,
                                        DashboardActivity.class);
                                intent.putExtra("flowtype", "load");
                                startActivity(intent);
                            }
                        });
                alertDialog.show();
            } else if (statusCode.equalsIgnoreCase("205")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() &&
                        !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveredMaterialsActivity.this);
                alertDialog.setMessage(responseMessage);
                alertDialog.setCancelable(false);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });

                alertDialog.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() &&
                        !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveredMaterialsActivity.this);
                alertDialog.setMessage(responseMessage);
                alertDialog.setCancelable(false);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });

                alertDialog.create().show();
            }
        } catch (Exception e) {

            if (Asyncdialog != null && Asyncdialog.isShowing() &&
                    !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }
    /**
     * The progress dialog appears before the connectivity check, so the offline branch must
     * dismiss it before alerting. Column 9 decides both the module label and the endpoint, which
     * keeps the two consistent. Yes sends MEO SUBMISSION to submitVEMatLoadData, and anything else
     * sends MEO REJECTED SUBMISSION to submitVERejectedMatLoadData.
     */
    private void hitSubmitService() {
        Asyncdialog.setMessage("Submitting data..");
        Asyncdialog.show();
        if (checkForInternet()) {
            try {
                VE_MaterialsSubReq req = new VE_MaterialsSubReq();
                req.setUserName(Common1.getUsername());
                req.setSession_id(Common1.getSessionID());
                if(loadList.get(9).equalsIgnoreCase("Yes"))
                    req.setModule("MEO SUBMISSION");
                else
                    req.setModule("MEO REJECTED SUBMISSION");

                req.setVersion(Common1.getVersion());
                req.setFinancialYear(GlobalDeclarations.financialYear);
                req.setTempLoadId(loadNo);
                req.setSupplierId(supplierId);
                req.setVehicleNo(vehicleNumber);
                req.setAppType(Common1.getSelectedAppType());
                VELoadList submitData = new VELoadList();
                if (loadList != null && loadList.size() > 0) {
                        // The district, mandal and school codes come from Common, and the location
                        // strings come from the last confirmed capture. The received box count is
                        // always sent empty.
                        submitData.setTempLoadId(loadNo);
                        submitData.setDistrictCode(Common.getDistId());
                        submitData.setMandalCode(Common.getMandalId());
                        submitData.setUdiseCode(Common.getSchoolId());
                        submitData.setComponentId(loadList.get(1));
                        submitData.setSizeId(loadList.get(4));
                        submitData.setReceivedQty(loadList.get(14));
                        submitData.setReceivedQtyBox("");
                        submitData.setItemsQuality(loadList.get(9));
                        submitData.setQtySupplied(loadList.get(8));
                        submitData.setImage(vehicleImageBase64);
                        submitData.setRemarks(loadList.get(11));
                        submitData.setLatitude(latitude);
                        submitData.setLongitude(longitude);
                        submitData.setAccuracy(accuracy);

                        submissionList.clear();
                        submissionList.add(submitData);
                }
                req.setList(submissionList);
                RestAdapter commonAdapter = new RestAdapter( VE_DeliveredMaterialsActivity.this);
                APICall service = commonAdapter.createService(APICall.class);
                Call<BaseResponse> submitDotLoadDataCall=null;
                if(loadList.get(9).equalsIgnoreCase("Yes"))
                    submitDotLoadDataCall =  service.submitVEMatLoadData(req);
                else
                    submitDotLoadDataCall =  service.submitVERejectedMatLoadData(req);
                // Retrofit delivers these callbacks on the main thread, so dialogs can be shown
                // from them directly. A non-2xx status or an empty body shows a generic alert. A
                // network failure closes the progress dialog and shows the same alert.
                submitDotLoadDataCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        // The progress dialog is dismissed first for every HTTP response, so by
                        // the time processSubmissionResponse checks isShowing, the dialog is
                        // already closed.
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {

                            if (response.body() != null) {
                                BaseResponse result = response.body();
                                processSubmissionResponse(result);

                            }else {
                                AlertUser("Something went wrong. Please try again");
                            }

                        }else {
                            AlertUser("Something went wrong. Please try again");
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");
                    }

                });

            }catch (Exception e){
                e.printStackTrace();
            }

        } else {

            if (Asyncdialog != null && Asyncdialog.isShowing() &&
                    !isFinishing()) {
                Asyncdialog.dismiss();
            }
            showAlert("Please connect to Internet");
        }
    }
    /**
     * Same outcome handling as processSubmissionResponse, but over a raw JSON string keyed by
     * RESPONSE_CODE and RESPONSE_MESSAGE. optString returns an empty string for a missing key, so
     * a body without a code falls to the last branch. Only malformed JSON reaches the catch.
     */
    private void parseSubmissionResponse(String result) {
        try {
            JSONObject jsonObject=new JSONObject(result);
            String statusCode = jsonObject.optString("RESPONSE_CODE");
            String responseMessage = jsonObject.optString("RESPONSE_MESSAGE");
            if (statusCode.equalsIgnoreCase("200")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() &&
                        !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveredMaterialsActivity.this);
                alertDialog.setCancelable(false);
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.setMessage(responseMessage);
                alertDialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(VE_DeliveredMaterialsActivity.this,
                                        DashboardActivity.class);
                                intent.putExtra("flowtype", "load");
                                startActivity(intent);
                            }
                        });
                alertDialog.show();
            } else if (statusCode.equalsIgnoreCase("205")) {

                if (Asyncdialog != null && Asyncdialog.isShowing() &&
                        !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveredMaterialsActivity.this);
                alertDialog.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });

                alertDialog.create().show();
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() &&
                        !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(VE_DeliveredMaterialsActivity.this);
                alertDialog.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });

                alertDialog.create().show();
            }
        } catch (JSONException e) {

            if (Asyncdialog != null && Asyncdialog.isShowing() &&
                    !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }
    /**
     * Single-button alert that back and outside taps cannot dismiss. It is used for validation,
     * invoice and offline messages.
     */
    private void showAlert(String message) {
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage(message);
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            alertDialog.create().show();

    }
    /**
     * Hands the download to the system DownloadManager, which runs it outside this activity over
     * Wi-Fi or mobile data and saves fileName in the public Downloads folder as a PDF. The toast
     * appears when the request is queued, not when the file arrives.
     */
    public void downloadFile(String url, String fileName) {

        Toast.makeText(this, "Invoice Copy download started", Toast.LENGTH_LONG).show();

        Uri uri = Uri.parse(url);

        DownloadManager downloadManager = null;
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(fileName);
        request.setDescription("downloading file");

        request.allowScanningByMediaScanner();

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // This second visibility call replaces the first, so the notification shows while the
        // download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setMimeType("application/pdf");
        downloadManager.enqueue(request);
    }
    /**
     * Request code 50 matches the camera launch in handlePhotoButton, and the photo is read from
     * file1, where the camera wrote it. Pixels are turned upright from the EXIF tag before
     * scaling. Any failure, including decodeSampled returning null for an unreadable file, ends
     * in the generic try-again alert.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A settings resolution started in startLocationUpdates returns here. RESULT_OK means
            // the user turned location on, so updates restart and the wait for a fix continues.
            if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
                startLocationUpdates();
            }
            if (requestCode == 50 && resultCode == RESULT_OK) {
            if (file1.exists()) {
                String filePath = file1.getAbsolutePath();
                Bitmap bitmapImage = RequestHelper.decodeSampled(filePath);
                ExifInterface ei = new ExifInterface(filePath);
                // ExifInterface reads the tags while it is constructed, so the orientation below
                // is still available after the temp file is deleted here.
                file1.delete();
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {

                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmapImage = rotateImage(bitmapImage, 90);

                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmapImage = rotateImage(bitmapImage, 180);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmapImage = rotateImage(bitmapImage, 270);
                        break;

                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        break;
                }
                // Scaling ignores aspect ratio. A 3000 x 4000 photo is scaled by 0.2 and 0.21 to
                // 600 x 840, while a 4000 x 3000 photo is stretched by 0.15 and 0.28 to the same
                // size.
                bitmapImage = scaleBitmap(bitmapImage, 600, 840);


                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat ddf = new SimpleDateFormat("dd-MM-yyy");


                // After scaling, the bitmap is 600 wide and 840 high, so this portrait test passes
                // for every photo that decoded.
                if (bitmapImage.getWidth() < bitmapImage.getHeight()) {

                    Canvas canvas = new Canvas(bitmapImage);
                    canvas.drawBitmap(bitmapImage, 0, 0, null);
                    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                    Typeface tf = paint.getTypeface();
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setARGB(255, 255, 255, 255);
                    Paint.FontMetrics fm = new Paint.FontMetrics();
                    Paint paint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
                    paint2.setARGB(255, 255, 0, 0);
                    paint2.setTextAlign(Paint.Align.CENTER);
                    paint2.setTextSize(15);
                    paint2.setTextSize(15);
                    canvas.translate((bitmapImage.getHeight() / 100.5f) - 2, bitmapImage.getHeight());
                    canvas.rotate(-90);
                    Drawable drawable = null;

                    drawable = new BitmapDrawable(getResources(), bitmapImage);
                    Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The JPEG is written at quality 100, and encodeImage turns those bytes into
                    // the Base64 string that validate checks and the request sends.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    byte[] byteArray = out.toByteArray();

                    vehicleImageBase64 = encodeImage(byteArray);

                    iv_captureImage1.setImageBitmap(bm);

                }

            }
        }
        } catch (Exception e) {
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog alert = builder.setCancelable(false).
                    setMessage(getString(R.string.please_try_again)).setTitle(R.string.app_name).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).create();

            alert.show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    public String encodeImage(byte[] imagebuitl) {
        // DEFAULT flags add padding and break lines every 76 characters. StringToBitMap decodes
        // with the same flags.
        return Base64.encodeToString(imagebuitl, Base64.DEFAULT);
    }
    /**
     * Needs mounted external storage and more than 5 MiB free, since getFreeSpace returns MiB.
     * Otherwise it shows the not-enough-space alert, whose OK opens storage settings when storage
     * is mounted and does nothing when it is not. The photo goes to a temp file in the app's
     * external Pictures folder, exposed to the camera through FileProvider, and is read back in
     * onActivityResult under request code 50.
     */
    private void handlePhotoButton() {
        imageFileName = "";
        String date;
        DateFormat dateFormat = DateFormat
                .getDateTimeInstance();
        Date todayDate = new Date();
        date = dateFormat.format(todayDate);
        imageFileName = "SK" + "" + ".jpg";
        Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if ((isSDPresent)) {
            // Exactly 5 MiB free also fails and shows the alert, while 6 MiB lets the camera open.
            if ((5L) >= (getFreeSpace())) {
                new AlertDialog.Builder(VE_DeliveredMaterialsActivity.this).setCancelable(false)
                        .setTitle(R.string.app_name).setMessage(getString(R.string.not_enogh_space))
                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                startActivityForResult(new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS), 0);
                            }
                        }).show();
            } else {

                file1 = new File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)),
                        imageFileName);
                @SuppressLint("SimpleDateFormat") String timeStamp = "JPEG_" + new SimpleDateFormat("HHmmss").format(new Date()) + "_";
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    // createTempFile builds the name from the JPEG_HHmmss_ prefix, a random number
                    // and the suffix exactly as given, so the name ends in jpg with no dot before
                    // it. If this throws, file1 keeps the DCIM path set just above.
                    file1 = File.createTempFile(timeStamp, "jpg", storageDir);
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


                // The authority is the package name plus .provider and must match a FileProvider
                // declared for the app, or getUriForFile throws. Request code 50 ties the camera
                // result to the handling in onActivityResult.
                outputFileUri = FileProvider.getUriForFile(VE_DeliveredMaterialsActivity.this, VE_DeliveredMaterialsActivity.this.getPackageName() + ".provider", file1);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 50);
            }
        } else {

            new AlertDialog.Builder(VE_DeliveredMaterialsActivity.this).setCancelable(false)
                    .setTitle(R.string.app_name).setMessage(getString(R.string.not_enogh_space))
                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).show();
        }
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeSpace() {
        long space = 0;
        if (Environment.getExternalStorageDirectory() != null
                && Environment.getExternalStorageDirectory().getPath() != null) {
            StatFs stat = new StatFs(Environment
                    .getExternalStorageDirectory().getPath());
            space = stat.getAvailableBlocksLong()
                    * stat.getBlockSizeLong() / 1048576;
        }
        return space;
    }
    /**
     * Scales each axis separately to hit the wanted size exactly, so aspect ratio is not kept. The
     * result is a new bitmap built without filtering.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float ratioX = wantedWidth / (float) width;
        float ratioY = wantedHeight / (float) height;
        Matrix matrix = new Matrix();
        matrix.setScale(ratioX, ratioY);

        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);


        return scaledBitmap;
    }
    /**
     * Returns a new bitmap rotated with filtering. createBitmap shifts the rotated result so it
     * starts at 0,0, and for 90 or 270 degrees the width and height swap, so a 3000 x 4000 source
     * becomes 4000 x 3000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
    /**
     * Reverses encodeImage, turning Base64 text into bytes and then into a bitmap. Invalid Base64
     * makes decode throw, which returns null. Bytes that are not an image make decodeByteArray
     * return null.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, android.util.Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
    /**
     * Same stretch-to-size scaling as scaleBitmap, but as an instance method. For example, 1200 x
     * 800 resized to 600 x 600 uses ratios 0.5 and 0.75.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratioX = newWidth / (float) width;
        float ratioY = newHeight / (float) height;
        Matrix matrix = new Matrix();
        matrix.setScale(ratioX, ratioY);

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }
    /**
     * True when an active network is connected or still connecting. It says nothing about whether
     * the server answers, so the Retrofit onFailure path still handles unreachable hosts.
     */
    private boolean checkForInternet(){
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (manager != null) {
            activeNetwork = manager.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Framework AlertDialog with a single Ok button. hitSubmitService shows it for non-2xx
     * statuses, empty bodies and network failures.
     */
    private void AlertUser(String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                    }
                });
        alertDialog.show();
    }
    /**
     * Called from updateLocationUI on every fix below the accuracy limit while updates keep
     * running. The message shows the accuracy when the dialog opened, but the capture button reads
     * mCurrentLocation at click time, which may be a newer fix.
     */
    public void showDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getString(R.string.accuracy_has_reached) + " "+ mCurrentLocation.getAccuracy() + " " +
                getString(R.string.do_you_want_to_capture));
        alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // On capture, the coordinates are copied into the string fields sent later,
                // updates stop and the camera opens. Clearing mCurrentLocation afterwards makes
                // updateLocationUI idle until a new fix arrives.
                if(mCurrentLocation != null) {
                    latitude = String.valueOf(mCurrentLocation.getLatitude());
                    longitude =String.valueOf(mCurrentLocation.getLongitude());
                    accuracy = String.valueOf(mCurrentLocation.getAccuracy());
                    if (Asyncdialog != null && Asyncdialog.isShowing() &&
                            !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    stopLocationButtonClick();
                    handlePhotoButton();
                } else {
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(VE_DeliveredMaterialsActivity.this).setCancelable(false)
                            .setTitle(R.string.app_name).setMessage(getString(R.string.geo_coorinates_not_captured))
                            .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    alertbox.show();
                }

                mCurrentLocation = null;
            }
        });

        alertDialog.show();
    }
    /**
     * Opens this app's system details page, where a location permission that was permanently
     * denied can be granted by hand.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Starts the capture chain by showing the progress dialog and asking Dexter for fine location.
     * If granted, it calls startLocationUpdates. If denied, it only closes the dialog, and a
     * permanent denial also opens app settings. In the rationale case the request continues
     * without any explanation being shown.
     */
    public void startLocationButtonClick() {
        Asyncdialog.setMessage(getString(R.string.please_wait));

        Asyncdialog.show();
        Dexter.withActivity(VE_DeliveredMaterialsActivity.this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() &&
                                !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }
    /**
     * Checks device location settings against mLocationSettingsRequest before requesting updates.
     * On success, updates arrive on the main looper, because activity-bound listeners run there.
     * updateLocationUI runs at once but does nothing until a fix exists. On failure the progress
     * dialog closes. RESOLUTION_REQUIRED opens the system prompt, whose result returns under
     * REQUEST_CHECK_SETTINGS, while SETTINGS_CHANGE_UNAVAILABLE shows an alert. Other codes end
     * with no message.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Begin by checking if the device has the necessary location settings.
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener( VE_DeliveredMaterialsActivity.this, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                        updateLocationUI();
                    }
                })
                .addOnFailureListener( VE_DeliveredMaterialsActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        final ApiException apiException = (ApiException) e;
                        int statusCode = apiException.getStatusCode();
                        if(Asyncdialog != null && Asyncdialog.isShowing() &&
                                !VE_DeliveredMaterialsActivity.this.isFinishing()){
                            Asyncdialog.dismiss();
                        }
                        switch (statusCode) {
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // Let the user resolve the location settings.
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(VE_DeliveredMaterialsActivity.this, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                showAlert("Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                        }
                    }
                });
    }

    /**
     * Marks updates as no longer wanted and removes the callback. It is called once the user
     * confirms capture.
     */
    public void stopLocationButtonClick() {
        mRequestingLocationUpdates = false;
        stopLocationUpdates();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file1 != null) outState.putString("file1", file1.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        // Removing the callback here keeps fixes from reaching a destroyed activity when the user
        // leaves before confirming capture.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    /**
     * Removal is asynchronous, and the completion listener ignores its result.
     */
    public void stopLocationUpdates() {
        // Removing location updates
        mFusedLocationClient
                .removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(VE_DeliveredMaterialsActivity.this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }
    /**
     * Shows the current accuracy in the progress dialog. Once accuracy is strictly below
     * Common1.getAccuracylimit(), it swaps the progress dialog for the capture prompt. For
     * example, with a limit of 20 meters, a fix of 35 keeps waiting, a later fix of 12.5 opens
     * showDialog, and a fix of exactly 20 still waits.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            String accuracyString = Double.toString(mCurrentLocation.getAccuracy());
            Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + accuracyString +
                    getString(R.string.meters));
            Asyncdialog.show();
            if(mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {
                if(Asyncdialog != null && Asyncdialog.isShowing() &&
                        !isFinishing()){
                    Asyncdialog.dismiss();
                }
                showDialog();
            }

        }
    }

}
