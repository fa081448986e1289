/*
 * Keeps the share boxes exclusive when weixin is checked by unchecking weibo and sms. If
 * shareHelper reports it is not installed, a dialog asks whether to download it, with
 * WeixinDownloadClickListener on the yes button. The box stays checked either way.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.widget.CompoundButton;

final class WeixinCheckListener implements CompoundButton.OnCheckedChangeListener {
	final GrantActivity activity;

	WeixinCheckListener(GrantActivity grantActivity){
		this.activity = grantActivity;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean isChecked) {
		if (isChecked) {
			this.activity.weiboCheckBox.setChecked(false);
			this.activity.smsCheckBox.setChecked(false);
			if (!this.activity.shareHelper.isWeixinInstalled()) {
				AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity.context).setTitle("提示");
				localBuilder.setMessage("您未安装最新版微信，是否现在就下载更新呢？").setPositiveButton("是", new WeixinDownloadClickListener(this)).setNegativeButton("否", null).create().show();
			}
		}
	}
}
