/*
 * Callback that LoadingLayout invokes when loading reports failure with progress -1.
 */
package com.sy.life.widget;

/**
 * 重新加载监听.
 */
public interface RetryListener
{
	void onRetry();
}
