/*
 * Shows service sites as markers on the Google-based map screen. onCreate chooses how to query. It
 * queries by location when both stored coordinates are present and by city otherwise, then sends
 * the request through siteApi with a GoogleServerSiteCallback. toGeoItems turns a returned site
 * list into GeoItem markers. The static helpers forward a hint, a set of markers or a city-only
 * query to a given activity. The two page callbacks replace siteList with three fixed points and
 * pass them to the base class paging methods.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sy.life.api.ServerSiteListRequest;
import com.sy.life.entity.GetServerSiteList;
import com.sy.life.entity.ServiceSite;
import com.sy.life.util.AppStatusPrefs;

import java.util.ArrayList;

public class MapGoogleServerSiteActivity extends MapGoogleBaseActivity{
    
    private TextView titleView;
    
    /**
     * Created in onCreate; requestSitesByCity dereferences it, so that helper must not run before
     * onCreate.
     */
    ServerSiteListRequest siteApi;
    
    /**
     * Holds whichever list the last page callback built; each page call replaces it rather than
     * appending to it.
     */
    ArrayList<GeoItem> siteList;
    
    //converts the returned service sites into map points, null when there are none
    static ArrayList toGeoItems(GetServerSiteList serverSiteList)
    {
        ArrayList items = null;
        if(serverSiteList != null)
        {
            ArrayList dataList = serverSiteList.getDataList();
            if(dataList != null && dataList.size() != 0)
            {
                items = new ArrayList();
                // The raw list is cast to ServiceSite elements, so any other element type fails
                // with ClassCastException inside the loop.
                for(ServiceSite site : (ArrayList<ServiceSite>) dataList)
                {
                    // The bd-prefixed latitude and longitude strings go through
                    // Double.parseDouble, which throws on a null or non-numeric value, so one
                    // malformed site aborts the whole conversion instead of being skipped.
                    items.add(new GeoItem(Double.parseDouble(site.getBdlatitude()),
                            Double.parseDouble(site.getBdlongitude()), site.getName(), site.getArs()));
                }
            }
        }
        return items;
    }
    
    //queries the service sites of the local city
    static void requestSitesByCity(MapGoogleServerSiteActivity activity)
    {
        // Always uses the city form of the query with empty coordinates, unlike onCreate, which
        // prefers coordinates when both are stored.
        activity.siteApi.requestServerSites(new ServerSiteLoadCallback(activity), "2", "", "", "0",
                AppStatusPrefs.getLocalCityId());
    }
    
    /**
     * Static forwarders let code that holds only an activity reference show a message or a set of
     * markers on it.
     */
    static void showHintFor(MapGoogleServerSiteActivity activity, String hint)
    {
        activity.showMessage(hint);
    }
    
    static void showSitesFor(MapGoogleServerSiteActivity activity, ArrayList sites)
    {
        activity.showMarkers(sites);
    }
    
    @Override
    protected final void onNextPage()
    {
        //fixed sample sites
        ArrayList newSiteList = new ArrayList();
        GeoItem item1 = new GeoItem(31.591097050098533, 120.29434413208011, "111n", "1111");
        GeoItem item2 = new GeoItem(31.592097050098534,120.2953441320801,"222n","2222");
        GeoItem item3 = new GeoItem(31.693097050098533,120.29634413208011,"333n","3333");
        newSiteList.add(item1);
        newSiteList.add(item2);
        newSiteList.add(item3);
        siteList = newSiteList;
        super.loadNextPage(siteList);
    }
    
    @Override
    protected final void onPrevPage()
    {    
        //fixed sample sites
        ArrayList newSiteList = new ArrayList();
        GeoItem item1 = new GeoItem(31.595097050098534, 120.2953441320801, "111p", "1111");
        GeoItem item2 = new GeoItem(31.596097050098535,120.29634413208011,"222p","2222");
        GeoItem item3 = new GeoItem(31.597097050098533,120.29734413208011,"333p","3333");
        newSiteList.add(item1);
        newSiteList.add(item2);
        newSiteList.add(item3);
        siteList = newSiteList;
        super.loadPreviousPage(siteList);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.configure(false,true,false,true);
        
        titleView = (TextView)findViewById(R.id.comm_txt_title);
        titleView.setText("服务点");
        
        siteApi = new ServerSiteListRequest();
        
        String qryType = "";
        String longitude = "";
        String latitude = "";
        String cityID = "";
        
        // Either coordinate being empty is enough to fall back to the city query. For example, lat
        // "31.59" with lon "" gives qryType "2", empty coordinates and the local city ID.
        if(AppStatusPrefs.getLocalLat().equals("") || AppStatusPrefs.getLocalLon().equals(""))
        {
            //no location known: query by city
            qryType =  "2";
            latitude = "";
            longitude = "";
            cityID = AppStatusPrefs.getLocalCityId();
        }
        else
        {
            //query by location
            qryType =  "1";
            latitude = AppStatusPrefs.getLocalLat();
            longitude = AppStatusPrefs.getLocalLon();
            cityID = "";
        }
        
        // The callback is built with the chosen qryType, and the same qryType, coordinates and
        // city ID go into the request.
        GoogleServerSiteCallback siteCallback = new GoogleServerSiteCallback(this, qryType);
        siteApi.requestServerSites(siteCallback, qryType, latitude, longitude, "0", cityID);
        
        super.setPageListener(new ServerSiteItemClickListener(this));    
    }
    
}
