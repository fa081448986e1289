/*
 * Implemented by the activity hosting SearchHistoryFragment to receive a chosen history keyword.
 */
package com.sy.life.activity;

public abstract interface KeywordSelectListener
{
  public abstract void onKeywordSelected(String paramString);
}
