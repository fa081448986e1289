/*
 * Parses the list of discount items for a merchant into DiscountEntity rows. parseJson2Entity
 * checks "code", walks the "list" array and fills each row through DiscountEntity's setters,
 * without calling DiscountEntity's own parser. The rows are attached to a new instance.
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

public class DynamicDisCountList implements IJsonEntity {
	private static final long serialVersionUID = 143131740422110896L;

	private ArrayList dataList;

	/**
	 * The field starts null, so this always installs an empty list and getDataList never returns
	 * null on a fresh object.
	 */
	public DynamicDisCountList() {
		if (dataList == null) {
			dataList = new ArrayList();
		}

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
		return ApiUrls.ITEM_LIST_BY_BUSERID_URL;
	}

	@Override
	public DynamicDisCountList parseJson2Entity(String jsonStr)
			throws ErrorException {
		// A null reply returns the receiver unchanged.
		DynamicDisCountList dateEntity = this;
		JSONObject json;
		if (jsonStr != null) {
			try {
				dateEntity = new DynamicDisCountList();
				json = new JSONObject(jsonStr);
				// This local shadows the field; the receiver's list is not modified by parsing.
				ArrayList dataList = new ArrayList();

				String cod = json.getString("code").toString().trim();// 消息状态值'code'。0成功，其余失败
				if (!cod.equals("0")) {
					Log.v("[Error code]", json.getString("code"));
					throw new ErrorException(json.getString("code"),
							json.getString("message"));
				}
				// A missing "list" array throws JSONException, which becomes ServiceException.
				JSONArray jsonItems = json.getJSONArray("list");
				JSONObject dynamicItem;
				DiscountEntity itemDetailEntity;
				for (int i = 0; i < jsonItems.length(); i++) {
					dynamicItem = jsonItems.getJSONObject(i);
					// Only the fields set below are filled. merchant_name, sharecontent and the
					// store list keep their DiscountEntity defaults: null, null and an empty list.
					itemDetailEntity = new DiscountEntity();

					itemDetailEntity.setId(dynamicItem.getString("id"));
					itemDetailEntity.setTitle(dynamicItem.getString("title"));
					itemDetailEntity.setBuy(dynamicItem.getInt("buy"));// 购买人数
					itemDetailEntity.setCurrent(dynamicItem.getString("current"));
					itemDetailEntity.setOriginal(dynamicItem
							.getString("original"));
					itemDetailEntity.setSpecial(dynamicItem.getString("special"));
					itemDetailEntity.setTime(dynamicItem.getString("time"));
					itemDetailEntity.setImg(dynamicItem.getString("img"));
					// content comes from the nested OsaItemDetail.SingleDetail; an item without
					// that nested object aborts the whole list.
					itemDetailEntity.setContent(dynamicItem.getJSONObject(
							"OsaItemDetail").getString("SingleDetail"));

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
