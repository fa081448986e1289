package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : BuserNiseManager<br/>
 */
public class BuserNiseManager {
	public Activity activity;

	public BuserNiseManager(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 通过商户id得到商户详情
	 * @param actid
	 * @param bcuserid 商户id
	 * @return
	 */
	public String getGetBuserByIDURL(String actid, String bcuserid) {
		String vkey = Helper.vkeyBack(actid, bcuserid);
		String url = Url.url_GetBuserByID 
				+"?actid="+actid
				+"&bcuserid="+bcuserid
				+"&vkey="+vkey;
		System.out.println("getGetBuserByIDURL----------->" + url);
		return url;
	}

	/**
	 * 获取商户列表(搜索)
	 * @param actid
	 * @param bcid 功能类型id
	 * @param city 城市
	 * @param latitude 纬度
	 * @param longitude 经度
	 * @param cid 用户ID
	 * @return
	 */
	public String getGetBuserBySearchURL(String actid, String bcid, String city,String latitude,String longitude,String cid) {
		
		String vkey = Helper.vkeyBack(actid, bcid, city,latitude,longitude,cid);
		String url = Url.url_GetBuserBySearch+
				"?actid=" + actid
				+ "&bcid=" +bcid
				+ "&city=" +city
				+ "&latitude="+latitude
				+ "&longitude=" + longitude
				+ "&cid=" +cid
				+ "&vkey=" +vkey;
		System.out.println("getGetBuserByIDURL----------->" + url);
		return url;
	}
	
	/**
	 * 关注/取消关注
	 * @param cid 用户ID
	 * @param bcuserid 商户id
	 * @param bcid 功能类型ID
	 * @param type 关注类型
	 * @param city
	 * @return
	 */
	public String attentionOperation(String cid, String bcuserid, String bcid,String type,String city) {
		String actid = "SHIYING";
		String vkey = Helper.vkeyBack(actid, cid, bcuserid,bcid,type,city);
		String url = Url.url_AttentionOperation+"?actid="+actid
				+"&cid="+cid
				+"&bcuserid="+bcuserid
				+"&bcid="+bcid
				+"&type="+type
				+"&city="+city
				+"&vkey="+vkey;
		return url;
	}
}
