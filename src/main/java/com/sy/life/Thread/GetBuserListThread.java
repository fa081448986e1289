/*
 * Loads a merchant list from the URL and parses each "buserlist" entry into a Buserinfo kept in
 * the static listBuserinfo, which getlistBuserinfo exposes. The URL and the body are logged
 * through Helper. The handler gets what 2 once the fetch returns, even if parsing failed. Because
 * the list is static, every instance shares it.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import com.sy.life.entity.Buserinfo;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBuserListThread extends Thread {
	String url;
	Handler handler;
	/**
	 * A separate field from the one of the same name in GetBUserListByLandmar. It is never cleared
	 * here: network exceptions and codes other than "0" keep the previous list.
	 */
	static List<Buserinfo> listBuserinfo = null;
	Buserinfo buserinfo;

	// 获取商家列表
	public GetBuserListThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			Helper.log_url("GetBuserListThread-->" + url);
			String json = Helper.getJsonString(url);
			Helper.Log_json("GetBuserListThread-->" + json);
			// The return value is ignored because parse writes the static field itself.
			parse(json);
			System.out.println(json);
			// Success uses what 2; timeouts, unknown hosts and FileNotFoundException
			// send 100 instead.
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			// Unlike the FileNotFoundException case below, these two are not printed.
			handler.sendEmptyMessage(100);
		} catch (UnknownHostException e) {
			handler.sendEmptyMessage(100);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(100);
		}
		super.run();
	}

	private List<Buserinfo> parse(String str) {
		if (str != null) {
			try {
				JSONObject json = new JSONObject(str);
				if (json.getString("code").toString().trim().equals("0")) {
					// Allocated before "buserlist" is read, so {"code":"0"} without that key
					// leaves an empty list. An error partway through keeps the entries already
					// added.
					listBuserinfo = new ArrayList<Buserinfo>();
					JSONArray array = json.getJSONArray("buserlist");
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.optJSONObject(i);
						buserinfo = new Buserinfo();
						buserinfo.setAddress(item.getString("address"));
						buserinfo.setAnnouncement(item
								.getString("announcement"));
						buserinfo.setBcid(item.getString("bcid"));
						buserinfo.setBcname(item.getString("bcname"));
						buserinfo.setBusername(item.getString("busername"));
						buserinfo.setBusernum(item.getString("busernum"));
						buserinfo.setBusiness(item.getString("business"));
						buserinfo.setCity(item.getString("city"));
						buserinfo.setCuponnum(item.getString("cuponnum"));
						buserinfo.setDistance(item.getString("distance"));
						buserinfo.setFannum(item.getString("fannum"));
						buserinfo.setFirstcoupon(item.getString("firstcoupon"));
						buserinfo.setId(item.getString("id"));
						buserinfo.setItemidlist(item.getString("itemidlist"));
						buserinfo.setItemnum(item.getString("itemnum"));
						buserinfo.setLastcomment(item.getString("lastcomment"));
						buserinfo.setLatitude(item.getString("latitude"));
						buserinfo.setLinkmpno(item.getString("linkmpno"));
						// The same "logoimg" value is stored twice, through setLogo and
						// setLogoimg.
						buserinfo.setLogo(item.getString("logoimg"));
						buserinfo.setLogoimg(item.getString("logoimg"));

						buserinfo.setKeyword(item.getString("keyword"));
						buserinfo.setLongitude(item.getString("longitude"));
						buserinfo.setPostnum(item.getString("postnum"));
						buserinfo.setService(item.getString("service"));
						listBuserinfo.add(buserinfo);
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Returns whatever the static field holds: a fresh list, a partly filled one, or an
		// earlier run's list.
		return listBuserinfo;

	}

	public static List<Buserinfo> getlistBuserinfo() {
		return listBuserinfo;
	}
}
