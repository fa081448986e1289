/*
 * Worker for CouponService that reads cid and page from indices 0 and 1 and returns what the
 * shared couponListRequest's loadCache yields for them, cast to MyCouponList. This class makes no
 * request call of its own.
 */
package com.sy.life.api;

import com.sy.life.entity.MyCouponList;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class CouponListCall implements BackgroundWork{

    final CouponService owner;

    CouponListCall(CouponService owner) {
        this.owner = owner;
    }
	@Override
	public final Object run(Object... params) throws DatabaseException {
        String[] p = (String[]) params;
        HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("cid", p[0]);
        apiParams.put("page", p[1]);
        return (MyCouponList) owner.couponListRequest.loadCache(apiParams);
     
	}

}
