/*
 * Runs the sign-in screen: onCreate prepares the views, the progress dialog, the Volley queue, the
 * local MasterDB and the Play in-app update check, then asks for runtime permissions one at a
 * time, with onRequestPermissionsResult moving the chain on. Pressing the login button goes to
 * checkLogin, which validates the fields. When a network is up it sends the username, the SHA-512
 * hex of the password and GlobalDeclarations.financialYear through Retrofit; with no network it
 * checks the credentials stored in MasterDB instead. processLoginResponse, and parseJson for the
 * Volley request built in checkCredentials, pick a branch from the response code and user type.
 * That branch fills the static Common and Common1 values, Preferences and the database tables,
 * then opens NewDashboardActivity or DashboardActivity. getCurrentFinancialYear runs in onCreate,
 * before any login can read the year.
 */
package com.ap.studentkits.suplier;

import com.ap.studentkits.helper.RequestHelper;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ap.studentkits.R;
import com.ap.studentkits.beans.DashboardItem;
import com.ap.studentkits.beans.District;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.LoginRequest;
import com.ap.studentkits.beans.LoginResponse;
import com.ap.studentkits.beans.VehicleDetailsModel;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

	private static final String TAG = "Login Activity";
	/**
	 * Bound in onCreate. checkLogin reads them, and the error branches of the response handlers
	 * clear both after the user taps OK.
	 */
	EditText _username, _password;
	/**
	 * Snapshot of the field text taken by checkLogin. validate and the offline credential check
	 * read these copies, so checkLogin must assign them before either runs.
	 */
	String username, password;
	/**
	 * The one blocking progress dialog. It cannot be cancelled by back or by an outside touch, so
	 * every outcome branch of the login paths dismisses it, guarded by isShowing and isFinishing.
	 */
	private ProgressDialog Asyncdialog;
	Button _btn_login;
	/**
	 * Volley queue used only by checkCredentials. onDestroy stops it.
	 */
	RequestQueue requestQueue;
	MasterDB masterDB;
	String appTypeDashboard;
	/**
	 * Rows collected from the response's VehicleDetails and ItemDetails before bulk insertion.
	 * processLoginResponse clears both lists at its start, so a repeated login does not insert the
	 * previous attempt's rows again.
	 */
	ArrayList<VehicleDetailsModel> vehicleData = new ArrayList<>();
	ArrayList<ItemDetailsModel> itemData = new ArrayList<>();
	/**
	 * Results of insertVehicleData and insertItemData. The officer branch sets each to true when
	 * its array is empty, so missing vehicle or item data does not block navigation.
	 */
	boolean status1,status2;
	/**
	 * Result of inserting dashboard rows in the officer branch. It is read only when
	 * dashboardValue is false, and in that case it has just been assigned in the same call.
	 */
	boolean insertDash;
	ImageView _info;
	/**
	 * Dashboard rows parsed from DashboardDetails and passed to masterDB.insertDashboardDetails.
	 */
	ArrayList<DashboardItem> items=new ArrayList<>();
	/**
	 * Set to true when an officer login returns no dashboard rows. It then sends the user to
	 * DashboardActivity instead of NewDashboardActivity and leaves insertDash out of the success
	 * check.
	 */
	private boolean dashboardValue=false;

	/**
	 * Shows a modal message with a single OK button that only closes it. The isFinishing guard
	 * skips the dialog when the activity is already closing, because there is no live window to
	 * attach it to.
	 */
	private void AlertUser(String message) {

		if (!isFinishing()) {
			new AlertDialog.Builder(LoginActivity.this)
					.setCancelable(false)
					.setTitle(getResources().getString(R.string.app_name))
					.setMessage(message)
					.setNegativeButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					}).show();
		}
	}

	/**
	 * Used when a runtime permission is refused. OK closes every activity in the task with
	 * finishAffinity and then ends the process, so the app does not continue without that
	 * permission.
	 */
	private void AlertUserPermission(String message) {

		new AlertDialog.Builder(LoginActivity.this)
				.setCancelable(false)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(message)
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						finishAffinity();
						System.exit(0);
					}
				}).show();
	}

	/**
	 * Same dialog style, but OK opens DashboardActivity without finishing this screen.
	 */
	private void AlertUserPermission1(String message) {

		new AlertDialog.Builder(LoginActivity.this)
				.setCancelable(false)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(message)
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
						startActivity(intent);
					}
				}).show();
	}

	/**
	 * Request code passed to startUpdateFlowForResult. onActivityResult compares against it to
	 * recognise results from the update flow.
	 */
	private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 123;



	/**
	 * Receives the result of the in-app update flow and shows it in a toast.
	 * If the update failed, checks for the update again.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
			if (resultCode == RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(),"Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
			} else if (resultCode == RESULT_OK) {
				Toast.makeText(getApplicationContext(),"Update success! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(),"Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
				// Through handleCheckUpdate, checkUpdate may start the immediate flow again, so a
				// flow that keeps failing comes back here each time.
				checkUpdate();
			}
		}
	}


	/**
	 * Manager used to check for and start in-app updates
	 */
	private AppUpdateManager appUpdateManager;



	/**
	 * The order of setup matters. appUpdateManager must exist before checkUpdate, and
	 * getCurrentFinancialYear must set GlobalDeclarations.financialYear before the login button
	 * can send it. The permission chain asks for one permission per request, with codes 201 to
	 * 204. On API 33 and above the order is camera, then fine location, then READ_MEDIA_IMAGES.
	 * Below API 33 it is external storage write, then camera, then fine location.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_sup);

		// Built from the application context so the queue is not tied to this activity's window.
		// onDestroy stops it.
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		Asyncdialog = new ProgressDialog(LoginActivity.this);
		Asyncdialog.setMessage("Logging you in...");
		Asyncdialog.setCancelable(false);
		Asyncdialog.setCanceledOnTouchOutside(false);
		masterDB = new MasterDB(LoginActivity.this);
		// Creates instance of the manager.
		appUpdateManager = AppUpdateManagerFactory.create(this);

		// Check for updates
		checkUpdate();

		_username=findViewById(R.id.usernameED);
		_password=findViewById(R.id.passwordED);
		_btn_login=findViewById(R.id.btn_login);
		_info=findViewById(R.id.info);

		// Also opens the SCHOOLS_JVK shared preferences into GlobalDeclarations before any login
		// runs.
		getCurrentFinancialYear();
		_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Help dialog behind the info icon. It only shows fixed advice text, and OK
				// cancels it.
				androidx.appcompat.app.AlertDialog.Builder err_dialog = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
				err_dialog.setTitle(R.string.app_name);
				err_dialog.setMessage(
						"If the progress dialogue doesn't dismiss after 2-3 minutes, then clear the app data from settings. " +
								"If you have closed the app without logging out, " +
								"then wait for 15 minutes and then try logging in.");
				err_dialog.setCancelable(false);
				err_dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				err_dialog.create().show();
			}
		});

		// Branches on the API level because READ_MEDIA_IMAGES exists only from API 33. Older
		// releases ask for WRITE_EXTERNAL_STORAGE instead.
		if (Build.VERSION.SDK_INT >= 33) {

			if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {

						// All three permissions are granted, so nothing more is needed. The posted
						// runnable has an empty body and does nothing after its one-second delay.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
							}
						}, 1000);
					} else {

						// The rationale check's boolean result is discarded, and the request below
						// is made either way.
						ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES);
						// Code 204 is matched in onRequestPermissionsResult, which shows the exit
						// dialog if this last permission is refused.
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 204);
					}
				} else {

					ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
					// Code 203 continues the chain in onRequestPermissionsResult. There, on API 33
					// and above, a grant leads on to the media permission.
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 203);
				}
			} else {


				ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
				// Only the first missing permission is requested here. The later ones are asked
				// for from onRequestPermissionsResult once this one is granted.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 202);
			}
		}else {
			// Pre-33 chain: storage write is checked first, and its request uses code 201.
			if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
					if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
							}
						}, 1000);
					} else {

						ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 203);
					}
				} else {


					ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 202);
				}
			} else {

				ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
			}

		}

		// Every tap goes through checkLogin, which decides between the online and offline paths.
		_btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				checkLogin(view);
			}
		});
	}

	/**
	 * Runs each time the screen returns to the foreground. handleResumeUpdate restarts the
	 * immediate flow only when the update is in DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, so an
	 * interrupted forced update is shown again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Checks that the update is not stalled during 'onResume()'.
		appUpdateManager
				.getAppUpdateInfo()
				.addOnSuccessListener(appUpdateInfo -> handleResumeUpdate(appUpdateInfo));
	}

	/**
	 * Volley form of the login. It POSTs the same five fields that login sends as LoginRequest, as
	 * a JSON body to UserValidate/UserValidate, and hands the response object to parseJson.
	 * username must already hold the text copied in checkLogin.
	 */
	private void checkCredentials() {
		Asyncdialog.show();

		String url = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");

		// The trimmed password is hashed and kept in Common1, so the body below and any later code
		// read the same digest.
		Common1.setEncryptedPassword(SHA512(_password.getText().toString().trim()));

		// Clear the cache
		clearCache(url);

		Map<String, Object> jsonParams = new HashMap<>();
		Map<String, String> map = new HashMap<>();

		jsonParams.put("USER_NAME", username);
		jsonParams.put("PASSWORD", Common1.getEncryptedPassword());
		jsonParams.put("MODULE", "LOGIN");
		jsonParams.put("VERSION", Common1.getVersion());
		jsonParams.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);

		map.put("Item_Name", "Bag");
		map.put("Item_Size", "Small");
		map.put("Image", "Smaaaaasall");
		JSONArray array = new JSONArray();
		array.put(map);
		jsonParams.toString();

		// Create post request with parameters
		Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST,
				url, new JSONObject(jsonParams),
				new com.android.volley.Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// The dialog is dismissed before parseJson runs. The dismiss guards inside
						// parseJson then find it already hidden.
						if (!isFinishing()) {
							if (Asyncdialog != null) {
								if (Asyncdialog.isShowing()) {
									Asyncdialog.dismiss();
								}
							}
						}
						// Process the json
						parseJson(response);
					}
				}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Error in request
				if (!isFinishing()) {
					if (Asyncdialog != null) {
						if (Asyncdialog.isShowing()) {
							Asyncdialog.dismiss();
						}
					}
				}
				// Any transport or HTTP error ends here with one generic message. The server's own
				// RESPONSE_MESSAGE is not shown on this path.
				androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
				builder.setTitle(getString(R.string.app_name));
				builder.setMessage("Something went wrong..please try again..");
				builder.setCancelable(false);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.cancel();
					}
				});


				if (!isFinishing()) {
					builder.create().show();
				}
			}
		}) {

			// Headers sent with the POST: the JSON content type plus a User-agent copied from the
			// http.agent system property.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Post request headers
				Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
				headers.put("User-agent", System.getProperty("http.agent"));
				return headers;
			}
		};

		// Add retry policy
		request.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Add the request to the queue
		requestQueue.add(request);
	}

	/**
	 * An available update starts the immediate flow only when IMMEDIATE is allowed for it. An
	 * update already in DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS is resumed without that check. Any
	 * other state does nothing.
	 */
	void handleCheckUpdate(final AppUpdateInfo info) {
		// Start the update flow if an allowed update is available or one is already in progress
		if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
			if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
				startUpdateFlow(info);
			}
		} else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
			startUpdateFlow(info);
		}
	}

	/**
	 * If a developer triggered update is in progress, resume the update flow
	 *
	 * @param info
	 */
	void handleResumeUpdate(final AppUpdateInfo info) {
		if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
			try {
				appUpdateManager.startUpdateFlowForResult(
						info, AppUpdateType.IMMEDIATE,
						this, IMMEDIATE_APP_UPDATE_REQ_CODE);
			} catch (IntentSender.SendIntentException e) {
				// A failed restart is only logged. The user stays on the login screen, and the
				// next onResume tries again.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Method to check wheather any update availble on play store
	 */
	private void checkUpdate() {
		// Asynchronous. The answer arrives in the success listener, and no failure listener is
		// attached, so a failed info request leads to no update prompt.
		appUpdateManager
				.getAppUpdateInfo()
				.addOnSuccessListener(appUpdateInfo -> handleCheckUpdate(appUpdateInfo));
	}

	/**
	 * Retrofit login used by the online path of checkLogin. It hashes the trimmed password, wraps
	 * the username, the hash, Common1's version, the module "LOGIN" and the financial year in a
	 * LoginRequest, and enqueues the call. Retrofit on Android delivers the callbacks on the main
	 * thread, so they can touch the views and dialogs directly.
	 */
	private void login() {
		Asyncdialog.show();
		Common1.setEncryptedPassword(SHA512(_password.getText().toString().trim()));

		LoginRequest request = new LoginRequest(username, Common1.getEncryptedPassword(), Common1.getVersion(),
				"LOGIN", GlobalDeclarations.financialYear);

		Call<LoginResponse> call = RestAdapter.createServiceWOHeaders(APICall.class).login(request);
		call.enqueue(new Callback<LoginResponse>() {
			@Override
			public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
				// Dismissed before any branching. A non-2xx status, a missing body or a transport
				// failure all end in the same generic alert, and only a 2xx response with a body
				// reaches processLoginResponse.
				Asyncdialog.dismiss();
				if (response.isSuccessful()) {
					if (response.body() != null) {
						processLoginResponse(response.body());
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
	}


	/**
	 * Derives the financial year label from the device clock. Calendar.MONTH is zero-based, so
	 * month becomes 1 to 12, and month < 3 selects only January and February. In month 2 of year Y
	 * the label is "(Y-1)-Y", and in month 3 it is "Y-(Y+1)". The result is held only in the
	 * static GlobalDeclarations.financialYear: nothing is put into the editor before apply().
	 */
	public void getCurrentFinancialYear() {
		Calendar rightNow = Calendar.getInstance();
		int currentYear = rightNow.get(Calendar.YEAR);

		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;   // current month of the year
		String financial_year;

		// if jan/feb
		if (month < 3) {
			int previousYear = currentYear - 1;
			financial_year = previousYear + "-" + currentYear;
		} else {
			financial_year = currentYear + "-" + (currentYear + 1);
		}

		//Init shared pref
		GlobalDeclarations.preferences = getSharedPreferences("SCHOOLS_JVK", Context.MODE_PRIVATE);
		GlobalDeclarations.editor = GlobalDeclarations.preferences.edit();

		// Store the current financial year
		GlobalDeclarations.financialYear = financial_year;
		GlobalDeclarations.editor.apply();
	}


	/**
	 * Get the response from the request and store it in database.
	 * Redirect to new dashboard page on a successful response.
	 *
	 * @param jsonObject : JSON response
	 */
	private void parseJson(JSONObject jsonObject) {
		// Any exception thrown while reading the JSON, writing the database or building intents is
		// caught at the end and shown in an alert.
		try {

			// Built by hand from optString. Missing keys become empty strings rather than null, so
			// an absent USERTYPE matches no branch and falls through to the error message.
			LoginResponse loginResponse = new LoginResponse();
			loginResponse.setResponseMessage(jsonObject.optString("RESPONSE_MESSAGE"));
			loginResponse.setResponseCode(jsonObject.optString("RESPONSE_CODE"));
			loginResponse.setSessionId(jsonObject.optString("SESSION_ID"));
			loginResponse.setUsername(jsonObject.optString("USERNAME"));
			loginResponse.setUsertype(jsonObject.optString("USERTYPE"));
			loginResponse.setBiovalidate(jsonObject.optString("BIOVALIDATE"));
			loginResponse.setMobileNo(jsonObject.optString("MOBILE_NO"));
			loginResponse.setApplicationType(jsonObject.optString("APPLICATION_TYPE"));
			loginResponse.setJwtToken(jsonObject.optString("JWT_TOKEN"));

			String response_code = jsonObject.optString("RESPONSE_CODE");
			String supplier_name = jsonObject.optString("SUPPLIER_NAME");
			// These values are written before the response code is checked, so a rejected login
			// still overwrites the stored user type, session and token.
			Common.setUserType(jsonObject.optString("USERTYPE"));
			Common1.setUsertype(jsonObject.optString("USERTYPE"));
			Common1.setSessionID(jsonObject.optString("SESSION_ID"));
			Common1.setAppType(jsonObject.optString("APPLICATION_TYPE"));
			Preferences.getIns(this).setJwtToken(AES.AESEncryption(loginResponse.getJwtToken()));
			Preferences.getIns(this).setUserID(AES.AESEncryption(loginResponse.getUsername()));
			Preferences.getIns(this).setSessionID(AES.AESEncryption(loginResponse.getSessionId()));
			Common1.setSupplierName(supplier_name);
			Common1.setExpectedDeliveryDays(jsonObject.optString("EXPECTED_DELIVERY_DAYS"));
			Common1.setDepartureDate(jsonObject.optString("DEPARTURE_DATE"));


			// Supplier accounts need a 200 response code and one of six user types, compared
			// case-insensitively.
			if (response_code.equalsIgnoreCase("200") && (loginResponse.getUsertype().equalsIgnoreCase("Supplier-Others") || loginResponse.getUsertype().equalsIgnoreCase("Supplier-Cloth") || loginResponse.getUsertype().equalsIgnoreCase("Supplier-Dictionary")
					|| loginResponse.getUsertype().equalsIgnoreCase("Sports Supplier") || loginResponse.getUsertype().equalsIgnoreCase("Vocational Education Supplier") || loginResponse.getUsertype().equalsIgnoreCase("Textbooks Supplier"))) {

				Common.setSupplierName(jsonObject.optString("SUPPLIER_NAME"));
				JSONArray dashboardJsonArray = jsonObject.optJSONArray("DashboardDetails");
				if (dashboardJsonArray != null && dashboardJsonArray.length() != 0) {
					for (int i = 0; i < dashboardJsonArray.length(); i++) {
						JSONObject dashboardObject = dashboardJsonArray.optJSONObject(i);
						String component_name = dashboardObject.optString("COMPONENT_NAME");
						String component_id = dashboardObject.optString("COMPONENT_ID");
						String indented_qty = dashboardObject.optString("INDENTED_QTY");
						String balence_qty = dashboardObject.optString("BALANCE_QTY");
						String transit_qty = dashboardObject.optString("TRANSIT_QTY");
						String delivered_qty = dashboardObject.optString("DELIVERED_QTY");
						String application_type = dashboardObject.optString("APPLICATION_TYPE");

						// Overwritten on each row, so after the loop Common holds the COMPONENT_ID
						// of the last dashboard row.
						Common.setItemId(component_id);

						DashboardItem item = new DashboardItem(component_name, component_id, indented_qty, balence_qty, transit_qty, delivered_qty, application_type);
						items.add(item);

					}

					// Suppliers store an empty district and mandal row. Navigation happens only
					// when both the dashboard insert and this insert succeed; otherwise no screen
					// opens and no message is shown.
					boolean stat = masterDB.insertDashboardDetails(items);

					// Also store empty district and mandal details
					String distName = "";
					String distCode = "";
					String mandalName = "";
					String mandalCode = "";
					boolean dbStatus1 = masterDB.insertUserData(distName, distCode, mandalName, mandalCode);
					if (dbStatus1 && stat) {
						if (Asyncdialog != null) {
							if (Asyncdialog.isShowing()) {
								if (!isFinishing()) {
									Asyncdialog.dismiss();
								}
							}
						}
						Intent intent = new Intent(LoginActivity.this, NewDashboardActivity.class);
						intent.putExtra("username", jsonObject.optString("USERNAME"));
						startActivity(intent);
					}
				} else {
					if (Asyncdialog != null) {
						if (Asyncdialog.isShowing()) {
							if (!isFinishing()) {
								Asyncdialog.dismiss();
							}
						}
					}
					// A supplier login without dashboard rows still logs the user in. After this
					// notice, OK opens DashboardActivity with CLEAR_TOP.
					androidx.appcompat.app.AlertDialog dialog2 = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this).create();
					dialog2.setTitle(R.string.app_name);
					dialog2.setMessage("Dashboard Details Not available.");
					dialog2.setCancelable(false);
					dialog2.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					});
					dialog2.show();
				}
			} else if (response_code.equalsIgnoreCase("200") && (loginResponse.getUsertype().equalsIgnoreCase("Mandal Education Officer") || loginResponse.getUsertype().equalsIgnoreCase("Head Master") || loginResponse.getUsertype().equalsIgnoreCase("APC") || loginResponse.getUsertype().equalsIgnoreCase("District Textbooks Manager") || loginResponse.getUsertype().equalsIgnoreCase("Textbooks Sales office Manager"))) {
				Common.setSupplierName("");
				JSONArray dashboardJsonArray = jsonObject.optJSONArray("DashboardDetails");
				Common1.setIsComplexSchool(jsonObject.optString("IS_COMPLEX_SCHOOL"));
				if (dashboardJsonArray != null && dashboardJsonArray.length() > 0) {
					for (int i = 0; i < dashboardJsonArray.length(); i++) {
						JSONObject dashboardObject = dashboardJsonArray.optJSONObject(i);
						String component_name = dashboardObject.optString("COMPONENT_NAME");
						String component_id = dashboardObject.optString("COMPONENT_ID");
						String indented_qty = dashboardObject.optString("INDENTED_QTY");
						String balence_qty = dashboardObject.optString("BALANCE_QTY");
						String transit_qty = dashboardObject.optString("TRANSIT_QTY");
						String delivered_qty = dashboardObject.optString("DELIVERED_QTY");
						String application_type = dashboardObject.optString("APPLICATION_TYPE");

						DashboardItem item = new DashboardItem(component_name, component_id, indented_qty, balence_qty, transit_qty, delivered_qty, application_type);
						items.add(item);
					}

					insertDash=masterDB.insertDashboardDetails(items);

				} else {

					if (Asyncdialog != null) {
						if (Asyncdialog.isShowing()) {
							if (!isFinishing()) {
								Asyncdialog.dismiss();
							}
						}
					}

					dashboardValue = true;
				}
				// More than one row saves only the district list to Preferences. A single row also
				// sets the district, mandal and school globals used for the user row below.
				JSONArray arr = jsonObject.optJSONArray("DistMandDetails");
				if (arr != null) {
					JSONArray jsonarray = arr;
					if (arr != null) {
						if (jsonarray.length() > 1) {
							ArrayList<District> districts = new ArrayList<>();
							for (int i = 0; i < jsonarray.length(); i++) {
								JSONObject jsonOBJ2 = jsonarray.optJSONObject(i);
								String distCode = jsonOBJ2.optString("DISTRICT_CODE");
								String distName = jsonOBJ2.optString("DISTRICT_NAME");

								districts.add(new District(distCode, distName));
							}

							// Add districts to preference
							Preferences.getIns(this).setDistrictsList(districts);
						} else {
							JSONObject jsonOBJ3 = jsonarray.optJSONObject(0);
							String distCode = jsonOBJ3.optString("DISTRICT_CODE");
							String distName = jsonOBJ3.optString("DISTRICT_NAME");
							String mandalCode = jsonOBJ3.optString("MANDAL_CODE");
							String mandalName = jsonOBJ3.optString("MANDAL_NAME");

							Common.setDistId(distCode);
							Common.setDistName(distName);
							Common.setMandalId(mandalCode);
							Common.setMandalName(mandalName);

							//Get school name & code. Which is valid for HM. In case of other usertypes make it as empty string.
							if (loginResponse.getUsertype().equals("Head Master")) {
								Common.setSchoolId(jsonOBJ3.optString("SCHOOL_ID"));
								Common.setSchoolName(jsonOBJ3.optString("SCHOOL_NAME"));
							} else {
								Common.setSchoolId("");
								Common.setSchoolName("");
							}

							ArrayList<District> districts = new ArrayList<>();
							for (int i = 0; i < jsonarray.length(); i++) {
								JSONObject jsonOBJ2 = jsonarray.optJSONObject(i);
								distCode = jsonOBJ2.optString("DISTRICT_CODE");
								distName = jsonOBJ2.optString("DISTRICT_NAME");
								districts.add(new District(distCode, distName));
							}
							// Add districts to preference
							Preferences.getIns(this).setDistrictsList(districts);
						}
					}
				}
				// Reads whichever district and mandal values Common holds. In the multi-row case
				// nothing above sets them, so values from earlier in the process are written.
				boolean dbStatus1 = masterDB.insertUserData(Common.getDistId(), Common.getDistName(), Common.getMandalId(), Common.getMandalName());
				masterDB.getSavedDataWhileLogin();
				Preferences.getIns(this).setSessionID(AES.AESEncryption(loginResponse.getSessionId()));
				Preferences.getIns(this).setusername(AES.AESEncryption(loginResponse.getUsername()));
				Preferences.getIns(this).setUserType(AES.AESEncryption(loginResponse.getUsertype()));
				Preferences.getIns(this).setBioValidate(AES.AESEncryption(loginResponse.getBiovalidate()));
				Preferences.getIns(this).setPhoneNumber(AES.AESEncryption(loginResponse.getMobileNo()));
				// The literal "abc" is stored through AES.AESEncryption for district, mandal and
				// school.
				Preferences.getIns(this).setDistrict(AES.AESEncryption("abc"));
				Preferences.getIns(this).setMandal(AES.AESEncryption("abc"));
				Preferences.getIns(this).setSchool(AES.AESEncryption("abc"));

				// Each vehicle row becomes a 15-entry list whose positions match the
				// VehicleDetailsModel constructor. Index 8 is always the literal "Normal".
				// Reordering the adds changes which column each value lands in.
				JSONArray jsonarray1 = jsonObject.optJSONArray("VehicleDetails");
				if (jsonarray1 != null && jsonarray1.length() > 0) {
					for (int i = 0; i < jsonarray1.length(); i++) {
						ArrayList<String> list = new  ArrayList<String>();
						JSONObject vehicleObject = jsonarray1.optJSONObject(i);
						list.add(vehicleObject.optString("VEHICLE_NO"));
						list.add(vehicleObject.optString("DRIVER_NAME"));
						list.add(vehicleObject.optString("DRIVER_MOBILE_NO"));
						list.add(vehicleObject.optString("DEPARTURE_DATE"));
						list.add(vehicleObject.optString("ARRIVAL_DATE"));
						list.add(vehicleObject.optString("LOAD_ID"));
						list.add(vehicleObject.optString("SUPPLIER_ID"));
						list.add(vehicleObject.optString("SUPPLIER_NAME"));
						list.add("Normal");
						list.add(vehicleObject.optString("COMPONENT_NAME"));
						list.add(vehicleObject.optString("COMPONENT_ID"));
						list.add(vehicleObject.optString("INVOICE_COPY"));
						list.add(vehicleObject.optString("DISTRICT_CODE"));
						list.add(vehicleObject.optString("DISTRICT_NAME"));
						list.add(vehicleObject.optString("APPLICATION_TYPE"));

						vehicleData.add(new VehicleDetailsModel(list.get(0),list.get(1),list.get(2),list.get(3),list.get(4),list.get(5),list.get(6),list.get(7),list.get(8),list.get(9),list.get(10),list.get(11),list.get(12),list.get(13),list.get(14)));
					}
					status1 = masterDB.insertVehicleData(vehicleData);
				}else {
					status1=true;
				}



				// Each item row becomes a 28-entry list in the ItemDetailsModel constructor order.
				// Indices 1 to 3 are "abc", 13 to 17 and 19 to 22 are empty, 18 is BOX_QTY and 23
				// is "Normal". Adding or removing an entry shifts every later column.
				JSONArray jsonarray2 = jsonObject.optJSONArray("ItemDetails");
				if (jsonarray2 != null && jsonarray2.length() > 0) {
					for (int i = 0; i < jsonarray2.length(); i++) {
						ArrayList<String> list = new  ArrayList<String>();
						JSONObject itemObject = jsonarray2.optJSONObject(i);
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
						list.add("");
						list.add("");
						list.add("");
						list.add("");
						list.add(itemObject.optString("BOX_QTY"));
						list.add("");
						list.add("");
						list.add("");
						list.add("");
						list.add("Normal");
						list.add(itemObject.optString("CLASS"));
						list.add(itemObject.optString("MEDIUM_CODE"));
						list.add(itemObject.optString("SEMESTER"));
						list.add(itemObject.optString("APPLICATION_TYPE"));

						itemData.add(new ItemDetailsModel(list.get(0),list.get(1),list.get(2),list.get(3),list.get(4),list.get(5),list.get(6),list.get(7),list.get(8),list.get(9),list.get(10),list.get(11),list.get(12),list.get(13),list.get(14),list.get(15),list.get(16),list.get(17),list.get(18),list.get(19),list.get(20),list.get(21),list.get(22),list.get(23),list.get(24),list.get(25),list.get(26),list.get(27)));
					}
					status2 = masterDB.insertItemData(itemData);
				}else{
					status2=true;
				}

				// Decides the next screen. With no dashboard rows, DashboardActivity opens once
				// the vehicle, item and user inserts all succeed. Otherwise NewDashboardActivity
				// opens and also needs insertDash. A failed insert only dismisses the dialog, with
				// no message.
				if(dashboardValue){
					if( status1 && status2 && dbStatus1) {
						if (Asyncdialog != null) {
							if (Asyncdialog.isShowing()) {
								if (!isFinishing()) {
									Asyncdialog.dismiss();
								}
							}
						}
						Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
						startActivity(intent);
					}else {
						if (Asyncdialog != null) {
							if (Asyncdialog.isShowing()) {
								if (!isFinishing()) {
									Asyncdialog.dismiss();
								}
							}
						}
					}
				}else {
					if( status1 && status2 && dbStatus1 && insertDash) {
						if (Asyncdialog != null) {
							if (Asyncdialog.isShowing()) {
								if (!isFinishing()) {
									Asyncdialog.dismiss();
								}
							}
						}
						Intent intent = new Intent(LoginActivity.this, NewDashboardActivity.class);
						startActivity(intent);
					}else {
						if (Asyncdialog != null) {
							if (Asyncdialog.isShowing()) {
								if (!isFinishing()) {
									Asyncdialog.dismiss();
								}
							}
						}
					}
				}
			} else if (response_code.equalsIgnoreCase("200") && loginResponse.getUsertype().equalsIgnoreCase("District Education Officer")) {
				JSONArray array = jsonObject.optJSONArray("DistMandDetails");
				String distName = "";
				String distCode = "";
				String mandalName = "";
				String mandalCode = "";
				if (array != null && array.length() > 0) {
					JSONObject object = array.optJSONObject(0);
					distCode = object.optString("DISTRICT_CODE");
					distName = object.optString("DISTRICT_NAME");
					Common.setDistId(distCode);
					Common.setDistName(distName);
					masterDB.insertUserData(distCode, distName, mandalName, mandalCode);
				}
				if (Asyncdialog != null) {
					if (Asyncdialog.isShowing()) {
						if (!isFinishing()) {
							Asyncdialog.dismiss();
						}
					}
				}
				Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
				intent.putExtra("username", jsonObject.optString("USERNAME"));
				startActivity(intent);

			} else if (response_code.equalsIgnoreCase("200") && loginResponse.getUsertype().equalsIgnoreCase("Textbooks Sales office Manager")) {

				if (Asyncdialog != null) {
					if (Asyncdialog.isShowing()) {
						if (!isFinishing()) {
							Asyncdialog.dismiss();
						}
					}
				}
				Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
				intent.putExtra("username", jsonObject.optString("USERNAME"));
				startActivity(intent);
			} else if (response_code.equalsIgnoreCase("200") && (loginResponse.getUsertype().equalsIgnoreCase("Regional Joint director(RJD)") || loginResponse.getUsertype().equalsIgnoreCase("Commissioner of School Education"))) {

				if (Asyncdialog != null) {
					if (Asyncdialog.isShowing()) {
						if (!isFinishing()) {
							Asyncdialog.dismiss();
						}
					}
				}
				Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
				intent.putExtra("username", jsonObject.optString("USERNAME"));
				startActivity(intent);
			} else {
				if (Asyncdialog != null) {
					if (Asyncdialog.isShowing()) {
						if (!isFinishing()) {
							Asyncdialog.dismiss();
						}
					}
				}
				androidx.appcompat.app.AlertDialog.Builder 	err_dialog = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
				err_dialog.setTitle(R.string.app_name);
				err_dialog.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
				err_dialog.setCancelable(false);
				err_dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						_username.setText("");
						_password.setText("");
					}
				});
				err_dialog.create().show();
			}
		} catch (Exception e) {
			if (Asyncdialog != null) {
				if (Asyncdialog.isShowing()) {
					if (!isFinishing()) {
						Asyncdialog.dismiss();
					}
				}
			}
			// The exception text itself goes into the alert, so the user sees the exception class
			// and message.
			AlertUser("Exception Occurred " + e);
			e.printStackTrace();
		}
	}


	/**
	 * Clear the cache for the url
	 *
	 * @param url api url
	 */
	private void clearCache(String url) {
		// Setting both ttl and softTtl to zero makes the entry count as expired, so Volley fetches
		// again instead of serving it. If no entry exists for the URL, nothing changes. The lookup
		// and the put are synchronized on the cache object so they happen together.
		Cache cache = Volley.newRequestQueue(this).getCache();
		synchronized(cache) {
			Cache.Entry entry = cache.get(url);
			if (entry != null) {
				entry.softTtl = 0L;
				entry.ttl = 0L;
				cache.put(url, entry);
			}
		}
	}

	/**
	 * Start In App Update, if it fails show a toast
	 *
	 * @param appUpdateInfo
	 */
	private void startUpdateFlow(final AppUpdateInfo appUpdateInfo) {
		try {
			// The outcome comes back through onActivityResult under IMMEDIATE_APP_UPDATE_REQ_CODE.
			appUpdateManager.startUpdateFlowForResult(
					appUpdateInfo, AppUpdateType.IMMEDIATE,
					this, IMMEDIATE_APP_UPDATE_REQ_CODE
			);
		} catch (IntentSender.SendIntentException e) {
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Retrofit counterpart of parseJson. It runs the same branches on the typed LoginResponse
	 * fields instead of raw JSON, and the list layouts and success checks match. Clearing the
	 * three lists and dashboardValue first makes each call start from empty collections, whatever
	 * an earlier attempt left behind.
	 */
	private void processLoginResponse(LoginResponse loginResponse) {
		try {
			String response_code = loginResponse.getResponseCode();
			// Kept in Common1 for every response, including rejected ones. Common gets the
			// supplier name only in the supplier branch, and an empty string in the officer
			// branch.
			String supplier_name = loginResponse.getSupplierName();
			items.clear();
			vehicleData.clear();
			itemData.clear();
			dashboardValue = false;

			// Store the login details
			Common.setUserType(loginResponse.getUsertype());
			Common1.setUsertype(loginResponse.getUsertype());
			Common1.setSessionID(loginResponse.getSessionId());
			Common1.setAppType(loginResponse.getApplicationType());
			Preferences.getIns(this).setJwtToken(AES.AESEncryption(loginResponse.getJwtToken()));
			Preferences.getIns(this).setUserID(AES.AESEncryption(loginResponse.getUsername()));
			Preferences.getIns(this).setSessionID(AES.AESEncryption(loginResponse.getSessionId()));
			Common1.setSupplierName(supplier_name);
			Common1.setExpectedDeliveryDays(loginResponse.getExpectedDeliveryDays());
			Common1.setDepartureDate(loginResponse.getDepartureDate());


			// Supplier branch: a 200 code plus one of six user types, compared case-insensitively.
			// A null or empty dashboard list leads to the notice dialog instead of
			// NewDashboardActivity.
			if (response_code.equalsIgnoreCase("200") && (loginResponse.getUsertype().equalsIgnoreCase("Supplier-Others")
					|| loginResponse.getUsertype().equalsIgnoreCase("Supplier-Cloth")
					|| loginResponse.getUsertype().equalsIgnoreCase("Supplier-Dictionary")
					|| loginResponse.getUsertype().equalsIgnoreCase("Sports Supplier")
					|| loginResponse.getUsertype().equalsIgnoreCase("Vocational Education Supplier")
					|| loginResponse.getUsertype().equalsIgnoreCase("Textbooks Supplier"))) {

				// Set the supplier name
				Common.setSupplierName(loginResponse.getSupplierName());

				List<LoginResponse.DashboardDetail> dashboardJsonList = loginResponse.getDashboardDetails();
				if (dashboardJsonList != null && dashboardJsonList.size() != 0) {
					for (int i = 0; i < dashboardJsonList.size(); i++) {

						String component_name = dashboardJsonList.get(i).getComponentName();
						String component_id = dashboardJsonList.get(i).getComponentId();
						String indented_qty = dashboardJsonList.get(i).getIndentedQty();
						String balence_qty = dashboardJsonList.get(i).getBalanceQty();
						String transit_qty = dashboardJsonList.get(i).getTransitQty();
						String delivered_qty = dashboardJsonList.get(i).getDeliveredQty();
						String application_type = dashboardJsonList.get(i).getApplicationType();

						// Store the item id to global variable
						Common.setItemId(component_id);

						// Store the dashboard details to arraylist
						DashboardItem item = new DashboardItem(component_name, component_id, indented_qty, balence_qty, transit_qty, delivered_qty, application_type);
						items.add(item);
					}

					// Insert the dashboard details to table
					boolean stat = masterDB.insertDashboardDetails(items);

					// Also store empty district and mandal details
					String distName = "";
					String distCode = "";
					String mandalName = "";
					String mandalCode = "";
					// Suppliers have no district or mandal, so empty strings are stored. Both this
					// insert and the dashboard insert must return true before NewDashboardActivity
					// opens with the username extra.
					boolean dbStatus1 = masterDB.insertUserData(distName, distCode, mandalName, mandalCode);
					if (dbStatus1 && stat) {
						if (Asyncdialog != null) {
							if (Asyncdialog.isShowing()) {
								if (!isFinishing()) {
									Asyncdialog.dismiss();
								}
							}
						}
						Intent intent = new Intent(LoginActivity.this, NewDashboardActivity.class);
						intent.putExtra("username", loginResponse.getUsername());
						startActivity(intent);
					}
				} else {
					// If no dashboard details returned from the api show error
					if (Asyncdialog != null) {
						if (Asyncdialog.isShowing()) {
							if (!isFinishing()) {
								Asyncdialog.dismiss();
							}
						}
					}
					// Not an error exit: after this notice, OK opens DashboardActivity with
					// CLEAR_TOP.
					androidx.appcompat.app.AlertDialog dialog2 = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this).create();
					dialog2.setTitle(R.string.app_name);
					dialog2.setMessage("Dashboard Details Not available.");
					dialog2.setCancelable(false);
					dialog2.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					});
					dialog2.show();
				}
			} else if (response_code.equalsIgnoreCase("200") && (loginResponse.getUsertype().equalsIgnoreCase("Mandal Education Officer") || loginResponse.getUsertype().equalsIgnoreCase("Head Master") || loginResponse.getUsertype().equalsIgnoreCase("APC") || loginResponse.getUsertype().equalsIgnoreCase("District Textbooks Manager") || loginResponse.getUsertype().equalsIgnoreCase("Textbooks Sales office Manager"))) {
				Common.setSupplierName("");

				List<LoginResponse.DashboardDetail> dashboardJsonArray = loginResponse.getDashboardDetails();
				// Stored for every officer login, whether or not dashboard rows came back.
				Common1.setIsComplexSchool(loginResponse.getIsComplexSchool());
				if (dashboardJsonArray != null && dashboardJsonArray.size() > 0) {
					for (int i = 0; i < dashboardJsonArray.size(); i++) {

						String component_name = dashboardJsonArray.get(i).getComponentName();
						String component_id = dashboardJsonArray.get(i).getComponentId();
						String indented_qty = dashboardJsonArray.get(i).getIndentedQty();
						String balence_qty = dashboardJsonArray.get(i).getBalanceQty();
						String transit_qty = dashboardJsonArray.get(i).getTransitQty();
						String delivered_qty = dashboardJsonArray.get(i).getDeliveredQty();
						String application_type = dashboardJsonArray.get(i).getApplicationType();

						DashboardItem item = new DashboardItem(component_name, component_id, indented_qty, balence_qty, transit_qty, delivered_qty, application_type);
						items.add(item);
					}

					// An empty dashboard list skips this insert and sets dashboardValue instead.
					// The later check then leaves insertDash out.
					insertDash=masterDB.insertDashboardDetails(items);
				} else {
					if (Asyncdialog != null) {
						if (Asyncdialog.isShowing()) {
							if (!isFinishing()) {
								Asyncdialog.dismiss();
							}
						}
					}
					dashboardValue = true;
				}

				// A list with several entries saves only district codes and names to Preferences.
				// A single entry also fills Common's district, mandal and, for a Head Master,
				// school values.
				List<LoginResponse.DistMandDetail> distMandDetailArray =loginResponse.getDistMandDetails();
				if (distMandDetailArray != null && !distMandDetailArray.isEmpty()) {
					if (distMandDetailArray.size() > 1) {
						ArrayList<District> districts = new ArrayList<>();
						for (int i = 0; i < distMandDetailArray.size(); i++) {
							String distCode = distMandDetailArray.get(i).getDistrictCode();
							String distName = distMandDetailArray.get(i).getDistrictName();

							districts.add(new District(distCode, distName));
						}

						// Add districts to preference
						Preferences.getIns(this).setDistrictsList(districts);
					} else {
						String distCode = distMandDetailArray.get(0).getDistrictCode();
						String distName = distMandDetailArray.get(0).getDistrictName();
						String mandalCode = distMandDetailArray.get(0).getMandalCode();
						String mandalName = distMandDetailArray.get(0).getMandalName();

						Common.setDistId(distCode);
						Common.setDistName(distName);
						Common.setMandalId(mandalCode);
						Common.setMandalName(mandalName);

						//Get school name & code. Which is valid for HM. In case of other usertypes make it as empty string.
						if (loginResponse.getUsertype().equals("Head Master")) {
							Common.setSchoolId(distMandDetailArray.get(0).getSchoolId());
							Common.setSchoolName(distMandDetailArray.get(0).getSchoolName());
						} else {
							Common.setSchoolId("");
							Common.setSchoolName("");
						}

						ArrayList<District> districts = new ArrayList<>();

						for (int i = 0; i < distMandDetailArray.size(); i++) {
							distCode = distMandDetailArray.get(i).getDistrictCode();
							distName = distMandDetailArray.get(i).getDistrictName();

							districts.add(new District(distCode, distName));
						}
						// Add districts to preference
						Preferences.getIns(this).setDistrictsList(districts);
					}
				}

				// Uses the Common district and mandal values. When several districts came back
				// they are not set above, so this writes whatever Common already held.
				boolean dbStatus1 = masterDB.insertUserData(Common.getDistId(), Common.getDistName(), Common.getMandalId(), Common.getMandalName());
				masterDB.getSavedDataWhileLogin();
				Preferences.getIns(this).setSessionID(AES.AESEncryption(loginResponse.getSessionId()));
				Preferences.getIns(this).setusername(AES.AESEncryption(loginResponse.getUsername()));
				Preferences.getIns(this).setUserType(AES.AESEncryption(loginResponse.getUsertype()));
				Preferences.getIns(this).setBioValidate(AES.AESEncryption(loginResponse.getBiovalidate()));
				Preferences.getIns(this).setPhoneNumber(AES.AESEncryption(loginResponse.getMobileNo()));
				Preferences.getIns(this).setDistrict(AES.AESEncryption("abc"));
				Preferences.getIns(this).setMandal(AES.AESEncryption("abc"));
				Preferences.getIns(this).setSchool(AES.AESEncryption("abc"));

				// Vehicle rows: 15 values in the VehicleDetailsModel constructor order, with
				// "Normal" at index 8. An empty or null list sets status1 to true so navigation is
				// not blocked.
				List<LoginResponse.VehicleDetail>  vehicleDetailsArray =loginResponse.getVehicleDetails();
				if (vehicleDetailsArray != null && vehicleDetailsArray.size() > 0) {
					for (int i = 0; i < vehicleDetailsArray.size(); i++) {
						ArrayList<String> list = new  ArrayList<String>();
						LoginResponse.VehicleDetail vehicleObject = vehicleDetailsArray.get(i);
						list.add(vehicleObject.getVehicleNo());
						list.add(vehicleObject.getDriverName());
						list.add(vehicleObject.getDriverMobileNo());
						list.add(vehicleObject.getDepartureDate());
						list.add(vehicleObject.getArrivalDate());
						list.add(vehicleObject.getLoadId());
						list.add(vehicleObject.getSupplierId());
						list.add(vehicleObject.getSupplierName());
						list.add("Normal");
						list.add(vehicleObject.getComponentName());
						list.add(vehicleObject.getComponentId());
						list.add(vehicleObject.getInvoiceCopy());
						list.add(vehicleObject.getDistrictCode());
						list.add(vehicleObject.getDistrictName());
						list.add(vehicleObject.getApplicationType());

						vehicleData.add(new VehicleDetailsModel(list.get(0),list.get(1),list.get(2),list.get(3),list.get(4),list.get(5),list.get(6),list.get(7),list.get(8),list.get(9),list.get(10),list.get(11),list.get(12),list.get(13),list.get(14)));
					}
					status1 = masterDB.insertVehicleData(vehicleData);
				}else {
					status1=true;
				}

				// Item rows: 28 values in the ItemDetailsModel constructor order. Indices 1 to 3
				// hold "abc", 18 holds the box quantity and 23 holds "Normal", and the remaining
				// filler positions are empty strings.
				List<LoginResponse.ItemDetail> itemDetailArray =loginResponse.getItemDetails();
				if (itemDetailArray != null && itemDetailArray.size() > 0) {
					for (int i = 0; i < itemDetailArray.size(); i++) {
						ArrayList<String> list = new  ArrayList<String>();
						LoginResponse.ItemDetail itemObject = itemDetailArray.get(i);
						list.add(itemObject.getLoadId());
						list.add("abc");
						list.add("abc");
						list.add("abc");
						list.add(itemObject.getComponentId());
						list.add(itemObject.getComponentName());
						list.add(itemObject.getSize());
						list.add(itemObject.getRequiredQty());
						list.add(itemObject.getBalanceQty());
						list.add(itemObject.getSuppliedQty());
						list.add(itemObject.getReceivedQty());
						list.add(itemObject.getSupplierId());
						list.add(itemObject.getSizeName());
						list.add("");
						list.add("");
						list.add("");
						list.add("");
						list.add("");
						list.add(itemObject.getBoxQty());
						list.add("");
						list.add("");
						list.add("");
						list.add("");
						list.add("Normal");
						list.add(itemObject.getClass_());
						list.add(itemObject.getMediumCode());
						list.add(itemObject.getSemester());
						list.add(itemObject.getApplicationType());

						itemData.add(new ItemDetailsModel(list.get(0),list.get(1),list.get(2),list.get(3),list.get(4),list.get(5),list.get(6),list.get(7),list.get(8),list.get(9),list.get(10),list.get(11),list.get(12),list.get(13),list.get(14),list.get(15),list.get(16),list.get(17),list.get(18),list.get(19),list.get(20),list.get(21),list.get(22),list.get(23),list.get(24),list.get(25),list.get(26),list.get(27)));
					}
					status2 = masterDB.insertItemData(itemData);
				}else{
					status2=true;
				}

				// With no dashboard rows, DashboardActivity opens when the vehicle, item and user
				// inserts all succeed. Otherwise NewDashboardActivity opens, which also needs the
				// dashboard insert. Any failed insert only dismisses the dialog.
				if(dashboardValue){
					if( status1 && status2 && dbStatus1) {
						if (Asyncdialog != null) {
							if (Asyncdialog.isShowing()) {
								if (!isFinishing()) {
									Asyncdialog.dismiss();
								}
							}
						}
						Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
						startActivity(intent);
					}else {
						if (Asyncdialog != null) {
							if (Asyncdialog.isShowing()) {
								if (!isFinishing()) {
									Asyncdialog.dismiss();
								}
							}
						}
					}
				}else {
					if( status1 && status2 && dbStatus1 && insertDash) {
						if (Asyncdialog != null) {
							if (Asyncdialog.isShowing()) {
								if (!isFinishing()) {
									Asyncdialog.dismiss();
								}
							}
						}
						Intent intent = new Intent(LoginActivity.this, NewDashboardActivity.class);
						startActivity(intent);
					}else {
						if (Asyncdialog != null) {
							if (Asyncdialog.isShowing()) {
								if (!isFinishing()) {
									Asyncdialog.dismiss();
								}
							}
						}
					}
				}
			} else if (response_code.equalsIgnoreCase("200") && loginResponse.getUsertype().equalsIgnoreCase("District Education Officer")) {
				// Only the first entry's district is used. The mandal values stay empty, and the
				// user row is inserted only when the list has an entry.
				List<LoginResponse.DistMandDetail> distMandDetailsArray  = loginResponse.getDistMandDetails();
				String distName = "";
				String distCode = "";
				String mandalName = "";
				String mandalCode = "";
				if (distMandDetailsArray != null && distMandDetailsArray.size() > 0) {
					LoginResponse.DistMandDetail object = distMandDetailsArray.get(0);
					distCode = object.getDistrictCode();
					distName = object.getDistrictName();
					Common.setDistId(distCode);
					Common.setDistName(distName);
					masterDB.insertUserData(distCode, distName, mandalName, mandalCode);
				}

				if (Asyncdialog != null) {
					if (Asyncdialog.isShowing()) {
						if (!isFinishing()) {
							Asyncdialog.dismiss();
						}
					}
				}
				Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
				intent.putExtra("username", loginResponse.getUsername());
				startActivity(intent);
			} else if (response_code.equalsIgnoreCase("200") && loginResponse.getUsertype().equalsIgnoreCase("Textbooks Sales office Manager")) {

				if (Asyncdialog != null) {
					if (Asyncdialog.isShowing()) {
						if (!isFinishing()) {
							Asyncdialog.dismiss();
						}
					}
				}
				Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
				intent.putExtra("username", loginResponse.getUsername());
				// These user types need no local data and open DashboardActivity with the username
				// extra.
				startActivity(intent);
			} else if (response_code.equalsIgnoreCase("200") && (loginResponse.getUsertype().equalsIgnoreCase("Regional Joint director(RJD)") || loginResponse.getUsertype().equalsIgnoreCase("Commissioner of School Education"))) {

				if (Asyncdialog != null) {
					if (Asyncdialog.isShowing()) {
						if (!isFinishing()) {
							Asyncdialog.dismiss();
						}
					}
				}
				Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
				intent.putExtra("username", loginResponse.getUsername());
				startActivity(intent);
			} else {
				if (Asyncdialog != null) {
					if (Asyncdialog.isShowing()) {
						if (!isFinishing()) {
							Asyncdialog.dismiss();
						}
					}
				}
				androidx.appcompat.app.AlertDialog.Builder 	err_dialog = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
				err_dialog.setTitle(R.string.app_name);
				err_dialog.setMessage(loginResponse.getResponseMessage());
				err_dialog.setCancelable(false);
				err_dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						_username.setText("");
						_password.setText("");
					}
				});
				err_dialog.create().show();
			}
		} catch (Exception e) {
			if (Asyncdialog != null) {
				if (Asyncdialog.isShowing()) {
					if (!isFinishing()) {
						Asyncdialog.dismiss();
					}
				}
			}
			// Any runtime exception in the branches above, for example from a null field in the
			// typed response, is reported here with its text.
			AlertUser("Exception Occurred " + e);
			e.printStackTrace();
		}
	}

	// get username and password from UI and validate it.
	public void checkLogin(View view) {
		username = RequestHelper.textOf(_username);
		password = RequestHelper.textOf(_password);


		Common.setUsername(username);
		Common1.setUsername(username);

		if (validate()) {
			if (checkForInternet()) {
				login();
			} else {
				// When the table returns nothing, the user type already held in Common from
				// earlier in the process decides the branch below.
				ArrayList<String> list = masterDB.getUserType();
				if (list != null && list.size() > 0) {
					Common1.setUsertype(list.get(0));
					Common.setUserType(list.get(0));
					Common.setSupplierName(list.get(1));
				}

				if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")
						|| Common.getUserType().equalsIgnoreCase("Head Master")
						|| Common.getUserType().equalsIgnoreCase("APC")
						|| Common.getUserType().equalsIgnoreCase("District Textbooks Manager"))) {
					// Officers offline also need local data: both counts are parsed as integers
					// and must be above zero. For example, vehicle count "3" with item count "0"
					// gives "Please connect to internet".
					String vehCount = masterDB.getVehicleCount();
					String itemCount = masterDB.getItemCount();

					Common1.setEncryptedPassword(SHA512(password.trim()));
					if (!masterDB.checkUser(username, Common1.getEncryptedPassword())) {
						AlertUser("Wrong Credentials");
					} else if (Integer.parseInt(vehCount) > 0 && Integer.parseInt(itemCount) > 0) {
						Intent intent = new Intent(LoginActivity.this, NewDashboardActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}else {
						AlertUser("Please connect to internet");
					}
				} else if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Supplier-Others")
						|| Common.getUserType().equalsIgnoreCase("Supplier-Cloth")
						|| Common.getUserType().equalsIgnoreCase("Supplier-Dictionary"))) {
					// Offline suppliers only need a credential match. Their data is not counted.
					Common1.setEncryptedPassword(SHA512(password.trim()));
					if (masterDB.checkUser(username, Common1.getEncryptedPassword())) {
						Intent intent = new Intent(LoginActivity.this, NewDashboardActivity.class);
						intent.putExtra("username", username);
						startActivity(intent);
					} else {
						AlertUser("Wrong Credentials");
					}
				}else {
					// Any other or unknown user type cannot log in offline.
					AlertUser("Please connect to internet");
				}
			}
		}
	}

	/**
	 * Returns the lowercase hex SHA-512 of the text's bytes in the platform default charset: 64
	 * digest bytes give 128 characters. Adding 0x100 forces three hex digits, and substring(1)
	 * drops the leading "1". Byte 0x0A gives 266, which is "10a" and becomes "0a"; byte -1 gives
	 * 255 + 256 = 511, which is "1ff" and becomes "ff".
	 */
	public String SHA512(String text)
	{
		StringBuilder sb = null;
		try {
			MessageDigest sha512 = MessageDigest.getInstance("SHA-512");
			byte[] bytes = sha512.digest(text.getBytes());
			sb = new StringBuilder();
			for (byte aByte : bytes) {
				sb.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	// Validate Login fields
	private boolean validate() {
		boolean valid = true;

		if (username.trim().length() <= 0) {
			_username.setError("Please enter username");
			valid = false;
		} else {
			_username.setError(null);
		}

		if (password.trim().length() <= 0) {
			_password.setError("Please enter password");
			valid = false;
		} else {
			_password.setError(null);
		}

		if (password.trim().length() <= 0 && username.trim().length() <= 0) {
			_username.setError("Please enter username");
			_password.setError("Please enter password");
			valid = false;
		}
		return valid;
	}//end of validate() function


		/**
		 * Counts the device as online when the active network is connected or still connecting. A
		 * missing ConnectivityManager or no active network counts as offline and sends checkLogin
		 * down the local-database path.
		 */
		public boolean checkForInternet() {
		ConnectivityManager cm =(ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
		boolean isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
		// Check for network connections
		if (isConnected ) {
			return true;
		} else {
			return false;
		}
	}



	/**
	 * Continues the chain started in onCreate. A grant for 201 asks for the camera (202), and a
	 * grant for 202 asks for location (203). A refusal shows AlertUserPermission, which exits the
	 * app. An empty grantResults, as from an interrupted request, is treated as a refusal.
	 */
	@Override
public void onRequestPermissionsResult(int permReqCode, String[] permissions,
									   int[] grantResults) {
		super.onRequestPermissionsResult(permReqCode, permissions, grantResults);
		switch (permReqCode) {
			case 201:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

					} else {

						ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 202);
					}

				} else {


					AlertUserPermission(getString(R.string.forbidden_external_storage));

				}
				break;

			case 202:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

					} else {

						ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 203);

					}

				} else {


					AlertUserPermission(getString(R.string.forbidden_camera));

				}
				break;

			case 203:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Below API 33 the chain ends once location is granted. On 33 and above it
					// goes on to READ_MEDIA_IMAGES with code 204.
					if (Build.VERSION.SDK_INT >= 33) {
						if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
						} else {

							ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES);
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 204);
						}
					}

				} else {


					AlertUserPermission(getString(R.string.forbidden_location));

				}
				break;


			case 204:
				// The last permission in the API 33 chain. A grant needs no further step, and a
				// refusal exits through AlertUserPermission.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				} else {


					AlertUserPermission(getString(R.string.forbidden_media));

				}
				break;
		}
	}

	/**
	 * Stopping the Volley queue halts its dispatchers, so requests still queued are not sent after
	 * the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}
}
