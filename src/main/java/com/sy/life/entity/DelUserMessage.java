/*
 * Parses the reply to a delete-user-message request into a flag saying whether the deletion
 * succeeded. Only a "code" of "0" sets flagDelete to true; any other code raises ErrorException. A
 * caller therefore either gets a true flag or an exception.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除用户消息系统
 * 
 */
public class DelUserMessage implements IJsonEntity {

	private static final long serialVersionUID = -5783517930881758373L;
	public boolean flagDelete = false;

	@Override
	public int getCacheTime() {

		return 0;
	}

	@Override
	public String getUrl() {

		return ApiUrls.DEL_USER_MESSAGE_URL;
	}

	@Override
	public DelUserMessage parseJson2Entity(String jsonStr)
			throws ErrorException {

		DelUserMessage valueEntity;
		try {
			valueEntity = new DelUserMessage();
			JSONObject json = new JSONObject(jsonStr);

			// getString throws JSONException when "code" or "message" is missing, and the catch
			// below turns that into ServiceException.
			if (!json.getString("code").equals("0")) {
				valueEntity.flagDelete = false;
				throw new ErrorException(json.getString("code"),
						json.getString("message"));
			}
			valueEntity.flagDelete = true;
		} catch (JSONException e) {
			// Any JSON problem, including a reply that is not an object, is reported as
			// ServiceException.
			throw new ServiceException();
		}

		return valueEntity;
	}

}
