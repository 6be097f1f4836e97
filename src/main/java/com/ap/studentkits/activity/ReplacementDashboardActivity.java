/*
 * Fetches the replacement item list for the signed-in user and shows its components in a vertical
 * list. The user's type picks the request module and which arrays of the JSON reply are read.
 * onCreate builds the progress dialog and then calls hitService, which posts the request through
 * Volley; the reply reaches parseJson, which fills the list fields and the adapter. A tap on a row
 * comes back through onItemClick, which passes those parsed lists to the next screen, so a tap
 * only has data after a successful parse.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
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

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReplacementDashboardAdapter;
import com.ap.studentkits.beans.ComponentReasonDetails;
import com.ap.studentkits.beans.ComponentSchoolDetails;
import com.ap.studentkits.beans.ComponentSizeDetails;
import com.ap.studentkits.beans.ComponentsDetails;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own adapter click listener, so each row tap reaches onItemClick with the row's
 * component id.
 */
public class ReplacementDashboardActivity extends AppCompatActivity implements ReplacementDashboardAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private ReplacementDashboardAdapter adapter;
    /**
     * One modal dialog shared by the request, error and parse paths; it is built in onCreate
     * before hitService first calls show on it.
     */
    private ProgressDialog Asyncdialog;
    /**
     * The rows shown on screen, filled from ItemReplacementMEODEOList or ItemReplacementOne
     * depending on user type.
     */
    private List<ComponentsDetails> componentsDetailsList;
    /**
     * Per-size rows for a Head Master, handed whole to ReplacementActivity on a tap; stays null
     * until parseJson runs.
     */
    private List<ComponentSizeDetails> componentSizeDetailsList;
    /**
     * School rows for Mandal or District Education Officers, handed whole to
     * ReplacementSchoolsActivity on a tap; null until parseJson runs.
     */
    private List<ComponentSchoolDetails> componentSchoolsDetailsList;
    /**
     * Reason and question rows for a Head Master, written to masterDB rather than passed on by
     * intent.
     */
    private List<ComponentReasonDetails> componentReasonsDetailsList;
    MasterDB masterDB;

    /**
     * Shows a non-cancelable framework AlertDialog with the app name as title and a single OK
     * button that only dismisses it.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(message).setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void hitService() {

        // The dialog is shown before the connectivity check, so the offline branch below has to
        // dismiss it again.
        Asyncdialog.show();

        if (isConnectedToInternet()) {

            String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("USER_NAME",Common1.getUsername());
                jsonObject.put("SESSION_ID",Common1.getSessionID());
                jsonObject.put("VERSION", Common1.getVersion());
                jsonObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // Mandal and District Education Officer match ignoring case, but Head Master must
                // match exactly, so "head master" gets no MODULE key at all and is sent without
                // one.
                if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Education Officer"))) {
                    jsonObject.put("MODULE", "GET_ITEMS_MEODEO");
                } else if (Common.getUserType() != null && Common.getUserType().equals("Head Master")) {
                    jsonObject.put("MODULE", "GET_ITEMS_QUESTIONS");
                }


                // Captured as a final string so the anonymous request's getBody can read it after
                // this method returns.
                final String requestBody = jsonObject.toString();

                Request<String> jsonStringRequest1 = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Runs on the main thread; parseJson dismisses the dialog itself, so
                        // nothing is dismissed here.
                        parseJson(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismissing only while showing and not finishing avoids touching a dialog
                        // whose activity window is being torn down.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                            Asyncdialog.dismiss();

                        AlertUser("Error Occurred.. Try Again..");
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Sends the JSON text as UTF-8 bytes; if that charset were unavailable
                            // the request would go out with no body.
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
                        // The Content-Type header repeats the JSON content type that
                        // getBodyContentType also reports.
                        HashMap<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ReplacementDashboardActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ReplacementDashboardActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            // Any failure while decrypting the stored user id or JWT token is
                            // rethrown unchecked, because getHeaders may only declare
                            // AuthFailureError.
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                // Uses the app's configured timeout from Common1.getRetryTime() with Volley's
                // default retry count and backoff multiplier.
                jsonStringRequest1.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(jsonStringRequest1);

            } catch (JSONException e) {

                // Reached only if building the JSON body fails; no request was queued, so the
                // dialog is closed here and nothing else reports the failure.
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

    /**
     * Returns false when the system service is missing or no network is active; a network still
     * connecting counts as connected.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {

        // super is not called, so Back opens DashboardActivity on top instead of finishing this
        // screen, and this activity stays in the back stack.
        Intent j=new Intent(this, DashboardActivity.class);
        startActivity(j);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement);

        recyclerView = (RecyclerView) findViewById(R.id.replacement_RV);

        // The dialog must exist before hitService below, which calls show on it at once.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // Held for the whole activity so parseJson can store Head Master reason rows.
        masterDB=new MasterDB(this);

        // The request is sent on every onCreate, including re-creation after a configuration
        // change.
        hitService();
    }

    @Override
    public void onItemClick(String componentId,int position) {

        // Uses the same user-type test as hitService and parseJson, so the list passed on matches
        // the one that was filled; any other user type makes a tap do nothing.
        if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Education Officer"))) {

            Intent i = new Intent(this, ReplacementSchoolsActivity.class);
            // The cast holds because parseJson always assigns an ArrayList; before a successful
            // parse the extra is null.
            i.putExtra("componentSchoolsDetailsList", (Serializable) componentSchoolsDetailsList);
            i.putExtra("Component_Id", componentId);
            startActivity(i);

        } else if (Common.getUserType() != null && Common.getUserType().equals("Head Master")) {

            Intent i = new Intent(this, ReplacementActivity.class);
            i.putExtra("componentSizeDetailsList", (Serializable) componentSizeDetailsList);
            i.putExtra("Component_Id", componentId);
            startActivity(i);

        }

    }

    /**
     * Runs on the main thread from the Volley listener; a body that is not valid JSON is caught
     * below.
     */
    public void parseJson(String strings) {
        try {

            // A reply arriving after the user left is dropped here, before the dialog or any view
            // is touched.
            if (isFinishing() || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                return;
            Asyncdialog.dismiss();

            // All four lists are replaced, not cleared, so a second reply never keeps rows from
            // the first and intents already sent keep their own copies.
            componentsDetailsList = new ArrayList<>();
            componentSizeDetailsList = new ArrayList<>();
            componentSchoolsDetailsList = new ArrayList<>();
            componentReasonsDetailsList = new ArrayList<>();

            JSONObject mainJsonObject = new JSONObject(strings);

            // optString gives an empty string when RESPONSE_CODE is missing, so a reply without it
            // takes the error branch; a numeric 200 also matches, since optString turns it into
            // "200".
            if (mainJsonObject.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {

                if (Common.getUserType() != null && (Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Education Officer"))) {

                    // For example,
                    // {"RESPONSE_CODE":"200","ItemReplacementMEODEOList":[{"ComponentID":"5","ComponentName":"X"}]}
                    // yields one row with id "5" and name "X".
                    JSONArray ComponentsListJSONArray = mainJsonObject.optJSONArray("ItemReplacementMEODEOList");

                    if (ComponentsListJSONArray != null && ComponentsListJSONArray.length() > 0) {
                        for (int i = 0; i < ComponentsListJSONArray.length(); i++) {

                            JSONObject jsonObject = ComponentsListJSONArray.optJSONObject(i);

                            ComponentsDetails componentsDetails = new ComponentsDetails();
                            componentsDetails.setComponentId(jsonObject.optString("ComponentID"));
                            componentsDetails.setComponentName(jsonObject.optString("ComponentName"));

                            componentsDetailsList.add(componentsDetails);
                        }

                        // The adapter is set only when the array has entries, so an empty or
                        // missing array leaves the list without an adapter and blank.
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(mLayoutManager);

                        adapter = new ReplacementDashboardAdapter(this, componentsDetailsList);
                        recyclerView.setAdapter(adapter);

                    }

                    // Read independently of the component array, so schools are stored even when
                    // no components are shown.
                    JSONArray SchoolDetailsList = mainJsonObject.optJSONArray("SchoolDetailsList");

                    if (SchoolDetailsList != null && SchoolDetailsList.length() > 0) {

                        for (int i = 0; i < SchoolDetailsList.length(); i++) {

                            JSONObject jsonObject = SchoolDetailsList.optJSONObject(i);

                            ComponentSchoolDetails componentSchoolDetails = new ComponentSchoolDetails();
                            componentSchoolDetails.setComponent_Id(jsonObject.optString("ComponentID"));
                            componentSchoolDetails.setSchoolName(jsonObject.optString("SchoolName"));
                            componentSchoolDetails.setSchoolId(jsonObject.optString("SchoolID"));

                            componentSchoolsDetailsList.add(componentSchoolDetails);
                        }
                    }


                } else if (Common.getUserType() != null && Common.getUserType().equals("Head Master")) {

                    // Head Master replies carry three arrays: ItemReplacementOne for the visible
                    // rows, ItemReplacementTwo for sizes and ItemReplacementThreeList for reasons.
                    JSONArray ComponentsListJSONArray = mainJsonObject.optJSONArray("ItemReplacementOne");

                    if (ComponentsListJSONArray != null && ComponentsListJSONArray.length() > 0) {
                        for (int i = 0; i < ComponentsListJSONArray.length(); i++) {

                            JSONObject jsonObject = ComponentsListJSONArray.optJSONObject(i);

                            ComponentsDetails componentsDetails = new ComponentsDetails();
                            componentsDetails.setComponentId(jsonObject.optString("ComponentID"));
                            componentsDetails.setComponentName(jsonObject.optString("ComponentName"));

                            componentsDetailsList.add(componentsDetails);
                        }

                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(mLayoutManager);

                        adapter = new ReplacementDashboardAdapter(this, componentsDetailsList);
                        recyclerView.setAdapter(adapter);

                    }

                    JSONArray ItemsListForAdminPortal = mainJsonObject.optJSONArray("ItemReplacementTwo");

                    if (ItemsListForAdminPortal != null && ItemsListForAdminPortal.length() > 0) {

                        for (int i = 0; i < ItemsListForAdminPortal.length(); i++) {

                            JSONObject jsonObject = ItemsListForAdminPortal.optJSONObject(i);

                            // Every field is read with optString, so a missing key becomes an
                            // empty string rather than an error.
                            ComponentSizeDetails allotedComponentInfo = new ComponentSizeDetails();
                            allotedComponentInfo.setComponent_Id(jsonObject.optString("ComponentID"));
                            allotedComponentInfo.setSize(jsonObject.optString("Size"));
                            allotedComponentInfo.setSizeName(jsonObject.optString("SizeName"));
                            allotedComponentInfo.setSchoolId(jsonObject.optString("SchoolID"));
                            allotedComponentInfo.setQuantity(jsonObject.optString("Qty"));
                            allotedComponentInfo.setIs_Editable(jsonObject.optString("IsEditable"));
                            allotedComponentInfo.setRemarks(jsonObject.optString("Remarks"));

                            componentSizeDetailsList.add(allotedComponentInfo);

                        }
                    }

                    JSONArray ItemsListForSchoolPortal = mainJsonObject.optJSONArray("ItemReplacementThreeList");

                    if (ItemsListForSchoolPortal != null && ItemsListForSchoolPortal.length() > 0) {

                        for (int i = 0; i < ItemsListForSchoolPortal.length(); i++) {

                            JSONObject jsonObject = ItemsListForSchoolPortal.optJSONObject(i);

                            ComponentReasonDetails componentReasonDetails = new ComponentReasonDetails();
                            componentReasonDetails.setComponent_Id(jsonObject.optString("ComponentID"));
                            componentReasonDetails.setSize(jsonObject.optString("Size"));
                            componentReasonDetails.setQuestionID(jsonObject.optString("QuestionID"));
                            componentReasonDetails.setQuestionName(jsonObject.optString("QuestionName"));
                            componentReasonDetails.setValue(jsonObject.optString("Value"));

                            componentReasonsDetailsList.add(componentReasonDetails);

                        }

                        // Rows are written only when the reason array has entries; an empty or
                        // missing array leaves masterDB untouched.
                        masterDB.insertReplacementReasonDetails(componentReasonsDetailsList);
                    }

                }

            } else {

                // The dialog was already dismissed above, so this guarded check usually finds it
                // hidden and does nothing.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                    Asyncdialog.dismiss();

                // Uses the AndroidX dialog here, unlike AlertUser, so that OK can also close this
                // screen.
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);

                alertDialog.setMessage(mainJsonObject.optString("RESPONSE_MESSAGE"));

                alertDialog.setTitle(R.string.app_name);
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Finishing the activity after a non-200 reply returns the user to
                        // whatever screen is below in the back stack.
                        finish();
                    }
                });

                alertDialog.create().show();

            }


        } catch (JSONException e) {
            // A malformed body is logged and the user is alerted. The dialog is already closed.
            e.printStackTrace();
            // The alert only dismisses itself, so the screen stays open with whatever rows were
            // set before the exception.
            AlertUser("Error Occurred.. Try Again..");
        }
    }

}
