/*
 * Builds the paged merchant-list URL for one landmark id, with a vkey from Helper.vkeyBack over
 * the same four values.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * 获取地标的商户列表
 * */
public class GetBUserListByLandmarkManager {

	public Activity activity;

	public GetBUserListByLandmarkManager(Activity activity) {
		super();
		this.activity = activity;
	}
	/**
	 * @param actid
	 * @param lid
	 * @param page
	 * @param pagesize
	 * @return
	 */
	public String GetBUserListByLandmark(String actid, String lid, int page,
			int pagesize) {
		String vkey = Helper.vkeyBack(actid, lid, page, pagesize);
		// Example: actid SHIYING, lid 7, page 1 and pagesize 10 give
		// ?actid=SHIYING&lid=7&page=1&pagesize=10&vkey=... after the base URL.
		String url = Url.url_GetBUserListByLandmark + "?actid=" + actid
				+ "&lid=" + lid + "&page=" + page + "&pagesize=" + pagesize
				+ "&vkey=" + vkey;
		System.out.println("GetBUserListByLandmark----------->" + url);
		return url;
	}

}
