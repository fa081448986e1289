/*
 * Size callback for an order page's scroll view. The first call after onCreateView in which sizeX
 * exceeds sizeY clears scrollPending and makes moreView and lessView visible. Later calls do
 * nothing until the view is recreated.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.widget.PageSelectListener;

final class OrderScrollListener implements PageSelectListener {
	final OrderPagerFragment fragment;
	OrderScrollListener(OrderPagerFragment fragment) {
		this.fragment=fragment; 
	}

	@Override
	public void onPageSelected(int sizeX, int sizeY) {
		if(sizeX > sizeY)
		{
			
			if(fragment.scrollPending)
			{
				fragment.scrollPending = false;
				if(fragment.moreView.getVisibility() != View.VISIBLE)
				{
					fragment.moreView.setVisibility(View.VISIBLE);
				}
				if(fragment.lessView.getVisibility() != View.VISIBLE)
				{
					fragment.lessView.setVisibility(View.VISIBLE);
				}					
			}
		}

	}
}
