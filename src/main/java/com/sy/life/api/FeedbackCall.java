/*
 * Worker for FeedbackApi.submitFeedback: posts the comment and phone number, plus the email when
 * it is non-empty, through a fresh ApiCall, then returns null so the callback gets no result
 * object.
 */
package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.FeedbackEntity;
import com.sy.life.request.ApiCall;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class FeedbackCall implements BackgroundWork {

    final FeedbackApi owner;

    FeedbackCall(FeedbackApi owner) {
        this.owner = owner;
    }

	@Override
	public final Object run(Object... params) throws ErrorCodeException {
		String[] p = (String[]) params;
		// 意见反馈
        ApiCall feedback = new ApiCall(new FeedbackEntity());
        HashMap<String, String> apiParams = new HashMap<String, String>();
		apiParams.put("comment", p[0]);
		apiParams.put("mpno", p[1]);
		if(!TextUtils.isEmpty(p[2])){
			apiParams.put("email", p[2]);
		}
		// An ErrorCodeException from post propagates out of run, so reaching the return means the
		// post completed without throwing.
		feedback.post(apiParams);
		// 无返回数据
		return null;
	}
}
