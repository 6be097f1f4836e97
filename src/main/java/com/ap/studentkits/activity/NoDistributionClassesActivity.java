/*
 * Loads, for the current school, a per-class tally of total, distributed and not-distributed
 * children from the server and lists it in a RecyclerView. onCreate builds a blocking progress
 * dialog and calls callClasses, which posts a JSON body through Volley and hands the raw reply to
 * parseJson. downloadClasses sends the same module request through Retrofit and feeds the typed
 * reply to processData, which builds identical rows. The shared progress dialog is shown when a
 * request starts and each exit path dismisses it before any alert. Leaving the screen returns to
 * DashboardActivity.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.NoDistributionClassesAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.NotDistributionGetClases;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoDistributionClassesActivity extends AppCompatActivity {
	private RecyclerView rvComponents;
	/**
	 * Each inner list is one row of four strings in the order class, total, distributed, not
	 * distributed; both parsers replace this list rather than append to it.
	 */
	private ArrayList<ArrayList<String>> classList = new ArrayList<>();
	private String complexSchoolID;
	/**
	 * Created in onCreate, so the request methods may run only after it; both show it
	 * unconditionally on entry.
	 */
	private ProgressDialog Asyncdialog;

	/**
	 * Non-cancelable alert that only closes on Ok and does nothing further, so the user stays on
	 * this screen.
	 */
	private void AlertUser(String messageText) {
		android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(NoDistributionClassesActivity.this)
				.setCancelable(false)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(messageText)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				})
				.show();
	}

	private void callClasses() {
		// Shown before the connectivity check, which is why the offline branch must dismiss it
		// again.
		Asyncdialog.show();
		if (isConnectedToInternet()) {
			String URLAddress = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");

			// MODULE selects the server operation; the same seven values are sent by
			// downloadClasses through BaseRequest.
			JSONObject request = new JSONObject();
			try {
				request.put("USER_NAME", Common1.getUsername());
				request.put("SESSION_ID", Common1.getSessionID());
				request.put("MODULE", "NOT_DISTRIBUTION_GET_CLASSES");
				request.put("VERSION", Common1.getVersion());
				request.put("SCHOOL_ID", Common.getSchoolId());
				request.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
				request.put("APPLICATION_TYPE", Common1.getSelectedAppType());
			} catch (JSONException e) {
				Dialog dialog = Asyncdialog;
				if (dialog != null && dialog.isShowing() && !isFinishing()) {
					Asyncdialog.dismiss();
				}
				e.printStackTrace();
				return;
			}
			// Serialised once and captured by the anonymous request below, whose getBody reads it
			// on each send or retry.
			String requestBody = request.toString();

			Request<String> reqtest = new StringRequest(Request.Method.POST, URLAddress, new com.android.volley.Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// parseJson is responsible for dismissing the spinner on every branch,
					// including its catch.
					parseJson(response);
				}

			}, new com.android.volley.Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Reached once Volley gives up, for example after retries time out or on an
					// error HTTP status; the alert's OK only closes it, so no reload happens.
					if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
						Asyncdialog.dismiss();
					}
					androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NoDistributionClassesActivity.this);
					String message = getString(R.string.app_name);
					builder.setTitle(message);
					builder.setMessage("Error Occurred.. Try Again..");
					builder.setCancelable(false);
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					androidx.appcompat.app.AlertDialog alert11 = builder.create();
					alert11.show();
				}

			}) {
				@Override
				public byte[] getBody() throws AuthFailureError {
					try {
						// requestBody is never null here; UTF-8 is a standard charset, so the
						// catch returning a null body is not expected to run.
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
					// Besides Content-Type, the stored user id and JWT token are decrypted with
					// AES for each request; a decryption failure is rethrown unchecked instead of
					// sending the request without them.
					Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
					try {
						headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(NoDistributionClassesActivity.this).getUserID()));
						headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(NoDistributionClassesActivity.this).getJwtToken()));
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
					return headers;
				}
			};
			// Timeout comes from Common1.getRetryTime(); the retry count and backoff multiplier
			// are Volley's defaults.
			reqtest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			// Queued asynchronously, so callClasses returns with the spinner still showing until a
			// listener runs.
			VolleySingleton.getInstance(this).addToRequestQueue(reqtest);

		} else {

			Dialog dialog1 = Asyncdialog;
			if (dialog1 != null && dialog1.isShowing() && !isFinishing()) {
				Asyncdialog.dismiss();
			}
			// Offline path: the spinner is closed first so the alert is not hidden behind it.
			AlertUser("Please connect to Internet");
		}
	}

	/**
	 * Retrofit path for the same NOT_DISTRIBUTION_GET_CLASSES request, ending in processData
	 * instead of parseJson.
	 */
	private void downloadClasses() {
		Asyncdialog.show();
		try {
			final BaseRequest request = new BaseRequest();
			request.setUserName(Common1.getUsername());
			request.setSession_id(Common1.getSessionID());
			request.setVersion(Common1.getVersion());
			request.setAppType(Common1.getSelectedAppType());
			request.setFinancialYear(GlobalDeclarations.financialYear);
			request.setModule("NOT_DISTRIBUTION_GET_CLASSES");
			String schoolID = Common.getSchoolId();
			request.setSchoolId(schoolID);

			// The constructed RestAdapter is not kept; only the static createService result that
			// follows is used.
			new RestAdapter(this);
			APICall api = RestAdapter.createService(APICall.class);

			Call<BaseResponse> restCall = api.downloadNotDistributedClasses(request);
			restCall.enqueue(new retrofit2.Callback<BaseResponse>() {
				@Override
				public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
					// Dismissed unconditionally on any HTTP reply, so the isShowing checks inside
					// processData then skip their own dismiss.
					Asyncdialog.dismiss();
					if (response.isSuccessful()) {
						BaseResponse commonResponse = response.body();
						if (commonResponse != null) {
							processData(commonResponse);
						} else {
							AlertUser("Something went wrong. Please try again");
						}
					} else {
						AlertUser("Something went wrong. Please try again");
					}
				}

				@Override
				public void onFailure(Call<BaseResponse> call, Throwable t) {
					// A network failure only closes the spinner; no alert is shown and the list
					// stays empty.
					Asyncdialog.dismiss();
				}
			});

		} catch (Exception e) {
			Dialog dialog = Asyncdialog;
			if (dialog != null && dialog.isShowing() && !isFinishing()) {
				Asyncdialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	private void parseJson(String response) {

		// Reset first so rows from an earlier load never survive a new one.
		classList = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// optString yields an empty string when the key is missing, so such a reply takes the
			// else branch and shows RESPONSE_MESSAGE.
			String commonResponse = jsonObject.optString("RESPONSE_CODE");
			if (commonResponse.equalsIgnoreCase("200")) {
				JSONArray subObj = jsonObject.optJSONArray("NotDistributionGetClases");
				if (subObj != null) {
					if (subObj.length() > 0) {
						for (int i = 0; i < subObj.length(); i++) {
							// A non-object element gives null here and the following optString
							// throws, which lands in the outer catch as "Exception Occurred".
							JSONObject jsonObject1 = subObj.optJSONObject(i);
							ArrayList<String> childArrayList = new ArrayList<>();
							// Fields missing from an element become empty strings, so every row
							// still has exactly four entries.
							childArrayList.add(jsonObject1.optString("Class"));
							childArrayList.add(jsonObject1.optString("TotalChild"));
							childArrayList.add(jsonObject1.optString("DistributedChild"));
							childArrayList.add(jsonObject1.optString("NotDistributed"));
							classList.add(childArrayList);
						}
					}
				}

				// Closed before the list or an alert is shown so neither is covered by the
				// spinner.
				Dialog dialog = Asyncdialog;
				if (dialog != null && dialog.isShowing() && !isFinishing()) {
					Asyncdialog.dismiss();
				}

				// A missing array, an empty array and a zero-row result all end in the "No Classes
				// available" alert.
				if (classList != null && classList.size() > 0) {
					NoDistributionClassesAdapter adapter = new NoDistributionClassesAdapter(this, classList);
					rvComponents.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
					rvComponents.setAdapter(adapter);
				} else {
					new AlertDialog.Builder(NoDistributionClassesActivity.this).
							setTitle(getString(R.string.app_name)).
							setMessage("No Classes available").
							setCancelable(false).
							setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									Intent Obj = new Intent(NoDistributionClassesActivity.this, DashboardActivity.class);
									// With CLEAR_TOP, if the dashboard is already in the task, the
									// activities above it, this one included, are finished.
									Obj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(Obj);
								}
							})
							.show();
				}
			} else {
				Dialog dialog = Asyncdialog;
				if (dialog != null && dialog.isShowing() && !isFinishing()) {
					Asyncdialog.dismiss();
				}

				// On a non-200 code the server's own message is shown and OK finishes this
				// activity.
				String responseMessage = jsonObject.optString("RESPONSE_MESSAGE");
				androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
						NoDistributionClassesActivity.this);

				builder.setMessage(responseMessage);
				builder.setTitle(R.string.app_name);
				builder.setCancelable(false);
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.cancel();
								finish();
							}
						});
				androidx.appcompat.app.AlertDialog alert11 = builder.create();
				alert11.show();
			}
		} catch (Exception e) {
			// Catches a reply that is not valid JSON and any failure while binding the list, after
			// closing the spinner.
			Dialog dialog = Asyncdialog;
			if (dialog != null && dialog.isShowing() && !isFinishing()) {
				Asyncdialog.dismiss();
			}
			AlertUser("Exception Occurred");
			e.printStackTrace();
		}
	}

	/**
	 * Same logic as parseJson but reading the typed bean; a null response code throws and is
	 * handled by the catch below.
	 */
	private void processData(BaseResponse commonResponse) {

		classList = new ArrayList<>();
		try {
			String responseStatus = commonResponse.getResponse_Code();
			if (responseStatus.equalsIgnoreCase("200")) {
				List<NotDistributionGetClases> subObj = commonResponse.getNotDistributionGetClases();
				if (subObj != null) {
					if (subObj.size() > 0) {
						for (int i = 0; i < subObj.size(); i++) {
							NotDistributionGetClases notDistributionGetClases = subObj.get(i);
							ArrayList<String> childArrayList = new ArrayList<>();
							// getClassId fills the first slot, where parseJson puts the "Class"
							// field, so both paths give rows of the same shape.
							childArrayList.add(notDistributionGetClases.getClassId());
							childArrayList.add(notDistributionGetClases.getTotalChild());
							childArrayList.add(notDistributionGetClases.getDistributedChildren());
							childArrayList.add(notDistributionGetClases.getNotDistributed());
							classList.add(childArrayList);
						}
					}
				}

				Dialog dialog = Asyncdialog;
				if (dialog != null && dialog.isShowing() && !isFinishing()) {
					Asyncdialog.dismiss();
				}

				if (classList != null && classList.size() > 0) {
					NoDistributionClassesAdapter adapter = new NoDistributionClassesAdapter(this, classList);
					rvComponents.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
					rvComponents.setAdapter(adapter);
				} else {
					new AlertDialog.Builder(NoDistributionClassesActivity.this).
							setTitle(getString(R.string.app_name)).
							setMessage("No Classes available").
							setCancelable(false).
							setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									Intent Obj = new Intent(NoDistributionClassesActivity.this, DashboardActivity.class);
									Obj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(Obj);
								}
							})
							.show();
				}
			} else {
				Dialog dialog = Asyncdialog;
				if (dialog != null && dialog.isShowing() && !isFinishing()) {
					Asyncdialog.dismiss();
				}

				String responseMessage = commonResponse.getResponse_Message();
				androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
						NoDistributionClassesActivity.this);

				builder.setMessage(responseMessage);
				builder.setTitle(R.string.app_name);
				builder.setCancelable(false);
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.cancel();
								finish();
							}
						});
				androidx.appcompat.app.AlertDialog alert11 = builder.create();
				alert11.show();
			}
		} catch (Exception e) {
			Dialog dialog = Asyncdialog;
			if (dialog != null && dialog.isShowing() && !isFinishing()) {
				Asyncdialog.dismiss();
			}
			AlertUser("Exception Occurred");
			e.printStackTrace();
		}
	}

	/**
	 * Also true while a network is still connecting; with no ConnectivityManager or no active
	 * network it returns false.
	 */
	public boolean isConnectedToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = null;
		if (connectivity != null) {
			info = connectivity.getActiveNetworkInfo();
		}
		return info != null && info.isConnectedOrConnecting();
	}

	@Override
	public void onBackPressed() {
		Intent Obj = new Intent(NoDistributionClassesActivity.this,
				DashboardActivity.class);
		Obj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(Obj);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distribution_classes);
		// Looked up before any load starts, since both parsers bind the adapter to this view.
		rvComponents = (RecyclerView) findViewById(R.id.rvClasses);

		// Must exist before callClasses, which shows it immediately; being non-cancelable it can
		// only be closed by code.
		Asyncdialog = new ProgressDialog(this);
		Asyncdialog.setMessage("Please wait...");
		Asyncdialog.setCancelable(false);
		Asyncdialog.setCanceledOnTouchOutside(false);

		// Runs on each creation, so a recreated activity, for example after rotation, issues the
		// request again.
		callClasses();

	}
}
