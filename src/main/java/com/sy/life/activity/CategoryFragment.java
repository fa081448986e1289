/*
 * Shows the list of first-level business areas and keeps the sub-area panel in the
 * business_area_details container in step with the selected one. Area data arrives through
 * setData, possibly before onCreate, and the adapter built in onCreate reads areaList directly.
 * selectedIndex records which area the panel shows. showAreaDetail either updates the panel
 * already built for that index or replaces it with a new SubCategoryFragment, which receives the
 * same AreaPickListener, so a picked sub-area goes straight to that listener.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sy.life.entity.AreaEntity;

import java.util.ArrayList;
import java.util.HashMap;

public final class CategoryFragment extends Fragment {

	public static CategoryFragment newInstance() {
		return new CategoryFragment();
	}

	private AreaPickListener listener = null;
	private CategoryAdapter adapter = null;

	// 一级商圈列表
	ArrayList areaList = null;
	// 二级商圈列表
	HashMap subAreas = null;

	/**
	 * Index in areaList of the area whose sub-areas are shown; it is saved across recreation under
	 * "curChoice".
	 */
	private int selectedIndex = 0;

	private ListView listView;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.business_area, container, false);
		listView = (ListView) view.findViewById(R.id.business_area_list);
		listView.setAdapter(adapter);
		// 根据选中位置获取二级商圈
		showAreaDetail(selectedIndex);
		return view;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public final void setListener(AreaPickListener listener) {
		this.listener = listener;
	}

	/**
	 * Marks the area with the given id as the only selected one and shows its sub-areas; when no
	 * id matches, every flag is cleared and selectedIndex keeps its old value. It needs the
	 * adapter, so it can only be called after onCreate.
	 */
	public final void selectArea(final String id) {

		for (int i = 0; i < areaList.size(); i++) {
			if (!((AreaEntity) areaList.get(i)).getId().equals(id)) {
				((AreaEntity) areaList.get(i)).setClick(false);
			} else {
				selectedIndex = i;
				((AreaEntity) areaList.get(i)).setClick(true);
			}
		}

		// 更新商圈列表
		adapter.notifyDataSetChanged();
		showAreaDetail(selectedIndex);
	}

	/**
	 * A null argument keeps the current list or map. Before onCreate the adapter is null, so the
	 * data is only stored; after onCreate the list is redrawn and the panel is updated for the
	 * current selection.
	 */
	public final void setData(final ArrayList areas, final HashMap subAreaMap) {
		if (areas != null) {
			areaList = areas;
		}
		if (subAreaMap != null) {
			subAreas = subAreaMap;
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			showAreaDetail(selectedIndex);
		}
	}

	/**
	 * Shows the sub-areas of the area at index, looked up in subAreas by that area's id; with an
	 * empty areaList it returns without changing selectedIndex.
	 */
	public final void showAreaDetail(int index) {
		
		if (areaList.size() == 0) {
			return;
		}
		selectedIndex = index;

		// 检查当前二级类别菜单
		SubCategoryFragment fragment = (SubCategoryFragment) getFragmentManager().findFragmentById(R.id.business_area_details);
		// A new panel is built when the container holds none or holds one made for another index,
		// for example selecting index 1 while the panel was built for index 0; otherwise the
		// existing panel gets the new area and list and is refreshed in place.
		if (fragment == null || fragment.getArguments().getInt("index", 0) != index) {
			// 加入新的二级类别菜单
			fragment = SubCategoryFragment.newInstance(index, (AreaEntity) areaList.get(selectedIndex));
			fragment.setListener(listener);
			// subAreas may hold no entry for this id; setSubAreas ignores null, so a new panel
			// keeps the empty list its onCreate creates.
			fragment.setSubAreas((ArrayList) subAreas.get(((AreaEntity) areaList.get(selectedIndex)).getId()));
			android.support.v4.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.business_area_details, fragment);
			// The swap is kept off the back stack, so Back does not return to an earlier panel.
			transaction.disallowAddToBackStack();
			transaction.commit();
		} else {
			fragment.setArea((AreaEntity) areaList.get(selectedIndex));
			fragment.setSubAreas((ArrayList) subAreas.get(((AreaEntity) areaList.get(selectedIndex)).getId()));
			fragment.refresh();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The lists are created only when setData has not already supplied them.
		if (areaList == null) {
			areaList = new ArrayList();
		}
		
		if (subAreas == null) {
			subAreas = new HashMap();
		}

		getActivity();
		// The adapter exists only from here on, which is why setData checks it for null.
		adapter = new CategoryAdapter(this);
	}

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		if (bundle != null) {
			// Restores the index written by onSaveInstanceState under the same key.
			selectedIndex = bundle.getInt("curChoice", 0);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("curChoice", selectedIndex);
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
