/*
 * Reads the reply to the verification-code check and reports whether it passed, along with the
 * server message. A null or empty reply yields succeed false and an empty message with no
 * exception. A code other than "0" raises ErrorException, and unparsable text raises
 * ServiceException.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRegisterCode implements IJsonEntity {

	private static final long serialVersionUID = -208887749546647751L;

	private boolean succeed = false;
	
	private String msg = "";

	@Override
	public int getCacheTime() {
		return 0;
	}

	public String getMessage() {
		return msg;
	}
	
	@Override
	public String getUrl() {
		return ApiUrls.CHECK_VERIFICATION_CODE_URL;
	}

	public boolean isSucceed() {
		return succeed;
	}

	/**
	 * 将服务器返回的json串解析成实体类
	 */
	@Override
	public CheckRegisterCode parseJson2Entity(String arg) throws ErrorException {

		CheckRegisterCode checkRegisterCode = new CheckRegisterCode();
		// Skipping the parse for empty input is the only path that returns an object with succeed
		// still false.
		if (!TextUtils.isEmpty(arg)) {
			try {
				JSONObject userJson = new JSONObject(arg);

				// A missing code reads as "", fails the comparison and throws, so succeed is never
				// set for it.
				if (!userJson.optString("code").equals("0")) {
					throw new ErrorException(userJson.optString("code"), userJson.optString("message"));
				}

				// Reached only when code is "0"; any non-exception return from a non-empty reply
				// therefore has succeed true.
				checkRegisterCode.succeed = true;
				// The message is kept even on success and is "" when the key is missing.
				checkRegisterCode.msg = userJson.optString("message");

			} catch (JSONException e) {
				e.printStackTrace();
				throw new ServiceException();
			}
		}
		return checkRegisterCode;
	}

}
