/*
 * Declares one callback taking the row and column of a selected page.
 */
package com.sy.life.widget;

public interface PageSelectListener {
	void onPageSelected(int row, int col);
}
