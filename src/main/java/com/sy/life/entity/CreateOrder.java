/*
 * Parses the server's reply to an order-creation request into an object holding the returned trade
 * number. parseJson2Entity builds a fresh instance, checks the reply's "code" field and copies
 * "tradenum" only when the code is "0". getUrl names the endpoint to call, and getCacheTime
 * returns 0 for this reply.
 */
package com.sy.life.entity;

import android.text.TextUtils;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单
 * 
 */
public class CreateOrder implements IJsonEntity {

	private static final long serialVersionUID = -4657757915094736583L;
	/**
	 * Starts as "" so getTradenum returns "" rather than null when parsing was skipped.
	 */
	private String tradenum = "";
	
	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.CTRL_EAT_ORDER_URL;
	}

	@Override
	public CreateOrder parseJson2Entity(String jsonStr) throws ErrorException {
		CreateOrder dateEntity = new CreateOrder();
		JSONObject json;
		// An empty or null reply skips parsing and returns a new instance whose tradenum is still
		// "".
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				json = new JSONObject(jsonStr);

				// optString gives "" for a missing code, so a reply without a code also fails and
				// raises ErrorException with whatever code and message came back.
				if (!json.optString("code").equals("0")) {
					throw new ErrorException(json.optString("code"),
							json.optString("message"));
				}
				dateEntity.tradenum = json.optString("tradenum");
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed JSON reaches callers as ServiceException, not as JSONException.
				throw new ServiceException();
			}

		}
		return dateEntity;
	}

	public String getTradenum() {
		return tradenum;
	}
	
}
