/*
 * Wraps one of GridPager's three page containers: a LinearLayout added to the pager on
 * construction that holds one page view at a time. setPage swaps that view, scrollSlot offsets the
 * container so this slot sits at, before or after the target slot, and the getters report the
 * container's scroll.
 */
package com.sy.life.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

final class SlotView
{
  final GridPager pager;
  private FrameLayout emptyHolder = null;
  private LinearLayout content = null;
  private View child = null;
  
  private int slot = 0;
  
  private FrameLayout parent = null;
  public SlotView(GridPager pager, int s, FrameLayout parent)
  {
    this.pager = pager;
    this.slot = s;
    this.parent = parent;
    
    this.emptyHolder = new FrameLayout(pager.context);
    this.emptyHolder.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    
    this.content = new LinearLayout(pager.context);
    this.content.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    this.parent.addView(this.content);
  }
  
  public final int getOffsetX()
  {
    return this.content.getScrollX();
  }
  
  /**
   * Column -1 shows the shared empty holder. With no adapter, the previous child is added back
   * after being removed.
   */
  public final void setPage(int row, int col)
  {
    if (this.child != null) {
      this.content.removeView(this.child);
    }
    if (this.pager.adapter != null)
    {
      if (col != -1) {
        this.child = this.pager.adapter.getView(row, col);
      }
      else
      {
        this.child = this.emptyHolder;
      }
    }
    if (this.child != null)
      this.content.addView(this.child, new LinearLayout.LayoutParams(-1, -1));
  }
  
  /**
   * The target slot gets (x, y) as given. prevSlot(target) is shifted by a page plus the gap so
   * its content sits left or above, and nextSlot(target) is shifted the other way. Example at
   * width 720 and x 100: target 100, prev 820, next -620. Does nothing when the axis has one page.
   */
  public final void scrollSlot(int x, int y, int targetSlot, int o)
  {
    if (o == 2)
    {
      if (this.pager.rowCount > 1) {
        int s = this.pager.height + this.pager.colDelta;
        if (this.slot == GridPager.prevSlot(targetSlot)) {
          y += s;
        }
        else if (this.slot == GridPager.nextSlot(targetSlot)) {
          y += s * -1;
        }
        this.content.scrollTo(x, y);
      }
    } else if (this.pager.adapter.getColumnCount(this.pager.currentRow) > 1) {
      int s = this.pager.width + this.pager.rowDelta;
      if (this.slot == GridPager.prevSlot(targetSlot)) {
        x += s;
      } else if (this.slot == GridPager.nextSlot(targetSlot)) {
        x += s * -1;
      }
      this.content.scrollTo(x, y);
    }
  }
  
  public final int getOffsetY() {
    return this.content.getScrollY();
  }

  public final void focusContent() {
    this.content.requestFocus();
  }
}
