/*
 * Builds two request addresses for user messages: a paged list filtered by city, and a delete call
 * for one message id.
 */
package com.sy.life.manager;

import android.app.Activity;
import android.util.Log;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

public class V_MyCenter_MsgManager {
	Activity a;
	
	public V_MyCenter_MsgManager(Activity activity){
		this.a = activity;
	}
	
	/**
	 * The vkey is computed from the same five values, in query order. A query parameter added here
	 * but not passed to vkeyBack would be left out of the vkey.
	 */
	public String getGetMessageListURL(String actid,String cid,String city,int page,int pagesize){
		String vkey = Helper.vkeyBack(actid,cid,city,page,pagesize);
        StringBuilder sb = new StringBuilder(String.valueOf(Url.url_GetMessageList));
        sb.append("?actid=");
        sb.append(actid);
        sb.append("&cid=");
        sb.append(cid);
        sb.append("&city=");
        sb.append(city);
        sb.append("&page=");
        sb.append(page);
        sb.append("&pagesize=");
        sb.append(pagesize);
        sb.append("&vkey=");
        sb.append(vkey);

        String url = sb.toString();
        Log.d("url", url);
        return url;
	}
	
	
	/**
	 * The delete address carries only actid and mid, and vkeyBack receives just these two values.
	 */
	public String getDelUserMessageURL(String actid,String mid){
		String vkey = Helper.vkeyBack(actid,mid);
        StringBuilder sb = new StringBuilder(String.valueOf(Url.url_DelUserMessage));
        sb.append("?actid=");
        sb.append(actid);
        sb.append("&mid=");
        sb.append(mid);
        sb.append("&vkey=");
        sb.append(vkey);

        String url = sb.toString();
        Log.d("url", url);
        return url;
	}
	
	

}
