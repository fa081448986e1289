/*
 * Turns GestureDetector callbacks into paging on its GridPager by writing straight into the
 * pager's fields and its static orientation. onDown marks a touch. The first onScroll of a gesture
 * locks an axis, reloads the slots around the current page and records where the drag starts, and
 * later moves drag the slots at a capped speed. Flings and long presses go straight to the pager's
 * settle path, while GridPager.handleTouch settles plain drags on release.
 */
package com.sy.life.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureHandler
  extends GestureDetector.SimpleOnGestureListener
{
  final GridPager pager;
  
  GestureHandler(GridPager pager)
  {
    this.pager = pager;
  }
  
  @Override
  public final boolean onDown(MotionEvent e) {
    this.pager.touching = true;
    this.pager.scrolling = false;
    // With lastOrientation back at 0, the first onScroll of each gesture always differs from it,
    // so the slots are reloaded unless the axis has one page.
    GridPager.lastOrientation = 0;
    this.pager.pendingStep = 0;
    return true;
  }
  
  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // A fling needs under 250 px of drift across the axis, over 120 px of travel along it and more
    // than 400 px/s. Right or down goes to the previous page, left or up to the next. settle runs
    // before handleTouch sees ACTION_UP, so the release then reports onPageRelease.
    if (GridPager.orientation == 1) {
      if (Math.abs(e1.getY() - e2.getY()) <= 250.0F) {
    	// 向右滑动
        if ((e2.getX() - e1.getX() > 120.0F) && (Math.abs(velocityX) > 400.0F)) {
          this.pager.showPrevious();
        }
        // 向左滑动
        if ((e1.getX() - e2.getX() > 120.0F) && (Math.abs(velocityX) > 400.0F))
          this.pager.showNext();
      }
    }
    else if (GridPager.orientation == 2) {
      if (Math.abs(e1.getX() - e2.getX()) <= 250.0F) {
    	// 向下滑动
        if ((e2.getY() - e1.getY() > 120.0F) && (Math.abs(velocityY) > 400.0F)) {
          this.pager.showPrevious();
        }
        // 向上滑动
        if ((e1.getY() - e2.getY() > 120.0F) && (Math.abs(velocityY) > 400.0F))
          this.pager.showNext();
      }
    }
    return false;
  }

  @Override
  public final void onLongPress(MotionEvent e) {
    // Drops any pending step and animates the slots back to rest.
    this.pager.pendingStep = 0;
    this.pager.settle();
  }
  
  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // Only ACTION_MOVE (2) drags the slots.
    if (e2.getAction() != 2) {
      return false;
    }
    if (!this.pager.scrolling) {
      this.pager.touching = true;
      this.pager.scrolling = true;
      this.pager.pendingStep = 0;
      float diffX = Math.abs(e2.getX() - e1.getX());
      float diffY = Math.abs(e2.getY() - e1.getY());
      float slop = diffX;
      // Equal travel locks vertical: 30 by 30 px gives orientation 2.
      GridPager.orientation = (diffY < slop ? 1 : 2);
      // An axis with one page stays still. scrolling stays set, so the release still ends a drag
      // rather than a tap.
      if (lockedAxisHasOnePage())
      {
        return true;
      }
      if (GridPager.orientation != GridPager.lastOrientation) {
        // reloadViews places the current page in slot 0, so currentSlot must be 0 first.
        this.pager.currentSlot = 0;
        GridPager.lastOrientation = GridPager.orientation;
        this.pager.reloadViews(GridPager.orientation);
      }
      this.pager.dragStartTime = System.currentTimeMillis();
      if (GridPager.orientation == 1) {
        this.pager.dragStart = this.pager.slots[(this.pager.currentSlot % 3)].getOffsetX();
      }
      else {
        this.pager.dragStart = this.pager.slots[(this.pager.currentSlot % 3)].getOffsetY();
      }
    }
    // Nor does any later move of a drag on such an axis scroll the slots.
    if (lockedAxisHasOnePage()) {
      return true;
    }
    float size;
    if (GridPager.orientation == 1) {
      // Caps travel at one page per slideDurationMs since the drag started. At 720 px in 250 ms
      // that is 2880 px/s, so 50 ms in, a 300 px move counts as 144 px.
      size = this.pager.width / (this.pager.slideDurationMs / 1000.0F);
    } else {
      size = this.pager.height / (this.pager.slideDurationMs / 1000.0F);
    }
    long elapsed = System.currentTimeMillis() - this.pager.dragStartTime;
    float max = size * ((float)elapsed / 1000.0F);
    float delta;
    if (GridPager.orientation == 1) {
      // Positive when the finger moved left or up, which raises the scroll toward the next page.
      delta = e1.getX() - e2.getX();
    } else {
      delta = e1.getY() - e2.getY();
    }
    if (delta < -1.0F * max) delta = -1.0F * max;
    if (delta > max) delta = max;
    int newScroll = Math.round(this.pager.dragStart + delta);
    if (GridPager.orientation == 1) {
      // The scroll stays within one page on either side.
      if (newScroll >= this.pager.width) newScroll = this.pager.width;
      if (newScroll <= this.pager.width * -1) newScroll = this.pager.width * -1;
      for (int i = 0; i < 3; i++) {
        this.pager.slots[i].scrollSlot(newScroll, 0, this.pager.currentSlot, GridPager.orientation);
      }
    }
    else {
      if (newScroll >= this.pager.height) newScroll = this.pager.height;
      if (newScroll <= this.pager.height * -1) newScroll = this.pager.height * -1;
      for (int i = 0; i < 3; i++) {
        this.pager.slots[i].scrollSlot(0, newScroll, this.pager.currentSlot, GridPager.orientation);
      }
    }
    return false; }
  
  @Override
  public final void onShowPress(MotionEvent e) {
  }
  
  @Override
  public final boolean onSingleTapUp(MotionEvent e) {
    // A tap leaves no step, and handleTouch reports it through onPageTap.
    this.pager.pendingStep = 0;
    return false;
  }

  /** Whether the axis this drag is locked to has only one page. */
  private boolean lockedAxisHasOnePage() {
    return ((GridPager.orientation == 1) && (this.pager.adapter.getColumnCount(this.pager.currentRow) <= 1)) || ((GridPager.orientation == 2) && (this.pager.rowCount <= 1));
  }
}
