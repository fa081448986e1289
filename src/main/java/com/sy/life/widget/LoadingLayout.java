/*
 * Loading indicator that hides itself when progress reaches 100 and calls the registered
 * RetryListener when progress reports -1; other values change nothing.
 */
package com.sy.life.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.pridera.framework.imgload.LoadingIndicatorView;

public class LoadingLayout extends LoadingIndicatorView
{

	private RetryListener retryListener;

	public LoadingLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * 加载进度的回调.
	 * 
	 * @param progress
	 *            加载进度（100为完成，-1为失败）
	 */
	@Override
	public final void onProgressChanged(int progress)
	{
		if (progress == 100)
		{
			setVisibility(View.GONE);
		}
		else if (progress == -1)
		{
			// With no listener set, a failure leaves the indicator visible and does nothing else.
			if (retryListener != null)
			{
				retryListener.onRetry();
			}
		}
	}

	public final void setRetryListener(RetryListener retryListener)
	{
		this.retryListener = retryListener;
	}

}
