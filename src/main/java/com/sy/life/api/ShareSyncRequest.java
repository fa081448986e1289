/*
 * Builds ApiRequest objects for share sync and unbind sync at construction. requestShareSync
 * passes the user id, share id, user name and password, in that order, with a ShareSyncCall bound
 * to this instance, to execute.
 */
package com.sy.life.api;

import com.sy.life.entity.ShareSync;
import com.sy.life.entity.UnBindSync;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class ShareSyncRequest extends TaskManager{

    ApiRequest shareSync = null;
    private ApiRequest unBindSync = null;

    public ShareSyncRequest() {
        super();
        shareSync = new ApiRequest(new ShareSync());
        unBindSync = new ApiRequest(new UnBindSync());
    }

    public final void requestShareSync(TaskCallback<ShareSync> asyncParam, String cid, String shareid, String username, String password ){
        execute(1, asyncParam, new ShareSyncCall(this), cid, shareid, username, password);

    }
}
