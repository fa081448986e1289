/*
 * Checks the valid-store response only for emptiness. A null response, a null list or an empty
 * list shows a no-data message and disables next. A non-empty result changes nothing here.
 */
package com.sy.life.activity;

import com.sy.life.entity.BuserListByCouponId;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * 可用商家列表的回调，无数据时提示。
 * 
 */
final class ValidStoreCallback extends AbstractCallback {
	final MapBaiduValidStoreActivity activity;

	ValidStoreCallback(MapBaiduValidStoreActivity parent) {
		super();
		this.activity = parent;
	}

	public final void onSuccess(Object data) {
		BuserListByCouponId buserList = (BuserListByCouponId) data;
		if(buserList == null || buserList.buserSimpleList == null || buserList.buserSimpleList.size() == 0){
			activity.showMessage("无数据");
			activity.setNextEnabled(false);
		}
	}

	public final void onError(FrameworkException exception) {

	}
}
