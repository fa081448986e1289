/*
 * Builds two URLs: the city list, keyed by actid alone, and the city lookup for a
 * latitude/longitude pair. Each appends a vkey from Helper.vkeyBack over exactly the query values,
 * in query order.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : GetCityListManager<br/> Reason : 城市 <br/>
 */
public class GetCityListManager {
	Activity activity;

	public GetCityListManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public String GetGetCityListURL(String actid) {
		String vkey = Helper.vkeyBack(actid);
		String url = Url.url_GetCityList+ "?actid=" +  actid +  "&vkey=" + vkey;
		System.out.println("GetGetCityListURL----------->" + url);
		return url;
	}
	public String GetCityByURL(String actid, String latitude,
			String longitude) {
		// Prints latitude and longitude run together with no separator, so 31.2 and 121.47 print
		// as 31.2121.47.
		System.out.println("-------------------------->"+latitude+longitude);
		String vkey = Helper.vkeyBack(actid, latitude,longitude);
		String url = Url.url_GetCity+ "?actid=" +  actid 
				+ "&latitude="+latitude 
				+ "&longitude=" + longitude
				+ "&vkey=" +vkey;		
		return url;
	}
}
