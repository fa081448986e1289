package com.sy.life.activity;

import android.view.View;

/**
 * "No" on the grant screen: leaves without giving the coupon away.
 */
final class GrantNoClickListener implements View.OnClickListener {
	final GrantActivity activity;

	GrantNoClickListener(GrantActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
