package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.CityList;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;
import net.pridera.framework.util.Logger;

final class CityListLoadCallback extends AbstractCallback {
	final ChooseCityActivity activity;

	CityListLoadCallback(ChooseCityActivity chooseCityActivity2) {
		this.activity = chooseCityActivity2;
	}

	@Override
	public final void onSuccess(Object object) {
		CityList cityList = (CityList) object;
		// Assigned only when the data is complete, since the adapters read it on every layout pass.
		// Both inner lists are checked, so the size logging below cannot hit a null list.
		if (cityList != null
				&& cityList.mListCity != null && cityList.mListHotCity != null) {
			this.activity.cityList = cityList;
			this.activity.cityAdapter.notifyDataSetChanged();
			this.activity.hotCityAdapter.notifyDataSetChanged();
			ChooseCityActivity.setListViewHeightBasedOnChildren(
					this.activity.cityListView);
			ChooseCityActivity.setListViewHeightBasedOnChildren(
					this.activity.hotCityListView);
			Logger.log(new StringBuilder(String.valueOf(cityList.mListCity
					.size())).append("-").append(cityList.mListHotCity.size())
					.toString());
			this.activity.cityWordView
					.setOnTouchListener(new CheckedCityIndexTouchListener(
							this));
			// INVISIBLE hides the list but keeps its layout space.
			this.activity.scrollView.setVisibility(View.VISIBLE);
		} else {
			this.activity.scrollView.setVisibility(View.INVISIBLE);
			this.activity.showMessage("城市数据获取失败");
		}
	}

	@Override
	public final void onError(FrameworkException frameworkexception) {
		// An error is shown the same way as incomplete data.
		activity.scrollView.setVisibility(View.INVISIBLE);
		activity.showMessage("城市数据获取失败");
	}
}
