/*
 * Shows the activity_items_grievance layout; onCreate only inflates it and attaches no listeners
 * or data.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;

import com.ap.studentkits.R;


public class ItemsGrievanceActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items_grievance);
    }
}
