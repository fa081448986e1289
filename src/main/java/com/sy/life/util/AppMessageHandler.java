/*
 * Delivers city lookup outcomes to the application's CityResultListener on this handler's thread:
 * what 0 carries a City in obj for onCityFound, 1 reports that no city was found, and 2 asks for a
 * loading indicator.
 */
package com.sy.life.util;

import android.os.Handler;
import android.os.Message;

import com.sy.life.entity.City;

import java.lang.ref.WeakReference;

final class AppMessageHandler extends Handler {
    /**
     * Held weakly, so a queued message does not by itself keep the application object reachable.
     */
    WeakReference appRef;

    AppMessageHandler(VeloLocationApplication app) {
                this.appRef = new WeakReference(app);
        }

    @Override
    public final void handleMessage(Message msg) {
        VeloLocationApplication app = (VeloLocationApplication) appRef.get();
        switch (msg.what) {
        // 城市找到
        case 0:
            Object objCity = msg.obj;
            City city = (City) objCity;
            app.cityResultListener.onCityFound(city);
            break;
        // 城市未找到
        case 1:
            app.cityResultListener.onCityNotFound();
            break;
        // 显示loading
        case 2:
            Object obj = msg.obj;
            app.cityResultListener.showLoading();
            break;
        case 3:
            CityResultListener listener = app.cityResultListener;
            break;
        }
    }
}
