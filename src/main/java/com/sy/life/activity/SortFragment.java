package com.sy.life.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public final class SortFragment extends Fragment {
	AreaPickListener changeListener;
	ArrayList sortItems = null;
	private ListView listView;
	private SortAdapter adapter = null;
	private int curChoice = 0;

	public static SortFragment newInstance() {
		return new SortFragment();
	}

	@Override
	public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View sortFragmentView = inflater.inflate(R.layout.sort, container, false);
		listView = (ListView) sortFragmentView.findViewById(R.id.sort_list);
		listView.setAdapter(adapter);
		return sortFragmentView;
	}

	/**
	 * 将Fragment和Activity绑定上
	 * 
	 * @param activity
	 *            所在Activity的引用
	 */

	@Override
	public final void a(Activity activity) {
		super.a(activity);
	}

	/**
	 * 设置点击ListView单项的回调接口
	 * 
	 * @param pickListener
	 *            事件的具体处理实现
	 */
	public final void setOnSortChangeListener(final AreaPickListener pickListener) {
		changeListener = pickListener;
	}

	/**
	 * 设置数据
	 * 
	 * @param entities
	 *            最新的数据
	 */
	public final void setSortItems(ArrayList entities) {
		// A null argument keeps the current list but still refreshes the adapter.
		if (entities != null) {
			sortItems = entities;
		}
		// The adapter may not exist yet; the stored list is picked up once it is created.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
		// A list must exist before the adapter is built, because getCount calls size on it.
		if (sortItems == null) {
			this.sortItems = new ArrayList();
		}
		d();
		adapter = new SortAdapter(this);
	}

	/**
	 * 恢复保存的选中项
	 * 
	 * @param savedInstanceState
	 */

	@Override
	public final void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		if (savedInstanceState != null) {
			// Defaults to 0 when the key is absent. The key must match the one written in
			// d(Bundle).
			curChoice = savedInstanceState.getInt("curChoice", 0);
		}
	}

	/**
	 * 保存的状态
	 * 
	 * @param outState
	 *            当前层次的状态Bundle
	 */

	@Override
	public final void d(Bundle outState) {
		super.d(outState);
		// This key is read back by c(Bundle).
		outState.putInt("curChoice", curChoice);
	}

	@Override
	public final void p() {
		super.p();
	}

	@Override
	public final void q() {
		super.q();
	}

	@Override
	public final void s() {
		super.s();
	}

	@Override
	public final void t() {
		super.t();
	}
}
