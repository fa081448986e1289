/*
 * Builds the on-sale info URL for one item: Url.url_GetOnSaleInfoByItemID with actid, itemid and
 * resolution, and a vkey from Helper.vkeyBack over those three, logged before return.
 */
package com.sy.life.manager;

import android.app.Activity;
import android.util.Log;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/** 
 * ClassName :SureOrderManager <br/> 
 */
public class SureOrderManager{
	Activity activity;

	public SureOrderManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public String geturl_GetOnSaleInfoByItemIDURL(String actid, String itemid, int resolution) {
		String vkey = Helper.vkeyBack(actid, itemid,resolution);
		String url = Url.url_GetOnSaleInfoByItemID+ "?actid=" +  actid + "&itemid=" + itemid + "&resolution=" +resolution + "&vkey=" +vkey;
		Log.d("url_GetOnSaleInfoByItemID---->",url);
		return url;
	}


}
