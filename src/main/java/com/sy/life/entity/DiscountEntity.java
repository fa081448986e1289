/*
 * Holds one discount item and parses the item-detail reply into it, together with the stores where
 * the item applies. parseJson2Entity creates a new instance, checks "code" and fills the scalar
 * fields from the "item" object. It then builds a list of BuserSimpleEntity from
 * item.OsaItemDetail.store. DynamicDisCountList also uses this class as a plain row object,
 * filling it through the setters without calling the parser.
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
 * 打折信息实体
 * 
 */
public class DiscountEntity implements IJsonEntity {

	private static final long serialVersionUID = -2167545114906415993L;

	/**
	 * Raw list that holds BuserSimpleEntity values after a parse; it starts empty, so getDataList
	 * is non-null unless setDataList is given null.
	 */
	private ArrayList dataList = new ArrayList();
	
	private String id;
	private String title;
	private String merchant_name;
	private String sharecontent;//分享内容
	/**
	 * Read with getInt; DynamicDisCountList marks the same value as the number of buyers.
	 */
	private int buy;
	private String time;
	private String original;
	private String current;
	private String special;
	private String img;
	private String content;
	
	public int getBuy() {
		return buy;
	}

	public void setBuy(int buy) {
		this.buy = buy;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	public String getContent() {
		return content;
	}

	public String getCurrent() {
		return current;
	}

	public ArrayList getDataList() {
		return dataList;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public String getOriginal() {
		return original;
	}

	public String getSharecontent() {
		return sharecontent;
	}

	public String getSpecial() {
		return special;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String getUrl() {
		return ApiUrls.ITEM_BY_DB_URL;
	}

	@Override
	public DiscountEntity parseJson2Entity(String jsonStr)
			throws ErrorException {
		// A null reply returns the receiver unchanged instead of a new instance.
		DiscountEntity dateEntity = this;
		JSONObject json;
		if (jsonStr != null) {
			try {
				dateEntity = new DiscountEntity();

				json = new JSONObject(jsonStr);

				// trim lets a padded value such as " 0 " count as success; a missing "code" throws
				// JSONException and becomes ServiceException.
				String cod = json.getString("code").toString().trim();// 消息状态值'code'。0成功，其余失败
				if (!cod.equals("0")) {
					Log.v("[Error code]", json.getString("code"));
					throw new ErrorException(json.getString("code"),
							json.getString("message"));
				}
				// Every field below is read with getString or getInt, so one missing key or a
				// non-numeric "buy" aborts the whole parse with ServiceException.
				JSONObject item =  json.getJSONObject("item");

				dateEntity.setContent(item.getString("content"));
				dateEntity.setCurrent(item.getString("current"));
				dateEntity.setId(item.getString("id"));
				dateEntity.setOriginal(item.getString("original"));
				dateEntity.setSpecial(item.getString("special"));
				dateEntity.setTime(item.getString("time"));
				dateEntity.setTitle(item.getString("title"));
				dateEntity.setImg(item.getString("img"));
				dateEntity.setBuy(item.getInt("buy"));
				// The JSON key "bcname" fills merchant_name.
				dateEntity.setMerchant_name(item.getString("bcname"));
				dateEntity.setSharecontent(item.getString("sharecontent"));
				
				// The store array sits two levels deep, under item.OsaItemDetail.store; either
				// level missing aborts the parse.
				JSONArray jsonOffices = item.getJSONObject("OsaItemDetail").getJSONArray("store");
				JSONObject office;
				BuserSimpleEntity simpleEntity;
				// This assigns the receiver's own dataList field, not a local. The parser
				// therefore also replaces the list on the object it was called on, and setDataList
				// then hands that same list to the result, so both objects share it.
				dataList = new ArrayList();
				// An empty store array yields an empty list. Each store's keys, e.g. "ars" for the
				// address and "pho" for the phone, are all required.
				for (int i = 0; i < jsonOffices.length(); i++) {
					office = jsonOffices.getJSONObject(i);
					
					simpleEntity = new BuserSimpleEntity();
					simpleEntity.setId(office.getString("Id"));
					simpleEntity.setAddress(office.getString("ars"));
					simpleEntity.setLatitude(office.getString("lat"));
					simpleEntity.setLongitude(office.getString("lon"));
					simpleEntity.setBdlongitude(office.getString("bdlongitude"));
					simpleEntity.setBdlatitude(office.getString("bdlatitude"));
					simpleEntity.setBusername(office.getString("name"));
					simpleEntity.setLinkmpno(office.getString("pho"));
					dataList.add(simpleEntity);
				}
				dateEntity.setDataList(dataList);

			} catch (JSONException e) {
				throw new ServiceException();
			}
		}
		return dateEntity;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public void setDataList(ArrayList dataList) {
		this.dataList = dataList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public void setSharecontent(String sharecontent) {
		this.sharecontent = sharecontent;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
