/*
 * Downloads a comment list, rebuilds a static list of WeiboComment entities from its commentlist
 * array, and signals the Handler with what 0x01 and the server message in obj. The list is static
 * and read through getWeiboComments after the signal, so every instance writes the same list and
 * the latest parse wins. parse resets the list before it reads anything, so after a null or
 * malformed response readers get an empty list, not null.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.WeiboComment;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetWeiboCommentsThread extends Thread{
	String code = null;

	String message = null;

	/**
	 * Null until the first parse runs; after that it is never null, because parse assigns a new
	 * list first.
	 */
	static ArrayList<WeiboComment> weibocomments;

	Handler handler;
	String url;

	

	public GetWeiboCommentsThread(Handler handler, String urls) {
		this.handler = handler;
		this.url = urls;
	}


	@Override
	public void run() {
		try {
			Log.d("url", "GetWeiboCommentsThread--->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "GetWeiboCommentsThread-->" + json);
			this.parse(json);
			Message msg = handler.obtainMessage();
			msg.what = 0x01;
			msg.obj = message;
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			// These errors skip parse and send nothing, so the list keeps its earlier contents.
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		super.run();
	}
	
	
	private void parse(String json) {
			// The reset also happens for a null response, so a null body clears earlier comments.
			weibocomments = new ArrayList<WeiboComment>();
			try {
				if (json != null) {
					JSONObject obj = new JSONObject(json);
					code = obj.getString("code");
					message = obj.getString("message");
					JSONArray comments_array = obj.getJSONArray("commentlist");
					// The list is emptied first and filled only after code, message and the array
					// were read; a failure before this leaves it empty.
					weibocomments = new ArrayList<WeiboComment>();
					for (int i = 0; i < comments_array.length(); i++) {
						
						WeiboComment wc = new WeiboComment();
						// A missing field or a non-object entry stops the loop and keeps the
						// entries already added; for example, if the third entry lacks username,
						// the list holds the first two.
						wc.setId(comments_array.getJSONObject(i).getString("id"));
						wc.setText( comments_array.getJSONObject(i).getString("text"));
						wc.setSource(comments_array.getJSONObject(i).getString("source"));
						wc.setUserid(comments_array.getJSONObject(i).getString("userid"));
						wc.setUsername(comments_array.getJSONObject(i).getString("username"));
						wc.setMid(comments_array.getJSONObject(i).getString("mid"));
						weibocomments.add(wc);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


	}

	 public static ArrayList<WeiboComment> getWeiboComments() {
			return weibocomments;
		}
}
