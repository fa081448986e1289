/*
 * Background work that fetches details for a batch of followed users. run takes the user id, a
 * user list and a city as positional strings, posts them as cid, attlist and city through the
 * owner's batchAttentionRequest, and returns the parsed BatchAttention.
 */
package com.sy.life.api;

import com.sy.life.entity.BatchAttention;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

/**
 * 根据attList获取列表 批量获取关注用户信息
 */
final class BatchAttentionCall implements BackgroundWork{
    
    final AttentionApi owner;
	
	BatchAttentionCall(AttentionApi ownerIn) {
		owner = ownerIn;
	}

	
	
	@Override
	public final Object run(Object... params) throws DatabaseException,
			ErrorCodeException {
	    String cid = (String) params[0];// CID
        String userlist = (String) params[1];
        String city = (String) params[2];
        
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("cid", cid);
        mapParams.put("attlist", userlist);
        mapParams.put("city", city);
        
        // Passes false as the second argument of request, the same value ServerSiteListCall and
        // ShareSyncCall pass.
        return (BatchAttention) owner.batchAttentionRequest.request(mapParams, false);
	}



}
