/*
 * Worker for CouponService that sends an add-coupon request through the owner's shared addRequest
 * and returns only the AddMyCoupon entity's flagAdd value.
 */
package com.sy.life.api;

import com.sy.life.entity.AddMyCoupon;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class AddCouponCall implements BackgroundWork{

    final CouponService owner;

    AddCouponCall(CouponService owner) {
        this.owner = owner;
    }	
	
	@Override
	public final Object run(Object... params) throws DatabaseException, ErrorCodeException {
        // Index 0 supplies mpno and index 1 supplies eid; a shorter array throws
        // ArrayIndexOutOfBoundsException when p[1] is read, before any request is made.
        String[] p = (String[]) params;
        HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("mpno", p[0]);
        apiParams.put("eid", p[1]);
        AddMyCoupon iCoupon =(AddMyCoupon)owner.addRequest.request(apiParams,true);
		return iCoupon.flagAdd;
     
	}

}
