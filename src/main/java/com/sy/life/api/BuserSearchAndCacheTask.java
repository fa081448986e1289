package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.BuserSearchByType;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

/**
 * Runs a merchant search over the network and stores the result under a coordinate-free key.
 * Fourteen positional strings become two maps: one holding cid and every non-empty filter, and a
 * copy of it with latitude and longitude added. The copy goes to searchEntityLoader.execute, and
 * the result is then put into searchLoader's cache with the first map, whose keys match those
 * BuserSearchSimpleTask builds for loadCache.
 */
final class BuserSearchAndCacheTask implements BackgroundWork {
    final BuserSearchService service;
    /**
     * @param service 
     */
    BuserSearchAndCacheTask(BuserSearchService service) {
        this.service = service;
    }
    @Override
    public Object run(Object... params) throws DatabaseException, ErrorCodeException {
        // 解析数据。配置Http的请求参数
        String[] paramArray = (String[])params;
        // Indexes follow searchAndCacheBuser: cid, city, keyword, type, latitude, longitude,
        // distance, areaId, category, service, subNewService, sort, page, refresh flag.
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
        
        // 组装http请求参数
        HashMap<String, String> parameterCache = new HashMap<String, String>();
        HashMap<String, String> parameterApi = new HashMap<String, String>();
        // cid is the one key stored even when null or empty.
        parameterCache.put("cid", cid);
        if(!TextUtils.isEmpty(city)) {
            parameterCache.put("city", city);
        }
        if(!TextUtils.isEmpty(content)) {
            parameterCache.put("content", content);
        }
        if(!TextUtils.isEmpty(type)) {
            parameterCache.put("type", type);
        }
        if(!TextUtils.isEmpty(distance)) {
            parameterCache.put("distance", distance);
        }
        if(!TextUtils.isEmpty(areaId)) {
            parameterCache.put("areaid", areaId);
        }
        if(!TextUtils.isEmpty(category)) {
            parameterCache.put("category", category);
        }
        if(!TextUtils.isEmpty(service1)) {
            parameterCache.put("secondtype", service1);
        }
        if(!TextUtils.isEmpty(service2)) {
            parameterCache.put("service", service2);
        }
        if(!TextUtils.isEmpty(sort)) {
            parameterCache.put("sort", sort);
        }
        if(!TextUtils.isEmpty(page)) {
            parameterCache.put("page", page);
        }
        
        // 接口参数比缓存参数多出经纬度
        parameterApi.putAll(parameterCache);
        // Coordinates are added only after putAll has copied the filters, so they land in the API
        // map and never in the cache map; the same search made from two different positions
        // therefore yields the same cache map.
        if(!TextUtils.isEmpty(latitude)) {
            parameterApi.put("latitude", latitude);
        }
        if(!TextUtils.isEmpty(longitude)) {
            parameterApi.put("longitude", longitude);
        }
        
        boolean needRefresh = "true".equals(sNeedRefresh);
        // If execute throws ErrorCodeException, the putCache call below never runs, so nothing is
        // cached.
        BuserSearchByType byType = (BuserSearchByType) service.searchEntityLoader.execute(parameterApi);
        // 加入缓存
        service.searchLoader.putCache(byType, parameterCache);
        return byType;
    }

}
