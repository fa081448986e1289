/*
 * Turns the followed-merchants response into a list of BCustomerEntity objects. The caller takes
 * the endpoint from getUrl, then passes the response text to parseJson2Entity. That method builds
 * and returns a fresh instance instead of filling the one it is called on. A code other than "0"
 * becomes an ErrorException carrying the server code and message. Malformed JSON or a missing
 * required key becomes a ServiceException.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import java.util.ArrayList;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAttentionBCList implements IJsonEntity {
	/**
	 * Holds BCustomerEntity items in response order; it is public and raw-typed, so callers read
	 * it directly.
	 */
	public ArrayList mGetAttentionBCList;
	private static final long serialVersionUID = -9016503191475220141L;

	public GetAttentionBCList() {
		mGetAttentionBCList = new ArrayList();
	}

	@Override
	public int getCacheTime() {
		// Unlike the other entities here, which return 0, this one asks for a cache time of 3.
		return 3;
	}

	@Override
	public String getUrl() {
		return ApiUrls.ATTENTION_BC_LIST_URL;

	}

	@Override
	public GetAttentionBCList parseJson2Entity(String jsonStr) throws ErrorException {
		try {
			GetAttentionBCList list = new GetAttentionBCList();
			JSONObject json = new JSONObject(jsonStr);
			list.mGetAttentionBCList = new ArrayList();
			
			if (!json.getString("code").equals("0"))
				throw new ErrorException(json.getString("code"),
						json.getString("message"));

			JSONArray jsonArray = json.getJSONArray("list");
			int quantityMob = jsonArray.length();
			for (int i = 0; i < quantityMob; i++) {
				JSONObject jsonItem = jsonArray.getJSONObject(i);
				BCustomerEntity bcEntity = new BCustomerEntity();
				// id, bcname, logoimg and label are read with getString, so one missing key aborts
				// the whole parse. The flag and coupon fields use optInt or optString and fall
				// back to 0 or an empty string.
				bcEntity.setId(jsonItem.getString("id"));
				bcEntity.setBcname(jsonItem.getString("bcname"));
				bcEntity.setLogoimg(jsonItem.getString("logoimg"));
				bcEntity.setLabel(jsonItem.getString("label"));
				bcEntity.setIscoupon(jsonItem.optInt("Iscoupon"));
				bcEntity.setIsgroup(jsonItem.optInt("Isgroup"));
				bcEntity.setIsintegral(jsonItem.optInt("Isintegral"));
				bcEntity.setIspreferential(jsonItem.optInt("Ispreferential"));
				bcEntity.setShowcoupon(jsonItem.optInt("showcoupon"));
				bcEntity.setFirstcoupon(jsonItem.optString("firstcoupon"));
				bcEntity.setPrintcoupon(jsonItem.optString("printcoupon"));
				
				
				list.mGetAttentionBCList.add(bcEntity);
			}
			
			return list;

		} catch (JSONException e) {
			throw new ServiceException();
		}
	}
}
