/*
 * Parses the card-list response into CardEntity objects held in the dataList of a new MyCardList.
 * Null input and malformed JSON, including a missing required card key, surface as a
 * ServiceException. A code other than "0" surfaces as an ErrorException with the server code and
 * message.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import java.util.ArrayList;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCardList implements IJsonEntity{

	private static final long serialVersionUID = 7160876693377203662L;

	/**
	 * Starts empty, so an instance that never parsed reports no cards instead of null. Parsing
	 * returns a different object, whose list is replaced wholesale.
	 */
	public ArrayList dataList = new ArrayList();

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.CARD_LIST_URL;
	}

	@Override
	public MyCardList parseJson2Entity(String data) throws ErrorException {
		if (null != data) {
			try {
				JSONObject ojson = new JSONObject(data);
				MyCardList result = new MyCardList();
				String code = ojson.getString("code");
				if (code.equals("0")) {
					JSONArray cards=ojson.getJSONArray("list");
					ArrayList cardList=new ArrayList();
					for(int i=0;i<cards.length();i++){
						JSONObject obj=cards.optJSONObject(i);
						CardEntity cardInfo=new CardEntity();
						cardInfo.setNum(obj.getString("num"));
						cardInfo.setImg(obj.getString("img"));
						// score is the only numeric field; getInt throws for a missing or
						// non-numeric value.
						cardInfo.setScore(obj.getInt("score"));
						cardInfo.setBuserid(obj.getString("buserid"));
						cardInfo.setBusername(obj.getString("busername"));
						cardList.add(cardInfo);
					}
					result.dataList = cardList;
				} else {
					throw new ErrorException(ojson.getString("code"),ojson.getString("message"));
				}
				return result;
			} catch (JSONException e) {
				throw new ServiceException();
			}
		} else {
			throw new ServiceException();
		}
	}

}
