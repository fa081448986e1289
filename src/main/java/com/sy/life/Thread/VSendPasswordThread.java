/*
 * Fetches the JSON reply for url on a worker thread, reads code and message, and sends the handler
 * what 2 when code is "0", otherwise what 0 with message as obj. On the three caught exceptions
 * nothing is sent.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public class VSendPasswordThread extends Thread {
	Handler handler;
	String url;
	String code = null;
	String message = null;

	public VSendPasswordThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {

		try {
			Log.d("url","VSendPasswordThread--->"+url);
			String jsonString = Helper.getJsonString(url);
			Log.d("json","VSendPasswordThread-->"+jsonString);
			parse(jsonString);
			Message msg = handler.obtainMessage();
			// "0".equals(code) is false for a null code, so a null or unparsable reply goes to
			// what 0 with obj null.
			if ("0".equals(code)) {
				msg.what = 2;
			} else{
				msg.what =0;
				msg.obj = message;
			}
			handler.sendMessage(msg);

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		super.run();
	}

	/**
	 * json解析 
	 * 
	 */
	private void parse(String json) {
		if (json != null) {
			try {
				JSONObject jo = new JSONObject(json);
				// code is set before message, so a reply lacking a message key keeps its code but
				// leaves message null.
				code = jo.getString("code");
				message = jo.getString("message");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
