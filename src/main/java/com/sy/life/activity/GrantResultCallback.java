package com.sy.life.activity;

import android.content.Intent;
import android.net.Uri;

import com.sy.life.helper.WeiboAuthHelper;
import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * Handles the outcome of the coupon grant request that GrantSubmitListener starts. On a true
 * result it sets the activity result, shows a message, records which share channel was chosen and
 * opens that channel. The check boxes are tested in the order sms, weibo, weixin, so the first
 * checked one wins. onSuccess always ends by finishing the activity, whether the result is true or
 * false. onError only reports and dismisses the dialog, leaving the activity open.
 */
final class GrantResultCallback extends AbstractCallback {

	final GrantSubmitListener listener;

GrantResultCallback(GrantSubmitListener grantSubmitListener) {
	this.listener = grantSubmitListener;
}

@Override
public final void onError(FrameworkException frameworkException) {
	listener.activity.sendRequest(frameworkException);
	GrantActivity.dismissProgressDialog(listener.activity);
}

@Override
public final void onSuccess(Object result) {
	// The result must be a non-null Boolean, because a null would fail when unboxed in the if
	// below.
	Boolean localBoolean = (Boolean) result;
	// dismissProgressDialog runs on both the success and the error path, before any message or navigation.
	GrantActivity.dismissProgressDialog(listener.activity);
	if (localBoolean) {
		// -1 is the Activity result code for OK, so the caller can tell the grant went through.
		listener.activity.setResult(-1);
		listener.activity.showMessage("转赠成功!");
		if (listener.activity.smsCheckBox.isChecked()) {
			AppStatusPrefs.setKeyGrantShare("dx");
			// SENDTO with a bare smsto: URI opens an SMS composer with no recipient, prefilled
			// from the sms_body extra.
			Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
			localIntent.putExtra("sms_body", "转送给你一张特别不错的优惠券  哦！赶紧去下乐券城的客户端去使用吧！");
			listener.activity.startActivity(localIntent);
		} else if (listener.activity.weiboCheckBox.isChecked()) {
			AppStatusPrefs.setKeyGrantShare("weibo");
			Intent localIntent = new Intent();
			// With an expired token the share goes through SinaSynchronizeActivity4setting first;
			// otherwise it goes straight to SpreadActivity. Both intents carry the same extras.
			if (new WeiboAuthHelper(listener.activity).isTokenExpired()) {
				localIntent.setClass(listener.activity.context, SinaSynchronizeActivity4setting.class);
				localIntent.putExtra("spread_access", "share");
				localIntent.putExtra("busername", listener.activity.coupon.getBname());
				localIntent.putExtra("couponid", listener.activity.coupon.getEid());
				localIntent.putExtra("couponname", listener.activity.coupon.getTitle());
				localIntent.putExtra("share_content", "转送给你一张特别不错的优惠券  哦！赶紧去下乐券城的客户端去使用吧！");
				localIntent.putExtra("share_access", "coupon_share");
			} else {
				localIntent.setClass(listener.activity.context, SpreadActivity.class);
				localIntent.putExtra("spread_access", "share");
				localIntent.putExtra("busername", listener.activity.coupon.getBname());
				localIntent.putExtra("couponid", listener.activity.coupon.getEid());
				localIntent.putExtra("couponname", listener.activity.coupon.getTitle());
				localIntent.putExtra("share_content", "转送给你一张特别不错的优惠券  哦！赶紧去下乐券城的客户端去使用吧！");
				localIntent.putExtra("share_access", "coupon_share");
			}
			listener.activity.startActivity(localIntent);
		} else if (listener.activity.weixinCheckBox.isChecked()) {
			AppStatusPrefs.setKeyGrantShare("weixin");
			listener.activity.shareHelper.shareToWeixin(listener.activity.coupon.getBname(), "转送给你一张特别不错的优惠券  哦！赶紧去下乐券城的客户端去使用吧！", R.drawable.img_weixin_default, 1, "http://www.coupon-city.example");
		} else {
			AppStatusPrefs.setKeyGrantShare("no");
		}
	} else {
		listener.activity.showMessage("转赠失败!");
	}
	listener.activity.finish();
}
}
