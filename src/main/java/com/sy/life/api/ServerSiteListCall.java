/*
 * Background work that lists the stores offering a service near a point. run takes service type,
 * latitude, longitude, range and city as five positional strings, posts them and returns the
 * parsed GetServerSiteList.
 */
package com.sy.life.api;

import com.sy.life.entity.GetServerSiteList;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

/**
 * 获取能提供服务的门店的列表
 * 
 */
final class ServerSiteListCall implements BackgroundWork {
    final ServerSiteListRequest owner;

    ServerSiteListCall(ServerSiteListRequest ownerIn) {
        owner = ownerIn;
    }

    @Override
    public final Object run(Object... params) throws DatabaseException, ErrorCodeException {
        String stype = (String) params[0];
        String latitude = (String) params[1];
        String longitude = (String) params[2];
        String range = (String) params[3];
        String city = (String) params[4];

        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("stype", stype);
        mapParams.put("latitude", latitude);
        mapParams.put("longitude", longitude);
        // The range argument is sent under the key distance, not range.
        mapParams.put("distance", range);
        mapParams.put("city", city);
        // Passes false as request's second argument, as BatchAttentionCall does.
        GetServerSiteList getServerSiteList = (GetServerSiteList) owner.serverSiteList.request(mapParams,false);
        return getServerSiteList;
    }
}
