/*
 * Keeps the share boxes exclusive: checking sms unchecks weixin and weibo. Their listeners then
 * see false and do nothing, so no loop follows. Unchecking sms changes nothing.
 */
package com.sy.life.activity;

import android.widget.CompoundButton;

final class SmsCheckListener implements CompoundButton.OnCheckedChangeListener {
	final GrantActivity activity;

SmsCheckListener(GrantActivity grantActivity) {
	this.activity = grantActivity;
}

public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean isChecked) {
	if (isChecked) {
		this.activity.weixinCheckBox.setChecked(false);
		this.activity.weiboCheckBox.setChecked(false);
	}
}
}
