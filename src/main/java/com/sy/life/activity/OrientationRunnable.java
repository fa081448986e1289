/*
 * Acts on the activity's orientationState when run. State 1 relaunches the previously recorded
 * activity class, or MainFrameActivity when none is recorded. States 2 and 3 lock the screen to
 * landscape or reverse landscape. Before branching it always records the current context's class
 * in ActivityRedirect.lastActivityClass, and any other state does nothing beyond that.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Build;

import com.sy.life.util.ActivityRedirect;

/**
 * 根据状态重新启动Activity或设置屏幕方向
 */
final class OrientationRunnable implements Runnable {

	final BaseHorizontalActivity activity;

	OrientationRunnable(BaseHorizontalActivity basehorizontalactivity) {
		activity = basehorizontalactivity;
	}

	@Override
	public final void run() {
		ActivityRedirect.lastActivityClass = activity.context.getClass();
		if (activity.orientationState == 1) {
			Intent intent = new Intent();

			if (ActivityRedirect.previousActivityClass == null) {

				intent.setClass(activity.context, MainFrameActivity.class);
			} else {

				intent.setClass(activity.context, ActivityRedirect.previousActivityClass);
			}

			// 设置启动Flag
			intent.setFlags(0x10000000);

			intent.addFlags(0x20000000);

			activity.startActivity(intent);

		} else if (activity.orientationState == 2) {

			// 横向显示
			activity.setRequestedOrientation(0);

		} else if (activity.orientationState == 3) {

			// 横向显示 - 反屏
			if (Build.VERSION.SDK_INT <= 8) {

				activity.setRequestedOrientation(4);

			} else {

				activity.setRequestedOrientation(8);
			}
		}
	}

}
