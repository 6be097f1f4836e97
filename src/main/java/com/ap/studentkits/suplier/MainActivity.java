/*
 * Minimal activity that only inflates the activity_main layout; it keeps no state and starts no
 * other screen.
 */
package com.ap.studentkits.suplier;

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
