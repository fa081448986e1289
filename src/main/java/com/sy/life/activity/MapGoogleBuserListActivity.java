/*
 * Map of a merchant list. When access_type is access_coupon, pages are requested from
 * BuserListService by city, ticket, area and sort order; otherwise the serialized buserList extra
 * is shown as the first page. Marker taps go to MapBuserListItemClickListener. Page turns request
 * the neighbouring page with a GoogleMapBuserListCallback tagged 0 or 1, and the first load uses
 * -1.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sy.life.api.BuserListService;
import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.util.MessageHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class MapGoogleBuserListActivity extends MapGoogleBaseActivity {

	private TextView titleText;
	private String merchantName;
	ArrayList buserList;
	MessageHelper pageLoader;
	private BuserListService buserApi;

	private String cityId;
	private String areaId;
	private int sortOrder;
	private String ticketId;
	private String accessType;
	private boolean pendingRequest = false;
	/**
	 * These paging fields belong to this class; the base class keeps its own private page state.
	 */
	int pageSize = 15;
	boolean hasMore = true;
	int currentPage;

	/**
	 * An entry whose coordinates fail to parse is skipped. Null is returned for null or empty
	 * input, which showFirstPage then ignores.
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
					mapItems.add(new GeoItem(latitude, longitude, null, i
							.getBusername()));
				} catch (Exception e) {
				}
			}
		}
		return mapItems;
	}

	@Override
	protected final void onPrevPage() {
		// The page number moves before the request, so the request carries the new value.
		currentPage--;
		buserApi.getBuserListByCoupon(new GoogleMapBuserListCallback(this, 0), cityId, ticketId, areaId, sortOrder, currentPage, true);
	}

	@Override
	protected final void onNextPage() {
		// Further pages are requested only while hasMore is true.
		if (hasMore) {
			currentPage++;
			buserApi.getBuserListByCoupon(new GoogleMapBuserListCallback(this, 1), cityId, ticketId, areaId, sortOrder, currentPage, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pager hidden, map resume and click forwarding on, directions off.
		super.configure(false, true, true, false);
		
		merchantName = getIntent().getStringExtra("merchant_name");
		titleText = (TextView) findViewById(R.id.comm_txt_title);
		titleText.setText(merchantName);
		pageLoader = new MessageHelper(this);
		buserList = new ArrayList();

		Intent intent = getIntent();
		
		areaId = intent.getStringExtra("areaid");
		sortOrder = intent.getIntExtra("sort", 0);
		cityId = intent.getStringExtra("cityid");
		ticketId = intent.getStringExtra("ticket_id");
		accessType = intent.getStringExtra("access_type");
		currentPage = 1;

		super.setPageListener(new MapBuserListItemClickListener(this));
		if (accessType.equals("access_coupon")) {
			buserApi = new BuserListService();
			buserApi.getBuserListByCoupon(new GoogleMapBuserListCallback(this, -1), cityId, ticketId, areaId, sortOrder, currentPage, true);			
		} else {
			buserList = (ArrayList) intent.getSerializableExtra("buserList");
			super.showFirstPage(toMapItems(buserList));
		}
		
	}

}
