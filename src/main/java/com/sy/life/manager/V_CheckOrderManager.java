/*
 * Builds two order URLs: an SMS-code check carrying the phone, code, login flag, item, count,
 * score, money and device fields, and a mobile payment request for an order number and type.
 */
package com.sy.life.manager;

import android.app.Activity;
import android.util.Log;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * ClassName : V_CheckOrderManager<br/>
 */
public class V_CheckOrderManager {
	Activity activity;

	public V_CheckOrderManager(Activity activity) {
		super();
		this.activity = activity;
	}
	public String getVLCheckSMSCodeURL(String actid, String mpno, String vcode,String islogin,String itemid,String count,String score,String money,String mtype,String mversion,String mcode) {
		// vkeyBack receives all eleven query values in the same order they appear in the query.
		String vkey = Helper.vkeyBack(actid, mpno, vcode,islogin,itemid,count,score,money,mtype,mversion,mcode);
		String url = Url.url_VLCheckSMSCode+ "?actid=" + actid + "&mpno=" + mpno  + "&vcode=" +vcode
				+"&islogin="+islogin
				+ "&itemid=" + itemid +"&count=" + count + "&score=" + score + "&money=" + money
				+ "&mtype=" + mtype+ "&mversion=" +mversion
				+"&mcode="+mcode
				+ "&vkey=" +vkey;
		return url;
	}
	public String getMobilePayURL(String actid, String orderno,int type) {
		String vkey = Helper.vkeyBack(actid, orderno,type);
		// type is appended as decimal text, so 2 gives &type=2, and the URL is logged under the
		// tag url.
		String url = Url.url_MobilePay+"?actid=" +  actid + "&orderno="  +orderno + "&type=" +type + "&vkey=" + vkey;
		Log.d("url", url);
		return url;
	}
}
