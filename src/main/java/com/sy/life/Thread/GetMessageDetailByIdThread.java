/*
 * Fetches one message's detail from the url, maps its "MessageEntity" object into a GetMessageList
 * and sends it to the handler under the key "getMessageList" with what 1. A null text, a code
 * other than "0" or a JSONException all give a null entry under the same key. A timeout, unknown
 * host or missing file is only logged, and no message is sent.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.GetMessageList;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageDetailByIdThread extends Thread{

	private Handler mHandler;
	private String url;
	GetMessageList getMessageList = null;
	
	public GetMessageDetailByIdThread(Handler mHandler, String url) {
		this.mHandler = mHandler;
		this.url = url;
	}

	public void run() {
		try {
			Log.d("url","GetMessageDetailByIdThread-->"+url);
			String str = Helper.getJsonString(url);
			Log.d("json", "GetMessageDetailByIdThread-->" +str);
			// This assignment replaces whatever parse left in the field with its return value, so
			// a failed parse leaves getMessageList null.
			getMessageList = parse(str);
			System.out.println(str);

			Message msg = mHandler.obtainMessage();
			Bundle b = new Bundle();
			// 将消息详情发送至handler
			b.putSerializable("getMessageList", getMessageList);
			msg.setData(b);
			msg.what = 1;
			mHandler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
	}
	
	private GetMessageList parse(String str) {
		
		if (str != null) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				if (jsonObject.getString("code").equals("0")) {
					// Key lookups are case-sensitive, and the keys differ in case: "id" is lower
					// case while the others start with a capital.
					JSONObject jsonItem = jsonObject.optJSONObject("MessageEntity");
					getMessageList = new GetMessageList();
					getMessageList.setCreateDate(jsonItem.getString("CreateDate"));
					getMessageList.setId(jsonItem.getString("id"));
					getMessageList.setMessage(jsonItem.getString("Message"));
					getMessageList.setOPUserName(jsonItem.getString("OPUserName"));
					getMessageList.setReadStatus(jsonItem.getString("ReadStatus"));
					getMessageList.setTitle(jsonItem.getString("Title"));
					getMessageList.setType(jsonItem.getString("Type"));
					return getMessageList;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
