/*
 * Callback with a single method that receives a tab index as an int.
 */
package com.sy.life.activity.lancher;

public interface GetWhich {

	void PaoInt(int tab);
}
