/*
 * Shows one marker at the lat and lon extras, with the businerAddress extra as its snippet and no
 * title. Both map resume and directions follow AppStatusPrefs.isLocalValid().
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.sy.life.util.AppStatusPrefs;

import java.util.ArrayList;

public class MapGoogleBuserAddressActivity extends MapGoogleBaseActivity {

	private TextView titleText;

	@Override
	protected final void onPrevPage() {
		
	}

	@Override
	protected final void onNextPage() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.configure(false, AppStatusPrefs.isLocalValid(), false, AppStatusPrefs.isLocalValid());
		
		titleText = (TextView) findViewById(R.id.comm_txt_title);
		titleText.setText("地址");
		
		Intent intent = getIntent();
		String latitude = intent.getStringExtra("lat");
		String longitude = intent.getStringExtra("lon");
		intent.getStringExtra("bcname");
		String goodname = intent.getStringExtra("businerAddress");
		// Nothing is shown when either coordinate extra is null or empty. The paging hooks stay
		// empty because only one item is ever shown.
		if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			ArrayList<GeoItem> buserList = new ArrayList<GeoItem>();
			buserList.add(new GeoItem(Double.parseDouble(latitude),  Double.parseDouble(longitude), null, goodname));
			super.showMarkers(buserList);
		}
	}
	
}
