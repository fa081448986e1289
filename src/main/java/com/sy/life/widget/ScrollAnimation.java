/*
 * Animates the three slots from their current scroll to the rest position of a target slot;
 * GridPager.settle calls setTarget and then startAnimation. setTarget computes the start and end
 * offsets and the duration, applyTransformation moves the slots each frame, and getTransformation
 * places them at the end or stops early once a touch begins. running links the calls: it stays set
 * when a touch cuts an animation short, and setTarget may then first jump the slots to the old
 * end.
 */
package com.sy.life.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ScrollAnimation
  extends Animation
{
  final GridPager pager;
  private boolean running = false;
  private int targetIndex = 0;
  private int startOffset = 0;
  private int endOffset = 0;
  private int delta = 0;
  
  public ScrollAnimation(GridPager pager)
  {
    this.pager = pager;
  }
  
  public final void setTarget(int targetIndex)
  {
    if (this.targetIndex != targetIndex)
    {
      if (this.running)
      {
        // When the target changes mid-animation, the slots first jump to the old end offset in two
        // cases: the new target is prevSlot of the old one and the old delta was negative, or it
        // is any other slot and delta was zero or positive.
        boolean reverse = targetIndex == GridPager.prevSlot(this.targetIndex);
        
        boolean scrollingBack = delta < 0;
        if (scrollingBack == reverse) {
          if (GridPager.orientation == 1) {
            for (int i = 0; i < 3; i++) {
              this.pager.slots[i].scrollSlot(this.endOffset, 0, this.targetIndex, GridPager.orientation);
            }
          } else
            for (int i = 0; i < 3; i++) {
              this.pager.slots[i].scrollSlot(0, this.endOffset, this.targetIndex, GridPager.orientation);
            }
        }
      }
      this.targetIndex = targetIndex;
    }
    if (GridPager.orientation == 1)
    {
      this.startOffset = this.pager.slots[(this.targetIndex % 3)].getOffsetX();
      
      int s = this.pager.width + this.pager.rowDelta;
      if (this.targetIndex == GridPager.prevSlot(this.targetIndex)) {
        this.endOffset = s;
      } else if (this.targetIndex == GridPager.nextSlot(this.targetIndex)) {
        this.endOffset = (s * -1);
      } else {
        this.endOffset = 0;
      }
      
      // Example: target content at scroll -320 with endOffset 0 gives delta 320.
      this.delta = (this.endOffset - this.startOffset);
    }
    else if (GridPager.orientation == 2)
    {
      this.startOffset = this.pager.slots[(this.targetIndex % 3)].getOffsetY();
      
      int s = this.pager.height + this.pager.colDelta;
      if (this.targetIndex == GridPager.prevSlot(this.targetIndex))
        this.endOffset = s;
      else if (this.targetIndex == GridPager.nextSlot(this.targetIndex)) {
        this.endOffset = (s * -1);
      } else {
        this.endOffset = 0;
      }
      this.delta = (this.endOffset - this.startOffset);
    }
    // Duration is 1 ms per pixel of travel, capped at three quarters of the page size. At width
    // 720, 320 px takes 320 ms and 700 px takes 540 ms.
    float px;
    if (GridPager.orientation == 2) {
      px = 0.75F * this.pager.height;
    } else
      px = 0.75F * this.pager.width;
    long max = (long)(px / 1.0F);
    
    long fixed = (long)(Math.abs(this.delta) / 1.0F);
    long newdur = Math.min(fixed, max);
    
    setDuration(newdur);
    setInterpolator(this.pager.interpolator);
    this.running = true;
  }
  
  @Override
  protected final void applyTransformation(float interpolatedTime, Transformation t)
  {
    // The frame offset is start plus the interpolated share of delta, with time clamped at 1.
    float its = interpolatedTime > 1.0F ? 1.0F : interpolatedTime;
    
    int offsetDelta = (int)(this.delta * its);
    int newOffset = this.startOffset + offsetDelta;
    for (int i = 0; i < 3; i++) {
      // Each frame skips nextSlot(target) when delta is positive and prevSlot(target) when it is
      // negative. With delta 0, no slot moves here.
      if (((this.delta > 0) && (i != GridPager.nextSlot(this.targetIndex))) || ((this.delta < 0) && (i != GridPager.prevSlot(this.targetIndex))))
      {
        if (GridPager.orientation == 1) {
          this.pager.slots[i].scrollSlot(newOffset, 0, this.targetIndex, GridPager.orientation);
        } else
          this.pager.slots[i].scrollSlot(0, newOffset, this.targetIndex, GridPager.orientation);
      }
    }
  }
  
  @Override
  public final boolean getTransformation(long currentTime, Transformation outTransformation)
  {
    boolean more = super.getTransformation(currentTime, outTransformation);
    if (!more)
    {
      if (GridPager.orientation == 1) {
        for (int i = 0; i < 3; i++) {
          this.pager.slots[i].scrollSlot(this.endOffset, 0, this.targetIndex, GridPager.orientation);
        }
      } else {
        for (int i = 0; i < 3; i++) {
          this.pager.slots[i].scrollSlot(0, this.endOffset, this.targetIndex, GridPager.orientation);
        }
      }
      this.running = false;
    }
    else {
      // While frames remain, a touch or drag makes this return false. The animation then stops
      // where it is without the final placement, and running stays true.
      more = (!this.pager.touching) && (!this.pager.scrolling);
      
    }
    return more;
  }
}
