/*
 * Fetches a user's summary counts and, when the response code is "0", packs them into a
 * LoginDetail that reaches the Handler as a Serializable bundle entry under what 0x03.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sy.life.entity.LoginDetail;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public class GetUserDetailThread extends Thread {
	LoginDetail loginDetail;

	Handler handler;
	String url;

	public GetUserDetailThread(Handler handler, String urls) {
		this.handler = handler;
		this.url = urls;
	}

	@Override
	public void run() {
		try {
			String json = Helper.getJsonString(url);
			loginDetail = parse(json);
			System.out.println(json);
			Message msg = handler.obtainMessage();
			// 封装一个Bundle装数据
			Bundle bundle = new Bundle();
			// The entry is null when the response was null, the code was not "0" or a count field
			// was missing, so the receiver needs a null check before reading counts.
			bundle.putSerializable("LoginDetail", loginDetail);
			msg.setData(bundle);
			msg.what = 0x03;
			// 将消息发送给UI线程
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			// These errors end the thread without sending a message.
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		super.run();
	}

	private LoginDetail parse(String json) {
		if (json != null) {
			try {
				JSONObject obj = new JSONObject(json);
				// The code is trimmed, so " 0 " still counts as success; a missing code field
				// throws, and parse returns null.
				String code = obj.getString("code").toString().trim();

				if (code.equals("0")) {
					loginDetail = new LoginDetail();
					loginDetail.setBusnum(obj.getString("busnum"));
					loginDetail.setComnum(obj.getString("comnum"));
					loginDetail.setCupnum(obj.getString("cupnum"));
					loginDetail.setMsgnum(obj.getString("msgnum"));
					loginDetail.setOrdnum(obj.getString("ordnum"));
					return loginDetail;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
