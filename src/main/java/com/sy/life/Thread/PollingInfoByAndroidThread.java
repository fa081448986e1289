/*
 * Polls the server for push entries, parses its pushlist array into a static list of PushEntity
 * objects, and messages the Handler with what 0x01 only when the code is "0" and at least one
 * entry arrived. The receiver reads the list through getPushEntities or its first entry through
 * getPushEntity. Both read the static field, which the constructor resets to null, so constructing
 * a new poll clears earlier results for every reader.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.PushEntity;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PollingInfoByAndroidThread extends Thread {
	String code = null;
	String message = null;

	/**
	 * Shared across instances; null until a response's pushlist is read, then a fresh list.
	 */
	static ArrayList<PushEntity> pushEntities;

	Handler handler;
	String url;

	public PollingInfoByAndroidThread(Handler handler, String urls) {
		this.handler = handler;
		this.url = urls;
		pushEntities=null;
	}

	@Override
	public void run() {
		try {
			Log.d("url", "PollingInfoByAndroidThread--->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "PollingInfoByAndroidThread-->" + json);
			this.parse(json);

			Message msg = handler.obtainMessage();

			msg.what = 0x01;
			System.out.println("code-->"+code);
			System.out.println("push-->"+pushEntities);
			// only notify when the server returned at least one push entry
			if(code!=null&&code.equals("0")&&pushEntities!=null&&pushEntities.size()>0){
				System.out.println("-------------------->>");
				handler.sendMessage(msg);
			}


		} catch (SocketTimeoutException e) {
			// These errors send nothing, the same outcome as an empty poll.
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		super.run();
	}

	private void parse(String json) {
		try {
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				code = obj.getString("code");
				message = obj.getString("message");
				JSONArray push_array = obj.getJSONArray("pushlist");
				pushEntities = new ArrayList<PushEntity>();
				// A malformed entry stops the loop but keeps the entries added so far; the empty
				// catch below hides the error, so a partial list can still trigger the message,
				// e.g. a valid first entry and a second one without prompt give a list of one.
				for (int i = 0; i < push_array.length(); i++) {
					PushEntity p = new PushEntity();
					p.setId(push_array.getJSONObject(i).getString("id"));
					p.setType(push_array.getJSONObject(i).getString("type"));
					p.setValue(push_array.getJSONObject(i).getString("value"));
					p.setPrompt(push_array.getJSONObject(i).getString("prompt"));
					pushEntities.add(p);
				}
			}
		} catch (Exception e) {
		}

	}

	public static ArrayList<PushEntity> getPushEntities() {
		return pushEntities;
	}

	public static PushEntity getPushEntity() {
		// Returns the first entry; with a null list or an empty one this throws, so it is meant to
		// be read after a what 0x01 message, which is sent only for a non-empty list.
		return pushEntities.get(0);
	}

}
