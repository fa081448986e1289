/*
 * Parses the server's reply to a merchant "other error" report into a success flag. An empty or
 * null reply leaves it false. Code "0" sets it true, and any other code, including a missing one,
 * throws ErrorException with code and message. Malformed JSON is logged and rethrown as
 * ServiceException.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家其他错误上报的结果
 */
public class BuserOtherError implements IJsonEntity {
	private static final long serialVersionUID = 9060363228237977898L;

	private boolean succeed = false;// 接收结果

	public boolean isSucceed() {
		return succeed;
	}

	@Override
	public int getCacheTime() {
		// A cache time of 0, matching the merchant-closed report.
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.BUSER_OTHER_ERROR_URL;
	}

	@Override
	public BuserOtherError parseJson2Entity(String str) throws ErrorException {
		// The flag is set on this new instance and never on the receiver, so only the returned
		// object reflects the reply.
		BuserOtherError buserClosed = new BuserOtherError();
		try {
			if (TextUtils.isEmpty(str)) {
				return buserClosed;
			} else {
				JSONObject jsonObject = new JSONObject(str);
				if (!jsonObject.optString("code").equals("0")) {
					throw new ErrorException(jsonObject.optString("code"),
							jsonObject.optString("message"));
				} else {
					buserClosed.succeed = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ServiceException();
		}
		return buserClosed;
	}

}
