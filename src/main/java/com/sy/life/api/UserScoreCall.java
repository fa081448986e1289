/*
 * Background work that fetches a user's points. run sends the given cid through the owner's
 * userScore call, stores the integral in AppStatusPrefs and returns it boxed as an Integer.
 */
package com.sy.life.api;

import com.sy.life.entity.UserScore;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class UserScoreCall implements BackgroundWork{
	final UserDetailRequest owner;
	
	UserScoreCall(UserDetailRequest ownerIn) {
		owner = ownerIn;
	}
	
	@Override
	public final Object run(Object... params) throws ErrorCodeException {

	    // The cid comes from the caller, unlike UserDetailCall, which reads the stored user id.
	    String cid = (String) params[0];
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("cid", cid);
		// 发送请求
        UserScore userScore2 = (UserScore) owner.userScore.send(mapParams);
        int scores = userScore2.getIntegral();
        // Stored before returning, so the preference holds the same value the caller receives.
        AppStatusPrefs.setUserIntegral(scores);
		return scores;
	}
}
