/*
 * Selects the tapped second-level row by setting its click flag and clearing all the others. It
 * then redraws the list and reports the fragment's category and the picked item to the fragment's
 * listener.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.SecondTypeEntity;

// 点击事件
final class SecondTypeItemClickListener implements View.OnClickListener {
	final SecondTypeAdapter adapter;
	private final int position;

	SecondTypeItemClickListener(SecondTypeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		for (int i = 0; i < adapter.fragment.secondTypes.size(); i++) {
			if (i == position) {
				((SecondTypeEntity)adapter.fragment.secondTypes.get(i)).setClick(true);
			} else {
				((SecondTypeEntity)adapter.fragment.secondTypes.get(i)).setClick(false);
			}
		}
		adapter.notifyDataSetChanged();
		// The listener is called without a null check, so setOnSecondTypeSelectedListener must
		// have set it.
		adapter.fragment.listener.onCategoryPicked(
				adapter.fragment.category,
				(SecondTypeEntity)adapter.fragment.secondTypes.get(position));
	}

}
