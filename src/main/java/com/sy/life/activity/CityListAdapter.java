/*
 * Feeds the full city list to a ListView. It reads the activity's cityList.mListCity on every
 * call, so after cityList is replaced, notifyDataSetChanged shows the new data. Rows reuse a
 * holder kept in the view tag.
 */
package com.sy.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sy.life.R;
import com.sy.life.entity.City;

final class CityListAdapter extends BaseAdapter {
	final ChooseCityActivity activity;

	CityListAdapter(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// cityList and mListCity must be non-null before the list asks for its count, or this
		// throws a NullPointerException.
		return activity.cityList.mListCity
				.size();
	}

	@Override
	public Object getItem(int i) {
		return activity.cityList.mListCity.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		CityListViewHolder holder;
		// A row is inflated only when no recycled view is given; the holder keeps the name
		// TextView so findViewById runs once per row view.
		if (view == null) {
            view = activity.inflater.inflate(R.layout.choose_city_item, null);
            holder = new CityListViewHolder(this, (byte) 0);
            holder.cityName = (TextView) view.findViewById(R.id.cityName);
            view.setTag(holder);
        } else {
        	holder = (CityListViewHolder) view.getTag();
        }
		holder.cityName.setText(((City) activity.cityList.mListCity.get(i)).name);
		return view;
	}
}
