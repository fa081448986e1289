/*
 * Worker for MerchantApi.searchBuserInfo: requests a BuserBySearch through the shared
 * buserSearchRequest, using a bcid plus optional location and user fields, and returns the
 * entity's merchant info rather than the entity itself.
 */
package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.BuserBySearch;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class BuserSearchCall implements BackgroundWork{
    final MerchantApi owner;

    BuserSearchCall(MerchantApi owner) {
        this.owner = owner;
    }

	@Override
	public final Object run(Object... params) throws DatabaseException,
			ErrorCodeException {
	       String[] p = (String[]) params;
	        HashMap<String, String> apiParams = new HashMap<String, String>();
	        apiParams.put("bcid", p[0]);
	        // The array order is bcid, city, latitude, longitude, cid. Apart from bcid, each key
	        // is added only when its value is non-null and non-empty, so a search without
	        // coordinates sends neither latitude nor longitude.
	        if(!TextUtils.isEmpty(p[1])){
	        	apiParams.put("city", p[1]);
	        }
	        if(!TextUtils.isEmpty(p[2])){
	        	apiParams.put("latitude", p[2]);
	        }
	        if(!TextUtils.isEmpty(p[3])){
	        	apiParams.put("longitude", p[3]);
	        }
	        if(!TextUtils.isEmpty(p[4])){
	        	apiParams.put("cid", p[4]);
	        }
	        BuserBySearch buserSearch = (BuserBySearch) owner.buserSearchRequest.request(apiParams,false);
	        // 获取商户搜索列表
	        return buserSearch.getBuserInfo();
		
	}
}
