/*
 * Shows merchant search results on a map with previous and next paging, mixing server requests
 * with slicing of a result list held in memory. onCreate stores the search criteria from the
 * intent. loadPage is the single path for every page change: onCreate calls it once, then
 * onListReady calls it backward (direction 0) and onListRefresh forward (direction 1). Page 1
 * always starts a fresh server search. A later page is cut from allResults when that list already
 * covers the page's 15-entry window. Otherwise another server page, counted separately in
 * requestPage, is fetched and the window bounds are handed to SearchPageCallback.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sy.life.R;
import com.sy.life.api.BuserSearchService;
import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.util.MessageHelper;

import java.util.ArrayList;

public class MapBaiduBuserSearchActivity extends MapBaiduBaseActivity
{
    private Button rightButton;
    
    private TextView titleView;
    
    private String cid = null;
    private String city = null;

    private String content = null;
    private String type = null;

    private String latitude = null;
    private String longitude = null;
    private String distance = null;
    private String areaId = null;  
    private String category = null;
    private String secondType = null;
    private String service = null;
    private String sort = null;
    
    /**
     * The map page shown to the user. The paging handlers move it only while localPaging is true.
     */
    private int page = 1;
    
    /**
     * loadPage slices its local pages from this list; this class only creates it empty and reads
     * it.
     */
    ArrayList<BuserSimpleEntity> allResults;
    ArrayList<BuserSimpleEntity> pageResults;
    /**
     * Server page number used for the next fetch, kept apart from page. Serving a page locally or
     * reloading page 1 resets it to 1.
     */
    int requestPage = 1;
    /**
     * True when the last page change was served from allResults. It decides whether the paging
     * handlers move page before calling loadPage.
     */
    boolean localPaging = false;
    
    MessageHelper mapHelper;
    private BuserSearchService searchApi;
    
    /**
     * Example: page 3 gives startIndex 30 and endIndex 44, both inclusive. Page 1 disables the
     * previous button and asks the server for page "1" through SearchResultCallback. For later
     * pages, a null or empty allResults shows a message and disables next. A list of 45 or more
     * entries (size - 1 >= 44) serves the page locally. A shorter list triggers a request for
     * another server page.
     */
    private void loadPage(int page, int direction) {

        // 15 entries per map page
        int startIndex = (page - 1) * 15;
        int endIndex = startIndex + 15 - 1;

        if (page == 1) {
            requestPage = 1;
            super.setPrevEnabled(false);

            searchApi.searchAndCacheBuser(new SearchResultCallback(this), cid,
                    city, content, type, latitude, longitude, distance, areaId,
                    category, secondType, service, sort, "1", "false");
        } else {
            super.setPrevEnabled(true);
            // No request is sent here. Previous stays enabled, but next is turned off.
            if (allResults == null || allResults.size() == 0) {
                super.showMessage("无数据");
                super.setNextEnabled(false);
            } else if (allResults.size() - 1 >= endIndex) {
                // enough data for this page
                localPaging = true;
                // Resetting to 1 means the first server fetch after leaving the cached range asks
                // for page 2 going forward or page 0 going backward.
                requestPage = 1;
                pageResults = new ArrayList();
                // Copies exactly 15 entries, from startIndex through endIndex inclusive.
                for (int i = startIndex; i <= endIndex; i++) {
                    pageResults.add(allResults.get(i));
                }

                ArrayList list = convertToMapPoints(pageResults);
                // Direction 0 passes the points to showPrevPage, and direction 1 passes them to
                // appendPage.
                if (direction == 0) {
                    super.showPrevPage(list);
                } else {
                    super.appendPage(list);
                }

                super.setPrevEnabled(true);
                super.setNextEnabled(true);
                Log.v("requestPage", "------------------------------------------------------------requestPage:" + requestPage);
            } else {
                // new data required
                if(direction == 0) {
                    // requestPage moves one step in the paging direction, independently of page.
                    // SearchPageCallback receives the window bounds and the direction along with
                    // the response.
                    requestPage -= 1;
                } else {
                    requestPage += 1;
                }
                Log.v("requestPage", "------------------------------------------------------------requestPage:" + requestPage);
                // desired page number
                int dp = requestPage;
                // With localPaging cleared, the next paging event leaves page unchanged, so
                // loadPage is called again with the same page number.
                localPaging = false;
                searchApi.searchAndCacheBuser(new SearchPageCallback(this,
                        endIndex, startIndex, direction), cid, city, content, type,
                        latitude, longitude, distance, areaId, category, secondType,
                        service, sort, String.valueOf(dp), "false");

            }
        }
    }
    
    /**
     * Makes the right title button visible with a list background and sets a back listener on it.
     * onCreate and onResume both call it.
     */
    private void updatePageText() {
        rightButton = (Button) findViewById(R.id.comm_btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.btn_list_bg);
        rightButton.setOnClickListener(new BackClickListener(this));
    }
    
    /**
     * Returns null for null or empty input, and uses only the Baidu coordinates. Merchants of type
     * "2" get their name and address. Other merchants get their name plus the first coupon, or the
     * keyword when the coupon is empty. An entry with unparsable coordinates or a null type throws
     * inside the try and is dropped.
     */
    static ArrayList convertToMapPoints(ArrayList list) {

        if(list == null || list.size() == 0) {
            return null;
        }
        
        ArrayList results = new ArrayList();

        for(Object obj : list) {
            BuserSimpleEntity buser = (BuserSimpleEntity) obj;
            try {
                double lat = Double.parseDouble(buser.getBdlatitude());
                double lon = Double.parseDouble(buser.getBdlongitude());

                String snippet1;
                String snippet2;
                if(buser.getType().equals("2")) {
                    snippet1 = buser.getBusername();
                    snippet2 = buser.getAddress();
                } else {
                    snippet1 = buser.getBusername();
                    snippet2 = !TextUtils.isEmpty(buser.getFirstcoupon())
                            ? buser.getFirstcoupon() : buser.getKeyword();
                }
                GeoItem item = new GeoItem(lat, lon, snippet1, snippet2);
                results.add(item);
            }
            catch(Exception e) {
            }
        }
        return results;
    }
    
    @Override
    protected final void onListReady() {
        com.a.a.a.a(this, "Event_4_4_1");
        // Page moves back only when the current page came from local data; after a server fetch
        // the same page number is reused.
        if(localPaging) {
            page--;
        }
    	loadPage(page, 0);
    }
    
    @Override
    protected final void onListRefresh() {
        com.a.a.a.a(this, "Event_4_4_1");
        if(localPaging) {
            page++;
        }
        loadPage(page, 1);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.configure(true, true, true, false);
        
        titleView = (TextView) findViewById(R.id.comm_txt_title);
        titleView.setText("地图模式");
        updatePageText();
        
        mapHelper = new MessageHelper(this);
        
        allResults = new ArrayList();
        pageResults = new ArrayList();

        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        city = intent.getStringExtra("city");
        content = intent.getStringExtra("content");
        type = intent.getStringExtra("type");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        distance = intent.getStringExtra("distance");
        areaId = intent.getStringExtra("areaid");
        category = intent.getStringExtra("category");
        secondType = intent.getStringExtra("secondtype");
        service = intent.getStringExtra("service");
        sort = intent.getStringExtra("sort");
        
        page = 1;
        searchApi = new BuserSearchService();
        super.setPageCallback(new SearchResultClickListener(this));
        // The first load goes through page 1, which disables previous and starts a server search
        // with direction 0.
        loadPage(page, 0);
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the button setup on every resume, replacing the listener set in onCreate with a
        // new instance.
        updatePageText();
    }
}
