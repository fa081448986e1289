/*
 * Opens AgreementActivity when tapped; RegisterActivity is not finished, so going back returns to
 * the filled-in form.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

/**
 * 查看注册协议
 */
final class RegisterAgreementClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterAgreementClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.startActivity(new Intent(this.activity, AgreementActivity.class));
	}
}
