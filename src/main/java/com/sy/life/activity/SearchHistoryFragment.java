/*
 * Shows saved search keywords from a comma-separated preference whose key arrives as the "SP_key"
 * argument. The entry stored last in the string appears first in the list. Tapping a keyword hands
 * it to the host activity through KeywordSelectListener, and tapping the final row clears both the
 * preference and the list. The list always ends with that clear row.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sy.life.util.AppStatusPrefs;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class SearchHistoryFragment extends ListFragment {

	LayoutInflater inflater;

	KeywordSelectListener listener;

	LinkedList history;

	SearchHistoryAdapter adapter;

	String spKey = null;

	public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		return paramLayoutInflater.inflate(R.layout.search_history_list, paramViewGroup, false);
	}

	public final void onAttach(Activity paramActivity) {
		// The host activity must implement KeywordSelectListener, or this cast throws
		// ClassCastException.
		this.listener = ((KeywordSelectListener)paramActivity);
		this.inflater = LayoutInflater.from(paramActivity);
		super.onAttach(paramActivity);
	}

	public final void onListItemClick(ListView listView, View view, int paramInt, long id) {
		Log.i("FragmentList", "Item clicked: " + (String)this.history.get(paramInt));
		if (paramInt != -1 + this.history.size()) {
			this.listener.onKeywordSelected((String)this.history.get(paramInt));
			return;
		}
		// the last entry is the "clear history" item
		AppStatusPrefs.putString2(this.spKey, "");
		this.history.clear();
		this.history.addLast("清空历史");
		this.adapter.notifyDataSetChanged();
	}

	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.adapter = new SearchHistoryAdapter(this);
		this.spKey = getArguments().getString("SP_key");
		this.history = new LinkedList();
		// Entries are read back to front, and empty parts are skipped. For example, "a,b,,c"
		// becomes c, b, a, then the clear row; an empty preference gives only the clear row.
		List<String> localList = Arrays.asList(AppStatusPrefs.getStringPref(this.spKey, "").split(","));
		for (int i = -1 + localList.size(); i >= 0; i--) {
			if (!"".equals(localList.get(i)))
				this.history.addLast(localList.get(i));
		}
		this.history.addLast("清空历史");
	}

	public final void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		setListAdapter(this.adapter);
	}
}
