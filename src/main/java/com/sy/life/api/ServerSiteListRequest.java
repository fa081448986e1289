/*
 * Keeps one ApiRequest built on an empty GetServerSiteList entity. It starts site-list fetches by
 * passing type, lat, lng, p and c, in that order, with a ServerSiteListCall, to execute, and the
 * callback receives a GetServerSiteList.
 */
package com.sy.life.api;

import com.sy.life.entity.GetServerSiteList;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class ServerSiteListRequest extends TaskManager{
    ApiRequest serverSiteList = null;
    public ServerSiteListRequest() {
        super();
        serverSiteList = new ApiRequest(new GetServerSiteList());
    }
    public final void requestServerSites(TaskCallback<GetServerSiteList> asyncParam,
            String type ,  String lat ,  String lng , String p , String c ){
        execute(1, asyncParam, new ServerSiteListCall(this),
                type, lat, lng ,p, c  );
    }
}
