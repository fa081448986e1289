/*
 * Builds the user-detail URL for one user id: Url.url_GetUserDetai plus actid and cid, then a vkey
 * from Helper.vkeyBack over those two, logged under the tag url.
 */
package com.sy.life.manager;

import android.app.Activity;
import android.util.Log;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : GetUserDetailManager<br/>
 */
public class GetUserDetailManager {

	Activity activity;

	public GetUserDetailManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public String getGetUserDetailManagerURL(String actid, String cid) {
		String vkey = Helper.vkeyBack(actid, cid);
		String url = Url.url_GetUserDetai+"?actid=" +  actid + "&cid="+cid+"&vkey="+vkey;
		Log.d("url", url);
		return url;
	}
	
}
