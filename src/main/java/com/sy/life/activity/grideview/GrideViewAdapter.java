/*
 * Backs a grid page of up to nine items, each a checkbox labelled with the item's name plus an
 * image loaded from its url. Selected items are tracked by tag in the static listCheckbox, which
 * every adapter instance and page shares. Building an adapter adds every tag on its page to that
 * list. Ticking or unticking a box then adds or removes its tag, and getListCheckBoxTag hands out
 * the live list.
 */
package com.sy.life.activity.grideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.activity.R;
import com.sy.life.activity.singleImageLoader.SingleSyncImageLoader;
import com.sy.life.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GrideViewAdapter extends BaseAdapter {

	SingleSyncImageLoader syncImageLoader;
	private List<Map> mList;
	private Context mcontext;

	// 每页显示数量
	public static final int GRIDVIEW_PAGE_SIZE = 9;
	private LayoutInflater mInflater;

	public GrideViewAdapter(Context context, List<Map> list, int page) {
		mcontext = context;
		syncImageLoader = new SingleSyncImageLoader();
		mList = new ArrayList<Map>();
		// Copies indices from page*9 up to page*9+8, clipped to the list size. With 12 items, page
		// 1 gives indices 9 to 11 and page 2 gives none.
		for (int i = page * GRIDVIEW_PAGE_SIZE; i < list.size()
				&& i < page * GRIDVIEW_PAGE_SIZE + GRIDVIEW_PAGE_SIZE; i++) {
			mList.add(list.get(i));
			// Removing before adding keeps each tag at most once and moves it to the end.
			listCheckbox.remove(list.get(i).get("tag").toString());
			listCheckbox.add(list.get(i).get("tag").toString());
		}
	}

	@Override
	public int getCount() {
		System.out.println("mList.size()----->" + mList.size());
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map appInfo = mList.get(position);
		// A fresh view is inflated on every call and convertView is ignored, so each cell gets its
		// own holder and listener.
		convertView = LayoutInflater.from(mcontext).inflate(R.layout.v_grideview_item,null);
		V_LifeHolder holder = new V_LifeHolder();
		holder.mAppIcon = (ImageView) convertView.findViewById(R.id.imgdetail);
		holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
		// 给CheckBox设置标记
		holder.checkBox.setTag(appInfo.get("tag").toString());
		holder.checkBox.setText(appInfo.get("name").toString());

		holder.checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// 保证该标记在列表中只出现一次
							listCheckbox.remove(holder.checkBox.getTag()
									.toString());
							listCheckbox.add(holder.checkBox.getTag()
									.toString());
						} else {
							listCheckbox.remove(holder.checkBox.getTag()
									.toString());
						}

					}
				});
		SimpleImageLoader.showImg(holder.mAppIcon, appInfo.get("url")
				.toString());
		return convertView;
	}

	/**
	 * Holds one cell's views, created anew per getView rather than cached on the view.
	 */
	class V_LifeHolder {
		ImageView mAppIcon;
		TextView mAppName;
		CheckBox checkBox;
	}

	// 当前选中的复选框标记
	static List<String> listCheckbox = new ArrayList<String>();

	/**
	 * Returns the shared list itself, so callers see later changes and their own edits change the
	 * selection.
	 */
	public static List<String> getListCheckBoxTag() {
		return listCheckbox;
	}
}
