/*
 * Lists delivery vehicles in a RecyclerView once a district is chosen, in one of three modes read
 * from an AES-encrypted flag in Preferences: Delivery_Acceptance, Upload_Saved_Data or Rejected.
 * onCreate prepares MasterDB and then calls findViews, which fills the district spinner from
 * vehicle data for the selected app type and wires the listeners. Choosing a real district stores
 * its encrypted id in Preferences, loads the list for the current mode and hands it, with the mode
 * string, to DTMDeliveryAcceptanceAdapter. An empty list raises a dialog that leaves the screen,
 * and the back key routes by the same stored mode.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.DTMDeliveryAcceptanceAdapter;
import com.ap.studentkits.beans.District;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.SchoolDetail;
import com.ap.studentkits.beans.VehicleDetailsModel;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.ItemDetailsActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.Preferences;

import java.util.ArrayList;

public class DTM_Delivery_Acceptance extends AppCompatActivity {
    private ArrayList<SchoolDetail> schoolList;
    private ArrayList<ArrayList<String>> vehicleDetailsList;
    private ArrayList<ItemDetailsModel> itemDetailsList;
    ArrayList<VehicleDetailsModel> vehicleData = new ArrayList<>();
    ArrayList<ItemDetailsModel> itemData = new ArrayList<>();
    private boolean insertSchoolDetail, status1, status2;
    private TextView tvschoolname, loadName;
    private DTMDeliveryAcceptanceAdapter deliveryAcceptanceAdapter;
    RecyclerView rvDeliveryAcceptance;
    private RelativeLayout layout3;
    private ImageView logo_home;
    Spinner _districtSpinner;

    /**
     * Mode string given to the adapter; it starts as the "Flag" intent extra and is replaced by
     * the stored mode each time a real district is selected.
     */
    String Flag;
    private MasterDB masterDB;
    /**
     * Rows for the Upload_Saved_Data and Rejected modes, each row a list of column strings
     * returned by MasterDB.
     */
    private ArrayList<ArrayList<String>> savedVehicleDetailsList;
    private ArrayList<ArrayList<String>> rejectedVehicleDetailsList;
    private ArrayList<ArrayList<String>> rejectedItemDetailsList;


    /**
     * Non-cancelable dialog, so the user must press OK, which sends them to DashboardActivity
     * instead of leaving them on an empty list.
     */
    private void AlertUser(String alertMessage) {
        new AlertDialog.Builder(DTM_Delivery_Acceptance.this)
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(alertMessage)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(DTM_Delivery_Acceptance.this, DashboardActivity.class);
                        // CLEAR_TOP finishes the activities above an existing DashboardActivity in
                        // the task and brings it forward, so the dashboard is not stacked twice.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).show();
    }



    private void findViews() {
       _districtSpinner=findViewById(R.id.districtsSpinner);

        logo_home = findViewById(R.id.logo_home);
        rvDeliveryAcceptance = findViewById(R.id.rvDeliveryAcceptance);
        layout3 = findViewById(R.id.layout3);
        tvschoolname = findViewById(R.id.tvschoolname);
        loadName = findViewById(R.id.headerTv);
        // Fills the spinner from MasterDB, which works only because onCreate creates masterDB
        // before calling findViews.
        setDistrictSpinner1();

        // getUserType is checked for null before equals; any user other than "Head Master" gets
        // the school-name row hidden.
        if (Common.getUserType()!= null && Common.getUserType().equals("Head Master")) {
            tvschoolname.setText(Common.getSchoolName());
        } else {
            layout3.setVisibility(View.GONE);
        }

        // Decryption errors are rethrown unchecked, so a flag that cannot be decrypted crashes the
        // screen rather than showing a wrong header.
        try {
            if(AES.AESDecryption(Preferences.getIns(this).getFlag()).equals("Rejected"))
                loadName.setText("Rejected Loads - Vehicle List");
            else
                loadName.setText("Delivery Details - Vehicle List");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Becomes null if the intent has no "Flag" extra; the placeholder branch then builds the
        // adapter with that value.
        Flag=getIntent().getStringExtra("Flag");
        masterDB=new MasterDB(this);

        _districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                District district = (District) arg0.getSelectedItem();
                // The "-1" id is the "Select District" placeholder, so choosing it shows an empty
                // list instead of querying the database.
                if (district.getDistrictID().equalsIgnoreCase("-1")) {
                    vehicleDetailsList = new ArrayList<>();
                    deliveryAcceptanceAdapter = new DTMDeliveryAcceptanceAdapter(DTM_Delivery_Acceptance.this,vehicleDetailsList,Flag);
                    RequestHelper.setupRecyclerView(LinearLayoutManager.VERTICAL,rvDeliveryAcceptance);
                    rvDeliveryAcceptance.setAdapter(deliveryAcceptanceAdapter);

                } else {
                    // Loaded for every real district, but shown only in Delivery_Acceptance mode.
                    vehicleDetailsList = masterDB.getVehicleList(district.getDistrictID(), Common1.getSelectedAppType());
                    try {
                        // Stored before the mode checks, so the chosen district is saved whichever
                        // mode applies.
                        Preferences.getIns(DTM_Delivery_Acceptance.this).setDTMDistrictId(AES.AESEncryption(district.getDistrictID()));
                        // The flag is decrypted again for each check; the three ifs are separate,
                        // but one value can equal only one of the strings, so at most one branch
                        // runs, and an unmatched value leaves the previous adapter in place.
                        if(AES.AESDecryption(Preferences.getIns(DTM_Delivery_Acceptance.this).getFlag()).equals("Delivery_Acceptance")){
                            Flag="Delivery_Acceptance";
                            if (vehicleDetailsList.size() > 0) {

                                deliveryAcceptanceAdapter = new DTMDeliveryAcceptanceAdapter(DTM_Delivery_Acceptance.this, vehicleDetailsList, Flag);
                                rvDeliveryAcceptance.setLayoutManager(new LinearLayoutManager(DTM_Delivery_Acceptance.this, LinearLayoutManager.VERTICAL, false));
                                rvDeliveryAcceptance.setAdapter(deliveryAcceptanceAdapter);

                            } else {
                                AlertUser("No loads available for acknowledgement");
                            }

                        }
                        if(AES.AESDecryption(Preferences.getIns(DTM_Delivery_Acceptance.this).getFlag()).equals("Upload_Saved_Data")){
                            Flag="Upload_Saved_Data";
                            // Called without the district id.
                            savedVehicleDetailsList=masterDB.getupdatedVehicleList();
                            if (savedVehicleDetailsList.size() > 0) {

                                deliveryAcceptanceAdapter = new DTMDeliveryAcceptanceAdapter(DTM_Delivery_Acceptance.this, savedVehicleDetailsList, Flag);
                                rvDeliveryAcceptance.setLayoutManager(new LinearLayoutManager(DTM_Delivery_Acceptance.this, LinearLayoutManager.VERTICAL, false));
                                rvDeliveryAcceptance.setAdapter(deliveryAcceptanceAdapter);

                            } else {
                                AlertUser("No data found");
                            }

                        }
                        if(AES.AESDecryption(Preferences.getIns(DTM_Delivery_Acceptance.this).getFlag()).equals("Rejected")){
                            rejectedVehicleDetailsList=masterDB.getrejectedVehicleList();
                            Flag="Rejected";

                            if (rejectedVehicleDetailsList.size() > 0) {

                                deliveryAcceptanceAdapter = new DTMDeliveryAcceptanceAdapter(DTM_Delivery_Acceptance.this, rejectedVehicleDetailsList, Flag);
                                rvDeliveryAcceptance.setLayoutManager(new LinearLayoutManager(DTM_Delivery_Acceptance.this, LinearLayoutManager.VERTICAL, false));
                                rvDeliveryAcceptance.setAdapter(deliveryAcceptanceAdapter);

                            } else {
                                // Unlike AlertUser, this dialog's OK returns to
                                // ItemDetailsActivity, the same screen the back key uses in
                                // Rejected mode.
                                new AlertDialog.Builder(DTM_Delivery_Acceptance.this)
                                        .setCancelable(false)
                                        .setTitle(getResources().getString(R.string.app_name))
                                        .setMessage("No data found")
                                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(DTM_Delivery_Acceptance.this, ItemDetailsActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        }).show();
                               }
                           }
                    } catch (Exception e) {
                        // Any failure in encryption, decryption or a database call is rethrown
                        // unchecked and stops the activity.
                        throw new RuntimeException(e);
                    }


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Always returns to the dashboard, whatever the mode.
        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DTM_Delivery_Acceptance.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Routes back by the stored mode: Delivery_Acceptance and Upload_Saved_Data open
     * DashboardActivity, Rejected opens ItemDetailsActivity, and super is never called, so for any
     * other flag value the key does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (AES.AESDecryption(Preferences.getIns(DTM_Delivery_Acceptance.this).getFlag()).equals("Delivery_Acceptance")) {
                Intent intent = new Intent(DTM_Delivery_Acceptance.this, DashboardActivity.class);
                startActivity(intent);
            } else if (AES.AESDecryption(Preferences.getIns(DTM_Delivery_Acceptance.this).getFlag()).equals("Upload_Saved_Data")) {
                Intent intent = new Intent(DTM_Delivery_Acceptance.this, DashboardActivity.class);
                startActivity(intent);
            } else if (AES.AESDecryption(Preferences.getIns(DTM_Delivery_Acceptance.this).getFlag()).equals("Rejected")) {
                Intent intent = new Intent(DTM_Delivery_Acceptance.this, ItemDetailsActivity.class);
                startActivity(intent);          }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private ProgressDialog Asyncdialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable is off and outside touches are ignored, so neither the back key nor a tap
        // outside dismisses this dialog while it shows.
        Asyncdialog = new ProgressDialog(this);
        Asyncdialog.setMessage("Please wait...");//set message
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);
        // Must come before findViews, because setDistrictSpinner1 queries masterDB while the views
        // are bound.
        masterDB=new MasterDB(this);
        // The layout must be set before findViews, or every findViewById there returns null.
        setContentView(R.layout.activity_dtm_delivery_acceptance);
        findViews();
    }

    /**
     * Builds the district list with the placeholder at index 0, so the first selection is always
     * "Select District".
     */
    public void setDistrictSpinner1() {
        ArrayList<District> districtList= new ArrayList<>();
        districtList.add(new District("-1","Select District"));
        ArrayList<ArrayList<String>> districtListfromDb;
        // With no selected app type, the spinner holds only the placeholder.
        if(Common1.getSelectedAppType()!=null) {
            districtListfromDb = masterDB.getDistrictsfromVehicleData(Common1.getSelectedAppType());
            if (districtListfromDb.size() > 0) {
                for (int i = 0; i < districtListfromDb.size(); i++) {
                    District district = new District();
                    // Each database row holds the district id in column 0 and the name in column
                    // 1.
                    district.setDistrictID((districtListfromDb.get(i).get(0)));
                    district.setDistrictName((districtListfromDb.get(i).get(1)));
                    districtList.add(district);
                }
            }
        }

        ArrayAdapter<District> studentArrayAdapter = new ArrayAdapter<District>(this, android.R.layout.simple_spinner_item, districtList);
        studentArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _districtSpinner.setAdapter(studentArrayAdapter);

    }

}
