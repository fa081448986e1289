/*
 * Keeps the share boxes exclusive when weibo is checked by unchecking weixin and sms. If
 * WeiboAuthHelper reports the token expired, it also opens SinaSynchronizeActivity4setting, with
 * no extras. Unchecking weibo does nothing.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.sy.life.helper.WeiboAuthHelper;

final class WeiboCheckListener implements CompoundButton.OnCheckedChangeListener {
	final GrantActivity activity;

    WeiboCheckListener(GrantActivity grantActivity) {
		this.activity = grantActivity;
	}

    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean isChecked) {
		if (isChecked) {
			this.activity.weixinCheckBox.setChecked(false);
			this.activity.smsCheckBox.setChecked(false);
			WeiboAuthHelper localWeiboAuthHelper = new WeiboAuthHelper(this.activity);
			if (localWeiboAuthHelper.isTokenExpired()) {
				Intent localIntent = new Intent();
				localIntent.setClass(this.activity.context, SinaSynchronizeActivity4setting.class);
				this.activity.startActivity(localIntent);
			}
		}
	}
}
