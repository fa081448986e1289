/*
 * Declares a single no-argument callback for the end of a scroll.
 */
package com.sy.life.widget;

public abstract interface ScrollEndListener
{
  public abstract void onScrollEnd();
}
