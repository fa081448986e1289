/*
 * Builds the user-modify URL that carries sex, password and nickname for user cid.
 */
package com.sy.life.manager;

import android.app.Activity;
import android.net.Uri;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : UpdatePassManager<br/>
 */
public class UpdatePassManager {
	Activity activity;

	public UpdatePassManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public String GetUserModifyURL(String actid, String cid, String sex,String password,String nickname) {
		// vkey covers actid, cid, sex and password but not nickname. Only nickname goes through
		// Uri.encode.
		String vkey = Helper.vkeyBack(actid, cid, sex,password);
		String url = Url.url_UserModify+ "?actid=" +  actid + "&cid="  +cid 
				+ "&sex=" +sex 
				+ "&password=" + password
				+ "&nickname=" + Uri.encode(nickname)
				+"&vkey=" +vkey;
		return url;
	}
	

}
