/*
 * Fetches the url's JSON and, when code is "0", copies the hotbusiness and hotclass strings into
 * the handler's data Bundle with what 1. Either string stays null when code differs or parsing
 * throws JSONException. On a timeout, unknown host or missing file the exception is only logged
 * and the handler gets no message.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLifeSquareListThread extends Thread {
	// 回传信息消息
	Handler handler;
	// 待访问url
	String url;

	String hotbusiness = null;
	String hotclass = null;

	public GetLifeSquareListThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	public void run() {
		try {
			String str = Helper.getJsonString(url);// 返回指定url的信息
			parse(str);
			System.out.println(str);

			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("hotbusiness", hotbusiness);
			b.putString("hotclass", hotclass);
			msg.setData(b);
			msg.what = 1;
			handler.sendMessage(msg);// 返回消息
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		super.run();
	}

	private void parse(String str) {

		if (str != null) {
			try {
				JSONObject json = new JSONObject(str);
				// The code is compared without trimming, so only an exact "0" counts as success.
				if (json.getString("code").equals("0")) {
					hotbusiness = json.getString("hotbusiness");
					hotclass = json.getString("hotclass");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
