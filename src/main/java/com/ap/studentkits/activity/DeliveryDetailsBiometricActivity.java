/*
 * Collects who receives a delivery before biometric capture. An Aadhar-type spinner records
 * whether the holder is "Self"; for any other choice it shows a card asking for name, Aadhar
 * number, mobile number and school name. The spinner listener keeps aadharType and flag in step
 * with the card's visibility, and validate reads both along with the fields. The capture button
 * opens Delivery_Acceptance only when validate passes.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import com.ap.studentkits.R;

import java.util.regex.Pattern;

public class DeliveryDetailsBiometricActivity extends AppCompatActivity {
    Button captureBiometric; Spinner aadharTypeSpinner;
    private CardView detailsCard;
    /**
     * flag is "Y" while the details card is shown and must be checked, and "N" for a Self holder.
     */
    private String aadharType = "", flag = "";
    private EditText name, aadharNo, mobileNo, schoolName;

    /**
     * Unlike the dismiss-and-leave dialogs elsewhere, OK only closes the alert, so the user stays
     * on the form to correct the field.
     */
    private void AlertUser(String message) {
        new AlertDialog.Builder(DeliveryDetailsBiometricActivity.this)
            .setCancelable(false)
            .setTitle(getResources().getString(R.string.app_name))
            .setMessage(message)
            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).show();
    }


    /**
     * Items come from the delivery_details_aadhar_array resource, so adding a holder type means
     * editing that array.
     */
    private void setSpinner() {

        ArrayAdapter<CharSequence> stateArrayAdapter =
            ArrayAdapter.createFromResource(this, R.array.delivery_details_aadhar_array, android.R.layout.simple_spinner_item);
        stateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aadharTypeSpinner.setAdapter(stateArrayAdapter);


    }

    /**
     * Returns false at the first failing check after alerting its message, so the user sees only
     * one error per tap.
     */
    private boolean validate(){

        // An empty value comes from onNothingSelected; "Select Aadhar Type" is treated as no
        // choice.
        if (aadharType.equalsIgnoreCase("") || aadharType.equalsIgnoreCase("Select Aadhar Type")) {
            AlertUser("Please select aadhar type");
            return false;
        }

        // Detail fields are checked only while flag is "Y", so a Self holder skips every check
        // below.
        if (!flag.equalsIgnoreCase("") && flag.equalsIgnoreCase("Y")) {
            // Both the raw text and RequestHelper.textLength must be non-empty for the field to
            // pass.
            if (name.getText().toString().equalsIgnoreCase("")||  (RequestHelper.textLength(name) == 0))  {
                AlertUser("Please enter name");
                return false;
            }
            if (aadharNo.getText().toString().equalsIgnoreCase("") || (RequestHelper.textLength(aadharNo) == 0 )) {
                AlertUser("Please enter aadhar number");
                return false;
            }
            // The length must be exactly 12; for example, an 11-digit entry fails here after
            // passing the empty check.
            if (RequestHelper.textLength(aadharNo) != 12) {
                AlertUser("Entered aadhar number should be 12 digits");
                return false;
            }
            if (mobileNo.getText().toString().equalsIgnoreCase("") || (RequestHelper.textLength(mobileNo) == 0 )) {
                AlertUser("Please enter mobile number");
                return false;
            }
            // Ten digits starting with 6 to 9: "9876543210" passes, while "5876543210" (first
            // digit) and "987654321" (nine digits) fail.
            final String MOBILE_PATTERN = "^[6789]\\d{9}$";
            if (!Pattern.matches(MOBILE_PATTERN, mobileNo.getText().toString()))
                { AlertUser("Enter valid mobile Number"); return false; }
            // Rejects the four all-same-digit numbers that the pattern would accept; "9999999998"
            // still passes.
            if (mobileNo.getText().toString().equalsIgnoreCase("6666666666") || mobileNo.getText().toString().equalsIgnoreCase("7777777777") ||
                mobileNo.getText().toString().equalsIgnoreCase("8888888888") || mobileNo.getText().toString().equalsIgnoreCase("9999999999"))
                { AlertUser("Enter valid mobile Number"); return false; }
            if (schoolName.getText().toString().equalsIgnoreCase("") || (RequestHelper.textLength(schoolName) == 0 )) {
                AlertUser("Please enter school name");
                return false;
            }
        }

        return true;
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_details_biometric);

        captureBiometric = findViewById(R.id.btncaptureBiometric);
        aadharTypeSpinner = findViewById(R.id.aadharTypeSpinner);
        detailsCard = findViewById(R.id.card);
        name = findViewById(R.id.etName);
        aadharNo = findViewById(R.id.etAdharNo);
        mobileNo = findViewById(R.id.etMobileNo);
        schoolName = findViewById(R.id.etSchool);

        setSpinner();

        aadharTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Recorded on every selection, including the initial one, so validate always sees
                // the current choice.
                aadharType = (String) parentView.getSelectedItem();
                // The details card is only needed when the aadhar holder is not "Self"
                if (!aadharType.equalsIgnoreCase("") && aadharType.equalsIgnoreCase("Self")) {
                    detailsCard.setVisibility(View.GONE);
                    flag = "N";
                } else {
                    detailsCard.setVisibility(View.VISIBLE);
                    flag = "Y";
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Clearing the type makes validate fail with the select-type alert.
                aadharType = "";
            }
        });

        // At this point aadharType is still "", so the card starts visible with flag "Y" until the
        // spinner reports a selection.
        if (!aadharType.equalsIgnoreCase("") && aadharType.equalsIgnoreCase("Self")) {

            detailsCard.setVisibility(View.GONE);
            flag = "N";
        } else {
            detailsCard.setVisibility(View.VISIBLE);
            flag = "Y";
        }

        captureBiometric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delivery_Acceptance opens only after every check passes.
                if(validate()) {
                    Intent intent = new Intent(DeliveryDetailsBiometricActivity.this, Delivery_Acceptance.class);
                    startActivity(intent);
                }
            }
        });

    }

}
