package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.Landmarkinfo;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取地标列表信息线程。
 * 用于访问接口并获取数据，解析后以List<landmarkinfo>类型的列表返回
 */
public class GetLandmarkThread extends Thread
{
	// 回传信息消息
	Handler handler;
	//待访问url
	String url;
	//地标列表
	static List<Landmarkinfo> listLandmarkinfo;
	//地标类
	Landmarkinfo landmarkinfo;
	
	/**
	 * 构造函数
	 * @param handler
	 *            回传数据的handler
	 * @param url
	 *            待访问的url
	 */
	public GetLandmarkThread(Handler handler, String url){
		this.handler = handler;
		this.url = url;
	}

	public void run(){
		Log.d("url", "GetLandmarkThread--->" +url);
		try
		{
			
			String str = Helper.getJsonString(url);// 获得指定url的字符串
			Log.d("json", "GetLandmarkThread-->" +str);
			// The return value is null when the response could not be used. The result is
			// published through the static listLandmarkinfo and read via getlistLandmarkInfo().
			List<Landmarkinfo> result = parse(str);
			System.out.println(str);
			// 获取新的消息
			Message msg = handler.obtainMessage();
			// 消息类型为获取列表信息准备完成
			msg.what = result != null ? 1 : 100;
			// When parsing failed or code was not "0", 100 is sent instead. In that case the
			// static field still holds the previous list or null.
			handler.sendMessage(msg);// 返回消息

		}
		catch(SocketTimeoutException e)
		{
			// Timeout, unknown host and FileNotFoundException all send 100.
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
	 * 解析地标列表
	 * 
	 * @param str
	 *            待解析的JSON串
	 */
	private List<Landmarkinfo> parse(String str){
		int i;
		if(str != null)
		{
			try
			{
				JSONObject json = new JSONObject(str);
				String code = json.getString("code");
				if(code.toString().trim().equals("0"))
				{
					// Each successful response replaces the list rather than adding to it.
					List<Landmarkinfo> list = new ArrayList<Landmarkinfo>(); // 创建Landmarkinfo列表
					JSONArray landmarklist = json.getJSONArray("landmarklist");
					for(i = 0; i < landmarklist.length(); i++)
					{
						JSONObject item = landmarklist.optJSONObject(i);
						// 创建新的Landmarkinfo实例
						landmarkinfo = new Landmarkinfo();
						landmarkinfo.setId(item.getString("id"));						
						landmarkinfo.setDistance(item.getString("distance"));
						landmarkinfo.setLatitude(item.getString("latitude"));
						landmarkinfo.setLogo(item.getString("logo"));
						landmarkinfo.setLongitude(item.getString("longitude"));
						landmarkinfo.setName(item.getString("name"));
						list.add(landmarkinfo);
					}
					listLandmarkinfo = list;
					return list;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * 获取从url中解析到的地标列表
	 * 
	 * @return 存有查询解析到的地标列表
	 */
	public static  List getlistLandmarkInfo(){
		return listLandmarkinfo;
	}
	
}
