/*
 * Receives the area lookup result for BuserListActivity: success appends the returned areas to
 * subAreaList, error hands the exception to sendRequest, and both then redraw the area menu.
 */
package com.sy.life.activity;

import com.sy.life.entity.GetAreaByCity;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class AreaListCallback extends AbstractCallback {
	final BuserListActivity activity;

	AreaListCallback(BuserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object model) {
		// The framework delivers the result as Object, so it must be a GetAreaByCity or this cast
		// throws.
		GetAreaByCity result = (GetAreaByCity) model;

		activity.subAreaList.addAll(result.areaList);
		
		// 刷新商圈列表
		activity.refreshBusinessArea();
	}

	@Override
	public final void onError(FrameworkException ex) {
		activity.sendRequest(ex);
		
		// 刷新商圈列表
		activity.refreshBusinessArea();
	}
}
