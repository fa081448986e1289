package com.sy.life.widget.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header shown above the list while pulling and refreshing: the state text and the time of the
 * last update.
 */
public final class LoadingHeader extends LinearLayout {
	final TextView stateText;
	final TextView updatedText;

	LoadingHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		this.stateText = new TextView(context);
		this.updatedText = new TextView(context);
		this.updatedText.setVisibility(GONE);
		addView(this.stateText);
		addView(this.updatedText);
	}

	void showState(m state) {
		if (state == m.RELEASE_TO_REFRESH) {
			this.stateText.setText("释放立即刷新");
		} else if (state == m.REFRESHING) {
			this.stateText.setText("正在刷新...");
		} else {
			this.stateText.setText("下拉刷新");
		}
	}

	/** Sets the last-updated label. */
	public void a(String label) {
		this.updatedText.setText(label);
		this.updatedText.setVisibility(label == null ? GONE : VISIBLE);
	}
}
