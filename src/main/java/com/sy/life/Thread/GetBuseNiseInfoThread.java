/*
 * Fetches one merchant's details from the URL and reads the "buser" object into a single
 * Buserinfo. run sends that object, or null, to the Handler in a Bundle under "buserinfo" with
 * what 1. A timeout, an unknown host or FileNotFoundException instead sends what 10 with a fixed
 * network-failure text as obj. No static state is kept, so the result travels only in the message.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.entity.Buserinfo;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

public class GetBuseNiseInfoThread extends Thread {

	String url;
	Handler handler;
	/**
	 * Written by parse as well as by run. It is null on a new instance until a parse succeeds.
	 */
	Buserinfo buserinfo;

	public GetBuseNiseInfoThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			Log.d("url", "GetBuseNiseInfo--->" + url);
			String json = Helper.getJsonString(url);
			Log.d("json", "GetBuseNiseInfo-->" + json);
			// parse assigns this field itself and returns it, so this assignment stores the same
			// reference.
			buserinfo = parse(json);
			System.out.println(json);
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			// May be null after a failed parse, so receivers of what 1 must handle a null
			// "buserinfo".
			bundle.putSerializable("buserinfo", buserinfo);
			System.out.println("--->" + buserinfo);
			msg.setData(bundle);
			msg.what = 1;
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			// obtainMessage(what, obj) sets both values, so the receiver gets code 10 with the
			// text in obj.
			handler.sendMessage(handler.obtainMessage(10, "网络连接失败"));
		} catch (UnknownHostException e) {
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(10, "网络连接失败"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(10, "网络连接失败"));
		}
		super.run();
	}

	private Buserinfo parse(String str) {
		// With a null body the field is returned unchanged, which on a new instance is null.
		if (str != null) {
			try {
				JSONObject item = new JSONObject(str);
				// A code other than "0" throws nothing and returns the field as it was. The code
				// is trimmed before the comparison.
				if (item.getString("code").toString().trim().equals("0")) {
					// Created before "buser" is read; an exception on any later key clears it again.
					buserinfo = new Buserinfo();
					JSONObject subItem = item.getJSONObject("buser");
					buserinfo.setAddress(subItem.getString("address"));
					buserinfo.setAnnouncement(subItem.getString("announcement"));
					buserinfo.setBcid(subItem.getString("bcid"));
					buserinfo.setBcname(subItem.getString("bcname"));
					buserinfo.setBusername(subItem.getString("busername"));
					buserinfo.setBusernum(subItem.getString("busernum"));
					buserinfo.setBusiness(subItem.getString("business"));
					buserinfo.setCity(subItem.getString("city"));
					buserinfo.setCuponnum(subItem.getString("cuponnum"));
					buserinfo.setDistance(subItem.getString("distance"));
					buserinfo.setFannum(subItem.getString("fannum"));
					buserinfo.setFirstcoupon(subItem.getString("firstcoupon"));
					buserinfo.setId(subItem.getString("id"));
					buserinfo.setItemidlist(subItem.getString("itemidlist"));
					buserinfo.setItemnum(subItem.getString("itemnum"));
					buserinfo.setLastcomment(subItem.getString("lastcomment"));
					buserinfo.setLatitude(subItem.getString("latitude"));
					buserinfo.setLinkmpno(subItem.getString("linkmpno"));
					buserinfo.setLogo(subItem.getString("logoimg"));
					buserinfo.setLongitude(subItem.getString("longitude"));
					buserinfo.setPostnum(subItem.getString("postnum"));
					buserinfo.setService(subItem.getString("service"));
					// Unlike the list parsers in GetBuserListThread and GetBUserListByLandmar,
					// this one also reads commentcount, firstitem and announcementcount. All three
					// must be present, or the whole result becomes null.
					buserinfo.setCommentcount(subItem.getString("commentcount"));
					buserinfo.setFirstitem(subItem.getString("firstitem"));
					buserinfo.setAnnouncementcount(subItem
							.getString("announcementcount"));

					buserinfo.setKeyword(subItem.getString("keyword"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including a missing key, discards the partly filled object.
				buserinfo = null;
			}
		}
		return buserinfo;

	}

}
