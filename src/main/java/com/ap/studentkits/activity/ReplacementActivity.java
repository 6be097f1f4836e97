/*
 * Screen for replacing a kit component at one size, where a Head Master submits a request and a
 * Mandal or District Education Officer approves one. The component id, size list and school list
 * arrive as intent extras. Picking a size loads that size's replacement reasons from MasterDB and
 * turns them into checkboxes. Each checkbox writes "Y" or "N" back into
 * componentReasonsDetailsList, which validate() and submitData() then read. submitData() posts a
 * JSON body through Volley, and parseJson() turns the reply into a dialog and a next screen.
 * Common.getUserType() picks the button label, the payload shape and where back navigation goes.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.beans.ComponentReasonDetails;
import com.ap.studentkits.beans.ComponentSchoolDetails;
import com.ap.studentkits.beans.ComponentSizeDetails;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.LoginActivity;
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

public class ReplacementActivity extends AppCompatActivity {
    /**
     * Holds a "Select Size" placeholder at index 0 followed by the size names, so a spinner
     * position p maps to componentSizeDetailsList index p-1.
     */
    private Spinner sizeSpinner;
    private List<String> sizeSpinnerData;
    private LinearLayout qunatity_ll,remarks_ll,reason_ll;
    private EditText quantity_et,remarks_et;
    private TextView tv_reason_heading;
    private List<ComponentSizeDetails> componentSizeDetailsList;
    private List<ComponentSchoolDetails> componentSchoolsDetailsList = new ArrayList<>();
    private Button btnSubmit;
    private MasterDB masterDB;
    /**
     * Replaced with the MasterDB rows each time a size is picked. The checkbox listeners change
     * each row's value in place, and validate() and submitData() read those values.
     */
    private List<ComponentReasonDetails> componentReasonsDetailsList = new ArrayList<>();
    /**
     * Rebuilt with the reasons' length on every checkbox change; only the changed index is filled
     * before its value is copied into the reason row.
     */
    private String[] cbSelectedData;
    /**
     * Created in onCreate, shown at the start of submitData(), and dismissed on every outcome:
     * reply, error, JSON failure or no connection.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Stays "" when the extra is absent, and is then sent as "" in either payload.
     */
    private String component_Id ="";
    private String school_Id = "";
    /**
     * Set from the picked size's getSize() in the spinner listener; until a size is picked it is
     * "".
     */
    private String SizeId="";

    /**
     * Shows a dialog that cannot be cancelled, titled with the app name and carrying one OK button
     * that only closes it.
     */
    private void AlertUser(String text)
    {
        new AlertDialog.Builder(ReplacementActivity.this).setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name)).setMessage(text)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).show();
    }
    /**
     * Reads RESPONSE_CODE as a string. "200" shows the server message, and OK opens
     * ReplacementDashboardActivity. "205" shows the message, and OK opens LoginActivity with
     * FLAG_ACTIVITY_CLEAR_TOP. Any other code shows the message only. A reply that is not JSON or
     * lacks either key raises JSONException, which lands in the catch and shows "Exception
     * Occurred".
     */
    private void parseJson(String resp) {
        try
        {
            //Dismiss Progressdialog
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            {
                Asyncdialog.dismiss();
            }

            JSONObject jsonObject = new JSONObject(resp);
            String status = jsonObject.getString("RESPONSE_CODE");
            if (status.equalsIgnoreCase("200"))
            {
                new AlertDialog.Builder(ReplacementActivity.this).setCancelable(false)
                        .setTitle(getResources().getString(R.string.app_name)).setMessage(jsonObject.getString("RESPONSE_MESSAGE"))
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                Intent sm = new Intent(ReplacementActivity.this, ReplacementDashboardActivity.class);
                                startActivity(sm);

                            }
                        }).show();
            }
            else if (status.equalsIgnoreCase("205"))
            {
                //Dismiss Progressdialog
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                {
                    Asyncdialog.dismiss();
                }
                String text = jsonObject.getString("RESPONSE_MESSAGE");
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ReplacementActivity.this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(text);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent sm = new Intent(ReplacementActivity.this, LoginActivity.class);
                        sm.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(sm);
                    }
                });
                builder.create().show();
            }
            else
            {
                //Dismiss Progressdialog
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                {
                    Asyncdialog.dismiss();
                }
                String text = jsonObject.getString("RESPONSE_MESSAGE");
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ReplacementActivity.this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(text);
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
        catch (Exception e)
        {
            //Dismiss Progressdialog
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }
    /**
     * The progress dialog is shown before the connectivity check, so the offline branch must
     * dismiss it too. The common fields go into every request. The module fields are added only
     * for the three role strings checked below, so any other user type posts the common fields
     * alone.
     */
    private void submitData() {
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String baseURL = "SubmitVehicleDetails/SubmitVehicleDetails";
            // RequestHelper.buildUrl joins this relative path onto the service address it builds.
            String mainURL = RequestHelper.buildUrl(new StringBuilder(),baseURL);
            //JSON Object Request Parameter Preparation
            try
            {
                JSONObject jsonObjectParams = new JSONObject();
                jsonObjectParams.put("USER_NAME", Common1.getUsername());
                jsonObjectParams.put("SESSION_ID", Common1.getSessionID());
                jsonObjectParams.put("VERSION", Common1.getVersion());
                jsonObjectParams.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObjectParams.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                // Officer approval sends a one-entry array keyed by school, component and size.
                // STATUS tells the two officer roles apart: "M" for Mandal and "D" for District.
                if (Common.getUserType() != null && ((Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Education Officer")))) {
                    jsonObjectParams.put("MODULE", "ITEM_REPLACEMENT_MEO_SUBMISSION");
                    JSONArray jSONArray = new JSONArray();
                    JSONObject vJSONObject = new JSONObject();
                    vJSONObject.put("SCHOOL_ID", school_Id);
                    vJSONObject.put("COMPONENT_ID", component_Id);
                    vJSONObject.put("SIZE_ID", SizeId);
                    if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("Mandal Education Officer")) {
                        vJSONObject.put("STATUS", "M");
                    } else if (Common.getUserType() != null && Common.getUserType().equalsIgnoreCase("District Education Officer")) {
                        vJSONObject.put("STATUS", "D");
                    }
                    jSONArray.put(vJSONObject);
                    jsonObjectParams.put("ItemReplacementMEOSubmission", jSONArray);
                }
                else if (Common.getUserType() != null && Common.getUserType().equals("Head Master")) {

                    jsonObjectParams.put("MODULE", "REPLACEMENT SUBMISSION");
                    JSONArray jArr = new JSONArray();
                    JSONObject vObj = new JSONObject();
                    vObj.put("SchoolID", Common.getSchoolId());
                    vObj.put("ComponentID", component_Id);
                    vObj.put("Size", SizeId);
                    vObj.put("Qty", quantity_et.getText().toString().trim());

                    StringBuilder reasonBuilder = new StringBuilder();
                    // Collects the question IDs of reasons whose value is exactly "Y", each
                    // followed by '^'.
                    for (int i = 0; i < componentReasonsDetailsList.size(); i++) {
                        if (componentReasonsDetailsList.get(i).getValue().equals("Y")) {
                            reasonBuilder.append(componentReasonsDetailsList.get(i).getQuestionID());
                            reasonBuilder.append("^");
                        }
                    }

                    // Removes the trailing '^' left by the loop above. For example, checked IDs 01
                    // and 06 give "01^06^", which becomes "01^06". With no checked reason the
                    // builder stays empty and is sent as is.
                    if (reasonBuilder.length() > 0) {
                        reasonBuilder = reasonBuilder.deleteCharAt(reasonBuilder.toString().length() - 1);
                    }
                    vObj.put("Reasons_list", reasonBuilder.toString());

                    String reasonIds = reasonBuilder.toString();
                    // Remarks are sent only when the joined ID string contains "06". For example,
                    // "01^06" sends the typed remarks, while "01^03" sends "".
                    if (reasonIds.contains("06")) {
                        vObj.put("Remarks", remarks_et.getText().toString().trim());
                    } else {
                        vObj.put("Remarks", "");
                    }
                    jArr.put(vObj);
                    jsonObjectParams.put("SUBMISSION_LIST", jArr);
                }


                // Captured as a final string so the anonymous request's getBody() can read it
                // after this method returns.
                final String requestBody = jsonObjectParams.toString();

                //StringRequest
                Request<String> stringRequest = new StringRequest(Request.Method.POST, mainURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Runs on the main thread through Volley's delivery, so parseJson can
                        // touch views and dialogs directly.
                        parseJson(response);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // isFinishing() keeps the dialog from being dismissed after the activity
                        // has begun to finish.
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                        {
                            Asyncdialog.dismiss();
                        }

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ReplacementActivity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                    }
                })
                {
                    //Request Body Method
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            // Sends the JSON text encoded as UTF-8, which matches the charset
                            // declared in getBodyContentType().
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            return null;
                        }
                    }

                    //Content type
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Create headers
                        Map<String, String> headers = RequestHelper.headerMap(
                                "Content-Type", "application/json; charset=utf-8");
                        try {
                            // Both header values are stored encrypted in Preferences and decrypted
                            // with AES on each request. If decryption fails, the exception is
                            // wrapped in a RuntimeException instead of Volley's AuthFailureError.
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(ReplacementActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(ReplacementActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };

                //Volley Retry Policy
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                //Adding Json Request to Request queue
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
            }
            catch (JSONException e) {
                // A JSONException while building the body leaves without sending anything or
                // showing a message, apart from closing the progress dialog.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        }
        else {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
            {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }
    /**
     * Quantity must be non-blank and parse to a non-zero integer; text that is not an integer
     * makes Integer.parseInt throw. When reasons exist, count starts at the list size and drops by
     * one for each "N". For example, 4 reasons with 3 marked "N" leave count 1, which passes.
     * Remarks are required only while remarks_ll is visible, which follows reason 06. With an
     * empty reasons list, only the quantity is checked.
     */
    private boolean validate() {
        if(quantity_et != null && !quantity_et.getText().toString().trim().equals("") && quantity_et.getText().toString().trim().length() != 0 && Integer.parseInt(quantity_et.getText().toString().trim()) != 0) {
            if(componentReasonsDetailsList.size() >0) {
                int count = componentReasonsDetailsList.size();
                for (int pos = 0; pos < componentReasonsDetailsList.size(); pos++) {
                    if (componentReasonsDetailsList.get(pos).getValue().equalsIgnoreCase("N")) {
                        count = count - 1;
                    }
                }
                if (count == 0) {
                    AlertUser("Please select atleast one reason");
                    return false;
                }

                if (remarks_ll.getVisibility() == View.VISIBLE) {
                    if (remarks_et.getText().toString().trim().length() == 0) {
                        AlertUser("Please enter remarks");
                        return false;
                    }
                }

            }
            return true;
        }
        else
        {
            AlertUser("Please enter quantity more than zero");
            return false;
        }
    }
    public boolean isConnectedToInternet()
    {
        // Returns false when there is no ConnectivityManager or no active network. A network that
        // is still connecting counts as connected.
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork=null;
        if (connectivity != null)
        {
            activeNetwork = connectivity.getActiveNetworkInfo();
        }

        if (activeNetwork != null)
        {
            if (activeNetwork.isConnectedOrConnecting())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Back does not call super. Officers go to ReplacementSchoolsActivity with the school list and
     * component id passed back in, and Head Masters go to ReplacementDashboardActivity. Any other
     * user type does nothing on back.
     */
    @Override
    public void onBackPressed() {

        if (Common.getUserType() != null && ((Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Education Officer")))) {

            Intent intent = new Intent(ReplacementActivity.this, ReplacementSchoolsActivity.class);
            intent.putExtra("componentSchoolsDetailsList", (Serializable) componentSchoolsDetailsList);
            intent.putExtra("Component_Id",component_Id);
            startActivity(intent);

        }
        else if (Common.getUserType() != null && Common.getUserType().equals("Head Master")) {
            Intent intent = new Intent(ReplacementActivity.this, ReplacementDashboardActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Requires the "componentSizeDetailsList" extra, because its size() is read right away.
     * "School_Id" is read only for the two officer roles, whose button reads "APPROVE" instead of
     * "Submit".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement2);

        // Configured here but shown only by submitData(), which sets the same options again before
        // showing it.
        Asyncdialog = new ProgressDialog(ReplacementActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        sizeSpinner = (Spinner)findViewById(R.id.replacementSizeSpinner);
        qunatity_ll = (LinearLayout)findViewById(R.id.quantity_ll);
        reason_ll = (LinearLayout)findViewById(R.id.checkbox_ll);
        remarks_ll = (LinearLayout)findViewById(R.id.remarks_ll);
        quantity_et = (EditText)findViewById(R.id.quantity_et);
        remarks_et = (EditText)findViewById(R.id.remarks_et);
        tv_reason_heading = (TextView)findViewById(R.id.tv_reason_heading);
        btnSubmit = (Button)findViewById(R.id.btnsubmit);

        component_Id = getIntent().getStringExtra("Component_Id");

        if(Common.getUserType() !=null &&(Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Education Officer"))) {

            school_Id = getIntent().getStringExtra("School_Id");

            btnSubmit.setText("APPROVE");
        }

        else if(Common.getUserType() !=null && Common.getUserType().equals("Head Master")) {
            btnSubmit.setText("Submit");
        }

        masterDB = new MasterDB(this);
        componentSizeDetailsList = new ArrayList<>();
        // Kept only so onBackPressed can hand the school list back to ReplacementSchoolsActivity.
        componentSchoolsDetailsList =(List<ComponentSchoolDetails>) getIntent().getSerializableExtra("componentSchoolsDetailsList");
        componentSizeDetailsList = (List<ComponentSizeDetails>) getIntent().getSerializableExtra("componentSizeDetailsList");

        sizeSpinnerData = new ArrayList<>();
        // The placeholder sits at index 0, so the first real size is at spinner position 1.
        sizeSpinnerData.add("Select Size");
        for(int i=0;i<componentSizeDetailsList.size();i++){
            sizeSpinnerData.add(componentSizeDetailsList.get(i).getSizeName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, sizeSpinnerData);
        sizeSpinner.setAdapter(arrayAdapter);

        if(sizeSpinnerData.size() > 0){
            sizeSpinner.setVisibility(View.VISIBLE);
        }
        else{
            sizeSpinner.setVisibility(View.GONE);
        }


        // Picking the placeholder hides the input block and the button. Picking a size shows the
        // block, reloads reasons for component_Id and SizeId, and rebuilds the checkboxes.
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!(parent.getSelectedItem().toString().equalsIgnoreCase("Select Size"))){
                    // Matches by size name ignoring case; if two sizes share a name, the later
                    // one's id wins.
                    for(int i=0;i<componentSizeDetailsList.size();i++){
                        if(parent.getSelectedItem().toString().equalsIgnoreCase(componentSizeDetailsList.get(i).getSizeName())){
                            SizeId = componentSizeDetailsList.get(i).getSize();
                        }
                    }

                    componentReasonsDetailsList = new ArrayList<>();
                    componentReasonsDetailsList = masterDB.getReplacementReasonDetails(component_Id,SizeId);

                    qunatity_ll.setVisibility(View.VISIBLE);
                    reason_ll.setVisibility(View.VISIBLE);
                    remarks_ll.setVisibility(View.VISIBLE);
                    tv_reason_heading.setVisibility(View.VISIBLE);

                    // Both fields are cleared before stored values are filled in, so text from a
                    // previous size does not carry over. Stored quantity and remarks come from the
                    // size row at position-1; for example, position 2 reads index 1.
                    quantity_et.setText("");
                    remarks_et.setText("");
                    if(!(componentSizeDetailsList.get(position-1).getQuantity().equals("")))
                        quantity_et.setText(componentSizeDetailsList.get(position-1).getQuantity());
                    if(!(componentSizeDetailsList.get(position-1).getRemarks().equals("")))
                        remarks_et.setText(componentSizeDetailsList.get(position-1).getRemarks());

                    // Is_Editable "Y" enables input and the button. Otherwise input is locked, but
                    // officers keep the button so they can still approve, while Head Masters lose
                    // it.
                    if(componentSizeDetailsList.get(position-1).getIs_Editable().equals("Y")){
                        quantity_et.setEnabled(true);
                        remarks_et.setEnabled(true);
                        btnSubmit.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        quantity_et.setEnabled(false);
                        remarks_et.setEnabled(false);

                        if (Common.getUserType() != null && ((Common.getUserType().equalsIgnoreCase("Mandal Education Officer") || Common.getUserType().equalsIgnoreCase("District Education Officer")))) {
                            btnSubmit.setVisibility(View.VISIBLE);
                        }
                        else if (Common.getUserType() != null && Common.getUserType().equals("Head Master")) {
                            btnSubmit.setVisibility(View.GONE);
                        }
                    }

                    // Clears old checkboxes so that picking another size replaces the reason list
                    // instead of adding to it.
                    reason_ll.removeAllViews();
                    if (componentReasonsDetailsList.size() > 0 && componentReasonsDetailsList != null) {
                        // Remarks start hidden whenever reasons exist. If there are no reasons,
                        // remarks stay visible from the step above and validate() does not check
                        // them.
                        remarks_ll.setVisibility(View.GONE);
                        for (int i = 0; i < componentReasonsDetailsList.size(); i++) {

                            CheckBox cb = new CheckBox(ReplacementActivity.this);
                            cb.setTextSize(13);
                            cb.setText(componentReasonsDetailsList.get(i).getQuestionName());
                            // No listener is attached when setChecked runs for stored "Y" values,
                            // so loading saved state does not write back into the reason rows.
                            cb.setOnCheckedChangeListener(null);
                            if (componentReasonsDetailsList.get(i).getValue().equals("Y")) {
                                cb.setChecked(true);
                            }
                            if(componentSizeDetailsList.get(position-1).getIs_Editable().equals("Y")){
                                cb.setEnabled(true);
                            }
                            else
                            {
                                // Checkboxes follow the same Is_Editable rule as the text fields,
                                // so officers see reasons read-only on locked rows.
                                cb.setEnabled(false);
                            }

                            // Only the reason 06 row sets remarks_ll visibility, so after the
                            // loop it reflects whether reason 06 is checked.
                            if(componentReasonsDetailsList.get(i).getQuestionID().equals("06") && componentReasonsDetailsList.get(i).getValue().equals("Y"))
                            {
                                remarks_ll.setVisibility(View.VISIBLE);
                            }
                            else if(componentReasonsDetailsList.get(i).getQuestionID().equals("06"))
                            {
                                remarks_ll.setVisibility(View.GONE);
                            }

                            // Copies the loop index into a final local so the listener can update
                            // its own reason row later.
                            final int finalI = i;
                            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    cbSelectedData = new String[componentReasonsDetailsList.size()];
                                    if (isChecked)
                                        cbSelectedData[finalI] = "Y";
                                    else
                                        cbSelectedData[finalI] = "N";

                                    // Writes the new state into the shared reason row, which is
                                    // what validate() counts and submitData() joins.
                                    componentReasonsDetailsList.get(finalI).setValue(String.valueOf(cbSelectedData[finalI]));

                                    // Unchecking reason 06 hides the remarks block, so validate()
                                    // stops requiring remarks. The typed text stays in the field
                                    // but is not sent.
                                    if(componentReasonsDetailsList.get(finalI).getQuestionID().equals("06") && componentReasonsDetailsList.get(finalI).getValue().equals("Y"))
                                    {
                                        remarks_ll.setVisibility(View.VISIBLE);
                                    }
                                    else if(componentReasonsDetailsList.get(finalI).getQuestionID().equals("06"))
                                    {
                                        remarks_ll.setVisibility(View.GONE);
                                    }
                                }
                            });
                            reason_ll.addView(cb);
                        }
                    }
                }
                else {
                    // The placeholder was picked, so every input and the button are hidden until a
                    // real size is chosen.
                    qunatity_ll.setVisibility(View.GONE);
                    reason_ll.setVisibility(View.GONE);
                    remarks_ll.setVisibility(View.GONE);
                    tv_reason_heading.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Applies the same hiding as picking the placeholder.
                qunatity_ll.setVisibility(View.GONE);
                reason_ll.setVisibility(View.GONE);
                remarks_ll.setVisibility(View.GONE);
                tv_reason_heading.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
            }
        });


        // Posts only when validate() passes; every failed check shows its own alert and sends
        // nothing.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validate()) {
                    submitData();
                }
            }
        });

    }
}
