package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * 周边
 * 
 */
public class NearByManager {

	public Activity activity;

	public NearByManager(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 获取地标
	 * 
	 * 入参: actid latitude longitude distance 离坐标多远
	 * <p>
	 * vkey String 请求参数合法性的验证key
	 * 
	 * @param actid
	 * @param latitude
	 * @param longitude
	 * @param distance
	 *            离坐标多远
	 * @return
	 */
	public String getGetLandmarkURL(String actid, String latitude,
			String longitude, String distance) {
		String str;
		String vkey = Helper.vkeyBack(actid, latitude, longitude, distance);
		str = Url.url_GetLandmark + "?actid=" + actid + "&latitude=" + latitude
				+ "&longitude=" + longitude + "&distance=" + distance
				+ "&vkey=" + vkey;
		return str;

	}

	/**
	 * 获取商户列表
	 * @param actid
	 * @param  bcid  功能类型id
	 * @param latitude
	 * @param longitude
	 * @param distance
	 * @param city
	 * @param type
	 * @param page 第几页
	 * @param pagesize 每页显示条数
	 * @param bcuserid
	 * @return
	 */
	public String getGetBuserList(String actid,String bcid, String latitude, String longitude, String distance,
			String city,String type,String page,String pagesize,String bcuserid) {
		String str;
		String vkey = Helper.vkeyBack(actid, bcid, latitude, longitude, distance, city,type,page,pagesize,bcuserid);
		str = Url.url_GetBuserList+"?actid="+actid
				+"&bcid="+bcid
				+"&latitude="+latitude
				+"&longitude="+longitude
				+"&distance="+distance
				+"&city="+city
				+"&type="+type
				+"&page="+page
				+"&pagesize="+pagesize
				+"&bcuserid="+bcuserid
				+"&vkey="+vkey;
		return str;
	}
}
