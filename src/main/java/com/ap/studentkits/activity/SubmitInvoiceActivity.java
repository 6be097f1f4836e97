/*
 * Shows the supplier details and turns the LoadList extra into distinct pairs. A PDF is picked
 * through the system document picker, and onActivityResult reads it whole into pdfInBytes and
 * displayName, which the submit button then validates. The upload is one Retrofit multipart call.
 * On a "200" reply, the size of ListNew decides where OK leads. pdfInBytes and displayName are set
 * and cleared together, which the submit checks rely on.
 */
package com.ap.studentkits.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.PdfResponse;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RequestHelper;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.NewDashboardActivity;
import com.ap.studentkits.utils.GlobalDeclarations;
import com.ap.studentkits.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Supplier version of Tb_/VE_SubmitInvoiceActivity: picks an invoice PDF for the school chosen in
 * InvoiceLoadsAdapter (district, mandal and component ids in Common1) and uploads it.
 */
public class SubmitInvoiceActivity extends AppCompatActivity {

    private EditText invoiceNumber;
    private TextView browseTv;
    private ProgressDialog Asyncdialog;
    private String displayName;
    /**
     * The whole file is held in memory. It is set along with displayName in onActivityResult, and
     * both are cleared together when reading fails.
     */
    private byte[] pdfInBytes;
    /**
     * Distinct pairs of columns 1 and 3 of the LoadList extra: more than one sends the user back to
     * the load list, exactly one to the dashboard.
     */
    private ArrayList<ArrayList<String>> ListNew = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_submit_invoice);

        Asyncdialog = new ProgressDialog(SubmitInvoiceActivity.this);
        Asyncdialog.setMessage("Please Wait...");
        Asyncdialog.setCancelable(false);

        // When the extra is absent, ListNew stays empty and a successful upload leads nowhere.
        ArrayList<ArrayList<String>> loadList = (ArrayList<ArrayList<String>>) getIntent().getSerializableExtra("LoadList");
        if (loadList != null) {
            for (ArrayList<String> row : loadList) {
                ArrayList<String> pair = new ArrayList<>();
                // Only columns 1 and 3 are kept, so rows that share both collapse into one pair.
                pair.add(row.get(1));
                pair.add(row.get(3));
                ListNew.add(pair);
            }
        }
        // ArrayList compares its elements, so the HashSet removes duplicate pairs, though the
        // order is lost. For example, the pairs (x,y), (x,y) and (x,z) leave 2 entries.
        ListNew = new ArrayList<>(new HashSet<>(ListNew));

        ((TextView) findViewById(R.id.supplierNameTvPq)).setText(Common1.getSupplierName());
        ((TextView) findViewById(R.id.supplierItemTvPq)).setText(Common1.getItemName());
        invoiceNumber = findViewById(R.id.et_invoiceNumber);
        browseTv = findViewById(R.id.browse);

        findViewById(R.id.captureInvoice).setOnClickListener(v -> {
            // Only openable PDF documents can be chosen; the reply comes back with request code
            // 50.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            startActivityForResult(intent, 50);
        });

        findViewById(R.id.submitPreview).setOnClickListener(v -> {
            // Checks run in order, with connectivity first. pdfInBytes is read only after
            // displayName passes, and the two are always set and cleared together.
            if (!Utils.isConnectedToInternet(SubmitInvoiceActivity.this)) {
                showAlert("Please turn on internet");
            } else if (invoiceNumber.getText().toString().trim().length() == 0) {
                showAlert("Please enter invoice number");
            } else if (displayName == null || displayName.length() == 0) {
                showAlert("Please select a pdf");
            } else if (pdfInBytes.length > 2097152) {
                showAlert("Please select a pdf below 2mb");
            } else {
                uploadInvoicePdf();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // try-with-resources closes the stream and the cursor even when reading fails.
            try (InputStream iStream = getContentResolver().openInputStream(uri)) {
                pdfInBytes = RequestHelper.readAll(iStream);
                try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                    // Falls back to the URI's last path segment when the provider returns no row.
                    displayName = cursor != null && cursor.moveToFirst()
                            ? cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            : uri.getLastPathSegment();
                }
                browseTv.setText(displayName);
            } catch (Exception e) {
                e.printStackTrace();
                pdfInBytes = null;
                displayName = null;
                showAlert("Unable to read the selected pdf. Please select it again");
            }
        }
    }

    private void uploadInvoicePdf() {
        Asyncdialog.show();
        APICall apiService = RestAdapter.createService(APICall.class);
        RequestBody fileToUpload = RequestBody.create(pdfInBytes, MediaType.parse("*/*"));
        // The part is named "file", and the chosen file's display name is sent as its file name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", displayName, fileToUpload);

        // The arguments are positional: the module is fixed, the ids come from Common1 as set by
        // the calling screen, and the invoice number comes from the field.
        Call<PdfResponse> fileUpload = apiService.uploadPdfFile1(
                Common1.getUsername(),
                Common1.getVersion(),
                "SUPPLIER INVOICE SUBMISSION",
                Common1.getLoadId(),
                Common1.getItemId(),
                Common1.getDistrictId(),
                Common1.getMandalId(),
                Common1.getSchoolId(),
                RequestHelper.textOf(invoiceNumber),
                GlobalDeclarations.financialYear,
                filePart
        );
        fileUpload.enqueue(new Callback<PdfResponse>() {
            @Override
            public void onFailure(Call<PdfResponse> call, Throwable t) {
                // The dialog is dismissed only while the activity is alive and the dialog is
                // showing.
                if (!isFinishing() && Asyncdialog.isShowing()) {
                    Asyncdialog.dismiss();
                }
                showAlert("Unable to submit the data. Please try again" + t.getMessage());
            }

            @Override
            public void onResponse(Call<PdfResponse> call, Response<PdfResponse> response) {
                if (!isFinishing() && Asyncdialog.isShowing()) {
                    Asyncdialog.dismiss();
                }
                // An HTTP error or an empty body gets a generic message, whatever the server said.
                if (!response.isSuccessful() || response.body() == null) {
                    showAlert("Unable to submit the data. Please try again");
                } else if (!"200".equalsIgnoreCase(response.body().getResponseCode())) {
                    showAlert(response.body().getStatus());
                } else {
                    new AlertDialog.Builder(SubmitInvoiceActivity.this)
                            .setTitle(R.string.app_name)
                            .setMessage(response.body().getStatus())
                            .setCancelable(false)
                            .setPositiveButton("OK", (dialog, which) -> {
                                dialog.cancel();
                                // With more than one pair the user goes back to the load list with
                                // flowtype "load", and with exactly one pair to the dashboard.
                                // With none, OK just closes the dialog.
                                if (ListNew.size() > 1) {
                                    Intent intent = new Intent(SubmitInvoiceActivity.this, InvoiceCaptureActivity.class);
                                    intent.putExtra("flowtype", "load");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else if (ListNew.size() == 1) {
                                    Intent intent = new Intent(SubmitInvoiceActivity.this, NewDashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
            }
        });
    }

    private void showAlert(String msg) {
        // Only closes itself, so the user stays on the form to fix the input.
        new AlertDialog.Builder(SubmitInvoiceActivity.this)
                .setTitle(R.string.app_name)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> dialog.cancel())
                .show();
    }
}
