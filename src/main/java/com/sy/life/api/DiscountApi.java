/*
 * Builds two requests once, one for DynamicDisCountList and one for DiscountEntity. It starts
 * background discount fetches that DiscountCall serves through the package-private
 * discountRequest, keyed by an item id passed as a one-element array.
 */
package com.sy.life.api;

import com.sy.life.entity.DiscountEntity;
import com.sy.life.entity.DynamicDisCountList;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class DiscountApi extends TaskManager {

    private ApiRequest dynamicRequest = null;
    ApiRequest discountRequest = null;
	public DiscountApi() {
		dynamicRequest = new ApiRequest(new DynamicDisCountList());
		discountRequest = new ApiRequest(new DiscountEntity());
	}
	public final void fetchDiscountList(TaskCallback cb,String itemid) {
        execute(2, cb, new DiscountCall(this), new String[]{itemid});
	}
}
