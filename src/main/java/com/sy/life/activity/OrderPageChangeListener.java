/*
 * Keeps the pager's indicator text in step with the selected order page.
 */
package com.sy.life.activity;

import android.support.v4.view.ViewPager;

final class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderListFragment fragment;

    /**
     * 构造函数
     */
    OrderPageChangeListener(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Positions start at 0, so position 0 with a totalCount of 42 shows "1 / 42". The
        // denominator is the server total, not the number of orders loaded.
        fragment.pageIndicator.setText(new StringBuilder(String.valueOf(position + 1))
            .append(" / ").append(fragment.totalCount).toString());
    }
}
