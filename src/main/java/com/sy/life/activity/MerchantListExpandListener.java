package com.sy.life.activity;

import android.view.View;

/**
 * A tap on the no-data view loads the stores again.
 */
final class MerchantListExpandListener implements View.OnClickListener {
	final MerchantListActivity activity;

	MerchantListExpandListener(MerchantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reloadMerchants(false);
	}
}
