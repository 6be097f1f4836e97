/*
 * Shows the activity_main layout; onCreate only inflates it, looking up no views and loading no
 * data.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;

import com.ap.studentkits.R;


public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
