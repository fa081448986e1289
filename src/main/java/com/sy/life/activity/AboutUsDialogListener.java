/*
 * Handles a choice in the owning activity's list dialog by sending one fixed invitation text
 * through the picked option. Index 0 opens an in-app share screen. Indices 1 and 2 hand the text,
 * a title, an image and a link to the activity's shareHelper with a type of 1 or 2. Index 3 opens
 * the SMS composer with the text filled in, and any other index does nothing.
 */
package com.sy.life.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sy.life.R;
import com.sy.life.helper.WeiboAuthHelper;

final class AboutUsDialogListener implements DialogInterface.OnClickListener {
	final AboutUsActivity activity;

	AboutUsDialogListener(AboutUsActivity aboutusactivity) {
		this.activity = aboutusactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		switch (i) {
		case 0: {
			   Intent intent = new Intent();
			   WeiboAuthHelper authHelper = new WeiboAuthHelper(this.activity);
			   // An expired token sends the user to SinaSynchronizeActivity and a valid one to
			   // SpreadActivity; both get the same three extras, so only the target class differs.
			   if (authHelper.isTokenExpired() ) {
				   intent.setClass(activity.context, SinaSynchronizeActivity.class);
				   intent.putExtra("spread_access", "share");
				   intent.putExtra("share_access", "about_us");
				   intent.putExtra("share_content", "我安装了@悦购 客户端，可以更快找到优惠，还有全新应用，很不错呦，你也快去下载安装吧！点击 http://app-download.example 即刻下载");
			   } else {
				   intent.setClass(activity.context, SpreadActivity.class);
				   intent.putExtra("spread_access", "share");
				   intent.putExtra("share_access", "about_us");
				   intent.putExtra("share_content", "我安装了@悦购 客户端，可以更快找到优惠，还有全新应用，很不错呦，你也快去下载安装吧！点击 http://app-download.example 即刻下载");
		   }
		   activity.startActivity(intent);
		   // The slide animation is set right after startActivity so that it applies to this
		   // transition.
		   activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
		}
			break;

		case 1: {
			activity.shareHelper.share("悦购优惠生活", "我安装了@悦购 客户端，可以更快找到优惠，还有全新应用，很不错呦，你也快去下载安装吧！点击 http://app-download.example 即刻下载", 
	   				 R.drawable.img_weixin_default, 1, "http://www.shop-portal.example");
		}
			break;

		case 2: {
			activity.shareHelper.share("悦购优惠生活", "我安装了@悦购 客户端，可以更快找到优惠，还有全新应用，很不错呦，你也快去下载安装吧！点击 http://app-download.example 即刻下载", 
	   				 R.drawable.img_weixin_default, 2, "http://www.shop-portal.example");
		}
		break;
		
		case 3: {
			// SENDTO with an empty smsto: address leaves the recipient to be chosen in the
			// messaging app, and the text travels in sms_body.
			Intent intent1 = new Intent("android.intent.action.SENDTO",
					Uri.parse("smsto:"));
			intent1.putExtra("sms_body", "我安装了@悦购 客户端，可以更快找到优惠，还有全新应用，很不错呦，你也快去下载安装吧！点击 http://app-download.example 即刻下载");
			activity.startActivity(intent1);
		}
	}
	}
}
