/*
 * Single-marker Baidu map. configure turns on the own position and route mode only when a valid
 * local position is stored, with no pager and no popup clicks. onCreate then draws one GeoItem
 * built from the lat, lon and businerAddress extras. Both list hooks are empty.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.sy.life.util.AppStatusPrefs;

import java.util.ArrayList;

/**
 * Baidu twin of MapGoogleBuserAddressActivity: one marker at the merchant's Baidu coordinates,
 * with a walking route when the own position is known.
 */
public class MapBaiduBuserAddressActivity extends MapBaiduBaseActivity {

	private TextView titleText;

	@Override
	protected final void onListReady() {
	}

	@Override
	protected final void onListRefresh() {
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
		String address = intent.getStringExtra("businerAddress");
		// Without both coordinates no marker is drawn; a non-numeric value makes parseDouble
		// throw.
		if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			ArrayList<GeoItem> buserList = new ArrayList<GeoItem>();
			buserList.add(new GeoItem(Double.parseDouble(latitude), Double.parseDouble(longitude), null, address));
			super.showItems(buserList);
		}
	}
}
