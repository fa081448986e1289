/*
 * Loads a user's order history from the url. parse reads message and code, then rebuilds the
 * static orderinfos list from "orderlist", giving each order a list of CodeInfo taken from its
 * "codelist". run then sends what 1 when code is "0" and what 0 otherwise, with message as obj;
 * callers read the orders through getOrderinfos(). A timeout, unknown host or missing file sends
 * what 0 with a network-failure text instead.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.CodeInfo;
import com.sy.life.entity.Orderinfo;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户历史订单列表
 * 用于通过uid获取用户历史订单列表
 */
public class GetMyOrderListThread extends Thread
{
	/**
	 * The field is only ever assigned new lists, so getOrderinfos() never returns null. Each parse
	 * that reaches "orderlist" swaps in a fresh list.
	 */
	static List<Orderinfo> orderinfos = new ArrayList<Orderinfo>();
	public static List<Orderinfo> getOrderinfos()
    {
		return orderinfos;
    }

	Handler handler;
	String url;
	String message=null;
	String code=null;

	/**
	 * 构造函数
	 * 
	 * @param handler
	 *            回传信息的handler，重载回传事件后在handleMessage中实现
	 * @param url
	 *            待访问的url
	 */
	public GetMyOrderListThread(Handler handler, String url)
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
			Log.d("json", "GetMyOrderListThread--->" +str);
			parse(str);
			System.out.println(str);

			Message msg = handler.obtainMessage();// 获取新的消息

			// Example: code "0" gives what 1. Code "1", or a parse error that set code to null,
			// gives what 0, and message goes along either way.
			msg.what = 1;// 1为成功，0为失败
			if(!"0".equals(code))
				msg.what = 0;
			msg.obj = message;

			handler.sendMessage(msg);

		}
		catch(SocketTimeoutException e)
		{
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(0, "网络连接失败"));
		}
		catch(UnknownHostException e)
		{
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(0, "网络连接失败"));
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(0, "网络连接失败"));
		}
		super.run();
	}

	/**
	 * 解析用户历史订单列表
	 * 
	 * example:
	 * {"code":"0","message":"订单列表成功","orderlist":
	 * [{"result":"1","message":"查询订单","orderno"
	 * :"201508240012416"
	 * ,"time":"2015-08-24 14:01:23","paysum":"0","status"
	 * :"3","codenum":1,"codelist"
	 * :[{"code":"811543","use":"1"}],"name":"测试商品","addcount":"1",
	 * "paytime":"1","detailid":"91"}]}
	 * 
	 * @param str
	 *            待解析的JSON串
	 * */
	private void parse(String str)
	{
		try
        {
	        JSONObject json=new JSONObject(str);
	        message=json.getString("message");
	        code=json.getString("code");
	        // message and code are set first. A response without "orderlist" still reports the
	        // message, as a failure, while the list keeps its previous contents.
	        JSONArray jArray=json.getJSONArray("orderlist");
	        // The list is replaced before the loop. If an entry throws JSONException partway,
	        // orderinfos keeps the orders read before it, and code is set to null so run reports
	        // failure.
	        orderinfos = new ArrayList<Orderinfo>();
	        	for(int i=0;i<jArray.length();i++){
	        		Orderinfo orderinfo = new Orderinfo();
	        		JSONObject jObject= jArray.getJSONObject(i);
	        		orderinfo.setAddcount(jObject.getString("addcount"));
	        		// getString turns a numeric value such as codenum 1 into the string "1".
	        		orderinfo.setCodenum(jObject.getString("codenum"));
	        		orderinfo.setDetailid(jObject.getString("detailid"));
	        		orderinfo.setName(jObject.getString("name"));
	        		orderinfo.setOrderno(jObject.getString("orderno"));
	        		orderinfo.setPaysum(jObject.getString("paysum"));
	        		orderinfo.setPaytime(jObject.getString("paytime"));
	        		orderinfo.setStatus(jObject.getString("status"));
	        		orderinfo.setTime(jObject.getString("time"));
	        		// A missing or broken "codelist" is caught here, so the order is still added,
	        		// just without its code entries set.
	        		try
	                {
		                JSONArray jArray1 =jObject.getJSONArray("codelist");
		                List<CodeInfo> codeinfos = new ArrayList<CodeInfo>();
		                for(int j=0;j<jArray1.length();j++){
		                	// This local CodeInfo named code shadows the String field code, so
		                	// nothing in this loop changes the result code.
		                	CodeInfo code= new CodeInfo();	                
		                	code.setCode(jArray1.getJSONObject(j).getString("code"));
		                	code.setUse(jArray1.getJSONObject(j).getString("use"));
		                	codeinfos.add(code);
		                }
		                orderinfo.setCodeinfos(codeinfos);
	                }
	                catch (Exception e)
	                {
		                e.printStackTrace();
	                }	        		
	        		orderinfos.add(orderinfo);        		
	        	}
        }
        catch (JSONException e)
        {
	        e.printStackTrace();
	        code = null;
        }
	}
}
