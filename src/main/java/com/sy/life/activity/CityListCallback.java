/*
 * Receives the asynchronous city list result for the choose-city screen. On complete data it
 * replaces the activity's cityList, refreshes both adapters, sizes both ListViews to their rows,
 * logs the counts and attaches CityIndexTouchListener. On error it calls syncCities on the
 * activity.
 */
package com.sy.life.activity;

import com.sy.life.entity.CityList;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;
import net.pridera.framework.util.Logger;

final class CityListCallback extends AbstractCallback {
	final ChooseCityActivity activity;

	CityListCallback(ChooseCityActivity chooseCityActivity2) {
		this.activity = chooseCityActivity2;
	}

	@Override
	public final void onSuccess(Object object) {
		CityList cityList = (CityList) object;
		// Assigned only with both inner lists; any other result keeps the earlier list.
		if (cityList != null && cityList.mListCity != null && cityList.mListHotCity != null) {
			this.activity.cityList = cityList;
			this.activity.cityAdapter.notifyDataSetChanged();
			this.activity.hotCityAdapter.notifyDataSetChanged();
			// The index touch listener computes offsets from cityListView's measured height, so
			// the lists are resized after their adapters change.
			ChooseCityActivity.setListViewHeightBasedOnChildren(
					this.activity.cityListView);
			ChooseCityActivity.setListViewHeightBasedOnChildren(
					this.activity.hotCityListView);
			// Logs "city-hot" counts, e.g. "350-12".
			Logger.log(new StringBuilder(String.valueOf(cityList.mListCity
					.size())).append("-").append(cityList.mListHotCity.size())
					.toString());
			// Touches on the index strip get this handler only after data has arrived.
			this.activity.cityWordView
					.setOnTouchListener(new CityIndexTouchListener(
							this));
		}
	}

	@Override
	public final void onError(FrameworkException frameworkexception) {
		// No message is shown here; recovery is left to syncCities.
		activity.syncCities();
	}
}
