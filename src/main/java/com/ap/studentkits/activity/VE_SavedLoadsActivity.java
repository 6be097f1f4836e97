/*
 * Sets up the saved-loads screen. onCreate inflates the layout and then initViews finds the
 * RecyclerView, opens MasterDB and reads the vehicle number passed under the "VehicleNumber"
 * extra. The list then gets a vertical, non-reversed LinearLayoutManager.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.VE_SavedLoadsAdapter;
import com.ap.studentkits.db.MasterDB;


import java.util.ArrayList;

public class VE_SavedLoadsActivity extends AppCompatActivity {
    private String vehicleNumber;

    private ArrayList<ArrayList<String>> itemsList = new ArrayList<>();
    private VE_SavedLoadsAdapter adapter;
    private RecyclerView rcv_loads;
    private MasterDB masterDB;


    private void initViews() {
        rcv_loads = findViewById(R.id.rcv_saved_loads);
        masterDB = new MasterDB(this);
        // getStringExtra returns null when the launching intent has no "VehicleNumber" extra.
        vehicleNumber = getIntent().getStringExtra("VehicleNumber");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ve_saved_loads);
        // initViews has to run after setContentView because findViewById searches the inflated
        // layout.
        initViews();

        LinearLayoutManager llm = new LinearLayoutManager(VE_SavedLoadsActivity.this, LinearLayoutManager.VERTICAL, false);
        rcv_loads.setLayoutManager(llm);

    }

}
