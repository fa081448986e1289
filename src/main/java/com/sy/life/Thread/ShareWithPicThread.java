/*
 * Sends params and files to Url.url_ShareWithPic through QE_Post on a worker thread, then reports
 * to the handler. A reply yields what 1 with the server's text under "message" in the data Bundle;
 * an IOException, including timeouts and unknown hosts, yields an empty message with what 0.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.help.QE_Post;
import com.sy.life.help.Url;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import org.json.JSONObject;

public class ShareWithPicThread extends Thread {
	Handler handler;
	Map<String, String> params;
	Map<String, File> files;
	
	
	
	/**
	 * Starts as "" so the Bundle holds "" rather than null when the reply is null or cannot be
	 * parsed.
	 */
	String message="";
	
	public ShareWithPicThread(Handler handler, Map<String, String> params,
			Map<String, File> files) {
		this.handler = handler;
		this.params = params;
		this.files = files;
	}



	@Override
	public void run() {
		try {
			
			
			String json = QE_Post.post(Url.url_ShareWithPic,params,files);
			Log.d("json","ShareWithPic--->"+json);
			parse(json);
			System.out.println(json);
			Message msg = handler.obtainMessage();
			Bundle bun = new Bundle();
			bun.putString("message", message);
			System.out.println("msg----->"+message);
			msg.setData(bun);
			
			// what is 1 for any reply that arrived, whatever its code, so the handler learns the
			// outcome only from the message text.
			msg.what = 1;
			handler.sendMessage(msg);
		}
		catch (SocketTimeoutException e) {
			// These two catches must stay ahead of IOException, since both exceptions are its
			// subclasses.
			e.printStackTrace();
			handler.sendEmptyMessage(0);
		}
		catch (UnknownHostException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(0);
		} 
		catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(0);
		}

		super.run();
	}

	private void parse(String json) {
		if (json != null) {
			try {
				JSONObject jo = new JSONObject(json);
				// Both branches read message, so code matters only in that getString("code")
				// throws when the key is absent, leaving message unchanged.
				if (jo.getString("code").toString().trim().equals("0")) {
					message = jo.getString("message");
				}
				else {
					message = jo.getString("message");
				}
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
