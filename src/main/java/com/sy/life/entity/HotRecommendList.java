/*
 * Parses the hot-recommendation response into HotRecommendEntity objects kept in dataList. For
 * null input, parseJson2Entity returns this instance unchanged. Otherwise it returns a new
 * instance whose list replaces the empty one set by the constructor. Server error codes become
 * ErrorException, and JSON failures become ServiceException.
 */
package com.sy.life.entity;

import android.util.Log;

import com.sy.life.util.ApiUrls;

import java.util.ArrayList;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotRecommendList implements IJsonEntity {

	private static final long serialVersionUID = -2194008614160261404L;
	private ArrayList dataList;

	public HotRecommendList() {
		if (null == dataList)
			dataList = new ArrayList();
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	public ArrayList getDataList() {
		return dataList;
	}

	@Override
	public String getUrl() {
		return ApiUrls.HOT_RECOMMEND_LIST_URL;
	}

	@Override
	public HotRecommendList parseJson2Entity(String jsonStr) throws ErrorException {
		HotRecommendList hotList = this;
		if (jsonStr != null) {

			try {
				hotList = new HotRecommendList();
				// The whole raw response is written to the debug log before parsing.
				Logger.d("jsonStr++" + jsonStr);
				JSONObject json = new JSONObject(jsonStr);
				ArrayList bcList = new ArrayList();
				if (!json.getString("code").toString().trim().equals("0")) {
					Log.v("[Error code]", json.getString("code"));
					throw new ErrorException(json.getString("code"),
							json.getString("message"));
				}

				// A missing recommendedlist array is a JSONException and fails the parse.
				JSONArray jsonArray = json.getJSONArray("recommendedlist");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject subJson = jsonArray.getJSONObject(i);
					HotRecommendEntity  bcustomerEntity = new HotRecommendEntity();
					// The isNull guards leave a field null for a missing key or a JSON null.
					// Without them, optString would store an empty string or the text "null".
					if (!subJson.isNull("BCID")) {
						bcustomerEntity.setBcid(subJson.optString("BCID"));
					}
					if (!subJson.isNull("Logo")) {
						bcustomerEntity.setLogo(subJson.optString("Logo"));
					}
					if (!subJson.isNull("BCName")) {
						bcustomerEntity.setBcname(subJson.optString("BCName"));
					}
					bcList.add(bcustomerEntity);
				}
				hotList.setDataList(bcList);
			} catch (JSONException e) {
				throw new ServiceException();
			}

		}
		return hotList;
	}

	public void setDataList(ArrayList dataList) {
		this.dataList = dataList;
	}

}
