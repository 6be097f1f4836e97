/*
 * Registers a transporter's bank account by collecting a name, address, IFSC code, account number,
 * account holder name and a chosen PDF, then uploading them to the server as one multipart
 * request. Typing an 11-character IFSC code triggers callBankDetails, whose response goes to
 * parseJson; parseJson shows or hides the account fields and sets the value flag, and
 * submitValidate reads that flag before makeFinalSubmission may run. The PDF comes from the system
 * document picker and is read into pdfInBytes and displayName in onActivityResult, and both
 * validators and the upload read those two fields. Each network path shows the shared progress
 * dialog first and dismisses it on response, failure or exception, and it reports results through
 * modal dialogs.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.ap.studentkits.R;
import com.ap.studentkits.beans.BankDetailsMEO;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.PdfAccountSubmissionResponse;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import retrofit2.Callback;
import retrofit2.Response;

public class AccountRegistrationActivity extends AppCompatActivity  {

    private Button submit;
    /**
     * The five text inputs. The validators and the IFSC watcher read them into the matching String
     * fields below, and makeFinalSubmission sends those strings rather than re-reading the views.
     */
    private EditText transporter_name_et,transporter_address_et,ifsc_code_et,ac_number_et,ac_holder_name_et;
    /**
     * Snapshot of the form taken by the last validator run. The submission sends these values, so
     * they are only current when submitValidate has just returned true.
     */
    private String ifscCode,transporter_name,transporter_address,bankName,ac_no,ac_holder_name;
    private TextView bankName_tv;
    private LinearLayout bank_ll,ac_no_ll,ac_holder_name_ll;
    /**
     * One progress dialog shared by the bank lookup and the submission. makeFinalSubmission
     * changes its message to the submitting text, and nothing sets it back, so later lookups show
     * that text.
     */
    private ProgressDialog Asyncdialog;
    /**
     * Each entry is a two-element list: index 0 holds an identifier (the IFSC code in parseJson,
     * BANK_ID in parseJson1) and index 1 holds the bank name. Only entry 0 is ever displayed.
     */
    private ArrayList<ArrayList<String>> bankNameslist = new ArrayList<>();
    private TextView browseTv;
    private ImageView iv_upload_pdf;
    private Uri uri;
    /**
     * Raw bytes of the picked PDF, null until a file is chosen. Its length is compared with
     * 1048576 bytes (1024 × 1024) by both validators.
     */
    byte[] pdfInBytes;
    /**
     * Picked file's name, shown in browseTv and sent as the multipart file name. The validators
     * use it to tell whether a PDF was picked before they touch pdfInBytes.
     */
    private String displayName;
    private Button proceed;
    // "Y" when the entered IFSC code was rejected or could not be checked, "N" when bank details were found
    private String value="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_registration);

        // The dialog cannot be cancelled by back or outside touch, so the form stays blocked until
        // a request callback dismisses it.
        Asyncdialog = new ProgressDialog(AccountRegistrationActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // Must run before the listeners below are attached, because the view fields are null until
        // findViews assigns them.
        findViews();

        // The lookup fires on any change that leaves the text exactly 11 characters long. Typing
        // the 11th character fires it, and so does replacing one character in an 11-character
        // code. Deleting to 10 and retyping fires it again. Pasting a 12-character string never
        // fires it.
        ifsc_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.length()==11) {
                    // The IFSC code is taken untrimmed, unlike the name and address, so
                    // surrounding spaces count toward the 11 characters.
                    ifscCode = ifsc_code_et.getText().toString();
                    transporter_name = transporter_name_et.getText().toString().trim();
                    transporter_address = transporter_address_et.getText().toString().trim();

                    // Results from a previous code are cleared so account details entered for
                    // another bank do not carry over to the new code.
                    bankName_tv.setText("");
                    ac_holder_name_et.setText("");
                    ac_number_et.setText("");
                    // The flag is set to "Y" before the request so submitValidate rejects the form
                    // while the lookup is pending or if it fails. Only a successful lookup with at
                    // least one bank sets it to "N".
                    value="Y";

                    callBankDetails();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Request code 150 opens the picker and is the only code onActivityResult acts on.
        iv_upload_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Restricts the picker to PDF documents; the result arrives in onActivityResult as
                // a content URI.
                intent.setType("application/pdf");
                startActivityForResult(intent,150);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation must come first, because makeFinalSubmission sends the field snapshot
                // that submitValidate captures.
                if(submitValidate()) {
                    makeFinalSubmission();
                }
            }
        });
    }

    /**
     * Looks up bank details for ifscCode with the GET_BANK_DETAILS module, sending user, session,
     * year, version and app type. The asynchronous response is handed to parseJson.
     */
    private void callBankDetails() {
        // The dialog is shown before the connectivity check, so the offline branch must dismiss it
        // too.
        Asyncdialog.show();
        if(isConnectedToInternet()) {
            try {
                BaseRequest request = new BaseRequest();
                request.setUserName(Common1.getUsername());
                request.setSession_id(Common1.getSessionID());
                request.setModule("GET_BANK_DETAILS");
                request.setFinancialYear(GlobalDeclarations.financialYear);
                request.setVersion(Common1.getVersion());
                request.setIfscCode(ifscCode);
                request.setAppType(Common1.getSelectedAppType());

                retrofit2.Call<BaseResponse> call = RestAdapter.createService(APICall.class).
                        callBankDetails(request);
                call.enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Dismissed on every response. parseJson dismisses again under a guard,
                        // and that second dismiss is harmless.
                        Asyncdialog.dismiss();
                        // An unsuccessful status and an empty body get the same generic message.
                        // The value flag stays "Y" from the text watcher, so submission stays
                        // blocked until a later lookup succeeds.
                        if(response.isSuccessful()) {
                            if(response.body()!=null) {
                                parseJson(response.body());
                            } else {
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                            Asyncdialog.dismiss();

                        }
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AccountRegistrationActivity.this);
                        String title = getString(R.string.app_name);
                        builder.setTitle(title);
                        builder.setMessage("Error Occurred.. Try Again..");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });

                        if (!isFinishing()) {
                            builder.create().show();
                        }
                    }
                });
            } catch (Exception e) {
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
     * Binds the view fields to the layout ids. Every other method depends on this having run in
     * onCreate.
     */
    private void findViews() {
        transporter_name_et = (EditText) findViewById(R.id.et_name);
        transporter_address_et = (EditText) findViewById(R.id.et_address);
        ifsc_code_et = (EditText) findViewById(R.id.et_Ifsc_code);
        bankName_tv = (TextView) findViewById(R.id.tv_bankName);
        ac_number_et = (EditText) findViewById(R.id.et_accountNumber);
        ac_holder_name_et = (EditText) findViewById(R.id.et_accountHolderName);
        ac_no_ll = (LinearLayout) findViewById(R.id.ll_ac_no);
        ac_holder_name_ll = (LinearLayout) findViewById(R.id.ll_ac_holder_name);
        bank_ll = (LinearLayout) findViewById(R.id.ll_bankName);
        submit = (Button)findViewById(R.id.btnSubmit);
        browseTv = (TextView) findViewById(R.id.browse);
        iv_upload_pdf = (ImageView) findViewById(R.id.uploadWorkOrder);
    }

    /**
     * A shorter check than submitValidate. It uses the same order up to the IFSC length test, but
     * never looks at the account fields or the value flag. The checks run in sequence and only the
     * first failure is shown.
     */
    private boolean proceedValidate() {
        ifscCode = ifsc_code_et.getText().toString();
        transporter_name = RequestHelper.textOf(transporter_name_et);
        transporter_address = RequestHelper.textOf(transporter_address_et);
        bankName = bankName_tv.getText().toString().trim();

        if(transporter_name.equalsIgnoreCase("")||transporter_name.length()==0) {
            AlertUser("Please enter transporter name");
            return false;
        } else if(transporter_address.equalsIgnoreCase("")||transporter_address.length()==0) {
            AlertUser("Please enter transporter address");
            return false;
        } else if((displayName==null)||(displayName.length()==0)) {
            AlertUser("Please select pdf");
            return false;
        } else if(pdfInBytes.length > 1048576) {
            AlertUser("Please select a pdf below 1mb");
            return false;
        } else if(ifscCode.equalsIgnoreCase("")||ifscCode.length()==0) {
            AlertUser("Please enter ifsc code");
            return false;
        } else if(ifscCode.length()!=11) {
            AlertUser("Please enter valid ifsc code");
            return false;
        }
        return true;
    }

    /**
     * Captures the form into the String fields, then applies each rule in a fixed order and alerts
     * only the first one that fails. Returning true means every field the submission sends is set.
     */
    private boolean submitValidate() {
        ifscCode = ifsc_code_et.getText().toString();
        transporter_name = RequestHelper.textOf(transporter_name_et);
        transporter_address = RequestHelper.textOf(transporter_address_et);
        bankName = bankName_tv.getText().toString().trim();
        ac_no = RequestHelper.textOf(ac_number_et);
        ac_holder_name = RequestHelper.textOf(ac_holder_name_et);

        if(transporter_name.equalsIgnoreCase("")||transporter_name.length()==0) {
            AlertUser("Please enter transporter name");
            return false;
        } else if(transporter_name.length()<3) {
            AlertUser("Please enter valid transporter name");
            return false;
        } else if(transporter_address.equalsIgnoreCase("")||transporter_address.length()==0) {
            AlertUser("Please enter transporter address");
            return false;
        } else if((displayName==null)||(displayName.length()==0)) {
            AlertUser("Please select pdf");
            return false;
        } else if(pdfInBytes.length > 1048576) {
            AlertUser("Please select a pdf below 1mb");
            return false;
        } else if(ifscCode.equalsIgnoreCase("")||ifscCode.length()==0) {
            AlertUser("Please enter ifsc code");
            return false;
        } else if(ifscCode.length()!=11) {
            AlertUser("Please enter valid ifsc code");
            return false;
        } else if(value!=null && value.equalsIgnoreCase("Y")){
            AlertUser("Please enter valid ifsc code");
            return false;
        } else if(ac_no.equalsIgnoreCase("")||ac_no.length()==0) {
            AlertUser("Please enter account number");
            return false;
        } else if(ac_no.length()<8) {
            AlertUser("Please enter valid account number");
            return false;
        } else if(ac_holder_name.equalsIgnoreCase("")||ac_holder_name.length()==0) {
            AlertUser("Please enter account holder name");
            return false;
        } else if(ac_holder_name.length()<3) {
            AlertUser("Please enter valid account holder name");
            return false;
        }
        return true;
    }

    /**
     * Sends the validated form as two multipart parts: the PDF under the part name "file" and a
     * JSON string of session and form fields. It then branches on the response code: 200 goes to
     * the dashboard, 205 goes to login, and 203 or any other code shows the server's message.
     */
    private void makeFinalSubmission() {
        // This message stays on the shared dialog after the submission ends.
        Asyncdialog.setMessage("Submitting data, please wait...");
        Asyncdialog.show();
        if(isConnectedToInternet()) {
            Asyncdialog.show();
            JSONObject ownerMapJson = new JSONObject();
            try {
                // The user name comes from Common here, while the lookup request takes it from
                // Common1.
                ownerMapJson.put("USER_NAME", Common.getUsername());
                ownerMapJson.put("SESSION_ID", Common1.getSessionID());
                ownerMapJson.put("MODULE", "SUBMIT_REGISTRATION_DETAILS");
                ownerMapJson.put("FINANCIAL_YEAR", GlobalDeclarations.financialYear);
                ownerMapJson.put("VERSION", Common1.getVersion());
                ownerMapJson.put("MANDAL_CODE", Common.getMandalId());
                ownerMapJson.put("VENDOR_NAME", transporter_name);
                ownerMapJson.put("ADDRESS", transporter_address);
                ownerMapJson.put("ACCOUNT_NO", ac_no);
                ownerMapJson.put("ACCOUNT_HOLDER_NAME", ac_holder_name);
                ownerMapJson.put("BANK_NAME", bankName);
                ownerMapJson.put("IFSC_CODE", ifscCode);
                ownerMapJson.put("APPLICATION_TYPE", Common1.getSelectedAppType());

                String requestParam = ownerMapJson.toString();

                // The file part uses displayName as its file name and a wildcard media type. The
                // JSON travels as a separate application/json body rather than as form fields.
                retrofit2.Call<PdfAccountSubmissionResponse> registrationSubmitCall = RestAdapter.createService(APICall.class).
                        AccountSubmissionPdf(MultipartBody.Part.createFormData("file", displayName, RequestBody.create(
                                pdfInBytes, MediaType.parse("*/*"))), RequestBody.create(
                                MediaType.parse("application/json"), requestParam));
                registrationSubmitCall.enqueue(new Callback<PdfAccountSubmissionResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<PdfAccountSubmissionResponse> call, Response<PdfAccountSubmissionResponse> response) {
                        // This first guarded dismissal covers every branch below, so the later
                        // guarded dismissals find the dialog already hidden.
                        if(!isFinishing()) {
                            if (Asyncdialog.isShowing()) {
                                Asyncdialog.dismiss();
                            }
                        }
                        if(response.isSuccessful()) {
                            if(response.body()!=null) {
                                // Response codes are compared as strings, so "200" matches and a
                                // missing code reaches the null-code message instead of throwing.
                                if(response.body().getResponseCode()!=null) {
                                    if((response.body().getResponseCode().equalsIgnoreCase("200"))){
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }
                                        new AlertDialog.Builder(AccountRegistrationActivity.this)
                                                .setTitle(getString(R.string.app_name))
                                                .setMessage(response.body().getResponseMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("OK",
                                                        new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                                int which) {
                                                                Intent ini = new Intent(AccountRegistrationActivity.this,
                                                                        DashboardActivity.class);
                                                                // With CLEAR_TOP, if the dashboard is already in the
                                                                // back stack, the activities above it, this one
                                                                // included, are removed instead of a second copy
                                                                // being stacked.
                                                                ini.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                startActivity(ini);
                                                            }
                                                        }).show();
                                    } else if ((response.body().getResponseCode().equalsIgnoreCase("203"))) {
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }
                                        AlertUser(response.body().getResponseMessage());
                                    } else if((response.body().getResponseCode().equalsIgnoreCase("205"))){
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }
                                        new AlertDialog.Builder(AccountRegistrationActivity.this)
                                                .setTitle(getString(R.string.app_name))
                                                .setMessage(response.body().getResponseMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("OK",
                                                        new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                                int which) {
                                                                Intent ini = new Intent(AccountRegistrationActivity.this,
                                                                        LoginActivity.class);
                                                                ini.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                startActivity(ini);
                                                            }
                                                        }).show();
                                    } else {
                                        if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                                            Asyncdialog.dismiss();
                                        }
                                        AlertUser(response.body().getResponseMessage());
                                    }
                                } else {
                                    AlertUser("Response code is coming as null");
                                }
                            } else {
                                AlertUser("Unable to get proper response from server");
                            }
                        } else {
                            AlertUser("Unable to submit the data. Please try again");
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<PdfAccountSubmissionResponse> call, Throwable t) {
                        if(!isFinishing()) {
                            if (Asyncdialog.isShowing()) {
                                Asyncdialog.dismiss();
                            }
                        }
                        // The throwable's message is appended with no separator, straight after
                        // "again".
                        AlertUser("Unable to submit the data. Please try again"+t.getMessage());
                    }
                });
            } catch(JSONException e) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // Offline: the dialog shown at the top of the method is dismissed and the user is
            // asked to enable internet.
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please turn on internet");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code changes nothing, so an earlier PDF and name
        // remain selected.
        if (requestCode == 150 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    uri = data.getData();
                    // Declared outside the inner try so the finally block can close the stream
                    // even when reading fails.
                    InputStream iStream = null;

                    try {
                        iStream = getContentResolver().openInputStream(uri);

                        // The whole stream is read into the array. Its length is the size that
                        // the 1 MB checks in the validators compare against.
                        pdfInBytes = RequestHelper.readAll(iStream);

                        // The file name depends on the URI scheme: content URIs are queried for
                        // the DISPLAY_NAME column, and file URIs use the last path segment. Any
                        // other scheme, or a content query that returns no rows, leaves
                        // displayName as it was.
                        String uriString = uri.toString();
                        File myFile = new File(uriString);

                        if (uriString.startsWith("content://")) {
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
                        } else if (uriString.startsWith("file://")) {
                            displayName = myFile.getName();
                        }

                        // Shows the picked name so the user can confirm the selection; displayName
                        // may be null here.
                        browseTv.setText(displayName);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        AlertUser(getString(R.string.please_try_again));
                    } catch (IOException e) {
                        e.printStackTrace();
                        AlertUser(getString(R.string.please_try_again));
                    } finally {
                        if (iStream != null) {
                            try {
                                iStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    new AlertDialog.Builder(this).setCancelable(false)
                            .setTitle(R.string.app_name)
                            .setMessage(getString(R.string.please_try_again))
                            .setNegativeButton(getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();

                }
            }
        }
        // The superclass is called after local handling, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parses a raw JSON string that has a Bank_Details array of BANK_ID and BANK_NAME objects. It
     * shows the first bank name, or the RESPONSE_MESSAGE when the array is missing or empty.
     * Unlike parseJson, it does not touch the value flag or the visibility of the account fields.
     */
    private void parseJson1(String result) {
        // The list is replaced on each call so entries from earlier parses never accumulate.
        bankNameslist = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(result);

            if (jsonObject.has("Bank_Details")) {
                JSONArray bankDetailsArray = jsonObject.optJSONArray("Bank_Details");
                if (bankDetailsArray != null) {
                    for (int i = 0; i < bankDetailsArray.length(); i++) {
                        ArrayList<String> mapValues = new ArrayList<>();

                        JSONObject bankDetailsInfo = bankDetailsArray.getJSONObject(i);

                        // optString yields an empty string for a missing key, so an object without
                        // BANK_NAME still adds a row and shows a blank name. For example,
                        // [{"BANK_ID":"1","BANK_NAME":"X"}] becomes [["1","X"]] and the screen
                        // shows X.
                        mapValues.add(bankDetailsInfo.optString("BANK_ID"));
                        mapValues.add(bankDetailsInfo.optString("BANK_NAME"));

                        bankNameslist.add(mapValues);
                    }
                }
            }

            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }

            if (bankNameslist != null && bankNameslist.size() > 0) {
                bankName_tv.setText(bankNameslist.get(0).get(1));
                bankName = bankNameslist.get(0).get(1);
            } else {
                new AlertDialog.Builder(AccountRegistrationActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(jsonObject.optString("RESPONSE_MESSAGE"))
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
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
     * Turns the lookup response into screen state. On code "200" with at least one bank, it shows
     * the account fields and the first bank name and sets value to "N". In every other case, it
     * hides the fields and shows the server message.
     */
    private void parseJson(BaseResponse result) {
        try {
            // A null response code throws here and is caught below, which only dismisses the
            // dialog, so value stays "Y" and no message appears.
            if (result.getResponse_Code().equalsIgnoreCase("200")) {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }

                ArrayList<String> mapValues = new ArrayList<>();

                ArrayList<BankDetailsMEO> bankNameList = result.getBankDetailsList();

                bankNameslist = new ArrayList<>();
                // A null list is treated like an empty one and ends in the hidden-fields branch.
                if(bankNameList!=null) {
                    for (int i = 0; i < bankNameList.size(); i++) {
                        mapValues = new ArrayList<>();

                        BankDetailsMEO bankDetailsMEO = bankNameList.get(i);
                        mapValues.add(bankDetailsMEO.getIfscCode());
                        mapValues.add(bankDetailsMEO.getBankName());

                        bankNameslist.add(mapValues);
                    }
                }

                // Only the first entry is displayed. Setting "N" is what lets submitValidate pass
                // the IFSC checks.
                if (bankNameslist != null && bankNameslist.size() > 0) {
                    ac_no_ll.setVisibility(View.VISIBLE);
                    ac_holder_name_ll.setVisibility(View.VISIBLE);
                    bank_ll.setVisibility(View.VISIBLE);
                    bankName_tv.setText(bankNameslist.get(0).get(1));
                    value="N";
                } else {
                    // A "200" with no banks hides the fields but leaves value unchanged. It is
                    // normally still "Y" from the text watcher, so submission stays blocked.
                    ac_no_ll.setVisibility(View.GONE);
                    ac_holder_name_ll.setVisibility(View.GONE);
                    bank_ll.setVisibility(View.GONE);
                    new AlertDialog.Builder(AccountRegistrationActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(result.getResponse_Message())
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                }
            } else {
                if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                ac_no_ll.setVisibility(View.GONE);
                ac_holder_name_ll.setVisibility(View.GONE);
                bank_ll.setVisibility(View.GONE);
                value="Y";
                bankName_tv.setText("");
                ac_holder_name_et.setText("");
                ac_number_et.setText("");
                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(AccountRegistrationActivity.this);
                String responseMessage = result.getResponse_Message();
                builder1.setMessage(responseMessage);
                builder1.setCancelable(false);
                builder1.setTitle(R.string.app_name);
                builder1.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });

                builder1.create().show();
            }
        } catch (Exception e) {
            if (Asyncdialog != null && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Returns true for a connecting network as well as a connected one, so a request can start
     * before the link works; such a call then ends in onFailure. A missing connectivity service
     * counts as offline.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (connectivity != null) {
            info = connectivity.getActiveNetworkInfo();
        }
        return (info != null && info.isConnectedOrConnecting());
    }

    /**
     * Shows msg in a modal dialog titled with the app name that only its Ok button closes. Every
     * validation failure and error message in this activity goes through it.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(AccountRegistrationActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok",
                        new AlertDialog.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }
}
