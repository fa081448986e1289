package com.sy.life.widget;

import android.view.View;

/**
 * GridPager reads getRowCount only when the adapter is set and sizes its per-row column memory
 * from that count.
 */
public abstract class GridAdapter {

	/**
	 * @return Total number of rows to browse in this GridPager.
	 */
	public abstract int getRowCount();

	/**
	 * @param row
	 *            the row index of a page.
	 * @return Total number of pages in the specified row.
	 */
	public abstract int getColumnCount(int row);

	/**
	 * Returns the View to be shown at the specified page (row, col).
	 */
	public abstract View getView(int row, int col);

}
