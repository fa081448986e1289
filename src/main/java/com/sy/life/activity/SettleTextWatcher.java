/*
 * Recomputes the settle price after each edit of the watched text; the before and during hooks do
 * nothing, so the price always reflects the completed text.
 */
package com.sy.life.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SettleTextWatcher implements TextWatcher {
	final SettleActivity activity;

	SettleTextWatcher(final SettleActivity settleActivity) {
		activity = settleActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.updatePrice();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
