/*
 * Shows on a map the merchants returned by the listing service's other-merchants query, one page
 * at a time. onCreate reads bcId, city, area, sort, service, buserId and position from the intent
 * and uses the bcname extra as the title. It then requests page 1 with a callback tagged -1.
 * onListReady and onListRefresh move the shared page counter and then request that page with
 * callbacks tagged 0 and 1. Page numbers always go to the service as strings. Responses become map
 * points through convertToMapPoints.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.sy.life.R;
import com.sy.life.api.BuserListService;
import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.util.MessageHelper;

import java.util.ArrayList;

public class MapBaiduOtherBusersActivity extends MapBaiduBaseActivity
{
    
    private TextView titleView;
    
    ArrayList<BuserSimpleEntity> busers;
    
    private String cityId;
    private String areaId;
    private String sort;
    private String service;
    private String buserId;
    private String bcId;
    private String bcName;
    /**
     * These empty defaults are overwritten in onCreate by the intent extras, which are null when
     * absent.
     */
    private String latitude = "";
    private String longitude = "";
    
    int page;
    private boolean loading = false;
    int pageSize = 15;
    /**
     * Starts true and is never changed in this class.
     */
    boolean hasMore = true;
    
    MessageHelper mapHelper;

    private BuserListService listApi;

    /**
     * Returns null for null or empty input. Each point uses the Baidu coordinates, with the name
     * as the first snippet and the first coupon, or the keyword when the coupon is empty, as the
     * second. Entries whose coordinates fail to parse are skipped by the empty catch.
     */
    static ArrayList convertToMapPoints(ArrayList list) {
        if (list == null || list.size() == 0) {
            return null;
        }

        ArrayList results = new ArrayList();

        for (Object obj : list) {
            BuserSimpleEntity buser = (BuserSimpleEntity) obj;
            try {
                double lat = Double.parseDouble(buser.getBdlatitude());
                double lon = Double.parseDouble(buser.getBdlongitude());
                String snippet1 = buser.getBusername();
                String snippet2 = !TextUtils.isEmpty(buser.getFirstcoupon()) ? buser
                        .getFirstcoupon() : buser.getKeyword();
                GeoItem item = new GeoItem(lat, lon, snippet1, snippet2);
                results.add(item);
            } catch (Exception e) {
            }
        }
        return results;
    }
    
    @Override
    protected final void onListReady() {
        // Decrementing before the request lets the callback tagged 0 see the requested page number
        // in page.
        page--;
        listApi.getOtherBusers(new OtherBuserCallback(this, 0), bcId, cityId,
                areaId, sort, service, buserId, String.valueOf(page), latitude,
                longitude);
    }
    
    @Override
    protected final void onListRefresh() {
        // A refresh while hasMore is false sends nothing and leaves page unchanged.
        if(hasMore) {
            page++;
            listApi.getOtherBusers(new OtherBuserCallback(this, 1), bcId, cityId,
                    areaId, sort, service, buserId, String.valueOf(page), latitude,
                    longitude);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.configure(false, true, true, false);
        
        bcName = getIntent().getStringExtra("bcname");
        titleView = (TextView) findViewById(R.id.comm_txt_title);
        titleView.setText(bcName);
        
        mapHelper = new MessageHelper(this);
        
        busers = new ArrayList();

        Intent intent = getIntent();
        
        bcId = intent.getStringExtra("bcid");
        cityId = intent.getStringExtra("cityid");
        areaId = intent.getStringExtra("areaid");
        sort = intent.getStringExtra("sort");
        service = intent.getStringExtra("service");
        buserId = intent.getStringExtra("buserid");

        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        // Page 1 is both the starting counter and the first page requested.
        page = 1;
        super.setPageCallback(new OtherBuserClickListener(this));
        listApi = new BuserListService();
        listApi.getOtherBusers(new OtherBuserCallback(this, -1), bcId, cityId,
                areaId, sort, service, buserId, String.valueOf(page), latitude,
                longitude);
    }
    
    
}
