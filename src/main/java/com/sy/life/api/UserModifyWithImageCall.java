/*
 * Background work that updates the user's profile along with a picture. run reads the same five
 * fields as UserModifyCall plus a file name at index 5, posts the fields, attaches the file under
 * img through sendWithFile, and returns flagModifySuccess.
 */
package com.sy.life.api;

import com.sy.life.entity.UserModify;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class UserModifyWithImageCall implements BackgroundWork{

    final UserModifyRequest owner;


	UserModifyWithImageCall(UserModifyRequest ownerIn) {
		owner = ownerIn;
	}

	@Override
	public final Object run(Object... params) throws ErrorCodeException {

        String cid = (String) params[0];
        String sex = (String) params[1];
        String nickname = (String) params[2];
        String age = (String) params[3];
        String realname = (String) params[4];
        // The file name stays out of mapParams; sendWithFile receives it as a separate argument.
        String fileName = (String) params[5];

		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("cid", cid);
        mapParams.put("sex", sex);
        mapParams.put("nickname", nickname);
        mapParams.put("birthday", age);
        mapParams.put("realname", realname);
  
        UserModify userModify2 = (UserModify) owner.userModify.sendWithFile(mapParams, "img",fileName);
		return userModify2.flagModifySuccess;
	}

}
