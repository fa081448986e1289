/*
 * Handles a tap on a first-level area row: marks only that area as selected, clears the selection
 * of every sub-area in every list of the fragment's subAreas map, redraws the rows and shows the
 * tapped area's sub-areas.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.AreaEntity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class CategoryClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;

	private final int position;

	CategoryClickListener(CategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {

		// 只选中被点击的一级商圈item
		for (int i = 0; i < adapter.fragment.areaList.size(); i++) {
			// Example: tapping position 2 of four areas sets the flags false, false, true, false.
			if (i == position) {
				((AreaEntity) adapter.fragment.areaList.get(i)).setClick(true);
			} else {
				((AreaEntity) adapter.fragment.areaList.get(i)).setClick(false);
			}
		}

		// 重置所有二级商圈item状态
		Set<Map.Entry> subAreaSet =  adapter.fragment.subAreas.entrySet();
		
		// Each map value is a list of AreaEntity sub-areas; every list is cleared, not only the
		// tapped area's, so no earlier sub-area choice stays marked.
		for (Map.Entry<String, ArrayList> entry : subAreaSet) {
			ArrayList areaItems = entry.getValue();
			
			for (int i = 0; i < areaItems.size(); i++) {
				((AreaEntity) areaItems.get(i)).setClick(false);
			}
		}

		// 通知数据更新
		adapter.notifyDataSetChanged();

		// 切换到二级商圈
		adapter.fragment.showAreaDetail(position);
	}
}
