/*
 * Supplies one OrderPagerFragment per order in orderList, and preloads the next order page as the
 * user nears the end of the loaded pages.
 */
package com.sy.life.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.pridera.framework.util.Logger;
import net.pridera.framework.util.NetworkUtils;

final class OrderPagerAdapter extends FragmentStatePagerAdapter {
	final OrderListFragment fragment;

    /**
	 * 构造函数
	 */
	OrderPagerAdapter(OrderListFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public final Fragment getItem(int position) {
		if (fragment.hasMorePages && !fragment.loading) {
			int remainCount = fragment.orderList.size() - position;
			// The preload starts within 8 pages of the end: with 30 orders loaded, position 22
			// gives 30 - 22 = 8 and silently requests page pageIndex + 1.
			if (remainCount <= 8) {
				if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
					Logger.debug("ViewPager预加载下一页");
					fragment.orderRequest.requestOrderList(
							String.valueOf(fragment.pageIndex + 1),
							new OrderListCallback(fragment));
					fragment.loading = true;
				}
			}
		}
		OrderPagerFragment page = OrderPagerFragment.newInstance(position);
		page.setTargetFragment(fragment, 0);
		return page;
	}

	@Override
	public final int getCount() {
		return fragment.orderList.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		// POSITION_NONE makes every notifyDataSetChanged rebuild the pages, so appended orders
		// show up.
		return POSITION_NONE;
	}
}
