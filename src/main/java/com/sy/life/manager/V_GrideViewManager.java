/*
 * Builds two URLs: a paged recommendation list for a city and a batch-follow request for user cid.
 * Each has a vkey from Helper.vkeyBack over its query values in query order and is logged under
 * the tag url.
 */
package com.sy.life.manager;

import android.app.Activity;
import android.util.Log;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : V_GrideViewManager<br/>
 */
public class V_GrideViewManager {
	Activity activity;

	public V_GrideViewManager(Activity activity) {
		super();
		this.activity = activity;
	}
	
	public String getRecommendListURL(String actid, String city,int page,int pagesize) {
		String vkey = Helper.vkeyBack(actid, city,page,pagesize);		
		String url = Url.url_RecommendList+ "?actid=" + actid + "&city=" +city+ "&page=" +page+ "&pagesize=" +pagesize
				+ "&vkey=" +vkey;
		Log.d("url", url);
		return url;

	}
	public String getBatchAttentionURL(String actid, String cid,String attlist,String city) {
		String vkey = Helper.vkeyBack(actid, cid,attlist,city);
		// attlist is inserted as given, so any separators in it pass straight into the query.
		String url = Url.url_BatchAttention+ "?actid=" + actid + "&cid="  +cid + "&attlist=" +attlist+ "&city=" +city+"&vkey=" +vkey;
		Log.d("url", url);
		return url;
	}
}
