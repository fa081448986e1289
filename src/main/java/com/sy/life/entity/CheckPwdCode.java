/*
 * Reads the reply to the send-password request and keeps the returned cid. A null or empty reply
 * yields an object with cid "" and no error. Otherwise a code other than "0" raises
 * ErrorException, and unparsable text raises ServiceException.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPwdCode implements IJsonEntity {

	private static final long serialVersionUID = 9043651562776935665L;

	private String cid = "";

	@Override
	public int getCacheTime() {
		return 0;
	}

	public String getCid() {
		return cid;
	}

	@Override
	public String getUrl() {
		return ApiUrls.SEND_PASSWORD_URL;
	}

	/**
	 * 将服务器返回的json串解析成实体类
	 */
	@Override
	public CheckPwdCode parseJson2Entity(String arg) throws ErrorException {

		// The result object is created before the empty check, so an empty reply still returns a
		// usable object whose cid is "".
		CheckPwdCode checkPwdCode = new CheckPwdCode();
		if (!TextUtils.isEmpty(arg)) {
			try {
				JSONObject userJson = new JSONObject(arg);

				// optString gives "" for a missing code, which is not "0", so a reply without a
				// code is treated as an error.
				if (!userJson.optString("code").equals("0")) {
					throw new ErrorException(userJson.optString("code"), userJson.optString("message"));
				}

				// cid is "" when the key is absent even though the code was "0".
				checkPwdCode.cid = userJson.optString("cid");

			} catch (JSONException e) {
				e.printStackTrace();
				// The stack trace is printed before the reply is reported as unusable through
				// ServiceException.
				throw new ServiceException();
			}
		}
		return checkPwdCode;
	}

}
