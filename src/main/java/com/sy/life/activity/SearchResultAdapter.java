/*
 * Lists the matched cities on the search result screen by name. Each call reads activity.results
 * directly, so the adapter holds no copy and shows whatever that list contains when the view asks.
 * It uses the same row layout and holder pattern as the choose-city lists.
 */
package com.sy.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sy.life.R;
import com.sy.life.entity.City;

final class SearchResultAdapter extends BaseAdapter {
	final ChooseCitySearchResultActivity activity;

	@Override
	public int getCount() {
		// results must be non-null by the time the list is laid out.
		return activity.results.size();
	}

	@Override
	public Object getItem(int i) {
		return activity.results.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		SearchResultViewHolder holder;
		// Only a missing convertView is inflated; reused rows bring their SearchResultViewHolder
		// in the tag.
		if (view == null) {
            view = activity.inflater.inflate(R.layout.choose_city_item, null);
            holder = new SearchResultViewHolder(this, (byte) 0);
            holder.cityName = (TextView) view.findViewById(R.id.cityName);
            view.setTag(holder);
        } else {
        	holder = (SearchResultViewHolder) view.getTag();
        }
		// Position i indexes results directly, so rows and list entries stay one-to-one.
		holder.cityName.setText(((City) activity.results.get(i)).name);
		return view;
	}

	SearchResultAdapter(ChooseCitySearchResultActivity choosecitysearchresultactivity) {
	      this.activity = choosecitysearchresultactivity;
	}
}
