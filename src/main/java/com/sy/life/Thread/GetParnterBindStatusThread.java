/*
 * Fetches a JSON response on a background thread, stores its code, message and shareid fields in
 * instance fields, and reports them to a Handler with what 0x00. run calls parse before it builds
 * the Message, so the shareid bundle entry and obj carry whatever parse managed to set.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public class GetParnterBindStatusThread extends Thread {
	String code = null;

	String message = null;

	String shareid = "";

	Handler handler;
	String url;

	public GetParnterBindStatusThread(Handler handler, String urls) {
		this.handler = handler;
		this.url = urls;
	}

	@Override
	public void run() {
		try {
			Log.d("url", "GetParnterBindStatusThread--->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "GetParnterBindStatusThread-->" + json);
			this.parse(json);

			Message msg = handler.obtainMessage();
			// 封装一个Bundle装数据
			Bundle bundle = new Bundle();
			// shareid starts as an empty string, so a null response or a missing field still puts
			// "" in the bundle rather than null, while message and obj stay null.
			bundle.putString("shareid", shareid);
			msg.setData(bundle);
			msg.what = 0x00;
			msg.obj = message;
			// 将消息发送给UI线程
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			// These three errors end the thread without sending anything, so the handler gets no
			// reply at all.
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		super.run();
	}

	private void parse(String json) {
		if (json != null) {
			try {
				JSONObject obj = new JSONObject(json);
				code = obj.getString("code");
				message = obj.getString("message");
				shareid = obj.getString("shareid");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
