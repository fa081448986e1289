/*
 * Builds the GET URL for an on-sale item's detail: the base Url.url_GetOnSaleDetailByItemID, query
 * parameters actid, itemid and resolution, then a vkey from Helper.vkeyBack over those same three
 * values in that order.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : DiscountDetailManager<br/>
 */
public class DiscountDetailManager {

	Activity activity;

	public DiscountDetailManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public String GetDiscountDetailURL(String actid, String itemid,int resolution) {
		String vkey = Helper.vkeyBack(actid, itemid,resolution);
		String url = Url.url_GetOnSaleDetailByItemID+ "?actid=" +  actid + "&itemid=" + itemid + "&resolution=" + resolution + "&vkey=" + vkey;
		System.out.println("GetDiscountDetailURL----------->" + url);
		return url;
	}
}
