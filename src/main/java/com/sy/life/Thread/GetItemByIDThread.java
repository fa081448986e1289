/*
 * Fetches one item's JSON from the url on a background thread, parses its "item" object into an
 * Iteminfo and sends it to the caller's handler as a Serializable under the key "Iteminfo" with
 * what 1. run drives the fetch and the send. parse returns null when the text is null, when code
 * is not "0" or when parsing throws, and sendFailure covers network exceptions. The handler
 * therefore gets what 1 in every handled case and must check the Iteminfo for null.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sy.life.entity.Iteminfo;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

/**
 * 获取商品详情线程
 * 用于通过ID获取指定商品的详情
 */
public class GetItemByIDThread extends Thread
{
	Handler handler;
	String url;
	Iteminfo iteminfo;

	/**
	 * 构造函数
	 * 
	 * @param handler
	 *            回传信息的handler，重载回传事件后在handleMessage中实现
	 * @param url
	 *            待访问的url
	 */
	public GetItemByIDThread(Handler handler, String url)
	{
		this.handler = handler;
		this.url = url;
	}

	/**
	 * 解析收到的JSON信息并回传数据
	 */
	public void run()
	{
		try
		{
			String str = Helper.getJsonString(url);// 获得指定url的字符串
			// parse also stores into the iteminfo field, but this assignment takes its return
			// value, so a failed parse leaves null here.
			iteminfo = parse(str);
			System.out.println(str);

			Message msg = handler.obtainMessage();// 获取新的消息
			Bundle b = new Bundle();
			// 将商品详情发送至handler
			b.putSerializable("Iteminfo", iteminfo);
			msg.setData(b);
			msg.what = 1;
			handler.sendMessage(msg);

		}
		catch(SocketTimeoutException e)
		{
			// Network failures are logged, and the handler gets a null Iteminfo under what 1.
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
	 * Builds the same message shape as a success, what 1 with a null "Iteminfo", so the handler
	 * needs only one branch.
	 */
	private void sendFailure()
	{
		Message msg = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putSerializable("Iteminfo", null);
		msg.setData(b);
		msg.what = 1;
		handler.sendMessage(msg);
	}

	/**
	 * 解析商品详情，解析成 Iteminfo 类型
	 * 
	 * @param str
	 *            待解析的JSON串
	 * @return iteminfo
	 * */
	private Iteminfo parse(String str)
	{
		if(str != null)
		{
			try
			{
				JSONObject json = new JSONObject(str);
				String code = json.getString("code");
				// trim lets a padded code such as " 0" count as success; any other code falls
				// through to return null.
				if(code.toString().trim().equals("0"))
				{
					JSONObject itemObject = json.getJSONObject("item");
					iteminfo = new Iteminfo();
					iteminfo.setContent(itemObject.getString("content"));
					iteminfo.setCurrent(itemObject.getString("current"));
					iteminfo.setDetail(itemObject.getString("detail"));
					iteminfo.setId(itemObject.getString("id"));
					iteminfo.setOriginal(itemObject.getString("original"));
					iteminfo.setSpecial(itemObject.getString("special"));
					iteminfo.setTime(itemObject.getString("time"));
					iteminfo.setTitle(itemObject.getString("title"));
					return iteminfo;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
}
