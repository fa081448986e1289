/*
 * Builds the request address for the list of merchants the user follows near a given position.
 * Helper.vkeyBack takes the six query values in the same order they are appended, and the address
 * ends with that vkey.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * 我关注的，商家管理页面
 */
public class V_MyCenterGuanZhuManager {
	Activity a;
	
	public V_MyCenterGuanZhuManager(Activity activity){
		this.a = activity;
	}
	
	/**
	 * Ints are appended as decimals, so page 2 and pagesize 10 give "&page=2&pagesize=10" just
	 * before "&vkey=".
	 */
	public String getMyCenterGuanZhuURL(String actid,String cid,String latitude,String longitude,int page,int pagesize){
		String vkey = Helper.vkeyBack(actid,cid,latitude,longitude,page,pagesize);
        StringBuilder sb = new StringBuilder(String.valueOf(Url.url_GetAttentionBUserList));
        sb.append("?actid=");
        sb.append(actid);
        sb.append("&cid=");
        sb.append(cid);
        sb.append("&latitude=");
        sb.append(latitude);
        sb.append("&longitude=");
        sb.append(longitude);
        sb.append("&page=");
        sb.append(page);
        sb.append("&pagesize=");
        sb.append(pagesize);
        sb.append("&vkey=");
        sb.append(vkey);

        String url = sb.toString();
        System.out.println("getMyCenterGuanZhuURL----------->"+url);
        return url;
	}

}
