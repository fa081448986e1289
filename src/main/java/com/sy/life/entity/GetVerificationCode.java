/*
 * Parses the reply to a verification-code request into a success flag and the server's message,
 * returning a new instance each time.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVerificationCode implements IJsonEntity {
	private static final long serialVersionUID = 3474759102440026051L;
	
	private boolean succeed = false;
	private String msg="";
	
	@Override
	public int getCacheTime() {
		return 0;
	}

	public String getMessage() {
		return msg;
	}

	@Override
	public String getUrl() {
		return ApiUrls.FORGET_PASSWORD_URL;
	}

	public boolean isSucceed() {
		return succeed;
	}

	@Override
	public GetVerificationCode parseJson2Entity(String jsonStr) throws ErrorException {

		GetVerificationCode verificationCodeCont = new GetVerificationCode();
		// Null or empty input skips parsing and returns an instance with succeed false and an
		// empty message.
		if (!TextUtils.isEmpty(jsonStr)) {
			JSONObject json;

			try {
				json = new JSONObject(jsonStr);
				// optString turns a missing code into "", which fails the "0" test, so a reply
				// without a code is reported as an ErrorException.
				if (!json.optString("code").equals("0")) {
					
					throw new ErrorException(json.optString("code"),
							json.optString("message"));
				}
				verificationCodeCont.succeed = true;
				verificationCodeCont.msg = json.optString("message");

			} catch (JSONException e) {
				e.printStackTrace();
				throw new ServiceException();
			}

		}
		return verificationCodeCont;
	}

}
