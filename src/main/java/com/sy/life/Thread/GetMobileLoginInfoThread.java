/*
 * Sends a mobile-login request url and parses code, message, flag, mobile and type from the reply
 * into fields. It then passes flag in the data Bundle and message as obj to the handler with what
 * 2. The keys are read in that order, so a missing key leaves its own field and every later one
 * null.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

/**
 * 获取登录信息线程。
 * 用于检查用户输入的手机号码是格式否正确的
 * 并且判断手机号是不是一个全新的或者是从没用过的
 * 或者是本版本之前登录过的
 */

public class GetMobileLoginInfoThread extends Thread
{

	Handler handler;
	String url;	
	String code =null;
	String message =null;
	String mobile;
	String type;//0=>之前没有登录过,需要注册
	//			   1=>之前注册过，已登录，直接返回用户信息
	//			   2=>之前注册过，未登录，返回错误代码
	String flag;// 标识返回唯一客户端手机码
	

	
	public GetMobileLoginInfoThread(Handler handler, String url)
	{
		this.handler = handler;
		this.url = url;
	}
	
	public void run()
	{
		try
		{
			Log.d("url", "GetMobileLoginInfoThread--->" +url);
			String str = Helper.getJsonString(url);// 获得指定url的字符串
			Log.d("json", "GetMobileLoginInfoThread-->" +str);
			parse(str);
			// 获取新的消息
			Message msg = handler.obtainMessage();
			// 消息类型为登录信息准备完成
			msg.what = 2;
			// getData creates an empty Bundle when the message has none, so flag can be put into
			// it directly.
			Bundle b = msg.getData();
			b.putString("flag", flag);
			msg.setData(b);
			msg.obj = message;
			handler.sendMessage(msg);// 返回消息

		}
		catch(SocketTimeoutException e)
		{
			e.printStackTrace();
			handler.sendEmptyMessage(2);// 返回空结果，与获取失败时相同
		}
		catch(UnknownHostException e)
		{
			// A timeout sends an empty what 2, but an unknown host or missing file is only logged,
			// and no message reaches the handler.
			e.printStackTrace();
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		super.run();
	}

	/**
	 * 解析手机登录信息
	 * 
	 * @param str
	 *            待解析的JSON串
	 */
	private void parse(String str)
	{
		if(str != null)
		{
			
			try
			{			
				JSONObject json = new JSONObject(str);
				code = json.getString("code");
				message = json.getString("message");
				flag = json.getString("flag");
				mobile = json.getString("mobile");
				type = json.getString("type");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

	}
}
