package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.Dynamicininfo;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取动态信息列表线程。
 * 用于访问接口并获取数据，解析后以Dynamicininfo类型的List返回
 */
public class GetDynamicininfoThread extends Thread
{
	// 回传信息消息
	Handler handler;
	// 待访问url
	String url;
	// 动态信息
	Dynamicininfo dynamicininfo;
	// Dynamicininfo列表
	static List<Dynamicininfo> listDynamicininfo;
	/**
	 * 构造函数
	 * 
	 * @param handler
	 *            回传数据的handler，重载回传事件后在handlMeassage中实现
	 * @param url
	 *            待访问的url
	 */
	public GetDynamicininfoThread(Handler handler, String url)
	{
		// The url is requested only when run() executes, not in the constructor.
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
			Log.d("url", "GetDynamicininfo-->" + url);
			String str = Helper.getJsonString(url);// 获得指定url的字符串
			Log.d("json", "GetDynamicininfo-->" + str);
			// A null return means no usable data, and 100 is sent. Results go into the static list, which the handler
			// reads through getlistDynamicininfo() after what 2 arrives.
			if(parse(str) == null)
			{
				handler.sendEmptyMessage(100);
				return;
			}
			// 获取新的消息
			Message msg = handler.obtainMessage();
			// 消息类型为动态信息准备完成
			msg.what = 2;
			handler.sendMessage(msg);// 返回消息

		}
		catch(SocketTimeoutException e)
		{
			// Timeout, unknown host and FileNotFoundException all send 100 to the
			// handler.
			handler.sendEmptyMessage(100);
		}
		catch(UnknownHostException e)
		{
			handler.sendEmptyMessage(100);
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			handler.sendEmptyMessage(100);
		}
		super.run();
	}

	/**
	 * 解析动态信息
	 * 
	 * @param str
	 *            待解析的JSON串
	 */
	private List<Dynamicininfo> parse(String str)
	{
		int i;
		if(str != null)
		{
			try
			{
				JSONObject json = new JSONObject(str);
				String code = json.getString("code");
				if(code.toString().trim().equals("0"))
				{
					// A new list is made only when code is "0". Otherwise the previous static list
					// is kept and null is returned.
					listDynamicininfo = new ArrayList<Dynamicininfo>(); // 创建Dynamicininfo列表
					JSONArray dynamiclist = json.getJSONArray("dynamiclist");
					for(i = 0; i < dynamiclist.length(); i++)
					{
						// A missing key in any item throws, and the catch below ends the loop.
						// Items added before that stay in the list.
						JSONObject item = dynamiclist.optJSONObject(i);
						// 创建新的Dynamicininfo实例
						dynamicininfo = new Dynamicininfo();
						dynamicininfo.setBcid(item.getString("bcid"));
						dynamicininfo.setBclogo(item.getString("bclogo"));
						dynamicininfo.setBcname(item.getString("bcname"));
						dynamicininfo.setBusername(item.getString("busername"));
						dynamicininfo.setContent(item.getString("content"));
						dynamicininfo.setCreatetime(item.getString("createtime"));
						dynamicininfo.setId(item.getString("id"));
						dynamicininfo.setImg(item.getString("img"));
						dynamicininfo.setOpenimg(item.getString("openimg"));
						dynamicininfo.setSource(item.getString("source"));
						dynamicininfo.setThirdid(item.getString("thirdidlist"));
						dynamicininfo.setThumimg(item.getString("thumimg"));
						dynamicininfo.setType(item.getString("type"));
						// Ptype is fixed here, not read from the JSON.
						dynamicininfo.setPtype("1");
						listDynamicininfo.add(dynamicininfo);
					}
					
				}
				else
				{
					return null;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}
		return listDynamicininfo;
	}

	/**
	 * 获取从url中解析到的动态信息列表
	 * 
	 * @return 存有查询解析到的动态信息列表
	 */
	public static List<Dynamicininfo> getlistDynamicininfo()
	{
		return listDynamicininfo;
	}}
