/*
 * Background work that registers a user. run takes mobile, password, nickname, MobileType and
 * MobileFlag in that order, sends them through the owner's userReg call and returns the user info
 * from the UserReg reply.
 */
package com.sy.life.api;

import com.sy.life.entity.UserReg;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class UserRegCall implements BackgroundWork{
	final UserRegRequest owner;
	
	UserRegCall(UserRegRequest ownerIn) {
		owner = ownerIn;
	}
	
	@Override
	public final Object run(Object... params) throws ErrorCodeException {

		String mobile = (String) params[0];
		String pwd = (String) params[1];
		String nickname = (String) params[2];
		// MobileType and MobileFlag come from the caller here, as in ResetPwdCall, rather than
		// being filled in as LoginCall does.
		String MobileType = (String) params[3];
		String MobileFlag = (String) params[4];
		
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("mobile", mobile);
        mapParams.put("password", pwd);
        mapParams.put("nickname", nickname);
        mapParams.put("MobileType", MobileType);
        mapParams.put("MobileFlag", MobileFlag);
        UserReg userReg2 = (UserReg)owner.userReg.send(mapParams);
		return userReg2.getUserInfo();
	}

    
}
