/*
 * Shows the sub-areas of one first-level area. CategoryFragment builds it through newInstance with
 * the area's index, then supplies the listener and the sub-area list. The adapter built in
 * onCreate reads subAreas from here, and row taps reach listener through SubCategoryClickListener
 * together with selectedArea.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sy.life.entity.AreaEntity;

import java.util.ArrayList;

public final class SubCategoryFragment extends Fragment {
	
	public static SubCategoryFragment newInstance(final int index, AreaEntity area) {
		final SubCategoryFragment fragment = new SubCategoryFragment();
		
		Bundle bundle = new Bundle();
		// The index lets CategoryFragment tell whether the shown panel already belongs to the area
		// it wants.
		bundle.putSerializable("index", index);
		
		fragment.setArguments(bundle);
		fragment.setArea(area);
		return fragment;
	}

	// 当前一级商圈
	AreaEntity selectedArea = null;
	
	// 当前一级商圈下的二级商圈
	ArrayList subAreas = null;
	
	private SubCategoryAdapter adapter = null;
	
	private ListView listView = null;
	
	AreaPickListener listener = null;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.business_area_sec, container, false);
		listView = (ListView) view.findViewById(R.id.sec_area_list);
		listView.setAdapter(adapter);
		return view;
	}

	public final void setListener(AreaPickListener listener) {
		this.listener = listener;
	}
	
	public final void setArea(AreaEntity areaEntity) {
		this.selectedArea = areaEntity;
	}
	
	/**
	 * A null list is ignored; the adapter redraws only once onCreate has built it.
	 */
	public final void setSubAreas(ArrayList areas) {
		if (areas != null) {
			subAreas = areas;
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Uses the adapter, so it can only be called after onCreate.
	 */
	public final void refresh() {
		// 刷新二级商圈列表数据
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An empty list is created only when setSubAreas has not supplied one beforehand.
		if (subAreas == null) {
			subAreas = new ArrayList();
		}
		
		getActivity();
		adapter = new SubCategoryAdapter(this);
	}
	
	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}
}
