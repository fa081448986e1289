/*
 * Downloads a recommendation list, turns each element of its recommendedlist array into a
 * Recommendedlist entity, and publishes the result through a static field that the UI reads with
 * getlistRecommendedlistInfo once the handler receives what 1. The list is static and shared by
 * every instance, so the thread that finishes last decides its contents.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import com.sy.life.entity.Recommendedlist;
import com.sy.life.help.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRecommendListThread extends Thread {

	/**
	 * Static and shared across instances; parseJson sets it and run sets it again, and it is null
	 * after a null or malformed response or a failed request.
	 */
	static List<Recommendedlist> listRecommendedlist = null;
	Recommendedlist recommendedlist = null;
	Handler handler;
	String url;

	public GetRecommendListThread(Handler handler, String urls) {
		this.handler = handler;
		this.url = urls;
	}

	@Override
	public void run() {
		// Any failure, including network errors, clears the list and still sends what 1.
		try {
			String json = Helper.getJsonString(url);
			listRecommendedlist = parseJson(json);
			System.out.println(json);
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			listRecommendedlist = null;
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Returns a new list, or null for null input or when a JSONException stops parsing; it also
	 * writes the static field while filling. Every element needs BCID, BCName, City and Logo
	 * strings, and one missing string makes the whole call return null. For example, three
	 * complete elements yield a list of three.
	 */
	public List<Recommendedlist> parseJson(String strResult) {
		JSONArray jsonObjs;
		try {
			if (strResult != null) {
				JSONObject jsonObj = new JSONObject(strResult);
				jsonObjs = jsonObj.getJSONArray("recommendedlist");
				listRecommendedlist = new ArrayList<Recommendedlist>();
				for (int i = 0; i < jsonObjs.length(); i++) {
					JSONObject jsonitem = jsonObjs.optJSONObject(i);
					recommendedlist = new Recommendedlist();

					recommendedlist.setBCID(jsonitem.getString("BCID"));
					recommendedlist.setBCName(jsonitem.getString("BCName"));
					recommendedlist.setCity(jsonitem.getString("City"));
					recommendedlist.setLogo(jsonitem.getString("Logo"));
					listRecommendedlist.add(recommendedlist);
				}

				return listRecommendedlist;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<Recommendedlist> getlistRecommendedlistInfo() {
		return listRecommendedlist;
	}
}
