package com.ap.studentkits.activity;

import android.os.Bundle;

import com.ap.studentkits.R;

import base.BaseActivity;

/**
 * Only inflates activity_items_grievance; no views are wired here.
 */
public class ItemsGrievanceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items_grievance);
    }
}
