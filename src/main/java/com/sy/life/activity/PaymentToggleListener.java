/*
 * Switches the settle screen between the use-integral layout and the not-used view when the
 * integral check changes, then recomputes the price.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.CompoundButton;

final class PaymentToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SettleActivity activity;

	PaymentToggleListener(final SettleActivity settleActivity) {
		activity = settleActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.useIntegralLayout.setVisibility(View.VISIBLE);
			activity.notUseIntegralView.setVisibility(View.GONE);
		} else {
			activity.useIntegralLayout.setVisibility(View.GONE);
			activity.notUseIntegralView.setVisibility(View.VISIBLE);
		}
		// Runs on both branches, so the shown price always follows the current check state.
		activity.updatePrice();
	}
}
