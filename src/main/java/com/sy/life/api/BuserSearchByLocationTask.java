/*
 * Background work behind BuserSearchService.searchBuserByLocation: it reads fourteen positional
 * strings, puts cid and every non-empty filter, coordinates included, into one map, and loads a
 * BuserSearchByType through the shared searchLoader, passing the refresh flag as load's second
 * argument.
 */
package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.BuserSearchByType;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

final class BuserSearchByLocationTask implements BackgroundWork {
    final BuserSearchService service;
    /**
     * @param service 
     */
    BuserSearchByLocationTask(BuserSearchService service) {
        this.service = service;
    }

    @Override
    public Object run(Object... params) throws DatabaseException, 
    ErrorCodeException {
        // 解析数据。配置Http的请求参数
        String[] paramArray = (String[])params;
        // Order matches the caller's array: cid, city, keyword, type, latitude, longitude,
        // distance, areaId, category, service, subNewService, sort, page, needRefresh; fewer than
        // fourteen entries throws ArrayIndexOutOfBoundsException.
        String cid = paramArray[0];
        String city = paramArray[1];
        String content = paramArray[2];
        String type = paramArray[3];
        String latitude = paramArray[4];
        String longitude = paramArray[5];
        String distance = paramArray[6];
        String areaId = paramArray[7];
        String category = paramArray[8];
        String service1 = paramArray[9];
        String service2 = paramArray[10];
        String sort = paramArray[11];
        String page = paramArray[12];
        String sNeedRefresh = paramArray[13];
        boolean needRefresh = false;
        // Only an exact, case-sensitive "true" sets the flag; "TRUE" or null leave it false.
        if(sNeedRefresh != null && sNeedRefresh.equals("true")){
            needRefresh = true;
        }
        // 组装http请求参数
        HashMap<String, String> parameter = new HashMap<String, String>();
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
        // Unlike the cache maps built in BuserSearchAndCacheTask and BuserSearchSimpleTask, this
        // map keeps latitude and longitude, so the same filters from another position give a
        // different map.
        if(!TextUtils.isEmpty(latitude)) {
            parameter.put("latitude", latitude);
        }
        if(!TextUtils.isEmpty(longitude)) {
            parameter.put("longitude", longitude);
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
            // The caller's service and subNewService arrive as service1 and service2 and are sent
            // as secondtype and service.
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

        BuserSearchByType byType = (needRefresh? 
                (BuserSearchByType) service.searchLoader.load(parameter, true):
                    (BuserSearchByType) service.searchLoader.load(parameter, false));
        return byType;
    }

}
