/*
 * Requests SMS content as JSON on its own thread, keeps the code, message and content fields, and
 * sends content in the message data and message in obj with what 0x02.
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

public class GetSmsContentThread extends Thread {

	String code = null;

	String message = null;

	String content = null;

	Handler handler;
	String url;

	public GetSmsContentThread(Handler handler, String urls) {
		this.handler = handler;
		this.url = urls;
	}

	@Override
	public void run() {
		try {
			Log.d("url", "GetSmsContentThread--->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "GetSmsContentThread-->" + json);
			this.parse(json);

			Message msg = handler.obtainMessage();
			msg.what = 0x02;
			// getData creates the Message's Bundle on demand, so setData is not needed; content is
			// null unless code, message and content were all parsed.
			msg.getData().putString("content", content);
			msg.obj = message;
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			// These errors end the thread without a message, so the handler gets no reply.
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
				content = obj.getString("content");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
