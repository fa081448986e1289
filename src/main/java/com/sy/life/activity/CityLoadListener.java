/*
 * Location listener whose found and not-found callbacks do nothing; its only effect is marking the
 * city list as loaded in AppStatusPrefs when showLoading is called.
 */
package com.sy.life.activity;

import com.sy.life.entity.City;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.CityResultListener;

final class CityLoadListener implements CityResultListener  {
    CityLoadListener(CityLoadCallback callback) {
        this.host = callback;
    }

    public final void onCityFound(City city) {
    }

    public final void onCityNotFound() {
    }

    public final void showLoading() {
        AppStatusPrefs.setCityListLoaded();
    }

    final CityLoadCallback host;
}
