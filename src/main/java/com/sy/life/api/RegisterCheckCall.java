/*
 * Background work that checks a registration code. run posts the phone number as mobile and the
 * code as checkcode through the owner's registerCheck call and returns the CheckRegisterCode
 * reply.
 */
package com.sy.life.api;

import com.sy.life.entity.CheckRegisterCode;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class RegisterCheckCall implements BackgroundWork{
    
    /**
     * VerificationCodeCall shares this owner type and uses its verificationCode call instead.
     */
    final VerificationRequest owner;
	
	RegisterCheckCall(VerificationRequest ownerIn) {
		owner = ownerIn;
	}
	
	@Override
	public final Object run(Object... params) throws ErrorCodeException {
	    String phone = (String) params[0];
        String code = (String) params[1];
		
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobile", phone);
        mapParams.put("checkcode", code);
        return  (CheckRegisterCode) owner.registerCheck.send(mapParams);
		
		
	}
    
}
