/*
 * Shows merchants on a map, either fetched page by page from the coupon listing service or passed
 * ready-made in the launching intent. onCreate reads the filter extras, registers a marker click
 * listener and picks the source from the "access_type" extra. In coupon mode the first request
 * carries a callback tagged -1. Later paging goes through onListReady and onListRefresh, which
 * move the shared page counter and then request that page with callbacks tagged 0 or 1. Merchants
 * become map points through convertToMapPoints.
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

public class MapBaiduBuserListActivity extends MapBaiduBaseActivity
{
    
    private TextView titleView;
    
    ArrayList<BuserSimpleEntity> buserList;
    
    private String cityId;
    private String ticketId;
    private String areaId;
    private int sort;
    
    int page;
    private boolean loading = false;
    int pageSize = 15;
    boolean hasMore = true;
    
    MessageHelper mapHelper;

    private BuserListService listApi;
    
    private String accessType;
    
    private String merchantName;
    
    /**
     * Returns null rather than an empty list for null or empty input. Each merchant becomes a
     * GeoItem with no first snippet and the merchant name as the second. An entry whose coordinate
     * text is null or fails to parse throws inside the try and is skipped silently, so the result
     * can be shorter than the input.
     */
    static ArrayList convertToMapPoints(ArrayList list) {
        ArrayList results = null;

        if(list == null || list.size() == 0) {
            return results;
        }
        
        results = new ArrayList();

        for(Object obj : list) {
            BuserSimpleEntity buser = (BuserSimpleEntity) obj;
            try {
                // Falls back to the plain coordinates when the Baidu ones are missing
                double lat = Double.parseDouble(TextUtils.isEmpty(buser.getBdlatitude())
                        ? buser.getLatitude()
                        : buser.getBdlatitude());
                double lon = Double.parseDouble(TextUtils.isEmpty(buser.getBdlongitude())
                        ? buser.getLongitude() : buser.getBdlongitude());
                GeoItem item = new GeoItem(lat, lon, null, buser.getBusername());
                results.add(item);
            }
            catch(Exception e) {
            }
        }
        return results;
    }
    
    @Override
    protected final void onListReady() {
        // The counter changes before the request, so page already holds the requested number when
        // the callback tagged 0 handles the response.
        page--;
        listApi.getBuserListByCoupon(new BaiduMapBuserListCallback(this, 0), cityId,
                ticketId, areaId, sort, page, true);
    }
    
    @Override
    protected final void onListRefresh() {
        // hasMore starts true and is never changed in this class; while it is false a refresh
        // sends nothing and page stays put.
        if(hasMore) {
            page++;
            listApi.getBuserListByCoupon(new BaiduMapBuserListCallback(this, 1),
                    cityId, ticketId, areaId, sort, page, true);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.configure(false, true, true, false);
        
        merchantName = getIntent().getStringExtra("merchant_name");
        titleView = (TextView) findViewById(R.id.comm_txt_title);
        titleView.setText(merchantName);
        
        mapHelper = new MessageHelper(this);
        
        buserList = new ArrayList();

        Intent intent = getIntent();
        
        areaId = intent.getStringExtra("areaid");
        sort = intent.getIntExtra("sort", 0);
        cityId = intent.getStringExtra("cityid");
        ticketId = intent.getStringExtra("ticket_id");
        
        accessType = intent.getStringExtra("access_type");
        
        // Numbering starts at 1, which is also the first page requested in coupon mode.
        page = 1;
        super.setPageCallback(new BuserListClickListener(this));

        // In coupon mode the list arrives asynchronously through the callback tagged -1. Otherwise
        // the serialized "buserList" extra is plotted at once with resetPages, and no listing
        // service is created.
        if (accessType.equals("access_coupon")) {
            listApi = new BuserListService();
            listApi.getBuserListByCoupon(new BaiduMapBuserListCallback(this, -1), cityId,
                    ticketId, areaId, sort, page, true);
        } else {
            buserList = (ArrayList) intent.getSerializableExtra("buserList");
            super.resetPages(convertToMapPoints(buserList));
        }

    }
    
    
}
