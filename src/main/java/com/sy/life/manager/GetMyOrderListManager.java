/*
 * Builds the paged my-order-list URL for user cid, appends a vkey from Helper.vkeyBack over actid,
 * cid, page and pagesize, and logs the URL under the tag url.
 */
package com.sy.life.manager;

import android.app.Activity;
import android.util.Log;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : GetMyOrderListManager<br/> Reason : 获得我的订单 <br/>
 */
public class GetMyOrderListManager {
	Activity activity;

	public GetMyOrderListManager(Activity activity) {
		super();
		this.activity = activity;
	}
	public String GetMyOrderListURL(String actid, String cid, int page,int pagesize) {
		String vkey = Helper.vkeyBack(actid, cid,page,pagesize);
		String url = Url.url_GetMyOrderList+ "?actid=" +  actid + "&cid=" + cid +"&page=" + page+"&pagesize=" + pagesize + "&vkey=" + vkey;
		Log.d("url", url);
		return url;
	}
}
