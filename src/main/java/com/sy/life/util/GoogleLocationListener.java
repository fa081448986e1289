/*
 * Handles fixes from Android's location framework. Each non-null fix is recorded against the
 * Google API and used to decide whether the device is in China; that answer is kept in app.inChina
 * and saved to preferences. Inside China locating switches to Baidu; outside, a
 * LocationProcessThread resolves the city from the Google fix without retrying. Null fixes and a
 * disabled provider are logged as failures.
 */
package com.sy.life.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import net.pridera.framework.util.Logger;

/**
 * 谷歌定位处理
 * 
 */
final class GoogleLocationListener implements LocationListener {

    final VeloLocationApplication app;


    GoogleLocationListener(VeloLocationApplication app) {
                this.app = app;
        }


    @Override
    public final void onLocationChanged(Location location) {
        Logger.debug("[GoogleLocationChange]:Google Location Change Auto.");
        Logger.debug("[currentLocationAPI]"
                + app.currentLocationApi);

        if (location != null) {
            app.recordLocation(location, LocationApi.LOCATION_API_GOOGLE);

            this.app.inChina = VeloLocationApplication.isInChinaByLocation();
            Logger.debug("isInChinaByLocation:inChina:"
                    + app.inChina);
            // 记住是否在中国境内
            AppStatusPrefs.setInChina(app.inChina);

            if (app.inChina) {
                Logger.debug("locationProviderSelecte:Baidu Location");

                this.app.switchToBaidu();
            } else {
                Logger.debug("locationProviderSelecte:Google Location");
                // 大陆外，继续使用 google 定位
                new LocationProcessThread(this.app, location, false).start();
            }
        } else {
            VeloLocationApplication.logLocateFailed();
            if (((VeloLocationApplication) app).inChina) {
                app.switchToGoogle();
            }
        }
    }


    /**
     * When the provider is turned off and the last answer was in China, locating falls back to
     * Baidu; outside China nothing more happens.
     */
    @Override
    public final void onProviderDisabled(String provider) {
        VeloLocationApplication.logCannotLocate();
        if (app.inChina) {
            app.switchToBaidu();
        }
    }


    @Override
    public final void onProviderEnabled(String provider) {

    }


    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
