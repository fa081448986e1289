/*
 * Builds the store-states URL for a location, radius and type, and appends a vkey from
 * Helper.vkeyBack.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName :StoreManager <br/>
 * Reason	 : 门店管理 <br/>
 */
public class StoreManager {
	public Activity activity;

	public StoreManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public String GetStatesURL(String actid, String stype, String latitude,String longitude,String distance,String city,String type) {
		// The city argument is not used: an empty string takes its place both in vkeyBack's input
		// and in the city query value, so the two stay consistent.
		String vkey = Helper.vkeyBack(actid, stype,latitude,longitude,distance,"",type);
		String url = Url.url_GetStates+ "?actid=" + actid + "&stype=" + stype + "&latitude=" + latitude  + "&longitude=" +longitude
				+ "&distance=" + distance
				+"&city="+""
			     + "&type="+type
				+ "&vkey=" +vkey;
		System.out.println("url_GetStates----------->" + url);
		return url;
	}

}
