/*
 * Acts as the main menu screen after login. onCreate chooses the grid tiles and header details
 * from the user type held in Common, fills the application-type spinner from Common1, and gives
 * each card view a click listener that opens one feature screen. Most card handlers first call
 * checkForInternet and fall back to AlertUser when offline; several store an AES-encrypted flag in
 * Preferences just before starting the next activity. To log out, logout posts a JSON request
 * through the Volley queue and parseJson reads the reply, returning to LoginActivity on code 200.
 * Back and the options menu lead to logout, NewDashboardActivity or ChangeFYActivity depending on
 * user type.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.activity.AccountRegistrationActivity;
import com.ap.studentkits.activity.AllLoadsActivity;
import com.ap.studentkits.activity.AvailableMaterialsActivity;
import com.ap.studentkits.activity.ChangeFYActivity;
import com.ap.studentkits.activity.Component;
import com.ap.studentkits.activity.Delivery_Acceptance;
import com.ap.studentkits.activity.DeviceSelectionActivity2;
import com.ap.studentkits.activity.DistributionClassesActivity;
import com.ap.studentkits.activity.ExistingComponent;
import com.ap.studentkits.activity.InvoiceCaptureActivity;
import com.ap.studentkits.activity.ItemsFeedbackActivity;
import com.ap.studentkits.activity.MappingSchoolsActivity;
import com.ap.studentkits.activity.NoDistributionClassesActivity;
import com.ap.studentkits.activity.RaiseIndentActivity;
import com.ap.studentkits.activity.ReceiveReplacementBagsActivity;
import com.ap.studentkits.activity.ReceivedComponentsActivity;
import com.ap.studentkits.activity.ReplacementDashboardActivity;
import com.ap.studentkits.activity.ShoeSizeClassesActivity;
import com.ap.studentkits.activity.ShoeSizeVerificationActivity;
import com.ap.studentkits.activity.ShoesRequirementActivity;
import com.ap.studentkits.activity.TabsDistributionActivity;
import com.ap.studentkits.activity.TransferAvailableMaterialsActivity;
import com.ap.studentkits.activity.TransferComplexSchoolActivity;
import com.ap.studentkits.activity.TransferSportsVehicleDetailsActivity;
import com.ap.studentkits.activity.TransportersActivity;
import com.ap.studentkits.adapter.DashboardModulesAdapter;
import com.ap.studentkits.beans.ModuleModel;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity {

    /**
     * Card views looked up in onCreate. Each one gets its own click listener there, which opens a
     * single feature screen, sometimes behind an internet check or a branch on user type.
     */
    CardView savedLoadsTv, newLoadEntryTv, rejectedLoad, mismatchCV, transferMaterialCschoolsCV, distributeCV, notdistributedCV,
            raiseIndentCV, invoiceCaptureCV, itemFeedbackCv, shoeSizeCv, replacementCv, receive_replacementCv, additionalNewLoadEntryTv,
            capturePhotoCV, receivedItemsCV, shoeSizeVerification, captureAvailableMaterialsCV, transferAvailableMaterialsCV,
            accountRegistrationCV, shoesRequirementCV, tabDistribution, transferSportsMaterialsCV, verify_received_material, verify_existing_material;
    ImageView logout;
    /**
     * Header containers that onCreate shows or hides per user type, together with distTv and
     * mandalTv for meoLo and schoolTv for schoolLo.
     */
    LinearLayout meoLo, schoolLo;
    TextView distTv, mandalTv, schoolTv, userType, financialYear, label1, label2;
    String username;
    /**
     * Entries for the application spinner. onCreate replaces this list before building the
     * adapter, and every branch adds the placeholder first, so real choices always start at
     * position 1.
     */
    private ArrayList<String> appTypeList = new ArrayList<>();
    private Spinner appTypeSpinner;
    /**
     * A single progress dialog shared by logout and its callbacks. Each dismiss first checks for
     * null, isShowing and isFinishing, so a reply that arrives while the activity is finishing
     * does not try to dismiss it.
     */
    private ProgressDialog Asyncdialog;

    /**
     * Shows a modal message with one button that only dismisses it. setCancelable(false) stops
     * back or outside taps from closing it, so the user has to press OK; it reports offline state
     * and logout failures.
     */
    private void AlertUser(String strMsg) {
        new AlertDialog.Builder(DashboardActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(strMsg)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Returns true when the active network is connected or still connecting, so a request can
     * still fail after this check passes. A missing ConnectivityManager or no active network
     * returns false.
     */
    private boolean checkForInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        // The null test comes first, so isConnectedOrConnecting is never called on a missing
        // network object.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private void logout() {
        // Logout reuses the validation endpoint and sends MODULE set to LOGOUT; RequestHelper
        // builds the full URL from the relative path.
        String URL = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");
        Asyncdialog.setMessage("Logging out...");
        // The dialog is shown before the request is built. Each outcome below, whether success
        // reply, Volley error or JSON build failure, dismisses it on its own.
        Asyncdialog.show();
        try {
            JSONObject data = new JSONObject();
            // The body combines the user name from Common, version, session ID and selected
            // application type from Common1, and the financial year from GlobalDeclarations. The
            // application type is whatever the spinner handling in onCreate last stored.
            data.put("USER_NAME", Common.getUsername());
            data.put("PASSWORD", "");
            data.put("MODULE", "LOGOUT");
            data.put("VERSION", Common1.getVersion());
            data.put("SESSION_ID", Common1.getSessionID());
            data.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
            data.put("APPLICATION_TYPE", Common1.getSelectedAppType());
            // Serialized once here and captured by getBody, so the same bytes are sent on the
            // first attempt and on every retry.
            final String requestBody = data.toString();
            // 1 = POST
            Request<String> stringRequest = new StringRequest(Request.Method.POST, URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Volley delivers responses on the main thread, so parseJson can touch
                            // dialogs and start activities directly.
                            parseJson(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network failures, timeouts after all retries, and non-2xx statuses end here.
                    // The progress dialog is closed first so it does not stay up under the error
                    // alert.
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    // Uses the AppCompat builder rather than AlertUser but behaves the same way:
                    // not cancelable, with one button that only closes it.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DashboardActivity.this);
                    String title = getString(R.string.app_name);
                    builder.setTitle(title);
                    builder.setMessage("Error Occurred.. Try Again..");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // requestBody comes from JSONObject.toString and is never null. UTF-8 is
                        // always supported on Java platforms, so the catch only satisfies the
                        // checked exception.
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException e) {
                        return null;
                    }
                }

                @Override
                public String getBodyContentType() {
                    // Matches the Content-Type header added in getHeaders, so the server sees one
                    // consistent type.
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Starts from a helper map that holds Content-Type, then adds the user name
                    // and JWT after decrypting the values stored in Preferences.
                    Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DashboardActivity.this).getUserID()));
                        headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DashboardActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        // A decryption failure is rethrown unchecked, so it leaves getHeaders as a
                        // RuntimeException rather than the declared AuthFailureError.
                        throw new RuntimeException(e);
                    }
                    return headers;
                }
            };
            // The initial timeout in milliseconds comes from Common1. The retry count and backoff
            // multiplier are Volley's defaults, so a slow server can see the logout more than
            // once.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Added to the app-wide queue from VolleySingleton. The request is sent asynchronously
            // and logout returns at once, while the progress dialog stays up until a callback
            // closes it.
            VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (JSONException e) {
            // Reached only if a put fails while building the JSON. No request is queued and no
            // alert is shown: the dialog closes and the stack trace is printed.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Handles the raw logout reply. Only RESPONSE_CODE decides the outcome, and every path closes
     * the progress dialog before showing anything else.
     */
    private void parseJson(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            // optString does not throw on a missing key, so a reply without RESPONSE_CODE falls to
            // the Logout failed branch instead of the catch.
            String responseCode = obj.optString("RESPONSE_CODE");
            String responseMessage = obj.optString("RESPONSE_MESSAGE");
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // Compared as text. optString turns a numeric 200 into the string 200, so either form
            // in the JSON counts as success.
            if (responseCode.equalsIgnoreCase("200")) {
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes every activity above an existing LoginActivity
                // in the task, this dashboard included. If no LoginActivity exists, a new one
                // starts on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                // Any code other than 200, for example 500 or a missing field, keeps the user on
                // the dashboard with a generic failure alert.
                AlertUser("Logout failed");
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            // Reached when the reply is not valid JSON or anything else above throws. The raw
            // reply is discarded and a generic retry alert is shown.
            AlertUser("Error Occurred.. Try Again..");
        }
    }

    @Override
    public void onBackPressed() {
        if (Common.getUserType() != null) {
            if (Common.getUserType().equalsIgnoreCase("District Education Officer") ||
                    Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager") ||
                    Common.getUserType().equalsIgnoreCase("Regional Joint director(RJD)") ||
                    Common.getUserType().equalsIgnoreCase("Commissioner of School Education")) {
                // The dialog is not cancelable, so only CANCEL or OK closes it. CANCEL just
                // dismisses, and OK continues to the logout path below.
                final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(DashboardActivity.this).create();
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setMessage("Do you want to logout?");
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        return;
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the toolbar icon, this path works offline: without a connection
                        // it skips the server call and goes straight to LoginActivity.
                        dialog.dismiss();
                        if (checkForInternet())
                            logout();
                        else {
                            Intent i = new Intent(DashboardActivity.this, LoginActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                    }
                });
                alertDialog.show();
            } else {
                // CLEAR_TOP returns to an existing NewDashboardActivity in the task and removes
                // this dashboard above it. If none exists, a new one starts.
                Intent intent = new Intent(DashboardActivity.this, NewDashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below. Every card, label and container is
        // looked up from activity_dashboard.
        setContentView(R.layout.activity_dashboard);
        // Created once and reused by every logout attempt. It is non-cancelable, both by back and
        // by outside touch, so the user cannot dismiss it while the request is pending.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Logging out..");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // Looked up early because the spinner setup further down needs it before the grid is
        // built.
        appTypeSpinner = findViewById(R.id.appTypeSpinner);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        Intent i = getIntent();
        Bundle b = i.getExtras();

        savedLoadsTv = (CardView) findViewById(R.id.savedLoadsCv);
        newLoadEntryTv = (CardView) findViewById(R.id.newLoadEnryCv);
        additionalNewLoadEntryTv = (CardView) findViewById(R.id.newLoadAdditionalCV);
        rejectedLoad = (CardView) findViewById(R.id.rejectedLoad);
        mismatchCV = (CardView) findViewById(R.id.mismatch);
        transferMaterialCschoolsCV = (CardView) findViewById(R.id.transferMaterialCschools);
        verify_received_material = (CardView) findViewById(R.id.verify_received_material);
        verify_existing_material = (CardView) findViewById(R.id.verifyExistingTransferMaterials);
        distributeCV = (CardView) findViewById(R.id.distributeCV);
        notdistributedCV = (CardView) findViewById(R.id.notdistributedCV);
        label1 = (TextView) findViewById(R.id.label1);
        label2 = findViewById(R.id.label2);
        logout = (ImageView) findViewById(R.id.logout);
        distTv = (TextView) findViewById(R.id.districtTv);
        mandalTv = (TextView) findViewById(R.id.mandalTv);
        schoolTv = (TextView) findViewById(R.id.complexSchoolTv);
        newLoadEntryTv = findViewById(R.id.newLoadEnryCv);
        meoLo = findViewById(R.id.meoData);
        schoolLo = findViewById(R.id.schoolLo);
        raiseIndentCV = findViewById(R.id.raiseIndentCV);
        invoiceCaptureCV = findViewById(R.id.invoiceCaptureCV);
        itemFeedbackCv = findViewById(R.id.itemFeedbackCV);
        shoeSizeCv = findViewById(R.id.shoeSizeCV);
        shoeSizeVerification = findViewById(R.id.shoeSizeVerification);
        replacementCv = findViewById(R.id.replacement_CV);
        receive_replacementCv = findViewById(R.id.receive_replacement_CV);
        capturePhotoCV = findViewById(R.id.capturePhotoCV);
        receivedItemsCV = findViewById(R.id.receivedItemsCV);
        captureAvailableMaterialsCV = findViewById(R.id.captureAvailableMaterials);
        transferAvailableMaterialsCV = findViewById(R.id.transferAvailableMaterials);
        accountRegistrationCV = findViewById(R.id.accountRegistration);
        shoesRequirementCV = findViewById(R.id.shoeRequirementCV);
        tabDistribution = findViewById(R.id.tabsDistribution);
        transferSportsMaterialsCV = findViewById(R.id.transferSportsMat);
        userType = findViewById(R.id.userType);
        financialYear = findViewById(R.id.financialYear);
        userType.setText(Common1.getUsertype());
        // The header shows the financial year currently held in GlobalDeclarations, the same value
        // that controls the year-dependent tiles and the distribution gates.
        financialYear.setText("FY : " + GlobalDeclarations.financialYear);

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog has a single button and cannot be cancelled, so opening it
                // always leads on to the check below. When offline it shows an alert and stays
                // here, unlike back and the menu item.
                new AlertDialog.Builder(DashboardActivity.this)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage("Do you want to logout?")
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (checkForInternet())
                                    logout();
                                else
                                    AlertUser("Please connect to internet");
                            }
                        })
                        .show();
            }
        });

        // Spinner choices follow Common1's app type. School or College give the placeholder plus
        // that one entry, Both gives the placeholder, School and College, and a null or other
        // value leaves only the placeholder.
        if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("School")) {
            appTypeList = new ArrayList<>();
            appTypeList.add("Select Application");
            appTypeList.add("School");
        } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("College")) {
            appTypeList = new ArrayList<>();
            appTypeList.add("Select Application");
            appTypeList.add("College");
        } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both")) {
            appTypeList = new ArrayList<>();
            appTypeList.add("Select Application");
            appTypeList.add("School");
            appTypeList.add("College");
        } else {
            appTypeList = new ArrayList<>();
            appTypeList.add("Select Application");
        }
        // Uses the stock spinner layouts, so each row is the plain toString of the string entry.
        ArrayAdapter<String> appTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, appTypeList);
        appTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        appTypeSpinner.setAdapter(appTypeAdapter);

        // Sets the first selection. School-only and College-only users land on position 1 with
        // that type stored as selected. A District Education Officer with Both is set to School
        // here, and the next block then keeps it.
        if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("School")) {
            appTypeSpinner.setSelection(1);
            Common1.setSelectedAppType("School");
        } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("College")) {
            appTypeSpinner.setSelection(1);
            Common1.setSelectedAppType("College");
        } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("District Education Officer")) {
            if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both")) {
                appTypeSpinner.setSelection(1);
                Common1.setSelectedAppType("School");
            }
        }
        // Restores a previous choice for Both. For example, a stored College selects position 2,
        // which matches the list order placeholder, School, College. A null or unrelated stored
        // value leaves the spinner on the placeholder.
        if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both")
                && Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase("School")) {
            Common1.setSelectedAppType("School");
            appTypeSpinner.setSelection(1);
        } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both")
                && Common1.getSelectedAppType() != null && Common1.getSelectedAppType().equalsIgnoreCase("College")) {
            Common1.setSelectedAppType("College");
            appTypeSpinner.setSelection(2);
        }

        appTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the "Select Application" placeholder
                if (i != 0) {
                    // For School-only or College-only users, the stored type is fixed whichever
                    // row is picked. Only Both copies the chosen row's text, so picking row 2
                    // stores College.
                    if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("School")) {
                        Common1.setSelectedAppType("School");
                    } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("College")) {
                        Common1.setSelectedAppType("College");
                    } else if (Common1.getAppType() != null && Common1.getAppType().equalsIgnoreCase("Both")
                            && adapterView.getItemAtPosition(i) != null) {
                        Common1.setSelectedAppType(adapterView.getItemAtPosition(i).toString());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Grid of module tiles filled from the list below. Each entry pairs a numeric string, a
        // label and a drawable, and the adapter receives them in insertion order.
        GridView modulesGV = (GridView) findViewById(R.id.idGVmodules);
        ArrayList<ModuleModel> modulemodel = new ArrayList<>();
        // A null user type leaves the list empty, so the grid shows no tiles and the header
        // layouts stay as inflated. Otherwise one branch per role fills the list and adjusts the
        // header.
        if (Common.getUserType() != null) {
            if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                // Mandal-level roles show district and mandal names but hide the school row, since
                // no single school applies.
                meoLo.setVisibility(View.VISIBLE);
                distTv.setText(Common.getDistName());
                mandalTv.setText(Common.getMandalName());
                schoolLo.setVisibility(View.GONE);
                schoolTv.setVisibility(View.GONE);
                modulemodel.add(new ModuleModel("1", "Delivery Details", R.drawable.load_icon));
                modulemodel.add(new ModuleModel("2", "Saved Delivery Details", R.drawable.saved_icon));
                modulemodel.add(new ModuleModel("3", "Rejected Load", R.drawable.rejected));
                modulemodel.add(new ModuleModel("4", "Mismatch", R.drawable.mismatch_icon));
                modulemodel.add(new ModuleModel("5", "Transfer Materials", R.drawable.transfer_icon));
                modulemodel.add(new ModuleModel("6", "Verify Received Material", R.drawable.verify_icon));
                modulemodel.add(new ModuleModel("7", "Verify Existing Received Materials", R.drawable.verify_icon));
                modulemodel.add(new ModuleModel("8", "Shoe Size Verification", R.drawable.shoes_size));
                modulemodel.add(new ModuleModel("9", "Bags Replacement", R.drawable.school_bag_replacement));
                modulemodel.add(new ModuleModel("10", "Bags Replacement Receiving", R.drawable.school_bag_replacement));
                // Some tiles depend on the financial-year text in GlobalDeclarations: this one
                // appears only for the first year listed, and the next pair appears for either of
                // the two listed years.
                if (GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024")) {
                    modulemodel.add(new ModuleModel("11", "Vendor Account Registration", R.drawable.verify_icon));
                }
                modulemodel.add(new ModuleModel("12", "Transfer Sports Materials", R.drawable.football_icon_new));
                if (GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025")) {
                    modulemodel.add(new ModuleModel("13", "Received Items Quantity Verification", R.drawable.item_feed_back));
                    modulemodel.add(new ModuleModel("14", "Kits Availability", R.drawable.item_feed_back));
                }
            } else if (Common.getUserType().equalsIgnoreCase("Head Master")) {
                // A Head Master with a null complex-school flag, or a value other than Y or N,
                // gets no tiles and no header changes.
                if (Common1.getIsComplexSchool() != null) {
                    if (Common1.getIsComplexSchool().equalsIgnoreCase("Y")) {
                        // For a complex school the header shows district, mandal and school name,
                        // and the tile set extends the mandal delivery tiles with school
                        // distribution features.
                        modulemodel.add(new ModuleModel("1", "Delivery Details", R.drawable.load_icon));
                        modulemodel.add(new ModuleModel("2", "Saved Delivery Details", R.drawable.saved_icon));
                        modulemodel.add(new ModuleModel("3", "Rejected Load", R.drawable.rejected));
                        meoLo.setVisibility(View.VISIBLE);
                        distTv.setText(Common.getDistName());
                        mandalTv.setText(Common.getMandalName());
                        schoolLo.setVisibility(View.VISIBLE);
                        schoolTv.setVisibility(View.VISIBLE);
                        schoolTv.setText(Common.getSchoolName());
                        modulemodel.add(new ModuleModel("4", "Mismatch", R.drawable.mismatch_icon));
                        modulemodel.add(new ModuleModel("5", "Verify Received Material", R.drawable.verify_icon));
                        modulemodel.add(new ModuleModel("6", "Distribute", R.drawable.distribution_icon));
                        modulemodel.add(new ModuleModel("7", "Not Distributed", R.drawable.distribution_icon));
                        modulemodel.add(new ModuleModel("8", "Raise Indent", R.drawable.raise_indent));
                        modulemodel.add(new ModuleModel("9", "Shoe Size Capturing", R.drawable.shoes_size));
                        modulemodel.add(new ModuleModel("10", "Shoes Requirement", R.drawable.shoes_size));
                        modulemodel.add(new ModuleModel("11", "CWSN Tabs Distribution", R.drawable.cwsn_tablet_icon));
                        // Outside the two listed years, tiles 12 and 13 are added; within either
                        // of those years, tile 14 appears in their place, so the numbering skips
                        // accordingly.
                        if (!GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") && !GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025")) {
                            modulemodel.add(new ModuleModel("12", "Transfer Materials", R.drawable.transfer_icon));
                            modulemodel.add(new ModuleModel("13", "Bags Replacement", R.drawable.school_bag_replacement));
                        } else {
                            modulemodel.add(new ModuleModel("14", "Kits Availability", R.drawable.item_feed_back));
                        }
                        modulemodel.add(new ModuleModel("15", "Vocational Materials", R.drawable.ve_hm_icon));
                    } else if (Common1.getIsComplexSchool().equalsIgnoreCase("N")) {
                        // A school that is not a complex school starts straight at verification
                        // and distribution, without the delivery tiles.
                        modulemodel.add(new ModuleModel("1", "Verify Received Material", R.drawable.verify_icon));
                        modulemodel.add(new ModuleModel("2", "Distribute", R.drawable.distribution_icon));
                        modulemodel.add(new ModuleModel("3", "Not Distributed", R.drawable.distribution_icon));
                        modulemodel.add(new ModuleModel("4", "Indent Raise", R.drawable.raise_indent));
                        modulemodel.add(new ModuleModel("5", "Shoe Size Capturing", R.drawable.shoes_size));
                        modulemodel.add(new ModuleModel("6", "Shoes Requirement", R.drawable.shoes_size));
                        modulemodel.add(new ModuleModel("7", "CWSN Tabs Distribution", R.drawable.cwsn_tablet_icon));
                        modulemodel.add(new ModuleModel("8", "Bags Replacement", R.drawable.school_bag_replacement));
                        if (GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025")) {
                            modulemodel.add(new ModuleModel("9", "Kits Availability", R.drawable.item_feed_back));
                        }
                        modulemodel.add(new ModuleModel("10", "Vocational Materials", R.drawable.ve_hm_icon));
                    }
                }
            } else if (Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                ((LinearLayout) findViewById(R.id.lo1)).setVisibility(View.GONE);
                // The District Education Officer branch hides the lo1 layout and shows only three
                // oversight tiles.
                modulemodel.add(new ModuleModel("1", "Rejected Load", R.drawable.rejected));
                modulemodel.add(new ModuleModel("2", "Bags Replacement", R.drawable.school_bag_replacement));
                modulemodel.add(new ModuleModel("3", "IT Initiatives", R.drawable.it_icon));
            } else if (Common.getUserType().equalsIgnoreCase("APC")) {
                // APC shows mandal-level delivery tiles along with the available-materials capture
                // and transfer entries.
                modulemodel.add(new ModuleModel("1", "Delivery Details", R.drawable.load_icon));
                modulemodel.add(new ModuleModel("2", "Saved Delivery Details", R.drawable.saved_icon));
                meoLo.setVisibility(View.VISIBLE);
                distTv.setText(Common.getDistName());
                mandalTv.setText(Common.getMandalName());
                schoolLo.setVisibility(View.GONE);
                schoolTv.setVisibility(View.GONE);
                modulemodel.add(new ModuleModel("3", "Transfer Materials", R.drawable.transfer_icon));
                modulemodel.add(new ModuleModel("4", "Capture Available Materials", R.drawable.item_feed_back));
                modulemodel.add(new ModuleModel("5", "Transfer Available Materilas", R.drawable.transfer_icon));
                modulemodel.add(new ModuleModel("6", "IT Initiatives", R.drawable.it_icon));
                modulemodel.add(new ModuleModel("7", "Transfer/Receive Kits", R.drawable.transfer_icon));
            } else if (Common.getUserType().equalsIgnoreCase("Sports Supplier")) {
                // Sports Supplier gets the supplier tiles plus unit-location capture, but not the
                // additional-quantity entry.
                modulemodel.add(new ModuleModel("1", "Load Entry", R.drawable.load_icon));
                modulemodel.add(new ModuleModel("2", "Saved Loads", R.drawable.saved_icon));
                modulemodel.add(new ModuleModel("3", "Rejected Load", R.drawable.rejected));
                modulemodel.add(new ModuleModel("4", "Invoice Copy", R.drawable.raise_indent));
                modulemodel.add(new ModuleModel("5", "Capture Units Location", R.drawable.item_feed_back));
            } else if (Common.getUserType().equalsIgnoreCase("Textbooks Sales office Manager")) {
                // The textbook office manager sees ground balance first, then delivery and
                // transfer.
                modulemodel.add(new ModuleModel("1", "Text Books (Ground Balance)", R.drawable.distribution_icon));
                modulemodel.add(new ModuleModel("2", "Delivery Details", R.drawable.load_icon));
                modulemodel.add(new ModuleModel("3", "Transfer Materials", R.drawable.transfer_icon));
            } else if (Common.getUserType().equalsIgnoreCase("Regional Joint director(RJD)")) {
                // Both top-level roles below get the same single tile.
                modulemodel.add(new ModuleModel("1", "IT Initiatives", R.drawable.it_icon));
            } else if (Common.getUserType().equalsIgnoreCase("Commissioner of School Education")) {
                modulemodel.add(new ModuleModel("1", "IT Initiatives", R.drawable.it_icon));
            } else if (Common.getUserType().equalsIgnoreCase("Vocational Education Supplier")) {
                modulemodel.add(new ModuleModel("1", "Load Entry", R.drawable.load_icon));
                modulemodel.add(new ModuleModel("2", "Saved Loads", R.drawable.saved_icon));
                modulemodel.add(new ModuleModel("3", "Rejected Load", R.drawable.rejected));
                modulemodel.add(new ModuleModel("4", "Invoice Copy", R.drawable.raise_indent));
            } else if (Common.getUserType().equalsIgnoreCase("Textbooks Supplier")) {
                // Textbooks Supplier keeps the numbers 1, 2 and 4, the same ones used for those
                // labels in the other supplier sets.
                modulemodel.add(new ModuleModel("1", "Load Entry", R.drawable.load_icon));
                modulemodel.add(new ModuleModel("2", "Saved Loads", R.drawable.saved_icon));
                modulemodel.add(new ModuleModel("4", "Invoice Copy", R.drawable.raise_indent));
            } else if (Common.getUserType().equalsIgnoreCase("District Textbooks Manager")) {
                // The district textbook manager shows the district and mandal header with one
                // delivery tile.
                meoLo.setVisibility(View.VISIBLE);
                distTv.setText(Common.getDistName());
                mandalTv.setText(Common.getMandalName());
                schoolLo.setVisibility(View.GONE);
                schoolTv.setVisibility(View.GONE);
                modulemodel.add(new ModuleModel("1", "Delivery Details", R.drawable.load_icon));
            } else {
                // Any other user type, including roles not listed above, gets the full supplier
                // set, which is the only one with Additional Quantity Load Entry.
                modulemodel.add(new ModuleModel("1", "Load Entry", R.drawable.load_icon));
                modulemodel.add(new ModuleModel("2", "Saved Loads", R.drawable.saved_icon));
                modulemodel.add(new ModuleModel("3", "Rejected Load", R.drawable.rejected));
                modulemodel.add(new ModuleModel("4", "Invoice Copy", R.drawable.raise_indent));
                modulemodel.add(new ModuleModel("5", "Capture Units Location", R.drawable.item_feed_back));
                modulemodel.add(new ModuleModel("6", "Additional Quantity Load Entry", R.drawable.load_icon));
            }
        }
        // The adapter is attached once and the list is not changed afterwards, so the tiles stay
        // fixed until the activity is recreated.
        DashboardModulesAdapter modulesAdapter = new DashboardModulesAdapter(DashboardActivity.this, modulemodel);
        modulesGV.setAdapter(modulesAdapter);

        // The cards below are wired whatever the grid shows. Each handler picks its own target,
        // often by user type again.
        savedLoadsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.getUserType() != null) {
                    // Field roles (Mandal Education Officer, Head Master, APC) store the encrypted
                    // Upload_Saved_Data flag and open Delivery_Acceptance. Other roles open
                    // SavedLoadsActivity. A null user type ignores the tap.
                    if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("Head Master") || Common.getUserType().equalsIgnoreCase("APC")) {
                        try {
                            // The flag is written before startActivity, so it is already stored
                            // when the next screen starts. An encryption failure is rethrown
                            // unchecked.
                            Preferences.getIns(DashboardActivity.this).setFlag(AES.AESEncryption("Upload_Saved_Data"));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        Intent intent = new Intent(DashboardActivity.this, Delivery_Acceptance.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DashboardActivity.this, SavedLoadsActivity.class);
                        intent.putExtra("username", username);
                        startActivity(intent);
                    }
                }
            }
        });

        newLoadEntryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.getUserType() != null) {
                    if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("Head Master") || Common.getUserType().equalsIgnoreCase("APC")) {
                        try {
                            // Decrypts the stored biometric setting. Y stores the
                            // Delivery_Acceptance flag and shows a bottom sheet; any other value
                            // stores the same flag and opens Delivery_Acceptance directly.
                            if (AES.AESDecryption(Preferences.getIns(DashboardActivity.this).getBioValidate()).equalsIgnoreCase("Y")) {
                                Preferences.getIns(DashboardActivity.this).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                // The sheet offers two ways on: Not now goes to
                                // Delivery_Acceptance, and the capture button goes to
                                // DeviceSelectionActivity2. Both dismiss the sheet first.
                                com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(DashboardActivity.this);
                                dialog.setContentView(R.layout.capture_biometric);
                                dialog.show();
                                TextView tv_notnow = (TextView) dialog.findViewById(R.id.tv_notnow);
                                tv_notnow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(DashboardActivity.this, Delivery_Acceptance.class);
                                        startActivity(intent);
                                    }
                                });
                                AppCompatImageView ivCaptureBiometric = dialog.findViewById(R.id.ivCaptureBiometric);
                                Button btncaptureBiometric = dialog.findViewById(R.id.btncaptureBiometric);
                                btncaptureBiometric.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(DashboardActivity.this, DeviceSelectionActivity2.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Preferences.getIns(DashboardActivity.this).setFlag(AES.AESEncryption("Delivery_Acceptance"));
                                Intent intent = new Intent(DashboardActivity.this, Delivery_Acceptance.class);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    } else if (Common.getUserType().equalsIgnoreCase("Sports Supplier")) {
                        // Sports Supplier opens NewLoadEntryActivity and every other non-field
                        // role opens LoadEntryDashboard, in both cases only when a network is
                        // available.
                        if (checkForInternet()) {
                            Intent intent = new Intent(DashboardActivity.this, NewLoadEntryActivity.class);
                            intent.putExtra("username", username);
                            startActivity(intent);
                        } else {
                            AlertUser("Please connect to internet");
                        }
                    } else {
                        if (checkForInternet()) {
                            Intent intent = new Intent(DashboardActivity.this, LoadEntryDashboard.class);
                            intent.putExtra("username", username);
                            startActivity(intent);
                        } else {
                            AlertUser("Please connect to internet");
                        }
                    }
                }
            }
        });

        additionalNewLoadEntryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Additional load entry needs a connection but does not check the user type.
                if (checkForInternet()) {
                    Intent intent = new Intent(DashboardActivity.this, AdditionalNewLoadActivity.class);
                    intent.putExtra("username", username);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        rejectedLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Follows the same pattern: store the encrypted Rejected flag, then open
                    // ItemDetailsActivity. There is no internet check on this card.
                    Preferences.getIns(DashboardActivity.this).setFlag(AES.AESEncryption("Rejected"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                Intent intent = new Intent(DashboardActivity.this, ItemDetailsActivity.class);
                startActivity(intent);
            }
        });

        mismatchCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    // Mismatch opens the all-loads list only when online.
                    Intent intent = new Intent(DashboardActivity.this, AllLoadsActivity.class);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        transferMaterialCschoolsCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    // Mandal Education Officer opens TransportersActivity, and every other role
                    // opens TransferComplexSchoolActivity.
                    if (Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                        Intent intent = new Intent(DashboardActivity.this, TransportersActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DashboardActivity.this, TransferComplexSchoolActivity.class);
                        startActivity(intent);
                    }
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        verify_received_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    try {
                        // The received and existing verification cards differ only in the flag
                        // stored and the target: Component here, ExistingComponent below.
                        Preferences.getIns(DashboardActivity.this).setFlag(AES.AESEncryption("VerifyReceivedMaterial"));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    Intent intent = new Intent(DashboardActivity.this, Component.class);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });
        verify_existing_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    try {
                        Preferences.getIns(DashboardActivity.this).setFlag(AES.AESEncryption("VerifyExistingReceivedMaterial"));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    Intent intent = new Intent(DashboardActivity.this, ExistingComponent.class);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        distributeCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    // Distribution opens only while GlobalDeclarations holds one of the two listed
                    // financial years. Any other year value shows the change-year alert instead.
                    if (GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025")) {
                        Intent intent = new Intent(DashboardActivity.this, DistributionClassesActivity.class);
                        startActivity(intent);
                    } else {
                        AlertUser("Please change the financial year to current year");
                    }
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        notdistributedCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    // Uses the same connection and financial-year gate as distributeCV, but opens
                    // the not-distributed classes screen.
                    if (GlobalDeclarations.financialYear.equalsIgnoreCase("2023-2024") || GlobalDeclarations.financialYear.equalsIgnoreCase("2024-2025")) {
                        Intent intent = new Intent(DashboardActivity.this, NoDistributionClassesActivity.class);
                        startActivity(intent);
                    } else {
                        AlertUser("Please change the financial year to current year");
                    }
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        raiseIndentCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    // Raise indent needs only a connection.
                    Intent intent = new Intent(DashboardActivity.this, RaiseIndentActivity.class);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        invoiceCaptureCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    Intent intent = new Intent(DashboardActivity.this, InvoiceCaptureActivity.class);
                    // Passes flowtype load as an extra when opening invoice capture.
                    intent.putExtra("flowtype", "load");
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        itemFeedbackCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    Intent intent = new Intent(DashboardActivity.this, ItemsFeedbackActivity.class);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        shoeSizeCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    Intent intent = new Intent(DashboardActivity.this, ShoeSizeClassesActivity.class);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        shoeSizeVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    Intent intent = new Intent(DashboardActivity.this, ShoeSizeClassesActivity.class);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        replacementCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    // Bag replacement and replacement receiving each open their own screen once
                    // online.
                    Intent intent = new Intent(DashboardActivity.this, ReplacementDashboardActivity.class);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        receive_replacementCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    Intent intent = new Intent(DashboardActivity.this, ReceiveReplacementBagsActivity.class);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        // Opens the capture screen without an internet check. The cards that follow, up to
        // shoesRequirementCV, do the same.
        capturePhotoCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, SupplierCaptureDetailsActivity.class);
                startActivity(intent);
            }
        });

        receivedItemsCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, ReceivedComponentsActivity.class);
                startActivity(intent);
            }
        });

        // This listener is set after the earlier one on the same card and replaces it, so taps
        // open ShoeSizeVerificationActivity without an internet check.
        shoeSizeVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, ShoeSizeVerificationActivity.class);
                startActivity(intent);
            }
        });

        captureAvailableMaterialsCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, AvailableMaterialsActivity.class);
                startActivity(intent);
            }
        });

        transferAvailableMaterialsCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, TransferAvailableMaterialsActivity.class);
                startActivity(intent);
            }
        });

        accountRegistrationCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a small chooser from the alert layout. Register opens
                // AccountRegistrationActivity, Mapping opens MappingSchoolsActivity, and touching
                // outside closes it without a choice.
                final Dialog dialog = new Dialog(DashboardActivity.this);
                dialog.setContentView(R.layout.alert);
                dialog.setCanceledOnTouchOutside(true);
                // A transparent window background shows only the layout's own drawing, without the
                // default dialog panel.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Button registerBtn = (Button) dialog.findViewById(R.id.register_btn);
                Button mappingBtn = (Button) dialog.findViewById(R.id.mapping_btn);
                registerBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(DashboardActivity.this, AccountRegistrationActivity.class);
                        startActivity(intent);
                    }
                });

                mappingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(DashboardActivity.this, MappingSchoolsActivity.class);
                        startActivity(intent);
                    }
                });
                dialog.show();
            }
        });

        shoesRequirementCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, ShoesRequirementActivity.class);
                startActivity(intent);
            }
        });

        // Tabs distribution and sports-material transfer are gated on a connection like most
        // earlier cards.
        tabDistribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    Intent intent = new Intent(DashboardActivity.this, TabsDistributionActivity.class);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

        transferSportsMaterialsCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForInternet()) {
                    Intent intent = new Intent(DashboardActivity.this, TransferSportsVehicleDetailsActivity.class);
                    startActivity(intent);
                } else {
                    AlertUser("Please connect to internet");
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A null user type inflates no menu but still returns true. District Education Officer
        // gets menu_deo, and every other role gets menu_dash.
        if (Common.getUserType() != null) {
            if (Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                getMenuInflater().inflate(R.menu.menu_deo, menu);
            } else {
                getMenuInflater().inflate(R.menu.menu_dash, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // item1 logs out through the same confirm flow as back, item2 opens NewDashboardActivity,
        // and item3 opens ChangeFYActivity. Any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.item1:
                final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(DashboardActivity.this).create();
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.setMessage("Do you want to logout?");
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        return;
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Offline, this skips the server call and goes straight to LoginActivity,
                        // the same as the back-press path.
                        if (checkForInternet())
                            logout();
                        else {
                            Intent i = new Intent(DashboardActivity.this, LoginActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                    }
                });
                alertDialog.show();

                return true;
            // No CLEAR_TOP here, unlike back, so this dashboard stays in the stack under the new
            // screen.
            case R.id.item2:
                if (Common.getUserType() != null) {
                    Intent intent = new Intent(DashboardActivity.this, NewDashboardActivity.class);
                    startActivity(intent);

                }
                return true;
            case R.id.item3:
                Intent changeFY = new Intent(DashboardActivity.this, ChangeFYActivity.class);
                // CLEAR_TOP returns to an existing ChangeFYActivity in the task and removes this
                // dashboard above it. If none exists, a new one starts on top.
                changeFY.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(changeFY);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
