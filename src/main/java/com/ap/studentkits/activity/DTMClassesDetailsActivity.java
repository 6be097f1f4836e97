/*
 * Lets the user pick a class, a medium and a semester for the district and mandal passed in by the
 * caller, then opens the transfer-materials submission screen with those choices. One POST
 * request, sent from onCreate, returns all three option lists. The response is parsed into nested
 * string lists, and the spinners are built from those lists. The class spinner's listener rebuilds
 * the medium and semester spinners, and the medium spinner's listener rebuilds the semester
 * spinner, so a change higher up clears the choices below it. Each selection is kept as an id
 * string, where "-1" means nothing chosen.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.helper.RequestHelper;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;



import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SpinnerAdapter;
import com.ap.studentkits.beans.SpinnerItem;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Preferences;
import com.ap.studentkits.utils.Utils;


import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DTMClassesDetailsActivity extends AppCompatActivity {

    /**
     * Tapping this image returns to the dashboard.
     */
    private ImageView logo_home;
    /**
     * Asyncdialog covers the options request and is dismissed on every outcome: network error, no
     * connection, a parsed or failed response, or a spinner build.
     */
    private ProgressDialog Asyncdialog, Asyncdialog1;
    /**
     * selectedClass, selectedMedium and selectedSemester start at "-1", the same id the prompt
     * rows use, so validate treats them as not chosen until the user picks a real row.
     */
    String districtId, mandalId, selectedMedium = "-1", selectedMediumName, selectedClass = "-1", selectedClassName,
            selectedSemester = "-1", selectedSemesterName;
    Spinner _classesSpinner, _mediumSpinner, _semesterSpinner;
    TextView _errorTV;


    /**
     * Each inner list holds two strings read from one response entry. Medium and semester entries
     * store id then name, while class entries store the CLASS value twice.
     */
    ArrayList<ArrayList<String>> mediumList=new ArrayList<>();
    ArrayList<ArrayList<String>> classesList=new ArrayList<>();
    ArrayList<ArrayList<String>> semesterList=new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtm_classes_details);

        // Both dialogs are non-cancelable, so the user cannot dismiss the wait indicator by back
        // or an outside touch while a request is in flight.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        Asyncdialog1 = new ProgressDialog(this);
        Asyncdialog1.setMessage("Please wait...");
        Asyncdialog1.setCancelable(false);
        Asyncdialog1.setCanceledOnTouchOutside(false);

        // Views must be bound before getClassesData, because the response handler fills the
        // spinners and they must already exist.
        init();

        // The extras must be read before getClassesData, which copies districtId and mandalId into
        // the request body. The launching intent must carry extras; getExtras() returning null
        // would fail here.
        districtId = getIntent().getExtras().getString("DistrictId");
        mandalId = getIntent().getExtras().getString("MandalId");

        getClassesData();

        logo_home = (ImageView) findViewById(R.id.logo_home);
        logo_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(DTMClassesDetailsActivity.this, DashboardActivity.class);
                // CLEAR_TOP reuses an existing dashboard in the task and finishes the activities
                // above it, including this one, instead of stacking a new dashboard.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a full selection moves on; otherwise validate has already written the
                // reason into the error view.
                if (validate()) {
                    _errorTV.setText("");
                    Intent i = new Intent(DTMClassesDetailsActivity.this, DTMTransferMaterialsSubmissionActivity.class);
                    i.putExtra("DistrictId", districtId);
                    i.putExtra("MandalId", mandalId);
                    // These are the ids held by the spinner items, not their display names.
                    i.putExtra("Selected_Class", selectedClass);
                    i.putExtra("Selected_Medium", selectedMedium);
                    i.putExtra("Selected_Sem", selectedSemester);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Checks class, then medium, then semester, and reports only the first one still at "-1". For
     * example, with a class chosen but no medium, the message is "Please select Medium" whatever
     * the semester holds.
     */
    private boolean validate() {
        boolean status = false;
        if (selectedClass.equalsIgnoreCase("-1"))
            _errorTV.setText("Please select Class");
        else if (selectedMedium.equalsIgnoreCase("-1"))
            _errorTV.setText("Please select Medium");
        else if (selectedSemester.equalsIgnoreCase("-1"))
            _errorTV.setText("Please select Semester");

        else {
            status = true;
            _errorTV.setText("");
        }

        return status;
    }

    private void getClassesData() {

        // The dialog is shown before the connectivity check, so the offline branch below has to
        // dismiss it too.
        Asyncdialog.show();
        // RequestHelper.buildUrl appends this path to the base URL it supplies.
        String validateURL = RequestHelper.buildUrl(new StringBuilder(), "Indent/Indent");
        if (Utils.isConnectedToInternet(this)) {
            JSONObject jsonObject_classes = new JSONObject();
            try {
                jsonObject_classes.put("USER_NAME", Common1.getUsername());
                jsonObject_classes.put("MODULE", "Textbooks");
                jsonObject_classes.put("DID", districtId);
                jsonObject_classes.put("MID", mandalId);
                // SCHOOL_ID "-1" asks for data at mandal level rather than for one school.
                jsonObject_classes.put("SCHOOL_ID", "-1");
                jsonObject_classes.put("SESSION_ID", Common1.getSessionID());
                jsonObject_classes.put("VERSION", Common1.getVersion());
                jsonObject_classes.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                jsonObject_classes.put("APPLICATION_TYPE", Common1.getSelectedAppType());

            } catch (JSONException e) {
                // Only the dialog is closed here. Execution still goes on to build and send the
                // request with whatever fields were added before the failure.
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
            final String requestBody = jsonObject_classes.toString();

            Request<String> stringRequest = new StringRequest(Request.Method.POST, validateURL,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // On success the dialog stays up; parseJsonClasses or the spinner
                            // builders it calls dismiss it.
                            parseJsonClasses(response);
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                        Asyncdialog.dismiss();
                    }
                    showError("Error Occurred.. Try Again..");
                }
            }) {
                @Override
                public byte[] getBody() throws com.android.volley.AuthFailureError {
                    // The JSON string is sent as the raw POST body in UTF-8, matching the content
                    // type declared below.
                    return requestBody.getBytes(StandardCharsets.UTF_8);
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                    // Volley calls this when it sends the request, so the stored user ID and JWT
                    // are read and decrypted at that point, not when the request is built.
                    Map<String, String> headers = RequestHelper.headerMap("Content-Type", "application/json; charset=utf-8");


                    try {
                        headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DTMClassesDetailsActivity.this).getUserID()));
                        headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DTMClassesDetailsActivity.this).getJwtToken()));
                    } catch (Exception e) {
                        // A decryption failure is rethrown unchecked because getHeaders may only
                        // throw AuthFailureError.
                        throw new RuntimeException(e);
                    }

                    return headers;
                }
            };
            stringRequest.setRetryPolicy(
                    new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);

        } else {
            Asyncdialog.dismiss();
            showError("Please connect to Internet");
        }
    }

    private void init() {
        _classesSpinner = (Spinner) findViewById(R.id.classesSpinner);
        _mediumSpinner = (Spinner) findViewById(R.id.mediumSpinner);
        _semesterSpinner = (Spinner) findViewById(R.id.semesterSpinner);
        _errorTV = (TextView) findViewById(R.id.errorCS);

    }

    /**
     * Dispatches on RESPONSE_CODE: "200" fills the lists and spinners, "205" shows the server
     * message and sends the user to login, and any other code shows the server message. A
     * malformed body or entry lands in the catch and shows a generic error.
     */
    private void parseJsonClasses(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.optString("RESPONSE_CODE");

            // The code is compared as a string, so a missing RESPONSE_CODE gives "" and goes to
            // the final else branch.
            if (responseCode.equalsIgnoreCase("200")) {


                JSONArray dyJsonArraymedia = jsonObject.optJSONArray("Medium");
                // A missing array leaves its list empty, and its spinner then shows only the
                // prompt row.
                if (dyJsonArraymedia != null) {
                    for (int k = 0; k < dyJsonArraymedia.length(); k++) {
                        ArrayList<String> al = new ArrayList();
                        // getJSONObject throws if an entry is not an object. The catch at the end
                        // then closes the dialog and shows an error message.
                        JSONObject medObj = dyJsonArraymedia.getJSONObject(k);
                        al.add(medObj.optString("MEDIUM_ID"));
                        al.add(medObj.optString("MEDIUM"));
                        // Entries are appended to the field lists without clearing them first.
                        // Because getClassesData runs once from onCreate, each list is filled once
                        // per activity instance.
                        mediumList.add(al);
                    }
                }

                JSONArray dyJsonArrayClasses = jsonObject.optJSONArray("Classes");
                if (dyJsonArrayClasses != null) {
                    for (int m = 0; m < dyJsonArrayClasses.length(); m++) {
                        ArrayList<String> al = new ArrayList();
                        JSONObject clsObj = dyJsonArrayClasses.getJSONObject(m);
                        // CLASS is stored as both id and name. For {"CLASS":"6"} the pair is
                        // ["6","6"], so the spinner shows "6" and "6" is sent as Selected_Class.
                        al.add(clsObj.optString("CLASS"));
                        al.add(clsObj.optString("CLASS"));
                        classesList.add(al);
                    }

                }
                // The medium spinner is not built here; it is built when the class spinner's
                // selection listener first runs.
                setClassesSpinner1();

                JSONArray dyJsonArraySem = jsonObject.optJSONArray("SemesterDetails");
                if (dyJsonArraySem != null) {
                    for (int l = 0; l < dyJsonArraySem.length(); l++) {
                        ArrayList<String> al = new ArrayList();
                        JSONObject semObj = dyJsonArraySem.getJSONObject(l);
                        al.add(semObj.optString("Semester"));
                        al.add(semObj.optString("SemesterName"));
                        semesterList.add(al);
                    }

                }
                setSemesterSpinner1();


            } else if (responseCode.equalsIgnoreCase("205")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this);
                builder.setMessage(jsonObject.optString("RESPONSE_MESSAGE"));
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                // Dismissing the alert needs the OK button, because it is non-cancelable. OK
                // starts LoginActivity with CLEAR_TOP, which clears the activities above an
                // existing login screen.
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                Intent i = new Intent(DTMClassesDetailsActivity.this, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                showError(jsonObject.optString("RESPONSE_MESSAGE"));
            }

        } catch (JSONException e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
            showError("Error Occurred.. Try Again..");
        }
    }

    /**
     * Shows a non-cancelable alert with the app name as title, so the user has to press OK to
     * close it.
     */
    private void showError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                DTMClassesDetailsActivity.this);
        String app_name = getString(R.string.app_name);
        builder.setTitle(app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds the class spinner with a "-1" prompt at position 0 followed by one row per class
     * entry, so the listener's position i indexes straight into items.
     */
    private void setClassesSpinner1() {
        List<SpinnerItem> items = new ArrayList<SpinnerItem>();
        items.add(new SpinnerItem("-1", "Select Class"));

        if(classesList.size()>0)
        {
            for(int i=0;i<classesList.size();i++)
            {
                SpinnerItem itemSchool = new SpinnerItem();

                // Index 1 becomes the id and index 0 the name. For class entries both hold the
                // same CLASS value.
                itemSchool.setItemID(classesList.get(i).get(1));
                itemSchool.setItemName(classesList.get(i).get(0));

                items.add(itemSchool);
            }
        }

        SpinnerAdapter adapter=new SpinnerAdapter(this,items);

        _classesSpinner.setAdapter(adapter);
        // The dialog check also guards the later dismissals in the other builders, so calling
        // dismissal from several places is harmless once the dialog is gone.
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        _classesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing the prompt clears all three selections. Choosing a real class stores
                // it, and in both cases the medium and semester spinners are rebuilt so they start
                // again from their prompt rows.
                if (items.get(i).getItemID().equalsIgnoreCase("-1")) {

                    selectedClass = "-1";
                    selectedMedium = "-1";
                    selectedSemester = "-1";
                    setMediumSpinner1();
                    setSemesterSpinner1();
                } else {
                    selectedClassName = items.get(i).getItemName();
                    selectedClass = items.get(i).getItemID();

                    setMediumSpinner1();
                    setSemesterSpinner1();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Rebuilt from the stored mediumList each time the class changes. No request is made, so every
     * class offers the same mediums.
     */
    private void setMediumSpinner1() {
        List<SpinnerItem> items = new ArrayList<SpinnerItem>();
        items.add(new SpinnerItem("-1", "Select Medium"));

        if(mediumList.size()>0)
        {
            for(int i=0;i<mediumList.size();i++)
            {
                SpinnerItem itemSchool = new SpinnerItem();

                // Medium pairs are stored as id then name, the reverse of the index order the
                // class builder reads.
                itemSchool.setItemID(mediumList.get(i).get(0));
                itemSchool.setItemName(mediumList.get(i).get(1));

                items.add(itemSchool);
            }
        }

        SpinnerAdapter adapter=new SpinnerAdapter(this,items);

        _mediumSpinner.setAdapter(adapter);
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        _mediumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing the medium prompt also clears the semester. Any medium change rebuilds
                // the semester spinner so the user picks a semester again after it.
                if (items.get(i).getItemID().equalsIgnoreCase("-1")) {

                    selectedMedium = "-1";
                    selectedSemester = "-1";
                    setSemesterSpinner1();
                } else {
                    selectedMediumName = items.get(i).getItemName();
                    selectedMedium = items.get(i).getItemID();
                    setSemesterSpinner1();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Called directly after parsing and again from both upper listeners, so the semester spinner
     * is replaced often. Each time, it lists the same semesterList entries after the "-1" prompt.
     */
    private void setSemesterSpinner1() {
        List<SpinnerItem> items = new ArrayList<SpinnerItem>();
        items.add(new SpinnerItem("-1", "Select Semester"));

        if(semesterList.size()>0)
        {
            for(int i=0;i<semesterList.size();i++)
            {
                SpinnerItem itemSchool = new SpinnerItem();

                itemSchool.setItemID(semesterList.get(i).get(0));
                itemSchool.setItemName(semesterList.get(i).get(1));

                items.add(itemSchool);
            }
        }

        SpinnerAdapter adapter=new SpinnerAdapter(this,items);

        _semesterSpinner.setAdapter(adapter);
        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
            Asyncdialog.dismiss();
        }
        _semesterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only this listener touches selectedSemester on its own, since the semester
                // spinner has no spinner below it to reset.
                if (items.get(i).getItemID().equalsIgnoreCase("-1")) {

                    selectedSemester = "-1";
                } else {
                    selectedSemesterName = items.get(i).getItemName();
                    selectedSemester = items.get(i).getItemID();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

}
