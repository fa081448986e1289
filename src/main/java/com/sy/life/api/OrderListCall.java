/*
 * Background work that loads one page of the current user's orders. run posts the page number as
 * page, with the stored user id as cid, and returns the whole parsed OrderListEntity.
 */
package com.sy.life.api;

import com.sy.life.entity.OrderListEntity;
import com.sy.life.request.ApiRequest;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class OrderListCall implements BackgroundWork {

    final OrderListRequest owner;

    OrderListCall(OrderListRequest ownerIn) {
        owner = ownerIn;
    }

    @Override
    public final Object run(Object... params) throws DatabaseException, ErrorCodeException {
        // Pages here count from "1", unlike CommentListCall whose first start index is "0"; only
        // "1" passes true to request, and a null page throws NullPointerException at the equals
        // call.
        String beginIndex = (String) params[0]; // 请求的页码
        // 构建post的数据对象
        HashMap<String, String> mapParams = new HashMap<String, String>();
        // 发送请求并且拿到订单列表的数据
        boolean isFirstPage = beginIndex.equals("1");
        mapParams.put("page", beginIndex);
        mapParams.put("cid", AppStatusPrefs.getUserId());
        OrderListEntity orderListEntity = (OrderListEntity) new ApiRequest(new OrderListEntity()).request(mapParams, isFirstPage);
        return orderListEntity;
    }
}
