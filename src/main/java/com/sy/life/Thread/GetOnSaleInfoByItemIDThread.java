/*
 * Fetches sale details for an item from the url and reads them straight from the top-level JSON
 * object, not a nested one, into a GetOnSaleInfoByItemID. run sends that object to the handler
 * under the key "GetOnSaleInfoByItemID" with what 1. The entry is null when the text is null, when
 * code is not "0" or when parsing throws.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sy.life.entity.GetOnSaleInfoByItemID;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

/**
 * @ClassName: GetOnSaleInfoByItemIDThread.java
 * @Description: 参加销售业务
 */
public class GetOnSaleInfoByItemIDThread extends Thread
{
	Handler handler;
	String url;
	GetOnSaleInfoByItemID getOnSaleInfoByItemID;
	
	public GetOnSaleInfoByItemIDThread(Handler handler, String url)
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
			getOnSaleInfoByItemID = parse(str);
			System.out.println(str);

			Message msg = handler.obtainMessage();// 获取新的消息
			Bundle b = new Bundle();
			// Success and failure share what 1, so the handler must check this entry for null.
			// After a network error the data Bundle is empty, and looking up the key also yields
			// null.
			b.putSerializable("GetOnSaleInfoByItemID", getOnSaleInfoByItemID);
			msg.setData(b);
			msg.what = 1;
			handler.sendMessage(msg);// 返回消息

		}
		catch(SocketTimeoutException e)
		{
			// Network errors are logged, and what 1 is sent with no data.
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
		catch(UnknownHostException e)
		{
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
		super.run();
	}
	
	private GetOnSaleInfoByItemID parse(String str)
	{
		if(str != null)
		{
			try
			{
				JSONObject json = new JSONObject(str);
				String code = json.getString("code");
				// trim lets a padded " 0" count. If any key is missing, getString throws, the
				// catch logs it, and null is returned.
				if(code.toString().trim().equals("0"))
				{
					getOnSaleInfoByItemID = new GetOnSaleInfoByItemID();
					getOnSaleInfoByItemID.setBc(json.getString("bc"));
					getOnSaleInfoByItemID.setEd(json.getString("ed"));
					getOnSaleInfoByItemID.setImg(json.getString("img"));
					getOnSaleInfoByItemID.setMaxc(json.getString("maxc"));
					getOnSaleInfoByItemID.setMinc(json.getString("minc"));
					getOnSaleInfoByItemID.setName(json.getString("name"));
					getOnSaleInfoByItemID.setPrice(json.getString("price"));
					getOnSaleInfoByItemID.setSc(json.getString("sc"));
					getOnSaleInfoByItemID.setShare(json.getString("share"));
					getOnSaleInfoByItemID.setTitle(json.getString("title"));
					getOnSaleInfoByItemID.setSp(json.getString("sp"));
					return getOnSaleInfoByItemID;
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
