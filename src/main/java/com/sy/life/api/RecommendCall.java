/*
 * Worker for AttentionApi.fetchRecommendList: requests a RecommendList for the city at index 0
 * through the owner's shared recommendRequest, with false as the flag, and returns the entity.
 */
package com.sy.life.api;

import com.sy.life.entity.RecommendList;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class RecommendCall implements BackgroundWork {

    final AttentionApi owner;

    RecommendCall(AttentionApi owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... params) throws DatabaseException, ErrorCodeException {
        String[] p = (String[]) params;
        HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("city", p[0]);
        
        // The cast holds because recommendRequest was built around a RecommendList; any other
        // result type would throw ClassCastException.
        return (RecommendList) owner.recommendRequest.request(apiParams,false);
    }
}
