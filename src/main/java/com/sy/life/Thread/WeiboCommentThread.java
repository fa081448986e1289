/*
 * Fetches the JSON reply for url on its own thread, reads code and message, and posts what 1 for
 * code "0" or what 0 otherwise, always with message as obj.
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

public class WeiboCommentThread extends Thread {
	Handler handler;
	String url;
	String code = null;
	String message = null;

	public WeiboCommentThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			Log.d("url","WeiboCommentThread--->"+url);
			String jsonString = Helper.getJsonString(url);
			Log.d("json","WeiboCommentThread-->"+jsonString);
			parse(jsonString);
			Message msg = handler.obtainMessage();
			msg.what =1;
			// A null code, left by a null, unparsable or code-less reply, counts as failure like
			// any code other than "0".
			if(code==null||!code.equals("0")){
				msg.what =0;
			}
			msg.obj = message;
			handler.sendMessage(msg);
			
		} catch (SocketTimeoutException e) {
			// These exceptions end the thread without any message to the handler.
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
				JSONObject jo = new JSONObject(json);
				// message is read after code, so a reply without a message key leaves code set and
				// message null.
				code = jo.getString("code");
				message = jo.getString("message");
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
