/*
 * Shows the loads of the component chosen on the previous screen and opens the item screen for a
 * tapped load. findViews unpacks the FinalList rows and keeps one row per run of equal load ids in
 * sortedReceiveLoadsList, which onCreate then binds to the list. onItemClick forwards the
 * component extras, the tapped row's district and load id, and the full row list.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.ReceiveLoadsAdapter;
import com.ap.studentkits.beans.ReceiveSurplusComponents;


import java.util.ArrayList;

public class ReceiveSurplusDistrictsActivity extends AppCompatActivity implements ReceiveLoadsAdapter.ItemClickListener {

    private ReceiveLoadsAdapter adapter;
    private RecyclerView loadsRcv;
    private ArrayList<ReceiveSurplusComponents> receiveLoadsList = new ArrayList<ReceiveSurplusComponents>();
    private ArrayList<ReceiveSurplusComponents> sortedReceiveLoadsList = new ArrayList<ReceiveSurplusComponents>();

    private String componentId,componentName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_surplus_districts);

        findViews();

        // findViews must run first because it fills sortedReceiveLoadsList; when FinalList is
        // missing or empty, no adapter is set.
        if (sortedReceiveLoadsList != null && sortedReceiveLoadsList.size() > 0) {

            adapter = new ReceiveLoadsAdapter(ReceiveSurplusDistrictsActivity.this, sortedReceiveLoadsList);
            RequestHelper.setupRecyclerView(1, loadsRcv);
            loadsRcv.setHasFixedSize(true);
            loadsRcv.setAdapter(adapter);
        }
    }

    private void findViews() {

        loadsRcv = findViewById(R.id.receivedLoadsRcv);

        receiveLoadsList = (ArrayList<ReceiveSurplusComponents>) getIntent().getSerializableExtra("FinalList");

        if (receiveLoadsList != null && receiveLoadsList.size() > 0)
        {
            // keeps the first entry of each run of equal load ids
            ReceiveSurplusComponents data = new ReceiveSurplusComponents();
            // Only adjacent duplicates are dropped, compared without case: loads L1, L1, L2, L1
            // give L1, L2, L1. A row with a null load id leaves the tracker null, so that row and
            // the next one are both kept.
            for (int i = 0; i < receiveLoadsList.size(); i++)
            {
                if (data.getLoadID() == null || !data.getLoadID().equalsIgnoreCase(receiveLoadsList.get(i).getLoadID()))
                {
                    data.setLoadID(receiveLoadsList.get(i).getLoadID());

                    sortedReceiveLoadsList.add(receiveLoadsList.get(i));
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(ReceiveSurplusDistrictsActivity.this, ReceiveSurplusItemSubActivity.class);
        intent.putExtra("Component_Id",getIntent().getStringExtra("Component_Id"));
        intent.putExtra("Component_Name",getIntent().getStringExtra("Component_Name"));
        intent.putExtra("DID",sortedReceiveLoadsList.get(position).getDistrictId());
        intent.putExtra("LoadID",sortedReceiveLoadsList.get(position).getLoadID());
        // The whole unfiltered list is passed, and the item screen picks out the rows of LoadID
        // itself.
        intent.putExtra("LoadList",receiveLoadsList);
        startActivity(intent);
    }
}
