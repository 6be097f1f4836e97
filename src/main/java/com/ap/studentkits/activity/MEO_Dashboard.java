/*
 * Dashboard that fills its header views from Preferences and routes two menu entries to
 * Delivery_Acceptance. User name and school are decrypted with AES, while district and mandal are
 * shown as stored. Both routed entries first store a flag in Preferences and then open the same
 * screen, so only that stored flag distinguishes the two actions. Any exception raised while
 * setting up the views is rethrown unchecked from onCreate.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.ItemDetailsModel;
import com.ap.studentkits.beans.VehicleDetailsModel;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.Preferences;


import java.util.ArrayList;

public class MEO_Dashboard extends AppCompatActivity {
    TextView tvusername, tvdistrictname, tvmandalname, tvschoolname, tv_delivery_acceptance, tv_upload_saved_data,
            tv_invoice_upload;
    /**
     * Holds this activity as the Context for Preferences; it is assigned in onCreate before
     * findViews reads it.
     */
    private MEO_Dashboard meo_dashboard;

    private String Flag = "0";

    private ArrayList<ArrayList<VehicleDetailsModel>> vehicleDetailsList;
    private ArrayList<ArrayList<ItemDetailsModel>> itemDetailsList;


    /**
     * Declares Exception because AES.AESDecryption can throw checked exceptions; it has to run
     * after setContentView so that findViewById finds the views.
     */
    private void findViews() throws Exception {
        tvusername = (TextView) findViewById(R.id.tvusername);
        tvdistrictname = (TextView) findViewById(R.id.tvdistrictname);
        tvmandalname = (TextView) findViewById(R.id.tvmandalname);
        tvdistrictname = (TextView) findViewById(R.id.tvdistrictname);
        tvschoolname = (TextView) findViewById(R.id.tvschoolname);

        tv_delivery_acceptance = (TextView) findViewById(R.id.tv_delivery_acceptance);
        tv_upload_saved_data = (TextView) findViewById(R.id.tv_upload_saved_data);
        tv_invoice_upload = (TextView) findViewById(R.id.tv_invoice_upload);

        tvusername = (TextView) findViewById(R.id.tvusername);

        // Only the user name and school pass through AESDecryption; district and mandal are
        // displayed unchanged.
        tvusername.setText(AES.AESDecryption(Preferences.getIns(meo_dashboard).getusername()));
        tvdistrictname.setText(Preferences.getIns(meo_dashboard).getDistrictName());
        tvmandalname.setText(Preferences.getIns(meo_dashboard).getMandalName());
        tvschoolname.setText(AES.AESDecryption(Preferences.getIns(meo_dashboard).getSchool()));
        tv_delivery_acceptance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The flag is the only thing that differs between this entry and Upload Saved
                    // Data, since both start Delivery_Acceptance.
                    Preferences.getIns(MEO_Dashboard.this).setFlag(AES.AESDecryption("Delivery_Acceptance"));
                } catch (Exception e) {
                    // A decryption failure crashes the click instead of opening the screen without
                    // a flag.
                    throw new RuntimeException(e);
                }
                Intent acceptanceIntent = new Intent(MEO_Dashboard.this, Delivery_Acceptance.class);
                startActivity(acceptanceIntent);
            }
        });

        tv_upload_saved_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Preferences.getIns(MEO_Dashboard.this).setFlag(AES.AESDecryption("Upload_Saved_Data"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                Intent acceptanceIntentupload = new Intent(MEO_Dashboard.this, Delivery_Acceptance.class);
                startActivity(acceptanceIntentupload);
            }
        });

        tv_invoice_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede findViews, which passes this reference to Preferences.getIns.
        meo_dashboard = this;

        setContentView(R.layout.activity_m_e_o__dashboard);

        // Rethrows unchecked, so any lookup or decryption failure stops the activity from
        // starting.
        try {
            findViews();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
