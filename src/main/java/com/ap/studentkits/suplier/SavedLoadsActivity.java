/*
 * Lists saved vehicle loads from the local MasterDB and sends a tapped row to one of two detail
 * screens, chosen by the row's source flag. onCreate builds one Load per vehicle row and asks the
 * database separately for each vehicle's total loaded quantity. It then hands the shared
 * savedLoads list to SavedLoadsAdapter, which calls back into onItemClick with a row position.
 * When no rows come back, a non-cancelable dialog sends the user to the dashboard instead.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.SavedLoadsAdapter;
import com.ap.studentkits.beans.Load;
import com.ap.studentkits.db.MasterDB;

import java.util.ArrayList;

public class SavedLoadsActivity extends AppCompatActivity implements SavedLoadsAdapter.ItemClickListener {
    private ImageView logo_home;
    TextView _username;
    private MasterDB masterDB;
    String username;
    /**
     * Filled once in onCreate and given to the adapter by reference, so the positions passed to
     * onItemClick index straight into it.
     */
    ArrayList<Load> savedLoads = new ArrayList<>();
    SavedLoadsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_loads);
        masterDB = new MasterDB(this);
        logo_home = findViewById(R.id.logo_home);


        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SavedLoadsActivity.this, DashboardActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing DashboardActivity
                // in the task, so going home does not stack another copy on top of this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // Each inner list is read by index: entries 0, 1 and 3 go into the Load, and entry 2 is
        // the key passed to getTotalLoadedQuantity.
        ArrayList<ArrayList<String>> vehicleData = masterDB.getVehicleDetails(username);
        // A null or empty result takes the dialog branch, and the RecyclerView below is still set
        // up, with an empty list.
        if (vehicleData != null && vehicleData.size() > 0) {
            for (int i = 0; i < vehicleData.size(); i++) {
                String quantity = masterDB.getTotalLoadedQuantity(vehicleData.get(i).get(2));
                Load load = new Load(vehicleData.get(i).get(0), vehicleData.get(i).get(1), quantity, vehicleData.get(i).get(3));
                savedLoads.add(load);
            }
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // setCancelable(false) leaves OK as the only way out of the dialog, and OK goes to the
            // dashboard.
            alertDialogBuilder.setCancelable(false).setTitle(getString(R.string.app_name)).setMessage("No saved data available")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(SavedLoadsActivity.this, DashboardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }).show();
        }


        // set up the RecyclerView
        RecyclerView recyclerView = findViewById(R.id.all_saved_loads);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SavedLoadsAdapter(this, savedLoads);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onItemClick(View view, int position) {

        // Flag "N" opens PreviewQuantityActivity and "A" opens AdditionalLoadSavedDataActivity, in
        // any letter case, both with the vehicle number and flowType "saved"; any other flag does
        // nothing on tap.
        if (savedLoads.get(position).getSourceFlag().equalsIgnoreCase("N")) {
            Intent intent = new Intent(this, PreviewQuantityActivity.class);
            intent.putExtra("vehicleNumber", savedLoads.get(position).getVehicleNumber());
            intent.putExtra("flowType", "saved");
            startActivity(intent);
        } else if (savedLoads.get(position).getSourceFlag().equalsIgnoreCase("A")) {
            Intent intent = new Intent(this, AdditionalLoadSavedDataActivity.class);
            intent.putExtra("vehicleNumber", savedLoads.get(position).getVehicleNumber());
            intent.putExtra("flowType", "saved");
            startActivity(intent);
        }

    }
}
