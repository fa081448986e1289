/*
 * Receives the index of a tapped item in an activity's list.
 */
package com.sy.life.activity;

public abstract interface ItemClickListener
{
  public abstract void onItemClick(int position);
}
