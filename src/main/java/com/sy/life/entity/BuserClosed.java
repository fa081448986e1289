/*
 * Parses the server's reply to a merchant-closed report into a single success flag. An empty or
 * null reply leaves the flag false. Code "0" sets it true, and any other code, including a missing
 * one, throws ErrorException with the reply's code and message. Unparseable JSON becomes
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
 * 商家打烊消息的发送结果
 */
public class BuserClosed implements IJsonEntity {
	private static final long serialVersionUID = 385541014163167991L;

	private boolean succeed = false;// 接收结果

	public boolean isSucceed() {
		return succeed;
	}

	@Override
	public int getCacheTime() {
		// A cache time of 0, as for the other report result, unlike the list and search entities.
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.BUSER_CLOSED_URL;
	}

	@Override
	public BuserClosed parseJson2Entity(String str) throws ErrorException {
		BuserClosed buserClosed = new BuserClosed();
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
