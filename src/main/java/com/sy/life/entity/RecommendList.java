/*
 * Parses the recommended-brand response into RecommendedInfoEntity objects held in a new
 * RecommendList, which parseJson2Entity returns. A code other than "0" raises an ErrorException
 * with the server code and message. JSON errors, such as a missing key, become a ServiceException.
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
 * 推荐品牌列表
 * 
 */
public class RecommendList implements IJsonEntity {

	private static final long serialVersionUID = -8444965762189787654L;
	
	/**
	 * Null on any instance not produced by parseJson2Entity.
	 */
	public ArrayList mRecommendList;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.RECOMMEND_LIST_URL;
	}

	@Override
	public RecommendList parseJson2Entity(String data) throws ErrorException {
		try {
			RecommendList obj = new RecommendList();
			JSONObject jsonObject = new JSONObject(data);
			obj.mRecommendList = new ArrayList();
			String code = jsonObject.getString("code");
			if (!code.equals("0")) {
				throw new ErrorException(jsonObject.getString("code"),
						jsonObject.getString("message"));
			}
			JSONArray recommendList = jsonObject.getJSONArray("recommendedlist");
			int size = recommendList.length();
			for (int i = 0; i < size; i++) {
				JSONObject info = recommendList.getJSONObject(i);
				RecommendedInfoEntity recommendInfo = new RecommendedInfoEntity();
				// Keys are read in upper or mixed case (BCID, BCName, Logo), and all three are
				// required for each entry.
				recommendInfo.setBcid(info.getString("BCID"));
				recommendInfo.setBcName(info.getString("BCName"));
				recommendInfo.setLogo(info.getString("Logo"));
				obj.mRecommendList.add(recommendInfo);
			}
			return obj;
		} catch (JSONException e) {
			throw new ServiceException();
		}
	}

}
