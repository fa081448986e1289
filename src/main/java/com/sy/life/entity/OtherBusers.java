/*
 * Parses the merchant-by-type response into BuserSimpleEntity objects collected in a new
 * OtherBusers. parseJson2Entity returns that new object and leaves the receiver unchanged. A code
 * other than "0" raises an ErrorException, and any JSONException, including a missing merchant
 * field, becomes a ServiceException.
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
 * 通过类型获取商户列表实体类
 */
public class OtherBusers implements IJsonEntity {

	private static final long serialVersionUID = 4515863837345320728L;

	/**
	 * Null until filled by parsing, so getOtherBusers on an instance not returned by
	 * parseJson2Entity yields null.
	 */
	private ArrayList buserSimpleList = null;
	
	public ArrayList getOtherBusers(){
		return buserSimpleList;
	}
	
	@Override
	public int getCacheTime() {
		return 0;
	}
	
	@Override
	public String getUrl() {
		return ApiUrls.REST_BUSER_LIST_BY_TYPE_URL;
	}
	
	@Override
	public OtherBusers parseJson2Entity(String data) throws ErrorException {
		try {
			OtherBusers obj = new OtherBusers();
			JSONObject jsonObject = new JSONObject(data);
			// Created before the code check, but any exception discards the object, so callers
			// never see a partly built list.
			obj.buserSimpleList = new ArrayList();
			String code = jsonObject.getString("code");
			if (!code.equals("0")) {
				throw new ErrorException(jsonObject.getString("code"),
						jsonObject.getString("name"));
			}
			JSONArray list = jsonObject.getJSONArray("list");
			int size = list.length();
			for (int i = 0; i < size; i++) {
				JSONObject info = list.getJSONObject(i);
				BuserSimpleEntity buserSimpleEntity = new BuserSimpleEntity();
				// Each of the twenty keys is read with getString, so every merchant entry must
				// carry all of them. Coordinates, flags and distance all stay as strings.
				buserSimpleEntity.setId(info.getString("id"));
				buserSimpleEntity.setType(info.getString("Type"));
				buserSimpleEntity.setLatitude(info.getString("latitude"));
				buserSimpleEntity.setLongitude(info.getString("longitude"));
				buserSimpleEntity.setIsCoupon(info.getString("Iscoupon"));
				buserSimpleEntity.setIsIntegral(info.getString("Isintegral"));
				buserSimpleEntity.setIsGroup(info.getString("Isgroup"));
				buserSimpleEntity.setIsPreferential(info.getString("Ispreferential"));
				buserSimpleEntity.setBusername(info.getString("busername"));
				buserSimpleEntity.setLogoimg(info.getString("logoimg"));
				buserSimpleEntity.setBcid(info.getString("bcid"));
				buserSimpleEntity.setBcname(info.getString("bcname"));
				buserSimpleEntity.setAddress(info.getString("address"));
				buserSimpleEntity.setLinkmpno(info.getString("linkmpno"));
				buserSimpleEntity.setKeyword(info.getString("keyword"));
				buserSimpleEntity.setCity(info.getString("city"));
				buserSimpleEntity.setCenterpointdistance(info.getString("centerpointdistance"));
				// A second latitude/longitude pair is stored beside the first, with no conversion
				// between them.
				buserSimpleEntity.setBdlatitude(info.getString("bdlatitude"));
				buserSimpleEntity.setBdlongitude(info.getString("bdlongitude"));
				buserSimpleEntity.setShowcoupon(info.getString("showcoupon"));
				obj.buserSimpleList.add(buserSimpleEntity);
			}
			return obj;
		} catch (JSONException e) {
			throw new ServiceException();
		}
	}

}
