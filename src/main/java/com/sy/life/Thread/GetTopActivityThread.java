/*
 * Waits two seconds, downloads a list of activities, builds Activityinfo entities when the
 * response code is "0", and notifies a Handler. The parsed list sits in a static field shared by
 * all instances and is read through getListActivity_info once the handler gets what 0x01. The raw
 * code string travels in the message bundle so the receiver can tell success from a server error.
 * Timeouts and unknown hosts report what 100 instead.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.Activityinfo;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTopActivityThread extends Thread {
	/**
	 * Static and shared; every completed run replaces it with parse's result, so it becomes null
	 * on a nonzero code or a parse failure.
	 */
	static List<Activityinfo> listActivity = null;
	Activityinfo activityinfo = null;
	/**
	 * Last code read from the response; null if the response was null or had no code.
	 */
	String code = null;
	private Handler mHandler;
	private String url;

	public GetTopActivityThread(Handler mHandler, String urls) {

		super();
		this.mHandler = mHandler;
		this.url = urls;
	}

	@Override
	public void run() {
		System.out.println("run----------------->");
		try {
			try {
				// The two-second delay comes before the request; an interrupt only cuts it short
				// and the request still runs.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Log.d("url", "GetTopActivity--->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "GetTopActivity--->" + json);
			listActivity = parse(json);
			Message msg = mHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("code", code);
			msg.setData(b);
			msg.what = 0x01;
			mHandler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			mHandler.sendEmptyMessage(100);
		} catch (UnknownHostException e) {
			mHandler.sendEmptyMessage(100);
		} catch (FileNotFoundException e) {
			// A missing resource sends nothing, unlike the two cases above, so the handler gets no
			// reply.
			e.printStackTrace();
		}
	}

	private List<Activityinfo> parse(String json) {
		if (json != null) {
			try {
				JSONObject obj = new JSONObject(json);
				String code_str = obj.getString("code");
				code = code_str;
				// Only "0" builds a list; any other code falls through to return null, and run
				// then stores that null in listActivity.
				if (code_str.equals("0")) {
					listActivity = new ArrayList<Activityinfo>();
					JSONArray jsonObjs = obj.getJSONArray("acticitylist");
					JSONObject jsonObj = new JSONObject();

					for (int i = 0; i < jsonObjs.length(); i++) {
						jsonObj = jsonObjs.optJSONObject(i);
						activityinfo = new Activityinfo();
						activityinfo.setBcid(jsonObj.getString("bcid"));
						activityinfo.setBclogo(jsonObj.getString("bclogo"));
						activityinfo.setBcname(jsonObj.getString("bcname"));
						activityinfo.setOpenimg(jsonObj.getString("openimg"));
						activityinfo.setBcuserid(jsonObj.getString("bcuserid"));
						activityinfo.setContent(jsonObj.getString("content"));
						activityinfo.setCreatetime(jsonObj
								.getString("createtime"));
						activityinfo.setId(jsonObj.getString("id"));
						activityinfo.setImg(jsonObj.getString("img"));
						activityinfo.setThumimg(jsonObj.getString("thumimg"));
						activityinfo.setTitle(jsonObj.getString("title"));
						activityinfo.setType(jsonObj.getString("type"));

						// Every entry from this response gets ptype "2", whatever the server data
						// holds.
						activityinfo.setPtype("2");
						listActivity.add(activityinfo);
					}
					return listActivity;
				} else {
					obj.getString("code");

				}

				return null;
			} catch (JSONException e) {
				// A missing field in any entry discards the whole list and returns null, even
				// though code may already hold "0".
				e.printStackTrace();
			}

		}
		return null;

	}

	public static List<Activityinfo> getListActivity_info() {
		return listActivity;
	}
}
