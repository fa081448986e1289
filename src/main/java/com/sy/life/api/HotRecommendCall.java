/*
 * Worker for ActivityApi.getHotRecommend: builds a new ApiRequest for HotRecommendList on each
 * run, requests it with the city from index 0, and returns the whole entity. ActivityListCall, by
 * contrast, returns only a data list.
 */
package com.sy.life.api;

import com.sy.life.entity.HotRecommendList;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class HotRecommendCall implements BackgroundWork {

	final ActivityApi owner;

	HotRecommendCall(ActivityApi owner) {
        this.owner = owner;
	}
	
	@Override
	public final Object run(Object... params) throws DatabaseException, ErrorCodeException {
		String[] p = (String[]) params;
        HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("city", p[0]);
        ApiRequest temp = new ApiRequest(new HotRecommendList());
        HotRecommendList result = (HotRecommendList)temp.request(apiParams,true);
		return  result;
	}
}
