package com.sy.life.activity;

import android.view.View;

import com.sy.life.widget.ScrollEndListener;

/**
 * Shows the top pay bar once the top of the bottom buy button reaches or passes the top of getView()'s
 * visible area, and hides it otherwise.
 */
final class TopButtonVisibilityListener implements ScrollEndListener {
	final OrderPagerFragment fragment;
	TopButtonVisibilityListener(OrderPagerFragment fragment) {
		this.fragment=fragment; 
	}


	@Override
	public void onScrollEnd() {
		fragment.buyButton.getGlobalVisibleRect(fragment.buyRect);
		fragment.getView().getGlobalVisibleRect(fragment.parentRect);
		
		if(fragment.buyRect.top <= fragment.parentRect.top)
		{
			if(fragment.topButtonLayout.getVisibility()!= View.VISIBLE )
			{
				fragment.topButtonLayout.setVisibility(View.VISIBLE );
			}
		}
		else{
			if(fragment.topButtonLayout.getVisibility()!= View.INVISIBLE )
			{
				fragment.topButtonLayout.setVisibility(View.INVISIBLE );
			}
		}
	}

}
