/*
 * Fetches coupons filtered by the conditions in the URL and parses "couponlist" into Coupon
 * objects in the static listcoupon, which getlistcoupon_info exposes. Every outcome is reported
 * with what 1, and any text travels in obj. After a success on a new thread obj is null. It holds
 * the server's "message" for a code other than "0", a parse-failure text on JSONException, or a
 * network-failure text from sendFailure.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.Coupon;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponListByScreeningThread extends Thread {
	Handler handler;
	String url;
	static List<Coupon> listcoupon = null;
	Coupon coupon;
	/**
	 * Set only for a code other than "0" or a JSON error, so it stays null after a success on a
	 * new instance.
	 */
	String message = null;

	public GetCouponListByScreeningThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	// 通过条件筛选优惠券
	@Override
	public void run() {
		try {
			Log.d("url", "GetCouponListByScreening-->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "GetCouponListByScreening-->" + json);
			// Runs before the message is built, so both message and the static list are set when
			// the handler reads them.
			parse(json);
			System.out.println(json);
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = message;
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			sendFailure("网络连接失败");
		} catch (UnknownHostException e) {
			e.printStackTrace();
			sendFailure("网络连接失败");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			sendFailure("网络连接失败");
		}
		super.run();
	}

	/**
	 * Clears the shared list and sends the text with the same what 1 that success uses. Receivers
	 * tell the cases apart by obj and by the list.
	 */
	private void sendFailure(String text) {
		listcoupon = null;
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = text;
		handler.sendMessage(msg);
	}

	private void parse(String str) {
		if (str != null) {
			try {
				JSONObject json = new JSONObject(str);
				if (json.getString("code").equals("0")) {
					listcoupon = new ArrayList<Coupon>();
					JSONArray array = json.getJSONArray("couponlist");
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.optJSONObject(i);
						coupon = new Coupon();
						coupon.setEid(item.getString("eid"));
						coupon.setLogoimg(item.getString("logoimg"));
						coupon.setRemark(item.getString("remark"));
						coupon.setThumimg(item.getString("thumimg"));
						coupon.setTitle(item.getString("title"));
						coupon.setType(item.getString("type"));
						listcoupon.add(coupon);
					}
				} else {
					// The static list is not cleared on this path, so coupons from an earlier run
					// remain. If "message" is missing, the catch below replaces it with the
					// parse-failure text.
					message = json.getString("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Also reached when "code" is missing or the body is not JSON.
				listcoupon = null;
				message = "数据解析失败";
			}
		}
	}

	public static List<Coupon> getlistcoupon_info() {
		return listcoupon;
	}
}
