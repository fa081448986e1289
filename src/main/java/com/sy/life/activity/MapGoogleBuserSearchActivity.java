/*
 * Map of search results paged 15 at a time. Page 1 is always requested from BuserSearchService. A
 * later page is sliced from the cached allItems list when the list already holds it; otherwise it
 * is requested with a BuserSearchPageCallback carrying the slice bounds and direction. Cached
 * slices go to the base loadPreviousPage or loadNextPage. The right button becomes a list button
 * handled by SearchBackClickListener.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sy.life.api.BuserSearchService;
import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.util.MessageHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class MapGoogleBuserSearchActivity extends MapGoogleBaseActivity {

	MessageHelper pageLoader;
	private BuserSearchService searchApi;
	private String cityId = null;
	private String cityName = null;
	private String keyword = null;
	private String searchType = null;
	private String latitude = null;
	private String longitude = null;
	private String distance = null;
	private String areaId = null;
	private String category = null;
	private String secondType = null;
	private String serviceType = null;
	private String sortOrder = null;
	private Button rightButton2;
	private TextView titleText;
	/**
	 * Page passed to loadPage by the page-turn hooks; it moves only when pageFull shows the last
	 * load came from the cache.
	 */
	private int pageNumber = 1;
	ArrayList allItems;

	/**
	 * Page number for server fallback requests, separate from the base class's private page
	 * counter.
	 */
	int currentPage = 1;
	boolean pageFull = false;
	ArrayList pageItems;

	/**
	 * Example: page 2 gives start 15 and end 29, so that page is served from the cache only when
	 * allItems holds at least 30 entries.
	 */
	private void loadPage(int page, int direction) {
		int start = (page - 1) * (15);
		int end = start + (15) - 1;
		// Page 1 always goes to the server and disables the previous button.
		if (page == 1) {
			currentPage = 1;
			super.setPrevEnabled(false);
			searchApi
					.searchAndCacheBuser(new BuserSearchCallback(this), cityId,
							cityName, keyword, searchType, latitude, longitude,
							distance, areaId, category, secondType,
							serviceType, sortOrder, "1",
							"false");

		} else {
			super.setPrevEnabled(true);
			if (allItems == null || allItems.size() == 0) {
				showMessage("无数据");
				super.setNextEnabled(false);
			} else if (allItems.size() - 1 >= end) {
				pageFull = true;
				currentPage = 1;
				pageItems = new ArrayList();
				for (int i = start; i <= end; i++) {
					pageItems.add((BuserSimpleEntity) allItems.get(i));
				}
				ArrayList mapItems = toMapItems(pageItems);
				if (direction == 0) {
					super.loadPreviousPage(mapItems);
				} else {
					super.loadNextPage(mapItems);
				}
				super.setPrevEnabled(true);
				super.setNextEnabled(true);

				Log.v("requestPage", "------------------------------------------------------------requestPage:" + currentPage);
			} else {
				// Otherwise currentPage steps in the chosen direction and that page is requested;
				// end, start and direction travel with the callback.
				if (direction == 0) {
					currentPage--;
				} else {
					currentPage++;
				}
				Log.v("requestPage", "------------------------------------------------------------requestPage:" + currentPage);
				int requestPage = currentPage;
				pageFull = false;
				searchApi
						.searchAndCacheBuser(new BuserSearchPageCallback(
								this, end, start, direction), cityId,
								cityName, keyword, searchType, latitude,
								longitude, distance, areaId, category,
								secondType, serviceType, sortOrder, requestPage + "",
								"false");
			}
		}

	}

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
					String title = "";
					String snippet = "";
					// Type 2 entries show their address. Others show the first coupon, falling
					// back to the keyword when it is empty. A null type or a bad coordinate throws
					// inside the try, so that entry is skipped.
					if (i.getType().equals("2")) {
						title = i.getBusername();
						snippet = i.getAddress();
					} else {
						title = i.getBusername();
						snippet = !TextUtils.isEmpty(i.getFirstcoupon()) ? i.getFirstcoupon() : i.getKeyword();
					}
					mapItems.add(new GeoItem(latitude, longitude, title, snippet));
				} catch (Exception e) {
				}
			}
		}
		return mapItems;
	}
	
	@Override
	protected final void onPrevPage() {
		com.a.a.a.a(this, "Event_4_4_1");
		// If the last load was not a cached slice, the same page number is passed again and
		// loadPage steps currentPage instead.
		if (pageFull) {
			pageNumber--;
		}
		loadPage(pageNumber, 0);
	}

	@Override
	protected final void onNextPage() {
		com.a.a.a.a(this, "Event_4_4_1");
		if (pageFull) {
			pageNumber++;
		}
		loadPage(pageNumber, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pager visible, map resume and click forwarding on, directions off.
		super.configure(true, true, true, false);
		
		titleText = (TextView) findViewById(R.id.comm_txt_title);
		titleText.setText("地图模式");
		// This is the same view as the base class's right button, so this listener replaces the
		// walking-route listener set in super.onCreate.
		rightButton2 = (Button) findViewById(R.id.comm_btn_right);
		rightButton2.setVisibility(View.VISIBLE);
		rightButton2.setBackgroundResource(R.drawable.btn_list_bg);
		rightButton2.setOnClickListener(new SearchBackClickListener(this));

		pageLoader = new MessageHelper(this);
		allItems = new ArrayList();
		pageItems = new ArrayList();
		
		Intent intent = getIntent();
		cityId = intent.getStringExtra("cid");
		cityName = intent.getStringExtra("city");
		keyword = intent.getStringExtra("content");
		searchType = intent.getStringExtra("type");
		latitude = intent.getStringExtra("latitude");
		longitude = intent.getStringExtra("longitude");
		distance = intent.getStringExtra("distance");
		areaId = intent.getStringExtra("areaid");
		category = intent.getStringExtra("category");
		secondType = intent.getStringExtra("secondtype");
		serviceType = intent.getStringExtra("service");
		sortOrder = intent.getStringExtra("sort");
		pageNumber = 1;
		
		searchApi = new BuserSearchService();

		super.setPageListener(new SearchItemClickListener(this));
		// Page 1 starts the first server search.
		loadPage(pageNumber, 0);
		
		
		
	}

}
