/*
 * Shows a single service-point marker built from the lat, lon and name extras, with directions
 * enabled so a route to it can be requested.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MapGoogleServerSite2Activity extends MapGoogleBaseActivity {
	private TextView titleText;
	ArrayList points;

	@Override
	protected final void onPrevPage() {
	}

	@Override
	protected final void onNextPage() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.configure(false, true, false, true);

		titleText = (TextView) findViewById(R.id.comm_txt_title);
		titleText.setText("服务点及体验站");

		Intent intent = getIntent();
		// A missing or non-numeric coordinate makes parseDouble throw. The catch then shows a
		// toast and adds no marker.
		try {
			double latitude = Double.parseDouble(intent.getStringExtra("lat"));
			double longitude = Double.parseDouble(intent.getStringExtra("lon"));
			points = new ArrayList();
			points.add(new GeoItem(latitude, longitude, null, intent.getStringExtra("name")));
			super.showFirstPage(points);

		} catch (Exception e) {
			Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
		}
	}

}
