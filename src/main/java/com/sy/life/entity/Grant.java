/*
 * Parses the reply to a coupon-add request into a single success flag. Any instance that
 * parseJson2Entity returns has the flag set, because failure is reported by exception instead.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class Grant implements IJsonEntity {

	private static final long serialVersionUID = 2725808459245980227L;

	 
	public boolean flagGrantSuccess = false;//true为添加成功;

	public Grant() {
	};

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.INCREASE_COUPON_URL;
	}

	@Override
	public Grant parseJson2Entity(String jsonStr) throws ErrorException {
		try {
			Grant list = new Grant();
			JSONObject json = new JSONObject(jsonStr);
			if (!json.getString("code").equals("0")){
				// The instance flagged false here is discarded when the ErrorException is thrown,
				// so callers see only the exception.
				list.flagGrantSuccess = false;
				throw new ErrorException(json.getString("code"),
						json.getString("message"));
			}
			
			list.flagGrantSuccess = true;
			return list;

		} catch (JSONException e) {
			throw new ServiceException();
		}
	}
}
