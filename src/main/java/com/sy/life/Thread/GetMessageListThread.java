/*
 * Fetches a message list from the url, parses each "messageList" entry into a GetMessageList and
 * publishes the result through the static listGetMessageList. The handler reads that list with
 * getlistGetMessageList_info() after receiving what 1. Every handled outcome sends what 1, so a
 * null list is the only sign of failure. A code other than "0", a JSONException or a network
 * exception all leave it null.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.GetMessageList;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageListThread extends Thread {

	private Handler mHandler;
	private String url;
	GetMessageList getMessageList = null;
	static List<GetMessageList> listGetMessageList = null;

	public GetMessageListThread(Handler mHandler, String url) {

		this.mHandler = mHandler;
		this.url = url;
	}

	public void run() {
		try {
			String str = Helper.getJsonString(url);
			Log.d("json", "GetMessageListThread--->" + str);
			// parse already writes the static list; this assignment replaces it with null when
			// parse returned null, so a failure clears the list from an earlier run.
			listGetMessageList = parse(str);
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			mHandler.sendMessage(msg);

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			listGetMessageList = null;
			mHandler.sendEmptyMessage(1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			listGetMessageList = null;
			mHandler.sendEmptyMessage(1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			listGetMessageList = null;
			mHandler.sendEmptyMessage(1);
		}
	}

	private List<GetMessageList> parse(String str) {

		try {
			if (str != null) {
				JSONObject jsonObject = new JSONObject(str);
				if (jsonObject.getString("code").equals("0")) {

					// 创建messagelist列表
					listGetMessageList = new ArrayList<GetMessageList>();
					JSONArray messageList = jsonObject
							.getJSONArray("messageList");
					JSONObject jsonItem;
					// getString throws JSONException for a missing key, and that drops the whole
					// list, not just the one entry.
					for (int i = 0; i < messageList.length(); i++) {

						jsonItem = messageList.optJSONObject(i);
						getMessageList = new GetMessageList();
						getMessageList.setCreateDate(jsonItem
								.getString("CreateDate"));
						getMessageList.setId(jsonItem.getString("id"));
						getMessageList.setMessage(jsonItem
								.getString("Message"));
						getMessageList.setOPUserName(jsonItem
								.getString("OPUserName"));
						getMessageList.setReadStatus(jsonItem
								.getString("ReadStatus"));
						getMessageList.setTitle(jsonItem.getString("Title"));
						getMessageList.setType(jsonItem.getString("Type"));
						listGetMessageList.add(getMessageList);
					}
					return listGetMessageList;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<GetMessageList> getlistGetMessageList_info() {
		return listGetMessageList;
	}

}
