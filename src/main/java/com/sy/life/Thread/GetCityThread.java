/*
 * Resolves a city from the URL's JSON response, reading name and number from its "city" object
 * into a City. run sends the City, or null, in a Bundle under "city" with what 3. It sends an
 * empty what 10 for a timeout or an unknown host, and 11 for FileNotFoundException. No static
 * state is kept.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.City;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

// 获取城市
public class GetCityThread extends Thread {

	Handler handler;
	String url;
	City city = null;

	public GetCityThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		// Logged before the try, so the URL is recorded even when the fetch fails.
		Log.d("url", "GetCityThread-->" + url);
		try {
			String json = Helper.getJsonString(url);
			Log.d("json", "GetCityThread-->" + json);
			city = parseJson(json);
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putSerializable("city", city);
			msg.setData(bundle);
			msg.what = 3;
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			handler.sendEmptyMessage(10);
		} catch (UnknownHostException e) {
			handler.sendEmptyMessage(10);
		} catch (FileNotFoundException e) {
			handler.sendEmptyMessage(11);
			e.printStackTrace();
		}

	}

	/**
	 * Public, and it writes the city field as well as returning it. No "code" key is checked; only
	 * a "city" object holding "name" and "number" matters.
	 */
	public City parseJson(String response) {
		if (response != null) {
			try {
				JSONObject json = new JSONObject(response);
				JSONObject objectcity = json.getJSONObject("city");
				city = new City();
				city.setName(objectcity.getString("name"));
				city.setNumber(objectcity.getString("number"));
				System.out.println("city----------->" + city.getName());
			} catch (JSONException e) {
				city = null;
				e.printStackTrace();
			}
		}
		// Null if the body was null, "city" was missing or any field could not be read.
		return city;
	}
}
