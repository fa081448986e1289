/*
 * Fetches a merchant list from the URL and parses each "buserlist" entry into a Buserinfo. The
 * list is stored in a static field that getlistBuserinfo reads. On success the message also
 * carries the last parsed Buserinfo in a Bundle under "buserinfo". On a timeout, an unknown host
 * or FileNotFoundException, sendNoResult clears the list instead. Both paths send what 1, so the
 * message code is the same and only the list and the bundle differ.
 */
package com.sy.life.Thread;

import android.os.Bundle;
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

public class GetBUserListByLandmar extends Thread {
	String url;
	Handler handler;
	/**
	 * Static, so every instance shares it. Every outcome of run overwrites it, either with parse's
	 * return value or with null.
	 */
	static List<Buserinfo> listBuserinfo;
	/**
	 * Holds the last entry parsed. It stays null on a new instance when nothing was parsed.
	 */
	Buserinfo buserinfo;

	public GetBUserListByLandmar(Handler handler, String url) {
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			String json = Helper.getJsonString(url);
			// The return value replaces the static list. When parse returns null (null body, code
			// other than "0", or any exception), earlier results are cleared.
			listBuserinfo = parse(json);
			System.out.println(json);
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			// Only the final list entry goes in the bundle, not the whole list. putSerializable
			// requires Buserinfo to be Serializable.
			bundle.putSerializable("buserinfo", buserinfo);
			msg.setData(bundle);
			msg.what = 1;
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			sendNoResult();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			sendNoResult();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			sendNoResult();
		}
		super.run();
	}

	/**
	 * Shared by the three network exceptions: it clears the shared list and sends an empty message
	 * with the same what 1 that success uses.
	 */
	private void sendNoResult() {
		listBuserinfo = null;
		handler.sendEmptyMessage(1);
	}

	private List<Buserinfo> parse(String str) {
		try {
			if (str != null) {
				JSONObject json = new JSONObject(str);
				// Trimmed before the comparison, so a code like "0 " with padding still counts as
				// success.
				if (json.getString("code").toString().trim().equals("0")) {
					JSONArray array = json.getJSONArray("buserlist");
					listBuserinfo = new ArrayList<Buserinfo>();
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
						// The JSON key "logoimg" is stored through setLogo.
						buserinfo.setLogo(item.getString("logoimg"));
						buserinfo.setLongitude(item.getString("longitude"));
						buserinfo.setPostnum(item.getString("postnum"));
						buserinfo.setService(item.getString("service"));

						buserinfo.setKeyword(item.getString("keyword"));
						listBuserinfo.add(buserinfo);
					}
					return listBuserinfo;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for a null body, a code other than "0" or any exception. A failure partway
		// through the loop discards the entries already added, because run stores this null.
		return null;
	}

	public static List<Buserinfo> getlistBuserinfo() {
		return listBuserinfo;
	}
}
