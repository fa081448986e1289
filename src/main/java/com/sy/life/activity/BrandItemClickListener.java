/*
 * Toggles a recommended brand's check box when its row is tapped, then records the new checked
 * state in AttentionBrandListActivity.cache under the bcid of the entry at that position in the
 * fragment's recommendList.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sy.life.entity.RecommendedInfoEntity;

final class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final RecommendFragment adapter;

	BrandItemClickListener(RecommendFragment fragment) {
		adapter = fragment;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// Depends on the row layout: a LinearLayout whose first child is a RelativeLayout, with
		// the CheckBox as that layout's second child; any other layout breaks these casts.
		CheckBox booleanValue = (CheckBox) ((RelativeLayout) ((LinearLayout) paramView)
				.getChildAt(0)).getChildAt(1);

		booleanValue.setChecked(!booleanValue.isChecked());
		AttentionBrandListActivity.cache.put(
				((RecommendedInfoEntity) adapter.recommendList.get(paramInt))
						.getBcid(), booleanValue.isChecked());
		return;
	}
}
