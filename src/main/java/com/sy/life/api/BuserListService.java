package com.sy.life.api;

import com.sy.life.entity.BuserListByCouponId;
import com.sy.life.entity.BusersList;
import com.sy.life.entity.OtherBusers;
import com.sy.life.request.ApiCall;
import com.sy.life.request.ApiRequest;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

/**
 * @ClassName: BuserListService
 * @Description: 发券商家列表和优惠券互动商家列表
 */
public final class BuserListService extends TaskManager {
    // 优惠券发券商家列表
    ApiRequest couponBuserLoader = null;
    // 优惠券互动商家列表
    ApiCall otherBusersLoader = null;
    // 商家列表(搜索门店)
    ApiCall busersListLoader = null;

    /**
     * Each loader is created once per service instance and shared by every task this service
     * starts.
     */
    public BuserListService() {
        super();
        couponBuserLoader = new ApiRequest(new BuserListByCouponId());
        otherBusersLoader = new ApiCall(new OtherBusers());
        busersListLoader = new ApiCall(new BusersList());
    }

    /**
     * 优惠券搜索商家
     * @param callback
     * @param city
     * @param eid
     * @param areaId
     * @param sort
     * @param page
     * @param needRefresh
     */
    public void getBuserListByCoupon(TaskCallback callback, String city, String eid, String areaId,
        int sort, int page, boolean needRefresh) {
        // sort, page and the refresh flag become strings because the task takes a String[].
        // String.valueOf(boolean) gives lowercase "true", which is what the task compares against.
        executeMission(0, callback,
            new BuserListByCouponTask(this), new String[] { city, eid, areaId, String.valueOf(sort),
                 String.valueOf(page), String.valueOf(needRefresh) });
    }

    /**
     * 获取优惠券互动商家列表
     * @param callback
     * @param bcid
     * @param city
     * @param areaId
     * @param sort
     * @param service1
     * @param buserId
     * @param page
     * @param latitude
     * @param longitude
     */
    public void getOtherBusers(TaskCallback callback, String bcid, String city, String areaId,
                               String sort, String service1, String buserId, String page, String latitude, String longitude) {
        // The array order must match the indices read in OtherBusersTask: bcid, city, areaId,
        // sort, service1, buserId, page, latitude, longitude.
        executeMission(1, callback, new OtherBusersTask(
            this), new String[] { bcid, city, areaId, sort, service1, buserId, page, latitude, longitude});
    }

    public void getBusersList(TaskCallback callback, String bcid, String city, String page, String latitude, String longitude) {
        // Five entries, read by index in BusersListTask; keep the order in step.
        executeMission(2, callback, new BusersListTask(
            this), new String[] { bcid, city, page, latitude, longitude});
    }

}
