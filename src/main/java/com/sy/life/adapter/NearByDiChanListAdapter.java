package com.sy.life.adapter;

import android.content.Context;

import com.sy.life.entity.Buserinfo;

import java.util.List;

/**
 * Merchant search results: the same merchant rows as the followed-merchants list.
 */
public class NearByDiChanListAdapter extends BuserNiseItemAdapter {
	public NearByDiChanListAdapter(Context context, List<Buserinfo> listStatus) {
		super(context, listStatus);
	}
}
