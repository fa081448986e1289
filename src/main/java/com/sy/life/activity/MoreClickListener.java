/*
 * Expands an order page by enabling scrolling and hiding moreView; INVISIBLE rather than GONE
 * keeps its space in the layout.
 */
package com.sy.life.activity;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
	
     MoreClickListener(OrderPagerFragment fragment) {
		this.fragment=fragment; 
	}
    
	final OrderPagerFragment fragment;
	 @Override
	    public void onClick(View v) {

	     fragment.scrollView.setScrollEnabled(true);
	     fragment.moreView.setVisibility(View.INVISIBLE);
	    }
}
