/*
 * Holds city lookups: loadCities and refreshCities run background tasks bound to this service,
 * while the static searchCities filters the cached city list synchronously on the calling thread.
 */
package com.sy.life.api;

import com.sy.life.entity.City;
import com.sy.life.entity.CityList;
import com.sy.life.request.ApiRequest;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;
import net.pridera.framework.exception.DatabaseException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @ClassName: CityService
 * @Description: 所有的城市的检索
 */
public final class CityService extends TaskManager {
    // 本地缓存读出的城市列表
    ArrayList cities;

    /**
     * Static setter that replaces the cities field of the given service; the list reference is
     * stored as passed.
     */
    static void updateCities(CityService service, ArrayList cities) {
        service.cities = cities;
    }

    public static ArrayList searchCities(String cityName) {
        ArrayList arrayCityList = new ArrayList();
        try {
            //读取城市列表，
            ApiRequest cityLoader = new ApiRequest(new CityList());
            // Reads through loadCache with a null parameter map; a DatabaseException here is
            // caught below and yields an empty result.
            CityList list = (CityList)cityLoader.loadCache(null);
            // 按名称包含或拼音前缀匹配
            Iterator<City> iter = list.mListCity.iterator();
            while(iter.hasNext()) {
                City city = iter.next();
                // Matching is case-sensitive: a city matches if its name contains cityName or its
                // pinyin starts with it, e.g. "bei" matches pinyin "beijing"; an empty cityName
                // matches every city.
                if(city.name.contains(cityName) || city.pinyin.startsWith(cityName)){
                    // Copies carry only id, name and show; other fields keep City's defaults.
                    City addCity = new City();
                    addCity.id = city.id;
                    addCity.name = city.name;
                    addCity.show = city.show;
                    arrayCityList.add(addCity);
                }
            }
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
        return arrayCityList;
    }

    /**
     * 1.已经在本地记录更新过城市列表使用            <br><br>
     *
     * 获取系统所提供的所有城市信息           <br>
     *
     * @param callback
     */
    public void loadCities(TaskCallback callback) {
        executeMission(0, callback,
                new CityListTask(this), new Object[0]);
    }
    
    /**
     * 2.刷新本地城市接口         <br><br>
     *
     * 由用户手动刷新城市列表          <br>
     *
     * @param callback
     */
    public void refreshCities(TaskCallback callback) {
        executeMission(1, callback,
                new RefreshCityListTask(this), new Object[0]);
    }
}
