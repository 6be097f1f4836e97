/*
 * Collects vehicle, driver and route officer details, validates them and hands them to the next
 * transfer screen. initViews binds the inputs, the Proceed button and MasterDB, and must run
 * before the click listener is attached. On Proceed, validate copies all five inputs into fields
 * and stops at the first rule that fails, marking only that field with an error. When every rule
 * passes, a "Mandal Education Officer" user has the stored transfer items deleted and goes to
 * TransferSportsComplexSchoolsActivity. Any other user goes to ItemListCSchoolsMeoActivity. Both
 * screens get the same five values under the same keys.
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
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.Common1;


import java.util.regex.Pattern;

public class TransferSportsVehicleDetailsActivity extends AppCompatActivity {

    private EditText vehicleNumberEt, driverNameEt, driverMobileEt, routeOfficerNameEt, routeOffcContactNoEt;
    private String vehicleNumber, driverName, driverMobile,
            routeOfficerName, routeOfficerMobile;
    private MasterDB masterDB;
    private Button proceed;
    private String complexSchoolID, componentID, vendorID, vendorName, componentName;


    // True when every digit after the first one is the same
    private boolean isAllNumbersEqual(String num) {
        // Compares index 2 onward with index 1 and ignores index 0. "9888888888" returns true
        // because every later digit equals the '8' at index 1. Strings of length two or less also
        // return true.
        for (int i = 2; i < num.length(); i++) {
            if (num.charAt(i) != num.charAt(1))
                return false;
        }
        return true;
    }

    /**
     * Fields are assigned even when validation fails, and checks run in field order, so only the
     * first bad field gets an error on each press.
     */
    private boolean validate(){

        boolean validationStatus = true;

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
        } else if (driverMobile.equalsIgnoreCase("6666666666") || driverMobile.equalsIgnoreCase("7777777777")
                || driverMobile.equalsIgnoreCase("8888888888")
                || driverMobile.equalsIgnoreCase("9999999999")) {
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
        } else if (routeOfficerMobile.equalsIgnoreCase("6666666666") || routeOfficerMobile.equalsIgnoreCase("7777777777")
                || routeOfficerMobile.equalsIgnoreCase("8888888888")
                || routeOfficerMobile.equalsIgnoreCase("9999999999")) {
            routeOffcContactNoEt.setError("All 10 digits of route officer mobile number should not be same..\nFor e.g 8888888888");
            return false;
        } else if (isAllNumbersEqual(routeOfficerMobile)) {
            routeOffcContactNoEt.setError("Last 9 digits of route officer mobile number should not be same..\nFor e.g 9888888888");
            return false;
        }

        // Reached only when no check returned false, so the result is always true here.
        return validationStatus;
    }


    private boolean validateMobileNumber(String mobileNumber) {
        return false;
    }

    public void initViews() {
        vehicleNumberEt = findViewById(R.id.vehicleNumberED);
        driverNameEt = findViewById(R.id.driverNameED);
        driverMobileEt = findViewById(R.id.driverMobileED);
        routeOfficerNameEt = findViewById(R.id.routeOfficerNameED);
        routeOffcContactNoEt = findViewById(R.id.routeOfficerContactNo);
        proceed = findViewById(R.id.proceedBtn);
        masterDB = new MasterDB(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_sports_vehicle_details);
        initViews();
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()){
                    // The null check comes first, so a missing user type takes the else branch
                    // instead of throwing.
                    if (Common1.getUsertype() != null
                            && Common1.getUsertype().equalsIgnoreCase("Mandal Education Officer")) {
                        // Runs only on this path and before the schools screen opens; every
                        // successful Proceed tap clears the items again.
                        masterDB.deleteAllTransferItems();
                        Intent intent = new Intent(TransferSportsVehicleDetailsActivity.this, TransferSportsComplexSchoolsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("VEHICLE_NUMBER", vehicleNumber);
                        bundle.putString("DRIVER_NAME", driverName);
                        bundle.putString("DRIVER_MOBILE_NO", driverMobile);
                        bundle.putString("ROUTE_OFFICER_NAME", routeOfficerName);
                        bundle.putString("ROUTE_OFFICER_MOBILE_NO", routeOfficerMobile);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Non-MEO users skip the delete and the schools list and go straight to
                        // ItemListCSchoolsMeoActivity with the same five values.
                        Intent intent = new Intent(TransferSportsVehicleDetailsActivity.this, ItemListCSchoolsMeoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("VEHICLE_NUMBER", vehicleNumber);
                        bundle.putString("DRIVER_NAME", driverName);
                        bundle.putString("DRIVER_MOBILE_NO", driverMobile);
                        bundle.putString("ROUTE_OFFICER_NAME", routeOfficerName);
                        bundle.putString("ROUTE_OFFICER_MOBILE_NO", routeOfficerMobile);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
