/*
 * Background work for a user-triggered city list refresh. run calls load with null parameters and
 * true on a CityList request, then runs a CityListTask on the same service with the same params
 * and returns that task's result.
 */
package com.sy.life.api;

import com.sy.life.entity.CityList;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

/**
 * 由用户手动刷新城市列表：强制从网络更新缓存后，按CityListTask排序并建立字母索引
 */
final class RefreshCityListTask implements BackgroundWork {
    /**
     * Handed on to CityListTask; run uses it for nothing else.
     */
    final CityService service;

    RefreshCityListTask(CityService service) {
        this.service = service;
    }

    @Override
    public Object run(Object... params) throws DatabaseException, ErrorCodeException {
        new ApiRequest(new CityList()).load(null, true);
        return new CityListTask(service).run(params);
    }
}
