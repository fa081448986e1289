/*
 * Worker for CouponService that grants a coupon through the shared grantRequest. It sends cid,
 * mpno and mid plus a vkey signature computed over those values, and returns the Grant entity's
 * flagGrantSuccess.
 */
package com.sy.life.api;

import com.sy.life.ApiSigner;
import com.sy.life.entity.Grant;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class GrantCall implements BackgroundWork{

    final CouponService owner;

    GrantCall(CouponService owner) {
        this.owner = owner;
    }	
    
	@Override
	public final Object run(Object... params) throws DatabaseException, ErrorCodeException {
        String[] p = (String[]) params;
        HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("cid", p[0]);
        apiParams.put("mpno", p[1]);
        apiParams.put("mid", p[2]);
        // Signs "LUMO", cid, mpno, mid, "4.3.1" and a fresh timestamp joined with no separators,
        // and any null among them is appended as the text "null".
        apiParams.put("vkey",ApiSigner.signParts("LUMO",p[0],p[1],p[2],"4.3.1",ApiSigner.timestamp()));
        Grant iCoupon = (Grant)owner.grantRequest.request(apiParams,true);
		return iCoupon.flagGrantSuccess;
	}
}
