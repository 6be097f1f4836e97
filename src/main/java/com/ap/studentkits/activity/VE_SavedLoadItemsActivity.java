/*
 * Lists the distinct vehicle entries among the loads saved in the local database for the logged-in
 * user and the identifiers stored in Preferences. onCreate decrypts those identifiers and queries
 * MasterDB. It reduces each returned row to a two-value pair, drops repeated pairs and gives the
 * result to VE_SavedLoadsAdapter, with this activity registered as the item click listener. When
 * the query returns nothing, a dialog sends the user back to the dashboard.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.VE_SavedLoadsAdapter;
import com.ap.studentkits.beans.Load;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.Preferences;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class VE_SavedLoadItemsActivity extends AppCompatActivity implements VE_SavedLoadsAdapter.ItemClickListener {
    ArrayList<Load> savedLoads = new ArrayList<>();
    private String DID, MID, SID, PID, KID, vehicleNumber, driverName;
    private ArrayList<ArrayList<String>> savedItemList = new ArrayList<>();
    private ArrayList<ArrayList<String>> vehicleList = new ArrayList<>();

    private VE_SavedLoadsAdapter adapter;
    private MasterDB masterDB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ve_saved_load_items);

        masterDB = new MasterDB(this);
        // Each stored value is decrypted with AES before use. Any failure is rethrown unchecked,
        // so the activity cannot finish starting unless all six values decrypt.
        try {
            DID = AES.AESDecryption(Preferences.getIns(this).getVE_Did());
            MID = AES.AESDecryption(Preferences.getIns(this).getVE_Mid());
            SID = AES.AESDecryption(Preferences.getIns(this).getVE_Sid());
            PID = AES.AESDecryption(Preferences.getIns(this).getVE_Pid());
            KID = AES.AESDecryption(Preferences.getIns(this).getVE_Kid());
            vehicleNumber = AES.AESDecryption(Preferences.getIns(this).getVE_VehicleNumber());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        // The lookup is filtered by the username from Common1 plus every decrypted value, so a
        // change in any one of them gives a different set of rows.
        savedItemList = masterDB.getVELoadDetails(Common1.getUsername(), DID, MID, SID, PID, KID, vehicleNumber);
        if (savedItemList != null && savedItemList.size() > 0) {
            for (int i = 0; i < savedItemList.size(); i++) {
                ArrayList<String> dataList = new ArrayList<>();
                // Only columns 14 and 15 of each row are kept, so every row must hold at least 16
                // entries or get throws IndexOutOfBoundsException.
                dataList.add(savedItemList.get(i).get(14));
                dataList.add(savedItemList.get(i).get(15));
                vehicleList.add(dataList);
            }
        } else {
            // This covers a null or empty result. The dialog cannot be dismissed by back or
            // outside taps. Its OK button starts DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP,
            // which closes any activities above an existing dashboard instance in the task. The
            // setup below still runs, so an empty list sits behind the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("No saved data available");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(VE_SavedLoadItemsActivity.this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            builder.show();
        }

        // Using Set to remove the duplicate entries in the vehicle list
        Set<ArrayList<String>> set = new HashSet<>(vehicleList);
        // ArrayList equality compares contents, so rows with the same pair collapse into one
        // entry. HashSet keeps no order, so the displayed order can differ from the query order.
        vehicleList = new ArrayList(set);

        RecyclerView rcv_loads = findViewById(R.id.rcv_saved_kits);
        rcv_loads.setLayoutManager(new LinearLayoutManager(VE_SavedLoadItemsActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new VE_SavedLoadsAdapter(this, vehicleList);
        rcv_loads.setAdapter(adapter);
    }

    @Override
    public void onItemClick(String s, String s1) {

    }
}
