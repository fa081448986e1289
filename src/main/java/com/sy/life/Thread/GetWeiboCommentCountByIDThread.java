/*
 * Asks the server for a comment count by ID and forwards it to a Handler: the count goes into the
 * bundle as a string and the server message into obj, with what 0x01 whatever the code was.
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

public class GetWeiboCommentCountByIDThread extends Thread {
	String code = null;

	String message = null;
	/**
	 * Kept as the server's string without conversion; null if parsing stopped before this field or
	 * the response was null.
	 */
	String count;

	Handler handler;
	String url;

	public GetWeiboCommentCountByIDThread(Handler handler, String urls) {
		this.handler = handler;
		this.url = urls;
	}

	@Override
	public void run() {
		try {
			Log.d("url", "GetWeiboCommentCountByIDThread--->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "GetWeiboCommentCountByIDThread-->" + json);
			this.parse(json);

			Message msg = handler.obtainMessage();
			// 封装一个Bundle装数据
			Bundle bundle = new Bundle();
			bundle.putString("count", count);
			msg.setData(bundle);
			msg.what = 0x01;
			msg.obj = message;
			// 将消息发送给UI线程
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			// Network failures and a missing resource end the thread without sending anything.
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
				count = obj.getString("count");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
