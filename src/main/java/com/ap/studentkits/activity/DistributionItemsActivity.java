/*
 * Shows the kit items due to one student and checks them before biometric capture. onCreate reads
 * the class, student and flag from the launching intent, fills the Aadhaar-type spinner for that
 * flag and fetches the student's components from the server. The response becomes itemsList rows
 * and shoeSizesList rows, which DistributionItemsAdapter shows in the RecyclerView. Tapping the
 * capture button runs validate, picks a full or partial kit label, stores itemsList through
 * Common1.setData and opens DeviceSelectionActivity. One progress dialog, Asyncdialog, is shown
 * when a fetch starts and is dismissed on each way out of it.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ap.studentkits.utils.StringJoinHelper;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.ap.studentkits.R;
import com.ap.studentkits.adapter.DistributionItemsAdapter;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.ComponentDetails;
import com.ap.studentkits.beans.ShoeSizeDetails;
import com.ap.studentkits.beans.VolleySingleton;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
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

public class DistributionItemsActivity extends AppCompatActivity {

    /**
     * Shared by both fetch paths and both parsers; created in onCreate, so the fetch methods must
     * run after it exists.
     */
    private ProgressDialog Asyncdialog;
    Button captureBiometric;
    Spinner aadharTypeSpinner;
    /**
     * classID, studentID, flag and gender come from the launching intent; aadharType is set by the
     * spinner listener and kitType only when the capture button passes validation.
     */
    private String classID, studentID, gender, aadharType, flag, kitType;
    /**
     * One row per component, each a list of 14 strings by position: 0 component id, 1 name, 2
     * quantity, 3 medium, 4 available quantity, 5 selection flag starting at "N", 6 size name, 7
     * size id, 8 mandatory flag, 9 delivered flag, 10 enabled flag, 11 blank, 12 chosen shoe size
     * and 13 its balance, both starting blank. validate, the delivered count and the click handler
     * read these positions, so both parsers must keep this order.
     */
    private ArrayList<ArrayList<String>> itemsList = new ArrayList<>();
    private RecyclerView rvItems;
    /**
     * Shoe size choices passed to the adapter: row 0 is the placeholder ["", "Select Shoe Size",
     * ""], followed by one [size id, size name, balance quantity] row per size sent by the server.
     */
    private ArrayList<ArrayList<String>> shoeSizesList = new ArrayList<>();

    /**
     * Modal message with a single Ok button; setCancelable(false) means back or an outside tap
     * cannot close it, only the button can.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Volley path for the same DISTRIBUTION_GET_ITEMS request that downloadItems sends through
     * Retrofit; it posts a hand-built JSON body and passes the raw reply string to parseJson. The
     * progress dialog is shown before the connectivity check, so the offline branch and the JSON
     * error branch dismiss it again themselves.
     */
    private void callItems() {
        Asyncdialog.show();
        if (isConnectedToInternet()) {
            String myUrl = RequestHelper.buildUrl(new StringBuilder(), "RejectedLoad/RejectedLoadDetails");
            try {
                // Session fields come from Common1, the school from Common, and the class and
                // student from the intent extras read in onCreate; the server picks the student's
                // kit from these values.
                JSONObject loginJSONObject = new JSONObject();
                loginJSONObject.put("USER_NAME", Common1.getUsername());
                loginJSONObject.put("SESSION_ID", Common1.getSessionID());
                loginJSONObject.put("MODULE", "DISTRIBUTION_GET_ITEMS");
                loginJSONObject.put("VERSION", Common1.getVersion());
                loginJSONObject.put("SCHOOL_ID", Common.getSchoolId());
                loginJSONObject.put("CLASS", classID);
                loginJSONObject.put("STUDENT_ID", studentID);
                loginJSONObject.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                loginJSONObject.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                final String mRequestBody = loginJSONObject.toString();

                // 1 = POST
                Request<String> stringRequest = new StringRequest(Request.Method.POST, myUrl,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // parseJson dismisses the progress dialog on each branch it takes,
                                // so this listener does not.
                                parseJson(response);
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The isFinishing checks stop a dialog being dismissed or shown
                                // for an activity that is already closing, where Android cannot
                                // attach or detach its window.
                                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                    Asyncdialog.dismiss();
                                }
                                androidx.appcompat.app.AlertDialog.Builder AlB = new androidx.appcompat.app.AlertDialog.Builder(
                                        DistributionItemsActivity.this);
                                AlB.setTitle(getString(R.string.app_name));
                                AlB.setMessage("Unable to get proper response from server.");
                                AlB.setCancelable(false);
                                AlB.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                });
                                if (!isFinishing()) {
                                    AlB.create().show();
                                }
                            }
                        }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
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
                        Map<String, String> headers = RequestHelper.headerMap("Content-Type","application/json; charset=utf-8");
                        try {
                            headers.put("USER_NAME", AES.AESDecryption(Preferences.getIns(DistributionItemsActivity.this).getUserID()));
                            headers.put("JWT_TOKEN", AES.AESDecryption(Preferences.getIns(DistributionItemsActivity.this).getJwtToken()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return headers;
                    }
                };
                // The timeout comes from Common1.getRetryTime(), while the retry count and backoff
                // multiplier keep Volley's defaults.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(Common1.getRetryTime(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } catch (JSONException e) {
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
     * Retrofit path, and the one onCreate uses: it fills a BaseRequest with the same fields as
     * callItems and hands a successful, non-empty body to processData. Any other reply or a
     * transport failure closes the dialog and shows a message; an exception while building the
     * call is only logged once the dialog is closed.
     */
    private void downloadItems() {
        Asyncdialog.show();
        try {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setUserName(Common1.getUsername());
            baseRequest.setSession_id(Common1.getSessionID());
            baseRequest.setVersion(Common1.getVersion());
            baseRequest.setAppType(Common1.getSelectedAppType());
            baseRequest.setFinancialYear(GlobalDeclarations.financialYear);
            baseRequest.setModule("DISTRIBUTION_GET_ITEMS");
            baseRequest.setSchoolId(Common.getSchoolId());
            baseRequest.setCLASS(classID);
            baseRequest.setStudentId(studentID);
            // createService is called statically on the next line; the RestAdapter made here is
            // not kept.
            new RestAdapter(this);
            APICall apiCall = RestAdapter.createService(APICall.class);
            apiCall.downloadDistributedItems(baseRequest).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Dismissed before processData runs; processData's own dismiss is guarded by
                    // isShowing, so the second call does nothing.
                    Asyncdialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            processData(response.body());
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    } else {
                        AlertUser("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Asyncdialog.dismiss();
                    AlertUser("Unable to get proper response from server. Please check your connection and try again");
                }
            });
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing())
                Asyncdialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Turns the raw JSON reply into itemsList and shoeSizesList, replacing both lists so nothing
     * is kept from an earlier load. optString returns an empty string for a missing key, so a
     * reply with no RESPONSE_CODE takes the error branch and shows RESPONSE_MESSAGE. An entry that
     * is not a JSON object yields null from optJSONObject, and the exception this causes is caught
     * below as "Exception Occurred".
     */
    private void parseJson(String response) {
        itemsList = new ArrayList<>();
        shoeSizesList = new ArrayList<>();
        // The placeholder row is added before any server sizes, so it always sits at index 0 of
        // shoeSizesList.
        ArrayList<String> shoeSizeList = new ArrayList<>();
        shoeSizeList.add("");
        shoeSizeList.add("Select Shoe Size");
        shoeSizeList.add("");
        shoeSizesList.add(shoeSizeList);
        try {
            JSONObject rootObject = new JSONObject(response);
            if (rootObject.optString("RESPONSE_CODE").equalsIgnoreCase("200")) {
                JSONArray component_details = rootObject.optJSONArray("ComponentDetails");
                if (component_details != null && component_details.length() > 0) {
                    for (int i = 0; i < component_details.length(); i++) {
                        JSONObject component_detailsOBJ = component_details.optJSONObject(i);

                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(component_detailsOBJ.optString("COMPONENT_ID"));
                        arrayList.add(component_detailsOBJ.optString("COMPONENT_NAME"));
                        arrayList.add(component_detailsOBJ.optString("QUANTITY"));
                        arrayList.add(component_detailsOBJ.optString("MEDIUM"));
                        arrayList.add(component_detailsOBJ.optString("AVAILABLE_QUANTITY"));
                        // Position 5 starts as "N"; validate and the click handler treat "Y" there
                        // as chosen for distribution.
                        arrayList.add("N");
                        arrayList.add(component_detailsOBJ.optString("SIZE_NAME"));
                        arrayList.add(component_detailsOBJ.optString("SIZE_ID"));
                        arrayList.add(component_detailsOBJ.optString("IS_MANDATORY")); //Flag for mandatory
                        arrayList.add(component_detailsOBJ.optString("IS_DELIVERED")); //Flag for Delivered
                        arrayList.add(component_detailsOBJ.optString("IS_ENABLED")); //To enable and disable component
                        // Position 11 is a blank filler that keeps the shoe size and balance at
                        // positions 12 and 13.
                        arrayList.add("");
                        arrayList.add("");// shoe size of spinner
                        arrayList.add("");// balance quantity of shoe size of spinner
                        itemsList.add(arrayList);
                    }
                }

                JSONArray shoeSizeDetails = rootObject.optJSONArray("ShoeSizeDetails");
                if (shoeSizeDetails != null && shoeSizeDetails.length() > 0) {
                    for (int i = 0; i < shoeSizeDetails.length(); i++) {
                        JSONObject shoeSizeDetailsOBJ = shoeSizeDetails.optJSONObject(i);

                        ArrayList<String> shoeSizeDetailsArrayList = new ArrayList<>();
                        shoeSizeDetailsArrayList.add(shoeSizeDetailsOBJ.optString("SIZE_ID"));
                        shoeSizeDetailsArrayList.add(shoeSizeDetailsOBJ.optString("SIZE_NAME"));
                        shoeSizeDetailsArrayList.add(shoeSizeDetailsOBJ.optString("BAL_QTY"));
                        shoeSizesList.add(shoeSizeDetailsArrayList);
                    }
                }

                // The capture button stays enabled only while at least one component is not marked
                // delivered. For example, 3 rows with 3 "Y" flags disable it, 2 of 3 leave it
                // enabled; with no rows the count 0 equals the size 0, so it is also disabled.
                int deliveredCount = 0;
                for (ArrayList<String> component : itemsList) {
                    if (component.get(9).equalsIgnoreCase("Y")) {
                        deliveredCount++;
                    }
                }

                if (deliveredCount == itemsList.size()) {
                    captureBiometric.setEnabled(false);
                } else {
                    captureBiometric.setEnabled(true);
                }

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // With no components the user is sent back to DistributionStudentsActivity for the
                // same class; FLAG_ACTIVITY_CLEAR_TOP removes the activities above that screen if
                // it is already in the task.
                if (itemsList != null && itemsList.size() > 0) {
                    DistributionItemsAdapter itemsAdapter = new DistributionItemsAdapter(
                            DistributionItemsActivity.this, itemsList, classID, studentID, kitType, shoeSizesList);
                    rvItems.setLayoutManager(new LinearLayoutManager(DistributionItemsActivity.this));
                    rvItems.setAdapter(itemsAdapter);
                } else {
                    new AlertDialog.Builder(DistributionItemsActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Items available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(DistributionItemsActivity.this, DistributionStudentsActivity.class);
                                    intent.putExtra("CLASS", classID);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }).show();
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // Non-200 replies show the server's own message, and the user stays on this
                // screen.
                androidx.appcompat.app.AlertDialog.Builder AlB = new androidx.appcompat.app.AlertDialog.Builder(this);
                AlB.setMessage(rootObject.optString("RESPONSE_MESSAGE"));
                AlB.setCancelable(false);
                AlB.setTitle(this.getString(R.string.app_name));
                AlB.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                AlB.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Same result as parseJson, but built from the Retrofit BaseResponse beans rather than raw
     * JSON, producing the identical 14-position rows and 3-position shoe rows. A null response
     * code throws inside the try and is reported as "Exception Occurred".
     */
    private void processData(BaseResponse baseResponse) {
        itemsList = new ArrayList<>();
        shoeSizesList = new ArrayList<>();
        ArrayList<String> shoeSizeList = new ArrayList<>();
        shoeSizeList.add("");
        shoeSizeList.add("Select Shoe Size");
        shoeSizeList.add("");
        shoeSizesList.add(shoeSizeList);
        try {
            if (baseResponse.getResponse_Code().equalsIgnoreCase("200")) {
                List<ComponentDetails> component_details = baseResponse.getComponentDetailsList();
                if (component_details != null && component_details.size() > 0) {
                    for (int i = 0; i < component_details.size(); i++) {
                        ComponentDetails component_detailsOBJ = component_details.get(i);

                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(component_detailsOBJ.getComponentId());
                        arrayList.add(component_detailsOBJ.getComponentName());
                        arrayList.add(component_detailsOBJ.getQuantity());
                        arrayList.add(component_detailsOBJ.getMedium());
                        arrayList.add(component_detailsOBJ.getAvailableQuantity());
                        arrayList.add("N");
                        arrayList.add(component_detailsOBJ.getSizeName());
                        arrayList.add(component_detailsOBJ.getSizeId());
                        arrayList.add(component_detailsOBJ.getIsMandatory()); //Flag for mandatory
                        arrayList.add(component_detailsOBJ.getIsDelivered()); //Flag for Delivered
                        arrayList.add(component_detailsOBJ.getIsEnabled()); //To enable and disable component
                        arrayList.add("");
                        arrayList.add("");// shoe size of spinner
                        arrayList.add("");// balance quantity of shoe size of spinner
                        itemsList.add(arrayList);
                    }
                }

                List<ShoeSizeDetails> shoeSizeDetails = baseResponse.getShoeSizeDetailsList();
                if (shoeSizeDetails != null && shoeSizeDetails.size() > 0) {
                    for (int i = 0; i < shoeSizeDetails.size(); i++) {
                        ShoeSizeDetails shoeSizeDetailsOBJ = shoeSizeDetails.get(i);

                        ArrayList<String> shoeSizeDetailsArrayList = new ArrayList<>();
                        shoeSizeDetailsArrayList.add(shoeSizeDetailsOBJ.getSizeId());
                        shoeSizeDetailsArrayList.add(shoeSizeDetailsOBJ.getSizeName());
                        shoeSizeDetailsArrayList.add(shoeSizeDetailsOBJ.getBalanceQuantity());
                        shoeSizesList.add(shoeSizeDetailsArrayList);
                    }
                }

                // Same delivered-count rule as in parseJson, based on position 9 of each row.
                int deliveredCount = 0;
                for (ArrayList<String> component : itemsList) {
                    if (component.get(9).equalsIgnoreCase("Y")) {
                        deliveredCount++;
                    }
                }

                if (deliveredCount == itemsList.size()) {
                    captureBiometric.setEnabled(false);
                } else {
                    captureBiometric.setEnabled(true);
                }

                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                // Builds the adapter with the lists just filled; kitType is passed too, but it
                // only gets a value when the capture button passes validation.
                if (itemsList != null && itemsList.size() > 0) {
                    DistributionItemsAdapter itemsAdapter = new DistributionItemsAdapter(
                            DistributionItemsActivity.this, itemsList, classID, studentID, kitType, shoeSizesList);
                    rvItems.setLayoutManager(new LinearLayoutManager(DistributionItemsActivity.this));
                    rvItems.setAdapter(itemsAdapter);
                } else {
                    new AlertDialog.Builder(DistributionItemsActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("No Items available")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(DistributionItemsActivity.this, DistributionStudentsActivity.class);
                                    intent.putExtra("CLASS", classID);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }).show();
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder AlB = new androidx.appcompat.app.AlertDialog.Builder(this);
                AlB.setMessage(baseResponse.getResponse_Message());
                AlB.setCancelable(false);
                AlB.setTitle(this.getString(R.string.app_name));
                AlB.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                AlB.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Exception Occurred");
            e.printStackTrace();
        }
    }

    /**
     * Chooses one of seven string-array resources for the Aadhaar-type spinner from the FLAG
     * extra. flag must be one of "A" to "G": any other value leaves adapter null, and a null flag
     * makes the string switch itself throw, so onCreate fails in both cases.
     */
    private void setAadharSpinner() {
        ArrayAdapter<CharSequence> adapter = null;

        switch (flag) {
            case "A":
                adapter = ArrayAdapter.createFromResource(this,
                        R.array.aadhar_type_array_a, android.R.layout.simple_spinner_item);
                break;
            case "B":
                adapter = ArrayAdapter.createFromResource(this,
                        R.array.aadhar_type_array_b, android.R.layout.simple_spinner_item);
                break;
            case "C":
                adapter = ArrayAdapter.createFromResource(this,
                        R.array.aadhar_type_array_c, android.R.layout.simple_spinner_item);
                break;
            case "D":
                adapter = ArrayAdapter.createFromResource(this,
                        R.array.aadhar_type_array_d, android.R.layout.simple_spinner_item);
                break;
            case "E":
                adapter = ArrayAdapter.createFromResource(this,
                        R.array.aadhar_type_array_e, android.R.layout.simple_spinner_item);
                break;
            case "F":
                adapter = ArrayAdapter.createFromResource(this,
                        R.array.aadhar_type_array_f, android.R.layout.simple_spinner_item);
                break;
            case "G":
                adapter = ArrayAdapter.createFromResource(this,
                        R.array.aadhar_type_array_g, android.R.layout.simple_spinner_item);
                break;
        }

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aadharTypeSpinner.setAdapter(adapter);
    }

    /**
     * Checks every row in order and stops at the first failing rule with a message; when no rule
     * fails it returns true, which includes an empty itemsList. Positions 2 and 4 must hold
     * integer text, since Integer.parseInt throws on anything else.
     */
    private boolean validate() {
        int notSelectedCount = 0;
        for (ArrayList<String> component : itemsList) {
            // A mandatory, undelivered, unselected row whose available quantity is below its
            // required quantity blocks distribution; for example available 0 against quantity 2
            // with flags Y, N, N stops here.
            if (Integer.parseInt(component.get(4)) < Integer.parseInt(component.get(2))
                    && component.get(8).equalsIgnoreCase("Y")
                    && component.get(9).equalsIgnoreCase("N")
                    && component.get(5).equalsIgnoreCase("N")) {
                AlertUser(StringJoinHelper.join(new StringBuilder("As there is no available quantity for Component : "),
                        component.get(6), ", and it is mandatory to distribute it, You are not allowed to distribute."));
                return false;
            }
            // This check sits inside the loop, so it runs only when there is at least one row, and
            // only after the first row has passed the rule above.
            if (aadharType.equalsIgnoreCase("Select Aadhar Type")) {
                AlertUser("Please select aadhaar type..");
                return false;
            }
            // A mandatory row that is not yet delivered must be selected.
            if (component.get(9).equalsIgnoreCase("N")
                    && component.get(8).equalsIgnoreCase("Y")
                    && component.get(5).equalsIgnoreCase("N")) {
                AlertUser("Please select Mandatory Component : " + component.get(6));
                return false;
            }
            // Only for component id "04": a selected row with a real size chosen (neither blank
            // nor the placeholder) and a balance of exactly "0" is rejected.
            if (component.get(5).equalsIgnoreCase("Y")
                    && component.get(0) != null
                    && component.get(0).equalsIgnoreCase("04")
                    && !component.get(12).equalsIgnoreCase("")
                    && !component.get(12).equalsIgnoreCase("Select Shoe Size")
                    && !component.get(13).equalsIgnoreCase("")
                    && component.get(13).equalsIgnoreCase("0")) {
                AlertUser(StringJoinHelper.join(new StringBuilder("Balance quantity for the selected size "),
                        component.get(12), " is zero"));
                return false;
            }
            // notSelectedCount is compared to the full list size inside the loop, so it can only
            // match on the last row, and only when every row is "N". With 3 rows all unselected
            // the count reaches 3 on the third pass and validation fails.
            if (component.get(5).equalsIgnoreCase("N")) {
                notSelectedCount++;
            }
            if (notSelectedCount == itemsList.size()) {
                AlertUser("There are no items available with balance quantity");
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the active NetworkInfo and counts a connecting network as connected; it returns false
     * when there is no ConnectivityManager or no active network.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_items);

        rvItems = (RecyclerView) findViewById(R.id.rvItems);
        captureBiometric = (Button) findViewById(R.id.btncaptureBiometric);
        aadharTypeSpinner = findViewById(R.id.aadharTypeSpinner);

        Asyncdialog = new ProgressDialog(DistributionItemsActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        Bundle bundle = getIntent().getExtras();
        classID = bundle.getString("CLASS");
        studentID = bundle.getString("STUDENT_ID");
        flag = bundle.getString("FLAG");
        gender = bundle.getString("GENDER");
        setAadharSpinner();

        aadharTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                // Stores the chosen text itself, not its position; validate compares it with
                // "Select Aadhar Type", and the same text is passed on as AADHAR_TYPE.
                aadharType = (String) parent.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        captureBiometric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kit type counts only undelivered rows: if each of them is selected it is "Full
                // kit", otherwise "Partial Kit". For example, 4 rows with 1 delivered and 2 of the
                // other 3 selected give 3 against 2, so "Partial Kit".
                if (validate()) {
                    int count = 0;
                    int checkedCount = 0;
                    for (int i = 0; i < itemsList.size(); i++) {
                        if (!itemsList.get(i).get(9).equalsIgnoreCase("Y")) {
                            count++;
                            if (itemsList.get(i).get(5).equalsIgnoreCase("Y")) {
                                checkedCount++;
                            }
                        }
                    }
                    if (count == checkedCount) {
                        kitType = "Full kit";
                    } else {
                        kitType = "Partial Kit";
                    }

                    Intent intent = new Intent(DistributionItemsActivity.this, DeviceSelectionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("CLASS", classID);
                    bundle.putString("STUDENT_ID", studentID);
                    bundle.putString("AADHAR_TYPE", aadharType);
                    bundle.putString("FLAG", flag);
                    bundle.putString("KIT_TYPE", kitType);
                    intent.putExtras(bundle);
                    // The full row list goes through Common1.setData and not through the bundle,
                    // so it must be stored before startActivity opens DeviceSelectionActivity.
                    Common1.setData(itemsList);
                    startActivity(intent);
                }
            }
        });

        // The fetch starts once in onCreate; the list is filled only when the server replies, so
        // the button does nothing useful until then.
        downloadItems();
    }
}
