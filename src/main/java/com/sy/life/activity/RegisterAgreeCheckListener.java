/*
 * Ties the create button's enabled state to the agreement checkbox, so registration can be
 * submitted only while the box is checked.
 */
package com.sy.life.activity;

import android.widget.CompoundButton;

/**
 * 同意注册协议后才能创建账户
 */
final class RegisterAgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;

	RegisterAgreeCheckListener(RegisterActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.activity.createButton.setEnabled(isChecked);
	}
}
