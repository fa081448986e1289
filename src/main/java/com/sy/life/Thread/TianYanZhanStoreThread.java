/*
 * Downloads a store list on a worker thread and turns each entry of the reply's "list" array into
 * a Store. The result lands in the static listStore and the handler always gets what 1, so the
 * handler side reads the outcome through getListStoreInfo, which is null on failure. Being static,
 * listStore is shared by every instance, and the last thread to finish sets it.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import com.sy.life.entity.Store;
import com.sy.life.help.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TianYanZhanStoreThread extends Thread {
	Handler handler;
	String url;
	static List<Store> listStore;
	Store store;

	public TianYanZhanStoreThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	public void run() {
		try {
			String jsonString = Helper.getJsonString(url);
			// parseJson already assigns listStore on success; this line sets it to null when the
			// reply is null or its code is not "0".
			listStore = parseJson(jsonString);
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
			listStore = null;
			Message msg = handler.obtainMessage();
			// Failure also sends what 1, so only a null listStore marks it.
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

	public List<Store> parseJson(String jsonString) {
		try {
			if (jsonString != null) {

				JSONObject jo = new JSONObject(jsonString);
				if (jo.getString("code").toString().trim().equals("0")) {

					// 含有list的数组
					JSONArray list = jo.getJSONArray("list");
					listStore = new ArrayList<Store>();
					// getString is used for each field, so one entry missing any of the seven keys
					// aborts the whole parse and returns null.
					for (int i = 0; i < list.length(); i++) {

						// 取每个Store的内容
						JSONObject storeInfo = list.optJSONObject(i);

						store = new Store();
						store.setArs(storeInfo.getString("ars"));
						store.setId(storeInfo.getString("id"));
						store.setLat(storeInfo.getString("lat"));
						store.setLon(storeInfo.getString("lon"));
						store.setName(storeInfo.getString("name"));
						store.setPho(storeInfo.getString("pho"));
						store.setType(storeInfo.getString("type"));

						System.out.println(store.getName());
						listStore.add(store);
					}

					return listStore;

				}
			}
		}

		catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns a raw List, meaningful only after the handler has received what 1.
	 */
	public static List getListStoreInfo() {
		return listStore;
	}
}
