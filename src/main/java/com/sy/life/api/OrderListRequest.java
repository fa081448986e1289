/*
 * Loads a user's orders in two ways: synchronously, page by page, on the calling thread, or
 * asynchronously by handing an OrderListCall and a callback to execute.
 */
package com.sy.life.api;

import com.sy.life.entity.OrderListEntity;
import com.sy.life.request.ApiRequest;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.async.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderListRequest extends TaskManager {

    public OrderListRequest() {
        super();
    }

    // ====public Methods====
    public static ArrayList loadAllOrders() {
        ArrayList list = new ArrayList();
        ApiRequest request = new ApiRequest(new OrderListEntity());
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("cid", AppStatusPrefs.getUserId());
        // Pages are numbered from 1, and the same map is reused with only its page entry changing
        // on each request. For example, if pages 1 and 2 hold 10 and 3 orders and page 3 is empty,
        // three requests are made and 13 orders come back.
        int currentPage = 1;
        while (true) {
            mapParams.put("page", String.valueOf(currentPage));
            try {
                OrderListEntity entity = (OrderListEntity) request.requestSync(mapParams);
                if (entity == null || entity.getOrderInfoList().isEmpty()) {
                    break;
                }
                list.addAll(entity.getOrderInfoList());
            } catch (DatabaseException e) {
                e.printStackTrace();
                // A page that cannot be read leaves no local orders rather than a cut-off list.
                list.clear();
                break;
            }
            currentPage++;
        }

        return list;
    }

    /**
     * Unlike the other request classes here, this method takes the request parameter before the
     * callback.
     */
    public final void requestOrderList(String param, AbstractCallback callback) {
        execute("orderlist", callback, new OrderListCall(this), param);
    }

}
