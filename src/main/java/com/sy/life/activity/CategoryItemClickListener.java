/*
 * Handles a tap on a top-level category row. It marks only that row's entity as clicked and clears
 * every clicked flag in its second-level list. It then redraws the category list and asks the
 * owning fragment to show that category's second-level items.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.CategoryEntity;
import com.sy.life.entity.SecondTypeEntity;

import java.util.ArrayList;

final class CategoryItemClickListener implements View.OnClickListener {
	final CategoryListAdapter adapter;
	private final int position;
	CategoryItemClickListener(CategoryListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		// One pass sets the flag true at position and false everywhere else, so at most one
		// category stays highlighted.
		for (int i = 0; i < adapter.fragment.categories.size(); i++) {
			if (i == position) {
				((CategoryEntity)adapter.fragment.categories.get(i)).setClick(true);
			} else {
				((CategoryEntity)adapter.fragment.categories.get(i)).setClick(false);
			}
		}
		//reset the second type 
		ArrayList<SecondTypeEntity> list = ((CategoryEntity)adapter.fragment.categories.get(position)).getSecondTypeList();
		// Clearing these flags means the newly shown second-level list starts with no highlighted
		// item.
		for (int i=0; i<list.size(); i++) {
			list.get(i).setClick(false);
		}
		
		adapter.notifyDataSetChanged();
		adapter.fragment.showSecondTypes(position);
	}
	

}
