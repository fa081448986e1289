/*
 * Declares two callbacks: one when a drag starts and one taking two scroll coordinates.
 */
package com.sy.life.widget;

public interface DragListener {
	void onDragStart();

	void onPageScroll(int preX, int preY);
}
