/*
 * Asks the server for the latest version and reports it: the version string goes into the message
 * bundle and the server message into obj, with what 0x01 unless a code other than "0" came back.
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

public class LatestVersionThread extends Thread {

	String code = null;

	String message = null;

	String version = null;

	Handler handler;
	String url;
	

	public LatestVersionThread(Handler handler, String urls) {
		this.handler = handler;
		this.url = urls;
	}

	@Override
	public void run() {
		try {
			Log.d("url", "LatestVersionThread--->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "LatestVersionThread-->" + json);
			this.parse(json);
			
			Message msg = handler.obtainMessage();
			// getData creates the Message's own Bundle if it has none, so setData below hands back
			// the same object.
			Bundle bundle=msg.getData();
			bundle.putString("version", version);
			msg.setData(bundle);
			msg.what = 0x01;
			// A null code, from a null or unparsable response, still reports 0x01 with a null
			// version; only a code that is present and not "0" switches to 0x00.
			if(code!=null&&!code.equals("0"))
			{
				msg.what = 0x00;
			}
			msg.obj = message;
			// 将消息发送给UI线程
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			// These errors end the thread with no message to the handler.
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
				version = obj.getString("version");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
