/*
 * Worker for ActivityApi.getActivity: reads the city from the params array, requests an
 * ActivityEntity for it through a new ApiRequest, and returns that entity's data list rather than
 * the entity itself.
 */
package com.sy.life.api;

import com.sy.life.entity.ActivityEntity;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class ActivityListCall implements BackgroundWork {

	final ActivityApi owner;

	ActivityListCall(ActivityApi owner) {
        this.owner = owner;
	}
	
	@Override
	public final Object run(Object... params) throws DatabaseException, ErrorCodeException {
		// The varargs array must really be a String[] with the city at index 0; a plain Object[]
		// would make this cast throw ClassCastException.
		String[] p = (String[]) params;
        HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("city", p[0]);
        ApiRequest temp = new ApiRequest(new ActivityEntity());
		ActivityEntity entity = (ActivityEntity)temp.request(apiParams,true);
		return entity.getDataList();
	}
}
