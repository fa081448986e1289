/*
 * Builds the life-square list URL for one city: Url.url_GetLifeSquareList plus actid and city,
 * then a vkey from Helper.vkeyBack over actid and city, with city inserted as given.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : GetLifeSquareListManager<br/>
 */
public class GetLifeSquareListManager {
	Activity activity;

	public GetLifeSquareListManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public String getGetLifeSquareListURL(String actid, String city) {
		String vkey = Helper.vkeyBack(actid, city);
		String url = Url.url_GetLifeSquareList+ "?actid=" +  actid 
				+ "&city="+city 
	
				+ "&vkey=" +vkey;
		System.out.println("getGetLifeSquareListURL----------->" + url);
		return url;
	}

}
