/*
 * Builds the login URL from the username, password, login type and device fields, with a fixed
 * version parameter and a vkey.
 */
package com.sy.life.manager;

import android.app.Activity;
import android.net.Uri;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * 登录
 * 
 */
public class LoginManager {

	Activity activity;

	public LoginManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public String getVUserLoginURL(String actid, String username, String password,String logintype,String MobileType,String MobileFlag) {
		// vkey is computed from the raw password and leaves out username and version. Only the
		// password goes through Uri.encode in the query.
		String vkey = Helper.vkeyBack(actid, password, logintype,MobileType,MobileFlag);		
		String url = Url.url_VUserLogin+ "?actid=" + actid + "&username=" +username+ "&password=" +Uri.encode(password) 
				+ "&logintype="+logintype 
				+ "&MobileType=" +  MobileType
				+ "&MobileFlag=" + MobileFlag
				+ "&version="+"v4.0"
				+ "&vkey=" +vkey;
		return url;

	}

}
