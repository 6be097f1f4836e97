/*
 * Shows a dashboard of three cards for vocational education loads and passes the logged-in
 * username on to the next screen. onCreate reads the username from the launching intent. Only the
 * new-load card has an action: it starts the vehicle-details screen and carries that username with
 * it.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.ap.studentkits.R;


public class VocationalEducationDashboard extends AppCompatActivity {


	private CardView newLoadCv,savedLoadsCv,invoiceCv;
	private String username;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vocational_education_dashboard);
		newLoadCv = (CardView) findViewById(R.id.newLoadEnryCv);
		savedLoadsCv = (CardView) findViewById(R.id.savedLoadsCv);
		invoiceCv = (CardView) findViewById(R.id.invoiceCopyCv);
		// The launching intent must carry extras. With none, getExtras() returns null and this
		// line throws, so the screen cannot open.
		username = getIntent().getExtras().getString("username");

		newLoadCv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VocationalEducationDashboard.this, VE_VehicleDetailsActivity.class);
				intent.putExtra("username", username);
				startActivity(intent);
			}
		});

		savedLoadsCv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		invoiceCv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	
}
