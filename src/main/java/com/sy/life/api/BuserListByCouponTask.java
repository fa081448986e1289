/*
 * Background work for BuserListService.getBuserListByCoupon: it unpacks six positional strings,
 * maps them to request keys, and loads a BuserListByCouponId through the service's
 * couponBuserLoader, returning the entity.
 */
package com.sy.life.api;

import com.sy.life.entity.BuserListByCouponId;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

/**
 * @Package com.sy.life.api
 * @Description: 获取优惠券商家商家列表的接口{@link BuserListByCouponId}的各类封装
 */

final class BuserListByCouponTask implements BackgroundWork {
    final BuserListService service;

    /**
     * @param service 
     */
    BuserListByCouponTask(BuserListService service) {
        this.service = service;
    }

    @Override
    public Object run(Object... param) throws DatabaseException, ErrorCodeException {
    	// 获取data源
        String[] paramArray = (String[])param;
        // Order matches the caller's array: city, coupon id, area id, sort, page, refresh flag;
        // sort and page arrive as String.valueOf of ints, e.g. 2 becomes "2".
        String city = paramArray[0];
        String couponId = paramArray[1];
        String areaId = paramArray[2];
        String sort = paramArray[3];
        String page = paramArray[4];
        String sNeedRefresh = paramArray[5];
        boolean needRefresh = false;
        // The flag comes from String.valueOf(boolean), so an exact, case-sensitive "true" check is
        // enough.
        if(sNeedRefresh != null && sNeedRefresh.equals("true")){
            needRefresh = true;
        }
        // 根据http协议设计数据
        HashMap<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("city", city);
        // The coupon id is sent under key eid.
        parameter.put("eid", couponId);
        parameter.put("areaid", areaId);
        parameter.put("sort", sort);
        parameter.put("page", page);
        BuserListByCouponId buserList = (needRefresh?
            (BuserListByCouponId) service.couponBuserLoader.load(parameter, true):
                (BuserListByCouponId) service.couponBuserLoader.load(parameter, false));
		return buserList;
    }

}
