/*
 * Closes the spread activity when the view is tapped, without submitting anything.
 */
package com.sy.life.activity;

import android.view.View;

final class SpreadCloseClickListener implements View.OnClickListener {
	final SpreadActivity activity;

	SpreadCloseClickListener(final SpreadActivity spreadActivity) {
		activity = spreadActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
