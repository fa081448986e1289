/*
 * Parses the reply to a coupon-by-ids request into a list of CouponDetailEntity rows.
 * parseJson2Entity checks "code", walks the "list" array and copies each element's fields into a
 * new row. The rows are attached to a fresh instance, which is returned. getCacheTime returns 60
 * here, where the order and delete entities return 0.
 */
package com.sy.life.entity;

import android.util.Log;

import com.sy.life.util.ApiUrls;

import java.util.ArrayList;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券详情列表
 * 
 */
public class DynamicCouponDetailList implements IJsonEntity {

	private static final long serialVersionUID = 6131839673663679768L;

	private ArrayList dataList;

	/**
	 * The field has no initializer, so this always creates an empty list; getDataList is therefore
	 * non-null before any parse.
	 */
	public DynamicCouponDetailList() {
		if (dataList == null) {
			dataList = new ArrayList();
		}

	}

	@Override
	public int getCacheTime() {

		return 60;
	}

	public ArrayList getDataList() {
		return dataList;
	}

	@Override
	public String getUrl() {
		return ApiUrls.COUPON_LIST_BY_IDS_URL;
	}

	@Override
	public DynamicCouponDetailList parseJson2Entity(String jsonStr)
			throws ErrorException {
		// A null reply returns the receiver itself, still holding its current list.
		DynamicCouponDetailList dateEntity = this;
		JSONObject json;
		if (jsonStr != null) {
			try {
				dateEntity = new DynamicCouponDetailList();
				json = new JSONObject(jsonStr);
				// This local shadows the field, so the rows go only to the new instance and the
				// receiver's list is left untouched.
				ArrayList dataList = new ArrayList();

				// Same success rule as the other entities: trimmed "code" must equal "0", and
				// otherwise the code is logged and ErrorException is thrown.
				String cod = json.getString("code").toString().trim();// 消息状态值'code'。0成功，其余失败
				if (!cod.equals("0")) {
					Log.v("[Error code]", json.getString("code"));
					throw new ErrorException(json.getString("code"),
							json.getString("message"));
				}

				// "list" must be present, even when empty; otherwise getJSONArray throws and the
				// call ends in ServiceException.
				JSONArray jsonItems = json.getJSONArray("list");
				JSONObject dynamicItem;
				CouponDetailEntity itemDetailEntity;
				for (int i = 0; i < jsonItems.length(); i++) {
					dynamicItem = jsonItems.getJSONObject(i);
					itemDetailEntity = new CouponDetailEntity();
					itemDetailEntity.setEid(dynamicItem.getString("eid"));
					itemDetailEntity.setCoid(dynamicItem.getString("coid"));
					itemDetailEntity.setThumimg(dynamicItem.getString("thumimg"));
					itemDetailEntity.setTitle(dynamicItem.getString("title"));
					// Key lookups are case-sensitive, and this reply mixes cases: "Content",
					// "Bcname", "BeginDate" and "PeriodOfValidity" are capitalised while the other
					// keys are not.
					itemDetailEntity.setContent(dynamicItem.getString("Content"));
					itemDetailEntity.setType(dynamicItem.getString("type"));
					// The JSON key "usetype" is read as an int and stored through setUserType.
					itemDetailEntity.setUserType(dynamicItem.getInt("usetype"));
					itemDetailEntity.setBname(dynamicItem.getString("Bcname"));
					itemDetailEntity.setBeginDate(dynamicItem.getString("BeginDate"));
					itemDetailEntity.setPeriodOfValidity(dynamicItem.getString("PeriodOfValidity"));
					itemDetailEntity.setRemark(dynamicItem.getString("remark"));
					dataList.add(itemDetailEntity);
				}

				dateEntity.setDataList(dataList);

			} catch (JSONException e) {
				throw new ServiceException();
			}
		}
		return dateEntity;
	}

	public void setDataList(ArrayList dataList) {
		this.dataList = dataList;
	}

}
