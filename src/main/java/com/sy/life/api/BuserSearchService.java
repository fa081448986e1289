package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.BuserSearchByType;
import com.sy.life.entity.CategoryList;
import com.sy.life.entity.GetAreaByCity;
import com.sy.life.request.ApiCall;
import com.sy.life.request.ApiRequest;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;
import net.pridera.framework.exception.DatabaseException;

import java.util.HashMap;

/**
 * @ClassName: BuserSearchService
 * @Description: 搜索信息的综合调度
 */
public final class BuserSearchService extends TaskManager {
    // 城市内有商家的区域
    ApiRequest cityLoader = null;
    // 商家分类列表
    ApiRequest categoryLoader = null;
    // 商家搜索
    ApiRequest searchLoader = null;
    // search buser entity loader
    ApiCall searchEntityLoader = null;

    /**
     * searchLoader and searchEntityLoader wrap the same entity type. This lets a result fetched
     * directly by searchEntityLoader be stored in searchLoader's cache.
     */
    public BuserSearchService() {
        super();
        cityLoader = new ApiRequest(new GetAreaByCity());
        categoryLoader = new ApiRequest(new CategoryList());
        searchLoader = new ApiRequest(new BuserSearchByType());
        searchEntityLoader = new ApiCall(new BuserSearchByType());
    }

    /**
     * 根据城市获取区域列表
     * @param callback
     * @param city
     */
    public void getAreaByCity(TaskCallback callback, String city) {
        executeMission(1, callback,
                new AreaByCityTask(this), new String[] { city });
    }

    /**
     * 按门店分类类型搜索(主页搜索)
     * @param callback
     * @param cid
     * @param city
     * @param keyword
     * @param buserType
     * @param distance
     * @param areaId
     * @param category
     * @param service
     * @param subNewService
     * @param sort
     * @param page
     */
    public void searchBuserSimple(TaskCallback callback, String cid, String city, String keyword,
        String buserType, String distance, String areaId, String category, String service,
        String subNewService, String sort, String page) {
        // Each public method uses its own mission id: 1 areas, 2 categories, 3 search and cache, 4
        // simple search, 5 location search.
        executeMission(
            4,
            callback,
            new BuserSearchSimpleTask(this),
            new String[] { cid, city, keyword, buserType, distance, areaId, category,
                service, subNewService, sort, page });
    }

    /**
     * 按门店分类类型搜索
     * @param callback
     * @param cid
     * @param city
     * @param keyword
     * @param buserType
     * @param latitude
     * @param longitude
     * @param distance
     * @param areaId
     * @param category
     * @param service
     * @param subNewService
     * @param sort
     * @param page
     * @param needRefresh
     */
    public void searchBuserByLocation(TaskCallback callback, String cid, String city, String keyword,
        String buserType, String latitude, String longitude, String distance, String areaId, String category,
        String service, String subNewService, String sort, String page, String needRefresh) {
        // Fourteen entries; BuserSearchByLocationTask reads them by these exact positions, with
        // the refresh flag last.
        executeMission(
            5,
            callback,
            new BuserSearchByLocationTask(this),
            new String[] { cid, city, keyword, buserType, latitude, longitude, distance, areaId,
                category, service, subNewService, sort, page, needRefresh});
    }

    /**
     * 按门店分类类型搜索并刷新
     * @param cid
     * @param city
     * @param keyword
     * @param buserType
     * @param distance
     * @param areaId
     * @param category
     * @param service
     * @param subNewService
     * @param sort
     * @param page
     */
    public boolean refreshBuserSearch(String cid, String city, String keyword,
        String buserType, String distance, String areaId, String category,
        String service, String subNewService, String sort, String page) {
        // 配置请求参数
        HashMap<String, String> parameter = new HashMap<String, String>();
        // This method runs on the caller's thread, not through executeMission. It builds the map
        // with the same keys and emptiness rules as BuserSearchSimpleTask and the cache map of
        // BuserSearchAndCacheTask, so equal filters give equal maps. Latitude and longitude are
        // never part of it. cid is always put, even when null.
        parameter.put("cid", cid);
        if(!TextUtils.isEmpty(city)) {
            parameter.put("city", city);
        }
        if(!TextUtils.isEmpty(keyword)) {
            parameter.put("content", keyword);
        }
        if(!TextUtils.isEmpty(buserType)) {
            parameter.put("type", buserType);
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
        if(!TextUtils.isEmpty(service)) {
            parameter.put("secondtype", service);
        }
        if(!TextUtils.isEmpty(subNewService)) {
            parameter.put("service", subNewService);
        }
        if(!TextUtils.isEmpty(sort)) {
            parameter.put("sort", sort);
        }
        if(!TextUtils.isEmpty(page)) {
            parameter.put("page", page);
        }
        // The cache is saved only after a successful update. A DatabaseException while saving is
        // printed and swallowed, so the method can still return true when nothing was written.
        boolean result = this.searchLoader.update(parameter);
        if(result) {
            try {
                this.searchLoader.saveCache();
            } catch (DatabaseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * 获取有卖券的主营类型的列表
     * @param callback
     */
    public void getCategoryList(TaskCallback callback, String city) {
        // The city is the only parameter; the task always passes false as the second argument to
        // load.
        executeMission(2, callback,
            new CategoryListTask(this), new String[] { city });
    }

    /**
     * 按门店分类类型搜索并缓存结果
     * @param callback
     * @param cid
     * @param city
     * @param keyword
     * @param buserType
     * @param latitude
     * @param longitude
     * @param distance
     * @param areaId
     * @param category
     * @param service
     * @param subNewService
     * @param sort
     * @param page
     * @param needRefresh
     */
    public void searchAndCacheBuser(TaskCallback callback, String cid, String city, String keyword,
                                    String buserType, String latitude, String longitude, String distance, String areaId, String category,
                                    String service, String subNewService, String sort, String page, String needRefresh) {
        // Same fourteen-entry layout as searchBuserByLocation, but handled by
        // BuserSearchAndCacheTask.
        executeMission(
            3,
            callback,
            new BuserSearchAndCacheTask(this),
            new String[] { cid, city, keyword, buserType, latitude, longitude, distance, areaId,
                category, service, subNewService, sort, page, needRefresh});
    }

}
