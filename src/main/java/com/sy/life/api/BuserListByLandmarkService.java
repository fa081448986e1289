/*
 * Dispatches a landmark merchant list request: getBuserListByLandmark packs its arguments into a
 * String array and hands it, with a BuserListByLandmarkTask bound to this service, to
 * executeMission.
 */
package com.sy.life.api;

import com.sy.life.entity.BuserListByLandmark;
import com.sy.life.request.ApiRequest;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

/**
 * @ClassName: BuserListByLandmarkService
 * @Description: 根据商圈id，获取商圈内的商家
 */
public final class BuserListByLandmarkService extends TaskManager {
    ApiRequest buserLoader = null;
    public BuserListByLandmarkService() {
        super();
        buserLoader = new ApiRequest(new BuserListByLandmark());
    }

    /**
     * 根据商圈id，获取商圈内的商家列表
     * @param callback
     * @param lid
     * @param page
     * @param needRefresh
     */
    public void getBuserListByLandmark(TaskCallback callback, String lid, String page, String needRefresh) {
        // The array order lid, page, needRefresh is the order BuserListByLandmarkTask reads by
        // index.
        executeMission(1, callback,
            new BuserListByLandmarkTask(this), new String[] { lid, page, needRefresh });
    }
}
