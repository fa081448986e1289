/*
 * Returns the tapped search result to the calling screen. Its name, id and show value go into an
 * Intent under "cityName", "cityId" and "cityShow". The Intent is set as the result with code -1,
 * RESULT_OK, and the activity then finishes.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sy.life.entity.City;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseCitySearchResultActivity activity;
	
	SearchResultItemClickListener(ChooseCitySearchResultActivity choosecitysearchresultactivity) {
		this.activity = choosecitysearchresultactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		Intent intent = new Intent();
		intent.putExtra("cityName", ((City) activity.results.get(i)).name);
		intent.putExtra("cityId", ((City) activity.results.get(i)).id);
		intent.putExtra("cityShow", ((City) activity.results.get(i)).show);
		// setResult must run before finish so the caller receives these extras.
		activity.setResult(-1, intent);
		activity.finish();
	}
}
