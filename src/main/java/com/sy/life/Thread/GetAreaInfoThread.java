/*
 * Fetches JSON from the given URL on this background thread and builds a two-level area list: each
 * entry in the top "list" array becomes a CityAreaEntity that holds CityAreaEntity_Item children
 * read from its own "list" array. run fetches the body, calls parse, then sends what 1 to the
 * Handler even if nothing was parsed. It sends what 100 when a timeout, an unknown host or
 * FileNotFoundException is caught. The result goes into a static field, so every instance shares
 * it, and it is read through getlistCityAreaEntityInfo.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import com.sy.life.entity.CityAreaEntity;
import com.sy.life.entity.CityAreaEntity_Item;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 获取区域信息大的集合，小的集合
public class GetAreaInfoThread extends Thread {
	String url;
	Handler handler;
	/**
	 * Replaced only when a response with code "0" is parsed. A null body, another code or a
	 * missing "code" key leaves whatever an earlier run stored, which starts as null.
	 */
	static List<CityAreaEntity> listCityAreaEntity = null;
	/**
	 * Working objects that parse overwrites on every loop pass; after run ends they hold the last
	 * area and item parsed.
	 */
	CityAreaEntity cityAreaEntity = null;
	List<CityAreaEntity_Item> listCityAreaEntity_Item = null;
	CityAreaEntity_Item cityAreaEntity_Item = null;

	public GetAreaInfoThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			String json = Helper.getJsonString(url);
			// Called before the message is built, so the static list is already set when the
			// handler receives what 1.
			parse(json);
			System.out.println(json);
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(100);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(100);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(100);
		}
		super.run();
	}

	private void parse(String str) {
		try {
			if (str != null) {
				JSONObject json = new JSONObject(str);
				if (json.getString("code").equals("0")) {
					JSONArray array = json.getJSONArray("list");
					// Assigned before the loop, so a JSONException partway through keeps the areas
					// already added. For example, if the third area lacks "name", the list holds
					// the first two.
					listCityAreaEntity = new ArrayList<CityAreaEntity>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						cityAreaEntity = new CityAreaEntity();
						cityAreaEntity.setId(item.getString("id"));
						cityAreaEntity.setName(item.getString("name"));

						// Every area must carry its own "list" array. A missing one throws, which
						// ends parsing at that area.
						JSONArray array_item = item.getJSONArray("list");
						listCityAreaEntity_Item = new ArrayList<CityAreaEntity_Item>();
						for (int j = 0; j < array_item.length(); j++) {
							JSONObject item_item = array_item.getJSONObject(j);
							cityAreaEntity_Item = new CityAreaEntity_Item();
							cityAreaEntity_Item.setId(item_item
									.getString("id"));
							cityAreaEntity_Item.setName(item_item
									.getString("name"));
							listCityAreaEntity_Item.add(cityAreaEntity_Item);
						}
						cityAreaEntity
								.setListCityAreaEntity_Item(listCityAreaEntity_Item);
						listCityAreaEntity.add(cityAreaEntity);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static List<CityAreaEntity> getlistCityAreaEntityInfo() {
		return listCityAreaEntity;
	}
}
