/*
 * Handles a tap on a sub-area row: marks only that sub-area as selected, redraws the list and
 * reports the fragment's first-level area with the chosen sub-area to its AreaPickListener.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.AreaEntity;

final class SubCategoryClickListener implements View.OnClickListener {
	final SubCategoryAdapter adapter;
	
	private final int position;

	SubCategoryClickListener(SubCategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		
		// 重置所有二级商圈item状态
		for (int i = 0; i < adapter.fragment.subAreas.size(); i++) {
			if (i == position) {
				((AreaEntity) adapter.fragment.subAreas.get(i)).setClick(true);
			} else {
				((AreaEntity) adapter.fragment.subAreas.get(i)).setClick(false);
			}
		}
		
		adapter.notifyDataSetChanged();
		
		// listener must have been set through setListener before a row is tapped.
		adapter.fragment.listener.onAreaPicked(adapter.fragment.selectedArea, ((AreaEntity) adapter.fragment.subAreas.get(position)));
	}
}
