/*
 * Switches both password fields between visible text and masked input on each tap.
 */
package com.sy.life.activity;

import android.text.InputType;
import android.view.View;

/**
 * 显示或隐藏输入的密码
 */
final class RegisterPasswordToggleListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterPasswordToggleListener(RegisterActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		int visible = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		// Only passwordEdit's type is read: an exact match with the visible type masks both
		// fields, and any other type makes both visible, so the two fields stay in step.
		int type = this.activity.passwordEdit.getInputType() == visible
				? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : visible;
		this.activity.passwordEdit.setInputType(type);
		this.activity.passwordAgainEdit.setInputType(type);
	}
}
