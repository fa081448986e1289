/*
 * Turns an address lookup at the url into a map point. run fetches the JSON, and parse copies its
 * error, x and y strings into fields. run then Base64-decodes x and y, parses them as doubles and
 * scales them to micro-degree ints for a GeoPoint. The handler gets what 4 with the GeoPoint in
 * obj, or what 5 with no point. Both cases carry this thread's id under "id", so replies to
 * concurrent requests can be told apart.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.mapapi.GeoPoint;
import com.sy.life.help.Base64;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

/**
 * 地址转经纬度线程
 * 用于获取某一指定地址的经纬度并以geoPoint类型返回
 */
public class GetLatLongtiThread extends Thread
{

	// 回传信息消息
	Handler handler;
	// 待访问url
	String url;
	// 错误信息
	String error;
	// 经纬度
	String x;
	String y;
	Long id;
	/**
	 * 构造函数
	 * 
	 * @param handler
	 *            回传数据的handler，重载回传事件后在handlMeassage中实现
	 * @param url
	 *            待访问的url
	 */
	public GetLatLongtiThread(Handler handler, String url)
	{
		this.handler = handler;
		this.url = url;

	}

	/**
	 * 对获取到的json进行解析，解析成内置类型
	 */
	public void run()
	{
		try
		{
			/*
			 * 接口回传Base64编码的经纬度字符串，
			 * 解码后处理成geoPoint类型返回
			 */
			
			Log.d("url", "GetLatLongtiThread--->" +url);
			String str = Helper.getJsonString(url);// 返回指定url的信息
			Log.d("json", "GetLatLongtiThread-->" +str);
			parse(str);
			// 封装转化完成的经纬度为geoPoint类型
			// 并发回
			Message msg = handler.obtainMessage();
			// 消息类型为获取经纬度转化完成
			msg.what = 4;
			// 回传线程id以区别请求
			Bundle b= new Bundle();
			b.putLong("id", getId());
			msg.setData(b);

			// error is null when the text was null or parse threw before reading it, and that case
			// goes to what 5.
			if(error!= null && error.equals("0"))
			{
				x = new String(Base64.decode(x));
				y = new String(Base64.decode(y));

				double x1 = Double.parseDouble(x);
				double y1 = Double.parseDouble(y);
				
				// Each value is multiplied by 1e6 and truncated, so "39.915" becomes 39915000; x
				// goes in as the first argument.
				GeoPoint gp1 = new GeoPoint((int)(x1*1e6),(int)(y1*1e6));
				
				msg.obj = gp1;
			}
			else
			{
				msg.what = 5;
			}
			
			handler.sendMessage(msg);// 返回消息

		}
		catch(SocketTimeoutException e)
		{
			e.printStackTrace();
			sendFailure();
		}
		catch(UnknownHostException e)
		{
			e.printStackTrace();
			sendFailure();
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			sendFailure();
		}
		super.run();
	}

	/**
	 * 回传获取失败消息，附带线程id以区别请求
	 */
	private void sendFailure()
	{
		Message msg = handler.obtainMessage(5);
		Bundle b = new Bundle();
		b.putLong("id", getId());
		msg.setData(b);
		handler.sendMessage(msg);
	}

	/**
	 * 解析地址计算类型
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
				error = json.getString("error");
				x = json.getString("x");
				y = json.getString("y");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

	}

}
