/*
 * Lets the user change the app-wide financial year and offers logout and dashboard actions from
 * the menu. The spinner listener records the chosen entry in selectedFY. The button checks it with
 * validateFYDropdown, copies it into GlobalDeclarations.financialYear and returns to the
 * dashboard. The logout menu item asks for confirmation, then posts a LOGOUT request through
 * Volley when online. parseJson handles the reply, and a "200" code moves to the login screen.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;




import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeFYActivity extends AppCompatActivity {

    TextView tv_currentFY;
    Spinner spn_changeFY;
    Button btn_changeFY;
    private ProgressDialog Asyncdialog;
    /**
     * Sentinel meaning no selection has been reported yet; validateFYDropdown rejects it.
     */
    String selectedFY = "-1";
    /**
     * Position 0 is the placeholder text, which validateFYDropdown also rejects by its exact text.
     */
    private ArrayList<String> spinnerList;

    private void AlertUser(String msg) {

        AlertDialog alertDialog = new AlertDialog.Builder(ChangeFYActivity.this).setCancelable(false).create();
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK", (dialog, which) -> dialog.dismiss());
        alertDialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_fyactivity);

        tv_currentFY = findViewById(R.id.currentFYTV);
        spn_changeFY = findViewById(R.id.fyspinner);
        btn_changeFY = findViewById(R.id.btn_changeFY);

        // Shows the year held in the static GlobalDeclarations field that other screens send in
        // their requests.
        tv_currentFY.setText("Selected Financial Year is : " + GlobalDeclarations.financialYear);

        Asyncdialog = new ProgressDialog(ChangeFYActivity.this);
        // Set again inside logout, which is the only place this dialog is shown.
        Asyncdialog.setMessage("Logging out...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        spinnerList = new ArrayList<>();
        spinnerList.add("Select Financial Year ..");
        spinnerList.add("2024-2025");
        spinnerList.add("2023-2024");
        spinnerList.add("2022-2023");
        spinnerList.add("2021-2022");

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, spinnerList);
        spn_changeFY.setAdapter(arrayAdapter);

        // On a valid choice, the static financialYear is replaced, so requests built later, such
        // as BooksActivity's submission and logout, carry the new year.
        btn_changeFY.setOnClickListener(view -> {
            if (validateFYDropdown()) {
                GlobalDeclarations.preferences = getSharedPreferences("SCHOOLS_JVK", Context.MODE_PRIVATE);
                GlobalDeclarations.editor = GlobalDeclarations.preferences.edit();
                GlobalDeclarations.financialYear = selectedFY;
                GlobalDeclarations.editor.apply();

                androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ChangeFYActivity.this).create();
                alertDialog.setTitle(getResources().getString(R.string.app_name));
                alertDialog.setMessage("Financial Year changed to " + GlobalDeclarations.financialYear);
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialogInterface, i) -> {
                    dialogInterface.dismiss();

                    // CLEAR_TOP brings an existing dashboard forward and removes the activities
                    // above it.
                    Intent intent = new Intent(ChangeFYActivity.this, NewDashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                });
                alertDialog.show();
            } else {
                AlertUser("Please select financial year.");
            }

        });

        spn_changeFY.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Records every reported position, including the placeholder at 0, so a
                // placeholder selection is caught by validation rather than here.
                selectedFY = spinnerList.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_changefy, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // item1 asks for confirmation and logs out; item2 goes straight back to the dashboard.
        switch (item.getItemId()) {

            case R.id.item1:
                androidx.appcompat.app.AlertDialog alertDialogCancel = new androidx.appcompat.app.AlertDialog.Builder(this).create();
                alertDialogCancel.setTitle(this.getString(R.string.app_name));
                alertDialogCancel.setMessage("Do you want to logout?");
                alertDialogCancel.setCancelable(false);
                // -2 and -1 are the platform's negative and positive button ids, so CANCEL and OK
                // occupy those slots.
                alertDialogCancel.setButton(-2, "CANCEL", (dialog, which) -> dialog.dismiss());
                alertDialogCancel.setButton(-1, "OK", (dialog, which) -> {
                    dialog.dismiss();
                    // Offline, the server call is skipped and the user is sent straight to login.
                    if (checkForInternet()) { // connection found
                        logout();
                    } else { // no Connection

                        Intent intent = new Intent(ChangeFYActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                });
                alertDialogCancel.show();
                return true;

            case R.id.item2:

                Intent intent = new Intent(ChangeFYActivity.this, NewDashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Same check as BooksActivity: offline when there is no ConnectivityManager or no active
     * network.
     */
    private boolean checkForInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        if (connectivity != null) {
            netInfo = connectivity.getActiveNetworkInfo();
        }
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the LOGOUT JSON with the session, version, year and app type, and posts it with
     * Volley; parseJson handles a reply and the error listener handles a failure.
     */
    private void logout() {

        String URL = RequestHelper.buildUrl(new StringBuilder(), "UserValidate/UserValidate");
        Asyncdialog.setMessage("Logging out...");
        Asyncdialog.show();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("USER_NAME", Common.getUsername());
            jsonObject.put("PASSWORD", "");
            jsonObject.put("MODULE", "LOGOUT");
            jsonObject.put("VERSION", Common1.getVersion());
            jsonObject.put("SESSION_ID", Common1.getSessionID());
            jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
            jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            final String requestBody = jsonObject.toString();

            // method 1 is POST
            Request<String> volleyReq = new StringRequest(
                    1,
                    URL,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            parseJson(response);

                        }

                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ChangeFYActivity.this);

                    // Set the message show for the Alert time
                    builder.setTitle(ChangeFYActivity.this.getString(R.string.app_name));
                    builder.setMessage("Error Occurred.. Try Again..");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            });
                    androidx.appcompat.app.AlertDialog alertDialog = builder.create();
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
                        // The JSON text is sent as UTF-8 bytes; if the encoding is unsupported, no
                        // body is sent.
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        return null;
                    }
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Adds the stored user id and JWT, decrypted with AES, as headers; a
                    // decryption failure is rethrown as a RuntimeException from getHeaders.
                    Map<String, String> map = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                    try {
                        map.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ChangeFYActivity.this).getUserID()));
                        map.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ChangeFYActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return map;
                }
            };
            // Timeout comes from Common1.getRetryTime, with Volley's default retry count and
            // backoff multiplier.
            volleyReq.setRetryPolicy(
                    new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleySingleton.getInstance(ChangeFYActivity.this).addToRequestQueue(volleyReq);

        } catch (JSONException e) {
            // Only JSON building can fail here; the request is never queued, so the dialog is
            // dismissed and nothing is shown.
            if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * A missing RESPONSE_CODE becomes "" through optString and so reports "Logout failed".
     * Unparsable text dismisses the dialog and also reports "Logout failed".
     */
    private void parseJson(String jsonStringData) {
        try {
            JSONObject root = new JSONObject(jsonStringData);
            String response_code = root.optString("RESPONSE_CODE", "");
            String response_message = root.optString("RESPONSE_MESSAGE", "");

            // Dismissed before branching, so both the success and failure paths run without the
            // progress dialog.
            if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            if (response_code.equalsIgnoreCase("200")) {

                Intent intent = new Intent(ChangeFYActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else {
                AlertUser("Logout failed");
            }
        } catch (Exception e) {
            if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Logout failed");
        }
    }

    /**
     * Valid only when a real year is selected: "2023-2024" passes, while "-1" and the placeholder
     * text fail.
     */
    private boolean validateFYDropdown() {
        if (!selectedFY.equalsIgnoreCase("-1") && !selectedFY.equalsIgnoreCase("Select Financial Year ..")) {
            return true;
        } else {
            return false;
        }
    }

}
