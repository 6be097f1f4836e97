/*
 * Menu screen that passes the user name it was started with on to one of two load entry screens.
 * Each card starts its screen with the same "username" extra, and back returns to the dashboard
 * and clears the screens above it.
 */
package com.ap.studentkits.suplier;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ap.studentkits.R;


public class LoadEntryDashboard extends AppCompatActivity {
    CardView newLoadEntryTv, replacementLoadEntryTv;
    String username;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_entry_dashboard);

        Toolbar myToolbar= findViewById(R.id.toolbar1);
        setSupportActionBar(myToolbar);

        // Null when the launching intent has no "username" extra; it is forwarded unchanged either
        // way.
        username = getIntent().getStringExtra("username");

        replacementLoadEntryTv = findViewById(R.id.replacementLoadsCv);
        newLoadEntryTv = findViewById(R.id.newLoadEnryCv);
        newLoadEntryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoadEntryDashboard.this,NewLoadEntryActivity.class);
                i.putExtra("username",username);
                startActivity(i);
            }
        });
        replacementLoadEntryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoadEntryDashboard.this,SupplierReplacementActivity.class);
                i.putExtra("username",username);
                startActivity(i);
            }
        });
    }
    /**
     * CLEAR_TOP reuses a dashboard already in the task, and finish removes this menu so back does
     * not return to it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(LoadEntryDashboard.this,DashboardActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
