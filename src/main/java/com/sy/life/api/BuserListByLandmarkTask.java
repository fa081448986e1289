/*
 * Background work that builds a two-key map (lid, page) from the first two parameters and loads a
 * BuserListByLandmark through the owning service's buserLoader, returning the entity.
 */
package com.sy.life.api;

import com.sy.life.entity.BuserListByLandmark;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.HashMap;

/**
 * @Package com.sy.life.api
 * @Description: 根据商圈id,获取商圈内的商家列表
 */

final class BuserListByLandmarkTask implements BackgroundWork {
    final BuserListByLandmarkService service;

    /**
     * 根据商圈id,获取商圈内的商家列表
     * @param service 
     */
    BuserListByLandmarkTask(BuserListByLandmarkService service) {
        this.service = service;
    }

    @Override
    public Object run(Object... param) throws DatabaseException, ErrorCodeException {
    	// 获取data源
        String[] paramArray = (String[])param;
        String lid = paramArray[0];
        String page = paramArray[1];
        String needRefresh = paramArray[2];
        // 根据http协议设计数据
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("lid", lid);
        parameter.put("page", page);
        // needCache is true only when the third parameter is exactly "true" (case-sensitive, and
        // null-safe because the literal is the receiver); the ternary below passes that same value
        // as load's second argument.
        boolean needCache = "true".equals(needRefresh);
        BuserListByLandmark buser;
        buser = (needCache?
                (BuserListByLandmark) service.buserLoader.load(parameter, true):
                    (BuserListByLandmark) service.buserLoader.load(parameter, false));
		return buser;
    }

}
