/*
 * Adapter for the home list, which mixes Activityinfo with other Base_ActivityinfoAndDynamicininfo
 * items. firstOpen is fixed for the adapter's lifetime. Each row shows the merchant name, a
 * formatted time, a title or content text, a source line for Dynamicininfo, and a logo and
 * thumbnail loaded by SimpleImageLoader.
 */
package com.sy.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.activity.R;
import com.sy.life.entity.Activityinfo;
import com.sy.life.entity.Base_ActivityinfoAndDynamicininfo;
import com.sy.life.entity.Dynamicininfo;
import com.sy.life.help.Helper;
import com.sy.life.imgCache.SimpleImageLoader;

import java.util.List;

/**
 * Home list of merchants' activities and posts. Before the first pull after install (firstOpen)
 * it shows one row only: the hint to pull down.
 */
public class HomeListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<Base_ActivityinfoAndDynamicininfo> items;
	private final boolean firstOpen;

	public HomeListAdapter(Context context, List<Base_ActivityinfoAndDynamicininfo> items, boolean firstOpen) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.firstOpen = firstOpen;
	}

	@Override
	public int getCount() {
		// With firstOpen the list is ignored and may be empty; otherwise it must be non-null.
		return firstOpen ? 1 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return firstOpen ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep the hint layout and the item layout from being recycled into each
		// other; the type follows firstOpen, not the item.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return firstOpen ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (firstOpen) {
			// A recycled view is reused as it is, since the view-type split ensures it is already
			// the firstpull layout.
			return convertView != null ? convertView : inflater.inflate(R.layout.firstpull, null);
		}
		// convertView is reused, so every field below is set on every call, blanks included, or a
		// recycled row would keep the previous item's text and pictures.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.v_home_item, null);
		ImageView head = (ImageView) view.findViewById(R.id.img_wb_item_head);
		ImageView picture = (ImageView) view.findViewById(R.id.img_wb_item_content_pic);
		TextView name = (TextView) view.findViewById(R.id.txt_wb_item_uname);
		TextView content = (TextView) view.findViewById(R.id.tv_content);
		TextView time = (TextView) view.findViewById(R.id.tv_time);
		TextView source = (TextView) view.findViewById(R.id.tv_come);
		Base_ActivityinfoAndDynamicininfo item = items.get(position);
		name.setText(item.getBcname());
		time.setText(Helper.getTime(item.getCreatetime()));
		if (item instanceof Activityinfo) {
			content.setText(((Activityinfo) item).getTitle());
			// Cleared so that a recycled row does not keep an old source line.
			source.setText("");
		} else {
			content.setText(item.getContent());
			// The source shows only for a Dynamicininfo with a non-empty source, as "来自" followed
			// by it; every other case blanks the line.
			source.setText(item instanceof Dynamicininfo && !Helper.isNull(((Dynamicininfo) item).getSource())
					? "来自" + ((Dynamicininfo) item).getSource() : "");
		}
		if (Helper.isNull(item.getBclogo())) {
			head.setImageResource(R.drawable.ic_launcher);
		} else {
			SimpleImageLoader.showImg(head, item.getBclogo());
		}
		if (Helper.isNull(item.getThumimg())) {
			// Hidden when there is no thumbnail; the other branch makes it visible again, because
			// a recycled row may arrive hidden.
			picture.setVisibility(View.GONE);
		} else {
			picture.setVisibility(View.VISIBLE);
			SimpleImageLoader.showImg(picture, item.getThumimg());
		}
		return view;
	}
}
