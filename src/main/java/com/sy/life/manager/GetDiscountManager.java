/*
 * Builds the item-by-id URL: Url.url_GetItemByID with actid, itemid and resolution, followed by a
 * vkey from Helper.vkeyBack over those three values. For example, itemid 5 and resolution 2 add
 * &itemid=5&resolution=2.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : GetDiscountManager<br/>
 */
public class GetDiscountManager {

	Activity activity;

	public GetDiscountManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public String getGetDiscountByIdURL(String actid, String itemid,int resolution) {
		String vkey = Helper.vkeyBack(actid, itemid,resolution);
		String url = Url.url_GetItemByID+ "?actid=" +  actid 
										+ "&itemid=" + itemid
										+ "&resolution=" +resolution
										+ "&vkey=" +vkey;
		System.out.println(".getGetDiscountByIdURL----------->" + url);
		return url;
	}

}
