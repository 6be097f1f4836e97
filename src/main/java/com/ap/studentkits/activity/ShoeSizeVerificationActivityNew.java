/*
 * Displays the shoe size verification layout and adds no listeners, data loading or state of its
 * own.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;

import com.ap.studentkits.R;


public class ShoeSizeVerificationActivityNew extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_size_verification_new);
    }
}
