/*
 * Requests a passport token, stores code, message and token from the JSON reply, and sends the
 * token in the bundle and the message in obj under what 0x02, whatever the code value is.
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

public class GetUserPassportThread extends Thread {
	String code = null;

	String message = null;
	String token;

	Handler handler;
	String url;

	public GetUserPassportThread(Handler handler, String urls) {
		this.handler = handler;
		this.url = urls;
	}

	@Override
	public void run() {
		try {
			Log.d("url", "GetUserPassportThread--->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "GetUserPassportThread-->" + json);
			this.parse(json);

			Message msg = handler.obtainMessage();
			// 封装一个Bundle装数据
			Bundle bundle = new Bundle();
			// token is null unless code, message and token were all parsed; run does not check
			// code, so the receiver can only judge success by the token or the message.
			bundle.putString("token", token);
			msg.setData(bundle);
			msg.what = 0x02;
			msg.obj = message;
			// 将消息发送给UI线程
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			// These errors end the thread without a message to the handler.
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
				token = obj.getString("token");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
