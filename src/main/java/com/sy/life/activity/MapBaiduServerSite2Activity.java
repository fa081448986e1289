/*
 * Plots one service point, passed in the intent as "lat", "lon" and "name", on a map without
 * paging; both paging handlers are empty.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.sy.life.R;

import java.util.ArrayList;

public class MapBaiduServerSite2Activity extends MapBaiduBaseActivity
{
    private TextView titleView;
    
    ArrayList points;
    
    @Override
    protected final void onListReady() {
    }
    
    @Override
    protected final void onListRefresh() {
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.configure(false, true, false, true);
        
        titleView = (TextView) findViewById(R.id.comm_txt_title);
        titleView.setText("服务点及体验站");
        
        Intent intent = getIntent();
        // A missing or malformed coordinate makes parseDouble throw, for example a
        // NullPointerException when "lat" is absent. The map then gets no points, and a short
        // toast is shown instead.
        try {
            double lat = Double.parseDouble(intent.getStringExtra("lat"));
            double lon = Double.parseDouble(intent.getStringExtra("lon"));
            String snippet = intent.getStringExtra("name");
            points = new ArrayList();
            // Like the merchant list map, the first snippet is null and the name is the second.
            points.add(new GeoItem(lat, lon, null, snippet));
            super.resetPages(points);
        } catch(Exception e) {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
       
    }
    
    
}
