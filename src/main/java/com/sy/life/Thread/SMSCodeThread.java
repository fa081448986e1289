package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

/**
 * Requests an SMS code and sends the server message in obj. what is 0x01 on success and 10 for a
 * nonzero or missing code.
 */
public class SMSCodeThread extends Thread {

	String code = null;

	String message = null;

	Handler handler;
	String url;

	public SMSCodeThread(Handler handler, String urls) {
		this.handler = handler;
		this.url = urls;
	}

	@Override
	public void run() {
		try {
			Log.d("url", "SMSCodeThread--->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "SMSCodeThread-->" + json);
			this.parse(json);
			Message msg = handler.obtainMessage();
			msg.what = 0x01;
			// A null response or an unparsed code leaves code null, which reports 10.
			if(code==null||!code.equals("0"))
			{
				msg.what = 10;
			}
			msg.obj = message;
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(10);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(10);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(10);
		}
		super.run();
	}

	private void parse(String json) {
		if (json != null) {
			try {
				JSONObject obj = new JSONObject(json);
				code = obj.getString("code");
				message = obj.getString("message");
				System.out.println(code + message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
