/*
 * Handles the reply to a set-as-read request. A success with flagSetStatus true is only logged, a
 * false flag is ignored, and errors are passed to the message fragment's sendRequest.
 */
package com.sy.life.activity;

import com.sy.life.entity.SetUserMessageStatus;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;
import net.pridera.framework.util.Logger;

/**
 * 设置已读消息的回调
 */
final class SetReadStatusCallback extends AbstractCallback {
	final MyMessageFragment fragment;

	/**
	 * 构造函数
	 */
	SetReadStatusCallback(MyMessageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object result) {
		SetUserMessageStatus entity = (SetUserMessageStatus) result;
		if (entity.flagSetStatus) {
			Logger.debug("设置已读状态成功");
		}
	}

	@Override
	public final void onError(FrameworkException error) {
		fragment.sendRequest(error);
	}
}
