/*
 * Starts MainFrameActivity and finishes the brand list, so going back from the main screen does
 * not return here.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳过关注品牌, 进入主画面
 */
final class SkipClickListener implements View.OnClickListener {
	final AttentionBrandListActivity activity;

	SkipClickListener(AttentionBrandListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.startActivity(new Intent(this.activity.context2, MainFrameActivity.class));
		this.activity.finish();
	}
}
