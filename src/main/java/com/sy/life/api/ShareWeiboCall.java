/*
 * Worker for ShareApi.sendWeibo: posts the cid and content from indices 0 and 1, with fixed type
 * and contenttype values, through a new ApiCall for ShareWeiboEntity, and returns null.
 */
package com.sy.life.api;

import com.sy.life.entity.ShareWeiboEntity;
import com.sy.life.request.ApiCall;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class ShareWeiboCall implements BackgroundWork {

    final ShareApi owner;

    ShareWeiboCall(ShareApi owner) {
        this.owner = owner;
    }

	@Override
	public final Object run(Object... params) throws ErrorCodeException {
		String[] p = (String[]) params;
		HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("cid", p[0]);
        apiParams.put("content", p[1]);
        // 入参固定写死
        apiParams.put("type", "1");
        apiParams.put("contenttype", "15");
        ApiCall sB = new ApiCall(new ShareWeiboEntity());
        // The response of post is discarded, and only an ErrorCodeException thrown by post
        // propagates out of run.
        sB.post(apiParams);
        // 无返回数据
        return null;
	}    
}
