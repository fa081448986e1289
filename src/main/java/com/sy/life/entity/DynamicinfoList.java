/*
 * Parses the home-page scrolling-item reply into a list of DynamicinfoEntity rows.
 * parseJson2Entity checks "code", walks the "list" array and, for each element, copies only the
 * keys that are present and non-null. Absent keys keep the bean's defaults. The rows go to a new
 * instance, and getCacheTime returns 1 for this reply.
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

/**
 * 首页滚动信息列表
 * 
 */
public class DynamicinfoList implements IJsonEntity {

	private static final long serialVersionUID = 2905382193393891243L;

	private ArrayList dataList;

	/**
	 * The field has no initializer, so this always creates an empty list and getDataList is
	 * non-null before parsing.
	 */
	public DynamicinfoList() {
		if (dataList == null) {
			dataList = new ArrayList();
		}
	}

	@Override
	public int getCacheTime() {

		return 1;
	}

	public ArrayList getDataList() {
		return dataList;
	}

	@Override
	public String getUrl() {
		return ApiUrls.DYNAMIC_LIST_URL;
	}

	@Override
	public DynamicinfoList parseJson2Entity(String jsonStr)
			throws ErrorException {
		// A null reply returns the receiver unchanged.
		DynamicinfoList dateEntity = this;
		JSONObject json;
		if (jsonStr != null) {
			try {
				dateEntity = new DynamicinfoList();
				// The full raw reply is logged before parsing.
				Logger.d("jsonStr++" + jsonStr);
				json = new JSONObject(jsonStr);
				// This local shadows the field, so only the new instance receives the parsed rows.
				ArrayList dataList = new ArrayList();

				// The trimmed "code" must be "0"; otherwise it is logged and ErrorException
				// carries the server's code and message.
				String cod = json.getString("code").toString().trim();// 消息状态值'code'。0成功，其余失败
				if (!cod.equals("0")) {
					Log.v("[Error code]", json.getString("code"));
					throw new ErrorException(json.getString("code"),
							json.getString("message"));
				}
				// "list" is required; each element must be a JSON object or the whole parse ends
				// in ServiceException.
				JSONArray jsonItems = json.getJSONArray("list");
				JSONObject dynamicItem;
				DynamicinfoEntity itemDetailEntity;
				for (int i = 0; i < jsonItems.length(); i++) {
					dynamicItem = jsonItems.getJSONObject(i);
					itemDetailEntity = new DynamicinfoEntity();
					
					// isNull is true both for a missing key and for a JSON null, so either case
					// skips the setter. getInt still accepts a numeric string such as "12", but a
					// non-numeric value throws and aborts the whole list.
					if(!dynamicItem.isNull("id")) itemDetailEntity.setId(dynamicItem.getInt("id"));
					if(!dynamicItem.isNull("bcid")) itemDetailEntity.setBcid(dynamicItem.getString("bcid"));
					if(!dynamicItem.isNull("bclogo")) itemDetailEntity.setBclogo(dynamicItem.getString("bclogo"));
					if(!dynamicItem.isNull("bcname")) itemDetailEntity.setBcname(dynamicItem.getString("bcname"));
					if(!dynamicItem.isNull("begdate")) itemDetailEntity.setBegdate(dynamicItem.getString("begdate"));
					if(!dynamicItem.isNull("content")) itemDetailEntity.setContent(dynamicItem.getString("content"));
					// The lowercase key "createtime" maps to the createTime field.
					if(!dynamicItem.isNull("createtime")) itemDetailEntity.setCreateTime(dynamicItem.getString("createtime"));//创建时间
					if(!dynamicItem.isNull("enddate")) itemDetailEntity.setEnddate(dynamicItem.getString("enddate"));
					if(!dynamicItem.isNull("img")) itemDetailEntity.setImg(dynamicItem.getString("img"));
					if(!dynamicItem.isNull("name")) itemDetailEntity.setName(dynamicItem.getString("name"));
					if(!dynamicItem.isNull("openimg")) itemDetailEntity.setOpenimg(dynamicItem.getString("openimg"));
					if(!dynamicItem.isNull("showid")) itemDetailEntity.setShowid(dynamicItem.getString("showid"));
					if(!dynamicItem.isNull("showlink")) itemDetailEntity.setShowlink(dynamicItem.getString("showlink"));	//展示链接
					if(!dynamicItem.isNull("showtype")) itemDetailEntity.setShowtype(dynamicItem.getInt("showtype"));	//展示类型
					if(!dynamicItem.isNull("source")) itemDetailEntity.setSource(dynamicItem.getInt("source"));	//来源
					if(!dynamicItem.isNull("thumimg")) itemDetailEntity.setThumimg(dynamicItem.getString("thumimg"));	//缩略图
					if(!dynamicItem.isNull("type")) itemDetailEntity.setType(dynamicItem.getInt("type"));	//类型
					// "defaultbuserid" is stored as the bean's buserid.
					if(!dynamicItem.isNull("defaultbuserid")) itemDetailEntity.setBuserid(dynamicItem.getString("defaultbuserid"));
					// When the key is absent, exhibition keeps the bean's default of 1, so the
					// item is shown.
					if(!dynamicItem.isNull("exhibition")) itemDetailEntity.setExhibition(dynamicItem.getInt("exhibition"));	//exhibition 为0时不展示
					if(!dynamicItem.isNull("star")) itemDetailEntity.setStar(dynamicItem.getInt("star"));	//星级字段
					if(!dynamicItem.isNull("sharecontent")) itemDetailEntity.setSharecontent(dynamicItem.getString("sharecontent"));	//分享内容

					dataList.add(itemDetailEntity);
				}
				dateEntity.setDataList(dataList);

			} catch (JSONException e) {
				// Malformed JSON or a wrongly typed field becomes ServiceException.
				throw new ServiceException();
			}
		}
		return dateEntity;
	}

	public void setDataList(ArrayList dataList) {
		this.dataList = dataList;
	}

}
