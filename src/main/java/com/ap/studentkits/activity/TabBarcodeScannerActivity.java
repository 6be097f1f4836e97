/*
 * Shows one student's record taken from a shared holder, lets the user pick an Aadhaar type and
 * scan a barcode into the serial-number button, then hands the result to biometric capture.
 * onCreate calls initViews to load the record and bind views, then setAadharSpinner fills the
 * spinner from the record's flag. The serial button and the reCapture icon both ask for
 * permissions through Dexter and then start ScannedBarcodeActivity through scannerLauncher. The
 * launcher callback writes the returned text into the serial button and reveals reCapture and
 * captureBiometric. captureBiometric runs validate and then starts
 * TabsBiometricAuthenticationActivity; onActivityResult separately reads a ZXing result whose JSON
 * holds an INDENT_ID.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.StudentTabsData;
import com.ap.studentkits.db.Common;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class TabBarcodeScannerActivity extends AppCompatActivity {

    /**
     * Request code sent to the scanner as the "reqcode" extra; scannerLauncher routes its own
     * results and does not compare against this value.
     */
    private final static int BARCODE_CONSTANT = 105;
    private TextView studentName, className, gender, studentId, disability, disabilityPercentage;
    private AppCompatButton serialNo;
    private LinearLayout aadhaarLL;
    private Spinner aadhaarTypeSpinner;
    private Button captureBiometric;
    private ImageView reCapture;
    /**
     * The object built here is replaced in initViews by Common.getStudentTabsData() before
     * onCreate reads any of its getters.
     */
    private StudentTabsData studentTabsData = new StudentTabsData();
    /**
     * flag selects the spinner's string array. aadharType holds the last non-header spinner choice
     * and stays "" until one is picked. serialNoId is only set by onActivityResult.
     */
    private String flag, aadharType = "", serialNoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_barcode_scanner);
        // Must run first, because it swaps in the shared record and binds every view that the
        // following lines dereference; reading flag earlier would read the default object.
        initViews();
        flag = studentTabsData.getAadhaarFlag();
        // flag must be non-null here, since a switch on a null String throws NullPointerException.
        setAadharSpinner();
        // An empty serial means none has been stored yet, so the button keeps its layout text.
        if (!studentTabsData.getSerialNo().equalsIgnoreCase("")) {
            serialNo.setText(studentTabsData.getSerialNo());
        }
        // "N", in any case, locks the record by hiding the Aadhaar section and disabling the
        // serial button; any other value, including "", leaves both usable.
        if (studentTabsData.getIsEditable().equalsIgnoreCase("N")) {
            aadhaarLL.setVisibility(View.GONE);
            serialNo.setClickable(false);
            serialNo.setEnabled(false);
        } else {
            aadhaarLL.setVisibility(View.VISIBLE);
            serialNo.setClickable(true);
            serialNo.setEnabled(true);
        }
        // The permission set depends on API level: below Android 13 (TIRAMISU) it is camera plus
        // external-storage read and write, and from 13 on it is camera plus READ_MEDIA_IMAGES.
        serialNo.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(TabBarcodeScannerActivity.this).withPermissions(
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The two checks are independent: full grant launches the scanner, and a
                        // permanent denial opens settings. A partial grant with no permanent
                        // denial does nothing and needs another tap.
                        if (report.areAllPermissionsGranted()) {
                            Intent in = new Intent(TabBarcodeScannerActivity.this, ScannedBarcodeActivity.class);
                            in.putExtra("reqcode", BARCODE_CONSTANT);
                            scannerLauncher.launch(in);
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Goes straight on to the system prompt without showing a custom rationale
                        // first.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            } else {
                Dexter.withActivity(TabBarcodeScannerActivity.this).withPermissions(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_MEDIA_IMAGES).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            Intent in = new Intent(TabBarcodeScannerActivity.this, ScannedBarcodeActivity.class);
                            in.putExtra("reqcode", BARCODE_CONSTANT);
                            scannerLauncher.launch(in);
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }
        });
        // Extras come from two sources: class and student id from the shared record, and the
        // serial from the button's current text plus the chosen Aadhaar type.
        captureBiometric.setOnClickListener(view -> {
            if (validate()) {
                Intent intent = new Intent(TabBarcodeScannerActivity.this, TabsBiometricAuthenticationActivity.class);
                intent.putExtra("CLASS", studentTabsData.getClassName());
                intent.putExtra("STUDENT_ID", studentTabsData.getStudentId());
                intent.putExtra("Serial_No", serialNo.getText().toString());
                intent.putExtra("Aadhaar", aadharType);
                startActivity(intent);
            }
        });
        aadhaarTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is treated as a prompt entry. Choosing it hides reCapture but keeps
                // the old aadharType; validate rejects position 0, so that stale value is never
                // sent.
                if (pos != 0) {
                    aadharType = (String) parent.getSelectedItem();
                } else {
                    reCapture.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Same permission-then-scan flow as the serial button, used to scan again after a first
        // success.
        reCapture.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(TabBarcodeScannerActivity.this).withPermissions(
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            Intent in = new Intent(TabBarcodeScannerActivity.this, ScannedBarcodeActivity.class);
                            in.putExtra("reqcode", BARCODE_CONSTANT);
                            scannerLauncher.launch(in);
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            } else {
                Dexter.withActivity(TabBarcodeScannerActivity.this).withPermissions(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_MEDIA_IMAGES).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            Intent in = new Intent(TabBarcodeScannerActivity.this, ScannedBarcodeActivity.class);
                            in.putExtra("reqcode", BARCODE_CONSTANT);
                            scannerLauncher.launch(in);
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }
        });
    }

    /**
     * Loads the current student from Common and copies its name, class, id, gender, disability and
     * disability percentage into the read-only text views.
     */
    private void initViews() {
        studentTabsData = Common.getStudentTabsData();
        studentName = findViewById(R.id.studentNameTv);
        className = findViewById(R.id.classTv);
        gender = findViewById(R.id.genderTV);
        studentId = findViewById(R.id.schoolIdTv);
        reCapture = findViewById(R.id.reCapture);
        serialNo = findViewById(R.id.serialNoTv);
        disability = findViewById(R.id.disabilityTv);
        disabilityPercentage = findViewById(R.id.disabilityPercentageTv);
        aadhaarLL = findViewById(R.id.aadhaarLL);
        aadhaarTypeSpinner = findViewById(R.id.aadharTypeSpinner);
        captureBiometric = findViewById(R.id.captureBiometric);
        studentName.setText(studentTabsData.getStudentName());
        className.setText(studentTabsData.getClassName());
        studentId.setText(studentTabsData.getStudentId());
        gender.setText(studentTabsData.getGender());
        disability.setText(studentTabsData.getDisability());
        disabilityPercentage.setText(studentTabsData.getDisabilityPercentage());
    }

    /**
     * Opens this app's system details page so the user can grant a permission that was permanently
     * denied; NEW_TASK starts it as a separate task.
     */
    private void openSettings() {
        Intent intent = RequestHelper.newIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Each flag "A" to "G" maps to its own string array, all using the same item and dropdown
     * layouts; any other flag leaves adapter null, so the spinner is given no items.
     */
    private void setAadharSpinner() {
        ArrayAdapter<CharSequence> adapter = null;
        switch (flag) {
            case "A":
                adapter = ArrayAdapter.createFromResource(this, R.array.aadhar_type_array_a,
                        R.layout.aadhaar_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            case "B":
                adapter = ArrayAdapter.createFromResource(this, R.array.aadhar_type_array_b,
                        R.layout.aadhaar_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            case "C":
                adapter = ArrayAdapter.createFromResource(this, R.array.aadhar_type_array_c,
                        R.layout.aadhaar_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            case "D":
                adapter = ArrayAdapter.createFromResource(this, R.array.aadhar_type_array_d,
                        R.layout.aadhaar_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            case "E":
                adapter = ArrayAdapter.createFromResource(this, R.array.aadhar_type_array_e,
                        R.layout.aadhaar_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            case "F":
                adapter = ArrayAdapter.createFromResource(this, R.array.aadhar_type_array_f,
                        R.layout.aadhaar_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            case "G":
                adapter = ArrayAdapter.createFromResource(this, R.array.aadhar_type_array_g,
                        R.layout.aadhaar_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
        }

        // Apply the adapter to the spinner
        aadhaarTypeSpinner.setAdapter(adapter);
    }

    /**
     * Checks run in order and stop at the first failure, which shows a dialog and returns false:
     * first the spinner must be off the prompt at position 0, then the serial text must be
     * non-empty.
     */
    private boolean validate() {
        if (aadhaarTypeSpinner.getSelectedItemPosition() == 0) {
            AlertUser("Please select aadhaar type");
            return false;
        } else if (serialNo.getText().toString() == null || serialNo.getText().toString().equalsIgnoreCase("")) {
            AlertUser("Please scan the barcode");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Modal dialog titled with the app name; it cannot be dismissed by tapping outside, only
     * through its Ok button.
     */
    private void AlertUser(String msg) {
        new AlertDialog.Builder(TabBarcodeScannerActivity.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setNegativeButton("Ok", ((dialog, which) -> {
                    dialog.dismiss();
                }))
                .show();
    }

    /**
     * IntentIntegrator.parseActivityResult returns null for request codes it did not issue, so
     * unrelated results fall through to super. The contents are parsed as a JSON array, and only
     * the first object's INDENT_ID is used; for example, [{"INDENT_ID":"123"}] sets the serial
     * button to 123.
     */
    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent i) {
        try {
            IntentResult scanresult = IntentIntegrator.parseActivityResult(requestcode, resultcode, i);
            if (scanresult != null) {
                if (scanresult.getContents() != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(scanresult.getContents());
                        if (jsonArray.length() > 0) {
                            JSONObject obj = jsonArray.optJSONObject(0);
                            serialNoId = obj.getString("INDENT_ID");
                            serialNo.setText(serialNoId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure outside the JSON step, for example in parsing the result itself, shows a
            // retry dialog instead of crashing.
            e.printStackTrace();
            new AlertDialog.Builder(TabBarcodeScannerActivity.this)
                    .setCancelable(false)
                    .setMessage("Please try again...")
                    .setTitle(R.string.app_name)
                    .setNegativeButton("OK", (dialog, which) -> dialog.dismiss()).show();
        }
        // Called after local handling so the framework's own result dispatch still runs.
        super.onActivityResult(requestcode, resultcode, i);
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it is started, which registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> scannerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                try {
                    // Only RESULT_OK is handled; a cancelled scan changes nothing and shows no
                    // message.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String intent = data.getStringExtra("Data");
                            // A missing "Data" extra clears the serial text, so validate will then
                            // ask for a new scan.
                            if (intent != null) {
                                Toast.makeText(this, "Barcode scanned successfully", Toast.LENGTH_SHORT).show();
                                reCapture.setVisibility(View.VISIBLE);
                                // The text colour is switched to white only after a successful
                                // scan.
                                serialNo.setTextColor(getResources().getColor(R.color.white));
                                serialNo.setText(intent);
                                captureBiometric.setVisibility(View.VISIBLE);
                            } else {
                                serialNo.setText("");
                            }
                        } else {
                            // A RESULT_OK without any returned Intent is reported to the user as a
                            // failed scan.
                            Toast.makeText(TabBarcodeScannerActivity.this, "Barcode scanned failed. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the callback is shown as a generic alert instead of
                    // crashing the screen.
                    AlertUser("Something went wrong.. please try again");
                }
            });
}
