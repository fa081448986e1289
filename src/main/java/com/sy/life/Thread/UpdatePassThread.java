/*
 * Posts params and files to Url.url_UserModify through QE_Post on a worker thread and always
 * answers the handler with what 1. On a reply the data Bundle carries "code" and "message"; on any
 * exception it carries only a fixed network-failure "message" and no "code", which is how the
 * handler can tell the cases apart.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sy.life.help.QE_Post;
import com.sy.life.help.Url;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class UpdatePassThread extends Thread {
	Handler handler;
	Map<String, String> params;
	Map<String, File> files;
	String code = null;
	String message = null;

	public UpdatePassThread(Handler handler, Map<String, String> params,
			Map<String, File> files) {
		this.handler = handler;
		this.params = params;
		this.files = files;
	}

	@Override
	public void run() {
		try {
			String json = QE_Post.post(Url.url_UserModify, params, files);
			parse(json);
			System.out.println(json);

			Message msg = handler.obtainMessage();
			Bundle bun = new Bundle();
			// code and message stay null if the reply was null or unparsable, and putString stores
			// those nulls.
			bun.putString("code", code);
			bun.putString("message", message);
			msg.setData(bun);

			msg.what = 1;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// obtainMessage(1) sets what to 1, matching the success path.
			Message msg = handler.obtainMessage(1);
			Bundle bun = new Bundle();
			bun.putString("message", "网络连接失败");
			msg.setData(bun);
			handler.sendMessage(msg);
		}

		super.run();
	}

	private void parse(String json) {
		if (json != null) {
			try {
				JSONObject jo = new JSONObject(json);
				code = jo.getString("code");
				message = jo.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
