package com.sy.life.activity;

import com.sy.life.entity.GetAreaByCity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * Adds the city's areas to the area panel; on failure the panel keeps what it has.
 */
final class OtherBusersDataCallback extends AbstractCallback {
	final OtherBusersActivity activity;

	OtherBusersDataCallback(OtherBusersActivity activity, byte b) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		activity.subAreaList.addAll(((GetAreaByCity) result).areaList);
		activity.refreshAreaFragment();
	}

	@Override
	public final void onError(FrameworkException e) {
		activity.sendRequest(e);
		activity.refreshAreaFragment();
	}
}
