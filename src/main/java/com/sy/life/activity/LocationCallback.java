/*
 * Updates the located-city view from the result of locating. A found city shows its name and
 * becomes the tap target that selects it. A failure shows a retry prompt whose tap starts locating
 * again.
 */
package com.sy.life.activity;

import com.sy.life.entity.City;
import com.sy.life.util.CityResultListener;

final class LocationCallback implements CityResultListener {
	final ChooseCityActivity activity;

	LocationCallback(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCityFound(City city) {
		// setOnClickListener below makes the view clickable again on Android, so the city tap
		// still works.
		activity.localCityView.setClickable(false);
		activity.localCityView.setText(city.name);
		activity.localCityView
				.setOnClickListener(new LocatedCityClickListener(this, city));
	}

	@Override
	public final void onCityNotFound() {
		activity.localCityView.setClickable(true);
		activity.localCityView.setText("点击重新定位");
		activity.localCityView.setOnClickListener(new RelocateClickListener(
				this));
	}

	@Override
	public final void showLoading() {
	}
}
