/*
 * Receives the row and column from GridPager on a tap or on a release after settling.
 */
package com.sy.life.widget;

public abstract interface PageEventListener
{
  public abstract void onPageTap(int row, int col);

  public abstract void onPageRelease(int row, int col);
}
