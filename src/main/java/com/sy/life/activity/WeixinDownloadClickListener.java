package com.sy.life.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "是" in the missing-Weixin dialog: opens Weixin's page in the market app.
 */
final class WeixinDownloadClickListener implements DialogInterface.OnClickListener {
	final WeixinCheckListener listener;

	WeixinDownloadClickListener(WeixinCheckListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm")));
	}
}
