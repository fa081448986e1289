/*
 * Receives Baidu search results. An address result becomes a City: the name loses its 市 suffix,
 * the city list is reloaded through ApiRequest, and the matching City, or an empty one, is saved.
 * Only when notifyResult is set is the app's CityResultListener told and locating stopped.
 * Driving, transit and walking route results are forwarded unchanged to the app's
 * RouteResultListener when one is registered; the other callbacks do nothing.
 */
package com.sy.life.util;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.sy.life.request.ApiRequest;
import com.sy.life.entity.City;
import com.sy.life.entity.CityList;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.util.Logger;

/**
 * 百度检索处理
 * 
 */
final class BaiduSearchListener implements MKSearchListener {

    final VeloLocationApplication app;

    /**
     * When false, address results only update the saved city; when true, they also notify
     * cityResultListener and stop locating.
     */
    boolean notifyResult;


    public BaiduSearchListener(VeloLocationApplication app,
            boolean notifyResult) {
                this.app = app;
                this.notifyResult = false;
                this.notifyResult = notifyResult;
        }


    // 地址信息
    @Override
    public final void onGetAddrResult(MKAddrInfo addressInfo, int resultCode) {
        Logger.debug("onGetAddrResult");
        String cityName = null;
        boolean cityFound = false;
        City city = null;
        // Only result code 0 is handled; any other code leaves cityFound false, so a notifying
        // listener hears onCityNotFound.
        if (resultCode == 0) {
            // Every 市 character is removed, e.g. 北京市 becomes 北京, before the name is looked up in
            // the city list.
            cityName = addressInfo.addressComponents.city.replace("市", "");
            if (cityName != null) {
                cityFound = true;
                try {
                    // The list is reloaded on each address result; a DatabaseException is only
                    // printed, and the lookup below then uses whatever app.cityList already held.
                    CityList cityList = (CityList) new ApiRequest(new CityList())
                            .load(null);
                    if (cityList != null) {
                        app.cityList = cityList.mListCity; 
                        if (app.cityList != null
                                && app.cityList.size() > 0) {
                            // A non-empty list marks the city list as loaded in the app status
                            // preferences.
                            AppStatusPrefs.setCityListLoaded();
                        }
                    }
                } catch (DatabaseException e) {
                    e.printStackTrace();
                }

                city = VeloLocationApplication.findCity(
                        app.cityList, cityName);
                if (city != null) {
                    VeloLocationApplication.saveCity(city);
                    Logger.debug("[Local City]" + city.id + " " + city.name);
                } else {
                    // With no match an empty City is still saved and, when notifying, reported as
                    // found under the geocoded name.
                    city = new City();
                    VeloLocationApplication.saveCity(city);
                }
            }

        }

        // 通知检索结果
        if (notifyResult) {
            if (app.cityResultListener != null) {
                if (cityFound) {
                    // The name is set on the same object that was just saved, after saveCity has
                    // already run.
                    city.name = cityName; // 以百度地图获取的城市名为准
                    app.cityResultListener.onCityFound(city);
                } else {
                    app.cityResultListener.onCityNotFound();
                }
            }
            // Locating stops after every notified result, found or not; silent lookups leave
            // locating running.
            app.stopLocating();
        }
    }


    // 公交路线明细
    @Override
    public final void onGetBusDetailResult(MKBusLineResult result, int iError) {

    }


    // 驾车路线明细
    @Override
    public final void onGetDrivingRouteResult(MKDrivingRouteResult result,
            int iError) {
        Logger.debug("BaiduMKSearchListener:onGetDrivingRouteResult");
        Logger.debug("mGetRouteResultListener:"
                + (app.routeResultListener != null));
        // Route results are dropped when no route listener is registered; the error code is passed
        // through untouched.
        if (app.routeResultListener != null) {
            app.routeResultListener.onDrivingRouteResult(result, iError);
        }

    }


    @Override
    public final void onGetPoiDetailSearchResult(int type, int iError) {

    }


    // poi搜索
    @Override
    public final void onGetPoiResult(MKPoiResult mkPoiRes, int arg1, int arg2) {

    }


    @Override
    public final void onGetRGCShareUrlResult(String s, int i) {

    }


    @Override
    public final void onGetSuggestionResult(MKSuggestionResult res, int arg1) {

    }


    // 公交换乘路线明细
    @Override
    public final void onGetTransitRouteResult(MKTransitRouteResult result,
            int iError) {
        Logger.debug("BaiduMKSearchListener:onGetTransitRouteResult");
        Logger.debug("mGetRouteResultListener:"
                + (app.routeResultListener != null));
        if (app.routeResultListener != null) {
            app.routeResultListener.onTransitRouteResult(result, iError);
        }
    }


    // 步行路线明细
    @Override
    public final void onGetWalkingRouteResult(MKWalkingRouteResult result,
            int iError) {
        Logger.debug("BaiduMKSearchListener:onGetWalkingRouteResult");
        Logger.debug("mGetRouteResultListener:"
                + (app.routeResultListener != null));
        if (app.routeResultListener != null) {
            app.routeResultListener.onWalkingRouteResult(result, iError);
        }
    }
}
