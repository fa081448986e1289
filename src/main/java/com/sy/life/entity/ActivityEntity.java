/*
 * Parses the hot-activity list response into DynamicinfoEntity items held in dataList, as part of
 * the IJsonEntity contract where getUrl names the endpoint and getCacheTime reports 60.
 * parseJson2Entity checks the status code first and only then copies the fields of each element of
 * "list".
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
 * 热门活动 取得热门活动，当前活动列表
 * 
 */public class ActivityEntity implements IJsonEntity {
	private static final long serialVersionUID = -3548539576458425491L;

	 /**
	 * 数据集合
	 */
	 private ArrayList dataList = new ArrayList();
	 
	 @Override
	 public int getCacheTime() {
	  return 60;
	 }
	 
	 public ArrayList getDataList() {
	  return dataList;
	 }
	 
	 /**
	 * 取得URL
	 */
	 @Override
	 public String getUrl() {
	  return ApiUrls.TOP_ACTIVITY_LIST_URL;
	 }
	 
	 @Override
	 public ActivityEntity parseJson2Entity(String response) throws ErrorException {
	  JSONObject json;
	  try {
		   json = new JSONObject(response);
		   // optString turns a missing code into "", which fails the check; getString("code") in
		   // the throw then raises JSONException, so the catch reports ServiceException instead of
		   // ErrorException. The same happens when code is present but message is absent.
		   if (!"0".equals(json.optString("code"))){
		    throw new ErrorException(json.getString("code"), json.getString("message"));
		   }
		   // getJSONArray and getJSONObject throw on a missing list or a non-object element, so
		   // one bad element fails the whole parse with ServiceException, while absent fields only
		   // fall back to 0 or "".
		   JSONArray json_array = json.getJSONArray("list");
		   int size = json_array.length();
		   for (int i = 0; i < size; i++) {
		    JSONObject json_temp = json_array.getJSONObject(i);
		    DynamicinfoEntity transferTemp = new DynamicinfoEntity();
		    transferTemp.setId(json_temp.optInt("id"));
		    transferTemp.setType(json_temp.optInt("type"));
		    transferTemp.setThumimg(json_temp.optString("thumimg"));
		    transferTemp.setOpenimg(json_temp.optString("openimg"));
		    transferTemp.setImg(json_temp.optString("img"));
		    transferTemp.setName(json_temp.optString("name"));
		    transferTemp.setBcname(json_temp.optString("bcname"));
		    transferTemp.setBclogo(json_temp.optString("bclogo"));
		    transferTemp.setBcid(json_temp.optString("bcid"));
		    transferTemp.setCreateTime(json_temp.optString("createtime"));
		    transferTemp.setContent(json_temp.optString("content"));
		    transferTemp.setSource(json_temp.optInt("source"));
		    transferTemp.setShowtype(json_temp.optInt("showtype"));
		    transferTemp.setShowlink(json_temp.optString("showlink"));
		    transferTemp.setShowid(json_temp.optString("showid"));
		    transferTemp.setBegdate(json_temp.optString("begdate"));
		    transferTemp.setEnddate(json_temp.optString("enddate"));
		    transferTemp.setSharecontent(json_temp.optString("sharecontent"));
		    transferTemp.setBuserid(json_temp.optString("defaultbuserid"));
		    // Items are added to this object's own dataList and the method returns this, so a
		    // second parse on the same instance appends after the first results.
		    dataList.add(transferTemp);
		   }
	  } catch (JSONException e) {
		   e.printStackTrace();
		   throw new ServiceException();
	  }
	  return this;
	 }
	}
