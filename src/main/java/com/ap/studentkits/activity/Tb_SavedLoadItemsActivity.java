/*
 * Shows the saved TB load records for the current user as a list of distinct vehicle entries.
 * onCreate decrypts the selection values kept in Preferences and queries MasterDB with them. It
 * then keeps two columns from each returned row, drops duplicate pairs and hands the result to
 * Tb_SavedLoadsAdapter in a vertical RecyclerView. When the query finds nothing, a blocking dialog
 * leads back to DashboardActivity.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.Tb_SavedLoadsAdapter;
import com.ap.studentkits.beans.Load;
import com.ap.studentkits.db.MasterDB;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.Preferences;

import java.util.ArrayList;
import java.util.HashSet;


public class Tb_SavedLoadItemsActivity extends AppCompatActivity {



    private MasterDB masterDB;
    private ImageView logo_home;
    ArrayList<Load> savedLoads = new ArrayList<>();
    private ArrayList<ArrayList<String>> savedItemList = new ArrayList<>();
    private Tb_SavedLoadsAdapter adapter;
    private ArrayList<ArrayList<String>> vehicleList = new ArrayList<>();
    private String DID,MID,PID,KID,SID,driverName,vehicleNumber,semesterId;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_saved_load_items);

        logo_home = findViewById(R.id.logo_home);
        masterDB = new MasterDB(this);

        // Every stored value is decrypted before the query; any failure is rethrown unchecked, so
        // onCreate ends with that exception instead of querying with partial filters.
        try {
            DID = AES.AESDecryption(Preferences.getIns(this).getTB_Did());
            MID = AES.AESDecryption(Preferences.getIns(this).getTB_Mid());
            SID = AES.AESDecryption(Preferences.getIns(this).getTB_Sid());
            PID = AES.AESDecryption(Preferences.getIns(this).getTB_Pid());
            KID = AES.AESDecryption(Preferences.getIns(this).getTB_Kid());
            vehicleNumber = AES.AESDecryption(Preferences.getIns(this).getTB_VehicleNumber());
            semesterId = AES.AESDecryption(Preferences.getIns(this).getTB_SemesterId());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Each returned row is a list of column strings and must hold at least 16 entries, because
        // positions 14 and 15 are read below.
        savedItemList = masterDB.getTBLoadDetails(Common1.getUsername(),DID,MID,SID,PID,KID,vehicleNumber,semesterId);

        logo_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (savedItemList != null && savedItemList.size() > 0) {
            for (int i = 0; i < savedItemList.size(); i++) {
                ArrayList<String> item = new ArrayList<>();
                // Only the pair at positions 14 and 15 is kept from each row; the two strings
                // together form the key used for de-duplication and for the adapter rows.
                item.add(savedItemList.get(i).get(14));
                item.add(savedItemList.get(i).get(15));
                vehicleList.add(item);
            }
        }
        else
        {
            // On a null or empty result the dialog is shown, but onCreate still continues and
            // attaches an adapter over the empty list.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            // Alert parameters: cancelable flag, title and message
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("No saved data available");
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                                Intent intent1 = new Intent(Tb_SavedLoadItemsActivity.this, DashboardActivity.class);
                                // If a DashboardActivity is already in the task, CLEAR_TOP removes
                                // the activities above it, this one included.
                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent1);
                        }
                    });
            builder.show();
        }

        // Remove duplicate vehicle entries
        HashSet hs = new HashSet();
        // ArrayList compares by its elements, so equal pairs collapse: [A,B],[A,B],[C,D] become
        // two entries. HashSet keeps no order, so the list order now follows hashing, not the
        // query.
        hs.addAll(vehicleList);
        vehicleList = new ArrayList(hs);

        RecyclerView rcv_saved_kits = findViewById(R.id.rcv_saved_kits);
        rcv_saved_kits.setLayoutManager(new LinearLayoutManager(Tb_SavedLoadItemsActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new Tb_SavedLoadsAdapter(this, vehicleList);
        rcv_saved_kits.setAdapter(adapter);
    }
}
