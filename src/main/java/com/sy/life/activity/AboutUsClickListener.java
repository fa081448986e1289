/*
 * Routes taps on the About Us screen to their actions by the clicked view's id. The phone, website
 * and introduction rows first record a tracking event through EventTracker, then dial or open a
 * page in WebviewActivity. The guide row starts GuidanceTutorialsActivity, the share button defers
 * to AboutUsActivity.showShareDialog, and any other id does nothing.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.stats.event.EventTracker;

final class AboutUsClickListener implements android.view.View.OnClickListener {

	final AboutUsActivity activity;

	AboutUsClickListener(AboutUsActivity aboutusactivity)
	{
		activity = aboutusactivity;
	}

	/**
	 * 点击调用
	 */
	@Override
	public final void onClick(View v)
	{
		switch (v.getId()){

			// 服务热线点击事件
			case R.id.layout_phone:

				EventTracker.onEvent(activity, "Event_8_6_2");

				// The dial action only opens the dialer with the number filled in; the user still
				// has to place the call.
				Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
				activity.startActivity(intent);
				break;

			// 官方网址点击事件
			case R.id.layout_website:

				EventTracker.onEvent(activity, "Event_8_6_3");

				WebviewActivity.openWithUrl(activity, "http://www.lifeapp.example");
				break;

			// 产品介绍点击事件
			case R.id.layout_introduction:

				EventTracker.onEvent(activity, "Event_8_6_4");

				WebviewActivity.openWithUrl(activity, "http://wap.lifeapp.example/intro/android.html");
				break;

			// 引导页点击事件
			case R.id.layout_guide:

				Intent guideIntent = new Intent();
				guideIntent.setClass(activity, GuidanceTutorialsActivity.class);
				activity.startActivity(guideIntent);

				break;

			case R.id.btn_share:

				AboutUsActivity.showShareDialog(activity);

				break;

			default:
				break;
		}
	}
}
