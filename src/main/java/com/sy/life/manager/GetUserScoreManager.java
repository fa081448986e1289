/*
 * Builds the user-score URL: Url.url_GetUserScore with actid and cid, then a vkey from
 * Helper.vkeyBack over the same two values, printed to standard output before return.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : GetUserScoreManager<br/>
 */
public class GetUserScoreManager {
	Activity activity;

	public GetUserScoreManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public String GetGetUserScoreURL(String actid, String cid) {
		String vkey = Helper.vkeyBack(actid, cid);
		String url = Url.url_GetUserScore+ "?actid=" +  actid + "&cid=" + cid  + "&vkey=" + vkey;
		System.out.println("GetDiscountDetailURL----------->" + url);
		return url;
	}
	
}
