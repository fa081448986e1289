/*
 * Background work behind BuserListService.getOtherBusers: it maps nine positional strings into a
 * request, executes it through the owning service's otherBusersLoader and returns the list from
 * the resulting OtherBusers entity rather than the entity itself.
 */
package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.OtherBusers;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

/**
 * @Package com.sy.life.api
 * @Description: 优惠券互动商家接口的调度类
 */

final class OtherBusersTask implements BackgroundWork {
    final BuserListService service;

    /**
     * @param service 
     */
    OtherBusersTask(BuserListService service) {
        this.service = service;
    }

    @Override
    public Object run(Object... param) throws ErrorCodeException {
    	// 获取data源
        String[] paramArray = (String[])param;
        // Order matches getOtherBusers: bcid, city, areaId, sort, service1, buserId, page,
        // latitude, longitude.
        String bcid = paramArray[0];
        String city = paramArray[1];
        String areaId = paramArray[2];
        String sort = paramArray[3];
        String serviceType = paramArray[4];
        String buserId = paramArray[5];
        String page = paramArray[6];
        String latitude = paramArray[7];
        String longitude = paramArray[8];
        // 根据http协议设计数据
        HashMap<String, String> parameter = new HashMap<String, String>();
        // bcid, city, sort, buserid and page are always stored, even when null; areaid, service
        // and the coordinates only when non-empty.
        parameter.put("bcid", bcid);
        parameter.put("city", city);
        if( !TextUtils.isEmpty(areaId) ) {
            parameter.put("areaid", areaId);
        }
        parameter.put("sort", sort);
        if( !TextUtils.isEmpty(serviceType) ) {
            // The caller's service1 is sent as key service here, whereas the search tasks send
            // service1 as secondtype.
            parameter.put("service", serviceType);
        }
        parameter.put("buserid", buserId);
        parameter.put("page", page);
        if(!TextUtils.isEmpty(latitude)) {
            parameter.put("latitude", latitude);
        }
        if(!TextUtils.isEmpty(longitude)) {
            parameter.put("longitude", longitude);
        }
        boolean needRefresh = "1".equals(page);
        OtherBusers otherBusers = (needRefresh?
                (OtherBusers) service.otherBusersLoader.execute(parameter):
                    (OtherBusers) service.otherBusersLoader.execute(parameter));
		return otherBusers.getOtherBusers();
    }

}
