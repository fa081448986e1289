/*
 * Worker for MerchantApi.updateBasicError: posts corrections to a merchant's basic details through
 * the shared buserErrorRequest and returns the entity's success flag. It needs a seven-element
 * array ordered buserid, cid, name, area, category, address, phone.
 */
package com.sy.life.api;

import android.text.TextUtils;

import com.sy.life.entity.BuserBasicError;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class BuserBasicErrorCall implements BackgroundWork {
    final MerchantApi owner;

    BuserBasicErrorCall(MerchantApi owner) {
        this.owner = owner;
    }

	@Override
	public final Object run(Object... params) throws ErrorCodeException {
	       String[] p = (String[]) params;
	        HashMap<String, String> apiParams = new HashMap<String, String>();
	        apiParams.put("buserid", p[0]);
	        apiParams.put("cid", p[1]);
	        // Only the two ids are always sent, and each detail field goes out only when
	        // non-empty, so a call that fills in just the phone sends buserid, cid and phone. The
	        // keys are renamed on the way: area becomes areaname, category becomes categoryname
	        // and address becomes location.
	        if(!TextUtils.isEmpty(p[2])){
	        	apiParams.put("name", p[2]);
	        }
	        if(!TextUtils.isEmpty(p[3])){
	        	apiParams.put("areaname", p[3]);
	        }
	        if(!TextUtils.isEmpty(p[4])){
	        	apiParams.put("categoryname", p[4]);
	        }
	        if(!TextUtils.isEmpty(p[5])){
	        	apiParams.put("location", p[5]);
	        }
	        if(!TextUtils.isEmpty(p[6])){
	        	apiParams.put("phone", p[6]);
	        }
	        BuserBasicError buserEntity = (BuserBasicError) owner.buserErrorRequest.post(apiParams);
	       return buserEntity.isSucceed();
	}
	
	
}
