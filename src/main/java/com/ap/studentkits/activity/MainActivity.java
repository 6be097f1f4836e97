package com.ap.studentkits.activity;

import android.os.Bundle;

import com.ap.studentkits.R;

import base.BaseActivity;

/**
 * Only inflates activity_main; nothing else is set up here.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
