/*
 * Performs a login request and hands the result to a Handler as what 0x01: a Login entity under
 * "Login" when the code is "0", otherwise null, plus the server's message. Timeouts, unknown hosts
 * and missing resources send the same what through sendFailure with a fixed message and no Login,
 * so the receiver handles all of these outcomes in one case.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.Login;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public class LoginThread extends Thread {
	String message = null;
	/**
	 * Set from the response; stays null if the response was null or could not be parsed.
	 */
	String code = null;
	Login login;
	Handler handler;
	String url;

	public LoginThread(Handler handler, String urls) {
		this.handler = handler;
		this.url = urls;
	}

	@Override
	public void run() {
		try {
			Log.d("url", "LoginThread-->" + url);
			System.out.println(url);
			String json = Helper.getJsonString(url);
			Log.d("json", "LoginThread-->" + json);

			login = parse(json);
			Message msg = handler.obtainMessage();
			// 封装一个Bundle装数据
			Bundle bundle = new Bundle();
			bundle.putSerializable("Login", login);
			// message is filled only for a nonzero code, so a successful login puts null here.
			bundle.putString("message", message);
			msg.setData(bundle);
			msg.what = 0x01;
			// 将消息发送给UI线程
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			sendFailure();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			sendFailure();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			sendFailure();
		}
		super.run();
	}

	// A message without Login; the text keeps V_Register2Activity from reading it as success.
	private void sendFailure() {
		// obtainMessage(0x01) sets what to match the normal path.
		Message msg = handler.obtainMessage(0x01);
		Bundle bundle = new Bundle();
		bundle.putString("message", "网络连接失败");
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	private Login parse(String json) {

		if (json != null) {
			try {
				JSONObject obj = new JSONObject(json);
				code = obj.getString("code");

				// A nonzero code reads message instead; if the message field is missing, the
				// exception leaves message null and parse returns null.
				if (code != null && code.equals("0")) {
					login = new Login();
					// A missing field among these nine ends the parse early and returns null,
					// although code already holds "0".
					login.setCid(obj.getString("cid"));
					login.setImg(obj.getString("img"));
					login.setMpno(obj.getString("mpno"));
					login.setName(obj.getString("name"));
					login.setNickname(obj.getString("nickname"));
					login.setScore(obj.getString("score"));
					login.setShareid(obj.getString("shareid"));
					login.setVq(obj.getString("vq"));
					login.setSex(obj.getString("sex"));
					return login;

				} else {
					message = obj.getString("message");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;

	}

}
