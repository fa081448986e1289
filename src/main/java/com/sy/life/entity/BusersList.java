/*
 * Parses the shop-list reply into a list of BuserSimpleEntity objects and exposes where to fetch
 * it and how long it may be cached. parseJson2Entity builds and returns a new BusersList and never
 * fills the instance it is called on. A non-"0" code becomes an ErrorException, and any JSON
 * error, such as a missing required key, becomes a ServiceException.
 */
package com.sy.life.entity;

import com.sy.life.util.ApiUrls;

import java.util.ArrayList;

import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.exception.ErrorException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 店铺列表信息 **/
public class BusersList implements IJsonEntity {

	private static final long serialVersionUID = 4526543502800288850L;

	/** 店铺简要列表 **/
	private ArrayList buserSimpleList = null;

	/**
	 * Null on an instance that has not been produced by parseJson2Entity; only the returned parse
	 * result carries a list.
	 */
	public ArrayList getBusersList() {
		return buserSimpleList;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return ApiUrls.REST_BUSER_LIST_URL;
	}

	/**
	 * 将服务器返回的json串解析成实体类
	 */
	@Override
	public BusersList parseJson2Entity(String arg) throws ErrorException {
		try {
			// Results go into a fresh object; the receiver is only used to reach this method.
			BusersList busersList = new BusersList();
			JSONObject busersJson = new JSONObject(arg);

			// 商户列表
			busersList.buserSimpleList = new ArrayList();

			// The error text for the ErrorException is read from the "name" key here, not
			// "message" as in the other parsers.
			if (!busersJson.getString("code").equals("0")) {
				throw new ErrorException(busersJson.getString("code"), busersJson.getString("name"));
			}

			// A reply with code "0" must still contain a "list" array, or getJSONArray throws and
			// the whole call fails with ServiceException.
			JSONArray busers = busersJson.getJSONArray("list");
			JSONObject busersInfo = null;

			BuserSimpleEntity simpleBuserInfo = null;
			for (int i = 0, len = busers.length(); i < len; i++) {
				busersInfo = busers.getJSONObject(i);

				simpleBuserInfo = new BuserSimpleEntity();

				// getString is used for every key up to "showcoupon", so a single missing key in
				// any shop fails the whole parse rather than skipping that shop.
				simpleBuserInfo.setId(busersInfo.getString("id"));
				// Several reply keys are capitalized ("Type", "Iscoupon", "Isintegral", "Isgroup",
				// "Ispreferential") and must be matched exactly.
				simpleBuserInfo.setType(busersInfo.getString("Type"));

				simpleBuserInfo.setLatitude(busersInfo.getString("latitude"));
				simpleBuserInfo.setLongitude(busersInfo.getString("longitude"));
				simpleBuserInfo.setIsCoupon(busersInfo.getString("Iscoupon"));
				simpleBuserInfo.setIsIntegral(busersInfo.getString("Isintegral"));
				simpleBuserInfo.setIsGroup(busersInfo.getString("Isgroup"));
				simpleBuserInfo.setIsPreferential(busersInfo.getString("Ispreferential"));

				simpleBuserInfo.setBusername(busersInfo.getString("busername"));
				simpleBuserInfo.setLogoimg(busersInfo.getString("logoimg"));
				simpleBuserInfo.setBcid(busersInfo.getString("bcid"));
				simpleBuserInfo.setBcname(busersInfo.getString("bcname"));
				simpleBuserInfo.setAddress(busersInfo.getString("address"));
				simpleBuserInfo.setLinkmpno(busersInfo.getString("linkmpno"));

				simpleBuserInfo.setKeyword(busersInfo.getString("keyword"));
				simpleBuserInfo.setCity(busersInfo.getString("city"));

				simpleBuserInfo.setCenterpointdistance(busersInfo.getString("centerpointdistance"));

				simpleBuserInfo.setBdlatitude(busersInfo.getString("bdlatitude"));
				simpleBuserInfo.setBdlongitude(busersInfo.getString("bdlongitude"));

				simpleBuserInfo.setShowcoupon(busersInfo.getString("showcoupon"));

				// optString returns "" for a missing key, so area and firstcoupon are the only
				// optional fields in a list entry.
				simpleBuserInfo.setArea(busersInfo.optString("area"));

				simpleBuserInfo.setFirstcoupon(busersInfo.optString("firstcoupon"));

				busersList.buserSimpleList.add(simpleBuserInfo);
			}

			return busersList;
		} catch (JSONException e) {
			// The JSONException cause is not attached, so callers only see that the reply could
			// not be parsed.
			throw new ServiceException();
		}
	}

}
