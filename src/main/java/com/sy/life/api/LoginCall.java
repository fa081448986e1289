/*
 * Background work that logs a user in. run takes the user name and password by position, adds a
 * fixed MobileType of "2" and the device id as MobileFlag, sends them through the owner's login
 * call and returns the user info from the Login reply.
 */
package com.sy.life.api;

import com.sy.life.entity.Login;
import com.sy.life.util.VeloApplication;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.util.DeviceUtil;
import net.pridera.framework.util.LogUtil;

import java.util.HashMap;

/**
 * 登录
 *
 */
final class LoginCall implements BackgroundWork{

	final LoginRequest owner;
	
	LoginCall(LoginRequest ownerIn) {
		owner = ownerIn;
	}
	
	@Override
	public final Object run(Object... params) throws ErrorCodeException {

		String userName = (String) params[0];
		String pwd = (String) params[1];
		
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("username", userName);
        mapParams.put("password", pwd);
        mapParams.put("MobileType", "2");
        
        // The device id is read twice, once for this debug log and once for the request.
        LogUtil.debug("deviceID:"+DeviceUtil.getDeviceId(VeloApplication.getContext()));
        mapParams.put("MobileFlag", DeviceUtil.getDeviceId(VeloApplication.getContext()));
        Login login = (Login)owner.login.send(mapParams);
		return login.getUserInfo();
	}

    
}
