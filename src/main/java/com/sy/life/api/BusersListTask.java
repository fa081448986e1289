/*
 * Background work behind BuserListService.getBusersList: it maps bcid, city, page and optional
 * coordinates into a request, adds a fixed buserid value, executes it through busersListLoader and
 * returns the list taken from the BusersList entity.
 */
package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.BusersList;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

final class BusersListTask implements BackgroundWork {
    final BuserListService service;

    /**
     * @param service 
     */
    BusersListTask(BuserListService service) {
        this.service = service;
    }

    @Override
    public Object run(Object... param) throws ErrorCodeException {
    	// 获取data源
        String[] paramArray = (String[])param;
        // Order matches getBusersList: bcid, city, page, latitude, longitude.
        String bcid = paramArray[0];
        String city = paramArray[1];
        String page = paramArray[2];
        String latitude = paramArray[3];
        String longitude = paramArray[4];
        // 根据http协议设计数据
        HashMap<String, String> parameter = new HashMap<String, String>();
        // bcid, city and page are stored even when null; latitude and longitude are omitted when
        // null or empty.
        parameter.put("bcid", bcid);
        parameter.put("city", city);
        // 全零的门店id
        parameter.put("buserid", "00000000-0000-0000-0000-000000000000");
        parameter.put("page", page);
        if(!TextUtils.isEmpty(latitude)) {
            parameter.put("latitude", latitude);
        }
        if(!TextUtils.isEmpty(longitude)) {
            parameter.put("longitude", longitude);
        }
        boolean needRefresh = "1".equals(page);
        BusersList busersList = (needRefresh?
                (BusersList) service.busersListLoader.execute(parameter):
                    (BusersList) service.busersListLoader.execute(parameter));
        // The callback gets the value of getBusersList, not the entity.
        return busersList.getBusersList();
    }

}
