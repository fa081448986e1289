/*
 * Opens the tapped order in the pager view: the list switches to the pager, jumps to the same
 * position and updates its indicator, then logs an analytics event.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.analytics.agent.AnalyticsAgent;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment fragment;

    /**
     * 构造函数
     */
    OrderItemClickListener(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        fragment.showPager();
        fragment.viewPager.setCurrentItem(position, false);
        // Called directly so the indicator updates even when setCurrentItem lands on the page that
        // is already current and fires no event.
        fragment.pageChangeListener.onPageSelected(position);
        
        AnalyticsAgent.onEvent(fragment.getActivity(), "Event_7_7_1");
    }
}
