/*
 * Fetches a special-offer detail: "info" and "remark" text plus a "store" array parsed into
 * DiscountDetailListStore objects. The store list is attached to the DiscountDetail and also kept
 * in a static list read by getlistDiscountDetailListStore_info. Success sends the DiscountDetail,
 * or null, in a Bundle under "DiscountDetail" with what 1. The three network exceptions clear the
 * static list and send an empty what 1, so only the bundle separates the two cases.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sy.life.entity.DiscountDetail;
import com.sy.life.entity.DiscountDetailListStore;
import com.sy.life.help.Helper;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 特惠详情的解析
public class GetDiscountDetailThread extends Thread {

	Handler handler;
	String url;
	DiscountDetail discountDetail;
	/**
	 * Static and shared by every instance. After a successful parse it is the same list object
	 * held by the returned DiscountDetail.
	 */
	static List<DiscountDetailListStore> listDiscountDetailListStore = null;
	DiscountDetailListStore discountDetailListStore;

	public GetDiscountDetailThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			String json = Helper.getJsonString(url);
			// parse returns null for a null body, a code other than "0" or any exception, so the
			// bundle may carry null.
			discountDetail = parse(json);
			System.out.println(json);
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putSerializable("DiscountDetail", discountDetail);
			msg.setData(bundle);
			msg.what = 1;
			handler.sendMessage(msg);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			listDiscountDetailListStore = null;
			// Same what as success, but with no data bundle.
			handler.sendEmptyMessage(1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			listDiscountDetailListStore = null;
			handler.sendEmptyMessage(1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			listDiscountDetailListStore = null;
			handler.sendEmptyMessage(1);
		}
		super.run();
	}

	private DiscountDetail parse(String str) {
		try {
			if (str != null) {
				JSONObject json = new JSONObject(str);
				if (json.getString("code").toString().trim().equals("0")) {
					// Also overwrites the discountDetail field, which run then assigns again from
					// the return value.
					discountDetail = new DiscountDetail();
					discountDetail.setInfo(json.getString("info"));
					discountDetail.setRemark(json.getString("remark"));

					JSONArray array = json.getJSONArray("store");
					// Replaced before the loop, so an exception partway through leaves partial
					// stores in the static list while parse returns null. For example, if the
					// second store lacks "pho", the list holds one store and the message carries
					// null.
					listDiscountDetailListStore = new ArrayList<DiscountDetailListStore>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.optJSONObject(i);
						discountDetailListStore = new DiscountDetailListStore();
						discountDetailListStore.setArs(item.getString("ars"));
						discountDetailListStore.setId(item.getString("id"));
						discountDetailListStore.setLat(item.getString("lat"));
						discountDetailListStore.setLon(item.getString("lon"));
						discountDetailListStore.setName(item.getString("name"));
						discountDetailListStore.setPho(item.getString("pho"));
						discountDetailListStore.setType(item.getString("type"));
						listDiscountDetailListStore
								.add(discountDetailListStore);
					}
					discountDetail
							.setListDiscountDetailListStore(listDiscountDetailListStore);
					return discountDetail;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for a null body, a code other than "0" or any exception caught above.
		return null;

	}

	public static List<DiscountDetailListStore> getlistDiscountDetailListStore_info() {
		return listDiscountDetailListStore;

	}

}
