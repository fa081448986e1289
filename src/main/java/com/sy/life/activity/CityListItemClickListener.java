/*
 * Saves a tapped city from the full list by passing its id, name and show value to
 * saveCityAndNavigate.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sy.life.entity.City;

final class CityListItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseCityActivity activity;

	CityListItemClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view,
			int position, long l) {
		// position indexes mListCity directly, so the ListView positions must match the list with
		// no header rows.
		activity.saveCityAndNavigate(
				((City) activity.cityList.mListCity
						.get(position)).id,
				((City) activity.cityList.mListCity
						.get(position)).name,
				((City) activity.cityList
						.mListCity.get(position)).show);
	}
}
