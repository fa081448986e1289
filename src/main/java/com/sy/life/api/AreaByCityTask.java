/*
 * Runs in the background to fetch the area list for one city: it reads the city from the first
 * parameter, wraps it in a single-entry map under key city, and passes that map to the owning
 * BuserSearchService's cityLoader, returning the GetAreaByCity result.
 */
package com.sy.life.api;

import com.sy.life.entity.GetAreaByCity;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

/**
 * @Package com.sy.life.api
 * @Description: 根据城市返回有卖券商家的区域列表
 */

final class AreaByCityTask implements BackgroundWork {
    final BuserSearchService service;

    /**
     * @param service 
     */
    AreaByCityTask(BuserSearchService service) {
        this.service = service;
    }

    @Override
    public Object run(Object... param) throws DatabaseException, ErrorCodeException {
    	// 获得data源
        String[] paramArray = (String[])param;
        String city = paramArray[0];
        // 配置网络请求参数
        HashMap<String,String> parameters = new HashMap<String,String> ();
        parameters.put("city", city);
        // 执行网络请求
        boolean isNeedRefresh = false;
        // The second argument is always false here; no caller input can change it.
        GetAreaByCity areaList = (GetAreaByCity) service.cityLoader.load(parameters, isNeedRefresh);
		return areaList;
    }
}
