/*
 * Supplies the hot-city list to its ListView. Every call reads activity.cityList.mListHotCity
 * afresh, so replacing cityList and calling notifyDataSetChanged is enough to show new data. It
 * shares the choose_city_item row layout with the full list.
 */
package com.sy.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sy.life.R;
import com.sy.life.entity.City;

final class HotCityListAdapter extends BaseAdapter {
	final ChooseCityActivity activity;

	HotCityListAdapter(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count throws if cityList or mListHotCity is still null when the list is laid out.
		return activity.cityList.mListHotCity
				.size();
	}

	@Override
	public Object getItem(int i) {
		return activity.cityList.mListHotCity.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position serves as the id.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		HotCityListViewHolder holder;
		// Recycled rows keep their HotCityListViewHolder in the tag, so only a new row is inflated
		// and searched for its TextView.
		if (view == null) {
            view = activity.inflater.inflate(R.layout.choose_city_item, null);
            holder = new HotCityListViewHolder(this, (byte) 0);
            holder.cityName = (TextView) view.findViewById(R.id.cityName);
            view.setTag(holder);
        } else {
        	holder = (HotCityListViewHolder) view.getTag();
        }
		holder.cityName.setText(((City) activity.cityList.mListHotCity.get(i)).name);
		return view;
	}
}
