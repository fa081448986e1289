/*
 * Checks the server's reply to a feedback submission. It carries no data: on a "code" of "0"
 * parseJson2Entity returns the receiver itself, and any other code raises ErrorException.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈实体
 * 
 */

public class FeedbackEntity implements IJsonEntity {

	private static final long serialVersionUID = -8139457199287587521L;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.FEEDBACK_URL;
	}

	@Override
	public FeedbackEntity parseJson2Entity(String jsonStr)
			throws ErrorException {
		FeedbackEntity messageEntity = this;
		JSONObject json;

		try {
			json = new JSONObject(jsonStr);
			// A missing code makes optString return "", which takes the error branch;
			// getString("code") then throws JSONException, so that case surfaces as
			// ServiceException.
			if (!"0".equals(json.optString("code"))) {
				throw new ErrorException(json.getString("code"),
						json.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ServiceException();
		}

		return messageEntity;
	}

}
