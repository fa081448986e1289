/*
 * Parses the mobile-payment response, keeping its result and jsonresult strings for the caller.
 * parseJson2Entity fills and returns a new MobilePay and leaves the receiver unchanged. Null or
 * empty input yields an instance whose two fields are empty strings.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机支付实体类
 * 
 */
public class MobilePay implements IJsonEntity {

	private static final long serialVersionUID = -3037485514022046138L;
	private String result = "";
	private String jsonresult = "";
	@Override
	public int getCacheTime() {
		return 0;
	}

	public String getJsonResult() {
		return jsonresult;
	}

	public String getResult() {
		return result;
	}

	@Override
	public String getUrl() {
		return ApiUrls.MOBILE_PAY_URL;
	}

	@Override
	public MobilePay parseJson2Entity(String json) throws ErrorException {
		MobilePay info = new MobilePay();
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				// optString yields "" for a missing code, which fails the "0" test and raises an
				// ErrorException with an empty code.
				String code = jObject.optString("code");
				if (!code.equals("0")) {
					throw new ErrorException(jObject.optString("code"),
							jObject.optString("message"));
				}

				info.result=jObject.optString("result");
				info.jsonresult=jObject.optString("jsonresult");
			} catch (JSONException e) {
				e.printStackTrace();
				throw new ServiceException();
			}
		}
		return info;
	}
}
