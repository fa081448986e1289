/*
 * Handler bound to one BaseHorizontalActivity; it adds no message handling of its own and only
 * keeps the activity reference.
 */
package com.sy.life.activity;

import android.os.Handler;

/**
 * BaseHorizontalActivity 使用的 Handler
 */
final class BaseHorizontalActivityHandler extends Handler
{

	final BaseHorizontalActivity activity;

	BaseHorizontalActivityHandler(BaseHorizontalActivity basehorizontalactivity)
	{
		activity = basehorizontalactivity;
	}
}
