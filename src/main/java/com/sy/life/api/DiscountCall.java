/*
 * Worker for DiscountApi.fetchDiscountList: requests a DiscountEntity for the item id at index 0
 * through the owner's discountRequest and returns the full entity.
 */
package com.sy.life.api;

import com.sy.life.entity.DiscountEntity;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class DiscountCall implements BackgroundWork {

	final DiscountApi owner;

    DiscountCall(DiscountApi owner) {
        this.owner = owner;
    }
    
	@Override
	public final Object run(Object... params) throws DatabaseException,
			ErrorCodeException {
        String[] p = (String[]) params;
        HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("itemid", p[0]);
        // resolution is fixed at "1" on every call, so callers cannot vary it.
        apiParams.put("resolution", "1");
        DiscountEntity dis = (DiscountEntity)owner.discountRequest.request(apiParams,true);
		return dis;
	}

}
