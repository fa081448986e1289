/*
 * Runnable that fetches a JSON city list, turns each citylist entry into a City and publishes the
 * result through the static listCity, which getListCityInfo returns. The handler gets what 3
 * whether the download worked or not, so the receiver must check the list for null. listCity is
 * replaced on each run and is shared by all instances.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.util.Log;

import com.sy.life.entity.City;
import com.sy.life.help.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 下载城市列表（citylist 的 name、number）存入静态列表，然后发 what 3；失败时列表为 null
 */
public class ChooseCityDownLoad implements Runnable {
	static List<City> listCity = null;
	Handler handler;
	String url;

	public ChooseCityDownLoad(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		List<City> list = null;
		try {
			String json = Helper.getJsonString(this.url);
			Log.d("json", "ChooseCityDownLoad-->" + json);
			JSONArray array = new JSONObject(json).getJSONArray("citylist");
			list = new ArrayList<City>();
			for (int i = 0; i < array.length(); i++) {
				City city = new City();
				city.setName(array.getJSONObject(i).getString("name"));
				city.setNumber(array.getJSONObject(i).getString("number"));
				list.add(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, even after some cities were added, drops the whole result.
			list = null;
		}
		listCity = list;
		this.handler.sendEmptyMessage(3);
	}

	public static List<City> getListCityInfo() {
		return listCity;
	}
}
