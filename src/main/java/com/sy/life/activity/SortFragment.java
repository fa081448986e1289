/*
 * Shows a list of sort options through SortAdapter and reports a picked position to an
 * AreaPickListener. onCreate creates the list and adapter, onCreateView binds the adapter to the
 * ListView, and setSortItems swaps data and refreshes. curChoice is saved to and restored from the
 * state bundle under one key.
 */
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
	/**
	 * Set through setOnSortChangeListener; SortItemClickListener calls it on every row tap, so it
	 * must be set before the user can tap.
	 */
	AreaPickListener changeListener;
	/**
	 * Shared with SortAdapter and SortItemClickListener, which read and update it directly;
	 * onCreate replaces null with an empty list.
	 */
	ArrayList sortItems = null;
	private ListView listView;
	/**
	 * Created in onCreate, which runs before onCreateView, so setAdapter receives a non-null
	 * adapter.
	 */
	private SortAdapter adapter = null;
	private int curChoice = 0;

	public static SortFragment newInstance() {
		return new SortFragment();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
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
		// Before onCreate the adapter is null, so data set early is stored and shown once the
		// adapter exists.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps a list passed to setSortItems before onCreate instead of replacing it.
		if (sortItems == null) {
			this.sortItems = new ArrayList();
		}
		getActivity();
		adapter = new SortAdapter(this);
	}

	/**
	 * 恢复保存的选中项
	 * 
	 * @param savedInstanceState
	 */

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			// Defaults to 0 when the key is absent. The key must match the one written in
			// onSaveInstanceState(Bundle).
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
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This key is read back by onActivityCreated(Bundle).
		outState.putInt("curChoice", curChoice);
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
