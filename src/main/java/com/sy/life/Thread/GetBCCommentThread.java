/*
 * Downloads a comment list from the URL and turns each "commentlist" entry into a CommentInfo
 * whose ptype is always "1". Each parse first resets the list, so the comments come from the
 * latest response only. The results go into a static list read through getCommentInfo, so every
 * instance shares the most recent result. The handler is told through message codes: what 1 after
 * the fetch returns, or what 100 on a timeout, an unknown host or FileNotFoundException.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.CommentInfo;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBCCommentThread extends Thread {

	String url;
	Handler handler;
	/**
	 * Static, so every instance writes the same list. A network exception does not touch it, so it
	 * keeps the previous run's comments in that case.
	 */
	static List<CommentInfo> listComment = null;
	CommentInfo comment;

	public GetBCCommentThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			Log.d("url", "Commentinfo-->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "Commentinfo-->" + json);
			parse(json);
			System.out.println(json);
			// Sent with what 1 whatever parse() did; the three network exceptions send what 100.
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(100);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(100);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(100);
		}
		super.run();
	}

	private void parse(String str) {
		// Reset at the start of every parse. A null body, a missing "code" key, a malformed body
		// or a code other than "0" therefore leaves an empty list rather than the previous
		// comments.
		listComment = new ArrayList<CommentInfo>();
		try {
			if (str != null) {
				JSONObject json = new JSONObject(str);
				if (json.getString("code").equals("0")) {
					// Replaced again here, so the reset above decides the result only when this
					// branch is not reached.
					listComment = new ArrayList<CommentInfo>();
					JSONArray array = json.getJSONArray("commentlist");
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.optJSONObject(i);
						comment = new CommentInfo();
						comment.setId(item.getString("id"));
						comment.setCid(item.getString("cid"));
						comment.setNickname(item.getString("nickname"));
						comment.setContent(item.getString("content"));
						comment.setBcid(item.getString("bcid"));
						comment.setBuserid(item.getString("buserid"));
						comment.setCreatetime(item.getString("createtime"));
						// getInt also accepts numeric strings such as "2". Any missing key throws
						// JSONException, which ends the loop and keeps the comments added before
						// it.
						comment.setCommentflag(item.getInt("commentflag"));
						comment.setThumimg(item.getString("thumimg"));
						comment.setOpenimg(item.getString("openimg"));
						comment.setImg(item.getString("img"));

						comment.setSource(item.getInt("source"));
						comment.setThirdidlist(item.getString("thirdidlist"));
						comment.setCimg(item.getString("cimg"));
						// Set to a fixed value for every comment from this source instead of being
						// read from the JSON.
						comment.setPtype("1");
						listComment.add(comment);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static List<CommentInfo> getCommentInfo() {
		return listComment;
	}
}
