/*
 * Forwards the city lookup to NearbyFragment by sending empty message 0 to its handler, whether or
 * not a city was found. The City passed in is not used, and showLoading does nothing.
 */
package com.sy.life.activity;

import com.sy.life.entity.City;
import com.sy.life.util.CityResultListener;

final class CityLocationListener implements CityResultListener {

    final NearbyCityLoadCallback callback;

    CityLocationListener(NearbyCityLoadCallback cityLoadCallback) {
        this.callback = cityLoadCallback;
    }


    @Override
    public final void showLoading() {
    }


    @Override
    public final void onCityFound(City city) {
        callback.fragment.handler.sendEmptyMessage(0);
    }


    @Override
    public final void onCityNotFound() {
        callback.fragment.handler.sendEmptyMessage(0);
    }

}
