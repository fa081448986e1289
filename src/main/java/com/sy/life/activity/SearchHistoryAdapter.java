/*
 * Lists the fragment's history strings, reading the shared LinkedList on each call, so changes
 * show after notifyDataSetChanged. Rows are recycled, and a SearchHistoryViewHolder is kept in
 * each view's tag so findViewById is skipped for reused rows.
 */
package com.sy.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class SearchHistoryAdapter extends BaseAdapter {
	final SearchHistoryFragment fragment;

	SearchHistoryAdapter(SearchHistoryFragment paramSearchHistoryFragment) {
		this.fragment = paramSearchHistoryFragment;
	}

	public final int getCount() {
		return this.fragment.history.size();
	}

	public final Object getItem(int paramInt) {
		return this.fragment.history.get(paramInt);
	}

	/**
	 * The position doubles as the id, since the list has no stable ids.
	 */
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		View localView;
		SearchHistoryViewHolder localSearchHistoryViewHolder;
		if (paramView == null) {
			localView = this.fragment.inflater.inflate(R.layout.search_history_list_item, null);
			localSearchHistoryViewHolder = new SearchHistoryViewHolder(this);
			localSearchHistoryViewHolder.keywordText = ((TextView)localView.findViewById(R.id.tv_history_key));
			localView.setTag(localSearchHistoryViewHolder);
		}
		else {
			localView = paramView;
			// A recycled view always came from this method, so its tag is the holder set above.
			localSearchHistoryViewHolder = (SearchHistoryViewHolder)localView.getTag();
		}
		localSearchHistoryViewHolder.keywordText.setText((CharSequence)this.fragment.history.get(paramInt));
		return localView;
	}
}
