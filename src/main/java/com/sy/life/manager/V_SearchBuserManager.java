/*
 * Builds the merchant search address from keyword, type, city and paging values, and appends a
 * vkey from Helper.vkeyBack.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * 搜索页面的管理类
 */
public class V_SearchBuserManager {
	public Activity activity;
	
	public V_SearchBuserManager(Activity activity){
		this.activity = activity;
	}
	
	
	/**
	 * 搜索功能
	 * url_GetBUserListSearch
	 * */
	public String GetBUserListSearchURL(String actid,String keyword,int type,String city,int page,int pagesize){
		// keyword is not among the vkeyBack arguments, so the vkey covers only actid, type, city,
		// page and pagesize, while keyword still goes into the query.
		String vkey = Helper.vkeyBack(actid,type,city,page,pagesize);
        StringBuilder sb = new StringBuilder(String.valueOf(Url.url_GetBUserListSearch));
        sb.append("?actid=");
        sb.append(actid);
        sb.append("&keyword=");
        sb.append(keyword);
        sb.append("&type=");
        sb.append(type);
        sb.append("&city=");
        sb.append(city);
        sb.append("&page=");
        sb.append(page);
        sb.append("&pagesize=");
        sb.append(pagesize);
        sb.append("&vkey=");
        sb.append(vkey);

        String url = sb.toString();
        // The address is printed to standard output rather than through Log.
        System.out.println("GetBUserListSearchURL----------->"+url);
        
        return url;
	}

}
