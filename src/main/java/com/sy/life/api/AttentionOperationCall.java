/*
 * Worker for MerchantApi.operateAttention: posts an attention operation through the owner's shared
 * attentionOpRequest and returns the AttentionOperation entity's success flag. It expects five
 * strings in the order cid, buserid, bcid, type, city.
 */
package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.AttentionOperation;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class AttentionOperationCall implements BackgroundWork{
    final MerchantApi owner;

    AttentionOperationCall(MerchantApi owner) {
        this.owner = owner;
    }

	@Override
	public final Object run(Object... params) throws ErrorCodeException {
	       String[] p = (String[]) params;
	        HashMap<String, String> apiParams = new HashMap<String, String>();
	        apiParams.put("cid", p[0]);
	        // buserid and city are optional and are left out of the map when null or empty; cid,
	        // bcid and type are always put, even when null.
	        if(!TextUtils.isEmpty(p[1])){
	        	apiParams.put("buserid", p[1]);
	        }
	        apiParams.put("bcid", p[2]);
	        apiParams.put("type", p[3]);
	        if(!TextUtils.isEmpty(p[4])){
	        	apiParams.put("city", p[4]);
	        }
	        AttentionOperation entity = (AttentionOperation) owner.attentionOpRequest.post(apiParams);
	       	// 关注是否成功
	        return entity.isSucceed();
		
	}

}
