/*
 * Background work that resets a password. run takes cid, password, MobileType and MobileFlag in
 * that order, sends them through the owner's resetPwd call and returns the user info from the
 * ResetPwd reply.
 */
package com.sy.life.api;

import com.sy.life.entity.ResetPwd;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class ResetPwdCall implements BackgroundWork{
    
    final ResetPwdRequest owner;
	
	ResetPwdCall(ResetPwdRequest ownerIn) {
		owner = ownerIn;
	}
	
	@Override
	public final Object run(Object... params) throws ErrorCodeException {

		String cid = (String) params[0];
		String pwd = (String) params[1];
		// Unlike LoginCall, which fixes MobileType at "2" and reads the device id itself, this
		// call takes both values from the caller.
		String MobileType = (String) params[2];
		String MobileFlag = (String) params[3];
		
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("cid", cid);
        mapParams.put("password", pwd);
        mapParams.put("MobileType", MobileType);
        mapParams.put("MobileFlag", MobileFlag);
		
        ResetPwd resetPwd2 = (ResetPwd)owner.resetPwd.send(mapParams);
		return resetPwd2.getUserInfo();
	}

}
