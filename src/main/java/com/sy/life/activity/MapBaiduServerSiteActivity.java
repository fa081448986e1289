/*
 * Shows service sites on a map. The search uses the stored device position, or the stored local
 * city when no position is stored. onCreate picks the search type, sends one request whose
 * ServerSiteCallback is given that type, and registers a marker click listener. requestSitesByCity
 * sends the city search with ServerSiteFallbackCallback instead. convertToMapPoints turns a
 * response into GeoItems. Both paging handlers are empty.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sy.life.R;
import com.sy.life.api.ServerSiteListRequest;
import com.sy.life.entity.GetServerSiteList;
import com.sy.life.entity.ServiceSite;
import com.sy.life.util.AppStatusPrefs;

import java.util.ArrayList;

public class MapBaiduServerSiteActivity extends MapBaiduBaseActivity
{
    private TextView titleView;
    
    ArrayList<GeoItem> points;

    ServerSiteListRequest serverSiteApi;

    /**
     * Turns the server site list into map points; null when there are no sites.
     */
    static ArrayList convertToMapPoints(GetServerSiteList siteList) {
        // Unlike the merchant converters there is no try/catch here, so a site coordinate that
        // fails to parse propagates its NumberFormatException to the caller.
        ArrayList results = null;
        if (siteList != null) {
            ArrayList dataList = siteList.getDataList();
            if (dataList != null && dataList.size() != 0) {
                results = new ArrayList();
                for (Object obj : dataList) {
                    ServiceSite site = (ServiceSite) obj;
                    results.add(new GeoItem(Double.parseDouble(site.getBdlatitude()),
                            Double.parseDouble(site.getBdlongitude()), site.getName(), site.getArs()));
                }
                return results;
            }
        }
        return results;
    }

    /**
     * Requests the sites of the local city instead of those near the current position.
     */
    void requestSitesByCity() {
        // The arguments match onCreate's city branch: type "2", empty latitude and longitude, site
        // type "0", and the local city id.
        serverSiteApi.requestServerSites(new ServerSiteFallbackCallback(this),
                "2", "", "", "0", AppStatusPrefs.getLocalCityId());
    }
    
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
        titleView.setText("服务点");

        serverSiteApi = new ServerSiteListRequest();
        
        // "1" searches by position, "2" by city when no position is known
        String type = "1";
        // Either coordinate being empty switches to the city search. Example: a stored latitude of
        // "" gives type "2", empty latitude and longitude, and the local city id as the city.
        if (AppStatusPrefs.getLocalLat().equals("")
                || AppStatusPrefs.getLocalLon().equals("")) {
            type = "2";
        }

        final String latitude = type.equals("1") ? AppStatusPrefs.getLocalLat() : "";
        final String longitude =  type.equals("1") ? AppStatusPrefs.getLocalLon() : "";
        // Site type "0" is also what requestSitesByCity sends.
        final String siteType = "0";
        final String city = type.equals("1") ? "" : AppStatusPrefs.getLocalCityId();
        
        serverSiteApi.requestServerSites(new ServerSiteCallback(this, type),
                type, latitude, longitude, siteType, city);
        // The listener is registered after the request is sent.
        super.setPageCallback(new ServerSiteMarkerClickListener(this));
    }
    
    
}
