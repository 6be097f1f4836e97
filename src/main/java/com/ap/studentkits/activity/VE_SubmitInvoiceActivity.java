/*
 * Lets a supplier attach an invoice PDF and invoice number for one school's load and upload them
 * as a multipart request, with a second path that captures a GPS fix and a camera photo before
 * posting a JSON record. onCreate reads the district, mandal, school and component ids and a row
 * list from the launching intent, and keeps the rows matching that school for the component list.
 * The document picker result is read in onActivityResult into pdfInBytes and displayName, which
 * the submit button validates before uploadInvoicePdf sends them. The location path runs
 * startLocationButtonClick, startLocationUpdates, updateLocationUI, showDialog and then
 * handlePhotoButton; goForSubmit sends the latitude, longitude and accuracy stored along the way.
 * A single progress dialog, Asyncdialog, is shared by all of these steps.
 */
package com.ap.studentkits.activity;


import androidx.appcompat.app.AppCompatActivity;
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
import android.provider.OpenableColumns;
import android.provider.Settings;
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


public class VE_SubmitInvoiceActivity extends AppCompatActivity {

	private TextView _supplierName;
	private TextView componentNameTv;
	private String componentName;
	private String districtId;
	private String mandalId;
	private String schoolId;
	private String componentId;
	InvoiceComponentsAdapter adapter;
	private TextView materialNameTv;
	private TextView suppliedQtyTv;
	private EditText invoiceNumber;
	private ImageView _invoicePhoto;
	private Uri uri;
	File file1;
	/**
	 * Sent as IMAGE_NAME by goForSubmit; it starts as an empty string.
	 */
	String invoiceImageBase64 = "";
	/**
	 * Raw bytes of the chosen document, filled by onActivityResult and set back to null when
	 * reading fails. The submit button checks its length against 2 MB and uploadInvoicePdf uploads
	 * it.
	 */
	byte[] pdfInBytes;
	/**
	 * FileProvider Uri for the temp file, passed to the camera as EXTRA_OUTPUT.
	 */
	Uri outputFileUri;
	private String imageFileName;
	/**
	 * One progress dialog reused for the location wait, the JSON submit and the PDF upload; each
	 * step resets its message before showing it.
	 */
	private ProgressDialog Asyncdialog;
	private TextView browseTv;
	/**
	 * Name of the chosen document. It is set only after the bytes were read, so a non-empty value
	 * means pdfInBytes is also set.
	 */
	private String displayName;
	/**
	 * @return the free space on external storage in megabytes
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public static long getFreeSpace() {
		long freeSpace = 0l;
		// With no external storage path, the method returns 0, which handlePhotoButton treats as
		// too little space because 5 >= 0.
		if(Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().getPath() != null) {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// Block size times free blocks gives bytes, and integer division floors them to whole
			// MB. For example, 4096 × 262144 = 1073741824 bytes becomes 1024 MB.
			long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
			freeSpace = bytesAvailable / (1024 * 1024);
		}
		return freeSpace;
	}

	/**
	 * Posts the invoice record as JSON through Volley. The record holds session values from
	 * Common1, the typed invoice number and the coordinates stored by showDialog. The reply's
	 * RESPONSE_CODE picks the next screen: 200 goes to the dashboard, 205 goes back to the capture
	 * screen, and any other code just shows the message.
	 */
	private void goForSubmit() {
		Asyncdialog.setMessage("Please Wait...");
		Asyncdialog.setCancelable(false);
		Asyncdialog.setCanceledOnTouchOutside(false);
		Asyncdialog.show();
		String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("USER_NAME", Common1.getUsername());
			jsonObject.put("MODULE", "SUPPLIER INVOICE SUBMISSION");
			jsonObject.put("SESSION_ID", Common1.getSessionID());
			jsonObject.put("VERSION", Common1.getVersion());
			jsonObject.put("LOAD_ID", Common1.getLoadId());
			jsonObject.put("COMPONENT_ID", Common.getItemId());
			jsonObject.put("DISTRICT_CODE", Common1.getDistrictId());
			jsonObject.put("MANDAL_CODE", Common1.getMandalId());
			jsonObject.put("COMPLEX_SCHOOL_ID", Common1.getSchoolId());
			jsonObject.put("INVOICE_ID", invoiceNumber.getText().toString().trim());
			jsonObject.put("IMAGE_NAME", invoiceImageBase64);
			// latitude, longitude and accuracy stay null until showDialog stores a fix, and
			// org.json's put with a null value removes the key, so those fields are left out of
			// the body.
			jsonObject.put("LATITUDE", latitude);
			jsonObject.put("LONGITUDE", longitude);
			jsonObject.put("ACCURACY", accuracy);
			jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
		} catch (JSONException e) {
			Asyncdialog.show();
			e.printStackTrace();
		}
		// Kept as a final local so that the anonymous request's getBody can capture it.
		final String body2 = jsonObject.toString();

		com.android.volley.Request<String> jsonObjReq = new StringRequest(
				1,
				url,
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// optString returns an empty string for a missing key, so a reply
							// without RESPONSE_CODE falls through to the generic message branch.
							String responseCode = jsonObject.optString("RESPONSE_CODE");
							String responseMessage = jsonObject.optString("RESPONSE_MESSAGE");

							if (responseCode.equalsIgnoreCase("200")) {
								// The dismiss is guarded so that it only happens while the dialog
								// is on screen and the activity is not finishing, because
								// dismissing a dialog whose window is gone can throw.
								if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
									Asyncdialog.dismiss();
								}
								androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_SubmitInvoiceActivity.this);
								builder.setCancelable(false);
								builder.setTitle(getString(R.string.app_name));
								builder.setMessage(responseMessage);
								builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										// Opens the dashboard without finishing this activity.
										Intent intent = new Intent(VE_SubmitInvoiceActivity.this, NewDashboardActivity.class);
										startActivity(intent);


									}
								});
								builder.show();

							} else if (responseCode.equalsIgnoreCase("205")) {

								if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
									Asyncdialog.dismiss();
								}
								String message = jsonObject.optString("RESPONSE_MESSAGE");
								androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_SubmitInvoiceActivity.this);
								builder.setMessage(message);
								builder.setTitle(R.string.app_name);
								builder.setCancelable(false);
								builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										// Goes back to the capture screen in the "school" flow,
										// which is the same target onBackPressed uses.
										Intent intent = new Intent(VE_SubmitInvoiceActivity.this, VE_InvoiceCaptureActivity.class);
										intent.putExtra("flowtype","school");
										startActivity(intent);
									}
								});
								builder.create().show();
							} else {
								if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
									Asyncdialog.dismiss();
								}
								String message = jsonObject.optString("RESPONSE_MESSAGE");
								androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_SubmitInvoiceActivity.this);
								builder.setMessage(message);
								builder.setTitle(R.string.app_name);
								builder.setCancelable(false);
								builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
								builder.create().show();
							}
						} catch (JSONException e) {
							// A reply that is not valid JSON only closes the progress dialog, and
							// the user sees no message.
							if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
								Asyncdialog.dismiss();
							}

							e.printStackTrace();
						}
					}
				},
				new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
							Asyncdialog.dismiss();
						}
						androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_SubmitInvoiceActivity.this);
						String title = getString(R.string.app_name);
						String message = "Error Occurred.. Try Again..";
						builder.setTitle(title);
						builder.setMessage(message);
						builder.setCancelable(false);

						builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();

							}
						});
						builder.create().show();
					}
				}
		) {


			@Override
			public byte[] getBody() throws AuthFailureError {
				try {
					// The body is sent as UTF-8 bytes. If the encoding is unsupported, null is
					// returned and the request goes out with no body.
					return body2 == null ? null : body2.getBytes("utf-8");
				} catch (UnsupportedEncodingException uee) {
					return null;
				}
			}

			@Override
			public String getBodyContentType() {
				return "application/json; charset=utf-8";
			}

			// adds the user name and JWT token from the preferences to the request headers
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
				try {

					// The user id and JWT are stored encrypted in Preferences and are decrypted
					// here. Any decryption failure is rethrown unchecked, so the headers are never
					// built without them.
					params.put("USER_NAME", AES.AESDecryption(Preferences.getIns(VE_SubmitInvoiceActivity.this).getUserID()));
					params.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(VE_SubmitInvoiceActivity.this).getJwtToken()));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				return params;
			}
		};
		// The timeout comes from Common1.getRetryTime, while the retry count and backoff
		// multiplier are Volley's defaults.
		jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(Common1.getRetryTime(), com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Volley delivers both listeners on the main thread, which is why they can touch dialogs
		// directly.
		VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);
	}

	/**
	 * Needs mounted external storage with more than 5 MB free. It then creates a temp file in the
	 * app's own Pictures directory, wraps it in a FileProvider Uri and starts the camera with
	 * request code 50.
	 */
	private void handlePhotoButton() {
		imageFileName = "";
		Date date = new Date();
		DateFormat df = DateFormat.getDateTimeInstance();
		String photoDate = df.format(date);
		imageFileName = "SK.jpg";
		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (isSDPresent) {
			long sdCardfreeSpace = getFreeSpace();

			long requiredFreeSpace = 5;// inMB
			// The check uses >=, so exactly 5 MB free is refused and 6 MB proceeds.
			if (requiredFreeSpace >= sdCardfreeSpace) {
				AlertDialog.Builder builder = new AlertDialog.Builder(VE_SubmitInvoiceActivity.this);
				builder.setCancelable(false);
				builder.setTitle(R.string.app_name);
				builder.setMessage(getString(R.string.not_enogh_space));
				builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Tapping OK opens the system storage settings so the user can free space.
						Intent intentChoos = new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS);
						startActivityForResult(intentChoos, 0);

					}


				}).show();
				return;
			} else {
				// This DCIM path is replaced by the createTempFile result below, and it remains
				// only if createTempFile throws.
				file1 = new File(Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DCIM), imageFileName);
				// create a file to save the image
				String timeStamp = new SimpleDateFormat("HHmmss").format(new Date());
				// This local shadows the field. At 14:05:09 the prefix is "JPEG_140509_", and
				// createTempFile adds random digits and the suffix after it.
				String imageFileName = StringJoinHelper.join("JPEG_", timeStamp, "_");
				File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
				try {
					file1 = File.createTempFile(
							imageFileName,  /* prefix */
							"jpg",         /* suffix */
							storageDir      /* directory */
					);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// createTempFile already creates the file, so this branch only runs when file1
				// still holds the DCIM path.
				if (!file1.exists()) {
					try {
						file1.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// The authority is the package name plus ".provider", and getUriForFile works only
				// if a FileProvider is registered under that authority and covers this directory.
				outputFileUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file1);
				// create Intent to take a picture and return control to the calling application
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri); // set the image file name
				// start the image capture Intent
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// Request code 50 is the same one the PDF picker uses. onActivityResult does not
				// check the code and only acts on results that carry a data Uri.
				startActivityForResult(intent, 50);
			}
		} else {
			// When external storage is not mounted, the same "not enough space" message is shown
			// and no capture starts.
			AlertDialog.Builder builder = new AlertDialog.Builder(VE_SubmitInvoiceActivity.this);
			builder.setCancelable(false);
			builder.setTitle(R.string.app_name);
			builder.setMessage(getString(R.string.not_enogh_space));
			builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					return;
				}
			}).show();
		}
	}
	/**
	 * Sets up the location client, the location callback and
	 * the location settings request
	 */
	private void init() {
		com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
		mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
		mSettingsClient = LocationServices.getSettingsClient(this);

		// Each update stores the newest fix and the time it arrived, and updateLocationUI then
		// decides whether the accuracy is good enough to prompt.
		mLocationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				super.onLocationResult(locationResult);
				// Location received
				mCurrentLocation = locationResult.getLastLocation();
				mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
				updateLocationUI();
			}
		};

		mRequestingLocationUpdates = false;

		// Asks for fixes every 10 s, accepts them as often as every 5 s, and uses high-accuracy
		// priority.
		mLocationRequest = new LocationRequest();
		mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
		mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
		// high accuracy priority
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		ArrayList<LocationRequest> locationRequests = new ArrayList<>();
		if (mLocationRequest != null) {
			locationRequests.add(mLocationRequest);
		}
		// Wraps the single request so that startLocationUpdates can check the device's location
		// settings against it before subscribing.
		mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();
	}

	/**
	 * Starts the camera with no output file, so only what the camera app returns in the result
	 * intent comes back under REQUEST_CODE.
	 */
	private void openCamera(int REQUEST_CODE) {
		Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(callCameraApplicationIntent, REQUEST_CODE);
	}
	/**
	 * Copies the stream in 1 KB chunks until read returns -1. A 2500-byte stream takes reads of
	 * 1024, 1024 and 452. The caller closes the stream.
	 */
	public byte[] getBytes(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];

		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			byteBuffer.write(buffer, 0, len);
		}
		return byteBuffer.toByteArray();
	}
	public String encodeImage(byte[] bytes) {
		// Base64.DEFAULT inserts a line break every 76 output characters.
		String encImage = Base64.encodeToString(bytes, Base64.DEFAULT);
		return encImage;
	}

	/**
	 * One dialog instance that showDialog reuses for each accuracy prompt.
	 */
	public AlertDialog alertDialog;
	private Location mCurrentLocation;
	private String mLastUpdateTime;

	/**
	 * Reads the DATA column from the first row that the content resolver returns for the Uri.
	 */
	public String getPath(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		return cursor.getString(idx);
	}
	/**
	 * Accuracy in metres, as text, stored with latitude and longitude when the user confirms a
	 * capture.
	 */
	private String accuracy;

	/**
	 * Opens this app's system details page so that a permanently denied location permission can be
	 * granted by hand.
	 */
	private void openSettings() {
		Intent intent = RequestHelper.newIntent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
	private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
	/**
	 * Request code passed to the location-settings resolution dialog in startLocationUpdates.
	 */
	private static final int REQUEST_CHECK_SETTINGS = 100;
	/**
	 * True from the permission grant until stopLocationButtonClick, and onStart and onStop use it
	 * to resume and pause updates across visibility changes.
	 */
	private Boolean mRequestingLocationUpdates = Boolean.FALSE;
	private FusedLocationProviderClient mFusedLocationClient;
	private SettingsClient mSettingsClient;
	private LocationRequest mLocationRequest;
	private LocationSettingsRequest mLocationSettingsRequest;
	private LocationCallback mLocationCallback;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (data != null && data.getData() != null){
				uri= data.getData();
				try {
					InputStream iStream =   getContentResolver().openInputStream(uri);
					// The finally block closes the stream even when reading throws partway
					// through.
					try {
						pdfInBytes = getBytes(iStream);
					} finally {
						iStream.close();
					}
					String filePath = uri.toString();
					File f = new File(filePath);
					int file_size = Integer.parseInt(String.valueOf(pdfInBytes.length/1024));
					f.getAbsolutePath();
					if (filePath.startsWith("content://")) {
						Cursor cursor = null;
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
					} else if (filePath.startsWith("file://")) {
						displayName = f.getName();
					}
					browseTv.setText(displayName);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					pdfInBytes = null;
					displayName = null;
					showAlert("Unable to read the selected pdf. Please select it again");
				} catch (IOException e1) {
					e1.printStackTrace();
					pdfInBytes = null;
					displayName = null;
					showAlert("Unable to read the selected pdf. Please select it again");
				}
			}

		}
	}
	/**
	 * Rows from the "LoadList" intent extra. Columns 0, 2 and 4 are compared with the district,
	 * mandal and school ids, columns 1 and 3 feed ListNew, and columns 6 to 8 feed the component
	 * list.
	 */
	private ArrayList<ArrayList<String>> loadList = new ArrayList<>();
	private String latitude;
	private String longitude;
	/**
	 * Rows for the current school, each holding columns 7, 8 and 6 of a LoadList row in that
	 * order, shown by the adapter.
	 */
	private ArrayList<ArrayList<String>> sortedLoadList = new ArrayList<>();
	/**
	 * Distinct first values of sortedLoadList, used to fill the component name label.
	 */
	private ArrayList<ArrayList<String>> sortedLoadList1 = new ArrayList<>();
	private ArrayList<String> list = new ArrayList<>();
	private ArrayList<String> list1 = new ArrayList<>();
	private RecyclerView recyclerView;
	/**
	 * Distinct pairs of LoadList columns 1 and 3. After an upload, more than one pair sends the
	 * user back to the load flow, and exactly one sends them to the dashboard.
	 */
	ArrayList<ArrayList<String>> ListNew = new ArrayList<>();
	ArrayList<String> sortList = new ArrayList<>();

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(VE_SubmitInvoiceActivity.this, VE_InvoiceCaptureActivity.class );
		intent.putExtra("flowtype","school");
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ve_submit_invoice);
		recyclerView =(RecyclerView)findViewById(R.id.component_rcv);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		Asyncdialog = new ProgressDialog(this);
		Asyncdialog.setMessage("Please Wait...");
		Asyncdialog.setCancelable(false);
		Asyncdialog.setCanceledOnTouchOutside(false);
		_supplierName = (TextView) findViewById(R.id.supplierNameTvPq);
		componentNameTv = (TextView) findViewById(R.id.supplierItemTvPq);
		browseTv = (TextView) findViewById(R.id.browse);
		districtId = getIntent().getStringExtra("DistrictId");
		mandalId = getIntent().getStringExtra("MandalId");
		schoolId = getIntent().getStringExtra("SchoolId");
		componentId = getIntent().getStringExtra("ComponentId");
		loadList = (ArrayList<ArrayList<String>>) getIntent().getSerializableExtra("LoadList");
		// Each row needs at least four entries here, because indexes 1 and 3 are read.
		for(int i=0;i<loadList.size();i++) {
			sortList = new ArrayList<>();
			sortList.add(loadList.get(i).get(1));
			sortList.add(loadList.get(i).get(3));
			ListNew.add(sortList);
		}
		// The HashSet removes duplicate pairs by list equality, so [A,X], [A,X], [B,Y] leaves two
		// entries, though their order is not kept.
		Set<ArrayList<String>> set = new HashSet<>(ListNew);
		ListNew = new ArrayList<>(set);

		init();
		alertDialog = new AlertDialog.Builder(VE_SubmitInvoiceActivity.this).create();
		invoiceNumber = (EditText) findViewById(R.id.et_invoiceNumber);
		_supplierName.setText(Common1.getSupplierName());
		_invoicePhoto = (ImageView) findViewById(R.id.captureInvoice);
		if(loadList!=null && loadList.size()>0){
			for (int i=0;i<loadList.size();i++) {
				// The match ignores case on all three ids. A row keeps only columns 7, 8 and 6,
				// and that reordering is what the adapter receives.
				if(districtId.equalsIgnoreCase(loadList.get(i).get(0)) && mandalId.equalsIgnoreCase(loadList.get(i).get(2))
						&& schoolId.equalsIgnoreCase(loadList.get(i).get(4))){
					list = new ArrayList<>();
					list.add(loadList.get(i).get(7));
					list.add(loadList.get(i).get(8));
					list.add(loadList.get(i).get(6));
					sortedLoadList.add(list);
				}
			}
		}
		// The list is filled before setAdapter, so no change notification is needed.
		adapter = new InvoiceComponentsAdapter(this,sortedLoadList);
		recyclerView.setAdapter(adapter);
		if(sortedLoadList!=null && sortedLoadList.size()>0){
			for (int i=0;i<sortedLoadList.size();i++) {
				list1 = new ArrayList<>();
				list1.add(sortedLoadList.get(i).get(0));
				sortedLoadList1.add(list1);

			}
		}
		Set<ArrayList<String>> set1 = new HashSet<>(sortedLoadList1);
		sortedLoadList1 = new ArrayList<>(set1);
		// When several distinct names exist, the label shows whichever comes last in HashSet
		// iteration order.
		if(sortedLoadList1.size()>0) {
			for (int i = 0; i < sortedLoadList1.size(); i++) {
				componentName = sortedLoadList1.get(i).get(0);
			}
			componentNameTv.setText(componentName);
		}
		// Tapping the invoice image opens the document picker limited to PDFs, and the choice
		// returns through onActivityResult with code 50.
		_invoicePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("application/pdf");
				startActivityForResult(intent,50);
			}
		});
		findViewById(R.id.submitPreview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Checks run in order: connection, a non-blank invoice number, a chosen pdf, and a
				// size of at most 2097152 bytes (2 × 1024 × 1024). A 2,100,000-byte file is
				// rejected, and only when all pass does the upload start.
				if (Utils.isConnectedToInternet(VE_SubmitInvoiceActivity.this)){
					if (invoiceNumber.getText().toString().trim().length()==0) {
						showAlert("Please enter invoice number");
					} else if(displayName == null || displayName.length() == 0) {
						showAlert("Please select a pdf");
					} else if(pdfInBytes.length > 2097152) {
						showAlert("Please select a pdf below 2mb");
					}else{
						uploadInvoicePdf();
					}
				}else {
					// The progress dialog is cancelled before the offline alert so the two do not
					// overlap.
					Asyncdialog.cancel();
					androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_SubmitInvoiceActivity.this);
					builder.setMessage("Please turn on internet");
					builder.setCancelable(false);
					builder.setTitle(R.string.app_name);
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}

					});
					builder.create().show();
				}
			}
		});

	}

	/**
	 * Shows a non-cancellable alert titled with the app name whose OK button just closes it.
	 */
	private void showAlert(String message) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_SubmitInvoiceActivity.this);
		String title = getString(R.string.app_name);
		String messages = message;
		builder.setTitle(title);
		builder.setMessage(messages);
		builder.setCancelable(false);

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}

		});

		builder.create().show();
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The ratios are the wanted size over the current size, so 400×300 scaled to 200×150 gives
		// 0.5 and 0.5.
		return Bitmap.createBitmap(bitmap, 0, 0, width, height,
				RequestHelper.scaleMatrix((float) wantedWidth / width, (float) wantedHeight / height), false);
	}
	public static Bitmap rotateImage(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// Passing true turns on filtering, which smooths the rotated pixels.
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
				matrix, true);
	}

	/**
	 * Only starts the location flow; the camera opens later, once an accurate fix has been
	 * confirmed in showDialog.
	 */
	public void captureInvoicePhoto(View view) {
		startLocationButtonClick();
	}
	/**
	 * Called from updateLocationUI only after mCurrentLocation was checked for null. Each new fix
	 * under the limit dismisses and re-shows the prompt with the newer accuracy.
	 */
	public void showDialog() {
		if (alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		alertDialog.setCancelable(false);
		alertDialog.setTitle(R.string.app_name);
		alertDialog.setMessage(getString(R.string.accuracy_has_reached)+" "+mCurrentLocation.getAccuracy()+" "+getString(R.string.do_you_want_to_capture));

		alertDialog.setButton2(getString(R.string.capture), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (mCurrentLocation != null) {
					latitude = String.valueOf(mCurrentLocation.getLatitude());
					longitude = String.valueOf(mCurrentLocation.getLongitude());
					accuracy = String.valueOf(mCurrentLocation.getAccuracy());
					if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
						Asyncdialog.dismiss();
					}
					// Updates stop here, before the camera opens, so no further prompts appear
					// while the photo is being taken.
					stopLocationButtonClick();
					handlePhotoButton();

				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(VE_SubmitInvoiceActivity.this);
					builder.setCancelable(false);
					builder.setTitle(R.string.app_name);
					builder.setMessage(getString(R.string.geo_coorinates_not_captured));
					builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					}).show();
				}
				// Cleared after every confirmation so that the next capture has to wait for a
				// fresh fix.
				mCurrentLocation = null;
			}
		});
		alertDialog.show();
	}

	/**
	 * Shows the wait dialog and asks for fine location through Dexter. A grant starts updates, a
	 * denial closes the dialog, and a permanent denial also opens the app settings.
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
						if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
							Asyncdialog.dismiss();
						}
						// check for permanent denial of permission
						if (response.isPermanentlyDenied()) {
							openSettings();
						}
					}

					@Override
					public void onPermissionRationaleShouldBeShown
							(PermissionRequest permission, PermissionToken token) {
						// Continues straight to the system prompt without showing any rationale.
						token.continuePermissionRequest();
					}
				}).check();
	}

	public void stopLocationButtonClick() {
		mRequestingLocationUpdates = false;
		stopLocationUpdates();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Resumes updates only if they were running before the activity left the screen.
		if (mRequestingLocationUpdates) {
			startLocationUpdates();
		}
	}

	@Override
	protected void onStop() {
		if (mRequestingLocationUpdates) {
			stopLocationUpdates();
		}
		super.onStop();
	}

	public void stopLocationUpdates() {
		// Removes this activity's callback from the fused client, and the completion listener does
		// nothing.
		mFusedLocationClient.removeLocationUpdates(mLocationCallback)
				.addOnCompleteListener(this, new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
					}
				});
	}

	/**
	 * Subscribes only after the settings check succeeds, and Looper.myLooper() here is the main
	 * looper, so callbacks run on the UI thread. On failure, a resolvable status opens the system
	 * dialog with REQUEST_CHECK_SETTINGS, an unfixable one shows an alert, and any other status
	 * only closes the progress dialog.
	 */
	private void startLocationUpdates() {
		Task task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);

		task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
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
			public void onFailure(Exception exception) {
				int statusCode = ((ApiException) exception).getStatusCode();
				if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
					Asyncdialog.dismiss();
				}
				switch (statusCode) {
					case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
						try {
							ResolvableApiException rae = (ResolvableApiException) exception;
							rae.startResolutionForResult(VE_SubmitInvoiceActivity.this, REQUEST_CHECK_SETTINGS);
						} catch (IntentSender.SendIntentException sie) {
							// the resolution dialog could not be shown
						}
						break;
					case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
						String errorMessage = "Location settings are inadequate, and cannot be " +
								"fixed here. Fix in Settings.";
						showAlert(errorMessage);
						break;
				}
			}
		});
	}

	/**
	 * Keeps the wait dialog showing the latest accuracy until it falls below Common1's limit, then
	 * opens the prompt. With a 20 m limit, a 35.0 m fix keeps waiting and a 12.0 m fix prompts.
	 */
	private void updateLocationUI() {
		if (mCurrentLocation != null) {

			String accuracy1 = Double.toString((mCurrentLocation.getAccuracy()));
			Asyncdialog.setMessage(getString(R.string.please_wait_accuracy_is) + accuracy1 + getString(R.string.meters));
			Asyncdialog.show();
			if (mCurrentLocation.getAccuracy() < Common1.getAccuracylimit()) {

				if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
					Asyncdialog.dismiss();
				}
				showDialog();
			}
		}
	}

	private void uploadInvoicePdf(){
		Asyncdialog.show();
		// Uses RequestHelper.textOf on the field, while the submit button's blank check trims the
		// field's text.
		String invoiceID = RequestHelper.textOf(invoiceNumber);
		APICall uploadAPIs = RestAdapter.createService(APICall.class);

		RequestBody requestFile = RequestBody.create(pdfInBytes, MediaType.parse("*/*"));
		MultipartBody.Part body = MultipartBody.Part.createFormData("file", displayName, requestFile);
		HashMap<String, RequestBody> map = new HashMap<>();

		Call<PdfResponse> callTest = uploadAPIs.uploadPdfFile1(Common1.getUsername(),Common1.getVersion(), "SUPPLIER INVOICE SUBMISSION", Common1.getLoadId(), componentId, Common1.getDistrictId(), Common1.getMandalId(),Common1.getSchoolId(),invoiceID,GlobalDeclarations.financialYear, body);

		Gson serializer = new Gson();

		serializer.toJson(body);
		callTest.enqueue(new Callback<PdfResponse>() {
			@Override
			public void onFailure(Call<PdfResponse> call, Throwable t) {
				if (!isFinishing()){
					if(Asyncdialog.isShowing()) {
						Asyncdialog.dismiss();
					}
				}
				// The throwable's message is appended directly to the text with no separator.
				showAlert("Unable to submit the data. Please try again"+t.getMessage());
			}

			@Override
			public void onResponse(Call<PdfResponse> call, Response<PdfResponse> response) {
				if (!isFinishing()){
					if(Asyncdialog.isShowing()) {
						Asyncdialog.dismiss();
					}
				}
				// Only an HTTP success with a body whose code is "200" counts as submitted. A
				// "201" or any other code shows the server's status text, and a missing body or
				// HTTP error shows a generic message.
				if (response.isSuccessful()){
					if (response.body()!=null) {
						if (response.body().getResponseCode() != null && response.body().getResponseCode().equalsIgnoreCase("200")) {
							androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(VE_SubmitInvoiceActivity.this);
							String title = getString(R.string.app_name);
							builder.setTitle(title);
							builder.setMessage(response.body().getStatus());
							builder.setCancelable(false);
							builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();

									// With several distinct load pairs, the user goes back to the
									// load flow to continue. With exactly one, they go to the
									// dashboard, and when ListNew is empty, OK only closes the
									// dialog.
									if(ListNew!=null && ListNew.size()>0){
										if (ListNew.size()>1){
											Intent intent = new Intent(VE_SubmitInvoiceActivity.this,VE_InvoiceCaptureActivity.class);
											intent.putExtra("flowtype","load");
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(intent);
										} else {
											Intent intent = new Intent(VE_SubmitInvoiceActivity.this,NewDashboardActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(intent);
										}
									}
								}
							});
							builder.create().show();
						} else if(response.body().getResponseCode() != null && response.body().getResponseCode().equalsIgnoreCase("201")){
							showAlert(response.body().getStatus());
						} else {
							showAlert(response.body().getStatus());
						}
					}else {
						showAlert("Unable to submit the data. Please try again");
					}
				}else {
					showAlert("Unable to submit the data. Please try again");
				}
			}
		});

	}

}
