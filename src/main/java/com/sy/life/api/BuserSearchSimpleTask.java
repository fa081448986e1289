/*
 * Reads a previously stored merchant search from searchLoader's cache, with no network call of its
 * own. Eleven positional strings from searchBuserSimple become a map of cid plus every non-empty
 * filter, using the same keys that BuserSearchAndCacheTask and refreshBuserSearch build, and
 * loadCache's result is returned as is.
 */
package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.BuserSearchByType;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;

import java.util.HashMap;

final class BuserSearchSimpleTask implements BackgroundWork {
    final BuserSearchService service;
    /**
     * @param service 
     */
    BuserSearchSimpleTask(BuserSearchService service) {
        this.service = service;
    }
    @Override
    public Object run(Object... params) throws DatabaseException {
        // 解析数据。配置Http的请求参数
        String[] paramArray = (String[])params;
        // The array has no coordinates or refresh flag, so indexes differ from the location tasks:
        // distance is at 4 here, not 6.
        String cid = paramArray[0];
        String city = paramArray[1];
        String content = paramArray[2];
        String type = paramArray[3];
        String distance = paramArray[4];
        String areaId = paramArray[5];
        String category = paramArray[6];
        String service1 = paramArray[7];
        String service2 = paramArray[8];
        String sort = paramArray[9];
        String page = paramArray[10];

        HashMap<String, String> parameter = new HashMap<String, String>();
        // cid is put even when null, as in the other builders, so the key sets line up.
        parameter.put("cid", cid);
        if(!TextUtils.isEmpty(city)) {
            parameter.put("city", city);
        }
        if(!TextUtils.isEmpty(content)) {
            parameter.put("content", content);
        }
        if(!TextUtils.isEmpty(type)) {
            parameter.put("type", type);
        }
        if(!TextUtils.isEmpty(distance)) {
            parameter.put("distance", distance);
        }
        if(!TextUtils.isEmpty(areaId)) {
            parameter.put("areaid", areaId);
        }
        if(!TextUtils.isEmpty(category)) {
            parameter.put("category", category);
        }
        if(!TextUtils.isEmpty(service1)) {
            parameter.put("secondtype", service1);
        }
        if(!TextUtils.isEmpty(service2)) {
            parameter.put("service", service2);
        }
        if(!TextUtils.isEmpty(sort)) {
            parameter.put("sort", sort);
        }
        if(!TextUtils.isEmpty(page)) {
            parameter.put("page", page);
        }
        // Only DatabaseException is declared, since this path uses loadCache rather than load or
        // execute.
        BuserSearchByType byType = (BuserSearchByType) service.searchLoader.loadCache(parameter);
		return byType;
    }

}
