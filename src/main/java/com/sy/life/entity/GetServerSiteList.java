/*
 * Parses the service-site response into ServiceSite objects and sorts them. When the device's
 * stored location is valid, each site also gets a distance from it. parseJson2Entity returns a new
 * instance holding the sorted list, or this same instance when the input is null. Server error
 * codes become ErrorException, and JSON failures become ServiceException.
 */
package com.sy.life.entity;

import android.util.Log;

import com.sy.life.util.ApiUrls;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.MessageHelper;

import java.util.ArrayList;
import java.util.Collections;

import net.pridera.framework.exception.ErrorException;
import net.pridera.framework.exception.ServiceException;
import net.pridera.framework.util.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetServerSiteList implements IJsonEntity {

	private static final long serialVersionUID = 4811288330400312357L;

	private ArrayList dataList;

	/**
	 * This field is transient, so an instance restored by deserialization has no helper.
	 * parseJson2Entity uses the helper of the instance it is called on, so call it on a
	 * constructed instance whenever the stored location is valid.
	 */
	private transient MessageHelper mViewHelper = new MessageHelper(BaseApplication.appContext);

	public GetServerSiteList() {
		if (null == dataList)
			dataList = new ArrayList();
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
		return ApiUrls.STATES_URL;
	}

	@Override
	public GetServerSiteList parseJson2Entity(String jsonStr) throws ErrorException {
		GetServerSiteList serverSiteList = this;
		if (jsonStr != null) {

			try {
				JSONObject json = new JSONObject(jsonStr);
				serverSiteList = new GetServerSiteList();
				ArrayList list = new ArrayList();
				// The code is trimmed before comparing, so " 0 " also counts as success.
				if (!json.getString("code").toString().trim().equals("0")) {
					Log.v("[Error code]", json.getString("code"));
					throw new ErrorException(json.getString("code"),
							json.getString("message"));
				}

				// Note the capitalised "List" and "Id" keys. Every site field is read with
				// getString, so one missing key fails the whole response.
				JSONArray jsonArray = json.getJSONArray("List");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject subJson = jsonArray.optJSONObject(i);
					ServiceSite site = new ServiceSite();
					site.setId(subJson.getString("Id"));
					site.setType(subJson.getString("type"));
					site.setName(subJson.getString("name"));
					site.setTime(subJson.getString("business"));
					site.setLat(subJson.getString("lat"));
					site.setLon(subJson.getString("lon"));
					site.setArs(subJson.getString("ars"));
					site.setPho(subJson.getString("pho"));
					site.setBdlatitude(subJson.getString("bdlatitude"));
					site.setBdlongitude(subJson.getString("bdlongitude"));
					if (AppStatusPrefs.isLocalValid()) {
						// distanceBetween returns text, which is parsed to a double. Sites keep
						// their default distance when no valid location is stored.
						double distance = Double.parseDouble(mViewHelper.distanceBetween(
								site.getLon(), AppStatusPrefs.getLocalLon(),
								site.getLat(), AppStatusPrefs.getLocalLat()));
						site.setDistance(distance);
					}
					list.add(site);
				}
				// The ordering comes from ServiceSite's own compareTo.
				Collections.sort(list);
				serverSiteList.setDataList(list);
			} catch (JSONException e) {
				throw new ServiceException();
			}

		}
		return serverSiteList;
	}

	public void setDataList(ArrayList dataList) {
		this.dataList = dataList;
	}

}
