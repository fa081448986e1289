/*
 * Shows an intro screen whose button opens V_HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, so an
 * existing home instance is brought forward and the activities above it are closed.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class V_ExperienceActivity extends V_BaseActivity {

	Button btnExperienceNow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.nfc_show_to);
		
		btnExperienceNow	=	(Button)findViewById(R.id.btnExperienceNow);
		
		// The activity itself listens; onClick passes the event to the base class first.
		btnExperienceNow.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		if(v == btnExperienceNow){
			
			intent.setClass(this, V_HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
		}
		
	}
	
}
