/*
 * Builds two coupon URLs: a paged coupon list filtered by merchant and user, and a coupon delete
 * request. Each passes its query values, in query order, to Helper.vkeyBack and appends the result
 * as vkey.
 */
package com.sy.life.manager;

import android.app.Activity;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : GetCouponListByScreeningManager<br/> Reason : 获得优惠券信息 <br/>
 */
public class GetCouponListByScreeningManager {
	Activity activity;

	public GetCouponListByScreeningManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public String GetCouponListByScreeningURL(String actid, String buserid, String cid,int page,
			int pagesize) {
		String vkey = Helper.vkeyBack(actid, buserid, cid,page,pagesize);
		String url = Url.url_GetCouponListByScreening+ "?actid=" +  actid + "&buserid=" +
				buserid + "&cid=" +  cid + "&page=" +page + "&pagesize=" + pagesize + "&vkey=" + vkey;
		
		System.out.println("url_GetCouponListByScreening----------->" + url);
		return url;
	}
	/**
	 * flag is appended as decimal text, so 1 gives &flag=1, while vkeyBack receives the int
	 * itself.
	 */
	public String GetDeleteCouponURL(String actid, String cid, String eid,int flag) {
		String vkey = Helper.vkeyBack(actid, cid, eid,flag);
		String url = Url.url_GetDeleteCoupon+ "?actid=" +  actid + "&cid=" +
				cid + "&eid=" +  eid + "&flag=" +flag + "&vkey=" + vkey;
		System.out.println("GetDeleteCouponUR----------->" + url);
		return url;
	}
	
}
