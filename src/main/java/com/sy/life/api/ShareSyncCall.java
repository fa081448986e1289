/*
 * Background work that syncs a share. run takes cid, share id, user name and password by position,
 * posts them under those names through the owner's shareSync request and returns the ShareSync
 * reply.
 */
package com.sy.life.api;

import com.sy.life.entity.ShareSync;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class ShareSyncCall implements BackgroundWork{
    
    final ShareSyncRequest owner;
	
	ShareSyncCall(ShareSyncRequest ownerIn) {
		owner = ownerIn;
	}
	
	@Override
    public final Object run(Object... params) throws DatabaseException, ErrorCodeException {
        String cid = (String) params[0];
        String shareid = (String) params[1];
        String username = (String) params[2];
        String password = (String) params[3];
      
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("cid", cid);
        mapParams.put("shareid", shareid);
        mapParams.put("username", username);
        mapParams.put("password", password);
        // This call goes through request with false, as BatchAttentionCall does, rather than
        // through send.
        return (ShareSync) owner.shareSync.request(mapParams, false);
    }

}
