/*
 * Collapses an order page: it locks the scroll view, jumps back to the top and shows moreView
 * again, undoing MoreClickListener.
 */
package com.sy.life.activity;

import android.view.View;

final class LessClickListener implements View.OnClickListener {
	
     LessClickListener(OrderPagerFragment fragment) {
		this.fragment=fragment; 
	}

	final OrderPagerFragment fragment;
	 @Override
	    public void onClick(View v) {
		    fragment.scrollView.setScrollEnabled(false);
		    fragment.scrollView.scrollTo(0, 0);
			fragment.moreView.setVisibility(View.VISIBLE);
	    }
}
