/*
 * Parses the message-list response into MessageInfoEntity objects. parseJson2Entity first reads
 * the top-level code and rejects any value other than "0" with an ErrorException carrying the
 * server code and message. It then maps each messagelist element, field by field, into a fresh
 * MessageInfoList and returns it. Any JSONException, such as a missing key, becomes a
 * ServiceException.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import java.util.ArrayList;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 * 
 */
public class MessageInfoList implements IJsonEntity {

	private static final long serialVersionUID = -3135243725409920507L;
	/**
	 * Raw list of MessageInfoEntity. It stays null on the instance parse is called on, because
	 * results go into a new object.
	 */
	public ArrayList mMessageInfoList;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.MESSAGE_LIST_URL;
	}

	@Override
	public MessageInfoList parseJson2Entity(String data) throws ErrorException {
		try {
			MessageInfoList obj = new MessageInfoList();
			JSONObject jsonObject = new JSONObject(data);
			obj.mMessageInfoList = new ArrayList();
			String code = jsonObject.getString("code");
			// Only the exact string "0" counts as success. A missing code key already throws in
			// getString, so that case surfaces as a ServiceException rather than an
			// ErrorException.
			if (!code.equals("0")) {
				throw new ErrorException(jsonObject.getString("code"),
						jsonObject.getString("message"));
			}
			JSONArray list = jsonObject.getJSONArray("messagelist");
			int size = list.length();
			for (int i = 0; i < size; i++) {
				JSONObject info = list.getJSONObject(i);
				MessageInfoEntity messageInfo = new MessageInfoEntity();
				// Every key here is read with a getter that throws when the key is absent, so one
				// incomplete entry discards the whole list.
				messageInfo.setId(info.getInt("id"));
				messageInfo.setTitle(info.getString("Title"));
				messageInfo.setMessage(info.getString("Message"));
				messageInfo.setReadStatus(info.getInt("ReadStatus"));
				messageInfo.setCreateDate(info.getString("CreateDate"));
				messageInfo.setOpUserName(info.getString("OPUserName"));
				messageInfo.setType(info.getString("Type"));
				messageInfo.setMessageType(info.getString("MessageType"));
				messageInfo.setMessageLink(info.getString("MessageLink"));
				messageInfo.setImg(info.getString("Img"));
				messageInfo.setMessageValue(info.getString("MessageValue"));
				messageInfo.setBuserId(info.getString("Buserid"));
				obj.mMessageInfoList.add(messageInfo);
			}
			return obj;
		} catch (JSONException e) {
			throw new ServiceException();
		}
	}

}
