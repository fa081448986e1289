/*
 * Background work that requests a verification code. run posts the phone number as mobile and a
 * type string as type through the owner's verificationCode call and returns the
 * GetVerificationCode reply.
 */
package com.sy.life.api;

import com.sy.life.entity.GetVerificationCode;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class VerificationCodeCall implements BackgroundWork{
    
    final VerificationRequest owner;
	
	VerificationCodeCall(VerificationRequest ownerIn) {
		owner = ownerIn;
	}
	
	@Override
	public final Object run(Object... params) throws ErrorCodeException {
	    String phone = (String) params[0];
        // The type string is forwarded exactly as given; this call does not check its value.
        String type = (String) params[1];
		
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobile", phone);
        mapParams.put("type", type);
        return (GetVerificationCode) owner.verificationCode.send(mapParams);
		
	}

}
