/*
 * Splits the activity's brand list into pages of nine, with one RecommendFragment per page, and
 * rebuilds every page whenever the data set changes.
 */
package com.sy.life.activity;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

final class BrandPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	final AttentionBrandListActivity activity;

	public BrandPagerAdapter(AttentionBrandListActivity arg1, android.support.v4.app.FragmentManager arg2) {
		super(arg2);
		activity = arg1;
	}

	@Override
	public final Fragment getItem(int arg4) {
		// The last page takes the remainder. With 20 brands, page 2 gets subList(18, 20), because
		// (2+1)*9 = 27 reaches the size.
		Fragment v4 = (arg4 + 1)
				* 9 >= activity.brands.size() ? RecommendFragment
				.newInstance(arg4, new ArrayList(
						activity.brands.subList(arg4 * 9, activity.brands
								.size())))
				: RecommendFragment.newInstance(arg4, new ArrayList(
						activity.brands.subList(arg4 * 9, (arg4 + 1) * 9)));
		return v4;
	}

	@Override
	public final int getCount() {
		return activity.brands.size() == 0 ? 0
				: (activity.brands.size() % 9 == 0 ? activity.brands.size() / 9
						: activity.brands.size() / 9 + 1);
	}

	/**
	 * 品牌加载完成, 重建各页
	 */
	final void stopLoading() {
		notifyDataSetChanged();
	}

	@Override
	public final int getItemPosition(Object object) {
		// -2 is POSITION_NONE, so a notifyDataSetChanged from stopLoading recreates every page.
		return -2;
	}
}
