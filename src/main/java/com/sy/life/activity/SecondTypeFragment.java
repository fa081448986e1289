/*
 * Lists the second-level items of one category and passes a pick to its listener through the
 * adapter's click listeners. CookingCategoryFragment sets category, secondTypes and listener
 * before adding it. Later it may swap the list and call refresh in place.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sy.life.entity.CategoryEntity;
import com.sy.life.entity.SecondTypeEntity;

import java.util.ArrayList;

/**
 * The category fragment.
 */
public final class SecondTypeFragment extends Fragment {

	private ListView listView;
	CategoryEntity category = null;
	/**
	 * setSecondTypes stores the given list itself, not a copy, and ignores null.
	 */
	ArrayList secondTypes = null;
	private SecondTypeAdapter adapter = null;
	AreaPickListener listener = null;

	/**
	 * Valid only after onCreate, which creates the adapter.
	 */
	public final void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.cooking_category_sec, container, false);

		listView = (ListView) v.findViewById(R.id.cooking_category_sec_list);
		listView.setAdapter(adapter);

		return v;
	}

	public final void setOnSecondTypeSelectedListener(AreaPickListener listener1) {
		listener = listener1;
	}

	public final void setCategory(CategoryEntity category1) {
		category = category1;
	}

	public final void setSecondTypes(ArrayList secondTypes1) {
		if (secondTypes1 != null) {
			secondTypes = secondTypes1;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps a list set by setSecondTypes before onCreate; otherwise the list starts empty.
		if (secondTypes == null) {
			secondTypes = new ArrayList<SecondTypeEntity>();
		}

		getActivity();
		adapter = new SecondTypeAdapter(this);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}
}
