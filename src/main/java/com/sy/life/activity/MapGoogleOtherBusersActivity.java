/*
 * Map of other merchants for a bcid. Pages come from BuserListService.getOtherBusers with city,
 * area, sort, service, merchant id and the latitude and longitude extras. onCreate requests page 1
 * with an OtherBuserListCallback tagged -1. The page hooks move pageNumber and request again with
 * tags 0 and 1, and marker taps go to OtherBuserItemClickListener.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.sy.life.api.BuserListService;
import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.util.MessageHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class MapGoogleOtherBusersActivity extends MapGoogleBaseActivity {

	MessageHelper pageLoader;
	ArrayList buserList;
	private TextView titleText;
	private String bcName;
	private BuserListService buserApi;
	private String bcId;
	private String cityId;
	private String areaId;
	private String sortOrder;
	private String service;
	private String buserId;
	private String latitude = "";
	private String longitude = "";
	private boolean pendingRequest = false;
	int pageNumber;
	int pageSize = 15;
	boolean hasMore = true;

	/**
	 * The snippet is the first coupon, or the keyword when the coupon is empty. An entry with
	 * unparsable coordinates is skipped, and null input yields null.
	 */
	static ArrayList toMapItems(ArrayList list) {
		ArrayList mapItems = null;
		if (list != null && list.size() != 0) {
			mapItems = new ArrayList();
			Iterator iter = list.iterator();

			while (iter.hasNext()) {
				BuserSimpleEntity i = (BuserSimpleEntity) iter.next();
				try {
					double latitude = Double.parseDouble(i.getLatitude());
					double longitude = Double.parseDouble(i.getLongitude());
					String title = i.getBusername();
					String snippet = !TextUtils.isEmpty(i.getFirstcoupon()) ? i.getFirstcoupon() : i.getKeyword();
					mapItems.add(new GeoItem(latitude, longitude, title, snippet));
				} catch (Exception e) {
				}
			}
		}
		return mapItems;
	}

	@Override
	protected final void onPrevPage() {
		// The page number moves before the request and is sent as a string.
		pageNumber--;
		buserApi.getOtherBusers(new OtherBuserListCallback(
				this, 0), bcId,
				cityId, areaId, sortOrder, service, buserId, String.valueOf(pageNumber), latitude, longitude);
	}

	@Override
	protected final void onNextPage() {
		// Further pages are requested only while hasMore is true.
		if (hasMore) {
			pageNumber++;
			buserApi.getOtherBusers(new OtherBuserListCallback(
					this, 1), bcId,
					cityId, areaId, sortOrder, service, buserId, String.valueOf(pageNumber), latitude, longitude);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pager hidden, map resume and click forwarding on, directions off.
		super.configure(false, true, true, false);
		bcName = getIntent().getStringExtra("bcname");
		titleText = (TextView) findViewById(R.id.comm_txt_title);
		titleText.setText(bcName);

		pageLoader = new MessageHelper(this);
		buserList = new ArrayList();

		Intent intent = getIntent();
		bcId = intent.getStringExtra("bcid");
		cityId = intent.getStringExtra("cityid");
		areaId = intent.getStringExtra("areaid");
		sortOrder = intent.getStringExtra("sort");
		service = intent.getStringExtra("service");
		buserId = intent.getStringExtra("buserid");
		// These replace the empty-string defaults and become null when the extras are absent.
		latitude = intent.getStringExtra("latitude");
		longitude = intent.getStringExtra("longitude");
		pageNumber = 1;

		super.setPageListener(new OtherBuserItemClickListener(this));
		
		buserApi = new BuserListService();
		buserApi.getOtherBusers(new OtherBuserListCallback(
				this, -1), bcId, cityId, areaId, sortOrder, service, buserId, String.valueOf(pageNumber), latitude, longitude);
	}
}
