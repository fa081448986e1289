/*
 * Builds the area-info URL: Url.url_GetAreaInfo with actid and a vkey from Helper.vkeyBack over
 * actid alone, printed to standard output before return.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/** 
 * ClassName :V_MoNiLoactionManager <br/> 
 */
public class V_MoNiLoactionManager {
	Activity activity;
	
	public V_MoNiLoactionManager(Activity activity) {
		super();
		this.activity = activity;
	}
	public String GetGetAreaInfoURL(String actid) {
		String vkey = Helper.vkeyBack(actid);
		String url = Url.url_GetAreaInfo+ "?actid=" +  actid+"&vkey="+vkey;
		System.out.println("url_GetAreaInfo----------->" + url);
		return url;
	}

}
