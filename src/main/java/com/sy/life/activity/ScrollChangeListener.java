/*
 * After each scroll ends, swaps DiscountFragment's full buy button for the compact one once the
 * full button has scrolled up to or past the compact one's cached window y.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.widget.ScrollEndListener;

/**
 * 不同位置显示隐藏事件
 * 
 *
 */
final class ScrollChangeListener implements ScrollEndListener {
	/**
	 * 持有者
	 */
	final DiscountFragment fragment;

	ScrollChangeListener(DiscountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollEnd() {

		// 获取购买按钮位置
		int[] butBuyLocation = new int[2];
		fragment.buyButton.getLocationInWindow(butBuyLocation);

		// 获取简易购买按钮位置
		if (0 == fragment.simpleButtonY) {
			int[] butBuySimpleLocation = new int[2];
			fragment.buySimpleButton.getLocationInWindow(butBuySimpleLocation);
			fragment.simpleButtonY = butBuySimpleLocation[1];
		}
		// 处理显示与隐藏
		if (butBuyLocation[1] <= fragment.simpleButtonY) {
			fragment.buyButton.setVisibility(View.GONE);
			fragment.buySimpleButton.setVisibility(View.VISIBLE);
		} else {
			fragment.buyButton.setVisibility(View.VISIBLE);
			fragment.buySimpleButton.setVisibility(View.INVISIBLE);
		}

	}

}
