/*
 * Checks a reply from ApiUrls.SHARE_TO_THIRD_PARTY_URL for success without keeping any result
 * fields. Its URL adds a trailing "?" to that constant.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareWeiboEntity implements IJsonEntity{

	private static final long serialVersionUID = 6169784378473499408L;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.SHARE_TO_THIRD_PARTY_URL + "?";
	}

	@Override
	public ShareWeiboEntity parseJson2Entity(String jsonStr) throws ErrorException {
		try {
			Logger.d("ShareWeibo jsonStr = " + jsonStr);
			
			JSONObject json = new JSONObject(jsonStr);
			// optString gives "" when "code" is absent, so that check fails. The getString call on
			// the missing key then throws JSONException, and the caller gets ServiceException.
			String code = json.optString("code");
			if(!"0".equals(code)){
				throw new ErrorException(json.getString("code"), json.getString("message"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ServiceException();
		}
		// On success it returns the receiver itself, not a new instance.
		return this;
	}

}
