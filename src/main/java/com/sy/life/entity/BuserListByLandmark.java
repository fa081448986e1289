/*
 * Parses the merchant list for a square landmark into BuserSimpleEntity objects in
 * squareBuserList, returned on a new instance. On code "0" each "list" element is mapped field by
 * field. Any other code throws ErrorException with the reply's code and message. Any missing or
 * malformed JSON, including an empty input string, becomes ServiceException.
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
 * 通过广场地标id查商家列表
 */
public class BuserListByLandmark implements IJsonEntity {

	private static final long serialVersionUID = 4083886113880682144L;

	/**
	 * A raw list that the parser fills only with BuserSimpleEntity elements. It is null until
	 * parseJson2Entity builds the instance it returns.
	 */
	public ArrayList squareBuserList;

	@Override
	public int getCacheTime() {
		return 60;
	}

	@Override
	public String getUrl() {
		return ApiUrls.BUSER_LIST_BY_LANDMARK_URL;
	}

	@Override
	public BuserListByLandmark parseJson2Entity(String str)
			throws ErrorException {
		try {
			BuserListByLandmark buserListByLandmark = new BuserListByLandmark();
			JSONObject jsonObject = new JSONObject(str);
			buserListByLandmark.squareBuserList = new ArrayList();
			// A missing "code" makes getString throw JSONException, so that case is reported as
			// ServiceException rather than ErrorException.
			if (jsonObject.getString("code").equals("0")) {
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				int length = jsonArray.length();
				// Each element must carry every key read below, since getString throws on any
				// missing one. A single incomplete merchant aborts the whole list.
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					BuserSimpleEntity entity = new BuserSimpleEntity();

					entity.setId(jsonObject2.getString("id"));// 设置商家id
					entity.setType(jsonObject2.getString("Type"));// 设置商家类型
					entity.setLatitude(jsonObject2.getString("latitude"));// 设置googleMap纬度
					entity.setLongitude(jsonObject2.getString("longitude"));// 设置googleMap经度

					entity.setIsCoupon(jsonObject2.getString("Iscoupon"));// 设置是否推出优惠券
					entity.setIsIntegral(jsonObject2.getString("Isintegral"));// 设置是否推出积分
					entity.setIsGroup(jsonObject2.getString("Isgroup"));// 设置是否推出团购
					entity.setIsPreferential(jsonObject2
							.getString("Ispreferential"));// 设置是否推出折扣

					entity.setBusername(jsonObject2.getString("busername"));// 设置商家联系人
					entity.setLogoimg(jsonObject2.getString("logoimg"));// 设置商家LOGO

					entity.setBcid(jsonObject2.getString("bcid"));// 设置品牌id
					entity.setBcname(jsonObject2.getString("bcname"));// 设置品牌名称

					entity.setAddress(jsonObject2.getString("address"));// 设置商家地址
					entity.setLinkmpno(jsonObject2.getString("linkmpno"));// 设置商家电话

					entity.setKeyword(jsonObject2.getString("keyword"));// 设置商家查询关键字

					entity.setCity(jsonObject2.getString("city"));// 设置商家所在城市

					entity.setCenterpointdistance(jsonObject2
							.getString("centerpointdistance"));// 设置商家到中心点距离

					entity.setBdlatitude(jsonObject2.getString("bdlatitude"));// 设置百度地图纬度
					entity.setBdlongitude(jsonObject2.getString("bdlongitude"));// 设置百度地图经度

					entity.setShowcoupon(jsonObject2.getString("showcoupon"));// 设置商家优惠券数量
					// This parser also fills printcoupon, which the coupon-id list leaves null. It
					// does not fill firstcoupon or area, which stay null here.
					entity.setPrintcoupon(jsonObject2.getString("printcoupon"));// 设置商家可打印优惠券数
					buserListByLandmark.squareBuserList.add(entity);
				}
			}else{
				// If "message" is absent, this getString throws JSONException, and the caller gets
				// ServiceException instead of the server's code.
				throw new ErrorException(jsonObject.getString("code"),
						jsonObject.getString("message"));
			}
			return buserListByLandmark;
		} catch (JSONException e) {
			throw new ServiceException();
		}
	}

}
