/*
 * Handles a tap on the located city. A city without an id gets a long toast asking the user to
 * choose another city; any other city is saved and the screen moves on.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.Toast;

import com.sy.life.entity.City;

final class LocatedCityClickListener implements View.OnClickListener {
	final LocationCallback owner;
	private final City city;

	LocatedCityClickListener(LocationCallback locationcallback, City city) {
		owner = locationcallback;
		this.city = city;
	}

	@Override
	public final void onClick(View view) {
		// The id alone decides; a located city with a name but a null id cannot be saved.
		if (city.id == null) {
			Toast.makeText(owner.activity,  "很抱歉，您所在城市尚未开通悦购服务，请选择其他城市",
					Toast.LENGTH_LONG).show();
		} else {
			owner.activity.saveCityAndNavigate(
					city.id, city.name, city.show);
		}
	}
}
