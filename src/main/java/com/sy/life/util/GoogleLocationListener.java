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

    final VeloLocationApplication2 app;


    GoogleLocationListener(VeloLocationApplication2 app) {
                this.app = app;
        }


    /**
     * A non-null fix decides the provider. inChina is recomputed and persisted, then the branch
     * below reads it. Outside China the fix is processed on a new thread with retryOnFailure
     * false.
     */
    @Override
    public final void onLocationChanged(Location location) {
        Logger.debug("[GoogleLocationChange]:Google Location Change Auto.");
        Logger.debug("[currentLocationAPI]"
                + ((VeloLocationApplication2) app).currentLocationApi);

        if (location != null) {
            VeloLocationApplication2.access$300(app, location,
                    LocationApi.LOCATION_API_GOOGLE);

            // Runs after the fix is recorded above, and before the branch that reads inChina.
            this.app.inChina = VeloLocationApplication2.access$1600();
            Logger.debug("isInChinaByLocation:inChina:"
                    + ((VeloLocationApplication2) app).inChina);
            // 记住是否在中国境内
            AppStatusPrefs.setInChina(((VeloLocationApplication2) app).inChina);

            if (((VeloLocationApplication2) app).inChina) {
                Logger.debug("locationProviderSelecte:Baidu Location");

                VeloLocationApplication2.access$2500(this.app);
            } else {
                Logger.debug("locationProviderSelecte:Google Location");
                // 大陆外，继续使用 google 定位
                new LocationProcessThread(this.app, location, false).start();
            }
        } else {
            VeloLocationApplication2.access$1300(app);
            if (((VeloLocationApplication2) app).inChina) {
                VeloLocationApplication2.access$2300(app);
            }
        }
    }


    /**
     * A disabled provider is handled as a location failure. Inside China it then runs the same
     * step as a fix inside China.
     */
    @Override
    public final void onProviderDisabled(String provider) {
        app.handleLocationFailure();
        if (((VeloLocationApplication2) app).inChina) {
            VeloLocationApplication2.access$2500(app);
        }
    }


    @Override
    public final void onProviderEnabled(String provider) {

    }


    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
