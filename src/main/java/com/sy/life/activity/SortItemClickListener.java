/*
 * Marks the tapped row as the only clicked entity in the fragment's list, refreshes the adapter so
 * the colors update, then reports the position to the fragment's change listener.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.SortEntity;

final class SortItemClickListener implements View.OnClickListener {
	final SortAdapter adapter;

	SortItemClickListener(final SortAdapter sortAdapter, final int curPosition) {
		adapter = sortAdapter;
		position = curPosition;
	}

	private final int position;

	@Override
	public final void onClick(View v) {
		int i = 0;
		// Every item is visited, so exactly one flag is true afterwards when position is in range.
		while (i < adapter.fragment.sortItems.size()) {
			if (i == position) {
				((SortEntity) adapter.fragment.sortItems.get(i)).setClick(true);
			} else {
				((SortEntity) adapter.fragment.sortItems.get(i)).setClick(false);
			}
			i++;
		}
		adapter.notifyDataSetChanged();
		// changeListener must be non-null here, or the tap throws.
		adapter.fragment.changeListener.onTabSelected(position);
	}
}
