/*
 * Handles fixes from the Baidu location SDK. A non-null fix is recorded against the Baidu API and
 * then reverse-geocoded through the application's shared MKSearch, with a listener that saves the
 * city silently instead of notifying. A null fix is logged as a failure and, while location is
 * enabled, locating is handed over to Google.
 */
package com.sy.life.util;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;

import net.pridera.framework.util.Logger;

/**
 * 百度定位结果处理
 * 
 */
final class BaiduLocationListener implements LocationListener {

    final VeloLocationApplication app;


    BaiduLocationListener(VeloLocationApplication app) {
                this.app = app;
        }


    @Override
    public final void onLocationChanged(final Location location) {
        Logger.debug("[BaiduLocationChange]:Baidu Location Change Auto.");
        Logger.debug("[currentLocationAPI]"
                + app.currentLocationApi);
        if (location != null) {
            Logger.debug("[currentLocation]" + location.getLatitude() + " "
                    + location.getLongitude());
            Logger.debug("[currentLocation]" + location.getTime());
        }
        // 如果百度接口返回location成功
        if (location != null) {
            Logger.debug("[currentLocationAPI]" + location.getProvider() + " "
                    + location.getAccuracy());
            app.recordLocation(location, LocationApi.LOCATION_API_BAIDU);

            // 反向地理编码获得当前城市
            MKSearch mMKSearch = app.getSearch();
            // A new listener with notifyResult false is passed on every fix, and the reverse
            // geocode is issued only if init returns true; coordinates become integer
            // microdegrees, e.g. 39.9 becomes 39900000.
            if (mMKSearch.init(app.mBMapMan, new BaiduSearchListener(app,
                    false))) {
                mMKSearch
                        .reverseGeocode(new GeoPoint(
                                (int) (location.getLatitude() * 1E6),
                                (int) (location.getLongitude() * 1E6)));
            }
        } else {
            VeloLocationApplication.logLocateFailed();
            if (app.locationEnabled) {
                // Google is started directly only when no relocate is needed and it is not already
                // marked as started; when a relocate is needed, switchToGoogle below does the
                // switch instead.
                if (!app.needsRelocate()
                        && !app.googleLocationStarted) {
                    app.stopBaiduLocation();
                    app.startGoogleLocation();
                }
                if (app.needsRelocate()) {
                    app.switchToGoogle();
                }
            }
        }
    }

}
