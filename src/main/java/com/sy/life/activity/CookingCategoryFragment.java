/*
 * Shows the list of top-level cooking categories. In the R.id.cooking_second_type container it
 * hosts a SecondTypeFragment listing the selected category's second-level items.
 * CategoryListAdapter reads the shared categories list, and CategoryItemClickListener flips its
 * click flags before calling showSecondTypes. The selected index survives recreation through
 * onSaveInstanceState and onActivityCreated. The listener set here is passed to each new
 * SecondTypeFragment.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sy.life.entity.CategoryEntity;

import java.util.ArrayList;

public final class CookingCategoryFragment extends Fragment {

	private ListView categoryListView;
	private AreaPickListener listener = null;
	/**
	 * Raw list of CategoryEntity; onCreate makes sure it is non-null, and setCategories ignores
	 * null.
	 */
	ArrayList categories = null;
	private CategoryListAdapter adapter = null;
	/**
	 * Index into categories of the category whose items are shown; saved under "curChoice".
	 */
	private int selectedIndex = 0;

	public static CookingCategoryFragment newInstance() {
		CookingCategoryFragment f = new CookingCategoryFragment();
		return f;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.cooking_category, container, false);

		categoryListView = (ListView) v.findViewById(R.id.cooking_category_list);
		// The adapter already exists here, because onCreate runs before onCreateView.
		categoryListView.setAdapter(adapter);

		// Builds or refreshes the second-level panel for the current selection each time the view
		// is created.
		showSecondTypes(selectedIndex);
		return v;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	public final void setOnSecondTypeSelectedListener(
			AreaPickListener listener) {
		this.listener = listener;
	}

	/**
	 * Marks the category whose id equals uuid as clicked and every other one as not clicked, then
	 * shows its items. If no id matches, all flags are cleared and selectedIndex keeps its
	 * previous value.
	 */
	public final void selectCategoryById(String uuid) {
		for (int i = 0; i < categories.size(); i++) {
			if (!((CategoryEntity)categories.get(i)).getId().equals(uuid)) {
				((CategoryEntity)categories.get(i)).setClick(false);
			}else {
			    selectedIndex = i;
				((CategoryEntity)categories.get(i)).setClick(true);
			}
		}
		adapter.notifyDataSetChanged();
		showSecondTypes(selectedIndex);
	}

	public final void setCategories(ArrayList cate) {
		if (cate != null) {
			categories = cate;
		}
		// Before onCreate the adapter is null, so only the list is stored; onCreateView later
		// shows the second-level panel.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			showSecondTypes(selectedIndex);
		}
	}

	public final void showSecondTypes(int index) {
		// An empty list shows nothing, which also keeps get(selectedIndex) below from failing.
		if (categories.size() == 0) {
			return;
		}
		selectedIndex = index;
		SecondTypeFragment secondTypeFragment = (SecondTypeFragment)getFragmentManager().findFragmentById(
				R.id.cooking_second_type);
		// Reuses the existing panel only when its "index" argument matches. For example, if index
		// 2 is shown and index 2 is requested, its list is swapped and refreshed; requesting 3
		// replaces the panel with a new fragment.
		if (secondTypeFragment != null
				&& secondTypeFragment.getArguments().getInt("index", 0) == index) {
			secondTypeFragment
					.setSecondTypes(((CategoryEntity)categories.get(selectedIndex))
							.getSecondTypeList());
			secondTypeFragment.refresh(); // 刷新ListView
		} else {
			int currentIndex = selectedIndex;
			CategoryEntity categoryEntity = (CategoryEntity)categories.get(selectedIndex);
			secondTypeFragment = new SecondTypeFragment();
			Bundle args = new Bundle();
			args.putInt("index", currentIndex);
			secondTypeFragment.setArguments(args);
			secondTypeFragment.setCategory(categoryEntity);
			secondTypeFragment
					.setOnSecondTypeSelectedListener(listener);
			secondTypeFragment
					.setSecondTypes(((CategoryEntity)categories.get(selectedIndex))
							.getSecondTypeList());

			android.support.v4.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// replace removes the old panel, and disallowAddToBackStack keeps the back button from
			// bringing earlier categories back.
			transaction.replace(R.id.cooking_second_type, secondTypeFragment);
			transaction.disallowAddToBackStack();
			transaction.commit();
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps a list that setCategories stored before onCreate ran.
		if (categories==null) {
			categories = new ArrayList<CategoryEntity>();
		}
		getActivity();
		adapter = new CategoryListAdapter(this);
		
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Restores the selection saved under "curChoice" in onSaveInstanceState(Bundle).
		if (savedInstanceState != null) {
			selectedIndex = savedInstanceState.getInt("curChoice", 0);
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
