/*
 * Forwards a popup click, with the marker index fixed at creation, to the activity's pageCallback;
 * without a pageCallback the click does nothing.
 */
package com.sy.life.activity;

import android.view.View;

/**
 * 弹出窗口中按钮的点击事件。
 * 
 */
final class PopupClickListener implements View.OnClickListener {
	private final int index;
	final MerchantItemOverlay overlay;

	PopupClickListener(MerchantItemOverlay overlay, int index) {
		this.overlay = overlay;
		this.index = index;
	}

	/** 把当前点击的位置交给回调 */
	public final void onClick(View v) {
		if (overlay.activity.pageCallback != null) {
			overlay.activity.pageCallback.onItemClick(index);
		}
	}
}
