/*
 * Worker for CouponService that sends cid and eid through the shared deleteRequest and returns
 * only the DeleteCoupon entity's flagDelete.
 */
package com.sy.life.api;

import com.sy.life.entity.DeleteCoupon;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class DeleteCouponCall implements BackgroundWork{

    final CouponService owner;

    DeleteCouponCall(CouponService owner) {
        this.owner = owner;
    }	
	
	@Override
	public final Object run(Object... params) throws DatabaseException, ErrorCodeException {
        String[] p = (String[]) params;
        HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("cid", p[0]);
        apiParams.put("eid", p[1]);
        // This uses the same request(map, true) form as the add call, and indices 0 and 1 must
        // both exist because both are read unconditionally.
        DeleteCoupon iCoupon = (DeleteCoupon)owner.deleteRequest.request(apiParams,true);
        return iCoupon.flagDelete;
     
	}

}
