/*
 * Lists the schools tied to one component passed in through the intent, and when a school is
 * tapped, posts a JSON request for that school's replacement sizes and reasons, then opens
 * ReplacementActivity with the results. onCreate filters the intent's school list by Component_Id
 * and hands it to the adapter. The adapter reports taps through onItemClick, which stores the
 * school id and calls hitService. Volley passes a successful reply to parseJson, which builds the
 * size and reason lists, saves the reasons in MasterDB and forwards the ids and lists. Asyncdialog
 * is shown at the start of each request and dismissed on the reply, error and offline paths.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReplacementSchoolsAdapter;
import com.ap.studentkits.beans.ComponentReasonDetails;
import com.ap.studentkits.beans.ComponentSchoolDetails;
import com.ap.studentkits.beans.ComponentSizeDetails;
import com.ap.studentkits.beans.ComponentsDetails;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's ItemClickListener so that school taps come back to onItemClick.
 */
public class ReplacementSchoolsActivity extends AppCompatActivity implements ReplacementSchoolsAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private ProgressDialog Asyncdialog;
    private List<ComponentsDetails> componentsDetailsList;
    /**
     * The unfiltered school list from the intent, kept whole because parseJson forwards all of it,
     * not just the filtered rows.
     */
    private List<ComponentSchoolDetails> componentSchoolsDetailsList;
    /**
     * Both lists are recreated on every reply, so sizes or reasons from an earlier tap never carry
     * over.
     */
    private List<ComponentSizeDetails> componentSizeDetailsList;
    private List<ComponentReasonDetails> componentReasonsDetailsList;
    private ReplacementSchoolsAdapter adapter;
    private String component_Id;
    /**
     * Set on each tap and read later by parseJson when building the intent, so it always holds the
     * most recently tapped school.
     */
    private String school_Id;
    MasterDB masterDB;


    /**
     * Builds a non-cancelable dialog whose only button closes it; the back key and outside touches
     * cannot dismiss it.
     */
    private void AlertUser(String Alert) {
        AlertDialog.Builder alert = new AlertDialog.Builder(ReplacementSchoolsActivity.this);
        alert.setCancelable(false);
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.setMessage(Alert);
        alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Shows the progress dialog before the connectivity check, which is why the offline branch
     * must dismiss it again.
     */
    private void hitService(String SchoolId) {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String url = RequestHelper.buildUrl(new StringBuilder(), "SubmitVehicleDetails/SubmitVehicleDetails");
            try {
                final JSONObject job = new JSONObject();
                job.put("USER_NAME", Common1.getUsername());
                job.put("SESSION_ID", Common1.getSessionID());
                job.put("MODULE", "GET_ITEMS_MEODEO_DETAILS");
                job.put("VERSION", Common1.getVersion());
                // Apart from SCHOOL_ID and FINANCIAL_YEAR, the body carries session values read
                // from Common1.
                job.put("SCHOOL_ID", SchoolId);
                job.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                job.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // Serialised once here; getBody returns these same bytes for every attempt,
                // retries included.
                final String requestBody = job.toString();

                // POST request
                Request<String> request = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseJson(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The isShowing and isFinishing checks avoid dismissing a dialog that is
                        // already gone or that belongs to a closing activity.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();
                        }
                        AlertUser("Error Occurred.. Try Again..");
                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // If the UTF-8 encoding throws, the method falls through and the
                            // request is sent with a null body.
                            return requestBody == null ? null: requestBody.getBytes("utf-8");
                        }catch (UnsupportedEncodingException uee){}
                        return null;
                    }
                    @Override
                    public String getBodyContentType() {
                        return  "application/json; charset=utf-8";
                    }
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // The user id and JWT token are stored encrypted in Preferences and
                        // decrypted for every request; any decryption error is rethrown as a
                        // RuntimeException.
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ReplacementSchoolsActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ReplacementSchoolsActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };

                int socketTimeout = Common1.getRetryTime();
                // The timeout comes from Common1 in milliseconds; with Volley's default single
                // retry and a multiplier of 1.0, a 30000 ms first attempt is followed by one retry
                // of 60000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(request);

            } catch (JSONException e) {
                // A JSONException here can only come from job.put. It closes the dialog and logs
                // the error without alerting the user.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }


    /**
     * Returns true for a connected or connecting network; with no ConnectivityManager or no active
     * network, it returns false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivityManager != null) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // Back opens the dashboard as a new activity instead of calling super, so this screen is
        // not finished by the back key.
        Intent intent = new Intent(ReplacementSchoolsActivity.this, ReplacementDashboardActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement_schools);

        recyclerView = (RecyclerView) findViewById(R.id.replacementSchoolsRV);
        masterDB = new MasterDB(this);

        Asyncdialog = new ProgressDialog(ReplacementSchoolsActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // Both extras are required: the filter loop below calls equals on component_Id and size()
        // on the list.
        component_Id = getIntent().getStringExtra("Component_Id");
        componentSchoolsDetailsList = new ArrayList<ComponentSchoolDetails>();
        componentSchoolsDetailsList = (List<ComponentSchoolDetails>) getIntent().getSerializableExtra("componentSchoolsDetailsList");

        List<ComponentSchoolDetails> componentSelectedSchoolsDetailsList = new ArrayList<ComponentSchoolDetails>();

        // Keeps only the schools whose component id matches the one passed in; for entries with
        // components A, B, A and component_Id A, the adapter gets two rows.
        for (int i = 0; i < componentSchoolsDetailsList.size(); i++) {
            if (component_Id.equals(componentSchoolsDetailsList.get(i).getComponent_Id())) {
                componentSelectedSchoolsDetailsList.add(componentSchoolsDetailsList.get(i));
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReplacementSchoolsAdapter(ReplacementSchoolsActivity.this, componentSelectedSchoolsDetailsList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onItemClick(String schoolId, int size) {
        // Stored before the request because parseJson reads it when the reply arrives.
        school_Id = schoolId;
        hitService(schoolId);
    }

    /**
     * Called from Volley's response listener. It turns the reply into size and reason lists and
     * opens ReplacementActivity only when reasons are present.
     */
    public void parseJson(String response) {
        try {

            // Dismissed first, so a JSONException below leaves only the error message.
            Asyncdialog.dismiss();
            componentSizeDetailsList = new ArrayList<ComponentSizeDetails>();
            componentReasonsDetailsList = new ArrayList<ComponentReasonDetails>();
            JSONObject jsonResponse = new JSONObject(response);
            // optString returns an empty string when RESPONSE_CODE is missing, so such replies
            // take the message branch; the code is matched as text, ignoring case.
            if (jsonResponse.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray itemReplacementArray = jsonResponse.optJSONArray("ItemReplacementMEODEODetailsList");

                // A missing or empty size array only leaves componentSizeDetailsList empty;
                // processing continues with the reasons.
                if (itemReplacementArray != null && itemReplacementArray.length() > 0) {

                    for (int i = 0; i < itemReplacementArray.length(); i++) {
                        JSONObject job = itemReplacementArray.optJSONObject(i);
                        ComponentSizeDetails componentSizeDetails = new ComponentSizeDetails();
                        componentSizeDetails.setComponent_Id(job.optString("ComponentID"));
                        componentSizeDetails.setSize(job.optString("SizeID"));
                        componentSizeDetails.setSizeName(job.optString("SizeName"));
                        componentSizeDetails.setSchoolId(job.optString("SchoolID"));
                        componentSizeDetails.setQuantity(job.optString("Qty"));
                        componentSizeDetails.setIs_Editable(job.optString("IsEditable"));
                        componentSizeDetails.setRemarks(job.optString("Remarks"));
                        componentSizeDetailsList.add(componentSizeDetails);
                    }
                }

                // All navigation sits inside this branch. A reply with code 200 but no reasons
                // opens no screen and shows no message, because the dialog has already been
                // dismissed.
                JSONArray jsonArray = jsonResponse.optJSONArray("MEODEODetailsList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject job = jsonArray.optJSONObject(i);
                        ComponentReasonDetails componentReasonDetails = new ComponentReasonDetails();
                        componentReasonDetails.setComponent_Id(job.optString("ComponentID"));
                        componentReasonDetails.setSize(job.optString("SizeID"));
                        componentReasonDetails.setQuestionID(job.optString("QuestionID"));
                        componentReasonDetails.setQuestionName(job.optString("QuestionName"));
                        componentReasonDetails.setValue(job.optString("Value"));
                        componentReasonsDetailsList.add(componentReasonDetails);
                    }
                    // Reasons go to the database, while sizes travel in the intent, so
                    // ReplacementActivity gets them by different routes.
                    masterDB.insertReplacementReasonDetails(componentReasonsDetailsList);
                    Intent intent = new Intent(ReplacementSchoolsActivity.this, ReplacementActivity.class);
                    intent.putExtra("Component_Id", component_Id);
                    intent.putExtra("School_Id", school_Id);
                    // Forwards the full school list received in onCreate, not the filtered rows;
                    // the cast depends on the list from the intent being serializable.
                    intent.putExtra("componentSchoolsDetailsList", (Serializable) componentSchoolsDetailsList);
                    intent.putExtra("componentSizeDetailsList", (Serializable) componentSizeDetailsList);
                    startActivity(intent);
                }

            } else {
                // The dialog was already dismissed at the top of the method, so this guard
                // normally finds it not showing.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(ReplacementSchoolsActivity.this);
                alert.setTitle(R.string.app_name);
                // Shows the server's RESPONSE_MESSAGE, which is empty text if the field is absent.
                alert.setMessage(jsonResponse.optString("RESPONSE_MESSAGE"));
                alert.setCancelable(false);
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog dialog = alert.create();
                dialog.show();
            }
        } catch (JSONException e) {
            // Reached when the reply is not valid JSON, and also when the 200 branch meets a list
            // element that makes the JSON handling throw; both show the same generic error alert.
            e.printStackTrace();
            AlertUser("Error Occurred.. Try Again..");
        }
    }
}
