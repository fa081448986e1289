/*
 * Worker for ShareApi.shareToSina: maps the first five array elements to request keys by position,
 * uploads the file named by index 5 through the owner's shareRequest, and returns the ShareToSina
 * entity's shareSuccess value.
 */
package com.sy.life.api;

import com.sy.life.entity.ShareToSina;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class ShareSinaCall implements BackgroundWork {

    final ShareApi owner;

    ShareSinaCall(ShareApi owner) {
        this.owner = owner;
    }

	@Override
	public final Object run(Object... params) throws ErrorCodeException {
		String[] p = (String[]) params;
		HashMap<String, String> apiParams = new HashMap<String, String>();
        // All five keys are put unconditionally, and the array needs six elements because index 5
        // is read for the upload.
        apiParams.put("cid", p[0]);
        apiParams.put("content", p[1]);
        apiParams.put("type", p[2]);
        apiParams.put("contenttype", p[3]);
        apiParams.put("contenttypeid", p[4]);
        ShareToSina s = (ShareToSina)owner.shareRequest.upload(apiParams, "img", p[5]);
		return s.shareSuccess; 
	}
}
