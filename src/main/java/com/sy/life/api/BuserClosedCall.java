/*
 * Worker for MerchantApi.checkBuserClosed: posts buserid and cid, taken from indices 0 and 1,
 * through the owner's buserClosedRequest and returns the BuserClosed entity's success flag. Both
 * keys are put even when null.
 */
package com.sy.life.api;

import com.sy.life.entity.BuserClosed;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class BuserClosedCall implements BackgroundWork {
    final MerchantApi owner;

    BuserClosedCall(MerchantApi owner) {
        this.owner = owner;
    }

	@Override
	public final Object run(Object... params) throws ErrorCodeException{
	       String[] p = (String[]) params;
	        HashMap<String, String> apiParams = new HashMap<String, String>();
	        apiParams.put("buserid", p[0]);
	        apiParams.put("cid", p[1]);
	        BuserClosed buserEntity = (BuserClosed) owner.buserClosedRequest.post(apiParams);
	       return buserEntity.isSucceed();
	}
	
	
}
