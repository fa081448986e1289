/*
 * Opens TicketDetailActivity for the tapped ticket. It passes the position, the my_coupon type and
 * the whole list, and replaces the screen change with the push-left animations.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 页面ListView点击事件
 *
 */
final class TicketsItemClickListener implements AdapterView.OnItemClickListener {
	TicketsItemClickListener(MyTicketsFragment fragment) {
		this.fragment=fragment;
	}
	final MyTicketsFragment fragment;

    /**
     * {@inheritDoc}
     * 
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
     *      android.view.View, int, long)
     */
    @Override
    public void onItemClick(final AdapterView parent, final View view,
            final int position, final long id) {                          	
    	// Shown before the detail screen starts. onStop() and check() hide it again.
    	fragment.intentLayout.setVisibility(View.VISIBLE);
        final Intent intent = new Intent(fragment.getActivity(), TicketDetailActivity.class);
        intent.putExtra("index", position);
        intent.putExtra("intent_type", "my_coupon");
        // The whole list goes in as an extra, so it must be of a type that putExtra can carry.
        intent.putExtra("ticket_list", fragment.tickets);
        fragment.startActivity(intent);
        // overridePendingTransition has to follow startActivity to replace the transition of that
        // start.
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
