/*
 * Reads the user's score from the ApiUrls.USER_SCORE_URL reply into the integral field, which
 * getIntegral exposes.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserScore implements IJsonEntity{
	private static final long serialVersionUID = 6463289418748852466L;
	private int integral = 0;

	
	public int getIntegral() {
		return integral;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.USER_SCORE_URL;
	}

	@Override
	public UserScore parseJson2Entity(String jsonStr) throws ErrorException { 
		
		UserScore score = new  UserScore();
		// Null or empty input returns a UserScore with integral 0 and throws no exception.
		if(!TextUtils.isEmpty(jsonStr)){	
			try {
				JSONObject json =new JSONObject(jsonStr);
				// A missing "code" becomes "", which is thrown as ErrorException with an empty
				// code and message.
				if(!json.optString("code").equals("0")){
					throw new ErrorException(json.optString("code"),json.optString("message"));
				}
			
				// optInt gives 0 when "score" is absent or not numeric, so 0 can mean either no
				// points or no value.
				score.integral = json.optInt("score");
			} catch (JSONException e) {
				e.printStackTrace();
				throw new ServiceException();
			}
		}
		return score;
	}

}
