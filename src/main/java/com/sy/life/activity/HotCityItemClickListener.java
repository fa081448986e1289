/*
 * Saves a tapped hot city by passing its id, name and show value to saveCityAndNavigate.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sy.life.entity.City;

final class HotCityItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseCityActivity activity;

	HotCityItemClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view,
			int position, long l) {
		// position indexes mListHotCity directly, so the hot list needs no header rows for the
		// index to line up.
		activity.saveCityAndNavigate(
				((City) activity.cityList.mListHotCity
						.get(position)).id,
				((City) activity.cityList.mListHotCity
						.get(position)).name,
				((City) activity.cityList
						.mListHotCity.get(position)).show);
	}
}
