/*
 * Collects vehicle, driver and route officer details for a transfer. Once every field passes
 * validation, it forwards them, together with the component and complex school values it received,
 * to TransferMaterialsSubmissionActivity. onCreate inflates the layout and runs initViews, which
 * binds the inputs and reads the incoming extras. The proceed button calls validate, which first
 * copies every input into the string members and then checks them. The click handler puts those
 * members into the outgoing bundle, so validate must run before the bundle is built.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ap.studentkits.R;


import java.util.regex.Pattern;

public class VehicleDetailsApcActivity extends AppCompatActivity {
    private String componentID, componentName, complexSchoolID;
    private EditText vehicleNumberEt, driverNameEt, driverMobileEt, routeOfficerNameEt, routeOffcContactNoEt;
    private String vehicleNumber, driverName, driverMobile, routeOfficerName, routeOfficerMobile;
    private Button proceed;

    /**
     * Checks run in a fixed order and stop at the first failure, which sets an error on that field
     * and returns false. A single tap therefore raises at most one new error.
     */
    private boolean validate() {
        vehicleNumber = RequestHelper.textOf(vehicleNumberEt);
        driverName = RequestHelper.textOf(driverNameEt);
        driverMobile = RequestHelper.textOf(driverMobileEt);
        routeOfficerName = RequestHelper.textOf(routeOfficerNameEt);
        routeOfficerMobile = RequestHelper.textOf(routeOffcContactNoEt);

        if (vehicleNumber.isEmpty()) {
            vehicleNumberEt.setError("Enter vehicle number");
            return false;
        } else if (!Pattern.matches("^[A-Za-z]{2}[0-9]{2}[A-Za-z]{1,2}[0-9]{4}$", vehicleNumber)) {
            vehicleNumberEt.setError("Enter valid vehicle number\nFor e.g Ap09dt5463");
            return false;
        } else if (driverName.trim().isEmpty()) {
            driverNameEt.setError("Enter driver name");
            return false;
        } else if (driverName.trim().length() < 3) {
            driverNameEt.setError("Driver name should be of minimum 3 characters");
            return false;
        } else if (!Pattern.matches("^[A-Za-z ]{1,30}$", driverName.trim())) {
            driverNameEt.setError("Enter valid driver name");
            return false;
        } else if (driverMobile.isEmpty()) {
            driverMobileEt.setError("Enter driver mobile number");
            return false;
        } else if (!Pattern.matches("^[6789]\\d{9}$", driverMobile)) {
            driverMobileEt.setError("Enter valid driver mobile number\nMobile number should start with either 6,7,8 or 9");
            return false;
        } else if (driverMobile.equalsIgnoreCase("6666666666") || driverMobile.equalsIgnoreCase("7777777777") || driverMobile.equalsIgnoreCase("8888888888") || driverMobile.equalsIgnoreCase("9999999999")) {
            driverMobileEt.setError("All 10 digits of driver mobile number should not be same..\nFor e.g 8888888888");
            return false;
        } else if (isAllNumbersEqual(driverMobile)) {
            driverMobileEt.setError("Last 9 digits of driver mobile number should not be same..\nFor e.g 9888888888");
            return false;
        } else if (routeOfficerName.trim().isEmpty()) {
            routeOfficerNameEt.setError("Enter route officer name");
            return false;
        } else if (routeOfficerName.trim().length() < 3) {
            routeOfficerNameEt.setError("Route officer name should be of minimum 3 characters");
            return false;
        } else if (!Pattern.matches("^[A-Za-z ]{1,30}$", routeOfficerName.trim())) {
            routeOfficerNameEt.setError("Enter valid route officer name");
            return false;
        } else if (routeOfficerMobile.isEmpty()) {
            routeOffcContactNoEt.setError("Enter route officer mobile number");
            return false;
        } else if (!Pattern.matches("^[6789]\\d{9}$", routeOfficerMobile)) {
            routeOffcContactNoEt.setError("Enter valid route officer mobile number\nMobile number should start with either 6,7,8 or 9");
            return false;
        } else if (routeOfficerMobile.equalsIgnoreCase("6666666666") || routeOfficerMobile.equalsIgnoreCase("7777777777") || routeOfficerMobile.equalsIgnoreCase("8888888888") || routeOfficerMobile.equalsIgnoreCase("9999999999")) {
            routeOffcContactNoEt.setError("All 10 digits of route officer mobile number should not be same..\nFor e.g 8888888888");
            return false;
        } else if (isAllNumbersEqual(routeOfficerMobile)) {
            routeOffcContactNoEt.setError("Last 9 digits of route officer mobile number should not be same..\nFor e.g 9888888888");
            return false;
        } else {
            return true;
        }
    }

    private boolean validateMobileNumber(String mobile) {
        return false;
    }

    // Checks whether all digits after the first one are the same
    private boolean isAllNumbersEqual(String mobileNumber) {
        // Index 0 is skipped and index 1 is the reference, so "9888888888" returns true. A string
        // of length two or less never enters the loop and also returns true.
        int length = mobileNumber.length();
        for (int i = 2; i < length; i++) {
            if (mobileNumber.charAt(i) != mobileNumber.charAt(1)) {
                return false;
            }
        }
        return true;
    }

    public void initViews() {
        vehicleNumberEt = findViewById(R.id.vehicleNumberED);
        driverNameEt = findViewById(R.id.driverNameED);
        driverMobileEt = findViewById(R.id.driverMobileED);
        routeOfficerNameEt = findViewById(R.id.routeOfficerNameED);
        routeOffcContactNoEt = findViewById(R.id.routeOfficerContactNo);
        proceed = findViewById(R.id.proceedBtn);

        // getExtras returns null when the launching intent carries no extras, and the next line
        // would then throw NullPointerException. A missing key only leaves that field null.
        Bundle extras = getIntent().getExtras();
        complexSchoolID = extras.getString("COMPLEX_SCHOOL_ID");
        componentID = extras.getString("COMPONENT_ID");
        componentName = extras.getString("COMPONENT_NAME");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_details_apc);
        initViews();

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because validate refreshes the string members from the inputs, the bundle
                // carries exactly the values that were just checked.
                if (validate()) {
                    Intent itemIntent = new Intent(VehicleDetailsApcActivity.this, TransferMaterialsSubmissionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("COMPONENT_ID", componentID);
                    bundle.putString("COMPONENT_NAME", componentName);
                    bundle.putString("COMPLEX_SCHOOL_ID", complexSchoolID);
                    bundle.putString("VEHICLE_NUMBER", vehicleNumber);
                    bundle.putString("DRIVER_NAME", driverName);
                    bundle.putString("DRIVER_MOBILE_NO", driverMobile);
                    bundle.putString("ROUTE_OFFICER_NAME", routeOfficerName);
                    bundle.putString("ROUTE_OFFICER_MOBILE_NO", routeOfficerMobile);
                    itemIntent.putExtras(bundle);
                    startActivity(itemIntent);
                }
            }
        });
    }

}
