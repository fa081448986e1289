/*
 * Opens an address map and asks the coupon listing service for the merchants of one fixed ticket
 * id in city "1", with area "", sort 0 and page 1. ValidStoreCallback receives the response. The
 * previous button is disabled, and both paging handlers do nothing.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sy.life.R;
import com.sy.life.api.BuserListService;

import java.util.ArrayList;

public class MapBaiduValidStoreActivity extends MapBaiduBaseActivity
{
    private TextView titleView;
    
    private ArrayList stores;
    
    private BuserListService listApi;
    
    @Override
    protected final void onListReady() {
    }
    
    @Override
    protected final void onListRefresh() {
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.comm_txt_title);
        titleView.setText("地址");

        stores = new ArrayList();
        // Previous stays off because only page 1 is ever requested here.
        super.setPrevEnabled(false);
        
        listApi = new BuserListService();

        final String ticketId = "1335";
        listApi.getBuserListByCoupon(new ValidStoreCallback(this),
                    "1", ticketId, "", 0, 1, true);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
}
